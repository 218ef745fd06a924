/*
 * Edits the total limit amount and the list of referenced users for one approval flow, which is
 * identified by an overview id passed in the intent. At start, loadUsers requests the user list
 * through LimitUsersCallback. The list grows when a LimitAmountNewUserList event arrives, and
 * refreshUserViews rebuilds every row from the users list. Saving sends the amount and the ordered
 * user ids, and the add button opens LimitAmountReferActivity with the current ids.
 */
package cn.weldato.lightning.activity;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.LimitAmountNewUserList;
import cn.weldato.lightning.domain.protocol.LimitAmountData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LimitAmountActivity extends RightDragBackBaseActivity implements View.OnClickListener{

	private LinearLayout referArea;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so list events are received for as long as this
        // activity exists, even when it is not in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LimitAmountNewUserList newUses) {
        // New users are appended as given, without checking for ids already in the list, and then
        // every row is rebuilt.
        users.addAll(newUses.user);
        refreshUserViews();
    }

    EditText amountEdit;
	@Override
	public void initNext() {
		View view = View.inflate(this, R.layout.activity_limit_amount, null);
		amountEdit = (EditText) view.findViewById(R.id.et_amount);
        amountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
		referContainer = (LinearLayout) view.findViewById(R.id.ll_refers);
		view.findViewById(R.id.cpb_save).setOnClickListener(this);
		view.findViewById(R.id.ll_add_refer).setOnClickListener(this);
		emptyView = view.findViewById(R.id.tv_empty);
		referArea = (LinearLayout) view.findViewById(R.id.ll_refer_area);
		LayoutTransition transition = new LayoutTransition();
		// enableTransitionType exists only from API 16 on, so older devices keep the default
		// transition, which does not animate CHANGING.
		if (Build.VERSION.SDK_INT >= 16) {
			transition.enableTransitionType(LayoutTransition.CHANGING);
		}
		referArea.setLayoutTransition(transition);
		fl_content.addView(view);
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		loadUsers();
	}

	private void loadUsers() {
		ApiClient.getLimitApi().loadLimitAmount(overviewId, new LimitUsersCallback(this,
						progressView, LimitAmountData .class));
	}

	private View emptyView;
	private LinearLayout referContainer;
	NewProgressView progressView;
	final void refreshUserViews() {
		// The empty hint shows only when users is empty. Rows are removed and inflated again on
		// each call rather than updated in place.
		emptyView.setVisibility(users.size() > 0 ? View.GONE : View.VISIBLE);
		referContainer.removeAllViews();
		for (final LimitAmountData.Data.User user : users) {
			View viewUser = LayoutInflater.from(this).inflate(R.layout.view_limit_amount_user, null);
			((TextView)viewUser.findViewById(R.id.tv_realname)).setText(user.realname);
			TextView textProvity = (TextView)viewUser.findViewById(R.id.tv_provity);
			boolean isAdmin = user.is_admin == 1;
			boolean isObserver = user.is_observer == 1;
			boolean isCashier = user.is_cashier == 1;
			// The role label shows only for a user whose is_admin, is_observer or is_cashier
			// equals 1; any other values hide it.
			if (isAdmin || isObserver || isCashier) {
				textProvity.setVisibility(View.VISIBLE);
				textProvity.setText(PasswordRecovery.getRoleText(isAdmin, isObserver, isCashier));
			} else {
				textProvity.setVisibility(View.GONE);
			}

			viewUser.findViewById(R.id.tv_delete).
					setOnClickListener(new DeleteUserClickListener(this,  user));
			referContainer.addView(viewUser);
		}
	}

	public static final String EXTRA_OVERVIEW_ID = "overview_id";

	/** Opens the quota of approval flow flowerChartId. */
	public static void launch(Context context, String flowerChartId) {
		Intent intent = new Intent(context, LimitAmountActivity.class);
		intent.putExtra(EXTRA_OVERVIEW_ID, flowerChartId);
		context.startActivity(intent);
	}
	private String overviewId;
	@Override
	public String titleText() {
		// overviewId is null until this runs, and it stays null if the extra is absent; loadUsers
		// and submit send it as it is.
		overviewId = getIntent().getStringExtra(EXTRA_OVERVIEW_ID);
		return ResUtils.getString(R.string.limit_amount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.cpb_save:
				submit();
				break;
			case R.id.ll_add_refer:
				Intent intent = new Intent(this, LimitAmountReferActivity.class);
				// The refer screen receives the ids that are currently listed, for example [3, 8].
				intent.putExtra(LimitAmountReferActivity.EXTRA_USERS, collectUserIds());
				startActivity(intent);
				break;
		}
	}

	private void submit() {
		ArrayList<Integer> userIds = collectUserIds();
		String totalLimit = amountEdit.getText().toString();
		// The checks run in order: an empty amount is reported before an empty user list, and
		// either one stops the request.
		if (TextUtils.isEmpty(totalLimit)) {
			progressView.showMessage(
					getString(R.string.please_input_limit_amount));
			return;
		}
		if (userIds.size() <= 0) {
			progressView.showMessage(getString(R.string.please_increase_refer));
			return;
		}
		ApiClient.getLimitApi().saveLimitAmount(overviewId, null, totalLimit, userIds,
				new LimitSubmitCallback(this, progressView, Response.class));
	}

	@NonNull
	private ArrayList<Integer> collectUserIds() {
		ArrayList<Integer> ret = new ArrayList<Integer>();
		for (LimitAmountData.Data.User user : users)
			ret.add(Integer.valueOf(user.id));
		return ret;
	}

	ArrayList<LimitAmountData.Data.User> users = new ArrayList<>();
}
