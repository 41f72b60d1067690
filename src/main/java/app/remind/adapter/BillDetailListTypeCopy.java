/*
 * Gson TypeToken subclass with the same captured List<BillDetailV2> type, for typed
 * deserialization.
 */
package app.remind.adapter;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListTypeCopy extends TypeToken<List<BillDetailV2>>
{

}
