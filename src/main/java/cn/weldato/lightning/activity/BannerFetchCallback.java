/*
 * Picasso callback for the banner download. On success it makes the image view visible and loads
 * the same request into it. On error it hides the view, so an empty banner slot is never left on
 * screen.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/** The add-on banner is fetched first; once it is there it is shown, if it can't be had it stays hidden. */
class BannerFetchCallback implements Callback {
    private final ExtraActivity activity;
    private final RequestCreator bannerRequest;

    BannerFetchCallback(ExtraActivity activity, RequestCreator bannerRequest) {
        this.activity = activity;
        this.bannerRequest = bannerRequest;
    }

    @Override
    public void onSuccess() {
        activity.bannerImage.setVisibility(View.VISIBLE);
        bannerRequest.into(activity.bannerImage);
    }

    @Override
    public void onError() {
        activity.bannerImage.setVisibility(View.GONE);
    }
}
