/*
 * Pairs one scan result with an int scan type. Both are final and are set only by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.protocol.VatScanResultData;

public class JiaopiaoVatScanNewData {
    public final VatScanResultData.Data data;
    public final int vatScanType;

    public JiaopiaoVatScanNewData(VatScanResultData.Data data, int vatScanType) {
        this.data = data;
        this.vatScanType = vatScanType;
    }

}
