/*
 * Shows the user's attachments in a pull-to-refresh list where each row can be marked, and hands
 * the marked ones back through an event. initNext builds the views and wires the adapter to the
 * shared attachments list. A refresh calls the attachment service with a callback that also
 * receives the progress view. The adapter reads each item's checked flag to draw its row, and its
 * select-all helpers set that flag on every item before redrawing. Pressing save posts the checked
 * items on the default EventBus and then closes the page.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.NewAttachments;
import cn.weldato.lightning.domain.protocol.AttachmentList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;
import de.greenrobot.event.EventBus;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表
 */

public class AttachmentsActivity extends RightDragBackBaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {


    /**
     * Intent extra key under which the caller passes a serializable List<Integer>, read in
     * titleText.
     */
    public static final String attachmentIdsKey = "intent_attachmentids";
    PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Backing list for the adapter: getItemCount and bindItem read it directly, so any change to
     * it must be followed by a notify call on the adapter before the rows redraw.
     */
    List<AttachmentList.Attachment> attachments = new ArrayList<>();

    List<Integer> selectedIds;
    private NewProgressView progressView;
    AttachmentAdapter adapter;

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_attachments, null));
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        refreshLayout = (PullRefreshLayout) fl_content.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) fl_content.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AttachmentAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        // Starts in the refreshing state so the loading indicator shows at once; new data comes
        // through onRefresh, which calls loadAttachments.
        refreshLayout.setRefreshing(true, true);

        setupSelectAllButton();
        fl_content.findViewById(R.id.cpb_save).setOnClickListener(this);

    }

    private void setupSelectAllButton() {
        title_view.setRightTopFirstText(ResUtils.getString(R.string.select_all));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new SelectAllClickListener(this));
    }

    @Override
    public String titleText() {
        // Unchecked cast of the extra; if the caller set nothing under attachmentIdsKey this is
        // null.
        selectedIds = (List<Integer>) getIntent().getSerializableExtra(attachmentIdsKey);
        return ResUtils.getString(R.string.choose_file);
    }

    @Override
    public void onRefresh() {
        loadAttachments();
    }

    private void loadAttachments() {
        ApiClient.getAttachmentService().getAttachmentList(new AttachmentListCallback(this, progressView, AttachmentList.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_save:
                // The event is posted before finish, and it is posted even when nothing is
                // checked, carrying an empty list.
                submitSelected();
                finish();
                break;
        }
    }

    private void submitSelected() {
        EventBus.getDefault().post(new NewAttachments<AttachmentList.Attachment>(adapter.getCheckedAttachments()));
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView dateView;

        public AttachmentViewHolder(View convertView) {
            super(convertView);
            nameView = (TextView) convertView.findViewById(R.id.tv_file_name);
            dateView = (TextView) convertView.findViewById(R.id.tv_upload_date);
        }

        public void bind(AttachmentList.Attachment attachment) {
            nameView.setText(attachment.name);
            dateView.setText(ResUtils.getString(R.string.upload_time) + ":" + attachment.getDate());
            // The row highlight mirrors the item's checked flag, so after checkAll or uncheckAll
            // the notifyDataSetChanged rebind updates every visible row.
            itemView.setSelected(attachment.isChecked());
            // A fresh listener holding this holder and the current item is attached on every bind,
            // so a recycled row never keeps the previous item's listener.
            itemView.setOnClickListener(new AttachmentClickListener(this, attachment));
        }
    }

    class AttachmentAdapter extends RecyclerView.Adapter {
        private AttachmentAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((AttachmentViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public AttachmentViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View convertView = View.inflate(AttachmentsActivity.this, R.layout.rv_item_attachment_list, null);
            AttachmentViewHolder viewHolder = new AttachmentViewHolder(convertView);
            return viewHolder;
        }

        public void bindItem(AttachmentViewHolder viewHolder, int position) {
            AttachmentList.Attachment attachment = attachments.get(position);
            viewHolder.bind(attachment);
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }

        /**
         * Returns false at the first unchecked item and true otherwise, which includes the empty
         * list: with zero attachments the result is true.
         */
        public boolean isAllChecked() {
            for (AttachmentList.Attachment attachment : attachments) {
                if (!attachment.isChecked()) {
                    return false;
                }
            }
            return true;
        }

        public void uncheckAll() {
            for (AttachmentList.Attachment attachment : attachments) {
                attachment.setChecked(false);
            }
            notifyDataSetChanged();
        }

        public void checkAll() {
            for (AttachmentList.Attachment attachment : attachments) {
                attachment.setChecked(true);
            }
            notifyDataSetChanged();
        }

        /**
         * Builds a new list in display order; e.g. with three items where only the second is
         * checked, it returns a one-element list holding that item.
         */
        public List<AttachmentList.Attachment> getCheckedAttachments() {
            List<AttachmentList.Attachment> checkedAttachments = new ArrayList<>();
            for (AttachmentList.Attachment attachment : attachments) {
                if (attachment.isChecked()) {
                    checkedAttachments.add(attachment);
                }
            }
            return checkedAttachments;
        }
    }


}
