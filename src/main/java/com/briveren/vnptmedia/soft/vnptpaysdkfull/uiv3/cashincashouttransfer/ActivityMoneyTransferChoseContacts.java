/*
 * Lets the user pick a money-transfer recipient by typing a phone number, tapping a recent contact
 * or tapping a device contact. Each of these paths sends the number to the wallet controller's
 * CHECK_PHONE_NUMBER_LOGIN request, and the controller reports back through onSuccess or
 * onFailure. On success with an active wallet, the contact is moved to the front of the recent
 * list, saved to preferences, and returned to the caller as JSON under "UIV3_CHOSE_CONTACT" with
 * RESULT_OK. Device contacts load in LoadContactsTask only after READ_CONTACTS is granted, and
 * search filtering and load-more act on the adapter that task builds. A global layout listener
 * tracks when the keyboard opens or closes and scrolls the page to match.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.util.AppHelper;
import app.common.log.Logger;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.core.notify.store.AppPreferences;
import app.api.listener.ContactsCountListener;
import app.transfer.contacts.ContactsAdapter;
import app.transfer.contacts.ContactsAdapter.OnContactSelectedListener;
import app.transfer.contacts.EndlessScrollListener;
import app.transfer.contacts.RecentContactsAdapter;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import resources.wallet.sdk.full.R;

/**
 * The controller in presenter calls onSuccess and onFailure because initializeViews assigns this
 * activity as its responseListener.
 */
public class ActivityMoneyTransferChoseContacts extends BaseActivity implements ResponseListener {
    public static final String TAG17 = ActivityMoneyTransferChoseContacts.class.getName();

    public UIV3InputNormalView phoneNumberInput;
    public WalletUserController presenter;
    public app.common.dialog.loading.LoadingDialog loadingDialog;
    public NestedScrollView scrollView;
    public RelativeLayout rootLayout;
    public RecyclerView contactsRecycler,
            recentRecycler;
    public ContactsAdapter contactsAdapter;
    public RecentContactsAdapter recentAdapter;
    public UIV3SearchView searchView;
    public UIV3NavigationBar navigationBar;

    public UIV3Button transferButton;
    public UIV3TextView warningText, searchWarningText;

    /**
     * Both lists are replaced later: recentContacts is decoded from preferences in
     * initializeViews, and allContacts is rebuilt in LoadContactsTask.onPostExecute.
     */
    public ArrayList<UIV3Contacts> allContacts = new ArrayList<>(),
            recentContacts = new ArrayList<>();
    public OnContactSelectedListener contactClickListener;
    public AppPreferences recentContactStore;
    public Gson gson = new Gson();

