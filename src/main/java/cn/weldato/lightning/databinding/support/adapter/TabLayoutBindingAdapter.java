package cn.weldato.lightning.databinding.support.adapter;

/**
 * Binding adapters on TabLayout: its tabs and the selected one.
 */
public class TabLayoutBindingAdapter {
}
