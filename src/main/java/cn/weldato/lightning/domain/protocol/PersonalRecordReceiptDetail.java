/*
 * Holds one receipt's comments, custom fields, invoice and images; the three lists start empty,
 * while invoice stays null unless set.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordReceiptDetail extends Response {

    public Data data;

    public class Data{
        public List<Comment> comments = new ArrayList<>();
        /**
         * Fields reuse CustomFieldData.Field and the invoice reuses VatScanResultData.Data.
         */
        public List<CustomFieldData.Field> fields = new ArrayList<>();
        public VatScanResultData.Data invoice;
        public List<EditImage> images = new ArrayList<>();

        /**
         * Each image has an int id plus full image and thumbnail paths.
         */
        public class EditImage{
            public int id;
            public String image_path;
            public String thumb_path;
        }

        public class Comment{
            public String realname;
            public String comment;
            public String comment_time;
            public String username;
        }
    }
}
