/*
 * On OK, settles the payer as the add form's customer. A payer with a positive id is used
 * directly. Any other payer is first added through ApiClient, and its new id is written back
 * before use. use() then wraps the customer and refreshes the form's customer rows.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * The payer of an unconfirmed income, confirmed as the income's customer: a payer that is already
 * one of the customers is taken as it is, another is added to the customers first.
 */
final class OrgConfirmCallback implements OkBackDialog.OKBackDialogListener {
    private final EarningAddActivity activity;
    private final EarningOrgList.Data org;

    OrgConfirmCallback(EarningAddActivity activity, EarningOrgList.Data org) {
        this.activity = activity;
        this.org = org;
    }

    @Override
    public void okClicked() {
        // An id above 0 marks a payer that is already a customer. Zero or below means it still has
        // to be added.
        if (org.id > 0) {
            use(org);
            return;
        }
        ApiClient.getInstance().addOrganization(org.name, org.tax_number, org.address, org.mobile, org.account_bank,
                org.account_number, org.contact, org.contact_mobile, org.contact_address, org.contact_email,
                new InstantResponseHandler<OrgAdd>(activity.progressView, OrgAdd.class) {
                    @Override
                    public void onInstantSuccess(OrgAdd entity) {
                        // The new id is written back into org, so pressing confirm again takes the
                        // direct path instead of adding it twice.
                        org.id = entity.data.id;
                        use(org);
                    }
                });
    }

    private void use(IEarning.IOrg customer) {
        // The form gets a new IEarning.Org built from the customer, and then its rows are
        // refreshed.
        activity.organization = new IEarning.Org(customer);
        activity.refreshCustomerInfo();
    }
}
