/*
 * Carries one final int count, fixed by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

public class SetCompanyTodoCount {
    public final int count;

    public SetCompanyTodoCount(int count) {
        this.count = count;
    }
}
