package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.Comparator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cell of the cinema's seat map (SeatResult.seats, row by row): the seat code, its type
 * (0/1 single seats, 2/3 the halves of a couple seat, 9-12 not seats), its status (0 free,
 * 1 taken, 2 unusable), the group linking the two halves of a couple seat, and its data (price and
 * place). dataCoupleInput is set on the app side: for a couple seat it holds the place of the other
 * half, which the order sends too.
 */
public class SeatFilm implements Serializable {

    /** Orders seats by their code. */
    public static final Comparator<SeatFilm> COMPARE_BY_CODE_ASC = new Comparator<SeatFilm>() {
        @Override
        public int compare(SeatFilm a, SeatFilm b) {
            String ca = a.code == null ? "" : a.code;
            String cb = b.code == null ? "" : b.code;
            return ca.compareTo(cb);
        }
    };

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("group")
    public String group;
    @Expose
    @SerializedName("data")
    public SeatFilmData data;

    public DataCoupleInput dataCoupleInput;

    public SeatFilm() {
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getGroup() {
        return group == null ? "" : group;
    }

    public SeatFilmData getData() {
        return data;
    }

    public DataCoupleInput getDataCoupleInput() {
        return dataCoupleInput;
    }

    public void setDataCoupleInput(DataCoupleInput dataCoupleInput) {
        this.dataCoupleInput = dataCoupleInput;
    }
}
