/*
 * Once the server accepts the change, calls PersonalFragment.loadTodoList; the progress view
 * passed in goes to the base handler, and nothing here runs on failure.
 */
package cn.weldato.lightning.fragment.homepage;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to changing whether recognised receipts wait for confirmation: the batch-capture counts
 * are read again, as they may have changed with it.
 */
class RecogConfirmCallback extends InstantResponseHandler<Response> {
    private final PersonalFragment fragment;

    RecogConfirmCallback(PersonalFragment fragment, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        fragment.loadTodoList();
    }
}
