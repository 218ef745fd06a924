/*
 * Serializable answer with one page of ReportItem entries, the total as text and the page count,
 * which starts at 1 with an empty list.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单列表.
 */
public class ReportList extends Response implements Serializable {

    public Data data;

    public class Data implements Serializable {
        public List<ReportItem> reports;
        public String total;
        public int pages;

        public Data() {
            pages = 1;
            reports = new ArrayList<ReportItem>();
        }
    }
}
