/*
 * Gson type token subclass that keeps the List<ServiceDetailNew> element type available at
 * runtime, for parsing a JSON array.
 */
package app.electric.payment.step;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

public class ServiceListTypeToken extends TypeToken<List<ServiceDetailNew>> {
}
