/*
 * Response for one earning's detail: amounts and state, the project, a nested Organization,
 * actions and attachments. Organization and Attachment adapt the raw fields to IEarning's IOrg and
 * IAttachment getters. All nested classes are static, so they can be created without an enclosing
 * response.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.Entity.IEarning;

import java.io.Serializable;
import java.util.List;

public class EarningDetailData extends Response implements Serializable {
    public EarningDetail data;

    /**
     * Amounts are kept as strings, so any arithmetic needs parsing first.
     */
    public static class EarningDetail implements Serializable {
        public String unreceive_amount;
        public String amount;
        public String receive_amount;
        public String uninvoice_amount;
        public String invoice_amount;
        public String realname;
        public int state;
        public String memo;
        public String project_id;
        public String state_name;
        public String project_name;
        public Organization organization;
        public List<Action> actions;
        public List<Attachment> attachments;

        /**
         * Getter names differ from field names: mobile is the registered phone, contact_mobile the
         * contact number, getVaterNum returns tax_number and getRegAddress returns address.
         */
        public static class Organization implements IEarning.IOrg {
            public int id;
            public String name;
            public String mobile;
            public String contact_address;
            public String contact;
            public String contact_mobile;
            public String contact_email;
            public String tax_number;
            public String address;
            public String account_bank;
            public String account_number;

            @Override
            public int getOrganizationId() {
                return id;
            }

            @Override
            public String getCompanyName() {
                return name;
            }

            @Override
            public String getVaterNum() {
                return tax_number;
            }

            @Override
            public String getRegAddress() {
                return address;
            }

            @Override
            public String getAccBank() {
                return account_bank;
            }

            @Override
            public String getBankAcc() {
                return account_number;
            }

            @Override
            public String getContactName() {
                return contact;
            }

            @Override
            public String getContactNum() {
                return contact_mobile;
            }

            @Override
            public String getContactAddress() {
                return contact_address;
            }

            /**
             * Returns the organization's own mobile, not contact_mobile, which getContactNum
             * returns.
             */
            @Override
            public String getRegPhone() {
                return mobile;
            }

            @Override
            public String getContactEmail() {
                return contact_email;
            }
        }


        /**
         * Same shape as the protocol Attachment, but it reads is_web_upload and implements
         * IEarning.IAttachment instead.
         */
        public static class Attachment implements IEarning.IAttachment {
            /**
             * -1 stays until an id is assigned.
             */
            public int id = -1;
            public String name;
            public String attachment_path;
            public int is_web_upload;

            @Override
            public int getType() {
                // 1 matches IAttachment.TYPE_NET in domain.interf, though this class implements
                // IEarning.IAttachment.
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
                // No date is kept, so null is returned every time.
                return null;
            }

            @Override
            public boolean isWebUpload() {
                // True only when is_web_upload equals 1.
                return 1 == is_web_upload;
            }

        }

    }
}
