/*
 * Shows the HTVC support bottom sheet: a sentence with one phrase in the primary color and bold,
 * and a button that closes the sheet. The dialog gets a SheetShowListener so it opens fully
 * expanded rather than at its peek height.
 */
package app.electric.inquire;

import android.text.Spanned;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class HtvcSupportSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public View supportView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, so this cast holds. The show listener must be
        // attached before the dialog is shown.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetShowListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        supportView = inflater.inflate(AppResources.LayoutRes.bottom_sheet_htvc_support, container, false);
        UIV3Button btnNext = supportView.findViewById(AppResources.ViewIds.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's only action is to close the sheet.
                dismiss();
            }
        });
        UIV3TextView text = supportView.findViewById(AppResources.ViewIds.text);
        SpannableString spannableString = new SpannableString("Bạn vui lòng nhập Mã khách hàng theo hướng dẫn ở dưới đây.");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500));
        // Offsets 18 to 31 cover exactly "Mã khách hàng". If the sentence changes, both spans must
        // be moved with it.
        spannableString.setSpan(foregroundColorSpan, 18, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // A second, separate span over the same range adds bold. Exclusive ends mean text inserted
        // at either edge gets neither the color nor the bold.
        spannableString.setSpan(boldSpan, 18, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);



        return supportView;
    }

}
