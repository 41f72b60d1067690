package app.electric.payment.step;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

// Type token for parsing the service list JSON
public class ServiceDetailListType extends TypeToken<List<ServiceDetailNew>> {
}
