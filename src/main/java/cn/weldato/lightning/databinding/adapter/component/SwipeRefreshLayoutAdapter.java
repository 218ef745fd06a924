package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on SwipeRefreshLayout: what a pull to refresh runs.
 */
public class SwipeRefreshLayoutAdapter {
}
