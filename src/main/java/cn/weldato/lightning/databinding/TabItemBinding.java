/*
 * Binds a RadioButton and a TabLayout to a TabItemViewModel in both directions. The tab titles,
 * the tab-selected listener, the selected index and the checked state flow from the view model to
 * the views. The button's checked state flows back through checkedListener. The checked
 * ObservableBoolean and index ObservableInt are observed as fields 0 and 1, each with its own
 * dirty bit, so a change to one updates only the view it drives. The current tab listener is kept
 * in mOldTabViewModelOnTabSelectedListener so it can be removed when a new one replaces it.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TabItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // One view that has no binding expression is found through its id, and sViewsWithIds
        // places it in slot 3, which becomes contentView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231669, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final android.view.View contentView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.TabItemViewModel mTabViewModel;
    // Inverse Binding Event Handlers
   private android.databinding.InverseBindingListener checkedListener = new android.databinding.InverseBindingListener() {
        // Installed through CompoundButtonBindingAdapter.setListeners, this runs when the
        // RadioButton's checked state changes and copies that state into tabViewModel.checked. If
        // there is no view model or no checked field, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of tabViewModel.checked
            // localize variables for thread safety
            // radioButton.isChecked()
            boolean radioButtonIsChecked = radioButton.isChecked();
            // tabViewModel
            cn.weldato.lightning.viewmodel.item.TabItemViewModel tabViewModel = mTabViewModel;
            // tabViewModel.checked
            android.databinding.ObservableBoolean tabViewModelChecked = null;
            // tabViewModel != null
            boolean tabViewModelJavaLangObjectNull = false;



            tabViewModelJavaLangObjectNull = (tabViewModel) != (null);
            if (tabViewModelJavaLangObjectNull) {


                tabViewModelChecked = tabViewModel.getChecked();

                tabViewModelJavaLangObjectNull = (tabViewModelChecked) != (null);
                if (tabViewModelJavaLangObjectNull) {




                    // Setting the ObservableBoolean fires onFieldChange with id 0. That schedules
                    // a rebind, which passes the same value back to the button.
                    tabViewModelChecked.set(((radioButtonIsChecked) ? (true) : (false)));
                }
            }
        }
    };

    public TabItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields: checked under id 0 and index under id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Checks that a DataBindingComponent was supplied, because the TabLayoutAdapter is fetched
        // from it.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.support.adapter.TabLayoutBindingAdapter.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[2];
        this.radioButton.setTag(null);
        // contentView has no binding expression and is located by id, so its tag is left as it is.
        this.contentView = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh. It is the only bit that installs checkedListener on
                // the radio button.
                mDirtyFlags = 0x8L;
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
        if (19 == variableId) {
            setTabViewModel((cn.weldato.lightning.viewmodel.item.TabItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabViewModel(@Nullable cn.weldato.lightning.viewmodel.item.TabItemViewModel TabViewModel) {
        this.mTabViewModel = TabViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, which refreshes the titles, the listener, the index
            // and the checked state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the checked ObservableBoolean and id 1 is the index ObservableInt.
        switch (localFieldId) {
            case 0 :
                return onChangeTabViewModelChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTabViewModelIndex((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabViewModelChecked(android.databinding.ObservableBoolean TabViewModelChecked, int fieldId) {
        // A whole-value change of checked sets bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabViewModelIndex(android.databinding.ObservableInt TabViewModelIndex, int fieldId) {
        // Bit 0x2 means only the selected tab is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        java.util.ArrayList<java.lang.String> tabViewModelTitles = null;
        boolean tabViewModelCheckedGet = false;
        android.support.design.widget.TabLayout.OnTabSelectedListener tabViewModelOnTabSelectedListener = null;
        cn.weldato.lightning.viewmodel.item.TabItemViewModel tabViewModel = mTabViewModel;
        int tabViewModelIndexGet = 0;
        android.databinding.ObservableBoolean tabViewModelChecked = null;
        android.databinding.ObservableInt tabViewModelIndex = null;

        // Masks: 0xd is checked, new view model or full refresh; 0xe is index, new view model or
        // full refresh; 0xc is new view model or full refresh; 0x8 is full refresh only. Example:
        // when the user checks the button, checkedListener sets checked and dirtyFlags becomes
        // 0x1. Only the 0xd parts run, so setChecked is called while the titles, the listener and
        // the selected tab stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (tabViewModel != null) {
                        // read tabViewModel.titles
                        tabViewModelTitles = tabViewModel.getTitles();
                        // read tabViewModel.onTabSelectedListener
                        tabViewModelOnTabSelectedListener = tabViewModel.getOnTabSelectedListener();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (tabViewModel != null) {
                        // read tabViewModel.checked
                        tabViewModelChecked = tabViewModel.getChecked();
                    }
                    // The registration sits inside the 0xd branch, so it moves to the new view
                    // model's field whenever the view model changes. A null unregisters the old
                    // field.
                    updateRegistration(0, tabViewModelChecked);


                    if (tabViewModelChecked != null) {
                        // read tabViewModel.checked.get()
                        tabViewModelCheckedGet = tabViewModelChecked.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (tabViewModel != null) {
                        // read tabViewModel.index
                        tabViewModelIndex = tabViewModel.getIndex();
                    }
                    // Works like the checked registration but under id 1, inside the 0xe branch.
                    updateRegistration(1, tabViewModelIndex);


                    if (tabViewModelIndex != null) {
                        // read tabViewModel.index.get()
                        tabViewModelIndexGet = tabViewModelIndex.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only on the first bind or when the view model changes. Each run replaces the
            // previous listener on the tab layout with the current one.
            this.mBindingComponent.getTabLayoutAdapter().setTabs(this.tabLayout, tabViewModelTitles);
            if (mOldTabViewModelOnTabSelectedListener != null) {
                this.tabLayout.removeOnTabSelectedListener(mOldTabViewModelOnTabSelectedListener);
            }
            if (tabViewModelOnTabSelectedListener != null) {
                this.tabLayout.addOnTabSelectedListener(tabViewModelOnTabSelectedListener);
            }
            mOldTabViewModelOnTabSelectedListener = tabViewModelOnTabSelectedListener;
        }
        // Selects the tab at the index read above. With no view model or no index field, that is
        // tab 0.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getTabLayoutAdapter().setSelectedTab(this.tabLayout, tabViewModelIndexGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, tabViewModelCheckedGet);
        }
        // Installed only on a full refresh. The listener object is a final field that never
        // changes, so it does not need to be reattached on later passes.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Holds the listener added in the last view-model bind. It is null before the first bind, so
     * the first pass only adds a listener.
     */
    @Nullable
    private android.support.design.widget.TabLayout.OnTabSelectedListener mOldTabViewModelOnTabSelectedListener;
}