    /**
     * keypadVisible keeps the last detected keyboard state, so adjustScrollForKeypad runs only
     * when the state flips, not on every layout pass.
     */
    public int keypadHeight = 0;
    public boolean keypadVisible = false;
    public RelativeLayout historyContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_chose_contacts);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The keyboard listener registered here calls adjustScrollForKeypad, which reads
        // searchView, and searchView is assigned in initData. Layout passes run after onCreate
        // returns, so both are set before the first callback.
        initializeViews();

        initData();
    }

    private void initializeViews() {

        navigationBar = findViewById(R.id.navigation);
        loadingDialog = new app.common.dialog.loading.LoadingDialog(this);

        navigationBar.setTittle("Chọn Người Nhận Tiền");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        transferButton = findViewById(R.id.button_transfer);
        // The button stays disabled until the phone text, with spaces removed, is exactly ten
        // characters long.
        transferButton.updateState(false, false);
        phoneNumberInput = findViewById(R.id.input_phone_number);
        phoneNumberInput.applyTextStyle(UIV3EditText.TextWeight.BOLD, 18, R.color.neural_900);
        phoneNumberInput.setHintText("Nhập Số Điện Thoại");
        phoneNumberInput.setFilters(12);
        // The keyboard shows digits only.
        phoneNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneNumberInput.applyFontStyle(4);
        scrollView = findViewById(R.id.scroll);
        rootLayout = findViewById(R.id.root);

        // show/hide keypad

        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The visible frame's bottom is where the on-screen keyboard
                                // starts, so the gap to the root height is the keyboard height.
                                // Example: root height 2000 and visible bottom 1200 give 800,
                                // which is above 2000 * 0.15 = 300, so the keyboard counts as
                                // open.
                                Rect r = new Rect();
                                rootLayout.getWindowVisibleDisplayFrame(r);
                                int rootHeight = rootLayout.getRootView().getHeight();
                                keypadHeight = rootHeight - r.bottom;
                                AppHelper.logAppendedInt(
                                        AppHelper.newBuilderFromString("keypadHeight = "),
                                        keypadHeight,
                                        "Cashin");
                                if (keypadHeight > rootHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                                    // keyboard opened
                                    if (!keypadVisible) {
                                        keypadVisible = true;
                                        adjustScrollForKeypad(keypadVisible);
                                    }
                                } else {
                                    // keyboard closed
                                    if (keypadVisible) {
                                        keypadVisible = false;
                                        adjustScrollForKeypad(keypadVisible);
                                    }
                                }
                            }
                        });

        phoneNumberInput.setOnTextChangeListennerForPhoneNumber(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                        // Any edit hides the warning left by the previous failed check.
                        warningText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // "091 234 5678" strips to 10 characters and enables the button. Raw text
                        // of 10 or more characters that does not strip to 10 also disables the
                        // button. Anything shorter disables it.
                        if (phoneNumberInput.getText().trim().replaceAll(" ", "").length() == 10) {
                            transferButton.updateState(true, true);
                        } else if (s.toString().length() >= 10) {
                            transferButton.updateState(false, false);
                        } else {
                            transferButton.updateState(false, false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        transferButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is hidden again in both onSuccess and onFailure.
                        showProgressDialog(true);
                        // Spaces are removed so the number sent matches the ten-character form the
                        // text watcher checked.
                        String phoneNumber =
                                phoneNumberInput.getText().trim().replaceAll(" ", "");
                        presenter.requestSecureCode(
                                phoneNumber, ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);

                    }
                });

        recentContactStore = new AppPreferences(this);
        // The type token is needed so Gson builds an ArrayList<UIV3Contacts> rather than a list of
        // generic maps.
        Type listType = new ContactListTypeToken().getType();
        recentContacts = gson.fromJson(recentContactStore.getKeyRecentContacs(), listType);
        // fromJson can return null, for example when nothing has been stored yet. The empty-list
        // fallback keeps the later size() check and saveRecentContact working.
        if (recentContacts == null) {
            recentContacts = new ArrayList<>();
        }

        presenter = new WalletUserController(this);
        presenter.responseListener = this;
        allContacts = new ArrayList<>();
        recentAdapter = new RecentContactsAdapter(this, recentContacts,
                new RecentContactsAdapter.RecentContactsCallback() {
                });
        contactClickListener = new OnContactSelectedListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                // The page scrolls to the top so the filled number and any warning are in view.
                // setText fires the phone watcher, which enables or disables the button. onSuccess
                // later reads the number back from the input field, not from this contact.
                scrollView.fullScroll(View.FOCUS_UP);
                phoneNumberInput.setText(contact.getContactPhoneNumber());
                showProgressDialog(true);
                presenter.requestSecureCode(
                        contact.getContactPhoneNumber(),
                        ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
            }
        };

        recentRecycler = findViewById(R.id.recycle_recent);
        contactsRecycler = findViewById(R.id.recycle_contacts);

        // Recent contacts are shown as a horizontal strip.
        LinearLayoutManager layoutManager11 =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recentRecycler.setLayoutManager(layoutManager11);
        recentRecycler.setAdapter(recentAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        EndlessScrollListener endlessScrollListener =
                new EndlessScrollListener(layoutManager2) {
                    @Override
                    public void onLoadMore(
                            int currentPage, int totalItemsCount, RecyclerView view) {
                        // contactsAdapter is null until LoadContactsTask finishes, and paging only
                        // starts once at least 30 items are present.
                        if (totalItemsCount >= 30 && contactsAdapter != null) {
                            contactsAdapter.showMore();
                        }
                    }
                };
        contactsRecycler.addOnScrollListener(endlessScrollListener);
        contactsRecycler.setLayoutManager(layoutManager2);

        contactsRecycler.setItemAnimator(new DefaultItemAnimator());
        contactsRecycler.setHasFixedSize(true);
        warningText = findViewById(R.id.text_warning);
        historyContainer = findViewById(R.id.container_history);
        searchWarningText = findViewById(R.id.text_search_warning);

        // Request code 1 matches the case in onRequestPermissionsResult, which is the only place
        // contact loading starts.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);

        // The recent-contacts section is hidden when nothing was stored.
        historyContainer.setVisibility(
                recentContacts.size() > 0 ? View.VISIBLE : View.GONE);

    }

    private void initData() {

        searchView = findViewById(R.id.search_view);
        searchView.setHintText("Nhập tên bạn bè");
        searchView.setTextWatcher(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        // The list is filtered again on every keystroke. The search icon resets
                        // the filter by passing an empty query.
                        filterContacts(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        searchView.setImageOnClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterContacts("");
                    }
                });
    }

    /**
     * Does nothing before the contacts adapter exists, for example when the permission was denied
     * or loading has not finished.
     */
    public void filterContacts(String query) {
        if (contactsAdapter != null) {
            new ContactsAdapter.ContactsFilter(contactsAdapter).filter(query);
        }
    }

    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {
        showProgressDialog(false);
        try {
            // Only error code "00" counts as success. Any other non-null code here is only logged.
            if (response != null && response.errorCode.equals("00")) {
                // The flag stays true unless the first account with type 1 has a status other than
                // 1. The loop stops at that first type-1 account. Parse errors in the inner catch
                // leave the flag true. Example: accounts [type 2, type 1 with status 0] give
                // false.
                boolean walle_status = true;
                try {
                    org.json.JSONArray lists = response.data.optJSONArray("listAccount");

                    if (lists != null && lists.length() > 0) {
                        for (int i = 0; i < lists.length(); i++) {
                            WalletAccount account = new Gson()
                                    .fromJson(
                                            lists.optString(i), WalletAccount.class);
                            if (account.getAccountType() == 1) {
                                if (account.getStatus() != 1) {
                                    walle_status = false;
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // An inactive wallet keeps the user on this screen with a warning and a disabled
                // button.
                if (!walle_status) {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText(
                            "Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
                    transferButton.updateState(false, false);
                    return;
                }

                // The name comes from the response, but the phone comes from the input field with
                // spaces removed.
                String name = response.data.optString("name", "");
                String phone = phoneNumberInput.getText().trim().replaceAll(" ", "");
                UIV3Contacts contact = new UIV3Contacts(null, name, phone);
                // The contact is saved before finishing, so it appears first the next time this
                // screen opens.
                saveRecentContact(contact);
                Intent intent = new Intent();
                // The caller gets the contact as Gson JSON and needs the same model to decode it.
                intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Logger.log(TAG17, Logger.LogCategory.UI, "response = null");
            }
        } catch (Exception ex) {
            // Any exception while handling the response is routed to onFailure with a null
            // response. That path only hides the dialog and shows no warning.
            onFailure(requestId, ErrorCode.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response) {
        showProgressDialog(false);
        // With a null response, only the dialog is hidden, and the button and warning are left as
        // they were.
        if (response != null) {
            Logger.log(
                    TAG17,
                    Logger.LogCategory.UI,
                    AppHelper.newBuilderFromString("errorCode = ").append(response.errorCode).toString());
            // Code "03" means the number has no registered wallet. Codes "12", "725" and "726"
            // share the not-activated message.
            if (response.errorCode.equals("03")) {
                warningText.setVisibility(View.VISIBLE);
                warningText.setText("Số điện thoại này chưa đăng ký ví VNPT Pay");
            } else if (response.errorCode.equalsIgnoreCase("12")
                    || response.errorCode.equalsIgnoreCase("725")
                    || response.errorCode.equalsIgnoreCase("726")) {
                warningText.setVisibility(View.VISIBLE);
                warningText.setText(
                        "Số điện thoại này chưa được kích hoạt tài khoản ví VNPT Pay.");
            } else {
                // A locally mapped message for the code is used first, then the server's
                // errorDescription, and then the generic system-error string when both are empty.
                String message = AppConstants.mainResponseMessages.get(response.errorCode);
                if (TextUtils.isEmpty(message)) {
                    message = response.errorDescription;
                } else {
                    message = AppConstants.mainResponseMessages.get(response.errorCode);
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.text_alert_system_error);
                }
                warningText.setVisibility(View.VISIBLE);
                warningText.setText(message);
            }
            // Every non-null failure disables the button. The next edit to the text runs the
            // watcher again, which can re-enable it.
            transferButton.updateState(false, false);
        }
    }

    /**
     * Keeps recent contacts ordered with the most recent first and each phone number listed once,
     * compared without case. The whole list is written back as JSON each time. Example: [A, B, C]
     * with B saved again becomes [B, A, C].
     */
    public void saveRecentContact(UIV3Contacts contact) {
        int index8 = -1;
        if (!recentContacts.isEmpty()) {
            for (int i = 0; i < recentContacts.size(); i++) {
                if (recentContacts
                        .get(i)
                        .getContactPhoneNumber()
                        .equalsIgnoreCase(contact.getContactPhoneNumber())) {
                    index8 = i;
                    break;
                }
            }
        }
        if (index8 >= 0) {
            recentContacts.remove(index8);
        }
        // Both branches put the contact at the front, because adding to an empty list is the same
        // as inserting at index 0.
        if (!recentContacts.isEmpty()) {
            recentContacts.add(0, contact);
        } else {
            recentContacts.add(contact);
        }
        recentContactStore.setKeyRecentContacs(gson.toJson(recentContacts));
    }

    public void adjustScrollForKeypad(boolean isKeypadShowing) {
        // When the keyboard opens, the page scrolls to the search field only if that field has
        // focus. When it closes, the page returns to the top.
        if (isKeypadShowing) {
            if (searchView.isFocused()) {
                scrollView.smoothScrollTo(0, searchView.getTop());
            }
        } else {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Static accessor that LoadContactsTask uses to show and dismiss the loading dialog.
     */
    public static app.common.dialog.loading.LoadingDialog getProgressDialog(ActivityMoneyTransferChoseContacts base) {
        return base.loadingDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // If the permission is denied, a toast is shown and no adapter is built, so search
                // and load-more stay inactive.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LoadContactsTask().execute();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Reads every phone row from the device contacts, sorted by display name, and normalises each
     * number. Only numbers of ten characters with a detected carrier are kept. A contact with
     * several numbers can produce several entries. This runs on LoadContactsTask's background
     * thread.
     */
    public static ArrayList queryPhoneContacts(
            ActivityMoneyTransferChoseContacts activity) {

        Cursor cursor =
                activity
                        .getContentResolver()
                        .query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER
                                },
                                null,
                                null,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        ArrayList<UIV3Contacts> returnRemoveDuplicateContacts = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                String phoneList = "";
                while (cursor.moveToNext()) {
                    String name =
                            cursor.getString(
                                    cursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    int indexNumber =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phone = cursor.getString(indexNumber);
                    // Whitespace and hyphens are removed before the prefix check. Example: "+84
                    // 91-234-5678" becomes "+84912345678".
                    phone = phone.replaceAll("\\s", "").replaceAll("-", "");
                    // Replace a leading country code 84 or +84 with the local 0 prefix
                    if (phone.indexOf("84") == 0) {
                        phone = phone.replaceFirst("84", "0");
                    } else if (phone.indexOf("+84") == 0) {
                        phone = phone.replaceFirst("\\+84", "0");
                    }

                    // Example: "0912345678" has ten characters and passes if WalletUtils finds a
                    // carrier for it. An 11-character number is dropped.
                    if (phone.length() == 10 && !"".equalsIgnoreCase(WalletUtils.detectCarrier(phone))) {
                        UIV3Contacts contact =
                                new UIV3Contacts(
                                        "", name, phone);
                        phoneList =
                                cursor.isLast() ?
                                        (AppHelper.newBuilderFromStrings(
                                                phoneList, phone).toString())
                                        : AppHelper
                                        .newBuilderFromThreeStrings(
                                                phoneList,
                                                phone,
                                                ",").toString();
                        returnRemoveDuplicateContacts.add(contact);
                        Log.d("name>>", name + "  " + phone);
                    }
                }
            }
            // The cursor is closed whether or not it returned any rows.
            cursor.close();
        }
        return returnRemoveDuplicateContacts;
    }

    public static ArrayList getAllContacts(ActivityMoneyTransferChoseContacts base) {
        return base.allContacts;
    }

    /**
     * onPreExecute shows the loading dialog and onPostExecute installs the adapter, both on the
     * main thread, while doInBackground queries contacts off the main thread.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, ArrayList> {
        public final ActivityMoneyTransferChoseContacts activity = ActivityMoneyTransferChoseContacts.this;

        @Override
        public ArrayList doInBackground(Void... params) {
            return queryPhoneContacts(ActivityMoneyTransferChoseContacts.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            getProgressDialog(ActivityMoneyTransferChoseContacts.this).show();
        }

        @Override
        public void onPostExecute(ArrayList list) {
            // allContacts is replaced first, so getAllContacts returns the new list to fill. The
            // adapter then receives that same list reference.
            allContacts = new ArrayList<>();
            getAllContacts(ActivityMoneyTransferChoseContacts.this).addAll(list);
            contactsAdapter = new ContactsAdapter(ActivityMoneyTransferChoseContacts.this,
                    getAllContacts(ActivityMoneyTransferChoseContacts.this),
                    contactClickListener,
                    new ContactsCountListener(this));
            // Stable IDs let the RecyclerView keep item identity across changes, which the
            // DefaultItemAnimator set earlier relies on.
            contactsAdapter.setHasStableIds(true);
            contactsRecycler.setAdapter(contactsAdapter);

            getProgressDialog(ActivityMoneyTransferChoseContacts.this).dismiss();

        }
    }
}
