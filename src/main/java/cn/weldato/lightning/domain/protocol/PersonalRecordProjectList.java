package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The company's projects as a pick list. The server sends them as the answer's data; callers read
 * them as project_list.
 */
public class PersonalRecordProjectList extends Response {

    @SerializedName("data")
    public List<Project> project_list = new ArrayList<>();

    /** A project as the server sends it: id, name and whether it may still be chosen ("1"). */
    public static class PersonalRecordProjectItem extends StringUtils.Selectable implements Serializable {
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

        @Override
        public boolean isEnabled() {
            return enabled == null || "1".equals(enabled) || "true".equals(enabled);
        }
    }

    public static class Project extends PersonalRecordProjectItem {
    }
}
