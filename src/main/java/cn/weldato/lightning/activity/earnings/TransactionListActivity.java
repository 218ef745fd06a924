/*
 * Lists the receipt entries recorded against one income record, and reloads them whenever a
 * FlushTransactionList event is posted on the EventBus. titleText reads the income id, view type
 * and state from the Intent. loadData uses them both to decide whether the add button appears and
 * to request the list through ReceiveListCallback. bindViewHolder renders each entry of the base
 * class's items list with a ReceiveViewHolder.
 */
package cn.weldato.lightning.activity.earnings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.domain.eventobj.FlushTransactionList;
import cn.weldato.lightning.domain.protocol.ReceiveListData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import de.greenrobot.event.EventBus;

/**
 *           description: 账目流水列表页面
 */
public class TransactionListActivity extends ListBaseActivity<ReceiveListData.Receive> {

	public static final String EXTRA_INCOME_ID = "INTENT_INCOME_ID";

	public static final String EXTRA_VIEW = "INTENT_VIEW";

	public static final String EXTRA_STATE = "INTENT_STATE";

	int incomeId;

	int viewType;

	int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration is paired with the unregister in onDestroy, so a destroyed page stops
		// receiving refresh events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The MainThread suffix makes EventBus deliver this on the UI thread, so it can drive the
	 * refresh layout directly.
	 */
	public void onEventMainThread(FlushTransactionList event) {
		refreshLayout.refresh(true, true);
	}

	@Override
	public void loadData() {

		title_view.setRightTopFirstButtonImageResource(R.drawable.multi_record_add);
		// Same rule as the delete button in TransactionAddActivity: admin or cashier, view type 1
		// and state 2.
		title_view.setRightTopFirstButtonVisibility((UserSession.getUserInfo().isAdmin() || UserSession.getUserInfo().isCashier()) && viewType == 1 && state == 2);
		title_view.setRightTopFirstButtonOnClickListener(new ReceiveItemClickListenerAdd(this));

		ApiClient.incomeService().getReceiveList(incomeId, new ReceiveListCallback(this, this, ReceiveListData.class));
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated without a parent, so it gets no layout params from its layout file;
		// these explicit ones make it full width and as tall as its content.
		View view = View.inflate(this, R.layout.rv_item_transaction, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT));
		return new ReceiveViewHolder(view);
	}


	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ReceiveViewHolder viewHolder = (ReceiveViewHolder) holder;
		ReceiveListData.Receive data = items.get(position);
		viewHolder.bind(data);
		// A new listener is created on every bind and carries this row's own entry, so a recycled
		// view never opens the entry it showed before.
		viewHolder.itemView.setOnClickListener(new ReceiveItemClickListener(this, data));
	}

	@Override
	public String titleText() {
		incomeId = getIntent().getIntExtra(EXTRA_INCOME_ID, -1);
		viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
		state = getIntent().getIntExtra(EXTRA_STATE, -1);
		return ResUtils.getString(R.string.transaction_log);
	}

	private class ReceiveViewHolder extends RecyclerView.ViewHolder {
		private final TextView receiverText;

		private final TextView receiveTimeText;

		private final TextView amountText;

		public ReceiveViewHolder(View itemView) {
			super(itemView);
			this.receiverText = (TextView) itemView.findViewById(R.id.tv_receiver);
			this.receiveTimeText = (TextView) itemView.findViewById(R.id.tv_receive_time);
			this.amountText = (TextView) itemView.findViewById(R.id.tv_amount);
		}

		public void bind(ReceiveListData.Receive data) {
			receiverText.setText(ResUtils.getString(R.string.receiver)+":" + StringUtils.nullToEmpty(data.realname));
			receiveTimeText.setText(ResUtils.getString(R.string.income_time) + StringUtils.nullToEmpty(data.receive_time));
			amountText.setText("\uffe5"+StringUtils.nullToEmpty(data.amount));
		}
	}
}
