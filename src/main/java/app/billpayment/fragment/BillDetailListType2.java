/*
 * Gson TypeToken subclass capturing List<BillDetailV2>, so the generic type survives erasure.
 */
package app.billpayment.fragment;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType2 extends TypeToken<List<BillDetailV2>> {

}
