/*
 * Bottom-sheet dialog fragment that shows the details of one WaterCompany supplied through
 * newInstance. The company is serialized into the argument bundle and read back in onCreateView.
 * There it is used to build a dashed list of location districts and to load the company bill image
 * with Glide. Two tabs switch between a code panel and an address panel by swapping text styles,
 * colours and visibilities, with the code panel shown first. BottomSheetShowListener opens the
 * sheet fully expanded, and the next button only dismisses it.
 */
package app.electric.payment.step;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterInforLocationData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class WaterCompanyInfoSheet extends BottomSheetDialogFragment {
    public View rootView, codeLayout, addressLayout;
    public UIV3TextView addressText, tabOneText, tabTwoText;
    public ImageView logoImage;
    public WaterCompany company;
    public View tabOneIndicator, tabTwoIndicator;

    /**
     * Create the sheet through this factory: the company travels in the arguments bundle under the
     * key "company", which the fragment framework keeps when the fragment is re-created, and
     * onCreateView reads it back from there.
     */
    public static WaterCompanyInfoSheet newInstance(
            WaterCompany company
    ) {
        WaterCompanyInfoSheet frag = new WaterCompanyInfoSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("company", company);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called here in
        // onCreate and not later.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {


        rootView = inflater.inflate(LayoutRes.bottom_sheet_vsmt_support, container, false);
        // The company must come from newInstance; without arguments it stays null, and the
        // location loop below dereferences it.
        if (getArguments() != null) {
            company = (WaterCompany) getArguments().getSerializable("company");
        }

        tabOneText = rootView.findViewById(ViewIds.tvTab1);
        tabTwoText = rootView.findViewById(ViewIds.tvTab2);
        tabOneIndicator = rootView.findViewById(ViewIds.vTab1);
        tabTwoIndicator = rootView.findViewById(ViewIds.vTab2);
        codeLayout = rootView.findViewById(ViewIds.llCode);
        addressLayout = rootView.findViewById(ViewIds.llAddress);
        codeLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);

        addressText = rootView.findViewById(ViewIds.tvAddress);
        // Builds one line per location, so districts A and B give "- A\n- B\n"; an empty location
        // list leaves the address text blank.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < company.getLocations().size(); i++) {
            sb.append("- ");
            sb.append(company.getLocations().get(i).getDistrict());
            sb.append("\n");
        }
        addressText.setText(sb.toString());

        // Style 5 with the primary colour marks the selected tab, and style 24 with the neutral
        // colour marks the other; the two tab handlers below swap these pairs.
        tabOneText.applyStyle(5);
        tabOneText.setTextColor(getResources().getColor(ColorResources.primary_500));
        tabTwoText.applyStyle(24);
        tabTwoText.setTextColor(getResources().getColor(ColorResources.neural_500));

        // First tab: restores the initial styling, shows its own indicator and the code panel, and
        // hides the second tab's.
        rootView.findViewById(ViewIds.rlTab1).setOnClickListener(view -> {
            tabOneText.applyStyle(5);
            tabOneText.setTextColor(getResources().getColor(ColorResources.primary_500));
            tabTwoText.applyStyle(24);
            tabTwoText.setTextColor(getResources().getColor(ColorResources.neural_500));

            tabOneIndicator.setVisibility(View.VISIBLE);
            tabTwoIndicator.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        });

        // Second tab: the mirror of the first handler, showing the address panel built from the
        // location list.
        rootView.findViewById(ViewIds.rlTab2).setOnClickListener(view -> {
            tabOneText.applyStyle(24);
            tabOneText.setTextColor(getResources().getColor(ColorResources.neural_500));
            tabTwoText.applyStyle(5);
            tabTwoText.setTextColor(getResources().getColor(ColorResources.primary_500));

            tabTwoIndicator.setVisibility(View.VISIBLE);
            tabOneIndicator.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        });

        rootView.findViewById(ViewIds.btnNext).setOnClickListener(view -> {

            dismiss();
        });

        logoImage = rootView.findViewById(ViewIds.imageView);

        // Loads the company bill into the image view, centre-cropped with a placeholder while
        // loading; nothing is written to disk cache, so the image is fetched again on later opens.
        com.bumptech.glide.Glide.with(getContext())
                .load(company.getCompanyBill())
                .placeholder(DrawableResources.bill_viwaco)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(logoImage);

        TextView noteText = rootView.findViewById(ViewIds.tvNote);
        String note = AppHelper.concatThreeStrings("", "", " theo hướng dẫn ở dưới đây.");

        Spannable span = new SpannableString(note);
        int start = note.indexOf("");
        // The colour span here and the bold span below both cover 13 characters from start; that
        // range must lie inside note, or setSpan throws IndexOutOfBoundsException.
        span.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        ColorResources.primary_500)),
                start,
                start + 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        span.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                start + 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        noteText.setText(span);

        return rootView;
    }
}
