/*
 * Keeps four texts, each with a size and a colour, in three parallel arrays indexed 0 to 3. The
 * numbered setters write slot n, and the First to Fourth getters read slots 0 to 3, so setText2
 * feeds getThirdText. None of the values is observable, so they must be in place before the row
 * binds. Typeface styles are fixed and are not stored at all.
 */
package cn.weldato.lightning.viewmodel.item;

import android.content.Context;
import android.graphics.Typeface;

import cn.ixmevan.basiclib.viewmodel.ItemModel;

/**
 * A row of four texts (layout item_cost_detail: a cost line of an invoice), each with its size and
 * colour (0: the layout's own).
 */
public class DetailItemViewModel2 extends ItemModel {
    private final String[] texts = new String[4];
    /**
     * Slots that were never set keep Java's array defaults: 0 for sizes and colours, null for
     * texts.
     */
    private final float[] sizes = new float[4];
    private final int[] colors = new int[4];

    public DetailItemViewModel2(Context context) {
        super(context);
    }

    @Override
    public int getItemType() {
        // Item type 0, shared with ContentItemViewModel.
        return 0;
    }

    @Override
    public int getVariableId() {
        return 19;
    }

    public void setText0(String text) { texts[0] = text; }
    public void setText1(String text) { texts[1] = text; }
    public void setText2(String text) { texts[2] = text; }
    public void setText3(String text) { texts[3] = text; }
    public void setTextSize0(float size) { sizes[0] = size; }
    public void setTextSize1(float size) { sizes[1] = size; }
    public void setTextSize2(float size) { sizes[2] = size; }
    public void setTextSize3(float size) { sizes[3] = size; }
    public void setTextColor0(int color) { colors[0] = color; }
    public void setTextColor1(int color) { colors[1] = color; }
    public void setTextColor2(int color) { colors[2] = color; }
    public void setTextColor3(int color) { colors[3] = color; }

    public String getFirstText() { return texts[0]; }
    public String getSecondText() { return texts[1]; }
    public String getThirdText() { return texts[2]; }
    public String getFourthText() { return texts[3]; }
    public float getFirstTextSize() { return sizes[0]; }
    public float getSecondTextSize() { return sizes[1]; }
    public float getThirdTextSize() { return sizes[2]; }
    public float getFourthTextSize() { return sizes[3]; }
    /** The texts' typeface styles (android.graphics.Typeface: all NORMAL). */
    public int getFirstStyle() { return Typeface.NORMAL; }
    public int getSecondStyle() { return Typeface.NORMAL; }
    public int getThirdStyle() { return Typeface.NORMAL; }
    public int getFourthStyle() { return Typeface.NORMAL; }
    /**
     * Colours come back exactly as the ints that were stored; this class resolves no resources, so
     * the caller decides what each int means.
     */
    public int getFirstTextColor() { return colors[0]; }
    public int getSecondTextColor() { return colors[1]; }
    public int getThirdTextColor() { return colors[2]; }
    public int getFourthTextColor() { return colors[3]; }
}
