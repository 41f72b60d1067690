/*
 * Captures ConfigServiceResponse as a Gson type token, so getType returns that class's type.
 */
package app.core.otp;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

public class ConfigServiceTypeToken extends TypeToken<ConfigServiceResponse> {
}
