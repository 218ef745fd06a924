package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningOrgEdit;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to adding a customer: the customer list gains it, and the form closes.
 */
final class OrgAddCallback extends InstantResponseHandler<OrgAdd> {
    private final EarningOrgEditActivity activity;
    private final String companyName, vaterNum, regAddress, accBank, bankAcc, contactName, contactMobile,
            contactAddress, regPhone, contactEmail;

    OrgAddCallback(EarningOrgEditActivity activity, NewProgressView progressView, Class<OrgAdd> entityClass,
            String companyName, String vaterNum, String regAddress, String accBank, String bankAcc, String contactName,
            String contactMobile, String contactAddress, String regPhone, String contactEmail) {
        super(progressView, entityClass);
        this.activity = activity;
        this.companyName = companyName;
        this.vaterNum = vaterNum;
        this.regAddress = regAddress;
        this.accBank = accBank;
        this.bankAcc = bankAcc;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.contactAddress = contactAddress;
        this.regPhone = regPhone;
        this.contactEmail = contactEmail;
    }

    @Override
    public void onInstantSuccess(OrgAdd entity) {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new EarningOrgEdit(new IEarning.Org(entity.data.id, companyName, vaterNum,
                regAddress, accBank, bankAcc, contactName, contactMobile, contactAddress, regPhone, contactEmail)));
        activity.finish();
    }
}
