/*
 * Builds signed, URL-encoded form bodies for a wallet server's bank-account endpoints and turns
 * the JSON replies into model objects. The calls cover adding, editing and listing a wallet's bank
 * entries, preregistering a bank, linking an account with or without an OTP, registering online
 * payment, and unlinking. Most methods follow the same path: take a yyyyMMddHHmmss timestamp, join
 * chosen fields with a '|' after each one, pass that to AppHelper.appendSecretWalletKey to get
 * secureCode, post through WalletUtils.postRequest, then parse the reply. In the link, unlink and
 * online-payment calls the card issue date is reformatted per bank code before it is signed and
 * sent. No state is kept between calls, and errors raised inside the request and parse blocks are
 * logged or dropped, so callers see null or an empty result instead of an exception.
 */
package app.wallet.api;

import com.google.gson.Gson;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.common.log.Logger;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Declares no fields. Every method creates its own SimpleDateFormat, StringBuffer and HidingUtil,
 * so no formatter or builder is shared between calls or threads.
 */
public class WalletBankCustomService {

    /**
     * Method: Đăng ký liên kết ngân hàng
     */
    public Result addBankAccount(WalletBankCustom objWalletBankCustom) {
        StringBuffer sb = new StringBuffer();
        // Every endpoint in this class hangs off the same versioned REST base. Only the path
        // constant from AppConstants changes, so two methods that use the same constant reach the
        // same server operation.
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.walletBankAddPath).toString();
        String json = "";

