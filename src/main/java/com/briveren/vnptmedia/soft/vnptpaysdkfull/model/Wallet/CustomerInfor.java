/*
 * Holds a customer profile (names, birth date, sex, contact details, current and previous identity
 * documents, verification flags and status) and moves it between Android components as a
 * Parcelable. writeToParcel emits the fields in a fixed sequence, and the Parcel constructor reads
 * them back in exactly that sequence. CREATOR calls that constructor when the framework unparcels.
 * Nullable Long fields travel as a one-byte presence marker, followed by the value only when it is
 * present. createDate and lastUpdate are not part of that sequence, so a copy rebuilt from a
 * Parcel has them null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerInfor implements Parcelable {
    /**
     * A primitive long, so it defaults to 0 and is written to the parcel with no presence marker.
     */
    public long id;
    /**
     * Neither this nor lastUpdate is written by writeToParcel or read by the Parcel constructor;
     * they exist only on the original object and are null on any copy unparcelled from it.
     */
    public Date createDate;
    public Date lastUpdate;
    public String fullNameAscii;
    public String fullNameVi;
    /**
     * Kept as a string, like all the identity document dates below, so it is parcelled with
     * writeString and no date parsing happens in this class.
     */
    public String birthDay;
    /**
     * Primitive long: unlike the boxed Long verification fields, it can never be null and is
     * parcelled as a bare long.
     */
    public long sex;
    public String address;
    public String contactPhoneNumber;
    public String contactEmail;
    public String idNumber;
    public String idNumberType;
    public String idNumberIssuedDate;
    public String idNumberExpiredDate;
    public String idNumberIssuedPlace;
    public String oldIdNumber;
    public String oldIdNumberType;
    public String oldIdNumberIssuedDate;
    public String oldIdNumberExpiredDate;
    public String oldIdNumberIssuedPlace;
    /**
     * This and the other boxed Long fields (the verification flags and identificationLevel) may be
     * null; each is parcelled as a marker byte, 0 for null or 1 followed by the long, so null
     * survives the round trip.
     */
    public Long verifyAtCounter;
    public Long verifyByBank;
    public Long verifyByAdmin;
    public Long verifyByEkyc;
    public Long verifyByAgent;
    public Long verifyByTelephoneCall;
    public String otherInfo;
    /**
     * status and verifyIdNumber are primitive longs, written between verifyByTelephoneCall and
     * verifyByOther; their position in the sequence must stay the same in both parcel methods.
     */
    public long status;
    public long verifyIdNumber;
    public Long verifyByOther;
    public String lastUpdateBy;
    public String nationality;
    public String otherAddress;
    public String provinceCode;
    /**
     * Last field in the parcel layout. Any field added to the class must be written and read at
     * the same position in writeToParcel and the Parcel constructor, or every read after it picks
     * up the wrong bytes.
     */
    public Long identificationLevel;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getFullNameAscii() {
        return fullNameAscii;
    }

    public void setFullNameAscii(String fullNameAscii) {
        this.fullNameAscii = fullNameAscii;
    }

    public String getFullNameVi() {
        return fullNameVi;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public Long getIdentificationLevel() {
        return identificationLevel;
    }

    public void setIdentificationLevel(Long identificationLevel) {
        this.identificationLevel = identificationLevel;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOldIdNumber() {
        return oldIdNumber;
    }

    public void setOldIdNumber(String oldIdNumber) {
        this.oldIdNumber = oldIdNumber;
    }

    public String getOldIdNumberExpiredDate() {
        return oldIdNumberExpiredDate;
    }

    public void setOldIdNumberExpiredDate(String oldIdNumberExpiredDate) {
        this.oldIdNumberExpiredDate = oldIdNumberExpiredDate;
    }

    public String getOldIdNumberIssuedDate() {
        return oldIdNumberIssuedDate;
    }

    public void setOldIdNumberIssuedDate(String oldIdNumberIssuedDate) {
        this.oldIdNumberIssuedDate = oldIdNumberIssuedDate;
    }

    public String getOldIdNumberIssuedPlace() {
        return oldIdNumberIssuedPlace;
    }

    public void setOldIdNumberIssuedPlace(String oldIdNumberIssuedPlace) {
        this.oldIdNumberIssuedPlace = oldIdNumberIssuedPlace;
    }

    public String getOldIdNumberType() {
        return oldIdNumberType;
    }

    public void setOldIdNumberType(String oldIdNumberType) {
        this.oldIdNumberType = oldIdNumberType;
    }

    public String getOtherAddress() {
        return otherAddress;
    }

    public void setOtherAddress(String otherAddress) {
        this.otherAddress = otherAddress;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public Long getVerifyAtCounter() {
        return verifyAtCounter;
    }

    public void setVerifyAtCounter(Long verifyAtCounter) {
        this.verifyAtCounter = verifyAtCounter;
    }

    public Long getVerifyByAdmin() {
        return verifyByAdmin;
    }

    public void setVerifyByAdmin(Long verifyByAdmin) {
        this.verifyByAdmin = verifyByAdmin;
    }

    public Long getVerifyByAgent() {
        return verifyByAgent;
    }

    public void setVerifyByAgent(Long verifyByAgent) {
        this.verifyByAgent = verifyByAgent;
    }

    public Long getVerifyByBank() {
        return verifyByBank;
    }

    public void setVerifyByBank(Long verifyByBank) {
        this.verifyByBank = verifyByBank;
    }

    public Long getVerifyByEkyc() {
        return verifyByEkyc;
    }

    public void setVerifyByEkyc(Long verifyByEkyc) {
        this.verifyByEkyc = verifyByEkyc;
    }

    public Long getVerifyByOther() {
        return verifyByOther;
    }

    public void setVerifyByOther(Long verifyByOther) {
        this.verifyByOther = verifyByOther;
    }

    public Long getVerifyByTelephoneCall() {
        return verifyByTelephoneCall;
    }

    public void setVerifyByTelephoneCall(Long verifyByTelephoneCall) {
        this.verifyByTelephoneCall = verifyByTelephoneCall;
    }

    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Parcel stores no field names,
     * so a single read out of step, such as a readString where a long was written, shifts every
     * later value.
     */
    public CustomerInfor(Parcel in) {
        id = in.readLong();
        fullNameAscii = in.readString();
        fullNameVi = in.readString();
        birthDay = in.readString();
        sex = in.readLong();
        address = in.readString();
        contactPhoneNumber = in.readString();
        contactEmail = in.readString();
        idNumber = in.readString();
        idNumberType = in.readString();
        idNumberIssuedDate = in.readString();
        idNumberExpiredDate = in.readString();
        idNumberIssuedPlace = in.readString();
        oldIdNumber = in.readString();
        oldIdNumberType = in.readString();
        oldIdNumberIssuedDate = in.readString();
        oldIdNumberExpiredDate = in.readString();
        oldIdNumberIssuedPlace = in.readString();
        // The marker byte decides whether a long follows. Worked example: a null verifyAtCounter
        // was written as the single byte 0, so here the reader sets null and goes straight to the
        // next marker; a value of 5 was written as byte 1 then 5, so readByte returns 1 and
        // readLong yields 5.
        if (in.readByte() == 0) {
            verifyAtCounter = null;
        } else {
            // Assigning the primitive from readLong autoboxes it into the Long field.
            verifyAtCounter = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByBank = null;
        } else {
            verifyByBank = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByAdmin = null;
        } else {
            verifyByAdmin = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByEkyc = null;
        } else {
            verifyByEkyc = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByAgent = null;
        } else {
            verifyByAgent = in.readLong();
        }
        if (in.readByte() == 0) {
            verifyByTelephoneCall = null;
        } else {
            verifyByTelephoneCall = in.readLong();
        }
        // otherInfo, status and verifyIdNumber sit between the telephone-call flag and
        // verifyByOther, matching the write order exactly.
        otherInfo = in.readString();
        status = in.readLong();
        verifyIdNumber = in.readLong();
        if (in.readByte() == 0) {
            verifyByOther = null;
        } else {
            verifyByOther = in.readLong();
        }
        lastUpdateBy = in.readString();
        nationality = in.readString();
        otherAddress = in.readString();
        provinceCode = in.readString();
        // identificationLevel is the last value read, mirroring the last value written.
        if (in.readByte() == 0) {
            identificationLevel = null;
        } else {
            identificationLevel = in.readLong();
        }
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. Strings go through
     * writeString, which accepts null. Boxed Long fields are guarded by a presence byte because
     * writeLong takes a primitive, and unboxing a null Long would throw a NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fullNameAscii);
        dest.writeString(fullNameVi);
        dest.writeString(birthDay);
        dest.writeLong(sex);
        dest.writeString(address);
        dest.writeString(contactPhoneNumber);
        dest.writeString(contactEmail);
        dest.writeString(idNumber);
        dest.writeString(idNumberType);
        dest.writeString(idNumberIssuedDate);
        dest.writeString(idNumberExpiredDate);
        dest.writeString(idNumberIssuedPlace);
        dest.writeString(oldIdNumber);
        dest.writeString(oldIdNumberType);
        dest.writeString(oldIdNumberIssuedDate);
        dest.writeString(oldIdNumberExpiredDate);
        dest.writeString(oldIdNumberIssuedPlace);
        // The null check must come before writeLong, because the implicit unboxing of a null Long
        // throws. The 0 or 1 byte written here is what the constructor tests to know whether to
        // read a long.
        if (verifyAtCounter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyAtCounter);
        }
        if (verifyByBank == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByBank);
        }
        if (verifyByAdmin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAdmin);
        }
        if (verifyByEkyc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByEkyc);
        }
        if (verifyByAgent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByAgent);
        }
        if (verifyByTelephoneCall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByTelephoneCall);
        }
        dest.writeString(otherInfo);
        // Primitive fields need no marker, since they cannot be null; 0 is written as an ordinary
        // value.
        dest.writeLong(status);
        dest.writeLong(verifyIdNumber);
        if (verifyByOther == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(verifyByOther);
        }
        dest.writeString(lastUpdateBy);
        dest.writeString(nationality);
        dest.writeString(otherAddress);
        dest.writeString(provinceCode);
        // Final entry of the layout; the Parcel constructor ends with the matching marker check.
        if (identificationLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(identificationLevel);
        }
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     * createFromParcel delegates to the Parcel constructor, and newArray sizes arrays of this type
     * with every slot null.
     */
    public static final Creator<CustomerInfor> CREATOR = new Creator<CustomerInfor>() {
        @Override
        public CustomerInfor createFromParcel(Parcel in) {
            return new CustomerInfor(in);
        }

        @Override
        public CustomerInfor[] newArray(int size) {
            return new CustomerInfor[size];
        }
    };
}
