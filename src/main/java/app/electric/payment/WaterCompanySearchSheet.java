/*
 * Searchable bottom sheet for picking a water company. The list comes from
 * AppConstants.waterCompanies, narrowed to the codes in AppConfig.instance.selectedCodes when that
 * list is non-empty, and is shown through RegionCompanyAdapter. Typing updates searchQuery and the
 * three region tabs update areaFilter, and applyFilter pushes both values into the adapter.
 * Picking a company writes the choice into the WaterInquiryFragment reached through the
 * AutoPayLoginCallback given to setSelectListener, then dismisses the sheet. onAttach switches the
 * host window's soft input mode to pan; the back button, a selection, cancel and the hidden state
 * each set it back to resize.
 */
package app.electric.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources;
import app.util2.AppConfig;
import app.util2.AppConstants;
import water.company.picker.RegionCompanyAdapter;
import water.company.picker.RegionCompanyFilter;

public class WaterCompanySearchSheet extends BottomSheetDialogFragment {

    /**
     * Built only when the global company list is non-empty; otherwise this and adapter stay null,
     * and applyFilter returns without doing anything.
     */
    public List<WaterCompany> companies;
    public View rootView;
    public ImageView clearButton;
    public UIV3EditText searchInput;
    public RecyclerView companyList;
    public RegionCompanyAdapter adapter;
    /**
     * Region code: the north, middle and south tabs set it to 1, 2 and 3. The sheet starts on 1.
     */
    public int areaFilter = 1;
    /**
     * Trimmed text of the search box; it starts empty, so the first filter call matches on region
     * alone.
     */
    public String searchQuery = "";
    public UIV3TextView northTab, midTab, southTab;
    public int selectedColor, unselectedColor;
    /**
     * Set in onAttach only when the host is a BaseActivity; otherwise it stays null, which is why
     * every soft input mode change checks it first.
     */
    public BaseActivity activity;

