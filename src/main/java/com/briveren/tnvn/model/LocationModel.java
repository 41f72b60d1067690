/*
 * Holds one location or category entry for Gson and Java serialization. Its nine String fields can
 * be filled by Gson under keys matching their names, by setters, or by one of three constructors.
 * Identity rests only on id: equals compares ids as strings, and hashCode parses id as a decimal
 * int. Two entries with the same id therefore collapse into one in a HashSet or HashMap, whatever
 * their other fields hold.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel implements Serializable {
    public LocationModel() {

    }

    //cateid , title, hinh anh, Priority
    public LocationModel(String cateid, String title, String image, String Priority) {
        // The third argument is stored in stt and the fourth in trangthai. parentId, motherId,
        // catlevel, unitLevel and ten stay null.
        this.id = cateid;
        this.name = title;
        this.stt = image;
        this.trangthai = Priority;
    }
    /**
     * Sets id, parentId, motherId, name and catlevel, leaving stt, trangthai, unitLevel and ten
     * null. The six-argument form below differs only in also setting unitLevel.
     */
    public LocationModel(String cateid, String catePatentParentId, String catePatentMotherId, String catetitle, String catelevel) {

        this.id = cateid;
        this.parentId = catePatentParentId;
        this.motherId = catePatentMotherId;
        this.name = catetitle;
        this.catlevel = catelevel;

    }
    public LocationModel(String cateid, String catePatentParentId, String catePatentMotherId, String catetitle, String catelevel, String unitLevel) {
        this.id = cateid;
        this.parentId = catePatentParentId;
        this.motherId = catePatentMotherId;
        this.name = catetitle;
        this.catlevel = catelevel;
        this.unitLevel = unitLevel;

    }

    public String getCatlevel() {
        return this.catlevel;
    }

    public String getId() {
        return this.id;
    }

    public String getMotherId() {
        return this.motherId;
    }

    public String getName() {
        return this.name;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getStt() {
        return this.stt;
    }

    public String getTen() {
        return this.ten;
    }

    public String getTrangthai() {
        return this.trangthai;
    }

    public String getUnitLevel() {
        return this.unitLevel;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // id must be a decimal string within the int range: "42" hashes to 42. A null id, "abc" or
        // "3000000000" makes parseInt throw NumberFormatException, which surfaces as soon as the
        // entry is added to or looked up in a hash-based collection.
        return Integer.parseInt(this.id);
    }

    public void setCatlevel(String catlevel) {
        this.catlevel = catlevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public void setTrangthai(String trangthai) {
        this.trangthai = trangthai;
    }

    public void setUnitLevel(String unitLevel) {
        this.unitLevel = unitLevel;
    }

    @Expose
    @SerializedName("ten")
    public String ten;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("parentId")
    public String parentId;
    @Expose
    @SerializedName("stt")
    public String stt;
    @Expose
    @SerializedName("trangthai")
    public String trangthai;
    @Expose
    @SerializedName("motherId")
    public String motherId;
    @Expose
    @SerializedName("catlevel")
    public String catlevel;
    @Expose
    @SerializedName("unitLevel")
    public String unitLevel;

    @Override
    public boolean equals(Object o) {
        // True for the same object, or for another LocationModel whose id string is equal. A null
        // id on this side throws NullPointerException. Ids "07" and "7" are unequal even though
        // both hash to 7.
        return (this == o ||
                o instanceof LocationModel
                        && this.getId().equals(((LocationModel) o).getId()));
    }
}
