/*
 * Numbers the variables that layouts declare, one constant per distinct name, sorted
 * alphabetically, with 0 reserved.
 */
package cn.weldato.lightning;

/**
 * The ids of the data-binding variables (the data-binding compiler generates this class). The bindings
 * and screens write them as numbers; each id is the index of its name in
 * DataBinderMapperImpl's key table, so the order here is that table's.
 */
public class BR {
    /**
     * 0 is not a variable; notifying a property change with it tells observers that every property
     * changed.
     */
    public static final int _all = 0;
    /**
     * Because ids follow the alphabetical order of the names, adding a name shifts every id after
     * it, and every number written literally elsewhere must move with it.
     */
    public static final int addBorrowApply = 1;
    public static final int addGathering = 2;
    public static final int addVm = 3;
    public static final int applyBill = 4;
    public static final int bottom = 5;
    public static final int calculate = 6;
    public static final int common = 7;
    public static final int confirmBill = 8;
    public static final int costDetail = 9;
    public static final int earningRecord = 10;
    public static final int enterprise = 11;
    public static final int extra = 12;
    public static final int gatheringRecord = 13;
    public static final int gesture = 14;
    public static final int head = 15;
    public static final int home = 16;
    public static final int icon = 17;
    public static final int importList = 18;
    public static final int item = 19;
    public static final int layout = 20;
    public static final int myCommon = 21;
    public static final int offlinePay = 22;
    public static final int openRecord = 23;
    public static final int payApply = 24;
    public static final int payStatus = 25;
    public static final int personal = 26;
    public static final int plainEntering = 27;
    public static final int popList = 28;
    public static final int randE = 29;
    public static final int recycler = 30;
    public static final int search = 31;
    public static final int setReceiptAttr = 32;
    public static final int splash = 33;
    public static final int submitReceiptConfirm = 34;
    public static final int tag = 35;
    public static final int text = 36;
    public static final int todo = 37;
    public static final int toolbar = 38;
    public static final int top = 39;
    public static final int viewModal = 40;
    public static final int viewModel = 41;
    /**
     * The highest id is 42, giving 43 ids in all including _all.
     */
    public static final int vm = 42;
}
