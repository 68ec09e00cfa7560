package com.chad.library.adapter.base.entity;

/* Stand-in for the quick-adapter library's MultiItemEntity: an item that names its row type. */
public interface MultiItemEntity {
    int getItemType();
}
