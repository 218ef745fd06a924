/*
 * Answer listing submit days, each an id and a reminder day number; getResults returns the same
 * list object held in data.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交日.
 */
public class SubmitDayList extends Response {
    public List<SubmitDay> data;

    public SubmitDayList() {
        data = new ArrayList<SubmitDay>();
    }

    public List<SubmitDay> getResults() {
        return data;
    }

    public class SubmitDay {
        public int id;
        public int reminder_day;
    }
}
