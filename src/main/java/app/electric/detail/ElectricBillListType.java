/*
 * Captures the generic type List<BillDetail> in a Gson TypeToken, so a JSON array can be
 * deserialized into a typed list of bills.
 */
package app.electric.detail;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;

import java.util.List;

public class ElectricBillListType extends TypeToken<List<BillDetail>> {
}
