/*
 * Holds the member list of an answer and can split it into groups by rights, keyed "admin",
 * "observer" or "member".
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserList extends Response {
	public List<User> data = new ArrayList<User>();

	/** The members grouped by their rights (admin, observer, member), each group in list order. */
	public LinkedHashMap<String, List<User>> groupByProvity() {
		// A LinkedHashMap keeps the groups in the order their first member appears, not a fixed
		// order; empty data gives an empty map, and a group exists only if some member falls in
		// it.
		LinkedHashMap<String, List<User>> groups = new LinkedHashMap<String, List<User>>();
		for (User user : data) {
			// is_admin is tested first, so a user with both flags "1" lands in admin; any other
			// value, including the default "", counts as unset. For example, a first user with
			// is_observer "1" and a second with is_admin "1" give the keys observer then admin.
			String privity = "1".equals(user.is_admin) ? "admin" : "1".equals(user.is_observer) ? "observer" : "member";
			if (!groups.containsKey(privity)) {
				groups.put(privity, new ArrayList<User>());
			}
			groups.get(privity).add(user);
		}
		return groups;
	}
	
	public static class User implements Serializable {
		public String approve_to = "";
		public String email = "";
		public String id = "";
		public String is_admin = "";
		public String is_observer = "";
		public String realname = "";
		public String submit_to = "";
		public String username = "";
		@Override
		public String toString() {
			return "Data [approve_to=" + approve_to + ", email=" + email + ", id=" + id + ", is_admin=" + is_admin + ", is_observer=" + is_observer
							+ ", realname=" + realname + ", submit_to=" + submit_to + ", username=" + username + "]";
		}
	}
}