    /**
     * Does nothing until the adapter exists. Otherwise it hands both current inputs to the adapter
     * on every call: the region as a field, and the query through the standard Filter, which runs
     * asynchronously.
     */
    public final void applyFilter() {
        if (adapter == null) {
            return;
        }
        new RegionCompanyFilter(adapter);
        adapter.region = areaFilter;
        adapter.getFilter().filter(searchQuery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.bottom_sheet_search_water, container, false);
        // Resize mode is restored here because dismiss() does not trigger onCancel, which is where
        // the other restore happens.
        rootView.findViewById(AppResources.ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                dismiss();
            }
        });
        searchInput = rootView.findViewById(AppResources.ViewIds.edit_text);
        clearButton = rootView.findViewById(AppResources.ViewIds.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires onTextChanged, which hides this button and refilters
                // with an empty query.
                searchInput.setText("");
            }
        });
        // Starts hidden because the input is empty; INVISIBLE keeps the button's space in the
        // layout.
        clearButton.setVisibility(View.INVISIBLE);
        companyList = rootView.findViewById(AppResources.ViewIds.rvList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        companyList.setLayoutManager(layoutManager);
        // A company is added once for each selected code it matches, ignoring case, in the order
        // of waterCompanies. For companies A, B, C and codes "b", "a", the list is A, B. A code
        // listed twice adds its company twice.
        if (AppConstants.waterCompanies != null && AppConstants.waterCompanies.size() > 0) {
            companies = new ArrayList<>();
            if (AppConfig.instance.selectedCodes != null && AppConfig.instance.selectedCodes.size() > 0) {
                for (int i = 0; i < AppConstants.waterCompanies.size(); i++) {
                    for (int j = 0; j < AppConfig.instance.selectedCodes.size(); j++) {
                        if (AppConstants.waterCompanies.get(i).getCompanyCode().equalsIgnoreCase(AppConfig.instance.selectedCodes.get(j))) {
                            companies.add(AppConstants.waterCompanies.get(i));
                        }
                    }
                }
            } else {
                companies.addAll(AppConstants.waterCompanies);
            }
            // Precondition: setSelectListener must have received an AutoPayLoginCallback before a
            // tap. Another type throws ClassCastException, and null passes the cast but fails at
            // handler.listener.
            adapter = new RegionCompanyAdapter(companies, getContext(), new RegionCompanyAdapter.RegionCompanySelectListener() {
                @Override
                public void onCompanySelected(WaterCompany company) {
                    AutoPayLoginCallback handler =
                            (AutoPayLoginCallback) selectListener;
                    // A null company skips the field updates, but the Next button is still
                    // refreshed and the sheet still dismisses.
                    if (company != null) {
                        WaterInquiryFragment fragment = handler.listener.fragment;
                        fragment.vcsBox.setChosen(company.getCompanyName(), true);
                        fragment.customerIdView.setTittleAndHint(company.getCompanySearchQuery(), company.getCompanySearchQuery());
                        fragment.companyCode = company.getCompanyCode();
                        fragment.selectedCompany = company;
                        fragment.loadLogo(fragment.selectedCompany.getCompanyLogo());
                        // Alert rules: "DIWACO" gets a fixed notice; "NIWACO", or a company type
                        // equal to "2", hides the alert; every other company gets the
                        // warning_water_checkout string. Because && binds tighter than ||, the
                        // hide test is NIWACO OR (type non-null AND type "2").
                        int visibility = View.VISIBLE;
                        RelativeLayout warning;
                        if (fragment.selectedCompany.getCompanyCode().equalsIgnoreCase("DIWACO")) {
                            fragment.tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE,
                                    "Lưu ý: Khách hàng chỉ thanh toán được từ ngày 1 đến 24 hàng tháng. Ngoài thời gian trên hóa đơn còn nợ sẽ được thu bởi Công ty Cung ứng Thủy Lam.");
                            warning = fragment.tvAlert;
                        } else if (fragment.selectedCompany.getCompanyCode().equalsIgnoreCase("NIWACO")
                                || fragment.selectedCompany.getCompanyType() != null
                                && fragment.selectedCompany.getCompanyType().equalsIgnoreCase("2")) {
                            warning = fragment.tvAlert;
                            visibility = View.GONE;
                        } else {
                            fragment.tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE,
                                    fragment.getString(AppResources.StringRes.warning_water_checkout));
                            warning = fragment.tvAlert;
                        }
                        // A single visibility call covers all three branches; only the hide branch
                        // changes it from VISIBLE.
                        warning.setVisibility(visibility);
                    }
                    handler.listener.fragment.refreshNextButton();
                    if (activity != null) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    dismiss();
                }
            });
            companyList.setAdapter(adapter);
        }
        // Only onTextChanged acts. For input "  abc " the query becomes "abc", while the clear
        // button shows because the raw length is above zero.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                searchQuery = s.toString().trim();
                applyFilter();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        northTab = rootView.findViewById(AppResources.ViewIds.tvN);
        midTab = rootView.findViewById(AppResources.ViewIds.tvM);
        southTab = rootView.findViewById(AppResources.ViewIds.tvS);
        // Colors are resolved once here and reused by all three tab handlers.
        selectedColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500);
        unselectedColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.neural_700);
        // Each tab handler marks its own tab active (active background, selectedColor, style 9)
        // and the other two inactive (plain background, unselectedColor, style 17), then sets its
        // region code and refilters.
        northTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                northTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area_active);
                northTab.setTextColor(selectedColor);
                northTab.applyStyle(9);
                midTab.setTextColor(unselectedColor);
                midTab.applyStyle(17);
                midTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                southTab.setTextColor(unselectedColor);
                southTab.applyStyle(17);
                southTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                areaFilter = 1;
                applyFilter();
            }
        });
        // Middle tab: region 2.
        midTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                midTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area_active);
                midTab.setTextColor(selectedColor);
                midTab.applyStyle(9);
                northTab.setTextColor(unselectedColor);
                northTab.applyStyle(17);
                northTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                southTab.setTextColor(unselectedColor);
                southTab.applyStyle(17);
                southTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                areaFilter = 2;
                applyFilter();
            }
        });
        // South tab: region 3.
        southTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                southTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area_active);
                southTab.setTextColor(selectedColor);
                southTab.applyStyle(9);
                midTab.setTextColor(unselectedColor);
                midTab.applyStyle(17);
                midTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                northTab.setTextColor(unselectedColor);
                northTab.applyStyle(17);
                northTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
                areaFilter = 3;
                applyFilter();
            }
        });
        // Repeats the north tab handler so that the sheet opens on region 1 and runs the first
        // filter with an empty query.
        northTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area_active);
        northTab.setTextColor(selectedColor);
        northTab.applyStyle(9);
        midTab.setTextColor(unselectedColor);
        midTab.applyStyle(17);
        midTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
        southTab.setTextColor(unselectedColor);
        southTab.applyStyle(17);
        southTab.setBackgroundResource(AppResources.DrawableResources.bkg_filter_water_area);
        areaFilter = 1;
        applyFilter();
        // With cancelable off, the back key and outside touches do not close the sheet, so it
        // closes through the back button or a selection.
        setCancelable(false);
        return rootView;
    }

    /**
     * Receives the selection. The handler above casts it to
     * AutoPayLoginCallback.
     */
    public WaterCompanySearchSheet.CompanySelectListener selectListener;

    /**
     * Must be called before the user taps a company, since the selection handler reads this field
     * at that moment.
     */
    public void setSelectListener(WaterCompanySearchSheet.CompanySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The window is switched to pan mode while the sheet is attached; each exit path sets resize
     * mode back.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog for the DialogStyle theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleRes.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Behavior settings are applied in onShow, once the design_bottom_sheet container can be
        // found in the shown dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
                // The later setHideable(false) overrides the true set just above, so dragging
                // cannot hide the sheet.
                BottomSheetBehavior b = BottomSheetBehavior.from(bottomSheet);
                b.setHideable(false);
                b.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Restores resize mode if the sheet ever reaches the hidden state.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            if (activity != null) {
                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                        }
                    }
                });
            }

        });
        return dialog;
    }

    /**
     * Has no methods. Selection goes through the AutoPayLoginCallback cast above.
     */
    public interface CompanySelectListener {
    }
}
