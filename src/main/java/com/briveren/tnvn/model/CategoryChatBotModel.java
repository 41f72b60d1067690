/*
 * A chatbot category that the adapter library treats as an expandable header with ChatBotModel
 * entries as its children. It reports item type 0 and level 0, so the adapter can tell it apart
 * from ChatBotModel's type 1. Lombok generates its getters, setters and toString.
 */
package com.briveren.tnvn.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Getter
public class CategoryChatBotModel extends AbstractExpandableItem<ChatBotModel> implements MultiItemEntity {
    public String name;
    public Long id;
    public String code;
    public boolean isLoaded;

    public CategoryChatBotModel(String name, Long id, String code, boolean isLoaded) {
        this.name = name;
        this.id = id;
        this.code = code;
        this.isLoaded = isLoaded;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
