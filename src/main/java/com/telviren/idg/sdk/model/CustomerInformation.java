/*
 * Carries identity fields that Gson reads from JSON under the snake_case keys shown, plus four
 * status flags that exist only in memory. toJSON rebuilds an org.json object from the identity
 * fields. It writes JSON null for each null field and nests extra_info through that object's own
 * toJSON. toStringJson turns the result into text. The four flags are left out of both the Gson
 * and the toJSON paths.
 */
package com.telviren.idg.sdk.model;

import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerInformation {

    @SerializedName("address")
    @Expose
    public String address;
    /**
     * The ID fields such as card_id, passport_id and police_id are all strings, so leading zeros
     * and letters are kept exactly as sent.
     */
    @SerializedName("card_id")
    @Expose
    public String card_id;
    @SerializedName("customer_id")
    @Expose
    public String customer_id;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("driver_license_id")
    @Expose
    public String driver_license_id;
    /**
     * toJSON writes this by calling ExtraInfoObject.toJSON, so the nested layout is whatever that
     * method builds.
     */
    @SerializedName("extra_info")
    @Expose
    public ExtraInfoObject extra_info;
    @SerializedName("fullname")
    @Expose
    public String fullname;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("hometown")
    @Expose
    public String hometown;
    @SerializedName("ipfs")
    @Expose
    public String ipfs;
    @SerializedName("military_id")
    @Expose
    public String military_id;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    @SerializedName("other_id")
    @Expose
    public String other_id;
    @SerializedName("other_type")
    @Expose
    public String other_type;
    @SerializedName("passport_id")
    @Expose
    public String passport_id;
    @SerializedName("police_id")
    @Expose
    public String police_id;
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * transient makes Gson skip these four flags when reading and writing, and toJSON does not
     * list them either. They start false after every parse and change only through the setters.
     */
    public transient boolean isOcrSuccess = false;
    public transient boolean isCompareSuccess = false;
    public transient boolean isLivenessSuccess = false;
    public transient boolean isMarkedSucess = false;

    public boolean isOcrSuccess() {
        return isOcrSuccess;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        isOcrSuccess = ocrSuccess;
    }

    public boolean isCompareSuccess() {
        return isCompareSuccess;
    }

    public void setCompareSuccess(boolean compareSuccess) {
        isCompareSuccess = compareSuccess;
    }

    public boolean isLivenessSuccess() {
        return isLivenessSuccess;
    }

    public void setLivenessSuccess(boolean livenessSuccess) {
        isLivenessSuccess = livenessSuccess;
    }

    public boolean isMarkedSucess() {
        return isMarkedSucess;
    }

    public void setMarkedSucess(boolean markedSucess) {
        isMarkedSucess = markedSucess;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDriver_license_id() {
        return driver_license_id;
    }

    public void setDriver_license_id(String driver_license_id) {
        this.driver_license_id = driver_license_id;
    }

    public ExtraInfoObject getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(ExtraInfoObject extra_info) {
        this.extra_info = extra_info;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIpfs() {
        return ipfs;
    }

    public void setIpfs(String ipfs) {
        this.ipfs = ipfs;
    }

    public String getMilitary_id() {
        return military_id;
    }

    public void setMilitary_id(String military_id) {
        this.military_id = military_id;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getPolice_id() {
        return police_id;
    }

    public void setPolice_id(String police_id) {
        this.police_id = police_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new JSONObject on each call. A null field is written as JSONObject.NULL instead of
     * null, because JSONObject.put with a null value removes the key. This keeps all seventeen
     * keys present unless an exception stops the method. Example: customer_id null and fullname
     * "An" yield "customer_id":null and "fullname":"An".
     */
    public JSONObject toJSON(){
        JSONObject temp = new JSONObject();
        try{
            temp.put("customer_id",(customer_id ==null) ? JSONObject.NULL:customer_id);
            temp.put("card_id",(card_id ==null) ? JSONObject.NULL:card_id);
            temp.put("passport_id",(passport_id ==null) ? JSONObject.NULL:passport_id);
            temp.put("driver_license_id",(driver_license_id ==null) ? JSONObject.NULL: driver_license_id);
            temp.put("military_id",(military_id ==null) ? JSONObject.NULL:military_id);
            temp.put("police_id",(police_id ==null) ? JSONObject.NULL:police_id);
            temp.put("other_id",(other_id ==null) ? JSONObject.NULL:other_id);
            temp.put("fullname",(fullname ==null) ? JSONObject.NULL:fullname);
            temp.put("dob",(dob ==null) ? JSONObject.NULL:dob);
            temp.put("gender",(gender ==null) ? JSONObject.NULL:gender);
            temp.put("address",(address ==null) ? JSONObject.NULL:address);
            temp.put("hometown",(hometown ==null) ? JSONObject.NULL:hometown);
            temp.put("nationality",(nationality ==null) ? JSONObject.NULL:nationality);
            temp.put("ipfs",(ipfs ==null) ? JSONObject.NULL:ipfs);
            temp.put("title",(title ==null) ? JSONObject.NULL:title);
            temp.put("other_type",(other_type ==null) ? JSONObject.NULL:other_type);
            temp.put("extra_info",(extra_info ==null) ? JSONObject.NULL:extra_info.toJSON());
        }catch (Exception e){
            // Any exception is only logged, and the object is returned holding the keys put before
            // the failure.
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns the JSON text built by toJSON, or an empty string if building or converting it
     * throws.
     */
    public String toStringJson(){
        String temp = "";
        try{
            // toString with no indent argument gives a single line with no whitespace between
            // tokens.
            temp = toJSON().toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;
    }
}
