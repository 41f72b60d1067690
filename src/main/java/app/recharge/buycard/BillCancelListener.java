/*
 * Handles the reply to a bank-config request. On success with non-null data, it parses that data
 * into the shared AppConstants.rechargeDataConfig. On success, failure or an error code alike, it
 * then asks the host UIV3RechargeActivity to set up its view pager.
 */
package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.GetRechargeDataConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;

import api.callback.ConfigBankCallback;
import app.json.JsonParser;
import app.util2.AppConstants;

public class BillCancelListener implements ConfigBankCallback {
    public final UIV3RechargeActivity activity;

    public BillCancelListener(UIV3RechargeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        try{
            if(response!=null && response.getData()!=null){
                JsonParser parser = new JsonParser();
                // A parse error leaves the earlier AppConstants.rechargeDataConfig in place.
                AppConstants.rechargeDataConfig = parser.fromJson(response.getData(), GetRechargeDataConfigData.class);
            }

        }catch (Exception ex){}

        // This runs even when the data was null or the parse threw, so the pager is built from
        // whatever recharge config is stored at that moment.
        UIV3RechargeActivity.runSetupViewPager(activity);
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        UIV3RechargeActivity.runSetupViewPager(activity);
    }

    @Override
    public void onErrorCode(String errorCode) {
        UIV3RechargeActivity.runSetupViewPager(activity);
    }
}
