/*
 * Subclass that captures the full List<BillDetailV2> type so Gson can deserialize JSON into a
 * typed list.
 */
package app.billing.inquire;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken extends TypeToken<List<BillDetailV2>> {
}
