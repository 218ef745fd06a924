/*
 * Holds the detail of one extra purchase: a PluginDetail with its Order, an expiration date string
 * and a price, all nested under data.
 */
package cn.weldato.lightning.domain.protocol;

public class ExtraPurchaseDetailData extends Response {

    public PluginDetail data;

    public static class PluginDetail {
        public Order order;
        public String expiration_date;
        public double price;

        public static class Order {
            public int id;
            public int term;
            public String expire_time;

            /**
             * Lets callers build an Order directly; expire_time is kept as the given string, not
             * parsed.
             */
            public Order(int id, int term, String expire_time) {
                this.id = id;
                this.term = term;
                this.expire_time = expire_time;
            }
        }
    }

}
