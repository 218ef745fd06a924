/*
 * Holds a loan's repayment report: amounts as strings, a lend_id, a state, and lists of the
 * package-level Action, Log and ReportItem entries.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class LoanReportListData extends Response {

    public LoanDetail data;

    public class LoanDetail {
        public int id;
        public String amount;
        public String balance;
        public int lend_id;
        public String realname;
        public String reason;
        public String repay_amount;
        public String date;
        public String expire_time;
        /** The repayment's state. */
        public int state;

        /**
         * These lists have no initializer, so they stay null when unset, unlike the lists in
         * LoanDetailData.
         */
        public List<Action> actions;
        public List<Log> logs;
        public List<ReportItem> reports;
    }
}
