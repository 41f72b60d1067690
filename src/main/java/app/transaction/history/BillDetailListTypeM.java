package app.transaction.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

/**
 * Fixes List<BillDetail> as the type argument of p.o.d.e0.a; adds no members.
 */
public class BillDetailListTypeM extends p.o.d.e0.a<List<BillDetail>> {
}
