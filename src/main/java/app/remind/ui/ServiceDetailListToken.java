/*
 * Gives Gson the full generic type List of ServiceDetail, so a JSON array can be read into that
 * list type.
 */
package app.remind.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

public class ServiceDetailListToken extends com.google.gson.reflect.TypeToken<List<ServiceDetail>> {
}
