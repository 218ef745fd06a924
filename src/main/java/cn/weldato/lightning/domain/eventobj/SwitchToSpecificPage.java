/*
 * Wraps one PushData object in a final field, set once by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.Entity.PushData;

public class SwitchToSpecificPage {
    public final PushData pushData;

    public SwitchToSpecificPage(PushData data) {
        this.pushData = data;
    }
}
