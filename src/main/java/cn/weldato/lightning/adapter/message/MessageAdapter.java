/*
 * Shows messages held in a list shared with the caller. The adapter reads that list and changes
 * the items' checked flags, but never adds to it or removes from it. Edit mode decides what a row
 * tap does. Outside it, the tap marks the message read through AppLockManager and opens its link,
 * if any, in the web view. Inside it, the tap flips the item's checked flag, redraws the list and
 * relabels the title bar's select-all text. The checked items feed the bulk mark-read and delete
 * calls, which both report through the shared progress view.
 */
package cn.weldato.lightning.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.fragment.MessageFragment;
import cn.weldato.lightning.lock.AppLockManager;
import cn.weldato.lightning.utils.DateUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.TitleView;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message page's list: title, text and time of each message, unread ones marked. A tap opens a
 * message (marking it read); in edit mode a tap ticks it instead, for marking read or deleting.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    /**
     * The caller's own list, not a copy: after the caller changes it, a notify call is needed
     * before the rows show the change.
     */
    private final List<MessageFragment.MessageItem> items;
    private final TitleView titleBar;
    private final NewProgressView progressView;
    /**
     * Starts off, so rows open messages and hide their check boxes until setEditMode(true) is
     * called.
     */
    private boolean editMode = false;

    public MessageAdapter(List<MessageFragment.MessageItem> items, XRecyclerViewLightning list, TitleView titleBar,
                          NewProgressView progressView) {
        this.items = items;
        this.titleBar = titleBar;
        this.progressView = progressView;
    }

    /** Leaving edit mode unticks every message. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Ticks are cleared on leaving edit mode, so a later session starts with nothing selected
        // and old ticks cannot reach markCheckedRead or deleteChecked.
        if (!editMode) {
            for (MessageFragment.MessageItem item : items) {
                item.setChecked(false);
            }
        }
        // Redraws every row, since the visibility of each row's check box depends on the mode.
        notifyDataSetChanged();
    }

    public boolean isAllChecked() {
        for (MessageFragment.MessageItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        // Reached only when no item is unticked; an empty list still answers false, so the title
        // offers select-all rather than cancel when there is nothing to pick.
        return !items.isEmpty();
    }

    public void setAllChecked(boolean checked) {
        for (MessageFragment.MessageItem item : items) {
            item.setChecked(checked);
        }
        notifyDataSetChanged();
        // Relabels after the change: ticking all shows the cancel text, and unticking all shows
        // select-all.
        showSelectAllText();
    }

    public List<MessageFragment.MessageItem> getCheckedItems() {
        // A new list on each call, in display order; changing it leaves the adapter's items
        // untouched.
        List<MessageFragment.MessageItem> checked = new ArrayList<MessageFragment.MessageItem>();
        for (MessageFragment.MessageItem item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    public void markCheckedRead(Context context) {
        List<MessageFragment.MessageItem> checked = getCheckedItems();
        // With nothing ticked, no call is made at all.
        if (!checked.isEmpty()) {
            AppLockManager.getInstance(context).markRead(checked, progressView);
        }
    }

    public void deleteChecked(Context context) {
        List<MessageFragment.MessageItem> checked = getCheckedItems();
        if (!checked.isEmpty()) {
            AppLockManager.getInstance(context).delete(checked, progressView);
        }
    }

    private void showSelectAllText() {
        // Cancel text when every item is ticked, select-all otherwise, which includes an empty
        // list.
        titleBar.setRightTopFirstText(ResUtils.getString(isAllChecked() ? R.string.cancel_selectAll : R.string.select_all));
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(View.inflate(parent.getContext(), R.layout.item_message, null));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final MessageFragment.MessageItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        // The server gives the time in seconds.
        holder.time.setText(DateUtils.format(item.getTimestamp() * 1000, "yyyy-MM-dd HH:mm"));
        // INVISIBLE rather than GONE keeps the unread dot's space, so read and unread rows line
        // up.
        holder.unread.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        // GONE outside edit mode removes the check box from the row's layout entirely.
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(item.isChecked());
        // A fresh listener on every bind captures this position's item, so a recycled row never
        // acts on the message it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    item.setChecked(!item.isChecked());
                    // Redraws before relabelling, since this one tick may complete or break the
                    // all-ticked state that decides the label.
                    notifyDataSetChanged();
                    showSelectAllText();
                } else {
                    open(v.getContext(), item);
                }
            }
        });
    }

    private void open(Context context, MessageFragment.MessageItem item) {
        // A message already read skips the call, so reopening it sends no request.
        if (!item.isRead()) {
            AppLockManager.getInstance(context).markRead(Collections.singletonList(item), progressView);
        }
        // A message without a URL is only marked read; nothing is opened.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.INTENT_TITLE, item.getTitle());
            intent.putExtra(WebViewActivity.INTENT_URL, item.getUrl());
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final View unread;
        final TextView title;
        final TextView subTitle;
        final TextView time;

        MessageHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.cb_message_check);
            unread = itemView.findViewById(R.id.v_message_unread);
            title = (TextView) itemView.findViewById(R.id.tv_message_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_message_sub_title);
            time = (TextView) itemView.findViewById(R.id.tv_message_time);
        }
    }
}
