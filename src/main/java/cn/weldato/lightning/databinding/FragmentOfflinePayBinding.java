/*
 * Binds the offline-pay fragment layout, a single LinearLayout root with no included layouts and
 * no id-tagged views, to an OfflinePayVM. The constructor maps the inflated tree into one slot,
 * clears the root's tag and marks the binding dirty. executeBindings only consumes the dirty flags
 * and writes nothing to any view. setViewModel just stores the view model; it raises no dirty bit
 * and requests no rebind.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;

public class FragmentOfflinePayBinding extends android.databinding.ViewDataBinding  {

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
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.pay.OfflinePayVM mViewModel;

    public FragmentOfflinePayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one slot is requested, and index 0 is the root LinearLayout itself, so the cast
        // below depends on the layout's root being a LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending bits are replaced by the single
                // full-rebind bit 0x2 before the rebind is scheduled.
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
        boolean variableSet = true;
        // Variable id 22 is the only id this binding accepts; any other id leaves the binding
        // unchanged and returns false, so the caller can tell the variable was not applied.
        if (22 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.pay.OfflinePayVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.pay.OfflinePayVM ViewModel) {
        // No dirty bit is set and requestRebind is not called here, so assigning a view model does
        // not by itself schedule executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the same lock used by hasPendingBindings means that, once
            // this pass has started, hasPendingBindings reports false until something marks the
            // binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOfflinePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that passes DataBindingUtil's default component, so callers that
        // use no custom binding adapters can skip the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfflinePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while R.layout.fragment_offline_pay is the layout DataBindingUtil
        // maps to this binding class.
        return (FragmentOfflinePayBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_offline_pay, root, attachToRoot, bindingComponent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
