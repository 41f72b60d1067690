/*
 * Adds nothing of its own; the code and message go straight to the BaseResponseChatBot
 * constructor.
 */
package com.briveren.media.congress.model.response.chatbot;

public class AddSearchResponse extends BaseResponseChatBot {

    public AddSearchResponse(Integer code, String message) {
        super(code, message);
    }

}
