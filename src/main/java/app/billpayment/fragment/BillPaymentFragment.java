/*
 * Lets the user enter a customer code and pick a province, then queries the bill service and moves
 * on to bill details or auto-pay registration. onCreateView fills the code suggestions from saved
 * customers and guesses the province from the device's last known location. It matches that guess
 * against the shared province cache in AppConstants.provinces, loading the cache through
 * ProvinceLoadTask when it is empty, and leaves the continue button disabled. updateContinueButton
 * enables the button once both a code and a province with an id are set; the text watcher, picker
 * result, list selection, saved-customer prefill and reminder handling call it. The continue
 * button and onResume both start a BillInquiryTask, whose result decides which dialog or fragment
 * comes next.
 */
package app.billpayment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentSearchProvinceActivity;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.autopay.ui.AutoPayRegisterFragment;
import app.ui.prudential.GuideBottomSheet;
import common.selection.ItemSelectListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Receives list selections through ItemSelectListener; selectedProvince, the input text and the
 * autoPay flag are the state that the tasks and handlers below share.
 */
public class BillPaymentFragment extends Fragment implements ItemSelectListener<String> {

    public CustomTextView provinceNameView;
    public AutoCompleteTextView customerIdInput;
    public GuideBottomSheet guideFragment;

    public LocationManager locationManager;

    public Button continueButton;

    /**
     * Set to null when a search finishes or is cancelled; the search started in onCreateView is
     * not stored here.
     */
    public CustomerSearchTask searchTask;

    /**
     * Only written to the log in updateContinueButton.
     */
    public int sumCardCount = 0;
    /**
     * Groups thousands with no decimal part, e.g. 1234567 formats as 1,234,567 with the default
     * locale's separator.
     */
    private DecimalFormat billAmountFormat = new DecimalFormat("###,###");

    /**
     * Replaced by selectProvinceByName, the picker result, onItemSelected, saved-customer prefill
     * or a reminder; set to null when the picker returns no province, which keeps the button
     * disabled.
     */
    public Province selectedProvince = new Province();
    /**
     * Holds the inquiry id from the last successful lookup that had bills; it is passed on to the
     * bill detail screen.
     */
    public String inquireId = "";
    /**
     * Trimmed administrative-area name from reverse geocoding; it stays empty when no location is
     * available, and selectProvinceByName compares province names to it ignoring case.
     */
    public String currentProvinceName = "";

