package app.util2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

public class ServiceDetailListType extends p.o.d.e0.a<List<ServiceDetail>> {}
