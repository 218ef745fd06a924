/*
 * Keeps one shared manager of the signed-in user's messages for as long as the home screen is
 * open. reload fetches the list from the server, and markRead and delete ask the server first and
 * change the local list only once it agrees. Every change goes through changed, which posts the
 * events the pages redraw from. The list object is created once and only ever changed in place, so
 * the reference from getMessageItems stays current. release empties the list and drops the
 * instance, so the next getInstance starts from nothing.
 */
package cn.weldato.lightning.lock;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.MessageFlush;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.MessageList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.fragment.MessageFragment;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home screen keeps while it is open: the user's messages as the server holds them (the
 * one list the message page shows; changes are announced with {@link MessageFlush} and the unread
 * count with {@link EventBusObject#CODE_RESET_MSG_COUNT}) and the lock check at its start.
 */
public class AppLockManager {
    /**
     * Built by the first getInstance call. release resets it to null, so the call after that
     * builds a fresh manager with an empty list.
     */
    private static AppLockManager instance;

    private final Context context;
    private final List<MessageFragment.MessageItem> messages = new ArrayList<MessageFragment.MessageItem>();

    private AppLockManager(Context context) {
        // Only the application context is kept, so this static instance holds on to no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only when the instance is built. Later calls ignore their argument and
     * return the existing manager.
     */
    public static AppLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context);
        }
        return instance;
    }

    /**
     * The home screen has opened after a login. The lock screen itself is shown by
     * BaseActivity.showAppLocker when the lock is on; here the user's messages are loaded so that
     * the unread marks are right from the start.
     */
    public void checkLock() {
        reload();
    }

    /** The home screen has closed: the messages of this session are dropped. */
    public void release() {
        messages.clear();
        // Callers that still hold the old manager, or its list, now see an empty list that nothing
        // refills.
        instance = null;
    }

    /** The list the message page shows; it is changed in place. */
    public List<MessageFragment.MessageItem> getMessageItems() {
        return messages;
    }

    /**
     * Counts the items whose isRead is false. For example, three messages with one already read
     * give 2.
     */
    public int getUnreadMsgCount() {
        int count = 0;
        for (MessageFragment.MessageItem item : messages) {
            if (!item.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** Loads the user's messages from the server. */
    public void reload() {
        // The start event carries the unread flag of the list as it was before the request. The
        // last argument is 0 here, while changed passes the list size in that place.
        EventBus.getDefault().post(new MessageFlush(MessageFlush.STATE_START_FLUSH, getUnreadMsgCount() > 0, 0, 0));
        ApiClient.getUserApi().getMessages(UserSession.getUserId(), new AsyncHttpResponseHandler<MessageList>(context, MessageList.class) {
            @Override
            public void onSuccess(MessageList entity, int errorCode, String message) {
                // A business error or a missing data field goes to the onFailure below. That
                // override posts a failure event instead of showing the message.
                if (errorCode != 0 || entity.data == null) {
                    onFailure(message);
                    return;
                }
                // A message marked read here stays read: this answer may have left before the mark arrived.
                for (MessageFragment.MessageItem item : entity.data) {
                    // indexOf matches through MessageItem.equals. Example: A is read locally and
                    // the server returns A unread, so the new copy of A is set to read.
                    int known = messages.indexOf(item);
                    if (known >= 0 && messages.get(known).isRead()) {
                        item.setIsRead(true);
                    }
                }
                // The list is cleared and refilled rather than replaced, so references handed out
                // by getMessageItems see the new content.
                messages.clear();
                messages.addAll(entity.data);
                changed();
            }

            @Override
            public void onFailure(String message) {
                // The local list is left as it was; only the failure event and the current unread
                // flag are posted.
                EventBus.getDefault().post(new MessageFlush(MessageFlush.STATE_FAILURE, getUnreadMsgCount() > 0, 0, 0));
            }

            @Override
            public void onError(int statusCode, String content) {
                // An HTTP error status is treated like any other failure, and its content is not
                // shown.
                onFailure(content);
            }
        });
    }

    /** Marks items read on the server, then here. */
    public void markRead(final List<MessageFragment.MessageItem> items, NewProgressView progressView) {
        // Sends the items' message ids. The progress view shows the request's loading state and
        // any message.
        ApiClient.getUserApi().readMessages(ids(items), new InstantResponseHandler<Response>(progressView, Response.class) {
            @Override
            public void onInstantSuccess(Response entity) {
                // The list may have been loaded again meanwhile: its messages of these ids are marked.
                for (MessageFragment.MessageItem item : messages) {
                    // contains compares with equals, so the items passed in are matched against
                    // whatever objects the list holds now.
                    if (items.contains(item)) {
                        item.setIsRead(true);
                    }
                }
                changed();
            }
        });
    }

    /** Deletes items on the server, then here. */
    public void delete(final List<MessageFragment.MessageItem> items, NewProgressView progressView) {
        ApiClient.getUserApi().deleteMessages(ids(items), new InstantResponseHandler<Response>(progressView, Response.class) {
            @Override
            public void onInstantSuccess(Response entity) {
                // removeAll also matches by equals. Items that are no longer in the list are
                // ignored.
                messages.removeAll(items);
                changed();
            }
        });
    }

    /**
     * Keeps the order and any duplicates of items. An empty list gives an empty id list.
     */
    private static List<String> ids(List<MessageFragment.MessageItem> items) {
        List<String> ids = new ArrayList<String>();
        for (MessageFragment.MessageItem item : items) {
            ids.add(item.getMsgId());
        }
        return ids;
    }

    /** The list changed: the message page and the drawer's dot redraw, the home page recounts. */
    private void changed() {
        // The flush event goes first, carrying the new unread flag and the list size. After it
        // comes the signal to recount.
        EventBus.getDefault().post(new MessageFlush(MessageFlush.STATE_SUCCESS_FLUSH, getUnreadMsgCount() > 0, 0, messages.size()));
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_RESET_MSG_COUNT));
    }
}
