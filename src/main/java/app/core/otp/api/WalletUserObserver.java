/*
 * Consumes a wallet user response and writes profile, account statuses and balances into
 * SessionManager2 storage, then reports to WalletUserCallback. Codes 111, 112 and 900 go to
 * onError. For codes 00, 725, 12, 724 and 727 with user data present, the full profile is stored;
 * other codes skip that part. For every non-login response a second pass recomputes balances
 * through SessionManager2 setters and onSuccess receives the response. Stream errors call onDone,
 * and no loading dialog is involved.
 */
package app.core.otp.api;

import com.google.gson.Gson;
import android.content.Context;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.common.log.Logger;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConfig;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import p.o.c.w.JsonUtils;

public final class WalletUserObserver implements Observer<WalletUserResponse> {

    public final WalletUserCallback listener;
    public final Context context;

    public WalletUserObserver(WalletUserCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WalletUserResponse response) {
        if (response != null) {
            // Login codes go to onError with the code, and no storage is written for them.
            if (response.getErrorCode().equals("111") ||
                    response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("900")) {
                if (listener != null) {
                    listener.onError(response.getErrorCode());
                }
            } else {
                // Matching is case-insensitive; the profile is written only when data and
                // walletUser are both present, otherwise control drops to the balance pass below.
                if ((response.getErrorCode().equalsIgnoreCase("00") || response.getErrorCode().equalsIgnoreCase("725") || response.getErrorCode().equalsIgnoreCase("12") || response.getErrorCode().equalsIgnoreCase("724")|| response.getErrorCode().equalsIgnoreCase("727"))
                        && response.getData() != null && response.getData().getWalletUser() != null) {
                    // A non-empty refresh token is decrypted with the random_key preference and
                    // written back into the response, so onSuccess receives the decrypted form.
                    if(!TextUtils.isEmpty(response.getTokenRefresh())){
                        String mRandomNumber = JsonUtils.getPrefs(WalletApplication.getAppContext().getApplicationContext()).getString("random_key");
                        String refresh_token = AesCipher.decrypt(response.getTokenRefresh(), mRandomNumber);
                        response.setTokenRefresh(refresh_token);
                    }

                    SessionManager2 sessionManager2 = SessionManager2.getInstance(context);
                    WalletUser walletUser = response.getData().getWalletUser();
                    WalletInfor walletInfor = response.getData();

                    // The logged-in flag is set before any profile field is written.
                    sessionManager2.storage.preferences.edit().putBoolean("IsLoggedIn", true).apply();
                    CustomerInfor customerInfor = walletInfor.getCustomerInfo();
                    // The previous phone is read before the next line overwrites it, because the
                    // eKYC check at the end of this block compares against it.
                    String oldPhoneNumber = sessionManager2.storage.getString("phone");
                    sessionManager2.storage.savePref("phone", walletUser.getPhoneNumber());

                    // Only statuses for account types 1 and 5 are stored; other types are ignored,
                    // and a later account of the same type overwrites an earlier one.
                    if (walletInfor.getWalletAccount() != null && walletInfor.getWalletAccount().size() > 0) {
                        for (WalletAccount item : walletInfor.getWalletAccount()) {
                            if (item.getAccountType() == 1) {
                                sessionManager2.storage.savePref("status", item.getStatus());
                            } else if (item.getAccountType() == 5) {
                                sessionManager2.storage.savePref("statusMM", item.getStatus());
                            }
                        }
                    }
                    sessionManager2.storage.savePref("email", walletUser.getEmail());
                    // A customer record with a positive id selects this branch, which takes
                    // identity fields from the record and sets KYC status to 1. Otherwise names
                    // and documents come from walletUser and the customerInfor preference is
                    // blanked.
                    if (customerInfor != null && customerInfor.getId() > 0) {


                        // The whole customer record is stored as Gson JSON.
                        sessionManager2.storage.savePref("customerInfor", new Gson().toJson(customerInfor));
                        sessionManager2.storage.savePref("username", customerInfor.getFullNameAscii());
                        sessionManager2.storage.savePref("avatar_url", walletUser.getAvatarUrl());
                        sessionManager2.storage.savePref("id_number", customerInfor.getIdNumber());
                        // Sex 1 and 0 map to two fixed labels; any other value stores an empty
                        // string.
                        String sex = "";
                        if (customerInfor.getSex() == 1) {
                            sex = "Nam";
                        } else if (customerInfor.getSex() == 0) {
                            sex = "Nữ";
                        }
                        sessionManager2.storage.savePref("sex", sex);
                        // The birthday goes from yyyy-MM-dd to dd/MM/yyyy, e.g. 1990-05-17 becomes
                        // 17/05/1990; a null or empty birthday stores an empty dob.
                        if (customerInfor.getBirthDay() != null && !customerInfor.getBirthDay().equals("")) {
                            String OLD_FORMAT = "yyyy-MM-dd";
                            String NEW_FORMAT = "dd/MM/yyyy";
                            String newDateStr;
                            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
                            SimpleDateFormat sdf2 = new SimpleDateFormat(NEW_FORMAT);
                            Date d = null;
                            try {
                                d = sdf.parse(customerInfor.getBirthDay());
                                newDateStr = sdf2.format(d);
                                sessionManager2.storage.savePref("dob", newDateStr);

                            } catch (ParseException e) {
                                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager", Logger.LogCategory.UI, AppHelper.newBuilderFromString(" exception = ").append(e.getMessage()).toString());
                                // the birthday may already be stored as dd/MM/yyyy
                                try {
                                    // If this second parse also fails, the error is logged and dob
                                    // keeps its previously stored value.
                                    d = sdf2.parse(customerInfor.getBirthDay());
                                    newDateStr = sdf2.format(d);
                                    sessionManager2.storage.savePref("dob", newDateStr);
                                } catch (Exception e2) {
                                    AppHelper.logExceptionMessageToSinkAlt(e2, AppHelper.newBuilderFromString(" exception = "), "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager", Logger.LogCategory.UI);

                                }

                            }
                        } else {
                            sessionManager2.storage.savePref("dob", "");
                        }

                        sessionManager2.storage.savePref("address", customerInfor.getAddress());
                        sessionManager2.storage.savePref("email_status", walletUser.getVerifyEmailStatus());
                        // The boxed level is unboxed with intValue and stored as a string, e.g. 2
                        // becomes "2".
                        int level = customerInfor.getIdentificationLevel().intValue();
                        sessionManager2.storage.savePref("wallet_level", level + "");
                        sessionManager2.setVerifyIdNumber(customerInfor.getVerifyIdNumber());

                        // The id type and issue date are written only when non-empty, so older
                        // values survive. The expiry date and issued place are instead reset to an
                        // empty string.
                        if (!TextUtils.isEmpty(customerInfor.getIdNumberType())) {
                            sessionManager2.storage.savePref("idNumberType", customerInfor.getIdNumberType());
                        }
                        if (!TextUtils.isEmpty(customerInfor.getIdNumberIssuedDate())) {
                            sessionManager2.storage.savePref("idNumberIssuedDate", customerInfor.getIdNumberIssuedDate());
                        }
                        if (!TextUtils.isEmpty(customerInfor.getIdNumberExpiredDate())) {
                            sessionManager2.storage.savePref("idNumberExpiredDate", customerInfor.getIdNumberExpiredDate());
                        } else {
                            sessionManager2.storage.savePref("idNumberExpiredDate", "");
                        }
                        if (!TextUtils.isEmpty(customerInfor.getIdNumberIssuedPlace())) {
                            sessionManager2.storage.savePref("idNumberIssuedPlace", customerInfor.getIdNumberIssuedPlace());
                        } else {
                            sessionManager2.storage.savePref("idNumberIssuedPlace", "");
                        }
                        sessionManager2.setKycStatus(1);
                    } else {

                        sessionManager2.storage.savePref("customerInfor", "");
                        sessionManager2.storage.savePref("username", walletUser.getName());
                        sessionManager2.storage.savePref("avatar_url", walletUser.getAvatarUrl());
                        sessionManager2.storage.savePref("id_number", walletUser.getIdNumber());
                        String sex = "";
                        if (walletUser.getSex() == 1) {
                            sex = "Nam";
                        } else if (walletUser.getSex() == 0) {
                            sex = "Nữ";
                        }
                        sessionManager2.storage.savePref("sex", sex);

                        // Same yyyy-MM-dd to dd/MM/yyyy conversion but with no second format
                        // tried: a parse failure is only logged and dob is left unchanged.
                        if (walletUser.getDateOfBirth() != null && !walletUser.getDateOfBirth().equals("")) {

                            String OLD_FORMAT = "yyyy-MM-dd";
                            String NEW_FORMAT = "dd/MM/yyyy";
                            String newDateStr;

                            SimpleDateFormat sdf1 = new SimpleDateFormat(OLD_FORMAT);
                            SimpleDateFormat sdf2 = new SimpleDateFormat(NEW_FORMAT);
                            Date d = null;
                            try {
                                d = sdf1.parse(walletUser.getDateOfBirth());
                                newDateStr = sdf2.format(d);
                                sessionManager2.storage.savePref("dob", newDateStr);

                            } catch (ParseException e) {
                                Logger.log("com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager", Logger.LogCategory.UI, AppHelper.newBuilderFromString(" exception = ").append(e.getMessage()).toString());

                            }
                        } else {
                            sessionManager2.storage.savePref("dob", "");
                        }

                        sessionManager2.storage.savePref("address", walletUser.getAddress());
                        sessionManager2.storage.savePref("email_status", walletUser.getVerifyEmailStatus());

                        // In this branch wallet_level comes from the wallet object and is written
                        // only when one exists.
                        if (walletInfor.getWallet() != null) {
                            int level = walletInfor.getWallet().getWalletLevel();
                            sessionManager2.storage.savePref("wallet_level", level + "");
                        }

                        sessionManager2.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    }
                    // The user id, and the wallet id when a wallet exists, are stored whichever
                    // branch ran above.
                    sessionManager2.storage.savePref("userid", walletUser.getId());
                    if (walletInfor.getWallet() != null) {
                        sessionManager2.storage.savePref("walletid", walletInfor.getWallet().getId());
                    }
                    // Two counters arrive as strings; each one that is null or not a number is
                    // skipped, so 3 and null give 3. The compound assignment narrows each long
                    // addition back to int.
                    int numberLinkebank = 0;
                    String numberOfTimesLinkViaNapas = walletUser.getNumberOfTimesLinkViaNapas();
                    String numberOfTimesLinkBank = walletUser.getNumberOfTimesLinkBank();
                    try {
                        numberLinkebank += Long.parseLong(numberOfTimesLinkViaNapas);
                    } catch (Exception e) {
                    }
                    try {
                        numberLinkebank += Long.parseLong(numberOfTimesLinkBank);
                    } catch (Exception e) {
                    }

                    sessionManager2.storage.savePref("numberLinkBank", numberLinkebank + "");
                    sessionManager2.storage.savePref("customerInforId", walletUser.getCustomerInfoId());

                    List<WalletAccount> walletAccounts = walletInfor.getWalletAccount();
                    List<PrePaidInfo> listPrepaidCards = walletInfor.getListPrepaid();
                    // Only the first prepaid card is stored; an empty or null list blanks both
                    // fields, while a null first element leaves the earlier values in place.
                    if (listPrepaidCards != null && listPrepaidCards.size() > 0) {
                        if (listPrepaidCards.get(0) != null) {
                            try {
                                sessionManager2.storage.savePref("prepaid_card_number", listPrepaidCards.get(0).getCardNumber());
                                sessionManager2.storage.savePref("prepaid_type", listPrepaidCards.get(0).getPrepaidType());
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        sessionManager2.storage.savePref("prepaid_card_number", "");
                        sessionManager2.storage.savePref("prepaid_type", "");
                    }

                    long totalBalance = 0;
                    if (walletAccounts != null) {
                        // The first account's balance is stored only when it is type 1; the loop
                        // below then sums every account whose status is not 9.
                        if (!walletAccounts.isEmpty() && walletAccounts.get(0).getAccountType() == 1) {
                            sessionManager2.storage.savePref("availableBalance", walletAccounts.get(0).getAvailableBalance());
                        }
                        boolean hasMM = false;
                        for (WalletAccount item : walletAccounts) {
                            // A failing account is skipped without stopping the loop.
                            try {
                                boolean status = item.getStatus() != 9;
                                if (status) {
                                    totalBalance += item.getAvailableBalance();
                                }
                                if (item.getAccountType() == 1) {
                                    sessionManager2.storage.savePref("availableBalancePrepaid", item.getAvailableBalance());
                                    item.getAvailableBalance();
                                } else if (item.getAccountType() == 5) {

                                    sessionManager2.storage.savePref("availableBalanceMM", item.getAvailableBalance());
                                    item.getAvailableBalance();
                                    hasMM = true;
                                }
                            } catch (Exception ex) {
                            }
                        }
                        // refresh() runs after all account values are saved and before hasMM is
                        // written.
                        sessionManager2.refresh();
                        AppHelper.saveBooleanPreference(sessionManager2.storage.preferences, "hasMM", hasMM);

                    }
                    // availableBalance ends as the summed total, replacing the first-account value
                    // set above; it is 0 when there are no accounts.
                    sessionManager2.storage.savePref("availableBalance", totalBalance);
                    // eKYC data is cleared when no phone was stored before or the new phone
                    // differs, ignoring case.
                    if (TextUtils.isEmpty(oldPhoneNumber) || !oldPhoneNumber.equalsIgnoreCase(walletUser.getPhoneNumber())) {
                        sessionManager2.clearEkycData();
                    }
                }

                // This pass runs for every non-login response, including codes outside the success
                // list, and repeats the balance sum through SessionManager2 setters. Its catch
                // lets a null getData() through to onSuccess.
                try {
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(context);
                    long totalBalance = 0;
                    boolean hasMM = false;
                    for (WalletAccount item : response.getData().getWalletAccount()) {

                        try {
                            // Same rule as above: balances 100 with status 1 and 50 with status 9
                            // give a total of 100.
                            boolean status = item.getStatus() != 9;
                            if (status) {
                                totalBalance += item.getAvailableBalance();
                            }
                            if (item.getAccountType() == 1) {
                                sessionManager2.setStatus(item.getStatus());
                                sessionManager2.setAvailableBalancePrepaid(item.getAvailableBalance() + "");
                            } else if (item.getAccountType() == 5) {
                                sessionManager2.setStatusMM(item.getStatus());
                                sessionManager2.setAvailableBalanceMM(item.getAvailableBalance() + "");
                                hasMM = true;
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // hasMM and the total are stored even when false or 0, replacing earlier
                    // values.
                    SessionManager2.getInstance(context).setHasMM(hasMM);
                    SessionManager2.getInstance(context).setAvailableBalance(totalBalance + "");

                } catch (Exception ex) {
                }
                // onSuccess runs for any non-null response outside the login codes, whether or not
                // the profile was stored.
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // A stream error reports onDone rather than onError, so the callback receives no error
        // code.
        listener.onDone();
    }

    @Override
    public void onComplete() {

    }
}
