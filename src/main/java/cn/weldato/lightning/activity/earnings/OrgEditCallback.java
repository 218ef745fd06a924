package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningOrgEdit;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to changing a customer: the customer list shows the change, and the form closes.
 */
final class OrgEditCallback extends InstantResponseHandler<Response> {
    private final EarningOrgEditActivity activity;
    private final String companyName, vaterNum, regAddress, accBank, bankAcc, contactName, contactMobile,
            contactAddress, regPhone, contactEmail;

    OrgEditCallback(EarningOrgEditActivity activity, NewProgressView progressView, Class<Response> entityClass,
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
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new EarningOrgEdit(new IEarning.Org(activity.organization.getOrganizationId(), companyName, vaterNum,
                regAddress, accBank, bankAcc, contactName, contactMobile, contactAddress, regPhone, contactEmail)));
        activity.finish();
    }
}
