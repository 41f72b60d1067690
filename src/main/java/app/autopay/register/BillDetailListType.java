package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

/**
 * Captures the generic type of a list of BillDetailV2 for deserialization.
 */
public class BillDetailListType extends com.google.gson.reflect.TypeToken<List<BillDetailV2>> {
}
