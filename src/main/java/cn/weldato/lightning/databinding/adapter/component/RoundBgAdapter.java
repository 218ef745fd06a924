/*
 * Builds a background from GradientDrawable shapes and sets it on the view. setRoundBg works out
 * the corner radii and builds the normal shape through shape. Only when a pressed or disabled
 * colour is given does it build those extra shapes, mixing their values with the normal ones
 * through or, and gather everything in a StateListDrawable. Every alias forwards its arguments
 * unchanged to setRoundBg. Each call builds new drawables, so no two views share one background.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives a view a rounded background drawn in code: one radius for every corner, or one per corner
 * (top left, top right, bottom right, bottom left), and a fill and a stroke (solid, or dashed when
 * a dash width is given) for each of three states: normal, pressed or selected, and disabled. A
 * pressed or disabled colour left null falls back to the normal one; with neither, the background
 * has the normal state only. The bindings call it under several names, all with the same
 * arguments; the last three floats of the normal and of the pressed group are set by no layout
 * here and draw nothing.
 */
public class RoundBgAdapter {

    /**
     * Sizes and widths are in pixels, as GradientDrawable takes them. The normal group's dash
     * values also serve the disabled shape, which has no dash arguments of its own.
     */
    public void setRoundBg(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap,
            Float normalExtra1, Float normalExtra2, Float normalExtra3,
            Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth, Float pressedDashWidth,
            Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        // Stays null when no single corner is given; shape then rounds all four corners with
        // radius, or none when radius is null too.
        float[] radii = null;
        // One corner given is enough to switch to per-corner radii; the others take radius, or 0
        // when it is null. Example: radius 8 and topLeft 0 give [0, 0, 8, 8, 8, 8, 8, 8], a square
        // top-left corner and the rest rounded by 8.
        if (topLeft != null || topRight != null || bottomRight != null || bottomLeft != null) {
            float all = radius != null ? radius : 0f;
            float tl = topLeft != null ? topLeft : all, tr = topRight != null ? topRight : all;
            float br = bottomRight != null ? bottomRight : all, bl = bottomLeft != null ? bottomLeft : all;
            // setCornerRadii takes eight values, an x and a y radius for each corner in the order
            // top left, top right, bottom right, bottom left; equal pairs make circular corners.
            radii = new float[] {tl, tl, tr, tr, br, br, bl, bl};
        }
        // Built first because it is either the whole background or the last, catch-all state
        // below.
        Drawable normal = shape(radius, radii, fillColor, strokeColor, strokeWidth, dashWidth, dashGap);
        // Only a colour turns on a state: a pressed stroke width or dash given without a pressed
        // colour is never drawn.
        boolean pressed = pressedFillColor != null || pressedStrokeColor != null;
        boolean disabled = disabledFillColor != null || disabledStrokeColor != null;
        // Without extra states the plain shape is set, so the background does not change as the
        // view is pressed or disabled.
        if (!pressed && !disabled) {
            view.setBackground(normal);
            return;
        }
        // StateListDrawable draws the first entry whose states all match, so order matters.
        // Disabled comes first, so a disabled but selected view shows the disabled look. The empty
        // normal entry must come last or it would hide the rest.
        StateListDrawable states = new StateListDrawable();
        if (disabled) {
            // A negative state id matches when that state is absent, so this entry applies while
            // the view is not enabled. Example: only disabledFillColor set gives that fill with
            // the normal stroke colour, width and dashes.
            states.addState(new int[] {-android.R.attr.state_enabled}, shape(radius, radii, or(disabledFillColor, fillColor),
                    or(disabledStrokeColor, strokeColor), or(disabledStrokeWidth, strokeWidth), dashWidth, dashGap));
        }
        if (pressed) {
            // Each pressed value falls back to its normal counterpart, so a pressed fill alone
            // keeps the normal stroke and dash.
            Drawable down = shape(radius, radii, or(pressedFillColor, fillColor), or(pressedStrokeColor, strokeColor),
                    or(pressedStrokeWidth, strokeWidth), or(pressedDashWidth, dashWidth), or(pressedDashGap, dashGap));
            states.addState(new int[] {android.R.attr.state_pressed}, down);
            // The same drawable serves both entries, so a selected view looks exactly like a
            // pressed one.
            states.addState(new int[] {android.R.attr.state_selected}, down);
        }
        // An empty state set matches any state, so it catches every case the entries above did
        // not.
        states.addState(new int[0], normal);
        view.setBackground(states);
    }

    /**
     * This and the six methods below forward every argument unchanged to setRoundBg; only the name
     * the bindings call differs, so a change to the arguments must be made in all eight
     * signatures.
     */
    public void setRoundBackground(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void apply(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void applyBackground(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void applyRound(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void applyRoundBackground(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void bind(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void bindRoundBackground(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    public void bindRoundBg(View view, Float radius, Float topLeft, Float topRight, Float bottomRight, Float bottomLeft,
            Integer fillColor, Integer strokeColor, Float strokeWidth, Float dashWidth, Float dashGap, Float normalExtra1,
            Float normalExtra2, Float normalExtra3, Integer pressedFillColor, Integer pressedStrokeColor, Float pressedStrokeWidth,
            Float pressedDashWidth, Float pressedDashGap, Float pressedExtra1, Float pressedExtra2, Float pressedExtra3,
            Integer disabledFillColor, Integer disabledStrokeColor, Float disabledStrokeWidth) {
        setRoundBg(view, radius, topLeft, topRight, bottomRight, bottomLeft, fillColor, strokeColor, strokeWidth, dashWidth,
                dashGap, normalExtra1, normalExtra2, normalExtra3, pressedFillColor, pressedStrokeColor, pressedStrokeWidth,
                pressedDashWidth, pressedDashGap, pressedExtra1, pressedExtra2, pressedExtra3, disabledFillColor,
                disabledStrokeColor, disabledStrokeWidth);
    }

    /**
     * Builds one GradientDrawable, in its default rectangle shape, for one state from values that
     * may be null.
     */
    private static Drawable shape(Float radius, float[] radii, Integer fillColor, Integer strokeColor, Float strokeWidth,
            Float dashWidth, Float dashGap) {
        GradientDrawable shape = new GradientDrawable();
        // Per-corner radii win over the single radius; with neither, the corners stay square.
        if (radii != null) {
            shape.setCornerRadii(radii);
        } else if (radius != null) {
            shape.setCornerRadius(radius);
        }
        // A null fill sets colour 0, which is fully transparent, so only the stroke, if any, is
        // seen.
        shape.setColor(fillColor != null ? fillColor : 0);
        if (strokeColor != null) {
            // setStroke takes a whole-pixel width, so the float is rounded: 1.5 becomes 2 and 0.4
            // becomes 0. A stroke colour with no width gets 1 pixel.
            int width = Math.round(strokeWidth != null ? strokeWidth : 1f);
            // A dash width of 0 draws a solid line, so a stroke with no dash values is solid.
            shape.setStroke(width, strokeColor, dashWidth != null ? dashWidth : 0f, dashGap != null ? dashGap : 0f);
        }
        return shape;
    }

    /**
     * Returns value unless it is null; lets each state's value fall back to the normal one.
     */
    private static <T> T or(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
