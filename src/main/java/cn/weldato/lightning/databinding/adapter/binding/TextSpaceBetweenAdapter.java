package cn.weldato.lightning.databinding.adapter.binding;

/**
 * Binding adapters on TextSpaceBetweenGroup: the rows of label and value it shows.
 */
public class TextSpaceBetweenAdapter {
}
