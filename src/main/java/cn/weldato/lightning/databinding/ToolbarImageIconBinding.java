/*
 * Binds a toolbar icon cell (a FrameLayout holding an ImageView and a divider View) to a
 * MessageBarItem. Eleven observable fields, ten Integer paddings or visibilities and one Drawable,
 * each own one dirty bit from 1 to 1024 and one registration slot from 0 to 10. Bit 2048 marks a
 * new view model and 4096 a full invalidate, and both belong to every mask. executeBindings
 * snapshots and clears the bits, re-reads only the observables whose mask is hit, then applies
 * content paddings and visibility to the root, icon paddings and image to the ImageView, and
 * visibility to the divider. A click on the root runs the item's onClick function.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.common.MessageBarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ToolbarImageIconBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final View dividerView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits 1 to 1024 follow the observable slots 0 to 10 in onFieldChange order, 2048 is a new
     * view model and 4096 a full invalidate; guarded by this object's lock.
     */
    private long dirtyFlags;
    @Nullable
    private MessageBarItem viewModel;

    public ToolbarImageIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 observable slots for the eleven fields of the item, while only three views are mapped
        // below.
        super(bindingComponent, root, 11);
        this.dirtyFlags = -1;
        // Returns the root, icon and divider views at indexes 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // executeBindings reads the RoundBgAdapter from mBindingComponent on every full
        // invalidate, so a binding component has to be present from the start.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask used in executeBindings contains 4096, so this one bit makes each
            // observable be read again and each view be updated, the static divider background
            // included.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, a new view model or a full invalidate included.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 19 is the only variable accepted; any other id returns false without changes.
        if (19 == variableId) {
            setViewModel((MessageBarItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 2048 is in every mask, so all eleven observables are re-registered against the new item and
     * its touch listener is read again.
     */
    public void setViewModel(@Nullable MessageBarItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; for example slot 4 is the content
        // visibility, which drives the root's visibility.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIconPaddingStart((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelContentPaddingEnd((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelSecondaryVisibility((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelIconPaddingTop((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelContentVisibility((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelContentPaddingTop((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelIconPaddingBottom((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelIconPaddingEnd((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelContentPaddingStart((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeViewModelContentPaddingBottom((ObservableField<Integer>) object, fieldId);
            case 10:
                return onChangeViewModelImage((ObservableField<Drawable>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIconPaddingStart(ObservableField<Integer> ViewModelIconPaddingStart, int fieldId) {
        // Every one of the eleven handlers below follows this pattern: only fieldId 0 sets the
        // handler's bit and returns true, any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 feeds both the right and the end padding of the root layout.
     */
    private boolean onChangeViewModelContentPaddingEnd(ObservableField<Integer> ViewModelContentPaddingEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 feeds the divider's visibility, not the icon's.
     */
    private boolean onChangeViewModelSecondaryVisibility(ObservableField<Integer> ViewModelSecondaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconPaddingTop(ObservableField<Integer> ViewModelIconPaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 feeds the visibility of the whole root layout.
     */
    private boolean onChangeViewModelContentVisibility(ObservableField<Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentPaddingTop(ObservableField<Integer> ViewModelContentPaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconPaddingBottom(ObservableField<Integer> ViewModelIconPaddingBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconPaddingEnd(ObservableField<Integer> ViewModelIconPaddingEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentPaddingStart(ObservableField<Integer> ViewModelContentPaddingStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentPaddingBottom(ObservableField<Integer> ViewModelContentPaddingBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1024 is the only bit for a non-Integer field; its mask 7168 is 4096|2048|1024.
     */
    private boolean onChangeViewModelImage(ObservableField<Drawable> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        View.OnTouchListener viewModelOnTouchGet;
        int viewModelContentPaddingBottomGet = 0;
        Drawable viewModelImageGet;
        int viewModelIconPaddingTopGet = 0;
        int viewModelSecondaryVisibilityGetInt = 0;
        int viewModelIconPaddingStartGetInt = 0;
        long dirtyFlags = 0L;
        int viewModelIconPaddingBottomGetInt = 0;
        int viewModelIconPaddingEndGet = 0;
        int viewModelContentVisibilityGet = 0;
        int viewModelContentPaddingEndGet = 0;
        int viewModelContentPaddingStartGet = 0;
        int viewModelContentPaddingTopGet = 0;
        // Copying and clearing under the lock lets a change that arrives during this pass set a
        // new bit and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The image and touch listener start as null, so a cleared view model removes them from
        // the views.
        viewModelImageGet = null;
        viewModelOnTouchGet = null;
        MessageBarItem viewModel = this.viewModel;
        // 8191 is the union of all thirteen bits from 1 to 4096.
        if ((dirtyFlags & 8191) != 0) {
            // Each mask is 4096|2048 plus the field's own bit, e.g. 6145 = 4096 + 2048 + 1 for the
            // icon's start padding.
            if ((dirtyFlags & 6145) != 0) {
                ObservableField<Integer> viewModelIconPaddingStart = viewModel != null ? viewModel.getIconPaddingStart() : null;
                updateRegistration(0, viewModelIconPaddingStart);
                // A missing item or value unboxes to 0, so the padding becomes 0.
                viewModelIconPaddingStartGetInt = safeUnbox(viewModelIconPaddingStart != null ? viewModelIconPaddingStart.get() : null);
            }
            if ((dirtyFlags & 6146) != 0) {
                ObservableField<Integer> viewModelContentPaddingEnd = viewModel != null ? viewModel.getContentPaddingEnd() : null;
                updateRegistration(1, viewModelContentPaddingEnd);
                viewModelContentPaddingEndGet = safeUnbox(viewModelContentPaddingEnd != null ? viewModelContentPaddingEnd.get() : null);
            }
            if ((dirtyFlags & 6148) != 0) {
                ObservableField<Integer> viewModelSecondaryVisibility = viewModel != null ? viewModel.getSecondaryVisibility() : null;
                updateRegistration(2, viewModelSecondaryVisibility);
                // A missing value unboxes to 0, which is View.VISIBLE for the divider.
                viewModelSecondaryVisibilityGetInt = safeUnbox(viewModelSecondaryVisibility != null ? viewModelSecondaryVisibility.get() : null);
            }
            if ((dirtyFlags & 6152) != 0) {
                ObservableField<Integer> viewModelIconPaddingTop = viewModel != null ? viewModel.getIconPaddingTop() : null;
                updateRegistration(3, viewModelIconPaddingTop);
                viewModelIconPaddingTopGet = safeUnbox(viewModelIconPaddingTop != null ? viewModelIconPaddingTop.get() : null);
            }
            if ((dirtyFlags & 6160) != 0) {
                ObservableField<Integer> viewModelContentVisibility = viewModel != null ? viewModel.getContentVisibility() : null;
                updateRegistration(4, viewModelContentVisibility);
                viewModelContentVisibilityGet = safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.get() : null);
            }
            if ((dirtyFlags & 6176) != 0) {
                ObservableField<Integer> viewModelContentPaddingTop = viewModel != null ? viewModel.getContentPaddingTop() : null;
                updateRegistration(5, viewModelContentPaddingTop);
                viewModelContentPaddingTopGet = safeUnbox(viewModelContentPaddingTop != null ? viewModelContentPaddingTop.get() : null);
            }
            if ((dirtyFlags & 6208) != 0) {
                ObservableField<Integer> viewModelIconPaddingBottom = viewModel != null ? viewModel.getIconPaddingBottom() : null;
                updateRegistration(6, viewModelIconPaddingBottom);
                viewModelIconPaddingBottomGetInt = safeUnbox(viewModelIconPaddingBottom != null ? viewModelIconPaddingBottom.get() : null);
            }
            if ((dirtyFlags & 6272) != 0) {
                ObservableField<Integer> viewModelIconPaddingEnd = viewModel != null ? viewModel.getIconPaddingEnd() : null;
                updateRegistration(7, viewModelIconPaddingEnd);
                viewModelIconPaddingEndGet = safeUnbox(viewModelIconPaddingEnd != null ? viewModelIconPaddingEnd.get() : null);
            }
            if ((dirtyFlags & 6400) != 0) {
                ObservableField<Integer> viewModelContentPaddingStart = viewModel != null ? viewModel.getContentPaddingStart() : null;
                updateRegistration(8, viewModelContentPaddingStart);
                viewModelContentPaddingStartGet = safeUnbox(viewModelContentPaddingStart != null ? viewModelContentPaddingStart.get() : null);
            }
            if ((dirtyFlags & 6656) != 0) {
                ObservableField<Integer> viewModelContentPaddingBottom = viewModel != null ? viewModel.getContentPaddingBottom() : null;
                updateRegistration(9, viewModelContentPaddingBottom);
                viewModelContentPaddingBottomGet = safeUnbox(viewModelContentPaddingBottom != null ? viewModelContentPaddingBottom.get() : null);
            }
            // The touch listener is a plain getter with no observable slot, so it is only read
            // again on a new view model or a full invalidate; changing it inside the item alone
            // does not update the root.
            if ((dirtyFlags & 6144) != 0 && viewModel != null) {
                viewModelOnTouchGet = viewModel.getOnTouchListener();
            }
            if ((dirtyFlags & 7168) != 0) {
                ObservableField<Drawable> viewModelImage = viewModel != null ? viewModel.getImage() : null;
                updateRegistration(10, viewModelImage);
                // No unboxing here; a null Drawable is passed on and clears the icon image.
                viewModelImageGet = viewModelImage != null ? viewModelImage.get() : null;
            }
        }
        // 6144 is 4096|2048, the same bits that gate reading the touch listener.
        if ((dirtyFlags & 6144) != 0) {
            this.rootLayout.setOnTouchListener(viewModelOnTouchGet);
        }
        if ((dirtyFlags & 6176) != 0) {
            ViewBindingAdapter.setPaddingTop(this.rootLayout, viewModelContentPaddingTopGet);
        }
        if ((dirtyFlags & 6656) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, viewModelContentPaddingBottomGet);
        }
        if ((dirtyFlags & 6400) != 0) {
            // Left and start padding get the same value, and right and end below do likewise.
            ViewBindingAdapter.setPaddingLeft(this.rootLayout, viewModelContentPaddingStartGet);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, viewModelContentPaddingStartGet);
        }
        if ((dirtyFlags & 6146) != 0) {
            ViewBindingAdapter.setPaddingRight(this.rootLayout, viewModelContentPaddingEndGet);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, viewModelContentPaddingEndGet);
        }
        if ((dirtyFlags & 6160) != 0) {
            // The content visibility controls the whole cell, icon and divider together.
            this.rootLayout.setVisibility(viewModelContentVisibilityGet);
        }
        // Bit 4096 is only set by invalidateAll: one-time static bindings
        if ((dirtyFlags & 4096) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            // The adapter comes from the binding component whose presence the constructor checks.
            RoundBgAdapter roundBgAdapterGetRoundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            View view = this.dividerView;
            Float f = null;
            // Both colors and the corner radius are resolved from the divider's own resources and
            // context.
            Integer UtilGetColorFloat = getColorFromResource(this.dividerView, R.color.colorAccentYellowShallow);
            Integer UtilGetColorFloat2 = getColorFromResource(this.dividerView, R.color.colorAccentYellow);
            Float f2 = this.dividerView.getResources().getDimension(R.dimen.margin_2);
            Integer num = null;
            Float f3 = null;
            // Only the two colors and the corner radius are set, all other attributes stay unset
            roundBgAdapterGetRoundBgAdapter.setRoundBackground(view, null, null, null, null, null, UtilGetColorFloat, UtilGetColorFloat2, f2, null, null, null, null, null, num, num, null, f, null, null, null, null, num, num, f3);
        }
        // The icon's paddings are set independently of the root's content paddings, each with its
        // own bit.
        if ((dirtyFlags & 6152) != 0) {
            ViewBindingAdapter.setPaddingTop(this.iconView, viewModelIconPaddingTopGet);
        }
        if ((dirtyFlags & 6208) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.iconView, viewModelIconPaddingBottomGetInt);
        }
        if ((dirtyFlags & 6145) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.iconView, viewModelIconPaddingStartGetInt);
            ViewBindingAdapter.setPaddingStart(this.iconView, viewModelIconPaddingStartGetInt);
        }
        if ((dirtyFlags & 6272) != 0) {
            ViewBindingAdapter.setPaddingRight(this.iconView, viewModelIconPaddingEndGet);
            ViewBindingAdapter.setPaddingEnd(this.iconView, viewModelIconPaddingEndGet);
        }
        if ((dirtyFlags & 7168) != 0) {
            // Runs on an image change, a new view model or a full invalidate.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelImageGet);
        }
        if ((dirtyFlags & 6148) != 0) {
            // The secondary visibility hides or shows only the divider.
            this.dividerView.setVisibility(viewModelSecondaryVisibilityGetInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Nothing happens without a view model or onClick function; sourceId is not used and the
        // Unit result is discarded.
        boolean viewModelIsNotNull = this.viewModel != null;
        if (viewModelIsNotNull) {
            MessageBarItem viewModel = this.viewModel;
            Function0<Unit> unitFunction0 = viewModel != null ? viewModel.getOnClick() : null;
            if (unitFunction0 != null) {
                Unit unitFunction0Invoke = unitFunction0.invoke();
            }
        }
    }
}
