/*
 * Shows a LetterItem's letter in a single TextView. setViewModel marks bit 0x1 and invalidateAll
 * sets bit 0x2, and on either bit executeBindings reads the letter and writes it into the view. No
 * observable fields are watched, so the text changes only when a view model is set or everything
 * is invalidated.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ItemUserLetterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView textView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.LetterItem viewModel;

    // status bit
    private long dirtyFlags = -1L;

    public ItemUserLetterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, so onFieldChange is never given a slot to handle.
        super(bindingComponent, root, 0);
        // One tagged view, the root TextView, which lands at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Called at the end of the constructor, this overwrites the initial -1, so the first
            // pass sees only bit 0x2.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, so the caller knows this binding did not take the variable.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.LetterItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.LetterItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are registered, so there is never a change to act on.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so changes arriving during the pass
            // schedule another one.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        cn.weldato.lightning.viewmodel.item.LetterItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getLetter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit; viewModelText stays null when no view model is set, which
            // clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
    }
}
