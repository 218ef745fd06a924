/*
 * Response holding a list of comments, each with its time, author username, realname and text, all
 * defaulting to "".
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentList extends Response {

	public List<Comment> data = new ArrayList<Comment>();

	public class Comment implements Serializable {
		public String comment_time = "";
		public String username = "";
		public String realname = "";
		public String comment = "";
	}
}
