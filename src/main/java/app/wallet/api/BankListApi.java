package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * The banks of one bank group (bank/getList), for the ATM and bank-link pickers. Signed like the
 * other wallet calls: groupId|requestDate| and the wallet key. A failed call or reply gives null.
 */
public class BankListApi {

    public ListBank fetchBankList(long groupId) {
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.bankListPath).toString();
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(groupId).append("|").append(requestDate).append("|");
        String secureCode = AppHelper.appendSecretWalletKey(new HidingUtil(), strSecure);
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("groupId=" + groupId);
            sb.append("&requestDate=" + WalletUtils.urlEncode(requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode(secureCode, "UTF-8"));
            String json = WalletUtils.postRequest(strUrl, sb.toString());
            return new Gson().fromJson(json, ListBank.class);
        } catch (Exception ex) {
            return null;
        }
    }
}
