/*
 * Response listing organizations; each Data serves as a SortedListAdapter.ViewModel, implements
 * IEarning.IOrg, and can be overwritten from any other IOrg through updateInfo.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.Entity.IEarning;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.io.Serializable;
import java.util.List;

public class EarningOrgList extends Response {

	
	public List<Data> data;
	
	public static class Data implements SortedListAdapter.ViewModel, IEarning.IOrg, Serializable {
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

        /**
         * Copies all eleven IOrg values, so every getter here then returns what the source
         * returned; for example, passing an EarningDetailData Organization turns this entry into a
         * copy of it. Because id is copied too, the entry takes on the source's id.
         */
        public void updateInfo(IEarning.IOrg info) {
            this.name = info.getCompanyName();
            this.account_bank = info.getAccBank();
            this.mobile = info.getRegPhone();
            this.contact_mobile = info.getContactNum();
            this.contact_address = info.getContactAddress();
            this.contact_email = info.getContactEmail();
            this.contact = info.getContactName();
            this.account_number = info.getBankAcc();
            this.address = info.getRegAddress();
            this.tax_number = info.getVaterNum();
            this.id = info.getOrganizationId();
        }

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
         * Returns mobile, while getContactNum returns contact_mobile; updateInfo fills each field
         * from the matching getter, so this mapping survives a copy.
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
}
