package cn.weldato.lightning.domain.protocol;

import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.domain.interf.IExpenseIncomeListItem;

import java.util.ArrayList;
import java.util.List;

public class UnincomeData extends Response implements ListBaseActivity.ListData<UnincomeData.UnIncome> {
	public List<UnIncome> data = new ArrayList<UnIncome>();

	/** The rows of the answer. */
	@Override
	public List<UnIncome> getResults() {
		return data;
	}
	
	/**
	 * An income row in the same mixed list as the expense row, told apart by getType. It carries
	 * the unconfirmed income's detail (id, amount, payer and organization), so a row can be handed
	 * on to the screen that records it as an income.
	 */
	public static class UnIncome extends UnIncomeDetailData.UnIncomeDetail implements IExpenseIncomeListItem {
		/** 返回值类型，支出: 0，收入: 1 */
		@Override
		public int getType() {
			// Always 1 here, which marks the row as income.
			return 1;
		}
		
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
