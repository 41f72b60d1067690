/*
 * Gson type token for List<ServiceDetail>, so the element type is kept when JSON arrays are
 * parsed.
 */
package app.remind.list;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {
}
