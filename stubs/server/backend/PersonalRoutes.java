// Stand-in for the app's backend (not the real server): the user's own settings (profile, password),
// the WeChat binding with a stand-in for WeChat's sign-in service, binding a dealer by code, the
// newest version of the app, and the users' feedback.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalRoutes {
    /** WeChat account already bound to another user (the app's WechatBound40203). */
    public static final int WECHAT_BOUND = 40203;

    /** This area's data; tests reach it with server.store().module(PersonalRoutes.Data.class). */
    public static class Data {
        /**
         * WeChat's sign-in service stand-in: the sign-in codes WeChat would have issued, code -> openid.
         * Nobody signs in to WeChat here, so it is empty unless a test calls {@link #wechatSignIn}.
         */
        final Map<String, String> wechatCodes = new LinkedHashMap<String, String>();
        /** WeChat nicknames, openid -> name. */
        final Map<String, String> wechatNames = new LinkedHashMap<String, String>();
        /** Dealer (reseller) codes -> dealer name, and which dealer each user is bound to. */
        public final Map<String, String> dealers = new LinkedHashMap<String, String>();
        public final Map<String, String> userDealer = new LinkedHashMap<String, String>();
        /** The newest release of the app: null until a test publishes one. */
        Map<String, Object> release;
        /** The feedback users sent, "userId: text" each. */
        public final List<String> feedback = new ArrayList<String>();

        /** A WeChat user (openid, nickname) signs in to WeChat, which issues code for the app. */
        public void wechatSignIn(String code, String openId, String nickname) {
            wechatCodes.put(code, openId);
            wechatNames.put(openId, nickname);
        }

        /** Publishes a release of the app: what the update check then answers. */
        public void publish(int versionCode, String versionName, String info, String url) {
            release = new LinkedHashMap<String, Object>();
            release.put("version_code", versionCode);
            release.put("version_name", versionName);
            release.put("info", info);
            release.put("url", url);
        }
    }

    private PersonalRoutes() {
    }

    static void register(BackendServer server) {
        server.route("user/profile", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("realname", user.realname);
                m.put("send_email", user.sendEmail ? "1" : "0");
                m.put("email", user.email);
                m.put("send_wechat", user.sendWechat ? "1" : "0");
                m.put("send_push", user.sendPush ? "1" : "0");
                m.put("uuid", user.id);
                return m;
            }
        });
        // Only the fields sent are changed.
        server.route("user/profile/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                String realname = call.has("realname") ? call.required("realname") : user.realname;
                String email = call.has("email") ? call.str("email").trim() : user.email;
                if (call.has("email") && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new ApiException(ApiException.BAD_REQUEST, "Not a valid e-mail address");
                }
                user.realname = realname;
                user.email = email;
                if (call.has("sendEmail")) {
                    user.sendEmail = call.flag("sendEmail");
                }
                if (call.has("sendPush")) {
                    user.sendPush = call.flag("sendPush");
                }
                if (call.has("sendWechat")) {
                    user.sendWechat = call.flag("sendWechat");
                }
                return null;
            }
        });
        server.route("user/change/password", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                if (!user.password.equals(call.str("oldPassword"))) {
                    throw new ApiException(ApiException.WRONG_PASSWORD, "The old password is wrong");
                }
                user.password = call.required("newPassword");
                return null;
            }
        });
        server.route("user/wechat/status", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Data data = call.store.module(Data.class);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("bound", user.wechatOpenId != null);
                String name = user.wechatOpenId == null ? null : data.wechatNames.get(user.wechatOpenId);
                m.put("name", name == null ? "" : name);
                return m;
            }
        });
        // code: what WeChat's sign-in gave the app; the server trades it for the WeChat account.
        server.route("user/wechat/bind", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Data data = call.store.module(Data.class);
                String openId = data.wechatCodes.remove(call.required("code"));
                if (openId == null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "Not signed in to WeChat");
                }
                for (Store.User other : call.store.users.values()) {
                    if (other != user && openId.equals(other.wechatOpenId)) {
                        throw new ApiException(WECHAT_BOUND, "This WeChat account is already bound to " + other.username);
                    }
                }
                user.wechatOpenId = openId;
                return null;
            }
        });
        server.route("yy/dealer", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Data data = call.store.module(Data.class);
                String code = call.required("code");
                if (!data.dealers.containsKey(code)) {
                    throw new ApiException(ApiException.NOT_FOUND, "No dealer has this code");
                }
                data.userDealer.put(user.id, code);
                return null;
            }
        });
        server.route("update/info", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return call.store.module(Data.class).release;
            }
        });
        server.route("feedback/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                call.store.module(Data.class).feedback.add(call.user().id + ": " + call.str("content"));
                return null;
            }
        });
    }
}
