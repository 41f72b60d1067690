/*
 * Holds one user's profile as Gson reads it from JSON. Each exposed field is bound to a fixed JSON
 * key through @SerializedName, so a Java name and its key can differ, as with unionJoinDate and
 * NGAY_VAO_DOAN. All fields are public. The getters and setters mostly pass values through
 * unchanged, except that getAvartarUrl and getAccountName turn null into an empty string. The one
 * derived value is accountStatus: the first getAccountStatus call computes it from status and
 * yumUpdateStatus and then keeps it. toString reads each field through its getter, so printing an
 * object also fixes accountStatus.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so Java serialization also writes accountStatus, which is not
 * transient, and a cached value survives. Writing an instance succeeds only if the LocationModel
 * values it holds are themselves Serializable or null.
 */
public class UserInfo implements Serializable {
    /**
     * The JSON key is spelled "avartarUrl" as well. If the annotation text and the key sent in the
     * JSON stop matching, Gson ignores the key and leaves the field null, with no error.
     */
    @Expose
    @SerializedName("avartarUrl")
    public String avartarUrl;
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Location ids such as CAT_TINH_ID are kept as String, so a JSON number such as 12 is read as
     * the text "12". Code that compares them must compare strings.
     */
    @Expose
    @SerializedName("CAT_TINH_ID")
    public String CAT_TINH_ID;
    @Expose
    @SerializedName("CAT_QUAN_ID")
    public String CAT_QUAN_ID;

    /**
     * CAT_XA_ID completes the CAT_TINH_ID, CAT_QUAN_ID, CAT_XA_ID trio. None of these setters
     * touches cateTinh, cateQuan, cateXa or the location objects, so the caller must keep them
     * consistent.
     */
    public String getCAT_XA_ID() {
        return CAT_XA_ID;
    }

    public void setCAT_XA_ID(String CAT_XA_ID) {
        this.CAT_XA_ID = CAT_XA_ID;
    }

    @Expose
    @SerializedName("CAT_XA_ID")
    public String CAT_XA_ID;
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("fullName")
    public String fullName;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("accountName")
    public String accountName;
    /**
     * Gson fills this as an ArrayList of LocationModel. An absent key leaves it null, and an empty
     * JSON array gives an empty list, so callers must handle both.
     */
    @Expose
    @SerializedName("activities")
    public ArrayList<LocationModel> activities;
    @Expose
    @SerializedName("cateTinh")
    public String cateTinh;
    @Expose
    @SerializedName("cateQuan")
    public String cateQuan;
    @Expose
    @SerializedName("cateXa")
    public String cateXa;
    @Expose
    @SerializedName("sex")
    public String sex;
    @Expose
    @SerializedName("birthday")
    public String birthday;
    /**
     * locationTinh, locationQuan and locationXa are nested objects parsed from their own keys.
     * They are separate from the CAT_*_ID strings and from queQuanTinh, queQuanQuan and queQuanXa.
     */
    @Expose
    @SerializedName("locationTinh")
    public LocationModel locationTinh;
    @Expose
    @SerializedName("locationQuan")
    public LocationModel locationQuan;
    @Expose
    @SerializedName("locationXa")
    public LocationModel locationXa;
    @Expose
    @SerializedName("notification")
    public String notification;
    @Expose
    @SerializedName("redis_key")
    public String redis_key;
    /**
     * FULL_NAME, ADDRESS, AVATAR, BIRTH_DAY and GENDER sit beside fullName, address, avartarUrl,
     * birthday and sex under different JSON keys. Each pair is two independent fields, and no
     * accessor copies one into the other.
     */
    @Expose
    @SerializedName("FULL_NAME")
    public String FULL_NAME;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("ADDRESS")
    public String ADDRESS;
    /**
     * Gson writes this field by reflection rather than through setYumUpdateStatus, so parsed
     * objects still carry the value from the JSON. getAccountStatus needs it to equal "1" to
     * return 1 or 2.
     */
    @Expose
    @SerializedName("yumUpdateStatus")
    public String yumUpdateStatus;
    /**
     * This is a primitive int. When IS_EKYC is missing or null in the JSON, Gson leaves the
     * default of 0, so 0 cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("IS_EKYC")
    public int eKycStatus;
    // -1 means not yet derived from status and yumUpdateStatus
    public int accountStatus=-1;
    @Expose
    @SerializedName("AVATAR")
    public String AVATAR;
    @Expose
    @SerializedName("EMAIL")
    public String EMAIL;
    @Expose
    @SerializedName("BIRTH_DAY")
    public String BIRTH_DAY;
    @Expose
    @SerializedName("MARITAL_STATUS")
    public String MARITAL_STATUS;
    @Expose
    @SerializedName("GENDER")
    public String GENDER;
    /**
     * PROVINCE is a free string, separate from CAT_TINH_ID, cateTinh and locationTinh. Nothing
     * here derives one from another.
     */
    @Expose
    @SerializedName("PROVINCE")
    public String PROVINCE;
    /**
     * Gson creates instances through this no-argument constructor, so field initializers run and a
     * freshly parsed object starts with accountStatus at -1 rather than 0.
     */
    public UserInfo() {
    }

