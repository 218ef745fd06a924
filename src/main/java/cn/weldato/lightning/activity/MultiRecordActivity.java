/*
 * Hosts a two-page pager of fragment pages (recognizing and waiting for confirmation) and routes
 * camera or gallery photos to the recognizing page for upload. On setup it loads the user's
 * recognition usage and quota from the server into usedCount, limitCount and pageTitle, then asks
 * the recognizing page to redraw its header. The pages call back into the public methods to gate a
 * recognition behind the quota check and to build the usage tip text. The shared fragments array
 * backs the pager adapter and is re-pointed in onAttachFragment, so photo uploads and refreshes
 * reach the page instances actually on screen.
 */
package cn.weldato.lightning.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.DataCallback;
import cn.weldato.lightning.api.MultiRecordApi;
import cn.weldato.lightning.api.ResultException;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.MultiRecordParams;
import cn.weldato.lightning.fragment.MultiRecordConfirmingFragment;
import cn.weldato.lightning.fragment.MultiRecordRecognizingFragment;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.SelectedLoadViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import cn.weldato.lightning.domain.protocol.Response;

/**
 * 批量录入页面
 */
public class MultiRecordActivity extends CameraIntentHelperActivity {
    
    @Override
    public String getCurrentPageStatisticName() {
        return "批量录入页面";
    }
    
    /**
     * Built in initNext; onPhotoPicked and onPhotoUriFound fetch the recognizing page through it.
     */
    private MultiRecordPagerAdapter pagerAdapter;
    private MultiRecordApi presenter;
    public SmartTabLayout tabLayout;
    public static final String START_PAGE_KEY = "startPage";
    public static final int PAGE_RECOGNIZING = 0;
    public static final int PAGE_CONFIRMING = 1;
    
    /**
     * Public so the pages can reach their sibling through the activity; may be replaced in
     * onAttachFragment.
     */
    public MultiRecordRecognizingFragment recognizingFragment = new MultiRecordRecognizingFragment();
    private MultiRecordConfirmingFragment  confirmingFragment = new MultiRecordConfirmingFragment();
    /**
     * The adapter's page list; its index order must match PAGE_RECOGNIZING and PAGE_CONFIRMING.
     */
    private BaseFragment fragments[] = new BaseFragment[] { recognizingFragment, confirmingFragment};
    
    public String pageTitle;
    /**
     * -1 means the usage figures have not arrived yet; checkRecognizeLimit and updateTipText treat
     * that value specially.
     */
    public int  usedCount = -1;
    public int  limitCount = 0;
    
    @Override
    public String titleText() {
        return ResUtils.getString(R.string.multi_record_title);
    }
    
