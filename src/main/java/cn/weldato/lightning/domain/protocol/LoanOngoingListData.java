/*
 * Holds one page of ongoing loans and maps each to LoanOngoingActivity.OngoingLoan. The fields are
 * private and read through the interface getters, some under other names: reason is given out as
 * the loan content and expire_time as the term.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.LoanOngoingActivity;

import java.util.ArrayList;
import java.util.List;

public class LoanOngoingListData extends Response{

    public LoanOngoingList data;

    public class LoanOngoingList {
        /**
         * Starts empty; total is a string while pages is an int.
         */
        public List<LoanOngoing> lends = new ArrayList<>();
        public String total;
        public int pages;

        public class LoanOngoing implements LoanOngoingActivity.OngoingLoan {
            private int id;
            private String number;
            private String realname;
            private String reason;
            private String date;
            private int state;
            private String state_name;
            private String amount;
            private String expire_time;

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getLoanContent() {
                return reason;
            }

            @Override
            public String getTerm() {
                // The term given out is the expiry time string, not a duration.
                return expire_time;
            }

            @Override
            public String getAmount() {
                return amount;
            }

            @Override
            public String getStateName() {
                return state_name;
            }

            @Override
            public int getState() {
                // state is the number, while getStateName returns the state's display text.
                return state;
            }

            @Override
            public String getDate() {
                return date;
            }
        }
    }
}
