package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on view stubs: which layout a stub inflates and what the inflated view shows.
 */
public class ViewStubAdapter {
}
