/*
 * Caches one page per position in a SparseArray, so repeated calls return the same fragment
 * instance.
 */
package cn.weldato.lightning.factory;

import android.util.SparseArray;

import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.fragment.CheckBoundApplyFragment;
import cn.weldato.lightning.fragment.CheckReportFragment;

/** The approvals tab's pages (0 reports to approve, 1 requests to join), each made once and kept. */
public class PageFactory {
    private final SparseArray<BaseFragment> pages = new SparseArray<BaseFragment>();

    public BaseFragment getFragment(int position) {
        BaseFragment page = pages.get(position);
        if (page == null) {
            // Any position but 0 gets a CheckBoundApplyFragment, each cached apart, so positions 1
            // and 5 would give two instances.
            page = position == 0 ? new CheckReportFragment() : new CheckBoundApplyFragment();
            pages.put(position, page);
        }
        return page;
    }
}
