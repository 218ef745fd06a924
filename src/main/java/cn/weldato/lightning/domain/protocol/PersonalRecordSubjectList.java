/*
 * Gson fills subject_list from the answer's data array. Each item is a Subject exposed through
 * StringUtils.Selectable, carries its colour and icon as the strings sent, and may hold child
 * items of the same type, so the categories form a tree.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The company's expense categories, as the receipt and payment screens pick from them. The same
 * answer as {@link SubjectList}: data is the list.
 */
public class PersonalRecordSubjectList extends Response {
    @SerializedName("data")
    public List<PersonalRecordSubjectItem> subject_list;

    public static class Subject extends StringUtils.Selectable implements Serializable {
        public String id;
        public String name;
        public String enabled;
        public String color;
        public String icon;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        /** Only "1" marks a category in use. */
        @Override
        public boolean isEnabled() {
            return "1".equals(enabled);
        }
    }

    public static class PersonalRecordSubjectItem extends Subject {
        /**
         * Null when the JSON has no children; the nesting goes as deep as the answer does.
         */
        public List<PersonalRecordSubjectItem> children;
    }
}
