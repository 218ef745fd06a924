/*
 * Immutable value carrying a count together with two flags, isMinus and isMsg, fixed at
 * construction.
 */
package cn.weldato.lightning.domain.eventobj;

public class TodoMinusPlus {
    public final boolean isMinus;
    public final boolean isMsg;
    public final int count;

    public TodoMinusPlus(boolean isMinus, boolean isMsg, int count) {
        this.isMinus = isMinus;
        this.isMsg = isMsg;
        this.count = count;
    }
}
