/*
 * Holds one payment's full detail and lets the same object act as an IPayment with base info and
 * expense attributes, so getBaseInfo and getExpAttr both return this. Getters expose fields under
 * the interface names, and the setters copy values from other IBaseInfo, IExpAttr and
 * IOrganization objects into this one. The organization, actions, attachments and invoices start
 * as empty objects or lists, not null.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.database.IPayment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetail extends Response implements Serializable{

    public Payment data;

    public static class Payment extends IPayment implements IPayment.IBaseInfo, IPayment.IExpAttr {
        public int id;
        public String number;
        public String amount;
        public String pay_time;
        public String pay_content;
        public String pay_reason;
        public String pay_other;
        public int is_invoice;
        public String project_name;
        public String subject_name;
        public int project_id;
        public int subject_id;
        public int state;
        public String state_name;
        public int method;
        public String date;
        public String vat_amount;
        /**
         * setOrganization writes into this object's fields instead of replacing it, and
         * getCompanyShortName reads from it, so it must stay non-null; it starts as a new empty
         * Org.
         */
        public Org organization = new Org();
        public List<Action> actions = new ArrayList<>();
        public List<Att> attachments = new ArrayList<>();
        /**
         * Invoice entries reuse VatScanResultData.Data; getInvoices returns this list itself, so
         * changes to the returned list change the payment.
         */
        public List<VatScanResultData.Data> invoices = new ArrayList<>();

        @Override
        public String getAmount() {
            return amount;
        }

        @Override
        public String getPayContent() {
            return pay_content;
        }

        @Override
        public String getPayReason() {
            return pay_reason;
        }

        /**
         * pay_time is given out as the pay date, and setBaseInfo writes the pay date back into
         * pay_time.
         */
        @Override
        public String getPayDate() {
            return pay_time;
        }

        /**
         * pay_other is given out as the pay intro.
         */
        @Override
        public String getPayIntro() {
            return pay_other;
        }

        /**
         * is_invoice passes through as an int, unchanged.
         */
        @Override
        public int getExpInvoice() {
            return is_invoice;
        }

        @Override
        public String getExpProject() {
            return project_name;
        }

        @Override
        public String getExpSubject() {
            return subject_name;
        }

        /**
         * Project and subject ids are ints, next to the name strings returned by getExpProject and
         * getExpSubject.
         */
        @Override
        public int getExpProjId() {
            return project_id;
        }

        @Override
        public int getExpSubjId() {
            return subject_id;
        }

        @Override
        public int getPayMethod() {
            return method;
        }

        @Override
        public void setId(int id) {
            this.id = id;
        }

        @Override
        public IOrganization getOrganization() {
            return organization;
        }

        /**
         * Returns this object itself, so changes through the returned IBaseInfo change this
         * payment.
         */
        @Override
        public IBaseInfo getBaseInfo() {
            return this;
        }

        /**
         * Like getBaseInfo, returns this rather than a separate object.
         */
        @Override
        public IExpAttr getExpAttr() {
            return this;
        }

        @Override
        public String getVatAmount() {
            return vat_amount;
        }

        @Override
        public List<VatScanResultData.Data> getInvoices() {
            return invoices;
        }

        /**
         * Copies five fields into the existing organization: id, bank, account number, short name
         * and account name. leader and mobile keep their old values, unlike
         * PAOrgList.Data.updateInfo, which copies all seven. A null argument throws a
         * NullPointerException.
         */
        @Override
        public void setOrganization(IOrganization organization) {
            this.organization.id = organization.getOrganizationId();
            this.organization.account_bank = organization.getAccountBank();
            this.organization.account_number = organization.getBankAccount();
            this.organization.name = organization.getCompanyShortName();
            this.organization.account_name = organization.getAccountFullName();
        }

        /**
         * Copies the pay date, amount, content, reason and intro; id, number, state and the rest
         * are untouched, and copied values replace the old ones, null included.
         */
        @Override
        public void setBaseInfo(IBaseInfo baseInfo) {
            this.pay_time = baseInfo.getPayDate();
            this.amount = baseInfo.getAmount();
            this.pay_content = baseInfo.getPayContent();
            this.pay_reason = baseInfo.getPayReason();
            this.pay_other = baseInfo.getPayIntro();
        }

        /**
         * Copies is_invoice and both the project and subject names and ids from expAttr; state and
         * amounts are left alone.
         */
        @Override
        public void setExpAttr(IExpAttr expAttr) {
            this.is_invoice = expAttr.getExpInvoice();
            this.project_name = expAttr.getExpProject();
            this.subject_name = expAttr.getExpSubject();
            this.project_id = expAttr.getExpProjId();
            this.subject_id = expAttr.getExpSubjId();
        }

        @Override
        public void setPayMethod(int method) {
            this.method = method;
        }

        @Override
        public List<Att> getAttachments() {
            return attachments;
        }

        /**
         * setCreateTime and getCreateTime both use the date field.
         */
        @Override
        public void setCreateTime(String date) {
            this.date = date;
        }

        @Override
        public String getCreateTime() {
            return date;
        }

        @Override
        public int getId() {
            return id;
        }

        /**
         * Returns 1 for every payment detail, the same value that PaymentList items and Att
         * return.
         */
        @Override
        public int getType() {
            return 1;
        }

        /**
         * Delegates to organization, so the result is the organization's name, null if it is
         * unset.
         */
        @Override
        public String getCompanyShortName() {
            return organization.getCompanyShortName();
        }

        @Override
        public String getStateName() {
            return state_name;
        }

        @Override
        public int getState() {
            return state;
        }

        /**
         * Separate from the package-level Action type; each holds an id, a name and an intent
         * string.
         */
        public class Action implements Serializable {
            public int id;
            public String name;
            public String intent;
        }

        /**
         * Non-static inner class, so each Org is bound to an enclosing Payment; it maps fields to
         * the IOrganization getters the same way PAOrgList.Data does.
         */
        public class Org implements IOrganization {
            public int id;
            public String name;
            public String account_name;
            public String account_bank;
            public String account_number;
            public String leader;
            public String mobile;

            @Override
            public int getOrganizationId() {
                return id;
            }

            @Override
            public String getCompanyShortName() {
                return name;
            }

            @Override
            public String getAccountFullName() {
                return account_name;
            }

            @Override
            public String getAccountBank() {
                return account_bank;
            }

            @Override
            public String getBankAccount() {
                return account_number;
            }

            @Override
            public String getContactName() {
                return leader;
            }

            @Override
            public String getPhoneNum() {
                return mobile;
            }
        }

        /**
         * Non-static inner class; attachment_path is given out as the URI and the type is 1.
         */
        public class Att implements IAttachment{
            public int id;
            public String attachment_path;
            public String name;
            public String date;
            public int is_web_upload;
            public String realname;

            /**
             * Only is_web_upload == 1 counts as a web upload; 0 or any other value gives false.
             */
            @Override
            public boolean isWebUpload(){
                return 1 == is_web_upload;
            }

            @Override
            public int getType() {
                return 1;
            }

            @Override
            public String getUri() {
                return attachment_path;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getDate() {
                return date;
            }
        }
    }
}
