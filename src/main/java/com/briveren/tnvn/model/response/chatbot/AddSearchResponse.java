/*
 * Carries only the code and message passed to BaseResponseChatBot, with no payload of its own.
 */
package com.briveren.tnvn.model.response.chatbot;

public class AddSearchResponse extends BaseResponseChatBot {

  public AddSearchResponse(Integer code, String message) {
    super(code, message);
  }
}
