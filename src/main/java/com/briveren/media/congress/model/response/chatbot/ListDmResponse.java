/*
 * Chatbot response carrying a list of CategoryChatBotModel entries in result, alongside the code
 * and message that the constructor hands to BaseResponseChatBot.
 */
package com.briveren.media.congress.model.response.chatbot;

import com.briveren.media.congress.model.entities.CategoryChatBotModel;

import java.util.List;

public class ListDmResponse extends BaseResponseChatBot {
    public List<CategoryChatBotModel> result;


    public ListDmResponse(Integer code, String message, List<CategoryChatBotModel> result) {
        super(code, message);
        this.result = result;
    }

    public List<CategoryChatBotModel> getResult() {
        return result;
    }

    public void setResult(List<CategoryChatBotModel> result) {
        this.result = result;
    }
}
