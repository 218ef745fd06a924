/*
 * Answer listing expense subjects, the list starting empty. Each Subject has its colour, enabled
 * flag, icon, id and name as text, all empty by default. It also keeps a last-in-section flag for
 * SectionedAdapter.LastMarkable, which starts false and changes only through setIsLast.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.adapter.SectionedAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectList extends Response {
    public List<Subject> data;

    public SubjectList() {
        data = new ArrayList<Subject>();
    }

    public class Subject implements SectionedAdapter.LastMarkable, Serializable {
        public String color;
        public String enabled;
        public String icon;
        public String id;
        public String name;
        private boolean isLast;

        public Subject() {
            color = "";
            enabled = "";
            icon = "";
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
