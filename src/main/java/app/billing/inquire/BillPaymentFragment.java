/*
 * Lets the user enter or pick a phone number, validates it, and looks up the bills owed on it,
 * then opens a result screen or, in auto-pay mode, a registration confirmation. Typed numbers
 * start a lookup through the next button, picked contacts only fill the input, and a pending
 * reminder from the host activity or a tap in the recent-reminders list starts a lookup directly.
 * Every lookup is a fresh InquireTask, which picks one of two response shapes from the reply's
 * serviceCode and either pushes a result fragment onto the back stack or shows a one-button
 * dialog. CheckBillTask and RegisterPackageTask form a second chain: a passed bill check builds a
 * registration request and runs RegisterPackageTask. The tasks share the fragment's inquireTask,
 * registerTask, inquireId, autoPay and selectedProvince fields.
 */
package app.billing.inquire;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.util2.WalletUtils;
import app.common.log.NetworkUtils;
import app.json.JsonConverter;
import org.json.JSONObject;
import p.o.c.w.JsonUtils;
import app.remind.adapter.RemindAdapter2;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;

/**
 * Fragment cho Thanh toán hóa đơn
 *
 * Nhập số điện thoại -> tra cứu hóa đơn
 */
public class BillPaymentFragment extends Fragment {

    /**
     * The view fields are looked up once in onCreateView and reused by every later handler, so
     * updateNextButtonState, onResume and the tasks assume onCreateView has already run on this
     * instance.
     */
    public UIV3Button       nextButton;
    public View rootView;
    public UIV3EditTextBoxV2 phoneInput;
    public UIV3TextView     errorText;

    /* Danh sách nhắc thanh toán gần đây */
    public RecyclerView rvRecent;
    /**
     * Container for the recent list; it starts hidden and is shown only when the host activity
     * supplies at least one reminder item.
     */
    public View        llRecent;

    /**
     * Set when CheckBillTask starts a registration and reset to null when that task finishes or is
     * cancelled, so a non-null value means a registration request is in flight.
     */
    public RegisterPackageTask registerTask;
    public String pendingProvinceId = "-1";
    /**
     * Holds the most recent lookup and is cleared by the task itself in onPostExecute and
     * onCancelled. Callers replace it with a new instance because an AsyncTask can be executed
     * only once.
     */
    public InquireTask inquireTask = null;
    /**
     * Starts as an empty Province; its id, with null treated as empty, is sent with typed lookups,
     * and its name goes into the auto-pay registration request built by CheckBillTask.
     */
    public Province selectedProvince = new Province();

    // ================================================================
    //  REQUEST INQUIRE ID — lưu inquireId từ cổng trả về
    // ================================================================
    public String inquireId = "";

    /**
     * Read from the AUTOPAY fragment argument; when true, a successful lookup opens the auto-pay
     * confirmation instead of the result screen, and the flag is also handed to RemindAdapter2.
     */
    public boolean autoPay = false;
    /**
     * Copied from the host activity's fromRemind field on every resume.
     */
    public boolean fromRemind = false;

    // ================================================================
    //  LIFECYCLE
    // ================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only once per fragment instance; when the fragment comes back from
        // the back stack, the cached rootView, with its text and listeners, is returned instead of
        // being rebuilt. onDestroyView detaches it so it can be reattached here.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_bill_payment_sub_id_uiv3, container, false);

