package cn.weldato.lightning.viewmodel.item

import cn.weldato.lightning.component.view.OptionEntry

/** Up to three options in a row, with the spacing before, after and above and below them (pixels). */
class ThreeOptionItem(
        var options: List<OptionEntry> = emptyList(),
        var startSpacing: Int = 0,
        var endSpacing: Int = 0,
        var verticalSpacing: Int = 0)
