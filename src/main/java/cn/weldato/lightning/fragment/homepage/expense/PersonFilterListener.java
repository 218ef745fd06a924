/*
 * Gives the filters a fixed type, 2, whatever the person fragment is showing.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import cn.weldato.lightning.view.filter.FilterChangeListener;

/** The person page's filters load their options as the user's own (view 2). */
public class PersonFilterListener implements FilterChangeListener {
    private final PersonFragment fragment;

    public PersonFilterListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getType() {
        return 2;
    }
}
