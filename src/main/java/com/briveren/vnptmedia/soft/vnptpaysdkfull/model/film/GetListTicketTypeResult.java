package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * One ticket type of a session: its seat area, name and price.
 */
public class GetListTicketTypeResult implements Serializable {
    public int areaId;
    public String areaName;
    public String typeCode;
    public String typeName;
    public int typePrice;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypePrice() {
        return typePrice;
    }
}
