/*
 * Binds a toolbar container to a TitleBarVM. The root frame gets the view model's background and
 * top padding. Five ViewStubCompat slots are each driven by one observable ActionBinder through
 * the stub and image-metrics adapters of the binding component. Each observable field, and each
 * binder's imagePadding and imageHeight, is watched in its own slot 0 to 15, and a change there
 * sets bit 1<<slot in mDirtyFlags. Bit 0x10000 marks a new view model and 0x20000 a full
 * invalidation. executeBindings calls bindActionStub only when a binder is replaced, and reapplies
 * image metrics when the binder or either nested value changes.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.viewmodel.common.ActionBinder;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;

public class ToolbarStubsBinding extends ViewDataBinding {
    
    /**
     * Only the toolbar is found by id. The frame and the five stubs are found by binding tags,
     * which is why only their tags are cleared in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Index 6 places the toolbar after the six tagged views at indices 0 to 5 of the bindings
        // array.
        sViewIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewStubCompat stubOne;
    @NonNull
    public final ViewStubCompat stubTwo;
    @NonNull
    public final ViewStubCompat stubThree;
    @NonNull
    public final ViewStubCompat stubFive;
    @NonNull
    public final ViewStubCompat stubFour;
    // variables
    @Nullable
    private TitleBarVM viewModel;

    public ToolbarStubsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of observable slots, one per onField handler. 7 sizes the bindings
        // array for the frame, five stubs and the toolbar.
        super(bindingComponent, root, 16);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewIds);
        // executeBindings calls getViewStubAdapter and getViewsAdapter on mBindingComponent, so
        // construction fails at once if no binding component was supplied.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // The toolbar carries no tag to clear and is exposed as is; executeBindings never writes
        // to it.
        this.toolbar = (Toolbar) bindings[6];
        // Array indices do not follow field order: stubTwo is at 1, stubThree at 2, stubOne at 3,
        // stubFour at 4 and stubFive at 5.
        this.stubOne = (ViewStubCompat) bindings[3];
        this.stubOne.setTag(null);
        this.stubTwo = (ViewStubCompat) bindings[1];
        this.stubTwo.setTag(null);
        this.stubThree = (ViewStubCompat) bindings[2];
        this.stubThree.setTag(null);
        this.stubFive = (ViewStubCompat) bindings[5];
        this.stubFive.setTag(null);
        this.stubFour = (ViewStubCompat) bindings[4];
        this.stubFour.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x20000. That bit lies in every mask tested in
        // executeBindings, so the first pass sets the background, the padding and every stub
        // adapter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since this bit alone selects every branch.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Other ids return false and change nothing. A value that
        // is not a TitleBarVM for id 38 fails the cast.
        if (38 == variableId) {
            setViewModel((TitleBarVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TitleBarVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10000 lies in every mask, so a new or null view model re-reads all its fields
            // and moves all sixteen registrations.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The pairing below ties each slot
        // to one bit; for example, slot 13 (start binder imageHeight) sets 0x2000.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<ActionBinder>) object, fieldId);
            case 2 :
                return onField2Changed((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onField3Changed((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onField4Changed((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onField5Changed((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onField6Changed((ObservableField<ActionBinder>) object, fieldId);
            case 7 :
                return onField7Changed((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onField8Changed((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onField9Changed((ObservableField<ActionBinder>) object, fieldId);
            case 10 :
                return onField10Changed((ObservableField<Drawable>) object, fieldId);
            case 11 :
                return onField11Changed((ObservableField<ActionBinder>) object, fieldId);
            case 12 :
                return onField12Changed((ObservableField<ActionBinder>) object, fieldId);
            case 13 :
                return onField13Changed((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onField14Changed((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onField15Changed((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 watches the title binder's imagePadding. Bit 0x1 lies only in mask 0x30051, so only
     * stubOne's image metrics are reapplied.
     */
    private boolean onField0Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 watches startActionBinder itself. Bit 0x2 is in both 0x32102 and 0x30002, so stubFive
     * gets bindActionStub and bindImageMetrics, and slots 8 and 13 move to the new binder.
     */
    private boolean onField1Changed(ObservableField<ActionBinder> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 watches the end binder's imageHeight. Bit 0x4 reaches only mask 0x30284, the image
     * metrics of stubFour.
     */
    private boolean onField2Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 watches the menu button's imageHeight. Bit 0x8 reaches only mask 0x31028, the image
     * metrics of stubThree.
     */
    private boolean onField3Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 watches the title binder's imageHeight. Bit 0x10 reaches only mask 0x30051, stubOne's
     * image metrics.
     */
    private boolean onField4Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 watches the menu button's imagePadding. Bit 0x20 reaches only mask 0x31028,
     * stubThree's image metrics.
     */
    private boolean onField5Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 watches titleActionBinder itself. Bit 0x40 is in both 0x30051 and 0x30040, so stubOne
     * gets both adapter calls.
     */
    private boolean onField6Changed(ObservableField<ActionBinder> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 watches the end binder's imagePadding. Bit 0x80 reaches only mask 0x30284, stubFour's
     * image metrics.
     */
    private boolean onField7Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 watches the start binder's imagePadding. Bit 0x100 reaches only mask 0x32102,
     * stubFive's image metrics.
     */
    private boolean onField8Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 watches endActionBinder itself. Bit 0x200 is in both 0x30284 and 0x30200, so stubFour
     * gets both adapter calls.
     */
    private boolean onField9Changed(ObservableField<ActionBinder> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 watches the background. Bit 0x400 reaches only mask 0x30400, so only the root
     * frame's background is rewritten.
     */
    private boolean onField10Changed(ObservableField<Drawable> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 watches extraActionBinder itself. Bit 0x800 is in both 0x3c800 and 0x30800, so
     * stubTwo gets both adapter calls.
     */
    private boolean onField11Changed(ObservableField<ActionBinder> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 watches menuButton itself. Bit 0x1000 is in both 0x31028 and 0x31000, so stubThree
     * gets both adapter calls.
     */
    private boolean onField12Changed(ObservableField<ActionBinder> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 watches the start binder's imageHeight. Bit 0x2000 reaches only mask 0x32102,
     * stubFive's image metrics.
     */
    private boolean onField13Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 watches the extra binder's imagePadding. Bit 0x4000 reaches only mask 0x3c800,
     * stubTwo's image metrics.
     */
    private boolean onField14Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 watches the extra binder's imageHeight. Bit 0x8000 reaches only mask 0x3c800,
     * stubTwo's image metrics.
     */
    private boolean onField15Changed(ObservableField<Integer> m, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets new
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one view model even if setViewModel is called
        // meanwhile.
        TitleBarVM viewModel = this.viewModel;
        // Every local starts as null or 0. With no view model, the adapters below therefore
        // receive null binders, null titles, null metrics and layout id 0, and the padding is 0.
        int viewModelPaddingTop = 0;
        ObservableField<Drawable> viewModelBackground = null;
        Drawable viewModelBackgroundGet = null;

        ObservableField<ActionBinder> viewModelStartActionBinder = null;
        ActionBinder viewModelStartActionBinderGet = null;
        int viewModelStartActionBinderLayoutId = 0;
        String viewModelStartActionBinderText = null;
        ObservableField<Integer> viewModelStartActionBinderImagePadding = null;
        ObservableField<Integer> viewModelStartActionBinderImageHeight = null;
        Integer viewModelStartActionBinderImagePaddingGet = null;
        Integer viewModelStartActionBinderImageHeightGet = null;

        ObservableField<ActionBinder> viewModelTitleActionBinder = null;
        ActionBinder viewModelTitleActionBinderGet = null;
        int viewModelTitleActionBinderLayoutId = 0;
        String viewModelTitleActionBinderText = null;
        ObservableField<Integer> viewModelTitleActionBinderImagePadding = null;
        ObservableField<Integer> viewModelTitleActionBinderImageHeight = null;
        Integer viewModelTitleActionBinderImagePaddingGet = null;
        Integer viewModelTitleActionBinderImageHeightGet = null;

        ObservableField<ActionBinder> viewModelEndActionBinder = null;
        ActionBinder viewModelEndActionBinderGet = null;
        int viewModelEndActionBinderLayoutId = 0;
        String viewModelEndActionBinderText = null;
        ObservableField<Integer> viewModelEndActionBinderImagePadding = null;
        ObservableField<Integer> viewModelEndActionBinderImageHeight = null;
        Integer viewModelEndActionBinderImagePaddingGet = null;
        Integer viewModelEndActionBinderImageHeightGet = null;

        ObservableField<ActionBinder> viewModelExtraActionBinder = null;
        ActionBinder viewModelExtraActionBinderGet = null;
        int viewModelExtraActionBinderLayoutId = 0;
        String viewModelExtraActionBinderText = null;
        ObservableField<Integer> viewModelExtraActionBinderImagePadding = null;
        ObservableField<Integer> viewModelExtraActionBinderImageHeight = null;
        Integer viewModelExtraActionBinderImagePaddingGet = null;
        Integer viewModelExtraActionBinderImageHeightGet = null;

        ObservableField<ActionBinder> viewModelMenuButton = null;
        ActionBinder viewModelMenuButtonGet = null;
        int viewModelMenuButtonLayoutId = 0;
        String viewModelMenuButtonText = null;
        ObservableField<Integer> viewModelMenuButtonImagePadding = null;
        ObservableField<Integer> viewModelMenuButtonImageHeight = null;
        Integer viewModelMenuButtonImagePaddingGet = null;
        Integer viewModelMenuButtonImageHeightGet = null;

        // 0x3ffff covers all 18 flags, and each group below then tests its own mask.
        if ((dirtyFlags & 0x3ffffL) != 0) {

                // paddingTop comes from a plain getter, not an observable, so it is re-read only
                // when bit 0x10000 or 0x20000 is set.
                if ((dirtyFlags & 0x30000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paddingTop
                            viewModelPaddingTop = viewModel.getPaddingTop();
                        }
                }
            // Mask 0x32102 is the start binder (0x2), its imagePadding (0x100) and imageHeight
            // (0x2000), plus the view-model and invalidation bits. Even a nested change re-reads
            // the chain from the view model down.
            if ((dirtyFlags & 0x32102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startActionBinder
                        viewModelStartActionBinder = viewModel.getStartActionBinder();
                    }
                    // Registering here means later set() calls on this field mark bit 0x2. Passing
                    // null drops whatever this slot watched before.
                    updateRegistration(1, viewModelStartActionBinder);


                    if (viewModelStartActionBinder != null) {
                        viewModelStartActionBinderGet = viewModelStartActionBinder.get();
                    }
                // Layout and title come from plain getters on the binder. They are refreshed only
                // when the binder itself is replaced, not when its nested image values change.
                if ((dirtyFlags & 0x30002L) != 0) {

                        if (viewModelStartActionBinderGet != null) {
                            viewModelStartActionBinderLayoutId = viewModelStartActionBinderGet.getLayoutRes();
                            viewModelStartActionBinderText = viewModelStartActionBinderGet.getTitle();
                        }
                }
                    if (viewModelStartActionBinderGet != null) {
                        // read viewModel.startActionBinder.imagePadding
                        viewModelStartActionBinderImagePadding = viewModelStartActionBinderGet.getImagePadding();
                        // read viewModel.startActionBinder.imageHeight
                        viewModelStartActionBinderImageHeight = viewModelStartActionBinderGet.getImageHeight();
                    }
                    // The nested registrations follow the current binder. When the binder is
                    // replaced, slots 8 and 13 move to the new binder's fields; with no binder,
                    // they are cleared.
                    updateRegistration(8, viewModelStartActionBinderImagePadding);
                    updateRegistration(13, viewModelStartActionBinderImageHeight);


                    if (viewModelStartActionBinderImagePadding != null) {
                        // read viewModel.startActionBinder.imagePadding.get()
                        viewModelStartActionBinderImagePaddingGet = viewModelStartActionBinderImagePadding.get();
                    }
                    if (viewModelStartActionBinderImageHeight != null) {
                        // read viewModel.startActionBinder.imageHeight.get()
                        viewModelStartActionBinderImageHeightGet = viewModelStartActionBinderImageHeight.get();
                    }
            }
            // The title binder follows the same chain: mask 0x30051 is the binder (0x40),
            // imagePadding (0x1) and imageHeight (0x10), registered in slots 6, 0 and 4.
            if ((dirtyFlags & 0x30051L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleActionBinder
                        viewModelTitleActionBinder = viewModel.getTitleActionBinder();
                    }
                    updateRegistration(6, viewModelTitleActionBinder);


                    if (viewModelTitleActionBinder != null) {
                        viewModelTitleActionBinderGet = viewModelTitleActionBinder.get();
                    }
                    if (viewModelTitleActionBinderGet != null) {
                        // read viewModel.titleActionBinder.imagePadding
                        viewModelTitleActionBinderImagePadding = viewModelTitleActionBinderGet.getImagePadding();
                        // read viewModel.titleActionBinder.imageHeight
                        viewModelTitleActionBinderImageHeight = viewModelTitleActionBinderGet.getImageHeight();
                    }
                    updateRegistration(0, viewModelTitleActionBinderImagePadding);
                    updateRegistration(4, viewModelTitleActionBinderImageHeight);


                    if (viewModelTitleActionBinderImagePadding != null) {
                        // read viewModel.titleActionBinder.imagePadding.get()
                        viewModelTitleActionBinderImagePaddingGet = viewModelTitleActionBinderImagePadding.get();
                    }
                    if (viewModelTitleActionBinderImageHeight != null) {
                        // read viewModel.titleActionBinder.imageHeight.get()
                        viewModelTitleActionBinderImageHeightGet = viewModelTitleActionBinderImageHeight.get();
                    }
                // 0x30040 excludes the nested bits. For example, a change to imagePadding alone
                // (0x1) leaves title null and layout id 0 here, but the stubOne bindActionStub
                // call, which tests the same mask, is skipped too.
                if ((dirtyFlags & 0x30040L) != 0) {

                        if (viewModelTitleActionBinderGet != null) {
                            viewModelTitleActionBinderText = viewModelTitleActionBinderGet.getTitle();
                            viewModelTitleActionBinderLayoutId = viewModelTitleActionBinderGet.getLayoutRes();
                        }
                }
            }
            // End binder: 0x30284 is the binder (0x200), imageHeight (0x4) and imagePadding
            // (0x80), registered in slots 9, 2 and 7.
            if ((dirtyFlags & 0x30284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endActionBinder
                        viewModelEndActionBinder = viewModel.getEndActionBinder();
                    }
                    updateRegistration(9, viewModelEndActionBinder);


                    if (viewModelEndActionBinder != null) {
                        viewModelEndActionBinderGet = viewModelEndActionBinder.get();
                    }
                    if (viewModelEndActionBinderGet != null) {
                        // read viewModel.endActionBinder.imageHeight
                        viewModelEndActionBinderImageHeight = viewModelEndActionBinderGet.getImageHeight();
                        // read viewModel.endActionBinder.imagePadding
                        viewModelEndActionBinderImagePadding = viewModelEndActionBinderGet.getImagePadding();
                    }
                    updateRegistration(2, viewModelEndActionBinderImageHeight);
                    updateRegistration(7, viewModelEndActionBinderImagePadding);


                    if (viewModelEndActionBinderImageHeight != null) {
                        // read viewModel.endActionBinder.imageHeight.get()
                        viewModelEndActionBinderImageHeightGet = viewModelEndActionBinderImageHeight.get();
                    }
                    if (viewModelEndActionBinderImagePadding != null) {
                        // read viewModel.endActionBinder.imagePadding.get()
                        viewModelEndActionBinderImagePaddingGet = viewModelEndActionBinderImagePadding.get();
                    }
                if ((dirtyFlags & 0x30200L) != 0) {

                        if (viewModelEndActionBinderGet != null) {
                            viewModelEndActionBinderLayoutId = viewModelEndActionBinderGet.getLayoutRes();
                            viewModelEndActionBinderText = viewModelEndActionBinderGet.getTitle();
                        }
                }
            }
            // The background is observable in slot 10, so replacing its value affects only the
            // root frame.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
                    updateRegistration(10, viewModelBackground);


                    if (viewModelBackground != null) {
                        // read viewModel.background.get()
                        viewModelBackgroundGet = viewModelBackground.get();
                    }
            }
            // Extra binder: 0x3c800 is the binder (0x800) with imagePadding (0x4000) and
            // imageHeight (0x8000), registered in slots 11, 14 and 15.
            if ((dirtyFlags & 0x3c800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extraActionBinder
                        viewModelExtraActionBinder = viewModel.getExtraActionBinder();
                    }
                    updateRegistration(11, viewModelExtraActionBinder);


                    if (viewModelExtraActionBinder != null) {
                        viewModelExtraActionBinderGet = viewModelExtraActionBinder.get();
                    }
                if ((dirtyFlags & 0x30800L) != 0) {

                        if (viewModelExtraActionBinderGet != null) {
                            viewModelExtraActionBinderLayoutId = viewModelExtraActionBinderGet.getLayoutRes();
                            viewModelExtraActionBinderText = viewModelExtraActionBinderGet.getTitle();
                        }
                }
                    if (viewModelExtraActionBinderGet != null) {
                        // read viewModel.extraActionBinder.imagePadding
                        viewModelExtraActionBinderImagePadding = viewModelExtraActionBinderGet.getImagePadding();
                        // read viewModel.extraActionBinder.imageHeight
                        viewModelExtraActionBinderImageHeight = viewModelExtraActionBinderGet.getImageHeight();
                    }
                    updateRegistration(14, viewModelExtraActionBinderImagePadding);
                    updateRegistration(15, viewModelExtraActionBinderImageHeight);


                    if (viewModelExtraActionBinderImagePadding != null) {
                        // read viewModel.extraActionBinder.imagePadding.get()
                        viewModelExtraActionBinderImagePaddingGet = viewModelExtraActionBinderImagePadding.get();
                    }
                    if (viewModelExtraActionBinderImageHeight != null) {
                        // read viewModel.extraActionBinder.imageHeight.get()
                        viewModelExtraActionBinderImageHeightGet = viewModelExtraActionBinderImageHeight.get();
                    }
            }
            // Menu button: 0x31028 is the binder (0x1000) with imageHeight (0x8) and imagePadding
            // (0x20), registered in slots 12, 3 and 5.
            if ((dirtyFlags & 0x31028L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuButton
                        viewModelMenuButton = viewModel.getMenuButton();
                    }
                    updateRegistration(12, viewModelMenuButton);


                    if (viewModelMenuButton != null) {
                        viewModelMenuButtonGet = viewModelMenuButton.get();
                    }
                    if (viewModelMenuButtonGet != null) {
                        // read viewModel.menuButton.imageHeight
                        viewModelMenuButtonImageHeight = viewModelMenuButtonGet.getImageHeight();
                        // read viewModel.menuButton.imagePadding
                        viewModelMenuButtonImagePadding = viewModelMenuButtonGet.getImagePadding();
                    }
                    updateRegistration(3, viewModelMenuButtonImageHeight);
                    updateRegistration(5, viewModelMenuButtonImagePadding);


                    if (viewModelMenuButtonImageHeight != null) {
                        // read viewModel.menuButton.imageHeight.get()
                        viewModelMenuButtonImageHeightGet = viewModelMenuButtonImageHeight.get();
                    }
                    if (viewModelMenuButtonImagePadding != null) {
                        // read viewModel.menuButton.imagePadding.get()
                        viewModelMenuButtonImagePaddingGet = viewModelMenuButtonImagePadding.get();
                    }
                if ((dirtyFlags & 0x31000L) != 0) {

                        if (viewModelMenuButtonGet != null) {
                            viewModelMenuButtonLayoutId = viewModelMenuButtonGet.getLayoutRes();
                            viewModelMenuButtonText = viewModelMenuButtonGet.getTitle();
                        }
                }
            }
        }
        // All view writes come after all reads. Each write tests the same mask as the read that
        // produced its arguments, so no call receives a default left by a skipped read.
        if ((dirtyFlags & 0x30400L) != 0) {

            ViewBindingAdapter.setBackground(this.rootFrame, viewModelBackgroundGet);
        }
        if ((dirtyFlags & 0x30000L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.rootFrame, viewModelPaddingTop);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // stubOne shows the title binder. The binder is passed along with its title and layout
            // resource, which are null and 0 when the binder is null.
            mBindingComponent.getViewStubAdapter().bindActionStub(this.stubOne, viewModelTitleActionBinderText, viewModelTitleActionBinderGet, viewModelTitleActionBinderLayoutId);
        }
        if ((dirtyFlags & 0x30051L) != 0) {

            // The metrics are boxed Integers and are null when the binder, or its imageHeight or
            // imagePadding observable, is missing.
            mBindingComponent.getViewsAdapter().bindImageMetrics(this.stubOne, viewModelTitleActionBinderImageHeightGet, viewModelTitleActionBinderImagePaddingGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // Stub pairing does not follow the names: stubTwo shows the extra binder, stubThree
            // the menu button, stubFive the start binder and stubFour the end binder.
            mBindingComponent.getViewStubAdapter().bindActionStub(this.stubTwo, viewModelExtraActionBinderText, viewModelExtraActionBinderGet, viewModelExtraActionBinderLayoutId);
        }
        if ((dirtyFlags & 0x3c800L) != 0) {

            mBindingComponent.getViewsAdapter().bindImageMetrics(this.stubTwo, viewModelExtraActionBinderImageHeightGet, viewModelExtraActionBinderImagePaddingGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            mBindingComponent.getViewStubAdapter().bindActionStub(this.stubThree, viewModelMenuButtonText, viewModelMenuButtonGet, viewModelMenuButtonLayoutId);
        }
        if ((dirtyFlags & 0x31028L) != 0) {

            mBindingComponent.getViewsAdapter().bindImageMetrics(this.stubThree, viewModelMenuButtonImageHeightGet, viewModelMenuButtonImagePaddingGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            mBindingComponent.getViewStubAdapter().bindActionStub(this.stubFive, viewModelStartActionBinderText, viewModelStartActionBinderGet, viewModelStartActionBinderLayoutId);
        }
        // For example, if only the start binder's imageHeight changes (0x2000), mask 0x30002 is
        // clear so the call above is skipped, while this one reapplies the metrics.
        if ((dirtyFlags & 0x32102L) != 0) {

            mBindingComponent.getViewsAdapter().bindImageMetrics(this.stubFive, viewModelStartActionBinderImageHeightGet, viewModelStartActionBinderImagePaddingGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            mBindingComponent.getViewStubAdapter().bindActionStub(this.stubFour, viewModelEndActionBinderText, viewModelEndActionBinderGet, viewModelEndActionBinderLayoutId);
        }
        // Called on end-binder replacement or on a change to either of its image values, since
        // 0x30284 includes 0x200, 0x4 and 0x80.
        if ((dirtyFlags & 0x30284L) != 0) {

            mBindingComponent.getViewsAdapter().bindImageMetrics(this.stubFour, viewModelEndActionBinderImageHeightGet, viewModelEndActionBinderImagePaddingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleActionBinder.imagePadding
        flag 1 (0x2L): viewModel.startActionBinder
        flag 2 (0x4L): viewModel.endActionBinder.imageHeight
        flag 3 (0x8L): viewModel.menuButton.imageHeight
        flag 4 (0x10L): viewModel.titleActionBinder.imageHeight
        flag 5 (0x20L): viewModel.menuButton.imagePadding
        flag 6 (0x40L): viewModel.titleActionBinder
        flag 7 (0x80L): viewModel.endActionBinder.imagePadding
        flag 8 (0x100L): viewModel.startActionBinder.imagePadding
        flag 9 (0x200L): viewModel.endActionBinder
        flag 10 (0x400L): viewModel.background
        flag 11 (0x800L): viewModel.extraActionBinder
        flag 12 (0x1000L): viewModel.menuButton
        flag 13 (0x2000L): viewModel.startActionBinder.imageHeight
        flag 14 (0x4000L): viewModel.extraActionBinder.imagePadding
        flag 15 (0x8000L): viewModel.extraActionBinder.imageHeight
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
