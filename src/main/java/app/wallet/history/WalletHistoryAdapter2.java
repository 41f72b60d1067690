/*
 * Shows a list of transaction history entries as wallet history rows in a RecyclerView, with one
 * inflated item view per entry. onCreateViewHolder inflates the row layout, and the nested
 * ViewHolder looks up its six views once. onBindViewHolder fills in the time, signed amount and
 * status. It then picks a title, subtitle and icon from the entry's type, its '#'-separated detail
 * string and the account types of both wallets. The bound title is written back onto the entry,
 * and a click on a row passes that entry to the history listener reached through the adapter's
 * listener. The constructor keeps the caller's list, context and listener by reference, and every
 * bind and click reads them.
 */
package app.wallet.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.transaction.history.CallbackAdapter;
import app.transaction.history.TransactionHistoryAdapter;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps no row state of its own. Everything a row shows is read from historyList at bind time, so
 * a change to the list appears only after RecyclerView rebinds the affected rows.
 */
public class WalletHistoryAdapter2 extends RecyclerView.Adapter<WalletHistoryAdapter2.ViewHolder> {

    /**
     * This is the caller's list itself: the constructor assigns it without copying. getItemCount,
     * onBindViewHolder and the click handler all index into it, so a click after the list has
     * shrunk can read past its end.
     */
    public List<TransactionHistory> historyList;
    /**
     * Fetched once from the constructor's context and reused by onCreateViewHolder for every row.
     */
    public LayoutInflater inflater;
    /**
     * Used during binding for the session phone, the status colours and the string resources, and
     * kept for as long as the adapter lives.
     */
    public Context context;
    /**
     * The click handler only checks this for null and then casts it to CallbackAdapter. Any other
     * implementation makes a row click throw ClassCastException.
     */
    public OnItemClickListener listener;

    /**
     * Groups digits in threes and shows no fraction digits. For example, 1500000 becomes 1,500,000
     * where the default locale groups with commas, because the grouping symbol comes from the
     * default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Stores its arguments without checking them. The context must not be null, because the
     * inflater is fetched from it at once.
     */
    public WalletHistoryAdapter2(Context context, List<TransactionHistory> historyList, OnItemClickListener listener){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyList = historyList;
        this.listener = listener;
    }

