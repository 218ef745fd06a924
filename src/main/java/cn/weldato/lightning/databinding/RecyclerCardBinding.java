/*
 * Binds a card layout that has no variables. Its only state is one dirty bit, set by
 * invalidateAll, and each time that bit is set executeBindings gives the bottom layout and the
 * recycler view rounded backgrounds through the component's RoundBgAdapter. Nothing is observed,
 * so after the first pass these views change only when invalidateAll is called again.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;

// card 基本布局

public class RecyclerCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Only bit 1 is used. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RecyclerCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, since no field is ever registered; the 3 tagged views are mapped by
        // index below.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // Throws at construction if no DataBindingComponent was supplied, because executeBindings
        // calls getRoundBgAdapter on it.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        // Index 0 is the root view; it is kept here only so its binding tag can be cleared.
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted and the value is dropped, since this layout
        // holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are ever registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock, so an invalidateAll during binding sets the bit again
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The bottom layout gets colorPrimary with large_corner as its second and third arguments.
        // The recycler view gets white with large_corner as its fourth and fifth. Every other
        // argument is null for both.
        if ((dirtyFlags & 1L) != 0) {
            // bottom
            mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.bottomLayout, (Float) null, this.bottomLayout.getResources().getDimension(R.dimen.large_corner), this.bottomLayout
                            .getResources().getDimension(R.dimen.large_corner), (Float) null,
                            (Float) null, getColorFromResource(this.bottomLayout, R.color.colorPrimary), (Integer) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Integer) null,
                            (Integer) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Integer) null,
                            (Integer) null,
                            (Float) null);
            // recycler
            mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.recyclerView, (Float) null, (Float) null, (Float) null, this.recyclerView.getResources().getDimension(R
                            .dimen.large_corner), this.recyclerView.getResources().getDimension(R.dimen.large_corner), getColorFromResource(this
                            .recyclerView, android.R.color.white), (Integer) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Integer) null,
                            (Integer) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Float) null,
                            (Integer) null,
                            (Integer) null,
                            (Float) null);
        }
    }
}
