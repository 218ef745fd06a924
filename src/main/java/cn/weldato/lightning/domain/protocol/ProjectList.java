/*
 * Answer listing projects, with the list starting empty. Each Project carries text fields that
 * default to empty strings and a last-in-section flag it stores for SectionedAdapter.LastMarkable.
 * The flag is not one of the answered fields; it starts false and changes only through setIsLast.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.adapter.SectionedAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectList extends Response {
    public List<Project> data;

    public ProjectList() {
        data = new ArrayList<Project>();
    }

    public class Project implements SectionedAdapter.LastMarkable, Serializable {
        public String enabled;
        public String id;
        public String name;
        /** A project of the user's own, and one still running ("1" enabled). */
        public boolean isSelf, isActive;
        private boolean isLast;

        public Project() {
            enabled = "";
            id = "";
            name = "";
            isLast = false;
        }

        @Override
        public boolean isLast() {
            return isLast;
        }

        @Override
        public void setIsLast(boolean is) {
            isLast = is;
        }
    }
}
