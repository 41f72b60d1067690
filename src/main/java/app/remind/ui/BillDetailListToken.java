/*
 * Gives Gson the full generic type List of BillDetailV2, so a JSON array can be read into that
 * list type.
 */
package app.remind.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken extends com.google.gson.reflect.TypeToken<List<BillDetailV2>> {
}
