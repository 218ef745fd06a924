/*
 * Response listing records that pair an account (aid, uid, username, realname, email,
 * account_type) with a company (cid, cname), all strings defaulting to "".
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckConfirm extends Response {

    public List<Data> data = new ArrayList<Data>();

    public class Data implements Serializable {
        public String aid = "";
        public String uid = "";
        public String cid = "";
        public String account_type = "";
        public String username = "";
        public String realname = "";
        public String email = "";
        public String cname = "";

        /**
         * Prints all eight fields in alphabetical order of name rather than in declaration order.
         */
        @Override
        public String toString() {
            return "Data [account_type=" + account_type + ", aid=" + aid + ", cid=" + cid + ", cname=" + cname + ", email=" + email + ", realname=" + realname + ", uid=" + uid
                    + ", username=" + username + "]";
        }

    }
}
