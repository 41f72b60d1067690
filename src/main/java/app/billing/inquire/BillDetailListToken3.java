/*
 * Gson type token for List<BillDetail>, so JSON arrays deserialize with their element type kept.
 */
package app.billing.inquire;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

public class BillDetailListToken3 extends TypeToken<List<BillDetail>> {
}
