/*
 * Binds the home screen's drawer, four tab radio buttons and three badge text views to a
 * HomeViewModel, in both directions. Changes reach the views through a dirty-flag word:
 * setViewModel, invalidateAll and the observable callbacks behind onFieldChange each set bits and
 * request a rebind, and executeBindings reads and clears the bits, re-reads only the affected view
 * model properties and applies them. Radio check changes flow back through four inverse listeners
 * into the view model's ObservableBoolean fields, and radio clicks go through
 * _internalCallbackOnClick to the view model's tab click methods. The constructor must map every
 * view and create the click listeners before its closing invalidateAll, because the first pass
 * attaches those listeners.
 */
package cn.weldato.lightning.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.ClutterAdapter;
import cn.weldato.lightning.viewmodel.activity.HomeViewModel;

/**
 * Also acts as the click callback target: each OnClickListener created in the constructor carries
 * a source id that _internalCallbackOnClick switches on.
 */
public class ActivityHomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots in the array that mapBindings fills; the constructor reads each slot
     * back by index, so a slot number here and the index used there must match.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 17 come from this table, while slots 0 to 8 are the views the layout tags for
        // binding.
        sViewsWithIds.put(2131231321, 9);
        sViewsWithIds.put(R.id.ll_bottom_navigation, 10);
        sViewsWithIds.put(R.id.v_center_line_personal, 11);
        sViewsWithIds.put(R.id.v_center_line, 12);
        sViewsWithIds.put(R.id.v_center_line_enterprise, 13);
        sViewsWithIds.put(2131231032, 14);
        sViewsWithIds.put(2131231669, 15);
        sViewsWithIds.put(2131230774, 16);
        // For example, R.id.fl_drawer lands in slot 17, which the constructor casts to the
        // FrameLayout drawerFrame.
        sViewsWithIds.put(R.id.fl_drawer, 17);
    }

    /**
     * Pushes tabOneRadio's checked state back into firstTabChecked whenever the button changes; if
     * the view model or that field is null, the change is dropped and the view model keeps its old
     * value.
     */
    private InverseBindingListener sCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view rather than the event so the value written back is the state the user
            // left the button in.
            boolean newValue = tabOneRadio.isChecked();
            HomeViewModel vm = mViewModel;
            if ((vm != null)) {
                android.databinding.ObservableBoolean viewModelFirstTabChecked = vm.getFirstTabChecked();
                if ((viewModelFirstTabChecked != null)) {
                    viewModelFirstTabChecked.set(newValue);
                }
            }
        }
    };
    /**
     * Same write-back for tabTwoRadio into secondTabChecked.
     */
    private InverseBindingListener fCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = tabTwoRadio.isChecked();
            HomeViewModel vm = mViewModel;
            if ((vm != null)) {
                android.databinding.ObservableBoolean viewModelSecondTabChecked = vm.getSecondTabChecked();
                if ((viewModelSecondTabChecked != null)) {
                    viewModelSecondTabChecked.set(newValue);
                }
            }
        }
    };
    /**
     * Same write-back for tabThreeRadio into thirdTabChecked.
     */
    private InverseBindingListener gCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = tabThreeRadio.isChecked();
            HomeViewModel vm = mViewModel;
            if ((vm != null)) {
                android.databinding.ObservableBoolean viewModelThirdTabChecked = vm.getThirdTabChecked();
                if ((viewModelThirdTabChecked != null)) {
                    viewModelThirdTabChecked.set(newValue);
                }
            }
        }
    };
    /**
     * Same write-back for tabFourRadio into fourthTabChecked.
     */
    private InverseBindingListener hCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = tabFourRadio.isChecked();
            HomeViewModel vm = mViewModel;
            if ((vm != null)) {
                android.databinding.ObservableBoolean viewModelFourthTabChecked = vm.getFourthTabChecked();
                if ((viewModelFourthTabChecked != null)) {
                    viewModelFourthTabChecked.set(newValue);
                }
            }
        }
    };
    @NonNull
    public final com.nightonke.boommenu.BoomMenuButton boomMenuButton;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout drawerFrame;
    @NonNull
    public final android.widget.FrameLayout frameContent;
    @NonNull
    public final android.widget.LinearLayout bottomNavigation;
    /**
     * Badge over the first tab; only its visibility follows the view model, its text is never
     * bound.
     */
    @NonNull
    private final android.widget.TextView titleOne;
    @NonNull
    private final android.widget.RelativeLayout tabOneContainer;
    @NonNull
    private final android.widget.TextView titleTwo;
    @NonNull
    private final android.widget.RadioButton tabOneRadio;
    @NonNull
    private final android.widget.TextView titleThree;
    @NonNull
    public final android.widget.RadioButton tabTwoRadio;
    @NonNull
    public final android.widget.RadioButton tabThreeRadio;
    @NonNull
    public final android.widget.RadioButton tabFourRadio;
    @NonNull
    public final android.widget.RelativeLayout tabContainer;
    @NonNull
    public final android.view.View centerLine;
    @NonNull
    public final android.view.View centerLineEnterprise;
    @NonNull
    public final android.view.View centerLinePersonal;
    @NonNull
    public final cn.weldato.lightning.component.view.tabcenter.HomeTabLineCircleView tabLineCircle;
    /**
     * Read without the lock by executeBindings, the inverse listeners and the click callback; each
     * of them copies it to a local first and null-checks it.
     */
    @Nullable
    private HomeViewModel mViewModel;
    /**
     * Click listeners wrapping this binding with a source id: this one uses id 3, which reaches
     * onFirstTabClick.
     */
    @Nullable
    private final android.view.View.OnClickListener sClickListener;
    @Nullable
    private final android.view.View.OnClickListener fClickListener;
    @Nullable
    private final android.view.View.OnClickListener gClickListener;
    @Nullable
    private final android.view.View.OnClickListener hClickListener;
    /**
     * Bit word of pending work: 0x1 to 0x200 mark the ten observed fields by slot (0x1 tabText,
     * 0x2 count, 0x4 firstTabChecked, 0x8 tab3Text, 0x10 secondTabChecked, 0x20 tab2Text, 0x40
     * fourthTabChecked, 0x80 drawerLockMode, 0x100 tabOneVisibility, 0x200 thirdTabChecked), 0x400
     * marks a new view model and 0x800 a full invalidation. Starting at -1 keeps it non-zero, so
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves ten observable slots, matching localFieldId 0 to 9 in onFieldChange and the
        // slot numbers passed to updateRegistration.
        super(bindingComponent, root, 10);
        // Walks the view tree once and returns 18 entries: tagged views by their tag index and
        // ID-mapped views by the sViewsWithIds table.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Checks up front that a binding component was supplied, since executeBindings calls
        // getClutterAdapter and getRoundBgAdapter on it.
        ensureBindingComponentIsNotNull(ClutterAdapter.class);
        this.boomMenuButton = (com.nightonke.boommenu.BoomMenuButton) bindings[16];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Tagged views have their binding tag cleared after mapping; views found by ID keep their
        // tags untouched.
        this.drawerLayout.setTag(null);
        this.drawerFrame = (android.widget.FrameLayout) bindings[17];
        this.frameContent = (android.widget.FrameLayout) bindings[14];
        this.bottomNavigation = (android.widget.LinearLayout) bindings[10];
        this.titleOne = (android.widget.TextView) bindings[2];
        this.titleOne.setTag(null);
        this.tabOneContainer = (android.widget.RelativeLayout) bindings[3];
        this.tabOneContainer.setTag(null);
        this.titleTwo = (android.widget.TextView) bindings[5];
        this.titleTwo.setTag(null);
        this.tabOneRadio = (android.widget.RadioButton) bindings[6];
        this.tabOneRadio.setTag(null);
        this.titleThree = (android.widget.TextView) bindings[8];
        this.titleThree.setTag(null);
        this.tabTwoRadio = (android.widget.RadioButton) bindings[7];
        this.tabTwoRadio.setTag(null);
        this.tabThreeRadio = (android.widget.RadioButton) bindings[1];
        this.tabThreeRadio.setTag(null);
        this.tabFourRadio = (android.widget.RadioButton) bindings[4];
        this.tabFourRadio.setTag(null);
        this.tabContainer = (android.widget.RelativeLayout) bindings[9];
        this.centerLine = (android.view.View) bindings[12];
        this.centerLineEnterprise = (android.view.View) bindings[13];
        this.centerLinePersonal = (android.view.View) bindings[11];
        this.tabLineCircle = (cn.weldato.lightning.component.view.tabcenter.HomeTabLineCircleView) bindings[15];
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        sClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        fClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        gClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        hClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass sees every field and listener assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs 0x800; every mask in executeBindings includes 0x800, so
                // this one bit makes the next pass refresh everything and redo the one-time setup.
                mDirtyFlags = 0x800L;
        }
        // Only schedules the pass; views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that every writer of the flags uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 16 is the variable id for the view model; any other id leaves the binding untouched
            // and returns false so the caller knows it was not accepted.
            if (16 == variableId) {
                setViewModel((HomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Stored before the flag is raised, so a pass that sees 0x400 also sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every section mask in executeBindings contains 0x400, so a new model re-reads every
            // property and moves all ten observable registrations onto it.
            mDirtyFlags |= 0x400L;
        }
        // Lets observers of this binding learn that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which decides the flag each
        // handler sets; for example slot 6 holds fourthTabChecked, so onThirdCheckedChanged sets
        // 0x40 and the pass updates tabFourRadio.
        switch (localFieldId) {
            case 0 :
                return onTabTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onFirstCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSecondTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onSecondCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onThirdTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onThirdCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onVisibilityCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onOtherCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onFourthCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTabTextChanged(android.databinding.ObservableField<String> ViewModelTabText, int fieldId) {
        // fieldId 0 is what an Observable sends when its whole value changes, the only change
        // these handlers react to; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstCheckedChanged(android.databinding.ObservableBoolean ViewModelFirstTabChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(android.databinding.ObservableField<String> ViewModelTab3Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondCheckedChanged(android.databinding.ObservableBoolean ViewModelSecondTabChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(android.databinding.ObservableField<String> ViewModelTab2Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Despite the method name, slot 6 is registered for fourthTabChecked, so this bit drives
     * tabFourRadio.
     */
    private boolean onThirdCheckedChanged(android.databinding.ObservableBoolean ViewModelFourthTabChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds drawerLockMode; its bit 0x80 reapplies the drawer lock mode.
     */
    private boolean onVisibilityCountChanged(android.databinding.ObservableInt ViewModelDrawerLockMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds tabOneVisibility; its bit 0x100 shows or hides the first tab's container and
     * radio.
     */
    private boolean onOtherCountChanged(android.databinding.ObservableInt ViewModelTabOneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds thirdTabChecked; its bit 0x200 drives tabThreeRadio.
     */
    private boolean onFourthCheckedChanged(android.databinding.ObservableBoolean ViewModelThirdTabChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        int viewModelTabTextVisibility = 0;
        int viewModelCountGet = 0;
        boolean viewModelFirstTabCheckedGet = false;
        String viewModelTab3TextGet = null;
        int viewModelTab3TextVisibility = 0;
        boolean viewModelSecondTabCheckedGet = false;
        String viewModelTab2TextGet = null;
        int viewModelTab2TextVisibility = 0;
        boolean viewModelFourthTabCheckedGet = false;
        int viewModelDrawerLockModeGet = 0;
        DrawerLayout.DrawerListener viewModelListener = null;
        int viewModelTabOneVisibilityGet = 0;
        boolean viewModelThirdTabCheckedGet = false;

        // 0xfff covers every field bit plus 0x400 and 0x800, so this guards all reads below.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each section's mask is its own field bit plus 0xc00; 0xc01 re-reads tabText when it
            // changed, the model was replaced or all was invalidated. The badge hides only on
            // exact "0": "0" gives GONE, "5" gives VISIBLE, and a null field or model also gives
            // VISIBLE since null never equals "0".
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableField<String> viewModelTabText = null;
                    if (viewModel != null) {
                        // read viewModel.tabText
                        viewModelTabText = viewModel.getTabText();
                    }
                    // Moves slot 0's listener onto the current observable, or drops it when the
                    // value is null, so the replaced model's field no longer triggers rebinds
                    // here.
                    updateRegistration(0, viewModelTabText);

                    // read TextUtils.equals(viewModel.tabText.get(), "0")
                    boolean viewModelTabTextGetEquals0 = TextUtils.equals(viewModelTabText != null ? (String) viewModelTabText.get() : null, "0");
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelTabTextGetEquals0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read TextUtils.equals(viewModel.tabText.get(), "0") ? View.GONE : View.VISIBLE
                    viewModelTabTextVisibility = ((viewModelTabTextGetEquals0) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableInt viewModelCount = null;
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    // Registration happens even with a null model, which unhooks the previous
                    // model's count.
                    updateRegistration(1, viewModelCount);

                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableBoolean viewModelFirstTabChecked = null;
                    if (viewModel != null) {
                        // read viewModel.firstTabChecked
                        viewModelFirstTabChecked = viewModel.getFirstTabChecked();
                    }
                    updateRegistration(2, viewModelFirstTabChecked);

                    if (viewModelFirstTabChecked != null) {
                        // read viewModel.firstTabChecked.get()
                        viewModelFirstTabCheckedGet = viewModelFirstTabChecked.get();
                    }
            }
            // Same "0" rule as tabText, but this text also feeds titleThree's text, so a null
            // field shows no text while the badge stays visible.
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableField<String> viewModelTab3Text = null;
                    if (viewModel != null) {
                        // read viewModel.tab3Text
                        viewModelTab3Text = viewModel.getTab3Text();
                    }
                    updateRegistration(3, viewModelTab3Text);

                    if (viewModelTab3Text != null) {
                        // read viewModel.tab3Text.get()
                        viewModelTab3TextGet = viewModelTab3Text.get();
                    }

                    // read TextUtils.equals(viewModel.tab3Text.get(), "0")
                    boolean viewModelTab3TextGetEquals0 = TextUtils.equals(viewModelTab3TextGet, "0");
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelTab3TextGetEquals0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read TextUtils.equals(viewModel.tab3Text.get(), "0") ? View.GONE : View.VISIBLE
                    viewModelTab3TextVisibility = ((viewModelTab3TextGetEquals0) ? (View.GONE) : (View.VISIBLE));
            }
            // Read result defaults to false, so with no model or field the radio is unchecked.
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableBoolean viewModelSecondTabChecked = null;
                    if (viewModel != null) {
                        // read viewModel.secondTabChecked
                        viewModelSecondTabChecked = viewModel.getSecondTabChecked();
                    }
                    updateRegistration(4, viewModelSecondTabChecked);

                    if (viewModelSecondTabChecked != null) {
                        // read viewModel.secondTabChecked.get()
                        viewModelSecondTabCheckedGet = viewModelSecondTabChecked.get();
                    }
            }
            // tab2Text feeds titleTwo: "0" hides it, anything else, including null, shows the
            // text.
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableField<String> viewModelTab2Text = null;
                    if (viewModel != null) {
                        // read viewModel.tab2Text
                        viewModelTab2Text = viewModel.getTab2Text();
                    }
                    updateRegistration(5, viewModelTab2Text);

                    if (viewModelTab2Text != null) {
                        // read viewModel.tab2Text.get()
                        viewModelTab2TextGet = viewModelTab2Text.get();
                    }

                    // read TextUtils.equals(viewModel.tab2Text.get(), "0")
                    boolean viewModelTab2TextGetEquals0 = TextUtils.equals(viewModelTab2TextGet, "0");
                    // read TextUtils.equals(viewModel.tab2Text.get(), "0") ? View.GONE : View.VISIBLE
                    viewModelTab2TextVisibility = ((viewModelTab2TextGetEquals0) ? (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelTab2TextGetEquals0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableBoolean viewModelFourthTabChecked = null;
                    if (viewModel != null) {
                        // read viewModel.fourthTabChecked
                        viewModelFourthTabChecked = viewModel.getFourthTabChecked();
                    }
                    updateRegistration(6, viewModelFourthTabChecked);

                    if (viewModelFourthTabChecked != null) {
                        // read viewModel.fourthTabChecked.get()
                        viewModelFourthTabCheckedGet = viewModelFourthTabChecked.get();
                    }
            }
            // With no model or field the lock mode defaults to 0 and that is applied to the
            // drawer.
            if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableInt viewModelDrawerLockMode = null;
                    if (viewModel != null) {
                        // read viewModel.drawerLockMode
                        viewModelDrawerLockMode = viewModel.getDrawerLockMode();
                    }
                    updateRegistration(7, viewModelDrawerLockMode);

                    if (viewModelDrawerLockMode != null) {
                        // read viewModel.drawerLockMode.get()
                        viewModelDrawerLockModeGet = viewModelDrawerLockMode.get();
                    }
            }
            // The drawer listener is a plain getter, not an observable, so it is only re-read on a
            // new model or full invalidation.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawerListener
                        viewModelListener = viewModel.getDrawerListener();
                    }
            }
            // 0xd00 is the tabOneVisibility bit 0x100 plus 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {
                    ObservableInt viewModelTabOneVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.tabOneVisibility
                        viewModelTabOneVisibility = viewModel.getTabOneVisibility();
                    }
                    updateRegistration(8, viewModelTabOneVisibility);

                    if (viewModelTabOneVisibility != null) {
                        // read viewModel.tabOneVisibility.get()
                        viewModelTabOneVisibilityGet = viewModelTabOneVisibility.get();
                    }
            }
            // 0xe00 is the thirdTabChecked bit 0x200 plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableBoolean viewModelThirdTabChecked = null;
                    if (viewModel != null) {
                        // read viewModel.thirdTabChecked
                        viewModelThirdTabChecked = viewModel.getThirdTabChecked();
                    }
                    updateRegistration(9, viewModelThirdTabChecked);

                    if (viewModelThirdTabChecked != null) {
                        // read viewModel.thirdTabChecked.get()
                        viewModelThirdTabCheckedGet = viewModelThirdTabChecked.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {
            // Adds the listener on each new model or full invalidation; the value may be null when
            // no model is set.
            this.drawerLayout.addDrawerListener(viewModelListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Passes the current count and the drawer to the component's ClutterAdapter whenever
            // count changes or the model is replaced.
            this.mBindingComponent.getClutterAdapter().bind(this.drawerLayout, viewModelCountGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Applies the value read above; on a null model this is 0.
            this.drawerLayout.setDrawerLockMode(viewModelDrawerLockModeGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Visibility only; titleOne's text stays whatever the layout gives it.
            this.titleOne.setVisibility(viewModelTabTextVisibility);
        }
        // Only invalidateAll sets 0x800 alone, so this block runs on the constructor's first pass
        // and after any later invalidateAll, never for a plain field change.
        if ((dirtyFlags & 0x800L) != 0) {
            // one-time setup: rounded badge backgrounds and tab listeners
            Float nullFloat = null;
            Integer nullInteger = null;
            CompoundButton.OnCheckedChangeListener nullCheckedListener = null;

            // Gives each badge the same rounded background from the size_10 and margin_2
            // dimensions and the two yellow accent colours; the null arguments leave the adapter's
            // other options unset.
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.titleOne,
                    this.titleOne.getResources().getDimension(R.dimen.size_10), nullFloat, nullFloat, nullFloat, nullFloat,
                    getColorFromResource(this.titleOne, R.color.colorAccentYellowShallow),
                    getColorFromResource(this.titleOne, R.color.colorAccentYellow),
                    this.titleOne.getResources().getDimension(R.dimen.margin_2),
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger,
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger, nullFloat);
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.titleTwo,
                    this.titleTwo.getResources().getDimension(R.dimen.size_10), nullFloat, nullFloat, nullFloat, nullFloat,
                    getColorFromResource(this.titleTwo, R.color.colorAccentYellowShallow),
                    getColorFromResource(this.titleTwo, R.color.colorAccentYellow),
                    this.titleTwo.getResources().getDimension(R.dimen.margin_2),
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger,
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger, nullFloat);
            // Clicks go to the view model through source id 3, independent of the check-state
            // write-back set on the next line.
            this.tabOneRadio.setOnClickListener(sClickListener);
            // No plain check listener is set, only the inverse one that writes back to
            // firstTabChecked.
            CompoundButtonBindingAdapter.setListeners(this.tabOneRadio, nullCheckedListener, sCheckedListener);
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.titleThree,
                    this.titleThree.getResources().getDimension(R.dimen.size_10), nullFloat, nullFloat, nullFloat, nullFloat,
                    getColorFromResource(this.titleThree, R.color.colorAccentYellowShallow),
                    getColorFromResource(this.titleThree, R.color.colorAccentYellow),
                    this.titleThree.getResources().getDimension(R.dimen.margin_2),
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger,
                    nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullFloat, nullInteger, nullInteger, nullFloat);
            this.tabTwoRadio.setOnClickListener(fClickListener);
            CompoundButtonBindingAdapter.setListeners(this.tabTwoRadio, nullCheckedListener, fCheckedListener);
            // tabThreeRadio uses id 1 (onThirdTabClick) and tabFourRadio uses id 2
            // (onFourthTabClick).
            this.tabThreeRadio.setOnClickListener(gClickListener);
            CompoundButtonBindingAdapter.setListeners(this.tabThreeRadio, nullCheckedListener, gCheckedListener);
            this.tabFourRadio.setOnClickListener(hClickListener);
            CompoundButtonBindingAdapter.setListeners(this.tabFourRadio, nullCheckedListener, hCheckedListener);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The same visibility value goes to both the container and the radio so they appear
            // and disappear together.
            this.tabOneContainer.setVisibility(viewModelTabOneVisibilityGet);
            this.tabOneRadio.setVisibility(viewModelTabOneVisibilityGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Text and visibility come from the same read of tab2Text, so they never disagree
            // within one pass.
            TextViewBindingAdapter.setText(this.titleTwo, viewModelTab2TextGet);
            this.titleTwo.setVisibility(viewModelTab2TextVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // The standard check adapter skips the call when the state already matches, so a value
            // that came from the inverse listener does not echo back as a new change.
            CompoundButtonBindingAdapter.setChecked(this.tabOneRadio, viewModelFirstTabCheckedGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.titleThree, viewModelTab3TextGet);
            this.titleThree.setVisibility(viewModelTab3TextVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.tabTwoRadio, viewModelSecondTabCheckedGet);
        }
        // Despite field naming elsewhere, thirdTabChecked drives tabThreeRadio here and
        // fourthTabChecked drives tabFourRadio below.
        if ((dirtyFlags & 0xe00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.tabThreeRadio, viewModelThirdTabCheckedGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.tabFourRadio, viewModelFourthTabCheckedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 belongs to tabThreeRadio's listener.
            case 1: {
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel != null
                boolean viewModelNotNull = false;
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel
                cn.weldato.lightning.viewmodel.activity.HomeViewModel viewModel = mViewModel;

                // The model is copied to a local before the check, so a concurrent setViewModel
                // cannot null it between the check and the call; with no model the click is
                // ignored.
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onThirdTabClick();
                }
                break;
            }
            // Source id 2 belongs to tabFourRadio's listener.
            case 2: {
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel != null
                boolean viewModelNotNull = false;
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel
                cn.weldato.lightning.viewmodel.activity.HomeViewModel viewModel = mViewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onFourthTabClick();
                }
                break;
            }
            // Source id 3 belongs to tabOneRadio's listener.
            case 3: {
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel != null
                boolean viewModelNotNull = false;
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel
                cn.weldato.lightning.viewmodel.activity.HomeViewModel viewModel = mViewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onFirstTabClick();
                }
                break;
            }
            // Source id 4 belongs to tabTwoRadio's listener.
            case 4: {
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel != null
                boolean viewModelNotNull = false;
                // cn.weldato.lightning.viewmodel.activity.HomeViewModel
                cn.weldato.lightning.viewmodel.activity.HomeViewModel viewModel = mViewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onSecondTabClick();
                }
                break;
            }
        }
    }
}
