/*
 * Full-height bottom-sheet picker for water companies. onCreateView copies the shared
 * AppConstants.waterCompaniesFiltered list into a RegionCompanyAdapter. Typing in the search box
 * or tapping one of three region chips updates query or filterMode and calls applyFilter, which
 * re-runs the adapter's filter. Picking a company forwards it to the listener given to
 * setSelectionListener and dismisses the sheet. While the sheet is attached, the activity's
 * keyboard mode is set to pan, and it is put back to resize on cancel, on the back arrow, or when
 * the sheet is hidden.
 */
package app.electric.payment.step;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ColorResources;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
import water.company.picker.RegionCompanyAdapter;
import water.company.picker.RegionCompanyFilter;
import water.company.picker.RegionCompanyAdapter.RegionCompanySelectListener;

public class WaterCompanySearchDialog extends BottomSheetDialogFragment {
    public View rootView;
    public UIV3EditText searchEditText;
    public ImageView clearButton;
    public RecyclerView recyclerView;
    /**
     * Current trimmed search text handed to the filter; starts empty.
     */
    public String query = "";
    /**
     * Separate copy of the shared list, so the adapter does not hold the shared list object
     * itself.
     */
    public List<WaterCompany> companies;
    public RegionCompanyAdapter adapter;
    /**
     * Selected region chip, 1 to 3, copied into adapter.region before each filter run.
     */
    public int filterMode = 1;
    //Filters
    public UIV3TextView filterOneText, filterTwoText, filterThreeText;
    public int activeColor, inactiveColor;
    public CompanySelectListener listener;
    /**
     * Set only when the host is a BaseActivity; when it is null, every keyboard-mode change is
     * skipped.
     */
    public BaseActivity activity;

    /**
     * Does nothing until the adapter exists, which happens only when the shared list was non-empty
     * at view creation. The region is assigned before filter(query), so each run uses the current
     * chip. Android's Filter works asynchronously, so the list updates after this returns.
     */
    public final void applyFilter() {
        if (adapter != null) {
            new RegionCompanyFilter(adapter);
            adapter.region = filterMode;
            adapter.getFilter().filter(query);
        }
    }

