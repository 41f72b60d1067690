/*
 * Collects a wallet-to-wallet transfer (receiver phone, amount and note), checks it locally, then
 * asks the server to check the receiver before opening the next screen. onCreate reads the
 * balance, phone, username and intent extras from SessionManager2. onCreateView builds and wires
 * the form from those fields, and onResume reloads the balance. The continue button calls
 * WalletUserController.requestSecureCode, and the reply comes back through onSuccess or onFailure
 * because the fragment registers itself as the controller's listener. A tap on the warning text
 * may start CardLookupTask, whose result opens IdentificationFragment, and contact picking returns
 * through onActivityResult.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import app.avatar.crop.IdentificationFragment;
import app.bill.history.adapter.CardValueSimpleAdapter;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.PrepaidCardService;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletTransferFragment2 extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = WalletTransferFragment2.class.getName();
    public WalletUserController presenter;
    /**
     * Shared dialog for server errors. It is built at the end of onCreateView, so onFailure needs
     * the view to have been created first.
     */
    public app.ui.dialog4.MessageDialog okDialog;
    public ErrorDialog progressDialog;

    public ImageView questionIcon;
    public TextView balanceTitle;
    public TextView warningText;

    public TextView amountText;
    public RelativeLayout phoneNumberLayout;
    public LinearLayout contentTransferLayout;
    public LinearLayout amountLayout;
    /**
     * Groups thousands for display, for example 1500000 shows as 1,500,000 where the locale groups
     * with commas. Used for the balance label and for the maximum-amount message.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public EditText phoneInput;
    public EditText amountInput;
    public EditText descriptionInput;

    public Button continueButton;
    public String walletPhone = "";
    /**
     * Filled from the session in onCreate and again in onResume. It must hold a whole-number
     * string, because onCreateView parses it with no guard.
     */
    public String walletBalance = "";
    public String defaultDescription = "";
    /**
     * Per-transaction cap taken from the fee table for the user's wallet level. It stays 0 when
     * nothing matches, and 0 means the continue check skips the cap.
     */
    public int maxTransferPerTrans = 0;
    public CustomTextView invalidReceiverText;
    public CustomTextView invalidAmountText;
    public ExpandableHeightGridView feeGrid;
    public ExpandableHeightGridView suggestGrid;
    public LinearLayout contentLayout;
    public View rootView;
    /**
     * True while the keyboard is judged open, so the layout listener runs its show-keyboard steps
     * only once each time the keyboard appears.
     */
    public boolean keyboardShown;
    /**
     * Preset amounts shown in feeGrid; tapping one copies its value into amountInput.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    public final HashMap<Integer, Integer> valueCache;
    /**
     * First items of the suggestion grid; updateSuggestions later replaces the adapter's list
     * contents in place.
     */
    public List<CardValue> suggestedValues;
    public CardValueSimpleAdapter suggestionAdapter;
    /**
     * The running identification lookup, or null. It is cleared in onPostExecute and onCancelled,
     * and cancelled in onDestroy.
     */
    public CardLookupTask lookupTask;
    public ScrollView scrollView;

    /**
     * Prefill values from the activity intent. They stay empty strings when the intent has no
     * extras, and become null when extras exist but lack the key, so onCreateView checks both for
     * null.
     */
    public String receiverIdArg;
    public String amountArg;

    public WalletTransferFragment2() {
        CardsValue.getCashInValues();
        valueCache = new HashMap<>();
        suggestedValues = CardsValue.getCashInValuesFirst();
        receiverIdArg = "";
        amountArg = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.wallet_transfer_fragment_v2, container, false);

        rootView = view;
        // Custom font loaded from the app assets and applied to the phone, amount and note fields
        // below.
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        view.findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Opens the fee and limits page in the in-app web view activity, passing an action, a
        // title and a redirect address as extras.
        view.findViewById(ViewIds.tvViewFee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebviewBankActivity.class);
                intent.putExtra("action", "FEE");
                intent.putExtra("title", "Biểu phí và hạn mức");
                intent.putExtra("urlRedirect", "https://wallet.example/bill/help/bieuphi#transfer");
                startActivity(intent);
            }
        });

        amountText = view.findViewById(ViewIds.tvSumAmount);
        // Parses the balance set in onCreate, which runs before onCreateView; onResume repeats
        // this inside a try block.
        amountText.setText(amountFormat.format(Long.parseLong(walletBalance)));
        contentLayout = view.findViewById(ViewIds.llContent);
        scrollView = view.findViewById(ViewIds.scrollView);
        balanceTitle = view.findViewById(ViewIds.tvAmountTitle);
        warningText = view.findViewById(ViewIds.tvWarning);

        // Android N added the Html.fromHtml overload that takes flags, and older versions use the
        // one-argument form. Both branches fill the warning string resource with a linked
        // fragment, and LinkMovementMethod makes the link respond to touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            warningText.setMovementMethod(LinkMovementMethod.getInstance());
            warningText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            warningText.setMovementMethod(LinkMovementMethod.getInstance());
            warningText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>")));
        }

        // When a wallet level exists and the activity-code check matches 3 or 4, a server lookup
        // starts first. Otherwise the user goes straight to IdentificationActivity.
        warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"3") || AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"4"))) {
                    // Passes the wallet id, user id and phone from the session; the task builds
                    // its request from these in doInBackground.
                    lookupTask = new CardLookupTask(SessionManager2.getInstance(getActivity()).getWalletId(), SessionManager2.getInstance(getActivity()).getUserId(), SessionManager2.getInstance(getActivity()).getPhone());
                    lookupTask.execute(new String[0]);
                } else {
                    Intent intent = new Intent(getActivity(), IdentificationActivity.class);
                    startActivity(intent);
                }
            }
        });

        questionIcon = view.findViewById(ViewIds.ivQuestion);
        // Shows the warning text; nothing in this fragment hides it again.
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningText.setVisibility(View.VISIBLE);
            }
        });

        // Prepaid types other than empty or 1 get the alternate balance title and the question
        // icon. Any exception while reading the session falls back to the plain title with the
        // icon hidden.
        try {
            if(SessionManager2.getInstance(getActivity()).getPrepaidType2() != null && !SessionManager2.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("") && !SessionManager2.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("1")){
                questionIcon.setVisibility(View.VISIBLE);
                balanceTitle.setText(getString(StringIds.text_balance4));
            }else{
                balanceTitle.setText("Số dư");
                questionIcon.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            questionIcon.setVisibility(View.GONE);
            balanceTitle.setText("Số dư");
        }

        // Per-transaction transfer limit for the user's wallet level
        if (AppConstants.transactionFeesB != null && AppConstants.transactionFeesB.size() > 0) {
            // Takes the first fee entry whose wallet level matches the session's level, ignoring
            // case, and stops there. With no match, or an empty table, maxTransferPerTrans stays
            // 0.
            for (TransactionFee transactionFee : AppConstants.transactionFeesB) {
                Log.e("==BANKID", transactionFee.getBankId() + "");
                if (SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase(transactionFee.getWalletLevel())) {
                    try {
                        maxTransferPerTrans = transactionFee.getMaxTransferPerTrans();
                    } catch (Exception ex) {
                    }
                    break;
                }
            }
        }


        phoneInput = view.findViewById(ViewIds.tvReceiveAccount);
        phoneInput.setTypeface(typeface);
        phoneNumberLayout = view.findViewById(ViewIds.phoneNumberLayout);

        // Turns the container blue while the field has focus and back to the main background when
        // it loses focus. The amount and note fields repeat this pattern.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneNumberLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    phoneNumberLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit to the receiver re-evaluates the continue button's look.
                updateContinueButton(WalletTransferFragment2.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountInput = view.findViewById(ViewIds.tvAmount);
        amountInput.setTypeface(typeface);
        amountLayout = view.findViewById(ViewIds.amountLayout);
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    amountLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Holds the last text this watcher wrote. Its own setText call re-enters
            // onTextChanged, and the equality check stops that second pass from formatting again
            // and looping.
            public String lastFormatted = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateContinueButton(WalletTransferFragment2.this);
                if (!s.toString().equals("")) {
                    if (!s.toString().equals(lastFormatted)) {
                        // Suggestions are built from the text as typed, before it is reformatted
                        // below.
                        updateSuggestions(s.toString());
                        suggestGrid.setVisibility(View.VISIBLE);
                        suggestGrid.setExpanded(true);
                        // Strips commas, dots and spaces, keeps at most 8 digits, and formats with
                        // the default locale. For example, typing 1234567 yields 1,234,567 where
                        // commas group thousands, and a ninth digit is cut off.
                        String formatted = s.toString().replaceAll("[,. ]", "");
                        if (formatted.length() > 8) {
                            formatted = formatted.substring(0, 8);
                        }
                        double x = Double.parseDouble(formatted);
                        formatted = NumberFormat.getInstance().format(x);
                        lastFormatted = formatted;
                        amountInput.setText(formatted);
                        // setText moves the cursor, so it is put back at the end to keep typing
                        // natural.
                        amountInput.setSelection(formatted.length());
                    }
                } else {
                    // An empty field puts back the initial suggestion list; any exception from the
                    // adapter is ignored.
                    List<CardValue> firstValues = new ArrayList<CardValue>();
                    firstValues = CardsValue.getCashInValuesFirst();
                    try {
                        suggestionAdapter.replaceItems(firstValues);
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The preset grid is expanded to full height so it scrolls with the page rather than
        // inside itself.
        feeGrid = view.findViewById(ViewIds.grid);
        feeGrid.setVisibility(View.GONE);
        feeGrid.setExpanded(true);
        CardValueSimpleAdapter cashInValuesAdapter = new CardValueSimpleAdapter(cashInValues, getActivity());
        feeGrid.setAdapter(cashInValuesAdapter);
        feeGrid.setVisibility(View.VISIBLE);
        feeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Writes the raw value; the amount watcher then adds grouping and refreshes the
                // suggestions.
                amountInput.setText("" + cashInValues.get(position).getValue());
            }
        });

        // The suggestion grid starts hidden; the amount watcher and the keyboard listener show and
        // hide it.
        suggestGrid = view.findViewById(ViewIds.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        suggestionAdapter = new CardValueSimpleAdapter(suggestedValues, getActivity());
        suggestGrid.setAdapter(suggestionAdapter);

        // Infers the soft keyboard from layout passes. When the window's root view is more than
        // 200 dp taller than this fragment's view, the keyboard is taken to be open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (getActivity() != null && (heightDiff > WalletUtils.dpToPixels(getActivity(), 200.0F))) { // if more than 200 dp, its probably a keyboard...
                    // Passes false to BaseActivity.setTouchClearsFocus while the amount field has
                    // focus and true otherwise. This runs on every pass with the keyboard up,
                    // before the once-only guard below.
                    if (amountInput.isFocused()) {
                        ((BaseActivity) getActivity()).setTouchClearsFocus(false);
                    } else {
                        ((BaseActivity) getActivity()).setTouchClearsFocus(true);
                    }
                    if (keyboardShown) {
                        return;
                    }
                    keyboardShown = true;
                    // Shows the suggestions when exactly one character has been typed.
                    if (amountInput.length() == 1) {
                        suggestGrid.setVisibility(View.VISIBLE);
                    }
                    // Adds 100 px of bottom padding while the keyboard is up so the lower fields
                    // can scroll into view.
                    contentLayout.setPadding(0, 0, 0, 100);

                    if (phoneInput.isFocused()) {
                        // Waits 100 ms so the resize settles, then scrolls to the focused field's
                        // on-screen y plus 100 px. The note field uses the same steps.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int scrollTo[]={0,0};
                                phoneInput.getLocationOnScreen(scrollTo);
                                scrollView.smoothScrollTo(scrollTo[0],scrollTo[1]+100);
                            }
                        }, 100);
                    } else if (descriptionInput.isFocused()) {
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int scrollTo[]={0,0};
                                descriptionInput.getLocationOnScreen(scrollTo);
                                scrollView.smoothScrollTo(scrollTo[0],scrollTo[1]+100);
                            }
                        }, 100);
                    }
                } else {
                    // Keyboard judged closed: resets the flag so the next appearance runs again,
                    // hides the suggestions and removes the extra padding.
                    keyboardShown = false;
                    suggestGrid.setVisibility(View.GONE);
                    contentLayout.setPadding(0, 0, 0, 0);
                }
            }
        });
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's own list, which updateSuggestions refills, so the
                // position matches what the grid shows.
                final CardValue card = suggestionAdapter.cardValues.get(position);
                amountInput.setText("" + card.getValue());
                if (amountInput.isFocused()) {
                    if (getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard after a pick; the layout listener then sees it close
                        // and hides the suggestion grid.
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    }
                }
            }
        });
        descriptionInput = view.findViewById(ViewIds.tvDescription);
        descriptionInput.setTypeface(typeface);
        try {
            // The default note is the username, or the wallet phone when the username is empty,
            // followed by a fixed suffix. Both values come from onCreate.
            if (defaultDescription != null && !defaultDescription.equalsIgnoreCase("")) {
                descriptionInput.setText(defaultDescription + " chuyen tien");

            } else {
                descriptionInput.setText(walletPhone + " chuyen tien");

            }
        } catch (Exception ex) {
        }

        // Shows the clear icon at the right end only while the note has text.
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    descriptionInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    descriptionInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_clear_text, 0);
                }
            }
        });
        descriptionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // clear icon. A touch whose raw x lies within the icon's width of the field's
                // right edge clears the text on release and consumes the press so the field
                // ignores it. Any other touch falls through to normal handling.
                if (descriptionInput.getCompoundDrawables() != null && descriptionInput.getCompoundDrawables().length > 3 && descriptionInput.getCompoundDrawables()[2] != null && descriptionInput.getCompoundDrawables()[2].getBounds() != null) {
                    if (event.getRawX() >= (descriptionInput.getRight() - descriptionInput.getCompoundDrawables()[2].getBounds().width())) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            descriptionInput.setText("");
                            descriptionInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        contentTransferLayout = view.findViewById(ViewIds.contentTransferLayout);
        descriptionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentTransferLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    contentTransferLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });

        //init Text Validate
        invalidAmountText = view.findViewById(ViewIds.invalidAmount);
        invalidReceiverText = view.findViewById(ViewIds.invalidReceiveAccount);

        //Button step to next
        continueButton = view.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure, so only one
                // message shows. Amount rules come before receiver rules.
                boolean cancel = false;
                View focusView = null;
                invalidAmountText.setVisibility(View.GONE);
                invalidReceiverText.setVisibility(View.GONE);

                String receiveAccountStr = phoneInput.getText().toString();
                // Removes the dots and commas that the amount watcher inserts, so the text parses
                // as an integer.
                String amountStr = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "");
                String descriptionStr = descriptionInput.getText().toString();

                if (TextUtils.isEmpty(amountStr)) {
                    invalidAmountText.setText("Vui lòng nhập số tiền");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    focusView = amountInput;
                    cancel = true;
                } else if (Integer.parseInt(amountStr) < 10000) {
                    invalidAmountText.setText("Mức chuyển tối thiểu là 10.000đ. Vui lòng nhập số tiền khác");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    focusView = amountInput;
                    cancel = true;
                } else if (Integer.parseInt(amountStr) > Long.parseLong(walletBalance)) {
                    invalidAmountText.setText("Số tiền trong ví điện tử không đủ để thực hiện giao dịch");
                    invalidAmountText.setVisibility(View.VISIBLE);
                    focusView = amountInput;
                    cancel = true;
                } else if (maxTransferPerTrans > 0 && Integer.parseInt(amountStr) > maxTransferPerTrans) {
                    invalidAmountText.setText(AppHelper.appendFormattedNumberToString(amountFormat, maxTransferPerTrans, AppHelper.newBuilderFromString("Mức chuyển tối đa là "), "đ. Vui lòng nhập số tiền khác"));
                    invalidAmountText.setVisibility(View.VISIBLE);
                    focusView = amountInput;
                    cancel = true;
                } else if (TextUtils.isEmpty(receiveAccountStr)) {
                    invalidReceiverText.setText("Vui lòng nhập thông tin ví điện tử nhận");
                    invalidReceiverText.setVisibility(View.VISIBLE);
                    focusView = phoneInput;
                    cancel = true;
                } else if (WalletUtils.detectCarrier(receiveAccountStr).equalsIgnoreCase("")) {
                    invalidReceiverText.setText("Số điện thoại đăng ký ví không đúng định dạng");
                    invalidReceiverText.setVisibility(View.VISIBLE);
                    focusView = phoneInput;
                    cancel = true;
                } else if (receiveAccountStr.equals(SessionManager2.getInstance(getActivity()).getPhone())) {
                    app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage((CharSequence) "Không thể chuyển cho chính mình. Xin vui lòng thử lại.");
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new NoOpActionT()));
                    dialog.show();
                    focusView = phoneInput;
                    cancel = true;
                }
                // Every failing branch sets focusView, so the field with the problem gets focus.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // With a network, shows the activity's progress dialog and asks the controller
                    // to check the receiver number. The reply arrives at onSuccess or onFailure,
                    // and both hide the progress dialog. Without a network, only an alert shows.
                    if (NetworkUtils.isNetworkConnected(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        presenter.requestSecureCode(phoneInput.getText().toString(), ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                    } else {
                        Logger.logWarning(TAG, Logger.LogCategory.UI, "Network is not available");
                        app.ui.dialog4.MessageDialog alertDialog = new app.ui.dialog4.MessageDialog(getContext());
                        alertDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        alertDialog.setMessage((CharSequence) getString(StringIds.str_network));
                        alertDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alertDialog, new NoOpActionU()));
                        alertDialog.setButtonText(getString(StringIds.dialog_ok_button));
                        alertDialog.show();
                    }
                }
            }
        });

        // Created after the click listener is set but before any click can use it. Registering
        // this fragment sends the controller's replies to onSuccess and onFailure.
        presenter = new WalletUserController(getActivity());
        presenter.responseListener = this;

        // Pick the receiver's phone number from the contacts
        ImageView contactPhone = view.findViewById(ViewIds.contact);
        contactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contacts picker opens only when the GET_ACCOUNTS permission is held.
                // Otherwise a two-button dialog offers to open the app's settings page.
                if (app.common.log.WalletUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS})) {
                    requestPickContact(WalletTransferFragment2.this);
                } else {
                    app.ui.dialog4.BaseDialog confirmDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                    confirmDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    confirmDialog.setMessage((CharSequence) "Để truy cập vào Danh bạ, hãy chạm CÀI ĐẶT đi đến Thông tin ứng dụng > Quyền.");
                    Button btnCancel = ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).negativeButton;
                    if (btnCancel != null)
                        btnCancel.setText("Bỏ qua");
                    Button btnConfirm = ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).positiveButton;
                    if (btnConfirm != null) {
                        btnConfirm.setText("Đồng Ý");
                        ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).positiveButton.setVisibility(View.VISIBLE);
                    }
                    ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog), new SkipPermissionCallback()));
                    ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog), new ActionCallback() {
                        @Override
                        public void onAction() {
                            // launch settings
                            Intent intent = AppHelper.newIntentWithAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivityForResult(intent, 2);
                        }
                    }));
                    ((app.ui.dialog4.AlertTwoButtonDialog) confirmDialog).show();
                }
            }
        });

        // Fills the receiver and amount from the intent extras, so the amount passes through the
        // watcher and gets formatted. The keyboard is then hidden, and any failure here is
        // ignored.
        try {
            if (receiverIdArg != null) {
                phoneInput.setText(receiverIdArg);
            }
            if (amountArg != null) {
                amountInput.setText(amountArg);
            }
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        } catch (Exception ex) {

        }

        // message dialog without callback
        okDialog = new app.ui.dialog4.MessageDialog(getContext());
        // A single dialog reused for every error; onFailure sets its message before each show.
        okDialog.setButtonText(getString(StringIds.dialog_ok_button));
        okDialog.setTitle(getString(StringIds.app_name));
        okDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(okDialog, new OkDismissCallback()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the session values so a balance changed elsewhere shows on return. A parse
        // failure blanks the balance label instead of throwing.
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        walletPhone = SessionManager2.getInstance(getActivity()).getPhone();
        walletBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        defaultDescription = SessionManager2.getInstance(getActivity()).getUsername();
        String idNumber = SessionManager2.getInstance(getActivity()).getIdNumber();

        //Get giao dich bang cho ví trả trước
        if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (!AppHelper.activityCodeEqualsIgnoreCaseAlt(this,"5")) && SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
            // The prepaid balance replaces the normal one when a wallet level exists, a prepaid
            // balance exists, and AppHelper.activityCodeEqualsIgnoreCaseAlt does not match 5.
            walletBalance = SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid();
        }
        try {
            amountText.setText(amountFormat.format(Long.parseLong(walletBalance)));
        } catch (Exception e) {
            amountText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, which relies on walletBalance, walletPhone and
        // defaultDescription being set here.
        super.onCreate(savedInstanceState);
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        walletPhone = SessionManager2.getInstance(getActivity()).getPhone();
        walletBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        defaultDescription = SessionManager2.getInstance(getActivity()).getUsername();
        String idNumber = SessionManager2.getInstance(getActivity()).getIdNumber();

        //Get giao dich bang cho ví trả trước
        if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (!AppHelper.activityCodeEqualsIgnoreCaseAlt(this,"5")) && SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid() != null) {
            walletBalance = SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid();
        }

        Intent intent = getActivity().getIntent();
        try {
            // getExtras may return null, which throws here and leaves both fields as empty
            // strings. A missing key gives null, which onCreateView checks for.
            receiverIdArg = (String) intent.getExtras().getSerializable("receiver_id");
            amountArg = (String) intent.getExtras().getSerializable("amount");

        } catch (Exception ex) {
        }
    }

    /**
     * Swaps the background to the active drawable only when both the phone and amount fields have
     * text. Clicks are never disabled, so the click listener still validates everything.
     */
    public static void updateContinueButton(WalletTransferFragment2 fragment) {
        if (!AppHelper.isEditTextEmpty(fragment.phoneInput) && !AppHelper.isEditTextEmpty(fragment.amountInput)) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(DrawableResources.ripple_effect_button_share));
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
        }
    }

    @Override
    public void onSuccess(int message, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Hides both progress indicators before handling the reply.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }

        try {
            // Only error code 00 moves on. Any other code is just logged, and the user stays on
            // this screen.
            if (response != null && response.errorCode.equals("00")) {
                Bundle bundle = new Bundle();
                bundle.putString("paymentType", "WALLET");
                bundle.putString("receivePhone", phoneInput.getText().toString());
                // The amount goes on as an int with grouping removed; for example, 1,500,000
                // becomes 1500000.
                bundle.putInt("sumAmount", Integer.parseInt(amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "")));
                bundle.putString("transferFrom", "Tài khoản ví điện tử");
                bundle.putString("walletAccount", SessionManager2.getInstance(getActivity()).getPhone());
                bundle.putString("content", descriptionInput.getText().toString());
                bundle.putBoolean("isWallet", true);
                //Ten nguoi nhan (ví điện tử)
                bundle.putString("name",response.data.optString("name",""));

                // The receiver name comes from the response data, with an empty default. The next
                // screen replaces the ViewIds.fragment container and is added to the back stack,
                // so Back returns here.
                Fragment fragment = new WalletTransferFragment();
                fragment.setArguments(bundle);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack((String) null);
                ft.replace(ViewIds.fragment, fragment, null);
                ft.commit();
            } else {
                Logger.logUi(TAG, Logger.LogCategory.UI, "response = null");
            }

        } catch (Exception e) {
            // Any exception while building the next screen is reported as an invalid response with
            // no body, which shows the generic busy message.
            onFailure(message, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
    }


    /**
     * Builds three suggestions by scaling the typed digits into the 5-, 6- and 7-digit ranges.
     * With L digits and value n they are n*10^4, n*10^5 and n*10^6, each divided by 10^(L-1). For
     * 25 that gives 25,000, 250,000 and 2,500,000, and for 5 it gives 50,000, 500,000 and
     * 5,000,000.
     */
    public final void updateSuggestions(String amountStr) {
        ArrayList<CardValue> newSuggestList = new ArrayList<CardValue>();

        if (amountStr != null) {
            amountStr = amountStr.trim();
        }

        if (amountStr != null && amountStr.length() != 0) {
            // Strip grouping separators and spaces
            amountStr = amountStr.replaceAll("[,. ]", "");
            // Same 8-digit cap as the watcher. The long products stay in range: the largest is
            // 99999999 times 1000000.
            if (amountStr.length() > 8) {
                amountStr = amountStr.substring(0, 8);
            }
            long amount = Long.valueOf(amountStr);
            double amount1 = 1000L * 10L * amount / Math.pow(10, amountStr.length() - 1);
            double amount2 = 1000L * 100L * amount / Math.pow(10, amountStr.length() - 1);
            double amount3 = 1000L * 1000L * amount / Math.pow(10, amountStr.length() - 1);


            // Each value gets its int amount and a display amount. AppHelper.addCardValue takes
            // the list and the previous value and returns the next one to fill, and the last is
            // added directly.
            CardValue cardValue1 = new CardValue();
            AppHelper.setCardValueAndName(cardValue1, (int) amount1, amount1);
            CardValue cardValue2 = AppHelper.addCardValue(newSuggestList, cardValue1);
            AppHelper.setCardValueAndName(cardValue2, (int) amount2, amount2);
            CardValue cardValue3 = AppHelper.addCardValue(newSuggestList, cardValue2);
            AppHelper.setCardValueAndName(cardValue3, (int) amount3, amount3);
            newSuggestList.add(cardValue3);
        } else {
            newSuggestList = new ArrayList<CardValue>();
        }


        // Replaces the adapter's contents in place and refreshes the grid; any exception is
        // ignored.
        try {
            CardValueSimpleAdapter adapter = suggestionAdapter;
            adapter.cardValues.clear();
            adapter.cardValues.addAll(newSuggestList);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFailure(int message, BaseController.ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
        // Shows the generic busy text by default. Code 03 gets its own message and returns early,
        // and codes found in AppConstants.mainResponseMessages use that table's text.
        CharSequence title = "Hệ thống đang bận, vui lòng thử lại!";
        if (response != null) {
            Logger.logUi(TAG, Logger.LogCategory.UI, "errorCode = " + response.errorCode);
            if (response.errorCode.equals("03")) {
                okDialog.setMessage((CharSequence) "Số điện thoại nhận tiền chưa đăng ký\n ví điện tử Example Pay");
                okDialog.show();
                return;
            } else if (AppConstants.mainResponseMessages.get(response.errorCode) != null) {
                title = AppConstants.mainResponseMessages.get(response.errorCode);
            }
        }
        okDialog.setMessage(title);
        okDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check whether the result is ok
        if (resultCode == Activity.RESULT_OK) {
            // contact picked
            if (requestCode == 1) {

                // get the contact name and phone number
                Cursor cursor = null;
                // Request code 1 is the contact picker. It reads the number from the picked phone
                // row, removes whitespace, and turns the country prefix into a leading 0.
                try {
                    // getData() method will have the Content Uri of the selected contact
                    Uri uri = data.getData();
                    cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    // moveToFirst() method will have the entry of index number of the contact
                    cursor.moveToFirst();
                    // getColumnIndex(String type) method will return the index number of the respected mobile
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    // getString(int index of the column) method will have the number of the contact
                    String contactNumber = cursor.getString(phoneIndex);
                    contactNumber = contactNumber.replaceAll("\\s", "");
                    //Neu contactNumber bat dau bang 84
                    if (contactNumber.indexOf("84") == 0) {
                        // For example, 84901234567 becomes 0901234567, and +84 90 123 4567 becomes
                        // 0901234567 through the plus-sign branch.
                        contactNumber = contactNumber.replaceFirst("84", "0");
                    } else if (contactNumber.indexOf("+84") == 0) {
                        contactNumber = contactNumber.replaceFirst("\\+84", "0");
                    }
                    String contactName = cursor.getString(nameIndex);
                    phoneInput.setText(contactNumber);
                }
                // if any exception occurs
                catch (Exception e) {
                    // Any failure is only printed, and the receiver field keeps its previous text.
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on both the success path and the failure path.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else if (requestCode == 2 && app.common.log.WalletUtils.hasPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS})) {
            // back from the app settings screen with the permission granted
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a running lookup with interruption, so AsyncTask calls onCancelled rather than
        // onPostExecute against a destroyed fragment.
        if (lookupTask != null) {
            lookupTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Static bridge used by the contact icon's click listener.
     */
    public static void requestPickContact(WalletTransferFragment2 fragment) {
        fragment.pickContact();
    }

    /**
     * Fetches the user's prepaid identification data off the main thread behind a loading dialog,
     * then opens IdentificationFragment or shows an error dialog.
     */
    public class CardLookupTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final long cardAmount;
        public final String cardCode;
        public final String phoneNumber;
        /**
         * Built with the fragment's activity when the task is constructed, so the task must be
         * created while the fragment is attached.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        public CardLookupTask(long amount, String code, String phone) {
            cardAmount = amount;
            cardCode = code;
            phoneNumber = phone;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService prePaidCardService = new PrepaidCardService();
            UploadFileRequest payCardRequest = new UploadFileRequest();
            // cardAmount holds the wallet id and cardCode the user id passed by the warning click
            // handler. Both go to the AppHelper calls with payCardRequest, and the phone is set
            // afterwards.
            AppHelper.setWalletUserIdFromBuilder(AppHelper.setWalletIdAndNewBuilder(payCardRequest, cardAmount), cardCode, "", payCardRequest);
            payCardRequest.setPhoneNumber(phoneNumber);
            PrePaidCardInfoResult result = null;
            try {
                // Any exception from the service leaves the result null, which onPostExecute shows
                // as the busy dialog.
                result = prePaidCardService.getVerifyUserInfo(payCardRequest);
            } catch (Exception ex) {

            }

            return result;
        }

        @Override
        public void onPostExecute(final PrePaidCardInfoResult result) {
            // Clears the reference first so a later tap can start a new lookup.
            lookupTask = null;
            loadingDialog.dismiss();
            // Code 00 passes the returned data to the next screen; any other code opens the same
            // screen without it.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int selectedPageNumber = 0;
                    int fragmentPosition = 0;
                    //Identification Wallet
                    if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"1") || AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"2"))) {
                        // Page index: activity codes 1 or 2 choose 0, codes 3 or 4 choose 1, and
                        // anything else chooses 2. The same value goes into both
                        // SELECTED_PAGE_NUMBER and FRAGMENT_POSITION.
                        selectedPageNumber = 0;
                        fragmentPosition = 0;

                    } else if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"3") || AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"4"))) {
                        selectedPageNumber = 1;
                        fragmentPosition = 1;
                    } else {
                        //Default
                        selectedPageNumber = 2;
                        fragmentPosition = 2;
                    }

                    // The page numbers are added only when data exists; without data this bundle
                    // stays empty.
                    if (result.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                            bundle.putInt("FRAGMENT_POSITION", fragmentPosition);
                        } catch (Exception ex) {
                        }
                    }
                    fragment.setArguments(bundle);

                    // Replaces the shared container and adds to the back stack, the same way
                    // onSuccess does.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack((String) null);
                    ft.replace(ViewIds.fragment, fragment, null);
                    ft.commit();
                } else {
                    //Go to identification Fragment - Wallet
                    Fragment fragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int selectedPageNumber = 0;
                    int fragmentPosition = 0;

                    //Identification Wallet
                    if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"1") || AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"2"))) {
                        selectedPageNumber = 0;
                        fragmentPosition = 0;

                    } else if (SessionManager2.getInstance(getActivity()) != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && (AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"3") || AppHelper.activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2.this,"4"))) {
                        selectedPageNumber = 1;
                        fragmentPosition = 1;
                    } else {
                        //Default
                        selectedPageNumber = 2;
                        fragmentPosition = 2;
                    }
                    // This branch always sets the page numbers but never the data.
                    bundle.putInt("SELECTED_PAGE_NUMBER", selectedPageNumber);
                    bundle.putInt("FRAGMENT_POSITION", fragmentPosition);
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack((String) null);
                    ft.replace(ViewIds.fragment, fragment, null);
                    ft.commit();
                }
            } else {
                // A null result or a missing error code shows the busy message with a skip button
                // label.
                app.ui.dialog4.MessageDialog alert = new app.ui.dialog4.MessageDialog(getActivity());
                Button button = alert.okButton;
                if (button != null) {
                    button.setText("Bỏ qua");
                    alert.okButton.setVisibility(View.VISIBLE);
                }
                alert.setTitle(getString(StringIds.app_name));
                alert.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                alert.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alert, new NoOpActionV()));
                alert.show();
            }
        }

        @Override
        public void onCancelled() {
            // Runs instead of onPostExecute after a cancel, so it repeats the same cleanup.
            lookupTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the system picker filtered to phone rows; the choice returns to onActivityResult with
     * request code 1.
     */
    public final void pickContact() {
        Intent contactPickerIntent =
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }
}
