/*
 * Shows the details of one transaction-history record, passed in the fragment arguments, by adding
 * rows in code to a UIV3PaymentConfirmOk panel. onCreateView reads the record and turns its
 * creation date into display text. It then picks a layout by matching the type string: four fixed
 * cash-in and cash-out kinds, IBFT transfers, other transfers and non-cash types, and every
 * remaining cash type. In each layout a status code chooses the panel's icon and header
 * background, and the amount, fee, account-source and bank rows are added in a fixed order. For an
 * outgoing plain transfer the continue button runs WalletLookupTask, which checks the receiver's
 * accounts and opens the money-transfer screen with the stored amount and description. For
 * remaining cash types with a bank id, the bank name comes from the shared AppConstants.banks
 * cache or from BankListTask, which refills that cache.
 */
package app.transaction.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DimenResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.ImageTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.text.StringUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onCreateView fills the fields below. The inner tasks read them later, after the view exists, so
 * they must stay set for the life of the view.
 */
public class HistoryDetailFragment extends Fragment{
    /**
     * After setup this button is hidden. Only the outgoing plain-transfer case shows it again, and
     * that case replaces its go-home click listener with the receiver lookup.
     */
    public UIV3Button continueButton;
    /**
     * Rows appear in the order the add calls are made, so the call order in onCreateView is the
     * display order. BankListTask may append a bank row after onCreateView has returned, which
     * places that row at the end.
     */
    public UIV3PaymentConfirmOk confirmPanel;
    /**
     * Read from the "transactionDetail" argument in onCreateView. The panel code and
     * BankListTask.onPostExecute both read it without a null check.
     */
    public TransactionHistory transaction;
    /**
     * Set only inside the repeat-transfer click handler, just before the status checks that choose
     * which account type to look up.
     */
    public SessionManager2 walletSession;
    /**
     * Groups whole numbers in threes with the default locale's grouping separator, with no
     * fraction digits. For example 1500000 prints as 1,500,000 where the separator is a comma.
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Set only for an outgoing plain transfer, from the final amount. WalletLookupTask reads it
     * when it builds the transfer intent; otherwise it stays 0.
     */
    public long amount;
    /**
     * Set alongside amount from the transaction description, and passed to the transfer screen as
     * "CONTENT_AGAIN".
     */
    public String description;
    /**
     * Holds the session phone number, stored in onCreate. It is compared case-insensitively with
     * the sender's wallet user to decide whether the record is outgoing or incoming. The empty
     * default matches no real user.
     */
    public String currentUser="";

