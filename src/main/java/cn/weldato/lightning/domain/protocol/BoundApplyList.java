/*
 * Response listing bound-account applications; each BoundApply exposes its string fields through
 * the UserBoundCheckActivity.BoundUser getters.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.UserBoundCheckActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoundApplyList extends Response {

    public List<BoundApply> data = new ArrayList<BoundApply>();

    /**
     * Static nested, so an item can be created without an enclosing BoundApplyList.
     */
    public static class BoundApply implements UserBoundCheckActivity.BoundUser, Serializable {
        /**
         * All fields start as "", so the getters return "" rather than null unless a null is
         * assigned.
         */
        public String uid = "";
        public String id = "";
        public String account_type = "";
        public String apply_time = "";
        public String username = "";
        public String email = "";
        public String realname = "";

        /**
         * getId returns the application's id field while getUserId returns uid; the two are
         * separate values.
         */
        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getRealname() {
            return realname;
        }

        @Override
        public String getAccountType() {
            return account_type;
        }

        @Override
        public String getUserId() {
            return uid;
        }
    }
}
