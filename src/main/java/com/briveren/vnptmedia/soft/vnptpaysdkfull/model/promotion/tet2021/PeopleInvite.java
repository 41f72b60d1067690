/*
 * Holds a record of twelve public fields. Lombok's @Getter and @Setter generate a getter and a
 * setter for each field at compile time, so none are written out here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PeopleInvite implements Serializable {
    public String additionInfo;
    public String bankCode;
    public String createDate;
    public String customerInfoId;
    public int id;
    public String lastUpdate;
    public String numOfTimesLinkBank;
    public String numOfTimesLinkNapas;
    public String phoneNumber;
    public String refPhoneNumber;
    public String registerDate;
    public long walletUserId;
}
