package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.domain.responses.old.FlowChartUser
import cn.weldato.lightning.viewmodel.others.RoleViewModel

/**
 * 流程图
 */
class FlowChartItemViewModel(mContext: Context, realname: String, submitTo: String, approveTo: String,
                             val userRoleTag: RoleViewModel, val data: FlowChartUser, val onClick: () -> Unit)
    : ItemModel(mContext) {
    /**
     * The constructor strings are wrapped in observables so the layout sees later set() calls.
     */
    val submitTo = ObservableField<String>(submitTo)
    val approveTo = ObservableField<String>(approveTo)
    val realName = ObservableField<String>(realname)
    val userName get() = realName
    val flowChartUser get() = data

    /* The row as its binding (item_flowchart_user) reads it: the name, whom the user submits to and who approves, the role tags and the click. */
    val name get() = realName
    val subtitle get() = submitTo
    val status get() = approveTo
    val roleViewModel get() = userRoleTag
    val onClickListener get() = onClick

    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 36
}
