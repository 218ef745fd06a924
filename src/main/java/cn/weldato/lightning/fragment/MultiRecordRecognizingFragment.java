/*
 * Shows batch-entry images still being recognized in a four-column grid, grouped by create_time
 * day, with today's group first and other days in reverse key order. loadData requests the list
 * and hands the reply to ImageListCallback; groupByDate rebuilds the groups map and refreshes the
 * adapter. RecognizingAdapter reads groups through groupIndex, which maps a display position to an
 * ArrayMap index, and delegates creation and binding to fragment methods. Today's header holder is
 * cached so refreshTodayHeader can rewrite its estimated finish time from the activity's
 * pageTitle.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.MultiRecordImage;
import cn.weldato.lightning.domain.protocol.MultiRecordImageAddResponse;
import cn.weldato.lightning.domain.protocol.MultiRecordImageListResponse;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.net.impl.ApiClientProvider;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.EmptyView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Describe :
 * 多记帐模式 -> 识别中(发票列表)
 */
public class MultiRecordRecognizingFragment extends BaseFragment implements cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout.OnRefreshListener {

    /**
     * ArrayMap keeps its own index order, which is not the display order, so display positions
     * must pass through groupIndex before keyAt or valueAt.
     */
    ArrayMap<String, ArrayList<MultiRecordImage>> groups = new ArrayMap<>();//<创建日期(YYYY-MM-DD), 该日下识别条目>
    String todayKey;//今日记录对应的创建日期key
    PullRefreshLayout refreshLayout;//多记帐下拉刷新布局
    private BitmapUtils bitmapUtils;//xutil
    private int imageSize;//每张图片的边长(px)
    private RecyclerView recyclerView;
    RecognizingAdapter adapter;
    private View bottomView;

    int pendingCount;//识别中的总条数

    ApiClient requestClient;
    private RecordHeaderHolder headerHolder;
    private BitmapDisplayConfig displayConfig;
    NewProgressView progressView;

    @Override
    public String getTitle() {
        return "批量录入,识别中页面";
    }

