/*
 * Lists images awaiting confirmation, with occurrence time and amount as strings and paths to the
 * full image and thumbnail.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;
import java.util.List;

public class MultiRecordConfirmingList extends Response {

    public List<ConfirmImage> data;

    public static class ConfirmImage implements Serializable{
        public String id;
        public String occur_time;
        public String amount;
        public String is_invoice;
        public String image_path;
        public String thumb_path;

        /**
         * is_invoice is a string; only "1" counts as an invoice, so null or "0" give false.
         */
        public boolean isInvoice(){
            return "1".equals(is_invoice);
        }
    }
}
