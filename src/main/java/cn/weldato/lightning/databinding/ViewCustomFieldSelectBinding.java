/*
 * Binds a CustomFieldItem to a FlexboxLayout row with a title, a subtitle and an icon. The display
 * name fills the title, the option value fills the subtitle, and the selected flag both enables
 * the subtitle and shows or hides the icon. Clicks on the subtitle or the icon reach
 * _internalCallbackOnClick, which opens the item's option dialog. Setters and observable callbacks
 * set bits in dirtyFlags, and executeBindings applies only the marked parts: 0x1 selected flag,
 * 0x2 option value, 0x4 display name, 0x8 item replaced, 0x10 full refresh.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.viewmodel.item.CustomFieldItem;

/**
 * Implements OnClickListener.Listener so that the two click listeners built in the constructor
 * call back into this binding with their source id.
 */
public class ViewCustomFieldSelectBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray views = null;
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout flexRoot;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.ImageView iconView;
    // variables
    @Nullable
    private CustomFieldItem viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener iconClickListener;
    @Nullable
    private final android.view.View.OnClickListener subtitleClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * the first pass.
     */
    private long dirtyFlags = -1;

    public ViewCustomFieldSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Binding indices: 0 is the root FlexboxLayout, 1 the title, 2 the subtitle and 3 the
        // icon, which gives the count of 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, views);
        this.flexRoot = ((com.google.android.flexbox.FlexboxLayout) bindings[0]);
        this.flexRoot.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView = ((android.widget.TextView) bindings[2]);
        this.subtitleView.setTag(null);
        this.iconView = ((android.widget.ImageView) bindings[3]);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        iconClickListener = (new OnClickListener(this, 2));
        // Source id 1 belongs to the subtitle listener and 2 to the icon listener created just
        // above; _internalCallbackOnClick switches on these ids.
        subtitleClickListener = (new OnClickListener(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x10, which every mask in executeBindings includes.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false, and a value that is not a
        // CustomFieldItem fails the cast.
        if (19 == variableId) {
            setViewModel(((CustomFieldItem) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CustomFieldItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in all three read masks, so replacing the item rereads the title,
            // subtitle and selected flag. The click listeners are not reattached, yet they read
            // this.viewModel at click time and so act on the new item.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 selected flag, 1 option value, 2 display
        // name; each handler marks its bit only for field id 0, the id ObservableField.set
        // notifies with.
        switch (localFieldId) {
            case 0: {
                return onVisibleChanged(((android.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            }
            case 1: {
                return onSubtitleChanged(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            }
            case 2: {
                return onTitleChanged(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            }
        }
        return false;
    }

    private boolean onVisibleChanged(android.databinding.ObservableField<java.lang.Boolean> Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelOptionValueFieldGet = null;
        java.lang.String viewModelDisplayNameFieldGet = null;
        boolean viewModelSelectedFlagGet = false;
        int currentViewVisible = 0;
        CustomFieldItem viewModel = this.viewModel;

        android.databinding.ObservableField<java.lang.String> viewModelDisplayNameField = null;
        boolean viewModelNotNull = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSelectedFlag = null;
        android.databinding.ObservableField<java.lang.String> viewModelOptionValueField = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: toggling the selected flag sets 0x1, and 0x1 & 0x19 is nonzero while 0x1 &
            // 0x1a and 0x1 & 0x1c are zero, so the subtitle's enabled state and the icon
            // visibility change while both texts are left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelSelectedFlag = viewModel.getSelectedFlag();
                }
                updateRegistration(0, viewModelSelectedFlag);

                // A null flag or a missing item counts as false, so the subtitle is disabled and
                // the icon is GONE.
                viewModelSelectedFlagGet = ViewDataBinding.safeUnbox(viewModelSelectedFlag != null ? viewModelSelectedFlag.get() : null);
                if (viewModelSelectedFlagGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
                // the icon is hidden while the field is not selectable
                currentViewVisible = viewModelSelectedFlagGet ? View.VISIBLE : View.GONE;
            }
            // Reading the option value also re-registers slot 1, so a later change of the chosen
            // option reaches onSubtitleChanged.
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelOptionValueField = viewModel.getOptionValueField();
                }
                updateRegistration(1, viewModelOptionValueField);

                boolean viewModelOptionValueFieldNotNull = (viewModelOptionValueField) != (null);
                if (viewModelOptionValueFieldNotNull) {
                    viewModelOptionValueFieldGet = viewModelOptionValueField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelDisplayNameField = viewModel.getDisplayNameField();
                }
                updateRegistration(2, viewModelDisplayNameField);

                boolean viewModelDisplayNameFieldNotNull = (viewModelDisplayNameField) != (null);
                if (viewModelDisplayNameFieldNotNull) {
                    viewModelDisplayNameFieldGet = viewModelDisplayNameField.get();
                }
            }
        }
        // Both views follow the same flag, so they are always written together in one pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.subtitleView.setEnabled(viewModelSelectedFlagGet);
            this.iconView.setVisibility(currentViewVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelOptionValueFieldGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDisplayNameFieldGet);
        }
        // The click listeners are attached only on a full refresh, which the constructor triggers
        // once; they need nothing when the item changes because they read this.viewModel at click
        // time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.subtitleView.setOnClickListener(subtitleClickListener);
            this.iconView.setOnClickListener(iconClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Both sources do the same thing, and a click while no item is set is ignored.
        switch (sourceId) {
            case 1: {
                CustomFieldItem viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.showOptionDialog();
                }
                break;
            }
            case 2: {
                CustomFieldItem viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.showOptionDialog();
                }
                break;
            }
        }
    }
}
