/*
 * Wraps a chatbot reply whose payload is a list of CategoryChatBotModel, passing code and message
 * to BaseResponseChatBot.
 */
package com.briveren.tnvn.model.response.chatbot;

import com.briveren.tnvn.model.CategoryChatBotModel;

import java.util.List;

public class ListDmResponse extends BaseResponseChatBot {

  public List<CategoryChatBotModel> result;

  public ListDmResponse(Integer code, String message,
      List<CategoryChatBotModel> categoryChatBotModels) {
    super(code, message);
    // Keeps the caller's list itself rather than a copy, so later changes to it show here.
    this.result = categoryChatBotModels;
  }

  public List<CategoryChatBotModel> getResult() {
    return result;
  }

  public void setResult(
      List<CategoryChatBotModel> result) {
    this.result = result;
  }
}
