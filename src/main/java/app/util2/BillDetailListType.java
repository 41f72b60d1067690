package app.util2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType extends p.o.d.e0.a<List<BillDetailV2>> {}
