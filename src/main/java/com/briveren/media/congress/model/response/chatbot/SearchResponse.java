/*
 * Chatbot response carrying ChatBotModel entries in result; the constructor passes the code and
 * message to BaseResponseChatBot before storing the list.
 */
package com.briveren.media.congress.model.response.chatbot;

import com.briveren.media.congress.model.entities.ChatBotModel;

import java.util.List;

public class SearchResponse extends BaseResponseChatBot {

    public SearchResponse(Integer code, String message, List<ChatBotModel> result) {
        super(code, message);
        this.result = result;
    }

    public List<ChatBotModel> result;

    public List<ChatBotModel> getResult() {
        return result;
    }

    public void setResult(List<ChatBotModel> result) {
        this.result = result;
    }
}
