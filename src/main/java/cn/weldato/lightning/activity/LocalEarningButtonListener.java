package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.earning.EarningManager.EarningData;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.OkBackDialog;

import de.greenrobot.event.EventBus;

/**
 * The button of an income draft kept on the device: deletes the draft once the user confirms.
 */
final class LocalEarningButtonListener implements View.OnClickListener {
    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarningData earningData;

    LocalEarningButtonListener(EarningOngoingActivity.OngoingViewHolder holder, EarningData earningData) {
        this.holder = holder;
        this.earningData = earningData;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.earning_confirm_delete_draft),
                ResUtils.getString(R.string.delete), ((RecyclerView.ViewHolder) holder).itemView.getContext(), new OkBackDialog.OKBackDialogListener() {
                    @Override
                    public void okClicked() {
                        EarningManager.getInstance().delete(earningData.id);
                        EventBus.getDefault().post(new FlushOngoingEarningList());
                    }
                });
    }
}
