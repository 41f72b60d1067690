/*
 * Lets a user choose a phone number and a top-up amount and register that number for automatic
 * recurring top-up. onCreate reads intent extras and the stored service config to build the amount
 * grid, pre-fills and live-formats the phone field, and wires the contact picker and the continue
 * button. submitPhone validates the digits and starts CheckSubTypeTask; when the check returns
 * sub-type "0", that task builds a registration request from the current selection and starts
 * RegisterPackageTask. The tasks share activity fields such as selectedValue, packageList,
 * accountPhone and userType, and each clears its own task field when it finishes or is cancelled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckSubTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.json.JsonParser;
import app.recharge.buycard.BackClickListener;
import app.recharge.buycard.CloseClickListener;
import app.recharge.buycard.EmptyActionCallback;
import app.recharge.buycard.EmptyClickListener;
import app.recharge.buycard.NoOpActionCallback;
import app.recharge.buycard.NoOpProgressCallback;
import app.recharge.buycard.PlaceholderActionCallback;
import app.recharge.buycard.PlaceholderClickListener;
import app.recharge.buycard.ProceedActionCallback;
import app.recharge.buycard.ProceedClickListener;
import app.recharge.buycard.SessionExpiredActionCallback;
import app.recharge.grid.CardValueAdapter;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class UIV3ActivityAutoPayNapTienDinhKy extends BaseActivity {
    public static final String TAG20 = UIV3ActivityAutoPayNapTienDinhKy.class.getSimpleName();

    public SessionManager2 session;

    public UIV3NavigationBar navigationBar;

    public UIV3TextView warningText;
    public UIV3TextView timeContentText;
    public UIV3TextTransparentButton changeButton;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public CardValueAdapter adapter;

    /**
     * Amount sent in the registration request. It starts at 0, is set in onCreate to the fifth
     * default amount, and is then replaced by the "amount" extra match or by grid taps, so the
     * last of these wins.
     */
    public int selectedValue = 0;
    /**
     * Set together with selectedValue on each grid tap, but not by the "amount" extra
     * preselection.
     */
    public int selectedCard = 0;
    public List<CardValue> cardValues;

    public ImageView contactImage;
    public UIV3EditText phoneInput;

    public ImageView clearImage;

    public UIV3Button continueButton;

    /**
     * Cleared back to null by the task itself in onPostExecute and onCancelled.
     */
    public CheckSubTypeTask checkSubTypeTask;
    public String subType;

    public RegisterPackageTask registerPackageTask;
    /**
     * Phone of the logged-in account, sent as the account owner in the request; the number being
     * topped up comes from phoneInput instead.
     */
    public String accountPhone = "";
    /**
     * Wallet id from the session narrowed to int, so a value outside the int range loses its high
     * bits; it is turned into a string when the request is built.
     */
    public int userType = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_nap_tien_dinh_ky);

        this.session = SessionManager2.getInstance(this);
        this.accountPhone = session.getPhone();
        userType = (int) session.getWalletId();
        new HashMap<>();
        AppConstants.cardValues.get(4).getValue();
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(ViewIds.grid);

        timeContentText = (UIV3TextView) findViewById(ViewIds.text_time_content);

        contactImage = (ImageView) findViewById(ViewIds.image_contact);
        phoneInput = (UIV3EditText) findViewById(ViewIds.edit_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        clearImage = (ImageView) findViewById(ViewIds.image_close);

        continueButton = findViewById(ViewIds.button_continue);
        changeButton = findViewById(ViewIds.button_change);
        continueButton.updateState(true, true);

        // Callers must pass this extra, because the package-type comparison below dereferences it
        // without a null check.
        packageList = getIntent().getStringExtra("package_list");
        String phoneNumber = getIntent().getStringExtra("phone_number");
        // An explicit number in the intent takes priority; otherwise the logged-in user's own
        // number is offered. Either way the cursor is moved to the end of the formatted text.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneInput.setText(app.common.log.WalletUtils.formatPhoneNumber(phoneNumber));
            phoneInput.setSelection(phoneInput.length());
        } else {
            if (session.isLoggedIn()) {
                phoneInput.setText(app.common.log.WalletUtils.formatPhoneNumber(session.getPhone()));
                phoneInput.setSelection(phoneInput.length());
            }
        }

        // Kept as a string and matched against the grid values near the end of onCreate; nothing
        // is preselected from it when it is absent or empty.
        String amount = getIntent().getStringExtra("amount");

        // Package type "3" also blanks the schedule text; all other values only set the title.
        if (packageList.equalsIgnoreCase("3")){
            navigationBar.setTittle("");
            timeContentText.setText("");
        } else {
            navigationBar.setTittle("");
        }
        warningText = findViewById(ViewIds.text_warning);


        // Emptying the field fires the phone watcher, which then hides both the warning and this
        // clear icon.
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        // Cached service configuration JSON; when it cannot be turned into a response object, the
        // loops are skipped and the default amounts are used.
        SharedPreferences preferences = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        preferences.edit();
        String configService = preferences.getString("configService", null);
        ConfigServiceResponse responseService = AppHelper.newConfigServiceHelper().fromJson(configService, ConfigServiceResponse.class);

        if (responseService != null) {
            // Walks every group and every service in it, looking for TOPUP entries whose config
            // JSON carries a price list and a wallet promotion percentage.
            if (responseService.getListServiceGroup() != null && responseService.getListServiceGroup().size() > 0) {
                for (ServiceGroup group : responseService.getListServiceGroup()) {
                    if (group != null && group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig config : group.getListService()) {
                            if (config.getServiceCode().equalsIgnoreCase("TOPUP")) {
                                // Only the first TOPUP service of each group is read
                                try {
                                    if (config.getConfig() != null) {
                                        JsonParser parser = new JsonParser();
                                        BuyCardProvider provider = parser.fromJson(config.getConfig(), BuyCardProvider.class);
                                        if (provider != null && provider.listPrice != null) {
                                            List<CardValue> list = new ArrayList<>();
                                            // Percentage discount for wallet payment; text that is
                                            // not a number throws here and is handled by the catch
                                            // below.
                                            float promotion = Float.valueOf(provider.promotion_wallet);

                                            for (String p : provider.listPrice) {
                                                // Each price string must be a whole number, or the
                                                // whole list for this group is dropped through the
                                                // catch.
                                                int value = Integer.valueOf(p);
                                                CardValue cardValue = new CardValue();
                                                cardValue.setValue(value);
                                                // Discounted price is the value minus the promotion
                                                // percentage, truncated to int. Example: 50000 with
                                                // promotion 3 gives 50000 - 1500 = 48500.
                                                cardValue.setDiscountValue((int) (value - (value * promotion / 100.0f)));
                                                list.add(cardValue);
                                            }
                                            // The list is built locally and assigned only after
                                            // every price parses, so a partial list is never
                                            // exposed. A later group with a valid TOPUP config
                                            // replaces it, so the last such group wins.
                                            cardValues = list;
                                        }
                                    }
                                    // Leaves this group's service loop after its first TOPUP
                                    // entry, whether or not that entry produced a list.
                                    break;
                                } catch (Exception ex) {
                                    // Any parse failure abandons this group's TOPUP entry, and
                                    // cardValues keeps whatever an earlier group set.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Falls back to the shared static default list, which is assigned by reference and not
        // copied.
        if (cardValues == null || cardValues.isEmpty()) {
            cardValues = AppConstants.cardValues;
        }

        // The amounts are laid out three per row.
        layoutManager = new GridLayoutManager(this, 3);
        // The initial highlight is always the fifth default entry, even when the grid shows
        // config-derived amounts, so AppConstants.cardValues must hold at least five items.
        adapter = new CardValueAdapter(this, cardValues, new CardValueAdapter.CardValueListener() {
            @Override
            public void onCardSelected(CardValue card) {
                // A tap moves the adapter highlight and redraws the grid, then records the amount
                // used for submission; any exception is only logged.
                try {
                    adapter.selectedValue = card;
                    adapter.notifyDataSetChanged();

                    selectedCard = card.getValue();
                    selectedValue = card.getValue();
                } catch (Exception ex) {
                    AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString(""), TAG20);
                }
            }
        }, AppConstants.cardValues.get(4));
        // Keeps the submitted amount in step with the adapter's initial highlight until the user
        // picks another value.
        this.selectedValue = AppConstants.cardValues.get(4).getValue();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The picker opens only when both account and contact permissions are already granted;
        // otherwise they are requested with request code 200 and the picker is not launched on
        // this tap.
        contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.common.log.WalletUtils.hasPermissions(UIV3ActivityAutoPayNapTienDinhKy.this,
                        new String[]{ Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS})) {
                    openContactPicker();
                } else {
                    ActivityCompat.requestPermissions(UIV3ActivityAutoPayNapTienDinhKy.this,
                            new String[]{ Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                }
            }
        });

        // The callbacks passed here do nothing; warnings, the clear icon and reformatting all come
        // from the wrapper that addPhoneWatcher installs.
        addPhoneWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone();
            }
        });

        // Compares each grid value with the extra parsed as an integer and selects the first
        // match. A non-numeric extra throws on every pass and is swallowed, so nothing is
        // selected.
        if (amount != null && !amount.isEmpty()) {
            for (int i = 0; i < cardValues.size(); i++) {
                try {
                    if (cardValues.get(i).getValue() == Integer.parseInt(amount)) {
                        adapter.selectedValue = cardValues.get(i);
                        adapter.notifyDataSetChanged();
                        selectedValue = cardValues.get(i).getValue();
                        break;
                    }
                } catch (Exception ex) {

                }
            }
        }
        // Change mode turns the screen read-only. The phone cannot be focused, the contact and
        // clear actions are removed, and the grid listener is swapped for one that ignores taps,
        // so selectedValue stays at its preselected amount.
        boolean isChange = getIntent().getBooleanExtra("is_change", false);
        if (isChange == true){
            continueButton.setText("");
            clearImage.setVisibility(View.GONE);
            int amount1 =getIntent().getIntExtra("",0);
                    contactImage.setOnClickListener(null);
                    phoneInput.setFocusable(false);
                    continueButton.setVisibility(View.GONE);
                    adapter.listener = new CardValueAdapter.CardValueListener() {
                        @Override
                        public void onCardSelected(CardValue card) {
                        }
                    };
                    changeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        } else{
            // Outside change mode only the continue flow is offered.
            changeButton.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps the caller's watcher and forwards all three callbacks to it. The wrapper also shows
     * the length warning while fewer than 10 digits are present, shows the clear icon for
     * non-empty text, and reformats the number once it has at least 4 digits.
     */
    public void addPhoneWatcher(final TextWatcher watcher) {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
                if (s != null && s.toString().length() > 0) {
                    // Spaces added by formatting are stripped before counting, so only the digits
                    // decide whether the warning is shown.
                    if (phoneInput.getText().toString().replace(" ", "").length() < 10) {
                        warningText.setText("");
                        warningText.setVisibility(View.VISIBLE);
                    } else {
                        warningText.setVisibility(View.GONE);
                    }

                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    warningText.setVisibility(View.GONE);
                    clearImage.setVisibility(View.GONE);
                }

                try {
                    // The digit count decides when formatting starts, while the raw length and
                    // selection, which include spaces, are captured before the text is replaced so
                    // the cursor can be restored.
                    int beforeLength = phoneInput.getText().toString().trim().replaceAll(" ", "").length();
                    String text = phoneInput.getText().toString().trim().replaceAll(" ", "");
                    int curnsor = phoneInput.getText().length();
                    int selected = phoneInput.getSelectionStart();
                    if (beforeLength >= 4) {
                        // setText fires text listeners again, so the wrapper detaches itself first
                        // to avoid re-entering this method and re-attaches afterwards.
                        phoneInput.removeTextChangedListener(this);
                        phoneInput.setText(app.common.log.WalletUtils.formatPhoneNumber(text));
                        int selectionLocation = 0;
                        // Keeps the cursor at the same distance from the end of the text. Example:
                        // old length 7 with the cursor at 5 and new length 8 gives 8 - 7 + 5 = 6.
                        // Negative results are clamped to 0.
                        if ((selectionLocation = phoneInput.getText().length() - curnsor + selected) < 0) {
                            selectionLocation = 0;
                        }
                        if (selectionLocation <= phoneInput.getText().length()) {
                            phoneInput.setSelection(selectionLocation);
                        } else {
                            phoneInput.setSelection(phoneInput.getText().length() - 1);
                        }
                        phoneInput.addTextChangedListener(this);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }
        });
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * The number is rejected when the carrier lookup on its digits returns an empty result or when
     * fewer than 10 digits remain after spaces are removed. Otherwise the sub-type check starts
     * with the space-free number.
     */
    public void submitPhone() {

        if (WalletUtils.detectCarrier(phoneInput.getText().toString().trim().replaceAll(" ", "")).equalsIgnoreCase("")
                || phoneInput.getText().toString().trim().replaceAll(" ", "").length() < 10) {
            warningText.setText("");
            warningText.setVisibility(View.VISIBLE);
        } else{
            new CheckSubTypeTask(phoneInput.getText().toString().replaceAll(" ", "")).execute(new String[0]);
        }
    }

    /**
     * Checks the entered number's subscriber type and, for type "0", continues straight into
     * package registration. A loading dialog is shown for the whole round trip.
     */
    public class CheckSubTypeTask extends AsyncTask {

        public final UIV3ActivityAutoPayNapTienDinhKy activity = UIV3ActivityAutoPayNapTienDinhKy.this;

        public String phone;
        public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

        public CheckSubTypeTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            CheckSubTypeResponse result = null;
            // Runs on the background thread; a response body that cannot be parsed is logged and
            // turned into a null result, which onPostExecute treats as a busy-system error.
            String body = JsonUtils.checkSubType(this.phone);
            try {
                JsonParser parser = new JsonParser();
                result = parser.fromJson(body, CheckSubTypeResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return result;
        }

        @Override
        public void onCancelled() {
            checkSubTypeTask = null;
            progressDialog.dismiss();
        }

        /**
         * Runs on the UI thread. It clears the task field and dismisses the loader before
         * branching on the error code. "00" with data follows the sub-type path, while 112, 111,
         * 102 and 900 end the session. Any other code shows the server description or a fallback
         * text, and a null response shows the generic busy dialog.
         */
        @Override
        public void onPostExecute(Object responseBody) {
            CheckSubTypeResponse response = (CheckSubTypeResponse) responseBody;
            checkSubTypeTask = null;
            progressDialog.dismiss();
            // Only sub-type "0" continues to registration; "1", any other value and missing data
            // all just show the warning text.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.getData() != null && response.getData().getSubType() != null) {
                    subType = response.getData().getSubType();
                    if ("0".equalsIgnoreCase(response.getData().getSubType())) {

                        // Each registration gets a freshly generated random id.
                        String requestID = AppHelper.appendRandomUuid(new StringBuilder(), "");

                        String otpReferenceID = AppHelper.concat("-", "", " ", "").replaceAll(":", "").trim();

                        // The amount and the target number are read when the check completes, not
                        // when it started. If the user edits the field during the check, the
                        // request carries the new text rather than the number that was checked.
                        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(requestID,
                                otpReferenceID, accountPhone, packageList, AppHelper.appendIntAndString(new StringBuilder(), userType, ""), 1, phoneInput.getText().toString().trim().replaceAll(" ", ""), "APP", selectedValue, 5000L, "33", "", "Vinaphone");
                        registerPackageTask = new RegisterPackageTask(request);
                        registerPackageTask.execute();

                    } else if ("1".equalsIgnoreCase(response.getData().getSubType())) {

                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("");
                    } else {

                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("");
                    }
                } else {

                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText("");
                }
            } else if (response != null && response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900"))) {
                // These codes mark the session as logged out before the dialog is shown, so the
                // flag is already cleared whatever the dialog button then does.
                SessionManager2.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ProceedActionCallback(this)));
                dialog.show();
            } else if (response != null && response.getErrorCode() != null) {
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpProgressCallback()));
                dialog.show();
            } else {
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpActionCallback()));
                dialog.show();
            }

        }
    }

    /**
     * Sends the prepared registration request and reports the outcome in a single-button dialog:
     * green for success, red for every failure branch.
     */
    public class RegisterPackageTask extends AsyncTask {

        public final UIV3ActivityAutoPayNapTienDinhKy activity = UIV3ActivityAutoPayNapTienDinhKy.this;

        public RegisterMemberListPackageRequest request;
        public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

        public RegisterPackageTask(RegisterMemberListPackageRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            RegisterMemberPackageResponse result = null;
            // Runs on the background thread; any parse failure yields null, which leads to the
            // generic busy dialog.
            String body = JsonUtils.registerMemberPackage(this.request);
            try {
                JsonParser parser = new JsonParser();
                result = parser.fromJson(body, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return result;
        }

        @Override
        public void onCancelled() {
            registerPackageTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object responseBody) {
            // Mirrors the branch order of the sub-type check: success, then the session-ending
            // codes, then other error codes with their description, then a null response.
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) responseBody;
            registerPackageTask = null;
            progressDialog.dismiss();
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {

                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);

                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                }
                dialog.actionButton.setText(StringUtils.orEmpty(""));
                dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new BackClickListener(this)));
                dialog.show();
            } else if (response != null && response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900"))) {
                // The login flag is cleared before the dialog opens, the same as in the sub-type
                // check.
                SessionManager2.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                }
                dialog.actionButton.setText(StringUtils.orEmpty(""));
                dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ProceedClickListener(this)));
                dialog.show();
            } else if (response != null && response.getErrorCode() != null) {
                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setTitle("");
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.actionButton.setText(StringUtils.orEmpty(""));
                dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new PlaceholderClickListener()));
                dialog.show();
            } else {
                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                dialog.actionButton.setText(StringUtils.orEmpty(""));
                dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                dialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener()));
                dialog.show();
            }
        }
    }




    @Override
    public void restartRefreshTimer(int timeout) {
        super.restartRefreshTimer(timeout);
    }



    /**
     * The result comes back to onActivityResult under request code 1.
     */
    public final void openContactPicker() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * Only successful results with request code 1 are handled; any other successful code is
     * ignored, and a cancelled or failed pick is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        Cursor cursor = null;

                        try {
                            Uri uri = data.getData();

                            ContentResolver resolver = this.getContentResolver();
                            // A query over all contacts acts only as a gate: when it returns no
                            // rows, the picked entry is never read and the cursor is just closed.
                            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                String[] contactColumnNames = cursor.getColumnNames();
                                for (String columnName : contactColumnNames) {
                                }
                            }

                            if (cursor != null && cursor.getCount() > 0) {
                                ContentResolver cr = this.getContentResolver();
                                // The gate cursor is closed before the variable is reused for the
                                // picked entry.
                                cursor.close();
                                // Queries the picked phone row itself and reads the contact id,
                                // display name and number from its first row.
                                cursor = cr.query(uri , null, null, null, null);

                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    String[] contactColumnNames = cursor.getColumnNames();
                                    for (String columnName : contactColumnNames) {
                                    }
                                }

                                cursor.moveToFirst();

                                int indexId = cursor.getColumnIndex("");
                                String strId = cursor.getString(indexId);
                                indexId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                                strId = cursor.getString(indexId);
                                int indexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                String strName = cursor.getString(indexName);
                                int indexPhone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                String strPhone = cursor.getString(indexPhone);
                                cursor.close();

                                // Looks up email rows for the picked contact by its id, and closes
                                // the cursor whether or not it had rows.
                                Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                        new String[]{strId},
                                        null);

                                if (emailCursor != null && emailCursor.getCount() > 0) {
                                    emailCursor.moveToFirst();

                                    String[] emailColumnNames = emailCursor.getColumnNames();
                                    for (String columnName : emailColumnNames) {
                                        indexId = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                                        String strEmail = emailCursor.getString(indexId);
                                    }
                                }
                                if (emailCursor != null) {
                                    emailCursor.close();
                                }

                                // Strip separators and turn the 84 country prefix into a local leading 0
                                if (strPhone != null) {
                                    strPhone = strPhone.trim().replaceAll(" ","").replaceAll("\\+", "").replaceAll("-","").replaceAll("#","");
                                    // Example: "+84 912-345-678" becomes "84912345678" after
                                    // cleanup and then "0912345678".
                                    if (strPhone.startsWith("84")) {
                                        strPhone = "0" + strPhone.substring(2);
                                    }
                                }

                                // Setting the text fires the phone watcher, which adds the display
                                // spacing and updates the warning.
                                phoneInput.setText(strPhone);
                            } else if (cursor != null) {
                                cursor.close();
                            }
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    public String packageList = "";
    public RegisterByIdTask registerByIdTask = null;



    /**
     * Registers a package chosen by its numeric id rather than by a full request, and follows the
     * same loader and error-code branching as the other tasks.
     */
    public class RegisterByIdTask extends AsyncTask {



        public final UIV3ActivityAutoPayNapTienDinhKy activity = UIV3ActivityAutoPayNapTienDinhKy.this;
        public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
        public long packageId;

        public RegisterByIdTask(long packageId) {
            this.packageId = packageId;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            RegisterMemberPackageResponse result = null;
            // Same registration call as RegisterPackageTask but with only the package id; a body
            // that cannot be parsed becomes null.
            String body = JsonUtils.registerMemberPackage(this.packageId);
            try {
                JsonParser parser = new JsonParser();
                result = parser.fromJson(body, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            return result;
        }

        @Override
        public void onCancelled() {
            registerByIdTask = null;
            progressDialog.dismiss();
        }

        /**
         * On success a single-button dialog closes through CloseClickListener. Codes 112, 111, 102
         * and 900 clear the login flag and show a session dialog, and other codes or a null
         * response show a message dialog.
         */
        @Override
        public void onPostExecute(Object responseBody) {
            RegisterMemberPackageResponse response = (RegisterMemberPackageResponse) responseBody;
            registerByIdTask = null;
            progressDialog.dismiss();

            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {

                OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.actionButton.setText(StringUtils.orEmpty(""));
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("");
                }

                dialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new CloseClickListener(this)));

                dialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                dialog.show();

            } else if (response != null && response.getErrorCode() != null && (
                    response.getErrorCode().equalsIgnoreCase("112")
                            || response.getErrorCode().equalsIgnoreCase("111")
                            || response.getErrorCode().equalsIgnoreCase("102")
                            || response.getErrorCode().equalsIgnoreCase("900")
            )) {
                SessionManager2.getInstance(UIV3ActivityAutoPayNapTienDinhKy.this).setLoggedIn(false);
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setButtonText(getString(StringIds.bus_exceed_choose_accept));
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new SessionExpiredActionCallback(this)));
                dialog.show();
            } else if (response != null && response.getErrorCode() != null) {
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new PlaceholderActionCallback()));
                dialog.show();
            } else {
                MessageDialog dialog = new MessageDialog(UIV3ActivityAutoPayNapTienDinhKy.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionCallback()));
                dialog.show();
            }
        }
    }
}
