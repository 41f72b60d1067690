/*
 * Feeds a RecyclerView with one row per transaction history record and turns each record into a
 * time, a signed amount, a status text and color, a title, a source line and an icon.
 * onCreateViewHolder inflates the row layout, and HistoryViewHolder looks up the row's six views
 * once. onBindViewHolder then reads the record at the given position and fills those views from
 * its type string, its '#'-separated detail and more-info fields, the device user's phone from the
 * session, and the bank and service tables in AppConstants. The chosen title is stored back into
 * the record before the click handler is attached. A click hands that record to the listener that
 * HistorySectionAdapter holds for the bridge's owner.
 */
package app.wallet.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

import app.session.SessionManager2;
import app.transaction.history.HistorySectionAdapter;
import app.transaction.history.ListenerBridge;
import app.util2.AppConstants;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * Extends RecyclerView.Adapter with one view type, since getItemViewType is not overridden, so
 * every row uses the same item layout and HistoryViewHolder.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.HistoryViewHolder> {

    /**
     * Read by index on each bind, each click and for the count. The constructor keeps the caller's
     * list reference, so that list must keep the positions the RecyclerView was last told about.
     */
    public List<TransactionHistory> histories;
    /**
     * Used on every bind for the session phone lookup, color resources and string resources, so it
     * has to stay usable for as long as the list is shown.
     */
    public Context context;
    /**
     * Taken once in the constructor from the context's layout inflater service and reused for
     * every row that onCreateViewHolder creates.
     */
    public LayoutInflater inflater;
    /**
     * Groups whole amounts in threes with no fraction digits, using the default locale's grouping
     * symbol. For example, 1500000 becomes 1,500,000 in an English locale before the sign prefix
     * and the currency suffix are added.
     */
    public DecimalFormat df = new DecimalFormat("###,###");
    /**
     * Only checked for null and cast to ListenerBridge when a row is clicked. The interface type
     * itself carries no callback method.
     */
    public OnHistoryClickListener listener;


    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself later, while the
        // parent still supplies the layout parameters for the inflated root.
        View view = inflater.inflate(LayoutRes.view_wallet_history_item_new_sdk, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * Declares no methods. It only types the listener object, and clicks reach other code through
     * the ListenerBridge cast in the click handler.
     */
    public interface OnHistoryClickListener {

    }

    /**
     * The context must be non-null because the inflater is fetched from it at once. The list and
     * the listener are stored exactly as given.
     */
    public TransactionHistoryAdapter(Context context, List<TransactionHistory> histories, OnHistoryClickListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.histories = histories;
        this.listener = listener;
    }

    /**
     * Fills a recycled row in a fixed order: reset title, content and icon, then time, amount and
     * status, then title, source and icon inside one try, then the title write-back and the click
     * handler. Time, amount and status are always set. Title, content and icon depend on the reset
     * whenever a branch leaves them alone.
     */
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // position comes from the RecyclerView and must be below the size that getItemCount
        // reported, or get throws before anything is drawn.
        TransactionHistory item = histories.get(position);

        // Matching below uses indexOf or contains rather than equality, except for BANK_PAYMENT. A
        // constant therefore matches any type string that contains it, such as TRANSFER inside
        // TRANSFER_IBFT.
        String TYPE_TRANSFER = "TRANSFER";
        String TYPE_TRANSFER_IBFT = "TRANSFER_IBFT";
        String TYPE_CASH_IN = "CASH_IN";
        String TYPE_CASH_OUT = "CASH_OUT";
        String TYPE_CASH_IN_MOBILE_MONEY_FROM_SMCS = "CASH_IN_MOBILE_MONEY_FROM_SMCS";
        String TYPE_CASH_OUT_MOBILE_MONEY_FROM_SMCS = "CASH_OUT_MOBILE_MONEY_FROM_SMCS";
        //Thêm nhận tiền từ tài khoan nội bộ
        String TYPE_TRANSFER_FROM_INTE_ACCOUNT = "TRANSFER_FROM_INTERNAL_ACCOUNT";
        String TYPE_TRANSFER_FROM_ORGANIZATION = "TRANSFER_FROM_ORGANIZATION";
        String TYPE_BANK_PAYMENT = "BANK_PAYMENT";

        // Holders are recycled, so the title, content and icon are cleared first. Without this,
        // branches that never set them would show the previous row's values.
        holder.titleView.setText("");
        holder.contentView.setText("");
        holder.icon.setImageDrawable(null);
        String createDate = item.getCreateDate();
        try {
            // A date with a space shows the first five characters of the first part, a fixed
            // separator word, and then the first five characters of the second part. If either
            // part is shorter than five characters, substring throws and the catch shows the raw
            // text. A null date makes contains throw and also lands in the catch.
            if (createDate.contains(" ")) {
                String[] times = (createDate.split(" "));
                holder.timeView.setText(times[0].substring(0,5) + " ngày " + times[1].substring(0,5));
            } else {
                holder.timeView.setText(createDate);
            }
        } catch (Exception e) {
            holder.timeView.setText(createDate);
        }

        // Received records always get "+". Sent records get "-", with one exception: a type
        // containing TRANSFER, sent from the device's own phone to that same user, with receive
        // account type "5". The final amount must parse as a long before df groups it and the sign
        // and currency suffix are added.
        if (item.getSendMoney()) {
            // indexOf(TYPE_TRANSFER) also matches TRANSFER_IBFT, TRANSFER_FROM_ORGANIZATION and
            // TRANSFER_FROM_INTERNAL_ACCOUNT, so sent records of those types take this nested path
            // too.
            if (item.getType() != null && item.getType().indexOf(TYPE_TRANSFER) >= 0) {
                String deviceNumber = SessionManager2.getInstance(context).getPhone();
                // The phone is read from the session singleton on each bind. equalsIgnoreCase
                // means a sender field that differs only in letter case still counts as the device
                // user.
                if (deviceNumber.equalsIgnoreCase(item.getSendWalletUser())) {
                    // When sender and receiver are the same user, the sign follows the account
                    // type. A receive type of "5" gets "+", a send type of "5" gets "-", and if
                    // neither is "5" it also gets "-".
                    if (item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                        if (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            holder.amountView.setText( "+" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        } else if (item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) {
                            holder.amountView.setText( "-" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        } else {
                            holder.amountView.setText( "-" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        }
                    } else {
                        holder.amountView.setText( "-" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
                    }
                } else {
                    holder.amountView.setText( "-" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
                }
            } else {
                holder.amountView.setText( "-" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
            }
        } else {
            holder.amountView.setText( "+" + df.format(Long.parseLong(item.getFinalAmount())) + " đ");
        }


        // Status codes map as follows: "1" and "0" are success in green, and "2" is a processing
        // failure in the error color. "-2", "-45" and "-85" are pending in the warning color, and
        // "-65" is pending only when the type contains CASH_OUT_CASH. Every other code, such as
        // "-65" on a transfer, falls to the plain failure text.
        if (!item.getTransactionStatus().equalsIgnoreCase("1")) {

            if (item.getTransactionStatus().equalsIgnoreCase("2")) {
                holder.statusView.setText("Xử lý thất bại");
                holder.statusView.setTextColor(context.getResources().getColor(ColorResources.sematic_error_600));
            } else if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                holder.statusView.setText("Thành công");
                holder.statusView.setTextColor(context.getResources().getColor(ColorResources.green));
            } else if (item.getTransactionStatus().equalsIgnoreCase("-2")||
                    item.getTransactionStatus().equalsIgnoreCase("-45")||
                    item.getTransactionStatus().equalsIgnoreCase("-85")||
                    (item.getType() != null && item.getType().contains("CASH_OUT_CASH") && item.getTransactionStatus().equalsIgnoreCase("-65"))) {
                // setText with an int resolves that string resource through the view, unlike the
                // literal strings set in the other status branches.
                holder.statusView.setText( StringIds.history_pending);
                holder.statusView.setTextColor(context.getResources().getColor(ColorResources.sematic_warning_600));
            } else {
                holder.statusView.setText( "Thất bại");

                holder.statusView.setTextColor(context.getResources().getColor(ColorResources.sematic_error_600));
            }
        } else {
            holder.statusView.setText( "Xử lý thành công");

            holder.statusView.setTextColor(context.getResources().getColor(ColorResources.green));
        }

        // A throw anywhere in this block skips the rest of the branch work. A row can therefore
        // end with its title set but its content or icon still cleared, depending on how far the
        // code got.
        try {
            boolean bill24_7;
            // The limit of -1 keeps trailing empty fields, so "53#" gives the two fields "53" and
            // "" rather than one. A null detail throws here and leaves title, content and icon
            // cleared.
            String[] fields = item.getDetail().split("#", -1);
            String code = fields[0];
            // Only the exact type BANK_PAYMENT, in any letter case, can mark a code as bill24_7.
            // Every other type leaves the flag false.
            if (item.getType() != null && item.getType().equalsIgnoreCase(TYPE_BANK_PAYMENT)) {
                // Codes whose detail fields are shifted by one position
                switch (code) {
                    case "1":
                    case "2":
                    case "3":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "14":
                    case "17":
                    case "20":
                    case "21":
                    case "22":
                    case "51":
                    case "52":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                    case "104":
                    case "110":
                    case "111":
                    case "112":
                    case "118":
                    case "220":
                    case "221":
                    case "222":
                    case "223":
                    case "225":
                    case "230":
                        // bill24_7 later changes which indexes codes 110 and 112 read, and it
                        // decides which per-code extraction table applies in the service branch.
                        bill24_7 = true;
                        break;
                    default:
                        bill24_7 = false;
                        break;
                }
            } else {
                bill24_7 = false;
            }
            // After split, fields always has at least one entry, even for an empty detail, so this
            // only tests the code. A "53" code lets a short detail skip the first branch.
            boolean otpCode = fields.length > 0 && fields[0].equalsIgnoreCase("53");
            // Entries without service detail, or credit/refund entries
            if (fields.length < 3 && !otpCode || item.getType().contains("ADDITIONAL_CREDIT") || item.getType().contains("VOID_REFUND") || item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                // The branches test type substrings in order, and the order matters. Longer names
                // such as TRANSFER_FROM_ORGANIZATION, TRANSFER_IBFT, CASH_IN_AT_COUNTER and
                // CASH_OUT_TO_LOAN_FROM_BANK contain shorter ones, so each is tested before the
                // shorter name could catch it.
                if(item.getType().contains("ADDITIONAL_CREDIT")) {
                    // The numeric bank id goes into the title first as a fallback. The lookup
                    // below replaces it with the bank code only when a matching bank is found.
                    holder.titleView.setText("Nạp bù từ " + item.getBankId());
                    //Nguontiennap
                    String source = "";
                    // The source label is the mobile-money one if either side has account type
                    // "5", and the wallet label otherwise. The same either-side test repeats in
                    // most branches below.
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);
                    try{
                        int i=0;
                        // If no bank matches, the loop ends with i equal to the list size, and
                        // get(i) throws, so the empty catch keeps the numeric-id title. For
                        // example, with three banks and no match, i is 3 and get(3) fails.
                        for(i=0;i<AppConstants.banks.size();i++){
                            if(AppConstants.banks.get(i).getId() == item.getBankId()){
                                break;
                            }
                        }
                        Bank bank = AppConstants.banks.get(i);
                        holder.titleView.setText("Nạp bù từ " + bank.getCode());
                    }
                    catch (Exception ex){
                    }
                    holder.icon.setImageResource(DrawableResources.ic_history_group_another);
                } else if(item.getType().contains("VOID_REFUND")) {
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);

                    // The refund's origin comes from the first '#' field of more-info. A null
                    // more-info throws into the outer catch after the content line is already set.
                    // split without a limit drops trailing empty fields, so index 6 exists only
                    // when a non-empty field sits at position 6 or later.
                    String moreInfo = item.getMoreInfo();
                    String[] arrReturnMoney = moreInfo.split("#");
                    // A cash-out or interbank origin is titled by bank. arrReturnMoney[6]
                    // overrides the record's bank id when it parses as an int, and a failed parse
                    // keeps the record's id. This loop stays in bounds, so with no match the title
                    // keeps the numeric id.
                    if(arrReturnMoney[0].contains("CASH-OUT") || arrReturnMoney[0].contains(TYPE_CASH_OUT) ||  arrReturnMoney[0].contains(TYPE_TRANSFER_IBFT)) {
                        try {
                            int bankId = item.getBankId();
                            try {
                                bankId = Integer.parseInt(arrReturnMoney[6]);
                            } catch (Exception ex){}
                            holder.titleView.setText("Bù tiền từ " + bankId);
                            for (int i = 0; i < AppConstants.banks.size(); i++) {
                                if (AppConstants.banks.get(i).getId() == bankId) {
                                    Bank bank = AppConstants.banks.get(i);
                                    holder.titleView.setText("Bù tiền từ " + bank.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                        }
                    } else if(arrReturnMoney[0].contains("DEBIT")){
                        // A debit origin is titled by the service behind the detail code
                        // fields[0]. For code 110, fields[2] and fields[3] come from the detail;
                        // with fewer fields those reads throw into the outer catch and the title
                        // stays empty.
                        String paymentTypeCode = fields[0];
                        String serviceName = "";

                        if(paymentTypeCode.equalsIgnoreCase("56")) {
                            serviceName ="Thanh toán QR Code";
                        } else if(paymentTypeCode.equalsIgnoreCase("110")) {
                            if(fields[2].equalsIgnoreCase("MAFC")){
                                serviceName ="Thanh toán dịch vụ Mirae Asset";
                            }else{
                                serviceName ="Thanh toán dịch vụ " + fields[3];
                            }
                        } else if(paymentTypeCode.equalsIgnoreCase("112")) {
                            serviceName ="Thanh toán cước viễn thông VNTT";
                        } else if(paymentTypeCode.equalsIgnoreCase("118")) {
                            serviceName ="Thu phí tự động VETC";
                        }else{
                            // Codes without a fixed label use the AppConstants name table. If the
                            // table yields null, the string concatenation below shows the text
                            // null after the prefix.
                            serviceName = AppConstants.paymentServiceNames.get(paymentTypeCode);
                        }
                        holder.titleView.setText("Bù tiền từ " + serviceName);
                    }
                    holder.icon.setImageResource(DrawableResources.ic_history_group_another);
                }
                else if(item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);

                    String moreInfo = item.getMoreInfo();
                    String[] arrReturnMoney = moreInfo.split("#");
                    // This branch has no bank-origin case, so only a debit origin gets a title
                    // here. Any other first field leaves the title empty while the content and
                    // icon are still set.
                    if(arrReturnMoney[0].contains("DEBIT")){
                        String paymentTypeCode = fields[0];
                        String serviceName = "";

                        if(paymentTypeCode.equalsIgnoreCase("56")) {
                            serviceName ="Thanh toán QR Code";
                        } else if(paymentTypeCode.equalsIgnoreCase("110")) {
                            if(fields[2].equalsIgnoreCase("MAFC")){
                                serviceName ="Thanh toán dịch vụ Mirae Asset";
                            }else{
                                serviceName ="Thanh toán dịch vụ " + fields[3];
                            }
                        } else if(paymentTypeCode.equalsIgnoreCase("112")) {
                            serviceName ="Thanh toán dịch vụ VNTT";
                        } else if(paymentTypeCode.equalsIgnoreCase("118")) {
                            serviceName ="Thu phí tự động VETC";
                        } else {
                            serviceName = AppConstants.paymentServiceNames.get(paymentTypeCode);
                        }
                        holder.titleView.setText("Hoàn tiền từ " + serviceName);
                    }
                    holder.icon.setImageResource(DrawableResources.ic_history_group_another);

                } else if (item.getType().indexOf(TYPE_TRANSFER_FROM_ORGANIZATION) >= 0) {
                    //Nguontiennap
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);
                    // This icon counts "0", "1", "-2", "-45" and "-85" as received, as in the
                    // transfer and cash branches.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_received_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_wallet_received_inactive);
                    }
                    // With a '#', the first field becomes the sender shown. "#" alone splits to an
                    // empty array, so the length guard skips it and the title stays empty. Without
                    // a '#', the whole description is used, and a null description is concatenated
                    // as the text null.
                    String desc = item.getDescription();
                    if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                        String[] arr = desc.split("#");
                        if (arr.length >= 1) {
                            holder.titleView.setText("Nhận tiền từ " + arr[0]);
                        }
                    } else {
                        holder.titleView.setText("Nhận tiền từ " + desc);
                    }


                } else if (item.getType().indexOf(TYPE_TRANSFER_FROM_INTE_ACCOUNT) >= 0) {
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);

                    String desc = item.getDescription();
                    if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                        String[] arr = desc.split("#");
                        // A description with one field before '#', such as "A#", splits to length
                        // 1 and shows that field. With 4 or more fields and a non-empty
                        // fourth field, that field replaces the whole title. For example,
                        // "A#B#C#D" shows "D".
                        if (arr.length >= 1) {
                            holder.titleView.setText("Nhận tiền từ " + arr[0]);
                        }
                        if (arr.length >= 4) {
                            if (!TextUtils.isEmpty(arr[3])) {
                                holder.titleView.setText(arr[3]);
                            }
                        }
                    } else {
                        holder.titleView.setText("Nhận tiền từ " + desc);
                    }

                    // Same five-status test as the organization branch: pending codes get the
                    // received-success icon, and all other failures get the inactive one.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_received_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_wallet_received_inactive);
                    }

                } else if (item.getType().indexOf(TYPE_TRANSFER_IBFT) >= 0) {
                    // Only the device user's own outgoing transfer gets a title. For anyone else
                    // the title stays empty, while the source and icon are still set. The local
                    // named receiveWallet holds the sender field.
                    String deviceNumber = SessionManager2.getInstance(context).getPhone();
                    String receiveWallet = item.getSendWalletUser();
                    if (deviceNumber.equalsIgnoreCase(receiveWallet)) {

                        // xu ly thong tin voi more_info
                        String moreInfo = item.getMoreInfo();
                        // This split runs before the inner try, so a null more-info goes to the
                        // outer catch instead of the fallback title.
                        String[] arrMoreInfo = moreInfo.split("#");
                        String bankMask = "****";
                        // The mask keeps the last four characters of the first field, so
                        // "0123456789" becomes "****6789", and the title joins the second field
                        // with that mask. A first field shorter than four characters or a missing
                        // second field throws and shows the fixed fallback title.
                        try {
                            bankMask = "";
                            if (!TextUtils.isEmpty(arrMoreInfo[0]))
                                bankMask = "****" + arrMoreInfo[0].substring(arrMoreInfo[0].length() - 4);
                            else
                                bankMask = "****";
                            holder.titleView.setText("Chuyển tiền đến " + arrMoreInfo[1] + " " + bankMask);
                        } catch (Exception e) {
                            holder.titleView.setText("Chuyển tiền 24/7");
                        }
                    }
                    // Nguon tien
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Từ " + source);
                    // Here "0", "1", "-2", "-45" and "-85" all count as success for the icon, even
                    // though the last three show pending status text.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_transfer_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_transfer_fail);
                    }
                } else if (item.getType().indexOf(TYPE_TRANSFER) >= 0) {
                    // Plain transfers split three ways: the device user sends to someone else, the
                    // device user moves money between their own accounts, or someone else sends to
                    // the device user.
                    String deviceNumber = SessionManager2.getInstance(context).getPhone();
                    if (deviceNumber.equalsIgnoreCase(item.getSendWalletUser())) {
                        if (!item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                            holder.titleView.setText("Chuyển tiền đến " + item.getReceiveName());
                            String source = "";
                            // Only the sender's account type picks the source label here, not the
                            // either-side test used in most other branches.
                            if (item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                source = "Mobile Money";
                            } else {
                                source = "Ví VNPT Pay";
                            }
                            holder.contentView.setText("Từ " + source);
                            if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(DrawableResources.ic_history_transfer_success);
                            } else {
                                holder.icon.setImageResource(DrawableResources.ic_history_transfer_fail);
                            }
                        } else {
                            // In a self-transfer, a receive type of "5" reads as a top-up into
                            // that account, and a send type of "5" as a withdrawal from it. With
                            // neither, the row shows a generic transfer to the receive wallet
                            // user. In all three cases only status "0" gets the success icon, so
                            // "1" shows the fail icon.
                            if (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                                holder.contentView.setText("Vào Mobile Money");
                                holder.titleView.setText("Nạp tiền từ ví VNPT Pay");
                                if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashin_success);
                                } else {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                                }
                                if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                                }
                            } else if (item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) {
                                holder.contentView.setText("Từ Mobile Money");
                                holder.titleView.setText("Rút tiền về ví VNPT Pay");
                                if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashout_success);
                                } else {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                                }
                                if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                                }
                            } else {
                                holder.contentView.setText("Đến " + item.getReceiveWalletUser());
                                holder.titleView.setText("Chuyển tiền");
                                if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_transfer_success);
                                } else {
                                    holder.icon.setImageResource(DrawableResources.ic_history_transfer_fail);
                                }
                                if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                    holder.icon.setImageResource(DrawableResources.ic_history_transfer_fail);
                                }
                            }
                        }
                    } else {
                        // Someone else sent to the device user, so the sender's name is shown, and
                        // the source label follows the receive account type.
                        holder.titleView.setText("Nhận tiền từ " + item.getSentName());
                        String source = "";
                        if (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            source = "Mobile Money";
                        } else {
                            source = "Ví VNPT Pay";
                        }
                        holder.contentView.setText("Vào " + source);
                        if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                            holder.icon.setImageResource(DrawableResources.ic_history_received_success);
                        } else {
                            holder.icon.setImageResource(DrawableResources.ic_wallet_received_inactive);
                        }
                    }
                } else if (item.getType().indexOf(TYPE_CASH_IN_MOBILE_MONEY_FROM_SMCS) >= 0) {

                    // Counter and agent top-ups use a fixed title. As in the self-transfer cases,
                    // only status "0" earns the success icon here.
                    holder.titleView.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);

                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                    }
                    if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                    }
                } else if (item.getType().indexOf(TYPE_CASH_IN + "_AT_COUNTER") >= 0) {

                    String desc = item.getDescription();
                    holder.titleView.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Đến " + source);

                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                    }
                    if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                    }
                } else if (item.getType().indexOf(TYPE_CASH_OUT_MOBILE_MONEY_FROM_SMCS) >= 0) {

                    String desc = item.getDescription();
                    // Counter withdrawals keep the same fixed title and "0"-only success icon rule
                    // as the mobile-money withdrawal branch above.
                    holder.titleView.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Từ " + source);

                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                    if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                } else if (item.getType().indexOf(TYPE_CASH_OUT + "_AT_COUNTER") >= 0) {

                    String desc = item.getDescription();
                    holder.titleView.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Từ " + source);

                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                    if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                } else if (item.getType().indexOf(TYPE_CASH_OUT + "_CASH") >= 0) {

                    String desc = item.getDescription();

                    // CASH_OUT_CASH shares the counter withdrawal title and icons. It is also the
                    // only type for which status "-65" showed pending text earlier in the bind.
                    holder.titleView.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    holder.contentView.setText("Từ " + source);

                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                    if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                } else if (item.getType().indexOf(TYPE_CASH_IN) >= 0 || item.getType().indexOf(TYPE_CASH_IN.replace("_", "-")) >= 0) {

                    // A loan disbursement gets a fixed title and content. Other top-ups show the
                    // bank and fall back to the numeric id when the lookup fails, as in the credit
                    // branch.
                    if (item.getType().indexOf(TYPE_CASH_IN + "_FROM_LOAN") >= 0) {
                        holder.titleView.setText("Giải ngân");
                        holder.contentView.setText("Từ tài khoản liên kết");
                    } else {
                        String source = "";
                        if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                            source = "Mobile Money";
                        } else {
                            source = "Ví VNPT Pay";
                        }
                        holder.contentView.setText("Vào " + source);
                        holder.titleView.setText("Nạp tiền từ " + item.getBankId());
                        try{
                            int i=0;
                            // With no matching id, get(i) at the list size throws and the
                            // numeric-id title stays in place.
                            for(i=0;i<AppConstants.banks.size();i++){
                                if(AppConstants.banks.get(i).getId() == item.getBankId()){
                                    break;
                                }
                            }
                            Bank bank = AppConstants.banks.get(i);
                            holder.titleView.setText("Nạp tiền từ " + bank.getCode());
                        }
                        catch (Exception ex){
                        }
                    }

                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashin_fail);
                    }
                } else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf(TYPE_CASH_OUT) >= 0) {

                    String source = "";

                    // CASH_OUT_TO_LOAN_FROM_BANK is tested first because it contains
                    // CASH_OUT_TO_LOAN. Swapping the two checks would give both types the
                    // CASH_OUT_TO_LOAN title.
                    if (item.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0) {
                        holder.titleView.setText("Trả nợ định kỳ");
                        holder.contentView.setText("Từ ví VNPT Pay");
                    } else if (item.getType().indexOf("CASH_OUT_TO_LOAN") >= 0) {
                        holder.titleView.setText("Trả nợ trước hạn");
                        holder.contentView.setText("Từ ví VNPT Pay");
                    } else {
                        if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                            source = "Mobile Money";
                        } else {
                            source = "Ví VNPT Pay";
                        }
                        holder.contentView.setText("Từ " + source);
                        holder.titleView.setText("Rút tiền về " + item.getBankId());
                        // Same lookup as the top-up branch: a bank missing from the list leaves
                        // the numeric id in the title.
                        try{
                            int i=0;
                            for(i=0;i<AppConstants.banks.size();i++){
                                if(AppConstants.banks.get(i).getId() == item.getBankId()){
                                    break;
                                }
                            }
                            Bank bank = AppConstants.banks.get(i);
                            holder.titleView.setText("Rút tiền về " + bank.getCode());
                        }
                        catch (Exception ex){
                        }
                    }


                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_cashout_fail);
                    }
                } else {
                    // Any other short-detail type gets no title or content text, only a service
                    // icon chosen by the five-status success test.
                    holder.contentView.setText("");
                    holder.titleView.setText("");



                    if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(DrawableResources.ic_history_service_success);
                    } else {
                        holder.icon.setImageResource(DrawableResources.ic_history_service_fail);
                    }
                }
            } else {
                // Here the detail holds a service code followed by further '#' fields, and the
                // code, not the type, chooses the title.
                String serviceCode = fields[0];
                // This branch is reached with at least 3 fields, or with a "53" code of any
                // length. A lone "53" field makes fields[1] throw, and the outer catch leaves the
                // title empty.
                String jobCode = fields[1];
                String jobCodeSub = "";
                String billCustomer = "";
                String billCustomerName = "";
                String billCustomerAddress = "";
                if (fields.length >= 3) {
                    jobCodeSub = fields[2];
                }
                if (fields.length == 4) {
                    billCustomer = fields[3];
                }

                // Several reads in these tables index past fields[2] without a length check. For
                // example, bill24_7 code "10" with three fields reads fields[3], throws, and the
                // outer catch leaves title, content and icon cleared. Code "9" wraps its read in a
                // try, so a short detail is tolerated there.
                if (bill24_7) {
                    // Codes 21, 100 and 102 skip the per-code extraction entirely.
                    if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100") && !serviceCode.equalsIgnoreCase("102")) {
                        if (serviceCode.equalsIgnoreCase("13")) {
                            try {
                                billCustomerAddress = fields[14];
                            } catch (Exception ignored) {
                            }
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            billCustomerName = fields[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            billCustomerName = fields[3];
                        } else if (serviceCode.equalsIgnoreCase("3")) {
                        } else if (serviceCode.equalsIgnoreCase("9")) {
                            try {
                                billCustomerName = fields[10];
                            } catch (Exception ex){}
                        } else if (serviceCode.equalsIgnoreCase("14")) {
                            billCustomerName = fields[2];
                        } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                            billCustomerName = fields[3];
                        } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            billCustomerName = fields[1].split("\\|")[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            billCustomerName = fields[2];
                        } else if (serviceCode.equalsIgnoreCase("20")) {
                            billCustomerName = fields[3];
                        } else if (serviceCode.equalsIgnoreCase("110") || serviceCode.equalsIgnoreCase("112") || serviceCode.equalsIgnoreCase("104") || serviceCode.equalsIgnoreCase("118")) {
                        } else if (serviceCode.equalsIgnoreCase("220")) {
                            billCustomerName = fields[2];
                        } else if (serviceCode.equalsIgnoreCase("221")) {
                            billCustomerName = fields[1];
                        } else if (serviceCode.equalsIgnoreCase("222")) {
                            billCustomerName = fields[1];
                        } else if (serviceCode.equalsIgnoreCase("51")) {
                            billCustomerName = fields[1];
                        }
                    }
                } else {
                    // Outside the bill24_7 set, only codes 13, 53, 55 and 104 are examined. Codes
                    // 55 and 104 read fields[2], which the earlier length test guarantees because
                    // only "53" can enter with fewer fields.
                    if (serviceCode.equalsIgnoreCase("13")) {
                        try {
                            billCustomerName = fields[14];
                        } catch (Exception ignored) {
                        }
                    } else if (serviceCode.equalsIgnoreCase("53")) {
                        // Keeps the part of fields[1] before the first '|'. split takes a regular
                        // expression, so the bar is escaped.
                        billCustomerName = fields[1].split("\\|")[0];
                    } else if (serviceCode.equalsIgnoreCase("55")) {
                        billCustomerName = fields[2];
                    } else if (serviceCode.equalsIgnoreCase("104")) {
                        billCustomerName = fields[2];
                    }
                }
                if (item.getType() != null && item.getType().equalsIgnoreCase(TYPE_BANK_PAYMENT)) {
                    try {
                        // A card bank code containing MASTERCARD or VISA, or channel "3", is shown
                        // as an international card. A null bank code throws, and the content text
                        // stays empty.
                        if (item.getBankCode().contains("MASTERCARD") || item.getBankCode().contains("VISA") || (item.getChannelId() != null && item.getChannelId().equalsIgnoreCase("3"))) {
                            holder.contentView.setText("Từ Thẻ quốc tế");
                        } else {
                            holder.contentView.setText("Từ Thẻ nội địa");
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    // Other service types show the wallet or mobile-money label, using the same
                    // either-side account type "5" test as the short-detail branches.
                    String source = "";
                    if ((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) || (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))) {
                        source = "Mobile Money";
                    } else {
                        source = "Ví VNPT Pay";
                    }
                    try {
                        holder.contentView.setText("Từ " + source);
                    } catch (Exception ex) {
                    }
                }
                // Code 19 picks one of two string resources by the third field. "1" gives one
                // title, and anything else, including an empty third field, gives the other.
                if (serviceCode.equalsIgnoreCase("19")) {
                    if (jobCodeSub.equalsIgnoreCase("1")) {
                        holder.titleView.setText("Thanh toán " + context.getString(StringIds.history_title_pvi_person));
                    } else {
                        holder.titleView.setText("Thanh toán " + context.getString(StringIds.history_title_pvi_hospital));
                    }
                } else if (serviceCode.equalsIgnoreCase("56")) {
                    holder.titleView.setText("Thanh toán QR Code");
                } else if (serviceCode.equalsIgnoreCase("110")) {
                    // For bank-payment codes in the bill24_7 set, fields sit one position later.
                    // The name therefore moves from fields[3] to fields[4], and the MAFC check from
                    // fields[2] to fields[3].
                    if (bill24_7) {
                        if (fields[3].equalsIgnoreCase("MAFC")) {
                            holder.titleView.setText("Thanh toán Dịch vụ Mirae Asset");
                        } else {
                            holder.titleView.setText("Thanh toán Dịch vụ " + fields[4]);
                        }
                    } else {
                        if (fields[2].equalsIgnoreCase("MAFC")) {
                            holder.titleView.setText("Thanh toán Dịch vụ Mirae Asset");
                        } else {
                            holder.titleView.setText("Thanh toán Dịch vụ " + fields[3]);
                        }
                    }
                } else if (serviceCode.equalsIgnoreCase("112")) {
                    if (bill24_7) {
                        String telCompanyName = fields[4];
                    } else {
                        String telCompanyName = fields[3];
                    }
                    holder.titleView.setText("Thanh toán cước viễn thông VNTT");
                } else if (serviceCode.equalsIgnoreCase("118")) {
                    holder.titleView.setText("Thanh toán " + "Thu phí tự động VETC");
                }
                else if (serviceCode.equalsIgnoreCase("220")) {
                    holder.titleView.setText("Thanh toán " + "Đăng ký gói cước VNP");
                } else if (serviceCode.equalsIgnoreCase("221")) {
                    holder.titleView.setText("Thanh toán " + "Học phí CylaZo");
                } else {
                    // Codes without a fixed title use the AppConstants service table, and the
                    // catch keeps the row rendering if the lookup throws.
                    try {
                        holder.titleView.setText(AppConstants.serviceCodes.get(serviceCode));
                    } catch (Exception e) {
                    }
                }

                // Same five-status success test as the short-detail branches: "0", "1" and the
                // three pending codes get the success icon.
                if (item.getTransactionStatus().equalsIgnoreCase("0") || item.getTransactionStatus().equalsIgnoreCase("1") || item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") || item.getTransactionStatus().equalsIgnoreCase("-85")) {
                    holder.icon.setImageResource(DrawableResources.ic_history_service_success);
                } else {
                    holder.icon.setImageResource(DrawableResources.ic_history_service_fail);
                }
            }


            // The rendered title is written back into the model item, so the selected-item
            // callback receives it, also when anything above threw.
            item.setTiltle(holder.titleView.getText().toString());
        } catch (Exception e){
            // Reached when the detail split, a null type or an unguarded index read threw. The
            // stored title is whatever the row had reached, often empty when the detail was null
            // or too short.
            item.setTiltle(holder.titleView.getText().toString());
        }

        // The position is stored on the row view so the click handler can read it back. Each bind
        // replaces both the tag and the handler, so a recycled row never keeps an earlier record's
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The cast back to int works because the tag set during bind is the autoboxed
                // position.
                int position = (int) view.getTag();
                if (null != listener) {
                    TransactionHistory item = histories.get(position);
                    // The listener must be a ListenerBridge, because its owner field is the key
                    // passed to HistorySectionAdapter.getListener. If no listener is registered
                    // for that owner, the click does nothing.
                    ListenerBridge bridge = (ListenerBridge) listener;
                    if (HistorySectionAdapter.getListener(bridge.owner) != null)
                        HistorySectionAdapter.getListener(bridge.owner).onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so adding or removing records has to be followed by a
        // RecyclerView notify call for the rows and indexes to agree.
        return histories.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter. It looks up the
     * six views once per inflated row, so binds avoid repeated findViewById calls.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView timeView, titleView, statusView, contentView, amountView;
        public ImageView icon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The casts assume the item layout declares an ImageView and five UIV3TextView views
            // under these ids. A missing id leaves its field null, and the first bind that uses it
            // throws.
            icon = (ImageView) itemView.findViewById(ViewIds.ivService);
            titleView = (UIV3TextView) itemView.findViewById(ViewIds.tvService);
            statusView = (UIV3TextView) itemView.findViewById(ViewIds.tvState);
            amountView = (UIV3TextView) itemView.findViewById(ViewIds.tvMoney);
            timeView = (UIV3TextView) itemView.findViewById(ViewIds.tvTime);
            contentView = (UIV3TextView) itemView.findViewById(ViewIds.tvContent);
        }
    }
}
