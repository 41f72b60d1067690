package app.ui.lookup;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduProvince;

import java.util.List;

public class ProvinceListTypeToken extends p.o.d.e0.a<List<VneduProvince>> {}
