/*
 * Pairs one row's data with a heading id; rows with equal ids share a heading, and both fields are
 * fixed at construction.
 */
package cn.weldato.lightning.adapter.base;

/**
 * A row of a list under date headings: its data and the id of the heading it belongs to (rows
 * with the same id share one sticky heading).
 */
public class SectionItem<T> {
    public final T data;
    public final long headerId;

    public SectionItem(T data, long headerId) {
        this.data = data;
        this.headerId = headerId;
    }
}
