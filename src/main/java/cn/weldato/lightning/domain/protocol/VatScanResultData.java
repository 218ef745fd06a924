package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;

public class VatScanResultData extends Response implements Serializable {
	public Data data;
	
	/**
	 * Serializable, as is its Detail list, so a whole scan result can be passed along in one
	 * piece.
	 */
	public static class Data implements Serializable {
		/** 文件名称 */
		public String name;
		/** 文件url */
		public String file;
		/** pdf或image */
		public String file_type;
		/** 0/1 */
		public int is_repeat;
		public String repeat_msg;
		/** 发票id */
		public int id;
		/** 识别颁发代码 */
		public String fpdm;
		/** 识别发票号码 */
		public String fphm;
		/** 识别开票日期 */
		public String kprq;
		/** 识别校验码 */
		public String jym;
		/** 识别订单号 */
		public String zfbz;
		/** 识别金额 */
		public String je;
		/** 识别税额 */
		public String se;
		/** 识别价税合计 */
		public String jshj;
		/** 识别销方税号 */
		public String xfsh;
		/** 识别销方名称 */
		public String xfmc;
		/** 识别销方地址 */
		public String xfdzdh;
		/** 识别销方银行账号 */
		public String xfyhzh;
		/** 识别买方名称 */
		public String gfmc;
		/** 识别买方地址 */
		public String gfdzdh;
		/** 识别买方银行账号 */
		public String gfyhzh;
		/** 细节 id*/
		public String invoice_id;
		/** 识别日期*/
		public String date;
		/** 识别发票类别*/
		public String fpzl;
		/** 买方识别号*/
		public String gfsh;
		/** 买方税号*/
		public String gfsbh;
		/** 卖方识别号*/
		public String xfsbh;
		/** Invoice details as JSON text, shown by the invoice list's "open" link */
		public String fpxq;
		/**
		 * Starts as an empty list, so iterating the details never meets null when the response
		 * omits them.
		 */
		public ArrayList<Detail> details = new ArrayList<VatScanResultData.Data.Detail>();
		
		/**
		 * True only for exactly 1; any other value, including the default 0, counts as not
		 * repeated.
		 */
		public boolean isRepeat() {
			return is_repeat == 1;
		}
		
		public static class Detail implements Serializable{
			/** 单件货物名称 */
			public String hwmc;
			/** 单件金额 */
			public String je;
			/** 单件税额 */
			public String se;
			/** 税率 */
			public String slv;
		}
	}
}
