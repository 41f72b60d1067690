package p.o.c.w;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;

import app.api.listener.TransferCallback;
import app.remind.ui.ServiceCodeCallback;
import app.ui.common.DualActionListener;
import app.identification.guide.IdentifyCallback;
import app.promotion.home.HomeAdapter;
import app.ui.dialog4.BottomSheetGuideDialog;
import app.ui.dialog4.IdentifierMethodDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.inquire.InquireMnpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.UpdateStatusAfterLoginRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import api.callback.BankConfigObserver;
import api.callback.ConfigBankCallback;
import api.callback.GenericCallback;
import api.callback.GetCommonCallback;
import api.callback.GetCommonObserver;
import api.callback.HttpClientFactory;
import api.callback.InquireCommonCallback;
import api.callback.InquireCommonObserver;
import api.callback.InquiryObserver;
import api.callback.TransactionHistoryCallback;
import api.callback.TransactionHistoryObserver;
import api.callback.WalletApiService;
import api.wallet.ActiveFundTransferObserver;
import api.wallet.BankListIbftObserver;
import api.wallet.CashOutCallback;
import api.wallet.CheckActiveIbftCallback;
import api.wallet.CheckInforIbftCallback;
import api.wallet.ConfirmLoanOtpCallback;
import api.wallet.ConfirmLoanOtpObserver;
import api.wallet.CreateLoanCallback;
import api.wallet.GetListBankIBFTCallback;
import api.wallet.LoanResponseListener;
import api.wallet.LoanResponseObserver;
import api.wallet.PaymentApi;
import api.wallet.TransferIbftListener;
import api.wallet.TransferIbftObserver;
import api.wallet.TransferInfoObserver;
import api.wallet.WalletClientFactory;
import app.billing.inquire.ProvinceAdapter;
import app.common.dialog.loading.LoadingDialog;
import app.core.otp.api.WalletUserCallback;
import app.core.otp.api.WalletUserObserver;
import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The wallet screens' shared helpers: sizes and view bounds, the auto-pay server (bill check,
 * package registration, receivers), the wallet server requests that report to a callback
 * (sendRequest, one overload for each request type: common functions, configs, bill inquiry,
 * IBFT transfer, loans, cash-out, wallet user, payment history) and the confirm and picker
 * dialogs. The general wallet helpers come from WalletUtils. Server addresses: the
 * wallet_server_url setting (auto-pay) and the Retrofit clients' own.
 */
public class JsonUtils extends WalletUtils {

    private static final String AUTOPAY = "autopay/v_1_0_0/";

    // ---------------------------------------------------------------- sizes, views, types

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The view's bounds on screen. */
    public static RectF getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** The class itself, for callers that cast a parsed object with it. */
    public static <T> Class<T> wrap(Class<T> type) {
        return type;
    }

    /** A copy of the bitmap drawn in one colour (its alpha kept). */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** The wallet's stored settings (random_key and the like). */
    public static SessionManager2.Store getPrefs(Context context) {
        return SessionManager2.getInstance(context).storage;
    }

    // ---------------------------------------------------------------- auto-pay server

