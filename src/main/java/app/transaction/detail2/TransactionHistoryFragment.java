/*
 * Lists locally stored transactions and opens a service-specific detail screen for the one tapped.
 * onCreateView reads every row of the TransactionHistory table, newest first, into TransactionItem
 * objects and groups them into one section titled with the month of the first row. It then hands
 * the sections to showTransactions, which installs a TransactionSectionAdapter, a pinned header
 * and a click listener. The adapter treats the sections as one flat list, and getItem,
 * getSectionForPosition and getPositionForSection each walk the sections summing their sizes. A
 * click picks the detail fragment from the first "#"-field of the item's purchaseDetail and adds
 * it over this screen.
 */
package app.transaction.detail2;


import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.pay.storage.TransactionDbHelper;
import app.pay.storage.TransactionItem;
import app.payment.webview.ServiceTransactionDetailFragment;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.route.adapter.SectionedBaseAdapter;
import app.transaction.detail.FilmTransactionDetailFragment;
import app.transaction.detail.TransactionDetailFragment4;
import app.transaction.detail.TvTransactionHistoryDetailFragment;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class TransactionHistoryFragment extends Fragment {
    /**
     * Formats list amounts with digit grouping and no fraction digits.
     */
    public DecimalFormat amountFormat;
    /**
     * Rows read in onCreateView, newest first; the single section holds this same list object.
     */
    public List<TransactionItem> transactions;
    /**
     * Assigned in onCreateView before showTransactions runs, which uses it directly.
     */
    public BusSectionListView listView;
    public TransactionHistoryFragment(){
        super();
        amountFormat = new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Profile values are copied from shared preferences into a map and then into locals within
        // this method; any missing key gives null.
        SharedPreferences pref =getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        HashMap<String, String> userProfile = new HashMap<String, String>();
        userProfile.put("username", pref.getString("username",null));
        userProfile.put("userid", pref.getString("userid",null));
        userProfile.put("email", pref.getString("email", null));
        userProfile.put("password", pref.getString("password", null));
        userProfile.put("walletid", pref.getString("walletid", null));
        userProfile.put("availableBalance", pref.getString("availableBalance", null));
        userProfile.put("token", pref.getString("token", null));
        userProfile.put("phone", pref.getString("phone", null));

        String userName = userProfile.get("username");
        String userId =userProfile.get("userid");
        String mail =userProfile.get("email");;
        String phone =userProfile.get("phone");;
        String availableBalance =userProfile.get("availableBalance");;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with an inflater taken from the activity rather than the one passed in.
        LayoutInflater localInflater = LayoutInflater.from((getActivity()));
        View v = localInflater.inflate(LayoutRes.local_transaction_history_fragment_main, container, false);
        ImageView ivBack= v.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        Context context = getContext();
        List<TransactionItem> transactioni=new ArrayList<>();
        TransactionDbHelper transactionDbHelper =new TransactionDbHelper(context);
        List<TransactionItem> ttList = new ArrayList<>();
        try {

            // Any failure while opening the database or reading rows is caught, leaving ttList
            // with the rows read so far, possibly none.
            SQLiteDatabase db = transactionDbHelper.getWritableDatabase();
            // Descending _id puts the most recently inserted row first, and the section title and
            // the list order rely on that.
            Cursor cursor = db.rawQuery("SELECT  * FROM TransactionHistory ORDER BY _id DESC", null);

            // Move to first row
            if (cursor.moveToFirst()) {
                do {
                    TransactionItem ti = new TransactionItem();
                    // Column 0 must parse as an integer, or the exception ends the loop early;
                    // columns 1 and 2 become the detail string and the time text.
                    int Id=Integer.parseInt(cursor.getString(0));
                    ti.purchaseDetail = cursor.getString(1);
                    ti.time =cursor.getString(2);
                    ttList.add(ti);
                } while (cursor.moveToNext());
            }

        }
        catch (Exception ex)
        {

        }
        Log.e("LocalHistory", "===========: "+ttList);
        transactions =ttList;

        List<Pair<String, List<TransactionItem>>> sections = new ArrayList<Pair<String, List<TransactionItem>>>();
        if(transactions ==null)
        {

        }
        else
        {
            List<TransactionItem> listTransactions = transactions;
            // Section title is the month of the newest transaction, empty if it cannot be read
            String now = "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The time must match yyyy-MM-dd HH:mm:ss; an empty table makes get(0) throw,
                // which leaves the title empty too.
                Date date = dateFormat.parse(transactions.get(0).time);
                // Months below 10 get a leading zero, so month 7 gives "07/" followed by the year,
                // and the month prefix is added on the next line.
                now = ((WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10) ? "0" : "") + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                now= "Tháng "+now;

            } catch (Exception e) {
            }
            // Titles and lists are paired by index, and the loop runs once, so exactly one section
            // is built.
            Object[] titleArray = {
                    now};
            Object[] resultArray=
                    {
                listTransactions,

            };

            for (int i = 0; i <1 ; i++) {
                String title = (String) titleArray[i];
                List<TransactionItem> result = (List<TransactionItem>) resultArray[i];


                sections.add(new Pair(title, result));
            }
        }




        listView= (BusSectionListView)v.findViewById(ViewIds.listView);
        showTransactions(sections);
        return  v;
    }


    /**
     * Installs a new adapter on each call; the pinned header is inflated from the header layout
     * against listView without being attached to it.
     */
    public void showTransactions( List<Pair<String, List<TransactionItem>>> sections){

        TransactionSectionAdapter adapter= new TransactionSectionAdapter(sections);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(LayoutRes.item_list_transaction_header, listView, false));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                TransactionItem transaction = (TransactionItem) listView.getItemAtPosition(position);
                // A null item ends the click with no action.
                if (transaction != null) {
                    bundle.putSerializable("transactionDetail", transaction);
                    String purchaseDetail = transaction.purchaseDetail;
                    // The -1 limit keeps trailing empty fields, so the field count matches the
                    // stored string.
                    String[] detailArr = purchaseDetail.split("#", -1);
                    Fragment fragment = null;
                    // Records with fewer than three fields, and service codes not listed below,
                    // leave fragment null so the click does nothing; codes 3 and 10 share one
                    // fragment class.
                    if (detailArr.length >= 3) {
                        String serviceCode = detailArr[0];
                        switch (serviceCode) {
                            case "1":
                            case "2":
                            case "7":
                            case "8":
                                fragment = new TransactionHistoryDetailFragment();
                                break;
                            case "3":
                                fragment = new CardTransactionDetailFragment();
                                break;
                            case "4":
                            case "5":
                            case "6":
                                fragment = new TransactionDetailFragment4();
                                break;
                            case "9":
                                fragment = new TvTransactionHistoryDetailFragment();
                                break;
                            case "10":
                                fragment = new CardTransactionDetailFragment();
                                break;
                            case "13":
                                fragment = new FilmTransactionDetailFragment();
                                break;
                            case "14":
                                fragment = new ServiceTransactionDetailFragment();
                                break;
                            case "17":
                                fragment = new VnTripHistoryDetailFragment();
                                break;
                            case "21":
                                fragment = new ElectricTransactionDetailFragment();
                                break;
                            default:
                                break;
                        }
                    }

                    if (fragment != null) {
                        // The tapped item reaches the chosen fragment under the
                        // "transactionDetail" key.
                        fragment.setArguments(bundle);
                        FragmentTransaction transaction_fm = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction_fm.addToBackStack((String) null);
                        // The fragment is added over this one rather than replacing it, and the
                        // back stack entry lets back remove it and show the list again.
                        transaction_fm.add(ViewIds.fragment, fragment, null);
                        transaction_fm.commit();
                    }
                }
            }
        });
    }


    /**
     * Maps flat list positions onto the sections' items; section i covers the positions from the
     * sum of the earlier section sizes up to that sum plus its own size.
     */
    public class TransactionSectionAdapter extends SectionedBaseAdapter {

        /**
         * Holds the caller's list itself, so later changes to it show through on the next adapter
         * call.
         */
        public List<Pair<String, List<TransactionItem>>> sections;
        public TransactionSectionAdapter( List<Pair<String, List<TransactionItem>>> sections){
            this.sections= sections;
        }

        @Override
        public View createItemView(int position, View convertView, ViewGroup parent) {

            TransactionItem transactionItem= getItem(position);

            // A recycled row is reused and its views are overwritten below; a new row is inflated
            // without a parent.
            if (convertView == null) {
                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                convertView = layoutInflater.inflate(LayoutRes.item_list_transaction, null);
            }
            // bindView
            TextView tvTitle= convertView.findViewById(ViewIds.tvTitle);
            TextView tvTime= convertView.findViewById(ViewIds.tvTime);
            TextView tvServiceName= convertView.findViewById(ViewIds.tvServiceName);
            TextView tvAmount= convertView.findViewById(ViewIds.tvAmount);
            TextView tvStatus= convertView.findViewById(ViewIds.tvStatus);
            ImageView ivServiceLogo= convertView.findViewById(ViewIds.ivServiceLogo);


            String purchaseDetail = transactionItem.purchaseDetail;
            try {

                // List rows use a different field order from the detail screen: 0 service code, 1
                // status, 2 title, 5 provider for codes 1, 2, 7 and 8, and 8 amount. A record
                // shorter than nine fields throws at the amount read, and the catch leaves the
                // rest of the row as it was.
                String[] detailArr = purchaseDetail.split("#", -1);
                String serviceCode = "";
                String status = "-1";
                String amount = "0";
                String title = "";
                String provider = "";
                if (detailArr.length >= 3) {
                    serviceCode = detailArr[0];
                    status = detailArr[1];
                    title = detailArr[2];
                    tvTitle.setText(title);
                    amount = detailArr[8];
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));

                    switch (serviceCode){
                        case "1":
                        case "2":
                        case "7":
                        case "8":
                            provider = detailArr[5];
                            break;
                    }

                    Context context= ivServiceLogo.getContext();
                    // The drawable is found by name at run time from the service code;
                    // getIdentifier returns 0 when no such drawable exists, and a resource id of 0
                    // clears the background.
                    int id = context.getResources().getIdentifier( WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                    ivServiceLogo.setBackgroundResource(id);
                    tvAmount.setText(amountFormat.format(Long.parseLong(amount)) + "đ");
                    // Same status mapping as the detail screen: "0" is success in green, "-2" and
                    // "-45" in progress, and anything else failure, both in red.
                    if(status.equalsIgnoreCase("0")){
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                    }
                    else  if(status.equalsIgnoreCase("-2")|| status.equalsIgnoreCase("-45")){
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                    }
                    else{
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                    }


                }
                else
                {
                    tvServiceName.setText("");
                    ivServiceLogo.setBackground(getResources().getDrawable(DrawableResources.icon_bank_noname));
                }
                String time="";
                // A null timestamp from parsing leaves the time text empty; otherwise the text is
                // the formatted date and hour joined by a space.
                Timestamp mtime = WalletUtils.parseIsoDateTime(transactionItem.time);
                if(mtime!=null)
                {
                    String date = WalletUtils.formatDate(mtime);
                    String hour = WalletUtils.formatTime(mtime, 1);
                    time=date+" "+hour;

                }
                tvTime.setText(time);

            } catch (Exception ex) {
            }
            return convertView;
        }

        @Override
        public void bindItemView(View view, int position, boolean shadow) {
            // When shadow is set, the header inside the row is shown with its section's title;
            // otherwise it is hidden.
            if(shadow) {
                view.findViewById(ViewIds.header).setVisibility(View.VISIBLE);
                TextView tv_title = (TextView)view.findViewById(ViewIds.tv_title);
                tv_title.setText(getSections()[getSectionForPosition(position)]);
                ImageView tvLogoNoname= (ImageView) view.findViewById(ViewIds.tvbankNoname);
            }
            else
            {
                view.findViewById(ViewIds.header).setVisibility(View.GONE);
            }
        }

        @Override
        public void bindSectionView(View view, int position, int section) {
            // The section view must be a LinearLayout for this cast.
            LinearLayout header= (LinearLayout) view;

            TextView tv_title = (TextView)view.findViewById(ViewIds.tv_title);
            ImageView tvLogoNoname= (ImageView) view.findViewById(ViewIds.tvbankNoname);

            tv_title.setText(getSections()[getSectionForPosition(position)]);
        }

        @Override
        public int getCount() {
            // Total items over all sections, not counting headers: sizes 3 and 2 give 5.
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                count += sections.get(i).second.size();
            }
            return count;
        }

        @Override
        public TransactionItem getItem(int position) {
            // Skips whole sections by size: with sizes 3 and 2, position 4 lies past 0..2, so
            // itemIndex becomes 3 and the result is index 1 of the second section. A position
            // outside every section gives null.
            int itemIndex=0;
            for (int i=0; i< sections.size(); i++){
                if (position >= itemIndex &&  position < (itemIndex + sections.get(i).second.size())){
                    return sections.get(i).second.get(position - itemIndex);
                }else{
                    itemIndex += sections.get(i).second.size();;
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position itself is the id, so ids do not stay fixed when the data changes.
            return position;
        }

        @Override
        public String[] getSections() {
            // Section titles in section order, used for both the pinned header and the in-row
            // header text.
            String [] result = new String[sections.size()];
            for (int i=0; i < sections.size(); i++){
                result[i] = sections.get(i).first;
            }
            return result;
        }

        @Override
        public int getPositionForSection(int section) {
            // Out-of-range sections are clamped: with sizes 3 and 2, section 5 becomes 1 and the
            // result is 3. With no sections the clamp gives -1, the loop never matches, and 0 is
            // returned.
            if (section < 0) {
                section = 0;
            } else if (section >= sections.size()) {
                section = sections.size() - 1;
            }

            int itemIndex = 0;
            for (int i=0; i< sections.size(); i++){
                if (section == i)
                    return itemIndex;
                else{
                    itemIndex += sections.get(i).second.size();
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Same walk as getItem but returns the section index; a position past the end gives
            // -1.
            int itemIndex=0;
            for (int i=0; i< sections.size(); i++){
                if (position >= itemIndex &&  position < (itemIndex + sections.get(i).second.size())){
                    return i;
                }else{
                    itemIndex += sections.get(i).second.size();;
                }
            }
            return -1;
        }
    }







}
