package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import p.o.d.e0.a;

/**
 * Subclassing fixes List<BillDetailV2> in the superclass signature, where reflection can read it
 * back.
 */
public class BillDetailListToken extends a<List<BillDetailV2>> {

}
