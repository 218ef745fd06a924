/*
 * Answer carrying a name and a bound flag under data.
 */
package cn.weldato.lightning.domain.protocol;

public class WxAlreadyBoundUser extends Response {
	public class Data {
		public String name;
		public boolean bound;
	}
	public Data data;
}
