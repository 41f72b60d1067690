/*
 * Captures List<ServiceDetail> as a runtime type so Gson can deserialize JSON arrays into it.
 */
package app.util2;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {}
