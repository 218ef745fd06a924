/*
 * Final holder for one IPayment.IBaseInfo, such as a PaymentImpl.BaseInfoImpl, set at
 * construction.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class BaseInfoEdit {
    public final IPayment.IBaseInfo iBaseInfo;
    public BaseInfoEdit(IPayment.IBaseInfo iBaseInfo) {
        this.iBaseInfo = iBaseInfo;
    }
}
