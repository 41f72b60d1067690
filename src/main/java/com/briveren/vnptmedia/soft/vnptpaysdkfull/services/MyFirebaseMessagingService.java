/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications. It reads the title and
 * body from the notification part, parses an optional "rawData" JSON payload with Gson into a
 * typed object chosen by its typeCode (and, for some codes, its system), then chooses the screen
 * the tap opens. Most paths go through showNotification or showNotificationWithRefresh. Those
 * first broadcast a local "pushNotification" intent carrying the body to in-app receivers, then
 * call dispatchNotification, which hands the tap intent to the NotificationUtils2 singleton. Some
 * branches also write shared static fields in AppConstants, and some end without posting anything.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.NotificationUtils2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationDataTet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationIden;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationQrPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import org.json.JSONObject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String logTag = MyFirebaseMessagingService.class
            .getSimpleName();
    /**
     * Reassigned from NotificationUtils2.getInstance() on every dispatchNotification call, so it
     * holds whatever instance was last used.
     */
    public NotificationUtils2 sdk;

    /**
     * The Firebase library calls this for each delivered message. The if/else-if chain below is
     * tested in a fixed order, and each matched branch returns, so at most one notification is
     * posted per message.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(logTag, "From: " + message.getFrom());
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // These stay empty for data-only messages. With a notification part, they take whatever
        // the payload's getTitle and getBody return.
        String title = "";
        String body = "";
        boolean hasNotification = false;
        if (message.getNotification() != null) {
            hasNotification = true;
            title = message.getNotification().getTitle();
            body = message.getNotification().getBody();
        }

        // Apart from objData, at most one of these is filled per message, because the typeCode
        // branches below are exclusive. The dispatch chain then decides the outcome by which of
        // them is set.
        NotificationRawDataBig objData = null;
        boolean ckeckTet = false;
        NotificationIden objDataIden = null;
        NotificationWallet objDataService = null;
        NotificationWallet objDataWallet = null;
        NotificationRemind objDataRemind = null;
        NotificationRawData objRawData = null;
        // Xử lý message data
        if (message.getData() != null && message.getData().size() > 0) {
            boolean ckeckPromotion = false;
            Map<String, String> params = message.getData();
            // Only the "rawData" key is read. Its JSON is parsed once as NotificationRawDataBig,
            // and its inner data string is parsed again into the class the typeCode selects. Any
            // exception is dropped by the empty catch, and holders assigned before the exception
            // keep their values.
            if(params.containsKey("rawData")) {
                try {
                    objData = new Gson().fromJson(params.get("rawData"), NotificationRawDataBig.class);
                    if (objData != null) {
                        // All typeCode and system comparisons ignore case, so "km" and "KM" take
                        // the same branch.
                        if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("KM")) {
                            objRawData = new Gson().fromJson(objData.data, NotificationRawData.class);
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("TET")) {
                            ckeckTet = true;
                            AppConstants.notificationData = new Gson().fromJson(objData.data, NotificationDataTet.class);
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("SERVICE")) {
                            objDataService = new Gson().fromJson(objData.data, NotificationWallet.class);
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("CSKH")) {
                            // CSKH messages are split by searching the whole raw string for the
                            // two verify_user_online markers. If neither appears, the data is
                            // parsed as a wallet step. If either appears, it is parsed as an
                            // identity result.
                            if (!params.get("rawData").contains("verify_user_online_fail") && !params.get("rawData").contains("verify_user_online_success")) {
                                objDataWallet = new Gson().fromJson(objData.data, NotificationWallet.class);
                            } else {
                                objDataIden = new Gson().fromJson(objData.data, NotificationIden.class);
                                if (objDataIden.phone != null && objDataIden.phone.equalsIgnoreCase(SessionManager2.getInstance(getApplicationContext()).getPhone())) {
                                    new JSONObject();
                                    // swallowed by the catch below
                                    throw null;
                                }
                            }

                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("REMIND") && objData.system != null && objData.system.equalsIgnoreCase("CORE_APP")) {
                            objDataRemind = new Gson().fromJson(objData.data, NotificationRemind.class);
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("POSTCARD") && objData.system != null && objData.system.equalsIgnoreCase("CORE_APP")) {
                            // The three promotion codes only raise a flag here. Their data is
                            // parsed later, as NotificationQrPromotion, in the promotion branch.
                            ckeckPromotion = true;
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("QR_QUATANG") && objData.system != null && objData.system.equalsIgnoreCase("CORE_APP")) {
                            ckeckPromotion = true;
                        } else if (objData.typeCode != null && objData.typeCode.equalsIgnoreCase("QUATANG") && objData.system != null && objData.system.equalsIgnoreCase("CORE_APP")) {
                            ckeckPromotion = true;
                        }
                    }
                } catch (Exception e) {
                }
            }

            // TET data has already been stored in AppConstants.notificationData, so this path
            // posts nothing and sends no broadcast.
            if (ckeckTet) {
                return;
            } else if(objDataService != null){
                // A service message with an empty stepCode skips the rest of this chain and is
                // handled by the generic service/wallet block further down.
                if (!TextUtils.isEmpty(objDataService.stepCode)) {
                    Intent resultIntent = new Intent(this, ActivityHome.class);
                    resultIntent.putExtra("FROM_WALLET", true);
                    resultIntent.putExtra("SERVICE_CODE", objDataService.stepCode);
                    AppConstants.currentLoginName = objDataService.stepCode;
                    showNotificationWithRefresh(title, body, resultIntent, false);
                    return;
                }
            }else if (objDataWallet != null) {
                // These balance-changing steps pass needRefresh true. The broadcast then also
                // carries NEED_REFRESH_MONEY, and the home intent keeps its own flags. Wallet step
                // codes not listed in any branch fall through to the generic service/wallet block.
                if (objDataWallet.stepCode != null && (
                        objDataWallet.stepCode.equalsIgnoreCase("change_available_balance") ||
                                objDataWallet.stepCode.equalsIgnoreCase("fund_transfer") ||
                                objDataWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit") ||
                                objDataWallet.stepCode.equalsIgnoreCase("receive_money") ||
                                objDataWallet.stepCode.equalsIgnoreCase("cash_in_prepaid_success") ||
                                objDataWallet.stepCode.equalsIgnoreCase("auto_cash_in_from_vnpt") ||
                                objDataWallet.stepCode.equalsIgnoreCase("wallet_refund_success") ||
                                objDataWallet.stepCode.equalsIgnoreCase("cash_in_from_loan_success") ||
                                objDataWallet.stepCode.equalsIgnoreCase("receive_money_for_mobile_money") ||
                                objDataWallet.stepCode.equalsIgnoreCase("transfer_for_mobile_money") ||
                                objDataWallet.stepCode.equalsIgnoreCase("cash_in_at_counter") ||
                                objDataWallet.stepCode.equalsIgnoreCase("cash_out_at_counter")
                )) {
                    Intent resultIntent = new Intent(this, ActivityHome.class);
                    resultIntent.putExtra("FROM_WALLET", true);
                    resultIntent.putExtra("message", body);
                    resultIntent.putExtra("NEED_REFRESH_MONEY", true);
                    showNotificationWithRefresh(title, body, resultIntent, true);
                    return;
                } else if (objDataWallet.stepCode != null && objDataWallet.stepCode.equalsIgnoreCase("change_prepaid_card_type")) {
                    Intent resultIntent = new Intent(this, ListIdentificationActivity.class);
                    showNotification(title, body, resultIntent);
                    return;
                } else if (objDataWallet.stepCode != null && objDataWallet.stepCode.equalsIgnoreCase("create_prepaid_card_success")) {
                    Intent resultIntent = new Intent(this, CashInIntroduceFromNotificationActivity.class);
                    showNotification(title, body, resultIntent);
                    return;
                }
            } else if (objDataRemind != null) {
                Intent resultIntent = null;
                Bundle bundle = new Bundle();
                // Routing uses serviceId first: "1" or "2" opens bill payment. For "32", the
                // provider decides: "MBP" opens bill payment, a provider starting with "EVN"
                // (upper-cased first, so "evnhn" matches) opens EVN, and provinceId "WATER" opens
                // the water screen. Any other combination returns without a notification.
                if(objDataRemind.serviceId.equalsIgnoreCase("1") || objDataRemind.serviceId.equalsIgnoreCase("2")) {
                    resultIntent = new Intent(this, BillPaymentActivity.class);
                }else if(objDataRemind.serviceId.equalsIgnoreCase("32")) {
                    if (objDataRemind.serviceProviderId.equalsIgnoreCase("MBP")) {
                        resultIntent = new Intent(this, BillPaymentActivity.class);
                    } else if (objDataRemind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                        resultIntent = new Intent(this, EVNActivity.class);
                    } else if (!TextUtils.isEmpty(objDataRemind.provinceId) && objDataRemind.provinceId.equalsIgnoreCase("WATER")) {
                        resultIntent = new Intent(this, WaterActivity.class);
                    } else {
                        return;
                    }
                }else{
                    return;
                }
                // The whole remind object travels to the chosen screen as a Serializable extra
                // under REMIND_OBJECT.
                bundle.putSerializable("REMIND_OBJECT", objDataRemind);
                resultIntent.putExtras(bundle);
                showNotification(title, body, resultIntent);
                return;
            } else if (hasNotification && objRawData != null && objRawData.data != null && !TextUtils.isEmpty(objRawData.data.getStepCode())) {
                Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                resultIntent.putExtra("message", body);
                resultIntent.putExtra("FROM_PROMOTIONS", true);
                resultIntent.putExtra("STEP_CODE", objRawData.data.getStepCode());
                showNotificationWithRefresh(title, body, resultIntent, false);
                return;
            } else if (objDataIden != null) {
                Intent resultIntent = new Intent(this, ActivityHome.class);
                resultIntent.putExtra("FROM_WALLET", true);
                resultIntent.putExtra("message", body);
                resultIntent.putExtra("NEED_REFRESH_IDEN", true);
                Intent intent = new Intent("pushNotification");
                intent.putExtra("message", body);
                intent.putExtra("NEED_REFRESH_IDEN", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                dispatchNotification(title, body, "", resultIntent, true);
                return;
            } else if (hasNotification && ckeckPromotion) {
                Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                NotificationQrPromotion objDataQRPromotions = new Gson().fromJson(objData.data, NotificationQrPromotion.class);
                resultIntent.putExtra("message", body);
                resultIntent.putExtra("FROM_PROMOTIONS", true);
                resultIntent.putExtra("FROM_QR_PROMOTIONS", true);
                resultIntent.putExtra("STEP_CODE", objData.typeCode);
                resultIntent.putExtra("DATA_QR_PROMOTIONS", objDataQRPromotions.stepCode);
                showNotificationWithRefresh(title, body, resultIntent, false);
                return;
            }

            // Service or wallet step without a dedicated screen
            if (objDataService != null || objDataWallet != null) {
                Intent intent = new Intent("pushNotification");
                intent.putExtra("message", body);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Unlike the fallback below, this tap intent names no target class. Because
                // needRefresh is false, it still receives NEW_TASK|CLEAR_TASK in
                // dispatchNotification.
                Intent notifIntent = new Intent();
                notifIntent.putExtra("message", body);
                dispatchNotification(title, body, "", notifIntent, false);
                return;
            }
        }
        // Reached when there is no data, or when the data matched no routed branch. Messages
        // without a notification part end here silently.
        if (!hasNotification) {
            return;
        }
        Intent intent = new Intent(
                "pushNotification");
        intent.putExtra("message", body);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
        // The generic fallback opens SplashActivity with the body as the "message" extra.
        Intent notifIntent = new Intent(
                getApplicationContext(),
                SplashActivity.class);
        notifIntent.putExtra("message", body);
        dispatchNotification(title, body, "", notifIntent, false);
    }

    /**
     * The broadcast carries only the message. needRefresh is always passed as true, so the
     * caller's intent flags are left as they are.
     */
    public final void showNotification(String title, String body, Intent notifIntent) {
        Intent intent = new Intent("pushNotification");
        intent.putExtra("message", body);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
        dispatchNotification(title, body, "", notifIntent, true);
    }

    /**
     * The single needRefresh flag drives two things: it adds NEED_REFRESH_MONEY to the broadcast,
     * and it decides in dispatchNotification whether the intent's flags are replaced.
     */
    public final void showNotificationWithRefresh(String title, String body, Intent notifIntent, boolean needRefresh) {
        Intent intent = new Intent("pushNotification");
        intent.putExtra("message", body);
        if(needRefresh){
            intent.putExtra("NEED_REFRESH_MONEY", true);
        }
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
        dispatchNotification(title, body, "", notifIntent, needRefresh);
    }

    /**
     * When needRefresh is false, setFlags replaces any flags the intent already had with
     * NEW_TASK|CLEAR_TASK, so a tap starts a fresh task. When it is true, the caller's flags are
     * kept. The icon argument is always "" from this class.
     */
    public final void dispatchNotification(String title, String body, String icon, Intent intent, boolean needRefresh) {
        sdk = NotificationUtils2.getInstance();
        if(!needRefresh) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        sdk.showNotification(title, body, icon, intent, needRefresh);
    }
}
