package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of deputy/checkDeputy: status "1" and data when the user is a congress delegate.
 */
public class CheckDeputyResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    /** The delegate and the delegation the user belongs to. */
    public static class Data {
        @SerializedName("provinceId")
        public String provinceId;
        @SerializedName("provinceName")
        public String provinceName;
        @SerializedName("fullName")
        public String fullName;
        @SerializedName("deputyGroupName")
        public String deputyGroupName;
        @SerializedName("delegationId")
        public String delegationId;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("phoneNumber")
        public String phoneNumber;
        @SerializedName("imageDH")
        public String imageDH;
        @SerializedName("daihoiId")
        public String daihoiId;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getDeputyGroupName() {
            return deputyGroupName;
        }

        public String getDelegationId() {
            return delegationId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getImageDH() {
            return imageDH;
        }

        public String getDaihoiId() {
            return daihoiId;
        }
    }
}