            // Missing arguments leave autoPay false, and any exception while reading them is
            // swallowed with the same result.
            try {
                if (getArguments() != null) {
                    autoPay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {}

            phoneInput = rootView.findViewById(R.id.edtId);
            phoneInput.setTextTittle("");
            phoneInput.setHint("");
            phoneInput.setTittleColor(R.color.neural_900);
            phoneInput.resetStyle();
            // The 12-character cap counts spaces too; both the click handler and
            // updateNextButtonState strip spaces before checking the digit count.
            phoneInput.setFilter(new InputFilter[]{new InputFilter.LengthFilter(12)});
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            nextButton = rootView.findViewById(R.id.btnNext);

            // A logged-in user starts with their own number prefilled, grouped by WalletUtils, and
            // an enabled button; otherwise the button starts disabled until the watcher sees a
            // valid number.
            final SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
            if (sessionManager.isLoggedIn()) {
                phoneInput.setContent(WalletUtils.formatNumberGrouped(sessionManager.getPhone()));
                nextButton.updateState(true, true);
            } else {
                nextButton.updateState(false, false);
            }

            // Every edit re-runs updateNextButtonState, so the button's enabled state follows the
            // current text rather than being checked only on click.
            phoneInput.addPhoneNumberWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNextButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // The error line stays hidden until a click finds an over-long or empty number.
            errorText = rootView.findViewById(R.id.tvIDError);
            errorText.setVisibility(View.GONE);

            // Fixed informational notice shown in the DEACTIVE state of the check-password text
            // widget, visible from the start.
            UIV3TextViewCheckPassWord tvAlert = rootView.findViewById(R.id.tvAlert);
            tvAlert.setStateAndText(
                    UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE,
                    "Hiện VNPT Money chỉ hỗ trợ cho số thuê bao Vinaphone và Mobifone"
            );
            tvAlert.setVisibility(View.VISIBLE);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Spaces are removed before counting, so "0912 345 678" counts as 10 digits
                    // and passes; anything over 10 digits shows the error and stops the click
                    // here.
                    if (phoneInput.getText().trim().replaceAll(" ", "").length() > 10) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Vui lòng nhập đúng số điện thoại.");
                        return;
                    }
                    // maskedId is the number with spaces removed and diacritics stripped by
                    // WalletUtils; it, not customerCode, is what the lookup sends.
                    String maskedId = WalletUtils.removeDiacritics(phoneInput.getText().trim().replaceAll(" ", ""));
                    boolean valid;
                    String provinceIdValue = selectedProvince.getProvinceId();
                    String serviceType     = pendingProvinceId;
                    String customerCode    = phoneInput.getText().trim().replaceAll(" ", "");
                    String channel         = "";

                    // A province without an id is sent as an empty string, since InquireTask trims
                    // each argument and would throw on null.
                    if (provinceIdValue == null) provinceIdValue = "";

                    View focusView = null;
                    valid = true;
                    // Only emptiness is checked here; the length, prefix and carrier rules live in
                    // updateNextButtonState, which decides whether the button is enabled.
                    if (TextUtils.isEmpty(customerCode)) {
                        focusView = phoneInput;
                        valid     = false;
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Vui lòng điền số thuê bao.");
                    }

                    // focusView is set whenever valid is false, so requestFocus never runs on null
                    // here.
                    if (!valid) {
                        focusView.requestFocus();
                    } else {
                        // Without a connection no task starts; a one-button dialog shows the
                        // network string, and its extra click action is EmptyClickListenerH.
                        if (WalletUtils.isNetworkConnected(getContext())) {
                            if (inquireTask != null) inquireTask = null;
                            // Lookups from this button always pass service type "3" and an empty
                            // channel.
                            inquireTask = new InquireTask(provinceIdValue, maskedId, "3", channel);
                            inquireTask.execute();
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(getString(R.string.str_network));
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListenerH()));
                            dialog.show();
                        }
                    }
                }
            });

            View ivContact = rootView.findViewById(R.id.ivContact);
            ivContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both contacts-related permissions must already be granted to open the
                    // picker; otherwise they are requested through the activity with request code
                    // 200, and this click does not open the picker.
                    if (WalletUtils.hasPermissions(
                            getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                        openContactPicker();
                    } else {
                        ActivityCompat.requestPermissions(
                                getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                    }
                }
            });

            // ---- Danh sách nhắc thanh toán gần đây ----
            rvRecent = rootView.findViewById(R.id.rvRecent);
            // The recent list uses a vertical linear layout, a custom divider drawable and default
            // item animations; its adapter is attached later, in onResume or loadRecentReminders,
            // once the activity's items are known.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvRecent.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable divider = getResources().getDrawable(R.drawable.bkg_divide, null);
            itemDecoration.setDrawable(divider);
            rvRecent.addItemDecoration(itemDecoration);
            rvRecent.setItemAnimator(new DefaultItemAnimator());

            llRecent = rootView.findViewById(R.id.llRecent);
            // Hidden by default so an empty block never shows before the reminder items are
            // checked.
            llRecent.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached rootView lets the next onCreateView return the same view without
        // Android's "child already has a parent" failure. The call clears every child of that
        // parent, not only rootView.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any failure in this method, including a host activity that is not
            // UIV3BillPaymentActivity, is caught and ignored by the empty catch at the end.
            UIV3BillPaymentActivity billingActivity = (UIV3BillPaymentActivity) getActivity();
            fromRemind = billingActivity.fromRemind;
            // A pending reminder takes priority: its customerId fills the input, the button is
            // enabled, a lookup starts at once, and the recent list is left untouched.
            if (billingActivity.getRemindObject() != null) {
                NotificationRemind notificationRemind = billingActivity.getRemindObject();
                String phone = notificationRemind.customerId;
                phoneInput.setContent(phone);
                nextButton.updateState(true, true);

                if (inquireTask != null) inquireTask = null;
                // Reminder lookups send an empty province, the reminder's customerId and service
                // type "3".
                inquireTask = new InquireTask("", notificationRemind.customerId, "3", "");
                inquireTask.execute();
                // Clearing the reminder after starting the task keeps the next resume from
                // launching the same lookup again.
                billingActivity.clearRemindObject();
            } else {
                // Without a reminder the adapter is rebuilt on every resume from the activity's
                // current items, so the list reflects changes made while the fragment was paused.
                final List<RemindItem> recentsV3 = billingActivity.getSecondaryRemindItems();
                if (recentsV3 != null && recentsV3.size() > 0) {
                    llRecent.setVisibility(View.VISIBLE);
                    final RemindAdapter2 lsAdapter = new RemindAdapter2(getContext(), recentsV3, new RemindAdapter2.OnRemindClickListener() {
                        @Override
                        public void onRemind(RemindItem item) {
                            // Items with service codes other than "2", and "32" items carrying a
                            // non-empty provider code, start no lookup when tapped.
                            if (NetworkUtils.isActivityAlive(getActivity())) {
                                if (item.getServiceCode().equalsIgnoreCase("2")) {
                                    // Service "2" sends the item's province id, or an empty string
                                    // when it has none.
                                    String provinceT = (TextUtils.isEmpty(item.getProvinceId())) ? "" : item.getProvinceId();
                                    if (inquireTask != null)
                                        inquireTask = null;
                                    inquireTask = new InquireTask(provinceT, item.getCustomerCode(), "2", "");
                                    inquireTask.execute();
                                }
                                else if (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("")) {
                                    if (inquireTask != null)
                                        inquireTask = null;
                                    inquireTask = new InquireTask("", item.getCustomerCode(), "32", "");
                                    inquireTask.execute();
                                }
                            } else {
                                // Shown with the network message when isActivityAlive reports
                                // false; its extra click action is OnResumeClickListener, which
                                // does nothing.
                                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                                dialog.setTitle("");
                                dialog.setMessage(getString(R.string.str_network));
                                dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new OnResumeClickListener()));
                                dialog.show();
                            }
                        }
                    }, autoPay);
                    rvRecent.setAdapter(lsAdapter);
                } else {
                    llRecent.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
        }

    }

    // ================================================================
    //  CONTACT PICKER
    // ================================================================

    public final void openContactPicker() {
        // Picking from the phone-data URI returns a URI for one phone row; the result arrives in
        // onActivityResult under request code 2.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    // ================================================================
    //  ACTIVITY RESULT
    // ================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches openContactPicker. The button state is refreshed afterwards even
        // when data is null, as when the user backs out of the picker.
        if (requestCode == 2) {
            if (data != null) {
                try {
                    Uri uri            = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();

                    // The whole contacts table is queried first; the picked row is read only when
                    // the device holds at least one contact, otherwise the cursor is closed and
                    // the input is left unchanged.
                    Cursor cursorContacts = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cursorContacts != null && cursorContacts.getCount() > 0) {
                        cursorContacts.moveToFirst();
                        for (String colName : cursorContacts.getColumnNames()) {}
                    }

                    if (cursorContacts.getCount() > 0) {
                        cursorContacts.close();
                        // The picked URI points at a single phone row, so its first row holds the
                        // contact id and number read below.
                        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            for (String colName : cursor.getColumnNames()) {}
                        }
                        cursor.moveToFirst();

                        int idPhone      = cursor.getColumnIndex("");
                        int idContact    = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        int idDisplayName= cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        int idNumber     = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        cursor.getString(idPhone);
                        String strIdContact = cursor.getString(idContact);
                        cursor.getString(idDisplayName);
                        String number     = cursor.getString(idNumber);
                        cursor.close();

                        // Emails are looked up by the picked contact's id, and that cursor is
                        // closed whenever the query returned one.
                        Cursor mail = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{strIdContact}, null);

                        if (mail != null && mail.getCount() > 0) {
                            mail.moveToFirst();
                            int idEmail = mail.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
                            for (String colName : mail.getColumnNames()) {
                                mail.getString(idEmail);
                            }
                        }
                        if (mail != null) {
                            mail.close();
                        }

                        // Normalises the picked number: trim, drop spaces, '+', '-' and '#', then
                        // turn a leading 84 into 0. Example: "+84 912-345-678" becomes
                        // "84912345678" and then "0912345678". A null number reaches setContent
                        // unchanged.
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
                        cursorContacts.close();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            updateNextButtonState();
        }
    }

    // ================================================================
    //  UI HELPERS
    // ================================================================

    /** Kích hoạt nút "Tiếp tục" nếu số điện thoại hợp lệ */
    public final void updateNextButtonState() {
        // Valid means exactly 10 digits once spaces are removed, a leading 0, and a non-empty
        // result from WalletUtils.detectCarrier. Example: "0912 345 678" passes the length and
        // prefix checks and then depends on the carrier lookup; "912345678" fails with 9 digits.
        boolean isValid = false;

        if (!TextUtils.isEmpty(phoneInput.getText())) {
            String phone = phoneInput.getText().trim().replaceAll(" ", "");
            if (phone.length() == 10
                    && phone.startsWith("0")
                    && !TextUtils.isEmpty(WalletUtils.detectCarrier(phone))) {
                isValid = true;
            }
        }

        // Both flags passed to updateState carry the same result, so the button is either fully
        // enabled or fully disabled.
        nextButton.updateState(isValid, isValid);
    }

    /** Hiển thị danh sách nhắc thanh toán gần đây */
    public void loadRecentReminders() {
        // Builds the list the same way as onResume's no-reminder branch, but returns early when
        // the fragment has no activity, and its network dialog's extra action is
        // RemindNetworkClickListener.
        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
        if (activity == null) return;

        List<RemindItem> recentsV3 = activity.getSecondaryRemindItems();
        if (recentsV3 != null && recentsV3.size() > 0) {
            llRecent.setVisibility(View.VISIBLE);
            RemindAdapter2 lsAdapter = new RemindAdapter2(getContext(), recentsV3, new RemindAdapter2.OnRemindClickListener() {
                @Override
                public void onRemind(RemindItem item) {
                    if (NetworkUtils.isActivityAlive(getActivity())) {
                        // Tap routing matches onResume: service "2" sends the item's province or
                        // empty, "32" with an empty provider code sends an empty province, and
                        // other items start nothing.
                        if (item.getServiceCode().equalsIgnoreCase("2")) {
                            String provinceT = (TextUtils.isEmpty(item.getProvinceId())) ? "" : item.getProvinceId();
                            if (inquireTask != null)
                                inquireTask = null;
                            inquireTask = new InquireTask(provinceT, item.getCustomerCode(), "2", "");
                            inquireTask.execute();
                        }
                        else if (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("")) {
                            if (inquireTask != null)
                                inquireTask = null;
                            inquireTask = new InquireTask("", item.getCustomerCode(), "32", "");
                            inquireTask.execute();
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        dialog.setMessage(getString(R.string.str_network));
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new RemindNetworkClickListener()));
                        dialog.show();
                    }
                }
            }, autoPay);
            rvRecent.setAdapter(lsAdapter);
        } else {
            llRecent.setVisibility(View.GONE);
        }
    }

    // ================================================================
    //  TASK: Đăng ký thanh toán tự động
    // ================================================================

    /**
     * AsyncTask gọi webservice đăng ký thanh toán hóa đơn tự động.
     */
    public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final BillPaymentFragment fragment = BillPaymentFragment.this;

        /**
         * The loading dialog is created from the activity when the task is constructed, so the
         * task must be built while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public RegisterMemberListPackageRequest request;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // The registration call runs on the background thread and returns a JSON string; a
            // parse failure is logged and yields null, which onPostExecute reports as a busy
            // system.
            String json = JsonUtils.registerMemberPackage(this.request);
            RegisterMemberPackageResponse packages = null;
            try {
                JsonConverter converter = new JsonConverter();
                packages = converter.fromJson(json, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return packages;
        }

        @Override
        public void onCancelled() {
            // Clearing registerTask on both cancel and completion keeps the field meaning that a
            // registration is running.
            registerTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(RegisterMemberPackageResponse packages) {
            registerTask = null;
            progressDialog.dismiss();

            // A null response or a missing error code falls through to the generic busy dialog at
            // the end.
            if (packages != null && packages.getErrorCode() != null) {
                // Error code "00" is success: a confirmation dialog with a green button whose
                // action is AutoPayHelperListener.
                if (packages.getErrorCode().equalsIgnoreCase("00")) {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new AutoPayHelperListener(this)));
                    dialog.show();
                } else if (packages.getErrorCode().equalsIgnoreCase("112")
                        || packages.getErrorCode().equalsIgnoreCase("111")
                        || packages.getErrorCode().equalsIgnoreCase("102")
                        || packages.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 112, 111, 102 and 900 are treated as an expired session: the user is
                    // marked logged out before the dialog opens, so the flag is already false
                    // whatever the user does next.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(dialog, new BillRegisterSessionExpiredListener(this)));
                    dialog.show();
                } else {
                    // Any other error code shows the server's description, or the busy text when
                    // there is none, with a no-op action.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage(packages.getErrorDescription() != null
                            ? packages.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(dialog, new EmptyClickListenerI()));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(dialog, new EmptyClickListenerK()));
                dialog.show();
            }
        }
    }

    // ================================================================
    //  TASK: Kiểm tra hóa đơn trước khi đăng ký thanh toán tự động
    // ================================================================

    /**
     * AsyncTask kiểm tra hóa đơn; thành công thì gửi yêu cầu đăng ký thanh toán tự động.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        /**
         * Both fields hold the same enclosing fragment instance.
         */
        public final BillPaymentFragment fragment = BillPaymentFragment.this;
        public final BillPaymentFragment outer = BillPaymentFragment.this;

        /**
         * Like RegisterPackageTask, the loading dialog is built from the activity at construction,
         * so the task must be created while attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public long requestId;
        public String customerCode;
        public String channelCode;
        public String providerCode;

        public CheckBillTask(long requestId, String customerCode, String channelCode, String providerCode) {
            this.requestId    = requestId;
            this.customerCode = customerCode;
            this.channelCode  = channelCode;
            this.providerCode = providerCode;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            // The check sends the request id, the customer code and the session's wallet id; a
            // parse failure becomes null, handled by the busy dialog.
            SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
            String json = JsonUtils.checkBill(this.requestId, this.customerCode, sessionManager2.getWalletId());
            CheckBillResponse packages = null;
            try {
                JsonConverter converter = new JsonConverter();
                packages = converter.fromJson(json, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return packages;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(CheckBillResponse packages) {
            progressDialog.dismiss();

            if (packages != null && packages.getErrorCode() != null) {
                // A passed check builds a registration request from the session phone and wallet
                // id, this task's customer code, channel and provider codes, and the selected
                // province name, then starts RegisterPackageTask, which shows the result dialogs
                // from there.
                if (packages.getErrorCode().equalsIgnoreCase("00")) {
                    SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                            AppHelper.buildRequestId(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            sessionManager2.getPhone(), "6",
                            "" + sessionManager2.getWalletId(), 1,
                            customerCode, "APP", 0L, 0L, channelCode, providerCode,
                            selectedProvince.getProvinceName());

                    // Assigning registerTask before execute lets the new task's callbacks reset
                    // the field when it ends.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (packages.getErrorCode().equalsIgnoreCase("35")) {
                    // Code "35" opens a two-button dialog; its positive action is
                    // BillPaymentPositiveListener and its negative action is a no-op listener.
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    if (dialog.messageView != null)
                        dialog.messageView.setText("");
                    AppHelper.setButtonDecodedText("", dialog.negativeButton, dialog);
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new EmptyClickListenerL()));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new BillPaymentPositiveListener(this)));
                    dialog.show();
                } else if (packages.getErrorCode().equalsIgnoreCase("112")
                        || packages.getErrorCode().equalsIgnoreCase("111")
                        || packages.getErrorCode().equalsIgnoreCase("102")
                        || packages.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session-expired handling as registration: logged out first, then a
                    // dialog whose action is BillPaymentRetryCallback.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getActivity().getString(R.string.bus_exceed_choose_accept));
                    dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(dialog, new BillPaymentRetryCallback(this)));
                    dialog.show();
                } else if (packages.getErrorCode().equalsIgnoreCase("34")) {
                    // Code "34" shows the server description, or the busy text, with
                    // OpenAutoPayCallback as the button action; every other code gets the same
                    // dialog with a no-op action.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage(packages.getErrorDescription() != null
                            ? packages.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(dialog, new OpenAutoPayCallback(this)));
                    dialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    if (dialog.positiveButton != null) {
                        dialog.positiveButton.setText("");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage(packages.getErrorDescription() != null
                            ? packages.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(dialog, new EmptyClickListenerM()));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(dialog, new EmptyClickListenerN()));
                dialog.show();
            }
        }
    }

    // ================================================================
    //  TASK: Truy vấn hóa đơn
    // ================================================================

    /**
     * AsyncTask truy vấn hóa đơn theo số thuê bao.
     *
     * - serviceCode "2" được đọc thành InquireResponseV2, còn lại thành InquirePartnerElectricResponse
     * - Thành công: autoPay=true → hộp thoại đăng ký thanh toán tự động, ngược lại mở màn kết quả tra cứu
     * - Lỗi: OneButtonDialog với thông báo tương ứng
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final BillPaymentFragment fragment = BillPaymentFragment.this;

        /**
         * The loading dialog is created from getContext when the task is built, so construction
         * must happen while the fragment is attached.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(getContext());
        public final String provinceId;
        public final String customerCode;

        /**
         * Every argument is trimmed, so none may be null; only the trimmed province and customer
         * code are kept on the task.
         */
        public InquireTask(String provinceId, String customerCode, String serviceType, String channelCode) {
            this.provinceId   = provinceId.trim();
            serviceType.trim();
            this.customerCode = customerCode.trim();
            channelCode.trim();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // The request uses the trimmed customer code and province with a fixed service type
            // "3"; the raw reply string goes to onPostExecute unparsed.
            String response = FenbeNoApi.inquireBillByProvince(this.customerCode, this.provinceId, "3", "");
            return response;
        }

        @Override
        public void onCancelled() {
            // Clearing inquireTask on cancel or completion marks that no lookup is running.
            inquireTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String input) {
            // Every branch that does not return fills dialog and dialogClick, and the shared tail
            // then wires and shows that dialog; branches that open a result fragment or a
            // confirmation return early.
            OneButtonDialog dialog;
            View.OnClickListener dialogClick;
            inquireTask = null;
            progressDialog.dismiss();

            // Both operands of & are evaluated, but equalsIgnoreCase(null) returns false, so a
            // null reply still lands in the final error branch instead of throwing.
            if (input != null & !"".equalsIgnoreCase(input)) {
                String serviceCode;
                try {
                    JSONObject rootResult = new JSONObject(input);
                    // The reply's serviceCode picks the parser; a missing or empty field, or a
                    // reply that is not a JSON object, defaults to "2".
                    serviceCode = rootResult.getString("serviceCode");

                    if (TextUtils.isEmpty(serviceCode))
                        serviceCode = "2";
                } catch (Exception ex) {
                    serviceCode = "2";
                }

                if (serviceCode.equalsIgnoreCase("2")) {
                    InquireResponseV2 response;
                    try {
                        // A parsing failure is logged and turned into null, which shows the
                        // generic error dialog with EmptyClickListenerC2.
                        Object parsed = new JsonConverter().fromJson(input, (Type) InquireResponseV2.class);
                        response = JsonUtils.wrap(InquireResponseV2.class).cast(parsed);
                    } catch (Exception e) {
                        Log.e("", e.getMessage());
                        response = null;
                    }

                    if (response == null) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");

                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                        dialogClick = new EmptyClickListenerC2();
                    } else if (response.getResponseCode() == null || !response.getResponseCode().equalsIgnoreCase("00")) {
                        // Response code "08" gets its own handling: in auto-pay mode the
                        // registration confirmation still opens with UnpaidAutoPayCallback;
                        // otherwise the dialog's action is CloseActivityListener.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                            if (autoPay) {
                                JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), response.getServiceProviderCode(), customerCode,
                                        response.getNameCustomer(), new UnpaidAutoPayCallback(this, response));
                                return;
                            }
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");

                            if (dialog.messageView != null)
                                dialog.messageView.setText("");
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                            dialogClick = new CloseActivityListener(this);
                        } else {
                            // Other codes, including a null one, look up a message in
                            // AppConstants.partnerResponseMessages and fall back to a
                            // customer-not-found text when the code has no entry.
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null
                                    ? "Không tìm thấy thông tin khách hàng"
                                    : (CharSequence) AppConstants.partnerResponseMessages.get(response.getResponseCode()));
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                            dialogClick = new EmptyClickListenerD2();
                        }
                    } else {
                        progressDialog.dismiss();

                        // In auto-pay mode the bill list is never parsed; the confirmation
                        // receives service, provider, customer code and name, and
                        // UnpaidAutoPayCallback is given the whole response.
                        if (autoPay) {
                            JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), response.getServiceProviderCode(), customerCode, response.getNameCustomer(), new UnpaidAutoPayCallback(this, response));
                            return;
                        }

                        JsonConverter jsonConverter = new JsonConverter();
                        // billDetails arrives as a JSON string and is parsed into a list of
                        // BillDetailV2, using a TypeToken subclass to carry the generic list type.
                        Type listOfBillDetailType = (new BillDetailListTypeToken5()).getType();

                        List billDetailList = (List) jsonConverter.fromJson(response.billDetails, listOfBillDetailType);

                        ArrayList<BillDetail> newListBilldetails = new ArrayList<>();
                        if (billDetailList != null) {
                            // Each BillDetailV2 is converted into a new BillDetail and appended to
                            // newListBilldetails by AppHelper; a null parse result leaves the list
                            // empty.
                            for (BillDetailV2 billDetailV2 : (List<BillDetailV2>) billDetailList) {
                                BillDetail billDetail = new BillDetail();

                                AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, newListBilldetails, billDetail);
                            }
                        }

                        response.setBillDetails(newListBilldetails);

                        if (response.getBillDetails() == null) {
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");

                            if (dialog.messageView != null)
                                dialog.messageView.setText("");
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                            dialogClick = new EmptyClickListenerE2();
                        } else if (response.getBillDetails().size() <= 0) {
                            // An empty bill list means nothing is due; this dialog's action is
                            // CloseActivityListener.
                            dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");

                            if (dialog.messageView != null)
                                dialog.messageView.setText("");
                            dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                            dialogClick = new CloseActivityListener(this);
                        } else {
                            // The inquiry id is stored on the fragment and passed on as
                            // "billingInquireResponse" so the result screen can refer to this
                            // lookup.
                            inquireId = response.getInquireId();
                            InquireResponse inquireResponseTp = new InquireResponse();
                            inquireResponseTp.setBillAmount(response.getBillAmount());

                            // AppHelper builds the result fragment and fills inquireResponseTp,
                            // which already carries the bill amount; that object travels
                            // serialised under "inquireResponse".
                            final Fragment fragment = AppHelper.fillInquireResponse(inquireResponseTp, customerCode, response, response);
                            Bundle bundle = AppHelper.createStringBundle("provinceName", "Vinaphone", "paymentType", "");
                            bundle.putString("provinceId", response.getServiceProviderCode());
                            bundle.putString("serviceType", response.getServiceCode());
                            bundle.putString("customerId", customerCode);
                            bundle.putString("serviceName", "Thanh toán cước viễn thông");
                            bundle.putSerializable("inquireResponse", (Serializable) inquireResponseTp);
                            bundle.putString("billingInquireResponse", inquireId);
                            fragment.setArguments(bundle);
                            // The result screen is added over this one with a back-stack entry, so
                            // Back returns here and the cached view still shows the entered
                            // number.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.add(R.id.fragment, fragment, null);
                            transaction.commit();
                            return;
                        }
                    }
                } else {
                    // Any other service code is read as InquirePartnerElectricResponse; a null
                    // result gets the generic error dialog with EmptyViewClickListener.
                    Object parsed = AppHelper.fromJsonUntyped(input, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse response = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(parsed);

                    if (response == null) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");

                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                        dialogClick = new EmptyViewClickListener();
                    } else if (!response.getResponseCode().equalsIgnoreCase("00")) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.setMessage(AppConstants.partnerResponseMessages.get(response.getResponseCode()) == null
                                ? "Không tìm thấy thông tin khách hàng"
                                : (CharSequence) AppConstants.partnerResponseMessages.get(response.getResponseCode()));
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));
                        dialogClick = new VoidClickListener();
                    } else if (autoPay) {
                        new InquireResponse();
                        new InquireResponse(
                                response.getResponseCode(),
                                response.getDescription(), "", "", "", "",
                                "", "", response.getPaymentCode(), "", "", response.getBillAmount(), null);

                        JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", response.getServiceCode(), response.getServiceProviderCode(), customerCode, response.getNameCustomer(), new ElectricPartnerPaymentCallback(this, response));
                        return;
                    } else if (response.getBillAmount() == null) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");

                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                        dialogClick = new UnusedClickListener();
                    } else if (response.getBillAmount().equalsIgnoreCase("0")) {
                        dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");

                        if (dialog.messageView != null)
                            dialog.messageView.setText("");
                        dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                        // The zero-amount dialog's action is BackFinishClickListener3, given this
                        // task.
                        dialogClick = new BackFinishClickListener3(this);
                    } else {
                        progressDialog.dismiss();

                        inquireId = response.getInquireId();

                        // The partner response is copied field by field into an
                        // InquirePartnerResponse, which the result fragment receives serialised
                        // under "inquirePartnerResponse".
                        InquirePartnerResponse inquirePartnetResponseTemp = new InquirePartnerResponse(
                                response.getResponseCode(),
                                response.getDescription(),
                                response.getSecureCodeCode(),
                                response.getTransResponseId(),
                                response.getTransRequestId(),
                                response.getOptions(),
                                response.getServiceId(),
                                response.getPaymentCode(), response.getBillAmount());

                        Fragment fragment = new InquireResultFragment();
                        Bundle bundle = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "");
                        // AppHelper is given the bundle and the "provinceId" and "serviceType"
                        // keys to fill from the response.
                        AppHelper.putElectricServiceBundle(response, bundle, "provinceId", "serviceType");
                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                        bundle.putSerializable("inquirePartnerResponse", (Serializable) inquirePartnetResponseTemp);
                        bundle.putString("billingInquireResponse", inquireId);
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // As with the first response shape, the result screen is added with a
                        // back-stack entry so Back returns to this fragment.
                        transaction.addToBackStack(null);
                        transaction.add(R.id.fragment, fragment, null);
                        transaction.commit();
                        return;
                    }
                }
            } else {

                // A null or empty reply gets the generic error dialog, with StubClickListener2 as
                // the action.
                dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");

                if (dialog.messageView != null)
                    dialog.messageView.setText("");
                dialog.confirmButton.setText(StringUtils.getOrEmpty(""));

                dialogClick = new StubClickListener2();
            }

            // Shared tail for every error branch: wraps the chosen click action in the dialog's
            // button listener and shows the dialog.
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, dialogClick));
            dialog.show();
        }
    }

}
