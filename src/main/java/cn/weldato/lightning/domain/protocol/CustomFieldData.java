/*
 * Response listing custom fields, each with a type, a value, a list of selectable options, and the
 * selectOption and option_value slots alongside.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldData extends Response {
    public List<Field> data;

    public static class Field {
        public String field_id;
        public String field_name;
        public int type;
        /**
         * Defaults to "1", so a field created without setting is_used counts as used.
         */
        public String is_used = "1";
        /**
         * Starts as an empty list, so iterating the options needs no null check unless a null is
         * assigned.
         */
        public List<Option> option = new ArrayList<>();
        public String field_value;
        public Option selectOption;
        public String option_value;

        public boolean isUsed() {
            return "1".equals(is_used);
        }

        public static class Option extends StringUtils.SelectableOption {
            public String id;
            public String name;
            public String field_id;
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
                // "1".equals(enabled) is false for null, so an option without the flag is
                // disabled.
                return "1".equals(enabled);
            }
        }

    }
}
