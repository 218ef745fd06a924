/*
 * Fills the shared EarningBaseActivity fields and views from the income detail reply, and rebuilds
 * the bottom action bar from the reply's actions. Each action button calls performAction with the
 * income id given at construction. The final showEarningDetail call runs only when data is
 * present.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.EarningDetailData;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to an income's detail: fills the form (customer, project, amount, memo, attachments), puts
 * one button per action the server allows into the bottom bar, then lets the screen show the rest.
 */
final class EarningDetailCallback extends InstantResponseHandler<EarningDetailData> {
    private final EarningBaseActivity activity;
    private final Integer incomeId;

    EarningDetailCallback(EarningBaseActivity activity, NewProgressView progressView,
            Class<EarningDetailData> entityClass, Integer incomeId) {
        super(progressView, entityClass);
        this.activity = activity;
        this.incomeId = incomeId;
    }

    @Override
    public void onInstantSuccess(EarningDetailData entity) {
        EarningDetailData.EarningDetail detail = entity.data;
        // A reply with no data leaves the form as it was, the bottom bar included, and
        // showEarningDetail is not called.
        if (detail == null) {
            return;
        }
        activity.organization = detail.organization;
        activity.projectName = detail.project_name;
        activity.projectText.setText(detail.project_name);
        activity.receivableAmountInput.setText(detail.amount);
        activity.memoInput.setText(detail.memo);
        // Clearing before adding makes a reload replace the list instead of appending to it. A
        // null attachment list leaves it empty.
        activity.attachments.clear();
        if (detail.attachments != null) {
            activity.attachments.addAll(detail.attachments);
        }
        activity.attachmentAdapter.notifyDataSetChanged();
        // Runs after organization is set, so the customer rows show the reply's customer.
        activity.refreshCustomerInfo();

        // Old buttons are removed first so a reload does not duplicate them.
        activity.bottomArea.removeAllViews();
        if (detail.actions != null) {
            // action is final so each button's listener captures its own action. For example, two
            // actions give two buttons, each sending its own action.
            for (final Action action : detail.actions) {
                StringUtils.addActionButton(activity.bottomArea, action.name, action.intent)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.performAction(incomeId, action);
                            }
                        });
            }
        }
        // With one or more buttons the bar shows. With no actions, or a null action list, it is
        // hidden.
        activity.bottomArea.setVisibility(activity.bottomArea.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        activity.showEarningDetail(entity);
    }
}
