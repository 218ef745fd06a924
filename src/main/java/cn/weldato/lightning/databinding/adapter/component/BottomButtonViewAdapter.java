package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on BottomButtonView: its buttons and their icons.
 */
public class BottomButtonViewAdapter {
}
