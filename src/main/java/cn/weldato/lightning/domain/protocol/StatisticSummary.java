/*
 * Answer listing statistics per state. Each entry holds an amount and a count as text and a state
 * code, and the list starts empty.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class StatisticSummary extends Response {

    public List<Data> data;

    public StatisticSummary() {
        data = new ArrayList<StatisticSummary.Data>();
    }

    public static class Data {
        public String amount;
        public String count;
        public int state;

        public Data() {
            amount = "";
            count = "";
        }
    }
}