    /**
     * The PACKAGE_REGISTERED and REFERRAL_CODE accessors come before their fields. They do no
     * checking, so null and empty strings are stored and returned as given.
     */
    public String getPACKAGE_REGISTERED() {
        return PACKAGE_REGISTERED;
    }

    public void setPACKAGE_REGISTERED(final String pACKAGE_REGISTERED) {
        PACKAGE_REGISTERED = pACKAGE_REGISTERED;
    }

    public String getREFERRAL_CODE() {
        return REFERRAL_CODE;
    }

    public void setREFERRAL_CODE(final String rEFERRAL_CODE) {
        REFERRAL_CODE = rEFERRAL_CODE;
    }

    @Expose
    @SerializedName("PACKAGE_REGISTERED")
    public String PACKAGE_REGISTERED;
    @Expose
    @SerializedName("REFERRAL_CODE")
    public String REFERRAL_CODE;

    @Expose
    @SerializedName("NGAY_VAO_DOAN")
    public String unionJoinDate;
    @Expose
    @SerializedName("CCCD_ID")
    public String CCCD_ID;
    @Expose
    @SerializedName("VNPT_USER_ID")
    public String VNPT_USER_ID;
    @Expose
    @SerializedName("MSISDN")
    public String MSISDN;
    /**
     * total_record is a String, so any arithmetic needs parsing by the caller, including a null
     * check when the key is absent.
     */
    @Expose
    @SerializedName("total_record")
    public String total_record;
/**
 * toString uses these accessors for the eight s-prefixed fields. They add no defaults, so a null
 * value prints as "null".
 */
public String getsChucVuDoan() {
            return sChucVuDoan;
        }

        public void setsChucVuDoan(String sChucVuDoan) {
            this.sChucVuDoan = sChucVuDoan;
        }

        public String getsDanToc() {
            return sDanToc;
        }

        public void setsDanToc(String sDanToc) {
            this.sDanToc = sDanToc;
        }

        public String getsTonGiao() {
            return sTonGiao;
        }

        public void setsTonGiao(String sTonGiao) {
            this.sTonGiao = sTonGiao;
        }

        public String getsTinHoc() {
            return sTinHoc;
        }

        public void setsTinHoc(String sTinHoc) {
            this.sTinHoc = sTinHoc;
        }

        public String getsChuyenMon() {
            return sChuyenMon;
        }

        public void setsChuyenMon(String sChuyenMon) {
            this.sChuyenMon = sChuyenMon;
        }

        public String getsVanHoa() {
            return sVanHoa;
        }

