/*
 * Request with the same fields as ReceiptRecordEditReq except receipt_id: uid and cid, project,
 * subject, memo, is_invoice flag, date and amount, then client and device fields, a timestamp and
 * a signature.
 */
package cn.weldato.lightning.domain.request;

public class ReceiptRecordReq {
	public String uid;
	public String cid;
	
	/** 项目。例：”公司A” */
	public String project;
	
	/** 科目。例：”收据” */
	public String subject;
	
	/** 备注。例：”2月20日吃饭的单据” */
	public String memo;
	
	/**  缺省为0，当子图片的类别为’效果图’或’展板’，则主affair的类别值为1，否则为0 */
	public String is_invoice;
	
	/** 发生时间。格式为yyyy-MM-dd，例：”2014-10-26” */
	public String occur_time;
	
	/** 金额。例：”132.1” */
	public String amount;
	
	public String version;
	
	public String os_type;
	
	public String os_version;
	
	public String device_model;
	
	public String os_language;
	
	public String udid;
	
	public String timestamp;
	
	public String signature;
}
