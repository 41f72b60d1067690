/*
 * Collects a subscriber number, a service type and an optional province for a telecom bill lookup,
 * runs the lookup on a background task and then opens either a bill detail screen or an auto-pay
 * registration screen. onCreateView wires the views. The service tab reports choices to
 * onMenuItemSelected, which switches the input type, icon and province row and, for code "2",
 * starts PhoneSuggestTask to prefill stored numbers. The province picker and the contact picker
 * return through onActivityResult. Text changes and activity results call updateContinueButton,
 * which decides whether the continue button is clickable. The continue button and a pending
 * reminder in onResume both start BillInquiryTask, whose onPostExecute parses the JSON and either
 * commits a new fragment onto the back stack or shows a MessageDialog.
 */
package app.billpayment.fragment;


import app.callback.ActionCallback;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.ccj.poptabview.PopTabView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentSearchProvinceActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.autopay.ui.AutoPayRegisterFragment;
import app.ui.prudential.GuideBottomSheet;
import app.util2.WalletUtils;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.FenbeNoApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import filter.base.FilterItem;
import filter.listener.ItemSelectListener;
import filter.loader.TabEntityLoader;
import filter.loader.TabResultLoader;
import filter.model.FilterCategory;
import filter.model.FilterGroupItem;
import p.o.c.w.JsonUtils;
import app.json.JsonConverter;

/**
 * Implements ItemSelectListener so the PopTabView built in onCreateView can report each tab
 * selection through onMenuItemSelected.
 */
