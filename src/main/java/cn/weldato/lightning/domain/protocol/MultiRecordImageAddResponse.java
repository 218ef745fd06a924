/*
 * Carries a list of MultiRecordImage entries in data.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class MultiRecordImageAddResponse extends Response {
    public List<MultiRecordImage> data;
}
