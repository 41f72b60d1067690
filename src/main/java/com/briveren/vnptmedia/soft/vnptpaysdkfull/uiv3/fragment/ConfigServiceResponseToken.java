/*
 * Gson TypeToken subclass recording ConfigServiceResponse as the target type for JSON
 * deserialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

public class ConfigServiceResponseToken extends TypeToken<ConfigServiceResponse> {
}
