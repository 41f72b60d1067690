package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import p.o.d.e0.a;

public class BillDetailListToken2 extends a<List<BillDetailV2>> {}
