/*
 * Shows the batch-entry images that await confirmation as a pull-to-refresh list split into two
 * pinned sections: images with both an amount and an occurrence time come first, then those
 * missing either. A pull on the list or on its empty-state scroll view calls onRefresh, which goes
 * through loadData to requestConfirmingList and hands the reply to ConfirmingListCallback. The
 * images list is shared state: it is created here, passed to ConfirmAdapter, and shrunk by onEvent
 * when a MultiRecordConfirmingRemoveItem is posted on the default EventBus. The fragment stays
 * registered with that bus from onCreate until onDestroy.
 */
package cn.weldato.lightning.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.adapter.SectionAdapter;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.MultiRecordConfirmingRemoveItem;
import cn.weldato.lightning.domain.protocol.MultiRecordConfirmingList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.net.impl.ApiClientProvider;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.PinnedSectionListView;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:
 * 批量录入 -> 待确认列表
 */
public class MultiRecordConfirmingFragment extends BaseFragment implements XListView.IXListViewListener, XScrollView.IXScrollViewListener {

    XScrollView scrollView;//无数据时显示的空布局
    PullToRefreshExpandableListView listView;//待确认 ListView
    ConfirmAdapter adapter;
    /**
     * Backing list of the adapter; the same instance is passed to ConfirmAdapter in onCreateView
     * and edited in place by onEvent, so both work on one list.
     */
    List<MultiRecordConfirmingList.ConfirmImage> images = new ArrayList<>();

    private ApiClient requestClient;
    /**
     * Read once in onCreateView from AppConfig and passed to StringUtils.formatAmount for every
     * amount cell.
     */
    private boolean useDecimalAmount;//金额格式化选项
    /**
     * Set in onCreateView from ResUtils.dp2px(50) and used for both sides of each thumbnail
     * resize.
     */
    private int thumbSize;//缩略图固定边长

