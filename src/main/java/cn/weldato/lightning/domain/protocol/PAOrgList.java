/*
 * Lists payees, each Data entry serving as an IPayment.IOrganization, a
 * SortedListAdapter.ViewModel and a Serializable value. Getters map fields onto interface names,
 * with name serving both as the company short name and the name the list sorts by. updateInfo
 * copies another organization's details onto an existing entry.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.database.IPayment;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.io.Serializable;
import java.util.List;

public class PAOrgList extends Response{

    public List<Data> data;

    public static class Data implements IPayment.IOrganization, SortedListAdapter.ViewModel, Serializable{
        /**
         * 1 marks the company's default payee (supplier/default); 0 unless the server sends it.
         */
        public int is_used = 0;
        public String name;
        public String account_name;
        public String account_bank;
        public String account_number;

        public int id;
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

        /**
         * leader is given out as the contact name and mobile as the phone number.
         */
        @Override
        public String getContactName() {
            return leader;
        }

        @Override
        public String getPhoneNum() {
            return mobile;
        }

        /**
         * Only is_used == 1 marks the default payee; the initial 0 and any other value do not.
         */
        public boolean isDefault() {
            return is_used == 1;
        }

        /** The payee's short name, which the payee list sorts by. */
        public String getCompanyName() {
            return name;
        }

        /**
         * Copies seven fields from the given organization, id included, so the entry then stands
         * for that organization; is_used is left unchanged, so the default mark stays as it was.
         * Passing null throws a NullPointerException on the first call.
         */
        public void updateInfo(IPayment.IOrganization organization){
            this. name = organization.getCompanyShortName();
            this.account_bank = organization.getAccountBank();
            this.account_number = organization.getBankAccount();
            this.account_name = organization.getAccountFullName();
            this.id = organization.getOrganizationId();
            this.leader = organization.getContactName();
            this.mobile = organization.getPhoneNum();
        }
    }
}
