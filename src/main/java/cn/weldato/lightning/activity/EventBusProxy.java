/*
 * A static helper that gathers the announcements made when a payment moves on. postPayment sends
 * six events on the default bus, in a fixed order.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;

import de.greenrobot.event.EventBus;

/**
 * The events that tell the other screens a payment has moved on.
 */
final class EventBusProxy {
    /**
     * The private constructor prevents instances; only the static method is used.
     */
    private EventBusProxy() {
    }

    /**
     * A payment was confirmed or paid: the payment lists and the to-do page reload, and the
     * payment's detail, the payment chooser and the unconfirmed expense it took close.
     */
    static void postPayment() {
        // Each posted event reaches the subscribers registered for its type at that moment;
        // screens that are not registered miss it.
        EventBus bus = EventBus.getDefault();
        bus.post(new FlushOngoingPaymentList());
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        bus.post(new EventBusObject(EventBusObject.PAYMENT_DETAIL_EXIT));
        bus.post(new EventBusObject(EventBusObject.FINISH_EXPENSE_SUBMIT_CHOOSE_LIST));
        bus.post(new EventBusObject(EventBusObject.CODE_FINISH_EXPENSE_INCOME_DETAIL));
        bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_EXPENSE_INCOME_LIST));
    }
}
