/*
 * Fills the subject screen from the server's answer. Each subject is filed into the activity's
 * section map under a localized title, enabled or disabled, and then the adapter is told to
 * redraw. When the company has no subjects, a message is shown over the now-empty list.
 */
package cn.weldato.lightning.activity;

import java.util.ArrayList;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.SubjectList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/** The company's categories, the enabled ones first, each group under its own title. */
class SubjectListCallback extends InstantResponseHandler<SubjectList> {
    private final SubjectActivity activity;

    SubjectListCallback(SubjectActivity activity, NewProgressView progressView, Class<SubjectList> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(SubjectList entity) {
        // The adapter holds this map, so it is refilled rather than replaced.
        activity.sections.clear();
        // The section keys are the localized titles themselves, so each key also serves as the
        // header text.
        String enabled = ResUtils.getString(R.string.already_enable);
        String disabled = ResUtils.getString(R.string.already_disable);
        for (SubjectList.Subject subject : entity.data) {
            // Any value other than "1", null included, files the subject under the disabled title.
            String section = "1".equals(subject.enabled) ? enabled : disabled;
            // A group's list is created on its first subject, so a title with no subjects never
            // gets an entry in the map.
            if (!activity.sections.containsKey(section)) {
                activity.sections.put(section, new ArrayList<SubjectList.Subject>());
            }
            activity.sections.get(section).add(subject);
        }
        activity.adapter.notifyDataSetChanged();
        // The message comes after the adapter refresh, so the cleared list is already drawn
        // beneath it.
        if (entity.data.isEmpty()) {
            showMessage(ResUtils.getString(R.string.current_company_hasno_subject));
        }
    }
}
