/*
 * Holds one IPayment.IExpAttr in a public field that, unlike most holders here, is not final.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class ExpAttrEdit {
    public IPayment.IExpAttr iExpAttr;

    public ExpAttrEdit(IPayment.IExpAttr iExpAttr) {
        this.iExpAttr = iExpAttr;
    }

}
