/*
 * Runs a wallet cash-in screen: the user types or picks an amount, chooses between a connected
 * bank and the most recently used bank, and the continue button checks the amount against per-bank
 * limits before opening a bank web page, a bank web activity or the next cash-in fragment. Limits
 * and fee labels come from the shared AppConstants.transactionFeesA table, matched by bank id and
 * the session's wallet level. The connected bank comes either from a fragment argument or from
 * BankLoadTask. The newest bank is read from AppPreferences or returned by a bank-picking activity
 * through onActivityResult. Fields such as selectedBank, hasConnectedBank and the min/max limits
 * are shared by all these paths and by updateContinueButton.
 */
package app.cashin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConfirmInformationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ExpandableHeightGridView;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bill.history.adapter.CardValueSimpleAdapter;
import app.dialog.DialogHelper;
import app.core.notify.store.AppPreferences;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletBankCustomService;
import app.wallet.webview.RedirectWebFragment;

public class CashInFragment2 extends Fragment {

    /**
     * Available balance as a string from the session; it is parsed as a long for display, and any
     * empty or non-numeric value leaves the balance label blank.
     */
    public String balance = "";
    public EditText amountInput;
    /**
     * Fixed amounts shown in valueGrid; valueGrid's item click reads this same list by position,
     * so it must stay in step with that grid's adapter.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirstNews();
    /**
     * Default suggestions shown in suggestGrid until the user types; clearing the input puts a
     * fresh copy of the same defaults back into the adapter.
     */
    public List<CardValue> firstCashInValues;

    public TextView totalAmountText, invalidAmount;
    /**
     * Filled from the session's username and id number; the screen treats the user as logged in
     * only when both are non-null and non-empty.
     */
    public String walletUserId = "", walletSessionId = "";

    public TextView tvNoteCashin, tvWarningCashin;
    /**
     * Passed on to every next screen; fragment arguments set it in onCreateView, and a
     * bank-picking result can overwrite it in onActivityResult.
     */
    public boolean processingPayment = false;
    public LinearLayout lnBankNewest, lnBankConnected, lnListBankConnected;
    public TextView tvBankNewestName, tvBankConnectedName;
    public TextView tvFeeConnected, tvFeeOther, tvConnectedFee, tvFee;
    public RadioButton rbBankNewest, rbBankConnected;

    public ImageView ivBankNewest, ivBankConnected, ivIntroduce;
    public View rootView;

    /**
     * Groups thousands with no decimals, so 1500000 prints as 1,500,000 in a default locale that
     * groups with commas.
     */
    public DecimalFormat formater = new DecimalFormat("###,###");
    /**
     * Id of the most recently used bank, taken from the saved preference, the fragment arguments
     * or an activity result, and compared with selectedBank's id.
     */
    public long bankId = 0L;
    /**
     * True once a connected bank is shown; it is passed to the next fragment as bankConnected and
     * gates the web-activity branch of the continue button.
     */
    public boolean hasConnectedBank = false;
    public String bankCode = "";
    /**
     * Stores the newest bank as one string whose first |-separated part is the bank id and whose
     * second part is the bank code.
     */
    public AppPreferences savedBankStore;

    public WalletBankCustom connectedBank = new WalletBankCustom();
    /**
     * Fallback limits until a matching fee entry replaces them: the Connected pair comes from the
     * selected bank's entry, the Newest pair from showFeeInfo. With these defaults 9,999 fails the
     * minimum check and 5,000,001 fails the maximum check.
     */
    public int minCashInNewest = 10000, minCashInConnected = 10000;
    public int maxCashInNewest = 5000000, maxCashInConnected = 5000000;
    /**
     * Set by BankLoadTask when the server answers with a session error code, then passed to the
     * session-expired dialog.
     */
    public String errorCode = "";
    public BankLoadTask bankLoadTask;
    /**
     * The bank the continue button acts on; it starts as an empty object rather than null, so it
     * becomes null only if onCreate reads a null from the arguments.
     */
    public WalletBankCustom selectedBank = new WalletBankCustom();
    public ExpandableHeightGridView valueGrid, suggestGrid;

    public final HashMap<Integer, Integer> valueCache = new HashMap<>();
    /**
     * Read from the arguments with a default of true; when false, onCreateView preselects the bank
     * passed in as bankCode and bankId.
     */
    public boolean isOnActivityResult = true;
    /**
     * Backs suggestGrid; updateSuggestions refills its list in place instead of creating a new
     * adapter.
     */
    public CardValueSimpleAdapter suggestAdapter;
    public TextView minPerTransText;
    public Button continueButton;

