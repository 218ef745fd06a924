// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, served only by JitPack): the row
// type that a multi-type list adapter asks each item for.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
