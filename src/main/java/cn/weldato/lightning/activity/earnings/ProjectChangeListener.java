/*
 * Handles a choice in the project picker dialog by writing the chosen project's name into the
 * screen.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The project picked for the income: its name is what the income is saved with.
 */
final class ProjectChangeListener implements SearchableListDialog.ItemPickedListener<PersonalRecordProjectList.Project> {
    private final transient EarningBaseActivity activity;

    ProjectChangeListener(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(PersonalRecordProjectList.Project item, int position) {
        // The saved value and the visible text are set together, so the screen shows what will be
        // saved.
        activity.projectName = item.getName();
        activity.projectText.setText(item.getName());
    }
}
