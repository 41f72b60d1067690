package com.briveren.media.congress.model.entities;

/**
 * A delegate of a delegation.
 */
public class Member {
    public Long id;
    public String fullName;
    public String avatar;
    public String cvDoan;
    public String phoneNumber;

    public String getFullName() {
        return fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCvDoan() {
        return cvDoan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
