/*
 * Answer listing received payments, each with amount, payer name, id, time and attachments of
 * EarningDetailData's attachment type; no list is created by default.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class ReceiveListData extends Response {

    public List<Receive> data;

    public static class Receive implements Serializable {
        public String amount;
        public String realname;
        public int id;
        public String receive_time;
        public List<EarningDetailData.EarningDetail.Attachment> attachments;
    }
}
