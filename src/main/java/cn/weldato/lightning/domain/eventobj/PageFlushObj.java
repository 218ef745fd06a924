/*
 * Refresh request tagged with a page identifier and two flags. A static helper posts a batch of
 * such requests to the default greenrobot EventBus.
 */
package cn.weldato.lightning.domain.eventobj;

import de.greenrobot.event.EventBus;

public class PageFlushObj {
    /**
     * Page identifiers stored in identify; the values are not contiguous.
     */
    public static final int FLUSH_PERSON_LIST = 0;
    public static final int FLUSH_TODO_EXP_PAGE = 1;
    public static final int FLUSH_EXPENSE = 2;
    public static final int FLUSH_HOMEPAGE_TODO_COUNT = 7;
    public static final int FLUSH_PERSON_TODO = 8;
    public static final int FLUSH_COMPANY = 9;
    public static final int FLUSH_PERSON_COMPANY_TITLE = 13;
    public static final int FLUSH_LOAN_ONGOING = 14;
    //是否删除当前页面
    public boolean isDeleteLast = false;
    //当前flush的页面
    public int identify = -1;
    //是否flush
    public boolean isShouldFlush = false;

    /**
     * Posts five requests, each with isDeleteLast and isShouldFlush set to true. FLUSH_EXPENSE,
     * FLUSH_PERSON_COMPANY_TITLE and FLUSH_LOAN_ONGOING are not among them.
     */
    public static void flushAllPageWDelete() {
        EventBus bus = EventBus.getDefault();
        // EventBus.post is called with each event; the call order fixes the order they are posted in.
        bus.post(new PageFlushObj(FLUSH_PERSON_LIST, true, true));
        bus.post(new PageFlushObj(FLUSH_TODO_EXP_PAGE, true, true));
        bus.post(new PageFlushObj(FLUSH_COMPANY, true, true));
        bus.post(new PageFlushObj(FLUSH_HOMEPAGE_TODO_COUNT, true, true));
        bus.post(new PageFlushObj(FLUSH_PERSON_TODO, true, true));
    }

    /**
     * Defaults isShouldFlush to true. Both constructors end in the three-argument one, which
     * overwrites all three field initializers.
     */
    public PageFlushObj(int identify, boolean isDeleteLast) {
        this(identify, isDeleteLast, true);
    }

    public PageFlushObj(int identify, boolean isDelete, boolean isShouldFlush) {
        this.identify = identify;
        this.isDeleteLast = isDelete;
        this.isShouldFlush = isShouldFlush;
    }
}
