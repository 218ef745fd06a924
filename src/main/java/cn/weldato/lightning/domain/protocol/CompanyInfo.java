/*
 * Response with a company's details, all held as strings.
 */
package cn.weldato.lightning.domain.protocol;

public class CompanyInfo extends Response {

	public Data data;

	public class Data {
		public String name = "";
		public String app_code = "";
		public String app_qrcode = "";
		public String user = "";
		public String project = "";
		public String subject = "";
		public String is_admin = "";
		public String auto_confirm = "";

		/**
		 * True only for the exact string "1"; null, "" or "0" give false.
		 */
		public boolean isAdmin() {
			return "1".equals(is_admin);
		}
	}
}
