/*
 * Carries one final int messageId, set once by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

public class HomeFragmentSwitch {
    public final int messageId;

    public HomeFragmentSwitch(int messageId) {
        this.messageId = messageId;
    }
}
