/*
 * Holds approval flows as one list and splits them by each item's object field into project flows
 * and subject flows. FlowerItem turns the string enabled flag and the integer auto_quota into
 * booleans.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowerChartList extends Response {

    public List<FlowerItem> data = new ArrayList<>();
    /** "1": payments follow the approval flows too. */
    public String link_type;

    /** The flows made for one project each. */
    public List<FlowerItem> getProjects() {
        return ofObject("project");
    }

    /** The flows made for one category each. */
    public List<FlowerItem> getSubjects() {
        return ofObject("subject");
    }

    /**
     * Filters data by exact, case-sensitive match on object, so items whose object is null or any
     * other value fall into neither list. The returned list is new on each call, though its items
     * are the same objects as in data.
     */
    private List<FlowerItem> ofObject(String object) {
        List<FlowerItem> items = new ArrayList<>();
        for (FlowerItem item : data) {
            if (object.equals(item.object)) {
                items.add(item);
            }
        }
        return items;
    }

    public static class FlowerItem implements Serializable {
        public String id = "";
        public String name = "";
        /**
         * Stored as "1" or "0"; isEnabled treats anything but "1", the empty default included, as
         * disabled.
         */
        private String enabled = "";
        private int auto_quota;

        public int is_default;
        public String object;

        public boolean isEnabled() {
            return "1".equals(enabled);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled ? "1" : "0";
        }

        /**
         * True just when auto_quota is 1; the default 0 reads as off.
         */
        public boolean isLimitAmountOpen(){
            return auto_quota == 1;
        }
    }
}