    /**
     * autoPay comes from the "AUTOPAY" argument and sends a successful lookup to auto-pay
     * registration instead of the bill detail screen; activityFlag copies the host activity's
     * fromRemind on each resume.
     */
    public boolean autoPay = false, activityFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(LayoutRes.bill_payment_fragment_bill_id, container, false);
        Typeface faceText = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        // Arguments are optional; without them autoPay stays false.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                autoPay = bundle.getBoolean("AUTOPAY");
            }
        } catch (Exception e1) {
        }
        TextView sumAmount = (TextView) root.findViewById(ViewIds.tvSumAmount);
        customerIdInput = (AutoCompleteTextView) root.findViewById(ViewIds.tvReceivePhone);
        customerIdInput.setTypeface(faceText);
        customerIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button on every keystroke, so clearing the field disables it
                // again.
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LinearLayout lnProvince = (LinearLayout) root.findViewById(ViewIds.lnProvince);
        lnProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillPaymentFragment.this.getContext(), BillPaymentSearchProvinceActivity.class);
                // Request code 1 is the one onActivityResult checks for the chosen province.
                startActivityForResult(intent, 1);
            }
        });

        provinceNameView = (CustomTextView) root.findViewById(ViewIds.tvProvinceName);

        LinearLayout guide = (LinearLayout) root.findViewById(ViewIds.guide);

        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.common.log.WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                // The sheet is built once and reused on later taps; its service argument is set
                // only at creation.
                if (guideFragment == null) {
                    guideFragment = new GuideBottomSheet();
                    Bundle bundle = AppHelper.createBundleWithPair("service", "BILLVNPT");
                    guideFragment.setArguments(bundle);
                }
                guideFragment.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });

        customerIdInput.setOnItemClickListener(itemClickListener);
        // Loads saved customers off the main thread to fill the dropdown and possibly prefill the
        // form; its result can arrive after the location and province logic below has run and
        // overwrite that choice.
        new CustomerSearchTask("VNPT", "1").execute();

        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria locationCriteria = new Criteria();

        // Both fine and coarse permission must be granted; with either missing no location lookup
        // happens and currentProvinceName stays empty.
        boolean isLocationGranted = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                & ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isLocationGranted) {
            Location location = null;
            // Takes the last known fix from every enabled provider and keeps the one with the
            // smallest accuracy radius, e.g. a 10 m fix wins over a 500 m fix; providers with no
            // fix are skipped.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }

            if (location == null) {
                Log.e("---LOCATION", "location=null");
            } else {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);
                // Uses the device locale, so the admin-area name, and with it the province name
                // match, depends on the system language.
                Geocoder gcd = new Geocoder(getContext(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Asks for at most one address; an IOException leaves addresses null and the
                    // form falls back to the default province.
                    addresses = gcd.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null) {
                    try {
                        Log.e("---ADDRESS", "" + addresses);
                        // get(0) throws on an empty list, which the surrounding catch absorbs,
                        // leaving currentProvinceName unchanged.
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownName = addresses.get(0).getFeatureName();

                        // Only a non-empty admin area is used; it has to be set before the
                        // province selection below so the name match can use it.
                        if (!"".equalsIgnoreCase(state) && state != null) {
                            currentProvinceName = state.trim();
                        }
                        Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                    } catch (Exception acx) {
                        acx.printStackTrace();
                    }
                } else {
                    Log.e("---LOCATION", "addresses=null");
                }
            }
        }

        // With the cache already filled the choice happens now; otherwise ProvinceLoadTask fills
        // the cache and makes the same choice when it finishes.
        if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
            selectProvinceByName();
        } else {
            new ProvinceLoadTask().execute();
        }

        continueButton = (Button) root.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conditions are checked again on click: a province without an id makes the
                // click do nothing, while an empty code shows a prompt dialog.
                if (customerIdInput.getText().toString() != null && !"".equalsIgnoreCase(customerIdInput.getText().toString())
                        && selectedProvince != null) {
                    if (selectedProvince.getProvinceId() != null) {
                        // Diacritics are stripped from the code before it is sent, so the inquiry
                        // uses the plain-letter form of what was typed.
                        String inputStr = WalletUtils.removeDiacritics(customerIdInput.getText().toString());
                        String provinceID = selectedProvince.getProvinceId();
                        attemptEnter(inputStr, provinceID);
                    }
                    return;
                }
                app.ui.dialog4.MessageDialog alert = new app.ui.dialog4.MessageDialog(getContext());
                alert.setTitle(getString(StringIds.app_name));
                alert.setMessage((CharSequence) "Vui lòng điền mã thanh toán.");
                alert.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alert, new ContinueDialogCallback()));
                alert.setButtonText(getString(StringIds.dialog_ok_button));
                alert.show();
            }
        });

        // The button starts disabled; only updateContinueButton enables it.
        continueButton.setClickable(false);

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored wallet fields from the wallet preferences file; the map and locals
        // built here stay inside this method.
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        HashMap<String, String> MyWallet = new HashMap<>();
        MyWallet.put("username", prefs.getString("username", null));
        MyWallet.put("userid", prefs.getString("userid", null));
        MyWallet.put("email", prefs.getString("email", null));
        MyWallet.put("password", prefs.getString("password", null));
        MyWallet.put("walletid", prefs.getString("walletid", null));
        MyWallet.put("availableBalance", prefs.getString("availableBalance", null));
        MyWallet.put("token", prefs.getString("token", null));
        MyWallet.put("phone", prefs.getString("phone", null));
        String userName = MyWallet.get("username");
        String userId = MyWallet.get("userid");
        String email = MyWallet.get("email");
        String phone = MyWallet.get("phone");
    }

    @Override
    public void onItemSelected(final int position, String value, String code, String value2) {
        // Acts only when the selection comes from the list whose label is the payment-unit prompt;
        // any other value is ignored.
        if (value.equalsIgnoreCase("Chọn đơn vị thanh toán")) {
            // Both code and value2 must be present to look a province up by id, ignoring case;
            // otherwise the selection is reset to a new empty Province.
            if (code != null && value2 != null) {
                // Keeps the current province when the code is not in the list
                if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                    for (int i = 0; i < AppConstants.provinces.size(); i++) {
                        if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(code)) {
                            selectedProvince = AppConstants.provinces.get(i);
                            break;
                        }
                    }
                }
            } else {
                selectedProvince = new Province();
            }
            updateContinueButton();
        }
    }

    /**
     * Enables and restyles the button only when the input is non-empty and the selected province
     * has an id; every other state gets the disabled background. selectProvinceByName does not
     * call this, so its choice shows on the button only at the next call.
     */
    public final void updateContinueButton() {
        Log.e("DEVTAG", "====SUMCARD " + sumCardCount);
        if (TextUtils.isEmpty(customerIdInput.getText().toString())
                || selectedProvince == null || selectedProvince.getProvinceId() == null) {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            continueButton.setClickable(false);
        } else {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            continueButton.setClickable(true);
        }
    }

    /**
     * Does nothing on a dropdown pick; the picked suggestion still replaces the field text, and
     * the text watcher then refreshes the button.
     */
    public AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener();

    /**
     * Fetches saved customers for a provider code and type, then fills the code dropdown and may
     * prefill the first customer.
     */
    public class CustomerSearchTask extends AsyncTask<String, Void, List<Customer2>> {
        public String providerCode;
        public String serviceCode;

        /**
         * The second argument is stored as serviceCode and passed to CustomerDao as the type
         * filter.
         */
        public CustomerSearchTask(String providerCode, String type) {
            this.providerCode = providerCode;
            this.serviceCode = type;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<Customer2> doInBackground(String... params) {
            CustomerDao cd = new CustomerDao(getContext());
            // Runs on a worker thread, keeping the database query off the main thread.
            return cd.getCustomersByServiceAndType(providerCode, serviceCode);
        }

        @Override
        public void onPostExecute(List<Customer2> customers) {

            // Clears the shared reference so a new search can be tracked.
            searchTask = null;
            if (customers != null && customers.size() > 0) {
                List<String> listIds = new ArrayList<String>();

                for (Customer2 customer : customers) {
                    listIds.add(customer.customerId);
                }

                // Suggestions list customer ids in the order the DAO returned them, duplicates
                // included.
                ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, listIds.toArray(new String[0]));
                customerIdInput.setAdapter(listAdapter);

                boolean fromAuto = false;
                try {
                    // The cast fails when the host is another activity; the catch then leaves
                    // fromAuto false and prefill goes ahead.
                    BillPaymentActivity activity = (BillPaymentActivity) getActivity();
                    if (activity != null) {
                        fromAuto = activity.fromRemind;
                    }
                } catch (Exception e) {

                }

                // Pre-fill the first saved customer and its province unless opened from a reminder
                if (!fromAuto) {
                    try {
                        String customerProvince = customers.get(0).provinceId;

                        // The first customer needs a stored province id; without one the method
                        // returns and the code field stays empty.
                        if (customerProvince == null || customerProvince.equalsIgnoreCase("")) {
                            return;
                        }

                        // The code is written on each pass until the province with the same id is
                        // found, so with an empty province cache nothing is filled; a null cache
                        // throws and the outer catch skips prefill.
                        for (int i = 0; i < AppConstants.provinces.size(); i++) {
                            try {
                                customerIdInput.setText(customers.get(0).customerId);
                            } catch (Exception e) {

                            }

                            // On a match the label, the selection and the button are updated
                            // together.
                            if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(customerProvince)) {
                                selectedProvince = AppConstants.provinces.get(i);
                                provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
                                updateContinueButton();
                                break;
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            searchTask = null;
        }
    }


    /**
     * Picks the default province from the cache: a province whose name equals currentProvinceName
     * wins and ends the loop, otherwise "Hà Nội" is kept if present, otherwise the selection is
     * left as it was. For example, with currentProvinceName "Đà Nẵng" and the list ordered Hà Nội
     * then Đà Nẵng, Hà Nội is selected first, then replaced, and the loop stops at Đà Nẵng.
     */
    public final void selectProvinceByName() {
        for (int i = 0; i < AppConstants.provinces.size(); i++) {
            if (AppConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("Hà Nội")) {
                selectedProvince = AppConstants.provinces.get(i);
                provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
            } else if (AppConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(currentProvinceName)) {
                try {
                    selectedProvince = AppConstants.provinces.get(i);
                    provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
                } catch (Exception e) {
                    provinceNameView.setText(getActivity().getString(StringIds.text_province1));
                    selectedProvince = null;
                }
                break;
            }
        }
    }

    /**
     * Holds the running inquiry; cleared when it finishes or is cancelled, and replaced by each
     * new start.
     */
    public BillInquiryTask inquiryTask = null;

    /**
     * userId is the diacritic-free code, while the emptiness check reads the raw field.
     */
    private void attemptEnter(String userId, String provinceId) {
        customerIdInput.setError(null);
        boolean cancel = false;
        View focusView = null;

        final String inputStr = userId;

        // Check for empty customer id field.
        if (TextUtils.isEmpty(customerIdInput.getText().toString())) {
            customerIdInput.setError(getString(StringIds.error_field_required));
            focusView = customerIdInput;
            cancel = true;
        }

        if (selectedProvince == null) {
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Dropping the reference does not cancel an earlier task that is still running.
            if (inquiryTask != null) {
                inquiryTask = null;
            }
            // Service type "1" and an empty customer code are used for every inquiry started here,
            // the same values onResume passes.
            inquiryTask = new BillInquiryTask(provinceId, inputStr, "1", "");
            inquiryTask.execute();
        }
    }

    /**
     * Shows a loading dialog, calls the bill inquiry endpoint in the background and routes on the
     * response code: "00" leads to bill details or auto-pay registration, "08" to a paid notice or
     * auto-pay registration, and anything else to an error dialog.
     */
    public class BillInquiryTask extends AsyncTask<String, Void, String> {
        public final BillPaymentFragment fragment = BillPaymentFragment.this;
        public final BillPaymentFragment outer = BillPaymentFragment.this;
        /**
         * Built with the fragment's context when the task is constructed, so the task has to be
         * created while the fragment is attached.
         */
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());
        public String provinceId;
        public final String serviceType;
        public final String customerId;

        /**
         * All four arguments are trimmed and so must be non-null; the trimmed customerCode is kept
         * only in the parameter.
         */
        public BillInquiryTask(String provinceId, String inputStr, String serviceType, String customerCode) {
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = inputStr.trim();
            customerCode = customerCode.trim();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String result = null;
            // The last argument to the endpoint is always an empty string here.
            result = FenbeNoApi.inquireBillByProvince(customerId, provinceId, serviceType, "");

            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPostExecute(String result) {

            // Clearing the reference first lets a new inquiry start from any of the outcomes
            // below.
            inquiryTask = null;
            loadingDialog.dismiss();

            // A null or empty body skips parsing and shows the not-found dialog.
            if (result != null && !"".equalsIgnoreCase(result)) {
                Gson loader = new Gson();
                InquireResponseV2 response = null;

                try {
                    // A parse failure is only logged; response stays null and the not-found dialog
                    // is shown.
                    response = loader.fromJson(result, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response != null) {
                    // Response code "00", compared ignoring case, is handled as a successful
                    // lookup.
                    if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismiss();
                        if (!autoPay) {
                            // Without a bill amount the lookup counts as having no data.
                            if (response.getBillAmount() != null) {
                                Type billDetailListType = new BillDetailListType().getType();
                                // The raw billDetails value is parsed again as a list of
                                // BillDetailV2, and each item is converted to a BillDetail and
                                // collected into bills by the helper.
                                List<BillDetailV2> listV2 = new Gson().fromJson(response.billDetails, billDetailListType);
                                ArrayList<BillDetail> bills = new ArrayList<>();
                                if (listV2 != null) {
                                    for (BillDetailV2 v2 : listV2) {
                                        BillDetail billDetail = new BillDetail();
                                        AppHelper.fillBillDetailAndAdd(v2, billDetail, bills, billDetail);
                                    }
                                }
                                // The converted list replaces the raw details, so the checks below
                                // see BillDetail objects.
                                response.setBillDetails(bills);
                                if (response.getBillDetails() == null) {
                                    app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                    dialog.setTitle(getString(StringIds.app_name));
                                    dialog.setMessage((CharSequence) "Hóa đơn đã được thanh toán!");
                                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new FinishActivityCallbackB(this)));
                                    dialog.show();
                                } else {
                                    // An empty converted list is treated as nothing left to pay
                                    // and shows the paid notice instead of the detail screen.
                                    if (response.getBillDetails().size() > 0) {
                                        inquireId = response.getInquireId();
                                        // Repackages the V2 response into the InquireResponse
                                        // shape handed to the detail screen, with the original
                                        // response attached to it.
                                        InquireResponse respon = new InquireResponse();

                                        respon.setBillAmount(response.getBillAmount());
                                        respon.setCustomerId(customerId);
                                        respon.setCustomerName(response.getNameCustomer());
                                        respon.setCustomerAddress(response.getAddressCustomer());
                                        respon.setBillDetailList(response.getBillDetails());
                                        respon.setInquireResponseV2(response);

                                        respon.setRegionId(response.getRegionId());
                                        Fragment fragmentObject = new BillDetailFragment();
                                        Bundle bundle = new Bundle();

                                        // The province label is rebuilt with the same prefix used
                                        // in the province view, and the inquiry id goes in under
                                        // billingInquireResponse.
                                        bundle.putString("provinceName", "VNPT " + selectedProvince.getProvinceName());
                                        bundle.putString("provinceId", provinceId);
                                        bundle.putString("serviceType", serviceType);
                                        bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                        bundle.putString("customerId", customerId);
                                        bundle.putSerializable("inquireResponse", respon);
                                        bundle.putString("billingInquireResponse", inquireId);

                                        fragmentObject.setArguments(bundle);
                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        // Replaces the container's content and adds the change to
                                        // the back stack, so Back returns to this form.
                                        fragmentManager.beginTransaction().addToBackStack(null).replace(ViewIds.fragment, fragmentObject).commit();
                                    } else {
                                        app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                        dialog.setTitle(getString(StringIds.app_name));
                                        dialog.setMessage((CharSequence) "Hóa đơn đã được thanh toán!");
                                        dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new FinishActivityCallbackA(this)));
                                        dialog.show();
                                    }
                                }
                            } else {
                                app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                dialog.setTitle(getString(StringIds.app_name));
                                dialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                                dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new EmptyCallbackC()));
                                dialog.show();
                            }
                        } else {
                            // In auto-pay mode the whole parsed response is passed on without
                            // converting bill details or checking the amount.
                            Fragment fragmentObject = new AutoPayRegisterFragment();
                            Bundle bundle = new Bundle();
                            // These keys differ from those given to the detail screen, e.g.
                            // "provinId" and "serviceId", and every value goes in as a
                            // Serializable.
                            bundle.putSerializable("billResponse", response);
                            bundle.putSerializable("provinId", provinceId);
                            bundle.putSerializable("serviceId", serviceType);
                            bundle.putSerializable("customerId", customerId);
                            fragmentObject.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            fragmentManager.beginTransaction().addToBackStack(null).replace(ViewIds.fragment, fragmentObject).commit();
                        }
                    } else {
                        // Code "08" shows the paid notice, or in auto-pay mode still goes on to
                        // registration with the response.
                        if (response.getResponseCode() != null && response.getResponseCode().equalsIgnoreCase("08")) {
                            if (!autoPay) {
                                app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                dialog.setTitle(getString(StringIds.app_name));
                                dialog.setMessage((CharSequence) "Hóa đơn đã được thanh toán!");
                                dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new FinishActivityCallbackC(this)));
                                dialog.show();
                            } else {
                                Fragment fragmentObject = new AutoPayRegisterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("billResponse", response);
                                bundle.putSerializable("provinId", provinceId);
                                bundle.putSerializable("serviceId", serviceType);
                                bundle.putSerializable("customerId", customerId);
                                fragmentObject.setArguments(bundle);
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentManager.beginTransaction().addToBackStack(null).replace(ViewIds.fragment, fragmentObject).commit();
                            }
                        } else {
                            app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.setTitle(getString(StringIds.app_name));
                            // Any other code is looked up in AppConstants.bankResponseMessages; a
                            // code with no entry shows the generic customer-not-found text.
                            dialog.setMessage(AppConstants.bankResponseMessages.get(response.getResponseCode()) == null
                                    ? "Không tìm thấy thông tin khách hàng"
                                    : (CharSequence) AppConstants.bankResponseMessages.get(response.getResponseCode()));
                            dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new EmptyCallbackF()));
                            dialog.show();
                        }
                    }
                } else {
                    app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new NoOpActionTwo()));
                    dialog.show();
                }
            } else {
                app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new EmptyCallbackG()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Repeats onPostExecute's cleanup so the loading dialog does not stay on screen after
            // cancellation.
            inquiryTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Downloads the province list, replaces the shared cache in AppConstants.provinces and then
     * picks the default province.
     */
    public class ProvinceLoadTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Starting from an empty string means a failed call ends as an empty result, which
            // onPostExecute ignores.
            String result = "";
            try {
                result = FenbeNoApi.inquireProvince();
            } catch (Exception ex) {

            }
            Log.e("------OUT", result);
            return result;

        }

        @Override
        public void onPostExecute(String result) {

            loadingDialog.dismiss();

            if (result != null && !"".equalsIgnoreCase(result)) {
                // Unlike the inquiry task, this response is read with Jackson; a read error is
                // logged and leaves response null.
                ObjectMapper client = new ObjectMapper(null, null, null);
                ProvinceResponse response = null;
                try {
                    response = client.readValue(result, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                // The cache is replaced only for code "00" with a non-empty list; any other
                // outcome leaves the old cache and the current selection untouched.
                if (response != null && response.getResponseCode().equalsIgnoreCase("00")
                        && response.getProvincesList() != null && response.getProvincesList().size() > 0) {
                    List<Province> provinceList = response.getProvincesList();
                    // A new list is assigned rather than the old one being cleared, so anything
                    // still holding the old list keeps seeing it unchanged.
                    AppConstants.provinces = new ArrayList<Province>();
                    for (int i = 0; i < provinceList.size(); i++) {
                        Province pro = provinceList.get(i);
                        AppConstants.provinces.add(pro);
                    }
                    selectProvinceByName();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the province picker's request code with an OK result is handled; a cancelled picker
        // leaves the selection unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent i = data;
            Province objData = null;
            try {
                // A missing extras bundle throws inside the try and is treated like a missing
                // province.
                objData = i.getExtras().getParcelable("provinceObject");
            } catch (Exception ex) {
            }
            if (objData != null) {
                provinceNameView.setText("VNPT " + objData.getProvinceName());
                selectedProvince = objData;
            } else {
                // No province in the result resets the label and clears the selection, which
                // disables the button.
                provinceNameView.setText(getActivity().getString(StringIds.text_province1));
                selectedProvince = null;
            }
            updateContinueButton();
        }
    }

    /**
     * A pending reminder from the host activity fills in the code and province and starts the
     * inquiry right away; a host of another type throws in the cast and the catch skips it all.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            BillPaymentActivity activity = (BillPaymentActivity) getActivity();
            activityFlag = activity.fromRemind;
            if (activity.getRemind() != null) {
                NotificationRemind notify = activity.getRemind();
                customerIdInput.setText(notify.customerId);
                // The reminder's province id is matched ignoring case; with no match
                // selectedProvince keeps its old value, but the inquiry still uses the reminder's
                // id.
                for (int i = 0; i < AppConstants.provinces.size(); i++) {
                    if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(notify.provinceId)) {
                        selectedProvince = AppConstants.provinces.get(i);
                        try {
                            provinceNameView.setText("VNPT " + selectedProvince.getProvinceName());
                            updateContinueButton();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
                if (inquiryTask != null) {
                    inquiryTask = null;
                }
                inquiryTask = new BillInquiryTask(notify.provinceId, notify.customerId, "1", "");
                inquiryTask.execute();
                // Clearing the reminder after starting keeps the next resume from repeating the
                // inquiry; if anything above throws, the outer catch skips this and the reminder
                // stays.
                activity.clearRemind();
            }
        } catch (Exception e) {
        }
    }
}
