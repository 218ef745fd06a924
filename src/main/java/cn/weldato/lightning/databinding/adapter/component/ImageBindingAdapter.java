package cn.weldato.lightning.databinding.adapter.component;

/**
 * Binding adapters that load images into image views.
 */
public class ImageBindingAdapter {
}
