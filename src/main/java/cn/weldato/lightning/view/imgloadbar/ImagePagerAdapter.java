/*
 * Feeds a ViewPager with one ImageView for each entry of the ImgProgressBarView's images list,
 * loading each one through a BitmapUtils made for this adapter. Pages are created and removed as
 * the pager asks, and a tap on a page passes its bitmap to showFullImage once one is displayed.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.weldato.lightning.utils.StringUtils;

import com.lidroid.xutils.BitmapUtils;

/** One page a receipt image in the preview; a tap on a loaded page shows it full size. */
class ImagePagerAdapter extends PagerAdapter {

    private final ImgProgressBarView view;
    private final PopupWindow popup;
    private final BitmapUtils bitmapUtils;

    ImagePagerAdapter(ImgProgressBarView view, PopupWindow popup) {
        this.view = view;
        this.popup = popup;
        this.bitmapUtils = new BitmapUtils(view.getContext());
    }

    @Override
    public int getCount() {
        // A null images list gives an empty pager instead of an error.
        return view.images == null ? 0 : view.images.size();
    }

    @Override
    public boolean isViewFromObject(View page, Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return page == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is loaded by its image_path, which StringUtils.getImageUrl turns into the URL
        // passed to display.
        bitmapUtils.display(page, StringUtils.getImageUrl(view.images.get(position).image_path));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = page.getDrawable();
                // A tap does nothing while the ImageView holds no BitmapDrawable, for example
                // before anything is displayed.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    view.showFullImage(bitmap);
                }
            }
        });
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so pages the pager lets go of leave the
        // container.
        container.removeView((View) object);
    }
}
