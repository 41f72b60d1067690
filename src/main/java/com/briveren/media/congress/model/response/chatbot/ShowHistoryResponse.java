/*
 * Chatbot response for one page of history: the ChatBotModel entries in result, a total page count
 * and a total size. The code and message are passed to the superclass constructor.
 */
package com.briveren.media.congress.model.response.chatbot;

import com.briveren.media.congress.model.entities.ChatBotModel;

import java.util.List;

public class ShowHistoryResponse extends BaseResponseChatBot {
    public List<ChatBotModel> result;
    /**
     * Both totals are boxed Integers with no checks in the constructor or the setters, so either
     * may be null and must be checked before unboxing.
     */
    public Integer totalPage;
    public Integer totalSize;

    public ShowHistoryResponse(Integer code, String message, List<ChatBotModel> result, Integer totalPage, Integer totalSize) {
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
