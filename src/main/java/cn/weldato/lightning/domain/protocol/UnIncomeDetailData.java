package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

public class UnIncomeDetailData extends Response {
	public UnIncomeDetail data;
	
	/**
	 * Extends the expense detail, so an income detail carries every expense detail field plus the
	 * receiver fields below.
	 */
	public static class UnIncomeDetail extends ExpenseDetailData.ExpenseDetail implements Serializable {
		public String receiver_company_name;
		public String receiver_time;
	}
}
