/*
 * Lists users for a flow screen and adapts each to UserFlowerAdpater.FlowerItem, which needs a
 * user id and a display name. The account type constants tell app accounts from WeChat accounts,
 * and the display name falls back to a formatted username.
 */
package cn.weldato.lightning.domain.protocol;

import android.text.TextUtils;

import cn.weldato.lightning.adapter.viewpager.UserFlowerAdpater;
import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class FlowerChartUserList extends Response {
    public List<FlowerChartUser> data;

    /**
     * account_type values: "0" for app accounts and "1" for WeChat accounts; isWechat checks only
     * for "1", so null or any other value counts as not WeChat.
     */
    public static final String ACCOUNT_TYPE_APP = "0";
    public static final String ACCOUNT_TYPE_WECHAT = "1";

    public static class FlowerChartUser implements UserFlowerAdpater.FlowerItem,Serializable{
        public String user_id;
        public String username;
        public String realname;
        public String account_type;
        public String approve_to;
        public String submit_to;
        public String approve_to_name;
        public String submit_to_name;

        public boolean isWechat() {
            return ACCOUNT_TYPE_WECHAT.equals(account_type);
        }

        @Override
        public String getUserId(){
            return user_id;
        }

        @Override
        public String getRealname(){
            // Uses realname unless it is null or empty, and then shows
            // StringUtils.formatUsername(username) instead.
            return TextUtils.isEmpty(realname) ? StringUtils.formatUsername(username) : realname;
        }
    }
}
