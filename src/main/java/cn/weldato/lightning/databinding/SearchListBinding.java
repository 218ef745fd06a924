/*
 * Binds a search list layout to a SearchConfig, which supplies the RecyclerView's adapter, layout
 * manager and item decoration plus a ListVM for an included search layout. The included layout has
 * its own LayoutSearchBinding held as a contained binding: invalidateAll and hasPendingBindings
 * reach into it, setLifecycleOwner is passed to it, and executeBindings hands it the ListVM and
 * then runs its bindings. The parent watches no observable fields, so only setSearchModel (bit
 * 0x1) and invalidation (bit 0x2) cause work here.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.dialogs.SearchAdapter;
import cn.weldato.lightning.component.dialogs.SearchConfig;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.common.ListVM;

public class SearchListBinding extends ViewDataBinding {
    /**
     * Declares one include inside slot 1, the list container: layout_search, whose binding is
     * stored in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout listContainer;
    @Nullable
    private final LayoutSearchBinding searchLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private SearchConfig searchModel;
    private long dirtyFlags = -1;

    static {
        includedLayouts.setIncludes(1, new String[]{"layout_search"}, new int[]{3}, new int[]{R.layout.layout_search});
    }

    public SearchListBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.dirtyFlags = -1;
        // Four slots: root 0, container 1, RecyclerView 2 and the included binding 3; no views are
        // looked up by id.
        final Object[] bindings = mapBindings(component, root, 4, includedLayouts, viewIds);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.listContainer = (LinearLayout)bindings[1];
        this.listContainer.setTag(null);
        this.searchLayout = (LayoutSearchBinding)bindings[3];
        // Links the child to this binding so its rebind requests are routed through this parent.
        this.setContainedBinding(this.searchLayout);
        this.recyclerView = (RecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2;
        }
        // The child is invalidated too, so a full refresh also rebinds the included search layout.
        this.searchLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, since it is executed as part of this binding's
        // pass.
        if (this.searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            this.setSearchModel((SearchConfig)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchModel(@Nullable SearchConfig SearchModel) {
        this.searchModel = SearchModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchConfig SearchModel = this.searchModel;
        RecyclerView.ItemDecoration recyclerViewAddItemDecoration = null;
        RecyclerView.LayoutManager recyclerViewLayoutManager = null;
        ListVM listVM = null;
        SearchAdapter SearchModelAdapter = null;

        // A null SearchConfig leaves every value null, so the RecyclerView is then given a null
        // adapter and layout manager, and no decoration.
        if ((dirtyFlags & 0x3L) != 0 && SearchModel != null) {
            recyclerViewAddItemDecoration = SearchModel.getDecoration();
            recyclerViewLayoutManager = SearchModel.getManager();
            listVM = SearchModel.getListVM();
            SearchModelAdapter = SearchModel.getAdapter();
        }


        // Bit 0x2 is set only by invalidateAll, so these constant flags are applied on the first
        // pass and after a full invalidation, not when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            Boolean rootFrameVisible = true;
            Boolean listContainerVisible = true;
            BindingAdapterHelper.applyFlags(this.rootFrame, rootFrameVisible, (Boolean)null);
            BindingAdapterHelper.applyFlags(this.listContainer, listContainerVisible, (Boolean)null);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Set before executeBindingsOn below, so the child binds with the new ListVM in the
            // same pass; a null ListVM is passed on as it is.
            this.searchLayout.setViewModel(listVM);

            if (recyclerViewAddItemDecoration != null) {
                this.recyclerView.addItemDecoration(recyclerViewAddItemDecoration);
            }
            this.recyclerView.setAdapter(SearchModelAdapter);
            this.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        }
        // Runs on every pass, letting the child apply its own pending work even when this parent
        // had no dirty bits.
        this.executeBindingsOn(this.searchLayout);
    }
}
