/*
 * Shows the details of a scanned MyTV QR payment and runs a two-step server check before handing
 * off to payment method selection. onCreateView builds the view once from the serialized
 * QrContent2 argument, filling the labels from its fields and from the '#'-separated segments of
 * additionalData. A pay click either prompts a logged-out user to log in or starts CheckQrTask.
 * When that check answers "00", CheckQrTask starts InquireTask with parameters taken from the same
 * segments and codes taken from the check response. InquireTask compares the inquired bill amount
 * with the QR amount and starts ActivityPaymentMethodSelection on a match, showing a dialog in
 * every other case. The loading dialog that CheckQrTask shows stays up across both tasks and is
 * dismissed by InquireTask, or by CheckQrTask on its own error paths.
 */
package app.payment.mytv.qr;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppHelper;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class QrDetailFragment4 extends Fragment {

    /**
     * Log tag passed to every Logger and AppHelper logging call in this class; it holds the fully
     * qualified class name.
     */
    public static final String TAG = QrDetailFragment4.class.getName();

    /**
     * Cached root view. onCreateView inflates and wires it only while this is null, and returns
     * the same instance on every later call.
     */
    public View rootView;

    public UIV3Button payButton;

    /**
     * Read from the "qrContent" argument and shared by both tasks. CheckQrTask writes
     * promotionValue into it and the pay click clears billInfo, and the whole object goes into the
     * payment Intent. It stays null when the fragment has no such argument, which keeps the pay
     * button in its false state.
     */
    public QrContent2 qrContent;

    /**
     * Bill inquiry in flight, or null once it finishes or is cancelled; the task clears this field
     * in its own callbacks.
     */
    public InquireTask inquireTask;

    /**
     * QR check in flight, or null once onPostExecute or onCancelled has run.
     */
    public CheckQrTask checkQrTask;

    /**
     * Amount sent with the check request. It is reset to "" on each pay click and filled only when
     * qrContent.amount is non-empty.
     */
    public String amountText = "";

    /**
     * Group separator pattern with no decimals. For example, 150000 is formatted as "150,000" in a
     * locale whose grouping separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public SessionManager2 userSession;
    /**
     * One loading dialog shared by both tasks. CheckQrTask shows it and it stays visible through
     * the bill inquiry that follows.
     */
    public LoadingDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation, listener wiring and argument parsing happen once per fragment instance,
        // because the view is kept in rootView and reused.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity())
                    .inflate(LayoutRes.fragment_qr_detail_mytv_uiv3, container, false);

            loadingDialog = new LoadingDialog(getActivity());
            userSession = SessionManager2.getInstance(getActivity());

            UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            uiv3NavigationBar.setTittle("Thanh Toán QR");
            uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed(); // goes back
                }
            });

            View amountLayout = rootView.findViewById(ViewIds.llAmount);
            TextView tvSupplier = (TextView) rootView.findViewById(ViewIds.tvSupplier);
            TextView tvCustomerCode = (TextView) rootView.findViewById(ViewIds.tvCustomerCode);

            TextView tvProvinceCode = (TextView) rootView.findViewById(ViewIds.tvProvinceCode);
            TextView tvPack = (TextView) rootView.findViewById(ViewIds.tvPack);
            TextView tvMonth = (TextView) rootView.findViewById(ViewIds.tvMonth);
            TextView tvAmount = (TextView) rootView.findViewById(ViewIds.tvAmount);
            TextView tvPackName = (TextView) rootView.findViewById(ViewIds.tvPackName);
            TextView tvPaymentDate = (TextView) rootView.findViewById(ViewIds.tvPaymentDate);

            payButton = (UIV3Button) rootView.findViewById(ViewIds.continue_button);
            // The pay button starts in the false/false state and is only switched on after a
            // QrContent2 has been read from the arguments.
            payButton.updateState(false, false);

            final View llSupplier = rootView.findViewById(ViewIds.llSupplier);

            // With no arguments, or with no "qrContent" entry, all labels keep their layout
            // defaults.
            if (getArguments() != null) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");

                if (qrContent != null) {
                    // The supplier row is hidden when there is no supplier name, so no empty row
                    // is shown.
                    if (TextUtils.isEmpty(qrContent.supplierName)) {
                        llSupplier.setVisibility(View.GONE);
                    } else {
                        llSupplier.setVisibility(View.VISIBLE);
                    }
                    tvSupplier.setText(qrContent.supplierName);

                    tvCustomerCode.setText(qrContent.customerCode);

                    // The amount must be a plain decimal integer string here, because parseInt
                    // throws on anything else. For example, "150000" is shown as "150,000" through
                    // amountFormat. An empty amount hides the amount label instead.
                    if (!TextUtils.isEmpty(qrContent.amount)) {
                        StringBuilder builder = new StringBuilder();
                        tvAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(qrContent.amount), builder, ""));
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }

                    // '#'-separated: service, province code, pack, months, ..., pack name
                    if (!TextUtils.isEmpty(qrContent.additionalData) && qrContent.additionalData.indexOf("MYTVSELTCARE") == 0) {
                        String[] values = qrContent.additionalData.split("#");

                        // The length checks guard each index. For example, "MYTVSELTCARE#HNI#P1#3"
                        // gives 4 parts, so indexes 1 to 3 are filled and the pack name is skipped
                        // because it needs more than 5 parts.
                        if (values.length > 3) {
                            tvProvinceCode.setText(values[1]);
                            tvPack.setText(values[2]);
                            tvMonth.setText(values[3]);

                            if (values.length > 5) {
                                tvPackName.setText(values[5]);
                            }
                        }
                    }

                    String uDate = qrContent.paymentDate;
                    if (!TextUtils.isEmpty(uDate)) {
                        // Any parse or format failure is swallowed, and the date label then keeps
                        // its layout text.
                        try {
                            Date date = WalletUtils.parseDateWithPattern(uDate, "");
                            long timestamp = WalletUtils.toTimestamp(date).getTime();
                            String dateTime = WalletUtils.formatDateTimeShort(timestamp);
                            tvPaymentDate.setText(dateTime);
                        } catch (Exception ignored) {
                        }
                    }

                    payButton.updateState(true, true);
                }
            }

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user gets a two-button prompt instead of a request. Only its
                    // positive button does anything, and it asks the host activity to log in.
                    if (!userSession.isLoggedIn()) {
                        final AlertTwoButtonDialog twoButtonDialog = new AlertTwoButtonDialog(getActivity());
                        twoButtonDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = twoButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        twoButtonDialog.negativeButton.setText(StringUtils.toDisplayText(""));
                        twoButtonDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));

                        EmptyAlertClickListener listener = new EmptyAlertClickListener();
                        twoButtonDialog.negativeButton.setOnClickListener(new NegativeClickListener(twoButtonDialog, listener));

                        View.OnClickListener dialHotlineClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The activity can be gone by the time the button is clicked, so
                                // the null check prevents a crash. The cast requires the host
                                // activity to be a BaseActivity.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).requestLogin(100, false);
                                }
                            }
                        };
                        twoButtonDialog.positiveButton.setOnClickListener(new PositiveClickListener(twoButtonDialog, dialHotlineClick));

                        twoButtonDialog.show();

                    } else {
                        // billInfo is cleared on the shared qrContent before every new check.
                        qrContent.billInfo = "";

                        QrItem qrItem = new QrItem(qrContent.itemCode, "1", "");
                        ArrayList<QrItem> items = new ArrayList<>();
                        items.add(qrItem);
                        amountText = "";
                        if (!TextUtils.isEmpty(qrContent.amount)) {
                            amountText = qrContent.amount;
                        }
                        // Inside this branch the user is already logged in, so phone ends up as
                        // the session phone number.
                        String phone = "";
                        if (userSession.isLoggedIn()) {
                            phone = userSession.getPhone();
                        }
                        CheckQrCodeRequest request = new CheckQrCodeRequest("1", items, "01", "", phone, amountText);

                        // The task is kept in checkQrTask so its callbacks can clear the field
                        // when the check finishes or is cancelled.
                        checkQrTask = new CheckQrTask(request);
                        checkQrTask.execute();
                    }
                }
            });

            // The final enabled state depends only on whether a QrContent2 was parsed, and it
            // overrides the earlier updateState calls.
            payButton.updateState(qrContent != null, qrContent != null);
        }

        return rootView;
    }

    /**
     * Inner class, so it reads and writes the fragment's loadingDialog, inquireTask and qrContent.
     * It runs only after a successful QR check and ends the loading state that check started.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        public final QrDetailFragment4 fragment = QrDetailFragment4.this;
        public String content, serviceCode, provinceCode;

        /**
         * The service and provider codes come from the QR check response. The JSON in
         * requestParams is built by CheckQrTask from the additionalData segments.
         */
        public InquireTask(String requestParams, CheckQrCodeHccResponse response) {
            this.content = requestParams;
            serviceCode = response.getCollectionServiceCode();
            provinceCode = response.getCollectionProviderCode();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and returns the raw inquiry response text unchanged for
         * onPostExecute to parse.
         */
        @Override
        public String doInBackground(String... params) {
            String response = FenbeNoApi.inquireBillWithMnp(content, serviceCode, provinceCode);
            return response;
        }

        /**
         * A cancelled inquiry still has to dismiss the loading dialog that CheckQrTask left open,
         * and it clears inquireTask.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            inquireTask = null;
        }

        @Override
        public void onPostExecute(String response) {
            // The loading dialog is dismissed before any branch, so every outcome, including the
            // logged exception, leaves it hidden.
            loadingDialog.dismiss();
            inquireTask = null;

            // The single & evaluates both sides. Because "".equalsIgnoreCase(null) returns false,
            // a null response simply yields false and reaches the system error dialog without an
            // exception.
            if (response != null & !"".equalsIgnoreCase(response)) {
                try {
                    Gson parser = new Gson();
                    // Malformed JSON throws, and the exception lands in the catch below, which
                    // only logs it. A null parse result is handled as a system error next.
                    Object parsed = parser.fromJson(response, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse electricResponse = InquirePartnerElectricResponse.class.cast(parsed);
                    if (electricResponse == null) {
                        // System error: show error dialog
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(getString(StringIds.text_alert_system_error));
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));

                        EmptyClickA clickListener = new EmptyClickA();
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                        dialog.show();
                    } else {
                        // A null response code is treated as a system error by the final else of
                        // this block, so every comparison inside can call methods on the code
                        // safely.
                        if (electricResponse.getResponseCode() != null) {
                            try {
                                if (electricResponse.getOptions() != null) {
                                    OptionInquire options = new Gson().fromJson(electricResponse.getOptions(), OptionInquire.class);
                                }
                            } catch (Exception ignored) {
                            }
                            // "00", compared without regard to case, means the inquiry succeeded.
                            // The bill amount then decides between the not-found dialog, payment
                            // and the mismatch dialog.
                            if (electricResponse.getResponseCode().equalsIgnoreCase("00")) {
                                // Only the exact string "0" counts as nothing to pay. A value such
                                // as "00" goes on to the numeric comparison.
                                if (electricResponse.getBillAmount() != null && electricResponse.getBillAmount().equals("0")) {
                                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");
                                    }
                                    dialog.negativeButton.setText(StringUtils.toDisplayText(""));
                                    dialog.positiveButton.setText(StringUtils.toDisplayText(""));

                                    EmptyClickB listener = new EmptyClickB();
                                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, listener));

                                    DialHotlineClickA dialHotlineClick = new DialHotlineClickA(this);
                                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dialHotlineClick));

                                    dialog.show();
                                } else {
                                    // -1 stays the result when billAmount is null or not numeric,
                                    // so such a bill fails the comparison below unless the QR
                                    // amount is also -1.
                                    int amountInquired = -1;
                                    try {
                                        amountInquired = Integer.valueOf(electricResponse.getBillAmount());
                                    } catch (Exception e) {
                                    }

                                    // Integer.valueOf is unboxed against the int, so this compares
                                    // values rather than references. For example, a bill of
                                    // "150000" and a QR amount of "150000" match and payment
                                    // starts. A non-numeric QR amount throws into the outer catch,
                                    // which only logs.
                                    if (amountInquired == Integer.valueOf(qrContent.amount)) {
                                        final Intent pay = new Intent(getActivity(), ActivityPaymentMethodSelection.class);

                                        // Payment selection receives the inquired amount, the full
                                        // inquiry response and the qrContent that carries the
                                        // promotion value set during the QR check.
                                        pay.putExtra("serviceType", electricResponse.getServiceCode());
                                        pay.putExtra("paymentType", "MYTVSELTCARE");
                                        pay.putExtra("sumAmount", amountInquired);
                                        pay.putExtra("channelId", 1);
                                        pay.putExtra("inquirePartnerElectricResponse", electricResponse);
                                        pay.putExtra("qrContent", qrContent);
                                        startActivity(pay);
                                    } else {
                                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("");
                                        }
                                        dialog.negativeButton.setText(StringUtils.toDisplayText(""));
                                        dialog.positiveButton.setText(StringUtils.toDisplayText(""));

                                        EmptyClickC listener = new EmptyClickC();
                                        dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, listener));

                                        DialHotlineClickB dialHotlineClick = new DialHotlineClickB(this);
                                        dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dialHotlineClick));

                                        dialog.show();
                                    }
                                }
                            } else if (electricResponse.getResponseCode() == null) {
                                // System error: show error dialog
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                dialog.setMessage(getString(StringIds.text_alert_system_error));
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));

                                EmptyClickD clickListener = new EmptyClickD();
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                                dialog.show();
                            } else {
                                // Error response from partner
                                String message = "";
                                // The message is picked in a fixed order. For "-99" the server
                                // description is used; for other codes the AppConstants map is
                                // tried; an empty result falls back to the description and then to
                                // the busy text. For example, a code missing from the map with an
                                // empty description ends in the busy text.
                                if (electricResponse.getResponseCode().equals("-99")) {
                                    message = electricResponse.getDescription();
                                } else if (AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode()) != null) {
                                    message = AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode());
                                }

                                if (TextUtils.isEmpty(message)) {
                                    message = electricResponse.getDescription();
                                }

                                if (TextUtils.isEmpty(message)) {
                                    message = "Hệ thống đang bận, vui lòng thử lại";
                                }

                                // Code "08" gets the same not-found dialog with the MyTV hotline
                                // as a zero bill. Every other error code shows the resolved
                                // message in a single-button dialog.
                                if (electricResponse.getResponseCode().equalsIgnoreCase("08")) {
                                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. Bạn vui lòng liên hệ số hotline của MyTV: 18000000");
                                    }
                                    dialog.negativeButton.setText(StringUtils.toDisplayText(""));
                                    dialog.positiveButton.setText(StringUtils.toDisplayText(""));

                                    EmptyClickE listener = new EmptyClickE();
                                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, listener));

                                    DialHotlineClickC dialHotlineClick = new DialHotlineClickC(this);
                                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, dialHotlineClick));

                                    dialog.show();
                                } else {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    dialog.setMessage(message);
                                    dialog.setButtonText(getString(StringIds.dialog_ok_button));

                                    EmptyClickF clickListener = new EmptyClickF();
                                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                                    dialog.show();
                                }
                            }
                        } else {
                            // System error: show error dialog
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            dialog.setMessage(getString(StringIds.text_alert_system_error));
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));

                            EmptyClickG clickListener = new EmptyClickG();
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Parse and dialog failures are only logged here, so the user sees no dialog
                    // for them, though the loading dialog is already gone.
                    AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" exception = "), TAG, LogCategory.UI);
                }
            } else {
                // getString throws when the fragment is no longer attached. This catch keeps a
                // late network callback from crashing the app.
                try {
                    // System error: show error dialog
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));

                    EmptyClickH clickListener = new EmptyClickH();
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                    dialog.show();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * First step of the pay flow. It posts the QR check and, on success, chains into InquireTask,
     * leaving the loading dialog open for it.
     */
    public class CheckQrTask extends AsyncTask<String, String, String> {
        public CheckQrCodeRequest request;

        public CheckQrTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String response = QrCommon.checkQrCodeHcc(request);
            AppHelper.logConcatStrings("------OUT = ", response, TAG, LogCategory.UI);
            return response;
        }

        @Override
        public void onCancelled() {
            // A cancelled check dismisses the loading dialog itself, because no InquireTask will
            // follow to do it.
            super.onCancelled();
            loadingDialog.dismiss();
            checkQrTask = null;
        }

        @Override
        public void onPostExecute(String response) {
            // The field is cleared first, so it reads as idle whichever branch runs below.
            checkQrTask = null;

            try {
                if (response != null & !"".equalsIgnoreCase(response)) {
                    Logger.log(TAG, LogCategory.UI, "------" + "OUT = " + response);

                    Gson parser = new Gson();
                    Object parsed = parser.fromJson(response, (Type) CheckQrCodeHccResponse.class);
                    CheckQrCodeHccResponse qrResponse = CheckQrCodeHccResponse.class.cast(parsed);

                    if (qrResponse == null) {
                        return;
                    }

                    String responseCode = qrResponse.getErrorCode();
                    // A null error code throws here. The catch then dismisses the loading dialog
                    // and shows the system error.
                    if (responseCode.equals("00")) {

                        String promotionValue = qrResponse.getPromotionValue();
                        // An empty or null promotion value is stored as "0", so the payment screen
                        // always receives a value through qrContent.
                        if (TextUtils.isEmpty(promotionValue)) {
                            promotionValue = "0";
                        }
                        qrContent.promotionValue = promotionValue;

                        // The indexes below need additionalData to be set and to have at least 5
                        // '#' parts, which is stricter than the check in onCreateView. Fewer parts
                        // throw into the catch, which dismisses the loading dialog and shows the
                        // system error.
                        String[] values = qrContent.additionalData.split("#");

                        // Bill inquiry request parameters
                        org.json.JSONObject requestParams = new org.json.JSONObject();
                        // The (Object) casts select JSONObject.put(String, Object). Its checked
                        // JSONException is also handled by the catch below.
                        requestParams.put("matinh", (Object) values[1]);
                        requestParams.put("account", (Object) qrContent.customerCode);
                        requestParams.put("matocdo", (Object) values[2]);
                        requestParams.put("sothang", (Object) values[3]);
                        requestParams.put("request_id", (Object) qrContent.requestId);
                        requestParams.put("", (Object) values[4]);

                        // The loading dialog is deliberately left showing; InquireTask dismisses
                        // it when the inquiry ends.
                        inquireTask = new InquireTask(requestParams.toString(), qrResponse);
                        inquireTask.execute();
                    } else {
                        // Any non-"00" code ends the flow here and shows the server's error
                        // description as the dialog message.
                        loadingDialog.dismiss();

                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(qrResponse.getErrorDescription());
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));

                        ErrorAcknowledgeClickListener clickListener = new ErrorAcknowledgeClickListener();
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                        dialog.show();
                    }
                } else {
                    loadingDialog.dismiss();

                    // System error: show error dialog
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));

                    SystemErrorClickListener clickListener = new SystemErrorClickListener();
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                    dialog.show();
                }
            } catch (Exception e) {
                // The catch covers JSON parse errors, a null error code, JSONException and missing
                // additionalData segments. In each case it logs the error, hides the loading
                // dialog and shows the system error.
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), TAG, LogCategory.UI);

                loadingDialog.dismiss();

                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.setButtonText(getString(StringIds.dialog_ok_button));

                EmptyClickI clickListener = new EmptyClickI();
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, clickListener));
                dialog.show();
            }
        }
    }
}
