/*
 * Child row of the chat-bot expandable list holding a question, its answer and an id, and it
 * always reports item type 1. Besides Lombok's empty and six-field constructors, the three-field
 * one leaves the position and expansion flags false.
 */
package com.briveren.media.congress.model.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@ToString
public class ChatBotModel implements MultiItemEntity{
    public String question;
    public String answer;
    public Long id;
    public boolean isLastChild;
    public boolean isFirstChild;
    public boolean isExpanded;

    public ChatBotModel(String question, String answer, Long id) {
        this.question = question;
        this.answer = answer;
        this.id  = id;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
