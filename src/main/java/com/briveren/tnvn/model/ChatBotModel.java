/*
 * One question and answer shown in the adapter library's multi-type lists. It reports item type 1,
 * against CategoryChatBotModel's 0, so the adapter can give it its own layout. Lombok adds
 * getters, setters and toString.
 */
package com.briveren.tnvn.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ChatBotModel implements MultiItemEntity {
    public String question;
    public String answer;
    public Long id;
    public boolean isLastChild;
    public boolean isFirstChild;
    public boolean isExpanded;

    public ChatBotModel() {
    }

    /**
     * Leaves isLastChild, isFirstChild and isExpanded false. Nothing in this class works those
     * flags out, so the caller must set them.
     */
    public ChatBotModel(String question, String answer, Long id) {
        this.question = question;
        this.answer = answer;
        this.id = id;
    }

    public ChatBotModel(String question, String answer, Long id, boolean isLastChild, boolean isFirstChild, boolean isExpanded) {
        this.question = question;
        this.answer = answer;
        this.id = id;
        this.isLastChild = isLastChild;
        this.isFirstChild = isFirstChild;
        this.isExpanded = isExpanded;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
