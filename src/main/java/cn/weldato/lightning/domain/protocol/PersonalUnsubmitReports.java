/*
 * Answer for one day's unsubmitted reports: the day's amount as text, and a list of entries that
 * carry only a date, which starts empty.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录中的某一天未提交的报销单.
 */
public class PersonalUnsubmitReports extends Response {
    public Data data;

    public class Data {
        public String amount;
        public List<PersonalUnsubmitReport> unsubmitReportList;

        public Data() {
            unsubmitReportList = new ArrayList<PersonalUnsubmitReport>();
        }
    }

    public static class PersonalUnsubmitReport {
        public String date;
    }
}