    /**
     * The framework rebuilds fragments through this no-argument constructor, so all per-record
     * data must come from the arguments bundle and not from constructor parameters.
     */
    public HistoryDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Runs before onCreateView, so currentUser already holds the session phone when the direction
     * checks in the layout code use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager2.getInstance(getActivity()).getUserId();
        currentUser = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    /**
     * Inflates the layout, wires the navigation bar and continue button, and reads the record. It
     * then builds the time text and adds every panel row for the chosen layout before returning
     * the view. The one exception is a bank row that may still arrive from BankListTask.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_history_detail, container, false);

        continueButton= view.findViewById(ViewIds.button_continue);

        // The default handler below leaves the whole flow for the home screen. It is set before
        // the button is hidden, so it only matters if some later code shows the button without
        // replacing the listener.
        continueButton.updateState(true, true);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK starts ActivityHome as the root of a fresh
                // task. Every activity under it is removed, so Back from home does not return to
                // this history screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Hidden by default. Only the outgoing plain-transfer path makes it visible again.
        continueButton.setVisibility(View.GONE);
        UIV3NavigationBar navigationBar = view.findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is handed to the host activity, so it follows that activity's own fragment
                // back stack.
                getActivity().onBackPressed();
            }
        });
        navigationBar.setTittle("");

        confirmPanel = (UIV3PaymentConfirmOk) view.findViewById(ViewIds.confirm_panel);

        // Precondition: the arguments must exist and hold a TransactionHistory under
        // "transactionDetail". Its type and status strings are dereferenced below without checks.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        getArguments().getBoolean("fromBackUp", false);


        // A single divider view is shared by the whole method. An Android View can have only one
        // parent, so each layout branch adds it at most once; adding it a second time throws
        // IllegalStateException.
        View bottomLine = new View(getContext());
        int bottomLineHeight2 = getResources().getDimensionPixelOffset(DimenResources.margin_2_dp);
        LinearLayout.LayoutParams bottomLineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomLineHeight2);
        // These margins are raw pixels, 10 px above and below, and are not converted from dp like
        // the height is.
        bottomLineParam.setMargins(0, 10, 0, 10);
        bottomLine.setLayoutParams(bottomLineParam);
        bottomLine.setBackgroundColor(getResources().getColor(ColorResources.gray_border));


        // Collects the display time. Each path appends its pieces here and the final piece is
        // added at the end of the try block.
        StringBuilder timeOvertoReadable = new StringBuilder();

        // Any exception ends this block with whatever the builder holds at that moment. For
        // example, a null create date fails all four inner parses, then throws on contains below,
        // so the time row shows empty text.
        try {
            String timeStr = transaction.getCreateDate();
            Date parsed=null;
            SimpleDateFormat f = null;
            // try each known format; a parse only counts if it formats back to the same text
            try {
                // SimpleDateFormat is lenient by default and parse ignores trailing text, so a
                // loose match could succeed. The parse is kept only if formatting the result gives
                // back exactly the input. For instance a time written as 7:05:00 formats back as
                // 07:05:00, so that parse is discarded.
                f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                parsed = f.parse(timeStr);
                final String out = f.format(parsed);
                if (!timeStr.equals(out))
                    parsed = null;
            } catch (Exception exc) {
                // ignore
                parsed = null;
            }
            // Later patterns are tried only while nothing has matched, so the order matters. Text
            // that fits the first pattern never reaches the others.
            if (parsed == null)
            try {
                f = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                parsed = f.parse(timeStr);
                final String out = f.format(parsed);
                if (!timeStr.equals(out))
                    parsed = null;
            } catch (Exception exc) {
                // ignore
                parsed = null;
            }
            if (parsed == null)
            try {
                f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                parsed = f.parse(timeStr);
                final String out = f.format(parsed);
                if (!timeStr.equals(out))
                    parsed = null;
            } catch (Exception exc) {
                // ignore
                parsed = null;
            }
            if (parsed == null)
            try {
                f = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                parsed = f.parse(timeStr);
                final String out = f.format(parsed);
                if (!timeStr.equals(out))
                    parsed = null;
            } catch (Exception exc) {
                // ignore
                parsed = null;
            }
            // With a parsed date the text is rebuilt by WalletUtils.formatDateShort. If that
            // result contains a space, it is shown as the part before the first space, then " - ",
            // then the part after it.
            if (parsed != null) {
                timeStr = WalletUtils.formatDateShort(parsed);
                if (timeStr.contains(" ")) {
                    String[] arr = timeStr.split(" ");
                    if (arr.length > 1) {
                        timeOvertoReadable.append(arr[0]);
                        timeOvertoReadable.append(" - ");
                        // Only the first two space-separated parts are used. For a result "A B C",
                        // the output is "A - B".
                        timeStr = arr[1];
                    }
                }
            }
            else if (timeStr.contains(" ")) {
                // unknown format: assume "yyyy-MM-dd HH:mm..." and rebuild as "HH:mm - dd/MM/yyyy"
                String[] arr = timeStr.split(" ");
                if (arr.length > 1) {
                    // A time part containing a colon is cut to its first five characters, which
                    // keeps HH:mm from HH:mm:ss. Without a colon the whole part is kept.
                    timeOvertoReadable.append(arr[1].contains(":") ? arr[1].substring(0, 5) : arr[1]);
                    timeOvertoReadable.append(" - ");
                    // The date part is read by fixed positions: day from index 8 to the end, month
                    // at indexes 5 and 6, year at indexes 0 to 3. If the date part is shorter than
                    // 8 characters, substring throws after the time and " - " have been appended.
                    // The outer catch then leaves text like "HH:mm - ".
                    timeOvertoReadable.append(arr[0].substring(8));
                    timeOvertoReadable.append("/");
                    timeOvertoReadable.append(arr[0].substring(5, 7));
                    timeOvertoReadable.append("/");
                    timeStr = arr[0].substring(0, 4);
                }
            }
            // Appended on every path that gets this far. Unparsed text with no space is shown
            // exactly as stored.
            timeOvertoReadable.append(timeStr);
        } catch (Exception e) {
        }
        
        // Layouts are chosen by substring match in this order, so a type containing one of these
        // four markers takes that branch before the general cash check in the final else.
        if(transaction.getType().contains("CASH_IN_AT_COUNTER")){

            // Status "0" uses the success icon, and "-2", "-45" and "-85" use the pending icon and
            // background. Any other value, including an empty status, falls to the error drawable.
            // The same mapping is repeated in the next three branches.
            if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
            { confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);}
            else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
            }else {
                confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
            }

            try {
                // Amount row: the final amount is parsed as a long and grouped, so "250000" shows
                // as 250,000. A null or non-integer value throws inside this try, and the whole
                // amount row is skipped.
                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText("");

                valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            // The transaction id and the time text built above follow the amount row in every
            // layout.
            confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
            try {
                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(getString(StringIds.text_fee));
                // A null, empty or "0" fee shows empty text in the success colour. Any other value
                // must parse as a long. "1100" shows as 1,100, while "1.5" throws and the fee row
                // is left out.
                if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                    valueText.setText("");
                }else {
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                    valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                }
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            // Fixed source label paired with the text Mobile Money, followed by the divider and a
            // trailing row with two empty texts.
            confirmPanel.addTwoTextRow("Ngu\u1ed3n nh\u1eadn","Mobile Money");
            confirmPanel.addContentView(bottomLine);

            confirmPanel.addTwoTextRow("","");

        }else if(transaction.getType().contains("CASH_IN_MOBILE_MONEY_FROM_SMCS")){

            if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
            { confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);}
            else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
            }else {
                confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
            }

            try {

                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText("");

                valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);




                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
            try {
                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(getString(StringIds.text_fee));
                if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                    valueText.setText("");
                }else {
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                    valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                }
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow("Ngu\u1ed3n nh\u1eadn","Mobile Money");
            confirmPanel.addContentView(bottomLine);

            confirmPanel.addTwoTextRow("","");

        }else if(transaction.getType().contains("CASH_OUT_MOBILE_MONEY_FROM_SMCS")){

            if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
            { confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);}
            else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
            }else {
                confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
            }

            try {

                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText("");

                valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);


                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
            try {
                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(getString(StringIds.text_fee));
                if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                    valueText.setText("");
                }else {
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                    valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                }
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow("","Mobile Money");
            confirmPanel.addContentView(bottomLine);

            confirmPanel.addTwoTextRow("","");

        }else if(transaction.getType().contains("CASH_OUT_AT_COUNTER")){

            if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
            {
                confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);
            }else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
            }else {
                confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
            }

            try {

                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText("");

                valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);


                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
            try {
                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(getString(StringIds.text_fee));
                if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                    valueText.setText("");
                }else {
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                    valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                }
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            confirmPanel.addTwoTextRow("","Mobile Money");
            confirmPanel.addContentView(bottomLine);

            confirmPanel.addTwoTextRow("","");

        }else if(transaction.getType().indexOf("CASH-IN") < 0 && transaction.getType().indexOf("CASH_IN") < 0
                && transaction.getType().indexOf("CASH-OUT") < 0 && transaction.getType().indexOf("CASH_OUT") < 0){
            // IBFT transfers use a wider status set. "1" means success, "2" means error, "0" means
            // success with a fixed header title, the usual three codes mean pending, and anything
            // else means error with a fixed title.
            if(transaction!=null && transaction.getType().indexOf("TRANSFER_IBFT")>=0){
                if(transaction.getTransactionStatus().equalsIgnoreCase("1"))
                {
                    confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);
                }
                else if(transaction.getTransactionStatus().equalsIgnoreCase("2")){
                    confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
                }
                else if(transaction.getTransactionStatus().equalsIgnoreCase("0")){
                    confirmPanel.setStatus( DrawableResources.ic_success_payment,"Chuy\u1ec3n Ti\u1ec1n Th\u00e0nh C\u00f4ng", DrawableResources.uiv3_panel_confirm_ok_top);
                }else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                    confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
                }
                else {
                    confirmPanel.setStatus( DrawableResources.ic_payment_error,"Chuy\u1ec3n Ti\u1ec1n Th\u1ea5t B\u1ea1i", DrawableResources.uiv3_payment_faile_top_background);
                }

                try {
                    UIV3TextView labelText = new UIV3TextView(getContext());
                    UIV3TextView valueText = new UIV3TextView(getContext());
                    labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                    labelText.setText("");

                    // This layout shows the plain amount, not the final amount that the other
                    // layouts use.
                    valueText.setText(formatter.format(Long.valueOf(transaction.getAmount())) + "");
                    valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);
                    confirmPanel.addSplitRow(labelText,valueText);
                }catch (Exception e){

                }

                confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
                confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
                try {
                    UIV3TextView labelText = new UIV3TextView(getContext());
                    UIV3TextView valueText = new UIV3TextView(getContext());
                    labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                    labelText.setText(getString(StringIds.text_fee));
                    if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                        valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                        valueText.setText("");
                    }else {
                        valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                        valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                    }
                    confirmPanel.addSplitRow(labelText,valueText);
                }catch (Exception e){

                }

                // account type "5" is the Mobile Money account
                if ((transaction.getReceiveWalletAccountType() == null && transaction.getSendWalletAccountType() == null)
                        || ((transaction.getSendWalletAccountType() == null
                        || !transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                        && (transaction.getReceiveWalletAccountType() == null
                        || !transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")))
                        ) {
                    confirmPanel.addTwoTextRow("Ngu\u1ed3n chuy\u1ec3n","");
                } else {
                    confirmPanel.addTwoTextRow("Ngu\u1ed3n chuy\u1ec3n","Mobile Money");
                }
                // The divider separates the transfer summary from the counterpart details read
                // from moreInfo.
                confirmPanel.addContentView(bottomLine);
                try {
                    // moreInfo is split on '#' with no limit, which drops trailing empty parts.
                    // Index 0 is masked, then index 3 and index 2 are shown in that order. For
                    // "a#b#c#" only three parts remain, so send_info[3] throws and none of these
                    // three rows is added.
                    String[] send_info = transaction.getMoreInfo().split("#");
                    // Keeps only the last four characters behind "****", so "0912345678" becomes
                    // ****5678. A non-empty value shorter than four characters makes substring
                    // throw before any row is added.
                    String reqSendWalletNumber = !TextUtils.isEmpty(send_info[0]) ? ("****" + send_info[0].substring(send_info[0].length() - 4)) : "****";
                    confirmPanel.addTwoTextRow("",send_info[3]);
                    confirmPanel.addTwoTextRow("",send_info[2]);
                    confirmPanel.addTwoTextRow("",reqSendWalletNumber);
                } catch (Exception e){}
                // Added even when moreInfo is missing or malformed, because it sits outside the
                // try.
                confirmPanel.addTwoTextRow("", transaction.getDescription());
            }else {
                // transfer between the user's own accounts: which side is the Mobile Money account
                boolean otherWalletAccountType = false;
                boolean otherMobileAccountType = false;
                // The type must be exactly TRANSFER, ignoring case. The session phone must equal
                // the receiver, and the receiver must equal the sender.
                if(transaction!=null && transaction.getType().equalsIgnoreCase("TRANSFER")
                        && SessionManager2.getInstance(getContext()).getPhone().equalsIgnoreCase(transaction.getReceiveWalletUser())
                        && transaction.getReceiveWalletUser().equalsIgnoreCase(transaction.getSendWalletUser())) {
                    // The send side is checked first. If both sides are "5", only
                    // otherMobileAccountType is set. A self-transfer where neither side is "5"
                    // leaves both flags false and uses the general layout.
                    if((transaction.getSendWalletAccountType() != null
                            && transaction.getSendWalletAccountType().equalsIgnoreCase("5"))){
                        otherMobileAccountType = true;
                    } else if((transaction.getReceiveWalletAccountType() != null
                            && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        otherWalletAccountType = true;
                    }
                }

                // General layout. It is filled either from the description of organization or
                // internal-account transfers, or from the sender and receiver fields depending on
                // the transfer's direction.
                if(!otherWalletAccountType && !otherMobileAccountType) {
                    String statusTitle = "";
                    String statusLabel = "";
                    String nameLabel = "";
                    String nameTransferLabel = "";
                    String nameTransfer = "";
                    String accountTransfer = "";
                    String accountTransferLabel = "";
                    String messageTransfer = "";
                    boolean mmInfoGroup = true;

                    if(transaction.getType() != null && (transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0
                            || transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0)) {
                        // the description carries the sender details separated by '#'
                        if(transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                            // Split with limit -1 keeps empty fields, so "A##M" gives name A, an
                            // empty account and message M. A description with no '#' leaves all
                            // three empty.
                            String transferDescription = transaction.getDescription();
                            if(!TextUtils.isEmpty(transferDescription) && transferDescription.contains("#")) {
                                String[] parts = transferDescription.split("#", -1);
                                nameTransfer = parts[0];
                                if (parts.length > 1) accountTransfer = parts[1];
                                if (parts.length > 2) messageTransfer = parts[2];
                            }
                            statusTitle = "Nh\u1eadn Ti\u1ec1n ";
                            nameLabel = "Ngu\u1ed3n nh\u1eadn";
                        } else if(transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                            // The organization format is "name#message". mmInfoGroup is turned off
                            // so that the account row is not added for this type.
                            String transferDescription = transaction.getDescription();
                            if(!TextUtils.isEmpty(transferDescription) && transferDescription.contains("#")) {
                                String[] parts = transferDescription.split("#", -1);
                                nameTransfer = parts[0];
                                if (parts.length > 1) messageTransfer = parts[1];
                            }
                            statusTitle = "Nh\u1eadn Ti\u1ec1n ";
                            nameLabel = "Ngu\u1ed3n nh\u1eadn";
                            mmInfoGroup = false;
                        }
                    } else {
                        try{
                            // Direction check. When the current user is the sender, the
                            // counterpart shown is the receiver; otherwise it is the sender. A
                            // null sender never matches, so such records read as incoming.
                            if(currentUser.equalsIgnoreCase(transaction.getSendWalletUser())) {
                                nameTransfer = transaction.getReceiveWalletUser();
                                statusTitle = "Chuy\u1ec3n Ti\u1ec1n ";
                                accountTransfer = transaction.getReceiveName();
                                nameLabel = "Ngu\u1ed3n chuy\u1ec3n";
                            } else {
                                nameTransfer = transaction.getSendWalletUser();
                                statusTitle = "Nh\u1eadn Ti\u1ec1n ";
                                accountTransfer = transaction.getSentName();
                                nameLabel = "Ngu\u1ed3n nh\u1eadn";
                            }
                            try{
                                messageTransfer = transaction.getDescription();
                            }catch (Exception e){

                            }
                        }catch (Exception e){

                        }
                    }


                    // Same status mapping as the cash branches. The header title combines the
                    // direction prefix with a success suffix, or with nothing for pending and
                    // error.
                    if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
                    {
                        confirmPanel.setStatus( DrawableResources.ic_success_payment,AppHelper.concatTwoStrings(statusTitle,"Th\u00e0nh C\u00f4ng"), DrawableResources.uiv3_panel_confirm_ok_top);
                    }else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                        confirmPanel.setStatus( DrawableResources.ic_pending_history,AppHelper.concatTwoStrings(statusTitle,""), DrawableResources.uiv3_payment_pending_top_background);
                    }else {
                        confirmPanel.setStatus( DrawableResources.ic_payment_error,AppHelper.concatTwoStrings(statusTitle,""), DrawableResources.uiv3_payment_faile_top_background);
                    }

                    try {

                        UIV3TextView labelText = new UIV3TextView(getContext());
                        UIV3TextView valueText = new UIV3TextView(getContext());
                        labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                        labelText.setText(statusLabel);

                        valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                        valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);

                        confirmPanel.addSplitRow(labelText,valueText);

                    }catch (Exception e){

                    }

                    confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
                    confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
                    try {

                        UIV3TextView labelText = new UIV3TextView(getContext());
                        UIV3TextView valueText = new UIV3TextView(getContext());
                        labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                        labelText.setText(getString(StringIds.text_fee));
                        if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                            valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                            valueText.setText("");
                        }else {
                            valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                            valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                        }
                        confirmPanel.addSplitRow(labelText,valueText);
                    }catch (Exception e){

                    }

                    // for transfers only the current user's own side decides whether Mobile Money is shown
                    if ((transaction.getReceiveWalletAccountType() == null && transaction.getSendWalletAccountType() == null)
                            || ((transaction.getType() != null && transaction.getType().contains("TRANSFER"))
                            ? (currentUser.equalsIgnoreCase(transaction.getSendWalletUser())
                            ? (transaction.getSendWalletAccountType() == null
                            || !transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                            : (transaction.getReceiveWalletAccountType() == null
                            || !transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")))
                            : ((transaction.getSendWalletAccountType() == null
                            || !transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                            && (transaction.getReceiveWalletAccountType() == null
                            || !transaction.getReceiveWalletAccountType().equalsIgnoreCase("5"))))
                            ) {
                        confirmPanel.addTwoTextRow(nameLabel,"");
                    } else {
                        confirmPanel.addTwoTextRow(nameLabel,"Mobile Money");
                    }
                    confirmPanel.addContentView(bottomLine);
                    // Counterpart rows: name or phone, then the account or display name unless
                    // mmInfoGroup is off, then the message.
                    confirmPanel.addTwoTextRow(nameTransferLabel, nameTransfer);
                    if(mmInfoGroup) { confirmPanel.addTwoTextRow(accountTransferLabel, accountTransfer); }
                    confirmPanel.addTwoTextRow("", messageTransfer);
                    // Only an outgoing transfer of exactly type TRANSFER offers the repeat button.
                    // Records received from others, or of other transfer kinds, keep it hidden.
                    if(transaction.getType() != null && transaction.getType().equalsIgnoreCase("TRANSFER")
                            && currentUser.equalsIgnoreCase(transaction.getSendWalletUser())){
                        new UIV3Contacts("",transaction.getReceiveName(),transaction.getReceiveWalletUser());
                        // This parse is not inside a try, so the final amount must be a
                        // whole-number string. A failure here propagates out of onCreateView.
                        amount = Long.parseLong(transaction.getFinalAmount());
                        description = transaction.getDescription();
                        continueButton.setText("");
                        continueButton.updateState(true, true);
                        continueButton.setVisibility(View.VISIBLE);
                        // Replaces the go-home listener set earlier. The button now looks up the
                        // receiver and, if possible, opens a new transfer pre-filled with this
                        // amount and description.
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                walletSession = SessionManager2.getInstance(getContext());
                                // A wallet status of 1 takes priority and sends account type 1.
                                // Otherwise an active Mobile Money account sends type 5. If
                                // neither holds, the click does nothing.
                                if(walletSession.getStatus() == 1){
                                    new WalletLookupTask(transaction.getReceiveWalletUser(),1).execute();
                                }else if(walletSession.hasMM() && walletSession.getStatusMM() == 1){
                                    new WalletLookupTask(transaction.getReceiveWalletUser(),5).execute();
                                }
                            }
                        });
                    }
                }else {
                    String statusTitle = "";
                    String statusLabel = "";
                    String nameLabel = "";
                    String accountLabel = "";
                    if(otherWalletAccountType) {
                        nameLabel = "Ngu\u1ed3n nh\u1eadn";
                    }

                    if(transaction.getTransactionStatus().equalsIgnoreCase("0"))
                    {
                        confirmPanel.setStatus( DrawableResources.ic_success_payment,AppHelper.concatTwoStrings(statusTitle,"Th\u00e0nh C\u00f4ng"), DrawableResources.uiv3_panel_confirm_ok_top);
                    }else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                        // Unlike the success and error cases, pending passes an empty title rather
                        // than a combined one.
                        confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
                    }else {
                        confirmPanel.setStatus( DrawableResources.ic_payment_error,AppHelper.concatTwoStrings(statusTitle,""), DrawableResources.uiv3_payment_faile_top_background);
                    }

                    try {

                        UIV3TextView labelText = new UIV3TextView(getContext());
                        UIV3TextView valueText = new UIV3TextView(getContext());
                        labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                        labelText.setText(statusLabel);

                        valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                        valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);

                        confirmPanel.addSplitRow(labelText,valueText);

                    }catch (Exception e){

                    }

                    confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
                    confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
                    try {

                        UIV3TextView labelText = new UIV3TextView(getContext());
                        UIV3TextView valueText = new UIV3TextView(getContext());
                        labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                        labelText.setText(getString(StringIds.text_fee));
                        if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                            valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                            valueText.setText("");
                        }else {
                            valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                            valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                        }
                        confirmPanel.addSplitRow(labelText,valueText);
                    }catch (Exception e){

                    }

                    // This branch is reached only when one of the two flags is set, so these rows
                    // are added every time it runs.
                    if(otherWalletAccountType || otherMobileAccountType) {
                        confirmPanel.addTwoTextRow(nameLabel,"Mobile Money");
                        confirmPanel.addContentView(bottomLine);
                        confirmPanel.addTwoTextRow(accountLabel,"");
                    }
                }
            }

        }else {
            // Any type containing a cash-in or cash-out marker that did not match the four exact
            // kinds above, including the loan types.
            String nameLabel = "";
            String statusTitle = "";
            String statusLabel = "";
            String accountLabel = "";

            // Cash-in types get the receive label. Among cash-out types only the two loan kinds
            // get the send label; other cash-out types keep an empty label.
            if(transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                if (transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN")) {
                    nameLabel = "Ngu\u1ed3n nh\u1eadn";
                } else {
                    nameLabel = "Ngu\u1ed3n nh\u1eadn";
                }
            } else if(transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                if(transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK") || transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN")) {
                    nameLabel = "Ngu\u1ed3n chuy\u1ec3n";
                }
            }

            // Same wider status set as IBFT: "1" means success, "2" means error, "0" means success
            // with a combined title, the three usual codes mean pending, and the rest mean error.
            if(transaction.getTransactionStatus().equalsIgnoreCase("1"))
            {
                confirmPanel.setStatus( DrawableResources.ic_success_payment,"", DrawableResources.uiv3_panel_confirm_ok_top);
            }
            else if(transaction.getTransactionStatus().equalsIgnoreCase("2")){
                confirmPanel.setStatus( DrawableResources.ic_payment_error,"", DrawableResources.uiv3_payment_faile_top_background);
            }
            else if(transaction.getTransactionStatus().equalsIgnoreCase("0")){
                confirmPanel.setStatus( DrawableResources.ic_success_payment,AppHelper.concatTwoStrings(statusTitle,"Th\u00e0nh C\u00f4ng"), DrawableResources.uiv3_panel_confirm_ok_top);
            }else if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")){
                confirmPanel.setStatus( DrawableResources.ic_pending_history,"", DrawableResources.uiv3_payment_pending_top_background);
            }
            else {
                confirmPanel.setStatus( DrawableResources.ic_payment_error,AppHelper.concatTwoStrings(statusTitle,""), DrawableResources.uiv3_payment_faile_top_background);
            }

            try {

                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(statusLabel);

                valueText.setText(formatter.format(Long.valueOf(transaction.getFinalAmount())) + "");
                valueText.setFontStyle(UIV3TextView.FontWeight.BOLD,16, ColorResources.primary_500);
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            // The loan kinds get an extra service row before the transaction id. Their values are
            // empty text.
            if (transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN")) {
                confirmPanel.addTwoTextRow(getString(StringIds.text_service), "");
            } else if(transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK") || transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN")){
                confirmPanel.addTwoTextRow(getString(StringIds.text_service),"");
            }
            confirmPanel.addTwoTextRow(getString(StringIds.text_tranId),transaction.getTransactionId());
            confirmPanel.addTwoTextRow(getString(StringIds.tv_time),timeOvertoReadable.toString());
            try {

                UIV3TextView labelText = new UIV3TextView(getContext());
                UIV3TextView valueText = new UIV3TextView(getContext());
                labelText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
                labelText.setText(getString(StringIds.text_fee));
                if(transaction.getFee()==null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")){
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.sematic_success_500);
                    valueText.setText("");
                }else {
                    valueText.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.primary_500);
                    valueText.setText(formatter.format(Long.parseLong(transaction.getFee())) + "");
                }
                confirmPanel.addSplitRow(labelText,valueText);
            }catch (Exception e){

            }

            // Same either-side rule as the IBFT source row: Mobile Money is shown when either
            // account type is "5".
            if ((transaction.getReceiveWalletAccountType() == null && transaction.getSendWalletAccountType() == null)
                    || ((transaction.getSendWalletAccountType() == null
                    || !transaction.getSendWalletAccountType().equalsIgnoreCase("5"))
                    && (transaction.getReceiveWalletAccountType() == null
                    || !transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")))
                    ) {
                confirmPanel.addTwoTextRow(nameLabel,"");
            } else {
                confirmPanel.addTwoTextRow(nameLabel,"Mobile Money");
            }
            // The bank row is added only for non-loan types whose bank id is not 0. A bank id of 0
            // adds neither the divider nor a bank row.
            if ((!transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN") && !transaction.getType().equalsIgnoreCase("CASH_OUT_TO_LOAN_FROM_BANK")) && !transaction.getType().equalsIgnoreCase("CASH_IN_FROM_LOAN") && transaction.getBankId() != 0) {
                confirmPanel.addContentView(bottomLine);

                // use the cached bank list, otherwise load it and add the row when it arrives
                try {
                    // Looks up the shared cache and stops at the first bank with a matching id. A
                    // bank with an empty name falls back to its code, and a cache with no match
                    // adds no row.
                    if (AppConstants.banks != null && AppConstants.banks.size() > 0) {
                        for (Bank bank : AppConstants.banks) {
                            if (bank.getId() == transaction.getBankId()) {
                                String name = bank.getName();
                                if (TextUtils.isEmpty(name)) name = bank.getCode();
                                confirmPanel.addTwoTextRow(accountLabel, name);
                                break;
                            }
                        }
                    } else {
                        // An empty or null cache triggers an asynchronous load. The bank row is
                        // then appended when the load finishes, which places it after all rows
                        // added here.
                        new BankListTask(accountLabel).execute();
                    }
                }catch (Exception e){
                }
            }
        }

        return view;
    }

    /**
     * Fetches the receiver's account information off the main thread and, on the main thread,
     * either opens the transfer screen or shows a dialog. It reads the fragment's amount and
     * description fields, so it must run after onCreateView has set them.
     */
    public class WalletLookupTask extends AsyncTask<String, Void, WalletUserResponse>{

