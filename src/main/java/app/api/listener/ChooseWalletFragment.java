/*
 * Lets the user pick a transfer recipient from recent contacts, the device phone book or a typed
 * number, then looks that number up remotely and opens the transfer screen or an explanatory
 * dialog. onCreateView reads the persisted recent list through Gson, shows up to four entries,
 * asks for READ_CONTACTS and wires the search box; a grant starts ContactsLoadTask, which fills
 * searchResults and builds contactsAdapter for filtering. Every selection goes through
 * checkRecipient, which rejects the user's own phone and otherwise runs WalletUserLookupTask,
 * whose result branches on the recipient's user status and account types. onSuccess and onFailure
 * handle BaseController responses and read pendingPhone, which only selectPhoneNumber writes.
 * Accepted recipients are saved back to preferences by addRecentContact.
 */
package app.api.listener;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;
import app.ui.dialog4.ImageTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.transfer.contacts.ContactAdapter;
import app.transfer.contacts.ContactsAdapter;
import app.transfer.contacts.EndlessScrollListener;
import app.common.log.Logger;
import app.core.otp.BaseController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.res2.AppResources;

/**
 * Implements BaseController.ResponseListener so onSuccess and onFailure receive controller
 * callbacks; both cast getActivity() to BaseActivity, so the host activity must be one.
 */
