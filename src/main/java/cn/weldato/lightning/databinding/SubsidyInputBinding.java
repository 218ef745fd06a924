/*
 * Binds a subsidy row, with two editable inputs and a result text, to a SubsidyInputItem in both
 * directions. executeBindings reads the item's three ObservableField strings and its editable
 * flag, and registers this binding as an observer of each field. A later change to one field
 * therefore raises that field's own bit and rewrites only the matching view. Text typed into
 * either input flows back through the two InverseBindingListeners into the same fields, and that
 * change then triggers a rebind. The dirty-flag long, shared under synchronized(this), has one bit
 * per field, one for the item and one for a full refresh.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;

public class SubsidyInputBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table lists four plain text views that carry no binding expression. mapBindings
        // finds them by resource id and places them at indexes 4 to 7, and because they have no
        // binding tag the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_subsidy, 4);
        sViewsWithIds.put(R.id.tv_x, 5);
        sViewsWithIds.put(R.id.tv_day_count, 6);
        sViewsWithIds.put(R.id.tv_equal, 7);
    }
    // views
    @NonNull
    public final android.widget.EditText primaryInput;
    @NonNull
    public final android.widget.EditText secondaryInput;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView dayCountText;
    @NonNull
    public final android.widget.TextView equalText;
    @NonNull
    public final android.widget.TextView subsidyText;
    @NonNull
    public final android.widget.TextView subsidyLabelText;
    @NonNull
    public final android.widget.TextView xText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.SubsidyInputItem item;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener primaryTextListener = new android.databinding.InverseBindingListener() {
        // Runs after each edit to primaryInput and copies the view's current text into
        // item.getPrimaryText(). If the item or its field is null, the typed text stays only in
        // the view and the model does not see it.
        @Override
        public void onChange() {
            // Inverse of item.getPrimaryText().get()
            java.lang.String inputValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(primaryInput);
            // item != null
            boolean itemNotNull = false;
            // item
            cn.weldato.lightning.viewmodel.item.SubsidyInputItem item = SubsidyInputBinding.this.item;
            // item.getPrimaryText() != null
            boolean primaryTextFieldNotNull = false;
            // item.getPrimaryText()
            android.databinding.ObservableField<java.lang.String> primaryTextField = null;

            itemNotNull = (item) != (null);
            if (itemNotNull) {

                primaryTextField = item.getPrimaryText();

                primaryTextFieldNotNull = (primaryTextField) != (null);
                if (primaryTextFieldNotNull) {

                    // Setting the field notifies this binding through the slot-0 registration made
                    // in executeBindings, so bit 0x1 is raised and the next pass calls setText
                    // with the same string. The library's setText adapter leaves the view alone
                    // when the text is unchanged, which keeps the round trip from looping.
                    primaryTextField.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };
    /**
     * Follows the same round trip as primaryTextListener, for secondaryInput and
     * item.getSecondaryText(); the resulting field change raises bit 0x2.
     */
    private android.databinding.InverseBindingListener secondaryTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.getSecondaryText().get()
            java.lang.String inputValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondaryInput);
            // item != null
            boolean itemNotNull = false;
            // item
            cn.weldato.lightning.viewmodel.item.SubsidyInputItem item = SubsidyInputBinding.this.item;
            // item.getSecondaryText() != null
            boolean secondaryTextFieldNotNull = false;
            // item.getSecondaryText()
            android.databinding.ObservableField<java.lang.String> secondaryTextField = null;

            itemNotNull = (item) != (null);
            if (itemNotNull) {

                secondaryTextField = item.getSecondaryText();

                secondaryTextFieldNotNull = (secondaryTextField) != (null);
                if (secondaryTextFieldNotNull) {

                    secondaryTextField.set(((java.lang.String) (inputValue)));
                }
            }
        }
    };

    public SubsidyInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The value 3 reserves three observer slots, which updateRegistration uses with local ids
        // 0, 1 and 2 for the primary, secondary and subsidy fields.
        super(bindingComponent, root, 3);
        // There are eight entries: indexes 0 to 3 come from binding tags and 4 to 7 from the id
        // table. The primary input is at index 2 and the secondary input at index 1, so the casts
        // must keep that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.primaryInput = (android.widget.EditText) bindings[2];
        this.primaryInput.setTag(null);
        this.secondaryInput = (android.widget.EditText) bindings[1];
        this.secondaryInput.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayCountText = (android.widget.TextView) bindings[6];
        this.equalText = (android.widget.TextView) bindings[7];
        this.subsidyText = (android.widget.TextView) bindings[3];
        this.subsidyText.setTag(null);
        this.subsidyLabelText = (android.widget.TextView) bindings[4];
        this.xText = (android.widget.TextView) bindings[5];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x10 is included in every mask in executeBindings, and it
                // is the only bit that attaches the two text watchers.
                mDirtyFlags = 0x10L;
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
        // Only id 19 is accepted; any other id returns false and stores nothing.
        boolean variableSet = true;
            // 19 is the id of the "item" variable
            if (19 == variableId) {
                setItem((cn.weldato.lightning.viewmodel.item.SubsidyInputItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.SubsidyInputItem item) {
        this.item = item;
        synchronized(this) {
            // The item bit here is 0x8 rather than 0x1, because bits 0 to 2 belong to the three
            // observed fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each handler raises
        // its own field's bit so that only the view fed by that field is rewritten. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemPrimaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemSecondaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemSubsidyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-value change (field id 0), after raising bit 0x1; a true
     * result makes the base class request a rebind, and a false result is ignored.
     */
    private boolean onChangeItemPrimaryText(android.databinding.ObservableField<java.lang.String> itemPrimaryText, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the primary handler, but raises bit 0x2 for the secondary field.
     */
    private boolean onChangeItemSecondaryText(android.databinding.ObservableField<java.lang.String> itemSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, raising bit 0x4 for the subsidy field, which feeds only the read-only result
     * text.
     */
    private boolean onChangeItemSubsidyText(android.databinding.ObservableField<java.lang.String> itemSubsidyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a field change that arrives during this
        // pass raises its bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        cn.weldato.lightning.viewmodel.item.SubsidyInputItem item = this.item;
        // read item.isEditable()
        boolean flag = false;
        // read item.getPrimaryText().get()
        java.lang.String primaryTextValue = null;
        // read item.getSecondaryText().get()
        java.lang.String secondaryTextValue = null;
        // read item.getSubsidyText().get()
        java.lang.String subsidyTextValue = null;

        // 0x1f is the union of all five bits, so this block runs on any change, and the inner
        // masks choose which values to read.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 combines the item bit 0x8, the full-refresh bit 0x10 and the primary bit
                // 0x1. For an edit that sets only 0x1, this block runs, but 0x1 & 0x1a and 0x1 &
                // 0x1c are both 0, so the other fields are neither read nor rewritten.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read item.getPrimaryText()
                    android.databinding.ObservableField<java.lang.String> primaryTextField = null;

                    if (item != null) {
                        primaryTextField = item.getPrimaryText();
                    }
                    // Moves slot 0 onto the current item's field before reading it, so after
                    // setItem the binding stops following the old item's field. Passing null, when
                    // there is no item or no field, only removes the old registration.
                    updateRegistration(0, primaryTextField);

                    if (primaryTextField != null) {
                        primaryTextValue = primaryTextField.get();
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    // read item.getSecondaryText()
                    android.databinding.ObservableField<java.lang.String> secondaryTextField = null;

                    if (item != null) {
                        secondaryTextField = item.getSecondaryText();
                    }
                    updateRegistration(1, secondaryTextField);

                    if (secondaryTextField != null) {
                        secondaryTextValue = secondaryTextField.get();
                    }
                }

                // isEditable is a plain getter with no observer, so it is read again only on item
                // or full-refresh passes (0x18). A change to it on the same item shows only after
                // setItem or invalidateAll.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (item != null) {
                            // read item.isEditable()
                            flag = item.isEditable();
                        }
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                    // read item.getSubsidyText()
                    android.databinding.ObservableField<java.lang.String> subsidyTextField = null;

                    if (item != null) {
                        subsidyTextField = item.getSubsidyText();
                    }
                    updateRegistration(2, subsidyTextField);

                    if (subsidyTextField != null) {
                        subsidyTextValue = subsidyTextField.get();
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both inputs share one enabled state, and a null item leaves flag false, which
            // disables them.
            this.primaryInput.setEnabled(flag);
            this.secondaryInput.setEnabled(flag);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryInput, primaryTextValue);
        }
        // Only the full-refresh bit attaches the watchers, so this happens once after the
        // constructor and again on each invalidateAll. Only the change listener is passed; the
        // before, on and after callbacks stay null.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.primaryInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, primaryTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondaryInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondaryTextListener);
        }
        // The secondary input is rewritten only for the item, full-refresh or secondary bits
        // (0x1a), so an edit to the primary input leaves it alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryInput, secondaryTextValue);
        }
        // The subsidy text has no inverse listener, so its content comes only from
        // item.getSubsidyText() and is rewritten for the item, full-refresh or subsidy bits
        // (0x1c).
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subsidyText, subsidyTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getPrimaryText()
        flag 1 (0x2L): item.getSecondaryText()
        flag 2 (0x4L): item.getSubsidyText()
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
