/*
 * Serializable holder carrying one KaipiaoDetailData in a public field.
 */
package cn.weldato.lightning.domain.Entity;

import cn.weldato.lightning.domain.protocol.KaipiaoDetailData;

import java.io.Serializable;

public class KaipiaoData implements Serializable {
    public KaipiaoDetailData kaipiaoDetailData;
}
