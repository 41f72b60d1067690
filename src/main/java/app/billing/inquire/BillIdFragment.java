/*
 * Collects a payment or subscriber code plus a province, queries bills for that pair on a
 * background task, and routes the reply. A found unpaid bill opens a bill fragment on the
 * activity's back stack, auto-pay mode opens a registration confirm dialog, and every other
 * outcome shows a message dialog. Provinces come from the static AppConstants.provinces list:
 * ProvinceListTask loads it when it is empty, and selectDefaultProvince picks the entry whose name
 * matches the admin area reverse-geocoded from the last known location. Reminder items from the
 * host UIV3BillPaymentActivity fill a recent list, and tapping one starts the same InquireTask.
 * CheckBillTask chains into RegisterTask for auto-pay registration, and each task clears its
 * fragment field when it ends.
 */
package app.billing.inquire;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.guide.floating.FloatingGuideView;
import p.o.c.w.JsonUtils;
import app.remind.adapter.RemindAdapter2;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.GuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentSearchProvinceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment xử lý tra cứu hóa đơn theo mã thanh toán (Khai báo mã thuê bao)
 */
public class BillIdFragment extends Fragment {

    /**
     * Starts disabled. updateNextButtonState toggles it, and adjustForKeyboard measures its height
     * to size the bottom padding.
     */
    public UIV3Button nextButton;
    public UIV3EditTextBoxV2 billIdInput;
    /**
     * Hidden at creation and made visible only by the empty-input branch of the next-button click.
     */
    public TextView idErrorView;
    public View rootView;
    /**
     * Set from the inquiry reply only when bills are found, and then passed to the next fragment
     * under the key "billingInquireResponse".
     */
    public String inquireId = "";
    /**
     * Lists RemindItem entries from the host activity. recentLayout wraps it and is hidden
     * whenever the activity has no items.
     */
    public RecyclerView recentList;
    public View recentLayout;
    /**
     * Holds the running inquiry or null. InquireTask sets it back to null in both onPostExecute
     * and onCancelled.
     */
    public InquireTask inquireTask = null;
    public UIV3TextView provinceNameView;
    /**
     * Both updateNextButtonState and the next click need this to be non-null with a non-null
     * province id. The picker result or a failed default match can set it to null.
     */
    public Province selectedProvince = new Province();
    /**
     * Trimmed admin-area name from reverse geocoding. It stays empty when permission, location or
     * address is missing, and selectDefaultProvince compares it case-insensitively with province
     * names.
     */
    public String locationProvinceName = "";
    /**
     * Set only by CheckBillTask when it starts a registration, and cleared by RegisterTask when it
     * finishes or is cancelled.
     */
    public BillIdFragment.RegisterTask registerTask;
    /**
     * Read from the "AUTOPAY" argument. When true, a "00" or "08" inquiry opens the auto-pay
     * confirm dialog instead of the bill screen, and the flag is also handed to both reminder
     * adapters.
     */
    public boolean autoPay = false;
    public boolean fromNotification = false;
    public View scrollRoot;

    /**
     * Root view height minus the bottom of the visible window frame, recomputed on every global
     * layout pass. adjustForKeyboard adds it to the bottom padding.
     */
    public int keyboardHeight = 0;
    /**
     * Last reported keyboard state, so adjustForKeyboard runs only when the state changes and not
     * on every layout pass.
     */
    public boolean keyboardShown = false;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Fetched once in onCreateView and used there to read last known locations.
     */
    public LocationManager locationManager;

    public BillIdFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole setup runs only the first time. When the view is recreated from the back
        // stack, the cached tree comes back with its input text, province and listeners intact,
        // and onDestroyView detaches it from its old parent so it can be returned again.
        if (rootView == null) {

            rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.fragment_bill_payment_bill_id_uiv3, container, false);

