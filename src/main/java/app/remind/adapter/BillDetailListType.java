/*
 * Gson TypeToken subclass that captures List<BillDetailV2> for deserializing JSON arrays.
 */
package app.remind.adapter;

import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;

import java.util.List;

public class BillDetailListType extends TypeToken<List<BillDetailV2>>
{

}
