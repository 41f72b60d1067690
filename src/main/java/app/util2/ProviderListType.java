package app.util2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderListType extends p.o.d.e0.a<List<ProviderItem>> {}
