/*
 * Holds one final int subSize, fixed when the object is created.
 */
package cn.weldato.lightning.domain.eventobj;

public class HomePageTodoSub {
    public final int subSize;

    public HomePageTodoSub(int subSize) {
        this.subSize = subSize;
    }
}
