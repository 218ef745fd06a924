/*
 * Answer carrying one order: its id, the discount deadline and the amount due, the last two as
 * text. Both classes are Serializable, and OrderInfo's only constructor sets all three fields as
 * given.
 */
package cn.weldato.lightning.domain.protocol;

import java.io.Serializable;

public class PluginOrderInfoData extends Response implements Serializable {

    public OrderInfo data;

    public static class OrderInfo implements Serializable {
        public int order_id;
        public String expire_time;//优惠截止时间
        public String amount;//应付费用

        public OrderInfo(int order_id, String expire_time, String amount) {
            this.order_id = order_id;
            this.expire_time = expire_time;
            this.amount = amount;
        }
    }
}