    /**
     * Fixes todayKey once, in the default time zone, as a YYYY-MM-DD string in the same form as
     * the keys of groups.
     */
    public MultiRecordRecognizingFragment() {
        todayKey = hirondelle.date4j.DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requestClient = ApiClientProvider.getApiClient();
        bitmapUtils = new BitmapUtils(getActivity());
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setBitmapMaxSize(new BitmapSize(2000, 2000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A quarter of the screen width in pixels, matching the four grid columns; a
        // 1080-pixel-wide display gives 270-pixel thumbnails.
        imageSize = dm.widthPixels / 4;
        ViewGroup inflate = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_multi_record_recognizing, null);
        refreshLayout = (PullRefreshLayout) inflate.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(getActivity(), refreshLayout));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_recognizing);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        adapter = new RecognizingAdapter(getActivity());
        // The span lookup is given the adapter, so the adapter has to be built before this line.
        layoutManager.setSpanSizeLookup(new SectionedGrid.GroupSpanSizeLookup(adapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        // Must run after the adapter is created, because it calls adapter.notifyDataSetChanged; it
        // gives the grid an empty today group before any data arrives.
        ensureTodayGroup();
        refreshLayout.setRefreshing(true, true);//首次进入主动下拉刷新
        // Added as the last child of the inflated root; the same view is later passed to
        // ImageAddCallback in uploadImages.
        progressView = new NewProgressView(getActivity());
        inflate.addView(progressView);
        return inflate;
    }

    /**
     * 更新识别中的条数, 并显示/隐藏tab上的红点
     */
    public void updateCount(int count) {
        // A count of zero or less hides the dot on the first tab (index 0); if that tab has no
        // v_dote view, only pendingCount changes.
        this.pendingCount = count;
        MultiRecordActivity activity = (MultiRecordActivity) getActivity();
        View bagView = activity.tabLayout.getTabAt(0).findViewById(R.id.v_dote);
        if (bagView != null) {
            if (count > 0) {
                bagView.setVisibility(View.VISIBLE);
            } else {
                bagView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 确保groups列表中存在今日的列表
     */
    private void ensureTodayGroup() {
        // Adding only when the key is absent keeps any images already stored under today's key.
        String key = getTodayKey();
        if (!groups.containsKey(key)) {
            groups.put(key, new ArrayList<MultiRecordImage>());
        }
        adapter.notifyDataSetChanged();
    }

    private void requestImageList() {
        requestClient.getRecognizingImages(UserSession.getUserId(), UserSession.getToken(),
                new ImageListCallback(this, getActivity(), MultiRecordImageListResponse.class));
    }

    /**
     * 更新今日预计完成时间
     */
    public void refreshTodayHeader() {
        // Acts only after onCreateView has built the adapter. Position 0 is today's header,
        // because groupIndex sorts today first and both ensureTodayGroup and groupByDate always
        // add that key.
        if (adapter != null) {
            adapter.notifyItemChanged(0);
            // headerHolder is the holder last bound to a non-empty today group, so its text is
            // rewritten at once; an empty pageTitle leaves the estimate blank.
            if (headerHolder != null) {
                MultiRecordActivity recordActivity = (MultiRecordActivity) getActivity();
                String cacheTime = recordActivity.pageTitle;
                headerHolder.bind(
                        ResUtils.getString(R.string.record_time_today),
                        TextUtils.isEmpty(cacheTime) ? "" : ResUtils.getString(R.string.expect_recognize_finish_time) + ":" + cacheTime);
            }

        }
    }

    void groupByDate(List<MultiRecordImage> list) {
        // Starts from scratch each time, so groups holds exactly the days found in list plus
        // today. Images with the same create_time land in one list in their incoming order; an
        // empty list leaves only the empty today group.
        groups.clear();
        for (MultiRecordImage i : list) {
            //key
            ArrayList<MultiRecordImage> images = groups.get(i.create_time);
            if (images == null) {
                images = new ArrayList<>();
                groups.put(i.create_time, images);
            }
            images.add(i);
        }
        String key = getTodayKey();
        if (!groups.containsKey(key)) {
            groups.put(key, new ArrayList<MultiRecordImage>());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取todayKey, 必须存在
     */
    private
    @android.support.annotation.NonNull
    String getTodayKey() {

        // Recomputed only when todayKey is empty, so after the constructor it keeps the day it was
        // first set to; callers can rely on a non-empty key.
        if (TextUtils.isEmpty(todayKey)) {
            todayKey = hirondelle.date4j.DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
        }
        return todayKey;
    }

    /**
     * 将显示顺序(今日在前, 其余按日期倒序)的group位置转换为groups中的索引
     */
    private int groupIndex(int groupPosition) {
        // Copies and sorts the keys on every call: today first, then the other keys from greatest
        // to least string value, with a null key last. For YYYY-MM-DD strings this puts later days
        // first. With keys today, D1 and a later D2, positions 0, 1 and 2 are today, D2 and D1,
        // and groupIndex(1) returns the ArrayMap index of D2. groupPosition must be below
        // groups.size().
        ArrayList<String> keys = new ArrayList<>(groups.keySet());
        final String today = getTodayKey();
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Equal keys, including two nulls, compare as 0 before the today and null checks
                // run.
                if (TextUtils.equals(a, b)) return 0;
                if (today.equals(a)) return -1;
                if (today.equals(b)) return 1;
                if (a == null) return 1;
                if (b == null) return -1;
                return b.compareTo(a);
            }
        });
        return groups.indexOfKey(keys.get(groupPosition));
    }

    /**
     * path list
     */
    public void uploadImages(List<String> list) {
        // Enters selection mode before the request, hiding the title's right text and bottomView;
        // the same path list goes both to addImages and to ImageAddCallback, along with
        // progressView.
        setSelectionMode(true);
        requestClient.addImages(UserSession.getUserId(), UserSession.getToken(), list,
                new ImageAddCallback(this, progressView, MultiRecordImageAddResponse.class, list));
    }

    /**
     * 设置多选模式 显/隐 bottomView
     */
    public void setSelectionMode(boolean selectionMode) {
        // getActivity() is null when the fragment is not attached, and then nothing changes.
        MultiRecordActivity recordActivity = (MultiRecordActivity) getActivity();
        if (recordActivity != null) {

            // true hides the title's top-right text and bottomView, false shows them again;
            // bottomView is touched only when it is non-null.
            if (selectionMode) {
                recordActivity.title_view.setRightTopFirstTextVisibility(false);
                //若bottomView已经显示
                if (bottomView != null) {
                    bottomView.setVisibility(View.INVISIBLE);
                }
            } else {
                recordActivity.title_view.setRightTopFirstTextVisibility(true);
                //若bottomView已经显示
                if (bottomView != null) {
                    bottomView.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    @Override
    public void onRefresh() {
        // A pull on refreshLayout re-requests the full list through loadData.
        loadData();
    }

    @Override
    public void loadData() {
        requestImageList();
    }

    /**
     * recyclerView adapter
     */
    public class RecognizingAdapter extends SectionedGrid.GroupAdapter {

        /**
         * Set by the constructor and used by getInflater for header and item layouts;
         * createEmptyHolder uses the parent's context instead.
         */
        protected Context context = null;

        /**
         * Each on* hook casts the holder to the type its matching create method returns and hands
         * it to the fragment-level bind method.
         */
        @Override
        protected void onBindEmpty(RecyclerView.ViewHolder holder, int position) {//指定position的group为空
            bindEmptyHolder((EmptyHolder) holder, position);

        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, int groupPosition, int itemPosition) {
            bindItemHolder((ImageItemHolder) holder, groupPosition, itemPosition);

        }

        @Override
        protected void onBindGroupHeader(RecyclerView.ViewHolder holder, int groupPosition) {
            bindHeaderHolder((RecordHeaderHolder) holder, groupPosition);

        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateEmptyHolder(ViewGroup parent, int viewType) {
            return createEmptyHolder(parent, viewType);

        }

        @Override
        protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType) {
            return createHeaderHolder(parent, viewType);

        }

        public RecognizingAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemCountInGroup(int groupPosition) {
            // Group positions follow the display order given by groupIndex (today first), the same
            // order used by isLastGroup and by the header key lookup.
            return groups.valueAt(groupIndex(groupPosition)).size();
        }

        @Override
        protected int getGroupCount() {
            // Counts every day key, including an empty today group, so it is at least 1 once
            // ensureTodayGroup or groupByDate has run.
            return groups.size();
        }

        @Override
        protected boolean isLastGroup(int groupPosition) {
            // Compared against the display position, the same order that groupIndex uses.
            return groupPosition == getGroupCount() - 1;
        }

        protected LayoutInflater getInflater() {
            return LayoutInflater.from(context);
        }

        protected RecordHeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
            View v = getInflater().inflate(R.layout.recyclerview_item_multi_record_header, parent, false);
            return new RecordHeaderHolder(v);
        }


        protected EmptyHolder createEmptyHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The empty view receives the adapter and the groups map itself.
            EmptyView emptyView = new RecognizingEmptyView(this, groups, context);
            emptyView.setTip(ResUtils.getString(R.string.reco_empty_tip));
            emptyView.setIcon(R.drawable.empty_person_conf);
            emptyView.setMeasureHeightSub(ResUtils.dp2px(30));
            return new EmptyHolder(emptyView);
        }

        protected ImageItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View v = getInflater().inflate(R.layout.recyclerview_item_multi_record_item, parent, false);
            return new ImageItemHolder(v);
        }

        protected void bindEmptyHolder(EmptyHolder holder, int position) {
            View v = holder.itemView;
            // Asks the empty view to measure again on each bind instead of keeping its last size.
            v.requestLayout();
        }

        protected void bindItemHolder(ImageItemHolder holder, int groupPosition, final int itemPosition) {
            // holder.tag gets the day key and holder.image the image, both taken from the
            // display-ordered group, before the click listener is built from the holder.
            int index = groupIndex(groupPosition);
            holder.tag = groups.keyAt(index);//创建时间(YYYY-MM-DD) is tag
            final MultiRecordImage image = groups.valueAt(index).get(itemPosition);
            holder.image = image;
            if (image != null) {
                StringUtils.getPicasso(getActivity())
                        .load(image.isImgFromNet ? StringUtils.getImageUrl(image.thumb_path) : "file://" + image.thumb_path)
                        .placeholder(R.drawable.icon_image_loading)
                        .error(R.drawable.icon_image_load_error)
                        .resize(imageSize, imageSize)
                        .centerCrop()
                        .into(holder.imageView);
            }
            holder.itemView.setOnClickListener(new RecognizingItemClickListener(this, holder));
        }

        protected void bindHeaderHolder(RecordHeaderHolder holder, int groupPosition) {
            int index = groupIndex(groupPosition);
            String key = groups.keyAt(index);
            // Only the first displayed group, which is today's, shows the tip text that the
            // activity supplies.
            if (groupPosition == 0) {//首页 提示文本显示
                MultiRecordActivity recordActivity = (MultiRecordActivity) getActivity();
                recordActivity.updateTipText(holder.tipView);
                holder.tipView.setVisibility(View.VISIBLE);
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
            // Empty groups hide the whole time row; this is how today's group appears before it
            // has any images.
            if (groups.valueAt(index).size() > 0) {//有条目
                holder.timeContainer.setVisibility(View.VISIBLE);
                if (todayKey.equals(key)) {//今天
                    // Caches the holder so refreshTodayHeader can update it without a rebind.
                    headerHolder = holder;
                    MultiRecordActivity recordActivity = (MultiRecordActivity) getActivity();
                    String cacheTime = recordActivity.pageTitle;
                    holder.bind(
                            ResUtils.getString(R.string.record_time_today),
                            TextUtils.isEmpty(cacheTime) ? "" : ResUtils.getString(R.string.expect_recognize_finish_time) + ":" + cacheTime);

                } else {
                    // A recycled holder that used to show today no longer does, so the cache is
                    // cleared to keep refreshTodayHeader from writing into another day's header.
                    if (headerHolder == holder) headerHolder = null;
                    holder.bind(
                            ResUtils.getString(R.string.record_time) + ":" + key,
                            "");
                }
            } else {//空 -> 隐藏时间header
                holder.timeContainer.setVisibility(View.GONE);
            }
        }

    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the header views: bind writes the day label and the estimate text, while
     * bindHeaderHolder toggles tipView and timeContainer.
     */
    public class RecordHeaderHolder extends RecyclerView.ViewHolder {
        private TextView createTimeView;
        private TextView estimateView;
        private final View timeContainer;
        private TextView tipView;

        public RecordHeaderHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_create_time);


            estimateView = (TextView) itemView.findViewById(R.id.tv_estimate);
            tipView = (TextView) itemView.findViewById(R.id.tv_header_tip);
            timeContainer = itemView.findViewById(R.id.ll_record_time);
        }

        public void bind(String createTime, String estimateTime) {
            createTimeView.setText(createTime);
            estimateView.setText(estimateTime);
        }

    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        /**
         * Set in bindItemHolder to the group's day key.
         */
        public Object tag;
        /**
         * The image shown by this cell, which may be null.
         */
        public MultiRecordImage image;

        public ImageItemHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.iv);
        }

        public void clear() {
        }
    }


    final void loadImage(Object tag, final MultiRecordImage image) {
        ContactChooserUtils.showImage(true, bitmapUtils, getActivity(), recyclerView, image.isImgFromNet ? StringUtils.getImageUrl
                (image.image_path) : image.image_path,
                new ImageDisplayCallback(this, image));
    }

    final void onNoop() {

    }

    /**
     * 添加多条目
     */
    public void showAddMenu() {
        MultiRecordActivity activity = (MultiRecordActivity) getActivity();
        // Skipped when the fragment is not attached to an activity.
        if (activity != null) {
            // LinkedHashMap keeps insertion order, so the menu lists taking a photo before
            // choosing from the album.
            LinkedHashMap<String, View.OnClickListener> menu = new LinkedHashMap<>();
            menu.put(ResUtils.getString(R.string.photograph), new TakePhotoClickListener(this, activity));
            menu.put(ResUtils.getString(R.string.choose_from_album), new PickFromAlbumClickListener(this, activity));
            DialogUtils.showMenu(menu, getActivity());
        }
    }
}