public class ChooseWalletFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = ChooseWalletFragment.class.getName();

    /**
     * Grid adapter holding at most four recent contacts; onResume replaces its contacts list in
     * place.
     */
    public ContactAdapter recentAdapter;
    /**
     * Null until ContactsLoadTask finishes, so updateSearch and the scroll listener check it
     * before use.
     */
    public ContactsAdapter contactsAdapter;

    /**
     * Device contacts with valid 10-digit numbers; it stays empty when the permission is denied,
     * which makes updateSearch show the typed-number row or the empty view instead of the list.
     */
    public ArrayList<UIV3Contacts> searchResults = new ArrayList<>();

    /**
     * Full persisted recent list, newest first once addRecentContact has run; only its first four
     * entries are displayed.
     */
    public ArrayList<UIV3Contacts> recentContacts = new ArrayList<>();

    /**
     * Holds the data of the last WalletUserLookupTask that returned code 00 with data.
     */
    public WalletInfor walletInfo;

    public RecyclerView recentRecycler;
    public RecyclerView contactsRecycler;
    public UIV3TextView searchWarningText;
    public UIV3TextView inputEmptyText;
    public UIV3EditText searchEditText;
    public ImageView clearButton;

    public RelativeLayout historyContainer;

    public View contactsLayout;
    public View emptySearchView;
    public View phoneLayout;

    public UIV3TextView nameText;
    public UIV3TextView phoneText;

    public LoadingDialog loadingDialog;

    public AppPreferences preferences;
    public Gson gson = new Gson();

    /**
     * Last query passed to updateSearch; the typed-number row sends this raw text when tapped.
     */
    public String searchText;
    public ContactsAdapter.OnContactSelectedListener contactClickListener;
    public NestedScrollView scrollView;
    public RelativeLayout rootLayout;
    /**
     * Root view height minus the bottom of the visible window frame, recomputed on every global
     * layout pass.
     */
    public int keypadHeight = 0;
    /**
     * Last detected keypad state, kept so onKeypadVisibilityChanged runs only when the state
     * flips.
     */
    public boolean keypadVisible = false;
    /**
     * Number that onSuccess and onFailure use to build the contact or the message; only
     * selectPhoneNumber writes it.
     */
    public String pendingPhone = "";
    public UIV3Contacts selectedContact;

    /**
     * When true, onSuccess hands the chosen contact back as an activity result instead of opening
     * the transfer screen.
     */
    public boolean callFromTransfer = false;

    /**
     * The default 1 holds only when the fragment has no arguments; forwarded to
     * ActivityMoneyTransferNew in the wallet-only lookup branch.
     */
    public int sendWalletAccountType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_uiv3_chose_wallet_for_transfer, container, false);
        // Arguments are optional; with arguments but a missing key, Bundle returns false and 0,
        // which overrides the field default of 1.
        if(getArguments()!=null){
            this.callFromTransfer = getArguments().getBoolean("CALL_FROM_TRANSFER");
            sendWalletAccountType = getArguments().getInt("sendWalletAccountType");
        }
        // One dialog shared by both AsyncTasks, which show it in onPreExecute and dismiss it when
        // they finish.
        loadingDialog = new LoadingDialog(getActivity());

        scrollView = (NestedScrollView) view.findViewById(AppResources.ViewIds.scroll);
        rootLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.root);
        // Soft-keypad detection: Android offers no direct callback, so each layout pass compares
        // the visible window frame with the root view height.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                keypadHeight = screenHeight - r.bottom;

                AppHelper.logAppendedInt(AppHelper.newBuilderFromString(
                        "keypadHeight = "), keypadHeight, "Cashin");

                // Example: root height 2000 and visible bottom 1200 give 800, above 300 (15
                // percent), so the keypad counts as open; a bottom of 1900 gives 100 and counts as
                // closed. The inner checks return early when the state has not changed.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keypadVisible) {
                        keypadVisible = true;
                    } else {
                        return;
                    }
                } else {
                    // keyboard is closed
                    if (keypadVisible) {
                        keypadVisible = false;
                    } else {
                        return;
                    }
                }

                onKeypadVisibilityChanged(keypadVisible);
            }
        });

        preferences = new AppPreferences(getActivity());

        // Recent contacts are stored as one JSON array string; Gson returns null for a missing
        // value, hence the fallback to an empty list.
        Type listType = new RecentContactListToken().getType();
        String json = preferences.getKeyRecentContacs();
        ArrayList<UIV3Contacts> tmpRecobj = gson.fromJson(json, listType);
        recentContacts = tmpRecobj == null ? new ArrayList<UIV3Contacts>() : tmpRecobj;

        new WalletUserController(getActivity()).listener = this;

        searchResults = new ArrayList<>();

        ArrayList<UIV3Contacts> recentList = new ArrayList<>();
        // addAll copies the first four entries into a separate list, so later changes to
        // recentContacts don't reach the grid until onResume rebuilds it.
        recentList.addAll(recentContacts.size() > 4 ? recentContacts.subList(0,4) : recentContacts);

        // Recent taps pass the stored account type to checkRecipient, while phone-book taps below
        // pass 0.
        recentAdapter = new ContactAdapter(getActivity(), recentList, new ContactAdapter.OnContactSelectedListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                selectedContact = contact;
                checkRecipient(contact.getContactPhoneNumber(), contact.getAccountType());
            }
        });

        contactClickListener = new ContactsAdapter.OnContactSelectedListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                scrollView.fullScroll(View.FOCUS_UP);
                selectedContact = contact;
                checkRecipient(contact.getContactPhoneNumber(), 0);
            }
        };

        recentRecycler = (RecyclerView) view.findViewById(AppResources.ViewIds.recycle_recent);
        recentRecycler.setNestedScrollingEnabled(false);
        contactsLayout = view.findViewById(AppResources.ViewIds.rlContact);
        contactsRecycler = (RecyclerView) view.findViewById(AppResources.ViewIds.recycle_contacts);

        // The grid has four columns, the same as the four-entry cap, so the recent contacts fill a
        // single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recentRecycler.setLayoutManager(layoutManager);
        recentRecycler.setAdapter(recentAdapter);

        UIV3TextView listContactText = (UIV3TextView) view.findViewById(AppResources.ViewIds.text_warning);

        LinearLayoutManager contactsLayoutManager = new LinearLayoutManager(getActivity());

        // Asks the adapter for more rows only once at least 30 items are loaded, so shorter phone
        // books never page.
        EndlessScrollListener scrollListener = new EndlessScrollListener(contactsLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(totalItemsCount >= 30 && contactsAdapter != null) {
                    contactsAdapter.showMore();
                }
            }
        };

        contactsRecycler.addOnScrollListener(scrollListener);
        contactsRecycler.setLayoutManager(contactsLayoutManager);
        contactsRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        contactsRecycler.setHasFixedSize(true);
        contactsRecycler.setNestedScrollingEnabled(false);

        historyContainer = (RelativeLayout) view.findViewById(AppResources.ViewIds.container_history);

        searchWarningText = (UIV3TextView) view.findViewById(AppResources.ViewIds.text_search_warning);
        searchWarningText.setVisibility(View.GONE);

        emptySearchView = view.findViewById(AppResources.ViewIds.llEmptySearch);
        phoneLayout = view.findViewById(AppResources.ViewIds.llPhone);
        inputEmptyText = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvInputEmpty);
        nameText = (UIV3TextView) view.findViewById(AppResources.ViewIds.text_name);
        phoneText = (UIV3TextView) view.findViewById(AppResources.ViewIds.text_phone);

        emptySearchView.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the query exactly as typed, spaces included, because searchText is not
                // normalized.
                selectPhoneNumber(ChooseWalletFragment.this.searchText);
            }
        });

        // Request code 1 must match the case handled in onRequestPermissionsResult, which starts
        // ContactsLoadTask on a grant.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);

        // Here a single stored recent contact is enough to show the history block, while
        // updateSearch with an empty query needs more than one.
        if(recentContacts.size() > 0){
            historyContainer.setVisibility(View.VISIBLE);
        }
        else {
            historyContainer.setVisibility(View.GONE);
        }

        searchEditText = (UIV3EditText) view.findViewById(AppResources.ViewIds.edit_text);
        searchEditText.setHint("Nhập tên hoặc số điện thoại");

        clearButton = (ImageView) view.findViewById(AppResources.ViewIds.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text also fires the TextWatcher, so updateSearch receives the empty
                // string from there as well.
                searchEditText.setText("");
                updateSearch("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
                // Every edit reruns updateSearch, which toggles the visible blocks and refilters
                // the contact adapter.
                updateSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from preferences on each resume so contacts saved by addRecentContact before
        // leaving the screen appear in the grid.
        Type listType = new ContactListToken().getType();
        String json = preferences.getKeyRecentContacs();
        ArrayList<UIV3Contacts> tmpRecobj = gson.fromJson(json, listType);
        recentContacts = tmpRecobj == null ? new ArrayList<UIV3Contacts>() : tmpRecobj;

        ArrayList<UIV3Contacts> recentList = new ArrayList<>();
        recentList.addAll(recentContacts.size() > 4 ? recentContacts.subList(0,4) : recentContacts);

        // The existing adapter's list is swapped rather than creating a new adapter, so
        // notifyDataSetChanged redraws the grid already attached.
        recentAdapter.contacts = recentList;
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the contact at the front, dropping any earlier entry with the same phone number
     * ignoring case, then writes the whole list back as JSON. Example: stored A, B, C plus a new B
     * gives B, A, C; adding D gives D, A, B, C. The stored list has no size cap; only the display
     * is limited to four.
     */
    public void addRecentContact(UIV3Contacts contact) {
        if(!recentContacts.isEmpty()) {
            int duplicateIndex = -1;
            for(int i = 0; i < recentContacts.size(); i++) {
                UIV3Contacts c = recentContacts.get(i);
                if(c.getContactPhoneNumber().equalsIgnoreCase(contact.getContactPhoneNumber())) {
                    duplicateIndex = i;
                    break;
                }
            }
            if(duplicateIndex >= 0) {
                recentContacts.remove(duplicateIndex);
            }
            recentContacts.add(0, contact);
        }
        else {
            recentContacts.add(contact);
        }

        // The full list is re-serialized and overwritten on every call.
        String json = gson.toJson(recentContacts);
        preferences.setKeyRecentContacs(json);
    }

    /**
     * Chooses which block is visible for the query and refilters the phone-book adapter when one
     * exists.
     */
    public void updateSearch(String query) {
        searchText = query;

        // An empty query restores the default view; here the history block needs at least two
        // recent contacts.
        if (TextUtils.isEmpty(query)) {
            contactsLayout.setVisibility(View.VISIBLE);
            emptySearchView.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            if(recentContacts.size() > 1) {
                historyContainer.setVisibility(View.VISIBLE);
            }
            else {
                historyContainer.setVisibility(View.GONE);
            }
        } else {
            // With no phone book loaded, the query is treated as a typed number. The length test
            // reads the raw query, while the carrier test uses the space-stripped form. A
            // 10-character query with a non-empty WalletUtils.detectCarrier result shows the
            // tappable number row; for example, 0912345678 passes the length test. Any other query
            // shows the empty-search view.
            if(searchResults == null || searchResults.isEmpty()) {
                contactsLayout.setVisibility(View.GONE);
                String normalizePhone = query.trim().replaceAll(" ", "");
                if(query.length() == 10 && !(WalletUtils.detectCarrier(normalizePhone).equalsIgnoreCase(""))) {
                    emptySearchView.setVisibility(View.GONE);
                    phoneLayout.setVisibility(View.VISIBLE);

                    // The grouped number goes in the name slot, with the not-in-contacts note
                    // underneath.
                    String formatted = app.common.log.WalletUtils.formatNumberGrouped(query);
                    nameText.setText(formatted);
                    phoneText.setText("Số điện thoại chưa có trong danh bạ");
                }
                else {
                    emptySearchView.setVisibility(View.VISIBLE);
                    phoneLayout.setVisibility(View.GONE);
                    inputEmptyText.setText(query);
                }
            }
            // Any non-empty query hides the history block, whether or not contacts are loaded.
            historyContainer.setVisibility(View.GONE);
        }

        if (contactsAdapter != null) {
            // A fresh ContactsFilter is created on each call and runs even for an empty query.
            ContactsAdapter.ContactsFilter filter = new ContactsAdapter.ContactsFilter(contactsAdapter);
            filter.filter(query);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Blocking content-provider query, run from ContactsLoadTask.doInBackground. It returns a raw
     * ArrayList of UIV3Contacts sorted by display name, with one entry per accepted phone row, so
     * a contact with two valid numbers appears twice.
     */
    public static ArrayList readPhoneContacts(ChooseWalletFragment wrapper) {
        // ContactsContract.CommonDataKinds.Phone.NUMBER is the phone number
        Cursor phones = wrapper.getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                },
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        // A null cursor from the resolver gives an empty list instead of reaching the loop.
        if (phones == null) {
            return new ArrayList();
        }

        // Collect the contacts whose number becomes a known 10-digit local number
        ArrayList contacts = new ArrayList();
        String listData = "";
        if (phones.getCount() > 0) {
            while (phones.moveToNext()) {
                String displayName = phones.getString(phones
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String phNumber = phones.getString(phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(phNumber)) {
                    // Removes dashes, then turns a leading 84 or +84 into 0. Example:
                    // +84-912-345-678 becomes +84912345678, then 0912345678.
                    phNumber = phNumber.replaceAll("", "").replaceAll("-", "");
                    String prefix, replace;
                    // The 84 test comes first, but a number starting with +84 does not start with
                    // 84, so it falls to the second branch; replaceFirst takes a regex, hence the
                    // escaped plus.
                    if (phNumber.indexOf("84")==0) {
                        prefix = "84";
                        replace = "0";
                        phNumber = phNumber.replaceFirst(prefix, replace);
                    } else if (phNumber.indexOf("+84")==0) {
                        prefix = "\\+84";
                        replace = "0";
                        phNumber = phNumber.replaceFirst(prefix, replace);
                    }

                    // Only 10-digit results with a non-empty carrier from
                    // WalletUtils.detectCarrier are kept; an 11-digit number, for example, is
                    // dropped.
                    if(phNumber.length() == 10 && !"".equalsIgnoreCase(WalletUtils.detectCarrier(phNumber))){
                        UIV3Contacts c = new UIV3Contacts("", displayName, phNumber);

                        StringBuilder sb;
                        if (phones.isLast()) {
                            sb = AppHelper.newBuilderFromStrings(listData, phNumber);
                        }
                        else {
                            sb = AppHelper.newBuilderFromThreeStrings(listData, phNumber, ",");
                        }
                        listData = sb.toString();

                        contacts.add(c);
                        Log.d("name>>", displayName+"  "+phNumber);
                    }
                }
            }
        }
        phones.close();

        return contacts;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the READ_CONTACTS request from onCreateView, is handled.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted: load the phone contacts
                    new ContactsLoadTask().execute();

                } else {
                    // On denial searchResults stays empty, so searches fall back to the
                    // typed-number row or the empty view.
                    Toast.makeText(getActivity(), "Permission denied to read your Contact", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Stores the typed number in pendingPhone, which onSuccess and onFailure read later, then runs
     * the usual recipient check.
     */
    public void selectPhoneNumber(String phoneNumber){
        this.pendingPhone = phoneNumber;
        checkRecipient(phoneNumber, 0);
    }

    @Override
    public void onSuccess(int requestCodeId, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try{
            // Only error code 00 counts as success; any other code, or a null response, only logs.
            if(response != null && response.errorCode.equals("00")){
                // kiểm tra kích hoạt vi cho người nhận
                boolean isWalletActive = true;
                // Finds the first type-1 account and marks the wallet inactive if its status is
                // not 1; a missing array, no type-1 account or a parse error leaves it active.
                try{
                    org.json.JSONArray listAccount = response.data.optJSONArray("listAccount");
                    if (listAccount!=null&&listAccount.length()>0) {
                        for (int i = 0; i < listAccount.length(); i++) {
                            WalletAccount account = new Gson().fromJson(listAccount.optString(i), WalletAccount.class);
                            if (account.getAccountType()==1) {
                                if (account.getStatus()!=1) {
                                    isWalletActive=false;
                                }
                                break;
                            }
                        }
                    }
                }catch (Exception ignore) {}

                // kiểm tra avatar url người nhận
                String avatarUrl="";
                try{
                    // A parse failure leaves the avatar URL empty, and an empty URL is not set on
                    // the contact.
                    avatarUrl = response.data.optString("urlAvatar", "");
                }catch (Exception ignore) {}

                // Inactive recipients get an explanatory two-button dialog whose positive button
                // opens the system share chooser with a plain-text intent.
                if (!isWalletActive) {
                    BaseDialog dialog = new ImageTwoButtonDialog(getContext());
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên VNPT Money nhé.");
                    }
                    dialog.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");

                    ImageTwoButtonDialog imgDialog = (ImageTwoButtonDialog)dialog;
                    imgDialog.negativeButton.setText(app.text.StringUtils.a(""));
                    imgDialog.applyNegativeButtonStyle();
                    imgDialog.image.setImageResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                    imgDialog.positiveButton.setText(app.text.StringUtils.a(""));
                    imgDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(imgDialog, new MissingInfoOkListener()));

                    imgDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(imgDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                            startActivity(Intent.createChooser(sendIntent, ""));
                        }
                    }));
                    imgDialog.show();
                }else {

                    String recipientName = response.data.optString("name", "");

                    // The contact takes its number from pendingPhone, not from the response, so
                    // selectPhoneNumber must have run before this request.
                    UIV3Contacts contact = new UIV3Contacts(null, recipientName, pendingPhone);
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        contact.setUrl(avatarUrl);
                    }

                    // Saved before leaving the screen so the next onResume shows it in the grid.
                    addRecentContact(contact);

                    // When called for a result, the contact goes back as JSON under
                    // UIV3_CHOSE_CONTACT with type 0 and the activity closes; otherwise
                    // ActivityMoneyTransferNew opens with the same extras.
                    if(callFromTransfer){
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
                        resultIntent.putExtra("type", 0);
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }else {
                        Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
                        startActivity(intent);
                    }
                }
            }else {
                Logger.logError(TAG, Logger.LogCategory.UI, "response = null");
            }
        }catch (Exception e) {
            // Any exception in the success path is reported as INVALID_RESPONSE with no response,
            // which leads to the generic no-response dialog.
            onFailure(requestCodeId, ErrorCode.INVALID_RESPONSE, null);
        }
    }

    @Override
    public void onFailure(int operationCode, ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Non-null responses branch on the server error code; a null response gets a generic
        // one-button dialog.
        if(response != null){
            Logger.logError(TAG, Logger.LogCategory.UI, AppHelper.newBuilderFromString("errorCode = ").append(response.errorCode).toString());
            //không tìm thấy user với số Phone
            if (response.errorCode.equals("03")) {
                String phone = pendingPhone;
                String messageFinal = AppHelper.concatThreeStrings("", phone, "");
                SpannableString msgSpan = new SpannableString(messageFinal);
                msgSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.black)), 17, phone.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgSpan.setSpan(new StyleSpan(Typeface.BOLD), 17, phone.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                BaseDialog dialogTwoButton = new ImageTwoButtonDialog(getContext());
                TextView messageView = dialogTwoButton.messageView;
                if (messageView != null) {
                    messageView.setText(msgSpan);
                }
                dialogTwoButton.setTitle("Người Nhận Chưa Sử Dụng ví VNPT Pay");

                ImageTwoButtonDialog imgDialog = (ImageTwoButtonDialog)dialogTwoButton;
                imgDialog.negativeButton.setText(app.text.StringUtils.a(""));
                imgDialog.applyNegativeButtonStyle();
                imgDialog.image.setImageResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                imgDialog.positiveButton.setText(app.text.StringUtils.a(""));
                imgDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(imgDialog, new NotRegisteredOkListener()));

                imgDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(imgDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share text is the signed-in user's username converted to a string.
                        String userName = SessionManager2.getInstance(getActivity()).getUsername()+"";
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, userName);
                        startActivity(Intent.createChooser(sendIntent, ""));
                    }
                }));
                imgDialog.show();
            }
            else if (response.errorCode.equalsIgnoreCase("12") || response.errorCode.equalsIgnoreCase("725") || response.errorCode.equalsIgnoreCase("726")) {
                // Codes 12, 725 and 726 share this one-button dialog, which uses the same image as
                // the other failure dialogs.
                ImageOneButtonDialog dialog = new ImageOneButtonDialog(getContext());
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("");
                }
                dialog.setTitle("");
                dialog.logoView.setBackgroundResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new ImageDialogClickListener(dialog, new RestrictedReceiverOkListener()));
                dialog.show();
            } else {
                String errorMsg;

                // Message priority: the local table entry for the code, then the server's
                // errorDescription, then the system-error string.
                if(TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                    errorMsg = response.errorDescription;
                }
                else {
                    errorMsg = AppConstants.mainResponseMessages.get(response.errorCode);
                }

                errorMsg = TextUtils.isEmpty(errorMsg)
                        ? getString(AppResources.StringIds.text_alert_system_error)
                        : errorMsg;

                ImageOneButtonDialog dialog = new ImageOneButtonDialog(getContext());
                dialog.setMessage(errorMsg);
                dialog.setTitle("");

                dialog.logoView.setBackgroundResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new ImageDialogClickListener(dialog, new ErrorOkListener()));
                dialog.show();
            }
        }else {
            ImageOneButtonDialog dialog = new ImageOneButtonDialog(getContext());
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            dialog.setTitle("");
            dialog.logoView.setBackgroundResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
            dialog.button.setText(app.text.StringUtils.a(""));
            dialog.button.setOnClickListener(new ImageDialogClickListener(dialog, new NoResponseOkListener()));
            dialog.show();
        }
    }

    /**
     * Runs only when the keypad state flips. When the keypad opens, it scrolls so a focused search
     * box sits at the top; when it closes, it scrolls back to the start.
     */
    public void onKeypadVisibilityChanged(boolean visible) {
        if (visible) {
            if (searchEditText.isFocused()) {
                scrollView.smoothScrollTo(0, searchEditText.getTop());
            }
        } else {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Entry point for every selection. The session phone is compared with the given string
     * ignoring case, without reformatting either. A match shows a one-button dialog and stops;
     * otherwise a lookup task starts.
     */
    public final void checkRecipient(String phone, int type) {
        // không thể chuyển tiền cho chính SDT của mình
        String mPhone = SessionManager2.getInstance(getContext()).getPhone();
        if (mPhone.equalsIgnoreCase(phone)) {
            BaseDialog dialog = new OneButtonDialog(getContext());
            dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
            OneButtonDialog oneButtonDialog = (OneButtonDialog)dialog;
            TextView messageView = oneButtonDialog.messageView;
            if (messageView != null) {
                messageView.setText("Bạn không thể chuyển tiền cho chính mình");
            }
            oneButtonDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
            oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new SelfTransferOkListener()));
            oneButtonDialog.show();
            return;
        }
        // Each call starts its own task, which shows loadingDialog until its result arrives.
        new WalletUserLookupTask(phone).execute();
    }

    /**
     * Fetches the recipient off the main thread, then decides on the main thread which screen or
     * dialog follows from the returned user and account data.
     */
    public class WalletUserLookupTask extends AsyncTask<String, Void, WalletUserResponse> {

        public final ChooseWalletFragment fragment = ChooseWalletFragment.this;
        public String phoneNumber;
        /**
         * Filled from the wallet user's avatar in onPostExecute and forwarded to the transfer
         * screen.
         */
        public String avatarUrl;

        public WalletUserLookupTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            // Get user info from remote service
            WalletApiClient client = new WalletApiClient();
            // The execute() parameters are ignored; the number comes from the constructor.
            return client.getOtherUserInfo(phoneNumber);
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            loadingDialog.dismiss();
            // A null response only dismisses the loading dialog, with no message shown.
            if (response != null) {
                if(response.getErrorCode()!=null){
                    if (response.getErrorCode().equalsIgnoreCase("00")){
                        if(response.getData()!=null){
                            walletInfo = response.getData();
                            if(walletInfo.getWalletUser()!=null){
                                avatarUrl = walletInfo.getWalletUser().getAvatarUrl();

                                // The wallet user must have status 1; any other value gets a
                                // one-button dialog.
                                if (walletInfo.getWalletUser().getStatus() == 1) {
                                    boolean hasBankAccount = false;
                                    boolean isWalletActive = false;
                                    // A type-5 account with status 1 sets hasBankAccount, and a
                                    // type-1 account with status 1 sets isWalletActive; other
                                    // types and statuses are ignored. The four if blocks below
                                    // test disjoint combinations, so exactly one of them runs.
                                    for (WalletAccount account : walletInfo.getWalletAccount()) {
                                        if (account.getAccountType() == 5) {
                                            if (account.getStatus() == 1) {
                                                hasBankAccount = true;
                                            }
                                        }else if(account.getAccountType() == 1) {
                                            if (account.getStatus() == 1) {
                                                isWalletActive = true;
                                            }
                                        }
                                    }

                                    // When both are active, the picker gets selector A with flags
                                    // true, true; when only type 5 is active, it gets selector B
                                    // with true, false.
                                    if (hasBankAccount && isWalletActive) {
                                        p.o.c.w.JsonUtils.showRecipientPicker(getContext(), new WalletContactSelectorA(this), phoneNumber, true, true);
                                    }
                                    if (!hasBankAccount && isWalletActive) {
                                        String name = walletInfo.getWalletUser().getName();
                                        // Wallet-only recipients skip the picker. The contact is
                                        // built with type 1, passed to AppHelper.setWalletLevel
                                        // when a wallet object exists and given anotherType 5. It
                                        // is then saved and sent to ActivityMoneyTransferNew with
                                        // avatar_url and sendWalletAccountType.
                                        UIV3Contacts contact = new UIV3Contacts(null, name, phoneNumber, 1);
                                        if (walletInfo.getWallet() != null) {
                                            StringBuilder walletLevel = new StringBuilder();
                                            AppHelper.setWalletLevel(walletInfo,walletLevel,"",contact);
                                        }
                                        else {
                                            contact.setWalletLevel("");
                                        }
                                        contact.setAnotherType(5);
                                        if (!TextUtils.isEmpty(avatarUrl)) {
                                            contact.setUrl(avatarUrl);
                                        }

                                        addRecentContact(contact);

                                        Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                                        intent.putExtra("type", 0);
                                        intent.putExtra("avatar_url", avatarUrl);
                                        intent.putExtra("sendWalletAccountType",sendWalletAccountType);
                                        intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contact));
                                        startActivity(intent);
                                    }
                                    if (hasBankAccount && !isWalletActive) {
                                        p.o.c.w.JsonUtils.showRecipientPicker(getContext(), new WalletContactSelectorB(this), phoneNumber, true, false);
                                    }
                                    // With no active account of either type, the same explanatory
                                    // dialog as in onSuccess appears, and ShareTextClickListener
                                    // handles the share button.
                                    if (!hasBankAccount && !isWalletActive){
                                        BaseDialog dialog = new ImageTwoButtonDialog(getContext());
                                        TextView messageView = dialog.messageView;
                                        if (messageView != null) {
                                            messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên VNPT Money nhé.");
                                        }
                                        dialog.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");

                                        ImageTwoButtonDialog imgDialog = (ImageTwoButtonDialog)dialog;
                                        imgDialog.negativeButton.setText(app.text.StringUtils.a(""));
                                        imgDialog.applyNegativeButtonStyle();
                                        imgDialog.image.setImageResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                                        imgDialog.positiveButton.setText(app.text.StringUtils.a(""));
                                        imgDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(imgDialog, new NoOpClickListener()));

                                        imgDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(imgDialog, new ShareTextClickListener(this)));
                                        imgDialog.show();
                                    }
                                }else {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("");
                                    }
                                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                                    dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new InactiveUserListener()));
                                    dialog.show();
                                }
                            } else {
                                // A success code with no wallet user, like a success code with no
                                // data below, shows the recipient-not-found dialog.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("Không tìm thấy thông tin người nhận.");
                                }
                                dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                                dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletUserNotFoundListener()));
                                dialog.show();
                            }
                        } else { // data response is null
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Không tìm thấy thông tin người nhận.");
                            }
                            dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpDialogListener()));
                            dialog.show();
                        }
                    }else if(response.getErrorCode().equals("111") || response.getErrorCode().equals("112")||response.getErrorCode().equals("900")){//Session phiên đăng nhập hết hạn
                        // force client logout
                        SessionManager2 session = SessionManager2.getInstance(getContext());
                        // The logged-in flag is cleared before the expiry dialog is shown, and the
                        // dialog receives the code.
                        session.setLoggedIn(false);
                        app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    }else { // errorCode != 00 (thất bại)
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        String errorMsg;
                        String errorCode = response.getErrorCode();
                        // Starts with the system-error text and replaces it only when the local
                        // table has an entry for the code.
                        errorMsg = getString(AppResources.StringIds.text_alert_system_error);

                        if(AppConstants.mainResponseMessages.get(errorCode) != null){
                            errorMsg = AppConstants.mainResponseMessages.get(errorCode);
                        }

                        dialog.setMessage(errorMsg);
                        dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                        dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyActionListener()));
                        dialog.show();
                    }
                }
                else{
                    // A response without an error code gets the system-error dialog.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(AppResources.StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new IdleClickListener()));
                    dialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also dismisses the loading dialog so it does not stay up.
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the phone book off the main thread once READ_CONTACTS is granted and installs the
     * adapter that search filters.
     */
    public class ContactsLoadTask extends AsyncTask<Void, Void, ArrayList> {

        public final ChooseWalletFragment fragment = ChooseWalletFragment.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public ArrayList doInBackground(Void... params) {
            // Runs readPhoneContacts, including its content-provider query, on the background
            // thread.
            return readPhoneContacts(ChooseWalletFragment.this);
        }

        @Override
        public void onPostExecute(ArrayList contacts) {
            // Replaces searchResults with a fresh list; if the phone book yields no valid numbers,
            // updateSearch keeps using the typed-number path.
            searchResults = new ArrayList<>();
            searchResults.addAll(contacts);
            contactsAdapter = new ContactsAdapter(getActivity(), searchResults, contactClickListener, new SearchResultHandler(this));
            // Must come before setAdapter, because RecyclerView rejects changing stable ids once
            // an adapter has observers.
            contactsAdapter.setHasStableIds(true);

            contactsRecycler.setAdapter(contactsAdapter);

            // The loading dialog from onPreExecute closes only after the adapter is attached.
            loadingDialog.dismiss();
        }
    }
}
