/*
 * Holds three path strings: one for the back ID image, one for the front ID image and one for an
 * avatar. All are null until set through the setters or the public fields. Because the class is
 * Serializable, an instance can be written whole with Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

public class KycDataResponse implements Serializable {
    public String pathImgBackId;
    public String pathImgFrontId;
    public String pathAvatar;

    public String getPathImgBackId() {
        return pathImgBackId;
    }

    public void setPathImgBackId(String pathImgBackId) {
        this.pathImgBackId = pathImgBackId;
    }

    public String getPathImgFrontId() {
        return pathImgFrontId;
    }

    public void setPathImgFrontId(String pathImgFrontId) {
        this.pathImgFrontId = pathImgFrontId;
    }

    public String getPathAvatar() {
        return pathAvatar;
    }

    public void setPathAvatar(String pathAvatar) {
        this.pathAvatar = pathAvatar;
    }
}
