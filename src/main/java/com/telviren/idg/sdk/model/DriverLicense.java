/*
 * Holds one driver licence read result as Gson fills it from a JSON response, with each
 * @SerializedName mapping a snake_case key onto a public field. The getters and setters only read
 * or overwrite that field, with no checks or conversion. Text values such as dates and places stay
 * as the raw strings the service sends, and each *_prob float sits beside the value it scores.
 * Keys absent from the JSON leave Strings and lists null and the int and float fields at 0, so a
 * missing score can't be told apart from a score of zero. The nested tampering object is filled by
 * the same Gson pass.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverLicense {
    /**
     * Fields are public, so Gson and callers can write them directly as well as through the
     * setters; both paths are the same plain assignment.
     */
    @SerializedName("nation_slogan")
    @Expose
    public String nationSlogan;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("birth_day")
    @Expose
    public String birthDay;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    @SerializedName("origin_location")
    @Expose
    public String originLocation;
    @SerializedName("recent_location")
    @Expose
    public String recentLocation;
    @SerializedName("issue_place")
    @Expose
    public String issuePlace;
    /**
     * issue_date and valid_date are copied as text and never parsed or compared here, so any
     * expiry or date logic has to parse them itself.
     */
    @SerializedName("issue_date")
    @Expose
    public String issueDate;
    @SerializedName("valid_date")
    @Expose
    public String validDate;
    @SerializedName("rank")
    @Expose
    public String rank;
    @SerializedName("card_type")
    @Expose
    public String cardType;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * An int, so a response without type_id deserializes as 0, which reads the same as a sent 0.
     */
    @SerializedName("type_id")
    @Expose
    public int typeId;
    @SerializedName("warning_msg")
    public List<String> warning_msg = null;
    /**
     * id_probs is a separate key from id_prob below and is kept as a string; nothing here parses
     * it into numbers.
     */
    @SerializedName("id_probs")
    @Expose
    public String idProbs;
    /**
     * Readable through getExpire_warning but has no setter, so it is written only by Gson or by
     * direct assignment to the public field.
     */
    @SerializedName("expire_warning")
    @Expose
    public String expire_warning;
    /**
     * Probability floats fall back to 0.0 when their key is absent. For example, a check like
     * getIdProb() < 0.8 comes out true for a response that never sent id_prob, treating it as the
     * lowest score.
     */
    @SerializedName("id_prob")
    @Expose
    public float idProb;
    /**
     * id_fake_prob is read from its own key, and no relation to id_prob is enforced by this class.
     */
    @SerializedName("id_fake_prob")
    @Expose
    public float idFakeProb;
    @SerializedName("name_prob")
    @Expose
    public float nameProb;
    @SerializedName("origin_location_prob")
    @Expose
    public float originLocationProb;
    @SerializedName("recent_location_prob")
    @Expose
    public float recentLocationProb;
    @SerializedName("birth_day_prob")
    @Expose
    public float birthDayProb;
    @SerializedName("gender_prob")
    @Expose
    public float genderProb;
    @SerializedName("citizen_id_prob")
    @Expose
    public float citizenIdProb;
    @SerializedName("issue_place_prob")
    @Expose
    public float issuePlaceProb;
    @SerializedName("issue_date_prob")
    @Expose
    public float issueDateProb;
    @SerializedName("nation_policy")
    @Expose
    public String nationPolicy;
    @SerializedName("gender")
    @Expose
    public String gender;
    @Expose
    @SerializedName("citizen_id")
    public String citizenId;

    /**
     * Nested object Gson builds from the tampering key; it stays null when the key is absent, so
     * callers must null-check getTampering() before using it.
     */
    @Expose
    @SerializedName("tampering")
    public Tampering tampering;

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public String getGender() {
        return gender;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public String getId() {
        return id;
    }

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public float getIdProb() {
        return idProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationPolicy() {
        return nationPolicy;
    }

    public String getNationSlogan() {
        return nationSlogan;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public String getRank() {
        return rank;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Returns the stored list itself, not a copy, so a change the caller makes to it shows up in
     * this object. It is null when warning_msg was absent or skipped.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationPolicy(String nationPolicy) {
        this.nationPolicy = nationPolicy;
    }

    public void setNationSlogan(String nationSlogan) {
        this.nationSlogan = nationSlogan;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list are seen
     * here.
     */
    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
