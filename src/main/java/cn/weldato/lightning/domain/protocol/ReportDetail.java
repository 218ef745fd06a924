/*
 * Answer with a report's detail: the actions open on it, its processing log and its receipts. All
 * three lists start empty, and every text field of Log and Action starts as an empty string.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class ReportDetail extends Response {
    public Data data;

    public class Data {
        public List<Action> actions;
        public List<Log> logs;
        public List<Receipt> receipts;

        public Data() {
            actions = new ArrayList<Action>();
            logs = new ArrayList<Log>();
            receipts = new ArrayList<Receipt>();
        }

        public class Log {
            public String finish;
            public String id;
            public String realname;
            public String start;
            public String uid;
            public String action;

            public Log() {
                finish = "";
                id = "";
                realname = "";
                start = "";
                uid = "";
                action = "";
            }
        }

        public class Action {
            /**
             * Holds the action id "6" as text, so it can be compared with an Action's id string.
             */
            public static final String ACTIONID_REFER = "6";
            public String id;
            public String intent;
            public String name;

            public Action() {
                id = "";
                intent = "";
                name = "";
            }
        }
    }

}
