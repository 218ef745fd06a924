/*
 * Answer holding a page of unsubmitted items as ReportItem entries, with the total as text and the
 * page count; reports starts empty.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人记录-未提交票据列表.
 */
public class PersonalRecordUnsubmitReceiptList extends Response {

    public Data data;

    public class Data {
        public List<ReportItem> reports;
        public String total;
        public int pages;

        public Data() {
            reports = new ArrayList<ReportItem>();
        }
    }
}
