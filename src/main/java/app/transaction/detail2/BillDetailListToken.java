/*
 * Captures the generic type List<BillDetail> so Gson can deserialize a bill array into typed
 * BillDetail objects.
 */
package app.transaction.detail2;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

public class BillDetailListToken extends TypeToken<List<BillDetail>> {
}
