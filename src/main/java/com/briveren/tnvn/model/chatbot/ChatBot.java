/*
 * Mutable holder for one chatbot entry. It pairs a numeric type and a visibility flag with one
 * ChatBotModel and a list of them. Every field is public, so the accessors and direct field access
 * reach the same state.
 */
package com.briveren.tnvn.model.chatbot;

import com.briveren.tnvn.model.ChatBotModel;

import java.util.List;

public class ChatBot {
    /**
     * Boxed, so it may be null, and comparing two values with == is reliable only inside Integer's
     * small cached range.
     */
    public Integer type;
    public ChatBotModel model;
    public List<ChatBotModel> data;
    public boolean isVisible;

    public ChatBot(Integer type, ChatBotModel model, List<ChatBotModel> data, boolean isVisible) {
        this.type = type;
        this.model = model;
        this.data = data;
        this.isVisible = isVisible;
    }

    public List<ChatBotModel> getData() {
        return data;
    }

    public ChatBotModel getModel() {
        return model;
    }

    public Integer getType() {
        return type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setData(List<ChatBotModel> data) {
        this.data = data;
    }

    public void setModel(ChatBotModel model) {
        this.model = model;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
