/*
 * Stores a card body's texts and two visibility values as plain fields with no observers, so
 * values must be set before the row binds. A second group of getters maps the same fields onto the
 * layout's first-row and second-row names, so both groups read one set of data. Changing a field
 * therefore changes what both names return.
 */
package cn.weldato.lightning.viewmodel.item;

import android.content.Context;
import android.view.View;

/**
 * The body of a card row (layout item_common_content): a title (or label) with its value, a hint
 * with its content, a detail, and an extra line, which may be hidden.
 */
public class ContentButtonItem {
    private String title;
    private String value;
    private String hint;
    private String content;
    private String detail;
    private String subDetail;
    private String extra;
    /**
     * Both visibilities start as VISIBLE, so a row shows its title and its extra unless a caller
     * hides them.
     */
    private int titleVisibility = View.VISIBLE;
    private int extraVisibility = View.VISIBLE;

    public ContentButtonItem(Context context) {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * Another name for setTitle: both write the single title field, which getFirstLabel also
     * returns.
     */
    public void setLabel(String label) { setTitle(label); }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getSubDetail() { return subDetail; }
    public void setSubDetail(String subDetail) { this.subDetail = subDetail; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public int getTitleVisibility() { return titleVisibility; }
    public void setTitleVisibility(int visibility) { titleVisibility = visibility; }
    public int getExtraVisibility() { return extraVisibility; }
    public void setExtraVisibility(int visibility) { extraVisibility = visibility; }

    /* The body as its binding (item_common_content) reads it: the title and value on the first row, the content and the extra on the second (each shown whole, as its own highlight). */
    public String getFirstLabel() { return title; }
    public String getFirstValue() { return value; }
    public String getSecondLabel() { return content; }
    public String getSecondValue() { return extra; }
    public String getSecondLabelHighlight() { return content; }
    public String getSecondValueHighlight() { return extra; }
    /**
     * The second row and its label always report VISIBLE, whatever has been set.
     */
    public int getSecondRowVisibility() { return View.VISIBLE; }
    public int getSecondLabelVisibility() { return View.VISIBLE; }
    /**
     * Only the second value follows extraVisibility, so hiding the extra leaves the content label
     * showing.
     */
    public int getSecondValueVisibility() { return extraVisibility; }
}