        public void setsVanHoa(String sVanHoa) {
            this.sVanHoa = sVanHoa;
        }

        public String getsNgoaiNgu() {
            return sNgoaiNgu;
        }

        public void setsNgoaiNgu(String sNgoaiNgu) {
            this.sNgoaiNgu = sNgoaiNgu;
        }

        public String getsChinhTri() {
            return sChinhTri;
        }

        public void setsChinhTri(String sChinhTri) {
            this.sChinhTri = sChinhTri;
        }
        /**
         * Pairs with setUnionJoinDate further down. Both use the Java name unionJoinDate, not the
         * JSON key.
         */
        public String getUnionJoinDate() {
            return unionJoinDate;
        }

        /**
         * The eight s-prefixed fields use JSON keys identical to their Java names. They sit
         * alongside id fields such as DANTOC_ID and CHUC_VU_DOAN_ID, and no code here links an id
         * to its matching s-prefixed value.
         */
        @Expose
        @SerializedName("sChucVuDoan")
        public  String sChucVuDoan;
        @Expose
        @SerializedName("sDanToc")
        public  String sDanToc;
        @Expose
        @SerializedName("sTonGiao")
        public  String sTonGiao;
        @Expose
        @SerializedName("sTinHoc")
        public  String sTinHoc;
        @Expose
        @SerializedName("sChuyenMon")
        public  String sChuyenMon;
        @Expose
        @SerializedName("sVanHoa")
        public  String sVanHoa;
        @Expose
        @SerializedName("sNgoaiNgu")
        public  String sNgoaiNgu;
        @Expose
        @SerializedName("sChinhTri")
        public  String sChinhTri;

    /**
     * Accepts null, but getAvartarUrl reports null as an empty string. Through the getter, a
     * caller cannot tell a null avatar from an empty one.
     */
    public void setAvartarUrl(String avartarUrl) {
        this.avartarUrl = avartarUrl;
    }

    /**
     * Returns whatever Gson stored, or null when the key was absent. Only deserialization or a
     * direct write to the public field changes this value.
     */
    public String getYumUpdateStatus() {
        return yumUpdateStatus;
    }

    // Intentionally ignores the value; yumUpdateStatus only comes from deserialization
    public void setYumUpdateStatus(String yumUpdateStatus) {
    }

    /**
     * Derives the value once and caches it in accountStatus. Later changes to status or
     * yumUpdateStatus do not show until setAccountStatus(-1) clears the cache. A direct write to
     * the public field has the same effect as the setter.
     */
    public int getAccountStatus() {
        if (accountStatus==-1){
        // The literals are compared with equals, so a null field simply fails its test. Status "2"
        // with yumUpdateStatus "1" gives 2, and status "1" with "1" gives 1. Status "2" with
        // yumUpdateStatus null, or status "1" with " 1" or "01", all fall through to 3.
        accountStatus=("2".equals(status) && "1".equals(yumUpdateStatus))?2:("1".equals(status) && "1".equals(yumUpdateStatus))?1:3;}
        return accountStatus;
    }

    /**
     * Overwrites the cached value directly. getAccountStatus returns any value other than -1 as it
     * is, while -1 makes the next call derive it again from status and yumUpdateStatus.
     */
    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * Gson fills eKycStatus from the key IS_EKYC. A result of 0 means either that value or a
     * missing key.
     */
    public int getEKycStatus() {
        return eKycStatus;
    }

    public void setEKycStatus(int eKycStatus) {
        this.eKycStatus = eKycStatus;
    }

    /**
     * A null avartarUrl yields "", so callers can test isEmpty without a null check. The field
     * itself stays null.
     */
    public String getAvartarUrl() {
        return avartarUrl != null ? avartarUrl : "";
    }


    public String getCateTinh() {
        return cateTinh;
    }

    public void setCateTinh(String cateTinh) {
        this.cateTinh = cateTinh;
    }

