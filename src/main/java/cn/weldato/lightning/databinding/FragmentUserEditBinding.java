/*
 * Sets the view pager's adapter from a UserEditVM each time a new model is set or the binding is
 * invalidated. The model arrives through setViewModel or through setVariable with id 19.
 * executeBindings reads the model's adapter once, without observing it, and hands it to the pager.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_user_edit to UserEditVM: the pager shows the model's pages (viewModel.adapter);
 * the tabs are found by id.
 */
public class FragmentUserEditBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab layout has an id but no binding tag, so it is placed at slot 2 by id; the two
        // tagged views take slots 0 and 1.
        sViewsWithIds.put(cn.weldato.lightning.R.id.tab_layout, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final cn.weldato.lightning.component.view.WrapContentHeightViewPager viewPager;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM mViewModel;
    private long mDirtyFlags = -1;

    public FragmentUserEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view is found by id, so unlike the tagged views its tag is left as it is.
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.viewPager = (cn.weldato.lightning.component.view.WrapContentHeightViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; together with the view-model bit 0x1 it makes up
            // the 0x3 mask that executeBindings tests.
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
        // Any other id is refused with false, so the caller can tell that the variable was not
        // set.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 19 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM viewModel = mViewModel;
        android.support.v4.view.PagerAdapter viewModelAdapter = null;

        // Example: setViewModel(null) sets bit 0x1, the adapter stays null, and the pager is given
        // a null adapter, which clears its pages.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.viewPager.setAdapter(viewModelAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
