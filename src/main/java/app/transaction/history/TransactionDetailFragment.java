/*
 * Shows the detail screen for one refund or compensating-credit history entry, passed in as a
 * serialized TransactionHistory argument, by filling a confirmation panel with rows. onCreateView
 * builds the panel from top to bottom: a status header and amount label chosen by type, the
 * amount, the transaction id, a normalised time string, fee rows for refunds, the receiving
 * source, a divider and the referenced transaction id. When the entry names a referenced
 * transaction and carries a '#'-separated moreInfo, a tappable row rebuilds that referenced
 * transaction from moreInfo fields and opens it in a separate history detail activity.
 */
package app.transaction.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetailForBackup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;

import app.bill.selection.HistoryDetailView;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.WalletUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The public fields are assigned in onCreateView; the click handlers read the transaction field
 * when tapped, not when they are created.
 */
public class TransactionDetailFragment extends Fragment {
    public UIV3Button continueButton;
    public UIV3PaymentConfirmOk confirmPanel;
    public TransactionHistory transaction;
    /**
     * Groups the integer part in thousands with the default locale's separator, so 1500000 formats
     * as "1,500,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_history_detail_backup, container, false);
        continueButton = view.findViewById(AppResources.ViewIds.button_continue);
        continueButton.updateState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK empties the current task so the home activity
                // becomes its only activity; finishing the host afterwards ends the current screen
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // The button is wired up but hidden right away, so its listener only runs if other code
        // makes it visible again.
        continueButton.setVisibility(View.GONE);
        UIV3NavigationBar navigationBar = view.findViewById(AppResources.ViewIds.navigation);
        // Back on the navigation bar goes to the host activity's own back handling rather than
        // popping anything here.
        navigationBar.setBackClickListener(v -> getActivity().onBackPressed());
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        confirmPanel = view.findViewById(AppResources.ViewIds.confirm_panel);
        // The fragment needs arguments holding a TransactionHistory under "transactionDetail";
        // without one, the transaction reads below throw.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        // Builds a thin grey divider, margin_2_dp tall with 10 pixel vertical margins (setMargins
        // takes pixels), which is added to the panel just before the reference row.
        View spaceView = new View(getContext());
        int height = getResources().getDimensionPixelOffset(AppResources.DimenResources.margin_2_dp);
        LinearLayout.LayoutParams spaceParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        spaceParam.setMargins(0, 10, 0, 10);
        spaceView.setLayoutParams(spaceParam);
        spaceView.setBackgroundColor(getResources().getColor(AppResources.ColorResources.gray_border));
        // Collects the display time; the parse attempts below run in order and the first one that
        // survives the round-trip check wins.
        StringBuilder time = new StringBuilder();
        try {
            String dateString = transaction.getCreateDate();
            // Try multiple date formats
            Date date = null;
            
            // First try the original format
            try {
                SimpleDateFormat sdfWithTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = sdfWithTime.parse(dateString);
                
                // Check if the date was actually preserved (not changed by parsing)
                String formattedAgain = sdfWithTime.format(date);
                // SimpleDateFormat is lenient by default and parse ignores trailing text, so a day
                // 32 rolls into the next month and extra characters are dropped; reformatting and
                // comparing with the input rejects both cases.
                if (!dateString.equals(formattedAgain)) {
                    date = null; // If date was changed, treat as parse failure
                }
            } catch (Exception e) {
                // Original format failed
                date = null;
            }
            
            // If original format failed, try other formats
            if (date == null) {
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    date = sdf2.parse(dateString);
                    // Check if the date was actually preserved
                    String formattedAgain = sdf2.format(date);
                    if (!dateString.equals(formattedAgain)) {
                        date = null; // If date was changed, treat as parse failure
                    }
                } catch (Exception e) {
                    // Second format failed
                }
            }
            
            if (date == null) {
                try {
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = sdf3.parse(dateString);
                    // Check if the date was actually preserved
                    String formattedAgain = sdf3.format(date);
                    if (!dateString.equals(formattedAgain)) {
                        date = null; // If date was changed, treat as parse failure
                    }
                } catch (Exception e) {
                    // Third format failed
                }
            }
            
            if (date == null) {
                try {
                    SimpleDateFormat sdf4 = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                    date = sdf4.parse(dateString);
                    // Check if the date was actually preserved
                    String formattedAgain = sdf4.format(date);
                    if (!dateString.equals(formattedAgain)) {
                        date = null; // If date was changed, treat as parse failure
                    }
                } catch (Exception e) {
                    // Fourth format failed
                }
            }
            
            // A parsed date is re-rendered by WalletUtils.formatDateTime and its first two
            // space-separated pieces are joined with " - "; if that output has no space, the raw
            // input string is shown instead.
            if (date != null) {
                String formatDate = WalletUtils.formatDateTime(date);
                if (formatDate.contains(" ")) {
                    String[] dt = formatDate.split(" ");
                    if (dt.length > 1) {
                        time.append(dt[0]);
                        time.append(" - ");
                        time.append(dt[1]);
                    } else {
                        time.append(dateString);
                    }
                } else {
                    time.append(dateString);
                }
            } else {
                // If all parsing fails, try to manually format from the string
                if (dateString.contains(" ")) {
                    String[] parts = dateString.split(" ");
                    if (parts.length > 1) {
                        String timePartStr;
                        if(parts[1].contains(":")) {
                            // A time part or date part that is too short makes substring throw;
                            // the outer catch then shows the raw string.
                            timePartStr = parts[1].substring(0, 5);
                        } else {
                            timePartStr = parts[1];
                        }
                        time.append(timePartStr);
                        time.append(" - ");
                        time.append(parts[0].substring(8));
                        time.append("/");
                        time.append(parts[0].substring(5, 7));
                        time.append("/");
                        time.append(parts[0].substring(0, 4));

                    } else {
                        time.append(dateString);
                    }
                } else {
                    time.append(dateString);
                }
            }
        } catch (Exception ex) {
            // Drops any partly appended text so a failure never shows half a time; a null create
            // date leaves the time empty.
            time.setLength(0);
            if (transaction.getCreateDate() != null) {
                time.append(transaction.getCreateDate());
            }
        }

        String amountString = "";
        // Types are matched by substring and the first match wins; a type matching none of the
        // three leaves the header unchanged and the amount label empty. getType is read without a
        // null check here and in the later type checks.
        if (transaction.getType().contains("ADDITIONAL_CREDIT")) {
            confirmPanel.setStatus(AppResources.DrawableResources.ic_success_payment, "Nạp Bù Thành Công", AppResources.DrawableResources.uiv3_panel_confirm_ok_top);
            amountString = "Số tiền nạp bù";

        } else if (transaction.getType().contains("VOID_REFUND")) {
            confirmPanel.setStatus(AppResources.DrawableResources.ic_success_payment, "Bù Tiền Thành Công", AppResources.DrawableResources.uiv3_panel_confirm_ok_top);
            amountString = "Số tiền bù";
        } else if (transaction.getType().contains("REFUND_FULL") ||
                transaction.getType().contains("REFUND_PARTIAL")) {
            confirmPanel.setStatus(AppResources.DrawableResources.ic_success_payment, "Hoàn Tiền Thành Công", AppResources.DrawableResources.uiv3_panel_confirm_ok_top);
            amountString = "Số tiền hoàn";
        }
        try {
            UIV3TextView tv1 = new UIV3TextView(getContext());
            UIV3TextView tv2 = new UIV3TextView(getContext());
            tv1.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.neural_600);
            tv1.setText(amountString);
            // A final amount that Long.valueOf cannot parse throws before addSplitRow, so the
            // catch leaves out the whole amount row.
            tv2.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
            tv2.setFontStyle(UIV3TextView.FontWeight.BOLD, 16, AppResources.ColorResources.primary_500);
            confirmPanel.addSplitRow(tv1, tv2);
        } catch (Exception e) {
        }
        confirmPanel.addTwoTextRow(getString(AppResources.StringIds.text_tranId), transaction.getTransactionId());
        confirmPanel.addTwoTextRow(getString(AppResources.StringIds.tv_time), time.toString());
        // Refund-only rows: the refund fee and, when moreInfo has the field, who bears the fee.
        if (transaction.getType().contains("REFUND_FULL") ||
                transaction.getType().contains("REFUND_PARTIAL")) {
            try {
                UIV3TextView tvText = new UIV3TextView(getContext());
                UIV3TextView tvText2 = new UIV3TextView(getContext());
                tvText.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.neural_600);
                tvText.setText("Phí hoàn");

                String feeAmount;
                // A null, empty or "0" fee shows the free label in the success colour; "00" still
                // parses, so it shows as "0 đ"; a non-numeric fee throws and the catch leaves out
                // the fee row.
                if (transaction.getFee() == null || transaction.getFee().equalsIgnoreCase("") || transaction.getFee().equalsIgnoreCase("0")) {
                    feeAmount = "Miễn phí";
                    tvText2.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.sematic_success_500);
                } else {
                    feeAmount = amountFormat.format(Long.parseLong(transaction.getFee())) + " đ";
                    tvText2.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.primary_500);
                }
                tvText2.setText(feeAmount);
                confirmPanel.addSplitRow(tvText, tvText2);
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(transaction.getMoreInfo())) {
                String[] morInfos = transaction.getMoreInfo().split("#");
                // Field 7 holds the fee payer: "2" and "3" each add a labelled row and any other
                // value adds none. String.split drops trailing empty fields, so a moreInfo ending
                // in empty fields can fall below eight pieces and skip this row.
                if (morInfos.length >= 8) {
                    String feePayer = morInfos[7];
                    if (feePayer.equalsIgnoreCase("2")) {
                        confirmPanel.addTwoTextRow("Đối tượng chịu phí", "Khách hàng");
                    } else if (feePayer.equalsIgnoreCase("3")) {
                        confirmPanel.addTwoTextRow("Đối tượng chịu phí", "Nhà cung cấp");
                    }
                }
            }
        }

        // The check reduces to either account type equalling "5" ignoring case, because the first
        // clause is implied by the second. For example, send "5" with receive null shows the
        // Mobile Money label, while both null show the wallet label.
        if((transaction.getReceiveWalletAccountType() != null ||
            transaction.getSendWalletAccountType() != null) &&
                (transaction.getSendWalletAccountType() != null && transaction.getSendWalletAccountType().equalsIgnoreCase("5") ||
                        (transaction.getReceiveWalletAccountType() != null && transaction.getReceiveWalletAccountType().equalsIgnoreCase("5")))) {
            confirmPanel.addTwoTextRow("Nguồn nhận", "Mobile Money");
        } else  {
            confirmPanel.addTwoTextRow("Nguồn nhận", "Ví VNPT Pay");
        }

        confirmPanel.addContentView(spaceView);
        // The reference row is added even when the reference id is empty; only the tappable row
        // below depends on it being set.
        confirmPanel.addTwoTextRow("Xử lý cho giao dịch", transaction.getRefTransactionId());

        // moreInfo is '#'-separated: 0 type, 1 status, 2 create date, 3 amount, 4 final amount, 5
        // fee, 6 bank id or promotion amount. The click handler reads these by index and ignores a
        // tap when fewer than six fields are present.
        if (!TextUtils.isEmpty(transaction.getRefTransactionId()) && !TextUtils.isEmpty(transaction.getMoreInfo())) {
            // The row is only built when both a reference id and moreInfo exist; it is added last,
            // so it appears under the reference row.
            HistoryDetailView historyDetailView = new HistoryDetailView(getContext());
            historyDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // moreInfo is split again at tap time, so each tap reads the transaction's
                    // current value.
                    String[] morInfos = transaction.getMoreInfo().split("#");
                    if (morInfos.length < 6) {
                        return;
                    }
                    // The copy takes its id from the reference id and copies the wallet users and
                    // account types from the shown entry, so the opened screen describes the
                    // referenced transaction.
                    TransactionHistory temp = new TransactionHistory();
                    temp.setDetail("");
                    temp.setType(morInfos[0]);
                    temp.setTransactionStatus(morInfos[1]);
                    temp.setCreateDate(morInfos[2]);
                    temp.setAmount(morInfos[3]);
                    temp.setFinalAmount(morInfos[4]);
                    temp.setFee(morInfos[5]);
                    temp.setTransactionId(transaction.getRefTransactionId());
                    temp.setSendWalletAccountType(transaction.getSendWalletAccountType());
                    temp.setReceiveWalletAccountType(transaction.getReceiveWalletAccountType());
                    temp.setReceiveWalletUser(transaction.getReceiveWalletUser());
                    temp.setSendWalletUser(transaction.getSendWalletUser());

                    if ((morInfos[0].contains("CASH-IN") || morInfos[0].contains("CASH_IN"))) {
                        try {
                            // With exactly six fields index 6 is missing, so the catch falls back
                            // to the shown entry's bank id, as it also does for a non-numeric
                            // field.
                            temp.setBankId(Integer.parseInt(morInfos[6]));
                        } catch (Exception e) {
                            temp.setBankId(transaction.getBankId());
                        }
                    } else if ((morInfos[0].contains("CASH-OUT") || morInfos[0].contains("CASH_OUT"))) {
                        try {
                            temp.setBankId(Integer.parseInt(morInfos[6]));
                        } catch (Exception e) {
                            temp.setBankId(transaction.getBankId());
                        }
                    } else if (morInfos[0].contains("TRANSFER_IBFT")) {
                        try {
                            temp.setBankId(Integer.parseInt(morInfos[6]));
                        } catch (Exception e) {
                            temp.setBankId(transaction.getBankId());
                        }
                        // For IBFT transfers the last field is the description and the four fields
                        // before it are joined back with '#'; with eleven fields, indexes 6 to 9
                        // form moreInfo and index 10 is the description.
                        temp.setDescription(morInfos[morInfos.length - 1]);
                        temp.setMoreInfo(morInfos[morInfos.length - 5] + "#" + morInfos[morInfos.length - 4] + "#" + morInfos[morInfos.length - 3] + "#" + morInfos[morInfos.length - 2]);
                    } else if (morInfos[0].contains("DEBIT")) {
                        temp.setDetail(transaction.getDetail());
                        // For debit types field 6 is set only when it exists.
                        if (morInfos.length > 6) {
                            temp.setPromotionAmount(morInfos[6]);
                        }

                    }
                    // The receiving activity gets a nested bundle under the "bundle" extra with
                    // keys "history" and "fromBackUp"; it has to read exactly these keys.
                    Intent intent = new Intent(getContext(), UIV3HistoryActivityDetailForBackup.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("history", temp);
                    bundle.putSerializable("fromBackUp", true);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
            confirmPanel.addContentView(historyDetailView);
        }
        return view;
    }
}
