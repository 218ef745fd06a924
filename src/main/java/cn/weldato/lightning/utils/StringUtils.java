/*
 * Gathers screen helpers for text and small shared jobs. Amounts go through BigDecimal and
 * DecimalFormat with two decimals; server paths become full addresses on RequestEngine's backend,
 * which attachment handling reuses. Pick lists filter and mark their entries before a
 * SearchableListDialog shows them, and rows for date-grouped lists carry a heading id that grows
 * by one each time the date changes. The login-flow methods finish screens found in BaseActivity's
 * list of open activities, and the update download registers a one-time receiver that hands the
 * finished package on to UpdateInstaller.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.activity.companyInfo.CompanyCreateAndBoundActivity;
import cn.weldato.lightning.adapter.common.SectionItem;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.broadcast.UpdateInstaller;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.interf.IAttachment;
import cn.weldato.lightning.domain.protocol.Attachment;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.net.RequestEngine;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.buttons.StokeGreenButton;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers of the screens (amounts, labels, names, addresses of server files) and the small
 * jobs they share: action buttons, pick lists, attachments, web pages, sharing, the app update and
 * the way between the start, login and company screens.
 */
public class StringUtils {

    // ---- types the lists and pickers share

    /** A list entry that belongs under a date heading. */
    public interface Identifiable {
        /**
         * Dates are compared with TextUtils.equals, so two null dates count as the same date.
         */
        String getDate();
    }

    /** An entry of a pick list: shown by name, picked by id, offered only when enabled. */
    public interface SearchableItem {
        String getId();

        String getName();

        boolean isEnabled();
    }

    /** A pick-list entry that remembers whether it is the current choice. */
    public abstract static class Selectable implements SearchableItem {
        /**
         * showChooseDialog sets this on every enabled entry, clearing it wherever the entry is not
         * the current choice.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            // Code that shows an entry as text through toString shows its name.
            return getName();
        }
    }

    /** An option of a custom field, picked like any other entry. */
    public abstract static class SelectableOption extends Selectable {
    }

    /** Turns an attachment into the text a screen keeps of it. */
    public interface StringConverter {
        String convert(IAttachment attachment);
    }

    /** Told each attachment handed on, with the address its file is fetched from. */
    public interface AttachmentListener {
        void onAttachment(Attachment attachment, String url);
    }

    /** Told the image read from a file, or null when it could not be read. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    // ---- null-safe text

    public static String nullToEmpty(String text) {
        // The other null-safe names below all return this.
        return text == null ? "" : text;
    }

    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String nonNull(String text) {
        return nullToEmpty(text);
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    /** "label:value"; a label that already ends in a colon gets none added. */
    public static String formatLabel(String label, String value) {
        String text = nullToEmpty(label);
        // Both the ASCII colon and the full-width one count: "Name" gives "Name:", "Name：" stays
        // as it is, and a null label gives ":" before the value.
        if (!text.endsWith(":") && !text.endsWith("：")) {
            text += ":";
        }
        return text + nullToEmpty(value);
    }

    public static String labelWithValue(String label, String value) {
        return formatLabel(label, value);
    }

    /**
     * The name shown for a user without a real name: the part of an e-mail account before the @,
     * else the account (a phone number) itself.
     */
    public static String formatUsername(String username) {
        String name = nullToEmpty(username);
        int at = name.indexOf('@');
        // at > 0 keeps an account that starts with @ whole: "abc@host" gives "abc", "@x" stays
        // "@x", and a phone number has no @ and stays as it is.
        return at > 0 ? name.substring(0, at) : name;
    }

    public static String fallbackName(String username) {
        return formatUsername(username);
    }

    public static String getDisplayName(String username) {
        return formatUsername(username);
    }

    // ---- amounts

