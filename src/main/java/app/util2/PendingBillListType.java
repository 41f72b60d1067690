/*
 * Captures List<BillDetailV2> as a runtime type so Gson can deserialize JSON arrays into it.
 */
package app.util2;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class PendingBillListType extends TypeToken<List<BillDetailV2>> {}
