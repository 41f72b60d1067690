/*
 * Lets the user choose a bank for a card payment and then starts a server transaction for the bill
 * or order described by the fragment arguments, whose kind is set by the "paymentType" argument.
 * onCreate reads the session credentials. onCreateView copies the type-specific arguments into
 * fields, works out totalAmount and starts BankFetchTask; when that task finishes it starts
 * BankListTask, which merges two bank lists into up to two titled sections. Those sections live in
 * filteredSections and allSections, which the tasks, the search filter and BankSectionAdapter all
 * share. Tapping a bank builds a supplier code, a transaction id and a '#'-separated description
 * for the current payment type and runs CreateTransactionTask. On success, that task packs a
 * Bundle and replaces the fragment container with a detail screen chosen by payment type.
 */
package app.bank.cashin;


import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.route.adapter.SectionedBaseAdapter;
import app.wallet.api.BankListApi;
import app.wallet.api.TransactionClient;
import app.booking.ui.BusPaymentDetailFragment;
import app.flight.filter.FlightPaymentFragment;
import app.qr.fragments.QrContent2;
import app.payment.result2.PaymentFragment;
import app.session.SessionManager2;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.util.AppHelper;
import sdk.R;

/**
 * Most fields hold input for a single payment flow. onCreateView fills them only when paymentType
 * matches that flow, so the rest keep their null or empty-string defaults, and the click handler's
 * per-type branches read only the fields their own flow filled.
 */
public class AtmPaymentFragment extends Fragment {
    public static final String TAG = AtmPaymentFragment.class.getSimpleName();
    /**
     * Both task references are set to null in the matching task's onPostExecute and onCancelled.
     */
    BankFetchTask bankTask;
    BankListTask bankListTask;
    /**
     * The list the adapter actually reads. Each pair is a section title and its banks. filterBanks
     * replaces it with a new list, and BankListTask appends to it when the banks first arrive.
     */
    private List<Pair<String, List<Bank>>> filteredSections;
    /**
     * Unfiltered master copy of the sections, filled once by BankListTask. filterBanks always
     * rebuilds filteredSections from this list, so clearing the query restores every bank.
     */
    private List<Pair<String, List<Bank>>> allSections;
    private BusSectionListView listView;
    private SectionedBaseAdapter adapter;
    private AutoCompleteTextView searchTextView;
    private WinsetSearch searchView;
    /**
     * Groups digits in threes with the default locale's grouping separator, e.g. 1500000 becomes
     * "1,500,000" in a locale that groups with commas. It is used for the amount text in the
     * BILLVNPT and MYTV descriptions.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Both session values default to "0" and keep it when no user is logged in. Both are passed to
     * CreateTransactionRequest on every bank tap.
     */
    private String sessionKey = "0";
    private String sessionValue = "0";

    private SessionManager2 sessionManager;
    private MessageDialog dialog;

    private InquirePartnerElectricResponse electricResponse;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private QrContent2 qrContent;
    private CheckQrCodeHccResponse checkQrCodeResponse;
    private String historyDetail = "";
    private VnTripGetUrlRedirectResponse urlRedirectResponse;
    private String dataSearchTrain = "";
    private Student student;
    private SearchTrain searchTrain;
    private DallenorData dallenorData;

    private BillDetail billDetail;

    private InquirePartnerElectricResponse partnerWaterResponse;
    private WaterCompany waterCompany;

    /**
     * Set once in onCreateView, either from the inquiry response's bill amounts or from the
     * "sumAmount" argument. It is sent as the transaction amount string and narrowed to int when
     * forwarded.
     */
    private long totalAmount = 0;
    /**
     * fee and discountAmount come from a successful transaction response. They are overwritten
     * only when the server sends a non-empty value, so a later tap can forward values left over
     * from an earlier one.
     */
    private int fee = 0;
    private int discountAmount = 0;
    private String paymentSelected = "";
    private String paymentType = "";
    private String provinceName = "";
    private String serviceType = "";
    private String provinceId = "";
    private String receivePhone = "";
    private String supplierValue = "";
    private String supplierName = "";
    /**
     * Code of the bank the user tapped. It is written in the click handler just before the
     * transaction request is built from it.
     */
    private String selectedBankCode = "";

    private LoadingDialog loadingDialog = null;

    private MyTvNetIntent mytvIntent = null;
    private BookingBusSuccess bookingBusSuccess = null;
    private BusTransactionDetail busTransactionDetail = null;
    private String departTime = "";
    private String returnTime = "";

    private SearchFlyRequest searchFlyRequest = null;
    private CreateOrderRequest createOrderRequest = null;
    private CreateOrderResponse createOrderResponse = null;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    /**
     * Read only for FLYNOW and forwarded unchanged to the flight payment screen.
     */
    private boolean paidByCookingCode;

    private CreateOrderFilmRequest createOrderFilmRequest = null;

    private String customerId = "";
    /**
     * Holds the most recent create-transaction task. Each bank tap replaces it with a new task,
     * and no earlier task is cancelled.
     */
    private CreateTransactionTask transactionTask = null;
    /**
     * Raw string argument. It is read for every payment type and used as the transaction id for
     * BILLVNPT and VNEDU.
     */
    private String billingInquireResponse = "";

