/*
 * Abstract payment record that feeds the ongoing-payment list
 * (PaymentOngoingActivity.OngoingPayment) and the Identifiable contract by deriving those values
 * from its own parts. Subclasses supply storage for the id, pay method, create time, attachments,
 * invoices and three nested parts: organization, base info and expense attributes. The concrete
 * methods here only read through those abstract getters. The list-facing getters return null while
 * a part is unset instead of throwing. The attachment helpers split one attachment list into two
 * lists by type.
 */
package cn.weldato.lightning.domain.database;

import cn.weldato.lightning.activity.PaymentOngoingActivity;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class IPayment implements PaymentOngoingActivity.OngoingPayment, StringUtils.Identifiable, Serializable {

    /**
     * Payment-level type values. The attachment filters below compare against the separate
     * IAttachment constants, not these.
     */
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_NET = 1;

    @Override
    public abstract int getId();

    public abstract void setId(int paymentId);

    public abstract int getPayMethod();

    public abstract void setPayMethod(int payMethod);

    public abstract IOrganization getOrganization();

    public abstract void setOrganization(IOrganization iOrganization);

    public abstract IBaseInfo getBaseInfo();

    public abstract void setBaseInfo(IBaseInfo baseInfo);

    public abstract IExpAttr getExpAttr();

    public abstract void setExpAttr(IExpAttr iExpAttr);

    public abstract String getVatAmount();

    /**
     * The element type is bound at each call site, so callers can receive a list typed as any
     * IAttachment subtype. getLocalAttachMents and getNetAttachMents read it as plain IAttachment.
     */
    public abstract <Attachment extends IAttachment> List<Attachment> getAttachments();

    public abstract void setCreateTime(String createTime);

    public abstract String getCreateTime();

    public abstract List<VatScanResultData.Data> getInvoices();

    /**
     * Read from UserSession on every call and never stored in the payment, so the result follows
     * the session's value at call time.
     */
    public int getUserId() {
        return Integer.valueOf(UserSession.getUserId());
    }

    /**
     * Like getUserId, taken from the session at call time, so a deserialized payment reports the
     * current session's company.
     */
    public int getCompanyId() {
        return Integer.valueOf(UserSession.getCompanyId());
    }

    /**
     * Builds a new list on each call with the attachments whose type is IAttachment.TYPE_LOCAL,
     * keeping their order. Changing the result leaves the payment's own list untouched, and
     * attachments of any other type appear in neither filter.
     */
    public List<IAttachment> getLocalAttachMents() {
        final List<IAttachment> iAttachments = new ArrayList<>();
        for (IAttachment iAttachment : getAttachments()) {
            if (iAttachment.getType() == IAttachment.TYPE_LOCAL) {
                iAttachments.add(iAttachment);
            }
        }
        return iAttachments;
    }

    /**
     * Mirror of getLocalAttachMents for TYPE_NET. For example, attachment types [0, 1, 0] give one
     * item here and two there.
     */
    public List<IAttachment> getNetAttachMents() {
        final List<IAttachment> iAttachments = new ArrayList<>();
        for (IAttachment iAttachment : getAttachments()) {
            if (iAttachment.getType() == IAttachment.TYPE_NET) {
                iAttachments.add(iAttachment);
            }
        }
        return iAttachments;
    }

    /**
     * The list date is the creation time, not IBaseInfo's pay date.
     */
    @Override
    public String getDate() {
        return getCreateTime();
    }

    @Override
    public String getCompanyShortName() {
        // Yields null rather than throwing while no organization has been set.
        return this.getOrganization() != null ? this.getOrganization().getCompanyShortName() : null;
    }

    @Override
    public String getPayContent() {
        // The three base-info getters share this rule: null until setBaseInfo supplies a value.
        return this.getBaseInfo() != null ? this.getBaseInfo().getPayContent() : null;
    }

    @Override
    public String getPayReason() {
        return this.getBaseInfo() != null ? this.getBaseInfo().getPayReason() : null;
    }

    @Override
    public String getAmount() {
        return this.getBaseInfo() != null ? this.getBaseInfo().getAmount() : null;
    }

    /**
     * Organization details. The ongoing list reads only getCompanyShortName; PaymentImpl.OrgImpl
     * implements it.
     */
    public static interface IOrganization extends Serializable {
        public int getOrganizationId();

        public String getCompanyShortName();

        public String getAccountFullName();

        public String getAccountBank();

        public String getBankAccount();

        public String getContactName();

        public String getPhoneNum();
    }

    public static interface IBaseInfo extends Serializable {
        public String getAmount();

        public String getPayContent();

        public String getPayReason();

        public String getPayDate();

        public String getPayIntro();
    }

    /**
     * getExpInvoice is an int, not a boolean; ExpAttrImpl maps true to 1 and false to 0.
     */
    public static interface IExpAttr extends Serializable {
        public int getExpInvoice();

        public String getExpProject();

        public String getExpSubject();

        public int getExpProjId();

        public int getExpSubjId();
    }

    /**
     * Extends IEarning.IAttachment, so payment attachments also fit code typed on it, such as
     * NewAttachments. Its TYPE_LOCAL and TYPE_NET are what the two attachment filters compare
     * getType against.
     */
    public static interface IAttachment extends IEarning.IAttachment, Serializable {
        int TYPE_LOCAL = 0;
        int TYPE_NET = 1;

        @Override
        public String getDate();

        @Override
        public int getId();

        @Override
        public String getName();

        @Override
        public int getType();

        @Override
        public String getUri();

        @Override
        public boolean isWebUpload();
    }
}
