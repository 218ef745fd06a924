/*
 * Holds an auth login's tokens, expiry, openid, scope and unionid, all as strings.
 */
package cn.weldato.lightning.domain.protocol;

public class WXAuthLoginObject {
	public String access_token;
	public String expires_in;
	public String refresh_token;
	public String openid;
	public String scope;
	public String unionid;
}
