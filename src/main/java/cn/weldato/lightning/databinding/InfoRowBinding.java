/*
 * Fills a label/value row from a ContentButtonItem. The constructor finds the six views. setItem
 * stores the item and raises a dirty bit, and the binding pass in executeBindings copies the
 * item's getters into the texts, the visibilities and the highlight weaving. A single dirty-flag
 * long, guarded by synchronized(this), is shared between the setters and the binding pass. Only
 * two of its bits matter here, one for a new item and one for a full refresh, and either bit
 * rewrites every view, so a partial update never happens.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Binds a one- or two-row label/value item from a ContentButtonItem; second-row visibility and
 * highlighting come from the item.
 */
public class InfoRowBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views found
     * only by resource id, so mapBindings locates all six views through their binding tags.
     */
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
    private final android.widget.LinearLayout row2Layout;
    @NonNull
    private final android.widget.TextView labelText1;
    @NonNull
    private final android.widget.TextView valueText1;
    @NonNull
    private final android.widget.TextView labelText2;
    @NonNull
    private final android.widget.TextView valueText2;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.ContentButtonItem item;

    public InfoRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The array has six entries, and the casts below assume this order: index 0 is the root, 1
        // is the second-row container, and 2 to 5 are the four text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws during construction when no binding component was supplied, because
        // executeBindings calls the component's string weaver adapter for the highlights.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, which
        // leaves the view's tag free for other code.
        this.rootLayout.setTag(null);
        this.row2Layout = (android.widget.LinearLayout) bindings[1];
        this.row2Layout.setTag(null);
        this.labelText1 = (android.widget.TextView) bindings[2];
        this.labelText1.setTag(null);
        this.valueText1 = (android.widget.TextView) bindings[3];
        this.valueText1.setTag(null);
        this.labelText2 = (android.widget.TextView) bindings[4];
        this.labelText2.setTag(null);
        this.valueText2 = (android.widget.TextView) bindings[5];
        this.valueText2.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        this.setRootTag(root);
        // Schedules the first full pass, which runs even if setItem is never called; with a null
        // item that pass sets every text to null and every visibility to 0.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-refresh bit 0x2 instead of ORing it in; because
     * executeBindings tests 0x3, the next pass rewrites every view whether or not the item
     * changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setItem or invalidateAll call
     * and the next executeBindings, which zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 19. Any other id stores nothing and returns false, so a caller that
     * sets variables generically can tell this layout does not declare that one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 19 is the id of the "item" variable
            if (19 == variableId) {
                setItem((cn.weldato.lightning.viewmodel.item.ContentButtonItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The field is assigned before the bit is raised, so a pass that sees bit 0x1 also sees the
     * new item. notifyPropertyChanged informs observers of this binding, and requestRebind
     * schedules the pass. Null is accepted and empties the row on the next pass.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.ContentButtonItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * The constructor reserves no observer slots, so nothing calls back here, and the item's
     * getters are read again only after setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setItem that races with this pass
        // raises its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        cn.weldato.lightning.viewmodel.item.ContentButtonItem item = this.item;
        // read item.getSecondLabelHighlight()
        java.lang.String secondLabelHighlight = null;
        // read item.getFirstLabel()
        java.lang.String firstLabel = null;
        // read item.getSecondValueHighlight()
        java.lang.String secondValueHighlight = null;
        // read item.getSecondLabelVisibility()
        int secondLabelVisibility = 0;
        // read item.getSecondLabel()
        java.lang.String secondLabel = null;
        // read item.getSecondValueVisibility()
        int secondValueVisibility = 0;
        // read item.getSecondValue()
        java.lang.String secondValue = null;
        // read item.getSecondRowVisibility()
        int secondRowVisibility = 0;
        // read item.getFirstValue()
        java.lang.String firstValue = null;

        // Mask 0x3 covers both the item bit and the full-refresh bit; after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so all nine getters are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item != null
                boolean itemNotNull = false;

                // With a null item the getters are skipped and the defaults remain: null strings
                // and visibility 0, which is View.VISIBLE, so both rows stay shown with empty
                // text.
                itemNotNull = (item) != (null);
                if (itemNotNull) {

                    secondValueHighlight = item.getSecondValueHighlight();
                    secondRowVisibility = item.getSecondRowVisibility();
                    secondLabel = item.getSecondLabel();
                    secondLabelHighlight = item.getSecondLabelHighlight();
                    secondValueVisibility = item.getSecondValueVisibility();
                    secondValue = item.getSecondValue();
                    firstValue = item.getFirstValue();
                    firstLabel = item.getFirstLabel();
                    secondLabelVisibility = item.getSecondLabelVisibility();
                }
        }
        // Uses the same 0x3 mask as the read block, so the views are written only in passes where
        // the values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The second-row container, its label and its value each take their own visibility
            // from the item, so a label or value can be hidden inside a visible row.
            this.row2Layout.setVisibility(secondRowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText1, firstLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, firstValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText2, secondLabel);
            this.labelText2.setVisibility(secondLabelVisibility);
            // The highlight string goes to the component's string weaver with no text style, after
            // the label text has been set on the same view.
            mBindingComponent.getStringWeaverAdapter().weave(this.labelText2, secondLabelHighlight, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, secondValue);
            this.valueText2.setVisibility(secondValueVisibility);
            mBindingComponent.getStringWeaverAdapter().weave(this.valueText2, secondValueHighlight, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
