/*
 * Hosts the phone-recharge screen: a phone input above a ViewPager holding a top-up tab and a
 * buy-card tab, and keeps both tabs fed with the typed number. onCreate builds cardValues from the
 * service config cached in shared preferences, falling back to AppConstants.cardValues.
 * onCreateView builds the view once, then prefills the number from the logged-in session, from a
 * network number lookup capped by LookupTimeout when on a mobile connection, or otherwise from
 * customers saved in the local database. Each text change is validated, retitles the input and is
 * pushed to both tabs through updateTabPhones; a picked contact arrives through onActivityResult.
 */
package app.recharge.buycard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.BuyCardProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.input.InputTextNew;

import buycard.ui.BuyCardFragment;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopupFragment extends Fragment {
    /**
     * Price options, each a face value with its discounted price; filled in onCreate and never
     * left null or empty after it.
     */
    public List<CardValue> cardValues;

    public FragmentPagerItemAdapter pagerAdapter;
    /**
     * Kept across view recreation so onCreateView builds the layout, tabs and listeners only the
     * first time.
     */
    public View rootView;
    /**
     * One Bundle shared by both pager pages.
     */
    public Bundle pageArgs;

    public InputTextNew phoneInput;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public UIV3NavigationBar navigationBar;

    public SessionManager2 session = null;
    /**
     * Phone from the session, read in onCreate; compared with the typed number to pick the input
     * title, and reset to "" by PriceLoadTask when not logged in.
     */
    public String savedPhone = "";
    public PriceLoadTask priceTask;
    /**
     * Non-null only while a number lookup is running; cleared by the task's onPostExecute or
     * onCancelled, and read by LookupTimeout to cancel it.
     */
    public PhoneLookupTask phoneTask = null;
    public int lookupRetries = 0, pendingRequests = 0, lastStatus = 0;
    public boolean contactPicked;

    public TopupFragment() {
        new DecimalFormat("###,###");
        session = SessionManager2.getInstance(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only a successful result for request code 1, the one pickContact uses, is handled; any
        // other non-OK result is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null)
                        try {
                            Uri uri = data.getData();
                            ContentResolver cr = getActivity().getContentResolver();
                            Cursor cur = cr.query(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    null,
                                    null,
                                    null,
                                    null);
                            if (cur != null && cur.getCount() > 0) {
                                cur.moveToFirst();
                                for (String s : cur.getColumnNames()) {

                                }
                            }
                            if (cur != null && cur.getCount() > 0) {
                                cur.close();
                                // Re-queries the picked phone row itself to read its id, contact
                                // id, display name and number from the first row.
                                cur = getActivity().getContentResolver().query(uri, null, null, null, null);
                                if (cur != null && cur.getCount() > 0) {
                                    cur.moveToFirst();
                                    for (String s : cur.getColumnNames()) {

                                    }
                                }
                                cur.moveToFirst();
                                String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                                String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                                String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                String phoneNo = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                cur.close();
                                // Looks up email rows belonging to the same contact id; the cursor
                                // is closed whether or not rows were found.
                                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                                if (emailCursor != null && emailCursor.getCount() > 0) {
                                    String emailStr = null;
                                    emailCursor.moveToFirst();
                                    for (String s : emailCursor.getColumnNames()) {
                                        emailStr = emailCursor.getString(emailCursor
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    }
                                }
                                if (emailCursor != null) {
                                    emailCursor.close();
                                }
                                if (phoneNo != null) {
                                    // Normalises to a local number, e.g. "+84 912-345-678" loses
                                    // spaces, plus, dashes and hashes to "84912345678", then the
                                    // leading 84 becomes 0, giving "0912345678".
                                    phoneNo = phoneNo.trim().replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll("#", "");
                                    if (phoneNo.startsWith("84")) {
                                        phoneNo = "0" + phoneNo.substring(2);
                                    }
                                }
                                contactPicked = true;
                                // Fills the input, so the picked number flows through the same
                                // text-change handling as typed input.
                                phoneInput.setContent(phoneNo);
                            } else if (cur != null) {
                                cur.close();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    break;
            }
        } else {
            Log.e("ContactFragment", "Failed to pick contact");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session.getUsername();
        session.getUserId();
        session.getEmail();
        // Kept for later comparison and prefill; the other session getters here have their results
        // discarded.
        savedPhone = session.getPhone();
        session.getAvailableBalance2();

        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        pref.edit();
        Gson parser = AppHelper.newConfigServiceHelper();
        String configService = pref.getString("configService", null);
        // Gson returns null for a null string, so a missing "configService" preference falls
        // through to the default prices below.
        ConfigServiceResponse configServiceResponse = parser.fromJson(configService, ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            List<CardValue> list = null;
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // Only a service whose code is "TOPUP" supplies prices; the break leaves
                        // just the inner loop, so a TOPUP entry in a later group is also read and
                        // its parsed prices replace earlier ones.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")) {
                            try {
                                if (serviceConfig.getConfig() != null) {
                                    Gson json = new Gson();
                                    BuyCardProvider buyCardProvider = json.fromJson(serviceConfig.getConfig(), BuyCardProvider.class);
                                    if (buyCardProvider != null && buyCardProvider.listPrice != null) {
                                        list = new ArrayList<CardValue>();
                                        // Discount percentage applied to every price in the list.
                                        Float age = Float.valueOf(buyCardProvider.promotion_wallet);
                                        for (String p : buyCardProvider.listPrice) {
                                            // A non-numeric price throws, jumping to the catch;
                                            // since cardValues is assigned only after the loop, a
                                            // partly built list is then dropped.
                                            Integer mountInt = Integer.valueOf(p);
                                            CardValue cardValue = new CardValue();
                                            cardValue.setValue(mountInt);
                                            // Face value minus the percentage, truncated to int,
                                            // e.g. 100000 with promotion 2.5 gives 100000 - 2500 =
                                            // 97500.
                                            cardValue.setDiscountValue((int) (mountInt - mountInt * age / 100));
                                            list.add(cardValue);
                                        }
                                        this.cardValues = list;
                                    }
                                }
                                break;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Falls back to the built-in price list when the config was missing, unparsable or had no
        // TOPUP prices.
        if (cardValues == null || cardValues.isEmpty()) {
            this.cardValues = AppConstants.cardValues;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            rootView = layoutInflater.inflate(AppResources.LayoutRes.recharge_fragment_main, container, false);
            navigationBar = rootView.findViewById(AppResources.ViewIds.navigation);
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setTittle("Nạp Tiền Điện Thoại");
            navigationBar.applyDefaultStyle();
            phoneInput = rootView.findViewById(AppResources.ViewIds.input_phone);
            phoneInput.setTextTittle("Số Điện Thoại");
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.setFilters(12);
            phoneInput.setOnClickImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the contact picker only when both contact permissions are held;
                    // otherwise it requests them with code 200 and this tap does not open the
                    // picker.
                    if (WalletUtils.hasPermissions(getActivity(),
                            new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                        pickContact();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                    }
                }
            });
            pageArgs = new Bundle();
            viewPager = rootView.findViewById(AppResources.ViewIds.tag_top_viewpager);
            tabLayout = rootView.findViewById(AppResources.ViewIds.tag_top_viewpagertab);
            tabLayout.setCustomTabView(AppResources.LayoutRes.view_customer_tab_2, AppResources.ViewIds.tvTabTitle);
            FragmentPagerItems pages = new FragmentPagerItems(getContext());
            pages.add(FragmentPagerItem.of(app.text.StringUtils.orEmpty(getString(AppResources.StringIds.text_topup_tab_title)),
                    TopupFragment2.class, pageArgs));
            pages.add(FragmentPagerItem.of(app.text.StringUtils.orEmpty(getString(AppResources.StringIds.text_buycard_title)),
                    BuyCardFragment.class, pageArgs));
            this.pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
            viewPager.setAdapter(pagerAdapter);
            this.tabLayout.setViewPager(this.viewPager);
            this.tabLayout.setOnPageChangeListener(new RechargeTabListener(this));
            // A "type" argument of "BUYCARD", ignoring case, starts on the second tab; anything
            // else stays on the first.
            if (this.getArguments() != null && this.getArguments().getString("type") != null) {
                if (this.getArguments().getString("type").equalsIgnoreCase("BUYCARD")) {
                    viewPager.setCurrentItem(1);
                }
            }
            phoneInput.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // An empty or all-space entry clears the error instead of flagging it.
                        if (s.toString().trim().replaceAll(" ", "").equals("")) {
                            phoneInput.showError("", false);
                        } else {
                            String title = "";
                            // Accepted when the carrier detector returns a non-empty code and the
                            // number has at least 10 characters after removing spaces; otherwise
                            // an invalid-number error is shown.
                            if (!WalletUtils.detectCarrier(s.toString().trim().replaceAll(" ", "")).equalsIgnoreCase("") && s.toString().trim().replaceAll(" ", "").length() >= 10) {
                                phoneInput.showError("", false);
                                // On the top-up tab the title says whether the number is the
                                // logged-in user's saved phone; on the buy-card tab it names the
                                // number that receives the card code.
                                if (viewPager.getCurrentItem() == 0) {
                                    if (session.isLoggedIn() && savedPhone != null &&
                                            savedPhone.equalsIgnoreCase(s.toString().trim().replaceAll(" ", ""))) {
                                        title = "Số Điện Thoại Của Tôi";
                                    } else {
                                        title = "Số Điện Thoại";
                                    }
                                } else {
                                    title = "Số Điện Thoại Nhận Mã Thẻ";
                                }
                                phoneInput.setTextTittle(title);
                            } else {
                                phoneInput.showError("*Số Điện Thoại Không Hợp Lệ", true);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs for every change, valid or not, so both tabs always see the current
                    // text.
                    updateTabPhones(phoneInput.getText());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            String phone;
            // The assignment in the condition copies savedPhone into phone before the null test.
            if (session.isLoggedIn() && (phone = savedPhone) != null) {
                applyPhone(phone);
            } else {
                // Number lookup is attempted only on a mobile connection.
                boolean mobileNetwork = WalletUtils.getNetworkTypeFromActivity(this.getActivity()).equalsIgnoreCase("MOBILE");
                if (mobileNetwork) {
                    phoneTask = new PhoneLookupTask();
                    try {
                        phoneTask.execute();
                        // The lookup wait is capped at 5 s with 1 s ticks. When it finishes,
                        // LookupTimeout cancels the task and calls its onCancelled.
                        final LookupTimeout timer = new LookupTimeout(this, 5 * 1000, 1 * 1000);
                        timer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a login or a mobile connection, the number comes from saved
                    // customers for this supplier and type code.
                    new PriceLoadTask("VNPT", "3").execute();
                }
            }
        }
        return rootView;
    }

    /**
     * Replaces the pager's layout parameters with wrap-content width and the given height in
     * pixels; any failure is ignored and the layout is left unchanged.
     */
    public final void setInputHeight(int height) {
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = height;
            this.viewPager.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public final void pickContact() {
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
    }

    /**
     * Spaces are stripped and a null or empty number becomes "", then each tab is updated only if
     * its page object already exists in the adapter.
     */
    public final void updateTabPhones(String phone) {
        String value = "";
        if (!TextUtils.isEmpty(phone)) {
            String rawPhoneNumber = phone.trim().replaceAll(" ", "");
            value = rawPhoneNumber;
        }
        TopupFragment2 topupTab = (TopupFragment2) pagerAdapter.getPage(0);
        if (topupTab != null) {
            topupTab.updateForPhone(value);
        }

        BuyCardFragment buyCardTab = (BuyCardFragment) pagerAdapter.getPage(1);
        if (buyCardTab != null) {
            buyCardTab.fillPhoneNumber(value);
        }
    }

    public void applyPhone(String phone) {
        // Null and empty input are treated alike and ignored.
        phone = (phone != null && !phone.equalsIgnoreCase("")) ? phone : null;
        if (phone == null) {
            return;
        }
        // Only numbers the detector assigns to one of these four carrier codes are placed in the
        // input; any other number leaves it unchanged.
        boolean unsupportedCarrier =
                !WalletUtils.detectCarrier(phone).equalsIgnoreCase("GPC") &&
                        !WalletUtils.detectCarrier(phone).equalsIgnoreCase("VMS") &&
                        !WalletUtils.detectCarrier(phone).equalsIgnoreCase("VIETEL") &&
                        !WalletUtils.detectCarrier(phone).equalsIgnoreCase("HTC");
        if (unsupportedCarrier) {
            return;
        }
        this.phoneInput.setContent(phone);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // Reports this screen as a step only when hosted by a BaseActivity.
        if (activity instanceof BaseActivity) {
            BaseActivity ba = (BaseActivity) activity;
            ba.trackStep(TopupFragment.class.getSimpleName());
        }
    }

    /**
     * Reads saved customers from the local database on a background thread and prefills the phone
     * from them; the varargs of execute are ignored in favour of the constructor's supplier and
     * type code.
     */
    public class PriceLoadTask extends AsyncTask<String, Void, List<Customer2>> {
        public String supplier;
        public String typeCode;

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<Customer2> doInBackground(String... contents) {
            Activity activity = getActivity();
            CustomerDao customerDao = new CustomerDao(activity);
            return customerDao.getCustomersByServiceAndType(supplier, typeCode);
        }

        @Override
        public void onPostExecute(List<Customer2> customers) {
            priceTask = null;
            // With at least one customer, the first customer's id is applied as the phone and the
            // method returns early.
            if (customers != null) {
                if (customers.size() > 0) {
                    try {
                        String phone = customers.get(0).customerId;
                        applyPhone(phone);
                    } catch (Exception e) {
                    }
                    List<String> phones = new ArrayList<String>();
                    for (Customer2 customer : customers) {
                        phones.add(customer.customerId);
                    }
                    return;
                } else {
                    // With no customers, savedPhone is kept only for a logged-in session;
                    // otherwise it becomes "", which applyPhone then ignores.
                    if (session.isLoggedIn() && savedPhone != null) {
                    } else {
                        savedPhone = "";
                    }
                }
            } else {
                if (session.isLoggedIn() && savedPhone != null) {
                } else {
                    savedPhone = "";
                }
            }
            // Reached only when no customer was found.
            applyPhone(savedPhone);
        }

        public PriceLoadTask(String supplier, String typeCode) {
            this.supplier = supplier;
            this.typeCode = typeCode;
        }

        @Override
        public void onCancelled() {
            priceTask = null;
        }
    }

    /**
     * Fetches the device's phone number from a web endpoint while a loading dialog is shown;
     * LookupTimeout ends it if it runs too long.
     */
    public class PhoneLookupTask extends AsyncTask<String, Void, String> {
        /**
         * Built with the fragment's context when the task is constructed, before execute shows it.
         */
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try {
                // A failed fetch leaves the result as "", which onPostExecute ignores.
                result = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.logConcatStrings("day====", result, "------OUT MSISDN");

            return result;
        }

        @Override
        public void onPostExecute(String msisdn) {
            // Runs only when the lookup ends before LookupTimeout cancels it.
            phoneTask = null;
            loadingDialog.dismiss();

            // Only a non-empty, non-"null" answer beginning with 84 is used; e.g. "84912345678"
            // becomes "0912345678" before being applied.
            if (msisdn != null && !"".equalsIgnoreCase(msisdn) &&
                    !"null".equalsIgnoreCase(msisdn) &&
                    msisdn.trim().startsWith("84")) {
                msisdn = AppHelper.newBuilderFromString("0")
                        .append(msisdn.trim().substring(2)).toString();
                applyPhone(msisdn);
            }
        }

        @Override
        public void onCancelled() {
            phoneTask = null;
            loadingDialog.dismiss();
        }
    }
}
