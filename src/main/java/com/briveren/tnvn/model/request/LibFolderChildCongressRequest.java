/*
 * Lombok @Data holder of category id, sort type and province id, set together by its one
 * constructor; unlike its Gson siblings, its fields carry no annotations.
 */
package com.briveren.tnvn.model.request;

import lombok.Data;

@Data
public class LibFolderChildCongressRequest {
    public String cateId;
    public String sortType;
    public String provinceId;

    public LibFolderChildCongressRequest(String cateId, String sortType, String provinceId) {
        this.cateId = cateId;
        this.sortType = sortType;
        this.provinceId = provinceId;
    }
}
