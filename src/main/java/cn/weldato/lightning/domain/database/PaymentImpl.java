/*
 * In-memory payment assembled piece by piece. Callers set the organization, base info and expense
 * attributes through the setters, and fill the attachment and invoice lists through the references
 * the getters return. The nested classes are value types for those parts. Most just hold what
 * their interface getters return; LocalAttachment derives its name from a file path. Until setId
 * is called the id is -1. State, state name, type and VAT amount are fixed values, not stored
 * ones.
 */
package cn.weldato.lightning.domain.database;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.utils.ResUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentImpl extends IPayment {
    private IPayment.IOrganization iOrganization;
    private String createTime;
    private IBaseInfo iBaseInfo;
    private IExpAttr iExpAttr;
    /**
     * Defaults to 1 when setPayMethod is never called.
     */
    private int payMethod = 1;
    /**
     * Created empty and never reassigned. getAttachments hands out this same list, so items added
     * through it become part of the payment.
     */
    private List<IPayment.IAttachment> attachments = new ArrayList<>();
    /**
     * Holds -1 until setId stores an id.
     */
    private int localId = -1;

    /**
     * Same pattern as attachments: an empty list whose reference getInvoices returns, with no
     * setter.
     */
    private List<VatScanResultData.Data> invoices = new ArrayList<>();

    @Override
    public void setOrganization(IOrganization iOrganization) {
        this.iOrganization = iOrganization;
    }

    @Override
    public IBaseInfo getBaseInfo() {
        return iBaseInfo;
    }

    @Override
    public void setBaseInfo(IBaseInfo baseInfo) {
        this.iBaseInfo = baseInfo;
    }

    @Override
    public IExpAttr getExpAttr() {
        return iExpAttr;
    }

    @Override
    public void setExpAttr(IExpAttr iExpAttr) {
        this.iExpAttr = iExpAttr;
    }

    /**
     * Returns the field itself, not a copy. It narrows IPayment's generic signature to
     * List<IAttachment>.
     */
    @Override
    public List<IAttachment> getAttachments() {
        return this.attachments;
    }

    @Override
    public int getPayMethod() {
        return payMethod;
    }

    @Override
    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    @Override
    public int getId() {
        return this.localId;
    }

    @Override
    public void setId(int paymentId) {
        this.localId = paymentId;
    }

    /**
     * Always 0, the same value as IPayment.TYPE_LOCAL.
     */
    @Override
    public int getType() {
        return 0;
    }

    /**
     * Looked up from a fixed string resource on every call; it does not depend on any field.
     */
    @Override
    public String getStateName() {
        return ResUtils.getString(R.string.unsubmit);
    }

    /**
     * Constant for every instance; nothing in this class changes it.
     */
    @Override
    public int getState() {
        return 1;
    }

    @Override
    public IOrganization getOrganization() {
        return iOrganization;
    }

    /**
     * Always null; this class holds no VAT amount.
     */
    @Override
    public String getVatAmount() {
        return null;
    }

    @Override
    public List<VatScanResultData.Data> getInvoices() {
        return invoices;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getCreateTime() {
        return this.createTime;
    }


    /**
     * Fields are not final but have no setters, so their values come only from the seven-argument
     * constructor.
     */
    public static class OrgImpl implements IOrganization, Serializable {
        private int id;
        private String shortname;
        private String fullname;
        private String accBank;
        private String bankAcc;
        private String leader;
        private String mobile;

        public OrgImpl(int id, String shortname, String fullname, String accBank, String bankAcc, String leader, String mobile) {
            this.id = id;
            this.shortname = shortname;
            this.fullname = fullname;
            this.accBank = accBank;
            this.bankAcc = bankAcc;
            this.leader = leader;
            this.mobile = mobile;
        }

        /**
         * Leaves every field at its default, id 0 and all strings null, so getCompanyShortName
         * then returns null.
         */
        public OrgImpl() {
        }

        @Override
        public int getOrganizationId() {
            return this.id;
        }

        @Override
        public String getCompanyShortName() {
            return this.shortname;
        }

        @Override
        public String getAccountFullName() {
            return this.fullname;
        }

        @Override
        public String getAccountBank() {
            return this.accBank;
        }

        @Override
        public String getBankAccount() {
            return this.bankAcc;
        }

        /**
         * The contact name and phone number come from the leader and mobile constructor arguments.
         */
        @Override
        public String getContactName() {
            return this.leader;
        }

        @Override
        public String getPhoneNum() {
            return this.mobile;
        }
    }

    /**
     * Takes every value through its single constructor. Amount and dates stay as unparsed strings.
     */
    public static class BaseInfoImpl implements IBaseInfo, Serializable {
        private final String amount;
        private final String payContent;
        private final String payReason;
        private final String payIntro;
        /**
         * The initializer is always overwritten by the constructor, so getPayDate returns exactly
         * what was passed, null included.
         */
        private String payDate = "";

        public BaseInfoImpl(String amount, String payContent, String payReason, String payDate, String payIntro) {
            this.amount = amount;
            this.payContent = payContent;
            this.payReason = payReason;
            this.payDate = payDate;
            this.payIntro = payIntro;
        }

        @Override
        public String getAmount() {
            return this.amount;
        }

        @Override
        public String getPayContent() {
            return this.payContent;
        }

        @Override
        public String getPayReason() {
            return this.payReason;
        }

        @Override
        public String getPayDate() {
            return this.payDate;
        }

        @Override
        public String getPayIntro() {
            return this.payIntro;
        }
    }


    /**
     * Keeps project and subject both by name and by id; nothing here checks that each name matches
     * its id.
     */
    public static class ExpAttrImpl implements IExpAttr, Serializable {
        private final boolean isInvoice;
        private final String projName;
        private final String subjName;
        private final int projId;
        private final int subjId;

        public ExpAttrImpl(boolean isInvoice, String projName, String subjName, int projId, int subjId) {
            this.isInvoice = isInvoice;
            this.projName = projName;
            this.subjName = subjName;
            this.projId = projId;
            this.subjId = subjId;
        }

        @Override
        public int getExpInvoice() {
            // Converts the stored boolean to 1 or 0 for the int-typed IExpAttr contract.
            return this.isInvoice ? 1 : 0;
        }

        @Override
        public String getExpProject() {
            return this.projName;
        }

        @Override
        public String getExpSubject() {
            return this.subjName;
        }

        @Override
        public int getExpProjId() {
            return this.projId;
        }

        @Override
        public int getExpSubjId() {
            return this.subjId;
        }
    }

    /**
     * Attachment built from a file path alone. Its type is TYPE_LOCAL, it is never a web upload,
     * its id is -1 and its date is null.
     */
    public static class LocalAttachment implements IAttachment {
        private final String uri;
        private final String name;
        private final String date;

        /**
         * uri must not be null, since lastIndexOf is called on it before the emptiness check runs.
         */
        public LocalAttachment(String uri) {
            this.uri = uri;
            // An empty uri gives -1 here and ends with an empty name either way.
            final int lastIndexOf = uri.lastIndexOf("/");
            String name = "";
            if (TextUtils.isEmpty(uri)) {
                name = "";
            } else if (lastIndexOf != -1) {
                name = uri.substring(lastIndexOf + 1);
            }
            this.name = name;
            this.date = null;
        }

        @Override
        public int getType() {
            return TYPE_LOCAL;
        }

        @Override
        public boolean isWebUpload() {
            return false;
        }

        @Override
        public String getUri() {
            return uri;
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * Fixed at -1, so local attachments cannot be told apart by id.
         */
        @Override
        public int getId() {
            return -1;
        }

        @Override
        public String getDate() {
            return date;
        }
    }

    /**
     * General attachment whose type, id, uri, name, date and web-upload flag all come from the
     * constructor. Its type decides which IPayment filter, local or net, returns it.
     */
    public static class AttachmentImpl implements IAttachment {
        private final int type;
        private final String uri;
        private final String name;
        private final String date;
        private final int id;
        private final boolean isWebUpload;

        public AttachmentImpl(int type, int id, String uri, String name, String date, boolean isWebUpload) {
            this.type = type;
            this.id = id;
            this.uri = uri;
            this.name = name;
            this.date = date;
            this.isWebUpload = isWebUpload;
        }

        @Override
        public int getType() {
            return this.type;
        }

        @Override
        public String getUri() {
            return this.uri;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getDate() {
            return date;
        }

        @Override
        public boolean isWebUpload() {
            return isWebUpload;
        }
    }
}