    /**
     * Builds three suggestions that keep the typed digits as leading digits, scales them to five,
     * six and seven digits, and swaps them into suggestAdapter. For "25": 25*10000/10^1 = 25000,
     * then 250000 and 2500000. For "5": 50000, 500000 and 5000000. Null or blank input clears the
     * suggestions.
     */
    public final void updateSuggestions(String amountStr) {
        List<CardValue> cardValues = new ArrayList<>();
        if (amountStr != null)
            amountStr = amountStr.trim();

        if (amountStr == null || amountStr.length() == 0) {
            cardValues = new ArrayList<>();

        } else {
            // Removes the grouping characters the text watcher inserts and keeps at most eight
            // digits. With that cap every scaled result stays below 10,000,000, so the int casts
            // below cannot overflow.
            amountStr = amountStr.replaceAll("[,. ]", "");
            if (amountStr.length() > 8) {
                amountStr = amountStr.substring(0, 8);
            }

            long amount = Long.valueOf(amountStr);
            // Dividing by 10^(length-1) turns input without leading zeros into a value from 1 to
            // just under 10 (25 becomes 2.5), so the multiplier alone sets the magnitude: the
            // first result stays below 100,000, the second below 1,000,000 and the third below
            // 10,000,000.
            double first = (amount * 10000) / Math.pow(10, amountStr.length() - 1);
            double second = (amount * 100000) / Math.pow(10, amountStr.length() - 1);
            double third = (amount * 1000000) / Math.pow(10, amountStr.length() - 1);

            CardValue cardValue = new CardValue();
            // The int argument drops any fraction; for 12345678 the first value is 12345.678 and
            // is passed as 12345.
            AppHelper.setCardValueAndName(cardValue, (int) first, first);
            // The object returned by addCardValue is the one filled next; the third suggestion is
            // added to the list directly.
            cardValue = AppHelper.addCardValue(cardValues, cardValue);
            AppHelper.setCardValueAndName(cardValue, (int) second, second);
            cardValue = AppHelper.addCardValue(cardValues, cardValue);
            AppHelper.setCardValueAndName(cardValue, (int) third, third);
            cardValues.add(cardValue);
        }

        // If suggestAdapter is still null because onCreateView has not built it yet, the exception
        // lands here and is ignored, so the grid keeps its old items.
        try {
            CardValueSimpleAdapter adapter = suggestAdapter;
            adapter.cardValues.clear();
            adapter.cardValues.addAll(cardValues);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the default suggestion list when the fragment is constructed, before any view exists.
     */
    public CashInFragment2() {
        super();
        CardsValue.getCashInValues();
        firstCashInValues = CardsValue.getCashInValuesFirst();
    }

    /**
     * Static accessors like this one let BankLoadTask and other code reach fragment fields through
     * a fragment reference.
     */
    public static LinearLayout getBankConnectedLayout(CashInFragment2 fragment) {
        return fragment.lnBankConnected;
    }

    /**
     * Returns the bank it stores, so a caller can assign it and use it in one expression.
     */
    public static WalletBankCustom setConnectedBank(CashInFragment2 fragment, WalletBankCustom bank) {
        fragment.connectedBank = bank;
        return bank;
    }

    public static TextView getNoteCashin(CashInFragment2 fragment) {
        return fragment.tvNoteCashin;
    }

    public static long getBankId(CashInFragment2 fragment) {
        return fragment.bankId;
    }

    /**
     * Lets code that holds only a fragment reference re-run the continue-button styling.
     */
    public static void refreshContinueButton(CashInFragment2 fragment) {
        fragment.updateContinueButton();
    }

    /**
     * Builds and wires the screen only on the first call; later calls return the cached rootView,
     * so listeners and the first bank selection run once per fragment instance. The steps run in
     * order: connected bank, saved newest bank, showFeeInfo, then the arguments. Because the
     * arguments come last, a bank passed in through them overrides the newest row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.cashin_request_fragment_v2, container, false);
            // The asset typeface is applied only to the amount input further down.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

            // Back
            ((ImageView) rootView.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            /*     * gioi thiau*/
            ivIntroduce = (ImageView) rootView.findViewById(ViewIds.ivIntroduce);
            // The introduction icon shows only when both login values are non-empty; onResume
            // later also requires the first-time-connect flag.
            if (walletSessionId != null && !"".equalsIgnoreCase(walletSessionId) && walletUserId != null && !"".equalsIgnoreCase(walletUserId)) {//login roi
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }

            ivIntroduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the introduction fragment with isCashinNow set, replacing the shared
                    // container and adding to the back stack so Back returns here.
                    Bundle bundle = new Bundle();
                    CardIntroduceFragment fragment = new CardIntroduceFragment();
                    bundle.putBoolean("isCashinNow", true);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(ViewIds.fragment, fragment, null);
                    transaction.commit();
                }
            });
            /*
             *  muc nap toi thieu trong 1 giao dich
             */
            minPerTransText = (TextView) rootView.findViewById(ViewIds.tvMinPertrans);
            // Stays hidden at first; its text is filled once a connected bank's minimum is known.
            minPerTransText.setVisibility(View.GONE);

            /*
             *  So du
             */
            totalAmountText = (TextView) rootView.findViewById(ViewIds.tvSumAmount);
            // An empty or non-numeric balance makes parseLong throw, which blanks the label
            // instead of showing a number.
            try {
                totalAmountText.setText(formater.format(Long.parseLong(balance)));
            } catch (Exception ex) {
                totalAmountText.setText("");
            }

            /*
             *  ngan hang dang ky moi nhat
             */

            lnBankNewest = (LinearLayout) rootView.findViewById(ViewIds.lnBankNewest);
            // Row for the most recently used bank, filled from AppPreferences, the fragment
            // arguments or an activity result.
            ivBankNewest = (ImageView) rootView.findViewById(ViewIds.ivBankNewest);
            tvBankNewestName = (CustomTextView) rootView.findViewById(ViewIds.tvBankNewestName);


            /*
             *   ngan hang noi tu dong
             */
            lnBankConnected = (LinearLayout) rootView.findViewById(ViewIds.lnBankConnected);
            // Row for the connected bank, filled from selectedBank here or from BankLoadTask's
            // result.
            ivBankConnected = (ImageView) rootView.findViewById(ViewIds.ivBankConnected);
            tvBankConnectedName = (CustomTextView) rootView.findViewById(ViewIds.tvBankConnectedName);

            rbBankNewest = (RadioButton) rootView.findViewById(ViewIds.rbBankNewest);
            rbBankConnected = (RadioButton) rootView.findViewById(ViewIds.rbBankConnected);

            /*
             *   ********** chuyen sang trang danh sach ngan hang
             */
            LinearLayout btnBankOther = (LinearLayout) rootView.findViewById(ViewIds.lnListBankOther);
            btnBankOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users get the bank list with bankOther set, and everyone else gets
                    // the bank information confirmation screen. Both use request code 1, which
                    // onActivityResult handles.
                    if (walletSessionId != null && !"".equalsIgnoreCase(walletSessionId) && walletUserId != null && !"".equalsIgnoreCase(walletUserId)) {
                        Intent intent = new Intent(CashInFragment2.this.getActivity(), ListBankWalletActivityV2.class);
                        intent.putExtra("bankOther", true);
                        intent.putExtra("isChangeBank", true);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(CashInFragment2.this.getActivity(), BankConfirmInformationActivity.class);
                        intent.putExtra("bankConnected", true);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            lnListBankConnected = (LinearLayout) rootView.findViewById(ViewIds.lnListBankConnected);
            lnListBankConnected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bank list for connected banks (bankOther false), also with request
                    // code 1.
                    Intent intent = new Intent(CashInFragment2.this.getActivity(), ListBankWalletActivityV2.class);
                    intent.putExtra("bankOther", false);
                    intent.putExtra("isChangeBank", true);
                    startActivityForResult(intent, 1);
                }
            });


            RadioGroup radioGroup = (RadioGroup) rootView.findViewById(ViewIds.myRadioGroup);
            // Only shows a short toast for each change; validation and updateContinueButton read
            // the radio buttons' checked state directly.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == ViewIds.rbBankConnected) {
                        Toast.makeText(getContext(), "choice: rbBankConnected",
                                Toast.LENGTH_SHORT).show();
                    } else if (checkedId == ViewIds.rbBankNewest) {
                        Toast.makeText(getContext(), "choice: Sound",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "choice: Vibration",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });


            /*
             *  Chua co ngan hang lien ket
             */
            tvNoteCashin = (CustomTextView) rootView.findViewById(ViewIds.tvNoteCashin);
            tvWarningCashin = (CustomTextView) rootView.findViewById(ViewIds.tvWarningCashin);
            tvFeeConnected = (CustomTextView) rootView.findViewById(ViewIds.tvFeeConnected);
            tvFeeOther = (CustomTextView) rootView.findViewById(ViewIds.tvFeeOther);
            tvConnectedFee = (CustomTextView) rootView.findViewById(ViewIds.tvConnectedFee);
            tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);

            tvConnectedFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the fee and limits web page in RedirectWebFragment on the back stack;
                    // the guide row further down opens the same page.
                    Bundle bundle = new Bundle();
                    RedirectWebFragment fragment = new RedirectWebFragment();
                    bundle.putString("action", "FEE");
                    bundle.putString("title", "Biểu phí và hạn mức");
                    bundle.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashin");
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(ViewIds.fragment, fragment, null);
                    transaction.commit();
                }
            });
            /*
             *   ********** menh gia giao dich
             */
            valueGrid = (ExpandableHeightGridView) rootView.findViewById(ViewIds.grid);
            valueGrid.setVisibility(View.GONE);
            valueGrid.setExpanded(true);
            // The fixed-amount adapter wraps cashInValues; the grid is hidden while it is set up
            // and then shown.
            final CardValueSimpleAdapter adapter = new CardValueSimpleAdapter(cashInValues, getActivity());
            valueGrid.setAdapter(adapter);
            valueGrid.setVisibility(View.VISIBLE);
            /*
             *   ********** menh gia de xuat
             */
            suggestGrid = (ExpandableHeightGridView) rootView.findViewById(ViewIds.gridSuggest);
            suggestGrid.setVisibility(View.GONE);
            suggestGrid.setExpanded(true);
            // suggestGrid starts hidden with the default suggestions and appears once the keyboard
            // opens or the user types.
            suggestAdapter = new CardValueSimpleAdapter(firstCashInValues, getActivity());
            suggestGrid.setAdapter(suggestAdapter);
            amountInput = (EditText) rootView.findViewById(ViewIds.tvAmount);
            amountInput.setTypeface(tf);
            /*
             *  an, hien goi y khi ban phim xuat hien
             *   **/
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            // Height the fragment's view loses against the whole window; it grows
                            // when the soft keyboard takes space.
                            int heightDiff = rootView.getRootView()
                                    .getHeight() - rootView.getHeight();

                            if (getActivity() != null) {
                                // A difference above 150dp counts as an open keyboard: suggestions
                                // show and touches stop clearing focus; otherwise suggestions hide
                                // and touches clear focus again. The host activity must be a
                                // BaseActivity, or the cast throws.
                                if (heightDiff <= WalletUtils.dpToPixels(getActivity(), 150F)) {
                                    suggestGrid.setVisibility(View.GONE);
                                    ((BaseActivity) getActivity()).setTouchClearsFocus(true);
                                } else {
                                    suggestGrid.setVisibility(View.VISIBLE);
                                    ((BaseActivity) getActivity()).setTouchClearsFocus(false);
                                }
                            } else {
                                // After detachment getActivity() is null, so only the grid is
                                // hidden.
                                suggestGrid.setVisibility(View.GONE);
                            }
                        }
                    });

            amountInput.addTextChangedListener(new TextWatcher() {
                // Last text this watcher wrote itself. Seeing it again means the change came from
                // the setText below, and that check stops the reformatting from repeating forever.
                public String lastFormatted = "";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, including raw text before it is reformatted; it strips
                    // dots and commas on its own.
                    updateContinueButton();
                    if (!s.toString().equals("")) {
                        if (!s.toString().equals(lastFormatted)) {
                            updateSuggestions(s.toString());
                            suggestGrid.setVisibility(View.VISIBLE);
                            suggestGrid.setExpanded(true);
                            // Same cleanup and eight-digit cap as updateSuggestions, so a ninth
                            // digit disappears when the text is rewritten.
                            String raw = s.toString().replaceAll("[,. ]", "");
                            if (raw.length() > 8) {
                                raw = raw.substring(0, 8);
                            }
                            double parsed = Double.parseDouble(raw);
                            // Uses the default locale's grouping, so 1500000 becomes 1,500,000.
                            // The setText call re-enters onTextChanged, which then matches
                            // lastFormatted and stops. The cursor moves to the end because setText
                            // resets it.
                            String formattedString = NumberFormat.getInstance().format(parsed);
                            lastFormatted = formattedString;
                            amountInput.setText(formattedString);
                            amountInput.setSelection(formattedString.length());
                        }
                    } else {
                        // Clearing the field brings back the default suggestions; any failure
                        // while updating the adapter is ignored.
                        List<CardValue> cardValues = new ArrayList<>();
                        cardValues = CardsValue.getCashInValuesFirst();
                        try {
                            suggestAdapter.replaceItems(cardValues);
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
            invalidAmount = (TextView) rootView.findViewById(ViewIds.invalidAmount);
            suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    CardValue v = suggestAdapter.cardValues.get(position);
                    // Writes the raw value, and the text watcher then reformats it with grouping
                    // and refreshes the suggestions and the button style.
                    amountInput.setText(v.getValue() + "");

                    // Must come after setText, because the watcher that setText triggers makes the
                    // grid visible again.
                    suggestGrid.setVisibility(View.GONE);

                    // Hides the keyboard only while the input has focus and the fragment still has
                    // a context.
                    if (amountInput.isFocused() && getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);

                    }

                }
            });

            valueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Reads from cashInValues, the list behind valueGrid's adapter; the text
                    // watcher reformats the value it writes.
                    CardValue v = cashInValues.get(position);
                    amountInput.setText((v.getValue()) + "");
                }
            });

            /*
             *    ********** nut tiep tuc
             */
            continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Strips grouping dots and commas so the amount can be parsed as an int; the
                    // watcher's eight-digit cap keeps it in int range.
                    String clean = amountInput.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll(",", "").trim();
                    View firstInvalid = null;

                    boolean formValid = true;
                    tvWarningCashin.setVisibility(View.GONE);
                    // Checks run in order and stop at the first failure: empty amount, below the
                    // checked radio's minimum, above its maximum, then no radio checked. Because
                    // && binds tighter than ||, each limit applies only to its own checked radio.
                    // With neither radio checked, both limit checks pass and the last branch
                    // reports the missing bank.
                    if (TextUtils.isEmpty(clean)) {
                        formValid = false;
                        firstInvalid = amountInput;
                        invalidAmount.setText("Vui lòng nhập số tiền.");
                        if (invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.GONE);
                        }
                        if (!invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.VISIBLE);
                        }
                    } else if (Integer.parseInt(clean) < minCashInConnected && rbBankConnected.isChecked()
                            || Integer.parseInt(clean) < minCashInNewest && rbBankNewest.isChecked()) {
                        formValid = false;
                        firstInvalid = amountInput;
                        if (rbBankConnected.isChecked()) {
                            // The message uses the checked radio's own minimum with grouping, so
                            // 10000 appears as 10,000 before the currency sign.
                            invalidAmount.setText(AppHelper.appendFormattedNumberToString(formater, minCashInConnected, AppHelper.newBuilderFromString("Mức nạp tối thiểu là "), "đ. Vui lòng nhập số tiền khác."));
                        } else {
                            invalidAmount.setText(AppHelper.appendFormattedNumberToString(formater, minCashInNewest, AppHelper.newBuilderFromString("Mức nạp tối thiểu là "), "đ. Vui lòng nhập số tiền khác."));
                        }


                        // Whatever the state before, these two checks always end with
                        // invalidAmount visible and minPerTransText hidden: a shown label is
                        // hidden first, so the second check then shows it.
                        if (invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.GONE);
                            minPerTransText.setVisibility(View.VISIBLE);
                        }
                        if (!invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.VISIBLE);
                            minPerTransText.setVisibility(View.GONE);
                        }
                    } else if (Integer.parseInt(clean) > maxCashInConnected && rbBankConnected.isChecked()
                            || Integer.parseInt(clean) > maxCashInNewest && rbBankNewest.isChecked()) {
                        formValid = false;
                        firstInvalid = amountInput;
                        if (rbBankConnected.isChecked()) {
                            invalidAmount.setText(AppHelper.appendFormattedNumberToString(formater, maxCashInConnected, AppHelper.newBuilderFromString("Mức nạp tối đa là "), "đ. Vui lòng nhập số tiền khác."));
                        } else {
                            invalidAmount.setText(AppHelper.appendFormattedNumberToString(formater, maxCashInNewest, AppHelper.newBuilderFromString("Mức nạp tối đa là "), "đ. Vui lòng nhập số tiền khác."));
                        }
                        if (invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.GONE);
                        }
                        if (!invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.VISIBLE);
                        }
                    } else if (!rbBankConnected.isChecked() && !rbBankNewest.isChecked()) {
                        formValid = false;
                        firstInvalid = amountInput;
                        invalidAmount.setText("Vui lòng chọn ngân hàng nạp tiền.");
                        if (invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.GONE);
                        }
                        if (!invalidAmount.isShown()) {
                            invalidAmount.setVisibility(View.VISIBLE);
                        }
                    }

                    /*
                     * *************** chuyen trang thong tin thanh toan ************************
                     */
                    if (!formValid) {
                        // Every failing branch sets firstInvalid to the amount input, so focus
                        // always returns there.
                        firstInvalid.requestFocus();
                    } else {
                        // With a null selectedBank a valid form does nothing.
                        if (selectedBank != null) {

                            // kiem tra bank, de lay  code
                            if (selectedBank.getCode() != null && selectedBank.getCode().equalsIgnoreCase("TPBANK")) {
                                Bundle bundle = new Bundle();
                                RedirectWebFragment fragment = new RedirectWebFragment();
                                bundle.putString("action", "CONNECTBANK");
                                bundle.putString("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                                bundle.putBoolean("processingPayment", processingPayment);
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.replace(ViewIds.fragment, fragment, null);
                                transaction.commit();
                            } else {
                                // A second bank code opens WebviewBankActivity only while a
                                // connected bank is shown. When processingPayment is true it
                                // starts with request code 1, so the result comes back to
                                // onActivityResult.
                                if (selectedBank.getCode() != null && hasConnectedBank &&
                                        selectedBank.getCode().equalsIgnoreCase("EXIMBANK")) {// Eximbank
                                    Intent intent = new Intent(CashInFragment2.this.getActivity(), WebviewBankActivity.class);
                                    intent.putExtra("action", "CASHIN");
                                    intent.putExtra("processingPayment", processingPayment);
                                    intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                                    if (!processingPayment) {
                                        startActivity(intent);
                                    } else {
                                        startActivityForResult(intent, 1);
                                    }

                                } else {

                                    // Every other bank goes to CashInFragment with the amount as
                                    // an int, the connected flag, processingPayment and
                                    // selectedBank as a serializable argument.
                                    Bundle bundle = new Bundle();
                                    CashInFragment fragment = new CashInFragment();
                                    bundle.putInt("sumAmount", Integer.parseInt(clean));
                                    bundle.putBoolean("bankConnected", hasConnectedBank);
                                    bundle.putBoolean("processingPayment", processingPayment);
                                    bundle.putSerializable("walletBankConnected", selectedBank);
                                    fragment.setArguments(bundle);
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                }
                            }

                        }

                    }
                }
            });


            LinearLayout guide = (LinearLayout) rootView.findViewById(ViewIds.guide);
            // Opens the same fee page as the fee label above.
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    RedirectWebFragment fragment = new RedirectWebFragment();
                    bundle.putString("action", "FEE");
                    bundle.putString("title", "Biểu phí và hạn mức");
                    bundle.putString("urlRedirect", "https://wallet.example/bill/help/bieuphi#cashin");
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(ViewIds.fragment, fragment, null);
                    transaction.commit();
                }
            });
            // Non-null unless onCreate read a null from the arguments; only that case sends the
            // screen to BankLoadTask instead.
            if (selectedBank != null) {

                lnBankConnected.setVisibility(View.VISIBLE);
                tvNoteCashin.setVisibility(View.GONE);
                double fee = 0;
                List<TransactionFee> _transactionFees = AppConstants.transactionFeesA;
                if (_transactionFees != null && _transactionFees.size() > 0) {
                    for (final TransactionFee t : AppConstants.transactionFeesA) {
                        Log.e("==BANKID", t.getBankId() + "");
                        // The first entry that matches wins: same bank id and the session's wallet
                        // level (case-insensitive), or same bank id and no level. A no-level entry
                        // earlier in the list therefore shadows a level-specific one later.
                        if ((selectedBank.getBankId() == t.getBankId() && t.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel())) || (t.getWalletLevel() == null && selectedBank.getBankId() == t.getBankId())) {
                            try {
                                minCashInConnected = t.getMinCashInPerTrans();
                                maxCashInConnected = t.getMaxCashInPerTrans();
                                fee = t.getCashInFee();
                            } catch (Exception ex) {
                                fee = 0;
                            }
                            break;
                        }
                    }
                }
                // Marks the connected bank as chosen; an exception anywhere in this block hides
                // the connected row and shows the note instead.
                try {//resetting Radi
                    rbBankNewest.setChecked(false);
                    rbBankConnected.setChecked(true);
                    hasConnectedBank = true;
                    connectedBank = new WalletBankCustom();
                    connectedBank = selectedBank;
                    tvBankConnectedName.setText(connectedBank.getCode());
                    // A zero fee shows the free label in green; otherwise the percentage is shown
                    // in gray, so 1.5 appears as 1.5% of the transaction value.
                    if (fee == 0) {

                        tvFeeConnected.setText("Miễn phí");
                        tvFeeConnected.setTextColor(getResources().getColor(ColorResources.green));

                    } else {
                        tvFeeConnected.setText(fee + "% giá trị giao dịch");
                        tvFeeConnected.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                    }

                    // The icon URL is built from the bank code, and Glide shows the placeholder
                    // while it loads.
                    String bankIconPath = "https://wallet.example/img_app/thumbnail_bank/" + selectedBank.getCode() + ".png";
                    com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(bankIconPath).placeholder(DrawableResources.icon_bank_noname)).centerCrop()).dontAnimate();
                    req.into(ivBankConnected);
                    // Hides the connected-bank picker row once a bank is shown.
                    lnListBankConnected.setVisibility(View.GONE);
                    minPerTransText.setText("Mức nạp tối thiểu " + formater.format(minCashInConnected) + "đ");

                } catch (Exception ex) {
                    hasConnectedBank = false;
                    lnBankConnected.setVisibility(View.GONE);
                    tvNoteCashin.setVisibility(View.VISIBLE);
                }
                try {

                    if (savedBankStore != null && savedBankStore.getPrivateKeyCashInBankNewest() != null
                            && !savedBankStore.getPrivateKeyCashInBankNewest().equalsIgnoreCase("")) {
                        // The first |-separated part of the saved string is the bank id, so
                        // "12|ABC" gives 12; when it equals the connected bank's id, the newest
                        // row is hidden here. Parse errors are ignored.
                        String savedData[] = savedBankStore.getPrivateKeyCashInBankNewest().split("\\|");
                        bankId = Long.parseLong(savedData[0]);
                        if (bankId == selectedBank.getBankId()) {
                            lnBankNewest.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                }
            } else {
                // Runs asynchronously, so the code below runs first, and onPostExecute may later
                // replace selectedBank and the radio choice.
                new BankLoadTask().execute(new String[0]);
            }


            // Reads the saved newest bank again and sets bankCode, bankId and connectedBank from
            // it. If no bank with a positive id is selected yet, the saved bank becomes
            // selectedBank and its radio is checked. An entry without a second |-separated part
            // throws and hides the newest row.
            try {
                if (savedBankStore != null && savedBankStore.getPrivateKeyCashInBankNewest() != null
                        && !savedBankStore.getPrivateKeyCashInBankNewest().equalsIgnoreCase("")) {
                    String savedData[] = savedBankStore.getPrivateKeyCashInBankNewest().split("\\|");
                    connectedBank = new WalletBankCustom();
                    connectedBank.setBankId(Long.parseLong(savedData[0]));
                    connectedBank.setCode(savedData[1]);
                    bankCode = savedData[1];
                    bankId = Long.parseLong(savedData[0]);
                    if (selectedBank == null || !(selectedBank.getBankId() > 0)) {
                        selectedBank = new WalletBankCustom();
                        selectedBank.setBankId(Long.parseLong(savedData[0]));
                        selectedBank.setCode(savedData[1]);
                        //check Radi
                        rbBankNewest.setChecked(true);
                    }

                    tvBankNewestName.setText(savedData[1]);
                    lnBankNewest.setVisibility(View.VISIBLE);
                    String bankIconPath = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";
                    com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(bankIconPath).placeholder(DrawableResources.icon_bank_noname)).centerCrop()).dontAnimate();
                    req.into(ivBankNewest);
                }
            } catch (Exception ex) {
                lnBankNewest.setVisibility(View.GONE);
            }


            try {
                // The radio click listeners are separate classes that receive this fragment; any
                // failure while attaching them is ignored.
                rbBankConnected.setOnClickListener(new PaymentMethodClickListener(CashInFragment2.this));
                rbBankNewest.setOnClickListener(new WalletBankClickListener(CashInFragment2.this));
            } catch (Exception ex) {
            }
            // Runs after the bank setup to fill the newest-bank fee labels and limits.
            showFeeInfo();
            // Applied last: processingPayment and isOnActivityResult come from the arguments. When
            // isOnActivityResult is false, a passed bankCode replaces the newest selection through
            // selectSavedBank.
            if (getArguments() != null) {
                isOnActivityResult = getArguments().getBoolean("isOnActivityResult", true);
                processingPayment = getArguments().getBoolean("processingPayment", false);
                if (!isOnActivityResult) {
                    bankCode = getArguments().getString("bankCode");
                    bankId = getArguments().getLong("bankId");
                    if (bankCode != null) {
                        selectSavedBank();
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Makes the bank in bankCode and bankId the newest-bank choice: it shows that row and icon,
     * checks its radio, clears hasConnectedBank and replaces selectedBank with a new object
     * holding only the id and code. Callers set bankCode and bankId first; a null bankCode changes
     * nothing.
     */
    public final void selectSavedBank() {
        if (bankCode != null) {
            lnBankNewest.setVisibility(View.VISIBLE);
            tvBankNewestName.setText(bankCode);
            rbBankNewest.setChecked(true);
            rbBankConnected.setChecked(false);
            hasConnectedBank = false;
            String bankIconPath = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";
            com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(bankIconPath).placeholder(DrawableResources.icon_bank_noname)).centerCrop()).dontAnimate();
            req.into(ivBankNewest);
            selectedBank = new WalletBankCustom();
            selectedBank.setBankId(bankId);
            selectedBank.setCode(bankCode);
            // Restyles the button for the newly checked radio and its minimum.
            updateContinueButton();
        }
    }

    /*
     *   ********** cap nhat nut tiep tuc
     */
    public final void updateContinueButton() {

        // Changes only the background, not whether the button can be clicked, and the click
        // handler repeats the checks. The active style needs the amount to reach the checked
        // radio's minimum: with a 10,000 minimum, 9,999 stays disabled and 10,000 turns it active.
        // Maximum limits are not checked here.
        if (!AppHelper.isEditTextEmpty(amountInput) && selectedBank != null) {
            String clean = amountInput.getText().toString()
                    .replaceAll("\\.", "")
                    .replaceAll(",", "").trim();
            if (Integer.parseInt(clean) >= minCashInConnected && rbBankConnected.isChecked()
                    || Integer.parseInt(clean) >= minCashInNewest && rbBankNewest.isChecked()) {

                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            } else {
                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            }
        } else {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
        }
    }

    /**
     * Before the view is built, reads the balance, login values and preference store, and takes
     * the connected bank from the walletBankConnected argument when arguments exist. A missing key
     * yields null, which later makes onCreateView load banks from the server; a failed cast is
     * ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        balance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        savedBankStore = new AppPreferences(getContext());
        walletUserId = SessionManager2.getInstance(getActivity()).getUsername();
        walletSessionId = SessionManager2.getInstance(getActivity()).getIdNumber();
        if (getArguments() != null) {
            try {
                if (getArguments() != null) {
                    selectedBank = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onResume() {
        // Re-reads the balance and login values on every resume and applies them to the view; any
        // exception, such as one from a view not yet built, is swallowed.
        super.onResume();
        try {
            SessionManager2.getInstance(getActivity()).getUserId();
            SessionManager2.getInstance(getActivity()).getPhone();
            balance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
            try {
                totalAmountText.setText(formater.format(Long.parseLong(balance)));
            } catch (Exception ex) {
                totalAmountText.setText("");
            }
            savedBankStore = new AppPreferences(getContext());
            walletUserId = SessionManager2.getInstance(getActivity()).getUsername();
            walletSessionId = SessionManager2.getInstance(getActivity()).getIdNumber();

            // Stricter than onCreateView: the introduction icon also needs the session's
            // first-time-connect-bank flag.
            if (walletSessionId != null && !"".equalsIgnoreCase(walletSessionId)
                    && SessionManager2.getInstance(getActivity()).isFirstTimeConnectBank()
                    && walletUserId != null && !"".equalsIgnoreCase(walletUserId)) {//login roi
                ivIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivIntroduce.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Finds the first fee entry for bank id 165 that matches the session's wallet level or has no
     * level. From that match it sets the limits used to check the newest-bank radio and the text
     * of both fee labels. When both fee parts are zero it shows the free label in green; otherwise
     * it shows the fixed fee with grouping plus the percentage, so 3300 appears as 3,300.
     * Exceptions are swallowed.
     */
    public final void showFeeInfo() {


        try {
            List<TransactionFee> _transactionFees = AppConstants.transactionFeesA;
            if (_transactionFees != null && _transactionFees.size() > 0) {
                for (final TransactionFee t : AppConstants.transactionFeesA) {
                    Log.e("==BANKID", t.getBankId() + "");
                    if ((165 == t.getBankId() && t.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel())) || (t.getWalletLevel() == null && 165 == t.getBankId())) {
                        minCashInNewest = t.getMinCashInPerTrans();
                        maxCashInNewest = t.getMaxCashInPerTrans();
                        if (t.getExtraCashInFeeWithoutLink() == 0 && t.getCashInFeeWithoutLink() == 0) {
                            tvFee.setText("Miễn phí");
                            tvFeeOther.setText("Miễn phí");
                            tvFee.setTextColor(getResources().getColor(ColorResources.green));
                            tvFeeOther.setTextColor(getResources().getColor(ColorResources.green));
                        } else {
                            tvFeeOther.setText("Phí: " + formater.format(t.getExtraCashInFeeWithoutLink()) + " + " + t.getCashInFeeWithoutLink() + "%");
                            tvFee.setText("Phí: " + formater.format(t.getExtraCashInFeeWithoutLink()) + " + " + t.getCashInFeeWithoutLink() + "%");
                            tvFee.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                            tvFeeOther.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /*
     *   ***** tai ngan hang lien ket *****
     */
    public class BankLoadTask extends AsyncTask<String, String, Object> {
        /**
         * Built with the activity when the task is constructed, so the task must be created while
         * the fragment is attached; shown before the request and dismissed on completion or
         * cancel.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog;
        /**
         * Set when the server answers with one of the session error codes; onPostExecute then logs
         * the session out.
         */
        public boolean isAuthError = false;

        public BankLoadTask() {
            loadingDialog = new app.common.dialog.loading.LoadingDialog(CashInFragment2.this.getActivity());
        }

        /**
         * Runs off the main thread. A thrown request leaves wrapper null and returns null, and a
         * session error code returns null with isAuthError set. Otherwise the server's list is
         * returned, which may be null or empty.
         */
        @Override
        public Object doInBackground(String... params) {
            List<WalletBankCustom> walletBankConnecteds = null;
            ListWalletBankCustom wrapper = null;

            WalletBankCustomService walletBankService = new WalletBankCustomService();
            try {
                wrapper = walletBankService.listBankAccountsFull(SessionManager2.getInstance(CashInFragment2.this.getActivity()).getWalletId(), 0L, "", 3);
            } catch (Exception e) {
            }

            if (wrapper != null) {
                if (wrapper.getErrorCode() != null && (wrapper.getErrorCode().equalsIgnoreCase("112") || wrapper.getErrorCode().equalsIgnoreCase("111") || wrapper.getErrorCode().equalsIgnoreCase("900"))) {
                    isAuthError = true;
                    errorCode = wrapper.getErrorCode();
                } else {
                    walletBankConnecteds = wrapper.getListWalletBankAccount();
                }
            }
            return walletBankConnecteds;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            // Clears the fragment's task reference and closes the dialog.
            bankLoadTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object output) {
            // Runs on the main thread. The first bank of a non-empty list becomes both
            // selectedBank and connectedBank, with the same fee lookup and row setup as
            // onCreateView's non-null branch. An empty or null result clears hasConnectedBank;
            // only a session error also marks the session logged out and shows the expired dialog.
            List<WalletBankCustom> wrapper = (List<WalletBankCustom>) output;
            loadingDialog.dismiss();
            if (wrapper != null && wrapper.size() > 0) {

                CashInFragment2.getBankConnectedLayout(CashInFragment2.this).setVisibility(View.VISIBLE);
                CashInFragment2.getNoteCashin(CashInFragment2.this).setVisibility(View.GONE);
                selectedBank = wrapper.get(0);
                double fee = 0;
                List<TransactionFee> _transactionFees = AppConstants.transactionFeesA;
                if (_transactionFees != null && _transactionFees.size() > 0) {
                    for (final TransactionFee t : AppConstants.transactionFeesA) {
                        Log.e("==BANKID", t.getBankId() + "");
                        // Same first-match rule as in onCreateView: matching bank id with the
                        // session's wallet level, or matching id with no level.
                        if ((selectedBank.getBankId() == t.getBankId() && t.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel())) || (t.getWalletLevel() == null && selectedBank.getBankId() == t.getBankId())) {
                            try {
                                minCashInConnected = t.getMinCashInPerTrans();
                                maxCashInConnected = t.getMaxCashInPerTrans();
                                fee = t.getCashInFee();
                            } catch (Exception ex) {
                                fee = 0;
                            }
                            break;
                        }
                    }
                }
                // Overrides any newest-bank radio choice that onCreateView made while the request
                // was running.
                try {//resetting Radi
                    CashInFragment2.this.rbBankNewest.setChecked(false);
                    CashInFragment2.this.rbBankConnected.setChecked(true);
                    CashInFragment2.this.hasConnectedBank = true;
                    CashInFragment2.setConnectedBank(CashInFragment2.this, new WalletBankCustom());
                    WalletBankCustom connectedBank = wrapper.get(0);
                    CashInFragment2.setConnectedBank(CashInFragment2.this, connectedBank);
                    CashInFragment2.this.tvBankConnectedName.setText(wrapper.get(0).getCode());
                    if (fee == 0) {

                        CashInFragment2.this.tvFeeConnected.setText("Miễn phí");
                        CashInFragment2.this.tvFeeConnected.setTextColor(CashInFragment2.this.getResources().getColor(ColorResources.green));

                    } else {
                        CashInFragment2.this.tvFeeConnected.setText(fee + "% giá trị giao dịch");
                        CashInFragment2.this.tvFeeConnected.setTextColor(CashInFragment2.this.getResources().getColor(ColorResources.colorTextGray));
                    }

                    String bankIconPath = "https://wallet.example/img_app/thumbnail_bank/" + wrapper.get(0).getCode() + ".png";
                    com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(CashInFragment2.this.getActivity()).load(bankIconPath).placeholder(DrawableResources.icon_bank_noname)).centerCrop()).dontAnimate();
                    req.into(CashInFragment2.this.ivBankConnected);
                    CashInFragment2.this.lnListBankConnected.setVisibility(View.GONE);
                    CashInFragment2.this.minPerTransText.setText("Mức nạp tối thiểu " + CashInFragment2.this.formater.format(minCashInConnected) + "đ");

                } catch (Exception ex) {
                    CashInFragment2.this.hasConnectedBank = false;
                    CashInFragment2.getBankConnectedLayout(CashInFragment2.this).setVisibility(View.GONE);
                    CashInFragment2.getNoteCashin(CashInFragment2.this).setVisibility(View.VISIBLE);
                }
                try {

                    if (CashInFragment2.this.savedBankStore != null && CashInFragment2.this.savedBankStore.getPrivateKeyCashInBankNewest() != null
                            && !CashInFragment2.this.savedBankStore.getPrivateKeyCashInBankNewest().equalsIgnoreCase("")) {
                        // bankId is overwritten with the saved id, and the newest row is hidden
                        // when that id equals the connected bank's.
                        String savedData[] = CashInFragment2.this.savedBankStore.getPrivateKeyCashInBankNewest().split("\\|");
                        bankId = Long.parseLong(savedData[0]);
                        if (CashInFragment2.getBankId(CashInFragment2.this) == selectedBank.getBankId()) {
                            lnBankNewest.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                }

            } else {
                CashInFragment2.this.hasConnectedBank = false;
                if (isAuthError) {
                    SessionManager2.getInstance(CashInFragment2.this.getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(CashInFragment2.this.getActivity(), errorCode);
                }
            }
        }
    }

    /*
     *   ****** lay ngan hang chon  ********
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used by every startActivityForResult in this class. Login values are
        // re-read whatever the result. On RESULT_OK the extras bankCode, bankId and
        // processingPayment are read in that order; a failure such as null data or a missing
        // bankId keeps the earlier values of the fields not yet read. A non-empty bankCode then
        // reloads the fee info and selects that bank as the newest.
        if (requestCode == 1) {
            walletUserId = SessionManager2.getInstance(getActivity()).getUsername();
            walletSessionId = SessionManager2.getInstance(getActivity()).getIdNumber();
            if (resultCode == Activity.RESULT_OK) {

                try {
                    bankCode = (String) data.getExtras().getSerializable("bankCode");
                    bankId = (Long) data.getExtras().getSerializable("bankId");
                    processingPayment = (Boolean) data.getExtras().getSerializable("processingPayment");

                } catch (Exception ex) {

                }
                if (bankCode != null && !"".equalsIgnoreCase(bankCode)) {
                    showFeeInfo();
                    selectSavedBank();
                }
            }
        }
    }
}
