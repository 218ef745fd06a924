/*
 * Abstract pager base that treats each page object as its own view and keeps a page once created,
 * because destroyItem here removes nothing from the container.
 */
package cn.weldato.lightning.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyFragmentPagerAdapter extends PagerAdapter{
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
