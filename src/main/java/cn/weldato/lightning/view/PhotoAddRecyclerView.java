/*
 * Keeps an ordered list of photo strings, either file paths or URI strings, and shows them in a
 * four-column grid followed by an add cell. The add cell opens an options dialog whose choices
 * call the host activity's camera or gallery intent, or the linked invoice list's scan. The
 * activity later reports results through onPhotoUriFound or addPhotos, which append to the list
 * and refresh the grid. setup must run first: without an activity the add cell does nothing and a
 * reported photo counts as missing.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A grid of the photos a screen attaches, with an add cell: it takes a photo, picks images from the
 * gallery (up to nine in all) or, when linked to an invoice list, scans a VAT invoice into it. Each
 * photo has a remove mark. The screen (a {@link CameraIntentHelperActivity}) hands the camera's
 * and gallery's answers on through onPhotoUriFound / addPhotos.
 */
public class PhotoAddRecyclerView extends RecyclerView {

    /**
     * Limits the grid: at nine photos the add cell disappears, and the gallery is asked for no
     * more than the slots left.
     */
    private static final int MAX_PHOTOS = 9;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * The only list behind the grid; getImgs returns this same instance, so a caller's changes
     * show on the next notify.
     */
    private final List<String> imgs = new ArrayList<String>();
    private InvoiceScanListRecyclerView invoiceList;
    /**
     * Either -1 here or a null invoiceList leaves the scan option out of the dialog.
     */
    private int scanCategory = -1;
    private CameraIntentHelperActivity activity;
    private NewProgressView progressView;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public PhotoAddRecyclerView(Context context) {
        this(context, null);
    }

    public PhotoAddRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    /**
     * @param invoiceList  the invoice list a scan adds to, or null for no scan option
     * @param scanCategory the scan's invoice category, -1 for no scan option
     * @param activity     the screen that starts the camera and gallery
     * @param progressView where messages show
     */
    public void setup(InvoiceScanListRecyclerView invoiceList, int scanCategory, CameraIntentHelperActivity activity,
                      NewProgressView progressView) {
        this.invoiceList = invoiceList;
        this.scanCategory = scanCategory;
        this.activity = activity;
        this.progressView = progressView;
    }

    /** The photos, as paths or content addresses; the screen sends them as its attachments. */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Replaces all photos; null leaves the grid empty.
     */
    public void setImgs(List<String> photos) {
        imgs.clear();
        addPhotos(photos);
    }

    /**
     * Appends in the given order without checking the nine-photo limit; null only refreshes the
     * grid.
     */
    public void addPhotos(List<String> photos) {
        if (photos != null) {
            imgs.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    /** The screen's photo (CameraIntentHelperActivity.getPhotoUri) is added. */
    public void onPhotoUriFound(boolean fromCamera) {
        // Without a linked activity or a URI there is nothing to add, so the no-photo message is
        // shown instead.
        Uri uri = activity == null ? null : activity.getPhotoUri();
        if (uri == null) {
            onPhotoUriNotFound();
            return;
        }
        // A file URI is stored as its bare path and anything else, such as a content URI, as its
        // full string; onBindViewHolder tells them apart again by the "://" in the string.
        imgs.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        adapter.notifyDataSetChanged();
    }

    public void onUriFound(boolean fromCamera) {
        onPhotoUriFound(fromCamera);
    }

    public void onPhotoUriNotFound() {
        if (progressView != null) {
            progressView.showMessage(ResUtils.getString(R.string.views2_no_photo));
        }
    }

    public void onUriNotFound() {
        onPhotoUriNotFound();
    }

    /**
     * Does nothing until setup has supplied an activity. The LinkedHashMap keeps the options in
     * insertion order: photograph, album, then the optional scan.
     */
    final void showAddOptions() {
        if (activity == null) {
            return;
        }
        LinkedHashMap<String, OnClickListener> options = new LinkedHashMap<String, OnClickListener>();
        options.put(ResUtils.getString(R.string.photograph), new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startCameraIntent(true, false, null);
            }
        });
        options.put(ResUtils.getString(R.string.choose_from_album), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the gallery for the remaining slots, at least one: with 3 photos it allows
                // 6.
                activity.startCameraIntent(false, false, null, Math.max(1, MAX_PHOTOS - imgs.size()));
            }
        });
        if (invoiceList != null && scanCategory != -1) {
            options.put(ResUtils.getString(R.string.scan_and_record), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    invoiceList.startScan(scanCategory);
                }
            });
        }
        DialogUtils.showOptionsDialog(options, activity);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public int getItemCount() {
            // The add cell stays while fewer than nine photos are attached.
            return imgs.size() + (imgs.size() < MAX_PHOTOS ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Photos fill positions 0 to size-1; the single position after them, when present, is
            // the add cell.
            return position < imgs.size() ? TYPE_PHOTO : TYPE_ADD;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(parent.getContext(), viewType);
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            // Only the add cell has no delete view, so this skips it; its click is set when its
            // holder is built, so it needs no binding.
            if (holder.deleteView == null) {
                return;
            }
            String photo = imgs.get(position);
            Uri uri = photo.contains("://") ? Uri.parse(photo) : Uri.fromFile(new File(photo));
            // Loads asynchronously, with a loading image meanwhile and an error image on failure,
            // cropped to fill the square cell.
            StringUtils.getPicasso(getContext()).load(uri)
                    .placeholder(R.drawable.icon_image_loading)
                    .error(R.drawable.icon_image_load_error)
                    .fit().centerCrop()
                    .into(holder.imageView);
            holder.deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, because earlier
                    // removals shift the rows; a holder that is leaving reports -1, which the
                    // bounds check skips.
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < imgs.size()) {
                        imgs.remove(index);
                        // A full refresh also brings the add cell back once the count drops below
                        // nine.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Builds each cell in code: a 72dp square with 4dp margins that holds either the add mark or a
     * photo with its remove mark.
     */
    private class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView deleteView;

        PhotoHolder(Context context, int viewType) {
            super(new FrameLayout(context));
            FrameLayout cell = (FrameLayout) itemView;
            int size = ResUtils.dp2px(72);
            int margin = ResUtils.dp2px(4);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            if (viewType == TYPE_ADD) {
                TextView add = new TextView(context);
                add.setText("+");
                add.setTextSize(28);
                add.setGravity(Gravity.CENTER);
                add.setTextColor(ResUtils.getColor(R.color.views2_text_light));
                add.setBackgroundResource(R.drawable.views2_photo_add_bg);
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddOptions();
                    }
                });
                // Null views mark an add cell, and onBindViewHolder relies on this to skip it.
                imageView = null;
                deleteView = null;
            } else {
                imageView = new ImageView(context);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                deleteView = new TextView(context);
                deleteView.setText("×");
                deleteView.setGravity(Gravity.CENTER);
                deleteView.setTextColor(0xFFFFFFFF);
                deleteView.setBackgroundResource(R.drawable.views2_photo_delete_bg);
                int mark = ResUtils.dp2px(20);
                // The 20dp remove mark sits on the photo's top-right corner and is added after the
                // image, so it draws above it.
                cell.addView(deleteView, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
            }
        }
    }
}
