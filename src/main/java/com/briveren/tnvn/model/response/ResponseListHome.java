/*
 * Top-level home reply: "data" is one ResponseItemHome object, next to a string error_code, a
 * message and an int status.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListHome {

    @Expose
    @SerializedName("data")
    public ResponseItemHome data;

    /**
     * Kept as a string; Gson also accepts a JSON number here and stores it as text.
     */
    @Expose
    @SerializedName("error_code")
    public String error_code;

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public int status;

    public ResponseItemHome getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    /**
     * Prints data, message and status; error_code is not included.
     */
    @Override
    public String toString() {
        return "ResponseListHome{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
