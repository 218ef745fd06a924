package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on VerticalIconTextView: its text, badge and flag.
 */
public class VerticalIconTextViewAdapter {
}
