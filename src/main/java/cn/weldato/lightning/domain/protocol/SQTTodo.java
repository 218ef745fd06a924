/*
 * Answer whose data wraps a single int count, zero unless filled.
 */
package cn.weldato.lightning.domain.protocol;

/**
 * 手签通待办数量.
 */
public class SQTTodo extends Response {
    public Data data;

    public class Data {
        /* SQT待办数量 */
        public int data;
    }

}