    @Override
    public String getTitle() {
        return "批量录入,待确认列表页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so onEvent can be called at any point between these
        // two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
     * 从列表里面删除对应图片的条目
     */
    public void onEvent(MultiRecordConfirmingRemoveItem item) {
        // Scans the whole list without stopping at a match; if several images share imgId, the
        // last one found is the one removed, and only that one.
        MultiRecordConfirmingList.ConfirmImage remove = null;
        for (MultiRecordConfirmingList.ConfirmImage image : images) {
            if (image.id.equals(item.imgId)) {
                remove = image;
            }
        }
        if (remove != null) {
            images.remove(remove);
            // Asks the adapter to redraw after the shared list lost an entry.
            adapter.notifyDataSetChanged();
            // Once nothing is left to confirm, the dot on the second tab (index 1) of the host
            // activity's tabLayout is hidden; the cast needs the host to be MultiRecordActivity,
            // and a tab without a v_dote view is left unchanged.
            if (images.size() == 0) {

                View bagView = ((MultiRecordActivity) getActivity()).tabLayout.getTabAt(1).findViewById(R.id.v_dote);
                if (bagView != null) {
                    bagView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Client and settings are fetched here, so requestConfirmingList and bindView rely on
        // onCreateView having run first.
        requestClient = ApiClientProvider.getApiClient();
        useDecimalAmount = AppConfig.isAmountDecimalEnabled();
        thumbSize = ResUtils.dp2px(50);
        View root = View.inflate(getActivity(), R.layout.fragment_multi_record_confirming, null);
        // The scroll view holds the empty-state layout from createEmptyView and has its own
        // pull-to-refresh wired to this fragment, so a pull still reloads when the list has no
        // rows.
        scrollView = (XScrollView) root.findViewById(R.id.xsl);
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        scrollView.setView(createEmptyView());
        scrollView.setIXScrollViewListener(this);

        //ExpandableListView
        listView = (PullToRefreshExpandableListView) root.findViewById(R.id.lv_confirming);
        listView.setSelector(R.drawable.list_item_selector_none);
        listView.setDivider(null);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();
        // The list shows scrollView in its place whenever the adapter reports no items.
        listView.setEmptyView(scrollView);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        // The adapter wraps the shared images list, and ConfirmAdapter.buildItems lays it out as
        // header and item rows.
        adapter = new ConfirmAdapter(images);
        listView.setAdapter(adapter);
        // Starts the first refresh right after the adapter is attached.
        listView.autoRefresh();
        return root;
    }

    /**
     * Builds the centred icon-and-text layout shown when there is nothing to confirm; it is handed
     * to scrollView, not to the list directly.
     */
    private View createEmptyView() {
        LinearLayout emptyView = (LinearLayout) View.inflate(getContext(), R.layout.recycler_empty_view, null);
        ImageView iconView = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tipView = (TextView) emptyView.findViewById(R.id.tv_reminder_tip);
        emptyView.setGravity(Gravity.CENTER);
        iconView.setImageResource(R.drawable.empty_person_conf);
        tipView.setText(R.string.without_wait_confirm_receipt);
        return emptyView;
    }

    @Override
    public void loadData() {
        requestConfirmingList();
    }

    /*
     * 请求待确认列表
     */
    private void requestConfirmingList() {
        // Sends the current user's id and token; MultiRecordConfirmingList is given to
        // ConfirmingListCallback as the response type, together with this fragment.
        requestClient.getConfirmingList(UserSession.getUserId(), UserSession.getToken(),
                new ConfirmingListCallback(this, getActivity(), MultiRecordConfirmingList.class));
    }

    /**
     * Has no body; pull-load is switched off on both views in onCreateView.
     */
    public void onPullLoadDone() {
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Has no body, for the same reason as onPullLoadDone: pull-load is disabled on both views.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * Flattens the images into one list of header and item rows for a pinned-section list; header
     * rows have type 0 and are the only pinned type, item rows have type 1.
     */
    public class ConfirmAdapter extends SectionAdapter<MultiRecordConfirmingList.ConfirmImage> implements PinnedSectionListView.PinnedAdapter, PullToRefreshExpandableListView.SectionedListAdapter {
        public static final int HEADER_TYPE = 0;
        public static final int ITEM_TYPE = 1;
        /**
         * Only its length is used, giving getViewTypeCount a value of 2.
         */
        private int[] viewTypes = new int[]{HEADER_TYPE, ITEM_TYPE};

        public ConfirmAdapter(List<MultiRecordConfirmingList.ConfirmImage> list) {
            super(list);
        }

        /**
         * 判断图片 是否完整
         * 完整的标准: 有金额  && 有记账时间
         */
        public boolean isComplete(MultiRecordConfirmingList.ConfirmImage image) {
            // Both amount and occur_time must be non-empty; a null or empty string in either makes
            // the image incomplete.
            return !(TextUtils.isEmpty(image.amount) || TextUtils.isEmpty(image.occur_time));
        }

        /**
         * Builds one header per section, each carrying the first image of its section, and keeps
         * complete rows ahead of the incomplete header. For input [A incomplete, B complete, C
         * incomplete, D complete]: A gives [Hinc, A]; B puts Hcomp at 0 and inserts B before Hinc,
         * giving [Hcomp, B, Hinc, A]; C is appended; D goes before Hinc, giving [Hcomp, B, D,
         * Hinc, A, C]. An empty input gives an empty list, and a section with no images gets no
         * header.
         */
        @Override
        public List<SectionItem> buildItems(List<MultiRecordConfirmingList.ConfirmImage> dataValues) {
            List<SectionItem> sectionItems = new ArrayList<>();
            SectionItem completeHeader = null;//header已完成
            SectionItem incompleteHeader = null;//header未完成
            for (MultiRecordConfirmingList.ConfirmImage image : dataValues) {
                boolean complete = isComplete(image);
                if (complete) {
                    if (completeHeader == null) {//insert, Complete header
                        completeHeader = new SectionItem(image, HEADER_TYPE);
                        sectionItems.add(0, completeHeader);
                    }
                } else {
                    if (incompleteHeader == null) {//insert, InComplete header
                        incompleteHeader = new SectionItem(image, HEADER_TYPE);
                        sectionItems.add(incompleteHeader);
                    }
                }
                if (complete) {
                    // When no incomplete image has been seen yet, incompleteHeader is null and
                    // indexOf returns -1, so the complete item simply goes on the end.
                    int i = sectionItems.indexOf(incompleteHeader);//插入到未完成 header之前(i may == -1)
                    if (i == -1) {//直接添加
                        sectionItems.add(new SectionItem(image, ITEM_TYPE));
                    } else {//添加到位置i
                        sectionItems.add(i, new SectionItem(image, ITEM_TYPE));
                    }
                } else {
                    sectionItems.add(new SectionItem(image, ITEM_TYPE));//不完整,直接追加
                }
            }
            return sectionItems;
        }

        @Override
        public int getViewTypeCount() {
            return viewTypes.length;
        }

        @Override
        public boolean isPinnedType(int viewType) {
            return viewType == HEADER_TYPE;//只有title被'固定'
        }

        @Override
        protected void bindView(int position, SectionViewHolder holderParam, final MultiRecordConfirmingList.ConfirmImage image) {
            // For a header row the image is its section's first image, so the same completeness
            // test picks the title: complete gives header_1, incomplete gives header_2.
            boolean complete = isComplete(image);
            if (holderParam.viewType == HEADER_TYPE) {//title
                ConfirmHeaderHolder holder = (ConfirmHeaderHolder) holderParam;
                holder.titleView.setText(complete ?
                        ResUtils.getString(R.string.multi_record_confirming_header_1) :
                        ResUtils.getString(R.string.multi_record_confirming_header_2));
            } else if (holderParam.viewType == ITEM_TYPE) {//item
                ConfirmItemHolder holder = (ConfirmItemHolder) holderParam;
                //thumb
                holder.thumbView.setImageResource(R.drawable.ic_launcher);
                // A fixed drawable is set before the request; the loader then fetches thumb_path
                // through StringUtils.getImageUrl and crops it to a thumbSize square, with loading
                // and error drawables.
                StringUtils.getPicasso(getActivity())
                        .load(StringUtils.getImageUrl(image.thumb_path))
                        .placeholder(R.drawable.icon_image_loading)
                        .error(R.drawable.icon_image_load_error)
                        .centerCrop()
                        .resize(thumbSize, thumbSize)
                        .into(holder.thumbView);

                // Missing amounts show the yuan sign plus the unrecognized text; otherwise
                // formatAmount applies the decimal option read in onCreateView.
                holder.amountView.setText(TextUtils.isEmpty(image.amount) ?
                        "￥" + ResUtils.getString(R.string.unrecognized) :
                        "￥" + StringUtils.formatAmount(image.amount, useDecimalAmount));

                holder.dateView.setText(TextUtils.isEmpty(image.occur_time) ?
                        ResUtils.getString(R.string.date_unrecognized) :
                        image.occur_time);

                // A new listener is attached on each bind, so a recycled row is always tied to the
                // image it currently shows.
                holder.rootView.setOnClickListener(new ConfirmItemClickListener(this, image));
            }
        }

        /**
         * Header rows are the gray title layout wrapped in a FrameLayout; item rows are inflated
         * directly. Any viewType other than 0 or 1 returns null.
         */
        @Override
        protected SectionViewHolder createView(int viewType, int position) {

            SectionViewHolder holder = null;

            if (viewType == HEADER_TYPE) {
                FrameLayout containerView = new FrameLayout(getActivity());
                containerView.addView(View.inflate(getActivity(), R.layout.listview_gray_title, null));
                ConfirmHeaderHolder headerHolder = new ConfirmHeaderHolder(containerView, viewType);
                headerHolder.titleView = (TextView) containerView.findViewById(R.id.tv_gray_title);
                holder = headerHolder;
            } else if (viewType == ITEM_TYPE) {
                View containerView = View.inflate(getActivity(), R.layout.listview_item_multi_record_confirm, null);
                ConfirmItemHolder itemHolder = new ConfirmItemHolder(containerView, viewType);
                // Child views are looked up once here and kept on the holder, so bindView does not
                // search for them again.
                itemHolder.thumbView = (ImageView) itemHolder.rootView.findViewById(R.id.iv_receipt_item);
                itemHolder.dateView = (TextView) itemHolder.rootView.findViewById(R.id.tv_date);
                itemHolder.amountView = (TextView) itemHolder.rootView.findViewById(R.id.tv_amount);
                holder = itemHolder;
            }
            return holder;
        }
    }

    /**
     * Holds the thumbnail, date and amount views of one item row, filled in by createView.
     */
    private class ConfirmItemHolder extends SectionAdapter.SectionViewHolder {
        public ImageView thumbView;
        public TextView dateView;
        public TextView amountView;

        public ConfirmItemHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    /**
     * Holds the section title view of a header row, filled in by createView.
     */
    private class ConfirmHeaderHolder extends SectionAdapter.SectionViewHolder {
        TextView titleView;

        public ConfirmHeaderHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

}
