/*
 * Wraps a list of DoanDaiBieu entries as its data; the constructor stores the given list reference
 * as is, without copying it.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.DoanDaiBieu;

import java.util.List;

public class ListDoanDaiBieuResponse extends BaseResponse {
    public List<DoanDaiBieu> data;

    public ListDoanDaiBieuResponse(List<DoanDaiBieu> data) {
        this.data = data;
    }

    public List<DoanDaiBieu> getData() {
        return data;
    }

    public void setData(List<DoanDaiBieu> data) {
        this.data = data;
    }

}
