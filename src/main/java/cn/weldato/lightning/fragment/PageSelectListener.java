/*
 * Follows the approvals tab's pager, enabling the home page's sliding menu only on page 0.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.navigation.FragmentHelper;
import cn.weldato.lightning.view.MyTriangleIndicatorView;

/** On the approvals tab's first page a drag anywhere opens the drawer, on the other only one from its edge. */
class PageSelectListener implements MyTriangleIndicatorView.OnPageSelectedListener {
    private final CheckFragment fragment;

    PageSelectListener(CheckFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The home page is found by tag in the same fragment manager and cast; position 1 passes false
     * and disables the menu.
     */
    @Override
    public void onPageSelectedListener(int position) {
        ((HomePageFragment) fragment.getFragmentManager().findFragmentByTag(FragmentHelper.TAG_HOME_PAGE))
                .setSlidingMenuEnabled(position == 0);
    }
}
