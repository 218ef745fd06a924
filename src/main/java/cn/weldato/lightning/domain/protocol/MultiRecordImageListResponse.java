/*
 * Carries a list of MultiRecordImage entries, the same shape as MultiRecordImageAddResponse.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class MultiRecordImageListResponse extends Response {
    public List<MultiRecordImage> data;
}
