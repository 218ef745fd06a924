/*
 * Binds a tab-and-pager layout to an InvoicePagerViewModel. The view model supplies the
 * ViewPager's adapter and page-change listener, and the TabLayout and ViewPager are public fields
 * for outside code. No view-model field is observed, so values are pulled only when setViewModel
 * or invalidateAll sets a dirty bit and executeBindings runs.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.fragment.invoice.InvoicePagerViewModel;

public class TabPagerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Registering tab_layout by id puts it at index 2 without needing a binding tag, which is
        // why the constructor does not clear its tag, unlike the tagged root (0) and viewPager
        // (1).
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    /**
     * Bit 0x1 means the view model was replaced and 0x2 means full invalidation; the -1 start
     * value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private InvoicePagerViewModel mViewModel;

    public TabPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed-field slots, so nothing ever reaches onFieldChange with a change
        // to act on.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 42 sets the view model; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (42 == variableId) {
            setViewModel((InvoicePagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InvoicePagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that variable 42 changed, and then a pass is
        // scheduled.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v4.app.FragmentStatePagerAdapter viewModelPagerAdapter = null;
        android.support.v4.view.ViewPager.OnPageChangeListener viewModelPageChangeListener = null;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.invoice.InvoicePagerViewModel viewModel = mViewModel;

        // 0x3 is either bit. With no model, both locals stay null and are passed on as null below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.getPagerAdapter();
                    // read viewModel.pageChangeListener
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls run on every pass that has a dirty bit, so each setViewModel or
            // invalidateAll hands the pager its listener and adapter again.
            this.viewPager.addOnPageChangeListener(viewModelPageChangeListener);
            this.viewPager.setAdapter(viewModelPagerAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is no slot to handle and every change is ignored.
        return false;
    }
}
