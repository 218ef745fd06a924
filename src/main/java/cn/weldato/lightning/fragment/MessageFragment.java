/*
 * Shows the user's messages inside the sliding-menu layout, from the list AppLockManager holds,
 * and lets the user mark or delete selected ones in an edit mode. MessageFlush events tell the
 * list what changed; while the fragment is hidden they only set the need-refresh flag, and
 * onHiddenChanged applies one full redraw when it is shown again. Entering edit mode turns the
 * title bar into cancel and select-all controls, shows the read and delete bar, switches the
 * adapter and stops the menu from sliding; leaving edit mode reverses each step. Pull to refresh
 * asks AppLockManager to reload.
 */
package cn.weldato.lightning.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.adapter.message.MessageAdapter;
import cn.weldato.lightning.base.SlidingMenuItemBaseFragment;
import cn.weldato.lightning.domain.eventobj.MessageFlush;
import cn.weldato.lightning.lock.AppLockManager;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import java.util.LinkedHashMap;
import java.util.List;

public class MessageFragment extends SlidingMenuItemBaseFragment implements View.OnClickListener,
        PullRefreshLayout.OnRefreshListener,
        XRecyclerViewLightning.LoadingListener {
    MessageAdapter messageAdapter;
    private XRecyclerViewLightning messageList;
    private NewProgressView progressView;
    private View bottomBar;
    private boolean editMode = false;
    /**
     * Always the opposite of editMode; toggleEditMode updates both together, and
     * isMenuSlideEnabled reports this one.
     */
    private boolean notEditing = !editMode;

    @Override
    public boolean isMenuSlideEnabled() {
        return notEditing;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Updates missed while hidden are replaced by one full notify, since their exact ranges
        // were not kept; load-more is stopped as well.
        if (!hidden && isNeedRefresh()) {
            setNeedRefresh(false);
            messageList.loadMoreComplete();
            messageList.setLoadingMoreEnabled(false);
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(MessageFlush messageFlush) {
        // Null until initViews runs in onActivityCreated, so events before then are dropped
        // without setting the flag.
        if (messageList != null) {
            if (isHidden()) {
                setNeedRefresh(true);
            } else {
                // State 5 turns load-more on, 2 redraws everything, 3 inserts a range and 1 ends
                // loading; other states change nothing.
                if (messageFlush.state == 5) {
                    messageList.setLoadingMoreEnabled(true);
                } else if (messageFlush.state == 2) {
                    messageAdapter.notifyDataSetChanged();
                } else if (messageFlush.state == 3) {
                    messageList.loadMoreComplete();
                    messageList.setLoadingMoreEnabled(false);
                    // start and changeCount give the inserted range; start 0 with changeCount 2
                    // adds rows 0 and 1.
                    messageAdapter.notifyItemRangeInserted(messageFlush.start, messageFlush.changeCount);
                    // Only inserts at the top scroll back to it, so new messages come into view;
                    // an empty insert at 0 leaves the list where it is.
                    if (messageFlush.start == 0 && messageFlush.changeCount > 0) {
                        messageList.smoothScrollToPosition(0);
                    }
                } else if (messageFlush.state == 1) {
                    messageList.loadMoreComplete();
                    messageList.setLoadingMoreEnabled(false);
                } else if (messageFlush.state == 4) {

                }
            }
        }
    }

    public List<MessageItem> loadMessages() {
        // The adapter receives this list once, in initViews; later MessageFlush events only notify
        // it.
        return AppLockManager.getInstance(getActivity()).getMessageItems();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar and content layout that initViews fills come from
        // SlidingMenuItemBaseFragment.
        initViews();
    }

    @Override
    public String getPageName() {
        return "消息页面";
    }

    public void initViews() {
        titleBar.getCenterTitle().setTitle(ResUtils.getString(R.string.information));

        titleBar.setLeftTopVisibility(true);

        titleBar.setRightTopFirstButtonVisibility(false);
        titleBar.setRightTopFirstText(ResUtils.getString(R.string.edit));
        titleBar.setRightTopFirstTextVisibility(true);
        // At first the right text is wired to this fragment, so its click reaches the
        // tv_right_first_text branch of onClick and enters edit mode.
        titleBar.setRightTopFirstTextOnclickListener(this);

        View contentView = View.inflate(getActivity(), R.layout.activity_message, null);
        contentView.findViewById(R.id.ll_read).setOnClickListener(this);
        contentView.findViewById(R.id.ll_delete).setOnClickListener(this);
        bottomBar = contentView.findViewById(R.id.ll_bottom_area);
        messageList = (XRecyclerViewLightning) contentView.findViewById(R.id.xrv_list);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Load-more stays off until a MessageFlush with state 5 turns it on.
        messageList.setLoadingMoreEnabled(false);

        messageList.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator(new OvershootInterpolator()));
        messageList.setLoadingListener(this);

        progressView = new NewProgressView(getActivity());
        messageAdapter = new MessageAdapter(loadMessages(), messageList, titleBar, progressView);
        messageList.setAdapter(messageAdapter);

        contentLayout.addView(contentView);
        // Added after the list, so as the later child the progress view draws over it.
        contentLayout.addView(progressView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_read:
                showReadDialog();
                break;
            case R.id.ll_delete:
                showDeleteDialog();
                break;
            case R.id.tv_right_first_text:
                toggleEditMode();
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        // LinkedHashMap keeps insertion order, so the dialog lists the action before Cancel.
        LinkedHashMap<String, View.OnClickListener> options = new LinkedHashMap<>();
        options.put(ResUtils.getString(R.string.delete_selected_msg), new DeleteSelectedAction(this));
        options.put(ResUtils.getString(R.string.cancel), new CancelDeleteAction(this));
        DialogUtils.showOptionDialog(options, getActivity());
    }

    private void showReadDialog() {
        LinkedHashMap<String, View.OnClickListener> options = new LinkedHashMap<>();
        options.put(ResUtils.getString(R.string.mark_read), new MarkReadAction(this));
        options.put(ResUtils.getString(R.string.cancel), new CancelMarkReadAction(this));
        DialogUtils.showOptionDialog(options, getActivity());
    }

    final void toggleEditMode() {
        editMode = !editMode;
        notEditing = !editMode;
        // notEditing is updated before this call, so the menu's slide state follows the new mode.
        refreshMenuSlideState();

        if (editMode) {
            //进入编辑模式
            titleBar.setLeftTopText(ResUtils.getString(R.string.cancel));
            titleBar.setLeftTopButtonOnclickListener(new ExitEditAction(this));

            bottomBar.setVisibility(View.VISIBLE);
            messageAdapter.setEditMode(true);

            // The label reflects the current selection: cancel select-all when every item is
            // checked, otherwise select all.
            titleBar.setRightTopFirstText(
                    messageAdapter.isAllChecked() ? ResUtils.getString(R.string.cancel_selectAll) : ResUtils.getString(R.string.select_all)
            );
            titleBar.setMaterialMenuVisibility(false);
            titleBar.setLeftTopButtonVisibility(false);
            // From here the right text runs SelectAllAction instead of onClick, until leaving edit
            // mode installs EnterEditAction.
            titleBar.setRightTopFirstTextOnclickListener(new SelectAllAction(this));

        } else {
            //退出编辑模式
            titleBar.setRightTopFirstText(ResUtils.getString(R.string.edit));
            bottomBar.setVisibility(View.GONE);
            messageAdapter.setEditMode(false);

            titleBar.setLeftTopButtonOnclickListener(null);
            titleBar.setLeftTopText("");
            resetTitleBarLeft();

            // Later entries into edit mode go through EnterEditAction rather than this fragment's
            // onClick.
            titleBar.setRightTopFirstTextOnclickListener(new EnterEditAction(this));
        }

        // Slides the list in from one full width of itself to the right, ending at its normal
        // place; fillAfter keeps that end position, and the 300 ms overshoot briefly passes it.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        ta.setInterpolator(new OvershootInterpolator());
        ta.setDuration(300);
        ta.setFillAfter(true);
        messageList.startAnimation(ta);
    }

    @Override
    public void onRefresh() {
        // Only asks the manager to reload its messages; no list change is made here.
        AppLockManager.getInstance(getActivity()).reload();
    }

    @Override
    public void onLoadMore() {

    }

    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    public static abstract class MessageItem {
        public abstract String getTitle();

        public abstract String getSubTitle();

        public abstract long getTimestamp();

        public abstract boolean isRead();

        public abstract void setIsRead(boolean isRead);

        public abstract boolean isLocal();

        public abstract boolean isChecked();

        public abstract void setChecked(boolean isChecked);

        public abstract String getMsgId();

        public abstract String getUrl();

        @Override
        public final boolean equals(Object o) {
            // Items are equal when their msg ids match, whatever their read or checked state; null
            // or non-MessageItem arguments give false, and final keeps subclasses from changing
            // this rule.
            return o instanceof MessageItem && ((MessageItem) o).getMsgId().equals(getMsgId());
        }
    }
}
