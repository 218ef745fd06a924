/*
 * Runs a camera QR scanner and sends each decoded result to the injected QRCodeScanVM through
 * onScanQRCodeSuccess. The view model answers through the MessageListener with an action code. The
 * codes stop scanning, resume it after 500 ms, or open a prompt or copy dialog whose dismissal
 * resumes scanning. The camera starts once permission is granted in createView and again in every
 * onResume, and stops in onPause. Each scanner access looks up R.id.zxingView through binder, so
 * createView must run before any message or lifecycle call uses it.
 */
package cn.weldato.lightning.component.fragment

import android.Manifest
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.dialogs.ActionDialog
import cn.weldato.lightning.component.dialogs.DialogItem
import cn.weldato.lightning.component.dialogs.PromptDialog
import cn.weldato.lightning.component.fragment.base.BaseQrFragment
import cn.weldato.lightning.component.view.BottomButtonView
import cn.weldato.lightning.util.ClipboardHelper
import cn.weldato.lightning.util.DialogHelper
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.util.inflateBinding
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.handleConfirm
import cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.support.v4.toast
import javax.inject.Inject

class QRCodeScanFragment : BaseQrFragment() {
    /**
     * Assigned in createView and read by the listener, onResume and onPause, so any read before
     * createView throws UninitializedPropertyAccessException.
     */
    lateinit private var binder: ViewDataBinding
    @Inject lateinit var mBaseViewModel: QRCodeScanVM

    /**
     * getListener hands out this default listener, and setListener can replace it or set it to
     * null; action codes other than the four handled here do nothing.
     */
    private var listener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            // -95 calls stopSpot and -94 calls startSpotDelay(500); for -93 and -92, message.extra
            // is cast to String, so an extra of another type throws ClassCastException.
            when (message.actionCode) {
                -95 ->
                    binder.root.findViewById<ZXingView>(R.id.zxingView)!!.stopSpot()
                -94 ->
                    binder.root.findViewById<ZXingView>(R.id.zxingView)!!.startSpotDelay(500)
                -93 -> {
                    // If the fragment has no activity, no dialog is shown and so nothing resumes
                    // scanning; inside apply, this is the activity.
                    activity?.apply {
                        // Confirm runs mBaseViewModel.handleConfirm with a block that finishes the
                        // host activity, and the prompt is built with cancelable = false.
                        DialogHelper.showPromptDialog(
                            this,
                            message.extra as String,
                            viewModel = mBaseViewModel,
                            cancelable = false,
                            confirmFun = { mBaseViewModel.handleConfirm { activity!!.finish() } },
                            style = PromptDialog.DialogStyle.HORIZENTAL
                        )
                            .apply {
                                // Attached to the returned dialog, so startSpotDelay(500) on the scanner runs
                                // however the prompt is closed, including after confirm.
                                setOnDismissListener {
                                    binder.root.findViewById<ZXingView>(R.id.zxingView)!!.startSpotDelay(500)
                                }
                            }
                    }
                }
                -92 -> {
                    activity?.apply {
                        // The dialog has two items: cancel, which sets only a color and no
                        // callBack here, and confirm, which copies message.extra to the clipboard
                        // and then dismisses, so the dismiss listener fires.
                        ActionDialog(this)
                            .title(this@QRCodeScanFragment.stringRes(R.string.copy_scan_result))
                            .content(message.extra as String)
                            .items(
                                listOf(
                                    DialogItem(
                                        content = this@QRCodeScanFragment.stringRes(R.string.prompt_cancel),
                                        color = colorRes(R.color.tagTextColorBlack)
                                    ),
                                    DialogItem(
                                        content = this@QRCodeScanFragment.stringRes(R.string.prompt_confirm),
                                        callBack = { dialog: ActionDialog ->
                                            ClipboardHelper.copyToClipboard(activity!!, message.extra as String)
                                            dialog.dismiss()
                                        }
                                    )
                                )
                            ).apply {
                                // The dismiss listener is set before show(), so startSpotDelay(500) runs after
                                // both cancel and confirm.
                                setOnDismissListener {
                                    binder.root.findViewById<ZXingView>(R.id.zxingView)!!.startSpotDelay(500)
                                }
                                show()
                            }
                    }
                }
            }
        }

    }

    override fun getBaseViewModel(): ViewModelHelper = mBaseViewModel

    /**
     * A replacement listener takes over all of the scanner and dialog handling above, and passing
     * null leaves none.
     */
    override fun setListener(listener: MessageListener?) {
        this.listener = listener
    }

    override fun getListener(): MessageListener? = listener

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // activity!! throws if the fragment is detached when the view is created.
        binder = inflateBinding(activity!!, R.layout.fragment_qrscan, container)
        binder.root.findViewById<BottomButtonView>(R.id.bbv)!!.setBackgroundColor(0x66000000)
        // Binds mBaseViewModel to binding variable 19 of the layout.
        binder.setVariable(19, mBaseViewModel)
        // Each decoded result, possibly null, goes unchanged to onScanResult, and the view model
        // responds through the listener codes.
        binder.root.findViewById<ZXingView>(R.id.zxingView)!!.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeOpenCameraError() {
            }

            override fun onScanQRCodeSuccess(result: String?) {
                mBaseViewModel.onScanResult(result)
            }
        })
        // The result arrives asynchronously. When granted it runs startCamera then startSpotAndShowRect, the same sequence
        // as onResume; when denied it only shows a toast and leaves the scanner untouched.
        RxPermissions(activity!!)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    when (granted) {
                        true -> {
                            //拿到相机权限时相关操作
                            binder.root.findViewById<ZXingView>(R.id.zxingView)!!.apply {
                                startCamera()
                                startSpotAndShowRect()
                            }
                        }

                        false -> {
                            //没有获取到相机权限时的相关操作
                            toast(stringRes(R.string.please_open_camera_permission))
                        }
                    }
                }

        return binder.root
    }

    /**
     * Pairs with onPause: startCamera/startSpotAndShowRect here and stopCamera/stopSpotAndHiddenRect there, each in a fixed order.
     */
    override fun onResume() {
        // onResume also follows the first createView, so when permission is already granted,
        // startCamera runs here and again from the permission callback.
        super.onResume()
        binder.root.findViewById<ZXingView>(R.id.zxingView)!!.apply {
            startCamera()
            startSpotAndShowRect()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera first and then hides the scan rectangle, the reverse of the start order
        // in onResume.
        binder.root.findViewById<ZXingView>(R.id.zxingView)!!.apply {
            stopCamera()
            stopSpotAndHiddenRect()
        }
    }
}
