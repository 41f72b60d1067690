/*
 * Carries a user-profile update as JSON fields for Gson, tying each public field to a fixed wire
 * key through @SerializedName. The constructor fills ten core fields: the account, the user name,
 * three location codes, the full name, sex, birthday, the activities list and the value stored
 * under requestUpdateIt. Every other field stays null until its setter runs or Gson fills it from
 * a payload. Each getter returns its field and each setter assigns it, so field access and
 * accessors are interchangeable, apart from the int conversion in the isEKyc pair.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.tnvn.model.ActiveModel;

import java.util.ArrayList;

public class RequestUpdateUserInfoModel {

    @Expose
    @SerializedName("id")
    public String accountId;

    @Expose
    @SerializedName("userName")
    public String userName;

    @Expose
    @SerializedName("cateXa")
    public String cateXa;

    @Expose
    @SerializedName("cateTinh")
    public String cateTinh;

    @Expose
    @SerializedName("cateQuan")
    public String cateQuan;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Expose
    @SerializedName("sex")
    public String sex;

    @Expose
    @SerializedName("birthday")
    public String birthday;

    @Expose
    @SerializedName("cccdId")
    public String cccdId;

    @Expose
    @SerializedName("cccdNgayCap")
    public String cccdNgayCap;

    @Expose
    @SerializedName("cccdNoiCap")
    public String cccdNoiCap;

    /**
     * The list is stored by reference, both here and in the constructor, so changes the caller
     * makes to it later also appear in this request.
     */
    @Expose
    @SerializedName("activities")
    public ArrayList<ActiveModel> activities;

    @Expose
    @SerializedName("requestUpdateIt")
    public String requestUpdateIt;

    @Expose
    @SerializedName("vanHoaId")
    public String vanHoaId;

    @Expose
    @SerializedName("tinHocId")
    public String tinHocId;

    @Expose
    @SerializedName("ngoaiNguId")
    public String ngoaiNguId;

    @Expose
    @SerializedName("danTocId")
    public String danTocId;

    @Expose
    @SerializedName("tonGiao")
    public String tonGiao;

    @Expose
    @SerializedName("queQuanTinhId")
    public String queQuanTinhId;

    @Expose
    @SerializedName("queQuanQuanId")
    public String queQuanQuanId;

    @Expose
    @SerializedName("queQuanXaId")
    public String queQuanXaId;

    @Expose
    @SerializedName("chinhTriId")
    public String chinhTriId;

    @Expose
    @SerializedName("chucVuDoanId")
    public String chucVuDoanId;

    /**
     * The Java name differs from the wire key. Renaming this field or its accessors leaves the
     * JSON key ngayvaodoan unchanged, because only the annotation decides the key that is written.
     */
    @Expose
    @SerializedName("ngayvaodoan")
    public String unionJoinDate;

    @Expose
    @SerializedName("chuyenMonId")
    public String chuyenMonId;

    @Expose
    @SerializedName("yumUpdateStatus")
    public String yumUpdateStatus;

    /**
     * Boxed, so it stays null when the constructor leaves it unset, unlike the int taken and
     * returned by its accessors.
     */
    @Expose
    @SerializedName("isEKyc")
    public Integer isEKyc;

    /**
     * The parameters arrive as tinhId, quanId, xaId but land in cateTinh, cateQuan and cateXa, so
     * callers must follow the parameter order, not the field order. For example, passing "01",
     * "002", "00003" stores "00003" in cateXa. yumRole is stored under the requestUpdateIt key.
     */
    public RequestUpdateUserInfoModel(String accountId, String userName, String tinhId, String quanId, String xaId, String fullName, String sex, String birthDay, ArrayList<ActiveModel> activeModels, String yumRole) {
        this.accountId = accountId;
        this.userName = userName;
        this.cateXa = xaId;
        this.cateTinh = tinhId;
        this.cateQuan = quanId;
        this.fullName = fullName;
        this.sex = sex;
        this.birthday = birthDay;
        this.activities = activeModels;
        this.requestUpdateIt = yumRole;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCateXa() {
        return cateXa;
    }

    public String getCateTinh() {
        return cateTinh;
    }

    public String getCateQuan() {
        return cateQuan;
    }

    public String getFullName() {
        return fullName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCccdId() {
        return cccdId;
    }

    public String getCccdNgayCap() {
        return cccdNgayCap;
    }

    public String getCccdNoiCap() {
        return cccdNoiCap;

    }

    public ArrayList<ActiveModel> getActivities() {
        return activities;
    }

    public String getRequestUpdateIt() {
        return requestUpdateIt;
    }

    public String getVanHoaId() {
        return vanHoaId;
    }

    public String getTinHocId() {
        return tinHocId;
    }

    public String getNgoaiNguId() {
        return ngoaiNguId;
    }

    public String getDanTocId() {
        return danTocId;
    }

    public String getTonGiao() {
        return tonGiao;
    }

    public String getQueQuanTinhId() {
        return queQuanTinhId;
    }

    public String getQueQuanQuanId() {
        return queQuanQuanId;
    }

    public String getQueQuanXaId() {
        return queQuanXaId;
    }

    public String getChinhTriId() {
        return chinhTriId;
    }

    /**
     * The accessor pair carries TrongDoan in its name, but it reads and writes chucVuDoanId, which
     * is sent under the key chucVuDoanId.
     */
    public String getChucVuTrongDoanId() {
        return chucVuDoanId;
    }

    public String getUnionJoinDate() {
        return unionJoinDate;
    }

    public String getChuyenMonId() {
        return chuyenMonId;
    }

    public String getYumUpdateStatus() {
        return yumUpdateStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCateXa(String cateXa) {
        this.cateXa = cateXa;
    }

    public void setCateTinh(String cateTinh) {
        this.cateTinh = cateTinh;
    }

    public void setCateQuan(String cateQuan) {
        this.cateQuan = cateQuan;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCccdId(String _cccdId) {
        this.cccdId = _cccdId;
    }

    public void setCccdNgayCap(String _cccdNgayCap) {
        this.cccdNgayCap = _cccdNgayCap;
    }

    public void setCccdNoiCap(String _cccdNoiCap) {
        this.cccdNoiCap = _cccdNoiCap;
    }

    public void setActivities(ArrayList<ActiveModel> activities) {
        this.activities = activities;
    }

    public void setRequestUpdateIt(String requestUpdateIt) {
        this.requestUpdateIt = requestUpdateIt;
    }

    public void setVanHoaId(String vanHoaId) {
        this.vanHoaId = vanHoaId;
    }

    public void setTinHocId(String tinHocId) {
        this.tinHocId = tinHocId;
    }

    public void setNgoaiNguId(String ngoaiNguId) {
        this.ngoaiNguId = ngoaiNguId;
    }

    public void setDanTocId(String danTocId) {
        this.danTocId = danTocId;
    }

    public void setTonGiao(String tonGiao) {
        this.tonGiao = tonGiao;
    }

    public void setQueQuanTinhId(String queQuanTinhId) {
        this.queQuanTinhId = queQuanTinhId;
    }

    public void setQueQuanQuanId(String queQuanQuanId) {
        this.queQuanQuanId = queQuanQuanId;
    }

    public void setQueQuanXaId(String queQuanXaId) {
        this.queQuanXaId = queQuanXaId;
    }

    public void setChinhTriId(String chinhTriId) {
        this.chinhTriId = chinhTriId;
    }

    public void setChucVuTrongDoanId(String chucVuDoanId) {
        this.chucVuDoanId = chucVuDoanId;
    }

    public void setUnionJoinDate(String unionJoinDate) {
        this.unionJoinDate = unionJoinDate;
    }

    public void setChuyenMonId(String chuyenMonId) {
        this.chuyenMonId = chuyenMonId;
    }

    public void setYumUpdateStatus(String yumUpdateStatus) {
        this.yumUpdateStatus = yumUpdateStatus;
    }

    /**
     * Precondition: isEKyc must already hold a value, from setIsEKyc or from a deserialized
     * payload, because the Integer field is unboxed to int on return and a null field cannot be
     * unboxed.
     */
    public int getIsEKyc() {
        return isEKyc;
    }

    /**
     * The int argument is boxed into the field, so this setter can never put null back. Assign the
     * public field directly to null to drop the key again.
     */
    public void setIsEKyc(int isEKyc) {
        this.isEKyc = isEKyc;
    }
}
