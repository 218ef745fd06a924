/*
 * Carries realname, email, uuid and the send_email, send_wechat and send_push values, each a
 * string that starts empty rather than null.
 */
package cn.weldato.lightning.domain.protocol;

public class PersonalCenterInfo extends Response {

    public Data data;

    public class Data{
        public String realname = "";
        public String send_email = "";
        public String email = "";
        public String send_wechat = "";
        public String send_push = "";
        public String uuid = "";
    }
}
