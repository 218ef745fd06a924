/*
 * Serializable entity types for earnings: nested interfaces for attachments and organisation
 * billing details, plus plain value classes that implement them. Each class has a copy constructor
 * that reads every getter of another implementation, turning any IAttachment or IOrg into a
 * standalone Serializable instance.
 */
package cn.weldato.lightning.domain.Entity;

import android.text.TextUtils;

import java.io.Serializable;

public interface IEarning extends Serializable {

    /**
     * Joins the shared attachment interface with Serializable, so earnings code can hold
     * attachments as serializable values.
     */
    interface IAttachment extends cn.weldato.lightning.domain.interf.IAttachment, Serializable {}

    interface IOrg extends Serializable {
        int getOrganizationId();
        String getCompanyName();
        String getVaterNum();
        String getRegAddress();
        String getAccBank();
        String getBankAcc();
        String getContactName();
        String getContactNum();
        String getContactAddress();
        String getRegPhone();
        String getContactEmail();
    }
    class AttachmentImpl implements IAttachment {

        /**
         * -1 means no id, which the no-argument and uri-only constructors keep.
         */
        private int id = -1;
        private String uri, name,date;
        private int type;

        private boolean isWebUpload = false;

        public AttachmentImpl() {

        }

        /**
         * Builds an attachment from a path alone: name is the text after the last slash, e.g.
         * a/b/c.jpg gives c.jpg, or empty when there is no slash; date is null and type 0.
         */
        public AttachmentImpl(String uri) {
            this.uri = uri;
            // uri must be non-null, since lastIndexOf is called before the empty check; an empty
            // uri gives index -1 and an empty name.
            int ind = uri.lastIndexOf("/");
            this.name = TextUtils.isEmpty(uri) ? "" :
                    ((ind == -1) ? "" : uri.substring(ind + 1));
            this.date = null;
            this.type = 0;
        }

        public AttachmentImpl(int type, int id, String uri, String name, String date, boolean isWebUpload) {
            this.type = type;
            this.id = id;
            this.uri = uri;
            this.name = name;
            this.date = date;
            this.isWebUpload = isWebUpload;
        }
        /**
         * Copies each value through the getters, so the copy holds no reference to att.
         */
        public AttachmentImpl(IAttachment att) {
            this.id = att.getId();
            this.uri = att.getUri();
            this.name = att.getName();
            this.date = att.getDate();
            this.type = att.getType();
            this.isWebUpload = att.isWebUpload();
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getUri() {
            return uri;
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

        @Override
        public boolean isWebUpload() {
            return isWebUpload;
        }
    }
    /**
     * Organisation billing details; orgId defaults to -1, though both constructors set it.
     */
    class Org implements IOrg {

        int orgId = -1;
        /**
         * Field names differ from the getters: regAdd backs getRegAddress, accbank backs
         * getAccBank and phoneNum backs getContactNum.
         */
        String companyName, vaterNum,regAdd, accbank, bankAcc, contactName, phoneNum, contactAddress, regPhone, contactEmail;


        /**
         * Arguments follow the field order, so phoneNum is the contact number and regPhone the
         * registered phone; swapping two adjacent strings still compiles.
         */
        public Org(int orgId, String companyName, String vaterNum, String regAdd, String accbank, String bankAcc, String contactName, String phoneNum, String contactAddress, String regPhone, String contactEmail) {
            this.orgId = orgId;
            this.companyName = companyName;
            this.vaterNum = vaterNum;
            this.regAdd = regAdd;
            this.accbank = accbank;
            this.bankAcc = bankAcc;
            this.contactName = contactName;
            this.phoneNum = phoneNum;
            this.contactAddress = contactAddress;
            this.regPhone = regPhone;
            this.contactEmail = contactEmail;
        }
        /**
         * Copies every getter of another IOrg, so the result is independent of the source object.
         */
        public Org(IOrg org){
            this.orgId = org.getOrganizationId();
            this.companyName = org.getCompanyName();
            this.vaterNum = org.getVaterNum();
            this.regAdd = org.getRegAddress();
            this.accbank = org.getAccBank();
            this.bankAcc = org.getBankAcc();
            this.contactName =org.getContactName();
            this.phoneNum = org.getContactNum();
            this.contactAddress =org.getContactAddress();
            this.regPhone = org.getRegPhone();
            this.contactEmail = org.getContactEmail();
        }

        @Override
        public int getOrganizationId() {
            return orgId;
        }

        @Override
        public String getCompanyName() {
            return companyName;
        }

        @Override
        public String getVaterNum() {
            return vaterNum;
        }

        @Override
        public String getRegAddress() {
            return regAdd;
        }

        @Override
        public String getAccBank() {
            return accbank;
        }

        @Override
        public String getBankAcc() {
            return bankAcc;
        }

        @Override
        public String getContactName() {
            return contactName;
        }

        @Override
        public String getContactNum() {
            return phoneNum;
        }

        @Override
        public String getContactAddress() {
            return contactAddress;
        }

        @Override
        public String getRegPhone() {
            return regPhone;
        }

        @Override
        public String getContactEmail() {
            return contactEmail;
        }
    }

}
