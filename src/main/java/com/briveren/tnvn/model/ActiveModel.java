/*
 * Holds one record made of a motherId, an id and up to seven cap strings. Gson maps each field to
 * a JSON key of the same name, and Serializable lets Java serialization write the whole object.
 * The three constructors fill the first three, five or seven caps. The public fields and the
 * getter/setter pairs give the same access, with no checks.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveModel implements Serializable {
    @SerializedName("motherId")
    @Expose
    public String motherId;

    @SerializedName("cap1")
    @Expose
    public String cap1;
    @SerializedName("cap2")
    @Expose
    public String cap2;
    @SerializedName("cap3")
    @Expose
    public String cap3;
    @SerializedName("cap4")
    @Expose
    public String cap4;
    @SerializedName("cap5")
    @Expose
    public String cap5;

    @SerializedName("cap6")
    @Expose
    public String cap6;
    @SerializedName("cap7")
    @Expose
    public String cap7;

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Fills only cap1 to cap3, so cap4 through cap7 stay null, and getCap4() on such a record
     * returns null rather than an empty string.
     */
    public ActiveModel(String motherId, String cap1, String cap2, String cap3, String id) {
        this.motherId = motherId;
        this.cap1 = cap1;
        this.cap2 = cap2;
        this.cap3 = cap3;
        this.id = id;
    }
    /**
     * Fills cap1 to cap5, and cap6 and cap7 stay null. Every parameter is a String, so swapping
     * two arguments still compiles and quietly puts values in the wrong fields.
     */
    public ActiveModel(String motherId, String cap1, String cap2, String cap3, String cap4, String cap5, String id) {
        this.motherId = motherId;
        this.cap1 = cap1;
        this.cap2 = cap2;
        this.cap3 = cap3;
        this.cap4 = cap4;
        this.cap5 = cap5;
        this.id = id;
    }
    /**
     * Fills all seven caps. In every constructor id comes last, after the caps.
     */
    public ActiveModel(String motherId, String cap1, String cap2, String cap3, String cap4, String cap5, String cap6, String cap7, String id) {
        this.motherId = motherId;
        this.cap1 = cap1;
        this.cap2 = cap2;
        this.cap3 = cap3;
        this.cap4 = cap4;
        this.cap5 = cap5;
        this.cap6 = cap6;
        this.cap7 = cap7;
        this.id = id;
    }

    public String getCap1() {
        return cap1;
    }

    public String getCap2() {
        return cap2;
    }

    public String getCap3() {
        return cap3;
    }

    public String getCap4() {
        return cap4;
    }

    public String getCap5() {
        return cap5;
    }

    public String getCap6() {
        return cap6;
    }

    public String getCap7() {
        return cap7;
    }

    public String getId() {
        return id;
    }

    public String getMotherId() {
        return motherId;
    }

    /**
     * Each setter stores the value as given, null included, with no check.
     */
    public void setCap1(String cap1) {
        this.cap1 = cap1;
    }

    public void setCap2(String cap2) {
        this.cap2 = cap2;
    }

    public void setCap3(String cap3) {
        this.cap3 = cap3;
    }

    public void setCap4(String cap4) {
        this.cap4 = cap4;
    }

    public void setCap5(String cap5) {
        this.cap5 = cap5;
    }

    public void setCap6(String cap6) {
        this.cap6 = cap6;
    }

    public void setCap7(String cap7) {
        this.cap7 = cap7;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }
}
