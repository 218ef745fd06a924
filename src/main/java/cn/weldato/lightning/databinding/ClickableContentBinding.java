/*
 * Binds a ContentItemViewModel to a row made of a title styled through StringWeaverAdapter, a
 * subtitle, an included item_common_content layout fed the item's content, and an action area of a
 * plain view and a RippleView whose visibility follows the item's observable showAction flag.
 * setItem, invalidateAll and changes to the registered showAction field each set a bit in
 * mDirtyFlags. executeBindings reads and clears those bits and updates only the views they cover.
 * Clicks on the inner layout and on the ripple view both come back through
 * _internalCallbackOnClick, which calls the item's item-click or action-click function.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.ContentButtonItem;
import cn.weldato.lightning.viewmodel.item.ContentItemViewModel;

import kotlin.jvm.functions.Function0;

public class ClickableContentBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Bit 1 means showAction changed, bit 2 a new item, and bit 4 a full invalidation. Bits 8 and
     * 16 are set during executeBindings to record the shown state.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ContentItemViewModel item;
    @Nullable
    private final InfoRowBinding itemCommonContent;
    @NonNull
    private final RippleView rippleView;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final LinearLayout secondRoot;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final View textView2;
    @NonNull
    private final TextView titleText;

    static {
        // Seven bound slots. The included layout takes slot 6 and is placed under slot 1, the
        // inner layout that also receives the item click.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        int[] indexes = new int[]{6};
        int[] layouts = new int[]{R.layout.item_common_content};
        includes.setIncludes(1, new String[]{"item_common_content"}, indexes, layouts);
        sIncludes = includes;
        sViews = null;
    }

    public ClickableContentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves one observable slot, used for the item's showAction field.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViews);
        // Throws at construction when no binding component is supplied, instead of failing later
        // when the title is styled.
        this.ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.secondRoot = (LinearLayout) bindings[1];
        this.secondRoot.setTag(null);
        this.itemCommonContent = (InfoRowBinding) bindings[6];
        this.setContainedBinding(this.itemCommonContent);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.textView2 = (View) bindings[3];
        this.textView2.setTag(null);
        this.rippleView = (RippleView) bindings[4];
        this.rippleView.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.setRootTag(view);
        // Source ids 2 and 1 are the keys _internalCallbackOnClick switches on to tell the ripple
        // view apart from the inner layout.
        this.mCallback20 = new OnClickListener(this, 2);
        this.mCallback19 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate bit; it forces listeners, texts and visibility all to be
            // reapplied.
            this.mDirtyFlags = 4L;
        }

        this.itemCommonContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.itemCommonContent.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (19 == variableId) {
            this.setItem((ContentItemViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable ContentItemViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 makes executeBindings re-read the title, subtitle and content and re-register
            // showAction.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        this.itemCommonContent.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (showAction) is registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onBooleanFieldChanged((ObservableField) object, fieldId);
        }
    }

    private boolean onBooleanFieldChanged(ObservableField<Boolean> field, int fieldId) {
        // Any other fieldId reports no change and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContentItemViewModel item = this.item;
        // Mask 7 covers all three input bits, so showAction is re-read and re-registered whenever
        // anything changed.
        long showDirty = dirtyFlags & 7L;
        int actionVisibility = 0;
        String title;
        ContentButtonItem content;
        String subtitle;
        if (showDirty != 0L) {
            ObservableField<Boolean> showAction;
            if (item != null) {
                showAction = item.getShowAction();
            } else {
                showAction = null;
            }

            // Registering slot 0 moves the listener to the current item's field; a null field
            // clears the slot, so an old item's flag can no longer mark this binding dirty.
            this.updateRegistration(0, showAction);
            // safeUnbox turns a missing field or a null value into false, so the action area is
            // hidden unless showAction is true.
            boolean show = ViewDataBinding.safeUnbox(showAction != null ? showAction.get() : null);
            if (showDirty != 0L) {
                dirtyFlags = show ? dirtyFlags | 16L : dirtyFlags | 8L;
            }

            if (!show) {
                // 8 is View.GONE, so both action views collapse rather than stay invisible.
                actionVisibility = 8;
            }

            // Texts and content are read only when bit 2 or 4 is set. For example, flags of 1
            // (showAction alone) give 1 & 6 = 0, so they stay null, and the 6-mask block below is
            // skipped, which keeps the texts already shown.
            if ((dirtyFlags & 6L) != 0L && item != null) {
                content = item.getContent();
                subtitle = item.getSubtitle();
                title = item.getTitle();
            } else {
                title = null;
                content = null;
                subtitle = null;
            }
        } else {
            title = null;
            content = null;
            subtitle = null;
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Click listeners are attached only on full invalidation, which the constructor always
            // triggers.
            this.secondRoot.setOnClickListener(this.mCallback19);
            this.rippleView.setOnClickListener(this.mCallback20);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.itemCommonContent.setItem(content);
            // The title goes through the weaving adapter with no style, while the subtitle is set
            // as plain text.
            this.mBindingComponent.getStringWeaverAdapter().setWeavedText(this.titleText, title, (StringWeaverAdapter.TextStyle) null);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

        // Visibility is reapplied for any dirty bit, so a showAction toggle on its own still
        // updates both action views.
        if ((dirtyFlags & 7L) != 0L) {
            this.textView2.setVisibility(actionVisibility);
            this.rippleView.setVisibility(actionVisibility);
        }

        // Runs the included row's bindings in the same pass so it shows the content just set.
        this.executeBindingsOn(this.itemCommonContent);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ContentItemViewModel item;
        Function0 onClick;
        // Source 1 is the inner layout and 2 the ripple view. A null item or a null function makes
        // the click do nothing.
        switch (sourceId) {
            case 1:
                item = this.item;
                if (item != null) {
                    onClick = item.getOnItemClick();
                    if (onClick != null) {
                        onClick.invoke();
                    }
                }
                break;
            case 2:
                item = this.item;
                if (item != null) {
                    onClick = item.getOnActionClick();
                    if (onClick != null) {
                        onClick.invoke();
                    }
                }
                break;
            default:
                break;
        }

    }
}
