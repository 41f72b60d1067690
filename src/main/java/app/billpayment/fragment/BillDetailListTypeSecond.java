/*
 * Gson TypeToken subclass capturing List<BillDetailV2>, keeping the element type for
 * deserialization.
 */
package app.billpayment.fragment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListTypeSecond extends TypeToken<List<BillDetailV2>> {

}
