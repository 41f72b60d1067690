/*
 * Holds one check-in record as ten strings. Two hand-written getters reformat createTime, and
 * Lombok's @Data skips generating those two getters because methods with those names already
 * exist.
 */
package com.briveren.media.congress.model.entities;

import app.dialog.AppUtils;
import lombok.Data;

@Data
public class HistoryCheckInModel {
    public String id,sessionId,userName,createTime,sessionName,createDay,status,distance,address,seat;


    public HistoryCheckInModel(String id, String sessionId, String userName, String createTime, String sessionName, String createDay, String status,
                               String distance, String address, String seat) {
        this.id = id;
        this.sessionId = sessionId;
        this.userName = userName;
        this.createTime = createTime;
        this.sessionName = sessionName;
        this.createDay = createDay;
        this.status = status;
        this.distance = distance;
        this.address = address;
        this.seat = seat;
    }

    /**
     * Parses createTime with the pattern yyyy-MM-dd HH:mm:ss and returns only the hour and minute
     * in 24-hour form.
     */
    public String getCreateTime() {
        return AppUtils.convertDateFormat(this.createTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    // The day is derived from the stored creation timestamp
    public String getCreateDay() {
        // Uses the same input pattern as getCreateTime but keeps only the date part, formatted as
        // dd/MM/yyyy.
        return AppUtils.convertDateFormat(this.createTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
    }
}