        public final HistoryDetailFragment fragment = HistoryDetailFragment.this;
        public String avartarUrl;
        public WalletInfor walletInfo;
        public int accountType = 0;
        /**
         * Created when the task object is constructed, using the fragment's current context, so
         * the task must be built while the fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getContext());
        public String receiverUser;
        /**
         * Serializes the chosen contact into the intent extra "UIV3_CHOSE_CONTACT".
         */
        public JsonParser gson;

        /**
         * The execute arguments are ignored; the receiver comes from the constructor.
         */
        @Override
        public WalletUserResponse doInBackground(String... strings) {
            return new WalletApiClient().getOtherUserInfo(receiverUser);
        }

        /**
         * Runs the response through a chain of checks. A null error code gives a system-error
         * dialog. "00" with an active user goes on to the account check. Session codes end the
         * session, and any other code shows a mapped message.
         */
        @Override
        public void onPostExecute(WalletUserResponse response) {

            // The loading dialog is dismissed before any branch, so it closes even when nothing
            // else is shown.
            progressDialog.dismiss();
            // A null response shows nothing further.
            if(response != null) {
                if(response.getErrorCode() != null) {
                    if(response.getErrorCode().equalsIgnoreCase("00")) {
                        if(response.getData() != null) {
                            walletInfo = response.getData();
                            if(walletInfo.getWalletUser() != null) {
                                avartarUrl = walletInfo.getWalletUser().getAvatarUrl();
                                // The receiver's wallet user must have status 1. Any other status
                                // gets a one-button dialog instead of a transfer.
                                if(walletInfo.getWalletUser().getStatus() == 1) {

                                    // account type 5: Mobile Money, account type 1: wallet
                                    boolean hasMM = false;
                                    boolean hasWallet = false;
                                    // Every account is scanned with no early exit. Only accounts
                                    // with status 1 count, so an inactive type-5 account leaves
                                    // hasMM false.
                                    for(WalletAccount account : walletInfo.getWalletAccount()) {
                                        if(account.getAccountType() == 5 && account.getStatus() == 1) {
                                            hasMM = true;
                                        }
                                        else if(account.getAccountType() == 1 && account.getStatus() == 1) {
                                            hasWallet = true;
                                        }
                                    }

                                    // The four flag checks below are mutually exclusive, so
                                    // exactly one of them runs for an active receiver.
                                    if(hasMM && hasWallet) {
                                        // Both account kinds are active. The transfer screen opens
                                        // only from the confirmation dialog's click, and that
                                        // click builds the same contact and extras as the
                                        // wallet-only case.
                                        JsonUtils.showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                // The contact carries the receiver's name and
                                                // number. The wallet level is filled by AppHelper
                                                // when wallet data exists, or set empty otherwise,
                                                // and the avatar is added only when non-empty.
                                                String name = walletInfo.getWalletUser().getName();
                                                UIV3Contacts contacts = new UIV3Contacts(null, name, receiverUser);
                                                if (walletInfo.getWallet() != null) {
                                                    StringBuilder levelBuilder = new StringBuilder();
                                                    AppHelper.setWalletLevel(walletInfo, levelBuilder, "", contacts);
                                                } else {
                                                    contacts.setWalletLevel("");
                                                }
                                                if (!TextUtils.isEmpty(avartarUrl)) {
                                                    contacts.setUrl(avartarUrl);
                                                }
                                                // The contact's account type is fixed at 1 whatever
                                                // accounts the receiver has. The sender's own type
                                                // travels separately in "sendWalletAccountType".
                                                contacts.setAccountType(1);

                                                // Extras: "type" 0, the amount as text, the sender
                                                // account type chosen on click (1 or 5), the
                                                // serialized contact, and the original description
                                                // for reuse.
                                                Intent intent = new Intent(getContext(),ActivityMoneyTransferNew.class);
                                                intent.putExtra("type",0);
                                                // The amount is converted to text with AppHelper,
                                                // using a fresh builder and an empty suffix.
                                                String amountStr = AppHelper.appendLongString(new StringBuilder(),amount,"");
                                                intent.putExtra("amount",amountStr);
                                                intent.putExtra("sendWalletAccountType", accountType);
                                                intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contacts));
                                                intent.putExtra("CONTENT_AGAIN", description);

                                                startActivity(intent);

                                            }
                                        },receiverUser, true, true);
                                    }

                                    // Only the wallet is active, so the transfer screen opens
                                    // directly without a confirmation.
                                    if(!hasMM && hasWallet) {
                                        String name = walletInfo.getWalletUser().getName();
                                        UIV3Contacts contacts = new UIV3Contacts(null, name, receiverUser);
                                        if(walletInfo.getWallet() != null){
                                            StringBuilder levelBuilder = new StringBuilder();

                                            AppHelper.setWalletLevel(walletInfo, levelBuilder, "", contacts);

                                        }else {
                                            contacts.setWalletLevel("");
                                        }
                                        if (!TextUtils.isEmpty(avartarUrl)) {
                                            contacts.setUrl(avartarUrl);
                                        }
                                        contacts.setAccountType(1);

                                        Intent intent = new Intent(getContext(),ActivityMoneyTransferNew.class);
                                        intent.putExtra("type",0);
                                        String amountStr = AppHelper.appendLongString(new StringBuilder(),amount,"");
                                        intent.putExtra("amount",amountStr);
                                        intent.putExtra("sendWalletAccountType", accountType);
                                        intent.putExtra("UIV3_CHOSE_CONTACT", gson.toJson(contacts));
                                        intent.putExtra("CONTENT_AGAIN", description);

                                        startActivity(intent);
                                    }

                                    // Only Mobile Money is active. The confirmation dialog is
                                    // shown with a different final flag, and its click just
                                    // dismisses it; no transfer screen is opened.
                                    if(hasMM && !hasWallet) {
                                        JsonUtils.showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },receiverUser, true, false);
                                    }

