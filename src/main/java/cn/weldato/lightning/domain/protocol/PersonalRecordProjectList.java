/*
 * Gson fills project_list from the answer's data array. Each PersonalRecordProjectItem is a
 * Project, which exposes its id, name and enabled flag through StringUtils.Selectable so that code
 * taking Selectables can use it.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The company's projects, as the receipt and payment screens pick from them. The same answer as
 * {@link ProjectList}: data is the list.
 */
public class PersonalRecordProjectList extends Response {
    @SerializedName("data")
    public List<PersonalRecordProjectItem> project_list;

    public static class Project extends StringUtils.Selectable implements Serializable {
        public String id;
        public String name;
        public String enabled;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        /** Only "1" marks a project in use. */
        @Override
        public boolean isEnabled() {
            // Comparing from the constant makes a null enabled read as false, the same as "0" or
            // "true".
            return "1".equals(enabled);
        }
    }

    public static class PersonalRecordProjectItem extends Project {
    }
}
