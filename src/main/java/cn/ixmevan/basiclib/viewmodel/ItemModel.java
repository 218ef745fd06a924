/*
 * Gives each list row a context, a message stream for its screen and a bridge for the pages it
 * opens. sendMessage pushes into a PublishSubject that getMessages exposes, and startActivity
 * builds an Intent carrying the bridge so the opened page can answer this row. Subclasses supply
 * the data-binding variable id and may override the load and click hooks.
 */
package cn.ixmevan.basiclib.viewmodel;

import android.content.Context;
import android.content.Intent;

import cn.ixmevan.basiclib.callback.Message;
import cn.weldato.lightning.activity_bridge.ActivityHandler;
import cn.weldato.lightning.activity_bridge.BridgeInter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

/**
 * One row of a list of the newer version: the row type the list's adapter asks for, the
 * data-binding variable it is bound to, and the messages it sends to the screen showing it.
 * A row that only holds values may be made without a context.
 */
public abstract class ItemModel implements MultiItemEntity {
    public final Context mContext;

    /**
     * A PublishSubject does not replay, so a message sent before the screen subscribes is lost.
     */
    private final PublishSubject<Message> sent = PublishSubject.create();

    private final BridgeInter bridge;

    public ItemModel(Context mContext) {
        this.mContext = mContext;
        // The bridge is made from this row inside the constructor, before any subclass constructor
        // body has run.
        bridge = ActivityHandler.bridgeOf(this);
    }

    public abstract int getVariableId();

    public Context getContext() {
        return mContext;
    }

    public Observable<Message> getMessages() {
        return sent;
    }

    public void sendMessage(Message message) {
        sent.onNext(message);
    }

    /** Loads what the row shows (a row that loads calls it when it is made). */
    public void initData() {
    }

    /** Whether a click on the row goes to {@link #onItemClick()}. */
    public boolean hasCustomBehavior() {
        return true;
    }

    /** A click on the row (the list's adapter calls it). */
    public void onItemClick() {
    }

    /** Opens a page with the given extras; the page can send events back to this row. */
    @SafeVarargs
    public final void startActivity(Class<?> cls, Pair<String, ?>... params) {
        // Unlike ViewModelHelper, the row starts the page itself. The new-task flag lets a context
        // that is not an activity start it, and a context is required here.
        mContext.startActivity(ActivityHandler.intentOf(mContext, cls, bridge, params).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public Context getItemContext() {
        return mContext;
    }

    public Context context() {
        return mContext;
    }
}
