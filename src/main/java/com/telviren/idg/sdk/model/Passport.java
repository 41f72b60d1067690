/*
 * Holds one document-recognition result that Gson parses from JSON. Each field is bound to a JSON
 * key through @SerializedName, and Gson fills the public fields directly by reflection, so the
 * getters and setters are only a second way for callers to reach them. Text fields carry the
 * values read from the document, float fields carry a score for each value, tampering holds a
 * nested Tampering object, and warning_msg, msg and expire_warning carry messages. A key missing
 * from the JSON leaves its String, List or Tampering field null and its float field 0.0, so an
 * absent score looks the same as a score of zero.
 */
package com.telviren.idg.sdk.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Passport {
    @SerializedName("id")
    public String id;
    @SerializedName("type_id")
    public String type_id;//Loại passport
    @SerializedName("issue_place")
    public String issue_place;
    @SerializedName("issue_date")
    public String issue_date;
    @SerializedName("birth_day")
    public String birth_day;
    @SerializedName("name")
    public String name;
    @SerializedName("valid_date")
    public String valid_date;
    @SerializedName("nationality")
    public String nationality;

    public String getIdProbs() {
        return idProbs;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public String getPassportNoProbs() {
        return passportNoProbs;
    }

    public void setPassportNoProbs(String passportNoProbs) {
        this.passportNoProbs = passportNoProbs;
    }

    /**
     * idProbs and passportNoProbs are Strings, unlike the float idProb and passportNoProb.
     * Whatever value arrives under these keys is kept as text, and nothing in this class converts
     * it to a number.
     */
    @Expose
    @SerializedName("id_probs")
    public String idProbs;
    @Expose
    @SerializedName("passport_no_probs")
    public String passportNoProbs;

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    /**
     * The score fields use the primitive float, so a missing key or a JSON null leaves 0.0 in the
     * field. A value that cannot be read as a number makes Gson fail the whole parse, not just
     * this one field.
     */
    @Expose
    @SerializedName("id_fake_prob")
    public float idFakeProb;
    @Expose
    @SerializedName("id_prob")//OCR: Xác suất id
    public float idProb;

    @Expose
    @SerializedName("name_prob")//OCR:Xác suất tên
    public float nameProb;
    @Expose
    @SerializedName("gender_prob")//OCR:Xác suất giới tính
    public float genderProb;
    @Expose
    @SerializedName("nationality_prob")//OCR:Xác suất quốc tịch
    public float nationalityProb;
    @Expose
    @SerializedName("birth_day_prob")//OCR:Xác suất ngày sinh
    public float birthDayProb;
    @Expose
    @SerializedName("valid_date_prob")//OCR:Xác suất ngày hết hạn
    public float validDateProb;
    @Expose
    @SerializedName("passport_no_prob")
    public float passportNoProb;


    public float getPassportNoProb() {
        return passportNoProb;
    }

    public void setPassportNoProb(float passportNoProb) {
        this.passportNoProb = passportNoProb;
    }

    @Expose
    @SerializedName("issue_place_prob")//OCR:Xác suất nơi cấp
    public float issuePlaceProb;
    @Expose
    @SerializedName("issue_date_prob")//OCR:Xác suất ngày cấp
    public float issueDateProb;
    /**
     * originLocationProb and recentLocationProb have no matching text field in this class, so only
     * their scores are kept here.
     */
    @Expose
    @SerializedName("origin_location_prob")
    public float originLocationProb;
    @Expose
    @SerializedName("recent_location_prob")
    public float recentLocationProb;
    @SerializedName("passport_no")
    public String passport_no;
    @SerializedName("code_number")//Số thẻ ngắn
    public String code_number;
    @Expose
    @SerializedName("code_number_prob")//Xác suất của số thẻ ngắn
    public float codeNumberProb;
    /**
     * citizen_id and its score citizenIdProb are filled independently of each other. The text can
     * arrive without its score, which leaves the score at 0.0, so a zero score alone does not show
     * that the text is unreliable.
     */
    @SerializedName("citizen_id")//Số CMND/CCCD
    public String citizen_id;

    @SerializedName("card_sub_type")
    public String card_sub_type;
    @Expose
    @SerializedName("citizen_id_prob")//Xác suất của Số CMND/CCCD
    public float citizenIdProb;
    @SerializedName("card_type")//Loại hồ sơ
    public String card_type;
    @Expose
    @SerializedName("card_sub_type_prob")
    public float cardSubTypeProb;
    @SerializedName("birth_place")//Nguyên quán
    public String birth_place;
    @Expose
    @SerializedName("birth_place_prob")//Xác suất của nguyên quán
    public float birthPlaceProb;
    @SerializedName("gender")
    public String gender;

    /**
     * Gson builds the nested Tampering object only when the JSON holds an object under this key;
     * when the key is absent or null the field stays null. Check it for null before calling
     * getIsLegal or getWarning.
     */
    @Expose
    @SerializedName("tampering")
    public Tampering tampering;
    @SerializedName("warning_msg")
    public List<String> warning_msg;
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("expire_warning")//OCR:Tin hết hạn
    public String expire_warning;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes the list changes this
     * object.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }


    public Tampering getTampering() {
        return tampering;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getIdProb() {
        return idProb;
    }

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public float getNameProb() {
        return nameProb;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getCode_number() {
        return code_number;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
    }

    public float getCodeNumberProb() {
        return codeNumberProb;
    }

    public void setCodeNumberProb(float codeNumberProb) {
        this.codeNumberProb = codeNumberProb;
    }

    public String getCitizen_id() {
        return citizen_id;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public String getCard_sub_type() {
        return card_sub_type;
    }

    public void setCard_sub_type(String card_sub_type) {
        this.card_sub_type = card_sub_type;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public float getCardSubTypeProb() {
        return cardSubTypeProb;
    }

    public void setCardSubTypeProb(float cardSubTypeProb) {
        this.cardSubTypeProb = cardSubTypeProb;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public float getBirthPlaceProb() {
        return birthPlaceProb;
    }

    public void setBirthPlaceProb(float birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getIssue_place() {
        return issue_place;
    }

    public void setIssue_place(String issue_place) {
        this.issue_place = issue_place;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
