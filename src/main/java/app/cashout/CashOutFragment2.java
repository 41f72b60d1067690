/*
 * Runs the cash-out request screen: it shows the wallet balance, lets the user type an amount or
 * pick one from two grids, checks it against per-bank limits and the balance, and sends the
 * request to the server. The first view creation starts WalletBankLoadTask, which stores the first
 * linked bank account in walletBank and sets minAmount and maxAmount from
 * AppConstants.transactionFeesA. The Continue button builds a CashOutInforRequest only once
 * walletBank is set, and CashOutSubmitTask then opens CashOutFragment with the amount, bank and
 * fee. The three AsyncTasks write back into this fragment's fields on the main thread, and
 * PrePaidInfoTask opens IdentificationFragment from the warning link.
 */
package app.cashout;

import com.google.gson.Gson;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import com.google.gson.internal.Primitives;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.TransactionService;
import app.wallet.api.WalletBankCustomService;
import app.bill.history.adapter.CardValueSimpleAdapter;
import app.avatar.crop.IdentificationFragment;
import app.wallet.webview.RedirectWebFragment;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import android.content.Context;

/**
 * Fragment for the amount step of a cash-out; its fields are shared by the view listeners and the
 * three inner AsyncTasks, which read and write them directly.
 */
public class CashOutFragment2 extends Fragment {
    public Button continueButton;
    public EditText amountInput;
    public View contentView;
    public TextView minTransText;
    public TextView warningText,balanceTitleText;
    public TextView invalidAmountText, sumAmountText;
    public ImageView questionIcon;
    public String balance = "";
    public PrePaidInfoTask prePaidTask;
    /**
     * Groups thousands with the default locale's separator, so 5000000 becomes 5,000,000 in an
     * English locale; used for the balance and the limit messages.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public WalletBankLoadTask walletBankTask;
    public String errorCode = "";
    /**
     * Default per-transaction limits; WalletBankLoadTask overwrites them when a fee entry matches
     * the linked bank, otherwise these values are checked on Continue.
     */
    public int minAmount = 10000, maxAmount = 5000000;
    /**
     * First bank account returned by WalletBankLoadTask; stays null until that task succeeds, and
     * the Continue button sends nothing while it is null.
     */
    public WalletBankCustom walletBank;
    /**
     * Backs cashInGrid; the grid's click listener reads this same list by position, so the two
     * must stay in step.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    List<CardValue> cashInValuesAll = CardsValue.getCashInValues();
    public final HashMap<Integer, Integer> bankFeeMap = new HashMap<>();
    public ExpandableHeightGridView cashInGrid;
    public ExpandableHeightGridView suggestGrid;
    /**
     * Initial list for suggestGrid's adapter; updateSuggestions later clears and refills the
     * adapter's cardValues list.
     */
    public List<CardValue> suggestedValues = CardsValue.getCashInValuesFirst();
    public CardValueSimpleAdapter suggestAdapter;
    /**
     * Builds three amount suggestions from the typed digits by scaling them up to 10 thousand, 100
     * thousand and 1 million, then replaces the suggestion adapter's items with them. Empty or
     * null input leaves an empty list.
     */
    public final void updateSuggestions(String s) {
        List<CardValue> values = new ArrayList<>();
        if (s != null) {
            s = s.trim();
        }
        // After trimming, an empty string counts as no input and yields no suggestions.
        if (s == null || s.length() == 0) {
            values = new ArrayList<>();
        }
        else {
            // Commas, dots and spaces are removed so text already formatted by the amount watcher
            // parses as plain digits.
            s = s.replaceAll("[,. ]", "");
            // At most 8 digits are kept, so the products below stay well inside long range and the
            // amounts fit an int.
            if (s.length() > 8) {
                s = s.substring(0, 8);
            }
            // Long.valueOf throws on anything but digits, and nothing here catches that.
            long input = Long.valueOf(s);
            // Dividing by 10 to the power of (digit count − 1) moves the leading digit to the
            // front of the target. For example, "5" gives 50000, 500000 and 5000000, and "12"
            // gives 12000, 120000 and 1200000. With 8 digits, "12345678" gives 12345.678, and the
            // int cast below truncates that to 12345.
            double inputSale1 = 10000*input / Math.pow(10, s.length()-1);
            double inputSale2 = 100000*input / Math.pow(10, s.length()-1);
            double inputSale3 =1000000*input / Math.pow(10, s.length() - 1);
            CardValue value1 = new CardValue();
            AppHelper.setCardValueAndName(value1, (int)inputSale1, inputSale1);
            CardValue value2 = AppHelper.addCardValue(values, value1);
            AppHelper.setCardValueAndName(value2, (int)inputSale2, inputSale2);
            CardValue value3 = AppHelper.addCardValue(values, value2);
            AppHelper.setCardValueAndName(value3, (int)inputSale3, inputSale3);
            // Only value3 is added here by name; what AppHelper.addCardValue does with values is
            // left to that helper.
            values.add(value3);
        }
        // Exceptions from the adapter update are swallowed, so a missing adapter leaves the grid
        // as it was.
        try {
            suggestAdapter.cardValues.clear();
            suggestAdapter.cardValues.addAll(values);
            suggestAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Chooses the balance shown and checked on Continue; onResume repeats the same choice so
        // the value is fresh after returning to this screen.
        super.onCreate(savedInstanceState);
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        String phone = SessionManager2.getInstance(getActivity()).getPhone();

        this.balance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        String phoneNumber = SessionManager2.getInstance(getActivity()).getUsername();
        String personalId = SessionManager2.getInstance(getActivity()).getIdNumber();
        // The prepaid balance replaces the general one only when the session has a wallet level,
        // the activity code is not "5", and a prepaid balance exists.
        if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null
                && !AppHelper.activityCodeEqualsIgnoreCase(this, "5")){
            if(SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid()!=null){
                this.balance = SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in contentView and reused, so the listeners and the bank load
        // below run once per fragment instance, not on every onCreateView.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutRes.cashout_request_fragment_v2, container, false);
            // The font is loaded from assets and applied only to amountInput further down.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView iconBack = contentView.findViewById(ViewIds.ivBack);
            iconBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            minTransText = contentView.findViewById(ViewIds.tvMinPertrans);
            sumAmountText = contentView.findViewById(ViewIds.tvSumAmount);
            // A null or non-numeric balance makes parseLong throw, and the total then shows as
            // empty.
            try {
                sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
            } catch (Exception e) {
                sumAmountText.setText("");
            }
            balanceTitleText = contentView.findViewById(ViewIds.tvAmountTitle);
            warningText = contentView.findViewById(ViewIds.tvWarning);
            // The flag form of Html.fromHtml exists only from API 24 (N); older devices use the
            // single-argument form. Both insert the same blue link into the warning template.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                warningText.setMovementMethod(LinkMovementMethod.getInstance());
                warningText.setText(Html.fromHtml(String.format(getResources().getString(
                        StringIds.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>"), Html.FROM_HTML_MODE_LEGACY));
            } else {

                warningText.setMovementMethod(LinkMovementMethod.getInstance());
                warningText.setText(Html.fromHtml(String.format(getResources().getString(
                        StringIds.tv_prepaid_warning), "<font color=#057aff><a href='#'>hoàn tất định danh</a></font>")));
            }
            // Tapping the warning fetches prepaid verification data when the activity code is "3"
            // or "4". Any other code, or a missing wallet level, opens IdentificationActivity
            // directly.
            warningText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null &&(AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "3") || AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "4"))){
                        // The task is kept in prePaidTask, and the task clears that field itself
                        // when it finishes or is cancelled.
                        prePaidTask = new PrePaidInfoTask(SessionManager2.getInstance(getActivity())
                                .getWalletId(),  SessionManager2.getInstance(getActivity())
                                .getUserId(), SessionManager2.getInstance(getActivity())
                                .getPhone());

                        prePaidTask.execute();
                    }else {
                        Intent verifyIntent = new Intent(getActivity(), IdentificationActivity.class);
                        startActivity(verifyIntent);
                    }
                }
            });
            questionIcon = contentView.findViewById(ViewIds.ivQuestion);
            // The question icon only reveals the warning text; nothing here hides it again.
            questionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warningText.setVisibility(View.VISIBLE);
                }
            });
            // A prepaid type that is non-empty and not "1" shows the question icon and the
            // alternate balance title. Null, empty, "1" or any exception falls back to the plain
            // title with the icon hidden.
            try {
                if (SessionManager2.getInstance(getActivity()).getPrepaidType2() != null && !
                        SessionManager2.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("") &&
                        !SessionManager2.getInstance(getActivity()).getPrepaidType2().equalsIgnoreCase("1")) {
                    questionIcon.setVisibility(View.VISIBLE);
                    balanceTitleText.setText(getString(StringIds.text_balance3));
                }else {
                    balanceTitleText.setText("Số dư");
                    questionIcon.setVisibility(View.GONE);
                }
            }catch (Exception ex){
                questionIcon.setVisibility(View.GONE);
                balanceTitleText.setText("Số dư");
            }
            // The preset grid is expanded so it takes its full height inside the scrolling layout,
            // and it is visible from the start.
            cashInGrid = contentView.findViewById(ViewIds.grid);
            cashInGrid.setVisibility(View.GONE);
            cashInGrid.setExpanded(true);
            CardValueSimpleAdapter selectCardAdapter = new CardValueSimpleAdapter(cashInValues, getActivity());
            cashInGrid.setAdapter(selectCardAdapter);
            cashInGrid.setVisibility(View.VISIBLE);

            suggestGrid = contentView.findViewById(ViewIds.gridSuggest);
            suggestGrid.setVisibility(View.GONE);
            suggestGrid.setExpanded(true);
            // The suggestion grid starts hidden and is shown by the text watcher or the layout
            // listener below.
            suggestAdapter = new CardValueSimpleAdapter(suggestedValues, getActivity());
            suggestGrid.setAdapter(suggestAdapter);

            // Shows the suggestions while the soft keyboard is open
            contentView.getViewTreeObserver().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The root view is taller than the content by about the keyboard height when
                    // the soft keyboard is open, so a gap above 150 dp is treated as keyboard
                    // shown.
                    int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                    if (getActivity() != null && heightDiff  > WalletUtils.dpToPixels(getActivity(), 150f)) {
                        // With the keyboard open, suggestions appear automatically only when
                        // exactly one character is typed; closing the keyboard always hides them.
                        if (amountInput.length()==1) {
                            suggestGrid.setVisibility(View.VISIBLE);
                        }
                        // While the amount field has focus, the activity is told not to clear
                        // focus on touch, so tapping a suggestion does not take focus from the
                        // field.
                        if (amountInput.isFocused()) {
                            ((BaseActivity)getActivity()).setTouchClearsFocus(false);
                        } else {
                            ((BaseActivity)getActivity()).setTouchClearsFocus(true);
                        }
                    } else {
                        suggestGrid.setVisibility(View.GONE);
                    }
                }
            });

            amountInput = contentView.findViewById(ViewIds.tvAmount);
            amountInput.setTypeface(typeface);
            // On each change, the watcher reformats the amount with grouping separators, refreshes
            // the suggestions and updates the Continue button's background. The listener only runs
            // after onCreateView returns, so continueButton, which is looked up below, is set by
            // then.
            amountInput.addTextChangedListener(new TextWatcher() {

                // Holds the last text this watcher wrote itself; setText inside onTextChanged
                // fires the watcher again, and the equality check stops that second pass from
                // reformatting forever.
                private String lastText = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button background only signals whether the field has text; the click
                    // handler still validates on its own.
                    continueButton.setBackground(!AppHelper.isEditTextEmpty(amountInput)?
                            getResources().getDrawable(DrawableResources.ripple_effect_button_share) :

                            getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                    if (!s.toString().equals("")) {
                        if (!s.toString().equals(lastText)) {
                            updateSuggestions(s.toString());
                            suggestGrid.setVisibility(View.VISIBLE);
                            suggestGrid.setExpanded(true);
                            // The same cleanup as updateSuggestions: separators are stripped and
                            // the string is cut to 8 digits. Typing a ninth digit therefore has no
                            // visible effect.
                            String cleanString = s.toString().replaceAll("[,. ]", "");
                            if (cleanString.length() > 8) {
                                cleanString = cleanString.substring(0, 8);
                            }
                            // The amount is parsed as a double and formatted with the default
                            // locale's NumberFormat. For example, "1000000" becomes 1,000,000 in
                            // an English locale.
                            double parsed = Double.parseDouble(cleanString);
                            String formatted = NumberFormat.getInstance().format((parsed));
                            lastText = formatted;
                            amountInput.setText(formatted);
                            // Moving the cursor to the end keeps typing natural after the text is
                            // replaced with the longer formatted string.
                            amountInput.setSelection(formatted.length());
                        }
                    } else {
                        // When the field is cleared, the suggestion adapter goes back to the
                        // default first suggestions, and failures are ignored.
                        List<CardValue> emptyValues = new ArrayList<>();
                        List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
                        try {
                            suggestAdapter.replaceItems(cashInValues);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            invalidAmountText = contentView.findViewById(ViewIds.invalidAmount);
            continueButton = contentView.findViewById(ViewIds.continue_button);

            // Checks the amount in order: empty, below minAmount, above maxAmount, then above the
            // balance. The first failure shows its message and focuses the field; only a valid
            // amount with a known walletBank is submitted.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean cancel = false;
                    View focusView = null;

                    // Dots, commas and spaces are removed, so 9,000 becomes 9000. The watcher caps
                    // the field at 8 digits, so Integer.parseInt stays within int range.
                    String amountString = amountInput.getText().toString();

                    amountString = amountString.replaceAll("\\.", "");
                    amountString = amountString.replaceAll(",", "");
                    amountString = amountString.trim();
                    // The two isShown checks run one after the other, so the error label always
                    // ends up visible whatever its state before.
                    if (TextUtils.isEmpty(amountString)) {
                        invalidAmountText.setText("Vui lòng nhập số tiền");
                        focusView = amountInput;

                        if (invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.GONE);
                        if (!invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.VISIBLE);
                        cancel = true;
                    } else if (Integer.parseInt(amountString) < minAmount) {
                        // With the default limits, 9000 fails here because it is below 10000. The
                        // message is built from minAmount formatted by amountFormat.
                        invalidAmountText.setText(AppHelper.appendFormattedNumberToString(
                                amountFormat, minAmount, AppHelper.newBuilderFromString("Mức rút tối thiểu là "), "đ. Vui lòng nhập số tiền khác"));
                        focusView = amountInput;
                        // Whatever the starting state, both checks together leave the error label
                        // visible and hide the minimum-per-transaction hint.
                        if (invalidAmountText.isShown()){
                            invalidAmountText.setVisibility(View.GONE);
                            minTransText.setVisibility(View.VISIBLE);

                        }

                        if (!invalidAmountText.isShown()){
                            invalidAmountText.setVisibility(View.VISIBLE);
                            minTransText.setVisibility(View.GONE);
                        }

                        cancel = true;
                    } else if (Integer.parseInt(amountString) > maxAmount) {
                        // With the default limits, 6,000,000 fails here because it is above
                        // 5,000,000.
                        invalidAmountText.setText(AppHelper.appendFormattedNumberToString(
                                amountFormat, maxAmount, AppHelper.newBuilderFromString("Mức rút tối đa là "), "đ. Vui lòng nhập số tiền khác"));
                        focusView = amountInput;
                        if (invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.GONE);
                        if (!invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.VISIBLE);
                        cancel = true;
                    } else if (Integer.parseInt(amountString) > parseBalance()) {
                        // parseBalance returns Long.MAX_VALUE for an unreadable balance, so this
                        // check fails only when the balance is a readable number below the amount.
                        invalidAmountText.setText("Số tiền trong ví điện tử không đủ để thực hiện giao dịch");
                        if (invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.GONE);
                        if (!invalidAmountText.isShown())
                            invalidAmountText.setVisibility(View.VISIBLE);
                        focusView = amountInput;
                        cancel = true;
                    }   if(!cancel) {
                        focusView = null;
                    }


                    if (cancel) {
                        // There was an error; focus the field with the error.
                        focusView.requestFocus();
                    } else {
                        // If the bank list has not loaded or came back empty, a valid amount does
                        // nothing on this click.
                        if (walletBank != null) {
                            SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
                            // The request carries the amount, the session's phone, wallet and user
                            // ids, and the bank id of the first linked account.
                            CashOutInforRequest inforRequest = new CashOutInforRequest();
                            inforRequest.setAmount(Integer.parseInt(amountString));
                            inforRequest.setPhoneNumber(sessionManager.getPhone());
                            inforRequest.setWalletId(sessionManager.getWalletId());
                            inforRequest.setWalletUserId(sessionManager.getUserId());
                            inforRequest.setBankId(walletBank.getBankId());
                            CashOutSubmitTask _submitTask = new CashOutSubmitTask(inforRequest);
                            _submitTask.execute();
                        }
                    }
                }
            });

            LinearLayout guide = contentView.findViewById(ViewIds.guide);
            // Opens the fee and limits page in RedirectWebFragment, replacing the fragment
            // container and adding the change to the back stack so Back returns here.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.os.Bundle bundle = new android.os.Bundle();
                    Fragment mFragment = new RedirectWebFragment();
                    bundle.putString("action", "FEE");
                    bundle.putString("title", "Biểu phí và hạn mức");
                    bundle.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashout");
                    mFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(ViewIds.fragment, mFragment, null);
                    fragmentTransaction.commit();
                }
            });
            // A picked suggestion is written as raw digits, and the text watcher then reformats
            // it. The keyboard is hidden only if the field still has focus and the fragment is
            // attached.
            suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CardValue cardValue = suggestAdapter.cardValues.get(position);
                    amountInput.setText(cardValue.getValue() + "");
                    if (amountInput.isFocused() && getContext() != null) {
                        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    }
                }
            });
            // Preset values fill the field the same way, but the keyboard state is left unchanged.
            cashInGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CardValue cardValue = cashInValues.get(position);
                    amountInput.setText(cardValue.getValue() + "");
                }
            });

            // The bank load starts after all views exist, because its onPostExecute writes to
            // minTransText.
            new WalletBankLoadTask().execute();
        }
        return contentView;
    }

    /**
     * Returns the balance as a number, or Long.MAX_VALUE when it is null or non-numeric, so an
     * unknown balance does not block the request (as CashOutFragment treats it).
     */
    private long parseBalance() {
        // Used only by the balance check on Continue; a null balance also throws
        // NumberFormatException, so it follows the same fallback.
        try {
            return Long.parseLong(balance);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        String phone = SessionManager2.getInstance(getActivity()).getPhone();

        // Re-reads the balance with the same rule as onCreate and refreshes the total, so a
        // balance changed on another screen shows on return. sumAmountText is set by then because
        // onCreateView runs before onResume.
        this.balance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        String phoneNumber = SessionManager2.getInstance(getActivity()).getUsername();
        String personalId = SessionManager2.getInstance(getActivity()).getIdNumber();
        if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null
                && !AppHelper.activityCodeEqualsIgnoreCase(this, "5")){
            if(SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid()!=null){
                this.balance = SessionManager2.getInstance(getActivity()).getAvailableBalancePrepaid();
            }
        }

        try {
            sumAmountText.setText(amountFormat.format(Long.parseLong(balance)));
        } catch (Exception e) {
            sumAmountText.setText("");
        }
    }

    /**
     * Loads the wallet's linked bank accounts off the main thread, keeps the first one, and
     * derives the cash-out limits from it. Certain error codes end the session instead, and an
     * empty list prompts the user to link a bank.
     */
    public class WalletBankLoadTask
            extends AsyncTask<String, Void, List<WalletBankCustom>> {

        /**
         * Explicit reference to the enclosing fragment, so code given this task can reach the
         * fragment.
         */
        public final CashOutFragment2 outer = CashOutFragment2.this;

        /**
         * The dialog is built with the fragment's activity when the task is created, so the task
         * must be created while the fragment is attached.
         */
        LoadingDialog progressDialog = new LoadingDialog(getActivity());
        /**
         * Set in doInBackground and read in onPostExecute; it tells a locked or expired account
         * apart from an empty bank list, since both give a null result.
         */
        boolean accountLocked = false;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected List<WalletBankCustom> doInBackground(String... params) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // A null response skips all checks and returns null, which leads to the link-a-bank
            // prompt rather than the session message.
            ListWalletBankCustom listWalletBankCustom = walletBankCustomService.listBankAccountsFull(
                    SessionManager2.getInstance(getActivity()).getWalletId(), 0L, "",3);
            if (listWalletBankCustom != null) {
                // Codes 112, 111, 102 and 900 are treated as an ended session: the code is kept in
                // errorCode for the dialog and no list is returned.
                if (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112") 
						|| listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") 
                        || listWalletBankCustom.getErrorCode().equalsIgnoreCase("102")
                        || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900")) {
                    errorCode = listWalletBankCustom.getErrorCode();
                    accountLocked = true;
                    return null;
                } else
                    return listWalletBankCustom.getListWalletBankAccount();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Cancelling only clears walletBankTask and the dialog; walletBank and the limits keep
            // their earlier values.
            walletBankTask = null;
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final List<WalletBankCustom> result) {
            progressDialog.dismiss();
            // Only the first account is used, even when several are linked.
            if (result != null && result.size() > 0) {
                walletBank = result.get(0);
                if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                    // The first fee for this bank and wallet level (or for any level) sets the limits
                    fee: for (TransactionFee fee: AppConstants.transactionFeesA) {
                        Log.e("==BANKID",""+fee.getBankId());
                        // Because && binds tighter than ||, an entry matches when the bank id is
                        // equal and either its wallet level equals the session's level or it has
                        // no level at all. The loop stops at the first match in list order, so an
                        // earlier entry with no level wins over a later entry with the exact
                        // level.
                        if (walletBank.getBankId() == fee.getBankId() && fee.getWalletLevel() != null && SessionManager2.getInstance( getActivity() ).getWalletLevel2() !=null
                                && fee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance( getActivity() ).getWalletLevel2())
                                || fee.getWalletLevel() == null && walletBank.getBankId() == fee.getBankId()) {
                            try {
                                // If either getter throws, the limits may be left half updated;
                                // any exception is swallowed and the loop still breaks.
                                minAmount = fee.getMinCashOutPerTrans();
                                maxAmount = fee.getMaxCashOutPerTrans();
                            } catch (Exception ex) {

                            }
                            break fee;
                        }
                    }
                }
                // The minimum hint is always refreshed here, showing the default 10000 when no fee
                // entry matched.
                minTransText.setText(AppHelper.appendFormattedNumberToString(amountFormat, minAmount, AppHelper.newBuilderFromString("Mức rút tối thiểu "), "đ" ));
            } else {
                // A locked account logs the session out before showing the expiry dialog built
                // from the stored error code.
                if (accountLocked) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
                } else {
                    // Otherwise the user is asked to link a bank; the cancel button gets a no-op
                    // action and the action button is wired to WalletBankRetryListener, which
                    // receives this task.
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity());
                    confirmDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                    confirmDialog.setMessage("Bạn vui lòng liên kết ngân hàng để sử dụng tính năng");
                    if (confirmDialog.cancelButton != null) {
                        confirmDialog.cancelButton.setText("Bỏ qua");
                    }
                    confirmDialog.setActionButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));

                    // cancelButton is null-checked above when setting its text but used here
                    // without a check.
                    confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, new NoopAction1()));
                    confirmDialog.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, new WalletBankRetryListener(this)));
                    confirmDialog.show();
                }
            }
        }
    }

    /**
     * Sends one cash-out request and, on a "00" reply, moves to CashOutFragment with the amount,
     * the linked bank and the server fee. Any other outcome shows a message dialog.
     */
    public class CashOutSubmitTask extends AsyncTask<String, Void, String> {

        public final CashOutFragment2 outer = CashOutFragment2.this;

        LoadingDialog progressDialog = new LoadingDialog(getActivity());
        /**
         * The request is kept after sending so onPostExecute can pass its amount to the next
         * screen.
         */
        CashOutInforRequest request;

        public CashOutSubmitTask(CashOutInforRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            TransactionService transactionService = new TransactionService();
            // The reply is a raw string, and it is parsed on the main thread in onPostExecute.
            String response = transactionService.requestCashOut(request);
            return response;
        }

        @Override
        protected void onCancelled() {
            walletBankTask = null;
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final String responseString) {
            progressDialog.dismiss();
            // A null or empty reply is treated as a busy server.
            if (TextUtils.isEmpty(responseString)) {
                final MessageDialog dialog = new MessageDialog(getContext());
                dialog.setPositiveButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage( "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                        dialog, new NoopAction2()));
                dialog.show();
            } else {
                try {
                    // Gson parses into CashOutInforResponse. Primitives.wrap returns a
                    // non-primitive class unchanged, so the cast only checks the type, and a
                    // malformed reply throws into the catch below.
                    Object parsed = new Gson().fromJson(responseString, (Type) CashOutInforResponse.class);
                    CashOutInforResponse inforResponse = Primitives.wrap(CashOutInforResponse.class)
                            .cast(parsed);
                    if (inforResponse != null) {
                        // Only error code "00" counts as success, compared without case.
                        if (inforResponse.getErrorCode() != null && inforResponse.getErrorCode().equalsIgnoreCase("00")) {
                            Bundle bundle = new Bundle();
                            Fragment newFragment = new CashOutFragment();
                            // The amount is a validated int at most maxAmount, so the int cast
                            // keeps it. The fee is added only when the reply has data, so
                            // CashOutFragment must cope with a missing "fee".
                            bundle.putInt("sumAmount", (int)request.getAmount());
                            bundle.putSerializable("walletBankConnected", walletBank);
                            if (inforResponse.getData() != null) {
                                bundle.putInt("fee", (int) inforResponse.getData().getFee());
                            }
                            newFragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack((String)null);
                            fragmentTransaction.replace(ViewIds.fragment, newFragment, null);
                            fragmentTransaction.commit();
                        } else {
                            final MessageDialog dialog = new MessageDialog(getContext());
                            // Other codes are looked up in AppConstants.mainResponseMessages; an
                            // unknown code falls back to the busy message. This dialog keeps the
                            // default title and button text.
                            dialog.setMessage((AppConstants.mainResponseMessages.get(inforResponse.getErrorCode()) == null) ?
                                    "Hệ thống đang bận, vui lòng thử lại!" : (CharSequence) AppConstants.mainResponseMessages.get(inforResponse.getErrorCode()));
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                                    dialog, new app.billing.inquire.EmptyActionCallback()));
                            dialog.show();
                        }
                    } else {
                        final MessageDialog dialog = new MessageDialog(getContext());
                        dialog.setPositiveButtonText(getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage( "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                                dialog, new app.billing.inquire.EmptyActionCallback()));
                        dialog.show();
                    }
                } catch (Exception ex) {
                    // Any parse or UI exception ends in the same busy dialog as an empty reply.
                    final MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setPositiveButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage( "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                            dialog, new NoopAction3()));
                    dialog.show();
                }
            }
        }
    }

    /**
     * Fetches the user's prepaid verification data and opens IdentificationFragment on the page
     * chosen from the activity code. A null reply or a missing error code shows a busy dialog
     * instead.
     */
    public class PrePaidInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {

        private LoadingDialog progressDialog = new LoadingDialog(getActivity());
        /**
         * The ids and phone are captured at construction, so the request uses the session values
         * from when the warning was tapped.
         */
        public final long walletId;
        public final String walletUserId;
        public final String phoneNumber;
        public PrePaidInfoTask(long walletId, String walletUserId, String phoneNumber) {
            this.walletId = walletId;
            this.walletUserId = walletUserId;
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService prePaidCardService = new PrepaidCardService();
            UploadFileRequest request = new UploadFileRequest();
            // The request is filled through AppHelper from the wallet id and user id, and the
            // phone number is set afterwards.
            AppHelper.fillUploadRequest(AppHelper.setWalletIdAndNewBuilder(request, walletId), walletUserId, "", request);
            request.setPhoneNumber(phoneNumber);
            PrePaidCardInfoResult getUserInfoResponse=null;
            // Any exception from the service is swallowed and becomes a null result, which leads
            // to the busy dialog.
            try {
                getUserInfoResponse = prePaidCardService.getVerifyUserInfo(request);

            } catch (Exception e) {

            }
            return getUserInfoResponse;
        }

        @Override
        protected void onCancelled() {
            // Both cancel and completion clear prePaidTask, so it is non-null only while a request
            // is running.
            prePaidTask = null;
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final PrePaidCardInfoResult getUserInfoResponse) {
            // The task reference is cleared before any navigation, whatever the outcome.
            prePaidTask = null;
            progressDialog.dismiss();
            // A reply with a null error code is treated like no reply.
            if (getUserInfoResponse != null && getUserInfoResponse.getErrorCode() != null) {
                if (getUserInfoResponse.getErrorCode().equalsIgnoreCase("00")) {
                    Fragment newFragment = new IdentificationFragment();

                    Bundle bundle = new Bundle();
                    // The page index comes from the activity code: "1" or "2" give 0, "3" or "4"
                    // give 1, anything else gives 2. The warning link only starts this task under
                    // "3" or "4", so that path gives 1 while the code is unchanged. The same index
                    // is written to both bundle keys.
                    int position = 2;
                    if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null &&(AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "1") || AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "2"))){
                        position = 0;
                    }else if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null &&(AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "3") || AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "4"))){
                        position = 1;
                    }else {
                        position = 2;
                    }
                    if(getUserInfoResponse.getData()!=null) {

                        try {

                            // The verification data is attached only on success, and failures to
                            // put it are ignored.
                            bundle.putSerializable("dataPrePaid", getUserInfoResponse.getData());
                        }catch (Exception ex){

                        }

                    }
                    bundle.putInt("SELECTED_PAGE_NUMBER", position);
                    bundle.putInt("FRAGMENT_POSITION", position);
                    newFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String)null);
                    fragmentTransaction.replace(ViewIds.fragment, newFragment, null);
                    fragmentTransaction.commit();

                } else {
                    // A non-"00" code still opens IdentificationFragment on the same page, but
                    // without the prepaid data.
                    Fragment newFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    int position = 2;
                    if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null &&(AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "1") || AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "2"))){
                        position = 0;
                    }else if(SessionManager2.getInstance(getActivity())!=null && SessionManager2.getInstance(getActivity()).getWalletLevel2()!=null &&(AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "3") || AppHelper.activityCodeEqualsIgnoreCase(CashOutFragment2.this, "4"))){
                        position = 1;
                    }else {
                        position = 2;
                    }

                    bundle.putInt("SELECTED_PAGE_NUMBER", position);
                    bundle.putInt("FRAGMENT_POSITION", position);

                    newFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String)null);
                    fragmentTransaction.replace(ViewIds.fragment, newFragment, null);
                    fragmentTransaction.commit();
                }
            } else {
                // The positive button's text and visibility are set only if it exists, but its
                // listener below is set without that check.
                final MessageDialog dialog = new MessageDialog(getActivity());
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setText("Bỏ qua");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                // The dialog's only button closes it with a no-op action, leaving the user on this
                // screen.
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog,
                        new NoopAction4()));
                dialog.show();
            }
        }
    }
}
