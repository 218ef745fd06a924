package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.domain.interf.IExpenseIncomeListItem;

import java.util.ArrayList;
import java.util.List;

public class UnincomeData extends Response {
	public List<UnIncome> data = new ArrayList<UnIncome>();
	
	/**
	 * An income row in the same mixed list as the expense row, told apart by getType.
	 */
	public static class UnIncome implements IExpenseIncomeListItem {
		/** 返回值类型，支出: 0，收入: 1 */
		@Override
		public int getType() {
			// Always 1 here, which marks the row as income.
			return 1;
		}
		public int id;
		public String amount;
		public String receiver_company_name;
		
		/**
		 * Selection state kept on the client only; it starts unchecked.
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
