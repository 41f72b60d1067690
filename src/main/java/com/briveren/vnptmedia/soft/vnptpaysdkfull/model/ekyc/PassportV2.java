/*
 * Maps one document-reading reply from JSON, through Gson, into a flat bean that pairs extracted
 * text fields with float confidences for them. Text values such as name, birth_day, issue_date and
 * passport_no sit beside matching *_prob floats, while id_probs and passport_no_probs come as
 * single strings. Warnings arrive as string lists, and a nested Tampering object holds its own
 * result. Nothing here validates or links the fields; the getters and setters only read and write
 * the public fields, so a caller sees exactly what the JSON gave.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java names mix styles: the confidence fields use camelCase while text fields keep the snake_case
 * of their keys, so getBirthDayProb sits next to getBirth_day.
 */
public class PassportV2 {
    @Expose
    @SerializedName("back_expire_warning")
    public String back_expire_warning;
    /**
     * Confidence values are primitive floats, so a key missing from the JSON leaves 0.0f, which a
     * caller cannot tell apart from a reported confidence of zero.
     */
    @Expose
    @SerializedName("birth_day_prob")
    public float birthDayProb;
    @Expose
    @SerializedName("birth_place_prob")
    public float birthPlaceProb;
    @SerializedName("birth_day")
    public String birth_day;
    @SerializedName("birth_place")
    public String birth_place;
    @Expose
    @SerializedName("card_sub_type_prob")
    public float cardSubTypeProb;
    @SerializedName("card_sub_type")
    public String card_sub_type;
    /**
     * card_type and card_sub_type are free strings; no set of allowed values is enforced here.
     */
    @SerializedName("card_type")
    public String card_type;
    @Expose
    @SerializedName("citizen_id_prob")
    public float citizenIdProb;
    @SerializedName("citizen_id")
    public String citizen_id;
    @Expose
    @SerializedName("code_number_prob")
    public float codeNumberProb;
    @SerializedName("code_number")
    public String code_number;
    /**
     * The two expiry warnings, this one and back_expire_warning, are kept as raw strings, not
     * turned into flags.
     */
    @Expose
    @SerializedName("expire_warning")
    public String expire_warning;
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("gender_prob")
    public float genderProb;
    @SerializedName("id")
    public String id;
    /**
     * Another float that defaults to 0.0f when absent; no threshold is applied to it here.
     */
    @Expose
    @SerializedName("id_fake_prob")
    public float idFakeProb;
    @Expose
    @SerializedName("id_prob")
    public float idProb;
    /**
     * Unlike idProb, this holds the id probabilities as one unparsed string; nothing in this class
     * splits it into numbers.
     */
    @Expose
    @SerializedName("id_probs")
    public String idProbs;
    @Expose
    @SerializedName("issue_date_prob")
    public float issueDateProb;
    @Expose
    @SerializedName("issue_place_prob")
    public float issuePlaceProb;
    /**
     * Dates stay as strings exactly as sent; no date parsing or format check happens in this
     * class.
     */
    @SerializedName("issue_date")
    public String issue_date;
    @SerializedName("issue_place")
    public String issue_place;
    @SerializedName("msg")
    public String msg;
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("name_prob")
    public float nameProb;
    @SerializedName("nationality")
    public String nationality;
    @Expose
    @SerializedName("nationality_prob")
    public float nationalityProb;
    @Expose
    @SerializedName("origin_location_prob")
    public float originLocationProb;
    @Expose
    @SerializedName("passport_no_prob")
    public float passportNoProb;
    /**
     * Same string form as idProbs, paired with the float passportNoProb.
     */
    @Expose
    @SerializedName("passport_no_probs")
    public String passportNoProbs;
    @SerializedName("passport_no")
    public String passport_no;
    @Expose
    @SerializedName("recent_location_prob")
    public float recentLocationProb;
    /**
     * Filled from the nested tampering JSON object; null when the key is absent, so callers must
     * check before reading is_legal or its warnings.
     */
    @Expose
    @SerializedName("tampering")
    public Tampering tampering;
    /**
     * type_id is a string as well, so a numeric code arrives as text and is not converted.
     */
    @SerializedName("type_id")
    public String type_id;
    @Expose
    @SerializedName("valid_date_prob")
    public float validDateProb;
    @SerializedName("valid_date")
    public String valid_date;
    @Expose
    @SerializedName("warning")
    public List<String> warning;
    @SerializedName("warning_msg")
    public List<String> warning_msg;

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public float getBirthPlaceProb() {
        return birthPlaceProb;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public float getCardSubTypeProb() {
        return cardSubTypeProb;
    }

    public String getCard_sub_type() {
        return card_sub_type;
    }

    public String getCard_type() {
        return card_type;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getCitizen_id() {
        return citizen_id;
    }

    public float getCodeNumberProb() {
        return codeNumberProb;
    }

    public String getCode_number() {
        return code_number;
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

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getIssue_place() {
        return issue_place;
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

    public String getNationality() {
        return nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public float getPassportNoProb() {
        return passportNoProb;
    }

    public String getPassportNoProbs() {
        return passportNoProbs;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public String getType_id() {
        return type_id;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public String getValid_date() {
        return valid_date;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getWarning() {
        return warning;
    }

    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setBirthPlaceProb(float birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setCardSubTypeProb(float cardSubTypeProb) {
        this.cardSubTypeProb = cardSubTypeProb;
    }

    public void setCard_sub_type(String card_sub_type) {
        this.card_sub_type = card_sub_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public void setCodeNumberProb(float codeNumberProb) {
        this.codeNumberProb = codeNumberProb;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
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

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    /**
     * Like every setter here it writes straight into the public field with no range check, so any
     * float, including negatives or values above 1, is kept.
     */
    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setIssue_place(String issue_place) {
        this.issue_place = issue_place;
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

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setPassportNoProb(float passportNoProb) {
        this.passportNoProb = passportNoProb;
    }

    public void setPassportNoProbs(String passportNoProbs) {
        this.passportNoProbs = passportNoProbs;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list are seen here, and null
     * is accepted.
     */
    public void setWarning(List<String> warning) {
        this.warning = warning;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
