/*
 * Holds a screen's model state and drives its lifecycle. The screen calls onInit, onViewCreated,
 * the show and hide hooks and finally onRelease, and each of these calls overridable hooks in a
 * fixed order. Messages for the screen go through one PublishSubject. Running calls are collected
 * in a CompositeDisposable that is cleared on release, and a bridge made for this model lets the
 * pages it opens answer it.
 */
package cn.ixmevan.basiclib.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;

import cn.ixmevan.basiclib.callback.Message;
import cn.ixmevan.basiclib.callback.ViewModelContract;
import cn.weldato.lightning.activity_bridge.ActivityHandler;
import cn.weldato.lightning.activity_bridge.BridgeInter;
import cn.weldato.lightning.activity_bridge.DataReceiverSender;
import cn.weldato.lightning.activity_bridge.EventTargetPool;
import cn.weldato.lightning.api.callback.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

/**
 * The base of the newer version's screen models. Its screen (a fragment, see BaseFragment) calls
 * the lifecycle hooks and shows what the model sends: {@link Message}s, code -127 closing the page
 * and -126 opening the Intent it carries. The model reads its page's extras through its sender and
 * sends events back to the model that opened the page through the same. The models call one thing
 * under several names (context(), ctx, sender(), dataSender, openActivity, startPage, ...): each
 * other name points at the member it stands for.
 */
public class ViewModelHelper implements ViewModelContract, LifecycleProvider {
    public final Context mContext;

    /**
     * The screen must subscribe before the model sends anything, because a PublishSubject does not
     * replay earlier messages.
     */
    private final PublishSubject<Message> sent = PublishSubject.create();

    /** The page's intent and the bridge of the model that opened it. */
    private final DataReceiverSender sender;

    /** The calls that end with this model. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Whether a call that shows its progress runs now. */
    private final ObservableBoolean callProgress = new ObservableBoolean(false);

    private final BridgeInter bridge;

    /**
     * Starts false and is never reset, so onLazyLoad runs at most once per model.
     */
    private boolean shown;

    public ViewModelHelper(Context mContext, Intent intent) {
        this.mContext = mContext;
        sender = new DataReceiverSender(intent);
        // The bridge is made from this model inside the constructor, before any subclass
        // constructor body has run; onRelease unregisters it.
        bridge = ActivityHandler.bridgeOf(this);
    }

    public ViewModelHelper(Context mContext) {
        // An empty Intent is passed, so the sender is never null and the page simply has no
        // extras.
        this(mContext, new Intent());
    }

    @Override
    public Observable<Message> getMessages() {
        return sent;
    }

    public Context getContext() {
        return mContext;
    }

    public Context context() {
        return mContext;
    }

    public Context getCtx() {
        return mContext;
    }

    public Context getViewContext() {
        return mContext;
    }

    public Context getAppContext() {
        // Needs a non-null context, as do getString and startActivity.
        return mContext.getApplicationContext();
    }

    public DataReceiverSender getSender() {
        return sender;
    }

    public DataReceiverSender sender() {
        return sender;
    }

    public DataReceiverSender getDataSender() {
        return sender;
    }

    public DataReceiverSender dataSender() {
        return sender;
    }

    public DataReceiverSender getReceiverSender() {
        return sender;
    }

    public DataReceiverSender receiverSender() {
        return sender;
    }

    public DataReceiverSender getDataReceiverSender() {
        return sender;
    }

