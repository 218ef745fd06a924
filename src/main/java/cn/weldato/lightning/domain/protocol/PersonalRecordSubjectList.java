package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The company's expense categories (subject/list) as the pick lists read them.
 */
public class PersonalRecordSubjectList extends Response {
    public List<Subject> data = new ArrayList<>();

    public static class Subject extends StringUtils.Selectable implements Serializable {
        public String id;
        public String name;
        public String icon;
        public String color;
        /** "0" (or false) when the category is switched off; anything else counts as on. */
        public String enabled;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isEnabled() {
            return !"0".equals(enabled) && !"false".equals(enabled);
        }
    }
}
