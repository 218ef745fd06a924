/*
 * Reuses ReceiptRecordActivity unchanged and adds only a static launcher that opens it in create
 * state.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;

import cn.weldato.lightning.base.BaseActivity;

/**
 * The receipt screen that batch capture's "new" button opens: a receipt recorded by hand.
 */
public class MultiRecordReceiptBasicActivity extends ReceiptRecordActivity {

    /** Opens the screen over the screen in front. */
    public static void launch() {
        // Uses whichever BaseActivity is current, so this must be called while one is in front.
        BaseActivity host = BaseActivity.getCurrentActivity();
        Intent intent = new Intent(host, MultiRecordReceiptBasicActivity.class);
        intent.putExtra(EXTRA_STATE, STATE_CREATE);
        host.startActivity(intent);
    }
}
