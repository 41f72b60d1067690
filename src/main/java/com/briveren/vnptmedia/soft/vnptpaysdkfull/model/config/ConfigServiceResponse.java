/*
 * Groups a configuration version, error fields, a tokenRefresh String and four lists (service
 * groups, home services, banners and voucher config details) into one Serializable bean. Each list
 * is stored and returned by reference through its getter and setter, with no copying, filtering or
 * sorting here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.io.Serializable;
import java.util.List;

public class ConfigServiceResponse implements Serializable {

    /**
     * An int defaulting to 0, so an instance whose version was never set reads as version 0.
     */
    public int configVersion;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    /**
     * All four lists start null rather than empty, so callers iterating them must handle null.
     */
    public List<ServiceGroup> listServiceGroup;
    public List<HomeService> listHomeService;
    public List<BannerDetail> listBanner;
    /**
     * The element type comes from the promotion package, while BannerDetail, HomeService and
     * ServiceGroup are referenced from this package.
     */
    public List<VoucherConfigDetail> listVoucherConfigDetail;

    public int getConfigVersion() {
        return configVersion;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<BannerDetail> getListBanner() {
        return listBanner;
    }

    public List<HomeService> getListHomeService() {
        return listHomeService;
    }

    public List<ServiceGroup> getListServiceGroup() {
        return listServiceGroup;
    }

    public List<VoucherConfigDetail> getListVoucherConfigDetail() {
        return listVoucherConfigDetail;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Replaces the banner list reference outright; the previous list is not merged with the new
     * one.
     */
    public void setListBanner(List<BannerDetail> listBanner) {
        this.listBanner = listBanner;
    }

    public void setListHomeService(List<HomeService> listHomeService) {
        this.listHomeService = listHomeService;
    }

    public void setListServiceGroup(List<ServiceGroup> listServiceGroup) {
        this.listServiceGroup = listServiceGroup;
    }

    public void setListVoucherConfigDetail(List<VoucherConfigDetail> listVoucherConfigDetail) {
        this.listVoucherConfigDetail = listVoucherConfigDetail;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
