/*
 * Captures the generic type List<BillDetailV2> so Gson can deserialize a JSON array into that
 * list.
 */
package app.payment.mytv.qr;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListToken extends com.google.gson.reflect.TypeToken<List<BillDetailV2>> {
    public BillDetailListToken() {
    }
}
