/*
 * Answer listing reports that wait for the user, the list starting empty. Each Report starts with
 * its text fields as empty strings. It also holds an approve and a reject action, each an id and
 * name pair that starts empty, so both objects are present after construction.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理报销单列表.
 */
public class ReportWaitList extends Response {
    public List<Report> data;

    public ReportWaitList() {
        data = new ArrayList<Report>();
    }

    public class Report {
        public String name;
        public String id;
        public String amount;
        public String proj_name;
        public String realname;
        public String subj_color;
        public String is_invoice;
        public String subj_icon;
        public String subj_name;
        public Approve approve;
        public Reject reject;

        public Report() {
            amount = "";
            id = "";
            name = "";
            proj_name = "";
            realname = "";
            subj_color = "";
            subj_icon = "";
            subj_name = "";
            is_invoice = "";
            approve = new Approve();
            reject = new Reject();
        }

        public class Reject {
            public String id;
            public String name;

            public Reject() {
                id = "";
                name = "";
            }

        }

        public class Approve {
            public String id;
            public String name;

            public Approve() {
                id = "";
                name = "";
            }

        }

    }
}
