/*
 * Carries a single boolean, isBind, set by the constructor and still assignable afterward.
 */
package cn.weldato.lightning.domain.eventobj;

public class SQTBoundOrUnFlush{

    public boolean isBind;

    public SQTBoundOrUnFlush(boolean isBind) {
        this.isBind = isBind;
    }
}
