/*
 * Captures the generic type List<BillDetailV2> so Gson can deserialize JSON arrays into it.
 */
package app.billpayment.fragment;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken extends TypeToken<List<BillDetailV2>> {

}
