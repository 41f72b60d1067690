package app.remind.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken extends p.o.d.e0.a<List<BillDetailV2>> {
}
