/*
 * Wraps a data-binding layout in a holder and binds one model into it.
 */
package cn.weldato.lightning.adapter.common;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A row of the newer version's lists: the binding of its layout.
 */
public class CommonHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public CommonHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds the model to the first variable of the layout that takes it (a row model names its
     * own, {@link cn.ixmevan.basiclib.viewmodel.ItemModel#getVariableId()}).
     */
    public void bind(Object model, int variableId) {
        // setVariable returns false when the layout lacks that variable; ids 1 to 42 are then
        // tried in order until one is accepted, and if none is, the model stays unbound.
        if (variableId <= 0 || !binding.setVariable(variableId, model)) {
            for (int id = 1; id <= 42 && !binding.setVariable(id, model); id++) {
            }
        }
        binding.executePendingBindings();
    }
}
