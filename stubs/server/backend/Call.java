// Stand-in for the app's backend (not the real server): one request, its JSON fields and session.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Call {
    public final String path;
    public final JsonObject body;
    final String token;
    /** the push registration id the app sends (header "push-token") */
    public final String pushToken;
    final Store store;
    /** A token to hand back in the "token" header (set at sign-in, "" at sign-out). */
    String issuedToken;

    Call(String path, JsonObject body, String token, String pushToken, Store store) {
        this.path = path;
        this.body = body;
        this.token = token;
        this.pushToken = pushToken;
        this.store = store;
    }

    public boolean has(String key) {
        return field(key) != null;
    }

    /** A field by its name, else by the snake_case name the newer client sends (taxNumber: tax_number). */
    private JsonElement field(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            e = body.get(key.replaceAll("([A-Z])", "_$1").toLowerCase());
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** A field as text ("" when absent). */
    public String str(String key) {
        if (!has(key)) {
            return "";
        }
        JsonElement e = field(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field that must be given. */
    public String required(String key) {
        String value = str(key).trim();
        if (value.isEmpty()) {
            throw new ApiException(ApiException.BAD_REQUEST, key + " is required");
        }
        return value;
    }

    /** A field of an object sent ("" when absent). */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public int integer(String key, int fallback) {
        try {
            return has(key) ? Integer.parseInt(str(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "1", "true" or true. */
    public boolean flag(String key) {
        String v = str(key);
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    public List<String> list(String key) {
        List<String> out = new ArrayList<String>();
        if (has(key) && field(key).isJsonArray()) {
            for (JsonElement e : field(key).getAsJsonArray()) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        }
        return out;
    }

    /** The signed-in user: by the "token" header, else a "token" field. */
    public Store.User user() {
        String t = token != null && !token.isEmpty() ? token : str("token");
        Store.User user = store.sessions.get(t);
        if (user == null) {
            throw new ApiException(ApiException.SESSION_INVALID, "Please sign in again");
        }
        return user;
    }

    /** The company the call names (companyId/cid field; company_id from the newer client), else the user's current one. */
    public Store.Company company() {
        Store.User user = user();
        String id = has("companyId") ? str("companyId") : has("cid") ? str("cid") : has("company_id") ? str("company_id") : user.currentCompany;
        Store.Company company = store.companies.get(id);
        if (company == null || !company.members.containsKey(user.id)) {
            throw new ApiException(ApiException.FORBIDDEN, "Not a member of this company");
        }
        return company;
    }

    /** The id of what a call added, as its client reads it: the newer client (it sends company_id) the number itself, the program {id}. */
    public Object added(Object id) {
        Integer number = Integer.valueOf(String.valueOf(id));
        return body.has("company_id") ? (Object) number : java.util.Collections.singletonMap("id", number);
    }

    public void issueToken(String value) {
        issuedToken = value;
    }
}
