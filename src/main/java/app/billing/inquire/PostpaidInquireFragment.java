/*
 * This fragment runs the first step of a postpaid mobile bill inquiry. The user picks a carrier in
 * a bottom sheet and types or picks a phone number, and the next button is enabled only for a
 * 10-digit number starting with 0 whose carrier WalletUtils can detect. Pressing it, or arriving
 * with banner arguments, builds a request and runs InquireTask. That task calls the inquiry API
 * and reads the reply as a VinaPhone or partner response according to its serviceCode. On codes
 * "00" or "08" it either stacks InquireResultFragment or, in autopay mode, shows a confirm dialog.
 * CheckBillTask chains into RegisterPackageTask through the registerTask field, and a layout
 * listener pads the content while the keyboard is shown.
 */
package app.billing.inquire;
import app.billpayment.fragment.EmptyCallbackA;



import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ChoseServiceBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.StyleRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import org.json.JSONObject;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import p.o.c.w.JsonUtils;
import app.text.StringUtils;

public class PostpaidInquireFragment extends Fragment implements View.OnClickListener {

    /**
     * Banner passed in the "banner" argument; applyBannerData consumes it once and then sets it
     * back to null.
     */
    public GetBannerData bannerData;
    public View rootView;
    /**
     * Carrier selector; it starts on VinaPhone and is changed by the bottom sheet rows or by a
     * banner's service code.
     */
    public UIV3ChoseServiceBox     serviceBox;
    public UIV3Button              nextButton;
    public UIV3EditTextWithTittleNew phoneInput;
    /**
     * Only its province name is read, when CheckBillTask builds the registration request; by
     * default it is a fresh Province.
     */
    public Province                province;
    /**
     * Read from the "AUTOPAY" argument. When true, successful inquiries open a confirm dialog
     * instead of the result screen.
     */
    public boolean                 autoPayEnabled;
    public View contentView;
    public ScrollView scrollView;
    public View rootLayout;
    public ImageView avatarImage;
    /**
     * Loading dialog shown and dismissed by InquireTask. The other two tasks create their own.
     */
    public LoadingDialog progressDialog;
    /**
     * Height of the next button in pixels, measured again on each call to adjustForKeyboard.
     */
    public int buttonHeight;
    /**
     * Pixels of the window hidden below the visible display frame, recomputed on every global
     * layout pass.
     */
    public int keyboardHeight;
    /**
     * Last keyboard state seen, so adjustForKeyboard runs only when the state flips rather than on
     * every layout pass.
     */
    public boolean keyboardVisible;
    /**
     * Inquire id from the latest successful inquiry, passed to the result screen under
     * "billingInquireResponse".
     */
    public String inquireId;

