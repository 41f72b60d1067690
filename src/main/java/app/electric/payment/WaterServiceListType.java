package app.electric.payment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

/**
 * Type of the water service list held in the service configuration.
 */
public class WaterServiceListType extends TypeToken<List<ServiceDetail>> {
}
