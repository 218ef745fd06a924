/*
 * A value and content pair with an optional list of child entries, which makes a tree; only
 * content can be read back here.
 */
package cn.weldato.lightning.domain;

import java.util.List;

/**
 * An entry of a picker: the id picked and the text shown, with the entries under it if any.
 */
public class SpinnerData {
    private final String value;
    private final String content;
    /**
     * Null until setChildren is called; the list is stored as passed.
     */
    private List<SpinnerData> children;

    public SpinnerData(String value, String content) {
        this.value = value;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setChildren(List<SpinnerData> children) {
        this.children = children;
    }
}
