/*
 * Binds a toolbar drop-down row (a LinearLayout holding a scrolling title text, a plus icon and an
 * arrow icon) to a LoadingViewModel. Each of the four observables the view model exposes sets its
 * own bit in dirtyFlags when it changes. setViewModel sets bit 16 and invalidateAll sets bit 32,
 * and both request a rebind. executeBindings then takes and clears the flags under the lock,
 * re-reads and re-registers only the observables whose mask is hit, and pushes the values to the
 * views. A click on the root layout lands in _internalCallbackOnClick, which runs the view model's
 * onClick function.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.ScrollableTextView;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.common.LoadingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ToolbarDropDownBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ScrollableTextView contentText;
    @NonNull
    private final ImageView plusIcon;
    @NonNull
    private final ImageView arrowIcon;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits 1, 2, 4 and 8 belong to the visibility, title, expanded and rotation observables, 16
     * means a new view model and 32 a full invalidate; read and written only while holding this
     * object's lock.
     */
    private long dirtyFlags;
    @Nullable
    private LoadingViewModel viewModel;

    public ToolbarDropDownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the count of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the slots passed to updateRegistration.
        super(bindingComponent, root, 4);
        // This -1 is overwritten to 32 by the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1;
        // Returns the four bound views at indexes 0 to 3; clearing each tag afterwards leaves only
        // the root tag, which setRootTag puts back.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (ScrollableTextView) bindings[1];
        this.contentText.setTag(null);
        this.plusIcon = (ImageView) bindings[2];
        this.plusIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which does not look at it.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a new view model or a full invalidate not yet
            // applied.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 19 is the only variable this binding accepts; any other id is left alone and false is
        // returned.
        if (19 == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Bit 16 is part of every observable mask in executeBindings, so all four observables are read
     * again from the new model and their registrations move over to it.
     */
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot 0 is visibility, 1 title,
        // 2 expanded and 3 rotation; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((cn.weldato.lightning.common.ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModelExpanded((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelRotation((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisibility(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        // Only fieldId 0 marks the view dirty; any other id is ignored and false is returned so no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(cn.weldato.lightning.common.ObservableValue<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(ObservableField<Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRotation(ObservableField<Boolean> ViewModelRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        float viewModelRotationInt = 0.0f;
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelVisibilityGet = 0;
        LoadingViewModel viewModel = this.viewModel;
        String viewModelTitleGet = null;
        boolean viewModelExpandedGet = false;
        int viewModelExpandedGetViewVISIBLEViewGONE = 0;
        int viewModelExpandedGetViewGONEViewVISIBLE = 0;
        boolean viewModelRotationGet = false;
        // 63 is the union of bits 1 through 32, so nothing below runs when no relevant bit is set.
        if ((dirtyFlags & 63) != 0) {
            // 49 is 32|16|1: a full invalidate, a new view model or a visibility change each
            // re-read visibility, e.g. flags 16 give 16 & 49 = 16, which is not zero.
            if ((dirtyFlags & 49) != 0) {
                ObservableField<Integer> viewModelVisibility = viewModel != null ? viewModel.getTitleVisibility() : null;
                // Listens to the current observable in slot 0 in place of the old one; a null view
                // model leaves the slot empty.
                updateRegistration(0, viewModelVisibility);
                // A missing view model or value unboxes to 0, which is View.VISIBLE.
                viewModelVisibilityGet = safeUnbox(viewModelVisibility != null ? viewModelVisibility.get() : null);
            }
            if ((dirtyFlags & 50) != 0) {
                cn.weldato.lightning.common.ObservableValue<String> viewModelTitle = viewModel != null ? viewModel.getTitleValue() : null;
                updateRegistration(1, viewModelTitle);
                // With no title observable the text stays null, and setText below is still called
                // with it.
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField<Boolean> viewModelExpanded = viewModel != null ? viewModel.getExpanded() : null;
                updateRegistration(2, viewModelExpanded);
                // A missing value unboxes to false, so the collapsed layout is shown.
                viewModelExpandedGet = safeUnbox(viewModelExpanded != null ? viewModelExpanded.get() : null);
                if ((dirtyFlags & 52) != 0) {
                    if (viewModelExpandedGet) {
                        dirtyFlags |= 128 | 512;
                    } else {
                        dirtyFlags |= 64 | 256;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE: expanded shows the plus icon and hides the
                // arrow, collapsed does the reverse.
                viewModelExpandedGetViewVISIBLEViewGONE = viewModelExpandedGet ? 0 : 8;
                viewModelExpandedGetViewGONEViewVISIBLE = viewModelExpandedGet ? 8 : 0;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField<Boolean> viewModelRotation = viewModel != null ? viewModel.getRotated() : null;
                updateRegistration(3, viewModelRotation);
                viewModelRotationGet = safeUnbox(viewModelRotation != null ? viewModelRotation.get() : null);
                if ((dirtyFlags & 56) != 0) {
                    if (viewModelRotationGet) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // A rotated state turns the arrow to -90 degrees and any other state, null
                // included, to 90 degrees.
                viewModelRotationInt = viewModelRotationGet ? -90.0f : 90.0f;
            }
        }
        // Bit 32 is only set by invalidateAll: one-time static bindings
        if ((dirtyFlags & 32) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            // The arrow tint is a fixed white color resource, so it is only applied on a full
            // invalidate.
            BindingAdapterHelper.setTintColor(this.arrowIcon, getColorFromResource(this.arrowIcon, R.color.white));
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelTitleGet);
        }
        if ((dirtyFlags & 49) != 0) {
            this.contentText.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 52) != 0) {
            this.plusIcon.setVisibility(viewModelExpandedGetViewVISIBLEViewGONE);
            this.arrowIcon.setVisibility(viewModelExpandedGetViewGONEViewVISIBLE);
        }
        // View.setRotation only exists from API level 11, so older builds skip the rotation.
        if (((dirtyFlags & 56) != 0) && getBuildSdkInt() >= 11) {
            this.arrowIcon.setRotation(viewModelRotationInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Does nothing when no view model is set or it has no onClick function; the returned Unit
        // is discarded.
        boolean viewModelIsNotNull = this.viewModel != null;
        if (viewModelIsNotNull) {
            LoadingViewModel viewModel = this.viewModel;
            Function0<Unit> unitFunction0 = viewModel != null ? viewModel.getOnClick() : null;
            if (unitFunction0 != null) {
                Unit unitFunction0Invoke = unitFunction0.invoke();
            }
        }
    }
}
