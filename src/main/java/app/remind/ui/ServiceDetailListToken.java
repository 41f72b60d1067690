package app.remind.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

public class ServiceDetailListToken extends p.o.d.e0.a<List<ServiceDetail>> {
}
