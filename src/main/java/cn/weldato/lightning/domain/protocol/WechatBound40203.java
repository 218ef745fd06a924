/*
 * Answer whose data is a plain string, null by default, plus an error string.
 */
package cn.weldato.lightning.domain.protocol;

public class WechatBound40203 extends Response {
	public String data = null;
	public String error = "";
}
