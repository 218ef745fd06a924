/*
 * Binds a tabbed pager screen, with an included toolbar and a clickable image, to a
 * FragmentStackViewModel. Setting the view model or a full invalidation marks mDirtyFlags.
 * executeBindings then reads the current page, page model, page-change listener and pager adapter
 * from the view model once, and applies them to the toolbar and the ViewPager. None of these
 * values is observed, so later changes to them show only after another setViewModel or
 * invalidateAll. Image clicks reach _internalCallbackOnClick, which calls onImageClick.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.weldato.lightning.R;

public class FragmentRAndEBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the RelativeLayout at index 1 includes the toolbar layout, whose
        // binding is placed at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The tab layout is found by id at index 5 and is exposed without any binding applied to
        // it.
        sViewsWithIds.put(R.id.tab_layout, 5);
    }
    // views
    @Nullable
    public final cn.weldato.lightning.databinding.ToolbarStubsBinding mToolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.RelativeLayout mRelativeLayout;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final ImageView mImageView;
    @NonNull
    public final ViewPager mViewPager;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel mViewModel;
    // Callback impls
    @Nullable
    private final View.OnClickListener mClickCallback;
    // internal observable helpers
    private long mDirtyFlags = -1;

    public FragmentRAndEBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The toolbar binding is set up as a child so that invalidation and executeBindingsOn
        // reach it.
        this.mToolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[4];
        setContainedBinding(this.mToolbarBinding);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.mRelativeLayout.setTag(null);
        this.mTabLayout = (TabLayout) bindings[5];
        this.mImageView = (android.widget.ImageView) bindings[2];
        this.mImageView.setTag(null);
        this.mViewPager = (android.support.v4.view.ViewPager) bindings[3];
        this.mViewPager.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass runs with 0x4 set, which applies both the 0x6 and the 0x4 branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidation bit: it passes mask 0x6, which binds the pager and
            // toolbar, and mask 0x4, which wires the click listener.
            mDirtyFlags = 0x4L;
        }
        mToolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding reports pending work while either it or its toolbar child has unapplied
        // changes.
        if (mToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted; any other id returns false.
        if (29 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes mask 0x6 but not 0x4, so a new view model rebinds the pager and
            // toolbar but leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded only to the toolbar binding.
        mToolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarBindingChanged((cn.weldato.lightning.databinding.ToolbarStubsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarBindingChanged(cn.weldato.lightning.databinding.ToolbarStubsBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentPage = 0;
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelPageModel = null;
        android.support.v4.app.FragmentStatePagerAdapter viewModelPagerAdapter = null;
        android.support.v4.view.ViewPager.OnPageChangeListener viewModelPageChangeListener = null;
        cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {


                // With a null view model the page stays 0 and the page model, listener and adapter
                // stay null, and these defaults are still applied below.
                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.getCurrentPage();
                    // read viewModel.pageModel
                    viewModelPageModel = viewModel.getPageModel();
                    // read viewModel.pageChangeListener
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.getPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mToolbarBinding.setViewModel(viewModelPageModel);
            // The listener is added before setCurrentItem, so it is already attached when that
            // call reports a page change.
            this.mViewPager.addOnPageChangeListener(viewModelPageChangeListener);
            this.mViewPager.setAdapter(viewModelPagerAdapter);
            // setCurrentItem comes after setAdapter because a ViewPager without an adapter ignores
            // the requested item.
            this.mViewPager.setCurrentItem(viewModelCurrentPage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener has no view model dependency, so it is attached only on full
            // invalidation; clicks with no view model do nothing.
            this.mImageView.setOnClickListener(mClickCallback);
        }
        // Runs the toolbar's pending bindings in the same pass, so the page model just set is
        // shown.
        executeBindingsOn(mToolbarBinding);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel viewModel = mViewModel;



        // sourceId is not checked; this binding creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onImageClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
