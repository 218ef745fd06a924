package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.CommonUtils;

/** A page of the user's reports being approved: listed, then counted and totalled in the list's head. */
class CheckingQueryCallback extends AsyncHttpResponseHandler<PersonalRecordReportListCheckingAndAll> {
    private final CheckingFragment fragment;
    private final int page;

    CheckingQueryCallback(CheckingFragment fragment, Context context, int page) {
        super(context, PersonalRecordReportListCheckingAndAll.class);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(PersonalRecordReportListCheckingAndAll list, int errorCode, String message) {
        if (errorCode != 0 || list.data == null) {
            showMessage(message);
            return;
        }
        RecordQueryCallback.show(list, page, fragment.reports, fragment.adapter, fragment.listView);
        double sum = 0;
        for (PersonalRecordReportListCheckingAndAll.Data.Report report : fragment.reports) {
            sum += Double.parseDouble(report.amount);
        }
        if (fragment.titleText != null) {
            fragment.titleText.setText("审批中 ￥" + CommonUtils.formatAmount(sum) + " (" + fragment.reports.size() + "张报销单)");
        }
    }

    @Override
    public void onFinish() {
        RecordQueryCallback.stop(fragment.listView);
    }
}
