package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.Member;

import java.util.List;

/**
 * The delegates of one delegation.
 */
public class DanhSachThanhVienResponse extends BaseResponse {
    public List<Member> data;

    public List<Member> getData() {
        return data;
    }
}
