/*
 * Handles text decoded from a QR code by the scanner base activity. VAT scans, and categories 3
 * and 51, are passed to HandleVatScanActivity. Links to either of two known hosts at path /qrcode
 * with an action of bind or dealer start company binding or dealer binding. Any other text is
 * shown in a dialog with a copy option. After an empty result, a rejected link or a failed request
 * the preview restarts, so the user can scan again.
 */
package cn.weldato.lightning.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import cn.galnenor.android.scanner.CaptureActivity;
import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.SystemStatusM;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.OkBackDialog;

public class QrCodeScanActivity extends CaptureActivity {
    public static final String EXTRA_VAT_SCAN = "INTENT_VAT_SCAN";
    public static final String EXTRA_CATEGORY = "INTENT_CATEGORY";
    private boolean vatScan = false;
    private int category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read after super.onCreate; category is -1 when it is missing.
        vatScan = getIntent().getBooleanExtra(EXTRA_VAT_SCAN,false);
        category = getIntent().getIntExtra(EXTRA_CATEGORY,-1);
        if(vatScan){
            setupLayoutListener();
        }
    }
    /**
     * Adds a one-time layout listener that sets the status bar height on the title view once
     * layout is done. It does this only when immersive mode is not turned off in AppConfig.
     */
    private void setupLayoutListener(){
        if (!AppConfig.isImmersiveDisabled()){
            ViewTreeObserver viewTreeObserver = title_view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call; removeOnGlobalLayoutListener
                    // exists from API 16, and older releases use the older name.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        title_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }else{
                        title_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int statusBarHeight = SystemStatusM.getStatusBarHeight(QrCodeScanActivity.this);
                    title_view.setStatusBarHeight(statusBarHeight);
                }
            });
        }
    }
    @Override
    public String getCurrentPageStatisticName() {
        // A fixed page name used for page statistics.
        return "二维码扫描页面";
    }

    @Override
    public void onRecognizeSuccess(String result) {
        // An empty decode restarts the preview at once without any message.
        if (TextUtils.isEmpty(result)) {
            restartPreviewAfterDelay(0L);
        } else {
            // These cases finish the scanner after starting the VAT screen, so back does not
            // return to the scanner.
            if(vatScan || category == 3 || category == 51){
                Intent intent = new Intent(this,HandleVatScanActivity.class);
                intent.putExtra("INTENT_RESULT",result);
                intent.putExtra("INTENT_CATEGORY",category);
                startActivity(intent);
                finish();
            }else{
                try {
                    Uri uri = Uri.parse(result);
                    if (result.startsWith("http") &&
                            (
                                    Uri.parse("https://www.primary.example").getAuthority().equals(uri.getAuthority()) ||
                                            Uri.parse("https://www.secondary.example").getAuthority().equals(uri.getAuthority())
                            )
                            && "/qrcode".equals(uri.getPath())
                            ) {
                        String action = uri.getQueryParameter("action");
                        if ("bind".equals(action)) {
                            String code = uri.getQueryParameter("code");
                            if (!TextUtils.isEmpty(code)) {
                                confirmBindCompany(code);
                            } else {
                                ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.bound_code_not_exist), Toast.LENGTH_SHORT);
                                restartPreviewAfterDelay(0L);
                            }
                        } else if ("dealer".equals(action)) {
                            String code = uri.getQueryParameter("code");
                            if (!TextUtils.isEmpty(code)) {
                                bindDealer(code);
                            } else {
                                ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.dealer_code_nofound), Toast.LENGTH_SHORT);
                                restartPreviewAfterDelay(0L);
                            }
                        } else {
                            ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.current_version_not_support_this_url), Toast.LENGTH_SHORT);
                            restartPreviewAfterDelay(0L);
                        }
                    } else {
                        showAnalysisResult(result);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                    showAnalysisResult(result);
                }
            }


        }
    }

    /**
     * Binds the current user to a dealer with the scanned code. On success a dialog is shown, and
     * its OK button closes the scanner.
     */
    private void bindDealer(String code) {
        ApiClient.companyApi().bindDealer(UserSession.getUserId(), code, new AsyncHttpResponseHandler<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response entity, int errorCode, String message) {
                // A non-zero error shows a toast and resumes scanning.
                if (errorCode == 0) {
                    // Skips the dialog when the activity is already finishing.
                    if (!isFinishing()) {
                        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.dealer_bind_success), ResUtils.getString(R.string.confirm), QrCodeScanActivity.this, new OkBackDialog.OKBackDialogListener() {
                            @Override
                            public void okClicked() {
                                finish();
                            }
                        });
                    }
                } else {
                    // The server message is shown when it has text; otherwise a generic
                    // request-failed message is shown.
                    ToastUtils.show(QrCodeScanActivity.this, TextUtils.isEmpty(message) ? ResUtils.getString(R.string.request_failed) : message, Toast.LENGTH_SHORT);
                    restartPreviewAfterDelay(0L);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.request_failed), Toast.LENGTH_SHORT);
                restartPreviewAfterDelay(0L);
            }

            @Override
            public void onError(int statusCode, String content) {
                ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.request_failed), Toast.LENGTH_SHORT);
                restartPreviewAfterDelay(0L);
            }

        });
    }

    /**
     * Asks for confirmation first; only OK sends the bind request with the scanned code.
     */
    private void confirmBindCompany(final String code) {
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.ensure_bound_new_company), ResUtils.getString(R.string.ok), this,
                new OkBackDialog.OKBackDialogListener() {
                    @Override
                    public void okClicked() {
                        ApiClient.companyApi().bindCompany(code,
                                new AsyncHttpResponseHandler<UserSession.Company>(QrCodeScanActivity.this, UserSession.Company.class) {
                                    @Override
                                    public void onSuccess(UserSession.Company entity, int errorCode, String message) {
                                        // Same handling as bindDealer: errorCode 0 shows a success
                                        // dialog that closes the scanner, and anything else shows
                                        // a toast and restarts the preview.
                                        if (errorCode == 0) {
                                            if (!isFinishing()) {
                                                DialogUtils.showConfirmDialog(ResUtils.getString(R.string.bound_company_success), ResUtils.getString(R.string.ok), QrCodeScanActivity.this, new OkBackDialog.OKBackDialogListener() {
                                                    @Override
                                                    public void okClicked() {
                                                        finish();
                                                    }
                                                });
                                            }
                                        } else {
                                            ToastUtils.show(QrCodeScanActivity.this, TextUtils.isEmpty(message) ? ResUtils.getString(R.string.request_failed) : message, Toast.LENGTH_SHORT);
                                            restartPreviewAfterDelay(0L);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.request_failed), Toast.LENGTH_SHORT);
                                        restartPreviewAfterDelay(0L);
                                    }

                                    @Override
                                    public void onError(int statusCode, String content) {
                                        ToastUtils.show(QrCodeScanActivity.this, ResUtils.getString(R.string.request_failed), Toast.LENGTH_SHORT);
                                        restartPreviewAfterDelay(0L);
                                    }
                                }
                        );
                    }
                });
    }

    /**
     * Shows the decoded text in a dialog; the copy button puts it on the clipboard and then closes
     * the scanner.
     */
    public void showAnalysisResult(final String result) {
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.analysis_result) + ":\n" + result, ResUtils.getString(R.string.copy), this, new OkBackDialog.OKBackDialogListener() {
            @Override
            public void okClicked() {
                ClipboardManager cmb = (ClipboardManager) QrCodeScanActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(result);
                finish();
            }
        });


    }

}