    /**
     * Every row uses the same layout whatever viewType is. attachToRoot is false because
     * RecyclerView adds the returned view to the parent itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;

        view = inflater.inflate(AppResources.LayoutRes.view_wallet_history_item_new, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Fills one row in a fixed order: time, amount and status first, then title, content and icon
     * inside a catch-all block, then the title write-back and the click handler. The amount and
     * status steps sit outside any try. A status of null, or a final amount that Long.parseLong
     * rejects, therefore throws out of this method instead of being absorbed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title, content and icon are reset on every bind because rows are recycled. Any branch
        // that leaves them alone then shows them empty, not another row's values.
        final TransactionHistory item = historyList.get(position);

        //region set title, content, time, icon, status
        holder.title.setText("");
        holder.content.setText("");
        holder.icon.setImageDrawable(null);

        // Keeps the first five characters of each of the first two space-separated parts. A value
        // shaped like "hh:mm:ss dd/MM/yyyy" shows as "hh:mm ngày dd/MM". A part shorter than five
        // characters, or a null date, throws, and the catch then shows the raw value unchanged.
        String createDate = item.getCreateDate();
        try {
            if (createDate.contains(" ")) {
                String[] tiemLast = createDate.split(" ");
                String timeTmp = tiemLast[0].substring(0, 5);
                timeTmp += " ngày " + tiemLast[1].substring(0, 5);
                holder.time.setText(timeTmp);
            } else {
                holder.time.setText(createDate);
            }
        } catch (Exception e) {
            holder.time.setText(createDate);
        }

        // Sent money shows a minus sign and received money a plus sign. A transfer between the
        // user's own wallets gets a plus when the receiving account type is "5" and a minus when
        // the sending one is. If neither side is "5", it also gets a minus.
        if (item.getSendMoney()) {
            // indexOf matches any type that contains TRANSFER, such as TRANSFER_IBFT or
            // TRANSFER_FROM_ORGANIZATION, not only plain transfers.
            if (item.getType() != null && item.getType().indexOf("TRANSFER") >= 0) {
                // Only a transfer sent from the session phone can be a self-transfer. A transfer
                // sent by anyone else keeps the minus sign that applies to every sent amount.
                if (SessionManager2.getInstance(context).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                    if (item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                        // transfer between the user's own wallets
                        if (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            // Example: a self-transfer with final amount "250000" into a receiving
                            // account of type "5" shows "+250,000 đ" where commas are the grouping
                            // symbol.
                            holder.amount.setText("+" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        } else if (item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) {
                            holder.amount.setText("-" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        } else {
                            holder.amount.setText("-" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
                        }
                    } else {
                        holder.amount.setText("-" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
                    }
                } else {
                    holder.amount.setText("-" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
                }
            } else {
                holder.amount.setText("-" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
            }
        } else {
            // Every entry whose sendMoney flag is false gets a plus sign, whatever its type.
            holder.amount.setText("+" + amountFormat.format(Long.parseLong(item.getFinalAmount())) + " đ");
        }

        // Status codes are compared as strings, ignoring case. "-65" counts as pending only for
        // types containing CASH_OUT_CASH. For any other type it falls through to the final "Thất
        // bại" branch, like every unlisted code.
        if (item.getTransactionStatus().equalsIgnoreCase("1")) {
            holder.status.setText("Xử lý thành công");
            holder.status.setTextColor(context.getResources().getColor(AppResources.ColorResources.green));
        }else if (item.getTransactionStatus().equalsIgnoreCase("2")){
            holder.status.setText("Xử lý thất bại");
            holder.status.setTextColor(context.getResources().getColor(AppResources.ColorResources.sematic_error_600));
        }else if (item.getTransactionStatus().equalsIgnoreCase("0")) {
            holder.status.setText("Thành công");
            holder.status.setTextColor(context.getResources().getColor(AppResources.ColorResources.green));
        }else if (item.getTransactionStatus().equalsIgnoreCase("-2") || item.getTransactionStatus().equalsIgnoreCase("-45") ||
                item.getTransactionStatus().equalsIgnoreCase("-85") ||
                (item.getType() != null && item.getType().contains("CASH_OUT_CASH") && item.getTransactionStatus().equalsIgnoreCase("-65"))) {
            // This call passes a string resource id, while the other branches pass literal text.
            holder.status.setText(AppResources.StringIds.history_pending);
            holder.status.setTextColor(context.getResources().getColor(AppResources.ColorResources.sematic_warning_600));
        } else {
            holder.status.setText("Thất bại");
            holder.status.setTextColor(context.getResources().getColor(AppResources.ColorResources.sematic_error_600));
        }

        // Any exception inside this block stops the binding at that point. Title, content and icon
        // keep whatever was set so far, and the title shown so far is still stored on the item.
        try {
            // The -1 limit keeps trailing empty fields, so "A#B#" gives three fields instead of
            // two. That count decides which of the two groups below handles the row. A null detail
            // throws here, which ends the block with only the cleared title, content and icon.
            String[] addInfo = item.getDetail().split("#", -1);

            boolean checkDebit = false;
            // checkDebit is true only for BANK_PAYMENT rows whose first detail field is one of the
            // codes listed below. When it is set, the service branch reads the code "110" title
            // fields one position later.
            if (item.getType() != null && item.getType().equalsIgnoreCase("BANK_PAYMENT")){
                switch (addInfo[0]){
                    case "1":
                    case "2":
                    case "7":
                    case "8":
                    case "3":
                    case "9":
                    case "10":
                    case "14":
                    case "17":
                    case "20":
                    case "21":
                    case "22":
                    case "52":
                    case "56":
                    case "53":
                    case "54":
                    case "55":
                    case "100":
                    case "102":
                    case "104":
                    case "111":
                    case "110":
                    case "112":
                    case "118":
                    case "220":
                    case "221":
                    case "222":
                    case "51":
                    case "223":
                    case "225":
                    case "230":
                        checkDebit = true;
                        break;
                }
            }

            // A row with code "53" goes to the service branch even when it has fewer than three
            // fields.
            boolean issent = addInfo.length > 0 && addInfo[0].equalsIgnoreCase("53");

            // && binds tighter than ||. A row joins this group when it has fewer than three fields
            // and its code is not "53", or when its type names an additional credit or a refund,
            // whatever its field count. Example: detail "7#abc" with type CASH_IN lands here,
            // while "7#abc#50000" with the same type goes to the service branch. A null type
            // throws here and is caught at the end of the block.
            if (addInfo.length < 3 && !issent || item.getType().contains("ADDITIONAL_CREDIT") || item.getType().contains("VOID_REFUND") || item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                // group ANOTHER
                if(item.getType().contains("ADDITIONAL_CREDIT")){
                    // Shows the raw bank id first. The loop below replaces it with the code of the
                    // first bank in AppConstants.banks whose id matches by ==. An exception inside
                    // the loop is swallowed, which leaves the id text in place.
                    holder.title.setText("Nạp bù từ "+item.getBankId());
                    // Defaults to the wallet label and switches to Mobile Money when either side's
                    // account type is "5". Most branches below repeat this check, but the plain
                    // transfer branches look at only one side.
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    try{
                        for(Bank bank: AppConstants.banks){
                            if(bank.getId() == item.getBankId()){
                                String code = bank.getCode();
                                holder.title.setText("Nạp bù từ " + code);
                                break;
                            }
                        }
                    }catch(Exception e){

                    }
                    // Credit and refund rows take this generic icon whatever their status.
                    holder.icon.setImageResource(AppResources.DrawableIds.ic_history_group_another);
                }else  if(item.getType().contains("VOID_REFUND")){
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null||item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5") )||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    // This plain split drops trailing empty fields, unlike the detail split above.
                    // A null moreInfo throws and ends binding with only the content set.
                    String[] moreInfo = item.getMoreInfo().split("#");
                    // Refunds of a cash-out or an interbank transfer name a bank in the title.
                    // Refunds of a debit name the service that was paid instead. Any other kind
                    // leaves the title empty.
                    if(moreInfo[0].contains("CASH-OUT") || moreInfo[0].contains("CASH_OUT") || moreInfo[0].contains("TRANSFER_IBFT")) {
                        int bankId =  item.getBankId();
                        try{
                            // A seventh moreInfo field that parses as an integer overrides the
                            // entry's bank id. A missing or non-numeric field leaves the entry's
                            // own bank id in place.
                            bankId = Integer.parseInt(moreInfo[6]);
                        }catch(Exception e){

                        }
                        holder.title.setText("Bù tiền từ " + bankId);
                        try{
                            for(Bank bank: AppConstants.banks){
                                if(bank.getId() == bankId){
                                    String code = bank.getCode();
                                    holder.title.setText("Bù tiền từ " + code);
                                    break;
                                }
                            }
                        }catch(Exception e){

                        }



                    }else if(moreInfo[0].contains("DEBIT")){
                        // Builds the service name from the first detail field. Code "110" also
                        // reads the third and fourth fields, so a shorter detail throws there and
                        // leaves the title empty.
                        String txt = "";
                        switch (addInfo[0]) {
                            case "56":
                                txt = "Thanh toán QR Code";
                                break;
                            case "110": {
                                if (!addInfo[2].equalsIgnoreCase("MAFC")) {
                                    txt += "Thanh toán dịch vụ " + addInfo[3];
                                } else {
                                    txt += "Thanh toán dịch vụ Northwind Finance";
                                }
                                break;
                            }
                            case "112":
                                txt = "Thanh toán cước viễn thông Contoso Telecom";
                                break;
                            case "118":
                                txt = "Thu phí tự động Fabrikam Toll";
                                break;
                            default:
                                // Codes without a fixed text are looked up in
                                // AppConstants.paymentServiceNames by the first detail field.
                                txt += AppConstants.paymentServiceNames.get(addInfo[0]);
                                break;
                        }
                        holder.title.setText("Bù tiền từ " + txt);
                    }
                    holder.icon.setImageResource(AppResources.DrawableIds.ic_history_group_another);
                }else if (item.getType().contains("REFUND_FULL") || item.getType().contains("REFUND_PARTIAL")) {
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    String[] moreInfo = item.getMoreInfo().split("#");
                    if(moreInfo[0].contains("DEBIT")){
                        String txt = "";
                        switch (addInfo[0]) {
                            case "56":
                                txt = "Thanh toán QR Code";
                                break;

                            case "110": {
                                if (!addInfo[2].equalsIgnoreCase("MAFC")) {
                                    txt += "Thanh toán dịch vụ " + addInfo[3];
                                } else {
                                    txt += "Thanh toán dịch vụ Northwind Finance";
                                }
                                break;
                            }
                            case "112": {
                                txt = "Thanh toán dịch vụ Contoso Telecom";
                                break;
                            }
                            case "118":
                                txt = "Thu phí tự động Fabrikam Toll";
                                break;
                            default:
                                txt += AppConstants.paymentServiceNames.get(addInfo[0]);
                                break;
                        }
                        holder.title.setText("Hoàn tiền từ " + txt);
                    }
                    holder.icon.setImageResource(AppResources.DrawableIds.ic_history_group_another);

                }else if (item.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    // For incoming transfers, "0", "1", "-2", "-45" and "-85" get the received
                    // icon. Any other status gets the inactive icon.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_received_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_wallet_received_inactive);
                    }
                    // With a '#', only the first part is shown, so "Org#ref" gives "Nhận tiền từ
                    // Org". Without one, the whole description is used, and a null description is
                    // concatenated as the text "null".
                    String description = item.getDescription();
                    if (!TextUtils.isEmpty(description) && description.contains("#")) {
                        String[] descriptionParts = description.split("#");
                        // This check matters: a description of just "#" splits into zero parts,
                        // and the title then stays empty.
                        if (descriptionParts.length >= 1) {
                            holder.title.setText("Nhận tiền từ " + descriptionParts[0]);
                        }
                    } else {
                        holder.title.setText("Nhận tiền từ " + description);
                    }
                }else if (item.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    String description = item.getDescription();
                    if (!TextUtils.isEmpty(description) && description.contains("#")) {
                        String[] descriptionParts = description.split("#");
                        // The first part names the sender. For example, "abc#" splits into one
                        // part and shows "abc". A non-empty fourth part replaces the title set
                        // just above.
                        if (descriptionParts.length >= 1) {
                            holder.title.setText("Nhận tiền từ " + descriptionParts[0]);
                        }
                        // a fourth field, when present, replaces the title
                        if (descriptionParts.length >= 4 && !TextUtils.isEmpty(descriptionParts[3])) {
                            holder.title.setText(descriptionParts[3]);
                        }
                    } else {
                        holder.title.setText("Nhận tiền từ " + description);
                    }
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_received_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_wallet_received_inactive);
                    }
                }else if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    // Only an outgoing transfer from the session phone gets a title here. An
                    // incoming interbank transfer keeps the empty title from the reset.
                    if (SessionManager2.getInstance(context).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                        String[] moreInfo = item.getMoreInfo().split("#");
                        try {
                            // only the last four digits of the account are shown
                            String accountNumber = !TextUtils.isEmpty(moreInfo[0])
                                    ? "****" + moreInfo[0].substring(moreInfo[0].length() - 4) : "****";
                            // With moreInfo "0123456789#ABC", the title is "Chuyển tiền đến ABC
                            // ****6789". An account number shorter than four characters, or a
                            // missing second field, throws, and the fixed 24/7 title is used
                            // instead.
                            holder.title.setText("Chuyển tiền đến " + moreInfo[1] + " " + accountNumber);
                        } catch (Exception e) {
                            holder.title.setText("Chuyển tiền 24/7");
                        }
                    }
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Từ "+accountType);
                    // Outgoing interbank transfers use the transfer icons. Status "1" and the
                    // three pending codes count as success, along with "0".
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_fail);
                    }
                }else if (item.getType().indexOf("TRANSFER") >= 0) {
                    if (SessionManager2.getInstance(context).getPhone().equalsIgnoreCase(item.getSendWalletUser())) {
                        // A transfer to another user. Only the sending side's account type chooses
                        // the label here.
                        if (!item.getSendWalletUser().equalsIgnoreCase(item.getReceiveWalletUser())) {
                            holder.title.setText("Chuyển tiền đến " + item.getReceiveName());
                            String accountType ="Ví SampleWallet";
                            if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                                if(item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))accountType = "Mobile Money";
                            }
                            holder.content.setText("Từ "+accountType);
                            if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                                    item.getTransactionStatus().equalsIgnoreCase("1") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_success);
                            } else {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_fail);
                            }
                        } else if (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5")) {
                            holder.content.setText("Vào Mobile Money");
                            holder.title.setText("Nạp tiền từ ví SampleWallet");
                            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_success);
                            } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                            } else {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                            }
                        } else if (item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5")) {
                            holder.content.setText("Từ Mobile Money");
                            holder.title.setText("Rút tiền về ví SampleWallet");
                            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_success);
                            } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_fail);
                            } else {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_fail);
                            }
                        } else {
                            holder.content.setText("Đến " + item.getReceiveWalletUser());
                            holder.title.setText("Chuyển tiền");
                            if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_success);
                            } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                    item.getTransactionStatus().equalsIgnoreCase("-85")) {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_fail);
                            } else {
                                holder.icon.setImageResource(AppResources.DrawableIds.ic_history_transfer_fail);
                            }
                        }
                    } else {
                        // An incoming transfer from another user. Only the receiving side's
                        // account type chooses the label, and status "1" and the pending codes
                        // count as success here.
                        holder.title.setText("Nhận tiền từ " + item.getSentName());
                        String accountType ="Ví SampleWallet";
                        if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                            if(item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))accountType = "Mobile Money";
                        }
                        holder.content.setText("Vào "+accountType);
                        if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                                item.getTransactionStatus().equalsIgnoreCase("1") ||
                                item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                item.getTransactionStatus().equalsIgnoreCase("-85")) {
                            holder.icon.setImageResource(AppResources.DrawableIds.ic_history_received_success);
                        } else {
                            holder.icon.setImageResource(AppResources.DrawableIds.ic_wallet_received_inactive);
                        }
                    }
                }else if (item.getType().indexOf("CASH_IN_MOBILE_MONEY_FROM_SMCS") >= 0) {
                    holder.title.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_success);
                    } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                    }
                }else if (item.getType().indexOf("CASH_IN_AT_COUNTER") >= 0) {
                    String description = item.getDescription();
                    holder.title.setText("Nạp tiền tại điểm giao dịch/CTV/ĐL");
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Đến "+accountType);
                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_success);
                    } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                    }
                }else if (item.getType().indexOf("CASH_OUT_MOBILE_MONEY_FROM_SMCS") >= 0
                        || item.getType().indexOf("CASH_OUT_AT_COUNTER") >= 0
                        || item.getType().indexOf("CASH_OUT_CASH") >= 0) {
                    String description = item.getDescription();
                    holder.title.setText("Rút tiền mặt tại điểm giao dịch/CTV/ĐL");
                    String accountType ="Ví SampleWallet";
                    if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                        if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                        )accountType = "Mobile Money";
                    }
                    holder.content.setText("Từ "+accountType);
                    if (item.getTransactionStatus().equalsIgnoreCase("0")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_success);
                    } else if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_fail);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_fail);
                    }
                }else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
                    if (item.getType().indexOf("CASH_IN_FROM_LOAN") >= 0) {
                        holder.title.setText("Giải ngân");
                        holder.content.setText("Từ tài khoản liên kết");
                    } else {
                        String accountType ="Ví SampleWallet";
                        if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                            if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                    (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                            )accountType = "Mobile Money";
                        }
                        holder.content.setText("Vào "+accountType);
                        holder.title.setText("Nạp tiền từ " + item.getBankId());
                        try{
                            for(Bank bank: AppConstants.banks){
                                if(bank.getId() == item.getBankId()){
                                    String code = bank.getCode();
                                    holder.title.setText("Nạp tiền từ " + code);
                                    break;
                                }
                            }
                        }catch(Exception e){

                        }
                    }
                    // Unlike counter cash-in, status "1" and the pending codes also get the
                    // success icon here.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashin_fail);
                    }
                }else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
                    // CASH_OUT_TO_LOAN_FROM_BANK has to be tested before CASH_OUT_TO_LOAN, which
                    // it contains.
                    if (item.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0) {
                        holder.title.setText("Trả nợ định kỳ");
                        holder.content.setText("Từ ví SampleWallet");
                    } else if (item.getType().indexOf("CASH_OUT_TO_LOAN") >= 0) {
                        holder.title.setText("Trả nợ trước hạn");
                        holder.content.setText("Từ ví SampleWallet");
                    } else {
                        String accountType ="Ví SampleWallet";
                        if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                            if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                    (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                            )accountType = "Mobile Money";
                        }
                        holder.content.setText("Từ "+accountType);
                        holder.title.setText("Rút tiền về " + item.getBankId());
                        try{
                            for(Bank bank: AppConstants.banks){
                                if(bank.getId() == item.getBankId()){
                                    String code = bank.getCode();
                                    holder.title.setText("Rút tiền về " + code);
                                    break;
                                }
                            }
                        }catch(Exception e){

                        }
                    }
                    // Same status rule as the generic cash-in: the two success codes and the three
                    // pending codes get the success icon.
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_cashout_fail);
                    }
                }else {
                    holder.content.setText("");
                    holder.title.setText("");
                    if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                            item.getTransactionStatus().equalsIgnoreCase("1") ||
                            item.getTransactionStatus().equalsIgnoreCase("-2") ||
                            item.getTransactionStatus().equalsIgnoreCase("-45") ||
                            item.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_service_success);
                    } else {
                        holder.icon.setImageResource(AppResources.DrawableIds.ic_history_service_fail);
                    }
                }
            } else {
                // Reached with at least three detail fields, or with code "53". A "53" row with a
                // single field throws on the next line and ends binding.
                String type = addInfo[0];
                String phone = addInfo[1];

                String money = "", bankId = "";
                if (addInfo.length >= 3) {
                    money = addInfo[2];
                }

                if (addInfo.length == 4) {
                    bankId = addInfo[3];
                }

                // service-specific detail fields; a missing field ends the binding here
                String serviceInfo = "";
                if(checkDebit){
                    if (!type.equalsIgnoreCase("21") && !type.equalsIgnoreCase("100") && !type.equalsIgnoreCase("102")) {
                        if (type.equalsIgnoreCase("13")) {
                            try {
                                serviceInfo = addInfo[14];
                            } catch (Exception e) {
                            }
                        } else if (type.equalsIgnoreCase("10")) {
                            serviceInfo = addInfo[3];
                        } else if (type.equalsIgnoreCase("17")) {
                            serviceInfo = addInfo[3];
                        } else if (!type.equalsIgnoreCase("3")) {
                            if (type.equalsIgnoreCase("9")) {
                                try {
                                    serviceInfo = addInfo[10];
                                } catch (Exception e) {
                                }
                            } else if (type.equalsIgnoreCase("14")) {
                                serviceInfo = addInfo[2];
                            } else if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2")) {
                                serviceInfo = addInfo[3];
                            } else if (!type.equalsIgnoreCase("56") && !type.equalsIgnoreCase("52")) {
                                if (type.equalsIgnoreCase("53")) {
                                    serviceInfo = addInfo[1].split("\\|")[0];
                                } else if (type.equalsIgnoreCase("55")) {
                                    serviceInfo = addInfo[2];
                                } else if (type.equalsIgnoreCase("20")) {
                                    serviceInfo = addInfo[3];
                                } else if (!type.equalsIgnoreCase("110") && !type.equalsIgnoreCase("112")
                                        && !type.equalsIgnoreCase("104") && !type.equalsIgnoreCase("118")) {
                                    if (type.equalsIgnoreCase("220")) {
                                        serviceInfo = addInfo[2];
                                    } else if (type.equalsIgnoreCase("221")) {
                                        serviceInfo = addInfo[1];
                                    } else if (type.equalsIgnoreCase("222")) {
                                        serviceInfo = addInfo[1];
                                    } else if (type.equalsIgnoreCase("51")) {
                                        serviceInfo = addInfo[1];
                                    }
                                }
                            }
                        }
                    }
                }else {
                    if (type.equalsIgnoreCase("13")) {
                        try {
                            serviceInfo = addInfo[14];
                        } catch (Exception e) {
                        }
                    } else if (type.equalsIgnoreCase("53")) {
                        serviceInfo = addInfo[1].split("\\|")[0];
                    } else if (type.equalsIgnoreCase("55")) {
                        serviceInfo = addInfo[2];
                    } else if (type.equalsIgnoreCase("104")) {
                        serviceInfo = addInfo[2];
                    }
                }
                try{
                    if (item.getType() != null &&  item.getType().equalsIgnoreCase("BANK_PAYMENT")){
                        // A bank code containing MASTERCARD or VISA, or channel "3", shows the
                        // international-card label; anything else shows the domestic one. A null
                        // bank code is swallowed by the empty catch, and content stays empty.
                        if(item.getBankCode().contains("MASTERCARD")||item.getBankCode().contains("VISA") || (item.getChannelId() != null && item.getChannelId().equalsIgnoreCase("3")))holder.content.setText("Từ Thẻ quốc tế");
                        else holder.content.setText("Từ Thẻ nội địa");
                    }else {
                        String accountType ="Ví SampleWallet";
                        if(item.getReceiveWalletAccountType() != null || item.getSendWalletAccountType() != null){
                            if((item.getSendWalletAccountType() != null && item.getSendWalletAccountType().equalsIgnoreCase("5"))||
                                    (item.getReceiveWalletAccountType() != null && item.getReceiveWalletAccountType().equalsIgnoreCase("5"))
                            )accountType = "Mobile Money";
                        }
                        holder.content.setText("Từ "+accountType);
                    }
                }catch(Exception e){

                }

                // The title depends on the code in the first field. Codes without a fixed text
                // below are looked up in AppConstants.serviceCodes.
                if(type.equalsIgnoreCase("19")){
                    // Code "19" chooses between two string resources depending on whether the
                    // third field is "1".
                    if(addInfo[2].equalsIgnoreCase("1")) holder.title.setText("Thanh toán "+ context.getString(AppResources.StringIds.history_title_pvi_person));
                    else holder.title.setText("Thanh toán "+ context.getString(AppResources.StringIds.history_title_pvi_hospital));}
                else if(type.equalsIgnoreCase("56"))
                    holder.title.setText("Thanh toán QR Code");
                else if (type.equalsIgnoreCase("110")){
                    // With checkDebit set, the MAFC test and the service name sit one field later.
                    // "110#a#b#MAFC" under checkDebit and "110#a#MAFC" without it both give the
                    // fixed Northwind label.
                    if(checkDebit){
                        if (!addInfo[3].equalsIgnoreCase("MAFC")) {
                            holder.title.setText("Thanh toán Dịch vụ " + addInfo[4]);
                        }else {
                            holder.title.setText("Thanh toán Dịch vụ Northwind Finance");
                        }
                    }else {
                        if (!addInfo[2].equalsIgnoreCase("MAFC")) {
                            holder.title.setText("Thanh toán Dịch vụ " + addInfo[3]);
                        }else {
                            holder.title.setText("Thanh toán Dịch vụ Northwind Finance");
                        }
                    }
                }else if(type.equalsIgnoreCase("112")){
                    if(checkDebit){
                        String name = addInfo[4];
                    }else {
                        String name = addInfo[3];
                    }
                    holder.title.setText("Thanh toán cước viễn thông Contoso Telecom");
                }else if(type.equalsIgnoreCase("118")){
                    holder.title.setText("Thanh toán Thu phí tự động Fabrikam Toll");
                }else if(type.equalsIgnoreCase("220")){
                    holder.title.setText("Thanh toán Đăng ký gói cước SampleTel");
                }else if(type.equalsIgnoreCase("221")){
                    holder.title.setText("Thanh toán Học phí Litware");
                }else {
                    // A lookup that throws leaves the title empty, and the catch keeps the rest of
                    // this branch running.
                    try {
                        holder.title.setText(AppConstants.serviceCodes.get(type));
                    }catch (Exception e){
                    }
                }

                // Service rows count "0", "1" and the three pending codes as success.
                if (item.getTransactionStatus().equalsIgnoreCase("0") ||
                                item.getTransactionStatus().equalsIgnoreCase("1") ||
                                item.getTransactionStatus().equalsIgnoreCase("-2") ||
                                item.getTransactionStatus().equalsIgnoreCase("-45") ||
                                item.getTransactionStatus().equalsIgnoreCase("-85")){
                    holder.icon.setImageResource(AppResources.DrawableIds.ic_history_service_success);
                }
                else {
                    holder.icon.setImageResource(AppResources.DrawableIds.ic_history_service_fail);
                }
            }
            // The title shown in the row is stored back on the item, so the click handler receives
            // a history entry whose title matches the row.
            item.setTiltle(holder.title.getText().toString());
        } catch (Exception e) {
            item.setTiltle(holder.title.getText().toString());
        }

        //endregion

        holder.itemView.setTag(position);
        // The click reads the position stored in the tag by the last bind. If the list changes
        // without a rebind, that index can point at another entry or past the end of the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                if (listener != null) {
                    // Reaches the history listener through the CallbackAdapter's delegate. When
                    // that listener is null, the click does nothing.
                    TransactionHistory history = historyList.get(pos);
                    TransactionHistoryAdapter.HistoryListener historyClickListener =
                            ((CallbackAdapter) listener).delegate.listener;
                    if (historyClickListener != null) {
                        historyClickListener.onHistoryClick(history);
                    }
                }
            }
        });
    }

    /**
     * Reads the size of the caller's list at call time.
     */
    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Looks up the six row views once per inflated layout, so binds do not search the hierarchy
     * again. The casts require those ids to be an ImageView and UIV3TextViews in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView title;
        public UIV3TextView time;
        public UIV3TextView status;
        public UIV3TextView amount;
        public UIV3TextView content;

        public ViewHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(AppResources.ViewIds.ivService);
            title = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvService);
            status = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvState);
            amount = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvMoney);
            time = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvTime);
            content = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvContent);
        }
    }

    /**
     * Declares no methods. The instance passed to the adapter has to be a CallbackAdapter, because
     * the click handler casts to it.
     */
    public interface OnItemClickListener{
    }
}
