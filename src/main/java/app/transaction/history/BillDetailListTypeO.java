package app.transaction.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

/**
 * Fixes List<BillDetail> as the type argument of TypeToken; adds no members.
 */
public class BillDetailListTypeO extends com.google.gson.reflect.TypeToken<List<BillDetail>> {
}
