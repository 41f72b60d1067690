/*
 * Shows a help bottom sheet for one water company taken from the "company" argument. Tab one shows
 * the company's bill image and a note that highlights the customer-code phrase; tab two lists the
 * company's location districts. Each tab's click handler restyles both tab labels, switches the
 * indicators and swaps which of the code and address layouts is visible. The Next button only
 * dismisses the sheet. The dialog opens fully expanded and skips the collapsed state.
 */
package app.electric.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterInforLocationData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.AppResources;

public class WaterCompanyDetailSheet extends BottomSheetDialogFragment {

    public View rootView;
    /**
     * Precondition: the arguments must hold a non-null "company", because onCreateView reads its
     * locations and bill without a null check.
     */
    public WaterCompany company;
    public UIV3TextView tabOneText, tabTwoText;
    public View tabOneIndicator, tabTwoIndicator;
    public View codeLayout, addressLayout;
    public ImageView logoImage;
    public UIV3TextView addressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the bottom sheet
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Behavior settings are applied in onShow, once the dialog content is in place and the
        // design_bottom_sheet container can be found.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                // With collapsed skipped, a downward drag from expanded goes straight to hidden
                // instead of stopping at the peek height; setHideable(true) permits that hidden
                // state.
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }

        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        rootView = inflater.inflate(AppResources.LayoutRes.bottom_sheet_water_support, container, false);
        if (getArguments() != null) {
            company = (WaterCompany) getArguments().getSerializable("company");
        }
        tabOneText = rootView.findViewById(AppResources.ViewIds.tvTab1);
        tabTwoText = rootView.findViewById(AppResources.ViewIds.tvTab2);
        tabOneIndicator = rootView.findViewById(AppResources.ViewIds.vTab1);
        tabTwoIndicator = rootView.findViewById(AppResources.ViewIds.vTab2);
        codeLayout = rootView.findViewById(AppResources.ViewIds.llCode);
        addressLayout = rootView.findViewById(AppResources.ViewIds.llAddress);
        codeLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        addressText = rootView.findViewById(AppResources.ViewIds.tvAddress);
        // Builds one "- district" line per location, each ending in a newline. For districts A and
        // B the text is "- A\n- B\n", and an empty list gives empty text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < company.getLocations().size(); i++) {
            sb.append("- ").append(company.getLocations().get(i).getDistrict()).append("\n");
        }
        addressText.setText(sb.toString());
        // Tab one starts with the selected look (style 5, primary_500) and tab two with the
        // unselected look (style 24, neutral_500). The handlers below swap these same pairs.
        tabOneText.applyStyle(5);
        tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
        tabTwoText.applyStyle(24);
        tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
        // Restores the initial state: tab one selected, its indicator shown, the customer-code
        // layout visible and the address list hidden.
        rootView.findViewById(AppResources.ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabOneText.applyStyle(5);
                tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                tabTwoText.applyStyle(24);
                tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }
        });
        // Mirror of the tab one handler: it swaps the style and color pairs, shows tab two's
        // indicator and shows the address list.
        rootView.findViewById(AppResources.ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabOneText.applyStyle(24);
                tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                tabTwoText.applyStyle(5);
                tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabOneIndicator.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            }
        });
        rootView.findViewById(AppResources.ViewIds.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        logoImage = rootView.findViewById(AppResources.ViewIds.imageView);
        // The placeholder shows until the bill image loads. DiskCacheStrategy.NONE stops Glide
        // from caching the image on disk, so each showing fetches it again, and dontAnimate drops
        // the fade-in.
        RequestBuilder<Drawable> re = Glide.with(getContext())
                .load(company.getCompanyBill())
                .placeholder(AppResources.DrawableResources.bill_viwaco)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        re.into(logoImage);
        TextView noteText = rootView.findViewById(AppResources.ViewIds.tvNote);
        // The phrase is kept as its own literal so that indexOf can locate it for the spans below.
        String note = "Bạn vui lòng nhập " + "Mã khách hàng" + " theo hướng dẫn ở dưới đây.";
        SpannableString text = new SpannableString(note);
        // Both spans start at the phrase's index, 18, and end 13 chars later, which is the
        // phrase's length when its accented letters are single precomposed chars. This makes
        // exactly "Mã khách hàng" primary-colored and bold. EXCLUSIVE_EXCLUSIVE leaves text
        // inserted at either edge unstyled.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500)), note.indexOf("Mã khách hàng"), note.indexOf("Mã khách hàng") + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), note.indexOf("Mã khách hàng"), note.indexOf("Mã khách hàng") + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteText.setText(text);
        return rootView;
    }
}
