/*
 * Response listing departments that serve both ChooseDepartmentActivity and UserDepartmentList;
 * parent_id gives each node's parent and role marks parents.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.ChooseDepartmentActivity;
import cn.weldato.lightning.view.UserDepartmentList;

import java.util.List;

public class DepartmentListData extends Response {
    public List<Department> data;

    public class Department implements ChooseDepartmentActivity.Department, UserDepartmentList.DepartmentNode {
        public int id;
        public int parent_id;
        public String name;
        public String role;
        public int count;
        public int count_self;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getTotalCount() {
            return count;
        }

        /**
         * Boxes the int id into an Integer for the interface.
         */
        @Override
        public Integer getId() {
            return id;
        }

        @Override
        public int getParentId() {
            return parent_id;
        }

        /**
         * Returns count_self, while getTotalCount returns count; the two counts come from separate
         * fields.
         */
        @Override
        public int getSelftCount() {
            return count_self;
        }

        /**
         * True only when role is exactly "parent".
         */
        @Override
        public boolean isParent() {
            return "parent".equals(role);
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }
    }
}
