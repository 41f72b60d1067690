/*
 * Describes one seat by its price plus its area and grid position, each mapped by Gson to the
 * matching snake_case key. It has the same four position fields as DataCoupleInput but an int
 * price in place of a seat code, and neither class converts to the other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMovieInput implements Serializable {
    /**
     * A plain int with no unit or range check; a negative or zero price is stored and serialised
     * as given, and a missing price key leaves 0.
     */
    @Expose
    @SerializedName("price")
    public int price;
    @Expose
    @SerializedName("area_id")
    public int area_id;
    @Expose
    @SerializedName("area_index")
    public int area_index;
    @Expose
    @SerializedName("row_index")
    public int row_index;
    @Expose
    @SerializedName("col_index")
    public int col_index;

    public DataMovieInput(int price, int area_id, int area_index, int row_index, int col_index) {
        this.price = price;
        this.area_id = area_id;
        this.area_index = area_index;
        this.row_index = row_index;
        this.col_index = col_index;
    }

    public DataMovieInput() {
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_index() {
        return area_index;
    }

    public void setArea_index(int area_index) {
        this.area_index = area_index;
    }

    public int getRow_index() {
        return row_index;
    }

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }

    public int getCol_index() {
        return col_index;
    }

    public void setCol_index(int col_index) {
        this.col_index = col_index;
    }
}
