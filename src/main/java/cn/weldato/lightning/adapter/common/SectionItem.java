/*
 * Holds one row's item and heading id as final fields; equal ids put rows under the same sticky
 * heading.
 */
package cn.weldato.lightning.adapter.common;

/**
 * One row of a list under date headings: the item and the id of the heading it is drawn under
 * (rows that share a heading id are grouped under one sticky header).
 */
public class SectionItem<T> {
    public final T item;
    public final long headerId;

    public SectionItem(T item, long headerId) {
        this.item = item;
        this.headerId = headerId;
    }
}
