package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the type argument ConfigServiceResponse in a concrete subclass of TypeToken.
 */
public class ConfigServiceResponseType extends TypeToken<ConfigServiceResponse> {}
