/*
 * Maps a user record from JSON whose keys differ from the Java field names; for example,
 * soDienThoai fills phone and hoTen fills name. Renaming a Java field keeps the mapping working,
 * but changing a SerializedName string breaks it. Every field is exposed. All are strings except
 * sex and typePhone, and the class is Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserFromAdminResponseData implements Serializable {
    /**
     * Each SerializedName value is the wire key, and the Java name on the next line is only a
     * local label. dateAddress, for example, holds whatever arrives under noiCap.
     */
    @SerializedName("soDienThoai")
    @Expose
    public String phone;
    @SerializedName("hoTen")
    @Expose
    public String name;
    @SerializedName("quocTich")
    @Expose
    public String national;
    @SerializedName("loaiGiayTo")
    @Expose
    public String idNumberType;
    @SerializedName("soGiayTo")
    @Expose
    public String idNumber;
    /**
     * Dates stay as raw strings with no format parsing, so comparing or validating them is left to
     * callers.
     */
    @SerializedName("ngayCap")
    @Expose
    public String dateStart;
    @SerializedName("noiCap")
    @Expose
    public String dateAddress;
    @SerializedName("ngayHetHan")
    @Expose
    public String dateEnd;
    /**
     * Image references are kept exactly as received. Nothing here checks their format or fetches
     * them.
     */
    @SerializedName("anhMatTruoc")
    @Expose
    public String frontUrl;
    @SerializedName("anhMatSau")
    @Expose
    public String rearUrl;
    @SerializedName("anhChanDung")
    @Expose
    public String avatarUrl;
    /**
     * Read as an int, so the JSON value must be numeric. A non-numeric string makes Gson parsing
     * throw, and an absent key leaves 0.
     */
    @SerializedName("gioiTinh")
    @Expose
    public int sex;
    /**
     * Explicitly initialised to 0, which is also the int default. As a result, an absent key and a
     * 0 sent in the JSON look the same.
     */
    @SerializedName("loaiThueBao")
    @Expose
    public int typePhone = 0;
    @SerializedName("diaChi")
    @Expose
    public String address;
    @SerializedName("ngaySinh")
    @Expose
    public String birthDay;

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getRearUrl() {
        return rearUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getNational() {
        return national;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateAddress() {
        return dateAddress;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getTypePhone() {
        return typePhone;
    }

    public void setTypePhone(int typePhone) {
        this.typePhone = typePhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateAddress(String dateAddress) {
        this.dateAddress = dateAddress;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setRearUrl(String rearUrl) {
        this.rearUrl = rearUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
}
