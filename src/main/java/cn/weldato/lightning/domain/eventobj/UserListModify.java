/*
 * Mutable holder of a user's id, email and realname, with a toString that prints all three fields.
 */
package cn.weldato.lightning.domain.eventobj;

public class UserListModify {

	public String email;
	public String realname;
	public String id;

	@Override
	public String toString() {
		return "UserListModify{" +
				"email='" + email + '\'' +
				", realname='" + realname + '\'' +
				", id='" + id + '\'' +
				'}';
	}

	/**
	 * Arguments run id, email, realname, unlike the field order, so callers must pass the id
	 * first.
	 */
	public UserListModify(String id, String email, String realname) {
		this.email = email;
		this.realname = realname;
		this.id = id;
	}
}
