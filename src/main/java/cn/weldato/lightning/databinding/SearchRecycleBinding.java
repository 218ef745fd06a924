/*
 * Binds a vertical layout that includes a search layout and a recycle layout, each with its own
 * binding, and hands one view model to each. setRecycleViewModel and setSearchViewModel store
 * their model, set bit 1 or 2 in dirtyFlags and request a rebind. executeBindings then passes each
 * model only to the child whose bit, or the full-rebind bit 4, is set, and runs both children's
 * pending bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * act on both children.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel;
import cn.weldato.lightning.viewmodel.common.ListVM;

public class SearchRecycleBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * The root at index 0 includes two layouts whose bindings land at indices 1 and 2 of the
     * mapped array; the static block registers them before any constructor runs.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private final LayoutSearchBinding layoutSearchBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final LayoutRecycleBinding layoutRecycleBinding;
    @Nullable
    private RecyclerViewModel recycleViewModel;
    @Nullable
    private ListVM searchViewModel;
    /**
     * Bit 1 is the recycler model, bit 2 the search model and bit 4 a full rebind; -1 lasts only
     * until the constructor's invalidateAll sets 4.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_search", "layout_recycle"}, new int[]{1, 2},
                new int[]{R.layout.layout_search, R.layout.layout_recycle});
    }

    public SearchRecycleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since this binding watches no fields itself; that is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.layoutSearchBinding = (LayoutSearchBinding) bindings[1];
        this.setContainedBinding(this.layoutSearchBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutRecycleBinding = (LayoutRecycleBinding) bindings[2];
        this.setContainedBinding(this.layoutRecycleBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The children are invalidated too, so a full rebind here also refreshes everything in
        // both included layouts.
        this.layoutSearchBinding.invalidateAll();
        this.layoutRecycleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings runs the
        // children's bindings as well.
        if (this.layoutSearchBinding.hasPendingBindings()) {
            return true;
        }
        if (this.layoutRecycleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 30 takes the recycler model and id 31 the search model; any other id returns false.
        if (30 == variableId) {
            setRecycleViewModel((RecyclerViewModel) variableValue);
        } else if (31 == variableId) {
            setSearchViewModel((ListVM) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecycleViewModel(@Nullable RecyclerViewModel recycleViewModel) {
        this.recycleViewModel = recycleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setSearchViewModel(@Nullable ListVM searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.layoutSearchBinding.setLifecycleOwner(lifecycleOwner);
        this.layoutRecycleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerViewModel recycleViewModel = this.recycleViewModel;
        ListVM searchViewModel = this.searchViewModel;
        // Mask 6 = 4 + 2 and mask 5 = 4 + 1, so a new search model leaves the recycle child alone
        // and a new recycler model leaves the search child alone, while a full rebind sets both.
        if ((dirtyFlags & 6L) != 0) {
            this.layoutSearchBinding.setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.layoutRecycleBinding.setViewModel(recycleViewModel);
        }
        // Runs after both children have received their models, so a new model shows in this same
        // pass.
        executeBindingsOn(this.layoutSearchBinding);
        executeBindingsOn(this.layoutRecycleBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