                                    // No active account. A dialog with an image explains that the
                                    // receiver must complete their information. Both buttons are
                                    // wrapped dismiss listeners whose inner handlers are empty.
                                    if(!hasMM && !hasWallet) {
                                        ImageTwoButtonDialog alertDialogs = new ImageTwoButtonDialog(getContext());
                                        if(alertDialogs.messageText != null){
                                            alertDialogs.messageText.setText("Theo ph\u00e1p lu\u1eadt, ng\u01b0\u1eddi nh\u1eadn c\u1ea7n x\u00e1c th\u1ef1c th\u00f4ng tin \u0111\u1ec3 \u0111\u1ea3m b\u1ea3o an to\u00e0n v\u00e0 ti\u1ebfp t\u1ee5c s\u1eed d\u1ee5ng v\u00ed \u0111i\u1ec7n t\u1eed. H\u00e3y nh\u1eafc ng\u01b0\u1eddi nh\u1eadn cung c\u1ea5p \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin \u0111\u1ec3 chuy\u1ec3n ti\u1ec1n v\u00e0 nh\u1eadn ti\u1ec1n mi\u1ec5n ph\u00ed tr\u00ean Sample Wallet nh\u00e9.");
                                        }
                                        alertDialogs.setTitle("Ng\u01b0\u1eddi Nh\u1eadn Ch\u01b0a Cung C\u1ea5p \u0110\u1ea7y \u0110\u1ee7 Th\u00f4ng Tin C\u00e1 Nh\u00e2n");
                                        alertDialogs.negativeButton.setText(StringUtils.toNonNullString(""));
                                        alertDialogs.applyNegativeButtonStyle();
                                        alertDialogs.image.setImageResource(DrawableResources.ic_uiv3_no_wallet_found);
                                        alertDialogs.positiveButton.setText(StringUtils.toNonNullString(""));
                                        alertDialogs.negativeButton.setOnClickListener(new DialogDismissClickListener(alertDialogs, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }));
                                        alertDialogs.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(alertDialogs, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }));
                                        alertDialogs.show();
                                    }

                                } else {
                                    // The receiver's user exists but is not active. A one-button
                                    // dialog with empty title and message is shown.
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitle("");
                                    if(dialog.messageText != null){
                                        dialog.messageText.setText("");
                                    }
                                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                    dialog.show();
                                }

                            } else {
                                // The response data has no wallet user, so the not-found message
                                // is shown.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                if(dialog.messageText != null){
                                    dialog.messageText.setText("Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin ng\u01b0\u1eddi nh\u1eadn.");
                                }
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }));
                                dialog.show();
                            }
                        } else {
                            // Success code but no data. This shows the same not-found dialog as
                            // the missing-user case.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            if(dialog.messageText != null){
                                dialog.messageText.setText("Kh\u00f4ng t\u00ecm th\u1ea5y th\u00f4ng tin ng\u01b0\u1eddi nh\u1eadn.");
                            }
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
                            dialog.show();
                        }
                    } else if(response.getErrorCode().equals("111") || response.getErrorCode().equals("112") || response.getErrorCode().equals("900")) {
                        SessionManager2.getInstance(getContext()).setLoggedIn(false);



                        app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());

                    } else {
                        // The shared response-message map is checked for the code. An unmapped
                        // code falls back to the generic system-error text.
                        String message = getString(StringIds.text_alert_system_error);
                        if(AppConstants.mainResponseMessages.get(response.getErrorCode()) == null) {
                            message = getString(StringIds.text_alert_system_error);
                        } else {
                            message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                        }
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(message);
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
                        dialog.show();
                    }
                } else {
                    // A response whose error code is null is treated as a system error.
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }));
                    dialog.show();
                }
            }


        }

        /**
         * The account type given here is the sender's, 1 or 5, chosen by the click handler. The
         * JSON helper is created once per task.
         */
        public WalletLookupTask(String number,int accountType) {
            this.receiverUser = number;
            this.accountType = accountType;

            gson = new JsonParser();
        }

        /**
         * The loading dialog is closed on cancel too, so a cancelled lookup does not leave it on
         * screen.
         */
        @Override
        public void onCancelled()
        {
            progressDialog.dismiss();
        }

        /**
         * The loading dialog is shown on the main thread before the background call starts.
         */
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }
    }

    /**
     * Loads the bank list in the background, then refills the shared cache and appends the row for
     * this transaction's bank. The row goes under the label given to the constructor.
     */
    public class BankListTask extends AsyncTask<String, Void, List<Bank>> {

        public String label;
        /**
         * Created from the host activity at construction, so the task must be built while the
         * fragment is attached.
         */
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());

        @Override
        public List<Bank> doInBackground(String... params) {
            // Runs on the background thread. A null result or a null error code throws inside the
            // try below and yields null.
            ListBank listBank = AppHelper.loadBankList(-99L);
            List<Bank> banks = null;
            try {
                // Only the "00" code gives a list; any other code returns null.
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    banks = listBank.getListBank();
                }
            } catch (Exception e) {

            }
            return banks;
        }

        /**
         * A null or empty result leaves the existing cache untouched and adds no bank row.
         */
        @Override
        public void onPostExecute(List<Bank> banks) {
            progressDialog.dismiss();
            if(banks != null && banks.size() > 0) {
                // The cache is replaced with a new list that holds every loaded bank, so later
                // screens use the cached lookup in onCreateView.
                AppConstants.banks = new ArrayList<>();
                for(Bank bank: banks) {
                    // This loop does not stop at the first match, so several banks with the same
                    // id would each add a row. An empty name falls back to the bank code.
                    if(bank.getId() == transaction.getBankId()) {
                        String name = bank.getName();
                        if (TextUtils.isEmpty(name)) name = bank.getCode();
                        confirmPanel.addTwoTextRow(label,name);
                    }
                    AppConstants.banks.add(bank);
                }
            }
        }

        /**
         * The label becomes the left text of the bank row added when the load finishes.
         */
        public BankListTask(String  label) {
            this.label = label;
        }

        /**
         * The loading dialog is closed on cancel, so it does not stay open when the load is
         * abandoned.
         */
        @Override
        public void onCancelled()
        {
            progressDialog.dismiss();
        }

        /**
         * The loading dialog is shown before the background load starts.
         */
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }
    }
}
