/*
 * Carries an update answer: notes, a version code and name, and the app's url; Data is an inner
 * class, so it needs an enclosing UpdateInfo.
 */
package cn.weldato.lightning.domain.protocol;

public class UpdateInfo extends Response {
	public Data data;
	
	public class Data {
		/** 更新说明 */
		public String info;
		/** 版本号 */
		public int version_code;
		/** 1.0 版本名 */
		public String version_name;
		/** url 应用地址 */
		public String url;
	}
}
