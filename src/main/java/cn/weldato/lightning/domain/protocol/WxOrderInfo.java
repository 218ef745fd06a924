/*
 * Holds payment order fields returned under data.
 */
package cn.weldato.lightning.domain.protocol;

import com.google.gson.annotations.SerializedName;

public class WxOrderInfo extends Response {
	public class WxOrder {
		public String sign;
		public long timestamp;
		/**
		 * The JSON key "package" is a Java keyword, so the field takes another name and
		 * SerializedName maps it back.
		 */
		@SerializedName("package")
		public String packageValue;
		public String noncestr;
		public String prepayid;
	}
	public WxOrder data;
}
