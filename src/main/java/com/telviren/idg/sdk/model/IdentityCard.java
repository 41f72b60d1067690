/*
 * Holds an identity card read result that Gson fills from a JSON response, mapping each snake_case
 * key named in @SerializedName onto a public field. The accessors only read or assign those
 * fields. Front values and the back-side type id and expiry warning live in separate fields of one
 * object. Only the probability fields, idProbs, tampering and issueDateProbs carry @Expose. A Gson
 * built with excludeFieldsWithoutExposeAnnotation therefore fills just those and leaves the text
 * fields null, while a default Gson fills every field. Missing keys leave Strings and lists null
 * and numbers at 0.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentityCard {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("birth_day")
    public String birthDay;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("origin_location")
    public String originLocation;
    @SerializedName("recent_location")
    public String recentLocation;
    @SerializedName("issue_place")
    public String issuePlace;
    @SerializedName("issue_date")
    public String issueDate;
    @SerializedName("valid_date")
    public String validDate;
    @SerializedName("card_type")
    public String cardType;
    /**
     * The JSON key msg lands in a field named message and is read through getMessage, whereas
     * DriverLicense keeps the name msg.
     */
    @SerializedName("msg")
    public String message;
    /**
     * typeId and backTypeId are ints read from type_id and back_type_id; either one missing reads
     * as 0, the same as a sent 0.
     */
    @SerializedName("type_id")
    public int typeId;

    @SerializedName("back_type_id")
    public int backTypeId;
    @SerializedName("warning_msg")
    public List<String> warning_msg = null;

    /**
     * back_expire_warning and expire_warning come from separate keys, so each side's warning is
     * read on its own and each stays null when its key is absent.
     */
    @SerializedName("back_expire_warning")
    public String back_expire_warning;

    @SerializedName("expire_warning")
    public String expire_warning;
    /**
     * Kept as the raw string from id_probs; nothing here parses it into numbers.
     */
    @Expose
    @SerializedName("id_probs")
    public String idProbs;

    /**
     * Each probability float defaults to 0.0 when its key is absent, so a threshold test treats a
     * missing score as the lowest possible score.
     */
    @Expose
    @SerializedName("id_fake_prob")
    public float idFakeProb;
    @Expose
    @SerializedName("name_prob")
    public float nameProb;
    @Expose
    @SerializedName("origin_location_prob")
    public float originLocationProb;
    @Expose
    @SerializedName("recent_location_prob")
    public float recentLocationProb;
    @Expose
    @SerializedName("birth_day_prob")
    public float birthDayProb;
    @Expose
    @SerializedName("gender_prob")
    public float genderProb;
    @Expose
    @SerializedName("citizen_id_prob")
    public float citizenIdProb;
    @Expose
    @SerializedName("issue_place_prob")
    public float issuePlaceProb;
    /**
     * issueDateProb holds the single float from issue_date_prob, while issueDateProbs holds the
     * list from issue_date_probs. The two are not tied together, so no list element has to equal
     * the single value.
     */
    @Expose
    @SerializedName("issue_date_prob")
    public float issueDateProb;
    @Expose
    @SerializedName("nationality_prob")
    public float nationalityProb;
    @Expose
    @SerializedName("valid_date_prob")
    public float validDateProb;

    /**
     * Nested object from the tampering key; it stays null when the key is absent, so check
     * getTampering() for null before use.
     */
    @Expose
    @SerializedName("tampering")
    public Tampering tampering;

    /**
     * A list of boxed Floats, so a JSON null entry becomes a null element, and unboxing that
     * element to float throws NullPointerException.
     */
    @Expose
    @SerializedName("issue_date_probs")
    public List<Float> issueDateProbs = null;

    public int getBackTypeId() {
        return backTypeId;
    }

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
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

    public String getIdProbs() {
        return idProbs;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    /**
     * Hands out the live list, not a copy, and returns null when issue_date_probs was absent.
     */
    public List<Float> getIssueDateProbs() {
        return issueDateProbs;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationality() {
        return nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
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

    public float getValidDateProb() {
        return validDateProb;
    }

    /**
     * Returns the stored list itself, so caller changes show up in this object; it is null when
     * warning_msg was absent.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBackTypeId(int backTypeId) {
        this.backTypeId = backTypeId;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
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

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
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

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssueDateProbs(List<Float> issueDateProbs) {
        this.issueDateProbs = issueDateProbs;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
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

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
