/*
 * Holds one QrScanModel; Lombok's @Data generates its accessors, equality and toString.
 */
package com.briveren.media.congress.model.response;

import com.briveren.media.congress.model.entities.QrScanModel;

import lombok.Data;

@Data
public class QrScanResponse {
    public QrScanModel data;
}
