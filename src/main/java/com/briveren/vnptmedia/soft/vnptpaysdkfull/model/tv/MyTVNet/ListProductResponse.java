package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListProductResponse implements Serializable {
    /**
     * result is a primitive int, so when the key is missing it reads as 0 rather than null.
     */
    @SerializedName("result")
    public int result;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<ProductData> data;

    public ListProductResponse(){}

    /**
     * The argument order is result, data, message, not the field order.
     */
    public ListProductResponse( int result, List<ProductData> data, String message){
        this.result = result;
        this.data = data;
        this.message = message;
    }

    /**
     * Lấy danh sách sản phẩm
     * @return
     */
    public List<ProductData> getData() {
        // Null when "data" is absent, so an empty list and a missing list must be told apart.
        return data;
    }

    /**
     * Lấy thông báo kết quả
     * @return
     */
    public String getMessage() {
        return message;
    }

    /**
     * Lấy mã kết quả
     * @return
     */
    public int getResult() {
        return result;
    }

    /**
     * Set danh sách sản phẩm
     * @param data
     */
    public void setData(List<ProductData> data) {
        this.data = data;
    }

    /**
     * Set thông báo kết quả
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Set mã kết quả
     * @param result
     */
    public void setResult(int result) {
        this.result = result;
    }
}
