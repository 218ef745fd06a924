/*
 * Company with a bitmask role and plugin state. The is… role methods each test one bit of role,
 * and the payment, voucher and loan methods read or set the nested Plugins and PluginStatus
 * objects. Both nested objects are created along with the company, so the setters write to them
 * directly, while the getters also tolerate a null object.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

public class Company implements Serializable {
    /**
     * Binary 10000111 is 135, the approval, observer, admin and relevant bits together.
     */
    public static final int ROLE_INIT = Integer.parseInt("10000111", 2);//Init value
    /**
     * Binary 11111111 is 255, all eight low bits set.
     */
    public static final int ALLSTATE = Integer.parseInt("11111111", 2);

    public static final int ROLE_IRRELEVANT = Integer.parseInt("00000000", 2);
    public static final int ROLE_RELEVANT = Integer.parseInt("00000001", 2);
    public static final int ROLE_ADMIN = Integer.parseInt("00000010", 2);
    public static final int ROLE_OBSERVER = Integer.parseInt("00000100", 2);
    public static final int ROLE_CASHIER = Integer.parseInt("00001000", 2);
    public static final int ROLE_APPROVAL = Integer.parseInt("10000000", 2);


    public String id = "";
    public String name = "";
    /**
     * Bitmask of the ROLE_ flags; for example role 135 gives isAdmin true (135 & 2 = 2) and
     * isCashier false (135 & 8 = 0).
     */
    public int role;
    public int waitCount = 0;

    private Plugins plugins = new Plugins();
    private PluginStatus plugins_status = new PluginStatus();

    public Company() {

    }

    /**
     * user_type is stored unchanged as the role mask.
     */
    public Company(String id, String name, int user_type) {
        this.id = id;
        this.name = name;
        this.role = user_type;
    }

    /**
     * True when the admin bit is set, whatever other bits are on.
     */
    public boolean isAdmin() {
        return (role & ROLE_ADMIN) == ROLE_ADMIN;
    }

    public boolean isIRRelevant() {
        return (role & ROLE_IRRELEVANT) == ROLE_IRRELEVANT;
    }

    public boolean isRelevant() {
        return (role & ROLE_RELEVANT) == ROLE_RELEVANT;
    }

    public boolean isObserver() {
        return (role & ROLE_OBSERVER) == ROLE_OBSERVER;
    }

    public boolean isCashier() {
        return (role & ROLE_CASHIER) == ROLE_CASHIER;
    }

    public boolean isApproval() {
        return (role & ROLE_APPROVAL) == ROLE_APPROVAL;
    }

    public boolean isPaymentOpen() {
        return true;
    }

    /**
     * True only when the status object exists and its payment state is USE; an unset int status is
     * 0, which is UNUSE.
     */
    public boolean isPaymentUse() {
        return (null != plugins_status && plugins_status.payment == PluginStatus.USE);
    }

    /**
     * Marks the plugin both enabled and in use; assumes plugins and plugins_status are non-null,
     * otherwise it throws NullPointerException.
     */
    public void setPaymentUse() {
        plugins.payment = true;
        plugins_status.payment = PluginStatus.USE;
    }

    public boolean isPaymentExpire() {
        return (null != plugins_status && plugins_status.payment == PluginStatus.EXPIRE);
    }

    public boolean isVoucherExpire() {
        return (null != plugins_status && plugins_status.voucher == PluginStatus.EXPIRE);
    }

    /**
     * Reads the enabled flag rather than the status; false when plugins is null.
     */
    public boolean isLoanOpen() {
        return (null != plugins) ? plugins.lend : false;
    }

    public boolean isLoanUse() {
        return (null != plugins_status && plugins_status.lend == PluginStatus.USE);
    }

    /**
     * Same pair of writes as setPaymentUse, applied to the loan plugin.
     */
    public void setLoanUse() {
        plugins.lend = true;
        plugins_status.lend = PluginStatus.USE;
    }

    public boolean isLoanExpire() {
        return (null != plugins_status && plugins_status.lend == PluginStatus.EXPIRE);
    }

    /**
     * Inner, non-static class, so each instance is tied to the Company that created it; every flag
     * starts false.
     */
    public class Plugins implements Serializable {
        private boolean payment = false;
        private boolean voucher = false;
        private boolean lend = false;
    }

    /**
     * States are 0 UNUSE, 1 USE and 2 EXPIRE; Company reads these private fields directly, which
     * Java allows inside the enclosing class.
     */
    public class PluginStatus implements Serializable {
        private static final int UNUSE = 0;
        private static final int USE = 1;
        private static final int EXPIRE = 2;
        private int payment;
        private int voucher;
        private int lend;
    }

}
