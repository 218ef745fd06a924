// Stand-in for the app's backend (not the real server): the company tab: the company's info and VAT
// details, dissolving it, requests to join it, categories, projects, departments and members,
// approval flows and quotas, reminder days, automatic confirmation, and the add-ons' prices, trials
// and orders (paid only when a test says the money arrived). Changes are for administrators.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CompanyRoutes {
    /** How long a free trial of an add-on lasts. */
    private static final int TRIAL_DAYS = 30;

    private CompanyRoutes() {
    }

    static void register(BackendServer server) {
        server.route("company/info", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                CompanyData.Org org = org(call, company);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("name", company.name);
                m.put("app_code", company.bindCode);
                // the image of the QR code holding the bind code (the stand-in serves no images)
                m.put("app_qrcode", "qrcode/company/" + company.bindCode + ".png");
                m.put("user", String.valueOf(company.members.size()));
                m.put("project", String.valueOf(org.projects.size()));
                m.put("subject", String.valueOf(org.subjects.size()));
                m.put("is_admin", flag(isAdmin(company, user)));
                m.put("auto_confirm", flag(org.autoConfirm));
                m.put("auto_complete", flag(org.autoComplete));
                return m;
            }
        });
        server.route("company/change/name", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                adminCompany(call).name = call.required("name");
                return null;
            }
        });
        server.route("company/auto/confirm", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                // the newer client sends only the switch it changes, automatic completion too
                if (call.has("autoConfirm") || !call.has("autoComplete")) {
                    org.autoConfirm = call.flag("autoConfirm");
                }
                if (call.has("autoComplete")) {
                    org.autoComplete = call.flag("autoComplete");
                }
                return null;
            }
        });
        server.route("vat/info", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                CompanyData.Vat vat = org(call, company).vat;
                if (vat == null) {
                    return null;
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("name", company.name);
                m.put("tax_number", vat.taxNumber);
                m.put("address", vat.address);
                m.put("account_bank", vat.accountBank);
                m.put("account_number", vat.accountNumber);
                m.put("telephone", vat.telephone);
                return m;
            }
        });
        server.route("vat/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Vat vat = new CompanyData.Vat();
                vat.taxNumber = call.required("taxNumber");
                vat.address = call.required("address");
                vat.accountBank = call.required("accountBank");
                vat.accountNumber = call.required("accountNumber");
                vat.telephone = call.required("telephone");
                Store.Company company = adminCompany(call);
                org(call, company).vat = vat;
                if (call.has("name")) {
                    // the newer client sends the name on the invoices too: the company's name
                    company.name = call.str("name");
                }
                return null;
            }
        });
        registerDismissAndJoining(server);
        registerSubjectsAndProjects(server);
        registerDepartmentsAndMembers(server);
        registerFlowcharts(server);
        registerReminders(server);
        registerPlugins(server);
    }

    /** Dissolving the company (with an SMS code to the administrator's phone) and requests to join it. */
    private static void registerDismissAndJoining(BackendServer server) {
        server.route("company/dismiss/code", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                adminCompany(call);
                return AccountRoutes.sendCode(call, "dismiss", call.user().username);
            }
        });
        server.route("company/dismiss/verify", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                adminCompany(call);
                AccountRoutes.checkCode(call, "dismiss", call.user().username);
                return null;
            }
        });
        server.route("company/dismiss", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                Store.User user = call.user();
                AccountRoutes.checkCode(call, "dismiss", user.username);
                call.store.codes.remove("dismiss:" + user.username);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("company", AccountRoutes.companyView(call.store, company, user));
                // its members lose it
                call.store.companies.remove(company.id);
                for (Store.User member : call.store.users.values()) {
                    if (company.id.equals(member.currentCompany)) {
                        member.currentCompany = "";
                    }
                }
                return m;
            }
        });
        // the requests to join wait on the administrators' to-do lists
        HomeRoutes.addWaitCounter(server.store(), new HomeRoutes.WaitCounter() {
            @Override
            public int count(Store store, Store.Company company, Store.User user) {
                return binds(store, company, user).size();
            }
        });
        server.route("bind/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                String userId = call.required("bindId");
                if (company.joinRequests.remove(userId) == null) {
                    throw new ApiException(ApiException.NOT_FOUND, "No such request to join");
                }
                if (call.flag("approve")) {
                    company.members.put(userId, Store.ROLE_RELEVANT);
                    Store.User user = call.store.users.get(userId);
                    if (user.currentCompany.isEmpty()) {
                        user.currentCompany = company.id;
                    }
                }
                return null;
            }
        });
        // userTarget: "i" (whom they submit to) or "a" (who approves next) and the new member's id;
        // reviewCode: "a" and that person's id, or "ui"/"ua" for nobody; userInfo: roles and department
        server.route("bind/review", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                CompanyData.Org org = org(call, company);
                String target = call.required("userTarget");
                String userId = target.substring(1);
                member(call, company, userId);
                String review = call.required("reviewCode");
                String to = review.startsWith("u") ? "0" : review.substring(1);
                if (!"0".equals(to)) {
                    member(call, company, to);
                }
                CompanyData.Flowchart flow = org.flowcharts.get(0);
                String[] steps = flow.stepsOf(userId).clone();
                steps[target.startsWith("i") ? 0 : 1] = to;
                flow.steps.put(userId, steps);
                if (call.has("userInfo")) {
                    com.google.gson.JsonObject info = call.body.getAsJsonObject("userInfo");
                    int role = company.members.get(userId);
                    role = "1".equals(Call.text(info, "is_admin")) ? role | Store.ROLE_ADMIN : role & ~Store.ROLE_ADMIN;
                    role = "1".equals(Call.text(info, "is_observer")) ? role | Store.ROLE_OBSERVER : role & ~Store.ROLE_OBSERVER;
                    role = "1".equals(Call.text(info, "is_cashier")) ? role | Store.ROLE_CASHIER : role & ~Store.ROLE_CASHIER;
                    company.members.put(userId, role);
                    CompanyData.Department d = org.department(info.get("department_id").getAsInt());
                    if (d != null) {
                        org.memberDepartment.put(userId, d.id);
                    }
                }
                return null;
            }
        });
    }

    /** The requests to join company, for its administrators (the to-do list's "binds"). */
    static List<Object> binds(Store store, Store.Company company, Store.User user) {
        List<Object> list = new ArrayList<Object>();
        if (!isAdmin(company, user)) {
            return list;
        }
        for (Map.Entry<String, Long> request : company.joinRequests.entrySet()) {
            Store.User u = store.users.get(request.getKey());
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", Integer.parseInt(u.id));
            m.put("user_id", Integer.parseInt(u.id));
            m.put("realname", u.realname);
            m.put("email", u.username);
            m.put("account_type", 0);
            m.put("timestamp", request.getValue());
            list.add(m);
        }
        return list;
    }

    private static void registerSubjectsAndProjects(BackendServer server) {
        server.route("subject/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Subject s : org(call, call.company()).subjects) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", s.id);
                    m.put("name", s.name);
                    m.put("icon", s.icon);
                    m.put("color", s.color);
                    m.put("enabled", flag(s.enabled));
                    list.add(m);
                }
                return list;
            }
        });
        server.route("subject/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Subject s = new CompanyData.Subject();
                s.name = uniqueName(call, org.subjects, null);
                s.icon = iconOf(call);
                s.color = call.required("color");
                s.id = call.store.newId();
                org.subjects.add(s);
                return null;
            }
        });
        server.route("subject/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Subject s = find(org.subjects, call.required("subjectId"));
                s.name = uniqueName(call, org.subjects, s);
                s.icon = iconOf(call);
                s.color = call.required("color");
                s.enabled = call.flag("enabled");
                return null;
            }
        });
        server.route("project/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Project p : org(call, call.company()).projects) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", p.id);
                    m.put("name", p.name);
                    m.put("enabled", flag(p.enabled));
                    m.put("isActive", p.enabled);
                    m.put("isSelf", p.enabled && user.id.equals(p.creator));
                    list.add(m);
                }
                return list;
            }
        });
        server.route("project/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Project p = new CompanyData.Project();
                p.name = uniqueName(call, org.projects, null);
                p.creator = call.user().id;
                p.id = call.store.newId();
                org.projects.add(p);
                return null;
            }
        });
        server.route("project/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Project p = find(org.projects, call.required("projectId"));
                p.name = uniqueName(call, org.projects, p);
                p.enabled = call.flag("enabled");
                return null;
            }
        });
    }

    private static void registerDepartmentsAndMembers(BackendServer server) {
        server.route("department/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                CompanyData.Org org = org(call, company);
                List<Object> list = new ArrayList<Object>();
                if (call.flag("isAll")) {
                    for (CompanyData.Department d : org.departments) {
                        list.add(departmentView(company, org, d, false));
                    }
                    return list;
                }
                // one level: the department asked for (the top one if none), then its sub-departments
                CompanyData.Department shown = call.has("departmentId")
                        ? department(org, call.integer("departmentId", -1)) : org.root();
                list.add(departmentView(company, org, shown, true));
                for (CompanyData.Department d : org.departments) {
                    if (d.parentId == shown.id && d != shown) {
                        list.add(departmentView(company, org, d, false));
                    }
                }
                return list;
            }
        });
        server.route("department/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Department parent = call.has("parentId")
                        ? department(org, call.integer("parentId", -1)) : org.root();
                CompanyData.Department d = new CompanyData.Department();
                d.id = Integer.parseInt(call.store.newId());
                d.parentId = parent.id;
                d.name = call.required("name");
                org.departments.add(d);
                return null;
            }
        });
        server.route("department/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Department d = department(org, call.integer("departmentId", -1));
                if (d == org.root()) {
                    throw new ApiException(ApiException.BAD_REQUEST, "The top department carries the company's name");
                }
                d.name = call.required("name");
                return null;
            }
        });
        server.route("department/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                CompanyData.Department d = department(org, call.integer("departmentId", -1));
                if (d == org.root()) {
                    throw new ApiException(ApiException.BAD_REQUEST, "The top department can't be deleted");
                }
                // its members and sub-departments go up to its parent
                for (CompanyData.Department child : org.departments) {
                    if (child.parentId == d.id) {
                        child.parentId = d.parentId;
                    }
                }
                for (Map.Entry<String, Integer> e : org.memberDepartment.entrySet()) {
                    if (e.getValue() == d.id) {
                        e.setValue(d.parentId);
                    }
                }
                org.departments.remove(d);
                return null;
            }
        });
        server.route("department/user/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                CompanyData.Org org = org(call, company);
                CompanyData.Department d = department(org, call.integer("departmentId", -1));
                for (String userId : call.list("userIds")) {
                    member(call, company, userId);
                    org.memberDepartment.put(userId, d.id);
                }
                return null;
            }
        });
        server.route("user/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                CompanyData.Org org = org(call, company);
                CompanyData.Flowchart flow = org.flowcharts.get(0);
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<String, Integer> member : company.members.entrySet()) {
                    String id = member.getKey();
                    if (call.has("departmentId") && org.departmentOf(id) != call.integer("departmentId", -1)) {
                        continue;
                    }
                    Store.User u = call.store.users.get(id);
                    int role = member.getValue();
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", id);
                    m.put("realname", u.realname);
                    m.put("username", u.username);
                    m.put("email", u.email);
                    m.put("account_bank", org.memberBank(id)[0]);
                    m.put("account_number", org.memberBank(id)[1]);
                    m.put("is_creator", flag(isCreator(company, id)));
                    m.put("is_admin", flag((role & Store.ROLE_ADMIN) != 0));
                    m.put("is_observer", flag((role & Store.ROLE_OBSERVER) != 0));
                    m.put("is_cashier", flag((role & Store.ROLE_CASHIER) != 0));
                    m.put("is_active", "1");
                    m.put("account_type", "0");
                    m.put("submit_to", flow.stepsOf(id)[0]);
                    m.put("approve_to", flow.stepsOf(id)[1]);
                    list.add(m);
                }
                return list;
            }
        });
        server.route("user/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                // the newer client names the member user_target
                String uid = call.required(call.has("uid") ? "uid" : "userTarget");
                Store.User target = member(call, company, uid);
                int role = company.members.get(uid);
                if (call.has("isAdmin")) {
                    if (uid.equals(call.user().id) || isCreator(company, uid)) {
                        throw new ApiException(ApiException.FORBIDDEN, "This member's administrator role can't be changed");
                    }
                    role = call.flag("isAdmin") ? role | Store.ROLE_ADMIN : role & ~Store.ROLE_ADMIN;
                }
                if (call.has("isObserver")) {
                    role = call.flag("isObserver") ? role | Store.ROLE_OBSERVER : role & ~Store.ROLE_OBSERVER;
                }
                if (call.has("isCashier")) {
                    role = call.flag("isCashier") ? role | Store.ROLE_CASHIER : role & ~Store.ROLE_CASHIER;
                }
                company.members.put(uid, role);
                if (call.has("realname")) {
                    target.realname = call.required("realname");
                }
                if (call.has("email")) {
                    target.email = call.str("email").trim();
                }
                String[] bank = org(call, company).memberBank(uid);
                bank[0] = call.has("accountBank") ? call.str("accountBank") : bank[0];
                bank[1] = call.has("accountNumber") ? call.str("accountNumber") : bank[1];
                return null;
            }
        });
        server.route("user/kick", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                String uid = call.required("uid");
                member(call, company, uid);
                if (uid.equals(call.user().id) || isCreator(company, uid)) {
                    throw new ApiException(ApiException.FORBIDDEN, "This member can't be removed");
                }
                company.members.remove(uid);
                CompanyData.Org org = org(call, company);
                org.memberDepartment.remove(uid);
                for (CompanyData.Flowchart f : org.flowcharts) {
                    f.steps.remove(uid);
                    f.quotaUsers.remove(uid);
                    for (String[] s : f.steps.values()) {
                        for (int i = 0; i < s.length; i++) {
                            if (s[i].equals(uid)) {
                                s[i] = "0";
                            }
                        }
                    }
                }
                Store.User user = call.store.users.get(uid);
                if (user != null && company.id.equals(user.currentCompany)) {
                    user.currentCompany = "";
                }
                return null;
            }
        });
    }

    private static void registerFlowcharts(BackendServer server) {
        server.route("flowchart/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, call.company());
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Flowchart f : org.flowcharts) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", f.id);
                    m.put("name", objectName(org, f));
                    m.put("enabled", "1");
                    m.put("auto_quota", f.autoQuota ? 1 : 0);
                    m.put("is_default", "default".equals(f.object) ? 1 : 0);
                    m.put("object", f.object);
                    list.add(m);
                }
                return list;
            }
        });
        server.route("flowchart/object/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, call.company());
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Project p : org.projects) {
                    if (p.enabled && chartOf(org, "project", p.id) == null) {
                        list.add(objectView(p.id, p.name, "project"));
                    }
                }
                for (CompanyData.Subject s : org.subjects) {
                    if (s.enabled && chartOf(org, "subject", s.id) == null) {
                        list.add(objectView(s.id, s.name, "subject"));
                    }
                }
                return list;
            }
        });
        server.route("flowchart/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                String object = call.flag("isProject") ? "project" : "subject";
                String objectId = call.required("objectId");
                if ("project".equals(object)) {
                    find(org.projects, objectId);
                } else {
                    find(org.subjects, objectId);
                }
                if (chartOf(org, object, objectId) != null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "It has an approval flow already");
                }
                CompanyData.Flowchart base = org.flowcharts.get(0);
                CompanyData.Flowchart f = new CompanyData.Flowchart();
                f.id = call.store.newId();
                f.object = object;
                f.objectId = objectId;
                for (Map.Entry<String, String[]> e : base.steps.entrySet()) {
                    f.steps.put(e.getKey(), e.getValue().clone());
                }
                org.flowcharts.add(f);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", f.id);
                return m;
            }
        });
        server.route("flowchart/detail/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                CompanyData.Flowchart f = flowchart(call, company);
                List<Object> list = new ArrayList<Object>();
                for (String id : company.members.keySet()) {
                    Store.User u = call.store.users.get(id);
                    String[] steps = f.stepsOf(id);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("user_id", id);
                    m.put("username", u.username);
                    m.put("realname", u.realname);
                    m.put("account_type", "0");
                    m.put("submit_to", steps[0]);
                    m.put("approve_to", steps[1]);
                    m.put("submit_to_name", nameOf(call, steps[0]));
                    m.put("approve_to_name", nameOf(call, steps[1]));
                    list.add(m);
                }
                return list;
            }
        });
        server.route("flowchart/detail/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                CompanyData.Flowchart f = flowchart(call, company);
                String userId = call.required("userId");
                member(call, company, userId);
                String[] steps = f.stepsOf(userId).clone();
                if (call.has("submitTo")) {
                    steps[0] = call.str("submitTo");
                }
                if (call.has("approveTo")) {
                    steps[1] = call.str("approveTo");
                }
                for (String to : steps) {
                    if (!"0".equals(to)) {
                        member(call, company, to);
                    }
                }
                if (steps[0].equals(userId) || steps[1].equals(userId)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "A member can't approve their own expenses");
                }
                f.steps.put(userId, steps);
                return null;
            }
        });
        server.route("flowchart/quota", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                CompanyData.Flowchart f = flowchart(call, company);
                List<Object> users = new ArrayList<Object>();
                for (String id : f.quotaUsers) {
                    int role = company.members.get(id);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", id);
                    m.put("realname", nameOf(call, id));
                    m.put("is_admin", (role & Store.ROLE_ADMIN) != 0 ? 1 : 0);
                    m.put("is_observer", (role & Store.ROLE_OBSERVER) != 0 ? 1 : 0);
                    m.put("is_cashier", (role & Store.ROLE_CASHIER) != 0 ? 1 : 0);
                    users.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("amount_quota", f.amountQuota);
                m.put("users", users);
                return m;
            }
        });
        server.route("flowchart/quota/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                CompanyData.Flowchart f = flowchart(call, company);
                if (call.has("autoQuota")) {
                    f.autoQuota = call.flag("autoQuota");
                }
                if (call.has("amountQuota")) {
                    String amount = call.required("amountQuota");
                    try {
                        if (Double.parseDouble(amount) < 0) {
                            throw new NumberFormatException(amount);
                        }
                    } catch (NumberFormatException e) {
                        throw new ApiException(ApiException.BAD_REQUEST, "The quota must be an amount");
                    }
                    f.amountQuota = amount;
                }
                if (call.has("referUserIds")) {
                    List<String> users = call.list("referUserIds");
                    for (String id : users) {
                        member(call, company, id);
                    }
                    f.quotaUsers.clear();
                    f.quotaUsers.addAll(users);
                }
                return Boolean.TRUE;
            }
        });
    }

    private static void registerReminders(BackendServer server) {
        server.route("reminder/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Reminder r : org(call, call.company()).reminders) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", r.id);
                    m.put("reminder_day", r.day);
                    list.add(m);
                }
                return list;
            }
        });
        server.route("reminder/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                int day = call.integer("reminderDay", 0);
                if (day < 1 || day > 31) {
                    throw new ApiException(ApiException.BAD_REQUEST, "A reminder day is a day of the month, 1 to 31");
                }
                for (CompanyData.Reminder r : org.reminders) {
                    if (r.day == day) {
                        return null;
                    }
                }
                CompanyData.Reminder r = new CompanyData.Reminder();
                r.id = Integer.parseInt(call.store.newId());
                r.day = day;
                org.reminders.add(r);
                return null;
            }
        });
        server.route("reminder/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                int id = call.integer("reminderId", -1);
                for (Iterator<CompanyData.Reminder> it = org.reminders.iterator(); it.hasNext(); ) {
                    if (it.next().id == id) {
                        it.remove();
                        return null;
                    }
                }
                throw new ApiException(ApiException.NOT_FOUND, "No such reminder day");
            }
        });
        server.route("reminder/clean", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                org(call, adminCompany(call)).reminders.clear();
                return null;
            }
        });
    }

    private static void registerPlugins(BackendServer server) {
        server.route("plugin/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, call.company());
                int pluginId = plugin(call);
                Map<String, Object> order = null;
                CompanyData.Order o = openOrder(org, pluginId);
                if (o != null) {
                    order = new LinkedHashMap<String, Object>();
                    order.put("id", o.id);
                    order.put("term", o.term);
                    order.put("expire_time", o.expireTime);
                }
                LocalDate until = org.pluginUntil.get(pluginId);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("order", order);
                m.put("expiration_date", until == null ? "" : until.toString());
                m.put("price", CompanyData.PLUGIN_PRICES.get(pluginId));
                return m;
            }
        });
        server.route("plugin/trial", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = adminCompany(call);
                CompanyData.Org org = org(call, company);
                int pluginId = plugin(call);
                if (org.pluginUntil.containsKey(pluginId)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "The company has had this add-on already");
                }
                org.use(company, pluginId, LocalDate.now().plusDays(TRIAL_DAYS));
                return null;
            }
        });
        server.route("plugin/order", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, adminCompany(call));
                int pluginId = plugin(call);
                int term = call.integer("term", 0);
                if (term < 1 || term > 10) {
                    throw new ApiException(ApiException.BAD_REQUEST, "An add-on is bought for 1 to 10 years");
                }
                if (openOrder(org, pluginId) != null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "An order for this add-on is waiting to be paid");
                }
                CompanyData.Order o = new CompanyData.Order();
                o.id = Integer.parseInt(call.store.newId());
                o.number = "P" + o.id;
                o.pluginId = pluginId;
                o.term = term;
                o.createTime = LocalDate.now().toString();
                o.expireTime = LocalDate.now().plusYears(term).toString();
                o.amount = ReportRoutes.money(CompanyData.PLUGIN_PRICES.get(pluginId) * term);
                org.orders.add(o);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("order_id", o.id);
                m.put("expire_time", o.expireTime);
                m.put("amount", o.amount);
                return m;
            }
        });
        server.route("plugin/order/cancel", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                openOrder(call).state = "cancelled";
                return null;
            }
        });
        server.route("plugin/order/transfer", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Order o = openOrder(call);
                o.transferAmount = call.required("amount");
                o.payerName = call.required("payerName");
                o.bankAddress = call.required("bankAddress");
                o.bankAccount = call.required("bankAccount");
                o.state = "transferred";
                return null;
            }
        });
        // WeChat Pay is a billing service that is not here: the order gets a prepayment that nothing
        // ever pays, so it stays unpaid.
        server.route("plugin/order/wxpay", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Order o = openOrder(call);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                // The prepay id is built from the order number, and the signature at the end is
                // always empty. WeChat Pay's real flow is different: the prepay id comes from
                // WeChat's own order API, and the merchant server signs the request.
                m.put("prepayid", "prepay-" + o.number);
                m.put("package", "Sign=WXPay");
                m.put("noncestr", call.store.randomDigits(16));
                m.put("timestamp", System.currentTimeMillis() / 1000);
                m.put("sign", "");
                return m;
            }
        });
        // the app's ExtraPluginPayResult: 4 paid, 2 not yet, 0 failed (cancelled)
        server.route("plugin/order/result", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                String state = order(org(call, call.company()), call.integer("orderId", -1)).state;
                return "paid".equals(state) ? 4 : "cancelled".equals(state) ? 0 : 2;
            }
        });
        server.route("plugin/order/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                CompanyData.Org org = org(call, call.company());
                // the add-on pages send their add-on's id as orderId
                int pluginId = call.integer("orderId", -1);
                String status = call.str("status");
                List<Object> list = new ArrayList<Object>();
                for (CompanyData.Order o : org.orders) {
                    if ((pluginId > 0 && o.pluginId != pluginId) || (!status.isEmpty() && !status.equals(o.state))) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("number", o.number);
                    m.put("create_time", o.createTime);
                    m.put("term", String.valueOf(o.term));
                    m.put("expire_time", o.expireTime);
                    m.put("state_name", o.state);
                    m.put("amount", o.amount);
                    list.add(m);
                }
                return list;
            }
        });
    }

    // ---- helpers

    private static int plugin(Call call) {
        int pluginId = call.integer("pluginId", -1);
        if (!CompanyData.PLUGIN_PRICES.containsKey(pluginId)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such add-on");
        }
        return pluginId;
    }

    private static CompanyData.Order order(CompanyData.Org org, int orderId) {
        for (CompanyData.Order o : org.orders) {
            if (o.id == orderId) {
                return o;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such order");
    }

    /** The order the call names, of the caller's company (its administrators'), while it is open. */
    private static CompanyData.Order openOrder(Call call) {
        CompanyData.Order o = order(org(call, adminCompany(call)), call.integer("orderId", -1));
        if (!o.open()) {
            throw new ApiException(ApiException.BAD_REQUEST, "This order is " + o.state);
        }
        return o;
    }

    private static CompanyData.Order openOrder(CompanyData.Org org, int pluginId) {
        for (CompanyData.Order o : org.orders) {
            if (o.pluginId == pluginId && o.open()) {
                return o;
            }
        }
        return null;
    }

    static CompanyData.Org org(Call call, Store.Company company) {
        return call.store.module(CompanyData.class).of(call.store, company);
    }

    static boolean isAdmin(Store.Company company, Store.User user) {
        return company.hasRole(user.id, Store.ROLE_ADMIN);
    }

    /** The company the call is for, when its caller is one of its administrators. */
    static Store.Company adminCompany(Call call) {
        Store.Company company = call.company();
        if (!isAdmin(company, call.user())) {
            throw new ApiException(ApiException.FORBIDDEN, "Only an administrator can do this");
        }
        return company;
    }

    /** The creator is the first member. */
    private static boolean isCreator(Store.Company company, String userId) {
        return company.members.keySet().iterator().next().equals(userId);
    }

    private static Store.User member(Call call, Store.Company company, String userId) {
        if (!company.members.containsKey(userId)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such member");
        }
        return call.store.users.get(userId);
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static String iconOf(Call call) {
        int icon = call.integer("icon", -1);
        if (icon < 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "icon is required");
        }
        return String.valueOf(icon);
    }

    /** The name sent, which no other entry of the list (but except) has. */
    private static String uniqueName(Call call, List<? extends CompanyData.Entry> entries, CompanyData.Entry except) {
        String name = call.required("name");
        for (CompanyData.Entry e : entries) {
            if (e != except && e.name.equals(name)) {
                throw new ApiException(ApiException.BAD_REQUEST, "\"" + name + "\" exists already");
            }
        }
        return name;
    }

    private static <T extends CompanyData.Entry> T find(List<T> entries, String id) {
        for (T e : entries) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such entry");
    }

    private static CompanyData.Department department(CompanyData.Org org, int id) {
        CompanyData.Department d = org.department(id);
        if (d == null) {
            throw new ApiException(ApiException.NOT_FOUND, "No such department");
        }
        return d;
    }

    /** role "parent": the department whose level is listed (shown), or one with sub-departments. */
    private static Map<String, Object> departmentView(Store.Company company, CompanyData.Org org, CompanyData.Department d,
                                                      boolean shown) {
        int self = 0;
        for (String id : company.members.keySet()) {
            if (org.departmentOf(id) == d.id) {
                self++;
            }
        }
        boolean parent = false;
        int total = self;
        for (CompanyData.Department other : org.departments) {
            if (other != d && isUnder(org, other, d)) {
                parent |= other.parentId == d.id;
                for (String id : company.members.keySet()) {
                    if (org.departmentOf(id) == other.id) {
                        total++;
                    }
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", d.id);
        m.put("parent_id", d.parentId);
        m.put("name", d == org.root() ? company.name : d.name);
        m.put("role", shown || parent ? "parent" : "child");
        m.put("count", total);
        m.put("count_self", self);
        return m;
    }

    private static boolean isUnder(CompanyData.Org org, CompanyData.Department d, CompanyData.Department ancestor) {
        for (CompanyData.Department up = org.department(d.parentId); up != null; up = org.department(up.parentId)) {
            if (up == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static CompanyData.Flowchart flowchart(Call call, Store.Company company) {
        CompanyData.Flowchart f = org(call, company).flowchart(call.str("flowchartId"));
        if (f == null) {
            throw new ApiException(ApiException.NOT_FOUND, "No such approval flow");
        }
        return f;
    }

    private static CompanyData.Flowchart chartOf(CompanyData.Org org, String object, String objectId) {
        for (CompanyData.Flowchart f : org.flowcharts) {
            if (object.equals(f.object) && objectId.equals(f.objectId)) {
                return f;
            }
        }
        return null;
    }

    private static String objectName(CompanyData.Org org, CompanyData.Flowchart f) {
        if ("project".equals(f.object)) {
            return find(org.projects, f.objectId).name;
        }
        if ("subject".equals(f.object)) {
            return find(org.subjects, f.objectId).name;
        }
        return "";
    }

    private static Map<String, Object> objectView(String id, String name, String object) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", id);
        m.put("name", name);
        m.put("object", object);
        return m;
    }

    /** A member's name as lists show it: the real name, else the account; "" for nobody ("0"). */
    private static String nameOf(Call call, String userId) {
        Store.User u = call.store.users.get(userId);
        if (u == null) {
            return "";
        }
        return u.realname.isEmpty() ? u.username : u.realname;
    }
}
