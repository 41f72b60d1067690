package app.electric.payment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

// Gson type marker for a list of service details.
public class ServiceDetailListType extends TypeToken<List<ServiceDetail>> {
}