    public String getCateQuan() {
        return cateQuan;
    }

    public void setCateQuan(String cateQuan) {
        this.cateQuan = cateQuan;
    }

    public String getCateXa() {
        return cateXa;
    }

    public void setCateXa(String cateXa) {
        this.cateXa = cateXa;
    }

    /**
     * Like getAvartarUrl, maps null to "" without changing the field, so toString prints an empty
     * accountName rather than "null".
     */
    public String getAccountName() {
        return accountName != null ? accountName : "";
    }


    public void setTON_GIAO(final String tON_GIAO) {
        TON_GIAO = tON_GIAO;
    }

    /**
     * The VAN_HOA_ID, NGOAI_NGU_ID, TIN_HOC_ID, CHUYEN_MON_ID and CHINH_TRI_ID accessors store and
     * return raw strings. Nothing turns an id into the matching s-prefixed text.
     */
    public String getVAN_HOA_ID() {
        return VAN_HOA_ID;
    }

    public void setVAN_HOA_ID(final String vAN_HOA_ID) {
        VAN_HOA_ID = vAN_HOA_ID;
    }

    public String getNGOAI_NGU_ID() {
        return NGOAI_NGU_ID;
    }

    public void setNGOAI_NGU_ID(final String nGOAI_NGU_ID) {
        NGOAI_NGU_ID = nGOAI_NGU_ID;
    }

    public String getTIN_HOC_ID() {
        return TIN_HOC_ID;
    }

    public void setTIN_HOC_ID(final String tIN_HOC_ID) {
        TIN_HOC_ID = tIN_HOC_ID;
    }

    public String getCHUYEN_MON_ID() {
        return CHUYEN_MON_ID;
    }

    public void setCHUYEN_MON_ID(final String cHUYEN_MON_ID) {
        CHUYEN_MON_ID = cHUYEN_MON_ID;
    }

    public String getCHINH_TRI_ID() {
        return CHINH_TRI_ID;
    }

    public void setCHINH_TRI_ID(final String cHINH_TRI_ID) {
        CHINH_TRI_ID = cHINH_TRI_ID;
    }



