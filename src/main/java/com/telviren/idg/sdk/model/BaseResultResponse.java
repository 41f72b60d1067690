/*
 * A generic response envelope for Gson, where the type argument Data sets the shape of the object
 * field. The activity parses it with the Type from LivenessResultTypeO and checks message before
 * it reads object.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResultResponse<Data> {

    @Expose
    @SerializedName("errors")
    public List<String> errors;
    @SerializedName("challengeCode")
    public String challengeCode;
    @SerializedName("dataBase64")
    public String dataBase64;
    @SerializedName("dataSign")
    public String dataSign;
    @SerializedName("logID")
    public String logID;
    @SerializedName("message")
    public String message;
    /**
     * Gson can fill this as Data only when it is given the full parameterized type. With the raw
     * class, the value is built as a generic map structure.
     */
    @SerializedName("object")
    public Data object;
    @Expose
    @SerializedName("server_version")
    public String server_version;

    public String getChallengeCode() {
        return challengeCode;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public String getDataBase64() {
        return dataBase64;
    }

    public void setDataBase64(String dataBase64) {
        this.dataBase64 = dataBase64;
    }

    public String getDataSign() {
        return dataSign;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getObject() {
        return object;
    }

    public void setObject(Data object) {
        this.object = object;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public String getServer_version() {
        return server_version;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }
}
