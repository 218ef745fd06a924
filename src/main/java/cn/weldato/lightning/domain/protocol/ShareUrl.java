/*
 * Answer with share text: url, title and content. After construction, data and all three fields
 * are present and empty.
 */
package cn.weldato.lightning.domain.protocol;

public class ShareUrl extends Response {
    public Data data;

    public ShareUrl() {
        data = new Data();
    }

    public class Data {
        public String url;
        public String title;
        public String content;

        public Data() {
            url = "";
            title = "";
            content = "";
        }
    }

}
