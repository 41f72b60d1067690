/*
 * Holds one ticket type line as Gson reads it from JSON: the seating area, the ticket type's name
 * and code, its price and a quantity. Field names copy the snake_case JSON keys, so the getters
 * and setters carry underscores too, as in getArea_id. The class only stores values and computes
 * no totals.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketFilm implements Serializable {
    @Expose
    @SerializedName("area_id")
    public int area_id;
    @Expose
    @SerializedName("area_name")
    public String area_name;
    @Expose
    @SerializedName("type_name")
    public String type_name;
    @Expose
    @SerializedName("type_code")
    public String type_code;
    /**
     * Price and quantity are plain ints with no range check here; a missing key decodes to 0.
     */
    @Expose
    @SerializedName("type_price")
    public int type_price;
    @Expose
    @SerializedName("quantity")
    public int quantity;

    public TicketFilm() {
    }

    /**
     * Assigns the six values in declared field order; the no-arg constructor above leaves strings
     * null and ints at 0.
     */
    public TicketFilm(int area_id, String area_name, String type_name, String type_code, int type_price, int quantity) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.type_name = type_name;
        this.type_code = type_code;
        this.type_price = type_price;
        this.quantity = quantity;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType_price() {
        return type_price;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_price(int type_price) {
        this.type_price = type_price;
    }
}
