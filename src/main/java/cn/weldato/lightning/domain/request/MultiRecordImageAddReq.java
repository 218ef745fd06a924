/*
 * Request of uid and cid, client and device fields, a timestamp and a signature, all strings.
 */
package cn.weldato.lightning.domain.request;

public class MultiRecordImageAddReq {
	public String uid;
	public String cid;
	public String version;
	public String os_type;
	public String os_version;
	public String device_model;
	public String os_language;
	public String udid;
	public String timestamp;
	public String signature;
}
