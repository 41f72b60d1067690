/*
 * Shows a bottom-sheet guide panel: two tabs swap between a code section and an address section, a
 * guide image is loaded with Glide, a note highlights one phrase, and five rows expand or collapse
 * extra text. onCreate sets the sheet theme, onCreateDialog attaches ShowListener so the sheet
 * opens fully expanded, and onCreateView inflates a fresh layout and wires all listeners each time
 * it runs. State lives only in the views, so nothing is kept when the view is recreated.
 */
package app.electric.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.resources.R;

public class EvnSupportSheet extends BottomSheetDialogFragment {
    public UIV3TextView tabOneTitle;
    public UIV3TextView tabTwoTitle;
    public View tabOneIndicator, tabTwoIndicator, codeLayout, addressLayout;
    public ImageView guideImage;
    public View rootView;

    public UIV3TextView moreText1, moreText2, moreText3, moreText4, moreText5;
    public View row1, row2, row3, row4, row5;
    public AppCompatImageView arrow1, arrow2, arrow3, arrow4, arrow5;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before onCreateDialog builds the dialog, for the
        // theme to reach it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Sheet behaviour is adjusted at show time, when the dialog's content, including the sheet
        // container, has been laid out.
        dialog.setOnShowListener(new ShowListener());
        return dialog;
    }

    public static class ShowListener implements DialogInterface.OnShowListener {

        @Override
        public void onShow(DialogInterface dialog) {
            // Opens the sheet fully expanded; skipping the collapsed state makes a downward drag
            // hide it instead of stopping half way, and hideable allows that hide.
            final BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet_evn_support, container, false);
        tabOneTitle = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
        tabTwoTitle = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
        tabOneIndicator = rootView.findViewById(R.id.vTab1);
        tabTwoIndicator = rootView.findViewById(R.id.vTab2);
        codeLayout = rootView.findViewById(R.id.llCode);
        addressLayout = rootView.findViewById(R.id.llAddress);

        // The starting state matches tab one: code section shown, tab one styled as selected with
        // style 5 and primary_500, tab two as unselected with style 24 and neural_500; the
        // indicators start as the layout defines them.
        codeLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);

        tabOneTitle.applyStyle(5);
        tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

        tabTwoTitle.applyStyle(24);
        tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

        // Each tab click restyles both titles, shows only its own indicator and swaps which of the
        // two sections is visible; the two handlers mirror each other.
        rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabOneTitle.applyStyle(5);
                tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

                tabTwoTitle.applyStyle(24);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.GONE);

                codeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);

            }
        });

        rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabOneTitle.applyStyle(24);
                tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));

                tabTwoTitle.applyStyle(5);
                tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));

                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabOneIndicator.setVisibility(View.GONE);

                codeLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);

            }
        });

        rootView.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the sheet; nothing is passed back to the caller.
                dismiss();
            }
        });

        guideImage = rootView.findViewById(R.id.imageView);
        // The drawable id is boxed to Integer so Glide treats it as a resource id to load.
        Glide.with(getContext()).load(Integer.valueOf(R.drawable.evn_guide_v3)).into(guideImage);

        UIV3TextView noteTxt = rootView.findViewById(R.id.tvNote);
        String strNote = "B\u1ea1n vui l\u00f2ng nh\u1eadp "+"M\u00e3 kh\u00e1ch h\u00e0ng"+" theo h\u01b0\u1edbng d\u1eabn \u1edf d\u01b0\u1edbi \u0111\u00e2y.";
        SpannableString spannableSupNote = new SpannableString(strNote);
        // Colour and bold spans run from the first occurrence of the highlighted phrase to 13
        // characters after it, so the phrase literal and the 13 must change together; if the
        // phrase were absent, indexOf would give -1, which is not a valid span start.
        spannableSupNote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)),strNote.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng"),strNote.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng")+13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSupNote.setSpan(new StyleSpan(Typeface.BOLD),strNote.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng"),strNote.indexOf("M\u00e3 kh\u00e1ch h\u00e0ng")+13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteTxt.setText(spannableSupNote);


        // The five rows share one pattern: tapping a row toggles its matching moreText and swaps
        // its matching arrow between the up and down icons.
        moreText1 = rootView.findViewById(R.id.tvMore1);
        moreText2 = rootView.findViewById(R.id.tvMore2);
        moreText3 = rootView.findViewById(R.id.tvMore3);
        moreText4 = rootView.findViewById(R.id.tvMore4);
        moreText5 = rootView.findViewById(R.id.tvMore5);

        row1 = rootView.findViewById(R.id.rl12);
        row2 = rootView.findViewById(R.id.rl22);
        row3 = rootView.findViewById(R.id.rl32);
        row4 = rootView.findViewById(R.id.rl42);
        row5 = rootView.findViewById(R.id.rl52);

        arrow1 = rootView.findViewById(R.id.iv12);
        arrow2 = rootView.findViewById(R.id.iv22);
        arrow3 = rootView.findViewById(R.id.iv32);
        arrow4 = rootView.findViewById(R.id.iv42);
        arrow5 = rootView.findViewById(R.id.iv52);


        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, INVISIBLE included, counts as collapsed, so the
                // first tap on such a row expands it; each arrow's first icon comes from the
                // layout.
                if (moreText1.getVisibility() == View.VISIBLE) {
                    moreText1.setVisibility(View.GONE);
                    arrow1.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    moreText1.setVisibility(View.VISIBLE);
                    arrow1.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText2.getVisibility() == View.VISIBLE) {
                    moreText2.setVisibility(View.GONE);
                    arrow2.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    moreText2.setVisibility(View.VISIBLE);
                    arrow2.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText3.getVisibility() == View.VISIBLE) {
                    moreText3.setVisibility(View.GONE);
                    arrow3.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    moreText3.setVisibility(View.VISIBLE);
                    arrow3.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText4.getVisibility() == View.VISIBLE) {
                    moreText4.setVisibility(View.GONE);
                    arrow4.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    moreText4.setVisibility(View.VISIBLE);
                    arrow4.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreText5.getVisibility() == View.VISIBLE) {
                    moreText5.setVisibility(View.GONE);
                    arrow5.setImageResource(R.drawable.ic_arrow_down);
                }else{
                    moreText5.setVisibility(View.VISIBLE);
                    arrow5.setImageResource(R.drawable.ic_arrow_up);
                }
            }
        });

        // A new view is inflated on every call, so all fields are rebound to the current views and
        // old listeners are not reused.
        return rootView;
    }
}
