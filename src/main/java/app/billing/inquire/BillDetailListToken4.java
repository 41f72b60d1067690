package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken4 extends p.o.d.e0.a<List<BillDetailV2>> {
}
