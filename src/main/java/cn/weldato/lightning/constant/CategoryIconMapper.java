/*
 * Turns category indexes into icon resources. When the class loads, it also turns the category
 * colour strings into colour ints for charts, once.
 */
package cn.weldato.lightning.constant;

import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Category (subject) icons by the index the server sends, and the colours of chart slices.
 */
public class CategoryIconMapper {

    /**
     * The same array object as AppConfig.SUBJECT_ICONS, not a copy.
     */
    public static final int[] icons = AppConfig.SUBJECT_ICONS;

    /** Slice colours, taken in turn: the category colours. */
    public static final int[] CHART_COLORS = new int[AppConfig.SUBJECT_COLORS.length];

    static {
        // Runs once at class load. CHART_COLORS[i] is SUBJECT_COLORS[i] passed through
        // ResUtils.parseColor.
        for (int i = 0; i < CHART_COLORS.length; i++) {
            CHART_COLORS[i] = ResUtils.parseColor(AppConfig.SUBJECT_COLORS[i]);
        }
    }

    /** The icon for an index sent as text; an unknown or unreadable index gives the first icon. */
    public static int getIconResource(String icon) {
        try {
            // Surrounding spaces are trimmed first, so " 3 " gives icons[3].
            int index = Integer.parseInt(icon.trim());
            // Numbers out of range, such as -1 or 12, fall through to the default below.
            if (index >= 0 && index < icons.length) {
                return icons[index];
            }
        } catch (RuntimeException e) {
            // not a number (or null): falls through to the default icon
        }
        return icons[0];
    }
}