            // A missing argument bundle leaves autoPay false. Any exception while reading the flag
            // is swallowed and also leaves it false.
            try {
                if (this.getArguments() != null) {
                    this.autoPay = this.getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {
            }

            // Both lookups use the same id, so scrollRoot and scrollView are the same ScrollView.
            // One reference is used for keyboard detection and the other for scrolling.
            scrollRoot = rootView.findViewById(AppResources.ViewIds.scrollView);
            scrollView = rootView.findViewById(AppResources.ViewIds.scrollView);
            contentLayout = rootView.findViewById(AppResources.ViewIds.llContent);

            // Phát hiện bàn phím
            scrollRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The visible frame shrinks when the soft keyboard covers the window, so the
                    // gap between the root height and the frame bottom gives the keyboard height.
                    Rect visibleFrame = new Rect();
                    scrollRoot.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = scrollRoot.getRootView().getHeight();
                    keyboardHeight = screenHeight - visibleFrame.bottom;
                    // Example: with a root height of 2000 px and a frame bottom of 1200 px the gap
                    // is 800 px, above the 300 px threshold, so the keyboard counts as shown. A 60
                    // px navigation bar stays under the threshold and counts as hidden.
                    if (keyboardHeight > screenHeight * 0.15) { // bàn phím xuất hiện
                        // Reacts only to a change of state, because global layout fires many times
                        // while the keyboard stays open.
                        if (!keyboardShown) {
                            keyboardShown = true;
                            adjustForKeyboard(keyboardShown);
                        }
                    } else { // bàn phím ẩn
                        if (keyboardShown) {
                            keyboardShown = false;
                            adjustForKeyboard(keyboardShown);
                        }
                    }
                }
            });

            billIdInput = rootView.findViewById(AppResources.ViewIds.edtId);
            billIdInput.setTextTittle("Mã thanh toán/số thuê bao");
            billIdInput.setHint("Mã thanh toán/số thuê bao");
            billIdInput.setTittleColor(AppResources.ColorResources.neural_900);
            billIdInput.resetStyle();
            // The visible-password variation usually makes keyboards skip suggestions and
            // autocorrect, which fits codes that mix letters and digits.
            billIdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            idErrorView = rootView.findViewById(AppResources.ViewIds.tvIDError);
            idErrorView.setVisibility(View.GONE);
            // Re-checks the next button on every edit, so it turns on only while there is text and
            // a province with an id.
            billIdInput.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateNextButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // Opens the province search screen with request code 1. onActivityResult case 1 reads
            // the chosen province from the result.
            rootView.findViewById(AppResources.ViewIds.lnProvince).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BillIdFragment.this.getContext(), UIV3BillPaymentSearchProvinceActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
            provinceNameView = rootView.findViewById(AppResources.ViewIds.tvProvinceName);

            // Floating Guide
            ViewGroup root = rootView.findViewById(AppResources.ViewIds.root);
            // The guide button hides the keyboard before opening GuideDialog, so the dialog is not
            // drawn under it.
            new FloatingGuideView(getContext()).show(root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    GuideDialog guideDialog = new GuideDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("service", "");
                    guideDialog.setArguments(bundle);
                    guideDialog.show(getActivity().getSupportFragmentManager(), "guideFragment");
                }
            });
            recentList = rootView.findViewById(AppResources.ViewIds.rvRecent);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(layoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(AppResources.DrawableResources.bkg_divide, null));
            recentList.addItemDecoration(dividerItemDecoration);
            recentList.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is turned off so the list scrolls with the enclosing ScrollView
            // instead of on its own.
            recentList.setNestedScrollingEnabled(false);

            recentLayout = rootView.findViewById(AppResources.ViewIds.llRecent);
            // Stays hidden until onResume or showRecentList finds reminder items.
            recentLayout.setVisibility(View.GONE);

            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            int locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int locationPermission2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

            // Both fine and coarse permission must already be granted. No request is made here, so
            // without them locationProvinceName stays empty and no location-based default is
            // chosen.
            if (locationPermission == PackageManager.PERMISSION_GRANTED && locationPermission2 == PackageManager.PERMISSION_GRANTED) {
                // Location permission has been granted, continue as usual.
                Location bestLocation = null;
                // Among the last known fixes of enabled providers, the one with the smallest
                // accuracy radius wins. Example: a gps fix at 30 m beats a network fix at 500 m.
                // Providers with no stored fix are skipped.
                List<String> matchingProviders = locationManager.getProviders(true);
                String provider;
                for (String aMatchingProviders : matchingProviders) {
                    provider = aMatchingProviders;
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        if (bestLocation == null
                                || location.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = location;
                        }
                    }
                }
                if (bestLocation != null) {

                    double locationLat = bestLocation.getLatitude();
                    double locationLng = bestLocation.getLongitude();

                    Log.e("---LOCATION", "lat=" + locationLat + " lng=" + locationLng);
                    Geocoder geocoder;
                    List<Address> addresses = null;
                    geocoder = new Geocoder(getContext(), Locale.getDefault());


                    try {
                        // Runs synchronously while the view is built. An IOException leaves
                        // addresses null, and that path only logs.
                        addresses = geocoder.getFromLocation(locationLat, locationLng, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (addresses != null) {

                        // An empty result list makes get(0) throw, and the catch here just prints
                        // the exception.
                        try {
                            Log.e("---ADDRESS", addresses.toString());
                            // Only the admin area affects behaviour. The other fields are read
                            // just for the log line below.
                            String address = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postalCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName();

                            // Only a non-empty admin area is kept, trimmed so it can match
                            // province names exactly apart from case.
                            if (!"".equalsIgnoreCase(state) && state != null) {
                                locationProvinceName = state.trim();
                            }
                            Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("---LOCATION", "addresses=null");
                    }
                } else {
                    Log.e("---LOCATION", "location=null");
                }
            }

            // The province list is static, so a list loaded earlier by any screen is reused.
            // Otherwise ProvinceListTask loads it and calls selectDefaultProvince itself once it
            // succeeds.
            if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
                // đã có danh sách tỉnh
                // chọn cái gần nhất
                selectDefaultProvince();

            } else {
                ProvinceListTask provinceTask = new ProvinceListTask();
                provinceTask.execute();
            }


            nextButton = rootView.findViewById(AppResources.ViewIds.btnNext);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first guard rejects empty input or a null province with a one-button
                    // dialog. Passing it means selectedProvince is non-null for the rest of the
                    // click.
                    if (billIdInput.getText() == null || "".equalsIgnoreCase(billIdInput.getText()) || selectedProvince == null) {

                        BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                        if (oneButtonDialog.messageView != null) { oneButtonDialog.messageView.setText("Vui lòng điền mã thanh toán."); }
                        oneButtonDialog.confirmButton.setText(StringUtils.decode(""));
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(oneButtonDialog, new NoOpClickListener()));
                        oneButtonDialog.show();
                        return;
                    }
                    // A province without an id stops the click silently. updateNextButtonState
                    // keeps the button disabled in that case anyway.
                    if (selectedProvince.getProvinceId() == null) {
                        return;
                    }

                    // The code is normalized through StringUtils.normalize and trimmed.
                    // InquireTask trims it again.
                    String customerId = StringUtils.normalize(String.valueOf(billIdInput.getText())).trim();
                    boolean cancel = false;
                    View focusView = null;
                    String provinceId = selectedProvince.getProvinceId();
                    if (TextUtils.isEmpty(billIdInput.getText())) {
                        idErrorView.setError(getString(AppResources.StringIds.error_field_required));
                        idErrorView.setVisibility(View.VISIBLE);
                        focusView = billIdInput;
                        cancel = true;
                    } else {
                        if (selectedProvince == null) {
                            idErrorView.setVisibility(View.GONE);
                            cancel = true;
                        }
                    }
                    if (cancel) {
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    } else {

                        // The old reference is dropped and a new task is built each time, because
                        // one AsyncTask instance can be executed only once.
                        if (inquireTask != null) {
                            inquireTask = null;
                        }
                        // Service type "1" and an empty payment code are used for every inquiry
                        // started from this screen.
                        inquireTask = new InquireTask(provinceId, customerId, "1", "");
                        inquireTask.execute();
                    }
                }
            });
            // The button starts disabled until the text watcher, the province picker or onResume
            // calls updateNextButtonState.
            nextButton.updateState(false, false);
            nextButton.setClickable(false);
        }
        return rootView;
    }

    /**
     * Passes one flag for both arguments of updateState. Enabled requires non-empty text, a
     * non-null province and a non-null province id. It is called from the text watcher,
     * onActivityResult and onResume.
     */
    public final void updateNextButtonState() {
        boolean enabled = !TextUtils.isEmpty(billIdInput.getText())
                && selectedProvince != null
                && selectedProvince.getProvinceId() != null;
        nextButton.updateState(enabled, enabled);
    }

    /**
     * Scans the shared province list in order. A name equal to locationProvinceName, ignoring
     * case, is selected and ends the scan. A match on the other literal only records a selection
     * and keeps scanning, so a later location match overrides it. Example: with provinces A, B, C
     * and a location of "b", B is chosen at index 1. With no match, both selectedProvince and the
     * label stay as they were.
     */
    public final void selectDefaultProvince() {
        for (int i = 0; i < AppConstants.provinces.size(); i++) {
            if (AppConstants.provinces.get(i).getProvinceName().equalsIgnoreCase("")) {
                selectedProvince = AppConstants.provinces.get(i);
                provinceNameView.setText(AppHelper.newBuilderFromString("").append(selectedProvince.getProvinceName()).toString());
            } else if (AppConstants.provinces.get(i).getProvinceName().equalsIgnoreCase(locationProvinceName)) {
                try {
                    selectedProvince = AppConstants.provinces.get(i);
                    provinceNameView.setText("" + selectedProvince.getProvinceName());
                    return;
                } catch (Exception e) {
                    provinceNameView.setText(getActivity().getString(AppResources.StringIds.text_province1));
                    selectedProvince = null;
                    return;
                }
            }
        }

    }


    /**
     * Bottom padding is the button height plus the keyboard height plus 84 dp converted to pixels,
     * so the content can scroll clear of both. Example: a 150 px button, an 800 px keyboard and 84
     * dp at density 3 (252 px) give 1202 px. After padding, the view scrolls to the input's top.
     * When the keyboard hides, the padding returns to 0.
     */
    public void adjustForKeyboard(boolean el) {
        RectF buttonBounds = JsonUtils.getViewBounds(nextButton);

        // Uses the absolute difference, so the height is positive whichever order the bounds come
        // back in.
        int buttonHeight = (int) Math.abs(buttonBounds.top - buttonBounds.bottom);


        if (el) {
            // Keyboard is visible

            contentLayout.setPadding(0, 0, 0, buttonHeight + keyboardHeight + JsonUtils.dpToPx(84.0f, getContext()));
            scrollView.smoothScrollTo(0, billIdInput.getTop());
        } else {
            // Keyboard is hidden
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds the same reminder list as the second half of onResume. The cast requires the host to
     * be UIV3BillPaymentActivity, and a detached fragment returns early.
     */
    public void showRecentList() {

        UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
        if (activity == null) return;
        List<RemindItem> remindItems = activity.getPrimaryRemindItems();
        if (remindItems != null && remindItems.size() > 0) {
            recentLayout.setVisibility(View.VISIBLE);
            RemindAdapter2 remindAdapter = new RemindAdapter2(getContext(), remindItems, new RemindAdapter2.OnRemindClickListener() {
                @Override
                public void onRemind(RemindItem remind) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        // Only reminders with service code "1" start an inquiry. Other codes are
                        // ignored on tap.
                        if (remind.getServiceCode().equalsIgnoreCase("1")) {
                            String provinceId = remind.getProvinceId();
                            // A null or empty province id becomes "", because the InquireTask
                            // constructor calls trim on it and would throw on null.
                            if (TextUtils.isEmpty(provinceId)) {
                                provinceId = "";
                            }
                            if (inquireTask != null) {
                                inquireTask = null;
                            }
                            inquireTask = new InquireTask(provinceId, remind.getCustomerCode(), "1", "");
                            inquireTask.execute();
                        }
                    } else {
                        // When offline, a network message is shown and no task is started.
                        BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(getActivity());
                        dialog.setTitle("");
                        dialog.setMessage(getString(AppResources.StringIds.str_network));
                        OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                        oneButtonDialog.confirmButton.setText(StringUtils.decode(""));
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(oneButtonDialog, new NoOpNetworkClickListener()));
                        oneButtonDialog.show();
                    }
                }
            }, autoPay);
            recentList.setAdapter(remindAdapter);
        } else {
            recentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the province picker, is handled. A cancelled picker leaves the
        // current selection alone.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Province province;
                    // Missing extras or a failed parcel read give a null province. The label is
                    // then reset to the default text and the selection cleared.
                    try { province = data.getExtras().getParcelable("provinceObject"); }
                    catch (Exception e) { province = null; }
                    if (province != null) {
                        provinceNameView.setText(AppHelper.newBuilderFromString("").append(province.getProvinceName()).toString());
                        selectedProvince = province;
                    }
                    else {
                        provinceNameView.setText(getActivity().getString(AppResources.StringIds.text_province1));
                        selectedProvince = null;
                    }
                    // Recomputed in both branches, so picking a province can enable the button and
                    // a failed pick disables it.
                    updateNextButtonState();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView outlives the fragment's view, so it must be detached from its old container before
     * onCreateView hands it back. A view that still has a parent cannot be added to another. This
     * removes every child of that parent, not only rootView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * A pending remind object from the activity, such as one opened from a notification, takes
     * priority. It fills the input, selects the province with the same id, starts the inquiry,
     * clears the object and skips the reminder list. Without one, the reminder list is rebuilt as
     * in showRecentList. Any exception, including a host of another class, is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            UIV3BillPaymentActivity activity = (UIV3BillPaymentActivity) getActivity();
            fromNotification = activity.fromRemind;
            if (activity.getRemindObject() != null) {
                NotificationRemind remindObject = activity.getRemindObject();
                billIdInput.setContent(remindObject.customerId);
                // Relies on the shared province list being loaded. When it is null, size throws
                // and the outer catch ends onResume before any inquiry starts.
                for (int i = 0; i < AppConstants.provinces.size(); i++) {
                    if (AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(remindObject.provinceId)) {
                        selectedProvince = AppConstants.provinces.get(i);
                        try {
                            provinceNameView.setText("" + selectedProvince.getProvinceName());
                            updateNextButtonState();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
                // The inquiry uses the remind object's own province id, even when no listed
                // province matched it.
                inquireTask = new InquireTask(remindObject.provinceId, remindObject.customerId, "1", "");
                inquireTask.execute();
                // Cleared so a later resume does not repeat the same inquiry.
                activity.clearRemindObject();
                return;
            }
            List<RemindItem> remindItems = activity.getPrimaryRemindItems();
            if (remindItems != null && remindItems.size() > 0) {
                recentLayout.setVisibility(View.VISIBLE);
                RemindAdapter2 remindAdapter = new RemindAdapter2(getContext(), remindItems, new RemindAdapter2.OnRemindClickListener() {
                    @Override
                    public void onRemind(RemindItem remind) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            if (remind.getServiceCode().equalsIgnoreCase("1")) {
                                String provinceId = remind.getProvinceId();
                                if (TextUtils.isEmpty(provinceId)) {
                                    provinceId = "";
                                }
                                if (inquireTask != null) {
                                    inquireTask = null;
                                }
                                inquireTask = new InquireTask(provinceId, remind.getCustomerCode(), "1", "");
                                inquireTask.execute();
                            }
                        } else {
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(getActivity());
                            dialog.setTitle("");
                            dialog.setMessage(getString(AppResources.StringIds.str_network));
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.confirmButton.setText(StringUtils.decode(""));
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(oneButtonDialog, new NoOpRemindClickListener()));
                            oneButtonDialog.show();
                        }
                    }
                }, autoPay);
                recentList.setAdapter(remindAdapter);
            } else {
                recentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs one bill inquiry off the main thread and dispatches on the response code. "00" leads to
     * the bill screen or the auto-pay confirm, "08" to the auto-pay confirm or an already-paid
     * message, and any other code to a message from AppConstants.bankResponseMessages. As an inner
     * class it reads autoPay and selectedProvince when the reply arrives, not when the task was
     * created.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final BillIdFragment fragment = BillIdFragment.this;
        public final BillIdFragment owner = BillIdFragment.this;

        public final LoadingDialog progressDialog;
        public final String serviceType;
        public final String customerId;
        public String provinceId;

        /**
         * Every string argument is trimmed, so none may be null; callers pass "" for missing
         * values. The loading dialog is built with the fragment's current context.
         */
        public InquireTask(String provinceId, String customerId, String serviceType, String paymentCode) {
            progressDialog = new LoadingDialog(getContext());
            this.provinceId = provinceId.trim();
            this.serviceType = serviceType.trim();
            this.customerId = customerId.trim();
            paymentCode = paymentCode.trim();

        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The execute arguments are ignored, and the task's own fields plus an empty string
            // are passed to FenbeNoApi.inquireBillByProvince.
            String response = FenbeNoApi.inquireBillByProvince(this.customerId, this.provinceId, this.serviceType, "");
            Log.e("------OUT", response);
            return response;
        }

        @Override
        protected void onPostExecute(final String response) {
            // The fragment reference is cleared first, so the next inquiry can start whatever this
            // reply turns out to be.
            inquireTask = null;
            progressDialog.dismiss();

            InquireResponseV2 inquireResponse = null;
            // A null or empty reply shows a generic one-button dialog and stops here.
            if (response == null || "".equalsIgnoreCase(response)) {
                // hien thi thong bao loi
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null) { dialog.messageView.setText(""); }
                dialog.confirmButton.setText(StringUtils.decode(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new EmptyClickListener22()));
                dialog.show();
                return;
            }
            // Gson parses the reply into InquireResponseV2, and the result then goes through
            // JsonUtils.wrap(...).cast. Any failure leaves inquireResponse null, which the next
            // check handles.
            try {
                Object parsed = new Gson().fromJson(response, (Type) InquireResponseV2.class);
                inquireResponse = JsonUtils.wrap(InquireResponseV2.class).cast(parsed);

            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }

            if (inquireResponse == null) {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null) { dialog.messageView.setText(""); }
                dialog.confirmButton.setText(StringUtils.decode(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new EmptyClickListener32()));
                dialog.show();
                return;
            }
            if(inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                progressDialog.dismiss();
                // In auto-pay mode the payment code defaults to the customer id and is replaced by
                // the reply's payment code when that is non-empty. The confirm dialog also reads
                // selectedProvince's id.
                if(autoPay) {
                    String paymentCode = customerId;
                    try {
                        if(inquireResponse.getPaymentCode() != null) {
                            if(!TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                paymentCode = inquireResponse.getPaymentCode();
                            }
                        }
                    }catch (Exception ignored) {}

                    JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(),selectedProvince.getProvinceId(),  paymentCode, inquireResponse.getNameCustomer(),
                            new InquireAfterLoginCallbackB(this, paymentCode, inquireResponse));
                } else {

                    // A missing bill amount falls through to the generic dialog below. Otherwise
                    // the reply's billDetails are parsed with Gson using the list type from
                    // BillDetailListToken4, and AppHelper.fillBillDetailAndAdd converts each entry
                    // and adds it to billDetailList.
                    if(inquireResponse.getBillAmount() != null) {
                        Type token4 = new BillDetailListToken4().getType();
                        List<BillDetailV2> billDetailV2List = new Gson().fromJson(inquireResponse.billDetails, token4);
                        ArrayList<BillDetail> billDetailList = new ArrayList<>();
                        if(billDetailV2List != null) {
                            for (BillDetailV2 billDetailV2 : billDetailV2List) {
                                BillDetail item = new BillDetail();
                                AppHelper.fillBillDetailAndAdd(billDetailV2, item, billDetailList, item);
                            }
                        }

                        // The converted list replaces the reply's details before the size check
                        // below.
                        inquireResponse.setBillDetails(billDetailList);

                        if(inquireResponse.getBillDetails() != null )
                        {
                            // A non-empty list opens the bill fragment. An empty one shows the
                            // already-paid message, whose button runs BackFinishClickListener.
                            if(inquireResponse.getBillDetails().size() > 0)
                            {
                                inquireId = inquireResponse.getInquireId();

                                InquireResponse inquireResponse2 = new InquireResponse();
                                inquireResponse2.setBillAmount(inquireResponse.getBillAmount());

                                // Only the bill amount is copied into the new InquireResponse
                                // here. AppHelper.fillInquireResponse builds the next fragment
                                // from that copy, the customer id and the V2 reply.
                                Fragment inquireBillFragment = AppHelper.fillInquireResponse(inquireResponse2, customerId, inquireResponse, inquireResponse);
                                Bundle inquireBundle = new Bundle();

                                StringBuilder sb = AppHelper.newBuilderFromString("");
                                // AppHelper.putProvinceName writes the selected province's name
                                // into the bundle under "provinceName".
                                AppHelper.putProvinceName(selectedProvince, sb, inquireBundle, "provinceName");

                                inquireBundle.putString("provinceId", provinceId);
                                inquireBundle.putString("serviceType", serviceType);
                                inquireBundle.putString("serviceName", "Thanh toán cước viễn thông");
                                inquireBundle.putString("customerId", customerId);
                                inquireBundle.putSerializable("inquireResponse", inquireResponse2);
                                inquireBundle.putString("billingInquireResponse", inquireId);
                                inquireBillFragment.setArguments(inquireBundle);
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // The new fragment is added over the fragment container and pushed
                                // on the back stack, so Back pops it and returns to this screen.
                                transaction.addToBackStack(null);
                                transaction.add(AppResources.ViewIds.fragment, inquireBillFragment, null);
                                transaction.commit();
                            }
                            else
                            {
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                if (dialog.messageView != null) { dialog.messageView.setText("Hóa đơn đã được thanh toán!"); }
                                dialog.confirmButton.setText(StringUtils.decode(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new BackFinishClickListener(this)));
                                dialog.show();
                            }
                        }
                        else
                        {
                            // Same already-paid text as the empty-list branch, but its button runs
                            // CloseActivityClickListener2.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageView != null) { dialog.messageView.setText("Hóa đơn đã được thanh toán!"); }
                            dialog.confirmButton.setText(StringUtils.decode(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new CloseActivityClickListener2(this)));
                            dialog.show();
                        }
                    } else {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null) { dialog.messageView.setText(""); }
                        dialog.confirmButton.setText(StringUtils.decode(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new EmptyClickListener42()));
                        dialog.show();
                    }
                }
            } else if(inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08")) {
                if(autoPay) {
                    String paymentCode = customerId;
                    try {
                        if(inquireResponse.getPaymentCode() != null) {
                            if(!TextUtils.isEmpty(inquireResponse.getPaymentCode())) {
                                paymentCode = inquireResponse.getPaymentCode();
                            }
                        }
                    }catch (Exception ignored) {}

                    JsonUtils.showConfirmDialog(getContext(), "Đăng Ký Thanh Toán Tự Động ", inquireResponse.getServiceCode(), selectedProvince.getProvinceId(),  paymentCode, inquireResponse.getNameCustomer(),
                            new InquireAfterLoginCallbackB(this, paymentCode, inquireResponse));
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null) { dialog.messageView.setText("Hóa đơn đã được thanh toán!"); }
                    dialog.confirmButton.setText(StringUtils.decode(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new BackFinishClickListener(this)));
                    dialog.show();

                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                // Any other code, including a null one, shows the mapped message for that code, or
                // the default customer-not-found text when the map has no entry.
                dialog.setMessage(AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()) == null? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.bankResponseMessages.get(inquireResponse.getResponseCode()));
                dialog.confirmButton.setText(StringUtils.decode(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new NoOpClickListener22()));
                dialog.show();
            }
        }

        /**
         * Cancellation releases the fragment reference and hides the loading dialog, as normal
         * completion does.
         */
        @Override
        protected void onCancelled() {
            inquireTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * Sends an auto-pay registration through JsonUtils.registerMemberPackage and parses the reply
     * with Gson, giving null on failure. Error code "00" shows a success dialog. Codes "112",
     * "111", "102" and "900" log the session out and ask the user to sign in again. Other codes
     * show the server description, and a null code or null reply shows a busy message. In this
     * file only CheckBillTask creates it.
     */
    public class RegisterTask extends AsyncTask<String, Void, RegisterMemberPackageResponse> {
        public final BillIdFragment owner = BillIdFragment.this;

        public RegisterMemberListPackageRequest request;
        public LoadingDialog progressDialog;

        public RegisterTask(RegisterMemberListPackageRequest request) {
            this.request = request;
            progressDialog = new LoadingDialog(getActivity());
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... strings) {
            String requestString = JsonUtils.registerMemberPackage(this.request);
            RegisterMemberPackageResponse registerMemberPackageResponse = null;
            try {
                registerMemberPackageResponse = new Gson().fromJson(requestString, RegisterMemberPackageResponse.class);

            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }

            return registerMemberPackageResponse;
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse registerMemberPackageResponse) {
            // Releases the fragment reference before any dialog is shown.
            registerTask = null;
            progressDialog.dismiss();

            if (registerMemberPackageResponse != null) {
                if (registerMemberPackageResponse.getErrorCode() != null) {
                    if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null) { dialog.messageView.setText("Bạn đã đăng ký thanh toán tự động thành công."); }
                        dialog.confirmButton.setText(StringUtils.decode(""));
                        // Only the success dialog switches its button to the green background.
                        dialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClick(dialog, new OpenAutoPayClickListener22(this)));
                        dialog.show();
                    } else if (registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("112")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("111")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("102")
                            || registerMemberPackageResponse.getErrorCode().equalsIgnoreCase("900")
                    ) {
                        // The session is marked logged out before the dialog appears, so it holds
                        // whichever way the dialog is closed.
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                        dialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                        dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new BillRegisterSessionExpiredListener(this)));
                        dialog.show();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button button = dialog.positiveButton;
                        if (button != null) {
                            // This branch sets the button label directly and forces it visible,
                            // unlike the busy branches, which use setButtonText.
                            button.setText("");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(AppResources.StringIds.app_name));
                        // The server's error description is preferred, with the generic busy text
                        // when it is null.
                        dialog.setMessage(registerMemberPackageResponse.getErrorDescription() != null ? registerMemberPackageResponse.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new NoOpCallback3()));
                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new NoOpCallback5()));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new NoOpCallback5()));
                dialog.show();
            }
        }

        /**
         * Clears the fragment reference and hides the loading dialog on cancellation.
         */
        @Override
        protected void onCancelled() {
            registerTask = null;
            progressDialog.dismiss();
        }
    }

    /**
     * Checks a customer code with JsonUtils.checkBill, using the session's wallet id, and then
     * decides the next step. "00" builds a registration request and starts RegisterTask. "35" asks
     * for confirmation with two buttons. The session-expired codes log out. "34" and other codes
     * show the server description, and a missing code or unparseable reply shows a busy message.
     * The task is not stored in a fragment field.
     */
    public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse> {
        public final BillIdFragment owner = BillIdFragment.this;

        public long timestamp;
        public String customerCode;
        public String serviceCode;
        public String extraInfo;
        public LoadingDialog progressDialog;

        public CheckBillTask(long timestamp,
                      String customerCode,
                      String serviceCode,
                      String extraInfo) {
            progressDialog = new LoadingDialog(getActivity());
            this.timestamp = timestamp;
            this.customerCode = customerCode;
            this.serviceCode = serviceCode;
            this.extraInfo = extraInfo;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected CheckBillResponse doInBackground(String... strings) {
            // Only the timestamp, customer code and wallet id go into the check. serviceCode is
            // kept for the registration request built on success.
            String requestString = JsonUtils.checkBill(this.timestamp,
                    this.customerCode,
                    SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse cbResponse = null;
            try {
                cbResponse = new Gson().fromJson(requestString, CheckBillResponse.class);

            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }

            return cbResponse;
        }

        @Override
        protected void onPostExecute(CheckBillResponse response) {
            progressDialog.dismiss();

            if (response != null) {
                if (response.getErrorCode() != null) {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        // Reads phone and wallet id from SessionManager2 and the province id and
                        // name from selectedProvince, so a province must be selected by now. The
                        // first argument is a random UUID appended to an empty builder.
                        RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                                SessionManager2.getInstance(getActivity()).getPhone(),
                                "6",
                                "" + SessionManager2.getInstance(getActivity()).getWalletId(),
                                1,
                                customerCode,
                                "APP",
                                0L,
                                0L,
                                serviceCode,
                                selectedProvince.getProvinceId(),
                                selectedProvince.getProvinceName());
                        // Stored in registerTask, which RegisterTask clears when it ends.
                        registerTask = new RegisterTask(registerMemberListPackageRequest);
                        registerTask.execute();
                    } else if (response.getErrorCode().equalsIgnoreCase("35")) {
                        // Code "35" offers a choice: the negative button runs NoOpClickListener32
                        // and the positive button runs BillPaymentPositiveListener with this task.
                        AlertTwoButtonDialog twoButtonDialog = new AlertTwoButtonDialog(getContext());
                        twoButtonDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        if (twoButtonDialog.messageView != null) { twoButtonDialog.messageView.setText(""); }
                        AppHelper.setButtonDecodedText("", twoButtonDialog.negativeButton, twoButtonDialog);
                        twoButtonDialog.setPositiveText(getString(AppResources.StringIds.bus_exceed_choose_accept));
                        twoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClick(twoButtonDialog, new NoOpClickListener32()));
                        twoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClick(twoButtonDialog, new BillPaymentPositiveListener(this)));
                        twoButtonDialog.show();
                    } else if (response.getErrorCode().equalsIgnoreCase("112")
                            || response.getErrorCode().equalsIgnoreCase("111")
                            || response.getErrorCode().equalsIgnoreCase("102")
                            || response.getErrorCode().equalsIgnoreCase("900")
                    ) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getActivity().getString(AppResources.StringIds.bus_exceed_choose_accept));
                        dialog.setTitle(getActivity().getString(AppResources.StringIds.phone_ban_dialog_title));
                        dialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new BillRegisterSessionExpiredListener(this)));
                        dialog.show();
                    } else if (response.getErrorCode().equalsIgnoreCase("34")) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button button = dialog.positiveButton;
                        if (button != null) {
                            button.setText("");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(AppResources.StringIds.app_name));
                        dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new NullActionCallback()));
                        dialog.show();
                    } else {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        Button button = dialog.positiveButton;
                        if (button != null) {
                            button.setText("");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(AppResources.StringIds.app_name));
                        dialog.setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                        dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new EmptyCallbackB2()));
                        dialog.show();
                    }
                } else {
                    // A reply without an error code and an unparseable reply both show the busy
                    // message with RegisterNetworkErrorListener.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new RegisterNetworkErrorListener()));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClick(dialog, new RegisterNetworkErrorListener()));
                dialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads the province list through FenbeNoApi.inquireProvince and parses it with Jackson. Only
     * a "00" reply with a non-empty list replaces the shared AppConstants.provinces and runs
     * selectDefaultProvince. Every other outcome returns without a dialog and leaves the list and
     * label unchanged.
     */
    public class ProvinceListTask extends AsyncTask<String, Void, String> {

        public final LoadingDialog progressDialog;

        ProvinceListTask() {
            progressDialog = new LoadingDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts as "", so an exception from inquireProvince ends as an empty reply and
            // onPostExecute returns early.
            String response = "";
            try {
                response = FenbeNoApi.inquireProvince();
            } catch (Exception e) {
            }

            Log.e("------OUT", response);
            return response;
        }

        @Override
        protected void onPostExecute(final String response) {
            progressDialog.dismiss();

            ProvinceResponse inquireResponse = null;
            // An empty reply or one that fails to parse returns silently, leaving the province
            // unselected until the user picks one.
            if (response == null || "".equalsIgnoreCase(response)) {
                return;
            }
            try {
                ObjectMapper objectMapper = new ObjectMapper(null, null, null);
                inquireResponse = objectMapper.readValue(response, ProvinceResponse.class);

            } catch (IOException ex) {
                Log.e("", ex.getMessage());
            }

            if (inquireResponse == null) {
                return;
            }

            if (inquireResponse.getResponseCode().equalsIgnoreCase("00")) {
                if (inquireResponse.getProvincesList() != null && inquireResponse.getProvincesList().size() > 0) {
                    List<Province> provinces = inquireResponse.getProvincesList();
                    // A new list is assigned instead of clearing the old one, and each province is
                    // copied in server order before the default is chosen.
                    AppConstants.provinces = new ArrayList<>();
                    for (int i = 0; i < provinces.size(); i++) {
                        Province province = provinces.get(i);
                        AppConstants.provinces.add(province);
                    }
                    selectDefaultProvince();
                }
            }
        }
    }
}
