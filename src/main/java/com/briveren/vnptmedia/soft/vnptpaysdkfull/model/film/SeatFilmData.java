package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of one seat in the cinema's seat map: the ticket price and where the seat lies
 * (area, area index, row and column), the same keys DataMovieInput sends back when ordering.
 */
public class SeatFilmData implements Serializable {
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

    public SeatFilmData() {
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

    public int getArea_index() {
        return area_index;
    }

    public int getRow_index() {
        return row_index;
    }

    public int getCol_index() {
        return col_index;
    }
}
