/*
 * Carries one page of a personal report list answer. Its data holds the page count, a summary with
 * the report count and summed amount as text, and the reports, each with the action open on it.
 * Besides the answered fields, each Report keeps two screen-side values: its list position and
 * whether it is selected.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordReportListCheckingAndAll extends Response {
    public Data data;

    public class Data {
        public int pages;
        public Summary summary;
        public List<Report> reports;

        public Data() {
            reports = new ArrayList<Report>();
        }

        public class Summary {
            public int count;
            public String sum;
        }

        public class Report {
            public Action action;
            public String amount;
            public int cmt_count;
            public String date;
            public String id;
            public String is_invoice;
            public String number;
            public String project_enabled;
            public String project_name;
            public String receipt_count;
            public String state;
            public String subject_color;
            public String subject_enabled;
            public String subject_icon;
            public String subject_name;
            /**
             * 用于记录某个报销单在listview上的位置
             */
            public int currentPosition;

            /**
             * 用于记录报销单是否被选中
             */
            public boolean isChecked;

            /**
             * Both screen-side values start cleared: cmt_count is 0 and isChecked is false, and
             * currentPosition keeps Java's default of 0 here, unlike ReportItem's -1.
             */
            public Report() {
                cmt_count = 0;
                isChecked = false;
            }

            public class Action {
                public String id;
                public String intent;
                public String name;
            }
        }
    }
}
