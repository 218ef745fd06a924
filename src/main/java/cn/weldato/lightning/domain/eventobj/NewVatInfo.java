/*
 * Holds one VatInfo.Data in a public field that remains assignable after construction.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.protocol.VatInfo;

public class NewVatInfo {

    public VatInfo.Data vatInfo;

    public NewVatInfo(VatInfo.Data vatInfoData) {
        this.vatInfo = vatInfoData;
    }
}
