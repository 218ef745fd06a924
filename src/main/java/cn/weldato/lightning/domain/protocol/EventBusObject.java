/*
 * Event object carrying one integer eventCode, which only the constructor sets, naming which
 * refresh, finish or payment step occurred; receivers compare it against the constants here. Every
 * value shown is distinct, but the numbers leave gaps, such as 6, 17, 23 and 28.
 */
package cn.weldato.lightning.domain.protocol;

public class EventBusObject {
	
	/**
	 * The constants are not in numeric order, so check all of them before picking a new value.
	 */
	public static final int CODE_ONLINE_CONFIG_RECEIVED = 14;
	public static final int CODE_FLUSH_MULTI_TODO_COUNT = 15;
	public static final int CODE_FLUSH_HOME_PAGE_TODO = 16;
	public static final int CODE_FLUSH_MENU_DOTE = 20;
    public static final int CODE_RESET_MSG_COUNT = 21;
    public static final int CODE_CLEAR_FILTER = 22;
    public static final int CODE_MESSAGE_LIST_FLUSH = 19;
    public static final int CODE_FLUSH_COMPANY_LIST_TODO = 25;

	public static final int CODE_PERSONAL_SHOW_OK = 24;
	public static final int PERSONAL_CAMERA_ERROR_TIP = 26;
	public static final int PERSONAL_SQT_TODO = 27;
	public static final int SQT_TODO_SUB = 29;

	public static final int REPORT_DETAIL_EXIT = 30;
	public static final int PAYMENT_DETAIL_EXIT = 31;
	public static final int FLUSH_EXTRA_EXPIRE_TIP = 32;
	public static final int CODE_EXTRA_INFO_CONFIRM_OVER = 33;
	public static final int CODE_EXTRA_CANCEL = 34;
	public static final int FLUSH_REPAYMENTING = 35;

	public static final int LOAN_DETAIL_EXIT = 36;
    /**
     * The payment codes run PAYING 37, PAYERROR 38, PAYOVER 39, PAYBACK_TIMEOUT 40 and PAYCANCEL
     * 41.
     */
    public static final int PAYING = 37;
	public static final int PAYERROR = 38;
    public static final int PAYOVER = 39;

    public static final int PAYBACK_TIMEOUT = 40;
    public static final int PAYCANCEL = 41;

    public static final int FLUSH_TODO_COUNT = 42;
    public static final int FINISH_EARNING_DETAIL = 43;
    public static final int CODE_FLUSH_EXPENSE_TODO_COUNT = 44;
    public static final int CODE_FINISH_EXPENSE_INCOME_DETAIL = 45;
    public static final int CODE_FLUSH_EXPENSE_INCOME_LIST = 46;

    public static final int FINISH_EXPENSE_SUBMIT_CHOOSE_LIST = 47;
    public static final int CODE_FLUSH_INCOME_TODO_COUNT = 48;
    public static final int FINISH_EARNING_ONGOING = 49;
    /** The earlier home page's approvals pages and personal-record tab reload. */
    public static final int CODE_CHECK_REPORT_FRAGMENT_REFRESH_DATA = 50;
    public static final int CODE_CHECK_BOUND_FRAGMENT_REFRESH_DATA = 51;
    public static final int CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH = 52;


    /**
     * -1 matches no constant, and the only constructor always replaces it.
     */
    public int eventCode = -1;

    /**
     * These five are static but not final, so they are not compile-time constants: they cannot
     * serve as switch case labels, and an assignment elsewhere would change them.
     */
    public static int CODE_SLIDING_MENU_WXBOUND_FLUSH = 5;
    public static int CODE_COMPANY_FLUSHED = 7;
    public static int CODE_SLIDING_MENU_OPEN_OVER = 8;
    public static int CODE_SLIDING_MENU_CLOSE_OVER = 9;
    public static int CODE_SHOW_PERSONAL_CENTER_FRAGMENT = 10;

	public EventBusObject(int eventCode) {
		this.eventCode = eventCode;
	}
	
}