public class BillInputFragment extends Fragment implements ItemSelectListener<String> {
    public Button continueButton;
    public AutoCompleteTextView phoneInput;
    public LocationManager locationManager;
    public PopTabView providerTabView;
    public TextView mobileWarningView;
    public TextView noteMobileView;
    public LinearLayout provinceLayout;
    public CustomTextView provinceNameView;
    public ImageView serviceImage;
    public GuideBottomSheet guideFragment;
    /**
     * The inquiry currently in flight. Each start replaces it with a new task, and onPostExecute
     * and onCancelled reset it to null.
     */
    public BillInquiryTask inquiryTask = null;
    /**
     * Suggestion task slot; PhoneSuggestTask resets it to null in onPostExecute and onCancelled.
     */
    public PhoneSuggestTask suggestTask = null;
    public BillPaymentActivity billActivity;
    /**
     * "-1" stands for no service chosen. onMenuItemSelected writes it back when a selection is
     * cleared, and that value lands in the final else branch, which shows the generic icon with
     * the province row visible.
     */
    public String telecomId = "-1";
    /**
     * Labels for the service tab, matched by index to telecomCodes. createTabData pairs datas[i]
     * with telecomCodes[i], so both arrays must keep the same length and order; for example,
     * "Internet" at index 2 gets the code "8".
     */
    public String[] telecomNames = {
            "Điện thoại cố định",
            "Điện thoại di động",
            "Internet"
    };
    /**
     * The codes onMenuItemSelected compares against. "2" hides the province row and loads
     * suggestions, while "7" and "8" show the row with number-only and free-text input
     * respectively.
     */
    public String[] telecomCodes = {
            "7",
            "2",
            "8"
    };
    /**
     * An empty Province means no province has been picked. onActivityResult also resets this
     * field to an empty Province when the picker returns nothing.
     */
    public Province selectedProvince = new Province();
    /**
     * Copied from the inquiry response just before BillDetailFragment opens, and passed to it
     * under the key "billingInquireResponse".
     */
    public String inquireId = "";
    /**
     * Read from the "AUTOPAY" argument. When true, a matching inquiry opens
     * AutoPayRegisterFragment instead of the bill detail screen.
     */
    public boolean autoPay = false;
    /**
     * Copied from the host activity's fromRemind flag on each onResume.
     */
    public boolean fromHome = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.bill_payment_fragment_sub_id, container, false);
        TextView sumAmountView;

        // The asset font is loaded on each view creation and applied only to the phone field.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        // Missing or unreadable arguments leave autoPay at its default of false.
        try {
            if (getArguments() != null)
                autoPay = getArguments().getBoolean("AUTOPAY");
        } catch (Exception e) {
        }

        sumAmountView = (TextView) view.findViewById(ViewIds.tvSumAmount);
        noteMobileView = (TextView) view.findViewById(ViewIds.tvNoteMobile);
        serviceImage = (ImageView) view.findViewById(ViewIds.ivService);

        ((ImageView) view.findViewById(ViewIds.ivContact)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact picker opens only when both account and contact permissions are
                // granted. Otherwise both are requested from the activity with request code 200,
                // and the picker is not opened by this tap.
                if (WalletUtils.hasPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"})) {
                    pickContact();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS"}, 200);
                }
            }
        });

        phoneInput = (AutoCompleteTextView) view.findViewById(ViewIds.tvReceivePhone);
        mobileWarningView = (TextView) view.findViewById(ViewIds.tvWarningMobilePhone);

        phoneInput.setTypeface(typeface);
        phoneInput.addTextChangedListener(new TextWatcher() {
            // An emptied field hides the mobile warning, and every keystroke re-runs the
            // continue-button check so the button always reflects the current text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().equals("")) {
                        mobileWarningView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

                updateContinueButton();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // itemClickListener is a field initializer, so it is already set when onCreateView runs.
        phoneInput.setOnItemClickListener(itemClickListener);


        LinearLayout guideLayout = (LinearLayout) view.findViewById(ViewIds.guide);

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                // The guide bottom sheet is built once with a fixed "service" argument, then
                // reused on later taps.
                if (guideFragment == null) {
                    guideFragment = new GuideBottomSheet();

                    Bundle bundle = AppHelper.createBundleWithPair("service", "BILLVNPT");

                    guideFragment.setArguments(bundle);
                }
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });
        provinceNameView = (CustomTextView) view.findViewById(ViewIds.tvProvinceName);
        provinceLayout = (LinearLayout) view.findViewById(ViewIds.lnProvince);
        LinearLayout lnProvinceName = (LinearLayout) view.findViewById(ViewIds.lnProvinceName);

        lnProvinceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 sends the picker's result to case 1 of onActivityResult.
                Intent intent = new Intent(getContext(), BillPaymentSearchProvinceActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        providerTabView = (PopTabView) view.findViewById(ViewIds.expandpop1);
        // Builds one tab with id 1 and type 1 from telecomNames; createTabData attaches the
        // matching code to each label as its value.
        FilterCategory tab0 = this.createTabData("Chọn dịch vụ", 1, 1, telecomNames);
        // The tab name given here is the title that onMenuItemSelected later compares against, so
        // changing the label means changing that comparison as well.
        providerTabView.setOnPopTabSetListener(this).setPopEntityLoader(new TabEntityLoader()).setResultLoader(new TabResultLoader()).addFilterItem(tab0.name, tab0.items, tab0.id, tab0.type);
        try {
            // Asks the tab view to preselect an entry. Any exception is ignored so that view
            // creation still finishes.
            providerTabView.selectItem(0, 1);
        } catch (Exception e) {
        }

        // The location code below runs only if both fine and coarse location are already granted.
        // Nothing here requests them.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        int permissionLoc1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLoc2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isPermissionLocation = false;
        if (permissionLoc1 == PackageManager.PERMISSION_GRANTED && permissionLoc2 == PackageManager.PERMISSION_GRANTED)
            isPermissionLocation = true;
        if (isPermissionLocation) {
            // getProviders(true) returns only the enabled providers; a provider with no cached fix
            // is skipped below.
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            // keep the most accurate last known fix over all enabled providers
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A smaller getAccuracy value means a tighter radius, so a 20 m fix replaces a 150
                // m one, and the first non-null fix is always taken.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            if (bestLocation != null) {
                double lat = bestLocation.getLatitude();
                double lng = bestLocation.getLongitude();
                Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);

                // The runnable uses the application context rather than the fragment's, so the
                // lookup can finish even if the fragment detaches first.
                final Context geoContext = getContext().getApplicationContext();
                // Geocoder.getFromLocation can block on network access, so it runs on the shared
                // AsyncTask pool instead of the main thread. Its result is only logged.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                Geocoder geocoder = new Geocoder(geoContext, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Asks for at most one address. An IOException leaves addresses null, which
                    // takes the else branch below.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null) {
                    try {
                        Log.e("---ADDRESS", addresses.toString());
                        // An empty address list throws IndexOutOfBoundsException here, and the
                        // surrounding catch turns that into a stack trace.
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownName = addresses.get(0).getFeatureName();
                        if ("".equalsIgnoreCase(state) || state == null) {

                        } else {
                            state.trim();
                        }

                        Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Log.e("---LOCATION", "addresses=null");
                    }
                });

            } else
                Log.e("---LOCATION", "location=null");
        }


        continueButton = (Button) view.findViewById(ViewIds.continue_button);
        // setOnClickListener makes a view clickable, so the setClickable(false) call must come
        // after it or the button would start out active.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text longer than ten characters gets a toast instead of an inquiry.
                if (phoneInput.getText().toString().length() > 10)
                    Toast.makeText(getActivity(), "Vui lòng nhập đúng số điện thoại.", Toast.LENGTH_SHORT).show();
                else
                    confirmButtonClicked(AppUtils.removeDiacritics(phoneInput.getText().toString()), selectedProvince.getProvinceId(), telecomId);
            }
        });
        continueButton.setClickable(false);
        return view;
    }

    @Override
    public void onMenuItemSelected(int tabid, String title, String values, String display) {
        if (title.equalsIgnoreCase("Chọn đơn vị thanh toán")) {
            // A cleared selection resets selectedProvince to an empty Province instead of null, so
            // later getProvinceId calls still have an object.
            if ((values == null) || (display == null)) {
                this.selectedProvince = null;
                this.selectedProvince = new Province();
            } else {

                // Finds the province whose id equals values, ignoring case. With no match, or an
                // empty AppConstants.provinces, the previous selection stays.
                if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                    for (int i = 0; i < AppConstants.provinces.size(); i++) {
                        if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(values)) {
                            this.selectedProvince = null;
                            this.selectedProvince = AppConstants.provinces.get(i);
                            break;
                        }
                    }
                }

            }
            this.updateContinueButton();
            Log.e("-----URL-- ", "https://pay.example/img_app/bill/" + values + "/hoadon.jpg");
        } else if (title.equalsIgnoreCase("Chọn dịch vụ")) {
            // A cleared selection maps to "-1", which falls through to the generic else branch
            // below.
            if ((values == null) || (display == null)) {
                this.telecomId = "-1";
            } else {
                this.telecomId = values;
            }
            // Code "2" hides the province row, switches to number input, shows the mobile note and
            // starts PhoneSuggestTask to fill stored numbers for that service.
            if ("2".equalsIgnoreCase(this.telecomId)) {
                this.provinceLayout.setVisibility(View.GONE);
                this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.serviceImage.setBackground(getResources().getDrawable(DrawableResources.mobile));
                this.noteMobileView.setVisibility(View.VISIBLE);
                PhoneSuggestTask suggestTask = new PhoneSuggestTask("VNPT", "2");
                suggestTask.execute();
            } else if ("7".equalsIgnoreCase(this.telecomId)) {
                this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.serviceImage.setBackground(getResources().getDrawable(DrawableResources.telecom));
                this.provinceLayout.setVisibility(View.VISIBLE);
                this.noteMobileView.setVisibility(View.GONE);
            } else if ("8".equalsIgnoreCase(this.telecomId)) {
                this.phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
                this.serviceImage.setBackground(getResources().getDrawable(DrawableResources.internet));
                this.provinceLayout.setVisibility(View.VISIBLE);
                this.noteMobileView.setVisibility(View.GONE);
            } else {
                this.serviceImage.setBackground(getResources().getDrawable(DrawableResources.vnpt));
                this.provinceLayout.setVisibility(View.VISIBLE);
                this.noteMobileView.setVisibility(View.GONE);
            }
            // Re-checks the button, although the rule in updateContinueButton looks only at the
            // phone text.
            this.updateContinueButton();
        }
    }

    /**
     * Returns a FilterCategory whose items carry datas[i] as the name and telecomCodes[i] as the
     * value. A null or empty datas yields an empty item list. A datas longer than telecomCodes
     * throws ArrayIndexOutOfBoundsException.
     */
    public FilterCategory createTabData(String name, int id, int type, String[] datas) {
        FilterCategory cate = new FilterCategory();

        cate.name = name;
        cate.id = id;
        cate.type = type;

        List<FilterItem> items = new ArrayList<FilterItem>();

        if (datas != null && datas.length > 0) {
            for (int i = 0; i < datas.length; i++) {
                FilterGroupItem item = new FilterGroupItem();
                item.value = telecomCodes[i];
                item.name = datas[i];
                items.add(item);
            }
        }
        cate.items = items;
        return cate;
    }

    /**
     * Picks from the phone-number table, so the returned URI points at a single phone row. Request
     * code 2 routes the result to case 2 of onActivityResult.
     */
    private void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContactIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Province province = null;
                try {
                    // Missing extras or a missing parcel are swallowed, and the else branch then
                    // resets the label and selectedProvince to an empty Province.
                    province = data.getExtras().getParcelable("provinceObject");
                } catch (Exception e) {
                }

                if (province != null) {
                    // The label shows the province name after a fixed prefix, and the same object
                    // becomes selectedProvince for the next inquiry.
                    this.provinceNameView.setText("Acme " + province.getProvinceName());
                    this.selectedProvince = province;
                } else {
                    // The label falls back to the default string resource, which matches the reset
                    // of selectedProvince.
                    this.provinceNameView.setText(getActivity().getString(StringIds.text_province1));
                    this.selectedProvince = new Province();
                }
                break;
            case 2:

                try {
                    // A null intent skips the whole contact read; the button is still re-checked
                    // after the switch.
                    if (data != null) {
                        Uri _uri = data.getData();

                        Cursor c = null;
                        ContentResolver cr = getActivity().getContentResolver();
                        // Counts the rows of the full contacts table first. The picked URI is read
                        // only when at least one contact exists.
                        c = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                                null, null);
                        if (c != null && c.getCount() > 0) {
                            c.moveToFirst();
                            for (String s :
                                    c.getColumnNames()
                            ) {
                            }


                        }

                        int contactCount = c.getCount();
                        c.close();
                        if (contactCount > 0) {

                            // Queries the picked phone row itself. The fields are read from its
                            // first row, and CONTACT_ID is kept for the email query.
                            c = getActivity().getContentResolver().query(_uri, null, null, null, null);
                            if (c != null && c.getCount() > 0) {
                                c.moveToFirst();
                                for (String s :
                                        c.getColumnNames()
                                ) {
                                }

                            }

                            c.moveToFirst();
                            String contactID = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                            String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String contactDisplayName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            String phone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            c.close();

                            // Looks up email rows for the same CONTACT_ID. The cursor is closed
                            // whenever it is non-null.
                            Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);

                            if (emailCursor != null && emailCursor.getCount() > 0) {
                                emailCursor.moveToFirst();
                                for (String columnName :
                                        emailCursor.getColumnNames()
                                ) {
                                    String data1 = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                                }
                            }
                            if (emailCursor != null) {
                                emailCursor.close();
                            }
                            // strip separators and replace the 84 country prefix with a leading 0
                            if (phone != null) {
                                phone = phone.trim().replaceAll(" ", "");
                                phone = phone.replaceAll("\\+", "");
                                phone = phone.replaceAll("-", "");
                                phone = phone.replaceAll("#", "");
                                // For example, "+84 912-345-678" becomes "84912345678" after
                                // stripping and then "0912345678", which meets the ten-digit rule
                                // that starts with 0.
                                if (phone.startsWith("84")) {
                                    phone = "0" + phone.substring(2);
                                }
                            }
                            // setText fires the TextWatcher, so the button is re-checked here and
                            // once more after the switch.
                            phoneInput.setText(phone);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            default:
                return;
        }
        // Reached only after case 2, or after case 1 with an OK result.
        updateContinueButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref;
        SharedPreferences.Editor editor;
        Map<String, String> data;

        sharedPref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);

        editor = sharedPref.edit();
        data = new HashMap<String, String>();

        data.put("username", sharedPref.getString("username", null));
        data.put("userid", sharedPref.getString("userid", null));
        data.put("email", sharedPref.getString("email", null));
        data.put("password", sharedPref.getString("password", null));
        data.put("walletid", sharedPref.getString("walletid", null));
        data.put("availableBalance", sharedPref.getString("availableBalance", null));
        data.put("token", sharedPref.getString("token", null));
        data.put("phone", sharedPref.getString("phone", null));

        String userName = data.get("username");
        String userId = data.get("userid");
        String email = data.get("email");
        String phoneNumber = data.get("phone");
    }

    /**
     * phoneValue, with diacritics removed, is the number sent. The raw field text is used only for
     * the empty check.
     */
    private void confirmButtonClicked(String phoneValue, String provinceValue, String telecomId) {
        phoneInput.setError(null);
        String phone = phoneInput.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // A null province id falls back to a fixed default provider code before the inquiry
        // starts.
        if (provinceValue == null) {
            provinceValue = "VNP";
        }

        // An empty number shows a dialog and moves focus to the phone field, and no inquiry runs.
        if (TextUtils.isEmpty(phone)) {
            app.dialog.MessageDialog mDialogBuilder = new app.dialog.MessageDialog(this.getContext());
            mDialogBuilder.setTitle(getString(StringIds.app_name));
            mDialogBuilder.setMessage("Vui lòng điền số thuê bao.");
            mDialogBuilder.acceptButton.setOnClickListener(new app.dialog.MessageDialog.DialogButtonListener(mDialogBuilder, new EmptyDialogActionSecond()));
            mDialogBuilder.setPositiveButton(getString(StringIds.dialog_ok_button));
            mDialogBuilder.show();
            cancel = true;
            focusView = phoneInput;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Checks connectivity before any task is created. Offline, the str_network message is
            // shown instead.
            boolean isNetworkConnected = AppUtils.isNetworkConnected(this.getContext());
            if (isNetworkConnected) {
                if (inquiryTask != null) {
                    inquiryTask = null;
                }
                // The constructor trims all four arguments, so none of them may be null. The
                // record number is fixed at "3" and the reference is empty.
                inquiryTask = new BillInquiryTask(provinceValue, phoneValue, "3", "");
                inquiryTask.execute(new String[0]);
            } else {
                app.dialog.MessageDialog mDialogBuilder = new app.dialog.MessageDialog(this.getContext());
                mDialogBuilder.setTitle(getString(StringIds.app_name));
                mDialogBuilder.setMessage(getString(StringIds.str_network));
                mDialogBuilder.acceptButton.setOnClickListener(new app.dialog.MessageDialog.DialogButtonListener(mDialogBuilder, new app.billing.inquire.EmptyActionCallback()));
                mDialogBuilder.setPositiveButton(getString(StringIds.dialog_ok_button));
                mDialogBuilder.show();
            }
        }
    }

    /**
     * The button is clickable only if the text is exactly ten characters, starts with "0" and gets
     * a non-empty result from AppUtils.detectCarrier. "0912345678" can pass, while "912345678"
     * fails on length and "84912345678" fails on both length and prefix.
     */
    private void updateContinueButton() {
        if (TextUtils.isEmpty(phoneInput.getText().toString()) || (phoneInput.getText().toString().length() != 10) || !phoneInput.getText().toString().startsWith("0") || TextUtils.isEmpty(AppUtils.detectCarrier(phoneInput.getText().toString()))) {
            // The disabled state changes both the background and clickability; the click listener
            // stays attached.
            continueButton.setBackgroundResource(DrawableResources.ripple_effect_button_disable);
            continueButton.setClickable(false);
        } else {
            continueButton.setBackgroundResource(DrawableResources.ripple_effect_button_share);
            continueButton.setClickable(true);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public BillInputFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            billActivity = (BillPaymentActivity) this.getActivity();
            fromHome = ((BillPaymentActivity) this.getActivity()).fromRemind;

            // A pending reminder fills in its customerId and starts the inquiry with a fixed
            // provider code. clearRemind then removes it, so a later onResume does not repeat the
            // inquiry.
            if (billActivity.getRemind() != null) {
                NotificationRemind remind = billActivity.getRemind();

                String phone = remind.customerId;
                // setText and showDropDown run from the view's message queue 10 ms after this
                // call, not during onResume itself.
                phoneInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        phoneInput.setText(phone);
                        phoneInput.showDropDown();
                    }
                }, 10);


                if (inquiryTask != null) {
                    inquiryTask = null;
                }

                inquiryTask = new BillInquiryTask("VNP", remind.customerId, "3", "");
                inquiryTask.execute(new String[0]);

                billActivity.clearRemind();
            }

        } catch (Exception e) {
        }
    }

    /**
     * The loading dialog is created together with the task from the fragment's context, so the
     * task must be built while the fragment is attached. The constructor trims providerId and
     * customerId before the background call uses them.
     */
    public class BillInquiryTask extends AsyncTask<String, Void, Object> {
        public final BillInputFragment fragment = BillInputFragment.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(BillInputFragment.this.getContext());
        public final String providerId;
        public final String customerId;

        public BillInquiryTask(String provider, String customer, String recordNumber, String refNumber) {
            providerId = provider.trim();
            String trimmedRecordNumber = recordNumber.trim();
            customerId = customer.trim();
            String trimmedRefNumber = refNumber.trim();
        }

        /**
         * The loading dialog appears on the main thread before doInBackground starts.
         */
        protected void onPreExecute() {
            this.loadingDialog.show();
            super.onPreExecute();
        }

        /**
         * Sends customerId and providerId with a fixed "3" and an empty reference. The raw
         * response string goes to onPostExecute, which handles a null or empty reply.
         */
        protected Object doInBackground(String[] params) {
            String data = "";
            data = FenbeNoApi.inquireBillByProvince(this.customerId, this.providerId, "3", "");
            Log.e("------OUT", data);
            return data;
        }

        /**
         * Clears inquiryTask and dismisses the loading dialog before any branch runs, so a dialog
         * or a new fragment never appears over the spinner.
         */
        protected void onPostExecute(Object result) {
            String response = (String) result;
            MessageDialog alertDialog;
            ActionCallback actionCallback;

            BillInputFragment.this.inquiryTask = null;
            this.loadingDialog.dismiss();

            // A null or empty reply goes straight to the no-data dialog at the end.
            boolean validResult = response != null && !"".equalsIgnoreCase(response);

            if (validResult) {
                String serviceCode;
                // A missing serviceCode, an empty value or invalid JSON all default to "2". For
                // example, {"serviceCode":"5"} takes the second parser below, while a malformed
                // body takes the first.
                try {
                    org.json.JSONObject test = new org.json.JSONObject(response);
                    serviceCode = test.getString("serviceCode");
                    if (TextUtils.isEmpty(serviceCode)) {
                        serviceCode = "2";
                    }
                } catch (Exception e) {
                    serviceCode = "2";
                }

                if (((serviceCode.equalsIgnoreCase("2")) ? true : false)) {
                    InquireResponseV2 inquireResponseV2 = null;
                    try {
                        // Parses into InquireResponseV2. A parse failure is logged and becomes
                        // null, which shows the no-data dialog.
                        inquireResponseV2 = JsonUtils.<InquireResponseV2>wrap(InquireResponseV2.class).cast(
                                new JsonConverter().fromJson(response, (Type) InquireResponseV2.class)
                        );
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                        inquireResponseV2 = null;
                    }
                    if (inquireResponseV2 == null) {
                        alertDialog = new MessageDialog(getContext());
                        alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                        alertDialog.setTitle(getString(StringIds.app_name));
                        alertDialog.setMessage("Không tìm thấy dữ liệu");
                        actionCallback = new app.billing.inquire.EmptyActionCallback();
                    } else {
                        // With response code "00" and autoPay set, the parsed response and its ids
                        // go to AutoPayRegisterFragment. Otherwise the bill list is converted for
                        // the detail screen.
                        if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                            loadingDialog.dismiss();
                            if (autoPay) {
                                AutoPayRegisterFragment fragment = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("billResponse", inquireResponseV2);
                                bundle.putSerializable("provinId", inquireResponseV2.getServiceProviderCode());
                                bundle.putSerializable("serviceId", inquireResponseV2.getServiceCode());
                                bundle.putSerializable("customerId", customerId);
                                fragment.setArguments(bundle);

                                // add with addToBackStack keeps this fragment underneath, so Back
                                // returns to the filled-in form.
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fm.beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.add(ViewIds.fragment, fragment, null);
                                transaction.commit();
                                return;
                            } else {


                                // billDetails is read as JSON text into a list of BillDetailV2
                                // using the type token. Each entry is copied into a new BillDetail
                                // by AppHelper.fillBillDetailAndAdd, and the result list replaces
                                // billDetails.
                                Type inquirePartnerResponse = new BillDetailListTypeSecond().getType();
                                List<BillDetailV2> billDetailV2s = (List<BillDetailV2>) new JsonConverter().fromJson(inquireResponseV2.billDetails, inquirePartnerResponse);

                                ArrayList<BillDetail> billList = new ArrayList<BillDetail>();
                                if (billDetailV2s != null) {
                                    for (BillDetailV2 bill : billDetailV2s) {
                                        BillDetail billObjectnew = new BillDetail();
                                        AppHelper.fillBillDetailAndAdd(bill, billObjectnew, billList, billObjectnew);
                                    }
                                }

                                inquireResponseV2.setBillDetails(billList);

                                if (inquireResponseV2.getBillDetails() != null) {
                                    // A non-empty list opens the detail screen. An empty list
                                    // shows a no-balance message whose accept action is
                                    // PromotionDismissAction.
                                    if (inquireResponseV2.getBillDetails().size() > 0) {
                                        inquireId = inquireResponseV2.getInquireId();

                                        // InquireResponse copies the amount, customer fields, the
                                        // converted list and the full V2 response, so the detail
                                        // screen receives everything in one serializable object.
                                        InquireResponse inquireResponse = new InquireResponse();

                                        inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                                        inquireResponse.setCustomerId(customerId);
                                        inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                                        inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                                        inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                                        inquireResponse.setInquireResponseV2(inquireResponseV2);
                                        inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                                        BillDetailFragment billDetailFragment = new BillDetailFragment();
                                        // These bundle keys are what BillDetailFragment receives:
                                        // provider label, payment type, province id, service type,
                                        // customer id, service name, the response and inquireId.
                                        Bundle bundle = AppHelper.createStringBundle("provinceName", "Vinaphone", "paymentType", "BILLVNPT");
                                        bundle.putString("provinceId", inquireResponseV2.getServiceProviderCode());
                                        bundle.putString("serviceType", inquireResponseV2.getServiceCode());
                                        bundle.putString("customerId", customerId);
                                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                        bundle.putSerializable("inquireResponse", inquireResponse);
                                        bundle.putString("billingInquireResponse", inquireId);
                                        billDetailFragment.setArguments(bundle);

                                        final FragmentManager fm = getActivity().getSupportFragmentManager();
                                        FragmentTransaction transaction = fm.beginTransaction();
                                        transaction.addToBackStack((String) null);
                                        transaction.add(ViewIds.fragment, billDetailFragment, null);
                                        transaction.commit();
                                        return;
                                    } else {
                                        alertDialog = new MessageDialog(getContext());
                                        alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                        alertDialog.setTitle(getString(StringIds.app_name));
                                        alertDialog.setMessage("Khách hàng không còn nợ");
                                        actionCallback = new PromotionDismissAction(this);
                                    }
                                } else {
                                    alertDialog = new MessageDialog(getContext());
                                    alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                    alertDialog.setTitle(getString(StringIds.app_name));
                                    alertDialog.setMessage("Không tìm thấy dữ liệu");
                                    actionCallback = new app.billing.inquire.EmptyActionCallback();
                                }
                            }
                        } else {
                            // Response code "08" also opens auto-pay registration when autoPay is
                            // set. Without autoPay it shows a no-balance message whose accept
                            // action is FragmentFinishAction.
                            if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                                if (autoPay) {
                                    AutoPayRegisterFragment fragment = new AutoPayRegisterFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("billResponse", inquireResponseV2);
                                    bundle.putSerializable("provinId", inquireResponseV2.getServiceProviderCode());
                                    bundle.putSerializable("serviceId", inquireResponseV2.getServiceCode());
                                    bundle.putSerializable("customerId", customerId);
                                    fragment.setArguments(bundle);

                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction transaction = fm.beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.add(ViewIds.fragment, fragment, null);
                                    transaction.commit();
                                    return;
                                } else {
                                    alertDialog = new MessageDialog(getContext());
                                    alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                    alertDialog.setTitle(getString(StringIds.app_name));
                                    alertDialog.setMessage("Khách hàng không còn nợ");
                                    actionCallback = new FragmentFinishAction(this);
                                }
                            } else {
                                alertDialog = new MessageDialog(getContext());
                                alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                alertDialog.setTitle(getString(StringIds.app_name));
                                // Any other code is looked up in
                                // AppConstants.partnerResponseMessages. An unknown code falls back
                                // to a fixed customer-not-found text, and the accept action is
                                // NoOpAction.
                                alertDialog.setMessage((AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()) == null) ? ("Không tìm thấy thông tin khách hàng") : ((CharSequence) AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode())));
                                actionCallback = new NoOpAction();
                            }
                        }
                    }
                } else {
                    // A service code other than "2" is parsed as an
                    // InquirePartnerElectricResponse, and a null result shows the no-data dialog.
                    Object parsedResponse = AppHelper.fromJsonUntyped(response, InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = JsonUtils.<InquirePartnerElectricResponse>wrap(InquirePartnerElectricResponse.class).cast(parsedResponse);

                    if (inquirePartnerElectricResponse == null) {
                        alertDialog = new MessageDialog(getContext());
                        alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                        alertDialog.setTitle(getString(StringIds.app_name));
                        alertDialog.setMessage("Không tìm thấy dữ liệu");
                        actionCallback = new NoOpCancelAction();
                    } else {
                        // Any response code other than "00" shows the mapped partner message, or
                        // the customer-not-found text, with EmptyActionCallback.
                        if (!inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {

                            alertDialog = new MessageDialog(getContext());
                            alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                            alertDialog.setTitle(getString(StringIds.app_name));
                            alertDialog.setMessage((AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode()) == null) ? ("Không tìm thấy thông tin khách hàng") : ((CharSequence) AppConstants.partnerResponseMessages.get(inquirePartnerElectricResponse.getResponseCode())));
                            actionCallback = new app.billing.inquire.EmptyActionCallback();
                        } else {
                            if (autoPay) {
                                AutoPayRegisterFragment fragment = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                InquireResponse inquirePartnerResponse = new InquireResponse();
                                // The auto-pay path fills only the response code, description,
                                // payment code and bill amount of the thirteen-argument
                                // InquireResponse. The other text fields are empty, and the last
                                // one is null.
                                inquirePartnerResponse = new InquireResponse(inquirePartnerElectricResponse.getResponseCode(), inquirePartnerElectricResponse.getDescription(), "", "", "", "", "", "",
                                        inquirePartnerElectricResponse.getPaymentCode(), "", "", inquirePartnerElectricResponse.getBillAmount(), null);
                                bundle.putSerializable("inquireResponse", inquirePartnerResponse);
                                bundle.putSerializable("provinId", inquirePartnerElectricResponse.getServiceProviderCode());
                                bundle.putSerializable("serviceId", inquirePartnerElectricResponse.getServiceCode());
                                bundle.putSerializable("customerId", customerId);
                                fragment.setArguments(bundle);

                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fm.beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.add(ViewIds.fragment, fragment, null);
                                transaction.commit();
                                return;
                            } else {
                                // Only an amount exactly equal to "0" counts as nothing due. Any
                                // other non-null amount opens the detail screen, and a null amount
                                // shows the no-data dialog.
                                if (inquirePartnerElectricResponse.getBillAmount() != null) {
                                    if (!inquirePartnerElectricResponse.getBillAmount().equalsIgnoreCase("0")) {
                                        this.loadingDialog.dismiss();
                                        inquireId = inquirePartnerElectricResponse.getInquireId();

                                        // InquirePartnerResponse copies the partner fields,
                                        // including secure code, transaction ids and options, for
                                        // the detail screen under "inquirePartnerResponse".
                                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse(inquirePartnerElectricResponse.getResponseCode(), inquirePartnerElectricResponse.getDescription(), inquirePartnerElectricResponse.getSecureCodeCode(),
                                                inquirePartnerElectricResponse.getTransResponseId(), inquirePartnerElectricResponse.getTransRequestId(), inquirePartnerElectricResponse.getOptions(), inquirePartnerElectricResponse.getServiceId(), inquirePartnerElectricResponse.getPaymentCode(), inquirePartnerElectricResponse.getBillAmount());

                                        BillDetailFragment billDetailFragment = new BillDetailFragment();
                                        Bundle bundle = AppHelper.createStringBundle("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                                        // Passes the response together with the "provinceId" and
                                        // "serviceType" key names to
                                        // AppHelper.putElectricServiceBundle.
                                        AppHelper.putElectricServiceBundle(inquirePartnerElectricResponse, bundle, "provinceId", "serviceType");
                                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
                                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                        bundle.putString("billingInquireResponse", inquireId);
                                        billDetailFragment.setArguments(bundle);

                                        final FragmentManager fm = getActivity().getSupportFragmentManager();
                                        FragmentTransaction transaction = fm.beginTransaction();
                                        transaction.addToBackStack((String) null);
                                        transaction.add(ViewIds.fragment, billDetailFragment, null);
                                        transaction.commit();
                                        return;
                                    } else {
                                        alertDialog = new MessageDialog(getContext());
                                        alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                        alertDialog.setTitle(getString(StringIds.app_name));
                                        alertDialog.setMessage("Khách hàng không còn nợ");
                                        actionCallback = new FragmentDismissAction(this);
                                    }
                                } else {
                                    alertDialog = new MessageDialog(getContext());
                                    alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                                    alertDialog.setTitle(getString(StringIds.app_name));
                                    alertDialog.setMessage("Không tìm thấy dữ liệu");
                                    actionCallback = new NoOpDismissAction();
                                }
                            }
                        }
                    }
                }
            } else {
                alertDialog = new MessageDialog(getContext());
                alertDialog.setPositiveButton(getString(StringIds.dialog_ok_button));
                alertDialog.setTitle(getString(StringIds.app_name));
                alertDialog.setMessage("Không tìm thấy dữ liệu");
                actionCallback = new app.billing.inquire.EmptyActionCallback();
            }

            // Every branch that did not return has set both alertDialog and actionCallback, so the
            // accept button always runs the callback chosen for that case.
            alertDialog.acceptButton.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, actionCallback));
            alertDialog.show();
        }

        /**
         * Cancellation clears the field and dismisses the spinner, the same cleanup onPostExecute
         * does.
         */
        protected void onCancelled() {
            inquiryTask = null;
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Loads the locally stored customers for one provider and service type off the main thread,
     * then fills the phone field and its dropdown.
     */
    public class PhoneSuggestTask extends AsyncTask<String, Void, Object> {
        public String providerCode;
        public String serviceType;

        public PhoneSuggestTask(String provider, String serviceTypex) {
            this.providerCode = provider;
            this.serviceType = serviceTypex;
        }

        protected void onPreExecute() {
        }

        protected Object doInBackground(String[] params) {
            CustomerDao customerDao = new CustomerDao(getContext());
            // The query runs on the background thread through a CustomerDao built from the
            // fragment's context.
            List<Customer2> customerList = customerDao.getCustomersByServiceAndType(providerCode, serviceType);

            return customerList;
        }

        protected void onPostExecute(Object result) {
            List<Customer2> customerList = (List<Customer2>) result;

            suggestTask = null;
            // The field is cleared only when no reminder is pending, so a number set from a
            // reminder is not wiped by late suggestions.
            if ((billActivity == null) || (billActivity.getRemind() == null)) {
                phoneInput.setText("");
            }
            if ((customerList != null) && (customerList.size() > 0)) {
                try {
                    // The first stored customer becomes the text. For service types other than
                    // "2", that customer's province is also restored when its id is found in
                    // AppConstants.provinces.
                    phoneInput.setText(customerList.get(0).customerId);

                    if (!"2".equalsIgnoreCase(serviceType)) {
                        if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                            for (int i = 0; i < AppConstants.provinces.size(); i++) {
                                if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(customerList.get(0).provinceId)) {
                                    selectedProvince = AppConstants.provinces.get(i);
                                    provinceNameView.setText("Acme " + selectedProvince.getProvinceName());
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Every stored customerId goes into the dropdown in DAO order. A null or empty
                // list leaves the current adapter unchanged.
                List<String> autoCompleteArray = new ArrayList<String>();

                for (Customer2 customer : customerList) {
                    autoCompleteArray.add(customer.customerId);
                }
                ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, autoCompleteArray.toArray(new String[0]));

                phoneInput.setAdapter(autoCompleteAdapter);
            }
        }

        protected void onCancelled() {
            suggestTask = null;
        }
    }

    /**
     * Assigned when the fragment is constructed, so it is already set when onCreateView attaches
     * it to phoneInput.
     */
    public AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener();
}
