/*
 * Holds one page of loans with a total and a page count; each Loan exposes its date through
 * StringUtils.Identifiable.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanListData extends Response {

    public LoanList data;

    public class LoanList {
        /**
         * Starts empty; total is a string while pages is an int.
         */
        public List<Loan> lends = new ArrayList<>();
        public String total;
        public int pages;

        public class Loan implements StringUtils.Identifiable {
            public int id;
            public String number;
            public String realname;
            public String reason;
            public String date;
            public int state;
            public String state_name;
            public String amount;
            public String expire_time;

            /**
             * Returns the date string as it is, without parsing.
             */
            @Override
            public String getDate() {
                return date;
            }
        }
    }
}
