/*
 * When OK is tapped, calls the page's confirmed function in webView2. codeJson is inserted into
 * the script text exactly as given, so it must already be a valid JavaScript value.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.view.OkBackDialog;

/**
 * The user confirmed what the binding page asked: the page is told, with the code it handed
 * over, through its confirmed(code) script function.
 */
class ConfirmCallback implements OkBackDialog.OKBackDialogListener {
    private final SQTBoundActivity activity;
    private final String codeJson;

    ConfirmCallback(SQTBoundActivity activity, String codeJson) {
        this.activity = activity;
        this.codeJson = codeJson;
    }

    @Override
    public void okClicked() {
        activity.webView2.loadUrl("javascript:confirmed(" + codeJson + ")");
    }
}
