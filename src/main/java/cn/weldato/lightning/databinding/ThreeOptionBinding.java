/*
 * Shows up to the first three ActionItems of an ActionSheet as a row of text options and sends a
 * tap on each one to that option's onClick. On item or full-refresh passes, executeBindings reads
 * the list, the layout spacing and each option's text, color and size. It also derives visibility
 * from whether the second and third options exist. Click listeners are attached only on a full
 * refresh, and _internalCallbackOnClick resolves each tap by source id against the list held when
 * the tap happens. The dirty-flag long is shared under synchronized(this) between setItem,
 * invalidateAll and the binding pass.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds up to three text options from an ActionSheet in a row; missing options and their
 * dividers are hidden.
 */
public class ThreeOptionBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView firstText;
    @NonNull
    private final android.view.View firstDivider;
    @NonNull
    private final android.widget.TextView secondText;
    @NonNull
    private final android.view.View secondDivider;
    @NonNull
    private final android.widget.TextView thirdText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.ActionSheet item;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public ThreeOptionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // There are six entries in index order 0 to 5: root, first text, first divider, second
        // text, second divider and third text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws during construction when no binding component was supplied, because the spacing
        // and the text colors are set through the component's adapters.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.ClutterAdapter.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.firstDivider = (android.view.View) bindings[2];
        this.firstDivider.setTag(null);
        this.secondText = (android.widget.TextView) bindings[3];
        this.secondText.setTag(null);
        this.secondDivider = (android.view.View) bindings[4];
        this.secondDivider.setTag(null);
        this.thirdText = (android.widget.TextView) bindings[5];
        this.thirdText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each listener carries a fixed source id from 1 to 3, and _internalCallbackOnClick maps
        // these to list indexes 0 to 2; the ids never depend on the item.
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2, which is part of every mask below, so the
                // next pass rereads everything and re-attaches the listeners.
                mDirtyFlags = 0x2L;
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
        // Only id 19 is accepted; other ids return false and store nothing.
        boolean variableSet = true;
            // 19 is the id of the "item" variable
            if (19 == variableId) {
                setItem((cn.weldato.lightning.viewmodel.item.ActionSheet) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Raises the item bit 0x1, which rereads the options but does not re-attach listeners, because
     * the callbacks look up the item only when a tap happens.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.ActionSheet item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setItem that arrives during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        cn.weldato.lightning.viewmodel.item.ActionSheet item = this.item;
        // itemDirty is nonzero when the item bit 0x1 or the full-refresh bit 0x2 is set, and every
        // read below depends on it.
        long itemDirty = dirtyFlags & 0x3L;
        // read item.getStartSpacing()
        int startSpacing = 0;
        // read item.getEndSpacing()
        int endSpacing = 0;
        // read item.getVerticalSpacing()
        int verticalSpacing = 0;
        // read first option
        java.lang.String firstTextValue = null;
        int firstTextColor = 0;
        float firstTextSize = 0;
        // read second option
        java.lang.String secondTextValue = null;
        int secondTextColor = 0;
        float secondTextSize = 0;
        // read third option
        java.lang.String thirdTextValue = null;
        int thirdTextColor = 0;
        float thirdTextSize = 0;
        // second option == null ? View.GONE : View.VISIBLE
        int secondVisibility = 0;
        // third option == null ? View.GONE : View.VISIBLE
        int thirdVisibility = 0;

        if (itemDirty != 0) {

                // read item.getItems()
                java.util.List<cn.weldato.lightning.component.view.ActionItem> options = null;

                // A null item leaves the list null and all three spacings at 0.
                if (item != null) {
                    options = item.getItems();
                    endSpacing = item.getEndSpacing();
                    verticalSpacing = item.getVerticalSpacing();
                    startSpacing = item.getStartSpacing();
                }

                cn.weldato.lightning.component.view.ActionItem firstOption = null;
                cn.weldato.lightning.component.view.ActionItem secondOption = null;
                cn.weldato.lightning.component.view.ActionItem thirdOption = null;

                // getFromList returns null for an index outside the list, so a two-entry list
                // yields a null third option and an empty list yields three nulls without
                // throwing.
                if (options != null) {
                    firstOption = getFromList(options, 0);
                    thirdOption = getFromList(options, 2);
                    secondOption = getFromList(options, 1);
                }

                // A missing first option leaves its text null, color 0 and size 0, while the first
                // text view stays visible, since it is never given a visibility.
                if (firstOption != null) {
                    firstTextSize = firstOption.getTextSize();
                    firstTextColor = firstOption.getTextColor();
                    firstTextValue = firstOption.getText();
                }

                // Whether each option is null decides visibility later: a missing option hides
                // both its own text and the divider before it.
                boolean thirdOptionNull = (thirdOption) == (null);
                boolean secondOptionNull = (secondOption) == (null);

                if (itemDirty != 0) {
                        if (thirdOptionNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if (secondOptionNull) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }

                if (thirdOption != null) {
                    thirdTextColor = thirdOption.getTextColor();
                    thirdTextValue = thirdOption.getText();
                    thirdTextSize = thirdOption.getTextSize();
                }

                if (secondOption != null) {
                    secondTextSize = secondOption.getTextSize();
                    secondTextColor = secondOption.getTextColor();
                    secondTextValue = secondOption.getText();
                }

                // With two options, thirdOptionNull is true, so thirdVisibility is View.GONE and
                // both secondDivider and thirdText are hidden, while secondVisibility stays
                // View.VISIBLE.
                thirdVisibility = ((thirdOptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                secondVisibility = ((secondOptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The vertical spacing is passed as both of the last two arguments. All four values
            // are boxed from ints, so a null item gives zeros rather than nulls.
            mBindingComponent.getClutterAdapter().setSpacing(this.rootLayout, java.lang.Integer.valueOf(startSpacing), java.lang.Integer.valueOf(endSpacing), java.lang.Integer.valueOf(verticalSpacing), java.lang.Integer.valueOf(verticalSpacing));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, firstTextValue);
            // Color and size are applied even for a missing option, using 0, and that option's
            // view is then hidden by its visibility.
            mBindingComponent.getStringWeaverAdapter().setTextColor(this.firstText, firstTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.firstText, firstTextSize);
            // The first divider shares the second option's visibility, so it disappears together
            // with the second text.
            this.firstDivider.setVisibility(secondVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, secondTextValue);
            mBindingComponent.getStringWeaverAdapter().setTextColor(this.secondText, secondTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.secondText, secondTextSize);
            this.secondText.setVisibility(secondVisibility);
            this.secondDivider.setVisibility(thirdVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, thirdTextValue);
            mBindingComponent.getStringWeaverAdapter().setTextColor(this.thirdText, thirdTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.thirdText, thirdTextSize);
            this.thirdText.setVisibility(thirdVisibility);
        }
        // Runs only on a full refresh, which first happens just after construction. Because each
        // tap looks up its option when it happens, a new item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstText.setOnClickListener(firstClickListener);
            this.secondText.setOnClickListener(secondClickListener);
            this.thirdText.setOnClickListener(thirdClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1, 2 or 3 selects list index 0, 1 or 2. Each branch rereads this.item and its
        // list, so a tap uses the current sheet. A null at any step, meaning the item, the list,
        // an option past the end of the list, or its onClick, makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                // field item
                cn.weldato.lightning.viewmodel.item.ActionSheet item = this.item;

                if ((item) != (null)) {
                        // item.getItems()
                        java.util.List<cn.weldato.lightning.component.view.ActionItem> options = item.getItems();

                        if ((options) != (null)) {
                                // item.getItems()[0]
                                cn.weldato.lightning.component.view.ActionItem option = getFromList(options, 0);

                                if ((option) != (null)) {
                                        Function1<android.view.View, Unit> onClick = option.getOnClick();

                                        if (onClick != null) {
                                                // The tapped view is passed on to the option's
                                                // callback.
                                                onClick.invoke(callbackArg_0);
                                        }
                                }
                        }
                }
                break;
            }
            case 2: {
                // field item
                cn.weldato.lightning.viewmodel.item.ActionSheet item = this.item;

                if ((item) != (null)) {
                        // item.getItems()
                        java.util.List<cn.weldato.lightning.component.view.ActionItem> options = item.getItems();

                        if ((options) != (null)) {
                                // item.getItems()[1]
                                cn.weldato.lightning.component.view.ActionItem option = getFromList(options, 1);

                                if ((option) != (null)) {
                                        Function1<android.view.View, Unit> onClick = option.getOnClick();

                                        if (onClick != null) {
                                                onClick.invoke(callbackArg_0);
                                        }
                                }
                        }
                }
                break;
            }
            case 3: {
                // field item
                cn.weldato.lightning.viewmodel.item.ActionSheet item = this.item;

                if ((item) != (null)) {
                        // item.getItems()
                        java.util.List<cn.weldato.lightning.component.view.ActionItem> options = item.getItems();

                        if ((options) != (null)) {
                                // item.getItems()[2]
                                cn.weldato.lightning.component.view.ActionItem option = getFromList(options, 2);

                                if ((option) != (null)) {
                                        Function1<android.view.View, Unit> onClick = option.getOnClick();

                                        if (onClick != null) {
                                                onClick.invoke(callbackArg_0);
                                        }
                                }
                        }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): second option != null
        flag 3 (0x8L): second option == null
        flag 4 (0x10L): third option != null
        flag 5 (0x20L): third option == null
    flag mapping end*/

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
