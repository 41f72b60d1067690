/*
 * Bottom sheet for browsing schools by area, then province, then a school list. onCreateView
 * parses the province JSON from the "DATA" argument, sums per-area counts from each province's
 * description and groups provinces by type "1", "2" or "3". navigationLevel and allProvinces
 * decide which of the area, province or school layouts the back button returns to. The sheet also
 * tries to match the device's geocoded admin area to a province: first from last-known fixes in
 * onCreateView, then from one fused-location update in onResume. loadSchools then fetches a
 * preview for that province. onAttach puts the host window in pan mode, and the close, cancel and
 * hidden paths restore resize mode.
 */
package app.ui.lookup;




import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduSchool;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.callback.ConfigBankCallback;
import p.o.c.w.JsonUtils;
import app.transaction.history.DividerItemDecoration;
import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;

public class SchoolListSheet extends BottomSheetDialogFragment {
    /**
     * Raw JSON array from the "DATA" argument, parsed once in onCreateView into provinces.
     */
    public String provinceData;
    /**
     * Trimmed text of the province search box, refreshed on every keystroke and handed to the
     * current province adapter's filter.
     */
    public String provinceQuery = "";
    /**
     * Trimmed text of the school search box, refreshed on every keystroke and handed to
     * schoolAdapter's filter.
     */
    public String schoolQuery = "";
    /**
     * All parsed provinces, used both for area grouping and for matching the geocoded admin area;
     * the grouping loop checks it for null.
     */
    public List<VneduProvince> provinces;

    /**
     * Spinner shown while onResume waits for a fused location fix, and dismissed as soon as the
     * first result arrives.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog;

    /**
     * Provinces whose type is "1"; the next two lists hold types "2" and "3". Each list is handed
     * to a new ProvinceAdapter when its area row is tapped.
     */
    public List<VneduProvince> firstAreaProvinces;
    public List<VneduProvince> secondAreaProvinces;
    public List<VneduProvince> thirdAreaProvinces;

    /**
     * Replaced by a fresh adapter on each area-row tap, so the province search filters whichever
     * area was opened last.
     */
    public ProvinceAdapter provinceAdapter;
    public SchoolAdapter schoolAdapter;

    /**
     * Drill-down depth used by the back button: 0 is the area screen, 1 the province list, 2 the
     * school screen. The area rows set it to 1 and province taps set it to 2.
     */
    public int navigationLevel = 0;
    /**
     * Per-area totals keyed "1", "2" and "3" to match VneduProvince.type; count and countNew
     * accumulate the two numbers from each province description.
     */
    public Map<String, VneduArea> areas;

    /**
     * Province matched from the device location, or null when nothing matched; the "all" row,
     * onResume and loadSchools all read it.
     */
    public VneduProvince selectedProvince;

    public View rootView;
    public BaseActivity activity;
    public ImageView provinceClearButton;
    public ImageView schoolClearButton;
    public UIV3TextView titleText;
    public View backButton;
    public RecyclerView provinceList;
    public RecyclerView schoolList;
    public UIV3TextView firstSchoolText;
    public UIV3TextView secondSchoolText;
    public View secondSchoolDivider;
    public UIV3EditText provinceSearchInput;
    public UIV3EditText schoolSearchInput;
    public UIV3TextView schoolCountText;
    /**
     * Set when the "all" row is tapped from the area screen; makes the back button go straight to
     * the area screen without consulting navigationLevel.
     */
    public boolean allProvinces;
    public View locationLayout;
    /**
     * Tells the back button whether to re-show the location block. It is true when a province was
     * matched, or when location is off and the enable prompt is shown.
     */
    public boolean locationReady = false;
    /**
     * Set once loadSchools has been triggered, so later onResume calls skip both the load and the
     * location request.
     */
    public boolean schoolsLoaded;
    /**
     * Created in onResume together with locationCallback; the callback unregisters itself after
     * its first result.
     */
    public com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    public com.google.android.gms.location.LocationCallback locationCallback;
    public View areaLayout;
    public View provinceLayout;
    public View schoolLayout;
    /**
     * Shown when location is usable and a province was found.
     */
    public View locationEnabledLayout;
    /**
     * Shown when isLocationAvailable is false, offering the turn-on button.
     */
    public View locationDisabledLayout;
    public LocationManager locationManager;
    public UIV3TextView areaBNoteText;
    public UIV3TextView areaTNoteText;
    public UIV3TextView areaNNoteText;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SchoolListSheet() {
    }

