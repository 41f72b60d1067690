/*
 * Wraps one page of chatbot questions: the ChatBotModel list plus page and size totals, with code
 * and message passed to BaseResponseChatBot. The constructor sets every field, and nothing here
 * checks that the list's size fits totalSize.
 */
package com.briveren.tnvn.model.response.chatbot;

import com.briveren.tnvn.model.ChatBotModel;

import java.util.List;

public class ListQuestionResponse extends BaseResponseChatBot {

  public List<ChatBotModel> result;
  /**
   * Boxed Integers, so either total may be null, and unboxing it into an int then throws
   * NullPointerException.
   */
  public Integer totalPage;
  public Integer totalSize;

  public ListQuestionResponse(Integer code, String message, List<ChatBotModel> result,
      Integer totalPage, Integer totalSize) {
    super(code, message);
    this.result = result;
    this.totalPage = totalPage;
    this.totalSize = totalSize;
  }

  public List<ChatBotModel> getResult() {
    return result;
  }

  public Integer getTotalPage() {
    return totalPage;
  }

  public Integer getTotalSize() {
    return totalSize;
  }

  public void setResult(List<ChatBotModel> result) {
    this.result = result;
  }

  public void setTotalPage(Integer totalPage) {
    this.totalPage = totalPage;
  }

  public void setTotalSize(Integer totalSize) {
    this.totalSize = totalSize;
  }
}
