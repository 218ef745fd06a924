/*
 * Holds one loan's detail: amounts and dates as strings, a numeric state, and lists of available
 * actions, logs and repayment logs. The three lists start empty, and every nested class is
 * Serializable like the response itself.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanDetailData extends Response implements Serializable{
    public LoanDetail data;

    public class LoanDetail implements Serializable{

        public int id;
        public String amount;
        public String balance;
        public String expire_time;
        public String realname;
        public String reason;
        public int state;

        /**
         * actions, logs and repay_logs start empty, so callers read empty lists rather than null
         * when the lists are not set.
         */
        public List<Action> actions = new ArrayList<>();
        public ArrayList<Log> logs = new ArrayList<>();
        public List<RepayLog> repay_logs = new ArrayList<>();

        /**
         * Its own Action type, separate from the package-level Action; intent is kept as a string.
         */
        public class Action implements Serializable {
            public int id;
            public String name;
            public String intent;
        }

        public class Log implements Serializable{
            public String user_id;
            public String realname;
            public String action;
            public String comment;
            public String start;
            public String finish;
        }

        /**
         * Each repayment log carries its own id, state name and amount, with start and finish kept
         * as strings.
         */
        public class RepayLog implements Serializable{
            public int id;
            public String state_name;
            public String amount;
            public String action;
            public String start;
            public String finish;
        }
    }
}
