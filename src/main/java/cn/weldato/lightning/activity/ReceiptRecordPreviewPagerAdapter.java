/*
 * Feeds the full-size photo preview pager straight from the activity's images list. Each page is a
 * new ImageView, filled by bitmapUtils for uploaded photos or by a local decode for photos on the
 * device. A tap on any page dismisses the popup.
 */
package cn.weldato.lightning.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The receipt's photos, full size, one a page; a tap closes the preview.
 */
class ReceiptRecordPreviewPagerAdapter extends PagerAdapter {
    private final ReceiptRecordActivity activity;
    private final PopupWindow window;

    ReceiptRecordPreviewPagerAdapter(ReceiptRecordActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so removals made by the delete listeners appear after
        // notifyDataSetChanged.
        return activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, which instantiateItem returns and
        // destroyItem removes.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ReceiptRecordActivity.ReceiptImage image = activity.images.get(position);
        // Uploaded photos are loaded by bitmapUtils from their path. Other photos show a loading
        // icon first and are decoded from the device, and the callback then replaces the icon with
        // the bitmap or an error icon.
        if (image.uploaded) {
            activity.bitmapUtils.display(imageView, image.imagePath);
        } else {
            imageView.setImageResource(R.drawable.icon_image_loading);
            StringUtils.loadLocalImage(image.imagePath, 2000, new StringUtils.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.icon_image_load_error);
                    }
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt after a photo is removed. */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone on
        // notifyDataSetChanged. After a removal each page is recreated for its new index, so none
        // keeps showing a removed photo.
        return POSITION_NONE;
    }
}
