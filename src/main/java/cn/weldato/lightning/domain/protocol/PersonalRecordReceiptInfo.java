/*
 * Holds a list of receipts and a Summary whose sum is a string; receipts starts empty and summary
 * stays null until set.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordReceiptInfo extends Response {

    public Data data;

    public class Data{
        public List<Receipt> receipts = new ArrayList<>();
        public Summary summary;

        public class Summary{
            public String sum;
        }

        public class Receipt {
            public String thumb_path;
            public String image_path;
            public String id;
            public String number;
            public String date;
            public String amount;
            public String state;
            /**
             * cmt_count starts at 0 and memo at an empty string, so unset values read as 0 and ""
             * rather than null.
             */
            public int cmt_count = 0;
            public String memo = "";
        }
    }
}
