package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * All values, including price and day count, are held as Strings, so any arithmetic on them needs
 * parsing first.
 */
public class MyTvNetIntent implements Serializable {
    public String memberId;
    public String productId;
    public String productType;
    public String dayOfUse;
    public String price;
    /**
     * memberKey is a separate value from memberId. The member info request identifies a member by
     * member_key, and the list request by member_id.
     */
    public String memberKey;
    public String packageName;
    public String productName;
    public String accountName;
    public String expiredDate;
    /**
     * billNumber starts as "0" under both constructors, because the field initializer runs before
     * either constructor body. It is null only if set to null.
     */
    public String billNumber = "0";

    /**
     * Đối tượng chứa dữ liệu mặc định để thực hiện thanh toán dịch vụ MyTVNet
     */
    public MyTvNetIntent(){}

    /**
     * Khởi tạo đối tượng chứa dữ liệu mặc định để thực hiện thanh toán dịch vụ MyTVNet
     */
    public MyTvNetIntent(String productId, String productType, String memberId, String dayOfUse, String price, String memberKey, String packageName, String productName){
        // Parameter order is productId, productType, memberId, dayOfUse, price, memberKey,
        // packageName, productName, which differs from the field order. accountName and
        // expiredDate are left null.
        this.productId = productId;
        this.productType = productType;
        this.memberId = memberId;
        this.dayOfUse = dayOfUse;
        this.price = price;
        this.memberKey = memberKey;
        this.packageName = packageName;
        this.productName = productName;
    }

    /**
     * Get tên tài khoản
     * @return
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Get số hóa đơn
     * @return
     */
    public String getBillNumber() {
        return billNumber;
    }

    /**
     * Get số ngày sử dụng
     * @return
     */
    public String getDayOfUse() {
        return dayOfUse;
    }

    /**
     * Get ngày hết hạn
     * @return
     */
    public String getExpiredDate() {
        return expiredDate;
    }

    /**
     * Get mã khách hàng
     * @return
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Get mã khách hàng
     * @return
     */
    public String getMemberKey() {
        return memberKey;
    }

    /**
     * Get tên gói cước
     * @return
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get số tiền thanh toán
     * @return
     */
    public String getPrice() {
        return price;
    }

    /**
     * Get mã sản phẩm
     * @return
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Get tên sản phẩm
     * @return
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Get loại sản phẩm
     * @return
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Đặt lại tên tài khoản
     * @param accountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Đặt lại số hóa đơn
     * @param billNumber
     */
    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    /**
     * Đặt lại số ngày sử dụng
     * @param dayOfUse
     */
    public void setDayOfUse(String dayOfUse) {
        this.dayOfUse = dayOfUse;
    }

    /**
     * Đặt lại ngày hết hạn
     * @param expiredDate
     */
    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    /**
     * Đặt lại mã khách hàng
     * @param memberId
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Đặt lại mã khách hàng
     * @param memberKey
     */
    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    /**
     * Đặt lại tên gói cước
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Đặt lại số tiền thanh toán
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Đặt lại mã sản phẩm
     * @param productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Đặt lại tên sản phẩm
     * @param productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Đặt lại loại sản phẩm
     * @param productType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }
}