    /**
     * Keeps the host only when it is a BaseActivity. It then switches the window to pan mode so
     * the keyboard slides the sheet instead of resizing it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Puts the host window back to resize mode; the null check covers hosts that are not a
     * BaseActivity.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, so the DialogStyle theme is
        // applied here.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet container exists only once the dialog is shown, so sizing and behavior setup
        // wait for this callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material frame that wraps the inflated content and
                // owns the BottomSheetBehavior.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);

                BottomSheetBehavior<FrameLayout> behavior =
                        BottomSheetBehavior.from(bottomSheet);
                // The last call wins: the sheet ends up not hideable by dragging, which matches
                // setCancelable(false) in onCreateView.
                behavior.setHideable(false);
                // Restores resize mode if the sheet still reaches the hidden state.
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 5: the sheet has been hidden
                        if (newState == 5) {
                            if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        }
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

                // Runs after the behavior setup so the final expanded state applies at full
                // height.
                expandToFullHeight(d);

            }
        });

        return dialog;
    }

    /**
     * Sets the sheet frame's height to the display height in pixels and expands it, so the sheet
     * fills the screen rather than stopping at its peek height. For example, a 2400-pixel-tall
     * display gives the frame a height of 2400.
     */
    public final void expandToFullHeight(BottomSheetDialog bottomSheetDialog) {
        BottomSheetDialog d = bottomSheetDialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() is non-null here because this runs from the show callback while the
        // fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int windowHeight = displayMetrics.heightPixels;
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        // Re-applying the params is what makes the new height take effect on the next layout.
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery adds the returned view to the dialog.
        rootView = inflater.inflate(
                R.layout.bottom_sheet_school_list,
                container,
                false
        );
        // Created here because onResume, which always runs after onCreateView, shows and dismisses
        // it.
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getContext());

        // Restores resize mode itself before dismiss(), because dismissing does not go through
        // onCancel.
        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

