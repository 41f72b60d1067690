/*
 * Maps a card-reading result from JSON. For each recognised item it holds the value and a matching
 * float score; these items are name, birth day, origin and recent location, issue date and place,
 * valid date, gender and nationality. It also holds card type ids, tampering data and warning
 * lists. Only some fields carry @Expose, so which ones get filled depends on how the Gson instance
 * is built. Getters and setters mirror every field, and the class is not Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentityCardV2 {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * Each score is a primitive float. An absent key therefore leaves 0.0, which cannot be told
     * apart from a real score of zero.
     */
    @Expose
    @SerializedName("name_prob")
    public float nameProb;
    @SerializedName("birth_day")
    public String birthDay;
    @Expose
    @SerializedName("birth_day_prob")
    public float birthDayProb;
    @SerializedName("origin_location")
    public String originLocation;
    @Expose
    @SerializedName("origin_location_prob")
    public float originLocationProb;
    @SerializedName("recent_location")
    public String recentLocation;
    @Expose
    @SerializedName("recent_location_prob")
    public float recentLocationProb;
    /**
     * typeId and backTypeId are ints. A non-numeric JSON value makes parsing fail, and a missing
     * key leaves 0.
     */
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("back_type_id")
    public int backTypeId;
    /**
     * cardType is a free string kept alongside the numeric typeId, and nothing here checks that
     * the two agree.
     */
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("issue_date")
    public String issueDate;
    @Expose
    @SerializedName("issue_date_prob")
    public float issueDateProb;
    /**
     * Holds a list of scores for the issue date, whereas issueDateProb holds a single score. It
     * stays null when the key is absent, because the initializer sets null.
     */
    @Expose
    @SerializedName("issue_date_probs")
    public List<Float> issueDateProbs = null;

    @SerializedName("issue_place")
    public String issuePlace;
    @Expose
    @SerializedName("issue_place_prob")
    public float issuePlaceProb;
    /**
     * validDate and issueDate are raw strings. No date parsing or expiry check happens here, and
     * expire_warning arrives separately from the JSON.
     */
    @SerializedName("valid_date")
    public String validDate;
    @Expose
    @SerializedName("valid_date_prob")
    public float validDateProb;
    @Expose
    @SerializedName("gender_prob")
    public float genderProb;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nationality")
    public String nationality;
    @Expose
    @SerializedName("nationality_prob")
    public float nationalityProb;
    /**
     * Declared as a String, so id_probs must arrive as a JSON scalar. A JSON array here, the shape
     * issue_date_probs uses, would make parsing fail.
     */
    @Expose
    @SerializedName("id_probs")
    public String idProbs;
    /**
     * idFakeProb and citizenIdProb are single float scores, with no range check in this class.
     */
    @Expose
    @SerializedName("id_fake_prob")
    public float idFakeProb;
    @Expose
    @SerializedName("citizen_id_prob")
    public float citizenIdProb;
    /**
     * A nested object mapped by its own class. It is null when the key is missing.
     */
    @Expose
    @SerializedName("tampering")
    public Tampering tampering;
    /**
     * warning and warning_msg are separate lists read from different keys. Both stay null when
     * their keys are absent, so iterate over them only after a null check.
     */
    @Expose
    @SerializedName("warning")
    public List<String> warning = null;
    /**
     * Unlike the other fields, these keep snake_case Java names and snake_case accessors, such as
     * getExpire_warning and getWarning_msg.
     */
    @SerializedName("expire_warning")
    public String expire_warning;
    @SerializedName("back_expire_warning")
    public String back_expire_warning;
    @SerializedName("warning_msg")
    public List<String> warning_msg;
    /**
     * The JSON key msg fills this field, and it is read through getMessage.
     */
    @SerializedName("msg")
    public String message;

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Float> getIssueDateProbs() {
        return issueDateProbs;
    }

    public void setIssueDateProbs(List<Float> issueDateProbs) {
        this.issueDateProbs = issueDateProbs;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    /**
     * Returns the raw string from id_probs without splitting it or parsing it into numbers.
     */
    public String getIdProbs() {
        return idProbs;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }

    public int getBackTypeId() {
        return backTypeId;
    }

    public void setBackTypeId(int backTypeId) {
        this.backTypeId = backTypeId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
