package cn.weldato.lightning.component.view

/** One option of a row of options: its text, colour, size (pixels) and what a click on it runs. */
class OptionEntry(
        var text: String? = null,
        var textColor: Int = 0,
        var textSize: Float = 0f,
        var onClick: (() -> Unit)? = null)
