/*
 * Shows a list of cost detail rows handed over by the opening page. initData reads a list of
 * InvoiceDetail.Details from the extra "intent_cost_details", turns each one into a
 * DetailItemViewModel2 and appends it to costDetails, the list the adapter was built on. onCreate
 * makes the list's reload action call initData, then calls refreshAction. The listModel loading
 * flag is set true on reload and false when filling ends. costDetails must be declared before
 * listModel, because the adapter takes it while the properties are initialised.
 */
package cn.weldato.lightning.viewmodel.activity

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.domain.responses.InvoiceDetail
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.common.TitleBarVM
import cn.weldato.lightning.viewmodel.item.DetailItemViewModel2

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@UseBridge
class CostDetailVM(context: Context, intent: Intent) :
        ViewModelUtils(context, intent) {

    companion object {
        const val TYPE_INFO = 0
        const val TYPE_CLAIM = 2
    }
    
    /**
     * The title bar's action finishes the page; if actionBinder holds null, no action is set.
     */
    var toolbarModel = TitleBarVM(this.context).apply {
        setTitle(R.string.title_cost_detail)
        actionBinder.get()?.setOnAction { finish() }
    }

    /**
     * initData clears and refills this same list object and never assigns a new one, so the
     * adapter built from it is handed no other list.
     */
    private var costDetails: MutableList<ItemModel> = mutableListOf()

    var listModel: RecyclerViewModel = RecyclerViewModel(this.context).apply {
        adapter.set(CommonQuickAdapter(R.layout.item_cost_detail, costDetails))
        setLayoutManager(LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false))
        addItemDecoration(HorizontalDividerItemDecoration.Builder(this.context)
                .color(ContextCompat.getColor(this.context, R.color.colorBackground))
                .sizeResId(R.dimen.line_height_1).build())
    }

    override fun onCreate() {
        super.onCreate()
        listModel.run {
            setOnReload {
                listModel.loading.set(true)
                initData()
            }
            refreshAction()
        }
    }

    override fun initData() {
        // A reload runs initData again, so the old rows are removed first; without this each
        // reload would append a second copy of every row.
        if (!costDetails.isEmpty()) {
            costDetails.clear()
        }
        // If the extra is absent or null, no rows are added, but the loading flag below is still
        // cleared.
        val invoiceDetailItems = dataSender.getExtra1<List<InvoiceDetail.Details>>("intent_cost_details")
        invoiceDetailItems?.forEach {
            costDetails.add(DetailItemViewModel2(context).apply {
                // An itemType of 0 gets specificTextSize on all four cells and 2 gets
                // colorMainText; any other value, for example 1, keeps the item's default size and
                // colour, though its four texts are still set below.
                when(it.itemType) {
                    TYPE_INFO -> {
                        setTextSize0(context.resources.getDimension(R.dimen.specificTextSize))
                        setTextSize1(context.resources.getDimension(R.dimen.specificTextSize))
                        setTextSize2(context.resources.getDimension(R.dimen.specificTextSize))
                        setTextSize3(context.resources.getDimension(R.dimen.specificTextSize))
                    }
                    TYPE_CLAIM -> {
                        setTextColor0(ContextCompat.getColor(context, R.color.colorMainText))
                        setTextColor1(ContextCompat.getColor(context, R.color.colorMainText))
                        setTextColor2(ContextCompat.getColor(context, R.color.colorMainText))
                        setTextColor3(ContextCompat.getColor(context, R.color.colorMainText))
                    }
                }
                setText0(it.text0)
                setText1(it.text1)
                setText2(it.text2)
                setText3(it.text3)
            })
        }
        // This runs on every path, including when no extra was found, so the loading indicator
        // started by a reload always ends here.
        listModel.loading.set(false)
    }
}
