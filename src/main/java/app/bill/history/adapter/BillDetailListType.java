/*
 * Gson type token capturing List<BillDetailV2>, so JSON arrays can deserialize into that generic
 * list type.
 */
package app.bill.history.adapter;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {
}
