package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on RecyclerView: what reaching the end of the list runs.
 */
public class RecyclerViewAdapter {
}
