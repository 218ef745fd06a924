// Stand-in for the app's backend (not the real server): everything it holds, in memory.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    /** Company roles, as bits (the app's Company.ROLE_*). */
    public static final int ROLE_RELEVANT = 1, ROLE_ADMIN = 2, ROLE_OBSERVER = 4, ROLE_CASHIER = 8, ROLE_APPROVAL = 128;
    public static final int ROLE_CREATOR = ROLE_RELEVANT | ROLE_ADMIN | ROLE_OBSERVER | ROLE_APPROVAL;

    public static class User {
        public final String id;
        public String username;
        public String password;
        public String realname = "";
        public String email = "";
        public boolean sendEmail, sendPush = true, sendWechat;
        public String wechatOpenId;
        /** the push registration id of the device last signed in */
        public String pushToken;
        public String currentCompany = "";

        User(String id) {
            this.id = id;
        }
    }

    public static class Company {
        public final String id;
        public String name;
        /** user id -> role bits, in joining order */
        public final Map<String, Integer> members = new LinkedHashMap<String, Integer>();
        /** The code others type (or scan) to ask to join; an admin approves each request. */
        public String bindCode;
        /** users who asked to join with the bind code, waiting for an admin -> when they asked (s) */
        public final Map<String, Long> joinRequests = new LinkedHashMap<String, Long>();
        /** phone numbers and e-mail addresses invited to join; they become members on signing up */
        public final java.util.Set<String> invited = new java.util.HashSet<String>();
        public boolean paymentPlugin, loanPlugin, voucherPlugin;

        Company(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /** Whether userId is a member holding one of roles (bits). */
        public boolean hasRole(String userId, int roles) {
            Integer role = members.get(userId);
            return role != null && (role & roles) != 0;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<String, User>();
    public final Map<String, Company> companies = new ConcurrentHashMap<String, Company>();
    /** session token -> user */
    public final Map<String, User> sessions = new ConcurrentHashMap<String, User>();
    /** "purpose:username" -> the last SMS code sent (there is no SMS here; tests read it) */
    public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    /** the files sent: the path each is served at -> its bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<Class<?>, Object> modules = new ConcurrentHashMap<Class<?>, Object>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Keeps a file sent (its bytes in base64; name: its name, "" a photo's) and answers the path it is served at. */
    public String upload(String base64, String name) {
        String path = "/upload/" + newId() + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, java.util.Base64.getMimeDecoder().decode(base64));
        return path;
    }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public User findUser(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username) || (!u.email.isEmpty() && u.email.equalsIgnoreCase(username))) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String username, String password, String realname) {
        User u = new User(newId());
        u.username = username;
        u.password = password;
        u.realname = realname == null ? "" : realname;
        users.put(u.id, u);
        return u;
    }

    public Company addCompany(String name, User creator) {
        Company c = new Company(newId(), name);
        c.bindCode = randomDigits(6);
        c.members.put(creator.id, ROLE_CREATOR);
        companies.put(c.id, c);
        if (creator.currentCompany.isEmpty()) {
            creator.currentCompany = c.id;
        }
        return c;
    }

    public Company findCompanyByBindCode(String code) {
        for (Company c : companies.values()) {
            if (c.bindCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** The last SMS code sent for purpose ("signup", "forget", ...) to username, or null. */
    public String lastCode(String purpose, String username) {
        return codes.get(purpose + ":" + username);
    }

    /** The data of one area of the backend, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T module(Class<T> type) {
        Object m = modules.get(type);
        if (m == null) {
            try {
                m = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            modules.put(type, m);
        }
        return (T) m;
    }
}