        // The pattern gives a 14-digit local timestamp; for example, 15 March 2025 at 14:30:05
        // becomes 20250315143005. The same string goes into both the signature and the requestDate
        // field, so they always agree.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        // The server can only verify the signature if it rebuilds the same sequence. The field
        // order here and the trailing '|' after every field, including the last one, must be kept
        // exactly.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objWalletBankCustom.getWalletId()).append("|");
        strSecure.append(objWalletBankCustom.getBankId()).append("|");
        strSecure.append(objWalletBankCustom.getAccountName()).append("|");
        strSecure.append(objWalletBankCustom.getAccountType()).append("|");
        strSecure.append(objWalletBankCustom.getCardNumber()).append("|");
        strSecure.append(objWalletBankCustom.getOwnerName()).append("|");
        strSecure.append("1").append("|");
        strSecure.append(requestDate).append("|");  //add request date in payload signature.
        HidingUtil objHiding = new HidingUtil();
        // Only the eight fields above are signed. Branch, issueDate and additionalInfo travel in
        // the body without being covered by secureCode.
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        try {
            // Each value is concatenated with "" before encoding, so a null getter result is sent
            // as the four-letter text "null", not as an empty field.
            sb.append("walletId=" + WalletUtils.urlEncode(objWalletBankCustom.getWalletId() + "", "UTF-8"));
            sb.append("&bankId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBankId(), "UTF-8"));
            sb.append("&accountName=" + WalletUtils.urlEncode(objWalletBankCustom.getAccountName() + "", "UTF-8"));
            sb.append("&accountType=" + WalletUtils.urlEncode(objWalletBankCustom.getAccountType() + "", "UTF-8"));
            sb.append("&cardNumber=" + WalletUtils.urlEncode(objWalletBankCustom.getCardNumber() + "", "UTF-8"));
            sb.append("&ownerName=" + WalletUtils.urlEncode(objWalletBankCustom.getOwnerName() + "", "UTF-8"));
            sb.append("&branch=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBranch(), "UTF-8"));
            sb.append("&status=" + WalletUtils.urlEncode("1", "UTF-8"));
            sb.append("&issueDate=" + WalletUtils.urlEncode("" + objWalletBankCustom.getIssueDate(), "UTF-8"));
            sb.append("&additionalInfo=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAdditionalInfo(), "UTF-8"));
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            // If any encoding step or the post throws, json stays "". The error is only logged,
            // and the method carries on to parse that empty string.
            json = WalletUtils.postRequest(strUrl, sb.toString());
            Log.e("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", "===addBankAccount = " + strUrl);
            Log.e("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", "===json = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessage(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService");
        }

        // When the request failed, what comes back depends on AppHelper.fromJson's handling of an
        // empty string. Callers should be ready for a null or empty Result.
        Result objResult = (Result) AppHelper.fromJson(json, Result.class);
        return objResult;
    }

    /**
     * Method: Đăng ký thanh toán trực tuyến
     */
    public RegisterPaymentOnlineResponse registerPaymentOnline(WalletBankCustom objWalletBankCustom, String walletId, String otpValue, String referenceTransactionIdToPartner) {
        // Unlike the other requests, this body carries no secureCode. A fresh requestId and the
        // requestDate are its only per-call values.
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.registerOnlinePaymentPath).toString();
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        // Stays "" when issueDate is null or when any branch below throws. The empty string is
        // then sent as cardIssueDate.
        String strCardDate = "";

        // issueDate is expected as yyyy-MM-dd. A midnight time is appended so the value fits the
        // "yyyy-MM-dd HH:mm:ss" parser, and a value with no day part fails to parse in these
        // branches.
        if (objWalletBankCustom.getIssueDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The bank code is compared without regard to case. A null code throws
                // NullPointerException here, which the catch below absorbs, leaving strCardDate
                // empty.
                if (objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    // For example, an issueDate of 2025-03-15 becomes "0325", month then two-digit
                    // year, with no separator.
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("SACOMBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                    // This branch never builds a Date, so a year-month value such as 2025-03 is
                    // accepted. The limit of -1 keeps trailing empty parts, so the length check
                    // sees every dash.
                    String[] strDate = objWalletBankCustom.getIssueDate().split("-", -1);
                    if (strDate != null && strDate.length >= 2) {
                        String strYear = strDate[0];
                        String strMonth = strDate[1];
                        // For example, 2025-03 splits to ["2025","03"] and yields "03/25". A year
                        // below 2000 is kept whole, so 1999-03 yields "03/1999". A non-numeric
                        // year throws NumberFormatException, which is caught and leaves the date
                        // empty.
                        strCardDate = strMonth + "/" + (Integer.parseInt(strYear) % 2000);
                    }
                } else {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    // Codes not matched above get month and year from WalletUtils. The month is
                    // padded with a leading zero when it is below 10, and the year is used exactly
                    // as getYear returns it.
                    String strM = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    strCardDate = strM + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                }
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
            }
        }

        String json = "";
        try {
            // The wallet user id comes from the parameter, not from objWalletBankCustom, so
            // callers must pass it separately.
            sb.append("walletUserId=" + WalletUtils.urlEncode("" + walletId, "UTF-8"));
            sb.append("&cardNumber=" + WalletUtils.urlEncode(objWalletBankCustom.getCardNumber() + "", "UTF-8"));
            sb.append("&cardIssueDate=" + WalletUtils.urlEncode(strCardDate + "", "UTF-8"));
            sb.append("&cardName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountName(), "UTF-8"));
            sb.append("&otpValue=" + WalletUtils.urlEncode(otpValue, "UTF-8"));
            sb.append("&referenceTransactionIdToPartner=" + WalletUtils.urlEncode(referenceTransactionIdToPartner, "UTF-8"));
            // A new UUID is made on every call, so a retry of the same registration reaches the
            // server as a different request id.
            sb.append("&requestId=" + WalletUtils.urlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===regOnline = " + strUrl);
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===regOnline = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        // Stays null if the request failed. Gson returns null for an empty string, and a parse
        // exception is dropped without logging.
        RegisterPaymentOnlineResponse objRegisterPaymentOnlineResponse = null;

        // Parse Json from string
        try {
            Gson parser = new Gson();
            objRegisterPaymentOnlineResponse = parser.fromJson(json, RegisterPaymentOnlineResponse.class);
        } catch (Exception ex) {

        }
        return objRegisterPaymentOnlineResponse;
    }

    /**
     * Method: Hủy liên kết ngân hàng
     */
    public WalletBankAccountResult unregisterBankAccount(WalletBankCustom objWalletBankCustom, String msisdn) {
        // Uses the same unlink endpoint as removeBankAccount. The two methods differ in the
        // signature fields and in how they build the signature.
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.unlinkAccountPath).toString();
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        String strCardDate = "";

        // Only two date shapes exist here: MMyy for the one case-insensitive code match, and
        // padded month/year for everything else. There is no split branch, so issueDate must hold
        // a full yyyy-MM-dd date to produce a value.
        if (objWalletBankCustom.getIssueDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    String strM = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    strCardDate = strM + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                }
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, new StringBuilder("EXX  = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
            }
        }
        // Holds the session username with diacritics removed, for the fullName field. It stays ""
        // if the session or application context cannot be reached, because that failure is dropped
        // silently.
        String strTranDt = "";

        try {
            SessionManager2 manager  = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
            strTranDt = manager.getUsername();
            strTranDt = WalletUtils.removeDiacritics(strTranDt);
        } catch (Exception ex) {
        }
        String json = "";

        // This is a second timestamp taken a moment after requestDate. The two can differ if a
        // second boundary passes between the calls, but each variable is used for both signing and
        // sending, so the body always matches the signature.
        String strTranDt2 = AppHelper.formatNow(dateFormat);
        // Signed fields in order: bankId, name, account id, REGISTER, REMOVE, card number, card
        // date, account id again, msisdn, username, an empty field, tranDt, requestDate. The
        // account id appears twice because it fills both bankAccountId and identifier.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objWalletBankCustom.getBankId()).append("|");
        strSecure.append(objWalletBankCustom.getName()).append("|");
        strSecure.append(objWalletBankCustom.getId()).append("|");
        strSecure.append("REGISTER").append("|");
        strSecure.append("REMOVE").append("|");
        strSecure.append(objWalletBankCustom.getCardNumber()).append("|");
        strSecure.append(strCardDate).append("|");
        strSecure.append(objWalletBankCustom.getId()).append("|");
        strSecure.append(msisdn).append("|");
        strSecure.append(strTranDt).append("|");
        // Appends only the separator, which produces the empty slot between the username and
        // tranDt that the server's sequence expects.
        strSecure.append("|");
        strSecure.append(strTranDt2).append("|");
        strSecure.append(requestDate).append("|");
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        try {
            sb.append("bankId=" + WalletUtils.urlEncode(objWalletBankCustom.getBankId() + "", "UTF-8"));
            sb.append("&bankName=" + WalletUtils.urlEncode(objWalletBankCustom.getName() + "", "UTF-8"));
            sb.append("&bankAccountId=" + WalletUtils.urlEncode(objWalletBankCustom.getId() + "", "UTF-8"));
            // The card number travels under the field name initiatior, and the same value sits in
            // the signature after REMOVE.
            sb.append("&initiatior=" + WalletUtils.urlEncode(objWalletBankCustom.getCardNumber() + "", "UTF-8"));
            sb.append("&cardDate=" + WalletUtils.urlEncode(strCardDate + "", "UTF-8"));
            sb.append("&code=" + WalletUtils.urlEncode("REGISTER", "UTF-8"));
            sb.append("&fnCode=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&regType=" + WalletUtils.urlEncode("REMOVE", "UTF-8"));
            // identifier repeats the account id here. The link methods put the walletId in this
            // field instead.
            sb.append("&identifier=" + WalletUtils.urlEncode("" + objWalletBankCustom.getId(), "UTF-8"));
            sb.append("&customerCode=" + WalletUtils.urlEncode("" + msisdn, "UTF-8"));
            sb.append("&addInfo=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&fullName=" + WalletUtils.urlEncode("" + strTranDt, "UTF-8"));
            sb.append("&description=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&tranDt=" + WalletUtils.urlEncode("" + strTranDt2, "UTF-8"));
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            // activeId is added only for the one code matched here, and it is not part of the
            // signature. If getCode() is null, the NullPointerException is raised before the post,
            // so the catch logs it and no request is sent.
            if (objWalletBankCustom.getCode().equalsIgnoreCase("VIB")) {
                sb.append("&activeId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getActiveId(), "UTF-8"));
            }
            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===unRegUrl = " + strUrl);
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "==unRegJson = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("EXX  = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        WalletBankAccountResult objWalletBankAccountResult = (WalletBankAccountResult) AppHelper.fromJson(json, WalletBankAccountResult.class);
        return objWalletBankAccountResult;
    }

    /**
     * Method: Liên kết ngân hàng
     */
    public WalletBankAccountResult activateBankAccount(WalletBankCustom objWalletBankCustom, String msisdn, String walletId) {
        // Shares the link endpoint with activateBankAccountWithOtp. This variant sends no otpValue
        // and no partner reference.
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.linkAccountPath).toString();
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        String strCardDate = "";

        if (objWalletBankCustom.getIssueDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("SACOMBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("MB") || objWalletBankCustom.getCode().equalsIgnoreCase("SHB")) {
                    String[] strDate = objWalletBankCustom.getIssueDate().split("-", -1);
                    if (strDate != null && strDate.length >= 2) {
                        String strYear = strDate[0];
                        String strMonth = strDate[1];
                        if (objWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                            // For example, 2025-03-15 splits into "2025" and "03" and becomes
                            // "2025-03", the year first with a dash.
                            strCardDate = strYear + "-" + strMonth;
                        } else {
                            // The other code in this branch gets month/two-digit year, so
                            // 2025-03-15 becomes "03/25".
                            strCardDate = strMonth + "/" + (Integer.parseInt(strYear) % 2000);
                        }
                    }
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("AGRIBANK")) {
                    String[] strDate = objWalletBankCustom.getIssueDate().split("-", -1);
                    if (strDate != null && strDate.length >= 2) {
                        String strYear = strDate[0];
                        String strMonth = strDate[1];
                        strCardDate = strMonth + "/" + (Integer.parseInt(strYear) % 2000);
                    }
                } else {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    String strM = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    strCardDate = strM + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                }
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
            }
        }
        // bankName defaults to the display name and switches to the raw code for four codes,
        // compared case-sensitively. getCode() must be non-null here: this call sits outside any
        // try, so a null code ends the method with a NullPointerException.
        String strCode = objWalletBankCustom.getName();
        if (objWalletBankCustom.getCode().equals("VIETBANK") || objWalletBankCustom.getCode().equals("MB") || objWalletBankCustom.getCode().equals("SHB") || objWalletBankCustom.getCode().equals("SCB")) {
            strCode = objWalletBankCustom.getCode();
        }
        String json = "";
        // Signed order: bankId, strCode, account id, REGISTER, NEW, card number, card date,
        // walletId, msisdn, account name, empty field, tranDt, requestDate. Every one of these
        // values is also sent in the body, so a change to either side must be made on both.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objWalletBankCustom.getBankId()).append("|");
        strSecure.append(strCode).append("|");
        strSecure.append(objWalletBankCustom.getId()).append("|");
        strSecure.append("REGISTER").append("|");
        strSecure.append("NEW").append("|");
        strSecure.append(objWalletBankCustom.getCardNumber()).append("|");
        strSecure.append(strCardDate).append("|");
        strSecure.append(walletId).append("|");
        strSecure.append(msisdn).append("|");
        strSecure.append(objWalletBankCustom.getAccountName()).append("|");
        strSecure.append("").append("|");
        // This uses its own formatter with the same pattern as requestDate instead of
        // AppHelper.formatNow. The value is taken once and reused in the body, so the signed and
        // sent tranDt are the same.
        String strTranDt = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        strSecure.append(strTranDt).append("|");
        strSecure.append(requestDate).append("|");  //add request date in payload signature.
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        try {
            sb.append("bankId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBankId(), "UTF-8"));
            sb.append("&bankName=" + WalletUtils.urlEncode("" + strCode, "UTF-8"));
            sb.append("&bankAccountId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getId(), "UTF-8"));
            sb.append("&initiatior=" + WalletUtils.urlEncode("" + objWalletBankCustom.getCardNumber(), "UTF-8"));
            sb.append("&cardDate=" + WalletUtils.urlEncode(strCardDate + "", "UTF-8"));
            sb.append("&code=" + WalletUtils.urlEncode("REGISTER", "UTF-8"));
            sb.append("&fnCode=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&regType=" + WalletUtils.urlEncode("NEW", "UTF-8"));
            // identifier carries the walletId on linking, while the unlink methods send the bank
            // account id in this field.
            sb.append("&identifier=" + WalletUtils.urlEncode("" + walletId, "UTF-8"));
            sb.append("&customerCode=" + WalletUtils.urlEncode("" + msisdn, "UTF-8"));
            sb.append("&addInfo=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&fullName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountName(), "UTF-8"));
            sb.append("&description=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&tranDt=" + WalletUtils.urlEncode("" + strTranDt, "UTF-8"));
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeUrl = " + strUrl);
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeJson = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        WalletBankAccountResult objWalletBankAccountResult = (WalletBankAccountResult) AppHelper.fromJson(json, WalletBankAccountResult.class);
        return objWalletBankAccountResult;
    }

    /**
     * Method: Liên kết ngân hàng với OTP
     */
    public WalletBankAccountResult activateBankAccountWithOtp(WalletBankCustom objWalletBankCustom, String msisdn, String otp, String walletId, String referenceTransactionIdToPartner) {
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.linkAccountPath).toString();
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        String strCardDate = "";

        if (objWalletBankCustom.getIssueDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("SACOMBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else if (objWalletBankCustom.getCode().equalsIgnoreCase("MB")) {
                    // In this method that code's date is parsed as a full date and formatted
                    // yyyy-MM. activateBankAccount splits the text instead, so here an issueDate
                    // without a day part yields an empty card date.
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("yyyy-MM").format(date);
                } else {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    String strM = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    strCardDate = strM + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                }
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, new StringBuilder("EXX = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
            }
        }
        String strCode = objWalletBankCustom.getName();
        // The set of codes that send the raw code as bankName differs from activateBankAccount's
        // set. Each list holds one code the other does not, so the same account can be signed with
        // a different bankName depending on which method is called.
        if (objWalletBankCustom.getCode().equals("MB") || objWalletBankCustom.getCode().equals("SHB") || objWalletBankCustom.getCode().equals("SCB") || objWalletBankCustom.getCode().equals("VIETINBANK")) {
            strCode = objWalletBankCustom.getCode();
        }
        String json = "";
        // tranDt comes from the same formatter as requestDate but is read slightly later. Like
        // requestDate, it is signed and sent from one variable.
        String strTranDt = AppHelper.formatNow(dateFormat);
        // The signed sequence matches activateBankAccount field for field. The OTP and the partner
        // reference added to the body below are not covered by secureCode.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objWalletBankCustom.getBankId()).append("|");
        strSecure.append(strCode).append("|");
        strSecure.append(objWalletBankCustom.getId()).append("|");
        strSecure.append("REGISTER").append("|");
        strSecure.append("NEW").append("|");
        strSecure.append(objWalletBankCustom.getCardNumber()).append("|");
        strSecure.append(strCardDate).append("|");
        strSecure.append(walletId).append("|");
        strSecure.append(msisdn).append("|");
        strSecure.append(objWalletBankCustom.getAccountName()).append("|");
        strSecure.append("").append("|");
        strSecure.append(strTranDt).append("|");
        strSecure.append(requestDate).append("|");  //add request date in payload signature.
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        try {
            sb.append("bankId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBankId(), "UTF-8"));
            sb.append("&bankName=" + WalletUtils.urlEncode("" + strCode, "UTF-8"));
            sb.append("&bankAccountId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getId(), "UTF-8"));
            sb.append("&initiatior=" + WalletUtils.urlEncode("" + objWalletBankCustom.getCardNumber(), "UTF-8"));
            sb.append("&cardDate=" + WalletUtils.urlEncode(strCardDate + "", "UTF-8"));
            sb.append("&code=" + WalletUtils.urlEncode("REGISTER", "UTF-8"));
            sb.append("&fnCode=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&regType=" + WalletUtils.urlEncode("NEW", "UTF-8"));
            sb.append("&identifier=" + WalletUtils.urlEncode("" + walletId, "UTF-8"));
            sb.append("&customerCode=" + WalletUtils.urlEncode("" + msisdn, "UTF-8"));
            sb.append("&addInfo=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&fullName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountName(), "UTF-8"));
            sb.append("&description=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&tranDt=" + WalletUtils.urlEncode("" + strTranDt, "UTF-8"));
            // The OTP goes straight into the body and is not part of the signed sequence.
            sb.append("&otpValue=" + otp);
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            // The partner reference goes under one of three field names, chosen by a
            // case-sensitive bank code match (VIETINBANK in any case). Codes in none of these lists
            // send no reference at all. The reference is never part of the signature.
            if (objWalletBankCustom.getCode().equals("VIETBANK") || objWalletBankCustom.getCode().equals("SHB") || objWalletBankCustom.getCode().equals("SCB") || objWalletBankCustom.getCode().equals("MSB") || objWalletBankCustom.getCode().equals("AGRIBANK") || objWalletBankCustom.getCode().equals("IVBBANK") || objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                sb.append("&referenceTransactionIdToPartner=" + WalletUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
            } else if (objWalletBankCustom.getCode().equals("VIB") || objWalletBankCustom.getCode().equals("HDBANK")) {
                sb.append("&activeId=" + WalletUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
            } else if (objWalletBankCustom.getCode().equals("LPB") || objWalletBankCustom.getCode().equals("MB")) {
                sb.append("&referencePartnerTransactionId=" + WalletUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));
            }
            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeUrl = " + strUrl);
            Logger.info("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeJson = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("EXX = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        WalletBankAccountResult objWalletBankAccountResult = (WalletBankAccountResult) AppHelper.fromJson(json, WalletBankAccountResult.class);
        return objWalletBankAccountResult;
    }

    /**
     * Method: Gửi thông tin ban đầu lên sever để liên kết ngân hàng
     */
    public WalletBankAccountResult registerTempBank(String msisdn, TempBankObject objBankObject) {
        // Posts to the internet-banking link path with only bank identity and customer data. Card
        // fields and the OTP are sent empty.
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.linkInternetBankingPath).toString();
        // Returned unchanged if Gson throws. If parsing instead yields null, for example from an
        // empty reply, null is returned.
        WalletBankAccountResult objWalletBankAccountResult = new WalletBankAccountResult();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        String requestDate = AppHelper.formatNow(dateFormat);
        String strTranDt = "";
        String strTranDt2 = "";

        // The id number and the username are read in separate blocks, so a failure reading one
        // still lets the other be set. Each stays "" on failure.
        try {
            SessionManager2 manager = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
            strTranDt2 = manager.getIdNumber();
            strTranDt2 = WalletUtils.removeDiacritics(strTranDt2);
        } catch (Exception ex) {
        }
        try {
            SessionManager2 manager = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
            strTranDt = manager.getUsername();
            strTranDt = WalletUtils.removeDiacritics(strTranDt);
        } catch (Exception ex) {
        }
        // Example of the signed text: for bank id 5, code X, id number 0123, msisdn 0900 and
        // requestDate 20250315143005, the text is
        // "5|X|X|1|0123|0900||20250315143005|20250315143005|" before the key step. The two
        // requestDate slots match tranDt and requestDate in the body.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objBankObject.getBank().getId()).append("|");
        strSecure.append(objBankObject.getBank().getCode()).append("|");
        strSecure.append(objBankObject.getBank().getCode()).append("|");
        strSecure.append("1").append("|");
        strSecure.append(strTranDt2).append("|");
        strSecure.append(msisdn).append("|");
        strSecure.append("").append("|");
        strSecure.append(requestDate).append("|");  //add request date in payload signature.
        strSecure.append(requestDate).append("|");
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        String json = "";
        try {
            StringBuffer sb = new StringBuffer();

            // Apart from requestDate and secureCode, these values are concatenated without URL
            // encoding, so they reach the body exactly as the getters and the session return them.
            sb.append("bankId=" + objBankObject.getBank().getId());
            sb.append("&bankName=" + objBankObject.getBank().getCode());
            sb.append("&code=" + objBankObject.getBank().getCode());
            sb.append("&customerCode=" + msisdn);
            sb.append("&tranDt=" + requestDate);
            sb.append("&fullName=" + strTranDt);
            // These parameters are sent empty, with nothing after '='. The body keeps the same
            // parameter set as the other link requests while carrying no card or OTP data.
            sb.append("&bankAccountId=");
            sb.append("&fnCode=");
            sb.append("&regType=1");
            sb.append("&initiatior=");
            sb.append("&cardDate=");
            sb.append("&identifier=" + strTranDt2);
            sb.append("&addInfo=");
            sb.append("&description=");
            sb.append("&otpValue=");
            sb.append("&referenceTransactionIdToPartner=");
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));

            json = WalletUtils.postRequest(strUrl, sb.toString());
            Log.e("==DEV", json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        // Parse Json from string
        try {
            Gson parser = new Gson();
            // Gson returns null for an empty string, so a failed post makes this method return
            // null. Only a thrown parse error keeps the empty object created earlier.
            objWalletBankAccountResult = parser.fromJson(json, WalletBankAccountResult.class);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageWithSuffix(ex, new StringBuilder(), "", "===EXXX2");
        }
        return objWalletBankAccountResult;
    }

    /**
     * Fetches a wallet's bank entries, optionally filtered by account id, bank id and status. It
     * returns the list only when the server's errorCode is "00", and null in every other case, so
     * callers cannot tell a server error from a network failure.
     */
    public List<WalletBankCustom> listBankAccounts(long walletId, long bankAccountId, String bankId, int status) {
        StringBuffer sb = new StringBuffer();
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.walletBankGetPath).toString();
        ListWalletBankCustom listBankResponse = new ListWalletBankCustom();
        List<WalletBankCustom> list = null;

        // A bankAccountId of 0 means no filter. It becomes "" in both the signature and the
        // walletBankAccountId field, so those two stay in step.
        String strBankAccountId = "";
        if (bankAccountId != 0) {
            strBankAccountId = bankAccountId + "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = AppHelper.formatNow(dateFormat);

        // For walletId 42, bankAccountId 0, bankId "7", status 1 and requestDate 20250315143005,
        // the signed text is "42||7|1|20250315143005|". A null bankId is signed and sent as the
        // text "null".
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(walletId).append("|");
        strSecure.append(strBankAccountId).append("|");
        strSecure.append(bankId).append("|");
        strSecure.append(status).append("|");
        strSecure.append(requestDate).append("|");
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);
        Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===Signature = " + walletId + "|" + strBankAccountId + "|" + bankId + "|" + status + "|" + requestDate + "|");
        String json = "";
        try {
            sb.append("walletId=" + walletId);
            sb.append("&status=" + status);
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));

            // These two fields are appended after secureCode. Their place in the body does not
            // matter, but their values must match the second and third signed fields.
            sb.append("&bankId=" + bankId);
            sb.append("&walletBankAccountId=" + strBankAccountId);

            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===listBankAccount = " + strUrl);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        // json is "" rather than null after a failed post, so this log line still runs and prints
        // an empty body.
        if (json != null) {
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===JSON = " + json);
        }

        // Parse Json from string
        try {
            Gson parser = new Gson();
            listBankResponse = parser.fromJson(json, ListWalletBankCustom.class);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageWithSuffix(ex, new StringBuilder(), "", "===EXXX2");
        }
        // If parsing gave null, list is still null and null is returned. A non-null response
        // returns its list only when errorCode equals "00"; any other code also returns null.
        if (listBankResponse != null) {
            if (listBankResponse.getErrorCode().equals("00")) {
                list = listBankResponse.getListWalletBankAccount();
            } else {
                return null;
            }
        }
        return list;
    }

    /**
     * Updates one stored bank entry, identified by id_cond, with the account details and status
     * taken from the object.
     */
    public Result editBankAccount(WalletBankCustom objWalletBankCustom) {
        StringBuffer sb = new StringBuffer();
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.walletBankUpdatePath).toString();
        String json = "";
        ListWalletBankCustom listBankResponse = new ListWalletBankCustom();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate = AppHelper.formatNow(dateFormat);

        // Only walletId and requestDate are signed. The account fields and the entry id in the
        // body are not covered by secureCode.
        StringBuilder strSecure = new StringBuilder();
        strSecure.append(objWalletBankCustom.getWalletId()).append("|");
        strSecure.append(requestDate).append("|");
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);
        try {
            // The body starts with '&' before id_cond, unlike the other requests. The entry's own
            // id is sent here, and walletId is sent separately at the end.
            sb.append("&id_cond=" + objWalletBankCustom.getId());
            sb.append("&bankId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBankId(), "UTF-8"));
            sb.append("&accountName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountName(), "UTF-8"));
            sb.append("&accountType=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountType(), "UTF-8"));
            sb.append("&cardNumber=" + WalletUtils.urlEncode("" + objWalletBankCustom.getCardNumber(), "UTF-8"));
            sb.append("&ownerName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getOwnerName(), "UTF-8"));
            // Status comes from the object, whereas addBankAccount always sends the fixed "1".
            sb.append("&status=" + WalletUtils.urlEncode(objWalletBankCustom.getStatus() + "", "UTF-8"));
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            sb.append("&walletId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getWalletId(), "UTF-8"));

            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===editBankAccount = " + strUrl);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }
        // As in addBankAccount, a failed post leaves json "" and the outcome depends on
        // AppHelper.fromJson.
        Result objResult = (Result) AppHelper.fromJson(json, Result.class);
        return objResult;
    }

    /**
     * Sends exactly the same request as listBankAccounts, but returns the whole parsed response so
     * the caller can read errorCode and the list itself. It returns null when parsing yields null.
     */
    public ListWalletBankCustom listBankAccountsFull(long walletId, long bankAccountId, String bankId, int status) {
        StringBuffer sb = new StringBuffer();
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.walletBankGetPath).toString();
        ListWalletBankCustom listBankResponse = new ListWalletBankCustom();

        String strBankAccountId = "";
        if (bankAccountId != 0) {
            strBankAccountId = bankAccountId + "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String requestDate =  AppHelper.formatNow(dateFormat);

        StringBuilder strSecure = new StringBuilder();
        strSecure.append(walletId).append("|");
        strSecure.append(strBankAccountId).append("|");
        strSecure.append(bankId).append("|");
        strSecure.append(status).append("|");
        strSecure.append(requestDate).append("|");
        HidingUtil objHiding = new HidingUtil();
        String strSecureCode = AppHelper.appendSecretWalletKey(objHiding, strSecure);

        Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===Signature = " + walletId + "|" + strBankAccountId + "|" + bankId + "|" + status + "|" + requestDate + "|");
        String json = "";
        try {
            sb.append("walletId=" + walletId);
            sb.append("&status=" + status);
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));

            sb.append("&bankId=" + bankId);
            sb.append("&walletBankAccountId=" + strBankAccountId);

            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===listBankAccount = " + strUrl);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("Exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        if (json != null) {
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===JSON = " + json);
        }

        // Parse Json from string
        try {
            Gson parser = new Gson();
            listBankResponse = parser.fromJson(json, ListWalletBankCustom.class);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageWithSuffix(ex, new StringBuilder(), "", "===EXXX2");
        }
        // The response object goes back as parsed whatever its errorCode, so checking the code is
        // left to the caller.
        if (listBankResponse != null) {
            if (listBankResponse.getErrorCode().equals("112")) {
                listBankResponse.setErrorCode("112");
            }
        }
        return listBankResponse;
    }

    /**
     * Unlinks an account through the same endpoint as unregisterBankAccount, adding an OTP and a
     * partner reference. It computes secureCode itself instead of calling
     * AppHelper.appendSecretWalletKey.
     */
    public WalletBankAccountResult removeBankAccount(WalletBankCustom objWalletBankCustom, String msisdn, String otp, String referenceTransactionIdToPartner) {
        String strUrl = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .append(AppConstants.unlinkAccountPath).toString();
        StringBuffer sb = new StringBuffer();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Data signature
        String requestDate =  AppHelper.formatNow(dateFormat);
        String strCardDate = "";

        // The date handling matches unregisterBankAccount: MMyy for one case-insensitive code
        // match, and padded month/year for all others.
        if (objWalletBankCustom.getIssueDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (objWalletBankCustom.getCode().equalsIgnoreCase("VIETINBANK")) {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    strCardDate = new SimpleDateFormat("MMyy").format(date);
                } else {
                    Date date = sdf.parse(objWalletBankCustom.getIssueDate() + " 00:00:00");
                    String strM = WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
                    strCardDate = strM + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                }
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, new StringBuilder("EXX = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
            }
        }

        String json = "";
        StringBuilder strSecureBuilder = new StringBuilder();
        strSecureBuilder.append(objWalletBankCustom.getBankId()).append("|");
        strSecureBuilder.append(objWalletBankCustom.getCode()).append("|");
        strSecureBuilder.append(objWalletBankCustom.getId()).append("|");
        strSecureBuilder.append("REGISTER").append("|");
        strSecureBuilder.append("REMOVE").append("|");
        strSecureBuilder.append(objWalletBankCustom.getCardNumber()).append("|");
        strSecureBuilder.append(strCardDate).append("|");
        strSecureBuilder.append(objWalletBankCustom.getId()).append("|");
        strSecureBuilder.append(msisdn).append("|");
        // The account name fills the slot that unregisterBankAccount fills with the session
        // username, and it is also sent as fullName.
        strSecureBuilder.append(objWalletBankCustom.getAccountName()).append("|");
        strSecureBuilder.append("").append("|");
        String strTranDt = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        strSecureBuilder.append(strTranDt).append("|");
        strSecureBuilder.append(requestDate).append("|");

        // The decrypted wallet key is appended right after the final '|', with no separator of its
        // own. The whole string, key included, is what gets hashed.
        strSecureBuilder.append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
        String strSecure = strSecureBuilder.toString();

        String strSecureCode = WalletUtils.sha256Hex(strSecure);

        try {
            sb.append("bankId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getBankId(), "UTF-8"));
            sb.append("&bankName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getCode(), "UTF-8"));
            sb.append("&bankAccountId=" + WalletUtils.urlEncode("" + objWalletBankCustom.getId(), "UTF-8"));
            sb.append("&initiatior=" + WalletUtils.urlEncode("" + objWalletBankCustom.getCardNumber(), "UTF-8"));
            sb.append("&cardDate=" + WalletUtils.urlEncode(strCardDate + "", "UTF-8"));
            sb.append("&code=" + WalletUtils.urlEncode("REGISTER", "UTF-8"));
            sb.append("&fnCode=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&regType=" + WalletUtils.urlEncode("REMOVE", "UTF-8"));
            sb.append("&identifier=" + WalletUtils.urlEncode("" + objWalletBankCustom.getId(), "UTF-8"));
            sb.append("&customerCode=" + WalletUtils.urlEncode("" + msisdn, "UTF-8"));
            sb.append("&addInfo=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&fullName=" + WalletUtils.urlEncode("" + objWalletBankCustom.getAccountName(), "UTF-8"));
            sb.append("&description=" + WalletUtils.urlEncode("", "UTF-8"));
            sb.append("&tranDt=" + WalletUtils.urlEncode("" + strTranDt, "UTF-8"));
            // The OTP is sent in the body but is not part of the hashed text.
            sb.append("&otpValue=" + otp);
            sb.append("&requestDate=" + WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode=" + WalletUtils.urlEncode("" + strSecureCode, "UTF-8"));
            // Here the partner reference is always sent under referenceTransactionIdToPartner,
            // whatever the bank code, and it is not part of the signature.
            sb.append("&referenceTransactionIdToPartner=" + WalletUtils.urlEncode("" + referenceTransactionIdToPartner, "UTF-8"));

            json = WalletUtils.postRequest(strUrl, sb.toString());
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeUrl = " + strUrl);
            Logger.debug("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI, "===activeJson = " + json);
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSink(ex, new StringBuilder("exception  = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService", Logger.LogCategory.UI);
        }

        // A failed post leaves json "", so the result for that case depends on AppHelper.fromJson,
        // the same as for the other unlink and link calls.
        WalletBankAccountResult objWalletBankAccountResult = (WalletBankAccountResult) AppHelper.fromJson(json, WalletBankAccountResult.class);
        return objWalletBankAccountResult;
    }

}
