/*
 * Answer holding a receipt's images, the list starting empty; each Image is built from its path
 * alone, leaving id at 0 until set.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDetail extends Response {
    public Data data;

    public class Data {
        public List<Image> images;

        public Data() {
            images = new ArrayList<Image>();
        }
    }

    public static class Image {
        public int id;
        public String image_path;

        public Image(String image_path) {
            this.image_path = image_path;
        }
    }
}
