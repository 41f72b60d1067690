/*
 * Start screen for money transfers: it builds its view once, wires buttons that open the wallet,
 * bank, card, contact and QR screens, and reloads the recent-contacts list from shared preferences
 * on every resume. Tapping a recent contact calls lookupWallet, which runs WalletLookupTask off
 * the main thread. The task's onPostExecute checks the user and account statuses and then opens
 * the transfer screen, shows a recipient picker, or shows a dialog. The paths that go on to a
 * transfer call saveRecentContact, which moves that contact to the front and rewrites the stored
 * JSON list. onSuccess handles responses delivered through the WalletUserController whose listener
 * is set to this fragment in onCreateView.
 */
package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.promotion.home.FourColumnTopSpacingDecoration;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.transfer.contacts.ContactAdapter;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.ImageTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferCardNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3ChoseWalletAccountForTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3SelectBankTransferNewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV3;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TransferStartFragment extends Fragment implements ResponseListener {
    /**
     * Log tag used when onSuccess gets a response it cannot use.
     */
    public static final String TAG = TransferStartFragment.class.getName();
    /**
     * Shown only when no recent contacts are stored; onResume always sets it to the opposite
     * visibility of recentLayout.
     */
    public View emptyView;
    public UIV3NavigationBarV3 navigationBar;
    /**
     * Number of the contact being looked up, set by lookupWallet; onSuccess reads it back as the
     * phone of the contact it saves.
     */
    public String phoneNumber;
    /**
     * Created in onCreateView with this fragment as listener; onSuccess builds the
     * inactive-account dialog from its getPayload result.
     */
    public WalletUserController presenter;
    public View recentLayout;
    public RecyclerView recentRecycler;
    /**
     * Contact last tapped in the recent list, recorded just before its wallet lookup starts.
     */
    public UIV3Contacts selectedContact;
    /**
     * Forwarded as the "sendWalletAccountType" extra to the wallet, bank and card screens and to
     * the direct transfer path.
     */
    public int sendWalletAccountType;
    /**
     * Caches the inflated layout so inflation and listener wiring happen once per fragment
     * instance; later onCreateView calls return the same view.
     */
    public View rootView = null;
    /**
     * Most-recent-first list mirrored to the "keyRecentContacs" preference; onResume replaces it
     * with the decoded list, which is null when nothing has been stored yet.
     */
    public ArrayList<UIV3Contacts> recentContacts = new ArrayList<>();

    /**
     * 1 is only a default: onCreateView overwrites it from the arguments before any listener can
     * read it.
     */
    public TransferStartFragment() {
        this.sendWalletAccountType = 1;
    }

    /**
     * Scans linearly for an entry with the same phone number, ignoring case, removes it, then
     * inserts the new contact at index 0, so each number appears at most once. For example, saving
     * B into [A, B, C] finds index 1, leaves [A, C], and ends as [B, A, C]. The whole list is then
     * serialized with Gson and written to the same preference file and key that onResume reads.
     */
    public void saveRecentContact(UIV3Contacts contact) {
        // -1 means no entry with this number was found.
        int index = -1;
        if (!this.recentContacts.isEmpty()) {
            int position = 0;
            while (true) {
                if (position >= this.recentContacts.size()) {
                    break;
                } else if (this.recentContacts.get(position).getContactPhoneNumber().equalsIgnoreCase(contact.getContactPhoneNumber())) {
                    index = position;
                    break;
                } else {
                    position++;
                }
            }
            // Removing the old entry before inserting keeps the list free of duplicate numbers.
            if (index >= 0) {
                this.recentContacts.remove(index);
            }
            // Index 0 holds the newest contact, and onResume displays the list from the front.
            this.recentContacts.add(0, contact);
        } else {
            // With an empty list, appending and inserting at the front give the same result.
            this.recentContacts.add(contact);
        }
        // The stored list is not trimmed here; only onResume limits how many contacts are
        // displayed.
        SharedPreferences.Editor edit = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        edit.putString("keyRecentContacs", new Gson().toJson(this.recentContacts));
        // commit writes synchronously on the calling thread, which is the main thread for the
        // callers onPostExecute and onSuccess.
        edit.commit();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skips all setup when the view already exists, so listeners are not attached twice.
        if (this.rootView == null) {
            View root = inflater.inflate(AppResources.LayoutRes.fragment_money_transfer_start_new, container, false);
            this.rootView = root;
            this.navigationBar = (UIV3NavigationBarV3) root.findViewById(AppResources.ViewIds.navigation);
            this.navigationBar.setTittle("Chuyển Tiền");
            // Requires arguments to be set; Bundle.getInt returns 0 when the key is absent, which
            // also replaces the constructor's default of 1.
            this.sendWalletAccountType = getArguments().getInt("sendWalletAccountType");
            // Back finishes the whole host activity rather than popping this fragment.
            this.navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    TransferStartFragment.this.getActivity().finish();
                }
            });
            // The right icon opens a bottom sheet with help options; its back and call views get
            // listeners built around the sheet so they can act on it.
            this.navigationBar.addRightIcon(AppResources.DrawableResources.ic_more_transfer, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Context context = TransferStartFragment.this.getContext();
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, AppResources.StyleRes.AppBottomSheetDialogTheme);
                    View helpView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_uiv3_bottom_transfer_help, (ViewGroup) null);
                    helpView.findViewById(AppResources.ViewIds.tvBack).setOnClickListener(new DialogDismissListener(bottomSheetDialog));
                    helpView.findViewById(AppResources.ViewIds.llCall).setOnClickListener(new DialPhoneClickListener(bottomSheetDialog, context));
                    bottomSheetDialog.setContentView(helpView);
                    bottomSheetDialog.show();
                }
            }, 24, 5);
            // The listener must be set before the controller delivers any response, otherwise
            // onSuccess would not be reached.
            this.presenter = new WalletUserController(getContext());
            this.presenter.listener = this;
            this.rootView.findViewById(AppResources.ViewIds.llPay).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), UIV3ChoseWalletAccountForTransfer.class);
                    // The wallet option passes type 0, while the bank option below passes type 2,
                    // so each target screen can tell which flow it serves.
                    intent.putExtra("type", 0);
                    intent.putExtra("sendWalletAccountType", TransferStartFragment.this.sendWalletAccountType);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
            this.rootView.findViewById(AppResources.ViewIds.llBank).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), UIV3SelectBankTransferNewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("sendWalletAccountType", TransferStartFragment.this.sendWalletAccountType);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
            // The card option passes only the sender account type, with no "type" extra.
            this.rootView.findViewById(AppResources.ViewIds.llCard).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), ActivityMoneyTransferCardNew.class);
                    intent.putExtra("sendWalletAccountType", TransferStartFragment.this.sendWalletAccountType);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
            this.emptyView = this.rootView.findViewById(AppResources.ViewIds.llEmpty);
            this.recentLayout = this.rootView.findViewById(AppResources.ViewIds.rlRecent);
            // Both the recent list and the empty view start hidden; onResume decides which one
            // appears once the stored contacts are loaded.
            this.recentLayout.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.rootView.findViewById(AppResources.ViewIds.llContact).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Opens the same chooser as the wallet option, but with no "type" or
                    // account-type extras, so the chooser uses its own defaults.
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), UIV3ChoseWalletAccountForTransfer.class);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
            this.recentRecycler = (RecyclerView) this.rootView.findViewById(AppResources.ViewIds.rvRecent);
            // Recent contacts are laid out four per row.
            this.recentRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Falls back to the application context when the fragment has none, so the spacing
            // decoration can still resolve its dimension.
            FourColumnTopSpacingDecoration fourColumnTopSpacingDecoration = getContext() != null ? new FourColumnTopSpacingDecoration(getContext(), AppResources.DimenResources.dimen_10dp) : new FourColumnTopSpacingDecoration(WalletApplication.getAppContext(), AppResources.DimenResources.dimen_10dp);
            this.recentRecycler.addItemDecoration(fourColumnTopSpacingDecoration);
            this.rootView.findViewById(AppResources.ViewIds.llQr).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), UIV3QRScanningHome.class);
                    // Tells the scanner that it was opened from the transfer flow.
                    intent.putExtra(UIV3QRScanningHome.KEY_FROM_TRANSFER, true);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
            this.rootView.findViewById(AppResources.ViewIds.llMyQr).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(TransferStartFragment.this.getContext(), UIV3ActivityMyQrCode.class);
                    TransferStartFragment.this.startActivity(intent);
                }
            });
        }
        return this.rootView;
    }

    /**
     * Reloads the stored contacts on every resume, so contacts saved while another screen was in
     * front appear here. For example, with 10 stored contacts the first 8 are shown; with 5
     * stored, the list itself is given to the adapter.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        Type type = new RecentContactsTypeToken().getType();
        // getString defaults to null when the key is missing, and Gson returns null for null
        // input; this is why the check below tests for null as well as for empty.
        ArrayList<UIV3Contacts> savedContacts = new Gson().fromJson(sharedPreferences.getString("keyRecentContacs", null), type);
        this.recentContacts = savedContacts;
        if (savedContacts != null && !savedContacts.isEmpty()) {
            this.emptyView.setVisibility(View.GONE);
            this.recentLayout.setVisibility(View.VISIBLE);
            // Show at most the first 8 recent contacts
            ArrayList<UIV3Contacts> shownContacts = new ArrayList<>();
            if (this.recentContacts.size() > 8) {
                shownContacts.addAll(this.recentContacts.subList(0, 8));
            } else {
                // This assigns the same list object rather than a copy, so the adapter and
                // recentContacts share it.
                shownContacts = this.recentContacts;
            }
            // Each tap records the contact and starts a wallet lookup for its phone number.
            this.recentRecycler.setAdapter(new ContactAdapter(getContext(), shownContacts, new ContactAdapter.OnContactSelectedListener() {
                @Override // app.transfer.contacts.ContactAdapter.OnContactSelectedListener
                public void onContactSelected(UIV3Contacts contact) {
                    TransferStartFragment.this.selectedContact = contact;
                    String contactPhoneNumber = contact.getContactPhoneNumber();
                    contact.getAccountType();
                    TransferStartFragment.this.lookupWallet(contactPhoneNumber);
                }
            }));
            return;
        }
        // Reached when the stored list is null or empty.
        this.emptyView.setVisibility(View.VISIBLE);
        this.recentLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the progress dialog, then treats error code "00" as success. In listAccount it looks
     * for the first account of type 1; if that account's status is not 1, it shows a dialog and
     * stops there. Otherwise it saves a contact built from the name and phoneNumber and opens the
     * transfer screen. For example, accounts [type 5 status 1, type 1 status 0] set accountActive
     * to 0 and lead to the dialog. If there is no type-1 account, or parsing fails, accountActive
     * stays 1.
     */
    @Override // app.core.otp.ResponseListener
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {
            // A null response or any code other than "00" skips to the log call below.
            if (response != null && response.errorCode.equals("00")) {
                // 0 when the account of type 1 exists but is not active
                int accountActive = 1;
                // Parse errors in the account list are swallowed, which leaves accountActive at 1
                // and lets the transfer continue.
                try {
                    org.json.JSONArray accounts = response.data.optJSONArray("listAccount");
                    if (accounts != null && accounts.length() > 0) {
                        for (int index = 0; index < accounts.length(); index++) {
                            WalletAccount walletAccount = new Gson().fromJson(accounts.optString(index), WalletAccount.class);
                            if (walletAccount.getAccountType() == 1) {
                                if (walletAccount.getStatus() != 1) {
                                    accountActive = 0;
                                }
                                // Only the first type-1 account counts; later entries are not
                                // examined.
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                String avatarUrl;
                try {
                    // A missing avatar field becomes an empty string, and the contact then keeps
                    // no URL.
                    avatarUrl = response.data.optString("urlAvatar", "");
                } catch (Exception ignored) {
                    avatarUrl = "";
                }
                if (accountActive == 0) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(this.presenter.getPayload());
                    oneButtonDialog.setTitle("");
                    TextView textView = oneButtonDialog.messageText;
                    if (textView != null) {
                        textView.setText("");
                    }
                    oneButtonDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new InactiveAccountOkListener()));
                    oneButtonDialog.show();
                    return;
                }
                String name = response.data.optString("name", "");
                String contactPhone = this.phoneNumber;
                // The phone comes from the field lookupWallet set, not from the response.
                UIV3Contacts contact = new UIV3Contacts(null, name, contactPhone);
                if (!TextUtils.isEmpty(avatarUrl)) {
                    contact.setUrl(avatarUrl);
                }
                saveRecentContact(contact);
                Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                intent.putExtra("type", 0);
                // The target screen receives the contact as JSON under "UIV3_CHOSE_CONTACT".
                intent.putExtra("UIV3_CHOSE_CONTACT", new Gson().toJson(contact));
                startActivity(intent);
                return;
            }
            Logger.log(TAG, Logger.LogCategory.UI, "response = null");
        } catch (Exception e) {
            // Any exception while handling the response is reported as an invalid response through
            // onFailure.
            onFailure(requestId, ErrorCode.INVALID_RESPONSE, null);
        }
    }

    /**
     * Must be called on the main thread, since AsyncTask.execute requires it; it stores the number
     * first so onSuccess can read it later.
     */
    public final void lookupWallet(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // An empty parameter array is passed because doInBackground reads the number from the
        // task's own field.
        new WalletLookupTask(phoneNumber).execute(new String[0]);
    }

    /**
     * Inner task that fetches another user's wallet information in the background. Its loading
     * dialog is built from the fragment's context when the task is constructed, shown in
     * onPreExecute, and dismissed in onPostExecute or onCancelled.
     */
    public class WalletLookupTask extends AsyncTask<String, Void, WalletUserResponse> {

        public final TransferStartFragment fragment = TransferStartFragment.this;
        /**
         * Filled from the wallet user in onPostExecute; it becomes both the contact's URL and the
         * "avatar_url" extra.
         */
        public String avatarUrl;
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(TransferStartFragment.this.getContext());
        public String phoneNumber;
        public Gson gson;

        public WalletLookupTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            this.gson = new Gson();
        }

        @Override // android.os.AsyncTask
        public WalletUserResponse doInBackground(String... params) {
            // Runs off the main thread; a null result is handled in onPostExecute by showing no
            // dialog.
            return new WalletApiClient().getOtherUserInfo(this.phoneNumber);
        }

        @Override // android.os.AsyncTask
        public void onCancelled() {
            this.loadingDialog.dismiss();
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(WalletUserResponse walletUserResponse) {
            this.loadingDialog.dismiss();
            // For a null response only the loading dialog is dismissed, and no message is shown.
            if (walletUserResponse != null) {
                BaseDialog dialog;
                if (walletUserResponse.getErrorCode() != null) {
                    if (!walletUserResponse.getErrorCode().equalsIgnoreCase("00")) {
                        // Only these three codes are treated as an ended session; every other
                        // failure code gets the message dialog.
                        if (!walletUserResponse.getErrorCode().equals("111") && !walletUserResponse.getErrorCode().equals("112") && !walletUserResponse.getErrorCode().equals("900")) {
                            TransferStartFragment.this.getString(AppResources.StringIds.text_alert_system_error);
                            // Uses the message registered for this code, or the generic
                            // system-error text when the map has no entry for it.
                            String message = AppConstants.mainResponseMessages.get(walletUserResponse.getErrorCode()) == null ? TransferStartFragment.this.getString(AppResources.StringIds.text_alert_system_error) : AppConstants.mainResponseMessages.get(walletUserResponse.getErrorCode());
                            OneButtonDialog errorDialog = new OneButtonDialog(TransferStartFragment.this.getContext());
                            errorDialog.setTitle(TransferStartFragment.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                            errorDialog.setMessage(message);
                            errorDialog.setButtonText(TransferStartFragment.this.getString(AppResources.StringIds.dialog_ok_button));
                            errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, new ErrorMessageOkListener()));
                            errorDialog.show();
                            return;
                        }
                        // Marks the session logged out before showing the session-expired dialog.
                        SessionManager2.getInstance(TransferStartFragment.this.getContext()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(TransferStartFragment.this.getActivity(), walletUserResponse.getErrorCode());
                        return;
                    }
                    if (walletUserResponse.getData() != null) {
                        WalletInfor data = walletUserResponse.getData();
                        if (data.getWalletUser() != null) {
                            this.avatarUrl = data.getWalletUser().getAvatarUrl();
                            if (data.getWalletUser().getStatus() == 1) {
                                int activeType5 = 0;
                                int activeType1 = 0;
                                // Sets a flag for each active account of type 5 and of type 1. For
                                // example, both active leads to the picker with both options; only
                                // type 1 active goes straight to the transfer screen; only type 5
                                // active leads to the picker with the second flag false.
                                for (WalletAccount walletAccount : data.getWalletAccount()) {
                                    if (walletAccount.getAccountType() == 5 && walletAccount.getStatus() == 1) {
                                        activeType5 = 1;
                                    } else if (walletAccount.getAccountType() == 1 && walletAccount.getStatus() == 1) {
                                        activeType1 = 1;
                                    }
                                }
                                // The three flag tests below cover disjoint combinations, so at
                                // most one of them runs.
                                if (activeType5 != 0 && activeType1 != 0) {
                                    p.o.c.w.JsonUtils.showRecipientPicker(TransferStartFragment.this.getContext(), new WalletTransferAction(this, data), this.phoneNumber, true, true);
                                }
                                if (activeType5 == 0 && activeType1 != 0) {
                                    UIV3Contacts contact = new UIV3Contacts(null, data.getWalletUser().getName(), this.phoneNumber, 1);
                                    // The wallet level is derived only when wallet data is
                                    // present; otherwise it is set to an empty string.
                                    if (data.getWallet() != null) {
                                        AppHelper.setWalletLevel(data, new StringBuilder(), "", contact);
                                    } else {
                                        contact.setWalletLevel("");
                                    }
                                    contact.setAnotherType(5);
                                    if (!TextUtils.isEmpty(this.avatarUrl)) {
                                        contact.setUrl(this.avatarUrl);
                                    }
                                    TransferStartFragment.this.saveRecentContact(contact);
                                    Intent intent = new Intent(TransferStartFragment.this.getContext(), ActivityMoneyTransferNew.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("avatar_url", this.avatarUrl);
                                    // The direct path passes sendWalletAccountType and the avatar,
                                    // which the onSuccess path does not pass.
                                    intent.putExtra("sendWalletAccountType", TransferStartFragment.this.sendWalletAccountType);
                                    intent.putExtra("UIV3_CHOSE_CONTACT", this.gson.toJson(contact));
                                    TransferStartFragment.this.startActivity(intent);
                                }
                                if (activeType5 != 0 && activeType1 == 0) {
                                    p.o.c.w.JsonUtils.showRecipientPicker(TransferStartFragment.this.getContext(), new WalletTransferActionAlt(this, data), this.phoneNumber, true, false);
                                }
                                // Any active type-1 or type-5 account has already been handled
                                // above, so the dialog below is shown only when neither type is
                                // active.
                                if (activeType5 != 0 || activeType1 != 0) {
                                    return;
                                }
                                ImageTwoButtonDialog imageTwoButtonDialog = new ImageTwoButtonDialog(TransferStartFragment.this.getContext());
                                dialog = imageTwoButtonDialog;
                                TextView messageView = dialog.messageText;
                                if (messageView != null) {
                                    messageView.setText("Theo pháp luật, người nhận cần xác thực thông tin để đảm bảo an toàn và tiếp tục sử dụng ví điện tử. Hãy nhắc người nhận cung cấp đầy đủ thông tin để chuyển tiền và nhận tiền miễn phí trên ExampleWallet nhé.");
                                }
                                dialog.setTitle("Người Nhận Chưa Cung Cấp Đầy Đủ Thông Tin Cá Nhân");
                                imageTwoButtonDialog.negativeButton.setText(app.text.StringUtils.a(""));
                                imageTwoButtonDialog.applyNegativeButtonStyle();
                                imageTwoButtonDialog.image.setImageResource(AppResources.DrawableResources.ic_uiv3_no_wallet_found);
                                imageTwoButtonDialog.positiveButton.setText(app.text.StringUtils.a(""));
                                // Both buttons dismiss the dialog through their wrappers; the
                                // positive one also hands this task to the share listener.
                                imageTwoButtonDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(imageTwoButtonDialog, new NoWalletCancelListener()));
                                imageTwoButtonDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(imageTwoButtonDialog, new ShareAppClickListener(this)));
                            } else {
                                // The wallet user exists but its status is not 1.
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(TransferStartFragment.this.getContext());
                                dialog = oneButtonDialog;
                                dialog.setTitle("");
                                TextView messageView = dialog.messageText;
                                if (messageView != null) {
                                    messageView.setText("");
                                }
                                oneButtonDialog.setButtonText(TransferStartFragment.this.getString(AppResources.StringIds.dialog_ok_button));
                                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new InactiveUserOkListener()));
                            }
                        } else {
                            // The data is present but has no wallet user.
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(TransferStartFragment.this.getContext());
                            dialog = oneButtonDialog;
                            dialog.setTitle(TransferStartFragment.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                            TextView messageView = dialog.messageText;
                            if (messageView != null) {
                                messageView.setText("Không tìm thấy thông tin người nhận.");
                            }
                            oneButtonDialog.setButtonText(TransferStartFragment.this.getString(AppResources.StringIds.dialog_ok_button));
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new MissingUserOkListener()));
                        }
                    } else {
                        // The response succeeded but carried no data.
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(TransferStartFragment.this.getContext());
                        dialog = oneButtonDialog;
                        dialog.setTitle(TransferStartFragment.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                        TextView messageView = dialog.messageText;
                        if (messageView != null) {
                            messageView.setText("Không tìm thấy thông tin người nhận.");
                        }
                        oneButtonDialog.setButtonText(TransferStartFragment.this.getString(AppResources.StringIds.dialog_ok_button));
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new MissingDataOkListener()));
                    }
                } else {
                    // The response had no error code at all.
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(TransferStartFragment.this.getContext());
                    dialog = oneButtonDialog;
                    dialog.setTitle(TransferStartFragment.this.getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage(TransferStartFragment.this.getString(AppResources.StringIds.text_alert_system_error));
                    oneButtonDialog.setButtonText(TransferStartFragment.this.getString(AppResources.StringIds.dialog_ok_button));
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new com.briveren.vnptmedia.soft.vnptpaysdkfull.common.SystemErrorOkListener()));
                }
                // Every branch that reaches this line has assigned a dialog, so it is never null
                // here.
                dialog.show();
            }
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            this.loadingDialog.show();
        }
    }

    /**
     * onSuccess sends invalid responses here; the body takes no action, so the screen stays as it
     * was and the progress dialog, already hidden, stays hidden.
     */
    @Override // app.core.otp.ResponseListener
    public void onFailure(int requestId, ErrorCode errorCode, Response2 response) {
    }
}
