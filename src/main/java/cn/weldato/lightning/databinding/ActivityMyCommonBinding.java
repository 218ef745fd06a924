/*
 * Binds a drawer layout holding a toolbar include, a user image and a view pager to a MyCommonVM.
 * Three observables can mark it dirty, each with its own bit: the contained toolbar binding, the
 * view model's clutter value and its drawer lock mode. Further bits stand for a new view model and
 * for a full invalidate. executeBindings turns those bits into reads from the view model and
 * writes to the drawer, pager, toolbar and user image, then runs the toolbar binding's own pending
 * work. A click on the user image reaches the view model's onUserClick when a view model is set.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.ClutterAdapter;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;

public class ActivityMyCommonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.FrameLayout drawerContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    @Nullable
    public final cn.weldato.lightning.databinding.ToolbarStubsBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView userImage;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.activity.MyCommonVM mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mUserCallback1;

    static {
        // Nine slots; slot 4 is the toolbar include placed under view 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {cn.weldato.lightning.R.layout.toolbar});
        // These four views carry ids but no bound expression and are mapped to slots 5 to 8 by id,
        // which makes contentFrame, topBar, tabLayout and drawerContainer reachable as public
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.rl_top, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.fl_drawer, 8);
    }

    public ActivityMyCommonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three watchable fields, matching local ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // A binding component is required, because executeBindings asks mBindingComponent for the
        // ClutterAdapter.
        ensureBindingComponentIsNotNull(ClutterAdapter.class);
        // Views found only by id keep their tags; only bound views below have their tag cleared.
        this.contentFrame = (android.widget.FrameLayout) bindings[5];
        this.drawerContainer = (android.widget.FrameLayout) bindings[8];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.toolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[4];
        setContainedBinding(this.toolbarBinding);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.topBar = (RelativeLayout) bindings[6];
        this.tabLayout = (TabLayout) bindings[7];
        this.userImage = (android.widget.ImageView) bindings[2];
        this.userImage.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mUserCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 0x10 alone. That bit lies inside every mask executeBindings tests (0x18, 0x1a, 0x1c
     * and 0x10), so a full invalidate re-reads every view-model value and re-attaches the click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles only variable id 21, as the view model; any other id returns false without changing
     * state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.activity.MyCommonVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 lies inside masks 0x18, 0x1a and 0x1c, so every value taken from the view model is
     * read again on the next pass.
     */
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.activity.MyCommonVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Only the toolbar child receives the lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids map to the toolbar binding (0), clutter (1) and drawerLockMode (2); each handler
     * sets its own dirty bit only for fieldId 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((cn.weldato.lightning.databinding.ToolbarStubsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelClutter((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDrawerLockMode((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is not inside any mask executeBindings tests, so a toolbar change marks this binding
     * as pending but causes no work of its own here.
     */
    private boolean onChangeToolbarBinding(cn.weldato.lightning.databinding.ToolbarStubsBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only under 0x1a, so a clutter change re-reads clutter and calls the clutter
     * adapter without touching the pager or the drawer lock.
     */
    private boolean onChangeViewModelClutter(ObservableInt ViewModelClutter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls only under 0x1c, so only the drawer lock mode is refreshed.
     */
    private boolean onChangeViewModelDrawerLockMode(ObservableInt ViewModelDrawerLockMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: after setViewModel the flags are 0x8. That matches 0x18, 0x1a and 0x1c but
     * not 0x10, so the adapter, listeners, title, page, clutter and lock mode are all applied,
     * while the user-image listener is left as it was. A null view model leaves clutter and lock
     * mode at 0 and the adapter and listeners null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentPagerAdapter viewModelCommonAdapter = null;
        ObservableInt viewModelClutter = null;
        TitleBarVM viewModelTitle = null;
        ObservableInt viewModelDrawerLockMode = null;
        int viewModelDrawerLockModeInt = 0;
        ViewPager.OnPageChangeListener viewModelChangeListener = null;
        DrawerLayout.DrawerListener viewModelDrawerListener = null;
        int viewModelCurrentPager = 0;
        cn.weldato.lightning.viewmodel.activity.MyCommonVM viewModel = mViewModel;
        int viewModelClutterInt = 0;

        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commonAdapter
                        viewModelCommonAdapter = viewModel.getCommonAdapter();
                        // read viewModel.drawerListener
                        viewModelDrawerListener = viewModel.getDrawerListener();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.changeListener
                        viewModelChangeListener = viewModel.getChangeListener();
                        // read viewModel.currentPager
                        viewModelCurrentPager = viewModel.getCurrentPager();
                    }
            }


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clutter
                        viewModelClutter = viewModel.getClutter();
                    }
                    // Registers local field 1 on the current clutter observable; a null value
                    // leaves nothing watched for that field.
                    updateRegistration(1, viewModelClutter);


                    if (viewModelClutter != null) {
                        // read viewModel.clutter.get()
                        viewModelClutterInt = viewModelClutter.get();
                    }
            }


            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawerLockMode
                        viewModelDrawerLockMode = viewModel.getDrawerLockMode();
                    }
                    // Registers local field 2 on the current drawerLockMode observable; a null
                    // value leaves nothing watched for that field.
                    updateRegistration(2, viewModelDrawerLockMode);


                    if (viewModelDrawerLockMode != null) {
                        // read viewModel.drawerLockMode.get()
                        viewModelDrawerLockModeInt = viewModelDrawerLockMode.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter is set before the current item, so the page index refers to the new
            // adapter's pages.
            this.drawerLayout.addDrawerListener(viewModelDrawerListener);
            this.toolbarBinding.setViewModel(viewModelTitle);
            this.viewPager.addOnPageChangeListener(viewModelChangeListener);
            this.viewPager.setAdapter(viewModelCommonAdapter);
            this.viewPager.setCurrentItem(viewModelCurrentPager);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the ClutterAdapter the constructor required the binding component to supply.
            mBindingComponent.getClutterAdapter().setClutter(this.drawerLayout, viewModelClutterInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.drawerLayout.setDrawerLockMode(viewModelDrawerLockModeInt);
        }
        // Bit 0x10 comes only from invalidateAll, so the click listener is attached on the first
        // bind and after a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.userImage.setOnClickListener(mUserCallback1);
        }
        executeBindingsOn(toolbarBinding);
    }

    /**
     * With a single click source the source id is not examined; the view model is read once into a
     * local, and onUserClick runs only if it is non-null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.weldato.lightning.viewmodel.activity.MyCommonVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onUserClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): viewModel.clutter
        flag 2 (0x3L): viewModel.drawerLockMode
        flag 3 (0x4L): viewModel
        flag 4 (0x5L): null
    flag mapping end*/
}
