/*
 * Binds one invoice package row to an InvoicePackageItemViewModel, filling three text views, a
 * checkbox and an included tag layout. Setters and observable callbacks only set bits in a
 * dirty-flag word under the object's lock. executeBindings later snapshots those bits, reads the
 * view model and updates just the views the bits select, then runs the included binding. The
 * checkbox is two-way: its checked state comes from the model's selected flag, and user toggles
 * are written back through an inverse listener. Taps on the flexbox layout go to the current
 * model's onItemClick.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;
import cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Implements the click callback interface so the shared OnClickListener created in the constructor
 * can route taps back into _internalCallbackOnClick.
 */
public class InvoicePackageItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private InverseBindingListener checkedInverseListener;
    /**
     * Bit meanings: 1 means the selected observable fired, 2 means the enabled observable fired, 4
     * means the view model was replaced, and 8 means a full rebind (construction or
     * invalidateAll).
     */
    private long dirtyFlags;
    @Nullable
    private InvoicePackageItemViewModel itemViewModel;
    @Nullable
    private final LayoutTagBinding layoutTag;
    @NonNull
    private final TextView firstTextView;
    @NonNull
    private final TextView secondTextView;
    @NonNull
    private final TextView thirdTextView;
    @NonNull
    private final RelativeLayout rootLayout;

    public InvoicePackageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots; slot 0 tracks selected and slot 1 tracks
        // enabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Writes the checkbox state back into the view model
        this.checkedInverseListener = new InverseBindingListener() {
            public void onChange() {
                boolean checkBoxIsChecked = InvoicePackageItemBinding.this.checkBox.isChecked();
                InvoicePackageItemViewModel viewModel = InvoicePackageItemBinding.this.itemViewModel;
                // With no view model or no selected observable, the toggled value is not stored
                // anywhere.
                if (viewModel != null) {
                    ObservableBoolean selectedValue = viewModel.getSelected();
                    if (selectedValue != null) {
                        selectedValue.set(checkBoxIsChecked);
                    }
                }

            }
        };
        this.dirtyFlags = -1L;
        // Seven views are mapped: index 0 is the root, 1 the flexbox, 2 to 4 the text views, 5 the
        // checkbox and 6 the included tag binding.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // executeBindings fetches the StringWeaverAdapter from mBindingComponent, so the component
        // is checked here at construction.
        this.ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.checkBox = (CheckBox) bindings[5];
        this.checkBox.setTag((Object) null);
        this.flexboxLayout = (FlexboxLayout) bindings[1];
        this.flexboxLayout.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.layoutTag = (LayoutTagBinding) bindings[6];
        // Registers the included binding as a child so its pending work counts toward this
        // binding's pending work.
        this.setContainedBinding(this.layoutTag);
        this.firstTextView = (TextView) bindings[2];
        this.firstTextView.setTag((Object) null);
        this.secondTextView = (TextView) bindings[3];
        this.secondTextView.setTag((Object) null);
        this.thirdTextView = (TextView) bindings[4];
        this.thirdTextView.setTag((Object) null);
        this.setRootTag(root);
        // The 1 is handed back as sourceId to _internalCallbackOnClick.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than OR-ing is enough, because bit 8 is inside every mask tested
            // in executeBindings, so every view is refreshed.
            this.dirtyFlags = 8L;
        }

        this.layoutTag.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout also counts, even when this binding's own flags are
        // clear.
        return this.layoutTag.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false and leaves state unchanged.
        if (19 == variableId) {
            this.setItemViewModel((InvoicePackageItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItemViewModel(@Nullable InvoicePackageItemViewModel itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            // Bit 4 lies in masks 12, 13 and 14, so a new model makes texts, visibility, checked
            // and enabled state all re-read, and both observables re-registered.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.layoutTag.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return this.onEnabledChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSelectedChanged(ObservableBoolean observableBoolean, int fieldId) {
        // An ObservableBoolean reports a set through field id 0, so other ids are ignored and
        // return false.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means any change that arrives during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InvoicePackageItemViewModel viewModel = this.itemViewModel;
        boolean selectedGet = false;
        boolean enabledGet = false;
        int visibility = 0;
        AmountViewModel amountViewModel = null;
        String firstTextViewValue = null;
        String secondTextViewValue = null;
        String thirdTextViewValue = null;
        // For example, if only the enabled observable fired, flags are 2: 2&12 and 2&13 are zero,
        // so the texts and checked state stay untouched, while 2&14 is non-zero, so only enabled
        // is re-read and applied.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                amountViewModel = viewModel.getAmountViewModel();
                secondTextViewValue = viewModel.getSecondText();
                firstTextViewValue = viewModel.getFirstText();
                thirdTextViewValue = viewModel.getThirdText();
                visibility = viewModel.getCheckBoxVisibility();
            }

            if ((dirtyFlags & 13L) != 0L) {
                ObservableBoolean selectedValue = null;
                if (viewModel != null) {
                    selectedValue = viewModel.getSelected();
                }

                // Moves slot 0's listener to the current model's observable, or drops it for null,
                // so a replaced model's changes stop marking this row dirty.
                this.updateRegistration(0, selectedValue);
                if (selectedValue != null) {
                    selectedGet = selectedValue.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableBoolean enabledValue = null;
                if (viewModel != null) {
                    enabledValue = viewModel.getEnabled();
                }

                this.updateRegistration(1, enabledValue);
                if (enabledValue != null) {
                    enabledGet = enabledValue.get();
                }
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            // Runs when the selected value or the model changed; with no model or observable,
            // selectedGet stays false and the box is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selectedGet);
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.checkBox.setEnabled(enabledGet);
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.checkBox.setVisibility(visibility);
            this.layoutTag.setViewModel(amountViewModel);
            // The first two texts go through the StringWeaverAdapter with no style, while the
            // third is set as plain text.
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.firstTextView, firstTextViewValue, (StringWeaverAdapter.TextStyle) null);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.secondTextView, secondTextViewValue, (StringWeaverAdapter.TextStyle) null);
            TextViewBindingAdapter.setText(this.thirdTextView, thirdTextViewValue);
        }

        // Listeners are attached only on a full rebind because they read itemViewModel when the
        // event fires, not when they are bound.
        if ((dirtyFlags & 8L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, this.checkedInverseListener);
            this.flexboxLayout.setOnClickListener(this.clickListener);
        }

        // Runs the included tag layout's bindings after this row's, so the AmountViewModel passed
        // above is applied in the same pass.
        executeBindingsOn(this.layoutTag);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId and the view are ignored, since only the flexbox uses this callback; the model
        // current at tap time receives the call, and with no model the tap does nothing.
        InvoicePackageItemViewModel viewModel = this.itemViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onItemClick();
        }

    }

    static {
        sViewsWithIds = null;
        // The array size 7 matches the mapped view count; the include sits inside view 1, the
        // flexbox, and its binding is stored at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_tag"}, new int[]{6}, new int[]{R.layout.layout_tag});
    }
}
