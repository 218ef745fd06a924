/*
 * Handles the company-info response by writing the result straight into CompanyFragment's fields
 * and views, so those views must be bound before the request is sent. A server error or missing
 * data only shows the message and leaves the content view as it was. The bind code and QR code are
 * also kept on the fragment. The auto-confirm setting is posted on the default EventBus rather
 * than set on any view.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

import cn.weldato.lightning.config.CompanyDotType;
import cn.weldato.lightning.domain.eventobj.IsAutoConfirmOpen;
import cn.weldato.lightning.domain.protocol.CompanyInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/**
 * Fills the company tab from the company's info: its name and bind code, the counts on the member,
 * category and project rows, and what only an administrator sees.
 */
class CompanyInfoCallback extends AsyncHttpResponseHandler<CompanyInfo> {
    private final CompanyFragment fragment;

    CompanyInfoCallback(CompanyFragment fragment, NewProgressView progressView, Class<CompanyInfo> type) {
        super(progressView, type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CompanyInfo entity, int errorCode, String message) {
        // The views are filled only when errorCode is 0 and data is present; anything else just
        // shows the server's message.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        CompanyInfo.Data info = entity.data;
        fragment.contentView.setVisibility(View.VISIBLE);
        fragment.companyNameView.setText(info.name);
        fragment.bindCodeView.setText(info.app_code);
        fragment.boundCode = info.app_code;
        fragment.appQrcode = info.app_qrcode;
        fragment.userManageItem.setSecondText(info.user);
        fragment.subjectItem.setSecondText(info.subject);
        fragment.projectItem.setSecondText(info.project);

        // Members, approval flows, add-ons, reminders and automatic confirmation are run by
        // administrators; everyone can see the categories and projects.
        boolean admin = info.isAdmin();
        // Computed once so both admin-only areas switch together; GONE removes them from the
        // layout instead of leaving blank space.
        int adminOnly = admin ? View.VISIBLE : View.GONE;
        fragment.listArea2.setVisibility(adminOnly);
        fragment.listArea4.setVisibility(adminOnly);
        // A dot needs both admin and that row's CompanyDotType flag, so non-admins never see one.
        fragment.userManageItem.setDoteVisible(admin && CompanyDotType.USER_MANAGE_DOTE.getDot());
        fragment.flowerChartItem.setDoteVisible(admin && CompanyDotType.FLOWER_CHART_DOTE.getDot());
        fragment.extraItem.setDoteVisible(admin && CompanyDotType.EXTRA_DOTE.getDot());

        IsAutoConfirmOpen autoConfirm = new IsAutoConfirmOpen();
        // Only the exact string "1" counts as on; null, "0" or anything else posts false.
        autoConfirm.isOpen = "1".equals(info.auto_confirm);
        EventBus.getDefault().post(autoConfirm);
    }
}
