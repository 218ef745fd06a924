package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of pending account bind requests; data starts empty, not null.
 */
public class BoundApplyList extends Response {

    public List<BoundApply> data = new ArrayList<BoundApply>();

    public class BoundApply implements Serializable {
        public String uid = "";
        public String id = "";
        public String account_type = "";
        public String apply_time = "";
        public String username = "";
        public String email = "";
        public String realname = "";
    }
}
