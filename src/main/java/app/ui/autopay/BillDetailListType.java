/*
 * Gson type token that captures List<BillDetailV2>, so lists deserialize with their element type.
 */
package app.ui.autopay;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class BillDetailListType extends TypeToken<List<BillDetailV2>>
{
}
