/*
 * Lombok @Data holder for one user name, set by its only constructor.
 */
package com.briveren.tnvn.model.request;

import lombok.Data;

@Data
public class BannerSimsoRequest {

    public BannerSimsoRequest(String userName) {
        this.userName = userName;
    }

    public String userName;
}
