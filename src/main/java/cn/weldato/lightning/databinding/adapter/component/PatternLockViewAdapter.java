package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters on the gesture pattern view: its listeners.
 */
public class PatternLockViewAdapter {
}
