/*
 * Holds the very array of CategoryIconMapper, so both names see the same colours.
 */
package cn.weldato.lightning.constant;

/**
 * Values the statistics pages share.
 */
public class Constants {

    public static final int[] CHART_COLORS = CategoryIconMapper.CHART_COLORS;
}
