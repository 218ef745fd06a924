package cn.weldato.lightning.viewmodel.item

/** A rounded button with its label and what a click on it runs. */
class RoundButtonItem(var text: String? = null, var onClick: (() -> Unit)? = null)
