package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

/**
 * Captures the generic type of a list of ServiceDetailNew for deserialization.
 */
public class ServiceDetailListType extends p.o.d.e0.a<List<ServiceDetailNew>> {
}
