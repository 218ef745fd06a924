/*
 * Fills the project filter activity's list with the projects from the server, replacing any
 * earlier entries.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.ProjectList;

/**
 * The company's projects: the list shows them, ticking those already chosen.
 */
class RegisterCallback extends InstantResponseHandler<ProjectList> {
    private final FilterProjectActivity_deprecated activity;

    RegisterCallback(FilterProjectActivity_deprecated activity, Context context) {
        super(context, ProjectList.class);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(ProjectList entity) {
        // The list is cleared first so a reload never doubles the projects, and the adapter is
        // notified only once the new data is in.
        activity.projects.clear();
        activity.projects.addAll(entity.data);
        activity.adapter.notifyDataSetChanged();
    }
}
