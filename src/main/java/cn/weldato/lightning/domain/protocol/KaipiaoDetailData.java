/*
 * Holds one Kaipiao record's detail, reusing the Organization and Attachment types from
 * EarningDetailData and this package's Action type. The response, DataBean and Tax all implement
 * Serializable.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class KaipiaoDetailData extends Response implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String start_time;
        public int state;
        /**
         * is_bind, is_special and is_einvoice are ints; isBind reads 1 as true and any other value
         * as false, and the other two flags have no such helper.
         */
        public int is_bind;
        public int is_special;
        public int is_einvoice;
        public String amount;
        public String detail;
        public int organization_id;
        public Tax tax;
        public EarningDetailData.EarningDetail.Organization organization;
        public List<Action> actions;
        public List<EarningDetailData.EarningDetail.Attachment> attachments;

        public boolean isBind() {
            return is_bind == 1;
        }

        public class Tax implements Serializable{
            public int id;
            public String spmc;
            public String rate;
        }
    }
}
