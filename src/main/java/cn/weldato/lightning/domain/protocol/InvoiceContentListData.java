/*
 * Lists invoice content choices as StringUtils.Selectable items, giving each a string id and a
 * combined display name.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

public class InvoiceContentListData extends Response {

    public List<DataBean> data;

    public static class DataBean extends StringUtils.Selectable {

        public int id;
        public String spmc;
        public String rate;
        public int enabled;

        @Override
        public String getId() {
            // Converts the int id to a string, e.g. 12 becomes "12".
            return id + "";
        }

        @Override
        public String getName() {
            // Joins spmc and rate, e.g. "A" and "6%" give "A(6%)"; a null part prints as "null".
            return spmc + "(" + rate + ")";
        }

        @Override
        public boolean isEnabled() {
            // Only enabled == 1 counts as enabled.
            return enabled == 1;
        }
    }

}
