/*
 * Forwards to CategoryIconMapper, so both return the same icon for the same text.
 */
package cn.weldato.lightning.constant;

/**
 * Category (subject) icons by index; see {@link CategoryIconMapper}.
 */
public class SubjectIcons {

    public static int getIconResource(String icon) {
        return CategoryIconMapper.getIconResource(icon);
    }
}
