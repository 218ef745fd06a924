/*
 * Answer after sign-up holding the user's id, real name and company; company stays null unless
 * filled.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * 注册返回信息.
 */
public class SignupLoginInfo extends Response {
    public Data data;

    public class Data {
        public String id;
        public String realname;
        public Company company;

        public Data() {
            id = "";
            realname = "";
        }
    }
}
