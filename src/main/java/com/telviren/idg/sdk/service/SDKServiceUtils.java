/*
 * Wraps three IdgServiceUtils calls: uploading an image, adding a face and searching for a face.
 * Each one passes the context and the three token values through unchanged and returns the
 * response text.
 */
package com.telviren.idg.sdk.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.telviren.idg.sdk.model.CustomerInformation;

import app.service.IdgServiceUtils;

public class SDKServiceUtils {
    public static String getHashImage(Context context, Bitmap bitmap, String accessToken, String tokenId, String tokenKey) {
        // Any Exception from the call is printed and then swallowed, so the method returns this
        // initial empty string. Callers see a failure only as an empty response.
        String responseMessage = "";
        try {
            responseMessage = IdgServiceUtils.uploadTempImage(context, bitmap, accessToken, tokenId, tokenKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMessage;
    }


    public static String callAddFace(Context context, CustomerInformation customerInformation, String accessToken, String tokenId, String tokenKey) {
        String responseMessage = "";
        try {
            responseMessage = IdgServiceUtils.addFace(context, customerInformation, accessToken, tokenId, tokenKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMessage;
    }

    /**
     * hashPortrait is forwarded as it is; nothing here checks it for null or empty.
     */
    public static String callSearchFace(Context context, String hashPortrait, String accessToken, String tokenId, String tokenKey) {
        String responseMessage = "";
        try {
            responseMessage = IdgServiceUtils.searchFace(context, hashPortrait, accessToken, tokenId, tokenKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseMessage;
    }
}
