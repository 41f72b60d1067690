/*
 * Describes a promotion service entry through two construction paths: one pairs a display name
 * with an int drawable and a PROMOTION_SERVICE constant, the other pairs a name with a url and
 * serviceCode. Each path leaves the other path's fields null or zero until the setters fill them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class PromotionService implements Serializable {
    public String name;
    public int drawable;
    /**
     * Null when built with the name, url, serviceCode constructor, so a switch on it would throw
     * NullPointerException.
     */
    public PROMOTION_SERVICE enumService;
    public String url;
    public String serviceCode;

    public PromotionService(int drawable, String name, PROMOTION_SERVICE enumService) {
        this.drawable = drawable;
        this.name = name;
        this.enumService = enumService;

    }

    public PromotionService(String name, String url, String serviceCode) {
        this.name = name;
        this.url = url;
        this.serviceCode = serviceCode;
    }

    public int getDrawable() {
        return drawable;
    }

    public PROMOTION_SERVICE getEnumService() {
        return enumService;
    }

    public String getName() {
        return name;
    }

    public String getServiceCode() { return serviceCode;}

    public String getUrl() { return url;}

    public void setDrawable(int drawable) {this.drawable = drawable;}

    public void setEnumService(PROMOTION_SERVICE enumService) {this.enumService = enumService;}

    public void setName(String name) {this.name = name;}

    public void setServiceCode(String serviceCode) {this.serviceCode = serviceCode;}

    public void setUrl(String url) {this.url = url;}

    public enum PROMOTION_SERVICE {
        TOPUP,
        BUYCARD,
        BILLPAYMENT,
        TELEVISION,
        PLANE,
        BUSTICKET,
        FILM,
        WATER,
        MYDATA,
        VNTRIP,
        PRUDENTIAL,
        ELECTRIC,
        QRCODE
    }


}