    /**
     * An amount with two decimals, grouped in thousands when thousandSplit is set: "1234.5" gives
     * "1,234.50" or "1234.50". Grouping commas and a leading ￥ in the input are read over; text that
     * is no number comes back as it is (null as "").
     */
    public static String formatAmount(String amount, boolean thousandSplit) {
        if (amount == null) {
            return "";
        }
        // Grouping commas and the full-width yen sign are stripped before parsing, so "￥1,234.5"
        // becomes "1234.5"; anything left that is no number, such as "" or "abc", makes BigDecimal
        // throw, and the input comes back unchanged.
        String digits = amount.replace(",", "").replace("￥", "").replace("\uffe5", "").trim();
        try {
            return formatAmount(new BigDecimal(digits), thousandSplit);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(double amount, boolean thousandSplit) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 is formatted
        // as 0.1 and not as its binary expansion.
        return formatAmount(BigDecimal.valueOf(amount), thousandSplit);
    }

    private static String formatAmount(BigDecimal amount, boolean thousandSplit) {
        // DecimalFormat rounds half to even by default, so 2.345 gives "2.34" and 2.355 gives
        // "2.36"; its separators come from the default locale, so a device using comma decimals
        // shows "1.234,50".
        DecimalFormat format = new DecimalFormat(thousandSplit ? "#,##0.00" : "0.00");
        return format.format(amount);
    }

    /** As the user's settings page asks: with or without thousands separators. */
    public static String formatAmount(String amount) {
        // The grouping choice is read from AppConfig on every call, so a changed setting applies
        // to the next amount formatted.
        return formatAmount(amount, AppConfig.isAmountFormatEnabled());
    }

    public static String formatAmount(double amount) {
        return formatAmount(amount, AppConfig.isAmountFormatEnabled());
    }

    public static String formatAmountString(String amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(double amount) {
        return formatAmount(amount);
    }

    public static String formatMoneyText(String amount) {
        return formatAmount(amount);
    }

    public static String formatDouble(double amount) {
        return formatAmount(amount);
    }

    /** The amount as a plain number the code can read back (e.g. with Double.valueOf). */
    public static String normalizeAmount(String amount, boolean thousandSplit) {
        // Returns exactly what formatAmount returns; with thousandSplit set, the result carries
        // grouping commas.
        return formatAmount(amount, thousandSplit);
    }

    // ---- buttons

    /**
     * Adds a button with text in style to the bottom bar (sharing its width with the other
     * buttons) and returns it.
     */
    public static StokeGreenButton addButton(ViewGroup bar, String text, StokeGreenButton.ButtonStyle style) {
        StokeGreenButton button = new StokeGreenButton(bar.getContext());
        button.setText(text);
        button.setGravity(android.view.Gravity.CENTER);
        button.setButtonStyle(style);
        // Width 0 with weight 1 makes all buttons in a horizontal LinearLayout bar share its width
        // equally; each is 36 dp high with 5 dp margins on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ResUtils.dp2px(36), 1f);
        params.leftMargin = ResUtils.dp2px(5);
        params.rightMargin = ResUtils.dp2px(5);
        bar.addView(button, params);
        return button;
    }

    public static StokeGreenButton addBottomButton(ViewGroup bar, String text, StokeGreenButton.ButtonStyle style) {
        return addButton(bar, text, style);
    }

    /** A server action's button; its intent names the style (see {@link #styleOf(String)}). */
    public static StokeGreenButton addButton(ViewGroup bar, String text, String intent) {
        return addButton(bar, text, styleOf(intent));
    }

    public static StokeGreenButton addActionButton(ViewGroup bar, String text, String intent) {
        return addButton(bar, text, intent);
    }

    /**
     * The style an action's intent asks for: a style code ("0".."5") or a style name such as
     * "GRAY" or "purplereverse"; anything else is GREEN.
     */
    static StokeGreenButton.ButtonStyle styleOf(String intent) {
        if (TextUtils.isEmpty(intent)) {
            return StokeGreenButton.ButtonStyle.GREEN;
        }
        try {
            // A numeric intent such as " 3 " is trimmed and passed to ButtonStyle.fromCode; text
            // that is not an integer goes on to the name search below.
            return StokeGreenButton.ButtonStyle.fromCode(Integer.parseInt(intent.trim()));
        } catch (NumberFormatException e) {
            for (StokeGreenButton.ButtonStyle style : StokeGreenButton.ButtonStyle.values()) {
                // Names match ignoring case, so "gray" finds GRAY.
                if (style.name().equalsIgnoreCase(intent.trim())) {
                    return style;
                }
            }
            return StokeGreenButton.ButtonStyle.GREEN;
        }
    }

    // ---- lists under date headings

    /**
     * Appends items to rows, each under the heading of its date: a row continues the last heading
     * while the date stays the same, so a next page joins the group it continues.
     */
    public static <T extends Identifiable> void groupByDate(List<SectionItem<T>> rows, List<T> items) {
        for (T item : items) {
            long headerId = 0;
            if (!rows.isEmpty()) {
                SectionItem<T> last = rows.get(rows.size() - 1);
                // Example: with rows empty and items dated A, A, B, the heading ids are 0, 0, 1; a
                // next page dated B, C then gets 1 and 2, so its B rows join the existing heading.
                headerId = TextUtils.equals(last.item.getDate(), item.getDate()) ? last.headerId : last.headerId + 1;
            }
            // rows is changed in place, so the caller's own list grows.
            rows.add(new SectionItem<>(item, headerId));
        }
    }

    public static <T extends Identifiable> void addSections(List<SectionItem<T>> rows, List<T> items) {
        groupByDate(rows, items);
    }

    // ---- pick lists

    /**
     * The enabled items in a searchable list at the bottom of the screen, the one whose id (or
     * name) is selected marked; with none enabled, emptyTip shows on progressView instead. tip
     * shows above the list, and a tip listener adds a "new" button to it.
     */
    public static <T extends Selectable> void showChooseDialog(FragmentManager fm, String emptyTip, String selected,
            String tip, View.OnClickListener tipListener, NewProgressView progressView, List<T> items,
            SearchableListDialog.ItemPickedListener<T> pickedListener) {
        // Only enabled entries reach the dialog; disabled ones keep whatever selected flag they
        // already had.
        List<T> enabled = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item.isEnabled()) {
                    // Every enabled entry is reset, so an earlier choice loses its mark; a null
                    // selected leaves all of them unmarked, and either the id or the name may
                    // match.
                    item.setSelected(selected != null
                            && (selected.equals(item.getId()) || selected.equals(item.getName())));
                    enabled.add(item);
                }
            }
        }
        if (enabled.isEmpty()) {
            // Also reached with a null or empty items list; no dialog opens in that case.
            progressView.showMessage(emptyTip);
            return;
        }
        SearchableListDialog<T> dialog = SearchableListDialog.newInstance(enabled);
        dialog.setTipText(tip);
        if (tipListener != null) {
            dialog.setAddClickListener(tipListener);
        }
        dialog.setItemPickedListener(pickedListener);
        // "choose" is the tag the dialog fragment is added under in fm.
        dialog.show(fm, "choose");
    }

