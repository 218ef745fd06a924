/*
 * Links the SideBar to the demo list. The first character of the reported letter goes to the
 * adapter's getPositionForSection, and the list jumps there with setSelection unless the result is
 * -1, meaning no row has that letter.
 */
package cn.weldato.lightning.view.sortlistview;

/** Scrolls the demo list to the first row of the letter touched on the side bar, if a row has it. */
class LetterChangeListener implements SideBar.OnTouchingLetterChangedListener {
    private final MainActivity activity;

    LetterChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.countryListView.setSelection(position);
        }
    }
}
