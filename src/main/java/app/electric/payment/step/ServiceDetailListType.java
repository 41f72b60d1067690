package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetailNew;

import java.util.List;

// Type token for parsing the service list JSON
public class ServiceDetailListType extends p.o.d.e0.a<List<ServiceDetailNew>> {
}
