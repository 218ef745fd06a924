/*
 * Answer whose data wraps one more string field, also named data.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * 手签通多绑定数量检测.
 */
public class SQTBoundState extends Response {
    public Data data;

    public class Data {
        public String data;
    }

}
