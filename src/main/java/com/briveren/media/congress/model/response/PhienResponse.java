/*
 * Wraps a list of Phien entries as its data, taken through the constructor and replaceable later
 * through setData.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.Phien;

import java.util.List;

public class PhienResponse extends BaseResponse {
    public List<Phien> data;

    public PhienResponse(List<Phien> data) {
        this.data = data;
    }

    public List<Phien> getData() {
        return data;
    }

    public void setData(List<Phien> data) {
        this.data = data;
    }
}
