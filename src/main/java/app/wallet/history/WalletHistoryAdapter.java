/*
 * Binds a list of wallet transaction records to RecyclerView rows. Each row shows a time, a signed
 * amount, a status text and colour, a title, a content line and an icon. onCreateViewHolder
 * inflates the row layout, and HistoryViewHolder looks up its six views once. onBindViewHolder
 * then fills them from the record at that position, choosing title, content and icon from
 * substrings of the transaction type and from '#'-separated detail and extra-info fields. Bank
 * names come from AppConstants.banks and service names from AppConstants maps. A tap hands the
 * bound record to an optional ItemClickListener.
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

import app.R;
import app.session.SessionManager2;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds the caller's context, list and listener for its whole life. getItemCount, onBindViewHolder
 * and the click handler all read the same list, so its size must not change without a matching
 * notify call.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.HistoryViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Groups digits in threes with no decimals, using the default locale's grouping sign. For
     * example, 1500000 becomes 1,500,000 where that sign is a comma. Only whole values from
     * Long.parseLong reach it here.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Stored as the reference passed in, not copied, so the click handler and getItemCount see
     * later changes to it.
     */
    public List<TransactionHistory> transactions;
    /**
     * May be null; the click handler checks before calling it.
     */
    public ItemClickListener listener;

    /**
     * context must be non-null. It is kept for inflating, for resource colours and strings, and
     * for the session phone lookup during binding.
     */
    public WalletHistoryAdapter(Context context, List<TransactionHistory> transactions, ItemClickListener listener) {
        this.context = context;
        // Taken from the context's system service once and reused by every onCreateViewHolder
        // call.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = transactions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. parent is
        // passed only so the root's layout params are resolved.
        View view = inflater.inflate(R.layout.view_wallet_history_item,
                parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder,
                                 int position) {
        // getFinalAmount must parse as a long and getTransactionStatus must be non-null, because
        // neither step below sits inside a try. A date problem, by contrast, is caught.
        TransactionHistory info = transactions.get(position);

        // Holders are recycled, so the title, content and icon are blanked first. Several branches
        // below never set them, and the previous row's values would otherwise show.
        holder.titleView.setText("");
        holder.contentView.setText("");
        holder.iconView.setImageDrawable(null);

        // The date is shortened to the first five characters of its first and second
        // space-separated parts, joined by ' ngày '; for AAAAAAAAAA BBBBBBBB the result is AAAAA
        // ngày BBBBB. A part shorter than five characters makes substring throw, and the catch
        // shows the raw value. A value without a space is shown as is.
        String _date = info.getCreateDate();
        try{
            if(_date.contains(" ")){
                String[] arrDate = _date.split(" ");
                StringBuilder sb = new StringBuilder(arrDate[0].substring(0,5)).append(" ngày ").append(arrDate[1].substring(0,5));
                holder.timeView.setText(sb.toString());
            }else{
                holder.timeView.setText(_date);
            }
        }catch (Exception e){
            holder.timeView.setText(_date);
        }
        // Sending records get a minus sign and all others a plus. For a sent final amount of
        // 250000, the text is -250,000 đ in a locale that groups with commas.
        if (info.getSendMoney())
            holder.amountView.setText("-" + amountFormat.format(Long.parseLong(info.getFinalAmount())) + " đ");
        else
            holder.amountView.setText("+" + amountFormat.format(Long.parseLong(info.getFinalAmount())) + " đ");

        // Status codes map to text and colour in this order: 1 and 0 green, 2 red, -2, -45 and -85
        // the pending string in warning colour, and anything else red. The icon choices below
        // treat those same three pending codes as success.
        if (info.getTransactionStatus().equalsIgnoreCase("1")) {
            holder.statusView.setText("Xử lý thành công");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
        } else if (info.getTransactionStatus().equalsIgnoreCase("2")) {
            holder.statusView.setText("Xử lý thất bại");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
        } else if (info.getTransactionStatus().equalsIgnoreCase("0")) {
            holder.statusView.setText("Thành công");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
        } else if(info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")){
            holder.statusView.setText(R.string.history_pending);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.sematic_warning_600));
        }else {
            holder.statusView.setText("Thất bại");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.sematic_error_600));
        }
        try {
            // The limit -1 keeps trailing empty fields, so a#b# splits into three parts: a, b and
            // an empty one. That matters for the length checks below. A null detail throws here,
            // and the outer catch leaves title, content and icon blank.
            String[] arrDetail = info.getDetail().split("#", -1);
            // 1 for BANK_PAYMENT services whose detail fields are read at other positions
            int type = 0;
            // type stays 0 for every non-BANK_PAYMENT record and for BANK_PAYMENT codes outside
            // the listed set; 16, 18 and 23 fall into default too. Type 1 moves several detail
            // reads below one index later.
            if (info.getType() != null && info.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                switch (arrDetail[0]) {
                    case "1":
                    case "2":
                    case "7":
                    case "17":
                    case "20":
                    case "21":
                    case "22":
                    case "51": // VIETINBANK  - BAO HIEM
                    case "52":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "100":
                    case "102":
                    case "104":
                    case "3":
                    case "8":
                    case "9":
                    case "110":
                    case "111":
                    case "112":
                    case "118":
                    case "10":
                    case "14":
                    case "220":
                    case "222":
                    case "223":
                    case "221":
                        type = 1;
                        break;
                    case "16":
                    case "18":
                    case "23":
                    default:
                        type = 0;
                        break;
                }
            } else {
                type = 0;
            }

            // Code 53 lets a record with fewer than three detail fields still reach the
            // service-payment branch, which for 53 reads arrDetail[1] split on '|'.
            boolean isBankFee = false;
            if (arrDetail.length > 0 && arrDetail[0].equalsIgnoreCase("53")) {
                isBankFee = true;
            }

            // The first branch takes short details, plus the credit and refund types whatever
            // their detail length. Everything else is a service payment described by its detail
            // fields. A null type throws on this line or the next and lands in the outer catch.
            if ((arrDetail.length < 3 && !isBankFee) || info.getType().contains("ADDITIONAL_CREDIT") || info.getType().contains("VOID_REFUND") || info.getType().contains("REFUND_FULL") || info.getType().contains("REFUND_PARTIAL")) {

                if (info.getType().contains("ADDITIONAL_CREDIT")) {
                    holder.titleView.setText("Nạp bù");
                    // The raw bank id is shown first, so the row still names a source if no bank
                    // matches or the lookup throws.
                    holder.contentView.setText("Từ "+info.getBankId());

                    try {
                        // The first bank with a matching id wins, and an empty name falls back to
                        // the bank code. The catch also covers a null bank list, which leaves the
                        // raw id text.
                        for (Bank b : AppConstants.banks) {
                            if (b.getId() == info.getBankId()) {
                                String bankName = b.getName();
                                if (TextUtils.isEmpty(bankName)) {
                                    bankName = b.getCode();
                                }
                                holder.contentView.setText("Từ " + bankName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    ;

                    holder.iconView.setImageResource(R.drawable.ic_history_group_another);
                } else if (info.getType().contains("VOID_REFUND")) {
                    holder.titleView.setText("Bù tiền");
                    // Split on '#' without a limit, so trailing empty fields are dropped. The
                    // first field is matched against the cash-out, IBFT and debit keywords.
                    String[] arrMore = info.getMoreInfo().split("#");
                    if (arrMore[0].contains("CASH-OUT") || arrMore[0].contains("CASH_OUT")|| arrMore[0].contains("TRANSFER_IBFT")) {
                        int bankId = info.getBankId();
                        try{
                            // A numeric field at index 6 replaces the record's bank id, so a
                            // seventh field of 12 looks up bank 12. A missing or non-numeric field
                            // keeps getBankId.
                            bankId = Integer.parseInt(arrMore[6]);
                        }catch (Exception e){

                        }
                        holder.contentView.setText("Từ "+bankId);

                        try {
                            for (Bank b : AppConstants.banks) {
                                if (b.getId() == bankId) {
                                    String bankName = b.getName();
                                    if (TextUtils.isEmpty(bankName)) {
                                        bankName = b.getCode();
                                    }
                                    holder.contentView.setText("Từ " + bankName);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                        ;
                    } else if(arrMore[0].contains("DEBIT")){
                        // The description comes from the detail code: three codes have fixed
                        // texts, 110 reads its provider from arrDetail[2] and its name from
                        // arrDetail[3], and other codes go through
                        // AppConstants.paymentServiceNames.
                        String _title = arrDetail[0];
                        String _desc;
                        if (_title.equalsIgnoreCase("56")) {
                            _desc = "Thanh toán QR Code";
                        } else if (_title.equalsIgnoreCase("110")) {
                            if(arrDetail[2].equalsIgnoreCase("MAFC")){
                                _desc = "Thanh toán dịch vụ " + "Mirae Asset";
                            }else{
                                _desc = "Thanh toán dịch vụ " + arrDetail[3];
                            }
                        } else if(_title.equalsIgnoreCase("112")){
                            _desc = "Thanh toán cước viễn thông VNTT";
                        }  else if(_title.equalsIgnoreCase("118")){
                            _desc = "Thu phí tự động VETC";
                        } else {
                            _desc = AppConstants.paymentServiceNames.get(_title);
                        }
                        // Only the cash-out, IBFT and debit keywords set a content line; any other
                        // first field leaves it blank.
                        holder.contentView.setText("Từ " + _desc);
                    }

                    holder.iconView.setImageResource(R.drawable.ic_history_group_another);
                } else if (info.getType().contains("REFUND_FULL") || info.getType().contains("REFUND_PARTIAL")) {
                    holder.titleView.setText("Hoàn tiền");
                    // Unlike void refunds, only debit refunds get a content line. The description
                    // rules match the void-refund ones except for the text used for code 112.
                    String[] arrMore = info.getMoreInfo().split("#");
                    if(arrMore[0].contains("DEBIT")){
                        String _title = arrDetail[0];
                        String _desc;
                        if (_title.equalsIgnoreCase("56")) {
                            _desc = "Thanh toán QR Code";
                        } else if (_title.equalsIgnoreCase("110")) {
                            if(arrDetail[2].equalsIgnoreCase("MAFC")){
                                _desc = "Thanh toán dịch vụ " + "Mirae Asset";
                            }else{
                                _desc = "Thanh toán dịch vụ " + arrDetail[3];
                            }
                        } else if(_title.equalsIgnoreCase("112")){
                            _desc = "Thanh toán dịch vụ VNTT";
                        } else if(_title.equalsIgnoreCase("118")){
                            _desc = "Thu phí tự động VETC";
                        } else {
                            _desc = AppConstants.paymentServiceNames.get(_title);
                        }
                        holder.contentView.setText("Từ " + _desc);
                    }

                    holder.iconView.setImageResource(R.drawable.ic_history_group_another);
                } else if (info.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    holder.titleView.setText("Nhận tiền đến ví");
                    // For these two incoming types 0, 1 and the three pending codes get the
                    // success icon, as in the transfer, cash-in and cash-out branches.
                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1") || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_fail);
                    }

                    // Only a description containing '#' sets the content, to the part before the
                    // first '#'. Without a '#' the content stays blank.
                    String desc = info.getDescription();
                    if (!TextUtils.isEmpty(desc)) {
                        if (desc.contains("#")) {
                            String[] arrDesc = desc.split("#");
                            if (arrDesc.length >= 1)
                                holder.contentView.setText("Từ " + arrDesc[0]);
                        }

                    }
                } else if (info.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    String desc = info.getDescription();
                    holder.titleView.setText("Hoàn tiền vào Ví");
                    if (!TextUtils.isEmpty(desc)) {
                        if (desc.contains("#")) {
                            String[] arrDesc = desc.split("#");
                            // The first part names the sender. A non-empty fourth part
                            // replaces the fixed title.
                            if (arrDesc.length >= 1)
                                holder.contentView.setText("Từ " + arrDesc[0]);

                            if(arrDesc.length >= 4){
                                if(!TextUtils.isEmpty(arrDesc[3]) )
                                    holder.titleView.setText(arrDesc[3]);
                            }
                        }
                    }

                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1") || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if (info.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    // Content and title are set only when the session phone number equals the
                    // sender, ignoring case; otherwise they stay blank. If getPhoneNumber returns
                    // null, the call throws and the outer catch skips the icon as well.
                    if (SessionManager2.getInstance(context).getPhoneNumber().equalsIgnoreCase(info.getSendWalletUser())) {
                        String[] arrMore = info.getMoreInfo().split("#");
                        // Index 1 of the extra info is shown after 'Đến '. Fewer than two fields
                        // leave the content blank.
                        if (arrMore.length >= 2 && arrMore[1] != null)
                            holder.contentView.setText("Đến " + arrMore[1]);
                        holder.titleView.setText("Chuyển tiền 24/7");
                    }
                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                            || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_transfer_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (info.getType().indexOf("TRANSFER") >= 0) { // chuyen tien vi
                    // Direction comes from comparing the session phone number with the sender,
                    // ignoring case. A match shows the receiver; otherwise the sender is shown.
                    if (SessionManager2.getInstance(context).getPhoneNumber().equalsIgnoreCase(info.getSendWalletUser())) {
                        // chuyen di
                        holder.contentView.setText("Đến Ví " + info.getReceiveWalletUser());
                        holder.titleView.setText("Chuyển tiền từ Ví");
                    } else {
                        //nhận
                        holder.contentView.setText("Từ Ví " + info.getSendWalletUser());
                        holder.titleView.setText("Nhận tiền đến Ví");
                    }
                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                            || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_transfer_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_transfer_fail);
                    }
                } else if (info.getType().indexOf("CASH-IN") >= 0 || info.getType().indexOf("CASH_IN") >= 0) { // nap tien vao vi
                    // Same lookup as for additional credit: the raw id first, then the matching
                    // bank's name or code.
                    holder.contentView.setText("Từ " + info.getBankId());
                    // lay ngan hang nap tien
                    try {
                        for (Bank b : AppConstants.banks) {
                            if (b.getId() == info.getBankId()) {
                                String bankName = b.getName();
                                if (TextUtils.isEmpty(bankName)) {
                                    bankName = b.getCode();
                                }
                                holder.contentView.setText("Từ " + bankName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    ;

                    // AUTO_CASH_IN and CASH_IN_FROM_LOAN both contain CASH_IN, so they reach this
                    // branch and are told apart here. The loan case replaces the bank text set
                    // above.
                    if (info.getType().indexOf("AUTO_CASH_IN") >= 0) {
                        holder.titleView.setText("Nạp tiền tự động");
                    } else if (info.getType().indexOf("CASH_IN_FROM_LOAN") >= 0) {
                        holder.titleView.setText("Giải ngân");
                        holder.contentView.setText("Từ tài khoản liên kết");
                    } else {
                        holder.titleView.setText("Nạp tiền vào Ví");
                    }
                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                            || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashin_fail);
                    }
                } else if(info.getType().indexOf("CASH-OUT") >= 0 || info.getType().indexOf("CASH_OUT") >= 0){ // rut tien tu vi
                    // Cash-out uses the same bank lookup, with 'Đến ' instead of 'Từ ' as the
                    // prefix.
                    holder.contentView.setText("Đến "+ info.getBankId());

                    try {
                        for (Bank b : AppConstants.banks) {
                            if (b.getId() == info.getBankId()) {
                                String bankName = b.getName();
                                if (TextUtils.isEmpty(bankName)) {
                                    bankName = b.getCode();
                                }
                                holder.contentView.setText("Đến " + bankName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    ;

                    // CASH_OUT_TO_LOAN_FROM_BANK is tested first because it contains
                    // CASH_OUT_TO_LOAN. Both loan cases replace the bank text with a fixed one.
                    if (info.getType().indexOf("CASH_OUT_TO_LOAN_FROM_BANK") >= 0){
                        holder.titleView.setText("Trả nợ định kỳ");
                        holder.contentView.setText("Từ ngăn ví");
                    }else if(info.getType().indexOf("CASH_OUT_TO_LOAN") >= 0){
                        holder.titleView.setText("Trả nợ trước hạn");
                        holder.contentView.setText("Từ ngăn ví");
                    }else{
                        holder.titleView.setText("Rút tiền từ Ví");
                    }

                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                            || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashout_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_cashout_fail);
                    }
                } else {
                    // Unmatched types get a blank title and content and a service icon chosen by
                    // status.
                    holder.contentView.setText("");
                    holder.titleView.setText("");

                    if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                            || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                        holder.iconView.setImageResource(R.drawable.ic_history_service_success);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_history_service_fail);
                    }
                }
            } else {

                // _content defaults to arrDetail[1]. For code 53 with a single detail field this
                // index throws, and the outer catch leaves the row blank.
                String _title = arrDetail[0];
                String _desc = "";
                String _content = arrDetail[1];

                if(arrDetail.length >= 3){
                    _desc = arrDetail[2];
                }
                if(arrDetail.length == 4){
                    String _text = arrDetail[3];
                }


                // For type 1 records the content field is picked per code; for example, code 21
                // with detail 21#x#y reads y from index 2, and codes 1 and 2 read index 3. Code 9
                // reads its far index inside its own try, so a short detail keeps arrDetail[1].
                // For the other codes an index past the end throws to the outer catch.
                if (type == 1) {
                    if (_title.equalsIgnoreCase("21") || _title.equalsIgnoreCase("100") || _title.equalsIgnoreCase("102")) {
                        _content = arrDetail[2];
                    } else if (_title.equalsIgnoreCase("13")) {
                        try {
                            _content = arrDetail[14];
                        } catch (Exception e) {
                        }
                    } else if (_title.equalsIgnoreCase("10")) {
                        _content = arrDetail[3];
                    } else if (_title.equalsIgnoreCase("17")) {
                        _content = arrDetail[3];
                    } else if (_title.equalsIgnoreCase("3")) {
                        _content = arrDetail[3];
                    } else if (_title.equalsIgnoreCase("9")) {
                        try {
                            _content = arrDetail[10];
                        } catch (Exception e) {
                        }
                    } else if (_title.equalsIgnoreCase("14")) {
                        _content = arrDetail[2];
                    } else if (_title.equalsIgnoreCase("1") || _title.equalsIgnoreCase("2")) {
                        _content = arrDetail[3];
                    } else if (_title.equalsIgnoreCase("56") || _title.equalsIgnoreCase("52")) {
                        _content ="Qr Code";
                    } else if (_title.equalsIgnoreCase("53")) {
                        // Only the text before the first '|' of the second field is kept, so A|B
                        // gives A. The bar is escaped because split takes a regular expression.
                        _content = arrDetail[1].split("\\|")[0];
                    }else if (_title.equalsIgnoreCase("55")) {
                        _content = arrDetail[2];
                    }else if (_title.equalsIgnoreCase("20")) {
                        _content = arrDetail[3];
                    }else if (_title.equalsIgnoreCase("110") || _title.equalsIgnoreCase("112") || _title.equalsIgnoreCase("104") || _title.equalsIgnoreCase("118")) {
                        _content = arrDetail[2];
                    }else if (_title.equalsIgnoreCase("220")) { // DANG KY GOI CUOC VNP
                        _content = arrDetail[2];
                    }else if (_title.equalsIgnoreCase("221")) { // HOC PHI CYLAZO
                        _content = arrDetail[1];
                    }else if (_title.equalsIgnoreCase("222")) { // NAP THE CYLAZO
                        _content = arrDetail[1];
                    }else if (_title.equalsIgnoreCase("51")) { // VIETINBANK  - BAO HIEM
                        _content = arrDetail[3];
                    }else if (_title.equalsIgnoreCase("223")) {
                        _content = arrDetail[1];
                    }

                } else {
                    // Type 0 records keep arrDetail[1], except for the four codes remapped here.
                    if (_title.equalsIgnoreCase("13")) {
                        try {
                            _content = arrDetail[14];
                        } catch (Exception e) {
                        }
                    } else if (_title.equalsIgnoreCase("53")) {
                        _content = arrDetail[1].split("\\|")[0];
                    }else if (_title.equalsIgnoreCase("55")) {
                        _content = arrDetail[2];
                    }else if (_title.equalsIgnoreCase("104")) {
                        _content = arrDetail[2];
                    }
                }

                // Content is chosen by type keyword, with TRANSFER_IBFT tested before TRANSFER
                // because it contains it. Only the final branch uses the _content worked out
                // above.
                if (info.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    holder.contentView.setText("Chuyển tiền 24/7");
                } else if (info.getType().indexOf("TRANSFER") >= 0) {
                    holder.contentView.setText("Chuyển tiền từ Ví");
                } else if (info.getType().indexOf("CASH-IN") >= 0 || info.getType().indexOf("CASH_IN") >= 0) { // nap tien vao vi
                    if (info.getType().indexOf("AUTO_CASH_IN") >= 0) {
                        holder.contentView.setText("Nạp tiền tự động");
                    } else {
                        holder.contentView.setText("Nạp tiền vào Ví");
                    }
                } else if (info.getType().indexOf("CASH-OUT") >= 0 || info.getType().indexOf("CASH_OUT") >= 0) { // rut tien tu vi
                    holder.contentView.setText("Rút tiền từ Ví");
                } else {
                    if (_title.equalsIgnoreCase("56") || _title.equalsIgnoreCase("52") ) {
                        holder.contentView.setText("Thanh toán Qr Code");
                    }else{
                        holder.contentView.setText(AppConstants.paymentServiceNames.get(_title));
                    }
                    try {
                        holder.contentView.setText(_content);
                    } catch (Exception e) {

                    }
                    ;
                }


                // Titles follow the detail code. Code 19 picks one of two string resources by
                // whether arrDetail[2] is 1, several codes use fixed texts, and every other code
                // takes its title from AppConstants.billerNames.
                if (_title.equalsIgnoreCase("19")) {
                    if (arrDetail[2].equalsIgnoreCase("1")) {
                        holder.titleView.setText(R.string.history_title_pvi_person);
                    } else {
                        holder.titleView.setText(R.string.history_title_pvi_hospital);
                    }
                } else if (_title.equalsIgnoreCase("56")) {
                    holder.titleView.setText("Thanh toán QR Code");
                }else if(_title.equalsIgnoreCase("110")){
                    // Type 1 details are read one index later here: provider at 3 and service name
                    // at 4, instead of 2 and 3.
                    if(type == 1){
                        if(arrDetail[3].equalsIgnoreCase("MAFC")){
                            holder.titleView.setText("Thanh toán dịch vụ " + "Mirae Asset");
                        }else{
                            String _service = arrDetail[4];
                            holder.titleView.setText("Thanh toán dịch vụ " + _service);
                        }
                    }else{
                        if(arrDetail[2].equalsIgnoreCase("MAFC")){
                            holder.titleView.setText("Thanh toán dịch vụ " + "Mirae Asset");
                        }else{
                            String _service = arrDetail[3];
                            holder.titleView.setText("Thanh toán dịch vụ " + _service);
                        }

                    }
                }else if(_title.equalsIgnoreCase("112")){
                    String _service;
                    if(type == 1){
                        _service = arrDetail[4];
                    }else{
                        _service = arrDetail[3];
                    }
                    holder.titleView.setText("Thanh toán cước viễn thông VNTT");
                }else if(_title.equalsIgnoreCase("118")){
                    holder.titleView.setText("Thu phí tự động VETC");

                }else if (_title.equalsIgnoreCase("220")) { // DANG KY GOI CUOC VNP
                    holder.titleView.setText("Đăng ký gói cước VNP");
                }else if (_title.equalsIgnoreCase("221")) { // HOC PHI CYLAZO
                    holder.titleView.setText("Học phí CylaZo");
                }else if (_title.equalsIgnoreCase("222")) { // NAP THE CYLAZO
                    holder.titleView.setText("Nạp thẻ CylaZo");
                }else if (_title.equalsIgnoreCase("51")) { // VIETINBANK  - BAO HIEM
                    holder.titleView.setText("Bảo hiểm VietinBank");
                }else {
                    try{
                        holder.titleView.setText(AppConstants.billerNames.get(_title));
                    }catch (Exception e){

                    }
                }

                // Service rows use the same five success codes as every other icon choice in this
                // method.
                if (info.getTransactionStatus().equalsIgnoreCase("0") || info.getTransactionStatus().equalsIgnoreCase("1")
                        || info.getTransactionStatus().equalsIgnoreCase("-2") || info.getTransactionStatus().equalsIgnoreCase("-45") || info.getTransactionStatus().equalsIgnoreCase("-85")) {
                    holder.iconView.setImageResource(R.drawable.ic_history_service_success);
                } else {
                    holder.iconView.setImageResource(R.drawable.ic_history_service_fail);
                }
            }
        } catch (Exception e) {
        }

        // The tag records the position at bind time and the click handler reads it back. Each bind
        // replaces the row's previous listener with a new one.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (listener != null) {
                    // The record is fetched from the live list at the stored position, so the list
                    // must still hold that index when the row is tapped.
                    listener.onItemClick(transactions.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the shared list, which must be non-null.
        return transactions.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView titleView;
        public UIV3TextView statusView;
        public ImageView iconView;
        public UIV3TextView amountView;
        public UIV3TextView timeView;
        public UIV3TextView contentView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused on every bind. All six ids must
            // exist in view_wallet_history_item.
            iconView = itemView.findViewById(R.id.ivService);
            titleView = itemView.findViewById(R.id.tvService);
            statusView = itemView.findViewById(R.id.tvState);
            amountView = itemView.findViewById(R.id.tvMoney);
            timeView = itemView.findViewById(R.id.tvTime);
            contentView = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * interface to receive event click of a single
     * row
     */
    public interface ItemClickListener {
        /**
         * Receives the record at the tapped row's stored position. It is called only when a
         * non-null listener was passed to the adapter.
         */
        void onItemClick(TransactionHistory tran);
    }
}
