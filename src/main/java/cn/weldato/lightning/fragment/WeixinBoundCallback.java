/*
 * Built with the application context from ResUtils rather than the fragment's context, it sets the
 * drawer's tvWeixinBound text from the bound flag in the response.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.WxAlreadyBoundUser;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.ResUtils;

/** Whether a WeChat account is bound to the user: the drawer's WeChat row says so. */
class WeixinBoundCallback extends AsyncHttpResponseHandler<WxAlreadyBoundUser> {
    private final SlidingMenuFragment fragment;

    WeixinBoundCallback(SlidingMenuFragment fragment) {
        super(ResUtils.getContext(), WxAlreadyBoundUser.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WxAlreadyBoundUser entity, int errorCode, String message) {
        // On an error code or missing data the row keeps its current text.
        if (errorCode == 0 && entity.data != null) {
            fragment.tvWeixinBound.setText(entity.data.bound ? R.string.wechat_bound : R.string.wechat_unbound);
        }
    }

    /**
     * Failures and HTTP errors are ignored, so the row's text stays unchanged.
     */
    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onError(int statusCode, String content) {
    }
}
