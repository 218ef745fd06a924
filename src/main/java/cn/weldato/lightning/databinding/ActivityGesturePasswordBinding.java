/*
 * Binds a gesture-password screen layout to a GesturePasswordVM by tracking which inputs changed
 * in a bitmask and pushing only those values to the views. setViewModel and the three observable
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, re-reads the affected view-model values, and re-registers their observables. It
 * applies the values to the pattern lock view, title text, pattern layout visibility and the
 * included toolbar binding. Reset button clicks reach the view model through the shared click
 * callback.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.viewmodel.activity.GesturePasswordVM;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

public class ActivityGesturePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PatternLockView patternLockView;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout patternLayout;
    @Nullable
    private final ToolbarStubsBinding includedToolbar;
    @NonNull
    private final TextView resetButton;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private GesturePasswordVM mViewModel;
    /**
     * Dirty bits: 1 view mode, 2 title text, 4 observed pattern listener, 8 view model replaced,
     * 16 full invalidation; guarded by synchronized(this) because notifications and rebinds can
     * arrive from different call paths.
     */
    private long mDirtyFlags;

    public ActivityGesturePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding watches, matching local field ids 0
        // to 2 handled in onFieldChange.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // Collects the 6 tagged views of the layout, including the included toolbar at index 5 as
        // declared in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.includedToolbar = (ToolbarStubsBinding) bindings[5];
        this.setContainedBinding(this.includedToolbar);
        this.headerLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker so the view carries no leftover tag after
        // mapping.
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.patternLayout = (LinearLayout) bindings[3];
        this.patternLayout.setTag(null);
        this.resetButton = (TextView) bindings[4];
        this.resetButton.setTag(null);
        this.patternLockView = (PatternLockView) bindings[2];
        this.patternLockView.setTag(null);
        this.setRootTag(root);
        // A single callback with source id 1 serves the reset button; _internalCallbackOnClick
        // does not check the id, since it is the only one.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing is enough, because bit 16 is part of every mask
            // tested in executeBindings, so every view is refreshed.
            this.mDirtyFlags = 16L;
        }

        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included toolbar also counts, so callers see the screen as dirty
        // until both bindings have run.
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (14 == variableId) {
            this.setViewModel((GesturePasswordVM) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable GesturePasswordVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in every mask used by executeBindings, so a new view model forces all of
            // its values to be re-read.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so the case numbers must stay in
        // step with the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onViewModeChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onTitleTextChanged((ObservableField) object, fieldId);
            case 2:
                return this.onListenerChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModeChanged(ObservableInt ViewModel, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks the value dirty; other ids
        // are ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleTextChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onListenerChanged(ObservableField<PatternLockViewListener> observablePatternLockViewListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means changes that arrive during binding
            // set fresh bits for the next pass and are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int patternLayoutVisibility = 0;
        int viewModeGet = 0;
        PatternLockViewListener listenerGet = null;
        PatternLockViewListener patternLockViewListenerGet = null;
        TitleBarVM titleBarVM = null;
        String titleTextGet = null;
        int modeVal = 0;
        GesturePasswordVM viewModel = this.mViewModel;
        // 31 is the OR of all five dirty bits.
        if ((dirtyFlags & 31L) != 0L) {
            ObservableField<PatternLockViewListener> patternLockViewListenerObservableField = null;
            ObservableField<String> titleTextObservableField = null;
            ObservableInt observableInt = null;
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    observableInt = viewModel.getViewMode();
                }

                // Registration happens even when the observable is null, so the listener on a
                // previous view model's observable is replaced or dropped.
                this.updateRegistration(0, observableInt);
                if (observableInt != null) {
                    viewModeGet = observableInt.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    titleTextObservableField = viewModel.getTitleText();
                }

                this.updateRegistration(1, titleTextObservableField);
                if (titleTextObservableField != null) {
                    titleTextGet = titleTextObservableField.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    patternLockViewListenerObservableField = viewModel.getPatternListener();
                }

                this.updateRegistration(2, patternLockViewListenerObservableField);
                if (patternLockViewListenerObservableField != null) {
                    patternLockViewListenerGet = patternLockViewListenerObservableField.get();
                }
            }

            if ((dirtyFlags & 24L) != 0L) {
                if (viewModel != null) {
                    titleBarVM = viewModel.getTitleBarVM();
                    modeVal = viewModel.getMode();
                    listenerGet = viewModel.getLockListener();
                }

                // The pattern layout is shown only when the mode is 3, for example mode 3 gives
                // visibility 0 (VISIBLE) and mode 1 gives 8 (GONE).
                boolean isPatternVisibility = modeVal == 3;
                if ((dirtyFlags & 24L) != 0L) {
                    if (isPatternVisibility) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                patternLayoutVisibility = isPatternVisibility ? 0 : 8;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.includedToolbar.setViewModel(titleBarVM);
            this.patternLayout.setVisibility(patternLayoutVisibility);
            // The view model's lock listener is bound directly, not observed, so it only changes
            // when bits 8 or 16 are set.
            this.mBindingComponent.getPatternLockViewAdapter().bindPatternListener(this.patternLockView, listenerGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGet);
        }

        // The click listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 16L) != 0L) {
            this.resetButton.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 28L) != 0L) {
            // This second listener comes from an observable, so a change to that observable alone
            // (bit 4) rebinds it.
            this.mBindingComponent.getPatternLockViewAdapter().bindObservedPatternListener(this.patternLockView, patternLockViewListenerGet);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.patternLockView.setViewMode(viewModeGet);
        }

        // The included toolbar runs its own pending bindings after this binding has handed it the
        // title bar view model.
        executeBindingsOn(this.includedToolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click before setViewModel or after it is
        // cleared to null does nothing.
        GesturePasswordVM viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onResetClick();
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Layout index 0 includes the toolbar layout, and its binding is stored in slot 5 of the
        // mapped bindings.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{5}, new int[]{R.layout.toolbar});
        sViewsWithIds = null;
    }
}
