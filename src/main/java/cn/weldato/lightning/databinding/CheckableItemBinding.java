/*
 * Binds a CheckableItemViewModel to a selectable row made of a check box, a title, a rounded count
 * label and an included tag layout, and pushes check-box changes back into the model. Setters and
 * observable callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later
 * snapshots and clears those bits, then refreshes just the views whose bits are set. The three
 * watched observables (checked, visibility, enabled) are registered under local ids 0 to 2 inside
 * executeBindings, which is how onFieldChange learns which one fired. Check-box clicks come back
 * through _internalCallbackOnClick to the model.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;
import cn.weldato.lightning.viewmodel.item.CheckableItemViewModel;

public class CheckableItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The tag layout is included inside the view at binding index 3 (the container), and its
        // binding object is placed at index 5 of the six-slot bindings array.
        includes.setIncludes(3, new String[]{"layout_tag"}, new int[]{5}, new int[]{R.layout.layout_tag});
    }

    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    public final TextView countView;
    @Nullable
    private final LayoutTagBinding tagLayout;
    @NonNull
    public final CheckBox checkBox;
    // variables
    @Nullable
    private CheckableItemViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checked: viewModel.checked.set(checked)
            boolean checked = checkBox.isChecked();
            // localize variables for thread safety
            // viewModel.checked
            ObservableBoolean viewModelChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CheckableItemViewModel viewModel = CheckableItemBinding.this.viewModel;
            // viewModel.checked != null
            boolean viewModelCheckedJavaLangObjectNull = false;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        viewModelChecked = viewModel.getChecked();

                    // viewModel.checked != null
                    viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                    if (viewModelCheckedJavaLangObjectNull) {




                        viewModelChecked.set(checked);
                    }
                }
        }
    };

    /**
     * Pending-update bits are 0x1 for a checked change, 0x2 for visibility, 0x4 for enabled, 0x8
     * for a new view model and 0x10 for a full rebind. Starting at -1 marks every bit dirty until
     * invalidateAll narrows it.
     */
    private long dirtyFlags = -1;

    public CheckableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable fields this binding can watch, matching local ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        // Fails early when no binding component is supplied, since executeBindings takes the
        // rounded-background adapter from it.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.checkBox = (CheckBox) bindings[4];
        // Clearing each view's tag removes the marker mapBindings used to locate it.
        this.checkBox.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.tagLayout = (LayoutTagBinding) bindings[5];
        // Registering the included binding lets this binding drive it through invalidateAll,
        // hasPendingBindings and executeBindingsOn.
        setContainedBinding(this.tagLayout);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x10 still refreshes every view, since each block's mask includes 0x10,
            // and it is the only bit that attaches the listeners. The included tag binding is
            // invalidated too.
            dirtyFlags = 0x10L;
        }
        tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any bit of this binding is set or if the included tag binding
            // still has updates.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted, as the view model. Any other id returns false so the
        // caller knows it was not consumed.
        if (19 == variableId) {
            setViewModel((CheckableItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CheckableItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 falls in every read mask, so a new model rereads all fields and re-registers
            // all three observables. It is absent from the 0x10 listener check, so listeners are
            // not attached again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        tagLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Local ids follow the updateRegistration calls in executeBindings: 0 is checked, 1 is
            // visibility and 2 is enabled.
            return onCheckedChanged((ObservableBoolean) object, fieldId);
        case 1:
            return onVisibilityChanged((ObservableField<Integer>) object, fieldId);
        case 2:
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableBoolean checked, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. A change reported under another
        // property id is ignored and returns false.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableField<Integer> visibility, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that lands during
            // the rest of this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Integer> viewModelVisibility = null;
        boolean viewModelCheckedGet = false;
        int viewModelVisibilityGet = 0;
        int viewModelLabelRes = 0;
        ObservableBoolean viewModelEnabled = null;
        String viewModelTitle = null;
        CheckableItemViewModel viewModel = this.viewModel;
        int viewModelCheckBoxVisibility = 0;
        boolean viewModelEnabledGet = false;
        ObservableBoolean viewModelChecked = null;
        int viewModelLabelColor = 0;
        AmountViewModel viewModelTag = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x18 (new model or full rebind) covers the plain getters, which have no
            // observer and so are reread only when the model itself is replaced.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.labelRes
                        viewModelLabelRes = viewModel.getLabelRes();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.tagViewModel
                        viewModelTag = viewModel.getTagViewModel();
                        // read viewModel.labelColor
                        viewModelLabelColor = viewModel.getLabelColor();
                        // read viewModel.checkBoxVisibility
                        viewModelCheckBoxVisibility = viewModel.getCheckBoxVisibility();
                    }
            }
            // Example: if only checked fires, dirtyFlags is 0x1, so this 0x19 block is the only
            // read block that runs, and only the check box's checked state is rewritten below.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                }
                // Registration runs even with a null observable, so the observable watched for the
                // previous model stops being watched.
                updateRegistration(0, viewModelChecked);
                if (viewModelChecked != null) {
                        // read viewModel.checked.get()
                        viewModelCheckedGet = viewModelChecked.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                }
                updateRegistration(1, viewModelVisibility);
                if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGet = ViewDataBinding.safeUnbox(viewModelVisibility.get());
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                }
                updateRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.checkBox.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only touches the box when the value differs,
            // so writing back a state the inverse listener just stored does not loop.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkBox.setOnClickListener(this.clickListener);
            // Attached once per full rebind. The null change listener means the only callback is
            // the one that pushes the state back to the model.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model these values fall back to zero and null, so the check box gets
            // visibility 0 (View.VISIBLE) and the title is cleared.
            this.checkBox.setVisibility(viewModelCheckBoxVisibility);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            this.tagLayout.setViewModel(viewModelTag);
            // the label is a string resource id
            this.countView.setText(viewModelLabelRes);
            // The corner radius comes from the radius_2 dimension and the model's label color goes
            // in the same call, so both are redone whenever the model changes.
            this.mBindingComponent.getRoundBgAdapter().applyRound(this.countView, this.countView.getResources().getDimension(R.dimen.radius_2), null, null, null, null, viewModelLabelColor, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.itemLayout.setVisibility(viewModelVisibilityGet);
        }
        // The included tag binding runs last, after setViewModel above has marked its own changes.
        executeBindingsOn(tagLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CheckableItemViewModel viewModel = this.viewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks while no model is set are ignored. sourceId is not checked because only source id
        // 1 is created.
        if (viewModelJavaLangObjectNull) {




            viewModel.onCheckClick();
        }
    }
}
