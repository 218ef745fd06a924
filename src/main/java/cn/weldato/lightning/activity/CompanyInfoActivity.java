/*
 * Presents two swipeable pages under the shared title bar. initNext inflates a pager layout into
 * the base activity's content frame. It gives the ViewPager an adapter that builds one fragment
 * per page through this activity's support FragmentManager, then binds the triangle indicator view
 * to that pager. The adapter supplies a fixed count of 2 and a title for each page.
 */
package cn.weldato.lightning.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.fragment.BoundCompanyFragment;
import cn.weldato.lightning.fragment.CreateCompanyFragment;
import cn.weldato.lightning.view.MyTriangleIndicatorView;

/**
 * 添加企业
 *
 */

public class CompanyInfoActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    @Override
    public void initNext() {
        title_view.setLeftTopText("上一步");// 显示文字
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        View view = View.inflate(this, R.layout.activity_company_info_pager, null);
        fl_content.addView(view);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_company_info);
        MyTriangleIndicatorView mytriangleindicatorview = (MyTriangleIndicatorView) view.findViewById(R.id.psts_company_info);
        // The adapter is attached before setViewPager, so the indicator is handed a pager that
        // already has its pages.
        CompanyInfoPagerAdapter statisticsPagerAdapter = new CompanyInfoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(statisticsPagerAdapter);
        mytriangleindicatorview.setViewPager(viewPager);
    }

    @Override
    public String titleText() {
        return "企业信息";
    }

    private class CompanyInfoPagerAdapter extends FragmentPagerAdapter {

        public CompanyInfoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        @SuppressLint("ValidFragment")
        public Fragment getItem(int position) {
            // Position 0 yields the create page. Every other position yields the bind page, and
            // with a count of 2 that can only be position 1.
            if (position == 0) {
                return new CreateCompanyFragment();
            }
            return new BoundCompanyFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 and 1 fall through the switch and get an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "创建企业";
                    break;
                case 1:
                    title = "绑定企业";
                    break;
            }
            return title;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
