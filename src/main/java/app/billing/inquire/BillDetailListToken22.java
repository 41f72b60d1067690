/*
 * Gson type token for List<BillDetailV2>, so getType() keeps the element type despite erasure.
 */
package app.billing.inquire;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken22 extends TypeToken<List<BillDetailV2>> {
}
