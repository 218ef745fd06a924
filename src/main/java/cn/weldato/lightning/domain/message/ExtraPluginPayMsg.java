/*
 * Message carrying the company, plugin and user ids of a plugin payment.
 */
package cn.weldato.lightning.domain.message;

public class ExtraPluginPayMsg extends BaseMessage {
    public Data data;

    /**
     * Data is an inner, non-static class, so each instance belongs to an enclosing message.
     */
    public class Data {
        public int company_id;
        public int plugin_id;
        public int user_id;
    }
}
