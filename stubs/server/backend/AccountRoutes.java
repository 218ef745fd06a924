// Stand-in for the app's backend (not the real server): accounts, SMS codes, sessions, companies.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        server.route("user/login", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.store.findUser(call.required("username"));
                if (user == null || !user.password.equals(call.str("password"))) {
                    throw new ApiException(ApiException.WRONG_PASSWORD, "Wrong account or password");
                }
                user.pushToken = call.pushToken;
                return signIn(call, user);
            }
        });
        server.route("user/signup/code", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                String username = call.required("username");
                notRegistered(call, username);
                return sendCode(call, "signup", username);
            }
        });
        server.route("user/signup/verify", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                checkCode(call, "signup", call.required("username"));
                return null;
            }
        });
        server.route("user/signup", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                String username = call.required("username");
                // an e-mail account gets no SMS code: the older e-mail registration sends none
                if (!username.contains("@") || call.has("code")) {
                    checkCode(call, "signup", username);
                }
                notRegistered(call, username);
                Store.User user = call.store.addUser(username, call.required("password"), call.str("realname"));
                user.email = call.str("email");
                for (Store.Company c : call.store.companies.values()) {
                    if (c.invited.remove(username) || (!user.email.isEmpty() && c.invited.remove(user.email))) {
                        c.members.put(user.id, Store.ROLE_RELEVANT);
                        if (user.currentCompany.isEmpty()) {
                            user.currentCompany = c.id;
                        }
                    }
                }
                call.store.codes.remove("signup:" + username);
                return signIn(call, user);
            }
        });
        server.route("user/forget/code", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                String username = call.required("username");
                account(call, username);
                return sendCode(call, "forget", username);
            }
        });
        server.route("user/forget/verify", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                checkCode(call, "forget", call.required("username"));
                return null;
            }
        });
        server.route("user/forget/reset", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                String username = call.required("username");
                checkCode(call, "forget", username);
                Store.User user = account(call, username);
                user.password = call.required("password");
                call.store.codes.remove("forget:" + username);
                return null;
            }
        });
        server.route("company/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                List<Object> list = new ArrayList<Object>();
                for (Store.Company c : call.store.companies.values()) {
                    if (c.members.containsKey(user.id)) {
                        list.add(companyView(call.store, c, user));
                    }
                }
                return list;
            }
        });
        server.route("company/create", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.store.addCompany(call.required("name"), user);
                return companyView(call.store, company, user);
            }
        });
        server.route("company/bind", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.store.findCompanyByBindCode(call.required("code"));
                if (company == null) {
                    throw new ApiException(ApiException.NOT_FOUND, "No company has this bind code");
                }
                if (company.members.containsKey(user.id)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "You are already a member of this company");
                }
                if (!company.joinRequests.contains(user.id)) {
                    company.joinRequests.add(user.id);
                }
                return null;
            }
        });
        // contacts: phone numbers / e-mail addresses, or {name, address} objects
        server.route("user/invite", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                if (!company.hasRole(call.user().id, Store.ROLE_ADMIN)) {
                    throw new ApiException(ApiException.FORBIDDEN, "Only an admin can invite members");
                }
                List<String> contacts = new ArrayList<String>();
                if (call.has("contacts")) {
                    for (com.google.gson.JsonElement e : call.body.getAsJsonArray("contacts")) {
                        contacts.add(e.isJsonObject() ? e.getAsJsonObject().get("address").getAsString() : e.getAsString());
                    }
                }
                if (contacts.isEmpty()) {
                    throw new ApiException(ApiException.BAD_REQUEST, "Nobody to invite");
                }
                for (String contact : contacts) {
                    Store.User existing = call.store.findUser(contact);
                    if (existing != null) {
                        if (!company.members.containsKey(existing.id)) {
                            company.members.put(existing.id, Store.ROLE_RELEVANT);
                        }
                    } else {
                        company.invited.add(contact.trim());
                    }
                }
                return null;
            }
        });
        server.route("company/roles", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                user.currentCompany = company.id;
                return companyView(call.store, company, user);
            }
        });
    }

    /** Opens a session for user: the token goes back in the "token" header. */
    static Object signIn(Call call, Store.User user) {
        String token = call.store.newToken();
        call.store.sessions.put(token, user);
        call.issueToken(token);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("id", user.id);
        data.put("realname", user.realname);
        Store.Company company = call.store.companies.get(user.currentCompany);
        data.put("company", company == null ? null : companyView(call.store, company, user));
        return data;
    }

    /** The account of username, which must be registered. */
    static Store.User account(Call call, String username) {
        Store.User user = call.store.findUser(username);
        if (user == null) {
            throw new ApiException(ApiException.NOT_FOUND, "No such account");
        }
        return user;
    }

    /** Refuses a username that is registered already. */
    static void notRegistered(Call call, String username) {
        if (call.store.findUser(username) != null) {
            throw new ApiException(ApiException.USER_EXISTS, "This account is already registered");
        }
    }

    static Object sendCode(Call call, String purpose, String username) {
        call.store.codes.put(purpose + ":" + username, call.store.randomDigits(6));
        return null;
    }

    static void checkCode(Call call, String purpose, String username) {
        String code = call.store.lastCode(purpose, username);
        if (code == null || !code.equals(call.str("code").trim())) {
            throw new ApiException(ApiException.WRONG_CODE, "Wrong verification code");
        }
    }

    /** A company as its member sees it (the app's Company: role bits and add-ons). */
    static Map<String, Object> companyView(Store store, Store.Company c, Store.User user) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("role", c.members.get(user.id));
        m.put("waitCount", HomeRoutes.waitCount(store, c, user));
        Map<String, Object> plugins = new LinkedHashMap<String, Object>();
        plugins.put("payment", c.paymentPlugin);
        plugins.put("voucher", c.voucherPlugin);
        plugins.put("lend", c.loanPlugin);
        m.put("plugins", plugins);
        Map<String, Object> status = new LinkedHashMap<String, Object>();
        status.put("payment", c.paymentPlugin ? 1 : 0);
        status.put("voucher", c.voucherPlugin ? 1 : 0);
        status.put("lend", c.loanPlugin ? 1 : 0);
        m.put("plugins_status", status);
        return m;
    }
}