    @Override
    public void initNext() {
        presenter = ApiClient.multiRecordApi();
        title_view.setRightTopFirstText(ResUtils.getString(R.string.create_new));
        title_view.setRightTopFirstTextVisibility(true);
        // The top-right button opens the receipt creation screen and closes this one.
        title_view.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MultiRecordReceiptBasicActivity.launch();
                finish();
            }
        });
        View child = View.inflate(this, R.layout.activity_multiple_record, null);
        fl_content.addView(child);
        SelectedLoadViewPager viewPager = (SelectedLoadViewPager)fl_content.findViewById(R.id.viewpager);
        pagerAdapter = new MultiRecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SmartTabLayout)fl_content.findViewById(R.id.viewpagertab);
        // Tabs are drawn from a custom layout, with the title text placed in tv_tab_text.
        tabLayout.setCustomTabView(R.layout.multi_record_tabview_item, R.id.tv_tab_text);
        tabLayout.setViewPager(viewPager);
        
        // Callers can open a given page through the START_PAGE_KEY extra; without it the
        // recognizing page is shown.
        viewPager.setCurrentItem(getIntent().getIntExtra(START_PAGE_KEY, PAGE_RECOGNIZING));
        setupLayoutListener();
        
        loadMultiRecordParams();
    }
    
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After the activity is recreated the pager restores its own pages, which replace the new
        // ones made above, so the upload and refreshes reach the pages shown.
        if (fragment instanceof MultiRecordRecognizingFragment) {
            fragments[PAGE_RECOGNIZING] = recognizingFragment = (MultiRecordRecognizingFragment) fragment;
        } else if (fragment instanceof MultiRecordConfirmingFragment) {
            fragments[PAGE_CONFIRMING] = confirmingFragment = (MultiRecordConfirmingFragment) fragment;
        }
    }

    @Override
    protected void onPhotoUriNotFound() {
        ToastUtils.show(this, ResUtils.getString(R.string.image_not_found), false);
    }
    
    @Override
    protected void onPhotoPicked(List<String> paths) {
        // getItem returns the entry in the fragments array, so this reaches the page re-attached
        // after recreation.
        MultiRecordRecognizingFragment fragment = (MultiRecordRecognizingFragment)pagerAdapter.getItem(PAGE_RECOGNIZING);
        if (fragment != null) {
            fragment.uploadImages(paths);
        }
    }
    
    @Override
    protected void onPhotoUriFound(boolean isFromDocuments) {
        List<String> images = new ArrayList<String>();
        final String picturePath = photoUri.getScheme().equals("file") ? photoUri.getPath() : photoUri.toString();
        images.add(picturePath);
        MultiRecordRecognizingFragment fragment = (MultiRecordRecognizingFragment)pagerAdapter.getItem(PAGE_RECOGNIZING);
        if (fragment != null) {
            fragment.uploadImages(images);
        }
    }
    
    /**
     * Runs confirmCallback at once unless the quota is used up. If usedCount is still -1, the
     * quota has not loaded and the check is skipped, even though limitCount defaults to 0. With
     * used 5 and limit 5, a confirm dialog showing the used count appears, and onConfirm runs only
     * through that dialog's button callback. With used 3 and limit 5, onConfirm runs immediately.
     */
    public void checkRecognizeLimit(final ConfirmCallback confirmCallback) {
        if (usedCount >= limitCount && usedCount != -1) {
            String tips = ResUtils.getString(R.string.recognizing_limit_used_over_tip_1) + usedCount
                + ResUtils.getString(R.string.recognizing_limit_used_over_tip_2);
            DialogUtils.showConfirmDialog(ResUtils.getString(R.string.recognizing_limit_used_over_tip_3),
                ResUtils.getString(R.string.recognizing_limit_used_over_tip_4), ResUtils.getString(R.string.cancel),
                tips, this, new MaterialDialog.SingleButtonCallback() {
                    
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        confirmCallback.onConfirm();
                    }
                });
        } else {
            confirmCallback.onConfirm();
        }
    }
    
    public void loadMultiRecordParams() {
        // The request uses the session token and user id. On success it copies used, quota and
        // estimate into the fields, then redraws the recognizing page's header. On failure the
        // fields keep their defaults.
        presenter.getMultiRecordParams(UserSession.getToken(), UserSession.getUserId(), new DataCallback<MultiRecordParams>(this, MultiRecordParams.class) {
            
            @Override
            public void onSuccess(MultiRecordParams params, Call call, Response response) {
                MultiRecordActivity.this.usedCount = params.data.used;
                MultiRecordActivity.this.limitCount = params.data.quota;
                MultiRecordActivity.this.pageTitle = params.data.estimate;
                MultiRecordActivity.this.recognizingFragment.refreshTodayHeader();
            }
            
            @Override
            public void onFailure(ResultException error, Call call, Response response) {
            }
        });
    }
    
    /**
     * Serves the pages from the outer fragments array. Its private PAGE constants shadow the outer
     * ones with the same values.
     */
    private class MultiRecordPagerAdapter extends FragmentPagerAdapter {
        
        private static final int PAGE_RECOGNIZING = 0;
        private static final int PAGE_CONFIRMING = 1;
        
        public MultiRecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == PAGE_RECOGNIZING) {
                return ResUtils.getString(R.string.recognizing);
            } else if (position == PAGE_CONFIRMING) {
                return ResUtils.getString(R.string.wait_confirm);
            }
            // Positions other than the two pages fall back to the superclass title.
            return super.getPageTitle(position);
        }
        
        @Override
        public int getCount() {
            return fragments.length;
        }
    }
    
    /**
     * Redraws the recognizing page's header and tells the confirming page its pull-to-load has
     * finished.
     */
    public void refreshFragments(){
        recognizingFragment.refreshTodayHeader();
        confirmingFragment.onPullLoadDone();
    }
    
    public static interface ConfirmCallback {
        public void onConfirm();
    }
    
    /**
     * Only when the layout-fix flag is on. After each layout pass it compares the content height
     * with the tab bar's height. When the content is taller by 1 to 8 pixels, it resets the tab
     * bar to full width and wrap-content height and removes the listener. Until that happens, the
     * listener stays registered and checks again on every layout.
     */
    private void setupLayoutListener() {
        if (AppConfig.isLayoutFixEnabled()) {
            fl_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (9 > fl_content.getMeasuredHeight() - tabLayout.getMeasuredHeight()
                        && 0 < fl_content.getMeasuredHeight() - tabLayout.getMeasuredHeight()) {
                        tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                        fl_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
            
        }
    }
    
    public void updateTipText(TextView tipTextView){
        // The unloaded value -1 is shown as 0. The count is coloured and drawn 2dp larger than the
        // view's current text.
        SpannableString countString = new SpannableString((usedCount == -1 ? 0 : usedCount) + "");
        countString.setSpan(new ForegroundColorSpan(0xFFCE9CE5), 0, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countString.setSpan(new AbsoluteSizeSpan((int)(tipTextView.getTextSize() + ResUtils.dpToPx(2))), 0,
            countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The result reads header_1, limit, header_2, the styled used count, then header_3. For
        // example, with limit 20 and used 3: header_1 + "20" + header_2 + "3" + header_3.
        stringBuilder.append(ResUtils.getString(R.string.multi_record_tip_header_1) + limitCount
            + ResUtils.getString(R.string.multi_record_tip_header_2));
        stringBuilder.append(countString);
        stringBuilder.append(ResUtils.getString(R.string.multi_record_tip_header_3));
        tipTextView.setText(stringBuilder);
    }
}
