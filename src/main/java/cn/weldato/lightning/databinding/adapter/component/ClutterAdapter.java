package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters that set counts and spacings on container views.
 */
public class ClutterAdapter {
}