    /**
     * Returns the sender, not the private bridge field, which has no getter.
     */
    public DataReceiverSender bridge() {
        return sender;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public CompositeDisposable disposables() {
        return disposables;
    }

    public CompositeDisposable getDisposable() {
        return disposables;
    }

    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    @Override
    public ObservableBoolean getCallProgress() {
        return callProgress;
    }

    @Override
    public void onInit() {
        init();
        onCreate();
    }

    @Override
    public void onViewCreated() {
        setupViews();
        initData();
    }

    @Override
    public void onRelease() {
        release();
        onDestroy();
        disposables.clear();
        if (bridge != null) EventTargetPool.unregister(bridge);
    }

    /** Runs when the model is made, before onCreate. */
    public void init() {
    }

    public void onCreate() {
    }

    /** Sets up what the page's views show, when they are made (before initData). */
    public void setupViews() {
        initViews();
    }

    public void initViews() {
        initView();
    }

    public void initView() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void afterResume() {
        // afterResume and onHiddenChanged(false) both lead to onShown, and whichever comes first
        // triggers the lazy load; hiding does nothing.
        onShown();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Runs when the model is let go, before onDestroy. */
    public void release() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) onShown();
    }

    /** The page comes into view; the first time, it loads what it shows lazily. */
    public void onShown() {
        if (!shown) {
            shown = true;
            onLazyLoad();
        }
    }

    public void onLazyLoad() {
    }

    /** An event of the host activity (a page it opened has answered). */
    public void onActivityEvent() {
    }

    /** Loads what the page shows. */
    public void initData() {
    }

    /** The page asks for what it shows anew (after a failed load). */
    public void onReload() {
        reload();
    }

    public void reload() {
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void onBackPressed() {
        // By default back closes the page: onBackPressed calls onBack, which calls finish, which
        // sends code -127. Override onBack to stay on the page.
        onBack();
    }

    public void onBack() {
        finish();
    }

    public boolean canExit() {
        // Always true in this class, through isBackAllowed; override that method to keep the user
        // on the page.
        return isBackAllowed();
    }

    public boolean isBackAllowed() {
        return true;
    }

    /**
     * Does nothing here. showToast and toast forward to it, so a subclass overrides this one
     * method to show text.
     */
    @Override
    public void showMessage(String content) {
    }

    public void showToast(String content) {
        showMessage(content);
    }

    public void toast(String content) {
        showMessage(content);
    }

    /** An error answer of the backend; true when the model has dealt with it. */
    @Override
    public boolean handleServerError(int code, String msg, String json) {
        // Returning false leaves the error to the caller.
        return false;
    }

    public void sendMessage(Message message) {
        sent.onNext(message);
    }

    public void postMessage(Message message) {
        sendMessage(message);
    }

    public void sendEvent(Message message) {
        sendMessage(message);
    }

    /** Opens a page with the given extras; the page can send events back to this model. */
    @SafeVarargs
    public final void startActivity(Class<?> cls, Pair<String, ?>... params) {
        // The model does not start the page itself. It sends code -126 with the built Intent,
        // which carries this model's bridge, and the screen starts it.
        sendMessage(new Message(-126, ActivityHandler.intentOf(mContext, cls, bridge, params)));
    }

    @SafeVarargs
    public final void openActivity(Class<?> cls, Pair<String, ?>... params) {
        startActivity(cls, params);
    }

    @SafeVarargs
    public final void startPage(Class<?> cls, Pair<String, ?>... params) {
        startActivity(cls, params);
    }

    @SafeVarargs
    public final void openPage(Class<?> cls, Pair<String, ?>... params) {
        startActivity(cls, params);
    }

    /** Sends an event to the model of the page that opened this one. */
    public void sendResult(Object data, int action) {
        sender.sendMessageToLast(data, action);
    }

    public void sendResult(Object data) {
        // Without an action, Integer.MIN_VALUE is sent as the action, and sendResult() with no
        // arguments also sends null data.
        sendResult(data, Integer.MIN_VALUE);
    }

    public void sendResult() {
        sendResult(null);
    }

    public void postEvent(Object data, int action) {
        sendResult(data, action);
    }

    public void finish() {
        // The message carries no data; the screen closes its page on code -127.
        sendMessage(new Message(-127, null));
    }

    public String getString(int id) {
        return mContext.getString(id);
    }
}