    /**
     * Call this before a company can be picked; the adapter's selection callback calls listener
     * without a null check.
     */
    public void setSelectionListener(CompanySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            // Pan mode shifts the window for the keyboard instead of resizing it under the sheet
            // while the user types.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (activity != null)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The first three calls mirror BottomSheetShowListener, and then hideable is set to false
        // on the same behavior, so the last setting wins and the sheet cannot be dragged away.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet)
                        .setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet)
                        .setHideable(true);

                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setHideable(false);
                // Restores resize mode if the sheet ever reaches the hidden state.
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            if (activity != null)
                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }
                });
            }
        });

        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(LayoutRes.bottom_sheet_search_vsmt, container, false);

        // The back arrow restores resize mode itself, because dismiss() does not pass through
        // onCancel.
        rootView.findViewById(ViewIds.ivBack).setOnClickListener(view -> {
            if (activity != null)
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dismiss();
        });
        searchEditText = rootView.findViewById(ViewIds.edit_text);
        clearButton = rootView.findViewById(ViewIds.image_clear);
        // Clearing the text fires onTextChanged, which re-filters with an empty query.
        clearButton.setOnClickListener(
                v -> searchEditText.setText("")
        );
        // Hidden until text is typed.
        clearButton.setVisibility(View.INVISIBLE);
        recyclerView = rootView.findViewById(ViewIds.rvList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // If the shared list is null or empty, no adapter is set, the list stays blank and
        // applyFilter does nothing.
        if (AppConstants.waterCompaniesFiltered != null
                && AppConstants.waterCompaniesFiltered.size() > 0) {
            companies = new ArrayList<>();
            companies.addAll(AppConstants.waterCompaniesFiltered);
            adapter = new RegionCompanyAdapter(companies, getContext(), new RegionCompanySelectListener() {
                @Override
                public void onCompanySelected(WaterCompany company) {
                    listener.onCompanySelected(company);
                    dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
                // Each change stores the trimmed text, so "  abc " becomes "abc", and runs the
                // filter again.
                query = s.toString().trim();
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        filterOneText = rootView.findViewById(ViewIds.tvN);
        filterTwoText = rootView.findViewById(ViewIds.tvM);
        filterThreeText = rootView.findViewById(ViewIds.tvS);

        // Colours resolved once and shared by all three chip handlers.
        activeColor = ContextCompat.getColor(getContext(),
                ColorResources.primary_500);
        inactiveColor = ContextCompat.getColor(
                getContext(), ColorResources.neural_700);

        // Each chip handler gives its own chip the active background, active colour and style 9,
        // resets the other two chips to the inactive background, colour and style 17, then sets
        // filterMode to its number and re-filters.
        filterOneText.setOnClickListener((v) -> {
            filterOneText.setBackgroundResource(DrawableResources.bkg_filter_water_area_active);
            filterOneText.setTextColor(activeColor);
            filterOneText.applyStyle(9);

            filterTwoText.setTextColor(inactiveColor);
            filterTwoText.applyStyle(17);
            filterTwoText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterThreeText.setTextColor(inactiveColor);
            filterThreeText.applyStyle(17);
            filterThreeText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterMode = 1;
            applyFilter();
        });

        filterTwoText.setOnClickListener((v) -> {
            filterTwoText.setBackgroundResource(DrawableResources.bkg_filter_water_area_active);
            filterTwoText.setTextColor(activeColor);
            filterTwoText.applyStyle(9);

            filterOneText.setTextColor(inactiveColor);
            filterOneText.applyStyle(17);
            filterOneText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterThreeText.setTextColor(inactiveColor);
            filterThreeText.applyStyle(17);
            filterThreeText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterMode = 2;
            applyFilter();
        });

        filterThreeText.setOnClickListener((v) -> {
            filterThreeText.setBackgroundResource(DrawableResources.bkg_filter_water_area_active);
            filterThreeText.setTextColor(activeColor);
            filterThreeText.applyStyle(9);

            filterTwoText.setTextColor(inactiveColor);
            filterTwoText.applyStyle(17);
            filterTwoText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterOneText.setTextColor(inactiveColor);
            filterOneText.applyStyle(17);
            filterOneText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

            filterMode = 3;
            applyFilter();
        });

        // Initial state: chip one is selected and filterMode 1 is applied.
        filterOneText.setBackgroundResource(DrawableResources.bkg_filter_water_area_active);
        filterOneText.setTextColor(activeColor);
        filterOneText.applyStyle(9);

        filterTwoText.setTextColor(inactiveColor);
        filterTwoText.applyStyle(17);
        filterTwoText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

        filterThreeText.setTextColor(inactiveColor);
        filterThreeText.applyStyle(17);
        filterThreeText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

        filterMode = 1;
        applyFilter();

        // Back presses and taps outside no longer cancel the sheet, so it closes through the back
        // arrow or a selection.
        setCancelable(false);

        // This block then reselects chip two, so the sheet opens with filterMode 2 after the
        // filter has run twice; this last selection is what the user sees.
        filterTwoText.setBackgroundResource(DrawableResources.bkg_filter_water_area_active);
        filterTwoText.setTextColor(activeColor);
        filterTwoText.applyStyle(9);

        filterOneText.setTextColor(inactiveColor);
        filterOneText.applyStyle(17);
        filterOneText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

        filterThreeText.setTextColor(inactiveColor);
        filterThreeText.applyStyle(17);
        filterThreeText.setBackgroundResource(DrawableResources.bkg_filter_water_area);

        filterMode = 2;
        applyFilter();
        return rootView;
    }

    /**
     * Receives the company picked from the list; it is called just before the sheet dismisses.
     */
    public interface CompanySelectListener {
        void onCompanySelected(WaterCompany company);
    }
}
