/*
 * Binds a layout whose root view is a PDFView and keeps an optional FileViewerVM. The constructor
 * maps that one view and invalidates. setVariable and setViewModel only store the model, and
 * executeBindings just clears the flags, so no view property is set from the model; callers reach
 * the viewer through the public pdfView field.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.viewmodel.fragment.FileViewerVM;

import com.github.barteksc.pdfviewer.PDFView;

public class FileViewerBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final PDFView pdfView;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x2 marks a full rebind. Starting at -1 reports pending work before the first pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private FileViewerVM viewModel;

    public FileViewerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local ids, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // One slot, holding the root itself, which is the PDFView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.pdfView = (PDFView) bindings[0];
        this.pdfView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (19 == variableId) {
                setViewModel((FileViewerVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(@Nullable FileViewerVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags so that hasPendingBindings turns false; no view updates follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
