// Stand-in for the app's backend (not the real server): what the home page and its drawer read —
// the to-do counts per company, the user's messages, signing out, the WeChat bound status.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeRoutes {
    private HomeRoutes() {
    }

    /** How many items wait in company for user (approvals, confirmations ...); each area adds its own. */
    public interface WaitCounter {
        int count(Store store, Store.Company company, Store.User user);
    }

    /** A message to one user (the app's MessageList.Message); timestamp in seconds. */
    public static class Message {
        public final String message_id;
        public final String title;
        public final String sub_title;
        public final String url;
        public int is_read;
        public final long timestamp;

        Message(String id, String title, String subTitle, String url) {
            this.message_id = id;
            this.title = title;
            this.sub_title = subTitle;
            this.url = url;
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }

    /** This area's data: the wait counters and each user's messages, newest first. */
    public static class HomeData {
        final List<WaitCounter> counters = new CopyOnWriteArrayList<WaitCounter>();
        final Map<String, List<Message>> messages = new ConcurrentHashMap<String, List<Message>>();
    }

    static void register(BackendServer server) {
        server.route("todo/count", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                List<Store.Company> companies = new ArrayList<Store.Company>();
                if (call.str("companyId").isEmpty()) {
                    for (Store.Company c : call.store.companies.values()) {
                        if (c.members.containsKey(user.id)) {
                            companies.add(c);
                        }
                    }
                } else {
                    companies.add(call.company());
                }
                List<Object> counts = new ArrayList<Object>();
                for (Store.Company c : companies) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("company_id", c.id);
                    m.put("count", waitCount(call.store, c, user));
                    counts.add(m);
                }
                return counts;
            }
        });
        server.route("message/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return messages(call.store, call.user());
            }
        });
        server.route("message/read", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                for (Message m : pick(call)) {
                    m.is_read = 1;
                }
                return null;
            }
        });
        server.route("message/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                messages(call.store, call.user()).removeAll(pick(call));
                return null;
            }
        });
        server.route("user/logout", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                call.user();
                call.store.sessions.remove(call.token != null && !call.token.isEmpty() ? call.token : call.str("token"));
                call.issueToken("");
                return null;
            }
        });
    }

    /** The messages named by messageIds; all must be the signed-in user's. */
    private static List<Message> pick(Call call) {
        List<Message> own = messages(call.store, call.user());
        List<Message> picked = new ArrayList<Message>();
        for (String id : call.list("messageIds")) {
            Message found = null;
            for (Message m : own) {
                if (m.message_id.equals(id)) {
                    found = m;
                }
            }
            if (found == null) {
                throw new ApiException(ApiException.NOT_FOUND, "No such message");
            }
            picked.add(found);
        }
        return picked;
    }

    public static void addWaitCounter(Store store, WaitCounter counter) {
        store.module(HomeData.class).counters.add(counter);
    }

    /** Everything waiting for user in company: the sum of the areas' counters. */
    public static int waitCount(Store store, Store.Company company, Store.User user) {
        int count = 0;
        for (WaitCounter counter : store.module(HomeData.class).counters) {
            count += counter.count(store, company, user);
        }
        return count;
    }

    /** Sends user a message (unread); it comes first in their list. */
    public static Message addMessage(Store store, Store.User user, String title, String subTitle, String url) {
        Message m = new Message(store.newId(), title, subTitle, url);
        messages(store, user).add(0, m);
        return m;
    }

    /** The user's messages as the server holds them, newest first. */
    public static List<Message> messages(Store store, Store.User user) {
        Map<String, List<Message>> all = store.module(HomeData.class).messages;
        List<Message> list = all.get(user.id);
        if (list == null) {
            list = new CopyOnWriteArrayList<Message>();
            all.put(user.id, list);
        }
        return list;
    }
}
