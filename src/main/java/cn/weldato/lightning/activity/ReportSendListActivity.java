/*
 * Shows a pull-to-refresh list of reports that the user ticks and sends, in one of two modes read
 * from the INTENT_VIEW extra: 1 for confirm sending and 2 for PDF sending. Refresh and load-more
 * both go through loadPage, which picks the ExpenseApi request for the mode and hands the reply to
 * a ReportListCallback. The isChecked flag on each item in reportItems is the selection; the
 * select-all listener sets it, and showConfirmDialog and submitSelected read it. type is assigned
 * only in getTitleText, so initView sees the right mode only if getTitleText has run before it.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.recycler.ReportSendAdapter;
import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.BottomJumpOutBaseActivity;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSendListActivity extends BottomJumpOutBaseActivity implements
        PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {
    /**
     * Intent extra key for the mode. Only values 1 and 2 are handled; any other value leaves the
     * title null and sends no list request.
     */
    public final static String INTENT_VIEW = "intent_view";
    TextView totalAmountView;
    XRecyclerViewLightning recyclerView;
    /**
     * Given to ReportSendAdapter and walked by SelectAllListener, showConfirmDialog and
     * submitSelected; each item's isChecked flag marks it as selected.
     */
    protected List<ReportItem> reportItems = new ArrayList<>();
    ReportSendAdapter adapter;
    PullRefreshLayout refreshLayout;
    NewProgressView progressView;
    /**
     * Mode, 1 for confirm or 2 for PDF, assigned in getTitleText from INTENT_VIEW.
     */
    int type;
    private TextView titleTipView;
    private ExpenseApi reportService = ApiClient.getExpenseApi();
    /**
     * Page number used by onLoadMore, which requests page + 1.
     */
    int page = 1;
    double total;

    @Override
    public String getCurrentPageStatisticName() {
        // The statistics name is the mode's title followed by "页面"; any type other than 1 gets the
        // PDF name.
        return type == 1 ? ResUtils.getString(R.string.send_confirm) + "页面" : ResUtils.getString(R.string.send_pdf) + "页面";
    }

    @Override
    public void initView() {
        c.setLeftTopButtonVisibility(false);
        c.setLeftTopText(ResUtils.getString(R.string.cancel));
        c.setRightTopFirstText(ResUtils.getString(R.string.select_all));
        c.setRightTopFirstTextVisibility(true);

        View v = View.inflate(this, R.layout.view_send_list_base, null);
        View cpb_send = v.findViewById(R.id.cpb_send);
        cpb_send.setOnClickListener(new SendClickListener(ReportSendListActivity.this));

        recyclerView = (XRecyclerViewLightning) v.findViewById(R.id.rv_list);
        titleTipView = (TextView) v.findViewById(R.id.tv_title_tip);
        totalAmountView = (TextView) v.findViewById(R.id.tv_total_amount);
        // Shows a zero total before any report is ticked.
        totalAmountView.setText(ResUtils.getString(R.string.xml_total_amount)+"￥0.00");
        if (type == 1) {
            titleTipView.setText(ResUtils.getString(R.string.xml_send_confirms_tip));
        } else if (type == 2) {
            // In PDF mode, the R.string.can and R.string.nocan words are coloured with baseColor
            // and placed between the three send_pdf_tip fragments, giving tip1 + can + tip2 +
            // nocan + tip3.
            SpannableString sp1 = new SpannableString(ResUtils.getString(R.string.can));
            sp1.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.baseColor)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString sp2 = new SpannableString(ResUtils.getString(R.string.nocan));
            sp2.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.baseColor)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ResUtils.getString(R.string.send_pdf_tip1));
            ssb.append(sp1);
            ssb.append(ResUtils.getString(R.string.send_pdf_tip2));
            ssb.append(sp2);
            ssb.append(ResUtils.getString(R.string.send_pdf_tip3));
            titleTipView.setText(ssb);
        }
        // The tip is hidden here after its text was set, so the mode text is skipped only visually
        // when tips are turned off.
        if (!StringUtils.isTipEnabled())
            titleTipView.setVisibility(View.GONE);

        refreshLayout = (PullRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jp.wasabeef.recyclerview.animators.SlideInUpAnimator itemAnimator = new jp.wasabeef.recyclerview.animators.SlideInUpAnimator(new OvershootInterpolator());
        recyclerView.setItemAnimator(itemAnimator);
        // Load-more starts disabled, so at first only pull-to-refresh fetches data.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        adapter = new ReportSendAdapter(reportItems, type);
        // Registered before the adapter is attached, so every notify on the adapter, such as the
        // one from SelectAllListener, reaches ReportDataObserver with this activity.
        final ReportDataObserver countChanger = new ReportDataObserver(this);
        adapter.registerAdapterDataObserver(countChanger);
        recyclerView.setAdapter(adapter);
        d.addView(v);
        progressView = new NewProgressView(this);
        d.addView(progressView);
        // Puts the layout into its refreshing state as soon as the content views are added.
        refreshLayout.setRefreshing(true, true);
    }

    /**
     * Matches the top-right text and handler to adapter.isAllSelected(). When everything is ticked
     * it offers cancel-select-all with CancelSelectAllListener; otherwise it offers select-all
     * with SelectAllListener. Each call sets a fresh listener in place of the old one.
     */
    final void refreshSelectAllButton() {
        if (adapter.isAllSelected()) {
            c.setRightTopFirstText(ResUtils.getString(R.string.cancel_selectAll));
            c.setRightTopFirstTextOnclickListener(new CancelSelectAllListener(ReportSendListActivity.this));
        } else {
            c.setRightTopFirstText(ResUtils.getString(R.string.select_all));
            c.setRightTopFirstTextOnclickListener(new SelectAllListener(ReportSendListActivity.this));
        }
    }

    /**
     * Routes by mode; for a type other than 1 or 2 nothing is requested and cb is never called.
     */
    private void requestReports(int page, RequestCallBack cb) {
        if (type == 1) {
            reportService.requestConfirmList(page, cb);
        } else if (type == 2) {
            reportService.requestPdfList(page, cb);
        }
    }

    private void loadPage(final int page) {
        // Each call builds a new ReportListCallback carrying the requested page number along with
        // the progress view and the ReportList class.
        requestReports(page, new ReportListCallback(this, progressView, ReportList.class, page));
    }

    @Override
    public String getTitleText() {
        // Defaults to 1 when the extra is absent; this is the only place type is assigned.
        type = getIntent().getIntExtra(INTENT_VIEW, 1);
        if (type == 1) {
            return ResUtils.getString(R.string.send_confirm);
        } else if (type == 2) {
            return ResUtils.getString(R.string.send_pdf);
        }
        return null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    /** Ticks every report (the title bar's "select all"). */
    static class SelectAllListener implements View.OnClickListener {
        private final ReportSendListActivity activity;

        SelectAllListener(ReportSendListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only flips the flags; notifyDataSetChanged then redraws the rows and fires the
            // registered ReportDataObserver.
            for (ReportItem item : activity.reportItems) {
                item.isChecked = true;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Per-person accumulator of summed amount and report count, used by showConfirmDialog.
     */
    private class Total {
        public double amount = 0;
        public int count = 0;

        public Total(double amount, int count) {
            this.amount = amount;
            this.count = count;
        }
    }

    /**
     * Collects every ticked report as {"id": report.id, "action": 16}, but all ticked reports must
     * share the same is_invoice. The first ticked report sets linv, and the first mismatch shows
     * an error and returns with nothing sent. For example, with A ticked as "1" and B ticked as
     * "0", linv becomes "1" at A, B fails the equals check, and no request is made.
     */
    final void submitSelected() {
        List<JSONObject> jsons = new ArrayList<>();
        ArrayList<ReportItem> selectReports = new ArrayList<>();
        String linv = null;

        for (ReportItem report : reportItems) {
            if (report.isChecked) {
                // If a ticked report's is_invoice is null, linv stays null and the next ticked
                // report starts the comparison again.
                if (linv == null) {
                    linv = report.is_invoice;
                } else {
                    if (!linv.equals(report.is_invoice)) {
                        progressView.showMessage(ResUtils.getString(R.string.diff_invoice_state_cannot_merge));
                        return;
                    }
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("id", report.id);
                    obj.put("action", 16);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsons.add(obj);
                selectReports.add(report);
            }
        }
        // An empty selection gets a prompt instead of a request.
        if (jsons.size() <= 0) {
            progressView.showMessage(ResUtils.getString(R.string.please_select_atleast_one_report));
        } else {
            // Sends the company and user from UserSession, the mode and the JSON list;
            // SendResponseCallback handles the reply.
            ApiClient.getSendApi().sendReports(UserSession.getCompanyId(), UserSession.getUserId(),
                    type, jsons, new SendResponseCallback(ReportSendListActivity.this, progressView, Response.class));
        }
    }

    /**
     * Groups the ticked reports by realname into one line per person and shows them in a
     * send/cancel dialog whose answer goes to SendConfirmCallback.
     */
    final void showConfirmDialog() {
        // The same list as reportItems, not a copy; only items is filtered.
        List<ReportItem> selectReports = reportItems;
        ArrayList<ReportItem> items = new ArrayList<>();
        for (ReportItem item : selectReports) {
            if (item.isChecked) {
                items.add(item);
            }
        }

        if (items.size() == 0) {
            progressView.showMessage(ResUtils.getString(R.string.please_select_atleast_one_report));
        } else {
            // A HashMap, so the order of the people in the dialog is not fixed.
            Map<String, Total> map = new HashMap<>();
            for (ReportItem item : items) {
                Total total = map.get(item.realname);
                // amount is text parsed with Double.valueOf; a non-numeric value throws
                // NumberFormatException before any dialog is shown.
                final double amount = Double.valueOf(item.amount);
                if (total == null) {
                    map.put(item.realname, new Total(amount, 1));
                } else {
                    // Two reports for the same person of 10.5 and 4.5 end as count 2 and amount
                    // 15.0.
                    total.count += 1;
                    total.amount += amount;
                }
            }

            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Total> entry : map.entrySet()) {
                Total total = entry.getValue();
                // Each line is the name, the total-amount label, the formatted amount with the
                // yuan unit, and the count with the report unit, ending in a newline.
                builder.append(entry.getKey() + "," + ResUtils.getString(R.string.total_amount) + StringUtils.formatAmount(total.amount) + ResUtils.getString(R.string.yuan) + "," + total.count + ResUtils.getString(R.string.piece_report) + "\n");
            }
            // items is non-empty here, so at least one line exists; this strips the trailing
            // newline after the last person.
            final int lastIndex = builder.lastIndexOf("\n");
            if (lastIndex != -1) {
                builder.replace(lastIndex, builder.length(), "");
            }
            DialogUtils.showDialog(ResUtils.getString(R.string.those_users_will_receive_confirm_notify),
                    ResUtils.getString(R.string.send),
                    ResUtils.getString(R.string.cancel),
                    builder.toString(),
                    this,
                    new SendConfirmCallback(ReportSendListActivity.this));
        }
    }
}