                dismiss();
            }
        });

        // When allProvinces is set, back always lands on the area screen. Otherwise it moves up
        // one navigationLevel and re-shows the location block only if locationReady.
        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allProvinces) {
                    if (locationReady) {
                        locationLayout.setVisibility(View.VISIBLE);
                    } else {
                        locationLayout.setVisibility(View.GONE);
                    }
                    backButton.setVisibility(View.INVISIBLE);

                    areaLayout.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    titleText.setText("Dach Sách Trường Học");
                } else {
                    switch (navigationLevel) {
                        case 0:
                            // Already at the top level; nothing changes.
                            return;
                        case 1:
                            titleText.setText("Dach Sách Trường Học");
                            navigationLevel = 0;
                            backButton.setVisibility(View.INVISIBLE);

                            areaLayout.setVisibility(View.VISIBLE);
                            provinceLayout.setVisibility(View.GONE);
                            schoolLayout.setVisibility(View.GONE);

                            if (locationReady) {
                                locationLayout.setVisibility(View.VISIBLE);
                            } else {
                                locationLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Back from the school screen returns to the province list, which still
                        // holds the adapter of the last tapped area.
                        case 2:
                            titleText.setText("Dach Sách Trường Học");
                            navigationLevel = 1;
                            backButton.setVisibility(View.VISIBLE);

                            provinceLayout.setVisibility(View.VISIBLE);
                            areaLayout.setVisibility(View.GONE);
                            schoolLayout.setVisibility(View.GONE);
                            if (locationReady) {
                                locationLayout.setVisibility(View.VISIBLE);
                            } else {
                                locationLayout.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        });
        // Assigned after the back listener is registered; the listener reads this field only when
        // clicked, by which point it is set.
        backButton = rootView.findViewById(R.id.ivBack);
        backButton.setVisibility(View.INVISIBLE);

        locationLayout = rootView.findViewById(R.id.rlLocation);
        // Requires arguments carrying a "DATA" string with a JSON array of provinces.
        provinceData = getArguments().getString("DATA");

        // A plain class literal would lose the list's element type to erasure, so the token
        // supplies List<VneduProvince> to Gson.
        Type provinceListType = new ProvinceListTypeToken().getType();
        provinces = new Gson().fromJson(provinceData, provinceListType);

        // All three keys are created up front so the area rows and note texts below always find an
        // entry, even for an area with no provinces.
        areas = new HashMap<>();
        areas.put("1", new VneduArea());
        areas.put("2", new VneduArea());
        areas.put("3", new VneduArea());

        firstAreaProvinces = new ArrayList<>();
        secondAreaProvinces = new ArrayList<>();
        thirdAreaProvinces = new ArrayList<>();

        if (provinces != null) {
            for (VneduProvince province : provinces) {
                // description holds "<schoolCount>-<newSchoolCount>"
                String description = province.description;
                // Only descriptions containing "-" feed the totals. For example, "12-3" on a type
                // "2" province adds 12 to areas["2"].count, adds 3 to countNew and sets
                // province.count to 12.
                if (description.contains("-")) {
                    String[] parts = description.split("-");
                    VneduArea area = areas.get(province.type);
                    area.count += Integer.valueOf(parts[0]);
                    area.countNew += Integer.valueOf(parts[1]);

                    province.count = Integer.valueOf(parts[0]);
                }

                // A type other than "1", "2" or "3" leaves the province in no area list, though it
                // can still be matched by location.
                if (province.type.equalsIgnoreCase("1")) {
                    firstAreaProvinces.add(province);
                } else if (province.type.equalsIgnoreCase("2")) {
                    secondAreaProvinces.add(province);
                } else if (province.type.equalsIgnoreCase("3")) {
                    thirdAreaProvinces.add(province);
                }
            }
        }

        titleText = rootView.findViewById(R.id.tvTitle);
        firstSchoolText = rootView.findViewById(R.id.tvS1);
        secondSchoolText = rootView.findViewById(R.id.tvS2);
        secondSchoolDivider = rootView.findViewById(R.id.vS);

        // A single decoration instance is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());

        provinceSearchInput = rootView.findViewById(R.id.edit_text);
        provinceClearButton = rootView.findViewById(R.id.image_clear);
        provinceClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceSearchInput.setText("");
            }
        });
        provinceClearButton.setVisibility(View.INVISIBLE);

        provinceList = rootView.findViewById(R.id.rvProvince);
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(getContext());
        provinceList.setLayoutManager(provinceLayoutManager);
        provinceList.addItemDecoration(dividerItemDecoration);

        // On each change the clear icon follows the raw length, while filtering uses the trimmed
        // text. Typing " Ha " shows the icon (length 4) and filters by "Ha".
        provinceSearchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                provinceClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                provinceQuery = s.toString().trim();
                provinceAdapter.getFilter().filter(provinceQuery);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        schoolCountText = rootView.findViewById(R.id.tvSchoolCount);
        schoolSearchInput = rootView.findViewById(R.id.edit_text_school);
        schoolClearButton = rootView.findViewById(R.id.image_clear_school);
        schoolClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolSearchInput.setText("");
            }
        });
        schoolClearButton.setVisibility(View.INVISIBLE);

        schoolList = rootView.findViewById(R.id.rvSchool);
        LinearLayoutManager schoolLayoutManager = new LinearLayoutManager(getContext());
        schoolList.setLayoutManager(schoolLayoutManager);
        schoolList.addItemDecoration(dividerItemDecoration);

        // Same pattern as the province box: the clear icon follows the raw length, and
        // schoolAdapter is filtered with the trimmed text.
        schoolSearchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                schoolClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                schoolQuery = s.toString().trim();
                schoolAdapter.getFilter().filter(schoolQuery);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        areaLayout = rootView.findViewById(R.id.llArea);
        provinceLayout = rootView.findViewById(R.id.llProvince);
        schoolLayout = rootView.findViewById(R.id.llSchool);

        locationEnabledLayout = rootView.findViewById(R.id.llMyLocationEnable);
        locationDisabledLayout = rootView.findViewById(R.id.llMyLocationDisable);

        // Asks for fine location if it is not yet granted; otherwise opens the system location
        // settings. Either way the user returns through onResume, which re-checks
        // isLocationAvailable.
        rootView.findViewById(R.id.llTurnOn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
                if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    String[] strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                    ActivityCompat.requestPermissions(SchoolListSheet.this.getActivity(), strArr, 101);
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });

        // Starts on the area screen, matching navigationLevel 0.
        areaLayout.setVisibility(View.VISIBLE);
        provinceLayout.setVisibility(View.GONE);
        schoolLayout.setVisibility(View.GONE);

        // Marks allProvinces only when tapped from the area screen, then opens the school screen
        // for the location-matched province.
        rootView.findViewById(R.id.llAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allProvinces = navigationLevel == 0;
                selectProvince(SchoolListSheet.this, selectedProvince);
            }
        });

        // Turns off back-press and outside-touch cancelling, so the close icon is the normal way
        // out.
        setCancelable(false);

        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // True only with both location permissions granted and the GPS provider on.
        boolean locationAvailable = isLocationAvailable();

        if (locationAvailable) {
            locationEnabledLayout.setVisibility(View.VISIBLE);
            locationDisabledLayout.setVisibility(View.GONE);

            // Keeps the most accurate last-known fix across enabled providers, where a smaller
            // accuracy radius is better. A GPS fix at 8 m beats a network fix at 30 m.
            Location bestLocation = null;
            List<String> providers = locationManager.getProviders(true);

            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = location;
                }
            }

            if (bestLocation != null) {
                double latitude = bestLocation.getLatitude();
                double longitude = bestLocation.getLongitude();
                Log.e("---LOCATION", "lat=" + latitude + " lng=" + longitude);

                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Asks for at most one address; an IOException leaves addresses null, and the
                    // else branch logs that.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null) {
                    try {
                        Log.e("---ADDRESS", addresses.toString());
                        // An empty result list makes get(0) throw; the catch below absorbs it and
                        // leaves selectedProvince null.
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownName = addresses.get(0).getFeatureName();

                        // Match the geocoded province against the known provinces, ignoring diacritics
                        if (!"".equalsIgnoreCase(state) && state!=null) {
                            // Both names pass through the same diacritic removal and lowercasing
                            // and must then match in full; the first matching province wins.
                            String trimmedState = state.trim();
                            for(VneduProvince p:provinces){
                                if(StringUtils.removeDiacritics(p.value).toLowerCase()
                                        .equalsIgnoreCase(StringUtils.removeDiacritics(trimmedState).toLowerCase())){
                                    selectedProvince = p;
                                    break;
                                }
                            }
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

            // No match hides the location block. A match sets locationReady so back navigation
            // re-shows the block and onResume loads its schools.
            if (selectedProvince == null) {
                locationEnabledLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
            } else {
                locationReady = true;
            }
        } else {
            // Location unusable: shows the turn-on prompt and sets locationReady so the prompt
            // survives back navigation.
            locationEnabledLayout.setVisibility(View.GONE);
            locationDisabledLayout.setVisibility(View.VISIBLE);
            locationReady = true;
        }

        // Each area row opens the province level only when its area has at least one school. It
        // builds a fresh adapter over that area's provinces, and a province with count 0 ignores
        // taps.
        rootView.findViewById(R.id.llAreaB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areas.get("1").count > 0) {
                    navigationLevel = 1;
                    backButton.setVisibility(View.VISIBLE);

                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), firstAreaProvinces, new ProvinceAdapter.OnProvinceClickListener() {
                        @Override
                        public void onProvinceClick(VneduProvince province) {
                            if (province.count > 0) {
                                navigationLevel = 2;
                                selectProvince(SchoolListSheet.this, province);
                            }
                        }
                    });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        // Same flow as the first area row, using type "2" totals and provinces.
        rootView.findViewById(R.id.llAreaT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areas.get("2").count > 0) {
                    navigationLevel = 1;
                    backButton.setVisibility(View.VISIBLE);

                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), secondAreaProvinces, new ProvinceAdapter.OnProvinceClickListener() {
                        @Override
                        public void onProvinceClick(VneduProvince province) {
                            if (province.count > 0) {
                                navigationLevel = 2;
                                selectProvince(SchoolListSheet.this, province);
                            }
                        }
                    });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        // Same flow as the first area row, using type "3" totals and provinces.
        rootView.findViewById(R.id.llAreaN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areas.get("3").count > 0) {
                    navigationLevel = 1;
                    backButton.setVisibility(View.VISIBLE);

                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), thirdAreaProvinces, new ProvinceAdapter.OnProvinceClickListener() {
                        @Override
                        public void onProvinceClick(VneduProvince province) {
                            if (province.count > 0) {
                                navigationLevel = 2;
                                selectProvince(SchoolListSheet.this, province);
                            }
                        }
                    });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        areaBNoteText = rootView.findViewById(R.id.tvAreaBNote);
        VneduArea areaB = areas.get("1");
        // With countNew above 0 the two numbers are joined with nothing between them, so count 12
        // and countNew 3 shows "123"; otherwise only the count is shown.
        if (areaB.countNew > 0) areaBNoteText.setText(areaB.count + "" + areaB.countNew + "");
        else areaBNoteText.setText(areaB.count + "");

        areaTNoteText = rootView.findViewById(R.id.tvAreaTNote);
        VneduArea areaT = areas.get("2");
        if (areaT.countNew > 0) areaTNoteText.setText(areaT.count + "" + areaT.countNew + "");
        else areaTNoteText.setText(areaT.count + "");

        areaNNoteText = rootView.findViewById(R.id.tvAreaNNote);
        VneduArea areaN = areas.get("3");
        if (areaN.countNew > 0) areaNNoteText.setText(areaN.count + "" + areaN.countNew + "");
        else areaNNoteText.setText(areaN.count + "");

        return rootView;
    }

    /**
     * Has no side effects. It returns true only when both fine and coarse permissions are granted
     * and the GPS provider is enabled; with only the network provider on, it returns false.
     */
    public final boolean isLocationAvailable() {
        boolean locationPermissionGranted = false;
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        }
        boolean locationEnabled = false;
        if (locationPermissionGranted) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return locationEnabled;
    }

    /**
     * Static and given the sheet explicitly, so it can be called from the listeners. It hides the
     * location row, shows back, titles the sheet with province.value and writes the highlighted
     * count caption. It then requests the school list with a BankConfigHandler bound to the sheet.
     */
    public static void selectProvince(
                                      SchoolListSheet schoolListSheet,
                                      VneduProvince province) {
        schoolListSheet.locationLayout.setVisibility(View.GONE);
        schoolListSheet.backButton.setVisibility(View.VISIBLE);

        schoolListSheet.titleText.setText(province.value);

        // For count 7 the suffix is "(7)"; the span covers those three characters at the end of
        // the caption.
        String schoolCountInfo = "(" + province.count + ")";
        String descriptionText = "Danh sách trường học chấp nhận thanh toán qua Example Wallet ";
        String fullText = descriptionText + schoolCountInfo;

        Spannable spannableText = new SpannableString(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(schoolListSheet.getContext(), R.color.primary_500));
        // indexOf finds the suffix at the end because the fixed description text contains no "(".
        spannableText.setSpan(colorSpan, fullText.indexOf(schoolCountInfo), fullText.indexOf(schoolCountInfo) + schoolCountInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        spannableText.setSpan(boldSpan, fullText.indexOf(schoolCountInfo), fullText.indexOf(schoolCountInfo) + schoolCountInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        schoolListSheet.schoolCountText.setText(spannableText);

        // Requests "LIST_SCHOOL_VNEDU" keyed by province.name, while the title shows
        // province.value.
        GetJalriLorConfig data = new GetJalriLorConfig("LIST_SCHOOL_VNEDU", province.name, "");
        JsonUtils.sendRequest(data, schoolListSheet.getContext(), new BankConfigHandler(schoolListSheet));
    }

    /**
     * Three paths. If a province is already matched, its schools load once. If not, but location
     * is usable, the spinner shows and a one-shot high-accuracy fused update is requested.
     * Otherwise nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!schoolsLoaded && selectedProvince != null) {
            schoolsLoaded = true;
            loadSchools();
        } else if (!schoolsLoaded && isLocationAvailable()) {
            loadingDialog.show();
            fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(getContext());
            locationCallback = new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Dismissed before the null check so the spinner closes even on an empty
                    // result.
                    loadingDialog.dismiss();
                    if (locationResult == null) return;

                    // Skips geocoding if a province was selected before this result arrived.
                    if (selectedProvince == null) {
                        Location location = locationResult.getLastLocation();
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            List<Address> addresses = null;
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            try {
                                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (addresses != null) {
                                try {
                                    String address = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    String state = addresses.get(0).getAdminArea();
                                    String country = addresses.get(0).getCountryName();
                                    String postalCode = addresses.get(0).getPostalCode();
                                    String knownName = addresses.get(0).getFeatureName();

                                    // Same diacritic-insensitive, whole-name match as in
                                    // onCreateView; the first match wins.
                                    if (!"".equalsIgnoreCase(state) && state != null) {
                                        String trimmedState = state.trim();
                                        for (VneduProvince p : provinces) {

                                            if (StringUtils.removeDiacritics(p.value).toLowerCase()
                                                    .equalsIgnoreCase(StringUtils.removeDiacritics(trimmedState).toLowerCase())) {
                                                selectedProvince = p;
                                                break;
                                            }
                                        }
                                    }
                                    Log.e("---LOCATION", address + "/" + city + "/" + state + "/" + country + "/" + postalCode + "/" + knownName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // No match hides the location block. A match loads schools once, sets
                        // locationReady and shows the enabled row.
                        if (selectedProvince == null) {
                            locationDisabledLayout.setVisibility(View.GONE);
                            locationLayout.setVisibility(View.GONE);
                        } else {
                            schoolsLoaded = true;
                            loadSchools();
                            locationReady = true;
                            locationLayout.setVisibility(View.VISIBLE);
                            locationEnabledLayout.setVisibility(View.VISIBLE);
                            locationDisabledLayout.setVisibility(View.GONE);
                        }
                    }

                    // Unregistering after the first result turns the periodic request into a
                    // single fix.
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            };

            // Updates are requested every 10 s and accepted as often as every 1 s, at high
            // accuracy; only the first result is used.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Requires selectedProvince to be non-null. It requests "LIST_NEW_SCHOOL_VNEDU" for that
     * province and fills up to two preview rows. An empty list hides the location block. Empty
     * data, a parse exception or onFailure show the same single-button error dialog, and
     * onErrorCode does nothing.
     */
    public final void loadSchools() {
        GetJalriLorConfig data = new GetJalriLorConfig("LIST_NEW_SCHOOL_VNEDU", selectedProvince.name, "");
        JsonUtils.sendRequest(data, getContext(), new ConfigBankCallback() {
            @Override
            public void onSuccess(ConfigBankResponseNew configBankResponseNew) {
                if (configBankResponseNew != null) {
                    try {
                        if (!TextUtils.isEmpty(configBankResponseNew.getData())) {
                            Type schoolListType = new SchoolListTypeToken().getType();
                            // SchoolListTypeToken supplies the List<VneduSchool> type for Gson, as
                            // ProvinceListTypeToken does for provinces.
                            List<VneduSchool> schools = new Gson().fromJson(configBankResponseNew.getData(), schoolListType);

                            if (schools != null && schools.size() > 0) {
                                String firstName = schools.get(0).name;
                                String firstInfo = "- " + schools.get(0).description;
                                // Name and description joined with "- ", with only the name in
                                // bold; name "A" and description "x" give "A- x".
                                String firstFullText = firstName + firstInfo;
                                Spannable firstSpannable = new SpannableString(firstFullText);
                                firstSpannable.setSpan(new StyleSpan(Typeface.BOLD), firstFullText.indexOf(firstName), firstFullText.indexOf(firstName) + firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                firstSchoolText.setText(firstSpannable);

                                // With a single school, the second row and its divider are hidden.
                                if (schools.size() > 1) {
                                    String secondName = schools.get(1).name;
                                    String secondInfo = "- " + schools.get(1).description;
                                    String secondFullText = secondName + secondInfo;
                                    Spannable secondSpannable = new SpannableString(secondFullText);
                                    secondSpannable.setSpan(new StyleSpan(Typeface.BOLD), secondFullText.indexOf(secondName), secondFullText.indexOf(secondName) + secondName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    secondSchoolText.setText(secondSpannable);
                                } else {
                                    secondSchoolText.setVisibility(View.GONE);
                                    secondSchoolDivider.setVisibility(View.GONE);
                                }
                            } else {
                                // No schools for the province: hides the location block.
                                locationLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Empty data string: shows the school-info error dialog.
                            OneButtonDialog errorDialog = new OneButtonDialog(getContext());
                            errorDialog.setTitleText("");
                            TextView messageView = errorDialog.messageText;
                            if (messageView != null) {
                                messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                            }
                            errorDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(errorDialog, new NoOpClickListenerA()));
                            errorDialog.showDialog();
                        }
                    } catch (Exception ex) {
                        // Any exception while parsing or filling the rows ends up here and shows
                        // the same dialog.
                        OneButtonDialog errorDialog = new OneButtonDialog(getContext());
                        errorDialog.setTitleText("");
                        TextView messageView = errorDialog.messageText;
                        if (messageView != null) {
                            messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                        }
                        errorDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(errorDialog, new NoOpClickListenerB()));
                        errorDialog.showDialog();
                    }
                }
            }

            @Override
            public void onErrorCode(String s) {

            }

            @Override
            public void onFailure(ConfigBankResponseNew configBankResponseNew) {
                OneButtonDialog errorDialog = new OneButtonDialog(getContext());
                errorDialog.setTitleText("");
                TextView messageView = errorDialog.messageText;
                if (messageView != null) {
                    messageView.setText("Hiện tại chưa lấy được thông tin các trường!");
                }
                errorDialog.confirmButton.setText(app.text.StringUtils.a(""));
                errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(errorDialog, new NoOpClickListenerC()));
                errorDialog.showDialog();
            }
        });
    }


}
