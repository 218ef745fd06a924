/*
 * Response holding one page of earnings: total as a string, pages as a count and records as a list
 * that starts empty. Each Earning carries its organization, amounts as strings, a state code and a
 * name for EarningOngoingActivity.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.EarningOngoingActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class EarnListData extends Response implements Serializable {
    public LoanList data;

    public class LoanList implements Serializable {
        public String total;
        public int pages;

        /**
         * Inner class of an inner class, so each instance needs an enclosing LoanList, which in
         * turn needs an EarnListData.
         */
        public class Earning implements EarningOngoingActivity.EarningItem, Serializable {
            public int id;
            public EarningDetailData.EarningDetail.Organization organization;
            public String number;
            public String amount;
            public String receive_amount;
            public String unreceive_amount;
            public String invoice_amount;
            public String uninvoice_amount;
            public String project_name;
            public int state;
            public String state_name;
            public String realname;

            /**
             * Fixed to false for every Earning of this type.
             */
            @Override
            public boolean isLocal() {
                return false;
            }
        }

        public ArrayList<Earning> records = new ArrayList<>();


    }

}
