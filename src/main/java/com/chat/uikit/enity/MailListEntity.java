package com.chat.uikit.enity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the phone contacts list: a contact (type 0) or the label row (type 1). */
public class MailListEntity implements MultiItemEntity {
    private final int itemType;
    public String name;
    public String phone;
    public String uid;
    public String pying;
    public int is_friend;

    public MailListEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
