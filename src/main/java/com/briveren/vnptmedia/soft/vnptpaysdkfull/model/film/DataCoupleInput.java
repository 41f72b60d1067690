/*
 * Describes one seat by its code plus its area and grid position, with Gson mapping each field to
 * the snake_case key of the same name. It shares area_id, area_index, row_index and col_index with
 * DataMovieInput, but carries seat_code where that class carries price.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCoupleInput implements Serializable {
    @Expose
    @SerializedName("seat_code")
    public String seat_code;
    /**
     * The four position fields are ints, so an instance from the no-arg constructor, or from JSON
     * missing these keys, reports area, row and column 0, which can't be told apart from a real
     * index of 0.
     */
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

    public DataCoupleInput(String seat_code, int area_id, int area_index, int row_index, int col_index) {
        this.seat_code = seat_code;
        this.area_id = area_id;
        this.area_index = area_index;
        this.row_index = row_index;
        this.col_index = col_index;
    }

    public DataCoupleInput() {
    }

    public String getSeat_code() {
        return seat_code;
    }

    public void setSeat_code(String seat_code) {
        this.seat_code = seat_code;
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
