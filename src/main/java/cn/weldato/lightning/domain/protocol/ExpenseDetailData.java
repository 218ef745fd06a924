/*
 * Response for one expense; its JSON "data" object is read into the detail field through
 * SerializedName and carries the organization, tax, invoice, attachments and actions.
 */
package cn.weldato.lightning.domain.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExpenseDetailData extends Response implements Serializable {
    @SerializedName("data")
    public ExpenseDetail detail;

    public static class ExpenseDetail implements Serializable {
        public int id; //支出id
        /**
         * The amount is a string, so it must be parsed before any sum.
         */
        public String amount;
        public String file;
        public EarningOrgList.Data organization;
        public Tax tax;
        public VatScanResultData.Data invoice;

        public List<Attachment> attachments;
        public List<Action> actions;
        /** Whether the expense may still be recorded (it is not confirmed yet). */
        public boolean can_alter_expense;

        /**
         * Tax item with a name, a rate string and an id.
         */
        public static class Tax implements Serializable {
            public String spmc;
            public String rate;
            public int id;
        }
    }
}
