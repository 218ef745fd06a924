package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The company's projects (project/list) as the pick lists read them.
 */
public class PersonalRecordProjectList extends Response {
    public List<Project> data = new ArrayList<>();

    public static class Project extends StringUtils.Selectable implements Serializable {
        public String id;
        public String name;
        /** "0" (or false) when the project is switched off; anything else counts as on. */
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
