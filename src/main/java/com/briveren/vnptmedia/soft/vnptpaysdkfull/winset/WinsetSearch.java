/*
 * Restyles the platform SearchView into an always-expanded search field of fixed height. The
 * attribute constructor finds the SearchView's built-in child views by their framework ids. It
 * then hides the voice and magnifier icons, resizes and tints the clear button, styles the query
 * text and replaces the edit frame background. The views it finds are kept in public fields and
 * returned by the getters; the one-argument constructor skips all of this and leaves those fields
 * null. setHintText draws the search icon inline at the start of the hint text, since the separate
 * magnifier view is hidden.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;

import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.StyleRes;
import app.ui.dialog5.CenteredImageSpan;

public class WinsetSearch extends SearchView {

    public ImageView closeBtn;
    public AutoCompleteTextView textView;
    public ImageView icon;
    public LinearLayout editFrame;

    public View submitArea;
    public View searchPlate;

    public WinsetSearch(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Keep the SearchView expanded.
            this.setIconifiedByDefault(false);

            // getDimension returns pixels as a float, and the cast truncates it to an int.
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(DimenResources.winset_search_plate_height));

            this.setLayoutParams(layoutParams);

            // Look up the internal views of the SearchView.
            int searchViewMagIconId = getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
            // getIdentifier returns 0 when a name does not resolve, in which case the lookups
            // below find no view.
            int searchViewSrcTextId = getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            int searchViewCloseBtnId = getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
            int searchViewVoiceBtnId = getContext().getResources().getIdentifier("android:id/search_voice_btn", null, null);
            int searchViewSubmitAreaId = getContext().getResources().getIdentifier("android:id/submit_area", null, null);
            int searchViewSearchPlateId = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            int searchViewEditFrameId = getContext().getResources().getIdentifier("android:id/search_edit_frame", null, null);

            icon = (ImageView) this.findViewById(searchViewMagIconId);
            textView = (AutoCompleteTextView) this.findViewById(searchViewSrcTextId);
            closeBtn = (ImageView) this.findViewById(searchViewCloseBtnId);
            ImageView voiceBtn = (ImageView) this.findViewById(searchViewVoiceBtnId);
            submitArea = this.findViewById(searchViewSubmitAreaId);
            searchPlate = this.findViewById(searchViewSearchPlateId);
            editFrame = (LinearLayout) this.findViewById(searchViewEditFrameId);

            int margin = getResources().getDimensionPixelSize(DimenResources.winset_search_other_icon_margin_end);
            int size = getResources().getDimensionPixelSize(DimenResources.winset_search_icon_size);

            // Customize other icons on the SearchView.
            {
                // Square params of size × size pixels with top and end margins; they are applied
                // only to the clear button.
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(size, size);
                lpParams.setMargins(0, margin, margin, 0);
                voiceBtn.setVisibility(GONE);

                closeBtn.setImageDrawable(getResources().getDrawable(
                        DrawableResources.tw_ic_clear_search_api_mtrl));
                closeBtn.setColorFilter(ContextCompat.getColor(context,ColorResources.winset_search_other_icon_color));
                // Only top padding is set, reusing the text end-padding dimension, which pushes
                // the clear glyph down inside its square.
                closeBtn.setPadding(
                        0,
                        (int) context.getResources().getDimension(DimenResources.winset_search_text_padding_end),
                        0,
                        0
                );
                closeBtn.setLayoutParams(lpParams);

                // Cleared to transparent, as the search plate is below, so the edit frame drawable
                // is the only background this view sets.
                submitArea.setBackgroundColor(Color.TRANSPARENT);
            }

            // Customize the search-magnifying-glass icon on the SearchView.
            {
                // Zero-size params together with GONE keep the magnifier out of the layout, so the
                // drawable set on it is never drawn.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

                icon.setImageDrawable(getResources().getDrawable(DrawableResources.search_icon));
                icon.setLayoutParams(params);
                icon.setVisibility(GONE);
            }

            // Customize the text in the SearchView.
            {
                // Keyboards that honour these private keys disable emoticon and image input; other
                // keyboards ignore the string.
                textView.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true");
                // Applied before the hint colour, so the colour set next overrides any hint colour
                // the style carries.
                textView.setTextAppearance(context,
                        StyleRes.TextAppearance_SearchView);
                textView.setHintTextColor(
                        ContextCompat.getColor(context, ColorResources.winset_search_hint_color));
                textView.setIncludeFontPadding(false);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                // One line with IME_ACTION_SEARCH makes the keyboard show a search action instead
                // of inserting a newline.
                textView.setMaxLines(1);
                textView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                textView.setPadding(
                        (int) context.getResources().getDimension(
                                DimenResources.winset_search_text_padding_start),
                        0,
                        (int) context.getResources().getDimension(
                                DimenResources.winset_search_text_padding_end),
                        0);
            }

            // Customize the SearchView.
            {
                // Uses the same plate height as the view itself, so the edit frame fills it
                // vertically.
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(
                                DimenResources.winset_search_plate_height));

                editFrame.setLayoutParams(lpParams);
                editFrame.setBackground(getResources().getDrawable(
                        DrawableResources.winset_searchview));

                searchPlate.setBackgroundColor(Color.TRANSPARENT);
            }

    }

    /**
     * Does no lookups or styling, so on instances made this way the fields and getters return
     * null.
     */
    public WinsetSearch(Context context) {
        super(context);

    }

    // To get the delete button.
    public ImageView getCloseBtn() {
        return closeBtn;
    }

    // To get the edit frame.
    public LinearLayout getEditFrame() {
        return editFrame;
    }

    // To get the search icon.
    public ImageView getIcon() {
        return icon;
    }

    // To get the search text.
    public AutoCompleteTextView getTextView() {
        return textView;
    }

    // To set the hint, prefixed with the search icon.
    public void setHintText(String hint) {
        
            Drawable searchDarwable = getResources().getDrawable(DrawableResources.search_icon);
            if (searchDarwable != null) {
                int size = getResources().getDimensionPixelSize(DimenResources.winset_search_icon_size);
                // Bounds set the drawn size to size × size pixels, and MULTIPLY tints the icon
                // with winset_search_icon_color.
                searchDarwable.setBounds(0, 0, size, size);
                searchDarwable.setColorFilter(ContextCompat.getColor(getContext(), ColorResources.winset_search_icon_color),
                        PorterDuff.Mode.MULTIPLY);
            }
            // Two spaces: the span covers the first, and the second separates the icon from the
            // text. For example, hint "Bank" becomes "  Bank", with index 0 drawn as the icon.
            SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
            ssb.append(hint);
            CenteredImageSpan imageSpan = new CenteredImageSpan(searchDarwable);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of index 0 outside the image
            // span.
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setHint(ssb);
       
    }

}
