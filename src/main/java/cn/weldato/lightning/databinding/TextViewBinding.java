/*
 * Binds a HeaderViewModel to a single TextView, feeding eleven observables of the model into its
 * text, size, line count, background, four paddings, click listener, and a combined max-lines and
 * max-width setting. setViewModel and the eleven onFieldNChanged callbacks only OR bits into
 * dirtyFlags under the instance lock and ask for a rebind. executeBindings then takes and clears
 * the bits, reads just the observables whose bits are set, and calls just the matching setters.
 * Bit 11 stands for a new model and bit 12 for a full invalidation, and every read and apply mask
 * contains both, so either one refreshes everything.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item2.HeaderViewModel;

public class TextViewBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * With no included layouts and no id table, the single TextView is both the root and binding
     * index 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    private final android.widget.TextView textView;
    // variables
    @Nullable
    private HeaderViewModel viewModel;

    // state field
    private long dirtyFlags = -1L;

    public TextViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the number of observable slots, ids 0 to 10; each id matches one onFieldChange
        // case and one updateRegistration call, not the order of the getters on the model.
        super(bindingComponent, root, 11);
        // Exactly one view is expected.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Fails at construction without a component, since executeBindings calls
        // getStringWeaverAdapter on it.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending so the first executeBindings sets every property.
        invalidateAll();
    }

    /**
     * 4096 is 0x1000, bit 12, which appears in every mask below (0x1fff, 0x1801, 0x1842 and so
     * on), so one invalidation re-reads and reapplies all eleven values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is left; executeBindings resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 19 reaches setViewModel; any other id returns false. A non-null value that
     * is not a HeaderViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x800 is also in every mask, so a new model re-reads all eleven observables. With null
     * every getter is skipped, the registrations are dropped, and each setter receives its
     * default: 0, 0f or null.
     */
    public void setViewModel(@Nullable HeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        // Tells listeners on this binding that variable 19 changed before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, so each cast matches the type read
     * into that slot: ObservableFloat for 2, ObservableInt for 7, ObservableField for the rest. An
     * unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onField2Changed((android.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onField3Changed((ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 4 :
                return onField4Changed((ObservableField<String>) object, fieldId);
            case 5 :
                return onField5Changed((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onField6Changed((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onField7Changed((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onField8Changed((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onField9Changed((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onField10Changed((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) is recorded, here as bit 0x1 for textPaddingRight;
     * other fieldIds return false. The other ten callbacks follow the same pattern with bits 0x2
     * up to 0x400.
     */
    private boolean onField0Changed(ObservableField<Integer> viewModelTextPaddingRight, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 also triggers a re-read of textMaxLine, because both values go into one adapter
     * call.
     */
    private boolean onField1Changed(ObservableField<Integer> viewModelTextMaxWidth, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds a primitive ObservableFloat, not an ObservableField.
     */
    private boolean onField2Changed(android.databinding.ObservableFloat viewModelTextSize, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField3Changed(ObservableField<android.view.View.OnClickListener> viewModelTextClick, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField4Changed(ObservableField<String> viewModelTextString, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField5Changed(ObservableField<Integer> viewModelTextPaddingTop, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 shares the 0x1842 mask with textMaxWidth, so either change re-runs
     * setMaxLinesAndWidth with both values.
     */
    private boolean onField6Changed(ObservableField<Integer> viewModelTextMaxLine, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds a primitive ObservableInt whose value is passed to weave.
     */
    private boolean onField7Changed(android.databinding.ObservableInt viewModelTextLines, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField8Changed(ObservableField<android.graphics.drawable.Drawable> viewModelTextBackground, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField9Changed(ObservableField<Integer> viewModelTextPaddingLeft, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField10Changed(ObservableField<Integer> viewModelTextPaddingBottom, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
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
            // Copying and clearing under one lock keeps any change made during this pass as a
            // fresh bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read of the field keeps the pass on one model even if setViewModel runs meanwhile.
        HeaderViewModel viewModel = this.viewModel;
        // These defaults are what the setters receive when the model or a field is null; each
        // apply check reuses its read mask, so a default is only applied in the pass that computed
        // it.
        int viewModelTextPaddingRightInt = 0;
        java.lang.Integer viewModelTextMaxWidthGet = null;
        java.lang.Integer viewModelTextMaxLineGet = null;
        float viewModelTextSizeValue = 0;
        android.view.View.OnClickListener viewModelTextClickGet = null;
        java.lang.String viewModelTextStringGet = null;
        int viewModelTextPaddingTopInt = 0;
        int viewModelTextLinesInt = 0;
        Drawable viewModelTextBackgroundGet = null;
        int viewModelTextPaddingLeftInt = 0;
        int viewModelTextPaddingBottomInt = 0;

        // 0x1fff covers all thirteen bits; when none is set nothing is read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // read viewModel.textPaddingRight
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<Integer> viewModelTextPaddingRight = (viewModel != null) ? viewModel.getTextPaddingRight() : null;

                updateRegistration(0, viewModelTextPaddingRight);
                // safeUnbox turns a null Integer into 0, so a missing padding becomes 0.
                viewModelTextPaddingRightInt = ViewDataBinding.safeUnbox(viewModelTextPaddingRight != null ? viewModelTextPaddingRight.get() : null);
            }
            // read viewModel.textMaxWidth and viewModel.textMaxLine
            if ((dirtyFlags & 0x1842L) != 0) {
                // Example: textMaxLine changes, so the flags are 0x40; 0x40 & 0x1842 is 0x40, so
                // both fields are fetched and registered again, and the apply step calls
                // setMaxLinesAndWidth with the pair.
                ObservableField<Integer> viewModelTextMaxWidth = (viewModel != null) ? viewModel.getTextMaxWidth() : null;
                ObservableField<Integer> viewModelTextMaxLine = (viewModel != null) ? viewModel.getTextMaxLine() : null;

                updateRegistration(1, viewModelTextMaxWidth);
                updateRegistration(6, viewModelTextMaxLine);
                // These two stay boxed, so null reaches setMaxLinesAndWidth rather than being
                // turned into 0.
                viewModelTextMaxWidthGet = viewModelTextMaxWidth != null ? viewModelTextMaxWidth.get() : null;
                viewModelTextMaxLineGet = viewModelTextMaxLine != null ? viewModelTextMaxLine.get() : null;
            }
            // read viewModel.textSize
            if ((dirtyFlags & 0x1804L) != 0) {
                android.databinding.ObservableFloat viewModelTextSize = (viewModel != null) ? viewModel.getTextSize() : null;

                updateRegistration(2, viewModelTextSize);
                // ObservableFloat.get returns a primitive; with no field the size stays 0.
                viewModelTextSizeValue = viewModelTextSize != null ? viewModelTextSize.get() : 0;
            }
            // read viewModel.textClick
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<android.view.View.OnClickListener> viewModelTextClick = (viewModel != null) ? viewModel.getTextClick() : null;

                updateRegistration(3, viewModelTextClick);
                // With no field the listener stays null, and the apply step then sets a null
                // listener.
                if (viewModelTextClick != null) {
                    viewModelTextClickGet = viewModelTextClick.get();
                }
            }
            // read viewModel.textString
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> viewModelTextString = (viewModel != null) ? viewModel.getTextString() : null;

                updateRegistration(4, viewModelTextString);
                // A null field or null value passes null on to setText.
                if (viewModelTextString != null) {
                    viewModelTextStringGet = viewModelTextString.get();
                }
            }
            // read viewModel.textPaddingTop
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<Integer> viewModelTextPaddingTop = (viewModel != null) ? viewModel.getTextPaddingTop() : null;

                updateRegistration(5, viewModelTextPaddingTop);
                viewModelTextPaddingTopInt = ViewDataBinding.safeUnbox(viewModelTextPaddingTop != null ? viewModelTextPaddingTop.get() : null);
            }
            // read viewModel.textLines
            if ((dirtyFlags & 0x1880L) != 0) {
                android.databinding.ObservableInt viewModelTextLines = (viewModel != null) ? viewModel.getTextLines() : null;

                updateRegistration(7, viewModelTextLines);
                // With no field the line count stays 0.
                viewModelTextLinesInt = viewModelTextLines != null ? viewModelTextLines.get() : 0;
            }
            // read viewModel.textBackground
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableField<Drawable> viewModelTextBackground = (viewModel != null) ? viewModel.getTextBackground() : null;

                updateRegistration(8, viewModelTextBackground);
                // A null field or value passes a null drawable to setBackground.
                if (viewModelTextBackground != null) {
                    viewModelTextBackgroundGet = viewModelTextBackground.get();
                }
            }
            // read viewModel.textPaddingLeft
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableField<Integer> viewModelTextPaddingLeft = (viewModel != null) ? viewModel.getTextPaddingLeft() : null;

                updateRegistration(9, viewModelTextPaddingLeft);
                // A missing left padding unboxes to 0, like the other sides.
                viewModelTextPaddingLeftInt = ViewDataBinding.safeUnbox(viewModelTextPaddingLeft != null ? viewModelTextPaddingLeft.get() : null);
            }
            // read viewModel.textPaddingBottom
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<Integer> viewModelTextPaddingBottom = (viewModel != null) ? viewModel.getTextPaddingBottom() : null;

                updateRegistration(10, viewModelTextPaddingBottom);
                // A missing bottom padding also unboxes to 0.
                viewModelTextPaddingBottomInt = ViewDataBinding.safeUnbox(viewModelTextPaddingBottom != null ? viewModelTextPaddingBottom.get() : null);
            }
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The line count from textLines is handed to the weave adapter.
            mBindingComponent.getStringWeaverAdapter().weave(this.textView, viewModelTextLinesInt);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setTextSize(this.textView, viewModelTextSizeValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // Runs only when textString or the model changed, or on a full pass.
            TextViewBindingAdapter.setText(this.textView, viewModelTextStringGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewBindingAdapter.setBackground(this.textView, viewModelTextBackgroundGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // Each padding setter changes one side and keeps the current values of the other
            // three.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textView, viewModelTextPaddingTopInt);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textView, viewModelTextPaddingBottomInt);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.textView, viewModelTextPaddingRightInt);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.textView, viewModelTextPaddingLeftInt);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // A null value replaces any listener set before.
            this.textView.setOnClickListener(viewModelTextClickGet);
        }
        if ((dirtyFlags & 0x1842L) != 0) {
            // Both values are reapplied together whenever either bit, the model bit or the
            // full-rebind bit is set.
            mBindingComponent.getViewsAdapter().setMaxLinesAndWidth(this.textView, viewModelTextMaxLineGet, viewModelTextMaxWidthGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textPaddingRight
        flag 1 (0x2L): viewModel.textMaxWidth
        flag 2 (0x4L): viewModel.textSize
        flag 3 (0x8L): viewModel.textClick
        flag 4 (0x10L): viewModel.textString
        flag 5 (0x20L): viewModel.textPaddingTop
        flag 6 (0x40L): viewModel.textMaxLine
        flag 7 (0x80L): viewModel.textLines
        flag 8 (0x100L): viewModel.textBackground
        flag 9 (0x200L): viewModel.textPaddingLeft
        flag 10 (0x400L): viewModel.textPaddingBottom
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
