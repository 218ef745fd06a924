package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class ExpenseDetailData extends Response implements Serializable {
    public ExpenseDetail data;

    public static class ExpenseDetail implements Serializable {
        /**
         * Expense detail; organization and invoice reuse the income list classes.
         */
        public int id; //支出id
        public String amount;
        public String file;
        public EarningOrgList.Data organization;
        public Tax tax;
        public VatScanResultData.Data invoice;

        public List<Attachment> attachments;
        public List<Action> actions;

        public static class Tax implements Serializable {
            public String spmc;
            public String rate;
            public int id;
        }
    }
}
