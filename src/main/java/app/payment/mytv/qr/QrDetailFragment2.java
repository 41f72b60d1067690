/*
 * Fragment that shows the amount and the '#'-separated package details of a scanned QrContent2
 * and, on continue, checks the code with the server before sending a package inquiry. onCreateView
 * inflates and binds the view on its first call only, caching it in rootView. Logged-out users get
 * a login dialog. Logged-in users get a CheckQrCodeRequest run by CheckQrCodeTask. The task calls
 * QrCommon.checkQrCodeHcc on a worker thread and parses the JSON with Gson. On error code "00" it
 * builds an InquireCommonRequest whose result goes to InquireResultHandler. An empty result,
 * another error code or an exception hides the loader and shows an OK dialog. The fragment and the
 * task share qrContent, loadingDialog and the checkTask reference.
 */
package app.payment.mytv.qr;

import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.qr.fragments.QrContent2;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class QrDetailFragment2 extends Fragment {
    /**
     * Set when a check starts; the task clears it in onPostExecute and onCancelled.
     */
    public CheckQrCodeTask checkTask;
    public UIV3Button continueButton;
    /**
     * Amount string sent in the check request, reset to empty on every continue tap.
     */
    public String amountText = "";
    /**
     * Read from the arguments under the key qrContent; the continue path and the task later write
     * note and promotionValue into it.
     */
    public QrContent2 qrContent;
    public LoadingDialog loadingDialog;
    public SessionManager2 sessionManager;
    public View rootView;
    /**
     * Groups thousands with the default locale's separator, e.g. 1500000 becomes 1,500,000 in an
     * English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public static final String TAG = QrDetailFragment2.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the cached view without
        // re-reading the arguments.
        if (null == this.rootView) {
            final View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.fragment_qr_detail_hst_uiv3, container, false);
            this.loadingDialog = new LoadingDialog(getActivity());
            this.sessionManager = SessionManager2.getInstance(getActivity());

            UIV3NavigationBar nbTitle = (UIV3NavigationBar) view.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("");
            nbTitle.setBackClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            view.findViewById(AppResources.ViewIds.llAmount);
            final TextView tvCustomerCode = (TextView) view.findViewById(AppResources.ViewIds.tvCustomerCode);
            final TextView tvPack = (TextView) view.findViewById(AppResources.ViewIds.tvPack);
            final TextView tvMonth = (TextView) view.findViewById(AppResources.ViewIds.tvMonth);
            final TextView tvAmount = (TextView) view.findViewById(AppResources.ViewIds.tvAmount);
            final TextView tvPackName = (TextView) view.findViewById(AppResources.ViewIds.tvPackName);
            this.continueButton = (UIV3Button) view.findViewById(AppResources.ViewIds.continue_button);
            // Both flags start false; the call after the listener is set derives them from whether
            // qrContent was loaded.
            continueButton.updateState(false, false);
            if (getArguments() != null) {
                this.qrContent = (QrContent2) getArguments().getSerializable("qrContent");

                if (this.qrContent != null) {
                    if (!TextUtils.isEmpty(this.qrContent.amount)) {
                        StringBuilder amountBuilder = new StringBuilder();
                        // amount must be a decimal integer within int range for parseInt, e.g.
                        // "150000" shows as 150,000.
                        tvAmount.setText(AppHelper.appendFormattedNumberToString(this.amountFormat, Integer.parseInt(this.qrContent.amount), amountBuilder, ""));
                    } else {
                        tvAmount.setVisibility(View.GONE);
                    }
                    String tempString2;
                    if (!TextUtils.isEmpty(this.qrContent.packageInfo) && this.qrContent.packageInfo.indexOf("") == 0) {
                        tempString2 = this.qrContent.packageInfo;
                        // Fields are separated by '#': [1] pack, [2] days, [3] pack name, [4] customer code
                        String[] tempSplit = tempString2.split("#");
                        // Needs five or more parts, e.g. "P#GOLD#30#Gold#KH01" shows GOLD, "30
                        // ngày", Gold and KH01. A shorter string leaves those views as inflated.
                        if (tempSplit.length > 4) {
                            tvCustomerCode.setText(tempSplit[4]);
                            tvPack.setText(tempSplit[1]);
                            tvMonth.setText(tempSplit[2] + " ngày");
                            tvPackName.setText(tempSplit[3]);

                        }
                    }
                    // Enabled whenever qrContent exists, even when amount or package info were
                    // missing.
                    this.continueButton.updateState(true, true);

                }

            }

            this.continueButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The positive button casts the host activity to BaseActivity and requests
                    // login with code 100, so the fragment must be hosted by a BaseActivity. The
                    // negative button's inner action is empty.
                    if (!sessionManager.isLoggedIn()) {
                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(QrDetailFragment2.this.getActivity());
                        dialog.setTitleText(QrDetailFragment2.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        dialog.negativeButton.setText(StringUtils.toDisplayText(""));
                        dialog.setPositiveText(QrDetailFragment2.this.getString(AppResources.StringIds.bus_exceed_choose_accept));

                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        }));
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            public void onClick(View v) {
                                if (QrDetailFragment2.this.getActivity() != null) {
                                    ((BaseActivity) QrDetailFragment2.this.getActivity()).requestLogin(100, false);
                                }

                            }
                        }));
                        dialog.showDialog();
                    } else {
                        qrContent.note = "";
                        // The request carries a one-element list holding a QrItem built from
                        // qrContent.itemCode.
                        QrItem qrItem = new QrItem(qrContent.itemCode, "1", "");
                        ArrayList<QrItem> qrItems = new ArrayList<>();
                        qrItems.add(qrItem);
                        amountText = "";
                        if (!TextUtils.isEmpty(QrDetailFragment2.this.qrContent.amount)) {
                            amountText = QrDetailFragment2.this.qrContent.amount;
                        }
                        String phone = "";
                        if (sessionManager.isLoggedIn()) {
                            phone = sessionManager.getPhone();

                        }

                        CheckQrCodeRequest rq = new CheckQrCodeRequest("1", qrItems, "01", "", phone, amountText);


                        // A new task is created per tap because an AsyncTask instance can be
                        // executed only once; a second execute throws IllegalStateException.
                        checkTask = new CheckQrCodeTask(rq);
                        checkTask.execute(new String[0]);
                    }
                }
            });
            // Overrides the earlier states, so a missing argument bundle leaves both flags false.
            this.continueButton.updateState(this.qrContent != null, this.qrContent != null);

            this.rootView = view;
            return view;
        }
        return this.rootView;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Raw AsyncTask: doInBackground ignores the empty array passed to execute, and its String
     * result is cast back in onPostExecute on the UI thread.
     */
    public class CheckQrCodeTask extends AsyncTask {

        /**
         * Gives holders of the task, such as the InquireResultHandler built from it, a reference
         * to the enclosing fragment.
         */
        public final QrDetailFragment2 fragment = QrDetailFragment2.this;
        public CheckQrCodeRequest request;

        public CheckQrCodeTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Shown before the network call; onPostExecute hides it on the failure paths but not
            // on the path that sends the inquiry.
            loadingDialog.showLoading();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // Runs on the worker thread; a null or empty result is treated as a system error.
            String result = QrCommon.checkQrCodeHcc(request);
            AppHelper.sendConcatToSink("------OUT = ", result, QrDetailFragment2.getLogTag(), Logger.LogCategory.UI);
            return result;
        }

        @Override
        public void onPostExecute(Object value) {

            String result = (String) value;
            // Cleared first so the field never refers to a finished task, whichever branch
            // follows.
            checkTask = null;
            try {

                // The non-short-circuit | evaluates both sides, which still works for null because
                // equalsIgnoreCase(null) returns false.
                if (result == null | "".equalsIgnoreCase(result)) {
                    loadingDialog.hideLoading();
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessageText(getString(AppResources.StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    }));
                    dialog.showDialog();
                    return;
                }


                Gson jsonParser = new Gson();
                // Malformed JSON makes Gson throw, and that exception reaches the catch block
                // below.
                Object parsedObject = jsonParser.fromJson(result, (Type) CheckQrCodeHccResponse.class);
                CheckQrCodeHccResponse checkQrCodeResponse = CheckQrCodeHccResponse.class.cast(parsedObject);

                if (checkQrCodeResponse == null) {
                    return;
                }

                // getErrorCode() is dereferenced directly, so a response without an error code
                // throws into the catch block.
                if (checkQrCodeResponse.getErrorCode().equals("00")) {

                    // A missing promotion value becomes "0" before it is stored on qrContent.
                    String promotionValue = "0";
                    if (!TextUtils.isEmpty(checkQrCodeResponse.getPromotionValue())) {
                        promotionValue = checkQrCodeResponse.getPromotionValue();
                    }

                    qrContent.promotionValue = promotionValue;
                    String tempString = qrContent.packageInfo;
                    // Re-splits the same packageInfo string. Indexes 1 and 4 must exist; otherwise
                    // the ArrayIndexOutOfBoundsException goes to the outer catch and shows the
                    // system error.
                    String[] tempSplit = tempString.split("#");

                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("", (Object) tempSplit[4]);
                        jsonObject.put("package_code", (Object) tempSplit[1]);
                        jsonObject.put("application", (Object) "Android");
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // The inquiry data is a JSON string holding field 4, field 1 as package_code,
                    // and application "Android".
                    String inquireData = jsonObject.toString();
                    String userName = "";
                    String m = "";
                    // Phone and wallet id are sent only for a logged-in session; otherwise both
                    // stay empty strings.
                    if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                        userName = SessionManager2.getInstance(getContext()).getPhone();
                        m = SessionManager2.getInstance(getContext()).getWalletId() + "";
                    }
                    String collectionServiceCode = checkQrCodeResponse.getCollectionServiceCode();
                    String collectionProviderCode = checkQrCodeResponse.getCollectionProviderCode();
                    // An empty service code from the response falls back to "225", and an empty
                    // provider code falls back to an empty string.
                    if (TextUtils.isEmpty(collectionServiceCode)) {
                        collectionServiceCode = "225";
                    }

                    if (TextUtils.isEmpty(collectionProviderCode)) {
                        collectionProviderCode = "";
                    }
                    InquireCommonRequest request = new InquireCommonRequest("CHECK_PACKAGE_HST", "2643", collectionServiceCode, "", "", "1.0.6", inquireData, "", userName, m, collectionProviderCode);
                    // Hands the inquiry to JsonUtils with an InquireResultHandler built on this
                    // task; onPostExecute does nothing further on this path.
                    p.o.c.w.JsonUtils.sendRequest(
                            request,
                            getContext(),
                            new InquireResultHandler(this),
                            false
                    );


                } else {
                    // Any error code other than "00" shows an OK dialog with empty message text.
                    loadingDialog.hideLoading();
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("");
                    }
                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    }));
                    dialog.showDialog();
                    return;
                }

            } catch (Exception e) {
                // Parse failures, a missing error code and a short packageInfo all end here: the
                // exception is logged, the loader hidden and the system-error dialog shown.
                AppHelper.logExceptionMessageToSinkAlt(
                        e,
                        AppHelper.newBuilderFromString("exception = "),
                        getLogTag(),
                        Logger.LogCategory.UI
                );

                loadingDialog.hideLoading();
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText(getString(AppResources.StringIds.phone_ban_dialog_title));
                dialog.setMessageText(getString(AppResources.StringIds.text_alert_system_error));
                dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                }));
                dialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.hideLoading();
            checkTask = null;
        }
    }
}
