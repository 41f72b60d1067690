package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * Subclassing fixes List<BillDetailV2> in the class signature, where reflection can read it.
 */
public class BillDetailListToken extends p.o.d.e0.a<List<BillDetailV2>> {
}
