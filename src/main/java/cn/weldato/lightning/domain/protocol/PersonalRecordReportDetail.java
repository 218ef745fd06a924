/*
 * Holds the parsed body of a personal expense report's detail answer. The status code and message
 * come from Response. The data field groups three lists: the actions that can be taken on the
 * report, its processing log and its receipts. Each list starts empty when Data is built through
 * its constructor.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人报销详情.
 */
public class PersonalRecordReportDetail extends Response {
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

        public class Receipt {
            public int cmt_count;
            public String id;
            public String amount;
            public String date;
            public String image_path;
            public String memo;
            public String number;
            public String state_name;
            public String thumb_path;

            /**
             * cmt_count starts at 0, so a receipt built here reads as having no comments until the
             * answer sets a count.
             */
            public Receipt() {
                cmt_count = 0;
            }
        }

        public class Log {
            public String action;
            public String finish;
            public String realname;
            public String start;
            public String uid;
        }

        public class Action {
            public String id;
            public String intent;
            public String name;
        }
    }
}
