package app.payment.form;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import p.o.d.e0.a;

/**
 * Fixes the type argument ConfigServiceResponse in a concrete subclass of a.
 */
public class ConfigServiceResponseType extends a<ConfigServiceResponse> {}
