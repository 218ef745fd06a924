package cn.weldato.lightning.component.dialogs

/** A prompt of one text and its buttons (util.DialogHelper.showPromptDialog shows it). */
class PromptDialog {
    /** How its buttons stand: side by side. */
    enum class DialogStyle { HORIZENTAL }
}