    /**
     * Starts with an empty province, autopay off, no keyboard measured and an empty inquire id,
     * until the arguments and responses fill them in.
     */
    public PostpaidInquireFragment() {
        this.province = new Province();
        this.autoPayEnabled = false;
        this.buttonHeight = 0;
        this.keyboardHeight = 0;
        this.keyboardVisible = false;
        this.inquireId = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and handed back when the view is recreated, so typed text
        // and listeners survive. onDestroyView detaches it from its old parent so it can be
        // attached again.
        if (this.rootView != null) {
            return rootView;
        }

        View viewInflate = inflater.inflate(
                LayoutRes.fragment_postpaid_step_one_new_inquire_uiv3,
                container,
                false
        );
        this.rootView = viewInflate;
        // Missing or malformed arguments are swallowed, leaving autopay off and no banner.
        try {
            if (this.getArguments() != null) {
                this.autoPayEnabled = this.getArguments().getBoolean("AUTOPAY");
                this.bannerData = (GetBannerData) this.getArguments().getSerializable("banner");
            }
        } catch (Exception e) {
        }
        this.contentView = viewInflate.findViewById(ViewIds.llContent);
        this.scrollView = (ScrollView) viewInflate.findViewById(ViewIds.scrollView);
        this.phoneInput = viewInflate.findViewById(ViewIds.edtId);
        this.serviceBox = viewInflate.findViewById(ViewIds.vcsBox);
        // VinaPhone is the default carrier until the user or a banner picks another.
        this.serviceBox.setChosen("VinaPhone", true);
        this.avatarImage = (ImageView) viewInflate.findViewById(ViewIds.imgAvatar);
        // Tapping the carrier box opens a bottom sheet with VinaPhone and Mobifone rows. Each
        // row's listener receives the sheet, so it can close it, and this fragment, so it can
        // update the selection.
        this.serviceBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Context context = PostpaidInquireFragment.this.getContext();
                MarkerInterface markerListener = new MarkerInterface() {

                };

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, StyleRes.DialogStyle);
                View sheetContent = LayoutInflater.from(context).inflate(LayoutRes.uiv3_select_supplier_bottom, (ViewGroup) null);
                sheetContent.findViewById(ViewIds.ivClose).setOnClickListener(new app.ui.common.BottomSheetCloseListener(bottomSheetDialog));
                sheetContent.findViewById(ViewIds.llVina).setOnClickListener(new VinaPhoneClickListener(bottomSheetDialog, PostpaidInquireFragment.this));
                sheetContent.findViewById(ViewIds.llMobi).setOnClickListener(new MobifoneSelectListener(bottomSheetDialog, PostpaidInquireFragment.this));
                bottomSheetDialog.setContentView(sheetContent);
                bottomSheetDialog.show();
            }
        });
        this.nextButton = viewInflate.findViewById(ViewIds.btnNext);
        this.nextButton.setOnClickListener(this);
        this.phoneInput.setBackgrounds(
                DrawableResources.uiv3_boder_default_width_small,
                DrawableResources.uiv3_boder_focus_width_small
        );
        this.phoneInput.getEditText().setInputType(4240);
        this.phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.phoneInput.getEditText().setFilters(new InputFilter[]{new InputCharFilter()});
        // Only afterTextChanged acts. After every edit it re-checks whether the number is valid
        // enough to enable the next button.
        this.phoneInput.setTittleHintAndWatcher(
                "",
                "", new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        PostpaidInquireFragment.this.updateNextButtonState();
                    }
                }
        );
        // Created once per view. InquireTask uses it from onPreExecute until onPostExecute.
        this.progressDialog = new LoadingDialog(this.getActivity());
        View rLayout = viewInflate.findViewById(ViewIds.root);
        this.rootLayout = rLayout;
        // Keyboard detection compares the visible window frame with the root view height, because
        // a fragment gets no direct keyboard event.
        rLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                PostpaidInquireFragment.this.rootLayout.getWindowVisibleDisplayFrame(rect);
                int height = PostpaidInquireFragment.this.rootLayout.getRootView().getHeight();
                // Example: root height 2000 px and visible frame bottom 1200 px give 800 px. That
                // is above 15% of 2000 (300 px), so the keyboard counts as shown.
                PostpaidInquireFragment.this.keyboardHeight = height - rect.bottom;
                // The keyboard counts as shown once it covers more than 15% of the root view
                if (PostpaidInquireFragment.this.keyboardHeight > ((double) height * 0.15d)) {
                    // Repeated layout passes in the same state return early; only a change of
                    // state reaches adjustForKeyboard.
                    if (PostpaidInquireFragment.this.keyboardVisible) {
                        return;
                    }
                    PostpaidInquireFragment.this.keyboardVisible = true;
                } else if (!PostpaidInquireFragment.this.keyboardVisible) {
                    return;
                } else {
                    // The keyboard has just gone away, so the padding added while it was shown
                    // must be removed.
                    PostpaidInquireFragment.this.keyboardVisible = false;
                }
                PostpaidInquireFragment.this.adjustForKeyboard(PostpaidInquireFragment.this.keyboardVisible);
            }
        });

        // The contact picker opens right away only if both contact permissions are already
        // granted. Otherwise the permissions are requested with request code 200 and the picker
        // does not open on this tap.
        this.rootView.findViewById(ViewIds.ivContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WalletUtils.hasPermissions(PostpaidInquireFragment.this.getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                    PostpaidInquireFragment.this.openContactPicker();
                } else {
                    ActivityCompat.requestPermissions(PostpaidInquireFragment.this.getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                }
            }
        });
        // A logged-in user gets their own phone number pre-filled in grouped form and an enabled
        // next button. Logged-out users start with the button disabled.
        SessionManager2 sessionManager = SessionManager2.getInstance(this.getContext());

        if (sessionManager.isLoggedIn()) {
            this.phoneInput.setContent(WalletUtils.formatNumberGrouped(sessionManager.getPhone()));
            this.nextButton.updateState(true, true);
        } else {
            this.nextButton.updateState(false, false);
        }
        // The banner is applied last, so its subtitle replaces the session phone that was just
        // filled in.
        if (this.bannerData != null) {
            this.applyBannerData();
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {

        // Removing the cached root from its parent is needed before onCreateView returns it again,
        // since Android refuses to add a view that already has a parent. removeAllViews clears
        // every child of that container, not only this view.
        super.onDestroyView();
        View view = this.rootView;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * Expects bannerData and its service code to be non-null. Code "2" selects VinaPhone, "32"
     * selects Mobifone, and any other code keeps the current carrier but still fills in the
     * number. The banner is then cleared, and the same offline check and inquiry start as the next
     * button are run at once.
     */
    public void applyBannerData() {
        if (this.bannerData.getServiceCode().equalsIgnoreCase("2")) {
            this.serviceBox.setChosen("VinaPhone", true);
            this.avatarImage.setImageResource(DrawableResources.logo_vinaphone);
        } else if (this.bannerData.getServiceCode().equalsIgnoreCase("32")) {
            this.serviceBox.setChosen("Mobifone", true);
            this.avatarImage.setImageResource(DrawableResources.img_mobi_postpaid);
        }
        this.phoneInput.setContent(this.bannerData.getSubTitle());
        this.nextButton.updateState(true, true);
        this.bannerData = null;
        // With no network only a dialog is shown and no request is made.
        if (!NetworkUtils.isConnected(this.getActivity())) {
            OneButtonDialog notification = new OneButtonDialog(this.getActivity());
            notification.setTitle("");
            notification.setMessage((CharSequence) this.getString(StringIds.str_network));
            notification.confirmButton.setText(StringUtils.nullToEmpty(""));
            NetworkRetryClickListener retryListener = new NetworkRetryClickListener();
            notification.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(notification, retryListener));
            notification.show();
        } else if (!AppHelper.isTitledEditTextEmpty(this.phoneInput)) {
            // The identity fields stay empty for guests. When logged in, userGroup takes the
            // session phone, groupData the email, and customerInfo the text
            // AppHelper.appendServiceValue builds from the session.
            String customerInfo = "";
            String userGroup = customerInfo;
            String groupData = userGroup;
            SessionManager2 sessionManager = SessionManager2.getInstance(this.getContext());
            if (sessionManager != null && sessionManager.isLoggedIn()) {
                userGroup = sessionManager.getPhone();
                groupData = sessionManager.getEmail();
                StringBuilder groupDataBuilder = new StringBuilder();
                customerInfo = AppHelper.appendServiceValue(sessionManager, groupDataBuilder, "");
            }
            // The customer id is the trimmed phone field. InquireTask later reads only the
            // customer id, service provider id and service id back out of this request.
            InquirePartnerElectricRequest partnerRequest = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", this.phoneInput.getText().trim(), "", "1", "3", "", AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), userGroup, groupData, customerInfo, "");
            InquireTask inquireTask = new InquireTask(partnerRequest);
            // Runs on an AsyncTask; the result is handled in InquireTask.onPostExecute on the main
            // thread.
            inquireTask.execute(new String[0]);
        }
    }

    /**
     * Opens the system picker over phone-number rows. Request code 2 is the one onActivityResult
     * checks for.
     */
    public final void openContactPicker() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Reacts only to request code 2. With no returned intent, only the button state is refreshed.
     * Otherwise it first checks that the contacts table has rows, then reads the picked row's
     * contact id and "data1" column (the phone number for phone rows) from the returned URI. The
     * number is normalised and written to the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            String phone;
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    ContentResolver contentResolver = this.getActivity().getContentResolver();
                    Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String[] columnNames = cursor.getColumnNames();
                        int length = columnNames.length;
                        for (int i = 0; i < length; i++) {
                        }
                    }
                    String phoneNumber;
                    // When the contacts table is empty, the picked URI is not read and the field
                    // keeps its text.
                    if (cursor.getCount() > 0) {
                        cursor.close();
                        Cursor contactCursor = this.getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (contactCursor != null && contactCursor.getCount() > 0) {
                            contactCursor.moveToFirst();
                            for (String contact : contactCursor.getColumnNames()) {
                            }
                        }
                        contactCursor.moveToFirst();
                        contactCursor.getString(contactCursor.getColumnIndex(""));
                        // The contact id is used to look up the same contact's rows in the email
                        // table.
                        String phoneId = contactCursor.getString(contactCursor.getColumnIndex("contact_id"));
                        contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                        phoneNumber = contactCursor.getString(contactCursor.getColumnIndex("data1"));
                        contactCursor.close();
                        Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{phoneId}, null);
                        if (emailCursor != null && emailCursor.getCount() > 0) {
                            emailCursor.moveToFirst();
                            for (String columnName2 : emailCursor.getColumnNames()) {
                                emailCursor.getString(emailCursor.getColumnIndex("data1"));
                            }
                        }
                        if (emailCursor != null) {
                            emailCursor.close();
                        }
                        // Strip formatting characters and turn the 84 country prefix into a leading 0
                        if (phoneNumber != null) {
                            phone = phoneNumber.trim();
                            phone = phone.replaceAll(" ", "");
                            phone = phone.replaceAll("\\+", "");
                            phone = phone.replaceAll("-", "");
                            phoneNumber = phone.replaceAll("#", "");
                            // Example: "+84 912-345-678" loses its spaces, plus sign and dashes,
                            // giving "84912345678", and the 84 prefix then becomes "0912345678".
                            if (phoneNumber.startsWith("84")) {
                                phoneNumber = "0" + phoneNumber.substring(2);
                            }
                        }
                        // Writes the number even when "data1" was null, in which case null is
                        // passed to setContent.
                        this.phoneInput.setContent(phoneNumber);
                    } else {
                        cursor.close();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // Runs for every result with request code 2, picked or cancelled, so the button always
            // matches whatever the field now holds.
            this.updateNextButtonState();
        }
    }

    /**
     * Only the next button is handled. The flow is the same as the tail of applyBannerData: a
     * no-network dialog when offline, otherwise an InquireTask for a non-empty phone field.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnNext) {
            OneButtonDialog networkDialog;
            if (!NetworkUtils.isConnected(this.getActivity())) {
                networkDialog = new OneButtonDialog(this.getActivity());
                networkDialog.setTitle("");
                networkDialog.setMessage((CharSequence) this.getString(StringIds.str_network));
                networkDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                // Passed to the dialog's button wrapper, which handles the dialog itself; this
                // listener adds nothing of its own.
                NetworkCloseClickListener closeListener = new NetworkCloseClickListener();
                networkDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(networkDialog, closeListener));
                networkDialog.show();
            } else if (!AppHelper.isTitledEditTextEmpty(this.phoneInput)) {
                String customerInfo = "";
                String userGroup = customerInfo;
                String groupData = userGroup;
                SessionManager2 sessionManager = SessionManager2.getInstance(this.getContext());
                if (sessionManager != null && sessionManager.isLoggedIn()) {
                    userGroup = sessionManager.getPhone();
                    groupData = sessionManager.getEmail();
                    StringBuilder groupDataBuilder = new StringBuilder();
                    customerInfo = AppHelper.appendServiceValue(sessionManager, groupDataBuilder, "");
                }
                // Built field for field like the request in applyBannerData. The phone field text,
                // trimmed, becomes the customer id.
                InquirePartnerElectricRequest partnerRequest = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", this.phoneInput.getText().trim(), "", "1", "3", "", AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), userGroup, groupData, customerInfo, "");
                InquireTask inquireTask = new InquireTask(partnerRequest);
                inquireTask.execute(new String[0]);
            }
        }
    }

    /**
     * Example: "091 234 5678" trims to the same text and loses its spaces, giving "0912345678".
     * That is 10 characters starting with "0", so the button is enabled only if
     * WalletUtils.detectCarrier returns a non-empty code for it. Any other length, a missing
     * leading 0 or an unknown carrier disables it.
     */
    public final void updateNextButtonState() {
        boolean serviceFound = false;
        if (!TextUtils.isEmpty(this.phoneInput.getText())) {
            String trimmedText = this.phoneInput.getText().trim();
            String trimmedWithoutSpaces = trimmedText.replaceAll(" ", "");
            if (trimmedWithoutSpaces.length() == 10 && trimmedWithoutSpaces.startsWith("0")) {
                String carrierCode = WalletUtils.detectCarrier(trimmedWithoutSpaces);
                if (!TextUtils.isEmpty(carrierCode)) {
                    serviceFound = true;
                }
            }
        }
        // Both flags of updateState get the same value, so the button is either fully enabled or
        // fully disabled.
        this.nextButton.updateState(serviceFound, serviceFound);
    }

    /**
     * Registers the autopay package. CheckBillTask starts it after a successful bill check and
     * stores it in registerTask. It is cleared again on cancel or completion, and it shows its own
     * loading dialog.
     */
    public class RegisterPackageTask extends AsyncTask < String, Void, RegisterMemberPackageResponse > {
        public final PostpaidInquireFragment fragment = PostpaidInquireFragment.this;

        public RegisterMemberListPackageRequest registerRequest;
        public LoadingDialog progressDialog;

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.progressDialog = new LoadingDialog(PostpaidInquireFragment.this.getActivity());
            this.registerRequest = request;
        }

        /**
         * Clears the outer reference and closes this task's own loading dialog, so a cancelled
         * registration leaves nothing on screen.
         */
        public void onCancelled() {
            PostpaidInquireFragment.this.registerTask = null;
            this.progressDialog.dismiss();
        }

        public void onPreExecute() {
            this.progressDialog.show();
        }

        /**
         * JsonUtils.registerMemberPackage does the call and returns JSON text. Gson turns it into
         * a response, and any parse failure becomes null, which onPostExecute treats as a
         * busy-system error.
         */
        public RegisterMemberPackageResponse doInBackground(String...strings) {
            String jsonRequest = JsonUtils.registerMemberPackage(this.registerRequest);
            RegisterMemberPackageResponse registerResponse;
            try {
                Gson jsonParser = new Gson();
                registerResponse = jsonParser.fromJson(jsonRequest, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                registerResponse = null;
            }
            return registerResponse;
        }

        /**
         * Picks a dialog by error code. A null response or code gives the generic busy message.
         * "00" shows a green success dialog whose button goes through AutoPayShortcutListener.
         * Codes 112, 111, 102 and 900 fall to the last branch. Any other code shows the server
         * description or the fallback text.
         */
        public void onPostExecute(RegisterMemberPackageResponse result) {
            PostpaidInquireFragment.this.registerTask = null;
            this.progressDialog.dismiss();

            if (result == null || result.getErrorCode() == null) {
                MessageDialog messageDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                messageDialog.setButtonText(PostpaidInquireFragment.this.getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(PostpaidInquireFragment.this.getString(StringIds.app_name));
                messageDialog.setMessage((CharSequence) ("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!"));
                app.billing.inquire.EmptyActionCallback emptyCallbackE = new app.billing.inquire.EmptyActionCallback();
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, emptyCallbackE));
                messageDialog.show();
            } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                OneButtonDialog successDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                successDialog.setTitle("");
                if (successDialog.messageText != null) {
                    successDialog.messageText.setText((CharSequence) "B\u1ea1n \u0111\u00e3 \u0111\u0103ng k\u00fd thanh to\u00e1n t\u1ef1 \u0111\u1ed9ng th\u00e0nh c\u00f4ng.");
                }
                successDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                successDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                AutoPayShortcutListener autoPayListener = new AutoPayShortcutListener(this);
                successDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(successDialog, autoPayListener));
                successDialog.show();
            } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("102") && !result.getErrorCode().equalsIgnoreCase("900")) {
                MessageDialog errorDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                if (errorDialog.okButton != null) {
                    errorDialog.okButton.setText((CharSequence) "");
                    errorDialog.okButton.setVisibility(View.VISIBLE);
                }
                errorDialog.setTitle(PostpaidInquireFragment.this.getString(StringIds.app_name));
                errorDialog.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                EmptyCallbackA errorCallbackA = new EmptyCallbackA();
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, errorCallbackA));
                errorDialog.show();
            } else {
                SessionManager2 sessionManager2 = SessionManager2.getInstance(PostpaidInquireFragment.this.getActivity());
                sessionManager2.setLoggedIn(false);
                MessageDialog sessionDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                sessionDialog.setButtonText(PostpaidInquireFragment.this.getActivity().getString(StringIds.bus_exceed_choose_accept));
                sessionDialog.setTitle(PostpaidInquireFragment.this.getActivity().getString(StringIds.phone_ban_dialog_title));
                sessionDialog.setMessage((CharSequence) "H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                RefreshActivityCallbackA refreshActivityCallbackA = new RefreshActivityCallbackA(this);
                sessionDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(sessionDialog, refreshActivityCallbackA));
                sessionDialog.show();
            }
        }
    }

    /**
     * Checks a bill before registering autopay. It carries the request id, customer code, service
     * code and provider code. The last three are reused in the registration request when the check
     * succeeds.
     */
    public class CheckBillTask extends AsyncTask < String, Void, CheckBillResponse > {
        public final PostpaidInquireFragment fragment = PostpaidInquireFragment.this;
        public final PostpaidInquireFragment outer = PostpaidInquireFragment.this;

        public long checkRequestId;
        public String customerCode;
        public LoadingDialog progressDialog;
        public String serviceCodeValue;
        public String providerCode;

        public CheckBillTask(long requestId, String customer, String service, String provider) {
            this.progressDialog = new LoadingDialog(PostpaidInquireFragment.this.getActivity());
            this.checkRequestId = requestId;
            this.customerCode = customer;
            this.serviceCodeValue = service;
            this.providerCode = provider;
        }

        public void onCancelled() {
            this.progressDialog.dismiss();
        }

        public void onPreExecute() {
            this.progressDialog.show();
        }

        /**
         * JsonUtils.checkBill receives the request id, the customer code and the session wallet
         * id. Its JSON reply is parsed with Gson, and a parse failure yields null.
         */
        public CheckBillResponse doInBackground(String...strings) {
            SessionManager2 sessionManager = SessionManager2.getInstance(PostpaidInquireFragment.this.getActivity());
            String jsonRequest = JsonUtils.checkBill(this.checkRequestId, this.customerCode, sessionManager.getWalletId());
            CheckBillResponse billResponse;
            try {
                Gson jsonParser = new Gson();
                billResponse = jsonParser.fromJson(jsonRequest, CheckBillResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
                billResponse = null;
            }
            return billResponse;
        }

        /**
         * Outcomes by error code: null gives the busy message. "00" chains to RegisterPackageTask.
         * "35" shows a two-button choice. "34" shows the description with an OpenAutoPayCallbackB
         * button. 112, 111, 102 and 900 log the user out. Any other code shows the description or
         * the fallback text.
         */
        public void onPostExecute(CheckBillResponse result) {
            this.progressDialog.dismiss();
            if (result == null || result.getErrorCode() == null) {
                MessageDialog errorDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                errorDialog.setButtonText(PostpaidInquireFragment.this.getString(StringIds.dialog_ok_button));
                errorDialog.setTitle(PostpaidInquireFragment.this.getString(StringIds.app_name));
                errorDialog.setMessage((CharSequence) ("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!"));
                EmptyActionCallbackB emptyAction = new EmptyActionCallbackB();
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, emptyAction));
                errorDialog.show();
            } else if (result.getErrorCode().equalsIgnoreCase("00")) {
                StringBuilder requestIdBuilder = new StringBuilder();
                // Each registration request gets a fresh id built by AppHelper.appendRandomUuid.
                String requestId = AppHelper.appendRandomUuid(requestIdBuilder, "");
                // The second request field is the text from AppHelper.normalizeAndReplaceTwice
                // with every colon removed and the ends trimmed.
                String normalizedDate = AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
                SessionManager2 sessionManager2 = SessionManager2.getInstance(PostpaidInquireFragment.this.getActivity());
                StringBuilder walletIdBuilder = new StringBuilder();
                // Appending to a StringBuilder turns the wallet id into its string form for the
                // request.
                walletIdBuilder.append(sessionManager2.getWalletId());
                String walletId = walletIdBuilder.toString();
                // Combines the session phone and wallet id, the customer, service and provider
                // codes kept from the constructor, and the fragment's province name.
                RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(requestId, normalizedDate, SessionManager2.getInstance(PostpaidInquireFragment.this.getActivity()).getPhone(), "6", walletId, 1, this.customerCode, "APP", 0L, 0L, this.serviceCodeValue, this.providerCode, PostpaidInquireFragment.this.province.getProvinceName());
                // The task is stored on the fragment so RegisterPackageTask can clear the
                // reference when it ends.
                PostpaidInquireFragment.this.registerTask = new RegisterPackageTask(registerRequest);
                PostpaidInquireFragment.this.registerTask.execute(new String[0]);
            } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                AlertTwoButtonDialog twoButtonDialog = new AlertTwoButtonDialog(PostpaidInquireFragment.this.getContext());
                twoButtonDialog.setTitle(PostpaidInquireFragment.this.getString(StringIds.phone_ban_dialog_title));
                if (twoButtonDialog.messageText != null) {
                    twoButtonDialog.messageText.setText((CharSequence) "");
                }
                AppHelper.setButtonDecodedText("", twoButtonDialog.negativeButton, twoButtonDialog);
                twoButtonDialog.setPositiveText(PostpaidInquireFragment.this.getString(StringIds.bus_exceed_choose_accept));
                OpenAutoPayClickListener3 openAutoPayListener = new OpenAutoPayClickListener3(this);
                twoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(twoButtonDialog, openAutoPayListener));
                RegisterPackageClickListener3 registerPackageListener = new RegisterPackageClickListener3(this);
                twoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(twoButtonDialog, registerPackageListener));
                twoButtonDialog.show();
            } else if (!result.getErrorCode().equalsIgnoreCase("112") && !result.getErrorCode().equalsIgnoreCase("111") && !result.getErrorCode().equalsIgnoreCase("102") && !result.getErrorCode().equalsIgnoreCase("900")) {
                if (result.getErrorCode().equalsIgnoreCase("34")) {
                    MessageDialog dialogError = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                    if (dialogError.okButton != null) {
                        dialogError.okButton.setText((CharSequence) "");
                        dialogError.okButton.setVisibility(View.VISIBLE);
                    }
                    dialogError.setTitle(PostpaidInquireFragment.this.getString(StringIds.app_name));
                    dialogError.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    OpenAutoPayCallbackB openPayCallbackB = new OpenAutoPayCallbackB(this);
                    dialogError.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogError, openPayCallbackB));
                    dialogError.show();
                } else {
                    MessageDialog retryDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                    if (retryDialog.okButton != null) {
                        retryDialog.okButton.setText((CharSequence) "");
                        retryDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    retryDialog.setTitle(PostpaidInquireFragment.this.getString(StringIds.app_name));
                    retryDialog.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    NoOpCallback22 noOpCallback22 = new NoOpCallback22();
                    retryDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(retryDialog, noOpCallback22));
                    retryDialog.show();
                }
            } else {
                SessionManager2.getInstance(PostpaidInquireFragment.this.getActivity()).setLoggedIn(false);
                MessageDialog sessionDialog = new MessageDialog(PostpaidInquireFragment.this.getActivity());
                sessionDialog.setButtonText(PostpaidInquireFragment.this.getActivity().getString(StringIds.bus_exceed_choose_accept));
                sessionDialog.setTitle(PostpaidInquireFragment.this.getActivity().getString(StringIds.phone_ban_dialog_title));
                sessionDialog.setMessage((CharSequence) "H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                BaseActivityMessageCallback baseActivityCallback = new BaseActivityMessageCallback(this);
                sessionDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(sessionDialog, baseActivityCallback));
                sessionDialog.show();
            }
        }
    }

    /**
     * Runs the bill inquiry for the entered number. It uses the fragment's shared loading dialog,
     * and onPostExecute routes the JSON reply by service code and response code.
     */
    public class InquireTask extends AsyncTask < String, Void, String > {
        public final PostpaidInquireFragment fragment = PostpaidInquireFragment.this;
        public InquirePartnerElectricRequest electricRequest;

        public InquireTask(InquirePartnerElectricRequest partnerRequest) {
            this.electricRequest = partnerRequest;
        }

        public void onPreExecute() {
            super.onPreExecute();
            PostpaidInquireFragment.this.progressDialog.show();
        }

        /**
         * Calls FenbeNoApi.inquireBillByProvince with the customer, service provider and service
         * ids from the request. A null or empty string back is treated as a failed call.
         */
        public String doInBackground(String...strings) {
            String inputData = this.electricRequest.getCustomerId();
            String inputData2 = this.electricRequest.getServiceProviderId();
            String inputData3 = this.electricRequest.getServiceId();
            return FenbeNoApi.inquireBillByProvince(inputData, inputData2, inputData3, "");
        }

        /**
         * The routing key is read before any typed parse. A missing "serviceCode" key throws and
         * is swallowed, and an empty value is replaced, so both cases fall to "2". Example:
         * {"serviceCode":"32",...} takes the partner branch. A reply with no serviceCode is parsed
         * as InquireResponseV2.
         */
        public void onPostExecute(String result) {
            PostpaidInquireFragment.this.progressDialog.dismiss();
            if (result != null && !"".equalsIgnoreCase(result)) {
                // Responses without a service code are treated as VinaPhone ("2")
                String serviceCode = "2";
                try {
                    JSONObject apiResponse = new JSONObject(result);
                    String responseServiceCode = apiResponse.getString("serviceCode");
                    if (TextUtils.isEmpty(responseServiceCode)) {
                        responseServiceCode = "2";
                    }
                    serviceCode = responseServiceCode;
                } catch (Exception e) {
                }
                // VinaPhone branch. "00" converts bill details and opens the result screen. "08"
                // opens it with the bill details left as received. In autopay mode both codes show
                // the confirm dialog instead. Other codes show a mapped message.
                if (serviceCode.equalsIgnoreCase("2")) {
                    InquireResponseV2 inquireResponse;
                    try {
                        Gson inquireParser = new Gson();
                        // Gson parse plus a typed cast. Any failure is logged and yields null,
                        // which shows the empty error dialog below.
                        Object inquireObject = inquireParser.fromJson(result, (Type) InquireResponseV2.class);
                        inquireResponse = JsonUtils.wrap(InquireResponseV2.class).cast(inquireObject);
                    } catch (Exception e4) {
                        Log.e("", e4.getMessage());
                        inquireResponse = null;
                    }
                    if (inquireResponse == null) {
                        OneButtonDialog unknownErrorDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                        unknownErrorDialog.setTitle("");
                        if (unknownErrorDialog.messageText != null) {
                            unknownErrorDialog.messageText.setText((CharSequence) "");
                        }
                        unknownErrorDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        EmptyClickListenerO emptyCloseO = new EmptyClickListenerO();
                        unknownErrorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(unknownErrorDialog, emptyCloseO));
                        unknownErrorDialog.show();
                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                        PostpaidInquireFragment.this.progressDialog.dismiss();
                        if (PostpaidInquireFragment.this.autoPayEnabled) {
                            // In autopay mode no result screen opens. The confirm dialog gets the
                            // carrier codes, customer id and name, and InquiryConfirmC holds the
                            // parsed response for the next step.
                            JsonUtils.showConfirmDialog(PostpaidInquireFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), this.electricRequest.getCustomerId(), inquireResponse.getNameCustomer(), new InquiryConfirmC(this, inquireResponse));
                        } else {
                            Type billType = new BillDetailListTypeToken3().getType();
                            // The raw billDetails field is parsed as a list of BillDetailV2
                            // through the type token. Each entry is converted into a new
                            // BillDetail and collected in billDetailList. A null parse leaves the
                            // list empty.
                            List<BillDetailV2> billDetailV2List = (List<BillDetailV2>) new Gson().fromJson(inquireResponse.billDetails, billType);
                            ArrayList<BillDetail> billDetailList = new ArrayList<>();
                            if (billDetailV2List != null) {
                                for (BillDetailV2 detailV2 : billDetailV2List) {
                                    BillDetail detail = new BillDetail();
                                    AppHelper.fillBillDetailAndAdd(detailV2, detail, billDetailList, detail);
                                }
                            }
                            // The converted list replaces the response's bill details before they
                            // are copied into the InquireResponse below.
                            inquireResponse.setBillDetails(billDetailList);
                            PostpaidInquireFragment.this.inquireId = inquireResponse.getInquireId();
                            InquireResponse resultResponse = new InquireResponse();
                            resultResponse.setBillAmount(inquireResponse.getBillAmount());
                            resultResponse.setCustomerId(this.electricRequest.getCustomerId());
                            resultResponse.setCustomerName(inquireResponse.getNameCustomer());
                            resultResponse.setCustomerAddress(inquireResponse.getAddressCustomer());
                            resultResponse.setBillDetailList(inquireResponse.getBillDetails());
                            resultResponse.setInquireResponseV2(inquireResponse);
                            resultResponse.setRegionId(inquireResponse.getRegionId());
                            InquireResultFragment resultFragment = new InquireResultFragment();
                            Bundle resultBundle = new Bundle();
                            // "provinceName" carries the carrier label here, not a province.
                            resultBundle.putString("provinceName", "Vinaphone");
                            resultBundle.putString("paymentType", "");
                            resultBundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            resultBundle.putString("serviceType", inquireResponse.getServiceCode());
                            resultBundle.putString("customerId", this.electricRequest.getCustomerId());
                            resultBundle.putString("serviceName", "Thanh toán cước viễn thông");
                            resultBundle.putSerializable("inquireResponse", resultResponse);
                            resultBundle.putString("billingInquireResponse", PostpaidInquireFragment.this.inquireId);
                            resultFragment.setArguments(resultBundle);
                            FragmentTransaction transaction = PostpaidInquireFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack((String) null);
                            // The result screen is added on top of this fragment, which stays
                            // underneath. With the back stack entry, Back returns to this screen
                            // with its cached view.
                            transaction.add(ViewIds.fragment, resultFragment, null);
                            transaction.commit();
                        }
                    } else if (inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                        if (PostpaidInquireFragment.this.autoPayEnabled) {
                            JsonUtils.showConfirmDialog(PostpaidInquireFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode(), this.electricRequest.getCustomerId(), inquireResponse.getNameCustomer(), new InquiryConfirmC(this, inquireResponse));
                        } else {
                            // Code "08" takes the same path as "00" but skips the bill-detail
                            // conversion, so getBillDetails is passed on as parsed.
                            PostpaidInquireFragment.this.inquireId = inquireResponse.getInquireId();
                            InquireResponse builtResponse = new InquireResponse();
                            builtResponse.setBillAmount(inquireResponse.getBillAmount());
                            builtResponse.setCustomerId(this.electricRequest.getCustomerId());
                            builtResponse.setCustomerName(inquireResponse.getNameCustomer());
                            builtResponse.setCustomerAddress(inquireResponse.getAddressCustomer());
                            builtResponse.setBillDetailList(inquireResponse.getBillDetails());
                            builtResponse.setInquireResponseV2(inquireResponse);
                            builtResponse.setRegionId(inquireResponse.getRegionId());
                            InquireResultFragment resultFragment = new InquireResultFragment();
                            Bundle resultBundle = new Bundle();
                            resultBundle.putString("provinceName", "Vinaphone");
                            resultBundle.putString("paymentType", "");
                            resultBundle.putString("provinceId", inquireResponse.getServiceProviderCode());
                            resultBundle.putString("serviceType", inquireResponse.getServiceCode());
                            resultBundle.putString("customerId", this.electricRequest.getCustomerId());
                            resultBundle.putString("serviceName", "Thanh toán cước viễn thông");
                            resultBundle.putSerializable("inquireResponse", builtResponse);
                            resultBundle.putString("billingInquireResponse", PostpaidInquireFragment.this.inquireId);
                            resultFragment.setArguments(resultBundle);
                            FragmentTransaction transaction = PostpaidInquireFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack((String) null);
                            transaction.add(ViewIds.fragment, resultFragment, null);
                            transaction.commit();
                        }
                    } else {
                        OneButtonDialog errorDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                        errorDialog.setTitle("");
                        // Known response codes take their message from
                        // AppConstants.partnerResponseMessages. Unknown codes get a fixed
                        // customer-not-found text.
                        if (AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) != null) {
                            errorDialog.setMessage(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()));
                        } else {
                            errorDialog.setMessage((CharSequence) "Không tìm thấy thông tin khách hàng");
                        }
                        errorDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        app.billing.inquire.EmptyActionCallback errorDismissListener = new app.billing.inquire.EmptyActionCallback();
                        errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, errorDismissListener));
                        errorDialog.show();
                    }
                } else {
                    // Partner (non-"2") branch. The reply is parsed as
                    // InquirePartnerElectricResponse, and a failed parse or cast gives null and
                    // the empty error dialog.
                    Object electricObject = AppHelper.fromJsonUntyped(result, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse electricResponse = JsonUtils.wrap(InquirePartnerElectricResponse.class).cast(electricObject);
                    if (electricResponse == null) {
                        OneButtonDialog nullResponseDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                        nullResponseDialog.setTitle("");
                        if (nullResponseDialog.messageText != null) {
                            nullResponseDialog.messageText.setText((CharSequence) "");
                        }
                        nullResponseDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        app.billing.inquire.EmptyActionCallback nullTaskDismiss = new app.billing.inquire.EmptyActionCallback();
                        nullResponseDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(nullResponseDialog, nullTaskDismiss));
                        nullResponseDialog.show();
                    } else if (electricResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (PostpaidInquireFragment.this.autoPayEnabled) {
                            new InquireResponse();
                            new InquireResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), "", "", "", "", "", "", electricResponse.getPaymentCode(), "", "", electricResponse.getBillAmount(), null);
                            // Autopay confirmation for the partner branch, with
                            // ElectricInquireAction holding the parsed response.
                            JsonUtils.showConfirmDialog(PostpaidInquireFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", electricResponse.getServiceCode(), electricResponse.getServiceProviderCode(), this.electricRequest.getCustomerId(), electricResponse.getNameCustomer(), new ElectricInquireAction(this, electricResponse));
                        } else if (electricResponse.getBillAmount() == null) {
                            OneButtonDialog zeroBillDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                            zeroBillDialog.setTitle("");
                            if (zeroBillDialog.messageText != null) {
                                zeroBillDialog.messageText.setText((CharSequence) "");
                            }
                            zeroBillDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                            NoOpClickListener5 noOpClick5 = new NoOpClickListener5();
                            zeroBillDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(zeroBillDialog, noOpClick5));
                            zeroBillDialog.show();
                        } else {
                            PostpaidInquireFragment.this.progressDialog.dismiss();
                            PostpaidInquireFragment.this.inquireId = electricResponse.getInquireId();
                            // The result screen for this branch receives an InquirePartnerResponse
                            // under "inquirePartnerResponse" instead of an InquireResponse. No
                            // "customerId" key is set.
                            InquirePartnerResponse partnerResponse = new InquirePartnerResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), electricResponse.getSecureCodeCode(), electricResponse.getTransResponseId(), electricResponse.getTransRequestId(), electricResponse.getOptions(), electricResponse.getServiceId(), electricResponse.getPaymentCode(), electricResponse.getBillAmount());
                            InquireResultFragment electricResultFragment = new InquireResultFragment();
                            Bundle electricBundle = new Bundle();
                            electricBundle.putString("provinceName", "Mobifone");
                            electricBundle.putString("paymentType", "");
                            electricBundle.putString("provinceId", electricResponse.getServiceProviderCode());
                            electricBundle.putString("serviceType", electricResponse.getServiceCode());
                            electricBundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            electricBundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            electricBundle.putString("billingInquireResponse", PostpaidInquireFragment.this.inquireId);
                            electricResultFragment.setArguments(electricBundle);
                            FragmentTransaction electricTransaction = PostpaidInquireFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                            electricTransaction.addToBackStack((String) null);
                            electricTransaction.add(ViewIds.fragment, electricResultFragment, null);
                            electricTransaction.commit();
                        }
                    } else if (electricResponse.getResponseCode().equalsIgnoreCase("08")) {
                        if (PostpaidInquireFragment.this.autoPayEnabled) {
                            new InquireResponse();
                            new InquireResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), "", "", "", "", "", "", electricResponse.getPaymentCode(), "", "", electricResponse.getBillAmount(), null);
                            JsonUtils.showConfirmDialog(PostpaidInquireFragment.this.getContext(), "Đăng Ký Thanh Toán Tự Động ", electricResponse.getServiceCode(), electricResponse.getServiceProviderCode(), this.electricRequest.getCustomerId(), electricResponse.getNameCustomer(), new ElectricInquireAction(this, electricResponse));
                        } else {
                            PostpaidInquireFragment.this.progressDialog.dismiss();
                            PostpaidInquireFragment.this.inquireId = electricResponse.getInquireId();
                            InquirePartnerResponse partnerResponse = new InquirePartnerResponse(electricResponse.getResponseCode(), electricResponse.getDescription(), electricResponse.getSecureCodeCode(), electricResponse.getTransResponseId(), electricResponse.getTransRequestId(), electricResponse.getOptions(), electricResponse.getServiceId(), electricResponse.getPaymentCode(), electricResponse.getBillAmount());
                            InquireResultFragment electricResultFragment = new InquireResultFragment();
                            Bundle electricBundle = new Bundle();
                            electricBundle.putString("provinceName", "Mobifone");
                            electricBundle.putString("paymentType", "");
                            electricBundle.putString("provinceId", electricResponse.getServiceProviderCode());
                            electricBundle.putString("serviceType", electricResponse.getServiceCode());
                            electricBundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                            electricBundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            electricBundle.putString("billingInquireResponse", PostpaidInquireFragment.this.inquireId);
                            electricResultFragment.setArguments(electricBundle);
                            FragmentTransaction electricTransaction = PostpaidInquireFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                            electricTransaction.addToBackStack((String) null);
                            electricTransaction.add(ViewIds.fragment, electricResultFragment, null);
                            electricTransaction.commit();
                        }
                    } else {
                        OneButtonDialog errorDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                        errorDialog.setTitle("");
                        if (AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode()) != null) {
                            errorDialog.setMessage(AppConstants.partnerResponseMessages.get(electricResponse.getResponseCode()));
                        } else {
                            errorDialog.setMessage((CharSequence) "Không tìm thấy thông tin khách hàng");
                        }
                        errorDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                        EmptyClickListenerB2 emptyClickListenerB2 = new EmptyClickListenerB2();
                        errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, emptyClickListenerB2));
                        errorDialog.show();
                    }
                }
            } else {
                OneButtonDialog nullApiDialog = new OneButtonDialog(PostpaidInquireFragment.this.getContext());
                nullApiDialog.setTitle("");
                if (nullApiDialog.messageText != null) {
                    nullApiDialog.messageText.setText((CharSequence) "");
                }
                nullApiDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                EmptyClickListenerJ emptyClickListenerJ = new EmptyClickListenerJ();
                nullApiDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(nullApiDialog, emptyClickListenerJ));
                nullApiDialog.show();
            }
        }
    }

    /**
     * Set by CheckBillTask before running the registration and set back to null by
     * RegisterPackageTask when it ends or is cancelled.
     */
    public RegisterPackageTask registerTask;

    /**
     * Called only when keyboard visibility changes. The button height is measured each time from
     * its on-screen bounds. Example: a 150 px button, an 800 px keyboard and dpToPx returning 231
     * for 84 dp give 1181 px of bottom padding.
     */
    public void adjustForKeyboard(boolean keyboardVisible) {
        RectF viewBounds = JsonUtils.getViewBounds(this.nextButton);
        this.buttonHeight = (int) Math.abs(viewBounds.top - viewBounds.bottom);
        if (keyboardVisible) {
            // Pad the content so the focused input stays visible above the keyboard and the button
            if (this.phoneInput.getEditText().isFocused()) {
                this.contentView.setPadding(0, 0, 0, this.buttonHeight + this.keyboardHeight + JsonUtils.dpToPx(84.0f, getContext()));
                this.scrollView.smoothScrollTo(0, this.phoneInput.getTop());
                return;
            }
            // The keyboard is shown but the phone field is not focused, so padding and scroll stay
            // as they are.
            return;
        }
        // Keyboard hidden: the extra bottom padding is removed so the content returns to its
        // normal layout.
        this.contentView.setPadding(0, 0, 0, 0);
    }
}
