package app.ui.lookup;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduSchool;

import java.util.List;

public class SchoolListTypeToken extends p.o.d.e0.a<List<VneduSchool>> {}
