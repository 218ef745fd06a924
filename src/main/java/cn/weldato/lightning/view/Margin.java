/*
 * Holds four immutable side distances; defaultMargin makes a fresh one on each call, 16 left and
 * right and 10 top and bottom.
 */
package cn.weldato.lightning.view;

/**
 * Space around each row of a {@link WheelView}, in dp.
 */
public class Margin {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Margin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Margin defaultMargin() {
        return new Margin(16, 10, 16, 10);
    }
}