    public static <T extends Selectable> void showPickerDialog(FragmentManager fm, String emptyTip, String selected,
            String tip, View.OnClickListener tipListener, NewProgressView progressView, List<T> items,
            SearchableListDialog.ItemPickedListener<T> pickedListener) {
        showChooseDialog(fm, emptyTip, selected, tip, tipListener, progressView, items, pickedListener);
    }

    public static <T extends Selectable> void showSelectDialog(FragmentManager fm, String emptyTip, String selected,
            String tip, View.OnClickListener tipListener, NewProgressView progressView, List<T> items,
            SearchableListDialog.ItemPickedListener<T> pickedListener) {
        showChooseDialog(fm, emptyTip, selected, tip, tipListener, progressView, items, pickedListener);
    }

    // ---- files on the server and attachments

    /** The address of a file the server names by path ("/upload/..."); full addresses stay as they are. */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            // Null and "" come back as ""; http and https addresses are returned unchanged.
            return nullToEmpty(path);
        }
        String base = RequestEngine.backendUrl();
        // Example: with backend B, both "upload/a.png" and "/upload/a.png" give B +
        // "/upload/a.png".
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    public static String getImageUrl(String path) {
        return getFullUrl(path);
    }

    public static String toImageUrl(String path) {
        return getFullUrl(path);
    }

    /** A path on the device rather than on the server. */
    public static boolean isFilePath(String uri) {
        return uri != null && (uri.startsWith("/") || uri.startsWith("file://"));
    }

    /** The file name's extension without the dot, "" if it has none. */
    public static String getExtension(String uri) {
        String name = nullToEmpty(uri);
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // Only a dot after the last slash counts: "a/b.tar.gz" gives "gz", "v1.2/readme" gives "",
        // and "file." gives "".
        return dot > slash ? name.substring(dot + 1) : "";
    }

    public static Picasso getPicasso(Context context) {
        // Picasso.with returns the one shared instance, built from the context the first time it
        // is used.
        return Picasso.with(context);
    }

    public static List<String> convertAttachments(List<? extends IAttachment> attachments, StringConverter converter) {
        // One text per attachment, in the same order; attachments must not be null here, because
        // this method has no null check of its own.
        List<String> texts = new ArrayList<>();
        for (IAttachment attachment : attachments) {
            texts.add(converter.convert(attachment));
        }
        return texts;
    }

    /** Hands every attachment on, with its address. */
    public static void processAttachments(List<Attachment> attachments, AttachmentListener listener) {
        // A null list is treated as empty.
        if (attachments == null) {
            return;
        }
        for (Attachment attachment : attachments) {
            listener.onAttachment(attachment, getFullUrl(attachment.getUri()));
        }
    }

    /** Hands on the attachments that are images (what a receipt can show), with their addresses. */
    public static void loadAttachments(List<Attachment> attachments, AttachmentListener listener) {
        if (attachments == null) {
            return;
        }
        for (Attachment attachment : attachments) {
            // Lower-casing with Locale.US does not depend on the device language, so "IMG.JPG"
            // counts as jpg; other files, such as PDFs, are left out.
            String ext = getExtension(attachment.getUri()).toLowerCase(Locale.US);
            if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")) {
                listener.onAttachment(attachment, getFullUrl(attachment.getUri()));
            }
        }
    }

    /**
     * Reads the image file at path off the main thread, scaled down by powers of two until neither
     * side exceeds maxSize, and hands it to callback on the main thread.
     */
    public static void loadLocalImage(final String path, final int maxSize, final BitmapCallback callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // The first pass reads only the image size and allocates no pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Example: a 4000 x 3000 image with maxSize 1024 tries 1, 2 and 4; at 4 the sides
                // are 1000 x 750, and that factor is used to decode. A file that cannot be read
                // leaves both sizes at -1, so the loop never runs and the decode below returns
                // null.
                while (bounds.outWidth / options.inSampleSize > maxSize || bounds.outHeight / options.inSampleSize > maxSize) {
                    options.inSampleSize *= 2;
                }
                return BitmapFactory.decodeFile(path, options);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread, so the callback can put the bitmap on a
                // view.
                callback.onBitmapLoaded(bitmap);
            }
        }.execute();
    }

    // ---- web pages

    /** JavaScript and page storage on, and a browser shell for the page's dialogs. */
    public static void setupWebView(WebView webView, Activity activity) {
        // Pages that run scripts and keep data in localStorage need both settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /** Opens url in webView; links stay in it. */
    public static void loadWebPage(WebView webView, String url, Activity activity) {
        setupWebView(webView, activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to a browser app.
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /** Opens url in webView, progressView showing while it loads and telling of a failure. */
    public static void loadUrl(WebView webView, String url, Activity activity, final NewProgressView progressView) {
        setupWebView(webView, activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                // Called for every page that starts, followed links included, so the progress
                // shows again on each navigation.
                progressView.show();
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                progressView.hide();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the platform's error description on the progress view.
                progressView.showMessage(description);
            }
        });
        webView.loadUrl(url);
    }

    // ---- sharing

    /** Offers text to the apps that can send it. */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is titled with the share string and lists the apps that accept plain text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Shares the company's invoice details (so others can bill it): its VAT information as the
     * server has it, or just its name when none is kept.
     */
    public static void share(NewProgressView progressView, final Activity activity) {
        // The handler is given the progress view, and onInstantSuccess receives the server's
        // answer parsed as VatInfo.
        ApiClient.getCompanyApi().getVatInfo(new InstantResponseHandler<VatInfo>(progressView, VatInfo.class) {
            @Override
            public void onInstantSuccess(VatInfo entity) {
                VatInfo.Data vat = entity.data;
                // Without a tax number, only the company name is shared; otherwise the name, tax
                // number, registered address, phone, bank and account number go out as labelled
                // lines.
                if (vat == null || TextUtils.isEmpty(vat.tax_number)) {
                    shareText(activity, "发票抬头请开：\n\n" + UserSession.getCompanyName());
                } else {
                    shareText(activity, "增值税发票信息如下：\n\n" + "-单位名称：" + UserSession.getCompanyName()
                            + "\n-纳税人识别号：" + vat.tax_number + "\n-注册地址：" + vat.address
                            + "\n-注册电话：" + vat.telephone + "\n-开户银行：" + vat.account_bank
                            + "\n-开户账号：" + vat.account_number);
                }
            }
        });
    }

    // ---- screens

    /** Whether screens show their explanatory tips. */
    public static boolean isTipEnabled() {
        // Always true as written, so every screen shows its tips.
        return true;
    }

    /**
     * Drops a detached fragment's child fragment manager, so the fragment does not keep one tied to
     * the activity it has left.
     */
    public static void clearChildFragmentManager(Fragment fragment) {
        try {
            // Reaches a private field of the support Fragment by its name; if the library has no
            // field of that name, the exception is logged and the fragment is left as it was.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(fragment, null);
        } catch (NoSuchFieldException e) {
            LogUtils.logException(e);
        } catch (IllegalAccessException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Shows the login screen (the login page of the start screen). The start screen itself shows it
     * already, so there it does nothing.
     */
    public static void goToLogin(Activity activity) {
        if (activity instanceof SplashActivity) {
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        // With CLEAR_TOP, a start screen already in the task is brought back and the screens above
        // it are finished; if there is none, a new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Opens company setup: create a company or join one. */
    public static void goToCompanySelection(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyCreateAndBoundActivity.class));
    }

    /** The wait page is up: the login screen behind it is done with, so back cannot return to it. */
    public static void onSplashCreated(Activity activity) {
        finishLoginScreens(activity, false);
    }

    /**
     * After a start from the saved login: the home page drops the "from cache" mark of its start
     * (so it is not taken for a fresh start again) and closes the start and wait screens behind
     * it. The saved login stays for the next start.
     */
    public static void clearLoginState(Activity activity) {
        // Removing the extra from the activity's own intent means later getIntent() reads no
        // longer see the mark.
        activity.getIntent().removeExtra("isLoginFromCache");
        finishLoginScreens(activity, true);
    }

    private static void finishLoginScreens(Activity current, boolean waitPageToo) {
        List<BaseActivity> open;
        // The list is copied while its lock is held and the screens are finished from the copy, so
        // the lock is not held across finish() calls and the loop walks a list that cannot change
        // under it.
        synchronized (BaseActivity.mActivities) {
            open = new ArrayList<>(BaseActivity.mActivities);
        }
        for (BaseActivity activity : open) {
            // The calling screen is never finished; start screens always are, and wait screens
            // only when waitPageToo is set.
            if (activity != current && (activity instanceof SplashActivity
                    || (waitPageToo && activity instanceof LoginWaitActivity))) {
                activity.finish();
            }
        }
    }

    // ---- app update

    /**
     * Hands the new version's download to the system download manager; when it completes, the
     * package goes to {@link UpdateInstaller} (extra "apkUri") to be installed.
     */
    public static void downloadApk(String url, Activity activity) {
        // The application context outlives the activity, so the receiver keeps listening after the
        // screen closes.
        final Context app = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(app.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as lightning.apk in the Downloads folder of the app's external files
        // directory.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "lightning.apk");
        // The id returned here ties the completion broadcast to this download.
        final long downloadId = manager.enqueue(request);
        BroadcastReceiver completion = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so completions of
                // other downloads are ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver unregisters on its own completion, so each call's receiver acts
                // only once.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // getUriForDownloadedFile gives null when the download did not succeed, and then
                // no install starts.
                if (apk != null) {
                    Intent install = new Intent(context, UpdateInstaller.class);
                    install.putExtra("apkUri", apk.toString());
                    context.sendBroadcast(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The download manager is another app: from Android 13 its broadcast must be let in explicitly.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(completion, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(completion, filter);
        }
    }

    /** Opens the package installer on the apk at uri (an address such as content://..., or a file path). */
    public static void installApk(String uri) {
        Uri apk = isFilePath(uri) && !uri.startsWith("file://") ? Uri.fromFile(new java.io.File(uri)) : Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from the application context; the
        // read grant lets the installer open a content address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ResUtils.getContext().startActivity(intent);
    }
}
