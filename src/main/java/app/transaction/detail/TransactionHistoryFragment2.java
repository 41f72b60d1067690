/*
 * Shows transaction records in a list with a pinned header, and opens a detail screen when a row
 * is tapped. onCreate reads the session phone and a list passed in the arguments. The first
 * onResume may swap that list for the host activity's list, and showTransactions can replace it
 * later. Both paths group the records under one section titled with the first record's month and
 * hand it to showGroupedList. showGroupedList builds a SectionAdapter and the click listener. The
 * listener picks a detail fragment from the record's detail string or type and stacks it over this
 * screen.
 */
package app.transaction.detail;


import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.route.adapter.SectionedBaseAdapter;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransactionHistoryFragment2 extends Fragment {
    /**
     * Inflated only once and then cached, so onCreateView returns the same view if the fragment's
     * view is created again.
     */
    public View rootView;
    public List<TransactionHistory> transactions;
    public BusSectionListView listView;
    /**
     * Makes sure the list is built only on the first onResume of this instance.
     */
    public boolean dataLoaded;
    /**
     * Formats with the default locale's grouping separator, so 1500000 becomes 1,500,000 in an
     * English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Session phone, set in onCreate. Rows compare it with a transfer's sender to tell outgoing
     * from incoming transfers.
     */
    public String walletUser = "";

    public TransactionHistoryFragment2() {
        super();
        this.dataLoaded = false;
    }

    /**
     * Treats all records as one flat run of positions across the sections in order. Header rows
     * take no position, so each lookup walks the sections and adds up their sizes.
     */
    public class SectionAdapter extends SectionedBaseAdapter {
        /**
         * Each pair is a section title and the records listed under it.
         */
        public List<Pair<String, List<TransactionHistory>>> sections;

        public SectionAdapter(List<Pair<String, List<TransactionHistory>>> sections) {
            this.sections = sections;
        }

        /**
         * Example with section sizes 3 and 2: position 4 is outside 0..2, so c becomes 3. It falls
         * in 3..4, so the second section's record at index 1 is returned. A position past all
         * sections gives null.
         */
        @Override
        public TransactionHistory getItem(int position) {
            int c = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= c && position < sections.get(i).second.size() + c) {
                    return sections.get(i).second.get(position - c);
                }
                c += sections.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Sum of all section sizes. Headers are drawn inside item views, so they are not counted.
         */
        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                count += sections.get(i).second.size();
            }
            return count;
        }

        /**
         * Reuses convertView when given. Otherwise it inflates a new row with no parent.
         */
        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {
            View layout = null;
            if (convertView == null) {
                LayoutInflater inflater = getActivity()
                        .getLayoutInflater();
                layout = inflater.inflate(LayoutRes.item_list_transaction, null);
            }
            else {
                layout = convertView;
            }
            TextView tvTitle = (TextView) layout.findViewById(ViewIds.tvTitle);
            TextView tvTime = (TextView) layout.findViewById(ViewIds.tvTime);
            TextView tvServiceName = (TextView) layout.findViewById(ViewIds.tvServiceName);
            TextView tvAmount = (TextView) layout.findViewById(ViewIds.tvAmount);
            TextView tvStatus = (TextView) layout.findViewById(ViewIds.tvStatus);
            ImageView ivServiceLogo = (ImageView) layout.findViewById(ViewIds.ivServiceLogo);

            TransactionHistory record = getItem(position);
            tvTitle.setText(record.getDescription());
            tvTime.setText(record.getCreateDate());
            // Service name and logo are cleared first because rows are reused. A branch that sets
            // neither would otherwise show the previous record's values.
            tvServiceName.setText("");
            ivServiceLogo.setBackgroundResource(0);

            // Any exception while decoding the record is swallowed. The row keeps whatever was set
            // before it, with amount and status still filled in below.
            try{
                // A detail with four or more '#'-separated fields is a service payment. Only the
                // first field, the service code, is used here.
                String[] detailParts = record.getDetail().split("#");
                if (detailParts.length >= 4) {
                    String serviceCode = detailParts[0];
                    String customerCode = detailParts[1];
                    String partnerTransId = detailParts[2];
                    String digitalReceipt = detailParts[3];
                    String serverName = "";
                    // Types are matched by substring, and TRANSFER is checked first. The fixed
                    // labels read: wallet-to-wallet transfer, top-up into the e-wallet, and
                    // withdrawal from the e-wallet.
                    if (record.getType().indexOf("TRANSFER") >= 0) {
                        serverName = "Chuyển tiền từ ví sang ví";
                    } else if (record.getType().indexOf("CASH-IN") >= 0 || record.getType().indexOf("CASH_IN") >= 0) {
                        serverName = "Nạp tiền vào ví điện tử";
                    } else if (record.getType().indexOf("CASH-OUT") >= 0 || record.getType().indexOf("CASH_OUT") >= 0) {
                        serverName = "Rút tiền khỏi ví điện tử";
                    } else {
                        // For any other type, the service name is looked up by service code in the
                        // shared name map.
                        serverName =  AppConstants.paymentServiceNames.get(serviceCode);
                    }
                    tvServiceName.setText(serverName);
                    Context context = ivServiceLogo.getContext();
                    // The icon is found by name in the app's drawables. getIdentifier returns 0
                    // when the name is unknown, and setBackgroundResource(0) just clears the
                    // background.
                    int iconId = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                    ivServiceLogo.setBackgroundResource(iconId);

                } else {

                    // Without service fields the type decides the row. The two specific TRANSFER_
                    // types must be tested before plain TRANSFER, which they also contain. The
                    // title here means money received into the wallet.
                    if (record.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        tvTitle.setText("Nhận tiền đến ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_cashin));
                        String desc = record.getDescription();
                        // The sender is the text before the first '#', so a description "An#note"
                        // shows "Từ An" (from An).
                        if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                            String[] splitDesc = desc.split("#");
                            if (splitDesc.length >= 1) {
                                String userName = splitDesc[0];
                                tvServiceName.setText("Từ " + userName);
                            }
                        }
                    } else if (record.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        String desc = record.getDescription();
                        if (!TextUtils.isEmpty(desc) && desc.contains("#")) {
                            String[] splitDesc = desc.split("#");
                            // "name#" splits to one field, which names the sender.
                            if (splitDesc.length >= 1) {
                                String userName = splitDesc[0];
                                tvServiceName.setText("Từ " + userName);
                            }
                        }
                        // Title reads refund into the wallet, with the cash-in icon.
                        tvTitle.setText("Hoàn tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_cashin));
                    } else if (record.getType().indexOf("TRANSFER") >= 0) {
                        // If the session phone equals the sender, ignoring case, the row shows an
                        // outgoing transfer to the receiver's wallet. Otherwise it shows an
                        // incoming one from the sender's wallet.
                        if(walletUser.equalsIgnoreCase(record.getSendWalletUser())){
                            tvServiceName.setText("Đến Ví " + record.getReceiveWalletUser());
                            tvTitle.setText("Chuyển tiền từ Ví");
                        } else {
                            tvServiceName.setText("Từ Ví " +  record.getSendWalletUser());
                            tvTitle.setText("Nhận tiền đến Ví");
                        }
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_chuyentien));
                    } else if (record.getType().indexOf("CASH-IN") >= 0 || record.getType().indexOf("CASH_IN") >= 0) {
                        // Shows the raw bank id first. It is replaced by the bank code when an
                        // entry in the shared bank list has the same id.
                        tvServiceName.setText("Từ " + record.getBankId() );
                        try{
                            for (Bank b : AppConstants.banks) {
                                if(b.getId() == record.getBankId()) {
                                    tvServiceName.setText("Từ " + b.getCode());
                                    break;
                                }
                            }
                        }catch (Exception ex) {
                        }
                        tvTitle.setText("Nạp tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_cashin));
                    }
                    else if (record.getType().indexOf("CASH-OUT") >= 0 || record.getType().indexOf("CASH_OUT") >= 0) {
                        // Withdrawal works like top-up, but the text says "to" the bank instead of
                        // "from".
                        tvServiceName.setText("Đến " +  record.getBankId());
                        try{

                            for (Bank b : AppConstants.banks) {
                                if(b.getId() == record.getBankId()) {
                                    tvServiceName.setText("Đến " + b.getCode());
                                    break;
                                }
                            }
                        } catch(Exception ex) {}
                        tvTitle.setText("Rút tiền từ Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_cashout));
                    } else {
                        // For an unknown type both texts are blank and a generic bank icon is
                        // shown.
                        tvServiceName.setText("");
                        tvTitle.setText("");
                        ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_bank_noname));
                    }
                }
            }catch(Exception ex) {}

            // Long.parseLong accepts only an optional sign and digits. Other values are shown as
            // they are, and an empty or missing amount shows nothing.
            try {
                tvAmount.setText(amountFormat.format(Long.parseLong(record.getFinalAmount())) + "đ");
            } catch (NumberFormatException ex) {
                // Example: "12.5" fails Long.parseLong, so the row shows "12.5đ".
                tvAmount.setText(TextUtils.isEmpty(record.getFinalAmount()) ? "" : record.getFinalAmount() + "đ");
            }
            // Status code "0" means success and is shown in green. "-2" and "-45" mean processing,
            // and any other code means failed. Both of these use red.
            if (record.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            } else {
                if (record.getTransactionStatus().equalsIgnoreCase("-2") || record.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }
            return layout;
        }

        /**
         * Fills the pinned header with the title of the section that holds the given position.
         */
        @Override
        public void bindSectionView(View header, int position, int headerState) {
            LinearLayout layout = (LinearLayout) header;
            TextView tvTitle = (TextView) header.findViewById(ViewIds.tv_title);
            ImageView tvbankNoname = (ImageView) header.findViewById(ViewIds.tvbankNoname);
            tvTitle.setText(getSections()[getSectionForPosition(position)]);
        }

        /**
         * Every row layout holds its own header. It is shown with the section title only when
         * displaySectionHeader is true, and hidden otherwise.
         */
        @Override
        public void bindItemView(View view, int position, boolean displaySectionHeader) {
            if (displaySectionHeader) {
                view.findViewById(ViewIds.header).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(ViewIds.tv_title)).setText(getSections()[getSectionForPosition(position)]);
                ImageView tvbankNoname = (ImageView) view.findViewById(ViewIds.tvbankNoname);
            } else {
                view.findViewById(ViewIds.header).setVisibility(View.GONE);
            }
        }

        /**
         * Builds a new array of section titles, in section order, on each call.
         */
        @Override
        public String[] getSections() {
            String[] sectionTitle = new String[sections.size()];
            for (int i = 0; i < sections.size(); i++) {
                sectionTitle[i] = sections.get(i).first;
            }
            return sectionTitle;
        }

        /**
         * Clamps the section index, then adds up the sizes of the sections before it. Example with
         * sizes 3 and 2: section 1 gives 3, and section 5 is clamped to 1 and also gives 3. With
         * no sections the index clamps to -1, nothing matches, and 0 is returned.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < 0)
                section = 0;
            if (section >= sections.size())
                section = sections.size() - 1;
            int c = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += sections.get(i).second.size();
            }
            return 0;
        }

        /**
         * Same walk as getItem, but returns the section index. A position past every section gives
         * -1.
         */
        @Override
        public int getSectionForPosition(int position) {
            int c = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (position >= c && position < c + sections.get(i).second.size()) {
                    return i;
                }
                c += sections.get(i).second.size();
            }
            return -1;
        }
    }

    /**
     * Reads the session values and the argument list. These must exist before onResume and the row
     * views use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getContext().getSharedPreferences(
                "SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Session values stored by the SDK
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("username", settings.getString("username", null));
        userInfo.put("userid", settings.getString("userid", null));
        userInfo.put("email", settings.getString("email", null));
        userInfo.put("password", settings.getString("password", null));
        userInfo.put("walletid", settings.getString("walletid", null));
        userInfo.put("availableBalance", settings.getString("availableBalance", null));
        userInfo.put("token", settings.getString("token", null));
        userInfo.put("phone", settings.getString("phone", null));
        String userId = SessionManager2.getInstance(getActivity())
                .getUserId();
        // walletUser comes from the session phone. Rows compare it with getSendWalletUser.
        walletUser = SessionManager2.getInstance(getActivity())
                .getPhone();
        String balance = SessionManager2.getInstance(getActivity())
                .getAvailableBalance2();
        try{

            // If no arguments are set, or the value is not a List, the exception is logged and
            // transactions keeps its earlier value.
            transactions = (List<TransactionHistory>)getArguments().getSerializable("transactionDataIn");
        } catch(Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The container is passed only for layout parameters, because attachToRoot is false.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.transaction_history_fragment_list, container, false);
            listView=(BusSectionListView) rootView.findViewById(ViewIds.listView);

        }
        return rootView;
    }

    /**
     * Runs its body once per fragment instance. A host of either known activity type replaces the
     * list from the arguments. Any other host keeps that list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(dataLoaded)
            return;
        dataLoaded = true;
        Activity p = getActivity();
        if(p instanceof TransactionHistoryActivity)
            transactions = ((TransactionHistoryActivity)p).getItems();
        else if(p instanceof ProfileActivity)
            transactions = ((ProfileActivity)p).getSuccessTransactions();

        List<Pair<String, List<TransactionHistory>>> items = new ArrayList<Pair<String, List<TransactionHistory>>>();

        // A null list still shows an empty adapter, so the list view gets its adapter and header.
        if (transactions == null) {
            showGroupedList(new ArrayList<Pair<String, List<TransactionHistory>>>());
            return;
        }
        // The title comes from the first record's createDate, parsed as "HH:mm:ss dd/MM/yyyy". If
        // WalletUtils.getMonth gives 3, it reads "Tháng 03/" followed by the year. If the list is
        // empty or the date doesn't parse, the exception is caught and the title stays "".
        String month = "";
        try{
            Date date = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").parse(transactions.get(0).getCreateDate());
            month = "Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" : "") + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) + "/"
                + WalletUtils.getYear(WalletUtils.toTimestamp(date));
        }catch(Exception ex) {}
        // There is one key, so every record goes under this single section whatever its own date.
        // The map only hands the same list back.
        String[] keys = new String[] {month};
        HashMap<String, List<TransactionHistory>> listTransactions = new HashMap<String, List<TransactionHistory>>();

        listTransactions.put(month, transactions);

        for (int i = 0; i < keys.length; i++) {
            items.add(new Pair<String, List<TransactionHistory>>(keys[i],
                    listTransactions.get(keys[i])));

        }
        showGroupedList(items);
    }

    /**
     * Groups a given list in the same way as onResume. It needs listView, so it must run after
     * onCreateView. It doesn't set dataLoaded, so a first onResume that comes later can still
     * replace this list.
     */
    public void showTransactions(List<TransactionHistory> transactionsIn) {
        transactions = transactionsIn;
        List<Pair<String, List<TransactionHistory>>> items = new ArrayList<Pair<String, List<TransactionHistory>>>();

        String month = "";
        try{
            Date date = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").parse(transactions.get(0).getCreateDate());
            month = "Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" : "") + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) + "/"
                    + WalletUtils.getYear(WalletUtils.toTimestamp(date));
        }catch(Exception ex) {}
        String[] keys = new String[] {month};
        HashMap<String, List<TransactionHistory>> listTransactions = new HashMap<String, List<TransactionHistory>>();

        listTransactions.put(month, transactions);

        for (int i = 0; i < keys.length; i++) {
            items.add(new Pair<String, List<TransactionHistory>>(keys[i],
                    listTransactions.get(keys[i])));

        }
        showGroupedList(items);
    }

    /**
     * Builds a new adapter on each call. The pinned header is inflated with listView as parent
     * only to get layout parameters, and is not attached.
     */
    public void showGroupedList(List<Pair<String, List<TransactionHistory>>> items) {
        SectionAdapter adapter = new SectionAdapter(items);
        listView.setAdapter(adapter);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(LayoutRes.item_list_transaction_header, listView, false);
        listView.setPinnedHeaderView(header);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long rowId) {
                Bundle bundle = new Bundle();
                // A position with no record, such as a header or footer row, gives null. Then
                // nothing opens.
                TransactionHistory transaction = (TransactionHistory) listView.getItemAtPosition(position);
                if (transaction != null) {
                    bundle.putSerializable("transactionDetail", transaction);
                } else {
                    return;
                }
                Fragment f =null;
                // Here three '#'-separated fields are enough to treat the record as a service
                // payment. The service code picks the screen, so codes 3 and 10 share one
                // fragment, and an unlisted code opens nothing.
                String[] detailParts = transaction.getDetail().split("#");
                if (detailParts.length >= 3) {
                    // The first detail field is the service code, which picks the detail screen
                    String serviceCode = detailParts[0];
                        switch (serviceCode) {
                            case "1":
                            case "2":
                            case "7":
                            case "8":
                                f = new TransactionDetailFragment();
                            break;
                            case "3":
                                f = new TransactionDetailFragment3();
                                break;
                            case "4":
                            case "5":
                            case "6":
                                f = new TransactionDetailFragment4();
                                break;
                            case "9":
                                f = new TvTransactionHistoryDetailFragment();
                                break;
                            case "10":
                                f = new TransactionDetailFragment3();
                                break;
                            case "13":
                                f = new FilmTransactionDetailFragment();
                                break;
                            case "16":
                                f = new MydataTransactionDetailFragment();
                                break;
                            default:
                                break;
                        }
                } else {
                    // Without service fields the type picks the screen. Both specific TRANSFER_
                    // types and plain TRANSFER open the same fragment, and top-up and withdrawal
                    // share another. Any other type opens nothing.
                    if(transaction.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0){
                        f = new TransactionHistoryDetailFragment();
                    } else if (transaction.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        f = new TransactionHistoryDetailFragment();
                    } else if(transaction.getType().indexOf("CASH-IN") >= 0 ||
                            transaction.getType().indexOf("CASH_IN") >= 0 ||
                            transaction.getType().indexOf("CASH-OUT") >= 0 ||
                            transaction.getType().indexOf("CASH_OUT") >= 0){
                        f = new TransactionDetailFragment2();
                    } else if(transaction.getType().indexOf("TRANSFER") >= 0){
                        f = new TransactionHistoryDetailFragment();
                    }

                }
                // The record goes in under "transactionDetail". The fragment is added over this
                // screen rather than replacing it, and it is put on the back stack, so Back
                // removes it and shows the list again.
                if(f!=null) {
                    f.setArguments(bundle);
                    FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction2.addToBackStack((String) null);
                    transaction2.add(ViewIds.fragment, f, null);
                    transaction2.commit();
                }
            }
        });

    }

}