    /**
     * Returns null when the JSON had no id key. Unlike getAccountName, there is no empty-string
     * default.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCAT_QUAN_ID() {
        return CAT_QUAN_ID;
    }

    public void setCAT_QUAN_ID(String CAT_QUAN_ID) {
        this.CAT_QUAN_ID = CAT_QUAN_ID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's activities.
     */
    public ArrayList<LocationModel> getActivities() {
        return activities;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setActivities(ArrayList<LocationModel> activities) {
        this.activities = activities;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public LocationModel getLocationTinh() {
        return locationTinh;
    }

    public void setLocationTinh(LocationModel locationTinh) {
        this.locationTinh = locationTinh;
    }

    public LocationModel getLocationQuan() {
        return locationQuan;
    }

    public void setLocationQuan(LocationModel locationQuan) {
        this.locationQuan = locationQuan;
    }

    public LocationModel getLocationXa() {
        return locationXa;
    }

    public void setLocationXa(LocationModel locationXa) {
        this.locationXa = locationXa;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getRedis_key() {
        return redis_key;
    }

    public void setRedis_key(String redis_key) {
        this.redis_key = redis_key;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    /**
     * QUEQUAN_QUAN_ID and QUEQUAN_XA_ID, like QUEQUAN_TINH_ID below, are plain strings. They are
     * independent of the queQuanTinh, queQuanQuan and queQuanXa objects.
     */
    public String getQUEQUAN_QUAN_ID() {
        return QUEQUAN_QUAN_ID;
    }

    public void setQUEQUAN_QUAN_ID(String QUEQUAN_QUAN_ID) {
        this.QUEQUAN_QUAN_ID = QUEQUAN_QUAN_ID;
    }

    public String getQUEQUAN_XA_ID() {
        return QUEQUAN_XA_ID;
    }

    public void setQUEQUAN_XA_ID(String QUEQUAN_XA_ID) {
        this.QUEQUAN_XA_ID = QUEQUAN_XA_ID;
    }

    public String getCHUC_VU_DOAN_ID() {
        return CHUC_VU_DOAN_ID;
    }

    public void setCHUC_VU_DOAN_ID(String CHUC_VU_DOAN_ID) {
        this.CHUC_VU_DOAN_ID = CHUC_VU_DOAN_ID;
    }

    public String getDANTOC_ID() {
        return DANTOC_ID;
    }

    public void setDANTOC_ID(String DANTOC_ID) {
        this.DANTOC_ID = DANTOC_ID;
    }

    /**
     * Returns the nested LocationModel as parsed, or null when queQuanTinh was absent.
     */
    public LocationModel getQueQuanTinh() {
        return queQuanTinh;
    }

    public void setQueQuanTinh(LocationModel queQuanTinh) {
        this.queQuanTinh = queQuanTinh;
    }

    public LocationModel getQueQuanQuan() {
        return queQuanQuan;
    }

    public void setQueQuanQuan(LocationModel queQuanQuan) {
        this.queQuanQuan = queQuanQuan;
    }

    public LocationModel getQueQuanXa() {
        return queQuanXa;
    }

    public void setQueQuanXa(LocationModel queQuanXa) {
        this.queQuanXa = queQuanXa;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Updating status does not clear accountStatus. Once getAccountStatus or toString has run,
     * call setAccountStatus(-1) after this so the new status counts.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getAVATAR() {
        return AVATAR;
    }

    public void setAVATAR(String AVATAR) {
        this.AVATAR = AVATAR;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getMARITAL_STATUS() {
        return MARITAL_STATUS;
    }

    public void setMARITAL_STATUS(String MARITAL_STATUS) {
        this.MARITAL_STATUS = MARITAL_STATUS;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    /**
     * Stores the date string as given; no format check is done here.
     */
    public void setUnionJoinDate(String unionJoinDate) {
        this.unionJoinDate = unionJoinDate;
    }

    public String getCCCD_NGAY_CAP() {
        return CCCD_NGAY_CAP;
    }

    public void setCCCD_NGAY_CAP(String CCCD_NGAY_CAP) {
        this.CCCD_NGAY_CAP = CCCD_NGAY_CAP;
    }

    public String getCCCD_NOI_CAP() {
        return CCCD_NOI_CAP;
    }

    public void setCCCD_NOI_CAP(String CCCD_NOI_CAP) {
        this.CCCD_NOI_CAP = CCCD_NOI_CAP;
    }

    public String getCCCD_ID() {
        return CCCD_ID;
    }

    public void setCCCD_ID(String CCCD_ID) {
        this.CCCD_ID = CCCD_ID;
    }

    /**
     * The DOAN_CAP, HOITHANHNIEN_CAP and HOISINHVIEN_CAP accessors are independent pass-throughs,
     * and setting one level never changes another.
     */
    public String getDOAN_CAP5() {
        return DOAN_CAP5;
    }

    public void setDOAN_CAP5(String DOAN_CAP5) {
        this.DOAN_CAP5 = DOAN_CAP5;
    }

    public String getHOITHANHNIEN_CAP3() {
        return HOITHANHNIEN_CAP3;
    }

    public void setHOITHANHNIEN_CAP3(String HOITHANHNIEN_CAP3) {
        this.HOITHANHNIEN_CAP3 = HOITHANHNIEN_CAP3;
    }

    public String getHOITHANHNIEN_CAP2() {
        return HOITHANHNIEN_CAP2;
    }

    public void setHOITHANHNIEN_CAP2(String HOITHANHNIEN_CAP2) {
        this.HOITHANHNIEN_CAP2 = HOITHANHNIEN_CAP2;
    }

    public String getHOITHANHNIEN_CAP1() {
        return HOITHANHNIEN_CAP1;
    }

    public void setHOITHANHNIEN_CAP1(String HOITHANHNIEN_CAP1) {
        this.HOITHANHNIEN_CAP1 = HOITHANHNIEN_CAP1;
    }

    public String getHOISINHVIEN_CAP2() {
        return HOISINHVIEN_CAP2;
    }

    public void setHOISINHVIEN_CAP2(String HOISINHVIEN_CAP2) {
        this.HOISINHVIEN_CAP2 = HOISINHVIEN_CAP2;
    }

    public String getHOISINHVIEN_CAP1() {
        return HOISINHVIEN_CAP1;
    }

    public void setHOISINHVIEN_CAP1(String HOISINHVIEN_CAP1) {
        this.HOISINHVIEN_CAP1 = HOISINHVIEN_CAP1;
    }

    public String getDOAN_CAP3() {
        return DOAN_CAP3;
    }

    public void setDOAN_CAP3(String DOAN_CAP3) {
        this.DOAN_CAP3 = DOAN_CAP3;
    }

    public String getDOAN_CAP2() {
        return DOAN_CAP2;
    }

    public void setDOAN_CAP2(String DOAN_CAP2) {
        this.DOAN_CAP2 = DOAN_CAP2;
    }

    public String getDOAN_CAP1() {
        return DOAN_CAP1;
    }

    public void setDOAN_CAP1(String DOAN_CAP1) {
        this.DOAN_CAP1 = DOAN_CAP1;
    }

    public String getVNPT_USER_ID() {
        return VNPT_USER_ID;
    }

    public void setVNPT_USER_ID(String VNPT_USER_ID) {
        this.VNPT_USER_ID = VNPT_USER_ID;
    }

    /**
     * MSISDN and phoneNumber come from different keys, and nothing keeps them in step.
     */
    public String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public String getTotal_record() {
        return total_record;
    }

    public void setTotal_record(String total_record) {
        this.total_record = total_record;
    }

    public String getCAT_TINH_ID() {
        return CAT_TINH_ID;
    }

    public void setCAT_TINH_ID(String CAT_TINH_ID) {
        this.CAT_TINH_ID = CAT_TINH_ID;
    }

    public String getTON_GIAO() {
        return TON_GIAO;
    }

    public String getBIRTH_DAY() {
        return BIRTH_DAY;
    }

    public void setBIRTH_DAY(String BIRTH_DAY) {
        this.BIRTH_DAY = BIRTH_DAY;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    @Expose
    @SerializedName("VAN_HOA_ID")
    public String VAN_HOA_ID;
    @Expose
    @SerializedName("NGOAI_NGU_ID")
    public String NGOAI_NGU_ID;
    @Expose
    @SerializedName("TIN_HOC_ID")
    public String TIN_HOC_ID;
    @Expose
    @SerializedName("CHUYEN_MON_ID")
    public String CHUYEN_MON_ID;
    @Expose
    @SerializedName("CHINH_TRI_ID")
    public String CHINH_TRI_ID;
    @Expose
    @SerializedName("QUEQUAN_TINH_ID")
    public String QUEQUAN_TINH_ID;
    @Expose
    @SerializedName("QUEQUAN_QUAN_ID")
    public String QUEQUAN_QUAN_ID;
    @Expose
    @SerializedName("QUEQUAN_XA_ID")
    public String QUEQUAN_XA_ID;
    @Expose
    @SerializedName("TON_GIAO")
    public String TON_GIAO;
    @Expose
    @SerializedName("CHUC_VU_DOAN_ID")
    public String CHUC_VU_DOAN_ID;
    @Expose
    @SerializedName("DANTOC_ID")
    public String DANTOC_ID;
    /**
     * queQuanTinh, queQuanQuan and queQuanXa are parsed from their own keys, separate from the
     * QUEQUAN_*_ID strings. Either may be present without the other.
     */
    @Expose
    @SerializedName("queQuanTinh")
    public LocationModel queQuanTinh;
    @Expose
    @SerializedName("queQuanQuan")
    public LocationModel queQuanQuan;
    @Expose
    @SerializedName("queQuanXa")
    public LocationModel queQuanXa;
    @Expose
    @SerializedName("CCCD_NGAY_CAP")
    public String CCCD_NGAY_CAP;
    @Expose
    @SerializedName("CCCD_NOI_CAP")
    public String CCCD_NOI_CAP;
    /**
     * Plain string fields read straight from keys of the same name. An absent key leaves the field
     * null, which toString prints as "null".
     */
    @Expose
    @SerializedName("DOAN_CAP1")
    public String DOAN_CAP1;
    @Expose
    @SerializedName("DOAN_CAP2")
    public String DOAN_CAP2;
    @Expose
    @SerializedName("DOAN_CAP3")
    public String DOAN_CAP3;
    @Expose
    @SerializedName("DOAN_CAP5")
    public String DOAN_CAP5;
    @Expose
    @SerializedName("HOISINHVIEN_CAP1")
    public String HOISINHVIEN_CAP1;
    @Expose
    @SerializedName("HOISINHVIEN_CAP2")
    public String HOISINHVIEN_CAP2;
    @Expose
    @SerializedName("HOITHANHNIEN_CAP1")
    public String HOITHANHNIEN_CAP1;
    @Expose
    @SerializedName("HOITHANHNIEN_CAP2")
    public String HOITHANHNIEN_CAP2;
    @Expose
    @SerializedName("HOITHANHNIEN_CAP3")
    public String HOITHANHNIEN_CAP3;

    public String getQUEQUAN_TINH_ID() {
        return QUEQUAN_TINH_ID;
    }

    public void setQUEQUAN_TINH_ID(String QUEQUAN_TINH_ID) {
        this.QUEQUAN_TINH_ID = QUEQUAN_TINH_ID;
    }

    /**
     * Builds one line listing each field through its getter. Because it calls getAccountStatus,
     * printing an object also fixes the cached accountStatus. getAvartarUrl and getAccountName
     * print "" where those fields are null, while other nulls print as "null".
     */
    @Override
    public String toString() {
        // activities is appended with ArrayList's own toString, which lists each element's
        // toString inside brackets; a null list prints as "null".
        return new StringBuilder().append("UserInfo(")
                .append("status=").append(getStatus())
                .append(", sChucVuDoan=").append(getsChucVuDoan())
                .append(", sDanToc=").append(getsDanToc())
                .append(", sTonGiao=").append(getsTonGiao())
                .append(", sTinHoc=").append(getsTinHoc())
                .append(", sChuyenMon=").append(getsChuyenMon())
                .append(", sVanHoa=").append(getsVanHoa())
                .append(", sNgoaiNgu=").append(getsNgoaiNgu())
                .append(", sChinhTri=").append(getsChinhTri())
                .append(", CCCD_NOI_CAP=").append(getCCCD_NOI_CAP())
                .append(", CCCD_NGAY_CAP=").append(getCCCD_NGAY_CAP())
                .append(", unionJoinDate=").append(getUnionJoinDate())
                .append(", CCCD_ID=").append(getCCCD_ID())
                .append(", total_record=").append(getTotal_record())
                .append(", VNPT_USER_ID=").append(getVNPT_USER_ID())
                .append(", MSISDN=").append(getMSISDN())
                .append(", FULL_NAME=").append(getFULL_NAME())
                .append(", ADDRESS=").append(getADDRESS())
                .append(", AVATAR=").append(getAVATAR())
                .append(", EMAIL=").append(getEMAIL())
                .append(", BIRTH_DAY=").append(getBIRTH_DAY())
                .append(", MARITAL_STATUS=").append(getMARITAL_STATUS())
                .append(", GENDER=").append(getGENDER())
                .append(", PROVINCE=").append(getPROVINCE())
                .append(", PACKAGE_REGISTERED=").append(getPACKAGE_REGISTERED())
                .append(", REFERRAL_CODE=").append(getREFERRAL_CODE())
                .append(", id=").append(getId())
                .append(", phoneNumber=").append(getPhoneNumber())
                .append(", fullName=").append(getFullName())
                .append(", address=").append(getAddress())
                .append(", accountName=").append(getAccountName())
                .append(", activities=").append(getActivities())
                .append(", avartarUrl=").append(getAvartarUrl())
                .append(", cateTinh=").append(getCateTinh())
                .append(", cateQuan=").append(getCateQuan())
                .append(", cateXa=").append(getCateXa())
                .append(", sex=").append(getSex())
                .append(", birthday=").append(getBirthday())
                .append(", locationTinh=").append(getLocationTinh())
                .append(", locationQuan=").append(getLocationQuan())
                .append(", locationXa=").append(getLocationXa())
                .append(", notification=").append(getNotification())
                .append(", redis_key=").append(getRedis_key())
                .append(", CAT_TINH_ID=").append(getCAT_TINH_ID())
                .append(", CAT_QUAN_ID=").append(getCAT_QUAN_ID())
                .append(", CAT_XA_ID=").append(getCAT_XA_ID())
                .append(", DOAN_CAP1=").append(getDOAN_CAP1())
                .append(", DOAN_CAP2=").append(getDOAN_CAP2())
                .append(", DOAN_CAP3=").append(getDOAN_CAP3())
                .append(", HOITHANHNIEN_CAP1=").append(getHOITHANHNIEN_CAP1())
                .append(", HOITHANHNIEN_CAP2=").append(getHOITHANHNIEN_CAP2())
                .append(", HOITHANHNIEN_CAP3=").append(getHOITHANHNIEN_CAP3())
                .append(", HOISINHVIEN_CAP1=").append(getHOISINHVIEN_CAP1())
                .append(", HOISINHVIEN_CAP2=").append(getHOISINHVIEN_CAP2())
                .append(", userName=").append(getUserName())
                .append(", DOAN_CAP5=").append(getDOAN_CAP5())
                .append(", QUEQUAN_TINH_ID=").append(getQUEQUAN_TINH_ID())
                .append(", QUEQUAN_QUAN_ID=").append(getQUEQUAN_QUAN_ID())
                .append(", QUEQUAN_XA_ID=").append(getQUEQUAN_XA_ID())
                .append(", CHUC_VU_DOAN_ID=").append(getCHUC_VU_DOAN_ID())
                .append(", DANTOC_ID=").append(getDANTOC_ID())
                .append(", TON_GIAO=").append(getTON_GIAO())
                .append(", VAN_HOA_ID=").append(getVAN_HOA_ID())
                .append(", NGOAI_NGU_ID=").append(getNGOAI_NGU_ID())
                .append(", TIN_HOC_ID=").append(getTIN_HOC_ID())
                .append(", CHUYEN_MON_ID=").append(getCHUYEN_MON_ID())
                .append(", CHINH_TRI_ID=").append(getCHINH_TRI_ID())
                .append(", queQuanTinh=").append(getQueQuanTinh())
                .append(", queQuanQuan=").append(getQueQuanQuan())
                .append(", queQuanXa=").append(getQueQuanXa())
                .append(", yumUpdateStatus=").append(getYumUpdateStatus())
                .append(", eKycStatus=").append(getEKycStatus())
                .append(", accountStatus=").append(getAccountStatus())
                .append(")")
                .toString();
    }

    /**
     * No default is applied, so a missing userName comes back as null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Bound to the key userName. Like every other exposed field, Gson reads and writes it through
     * the field, not through these accessors.
     */
    @Expose
    @SerializedName("userName")
    public String userName;
}