    private static String requestTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Posts the fields, signed with secureCode = SHA-256(signed values|secret), to the auto-pay path. */
    private static String postAutoPay(String path, JSONObject body, String... signed) {
        try {
            StringBuilder sb = new StringBuilder();
            for (String s : signed) {
                sb.append(s).append('|');
            }
            body.put("requestId", UUID.randomUUID().toString());
            body.put("requestDate", requestTime());
            body.put("secureCode", sha256Hex(sb + getSecretKey(path)));
            return postJson(serverUrl(AUTOPAY + path), body.toString());
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** Checks the customer's bill for auto-pay: the reply is a CheckBillResponse. */
    public static String checkBill(Object service, Object customer, long walletId) {
        try {
            String customerCode = String.valueOf(customer);
            String serviceCode = String.valueOf(service);
            JSONObject body = new JSONObject();
            body.put("customerCode", customerCode);
            body.put("serviceCode", serviceCode);
            body.put("walletId", String.valueOf(walletId));
            return postAutoPay("checkBill", body, customerCode, serviceCode, String.valueOf(walletId));
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** Registers an auto-pay package (the request's fields): the reply is a RegisterMemberPackageResponse. */
    public static String registerMemberPackage(Object request) {
        try {
            String json = new Gson().toJson(request);
            return postAutoPay("registerMemberPackage", new JSONObject(json), json);
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** Registers the stored package with this id again. */
    public static String registerMemberPackage(long packageId) {
        try {
            JSONObject body = new JSONObject();
            body.put("packageId", packageId);
            body.put("phoneNumber", phone());
            return postAutoPay("registerMemberPackageById", body, String.valueOf(packageId), phone());
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** Cancels the auto-pay registration with this id. */
    public static String deleteReceiver(long id) {
        try {
            JSONObject body = new JSONObject();
            body.put("receiverId", id);
            body.put("phoneNumber", phone());
            return postAutoPay("deleteReceiver", body, String.valueOf(id), phone());
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** The phone's auto-pay registrations: the reply is a ListReceiverResponse. */
    public static String getListReceiver(String phoneNumber) {
        try {
            JSONObject body = new JSONObject();
            body.put("phoneNumber", phoneNumber);
            return postAutoPay("getListReceiver", body, phoneNumber);
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /** The subscriber type (prepaid / postpaid) of a phone number. */
    public static String checkSubType(String msisdn) {
        try {
            JSONObject body = new JSONObject();
            body.put("msisdn", msisdn);
            return postAutoPay("checkSubType", body, msisdn);
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    private static String phone() {
        return SessionManager2.getInstance(app.context.WalletApplication.getAppContext()).getPhone();
    }

    // ---------------------------------------------------------------- wallet server, with callbacks

    private static PaymentApi paymentApi() {
        return WalletClientFactory.createClient("").create(PaymentApi.class);
    }

    private static WalletApiService walletApi() {
        return HttpClientFactory.createClient().create(WalletApiService.class);
    }

    private static <T> void run(Observable<T> call, Observer<T> observer) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** An observer that hands a reply to success when its code is "00", else (or on error) to failure. */
    private abstract static class Reply<T> implements Observer<T> {
        final LoadingDialog loader;

        Reply(Context context) {
            loader = new LoadingDialog(context);
        }

        abstract String code(T reply);

        abstract void success(T reply);

        abstract void failure(T reply);

        @Override
        public void onSubscribe(Disposable d) {
            loader.show();
        }

        @Override
        public void onNext(T reply) {
            loader.dismiss();
            if (reply != null && "00".equals(code(reply))) {
                success(reply);
            } else {
                failure(reply);
            }
        }

        @Override
        public void onError(Throwable e) {
            loader.dismiss();
            failure(null);
        }

        @Override
        public void onComplete() {
        }
    }

    public static void sendRequest(GetCommonRequest request, Context context, GetCommonCallback callback) {
        run(walletApi().getCommon(request), new GetCommonObserver(new LoadingDialog(context), callback));
    }

    /** Debit confirmed with the OTP (signed by WalletService), reported to the listener on the main thread. */
    public static void debitWithOtp(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp request, Context context, app.core.otp.api.OtpListener listener) {
        run(Observable.fromCallable(() -> new app.wallet.api.WalletService().coreAppDebitWithOtp(request)),
                new app.core.otp.api.CheckStatusObserver(new LoadingDialog(context), listener));
    }

    public static void sendRequest(InquireCommonRequest request, Context context, InquireCommonCallback callback) {
        sendRequest(request, context, callback, true);
    }

    /** showLoading: whether the loading dialog shows while the request runs. */
    public static void sendRequest(InquireCommonRequest request, Context context, InquireCommonCallback callback, boolean showLoading) {
        run(walletApi().inquireCommon(request), new InquireCommonObserver(showLoading, new LoadingDialog(context), callback));
    }

    public static void sendRequest(UpdateRemindRequest request, Context context, GetCommonCallback callback) {
        run(walletApi().updateInquireUser(request), new GetCommonObserver(new LoadingDialog(context), callback));
    }

    public static void sendRequest(ConfigBankRequestNew request, Context context, ConfigBankCallback callback) {
        run(walletApi().getBankConfig(request), new BankConfigObserver(new LoadingDialog(context), callback));
    }

    public static void sendRequest(GetJalriLorConfig request, Context context, ConfigBankCallback callback) {
        run(walletApi().getVnpConfig(request), new BankConfigObserver(new LoadingDialog(context), callback));
    }

    /** Bill inquiry of a customer in a province (action INQUIRE, or GET_LIST_PROVINCE for the province list). */
    public static void sendRequest(String action, String version, String customerId, String provinceId, String billMonth,
                                   String channelId, GenericCallback callback) {
        SessionManager2 session = SessionManager2.getInstance(app.context.WalletApplication.getAppContext());
        String requestId = UUID.randomUUID().toString();
        String walletId = String.valueOf(session.getWalletId());
        String secureCode = sha256Hex(action + "|" + version + "|" + customerId + "|" + requestId + "|"
                + getSecretKey("bill/inquirePartnerPrivate"));
        InquireMnpRequest request = new InquireMnpRequest(action, version, provinceId, customerId, billMonth, channelId,
                "", "", requestId, requestTime(), session.getPhone(), session.getEmail(), walletId, secureCode);
        run(walletApi().inquirePartner(request), new InquiryObserver(callback));
    }

    /** The payment history between two dates (the dates as the screens format them). */
    public static void sendRequest(Context context, String fromDate, String toDate, TransactionHistoryCallback callback) {
        SessionManager2 session = SessionManager2.getInstance(context);
        String walletId = String.valueOf(session.getWalletId());
        String secureCode = sha256Hex(walletId + "|" + fromDate + "|" + toDate + "|" + getSecretKey("config/getPaymentHistory"));
        GetHistoryPaymentRequest request = new GetHistoryPaymentRequest("1", walletId, session.getUserId(), fromDate, toDate, "", secureCode);
        run(walletApi().getPaymentHistory(request), new TransactionHistoryObserver(callback));
    }

    public static void sendRequest(Context context, GetListBankIBFTCallback callback) {
        String requestDate = requestTime();
        String requestId = UUID.randomUUID().toString();
        String secureCode = sha256Hex(requestDate + "|" + requestId + "|" + getSecretKey("bank/getListBankIbft"));
        run(paymentApi().getListBankIbft(new GetListBankIbftRequest(requestDate, requestId, secureCode)), new BankListIbftObserver(callback));
    }

    public static void sendRequest(CheckActiveFundTransferIbftRequestV2 request, Context context, CheckActiveIbftCallback callback) {
        run(paymentApi().checkActiveFundTransferIbft(request), new ActiveFundTransferObserver(new LoadingDialog(context), callback));
    }

    public static void sendRequest(CheckInforTransferIbftRequestV2 request, Context context, CheckInforIbftCallback callback) {
        run(paymentApi().queryInfoFundTransferIbft(request), new TransferInfoObserver(new LoadingDialog(context), callback));
    }

    /** The older request form: its fields are sent as they are, under the current endpoint. */
    public static void sendRequest(CheckActiveFundTransferIbftRequest request, Context context, CheckActiveIbftCallback callback) {
        sendRequest(new Gson().fromJson(new Gson().toJson(request), CheckActiveFundTransferIbftRequestV2.class), context, callback);
    }

    public static void sendRequest(TransferIbftRequest request, Context context, TransferIbftListener listener) {
        sendRequest(new Gson().fromJson(new Gson().toJson(request), TransferIbftRequestV2.class), context, listener);
    }

    public static void sendRequest(TransferIbftRequestV2 request, Context context, TransferIbftListener listener) {
        run(paymentApi().fundTransferIbft(request), new TransferIbftObserver(new LoadingDialog(context), listener));
    }

    public static void sendRequest(CashOutToLoanRequest request, Context context, LoanResponseListener listener) {
        run(paymentApi().cashOutToLoan(request), new LoanResponseObserver(new LoadingDialog(context), listener));
    }

    public static void sendRequest(ConfirmOtpForRepaymentRequest request, Context context, LoanResponseListener listener) {
        run(paymentApi().confirmOtpForRepayment(request), new LoanResponseObserver(new LoadingDialog(context), listener));
    }

    public static void sendRequest(UpdateStatusAfterLoginRequest request, Context context, LoanResponseListener listener) {
        run(paymentApi().updateLoanCaseStatusAfterLogin(request), new LoanResponseObserver(new LoadingDialog(context), listener));
    }

    public static void sendRequest(ConfirmLoanOtpRequest request, Context context, ConfirmLoanOtpCallback callback) {
        run(paymentApi().confirmLoanOtp(request), new ConfirmLoanOtpObserver(new LoadingDialog(context), callback));
    }

    public static void sendRequest(CreateLoanRequest request, Context context, final CreateLoanCallback callback) {
        run(paymentApi().createLoan(request), new Reply<CreateLoanResponse>(context) {
            String code(CreateLoanResponse reply) {
                return reply.getErrorCode();
            }

            void success(CreateLoanResponse reply) {
                callback.onSuccess(reply);
            }

            void failure(CreateLoanResponse reply) {
                callback.onFailure(reply);
            }
        });
    }

    public static void sendRequest(CashOutWithOtpRequest request, Context context, final CashOutCallback callback) {
        run(paymentApi().cashOutWithOtp(request.getBankAccountId(), request.getBankName(), request.getCode(), request.getAccountId(), request.getCusCode(),
                request.getCardName(), request.getCardDate(), request.getPmtType(), request.getAmount(), request.getCurencyCode(), request.getDescription(),
                request.getMerchantId(), request.getDeposit(), request.getActiveId(), request.getOtpValue(), request.getReferenceTransactionIdToPartner(),
                request.getRequestDate(), request.getOtpId(), request.getAddInfo(), request.getSecureCode()), new Reply<CashOutWithOtpResponse>(context) {
            String code(CashOutWithOtpResponse reply) {
                return reply.getErrorCode();
            }

            void success(CashOutWithOtpResponse reply) {
                callback.onSuccess(reply);
            }

            void failure(CashOutWithOtpResponse reply) {
                callback.onFailure(reply);
            }
        });
    }

    /** Loads the wallet user of a phone number; WalletUserObserver stores it in the session. */
    public static void sendRequest(final String phoneNumber, Context context, WalletUserCallback callback) {
        run(Observable.fromCallable(() -> {
            WalletUserResponse walletUser = new WalletApiClient().getWalletUser(phoneNumber);
            return walletUser != null ? walletUser : new WalletUserResponse();
        }), new WalletUserObserver(callback, context));
    }

    // ---------------------------------------------------------------- dialogs

    private static AlertTwoButtonDialog twoButtons(Context context, String title, CharSequence message, String negative,
                                                   String positive, View.OnClickListener onNegative, View.OnClickListener onPositive) {
        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeText(negative);
        dialog.setPositiveText(positive);
        dialog.setNegativeClickListener(onNegative);
        dialog.setPositiveClickListener(onPositive);
        return dialog;
    }

    /** Offers auto-pay for the bill just paid: service, provider, customer code and name; the action runs on confirm. */
    public static void showConfirmDialog(Context context, String title, String serviceCode, String provider,
                                         CharSequence customerCode, String customerName, SingleActionListener action) {
        showConfirmDialog(context, title, serviceCode, provider, customerCode, customerName, "", action);
    }

    public static void showConfirmDialog(Context context, String title, String serviceCode, String provider,
                                         CharSequence customerCode, String customerName, String note, SingleActionListener action) {
        StringBuilder message = new StringBuilder();
        message.append(serviceCode).append('\n').append(provider).append('\n').append(customerCode).append('\n').append(customerName);
        if (note != null && !note.isEmpty()) {
            message.append('\n').append(note);
        }
        twoButtons(context, title, message, "", "", v -> { }, v -> action.onAction()).show();
    }

    /** The same offer; on confirm the listener gets the shown values: service, provider, customer code, customer name. */
    public static void showConfirmDialog(Context context, String title, final String serviceCode, final String provider,
                                         final CharSequence customerCode, final String customerName, final app.ui.autopay.ConfirmRegisterListener listener) {
        showConfirmDialog(context, title, serviceCode, provider, customerCode, customerName, "",
                new SingleActionListener() {
                    @Override
                    public void onAction() {
                        listener.onConfirm(serviceCode, provider, String.valueOf(customerCode), customerName);
                    }
                });
    }

    /** A two-button message; cancelable says whether a tap outside closes it, and negative whether the left button shows. */
    public static void showConfirmDialog(Context context, String title, CharSequence message, boolean cancelable, boolean negative,
                                         String negativeText, String positiveText, View.OnClickListener onNegative,
                                         View.OnClickListener onPositive) {
        AlertTwoButtonDialog dialog = twoButtons(context, title, message, negativeText, positiveText, onNegative, onPositive);
        dialog.setCancelable(cancelable);
        dialog.negativeButton.setVisibility(negative ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /** A list of provinces to pick from; the pick closes the sheet. */
    public static void showProvinceDialog(Context context, List<Province> provinces, final ProvinceAdapter.OnProvinceSelectListener listener) {
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new ProvinceAdapter(provinces, context, new ProvinceAdapter.OnProvinceSelectListener() {
            @Override
            public void onProvinceSelected(Province province) {
                sheet.dismiss();
                listener.onProvinceSelected(province);
            }

            @Override
            public void onDismiss() {
                sheet.dismiss();
                listener.onDismiss();
            }
        }));
        sheet.setContentView(list);
        sheet.show();
    }

    /** Asks the user to verify the account (profile 1: identify, 0: update the profile, 2: neither) and/or to link a bank (linked 0). */
    public static void showAccountSetupDialog(final Activity activity, int profile, int linked, View.OnClickListener onClose) {
        final boolean identify = profile != 2;
        String message;
        if (identify && linked == 0) {
            message = "Vui lòng xác thực tài khoản và liên kết ngân hàng để sử dụng dịch vụ.";
        } else if (identify) {
            message = "Vui lòng xác thực tài khoản để sử dụng dịch vụ.";
        } else {
            message = "Vui lòng liên kết ngân hàng để sử dụng dịch vụ.";
        }
        twoButtons(activity, "", message, "Để sau", "Tiếp tục", onClose, v -> activity.startActivity(new Intent(activity,
                identify ? UIV3IdentifiAccount.class : ActivityChoseBankToConnect.class))).show();
    }

    /** The help sheet of the bill screens. */
    public static void openGuide(Context context) {
        new BottomSheetGuideDialog().show(((FragmentActivity) context).getSupportFragmentManager(), "guideFragment");
    }

    /** The services to pick from, in a grid of the given columns; a pick closes the sheet. */
    public static void showServicePicker(Context context, String title, List<HomeItem> items, int columns,
                                         final HomeAdapter.OnHomeItemClickListener listener) {
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        grid.setAdapter(new HomeAdapter(context, items, item -> {
            sheet.dismiss();
            listener.onItemClick(item);
        }));
        sheet.setTitle(title);
        sheet.setContentView(grid);
        sheet.show();
    }

    /** The service with this code from the cached configuration goes to the listener (nothing when absent). */
    public static void findServiceByCode(Context context, String serviceCode, HomeAdapter.OnHomeItemClickListener listener) {
        HomeItem item = findHomeItem(context, serviceCode);
        if (item != null) {
            listener.onItemClick(item);
        }
    }

    /** Chooses the money source of a cash-in / cash-out / transfer: accept = the wallet, reject = mobile money. */
    public static void showSourcePicker(Context context, String type, final TransferCallback callback) {
        twoButtons(context, type, "", "Mobile Money", "Ví", v -> callback.onReject(), v -> callback.onAccept()).show();
    }

    public static void showSourcePicker(Context context, TransferCallback callback, String type) {
        showSourcePicker(context, type, callback);
    }

    /** Where money to this phone goes: accept = its wallet, reject = its Mobile Money; an option it lacks is greyed out. */
    public static void showRecipientPicker(Context context, TransferCallback callback, String phone, boolean hasMobileMoney, boolean walletActive) {
        AlertTwoButtonDialog dialog = twoButtons(context, phone, "", "Mobile Money", "Ví", v -> callback.onReject(), v -> callback.onAccept());
        dialog.negativeButton.setEnabled(hasMobileMoney);
        dialog.positiveButton.setEnabled(walletActive);
        dialog.show();
    }

    /** The identity document to verify with (1 card, 2 army card, 3 passport); continue reports it and proceeds. */
    public static void startIdentification(Context context, final IdentifyCallback callback) {
        final IdentifierMethodDialog dialog = new IdentifierMethodDialog(context);
        dialog.show();
        dialog.continueButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onModeChanged(dialog.selectedMethod);
            callback.onProceed();
        });
    }

    /** The amount in bold after the prefix. */
    public static SpannableStringBuilder buildSpannable(Context context, String prefix, String amount) {
        SpannableStringBuilder sb = new SpannableStringBuilder(prefix == null ? "" : prefix);
        int start = sb.length();
        sb.append(amount == null ? "" : amount);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private static final String[] DIGITS = {"không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín"};

    /** Three digits read out in Vietnamese ("105" is "một trăm linh năm"). */
    public static String readThreeDigits(String digits) {
        int n = Integer.parseInt(digits);
        int h = n / 100, t = n / 10 % 10, u = n % 10;
        StringBuilder sb = new StringBuilder(DIGITS[h]).append(" trăm");
        if (t == 0 && u == 0) {
            return sb.toString();
        }
        if (t == 0) {
            sb.append(" linh");
        } else if (t == 1) {
            sb.append(" mười");
        } else {
            sb.append(' ').append(DIGITS[t]).append(" mươi");
        }
        if (u == 5 && t != 0) {
            sb.append(" lăm");
        } else if (u == 1 && t > 1) {
            sb.append(" mốt");
        } else if (u != 0) {
            sb.append(' ').append(DIGITS[u]);
        }
        return sb.toString();
    }

    /** The wallet's config version check (config/getConfig): the reply is a Result. */
    public static String readWalletJson() {
        try {
            JSONObject body = new JSONObject();
            String requestId = UUID.randomUUID().toString();
            body.put("requestId", requestId);
            body.put("requestDate", requestTime());
            body.put("secureCode", sha256Hex(requestId + "|" + getSecretKey("config/getConfig")));
            return postJson(serverUrl("config/getConfig"), body.toString());
        } catch (Exception e) {
            reportError(e);
            return "";
        }
    }

    /**
     * The service config (grid groups and banners) that the server holds now: config/getConfig, as
     * the legacy home's config fetch asks it. The version is the one the caller just stored.
     */
    public static String readJson(String version) {
        return readWalletJson();
    }

    /** Posts the request's fields (as JSON) to the wallet server path and gives the reply text. */
    private static String postRequest(String path, Object request) {
        return postJson(serverUrl(path), new Gson().toJson(request));
    }

    public static String activateVoucher(ActiveVoucherRequest request) {
        return postRequest("promotion/activeVoucher", request);
    }

    public static String sendRequest(GetVoucherRequest request) {
        return postRequest("promotion/getListVoucher", request);
    }

    /** The airline's service configuration of this version. */
    public static String requestVnaConfig(String version) {
        return postRequest("vna/getConfig", java.util.Collections.singletonMap("version", version));
    }

    /** The EVN province map of this version (saved as keyEvnMapProvince). */
    public static String requestEvnMapProvince(String version) {
        return postRequest("evn/getMapProvince", java.util.Collections.singletonMap("version", version));
    }

    /** The insurance fee for the amount code, number of people and fee type. */
    public static String getFee(String moneyCode, int numberUser, int feeType) {
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("moneyCode", moneyCode);
        body.put("numberUser", numberUser);
        body.put("feeType", feeType);
        return postRequest("pvi/getFee", body);
    }

    private static final String[][] BILL_SERVICES = {
            {"POSTPAID_PHONE", "Điện thoại trả sau"}, {"STATIC_PHONE", "Điện thoại cố định"},
            {"INTERNET_VNPT", "Internet"}, {"ELECTRIC", "Điện"}, {"WATER", "Nước"}};

    /** The bill services a reminder can be added for; the pick goes to the callback as its service code. */
    public static void showServicePicker(Context context, String title, final ServiceCodeCallback callback) {
        String[] names = new String[BILL_SERVICES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = BILL_SERVICES[i][1];
        }
        new android.app.AlertDialog.Builder(context).setTitle(title)
                .setItems(names, (dialog, which) -> callback.onServiceSelected(BILL_SERVICES[which][0])).show();
    }

    /** Confirms the receiver of a transfer; cancelable closes on an outside tap, withCancel adds a cancel button. */
    public static void showConfirmDialog(Context context, android.content.DialogInterface.OnClickListener onConfirm, String receiver,
                                         boolean cancelable, boolean withCancel) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context).setMessage(receiver)
                .setCancelable(cancelable).setPositiveButton(android.R.string.ok, onConfirm);
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /** The actions on a linked bank: the first (left) and the second (right) button. */
    public static void showBankActionDialog(Context context, String bankCode, final DualActionListener listener) {
        twoButtons(context, bankCode, "", "", "", v -> listener.onFirstAction(), v -> listener.onSecondAction()).show();
    }

    /** The airport codes of the flight destinations with their city names, in list order. */
    public static java.util.LinkedHashMap<String, String> getCityNames() {
        java.util.LinkedHashMap<String, String> names = new java.util.LinkedHashMap<>();
        for (android.util.Pair<String, List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination>> group
                : com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon.getListFlightDestination()) {
            for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination d : group.second) {
                names.put(d.getCodeName(), d.getName());
            }
        }
        return names;
    }

    /** Shows the legs of a flight: flight number, airports, times and duration of each segment. */
    public static void openTicketDetail(Context context, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket ticket) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        android.widget.LinearLayout content = new android.widget.LinearLayout(context);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = dpToPx(16, context);
        content.setPadding(padding, padding, padding, padding);
        android.widget.TextView title = new android.widget.TextView(context);
        title.setText("Chi tiết chuyến bay");
        title.setTextSize(18);
        content.addView(title);
        if (ticket != null && ticket.getFlightSegmentList() != null) {
            for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment segment : ticket.getFlightSegmentList()) {
                android.widget.TextView line = new android.widget.TextView(context);
                line.setPadding(0, padding / 2, 0, 0);
                line.setText(segment.getMarketingAirlineCode() + segment.getFlightNumber()
                        + "\n" + segment.getDepartureAirport() + " " + segment.getDepartureDateTime()
                        + "\n" + segment.getArrivalAirport() + " " + segment.getArrivalDateTime()
                        + "\n" + segment.getElapsedTime());
                content.addView(line);
            }
        }
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Filter and sort choice for the flight list: trip type 1 direct flights only, 2 all; sort 1 by
     * price, 2 by departure, 3 by arrival. Applying reports (tripType, sortOption) to the listener.
     */
    public static void showSortDialog(Activity activity, final app.passenger.dialog.OnPositionChangedListener listener, int tripType, int sortOption) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = dpToPx(16, activity);
        content.setPadding(padding, padding, padding, padding);
        final android.widget.RadioGroup tripGroup = new android.widget.RadioGroup(activity);
        String[] trips = {"Bay thẳng", "Tất cả"};
        for (int i = 0; i < trips.length; i++) {
            android.widget.RadioButton button = new android.widget.RadioButton(activity);
            button.setId(i + 1);
            button.setText(trips[i]);
            tripGroup.addView(button);
        }
        tripGroup.check(tripType == 1 ? 1 : 2);
        final android.widget.RadioGroup sortGroup = new android.widget.RadioGroup(activity);
        String[] sorts = {"Giá thấp nhất", "Giờ khởi hành", "Giờ hạ cánh"};
        for (int i = 0; i < sorts.length; i++) {
            android.widget.RadioButton button = new android.widget.RadioButton(activity);
            button.setId(i + 1);
            button.setText(sorts[i]);
            sortGroup.addView(button);
        }
        sortGroup.check(sortOption >= 1 && sortOption <= 3 ? sortOption : 2);
        android.widget.Button apply = new android.widget.Button(activity);
        apply.setText("Áp dụng");
        apply.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onPositionChanged(tripGroup.getCheckedRadioButtonId(), sortGroup.getCheckedRadioButtonId());
                dialog.dismiss();
            }
        });
        content.addView(tripGroup);
        content.addView(sortGroup);
        content.addView(apply);
        dialog.setContentView(content);
        dialog.show();
    }

    /** The seat classes of a train in a bottom sheet; a pick goes to the listener, then the sheet closes. */
    public static void showSeatSelection(Context context, int position, String trainCode, java.util.ArrayList<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat> seats,
                                         boolean goWay, app.daterange.picker.SeatListAdapter.SeatSelectListener listener) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        android.widget.LinearLayout content = new android.widget.LinearLayout(context);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.TextView title = new android.widget.TextView(context);
        title.setText(trainCode);
        content.addView(title);
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(new app.daterange.picker.SeatListAdapter(context, seats, position, new app.daterange.picker.DismissAfterChange(listener, dialog), goWay));
        content.addView(list);
        dialog.setContentView(content);
        dialog.setOnShowListener(new app.daterange.picker.ExpandOnShowListener(dialog));
        dialog.show();
    }

    /** The promotions of one ticket in a bottom sheet; the chosen index is written into calcList. */
    public static void showPromotionDialog(Context context, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai calcList,
                                           app.daterange.picker.DiscountAdapter.OnDiscountSelectListener listener) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(new app.daterange.picker.DiscountAdapter(context, calcList, listener));
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * Asks the train partner for the promotions of each ticket (one inquire per input, as the seat
     * search does per wagon); the lists that come back, or null on failure, go to applyPromotions.
     */
    public static void requestPromotions(java.util.ArrayList<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData> inputs,
                                         final app.daterange.picker.PassengerAdapter adapter) {
        java.util.List<io.reactivex.Observable<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse>> calls = new java.util.ArrayList<>();
        SessionManager2 session = SessionManager2.getInstance(app.context.WalletApplication.getAppContext());
        Gson mapper = new Gson();
        for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData input : inputs) {
            String requestJson = mapper.toJson(new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest(
                    app.util.AppHelper.appendRandomUuid(new StringBuilder(), ""), "CalcListKhuyenMai", mapper.toJson(input), "VNR", "TICKET_TRAIN"));
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest request = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest(
                    "INQUIRE", "1.0.6", "2380", "VIMO", requestJson, "54", "", "1", app.util.AppHelper.appendTimestamp(new StringBuilder(), ""), "", "");
            String transDateTime = app.util.AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
            StringBuilder builder = new StringBuilder();
            builder.append(request.getAction()).append("|").append(request.getVersion()).append("|")
                    .append(request.getCustomer_id()).append("|").append(request.getService_id());
            String secureSource = builder.append(app.util.AppHelper.appendAndCreateHidingUtil(builder, "|").decryptKey(new vn.fenbeno.utils.HidingUtil().a())).toString();
            request.setTrans_date_time(transDateTime);
            request.setSecure_code(app.util2.WalletUtils.secureHash(secureSource));
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("action", request.getAction());
                json.put("version", request.getVersion());
                json.put("provinceId", request.getProvince_id());
                json.put("customerId", request.getCustomer_id());
                json.put("billMonth", request.getBill_month());
                json.put("channelId", request.getChannel_id());
                json.put("serviceId", request.getService_id());
                json.put("serviceProviderId", "VIMO");
                json.put("transRequestId", request.getTrans_request_id());
                json.put("transDateTime", request.getTrans_date_time());
                json.put("phoneNumber", session.getPhoneNumber());
                json.put("email", session.getEmail());
                json.put("walletId", session.getWalletId());
                json.put("secureCode", request.getSecure_code());
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString());
                calls.add(app.wallet.api.ApiClient.build().create(app.wallet.api.ElectricBillService.class)
                        .inquireElectricBill("Bearer YOUR_ACCESS_TOKEN", body).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
            } catch (Exception e) {
                // a ticket whose request cannot be built gets no promotions
            }
        }
        io.reactivex.Observable.zip(calls, new app.daterange.picker.PromotionListMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> adapter.applyPromotions((java.util.ArrayList) list), error -> adapter.applyPromotions(null));
    }

    /** Opens the PVI terms page of a product (1 personal accident, 2 hospital) in the browser. */
    public static void showTerms(int type, Activity activity) {
        String url = activity.getString(type == 2 ? app.res.R.string.pvi_terms_hospital_url : app.res.R.string.pvi_terms_personal_url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }
}
