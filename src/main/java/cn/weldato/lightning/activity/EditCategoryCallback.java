/*
 * Adds nothing to AddCategoryCallback: it passes the same three arguments through, so an edit's
 * answer gets exactly the handling an add's does.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** Answer of changing a category; handled as a new one is. */
class EditCategoryCallback extends AddCategoryCallback {

    EditCategoryCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(activity, progressView, type);
    }
}
