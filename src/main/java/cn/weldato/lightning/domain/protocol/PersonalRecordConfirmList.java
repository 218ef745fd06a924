/*
 * Groups reports under an id and date, each group with an amount, a report count, its reports and
 * its actions. Report keeps ids, amounts, state and flags such as is_invoice and the enabled
 * values as strings, while cmt_count is an int starting at 0.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordConfirmList extends Response{

    public List<ReportGroup> data = new ArrayList<>();

    public class ReportGroup {
        public String id;
        public String date;
        public String amount;
        /**
         * report_count is a string and is not checked against reports.size().
         */
        public String report_count;
        public List<Report> reports = new ArrayList<>();
        public List<Action> actions = new ArrayList<>();

        /**
         * This Action holds an id and a name as strings, separate from the other Action types.
         */
        public class Action {
            public String id;
            public String name;
        }

        public class Report {
            public String report_id;
            public String number;
            public String amount;
            public String state;
            public String is_invoice;
            public String project_id;
            public String project_name;
            public String project_enabled;
            public String subject_id;
            public String subject_name;
            public String subject_icon;
            public String subject_color;
            public String subject_enabled;
            public String receipt_count;
            /**
             * Starts at 0, so an unset comment count reads as zero.
             */
            public int cmt_count = 0;
        }
    }
}
