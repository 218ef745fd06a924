package cn.weldato.lightning.domain.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnIncomeDetailData extends Response {
	@SerializedName("data")
	public UnIncomeDetail detail;
	
	/**
	 * Extends the expense detail, so an income detail carries every expense detail field plus the
	 * receiver fields below.
	 */
	public static class UnIncomeDetail extends ExpenseDetailData.ExpenseDetail implements Serializable {
		public String receiver_company_name;
		public String receiver_time;
		/** Whether the income may still be recorded (it is not confirmed yet). */
		public boolean can_alter_unincome;
	}
}
