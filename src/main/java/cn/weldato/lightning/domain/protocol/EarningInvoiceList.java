/*
 * Response whose data list holds invoice records: an id, names, finish time, amount and rate as
 * strings, a state code, the issuer name and a VatScanResultData.Data invoice.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.ArrayList;

public class EarningInvoiceList extends Response {
    public ArrayList<DataBean> data;
    public static class DataBean implements Serializable {
        public int id;
        public String name;
        public String spmc;
        public String finish_time;
        public String amount;
        public String rate;
        public int state;
        public String issuser_name;
        public VatScanResultData.Data invoice;
    }
}
