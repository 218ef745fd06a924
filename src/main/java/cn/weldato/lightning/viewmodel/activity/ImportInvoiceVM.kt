/*
 * Lists two invoice import sources, WeChat card package and email, as buttons in a recycler view
 * under a title bar. The WeChat button first fetches a signature from the server, then builds a
 * card-chooser request from it and hands it to the WeChat SDK. The cards picked there come back as
 * a list of WxImportData that onWXCallBack receives from the EventBus; it uploads them, posts a
 * RefreshEvent and shows a toast. The email button instead opens CommonActivity with a fragment
 * type extra.
 */
package cn.weldato.lightning.viewmodel.activity

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.weldato.lightning.event.RefreshEvent
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.req.WxImportData
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.common.TitleBarVM
import cn.weldato.lightning.viewmodel.item.ButtonItemViewModel
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@UseBridge
class ImportInvoiceVM(context: Context, intent: Intent) : ViewModelUtils(context, intent) {

    val isImportEnabled = true

    /**
     * The list is built once at construction and passed to the adapter in listVM, so this
     * declaration must come before listVM.
     */
    private val items: MutableList<ItemModel> = mutableListOf(
            ButtonItemViewModel(this.context, stringRes(R.string.prompt_import_wechat),
                    ContextCompat.getDrawable(this.context, R.mipmap.ic_wechat)) {
                // The signature is fetched fresh on each tap; every request field below is copied
                // from its ret_value, so nothing is sent until the server replies.
                LightningApi.getWXImportSign().bindLifecycle(this).subscribe {
                    // The signature payload is required; a null data field throws here inside the
                    // subscriber.
                    val sign = it.domain.data!!
                    val api: IWXAPI = WXAPIFactory.createWXAPI(this.context, "WX_APP_ID", true)
                    val req = ChooseCardFromWXCardPackage.Req()
                    req.appId = sign.ret_value.appId
                    req.cardType = sign.ret_value.cardType
                    req.timeStamp = sign.ret_value.timeStamp
                    req.nonceStr = sign.ret_value.nonceStr
                    req.signType = sign.ret_value.signType
                    req.cardSign = sign.ret_value.cardSign

                    // Lets the user pick several cards in one request, which is why the callback
                    // takes a list.
                    req.canMultiSelect = "1"
                    api.sendReq(req)
                }
            },
            ButtonItemViewModel(this.context, stringRes(R.string.prompt_import_email),
                    ContextCompat.getDrawable(this.context, R.mipmap.ic_email)) {
                startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 68)
            }
    )

    val titleVM = TitleBarVM(this.context).apply {
        setTitle(R.string.title_import_receipt)
        // The back button only closes the screen; nothing is imported on exit.
        leftBinder.get()?.setOnClick {
            finish()
        }
    }
    /**
     * The label lets the inner apply reach the RecyclerViewModel's context rather than the
     * adapter's.
     */
    val listVM = RecyclerViewModel(this.context).apply listModel@{
        adapterField.set(CommonQuickAdapter(R.layout.item_import_invoice,items).apply {
            setHeaderMargin(this@listModel.context, R.dimen.margin_12)
            setFooterMargin(this@listModel.context, R.dimen.margin_12)
        })
        layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        addItemDecoration(HorizontalDividerItemDecoration.Builder(this.context)
                .color(ContextCompat.getColor(this.context, R.color.colorBackground))
                .sizeProvider(HeaderMarginProvider(this))
                .build())
    }

    @Subscribe
    fun onWXCallBack(data :List<WxImportData>){
        // An empty selection makes no network call, posts no event and shows no toast.
        if(data.isNotEmpty()){
            LightningApi.importWxCards(data).bindLifecycle(this).subscribe {
                // RefreshEvent is posted only after the upload succeeds, so other listeners reload
                // data that now includes the new cards.
                EventBus.getDefault().post(RefreshEvent())
                showToast(stringRes(R.string.already_save_to_invoice_card))
            }
        }
    }
    
    // No divider next to header rows, a fixed margin elsewhere
    private class HeaderMarginProvider(val viewModel: RecyclerViewModel) : FlexibleDividerDecoration.SizeProvider{
        override fun dividerSize(position: Int, parent: RecyclerView?): Int {
            val adapter = viewModel.adapterField.get() as CommonQuickAdapter<*>
            // Positions below headerLayoutCount get no divider. With one header, position 0 gets 0
            // and position 1 gets the margin_12 size. With no headers the check is position <= -1,
            // so every row gets the margin.
            return if (position <= adapter.headerLayoutCount - 1) 0
            else viewModel.context.resources.getDimensionPixelSize(R.dimen.margin_12)
        }
    }

    companion object
    
}
