/*
 * Wraps a chatbot search reply: the matching ChatBotModel list, with code and message handed to
 * BaseResponseChatBot.
 */
package com.briveren.tnvn.model.response.chatbot;

import com.briveren.tnvn.model.ChatBotModel;

import java.util.List;

public class SearchResponse extends BaseResponseChatBot {

  public List<ChatBotModel> result;

  public SearchResponse(Integer code, String message, List<ChatBotModel> result) {
    super(code, message);
    // Stores the given list reference, not a copy; a null list is kept as is.
    this.result = result;
  }

  public List<ChatBotModel> getResult() {
    return result;
  }

  public void setResult(List<ChatBotModel> result) {
    this.result = result;
  }
}
