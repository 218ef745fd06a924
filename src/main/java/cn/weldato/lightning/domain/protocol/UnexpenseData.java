/*
 * Lists expense rows for a screen built on ListBaseActivity, where getResults hands over the rows.
 * Each row carries its id, amount, invoice flags and issuer, and a checked flag that the list
 * toggles through setChecked.
 */
package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.domain.interf.IExpenseIncomeListItem;

import java.util.ArrayList;
import java.util.List;

public class UnexpenseData extends Response implements ListBaseActivity.ListData<UnexpenseData.UnExpense> {
	/**
	 * Starts as an empty list, so an answer that never sets it gives no rows instead of null.
	 */
	public List<UnExpense> data = new ArrayList<UnExpense>();

	/** The rows of the answer. */
	@Override
	public List<UnExpense> getResults() {
		return data;
	}
	
	public static class UnExpense implements IExpenseIncomeListItem {
		/** 返回值类型，支出: 0，收入: 1 */
		@Override
		public int getType() {
			return 0;
		}
		public int id;
		public String amount;
		public int is_special;
		public int is_einvoice;
		public String issuer_company_name;
		
		/**
		 * Selection state kept on the row itself; it starts unchecked and only setChecked changes
		 * it.
		 */
		public boolean isChecked = false;
		@Override
		public int getId() {
			return id;
		}
		@Override
		public boolean isChecked() {
			return isChecked;
		}
		@Override
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
			
		}
		
	}
}
