/*
 * Supplies filter choices as FilterItem entries. Each entry exposes its name and a checked flag
 * through FilterOption, so a filter view can show and toggle it, and getFilters hands back the
 * data list itself.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.view.filter.FilterOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterList extends Response {

    /**
     * Starts as an empty list, so getFilters returns an empty list rather than null unless data is
     * reassigned.
     */
    public List<FilterItem> data = new ArrayList<>();

    public List<FilterItem> getFilters() {
        return data;
    }

    public static class FilterItem implements FilterOption, Serializable {
        public int id;
        public String name = "";
        /**
         * Every new item starts checked, so a filter begins with all its options selected until
         * setChecked(false) is called.
         */
        private boolean isSelected = true;

        public FilterItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public boolean isChecked() {
            return isSelected;
        }

        @Override
        public void setChecked(boolean b) {
            isSelected = b;
        }

        @Override
        public String getItemName() {
            return name;
        }

        /**
         * Reports id, name and the current selection state together.
         */
        @Override
        public String toString() {
            return "FilterItem{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
