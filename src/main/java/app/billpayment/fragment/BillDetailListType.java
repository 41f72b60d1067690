/*
 * Gson type token that lets JSON deserialize into a List of BillDetailV2.
 */
package app.billpayment.fragment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType extends TypeToken<List<BillDetailV2>> {
}
