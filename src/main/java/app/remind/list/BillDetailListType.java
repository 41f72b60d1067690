/*
 * Gson type token for List<BillDetailV2>, so the element type is kept when JSON arrays are parsed.
 */
package app.remind.list;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {
}