    /**
     * Reads the session once per fragment instance. When a user is logged in, sessionKey becomes
     * the user id and sessionValue is built by AppHelper.appendSessionValue; otherwise both stay
     * "0".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager2.getInstance(getActivity());
        sessionManager.getUsername();
        if (sessionManager.isLoggedIn() == true) {
            sessionKey = sessionManager.getUserId();
            sessionValue = AppHelper.appendSessionValue(sessionManager, new StringBuilder(), "");
        }
        sessionManager.getEmail();
        sessionManager.getPhone();
        sessionManager.getAvailableBalance2();
    }

    /**
     * Inflates the bank list layout and copies the arguments into fields. It then derives
     * totalAmount, starts the two-step bank load, wires the search box and prepares the error
     * dialog that CreateTransactionTask shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.bank_list_fragment_payment, container, false);

        // Must be created before BankFetchTask runs, because the task shows this dialog in
        // onPreExecute.
        loadingDialog = new LoadingDialog(getActivity());

        // Any exception in this block, such as a null arguments Bundle or a null paymentType
        // reaching equals, is logged and skips the remaining reads. Fields read before the failure
        // keep their values.
        try {
            paymentType = getArguments().getString("paymentType");
            receivePhone = getArguments().getString("receivePhone");
            paymentSelected = getArguments().getString("paymentSelected");
            supplierValue = getArguments().getString("supplierValue");
            supplierName = getArguments().getString("supplierName");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            // Read in its own try, so a failed cast of this one value does not stop the remaining
            // argument reads.
            try {
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            } catch (Exception ex) {

            }
            provinceName = getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            mytvIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");

            // Two separate chains follow. This one compares exact case, except for MYTVSELTCARE;
            // the next one ignores case. No payment type appears in both chains, so at most one
            // branch across them fills fields.
            if (paymentType.equals("FLYNOW")) {
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                // Bundle.getBoolean returns false when the key is absent.
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode");
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");
                // The water inquiry is stored under its own key but read as the same response type
                // used by the electric flows.
                partnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("ELECTRIC_V2")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("BILLORDER")) {
                customerId = getArguments().getString("customerId");
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                customerId = getArguments().getString("customerId");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                electricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            }

            if (paymentType.equalsIgnoreCase("FILM123")) {
                createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            } else if (paymentType.equalsIgnoreCase("QRCODE")) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
                CheckQrCodeRequest checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                CheckQrCodeHccResponse checkQrResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getArguments().getString("historyDetail");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getArguments().getString("historyDetail");
                // The key is spelled "dataSeachTrain". The same spelling is used when the value is
                // forwarded, so both ends must keep it.
                dataSearchTrain = getArguments().getString("dataSeachTrain");
                // Only a non-empty JSON string is parsed with Gson. Otherwise searchTrain stays
                // null, and the VIMO branches in the click handler check for that null.
                if (dataSearchTrain != null && !dataSearchTrain.equalsIgnoreCase("")) {
                    searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
                }
            }
            // Read for every payment type after the per-type chains, unless an earlier read in
            // this try block threw.
            billingInquireResponse = getArguments().getString("billingInquireResponse");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // When the inquiry has bill details, the total is the sum of their amounts; otherwise it
        // is the single bill amount. Example: details "100000" and "250000" give 350000. A
        // non-numeric amount makes Long.parseLong throw NumberFormatException, which is not caught
        // in this block.
        if (inquireResponse != null) {
            long total = 0;
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    total += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
            } else {
                total = Long.parseLong(inquireResponse.getBillAmount());
            }
            totalAmount = total;
        } else {
            try {
                // Bundle.getInt returns 0 when "sumAmount" is absent. If the arguments Bundle
                // itself is null, the exception is swallowed and totalAmount stays 0.
                totalAmount = (long) getArguments().getInt("sumAmount");
            } catch (Exception ex) {

            }
        }

        ImageView ivBack = (ImageView) root.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Both lists are created before the fetch starts, so BankListTask can append to them and
        // filterBanks can run on empty lists before any banks arrive.
        filteredSections = new ArrayList<Pair<String, List<Bank>>>();
        allSections = new ArrayList<Pair<String, List<Bank>>>();
        listView = (BusSectionListView) root.findViewById(R.id.listView);

        // -99 marks the first request. Only for this value does BankFetchTask's onPostExecute go
        // on to start BankListTask.
        BankFetchTask fetchTask = new BankFetchTask(-99L);
        fetchTask.execute();

        searchView = (WinsetSearch) root.findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchTextView = searchView.getTextView();
        // Filters on every text change. Returning false from both callbacks leaves the search
        // view's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterBanks(newText);
                return false;
            }
        });

        try {
            // TOPUP and BUYCARD replace any serviceType argument with a fixed code. The same codes
            // appear in the transaction descriptions built at tap time.
            if (paymentType.equalsIgnoreCase("TOPUP")) {
                serviceType = "33";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceType = "37";
            }
            if (supplierValue != null) {
                WalletUtils.toSdkCarrierCode(supplierValue);
            }
        } catch (Exception ex) {

        }

        // A single dialog instance is reused for every error message shown by
        // CreateTransactionTask. The inner onClick callback adds no action of its own.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        Button skipButton = messageDialog.button;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
            messageDialog.button.setVisibility(View.VISIBLE);
        }
        messageDialog.setTitle(getString(R.string.app_name));
        messageDialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {

            }
        }));
        dialog = messageDialog;

        return root;
    }

    /**
     * The search text is cleared each time the fragment resumes, including on return from the
     * detail screen through the back stack. An exception, for example when searchTextView was
     * never set, is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            searchTextView.setText("");
        } catch (Exception ex) {

        }
        // Reports this screen's class name as a step only when the host activity is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).trackStep(AtmPaymentFragment.class.getSimpleName());
    }

    /**
     * Rebuilds filteredSections from allSections. A null, empty or whitespace-only query copies
     * every section unchanged. Otherwise the method keeps the banks whose code, with diacritics
     * removed and in lower case, starts with the normalized query, and drops any section left with
     * no banks. Example: query " ab " becomes "ab", which keeps codes "ABC" and "abd" but not
     * "XAB". Only the bank code is matched, not the bank name.
     */
    private void filterBanks(String searchQuery) {
        filteredSections = new ArrayList<Pair<String, List<Bank>>>();
        if (searchQuery != null) {
            searchQuery = searchQuery.trim();
        }
        if (searchQuery == null || searchQuery.length() == 0) {
            for (int i = 0; i < allSections.size(); i++) {
                filteredSections.add(allSections.get(i));
            }
        } else {
            for (int i = 0; i < allSections.size(); i++) {
                List<Bank> filteredPairs = new ArrayList<Bank>();
                for (Bank linkedTelco : allSections.get(i).second) {
                    if (WalletUtils.removeDiacritics(linkedTelco.getBankCode()).toLowerCase().startsWith(WalletUtils.removeDiacritics(searchQuery).toLowerCase())) {
                        filteredPairs.add(linkedTelco);
                    }
                }
                if (filteredPairs.size() > 0) {
                    filteredSections.add(new Pair<String, List<Bank>>(allSections.get(i).first, filteredPairs));
                }
            }
        }
        try {
            // The adapter reads the filteredSections field directly, so notifying it is enough.
            // Before showBankList runs the adapter is null; the exception is swallowed and only
            // the list is updated.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * Maps one flat position range onto filteredSections in order: all banks of section 0, then
     * all banks of section 1. Every lookup walks the sections and adds up their sizes. Example:
     * with section sizes 3 and 2, positions 0–2 fall in section 0 and positions 3–4 in section 1,
     * so getItem(4) is the second bank of section 1.
     */
    private class BankSectionAdapter extends SectionedBaseAdapter {

        @Override
        public int getCount() {
            int total = 0;
            for (int i = 0; i < filteredSections.size(); i++) {
                total += filteredSections.get(i).second.size();
            }
            return total;
        }

        @Override
        public Bank getItem(int position) {
            int total = 0;
            for (int i = 0; i < filteredSections.size(); i++) {
                if (position >= total && position < (total + filteredSections.get(i).second.size())) {
                    return filteredSections.get(i).second.get(position - total);
                }
                total += filteredSections.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getPositionForSection(int section) {
            if (section < 0) {
                section = 0;
            }
            if (section >= filteredSections.size()) {
                section = filteredSections.size() - 1;
            }
            int c = 0;
            for (int i = 0; i < filteredSections.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += filteredSections.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            int total = 0;
            for (int i = 0; i < filteredSections.size(); i++) {
                if (position >= total && position < (total + filteredSections.get(i).second.size())) {
                    return i;
                }
                total += filteredSections.get(i).second.size();
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            String[] sectionTitles = new String[filteredSections.size()];
            for (int i = 0; i < filteredSections.size(); i++) {
                sectionTitles[i] = filteredSections.get(i).first;
            }
            return sectionTitles;
        }

        @Override
        public View createItemView(int positionInSection, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.item_list_bank, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tvBankName);
            ImageView tvImage = (ImageView) convertView.findViewById(R.id.ivBankLogo);
            final Bank item = getItem(positionInSection);
            String imageUrl = "https://images.example/img_app/thumbnail_bank/" + item.getBankCode() + ".png";
            com.bumptech.glide.Glide.with(getActivity()).load(imageUrl)
                    .placeholder(R.drawable.icon_bank_noname).
                    centerCrop().dontAnimate().into(tvImage);

            tvName.setText(item.getBankCode());
            return convertView;
        }

        @Override
        public void bindItemView(View view, int position, boolean first) {
            if (first) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_title)).setText(getSections()[getSectionForPosition(position)]);
                ImageView tvbankNoname = (ImageView) view.findViewById(R.id.tvbankNoname);
                if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                    tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
                    view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
                }
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
            view.findViewById(R.id.view1).setVisibility(View.GONE);
        }

        @Override
        public void bindSectionView(View section, int position, int total) {
            LinearLayout layout = (LinearLayout) section;

            ((TextView) section.findViewById(R.id.tv_title)).setText(getSections()[getSectionForPosition(position)]);
            ImageView tvbankNoname = (ImageView) section.findViewById(R.id.tvbankNoname);
            if (getSections()[getSectionForPosition(position)].equalsIgnoreCase("Ngân hàng khác")) {
                tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPurple));
            } else {
                tvbankNoname.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorBlue));
            }
        }
    }

    /**
     * First load step: fetches the banks the payment gateway offers and leaves out five
     * card-scheme and wallet codes. Its result becomes the knownBanks of BankListTask.
     */
    class BankFetchTask extends AsyncTask<String, Void, List<Bank>> {
        /**
         * Sent to the inquiry as a decimal string, e.g. -99 becomes "-99". It also decides in
         * onPostExecute whether the chain continues.
         */
        long requestType;

        public BankFetchTask(long requestType) {
            this.requestType = requestType;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected List<Bank> doInBackground(String... string) {
            List<Bank> bankList = new ArrayList<Bank>();
            String response = FenbeNoApi.inquireBank("" + requestType);
            com.fasterxml.jackson.databind.ObjectMapper jsonMapper = new com.fasterxml.jackson.databind.ObjectMapper(null, null, null);
            BankResponse bankResponse = null;
            try {
                bankResponse = jsonMapper.readValue(response, BankResponse.class);
            } catch (IOException ex) {
                Log.e("-----LOI: ", ex.getMessage());
            }
            if (bankResponse != null && bankResponse.getResponseCode().equalsIgnoreCase("00")) {
                for (Bank bank : bankResponse.getBankList()) {
                    // Codes are compared ignoring case, so "visa" is excluded as well.
                    if (!bank.getBankCode().equalsIgnoreCase("JCB") && !bank.getBankCode().equalsIgnoreCase("VISA") && !bank.getBankCode().equalsIgnoreCase("VNPTWALLET")
                            && !bank.getBankCode().equalsIgnoreCase("MASTERCARD") && !bank.getBankCode().equalsIgnoreCase("AMEX")) {
                        bankList.add(bank);
                    }
                }
            }
            return bankList;
        }

        @Override
        protected void onPostExecute(List<Bank> bankList) {
            bankTask = null;
            // The first request goes on to load the linked bank list
            if (requestType == -99L) {
                bankListTask = new BankListTask(3L, bankList);
                bankListTask.execute();
            } else {
                loadingDialog.dismiss();
            }
        }

        @Override
        protected void onCancelled() {
            bankTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Second load step: fetches the banks in group 3 and merges them with the gateway banks from
     * BankFetchTask into the titled sections.
     */
    class BankListTask extends AsyncTask<String, Void, List<Bank>> {

        private long bankGroupId;
        /**
         * The gateway banks from BankFetchTask. This is never null when built by that task, but it
         * may be empty.
         */
        private List<Bank> knownBanks;

        public BankListTask(long bankGroupId, List<Bank> knownBanks) {
            this.bankGroupId = bankGroupId;
            this.knownBanks = knownBanks;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<Bank> doInBackground(String... string) {
            ListBank listBank = new ListBank();
            List<Bank> bankList = null;

            BankListApi bankApi = new BankListApi();
            listBank = bankApi.fetchBankList(bankGroupId);
            try {
                if (listBank.getErrorCode().equalsIgnoreCase("00")) {
                    bankList = listBank.getListBank();
                }
            } catch (Exception ex) {

            }

            return bankList;
        }

        @Override
        protected void onPostExecute(List<Bank> bankList) {
            bankListTask = null;
            loadingDialog.dismiss();

            List<List<Bank>> otherSections = new ArrayList<List<Bank>>();
            String[] sectionTitles = new String[2];
            int size = 0;
            if (bankList != null && bankList.size() > 0) {
                List<Bank> horizontalShortcutList = new ArrayList<Bank>();
                for (Bank bank : bankList) {
                    boolean isForShortcut = false;

                    // Linked banks expose code, name and logo through different getters. They are
                    // copied into the bankCode, bankName and banklogo fields because the adapter
                    // and filterBanks read getBankCode.
                    Bank bankItem = new Bank();
                    bankItem.setBankCode(bank.getCode());
                    bankItem.setBankName(bank.getName());
                    bankItem.setBanklogo(bank.getLogo());

                    // Linked banks are listed only when the gateway also offers them
                    if (knownBanks != null && knownBanks.size() > 0) {
                        for (Bank knownBank : knownBanks) {
                            if (bank.getCode().equalsIgnoreCase(knownBank.getBankCode())) {
                                isForShortcut = true;
                                break;
                            }
                        }
                        if (!isForShortcut) {
                            continue;
                        }
                    }
                    horizontalShortcutList.add(bankItem);
                }
                // Added only when the linked list is non-empty. This section then takes index 0
                // and size becomes 1.
                otherSections.add(0, horizontalShortcutList);
                sectionTitles[0] = "Ngân hàng liên kết với Acmewallet";
                size = 1;
            }

            if (knownBanks != null && knownBanks.size() > 0) {
                List<Bank> verticalShortcutList = new ArrayList<Bank>();
                for (Bank bank : knownBanks) {
                    boolean isForShortcut = false;
                    if (bankList != null && bankList.size() > 0) {
                        for (Bank myBankItem : bankList) {
                            if (myBankItem.getCode().equalsIgnoreCase(bank.getBankCode())) {
                                isForShortcut = true;
                                break;
                            }
                        }
                    }

                    if (!isForShortcut) {
                        verticalShortcutList.add(bank);
                    }
                }
                // Inserted at index size, so it follows the linked section when one exists and is
                // first otherwise.
                otherSections.add(size, verticalShortcutList);
                sectionTitles[size] = "Ngân hàng khác";
                size++;
            }

            // Both lists receive pairs built around the same inner bank lists. filterBanks only
            // reads those inner lists and builds new ones.
            for (int i = 0; i < size; i++) {
                filteredSections.add(new Pair<String, List<Bank>>(sectionTitles[i], otherSections.get(i)));
                allSections.add(new Pair<String, List<Bank>>(sectionTitles[i], otherSections.get(i)));
            }
            // The adapter and click listener are created only now that the sections are filled.
            showBankList(filteredSections);
        }

        @Override
        protected void onCancelled() {
            bankListTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Installs the adapter and the click handler that starts the transaction. On a tap, the
     * handler works out the supplier code, the transaction id and the description string in three
     * passes over paymentType, each of which may override the earlier passes, and then runs
     * CreateTransactionTask.
     */
    public void showBankList(List<Pair<String, List<Bank>>> sections) {
        adapter = new BankSectionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                app.common.log.WalletUtils.hideKeyboard(getActivity(), parent);
                Bank bank = (Bank) listView.getItemAtPosition(position);
                selectedBankCode = bank.getBankCode();
                // The loading dialog is shown right away. CreateTransactionTask shows it again in
                // onPreExecute and dismisses it once the server answers.
                loadingDialog.show();

                // First pass: fixed or response-derived supplier codes for some types. Any other
                // type falls back to converting supplierValue. An exception, such as a null
                // waterCompany, leaves the value as "".
                String mtSupplier = "";
                try {
                    if (paymentType.equalsIgnoreCase("WATER")) {
                        mtSupplier = waterCompany.getCompanyCode();
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        mtSupplier = "EVN";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                    } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                        mtSupplier = "DALLENOR";
                    } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        mtSupplier = checkQrCodeResponse.getCollectionProviderCode();
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                    } else {
                        mtSupplier = WalletUtils.toSdkCarrierCode(supplierValue);
                    }
                } catch (Exception ex) {

                }
                // Second pass: a comma-separated transaction description per type, and some
                // supplier overrides. Any exception in this chain, such as a null
                // inquirePartnerResponse for FECREDIT, replaces the id with a fixed fallback text.
                String transactionId = "";
                try {
                    // For BILLVNPT, serviceType "32" selects one fixed supplier code and any other
                    // value selects the other. This overrides the first pass.
                    if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                        transactionId = billingInquireResponse;
                        if (serviceType.equalsIgnoreCase("32")) {
                            mtSupplier = "MBP";
                        } else {
                            mtSupplier = "VNP";
                        }
                    } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                        // Built from a fixed prefix, the supplier from the first pass, the phone
                        // number and a fixed suffix, separated by commas. Example: supplier "X"
                        // and phone "0900000000" give the prefix, then ",X,0900000000", then the
                        // suffix.
                        transactionId = new StringBuilder("Topup di dong tra truoc 33,").append(mtSupplier).append(",").append(receivePhone).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                        transactionId = new StringBuilder("Mua ma the di dong 37,").append(mtSupplier).append(",").append(supplierValue).append(",").append(receivePhone).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                        transactionId = new StringBuilder("Thanh toan FE Credit ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                        transactionId = new StringBuilder("Gia han truyen hinh K+ ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        transactionId = new StringBuilder("Gia han cuoc VTVCab ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        transactionId = new StringBuilder("Bao hiem Prudential ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                        transactionId = new StringBuilder("Mua ve may bay ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                        mtSupplier = "FLYNOW";
                    } else if (paymentType.equalsIgnoreCase("BUS")) {
                        mtSupplier = "VEXERE";
                        transactionId = new StringBuilder("Mua ve xe re ").append(serviceType).append(",").append("VEXERE").append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("MYTV")) {
                        transactionId = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + mytvIntent.getBillNumber() + ",Android Acmewallet";
                        mtSupplier = "MYTVNET";
                    } else if (paymentType.equalsIgnoreCase("FILM123")) {
                        transactionId = new Gson().toJson(createOrderFilmRequest.getCreateOrderInput());
                        mtSupplier = "FILM123";
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        transactionId = new StringBuilder("Thanh toan dien nuoc ").append(serviceType).append(",").append(provinceId).append(",").append(inquirePartnerResponse.getPaymentCode()).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                        mtSupplier = "VNTRIP";
                        transactionId = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#Android Acmewallet";
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                        mtSupplier = "EVN";
                        transactionId = electricResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                        transactionId = electricResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                        transactionId = electricResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        mtSupplier = checkQrCodeResponse.getCollectionProviderCode();
                        transactionId = checkQrCodeResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                        mtSupplier = "VNEDU";
                        transactionId = billingInquireResponse;
                    } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                        mtSupplier = "DALLENOR";
                        transactionId = new StringBuilder("Mua ve may bay 53,DALLENOR,").append(dallenorData.billcode).append(",Android Acmewallet").toString();
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        mtSupplier = electricResponse.getServiceProviderCode();
                        transactionId = electricResponse.getInquireId();
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        mtSupplier = "VIMO";
                        // Fails over to the default description when the booking result is missing
                        if (searchTrain != null) {
                            searchTrain.getVimoSaveBookingResult().getPaymentId();
                        }
                        transactionId = "";
                    }
                } catch (Exception ex) {
                    transactionId = "Thanh toan hoa don Acmewallet QRCode";
                }
                // Third pass: the '#'-separated description sent as desInfo, each starting with a
                // numeric type code. Several branches also replace the transaction id from the
                // second pass. This chain is not wrapped in a try, so exceptions from it are not
                // caught inside onItemClick.
                String desInfo = "";
                if (paymentType.equalsIgnoreCase("WATER")) {
                    // The water inquiry id becomes the transaction id. The first bill detail is
                    // kept for its period when the company type is not "2".
                    if (partnerWaterResponse != null) {
                        try {
                            new Gson();
                            transactionId = partnerWaterResponse.getInquireId();
                            try {
                                if (partnerWaterResponse.getBillDetails() != null && partnerWaterResponse.getBillDetails().size() > 0) {
                                    billDetail = partnerWaterResponse.getBillDetails().get(0);
                                }
                            } catch (Exception ex) {

                            }
                        } catch (Exception ex) {

                        }
                    }
                    // When no company was passed in, it is looked up in the fixed company table by
                    // the inquiry's provider code. Without a match waterCompany stays null and is
                    // dereferenced below.
                    if (waterCompany == null) {
                        for (WaterCompany company : AppConstants.waterCompanies) {
                            if (company.getCompanyCode().equalsIgnoreCase(partnerWaterResponse.getServiceProviderCode())) {
                                waterCompany = company;
                                break;
                            }
                        }
                    }
                    String periodMonth = "";
                    // Companies of type "2" list every bill period joined by "|", e.g. periods P1
                    // and P2 give "P1|P2". Other companies use only the first bill's period, or ""
                    // when there is none.
                    if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                        StringBuilder monthBuilder = new StringBuilder();
                        if (partnerWaterResponse.getBillDetails() != null) {
                            for (int i = 0; i < partnerWaterResponse.getBillDetails().size(); i++) {
                                monthBuilder.append(partnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                                if (i < (partnerWaterResponse.getBillDetails().size() - 1)) {
                                    monthBuilder.append("|");
                                }
                            }
                        }
                        periodMonth = monthBuilder.toString();
                    } else {
                        periodMonth = billDetail != null ? billDetail.getPeriodMonth() : "";
                    }
                    // Field order after the "14#" prefix: payment code, company code, an empty
                    // field, company name, customer name, period.
                    StringBuilder desInfoBuilder = AppHelper.newBuilderFromString("14#");
                    desInfoBuilder.append(partnerWaterResponse.getPaymentCode()).append("#").append(waterCompany.getCompanyCode()).append("##").append(waterCompany.getCompanyName()).append("#").append(partnerWaterResponse.getNameCustomer()).append("#").append(periodMonth);
                    desInfo = desInfoBuilder.toString();
                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                    String billDescription = "";
                    String providerName = "";
                    String billCustomerId = "";
                    String customerName = "";
                    try {
                        // serviceType "32" uses a fixed description and provider. Otherwise the
                        // provider comes from the province whose id equals provinceId, and the
                        // customer fields come from the inquiry response.
                        if (serviceType.equalsIgnoreCase("32")) {
                            billDescription = "Thanh toán cước viễn thông";
                            providerName = "Mobifone";
                        } else {
                            for (int i = 0; i < AppConstants.provinces.size(); i++) {
                                if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                    providerName = "Acmewallet " + AppConstants.provinces.get(i).getProvinceName();
                                    break;
                                }
                            }
                            // Customer fields read before a failure are kept
                            try {
                                customerName = inquireResponse.getCustomerName();
                                billCustomerId = inquireResponse.getCustomerId();
                                billDescription = AppConstants.paymentServiceNames.get(inquireResponse.getDescription());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {

                    }
                    // Field order: service type, customer id, description, an empty field,
                    // provider, customer name, a fixed label, the amount with a currency sign,
                    // province id. Example: totalAmount 350000 is written as "350,000" under comma
                    // grouping.
                    StringBuilder billBuilder = new StringBuilder();
                    billBuilder.append(serviceType).append("#").append(billCustomerId).append("#").append(billDescription)
                            .append("##").append(providerName).append("#").append(customerName)
                            .append("#Tiền cước#").append(amountFormat.format(totalAmount)).append("đ#");
                    desInfo = billBuilder.append(provinceId).toString();
                } else if (paymentType.equalsIgnoreCase("BUS")) {
                    StringBuilder memberBuilder = new StringBuilder();
                    memberBuilder.append("12#VEXERE#");
                    if (busTransactionDetail != null) {
                        try {
                            transactionId = new Gson().toJson(busTransactionDetail);
                        } catch (Exception ex) {

                        }
                    }
                    desInfo = memberBuilder.toString();
                } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    StringBuilder flynowBuilder = new StringBuilder();
                    flynowBuilder.append("11#FLYNOW#");
                    if (createOrderResponse != null) {
                        try {
                            transactionId = new Gson().toJson(createOrderResponse);
                        } catch (Exception ex) {

                        }
                    }
                    desInfo = flynowBuilder.toString();
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                    // When electricResponse is null, desInfo stays "" and the transaction id from
                    // the second pass is kept. Otherwise the bill details go at the end as a JSON
                    // array.
                    if (electricResponse != null) {
                        transactionId = electricResponse.getInquireId();
                        String billDetail = new Gson().toJson(electricResponse.getBillDetails());

                        StringBuilder memberBuilder = AppHelper.newBuilderFromString("21#");
                        memberBuilder.append(electricResponse.getPaymentCode()).append("#").append("EVN").append("#").append(electricResponse.getNameCustomer()).append("#").append(billDetail);
                        desInfo = memberBuilder.toString();
                    }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                    if (electricResponse != null) {
                        transactionId = electricResponse.getInquireId();
                        String billDetail = new Gson().toJson(electricResponse.getBillDetails());
                        // The response's partner connection is used when it is non-empty;
                        // otherwise a fixed default applies. This branch differs from BILLORDER
                        // only in that default and in its "100#" prefix.
                        String partnerConnection = "EVN";
                        if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                            partnerConnection = electricResponse.getPartnerConnection();
                        }
                        StringBuilder desInfoBuilder = new StringBuilder();
                        desInfoBuilder.append("100#").append(electricResponse.getPaymentCode()).append("#").append(partnerConnection).append("#").append(electricResponse.getNameCustomer()).append("#").append(billDetail);
                        desInfo = desInfoBuilder.toString();
                    }
                } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                    if (electricResponse != null) {
                        transactionId = electricResponse.getInquireId();
                        String billDetail = new Gson().toJson(electricResponse.getBillDetails());
                        // Same layout as ELECTRIC_V2, with its own default partner and a "102#"
                        // prefix.
                        String partnerConnection = "VNP";
                        if (!TextUtils.isEmpty(electricResponse.getPartnerConnection())) {
                            partnerConnection = electricResponse.getPartnerConnection();
                        }
                        StringBuilder desInfoBuilder = new StringBuilder();
                        desInfoBuilder.append("102#").append(electricResponse.getPaymentCode()).append("#").append(partnerConnection).append("#").append(electricResponse.getNameCustomer()).append("#").append(billDetail);
                        desInfo = desInfoBuilder.toString();
                    }
                } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                    // The QR fields follow the fixed prefix. Four separators between the bill
                    // number and the purpose leave three empty fields.
                    if (checkQrCodeResponse != null) {
                        transactionId = checkQrCodeResponse.getInquireId();
                        StringBuilder memberBuilder = AppHelper.newBuilderFromString("56#QR Code#");
                        memberBuilder.append(qrContent.getMerchantId()).append("#").append(qrContent.getMerchantName()).append("#").append(qrContent.getMerchantCity()).append("#").append(qrContent.getAmount()).append("#").append(qrContent.getTerminalId()).append("#").append(qrContent.getBillNumber()).append("#").append("#")
                                .append("#").append("#").append(qrContent.getPurpose());
                        desInfo = memberBuilder.toString();
                    }
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                    // VNEDU passes the inquiry string and the history detail through unchanged.
                    transactionId = billingInquireResponse;
                    desInfo = historyDetail;
                } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                    // DALLENOR rebuilds the transaction id through AppHelper.appendTwoStrings from
                    // the same prefix, bill code and suffix used in the second pass.
                    transactionId = AppHelper.appendTwoStrings(AppHelper.newBuilderFromString("Mua ve may bay 53,DALLENOR,"), dallenorData.billcode, ",Android Acmewallet");
                    StringBuilder memberBuilder = AppHelper.newBuilderFromString("53#");
                    // DALLENOR fields after the "53#" prefix are separated by "|", not "#".
                    memberBuilder.append(dallenorData.billcode).append("|").append(dallenorData.merchantCode).append("|").append(dallenorData.orderId).append("|").append(dallenorData.transAmount);
                    desInfo = memberBuilder.toString();
                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                    // The partner response's own toString becomes the transaction id. The
                    // description is "20#", the payment code, the fixed supplier code and a
                    // trailing '#'. inquirePartnerResponse is dereferenced even when it is null.
                    if (inquirePartnerResponse != null) {
                        try {
                            transactionId = inquirePartnerResponse.toString();
                        } catch (Exception ex) {

                        }
                    }
                    desInfo = AppHelper.newBuilderFromStrings("20", "#").append(inquirePartnerResponse.getPaymentCode()).append("#").append("FEC").append("#").toString();
                    mtSupplier = "FEC";
                } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    mtSupplier = paymentType;
                    String serviceCode;
                    if (paymentType.equalsIgnoreCase("KPLUS")) {
                        serviceCode = "4";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        serviceCode = "5";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        serviceCode = "6";
                        mtSupplier = "PFE";
                    } else {
                        serviceCode = "";
                    }
                    if (inquirePartnerResponse != null) {
                        try {
                            transactionId = paymentType.equalsIgnoreCase("PRUDENTIAL") ? "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\"" + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\"" + inquirePartnerResponse.getPaymentCode() + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}" : inquirePartnerResponse.toString();
                        } catch (Exception ex) {

                        }
                    }
                    desInfo = AppHelper.newBuilderFromStrings(serviceCode, "#").append(inquirePartnerResponse.getPaymentCode()).append("#").append(mtSupplier).append("#").toString();
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                    // The price appears twice: formatted, e.g. "100000" as "100,000", and raw. The
                    // member id also appears twice. A non-numeric price makes Long.parseLong
                    // throw.
                    StringBuilder memberBuilder = AppHelper.newBuilderFromString("9#");
                    memberBuilder.append(mytvIntent.getMemberId()).append("#MYTV#").append(mytvIntent.getProductName()).append("#").append(amountFormat.format(Long.parseLong(mytvIntent.getPrice()))).append("#").append(mytvIntent.getProductId()).append("#").append(mytvIntent.getProductType()).append("#").append(mytvIntent.getMemberId()).append("#").append(mytvIntent.getDayOfUse()).append("#").append(mytvIntent.getPrice()).append("#").append(mytvIntent.getMemberKey());
                    desInfo = memberBuilder.toString();
                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                    // The additional data is split on '#'. Part 0 is dropped, parts 1–4 are
                    // copied, and part 5 is used only when present. Example: "a#b#c#d#e" gives b,
                    // c, d, e and an empty last field. Fewer than five parts throws
                    // ArrayIndexOutOfBoundsException.
                    String[] partNote = qrContent.getAdditionalData().split("#");
                    String lastPart = partNote.length > 5 ? partNote[5] : "";
                    StringBuilder memberBuilder = AppHelper.newBuilderFromString("55#");
                    memberBuilder.append(qrContent.getMerchantId()).append("#").append(qrContent.getServiceCode()).append("#");
                    memberBuilder.append(partNote[1]).append("#").append(partNote[2]).append("#").append(partNote[3]).append("#");
                    memberBuilder.append(partNote[4]).append("#").append(lastPart).append("#");
                    desInfo = memberBuilder.toString();
                    transactionId = electricResponse.getInquireId();
                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                    // The payment id from the saved booking is used, or 0 when no search data was
                    // passed.
                    transactionId = AppHelper.concatStringIntString("Thanh toan dich vu ve tau 54,VIMO,", searchTrain != null ? searchTrain.getVimoSaveBookingResult().getPaymentId() : 0, ",Android Acmewallet");
                    desInfo = historyDetail;
                }
                String loginUserInfo = "";
                try {
                    // The linked account is sent only for QRCODE_TYPE1 with a logged-in user;
                    // every other case sends "".
                    if (SessionManager2.getInstance(getActivity()).isLoggedIn() == true && paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        loginUserInfo = SessionManager2.getInstance(getActivity()).getLinkedAccount();
                    }
                } catch (Exception ex) {
                    loginUserInfo = "";
                }
                // The amount goes out as the decimal string of totalAmount. The channel "2" here
                // matches the channelId 2 later put into the detail screen's Bundle.
                CreateTransactionRequest request = new CreateTransactionRequest(sessionValue, "VND",
                        transactionId, AppHelper.appendLongString(new StringBuilder(), totalAmount, ""),
                        sessionKey, selectedBankCode, serviceType,
                        mtSupplier, "2", desInfo, loginUserInfo, "", "");
                transactionTask = new CreateTransactionTask(request);
                transactionTask.execute();
            }
        });
    }


    /**
     * Sends the transaction request off the UI thread. On the UI thread it then shows an error
     * message or opens the next payment screen with everything the chosen flow needs.
     */
    class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {

        private CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransaction(request);
        }

        /**
         * Outcomes: a null response or null error code shows the generic busy message. A non-"00"
         * error code shows a message looked up by that code. A "00" code whose data parses to a
         * non-"00" InitResponse shows a message looked up by the error description. Only a fully
         * successful response navigates.
         */
        @Override
        protected void onPostExecute(CreateTransactionResponse response) {

            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, LogCategory.UI, AppHelper.newBuilderFromString("data = ")
                            .append(response.getData()).toString());
                    // Integer.parseInt throws NumberFormatException on non-numeric text, which the
                    // IOException handler below does not catch.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    com.fasterxml.jackson.databind.ObjectMapper jsonMapper = new com.fasterxml.jackson.databind.ObjectMapper();

                    try {
                        InitResponse initResponse = jsonMapper.readValue(response.getData(), InitResponse.class);
                        // Jackson returns null for a data string that is the JSON literal null,
                        // which leads to the busy message.
                        if (initResponse == null) {
                            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            dialog.show();
                            return;
                        } else {
                            if (!initResponse.getResponseCode().equalsIgnoreCase("00")) {
                                String msg = AppConstants.bankResponseMessages.get(response.getErrorDescription()) != null ? AppConstants.bankResponseMessages.get(response.getErrorDescription()) : "Hệ thống đang bận, vui lòng thử lại!";
                                dialog.setMessage(msg);
                                dialog.show();
                                return;
                            } else {
                                Log.e(TAG, "===OK ROI!");
                            }
                        }
                        try {
                            // For TOPUP, the supplier code and name shown next are replaced by
                            // those derived from the server's provider code. A failure keeps the
                            // values from the arguments.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                supplierValue = WalletUtils.toLegacyCarrierCode(response.getServiceProviderCode());
                                supplierName = WalletUtils.getCarrierName(supplierValue);
                            }
                        } catch (Exception ex) {

                        }

                        // Narrowing to int wraps values above Integer.MAX_VALUE, e.g. 3000000000
                        // becomes -1294967296.
                        int sumAmount = (int) totalAmount;

                        // Keys shared by every destination. The branches below add only the
                        // type-specific extras.
                        Bundle transactionBundle = new Bundle();
                        transactionBundle.putString("bankConnectType", initResponse.getPaymentType());
                        transactionBundle.putString("serviceType", serviceType);
                        transactionBundle.putString("paymentType", paymentType);
                        transactionBundle.putString("paymentSelected", paymentSelected);
                        transactionBundle.putString("receivePhone", receivePhone);
                        transactionBundle.putString("supplierValue", supplierValue);
                        transactionBundle.putString("supplierName", supplierName);
                        transactionBundle.putString("provinceId", provinceId);
                        transactionBundle.putString("provinceName", provinceName);
                        transactionBundle.putInt("sumAmount", sumAmount);
                        transactionBundle.putInt("channelId", 2);
                        // String concatenation turns a null merchant order id into the text
                        // "null".
                        transactionBundle.putString("merchantOrderId", "" + response.getMerchantOrderId());
                        transactionBundle.putString("transactionId", response.getTransactionId());
                        // The bank code comes from the request, i.e. the bank selected when this
                        // task was created.
                        transactionBundle.putString("bank", request.getBankCode());
                        transactionBundle.putString("billingInquireResponse", billingInquireResponse);
                        transactionBundle.putSerializable("initResponse", initResponse);
                        transactionBundle.putInt("fee", fee);
                        transactionBundle.putInt("discountAmount", discountAmount);
                        transactionBundle.putSerializable("createTransactionResponse", response);

                        Fragment paymentDetailFragment = null;
                        FragmentTransaction transaction = null;

                        // The destination screen depends on paymentType. Most types open
                        // PaymentFragment, while a few use a flow-specific detail fragment.
                        if (paymentType.equalsIgnoreCase("BUYCARD")) {
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            transactionBundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                            paymentDetailFragment = new app.payment.detail.PaymentDetailFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            transactionBundle.putSerializable("waterCompany", waterCompany);
                            // customerId is a String, which is Serializable, so putSerializable
                            // stores it.
                            transactionBundle.putSerializable("customerId", customerId);
                            transactionBundle.putSerializable("inquirePartnerWaterResponse", partnerWaterResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("FILM123")) {
                            transactionBundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                            paymentDetailFragment = new app.payment.ui.FlightPaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                            transactionBundle.putSerializable("inquireResponse", inquireResponse);
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                            transactionBundle.putSerializable("mytvnetIntent", mytvIntent);
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            transactionBundle.putString("provinceId", provinceId);
                            paymentDetailFragment = new app.finance.service.ui.ServiceDetailFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("KPLUS") ||
                                paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            transactionBundle.putString("provinceId", provinceId);
                            paymentDetailFragment = new app.mytv.payment.PaymentDetailFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("BUS")) {
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            transactionBundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                            transactionBundle.putSerializable("busTransactionDetail", busTransactionDetail);
                            transactionBundle.putString("provinceId", provinceId);
                            paymentDetailFragment = new BusPaymentDetailFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                            transactionBundle.putString("departTime", departTime);
                            transactionBundle.putString("returnTime", returnTime);
                            transactionBundle.putSerializable("createOrderRequest", createOrderRequest);
                            transactionBundle.putSerializable("createOrderResponse", createOrderResponse);
                            transactionBundle.putSerializable("searchFlyRequest", searchFlyRequest);
                            transactionBundle.putSerializable("outboundObject", outboundObject);
                            transactionBundle.putSerializable("inboundObject", inboundObject);
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            transactionBundle.putBoolean("paidByCookingCode", paidByCookingCode);
                            paymentDetailFragment = new FlightPaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                            transactionBundle.putSerializable("customerId", customerId);
                            transactionBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                            transactionBundle.putSerializable("customerId", customerId);
                            transactionBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                            transactionBundle.putSerializable("customerId", customerId);
                            transactionBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                            transactionBundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                            transactionBundle.putSerializable("qrContent", qrContent);
                            transactionBundle.putSerializable("customerId", customerId);
                            paymentDetailFragment = new app.payment.detail.fragments.PaymentDetailFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                            transactionBundle.putSerializable("historyDetail", historyDetail);
                            transactionBundle.putSerializable("student", student);
                            transactionBundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                            transactionBundle.putSerializable("dallenor", dallenorData);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            transactionBundle.putSerializable("qrContent", qrContent);
                            transactionBundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                            transactionBundle.putSerializable("historyDetail", historyDetail);
                            transactionBundle.putSerializable("dataSeachTrain", dataSearchTrain);
                            paymentDetailFragment = new PaymentFragment();
                            paymentDetailFragment.setArguments(transactionBundle);
                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        } else {
                            // Types with no branch here, such as QRCODE, end without navigating,
                            // and the loading dialog has already been dismissed.
                            return;
                        }
                        // Adding to the back stack lets Back return to this bank list, where
                        // onResume clears the search text.
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, paymentDetailFragment);
                        transaction.commit();
                    } catch (IOException ex) {
                        Log.e("-----LOI: ", ex.getMessage());
                    }
                } else {
                    String msg = AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!";

                    dialog.setMessage(msg);
                    dialog.show();
                }
            } else {
                // Reached when the call returned nothing or a response without an error code.
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.show();
            }
        }
    }
}
