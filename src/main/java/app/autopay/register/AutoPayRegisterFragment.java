/*
 * A screen for registering an automatic payment: the user enters or picks a phone number and
 * chooses an amount from a grid of card values. Each time the cleaned number reaches ten
 * characters, CheckSubTypeTask looks up the subscriber type in the background, and its result
 * shows or hides the top-up section and enables or disables the continue button. Continue opens a
 * bottom sheet that repeats the number and amount. Confirming builds a
 * RegisterMemberListPackageRequest and runs RegisterTask, which ends in a result dialog. The tasks
 * and listeners share the view fields and selectedAmount, so they depend on onCreateView having
 * run first.
 */
package app.autopay.register;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.bill.history.adapter.CardValueAdapter;
import app.bill.history.adapter.PriceGridItemView;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.StyleRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.api.listener.DismissThenClickListener;
import app.ui.common.BottomSheetCloseListener;
import app.ui.common.SingleActionListener;
import app.ui.dialog4.AutoPayClickListener;
import app.ui.dialog4.AutoPayDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.json.JsonParser;
import p.o.c.w.JsonUtils;
import app.text.StringUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class AutoPayRegisterFragment extends Fragment {
    public static final String TAG = AutoPayRegisterFragment.class.getName();
    /**
     * Assigned in onAttach and used for loading dialogs, the content resolver and permission
     * requests, so it is null until the fragment is attached.
     */
    public Activity hostActivity;
    /**
     * Filled in onCreate from the session's phone and sent as the account in the register request.
     */
    public String accountId = "";
    public String receivePhone = "";
    /**
     * Filled in onCreate from the session's wallet id cast to int, then turned into a string by
     * AppHelper.appendIntAndString when the request is built.
     */
    public int minAmount = 0;
    public SessionManager2 sessionManager = SessionManager2.getInstance(hostActivity);
    /**
     * Grid index drawn as selected. The click handler un-highlights the child at this index before
     * moving the selection, and a value of -1 skips that step.
     */
    public int selectedPosition = 4;
    /**
     * The same list backs the grid adapter, the position lookups in the click handler and the
     * initial amount read at index 1.
     */
    public List<CardValue> cardValues = CardsValue.getValuesAutoPay();
    public ExpandableHeightGridView gridView;
    /**
     * Amount shown in the confirmation sheet and sent in the request. It is set from index 1 at
     * the end of onCreateView and replaced on each accepted grid click.
     */
    public int selectedAmount = 0;
    public LinearLayout topupLayout;
    /**
     * Each task sets its own field back to null when it finishes or is cancelled.
     */
    public RegisterTask registerTask;
    public CheckSubTypeTask checkSubTypeTask;
    /**
     * Holds the last subscriber type returned by a successful check. Only "0" opens the top-up
     * section.
     */
    public String subType;
    public TextView titleView;
    public UIV3EditTextBox phoneInput;
    public UIV3Button continueButton;
    public UIV3NavigationBar navigationBar;


    /**
     * Sends the registration request off the main thread and turns the parsed response into one of
     * four dialogs. It is a raw AsyncTask, so parameters and the result are Objects and are cast
     * in onPostExecute.
     */
    public class RegisterTask extends AsyncTask {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;
        /**
         * The loading dialog is built from getActivity() when the task is constructed, so the task
         * has to be created while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;
        public RegisterTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on the background thread. JsonUtils returns the raw JSON text of the reply.
            String json = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response = null;

            try {

                // If parsing throws, the exception is logged and response stays null, which
                // onPostExecute handles like a busy server.
                response = (new JsonParser()).parse(json, RegisterMemberPackageResponse.class);

            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }


        /**
         * Called instead of onPostExecute after a cancel. It still clears the field and hides the
         * spinner so the loading dialog does not stay on screen.
         */
        protected void onCancelled() {
            registerTask = null;
            loadingDialog.hideLoading();
        }

        @Override
        protected void onPostExecute(Object o) {

            // The cast holds because doInBackground returns only a RegisterMemberPackageResponse
            // or null.
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) o;
            registerTask = null;
            loadingDialog.hideLoading();
            // A null response or a null error code falls to the generic busy dialog at the bottom.
            // Otherwise "00" is success, the four codes below mean the session was lost, and any
            // other code shows the server's description.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    final OneButtonDialog dlg = new OneButtonDialog(getContext());
                    dlg.setTitleText("");
                    if (dlg.messageView != null) {
                        dlg.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    dlg.confirmButton.setText(StringUtils.resolveText(""));
                    dlg.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the success dialog's button leaves the screen through the
                            // activity's back handling.
                            getActivity().onBackPressed();

                        }
                    }));
                    dlg.showDialog();
                } else if (response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("111")
                        || response.getErrorCode().equalsIgnoreCase("102")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    // These four codes clear the logged-in flag before the dialog appears. A later
                    // confirm then skips registration, because the continue action checks
                    // isLoggedIn first.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    final OneButtonDialog dlg = new OneButtonDialog(getContext());
                    dlg.setTitleText("");
                    if (dlg.messageView != null) {
                        dlg.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    }
                    dlg.confirmButton.setText(StringUtils.resolveText(""));
                    dlg.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dlg.showDialog();
                } else {
                    final OneButtonDialog dlg = new OneButtonDialog(getContext());
                    dlg.setTitleText("");
                    // Uses the server's error description when present and falls back to the busy
                    // message otherwise.
                    dlg.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dlg.confirmButton.setText(StringUtils.resolveText(""));
                    dlg.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dlg.showDialog();
                }
            } else {

                // Reached when the reply could not be parsed, the parse produced null, or the
                // error code was missing.
                final OneButtonDialog dlg = new OneButtonDialog(getContext());
                dlg.setTitleText("");
                if (dlg.messageView != null) {
                    dlg.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dlg.confirmButton.setText(StringUtils.resolveText(""));
                dlg.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dlg.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dlg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dlg.showDialog();
            }
        }
    }


    /**
     * Looks up the subscriber type for one number in the background. The result decides whether
     * the top-up section and an enabled continue button are shown, or the title with a disabled
     * button.
     */
    public class CheckSubTypeTask extends AsyncTask {
        public final AutoPayRegisterFragment fragment = AutoPayRegisterFragment.this;
        /**
         * Uses hostActivity, so construction has to follow onAttach.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(hostActivity);
        public String msisdn;
        public CheckSubTypeTask(String msisdn) {
            this.msisdn = msisdn;
        }


        @Override
        protected void onPreExecute() {
            loadingDialog.showLoading();
        }


        @Override
        protected Object doInBackground(Object[] objects) {
            // Blocking call made on the background thread. A parse failure below leaves the
            // response null.
            String json = JsonUtils.checkSubType(msisdn);
            CheckSubTypeResponse response = null;

            try {
                response = (new JsonParser()).parse(json, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return response;
        }


        @Override
        protected void onCancelled() {
            checkSubTypeTask = null;
            loadingDialog.hideLoading();

        }

        @Override
        protected void onPostExecute(Object o) {
            CheckSubTypeResponse checkSubTypeResponse = (CheckSubTypeResponse) o;
            checkSubTypeTask = null;

            loadingDialog.hideLoading();

            if (checkSubTypeResponse != null && checkSubTypeResponse.getErrorCode() != null) {
                // On "00" the subType is stored only when the data and its subType are both
                // non-null.
                if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("00")) {

                    if (checkSubTypeResponse.getData() != null && checkSubTypeResponse.getData().getSubType() != null) {
                        subType = checkSubTypeResponse.getData().getSubType();
                        // Type "0" shows the top-up section, enables continue, hides the title and
                        // returns early so the hiding code below is skipped. For example, a reply
                        // of "1" falls through and ends with the top-up section hidden and the
                        // button disabled.
                        if ("0".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType())) {
                            topupLayout.setVisibility(View.VISIBLE);
                            continueButton.updateState(true, true);
                            titleView.setVisibility(View.GONE);
                            return;
                        }
                        "1".equalsIgnoreCase(checkSubTypeResponse.getData().getSubType());
                    }

                    // Reached for any subType other than "0", and also when data or subType is
                    // missing.
                    topupLayout.setVisibility(View.GONE);
                    continueButton.updateState(false, false);
                    titleView.setVisibility(View.VISIBLE);


                } else {
                    if (checkSubTypeResponse.getErrorCode().equalsIgnoreCase("112")
                            || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("111")
                            || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("102")
                            || checkSubTypeResponse.getErrorCode().equalsIgnoreCase("900")) {
                        // Same four session codes as RegisterTask. The logged-in flag is cleared
                        // so a later registration attempt is skipped.
                        SessionManager2.getInstance(hostActivity).setLoggedIn(false);
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                        messageDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                        messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        messageDialog.showDialog();
                    } else {
                        // Any other error code shows the server's description, or the busy message
                        // when there is none.
                        MessageDialog dl = new MessageDialog(hostActivity);
                        if (dl.positiveButton != null) {
                            dl.positiveButton.setText("");
                            dl.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dl.setTitleText(getString(StringIds.app_name));
                        dl.setMessage(checkSubTypeResponse.getErrorDescription() != null ? checkSubTypeResponse.getErrorDescription() :
                                "Hệ thống đang bận, vui lòng thử lại!");
                        dl.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dl, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dl.showDialog();

                    }
                }
            } else {
                // A null response, from a parse failure or a missing error code, gets the generic
                // busy dialog.
                MessageDialog dl = new MessageDialog(hostActivity);
                dl.setButtonText(getString(StringIds.dialog_ok_button));
                dl.setTitleText(getString(StringIds.app_name));
                dl.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dl.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));
                dl.showDialog();
            }
        }
    }

    /**
     * Handles request code 1 and code 2, the contact picker. Any other code returns before the
     * continue button is re-evaluated at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:

                // Request 1 is only processed when the result is RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                ApPackage apPackage = null;
                // Wrapped in try so missing extras or a wrong type leave apPackage null instead of
                // throwing.
                try {
                    apPackage = (ApPackage) data.getExtras().getSerializable("apPackage");
                } catch (Exception e) {
                }
                if (apPackage != null) {
                    apPackage = new ApPackage();
                }

                break;
            case 2:

                // Null data means the picker returned nothing, so the phone field is left
                // unchanged.
                if (data == null)
                    break;
                try {
                    Uri uri = data.getData();
                    ContentResolver cr = hostActivity.getContentResolver();
                    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        for (String col : cur.getColumnNames())
                            ;
                    }
                    // The picked row is read only when the contacts table has at least one row.
                    // That first cursor is closed either way.
                    if (cur.getCount() > 0) {
                        cur.close();
                        // The picked URI points at a phone data row, because the picker uses
                        // Phone.CONTENT_URI. That row supplies the CONTACT_ID, DISPLAY_NAME and
                        // NUMBER columns read below.
                        Cursor cursorID = hostActivity.getContentResolver().query(uri, null, null, null, null);
                        if (cursorID != null && cursorID.getCount() > 0) {
                            cursorID.moveToFirst();
                            for (String col : cursorID.getColumnNames())
                                ;
                        }
                        String emailAddress = "";
                        cursorID.moveToFirst();
                        String idPhone = cursorID.getColumnIndex("") < 0 ? null : cursorID.getString(cursorID.getColumnIndex(""));
                        String idContact = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts.Entity.CONTACT_ID));

                        String name = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        String number = cursorID.getString(cursorID.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        cursorID.close();
                        // Looks up email rows that share the picked row's contact id.
                        Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{idContact}, null);
                        if (emailCursor != null && emailCursor.getCount() > 0) {
                            emailCursor.moveToFirst();
                            for (String col : emailCursor.getColumnNames())
                                emailAddress = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        }
                        if (emailCursor != null)
                            emailCursor.close();
                        // Removes spaces, plus signs, dashes and hashes, then turns a leading 84
                        // into 0. For example "+84 912-345-678" becomes "84912345678" and then
                        // "0912345678", which is ten characters.
                        if (number != null) {
                            number = number.trim();
                            number = number.replaceAll(" ", "");
                            number = number.replaceAll("\\+", "");
                            number = number.replaceAll("-", "");
                            number = number.replaceAll("#", "");
                            if (number.startsWith("84")) {
                                number = "0" + number.substring(2);
                            }
                        }
                        phoneInput.setContent(number);


                    } else {
                        cur.close();
                    }
                } catch (IndexOutOfBoundsException ie) {
                    ie.printStackTrace();
                }
                break;
            default:
                return;
        }
        updateContinueButton();
    }


    /**
     * Picks from phone data rows rather than whole contacts. Request code 2 matches the case in
     * onActivityResult.
     */
    public final void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Enables continue exactly when the trimmed, space-free text has ten characters, so "091 234
     * 5678" enables it. The subscriber type is not consulted here; the check task sets the button
     * again when it finishes.
     */
    public final void updateContinueButton() {
        if (!TextUtils.isEmpty(phoneInput.getText().trim().replaceAll(" ", "")) && phoneInput.getText().trim().replaceAll(" ", "").length() == 10) {

            continueButton.updateState(true, true);
        } else {
            continueButton.updateState(false, false);
        }
    }

    /**
     * Stores the host activity that the tasks, the contact queries and the permission request use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the account phone and wallet id after the fragment is created and before the views
        // exist.
        accountId = sessionManager.getPhone();
        minAmount = (int) sessionManager.getWalletId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with an inflater from hostActivity instead of the inflater parameter, without
        // attaching to the container.
        View view = LayoutInflater.from(hostActivity).inflate(LayoutRes.uiv3_auto_pay_add_wallet_type_fragment, container, false);
        navigationBar = view.findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("");
        navigationBar.addRightIcon(DrawableResources.ic_wallet_information, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AutoPayDialog dlg = new AutoPayDialog(getActivity());
                dlg.setTitleText("");

                dlg.positiveButton.setText("");
                dlg.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dlg.positiveButton.setOnClickListener(new AutoPayClickListener(dlg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));

                dlg.showDialog();
            }
        });
        titleView = view.findViewById(ViewIds.alertTitle);
        continueButton = view.findViewById(ViewIds.button_continue);
        // Starts disabled until a valid number is present.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // The number and amount captured here are only displayed in the sheet. The request
                // re-reads phoneInput and selectedAmount when confirm is tapped.
                String phoneNumber = phoneInput.getText().trim().replaceAll(" ", "");
                int amount = selectedAmount;
                // Runs only from the sheet's confirm button. When the session is not logged in,
                // nothing is sent and no dialog is shown.
                SingleActionListener action = new SingleActionListener() {
                    @Override
                    public void onAction() {

                        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                            // The literal arguments are passed as-is, and their meaning is defined
                            // by RegisterMemberListPackageRequest. The amount and phone are taken
                            // from the current screen state.
                            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                                    AppHelper.appendRandomUuid(new StringBuilder(), ""),
                                    AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                                    accountId, "2,3",
                                    AppHelper.appendIntAndString(new StringBuilder(), minAmount, ""),
                                    1,
                                    phoneInput.getText().trim().replaceAll(" ", ""),
                                    "APP",
                                    selectedAmount,
                                    5000L,
                                    "33",
                                    "",
                                    "Vinaphone"
                            );
                            registerTask = new RegisterTask(request);
                            // Passes an empty array because doInBackground ignores its parameters.
                            registerTask.execute(new String[0]);
                        }
                    }
                };
                BottomSheetDialog dialog = new BottomSheetDialog(context,
                        StyleRes.DialogStyle);

                // Groups digits in threes, so 50000 is shown as 50,000 with the default locale's
                // grouping separator.
                DecimalFormat formatter = new DecimalFormat("###,###");
                View view = LayoutInflater.from(context).inflate(LayoutRes.uiv3_autopay_detail_confirm_bottomsheet, null);
                TextView tvTitle = view.findViewById(ViewIds.tvTitle);
                LinearLayout lnBillInfo = view.findViewById(ViewIds.lnBillInfo);
                LinearLayout lnTopupInfo = view.findViewById(ViewIds.lnTopupInfo);
                // The shared confirmation layout has a bill section and a top-up section. Only the
                // top-up one applies here.
                lnBillInfo.setVisibility(View.GONE);
                lnTopupInfo.setVisibility(View.VISIBLE);

                UIV3TextView phoneNumberText = view.findViewById(ViewIds.tvPhoneNumber);
                UIV3TextView amountText = view.findViewById(ViewIds.tvAmount);

                phoneNumberText.setText(WalletUtils.formatPhoneNumber(phoneNumber));
                amountText.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), ""));

                UIV3Button btnConfirm = view.findViewById(ViewIds.button_continue);


                btnConfirm.updateState(true, true);
                ImageView ivClose = view.findViewById(ViewIds.ivClose);
                ivClose.setOnClickListener(new BottomSheetCloseListener(dialog));
                // The confirm button dismisses the sheet through DismissThenClickListener and then
                // runs the registration action.
                btnConfirm.setOnClickListener(new DismissThenClickListener(dialog, clicked -> action.onAction()));
                tvTitle.setText("Đăng Ký Thanh Toán Tự Động ");
                dialog.setContentView(view);
                dialog.show();
            }
        });
        topupLayout = view.findViewById(ViewIds.lnTopupAutoPay);

        phoneInput = view.findViewById(ViewIds.tvReceivePhone);
        phoneInput.setFilters(12);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setTextTittle(getString(StringIds.text_account));
        phoneInput.setHint(AppHelper.newBuilderFromString("Nhập ").append(getString(StringIds.text_account).toLowerCase()).toString());
        // On each text change, reaching exactly ten cleaned characters starts a fresh
        // CheckSubTypeTask that is not stored in checkSubTypeTask. Any other length hides top-up,
        // shows the title and disables continue.
        phoneInput.addPhoneNumberTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phoneInput.getText().trim().replaceAll(" ", "").length() == 10) {
                    new CheckSubTypeTask(phoneInput.getText().trim().replaceAll(" ", "")).execute(new String[0]);
                } else {
                    topupLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    continueButton.updateState(false, false);
                }
                // Runs before the check task finishes. The task's result later overrides the
                // button state for this number.
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A receivePhone argument pre-fills the number and makes the input not clickable. Without
        // one, receivePhone stays empty.
        if (getArguments() != null && getArguments().getString("receivePhone") != null) {
            receivePhone = getArguments().getString("receivePhone");
            phoneInput.setClickable(false);
        } else {
            phoneInput.setClickable(true);
        }
        phoneInput.setContent(receivePhone);

        ImageView iconContact = view.findViewById(ViewIds.ivContact);
        iconContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions are needed to open the picker. When either is missing, only the
                // request with code 200 is made here.
                if (WalletUtils.hasPermissions(hostActivity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS})) {
                    openContactPicker();
                } else {
                    ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);

                }
            }
        });


        gridView = (ExpandableHeightGridView) view.findViewById(ViewIds.grid);
        // Expanded mode lets the grid take the full height of its items rather than scrolling by
        // itself.
        gridView.setExpanded(true);//init gridview
        // Passed to the adapter. A tapped value found in this map is ignored by the click handler.
        final HashMap<Integer, Integer> valueMap = new HashMap<>();
        final CardValueAdapter adapter = new CardValueAdapter(cardValues, valueMap, getActivity(), true, 1);
        gridView.setAdapter(adapter);
        WalletUtils.setGridViewHeight(gridView);

        //handle event on click gridview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                try {
                    if (!valueMap.containsKey(cardValues.get(position).getValue())) {
                        // Apply state to previous selection


                        if (selectedPosition != -1) {
                            ((PriceGridItemView) gridView.getChildAt(selectedPosition)).applyState(false, false);
                            // Drops the first entry of the adapter's selection list, which keeps
                            // it to a single selected position.
                            adapter.selectedPositions.remove(adapter.selectedPositions.get(0));
                        }
                        // Change variables state and apply the change
                        selectedPosition = position;
                        if (selectedPosition == position) {
                            ((PriceGridItemView) view).applyState(true, false);
                            // Tapping position 2, for example, sets selectedAmount to
                            // cardValues.get(2).getValue(), re-checks the button and records 2 in
                            // the adapter's selection.
                            selectedAmount = cardValues.get(position).getValue();
                            updateContinueButton();
                            adapter.selectedPositions.add(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any failure while swapping highlights, such as a null child at
                    // selectedPosition, is caught and logged, and the selection is left partly
                    // updated.
                    AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString(""), TAG);

                }
            }
        });
        // The initial amount comes from index 1, so cardValues has to hold at least two entries.
        gridView.setSelection(1);
        selectedAmount = cardValues.get(1).getValue();
        // Sets the button from any pre-filled number before the view is returned.
        updateContinueButton();
        return view;
    }

}
