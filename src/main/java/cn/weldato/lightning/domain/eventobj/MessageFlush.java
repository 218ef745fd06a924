/*
 * Carries a state code from the six constants below, together with an unread flag, a start
 * position and a change count.
 */
package cn.weldato.lightning.domain.eventobj;

public class MessageFlush {
    public static final int STATE_START_FLUSH = 0;
    public static final int STATE_FAILURE = 1;

    public static final int STATE_SUCCESS_FLUSH = 2;
    public static final int STATE_SUCCESS_ADD = 3;
    public static final int STATE_FLUSH_DOTE = 4;

    public static final int STATE_START_ADD = 5;

    public final int state;
    /**
     * Unlike the other fields, this one is not final, so holders of the object can change it after
     * construction.
     */
    public boolean hasUnReadMsg;

    public final int start;
    public final int changeCount;

    public MessageFlush(int state, boolean hasUnReadMsg, int start, int change) {
        this.state = state;
        this.hasUnReadMsg = hasUnReadMsg;
        this.start = start;
        this.changeCount = change;
    }
}
