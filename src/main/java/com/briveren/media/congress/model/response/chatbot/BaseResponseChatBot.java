package com.briveren.media.congress.model.response.chatbot;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the chatbot server's replies: errorCode 0 means success.
 */
public class BaseResponseChatBot {

  @SerializedName("errorCode")
  public Integer errorCode;

  @SerializedName("message")
  public String message;

  public BaseResponseChatBot(Integer errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public Integer getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
