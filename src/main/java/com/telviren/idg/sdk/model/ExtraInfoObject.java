/*
 * Collects caller-supplied front, rear and portrait hash strings plus a creation timestamp, and
 * builds an org.json object from them for sending. Nothing here computes a hash. The constructor
 * fixes the timestamp once, so a reused instance keeps its first time, while toJSON reads all four
 * fields at the moment it is called.
 */
package com.telviren.idg.sdk.model;

import ekyc.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraInfoObject {
    @Expose
    @SerializedName("hash_front")
    public String hash_front;

    @Expose
    @SerializedName("hash_rear")
    public String hash_rear;

    @Expose
    @SerializedName("hash_portrait")
    public String hash_portrait;

    @Expose
    @SerializedName("date")
    public String date;

    /**
     * Formats the current time in the JVM's default time zone as 24-hour time, then
     * day/month/four-digit year. Passing the long from getTime() works because DateFormat.format
     * accepts a Number as epoch milliseconds.
     */
    public ExtraInfoObject() {
        Date dt = new Date();
        String dateTimeStr = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(dt.getTime());
        this.date = dateTimeStr;
    }

    public String getHash_front() {
        return hash_front;
    }

    public String getHash_portrait() {
        return hash_portrait;
    }

    public String getHash_rear() {
        return hash_rear;
    }

    public void setHash_front(String hash_front) {
        this.hash_front = hash_front;
    }

    public void setHash_portrait(String hash_portrait) {
        this.hash_portrait = hash_portrait;
    }

    public void setHash_rear(String hash_rear) {
        this.hash_rear = hash_rear;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are written as JSONObject.NULL, so the date, hash_front and
            // hash_portrait keys are always present in the output.
            json.put("date", date != null ? date : JSONObject.NULL);
            json.put("hash_front", hash_front != null ? hash_front : JSONObject.NULL);
            // the rear hash is only sent when present
            if (!ViewUtils.isNullOrEmpty(hash_rear)) {
                json.put("hash_rear", hash_rear != null ? hash_rear : JSONObject.NULL);
            }
            json.put("hash_portrait", hash_portrait != null ? hash_portrait : JSONObject.NULL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
