package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

/**
 * Captures the generic type of a list of ServiceDetailNew for deserialization.
 */
public class ServiceDetailListType extends com.google.gson.reflect.TypeToken<List<ServiceDetailNew>> {
}
