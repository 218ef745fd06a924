/*
 * Shows a swipeable guide of two pages, each pairing a background image with a text image taken
 * from the same index of two parallel arrays. Once the host activity exists, the fragment wires
 * the ViewPager to an adapter that inflates one view per page. It also wires a listener that,
 * while the user drags toward the last page, slides the dot indicator out to the left and the
 * quick-experience button in from the right. The button becomes clickable only on the last page,
 * and the dot for the selected page is swapped to a different drawable.
 */
package cn.weldato.lightning.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.utils.ResUtils;

public class SplashFragment extends BaseFragment {
    private View rootView;//整个fragment的view
    private ViewPager viewPager;
    private View quickExperienceButton;//立即体验按钮
    private LinearLayout donateLayout;
    private Activity activity;

    /**
     * Indexed together with pageTextIds by page position; getCount reads only this array, so both
     * arrays must keep the same length or instantiateItem will read past the end of pageTextIds.
     */
    private int[] pageImageIds = new int[]{
            R.drawable.yindao1_tupian,
            R.drawable.yindao2_tupian,
    };
    private int[] pageTextIds = new int[]{
            R.drawable.yindao1_text,
            R.drawable.yindao2_text,
    };

    @Override
    public String getPageName() {
        return "Splash引导页面";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied here
        // and the container decides its size.
        rootView = inflater.inflate(R.layout.fragment_splash, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // initViewPager looks its views up through the activity rather than rootView, so they must
        // be reachable from the activity's view hierarchy at this point.
        initViewPager();
        bindDonateLayout();
    }

    private void bindDonateLayout() {
        donateLayout = (LinearLayout) rootView.findViewById(R.id.ll_splash_donate);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        viewPager = (ViewPager) activity.findViewById(R.id.vp_splash);
        viewPager.setAdapter(new GuidePagerAdapter());
        quickExperienceButton = activity.findViewById(R.id.but_splash_quickly_experience);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * 引导界面viewPagerAdapter
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the inflated view itself as the page key, which is why isViewFromObject
            // compares by identity and destroyItem can cast the key back to a View.
            View view = View.inflate(ResUtils.getContext(), R.layout.view_splash, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_splash);
            imageView.setImageResource(pageImageIds[position]);
            ImageView textView = (ImageView) view.findViewById(R.id.iv_text);
            textView.setImageResource(pageTextIds[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 引导界面pagerChangeListener
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // With the two pages listed, lastIndex is 1 and preIndex is 0; the final branch
            // handles positions before preIndex, which exist only with three or more pages.
            int lastIndex = pageImageIds.length - 1;
            int preIndex = lastIndex - 1;
            // position is the page at the left edge, and positionOffset runs from 0 to 1 while
            // dragging toward the next page; at offset 0.5 the dots move left by half of (right +
            // width), and the button sits halfway between the root's right edge and its own place,
            // reaching that place at offset 1.
            if (position == preIndex) {
                try {
                    quickExperienceButton.setVisibility(View.VISIBLE);
                    // Visible but not yet clickable while it slides in, so a tap mid-swipe does
                    // nothing.
                    quickExperienceButton.setClickable(false);

                    donateLayout.setVisibility(View.VISIBLE);
                    com.nineoldandroids.view.ViewHelper.setTranslationX(donateLayout, -(donateLayout.getRight() + donateLayout.getWidth()) * positionOffset);
                    com.nineoldandroids.view.ViewHelper.setTranslationX(quickExperienceButton, (rootView.getRight() - quickExperienceButton.getLeft()) * (1 - positionOffset));
                } catch (Exception e) {
                    //防止动画出现异常
                }
            } else if (position == lastIndex) {
                // On the last page the button becomes usable, and the dots are hidden but still
                // take up layout space.
                quickExperienceButton.setClickable(true);
                donateLayout.setVisibility(View.INVISIBLE);
                quickExperienceButton.setVisibility(View.VISIBLE);
            } else {
                donateLayout.setVisibility(View.VISIBLE);
                quickExperienceButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Assumes donateLayout holds one ImageView per page in page order; a child of any
            // other type would make this cast throw ClassCastException.
            for (int i = 0; i < donateLayout.getChildCount(); i++) {
                if (i == position) {
                    ((ImageView) donateLayout.getChildAt(i)).setImageResource(R.drawable.guide_lightning);
                } else {
                    ((ImageView) donateLayout.getChildAt(i)).setImageResource(R.drawable.shape_donate_yellow);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
