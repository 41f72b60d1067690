/*
 * Plain record of one check-in, every field a String, with Lombok accessors, toString and only the
 * implicit no-argument constructor.
 */
package com.briveren.media.congress.model.entities;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CheckInModel {
    public String id;
    public String sessionId;
    public String username;
    public String createTime;
    public String status;
    public String distance;
    public String checkinTime;
    public String seat;
}
