/*
 * Group row of an expandable list whose children are ChatBotModel items; item type 0 and level 0
 * set it apart from child rows of type 1. Lombok's constructor takes name, id, code and isLoaded.
 */
package com.briveren.media.congress.model.entities;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
public class CategoryChatBotModel extends AbstractExpandableItem<ChatBotModel> implements MultiItemEntity {


    public String name;
    public Long id;
    public String code;
    public boolean isLoaded;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
