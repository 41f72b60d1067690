/*
 * Gives a text view a fixed font file and size picked by a numeric style code, read from the
 * uiv3textstyle XML attribute or passed to applyStyle. setFontStyle is a second route that takes a
 * weight, a size in dp and a color resource; setFont changes only the typeface. Every font is
 * loaded from app assets by one of three file names. Later calls overwrite what earlier ones set,
 * so whichever runs last decides the look.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppHelper;

import app.res2.StyleableResources;

public class UIV3TextView extends AppCompatTextView {
    /**
     * Asset-relative file names for the AssetManager; every font this view loads comes from one of
     * these three constants.
     */
    private static final String FONT_REGULAR = "Roboto-Regular.ttf";
    private static final String FONT_MEDIUM = "Roboto-Medium.ttf";
    private static final String FONT_BOLD = "Roboto-Bold.ttf";

    /**
     * No attributes are read here, so the view keeps the AppCompatTextView default font and size
     * until applyStyle, setFontStyle or setFont is called.
     */
    public UIV3TextView(Context context) {
        super(context);
    }

    public UIV3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If uiv3textstyle is absent, the default 0 matches no case, so applyStyle takes its
        // default branch and sets only the regular font, leaving any XML textSize in place. The
        // recycle call returns the array to the shared pool, so it must come after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.UIV3TextView);
        applyStyle(a.getInt(StyleableResources.UIV3TextView_uiv3textstyle, 0));
        a.recycle();
    }

    public UIV3TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to super; the two-argument obtainStyledAttributes used here reads
        // the attribute from the XML attributes alone, not from a theme default style.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.UIV3TextView);
        applyStyle(a.getInt(StyleableResources.UIV3TextView_uiv3textstyle, 0));
        a.recycle();
    }

    // Applies the font and text size (dp) of the given style; unknown styles only get the regular font.
    public void applyStyle(int style) {
        // fontSize starts at 6 so that branches which set only a typeface still end with a size:
        // styles 34 and 35 end at 6dp in medium and regular. For example, style 9 gives medium at
        // 14dp, and style 14 shares the branch of 4, giving bold at 18dp.
        Typeface typeface = null;
        float fontSize = 6f;
        switch (style) {
            case 1:
                // Styles 1, 15, 19 and 33 call Typeface.createFromAsset directly rather than
                // AppHelper, so each call builds a new Typeface from the asset.
                typeface = Typeface.createFromAsset(getContext().getAssets(), FONT_BOLD);
                fontSize = 28f;
                break;
            case 2:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 24f;
                break;
            case 3:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 20f;
                break;
            case 4:
            case 14:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 18f;
                break;
            case 5:
            case 10:
            case 13:
                 typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 16f;
                break;
            case 6:
            case 12:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 16f;
                break;
            case 7:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 12f;
                break;
            case 8:
            case 17:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 14f;
                break;
            case 9:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 14f;
                break;
            case 11:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 12f;
                break;
            case 15:
                typeface = Typeface.createFromAsset(getContext().getAssets(), FONT_BOLD);
                fontSize = 36f;
                break;
            case 16:
            case 28:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 14f;
                break;
            case 18:
            case 22:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 10f;
                break;
            case 19:
                typeface = Typeface.createFromAsset(getContext().getAssets(), FONT_REGULAR);
                fontSize = 11f;
                break;
            case 20:
            case 31:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 18f;
                break;
            case 21:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 12f;
                break;
            case 23:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 24f;
                break;
            case 24:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 16f;
                break;
            case 25:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 18f;
                break;
            case 26:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                fontSize = 8f;
                break;
            case 27:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 8f;
                break;
            case 29:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 10f;
                break;
            case 30:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_BOLD);
                fontSize = 10f;
                break;
            case 32:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                fontSize = 20f;
                break;
            case 33:
                typeface = Typeface.createFromAsset(getContext().getAssets(), FONT_MEDIUM);
                fontSize = 22f;
                break;
            case 34:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_MEDIUM);
                break;
            case 35:
                typeface = AppHelper.loadTypefaceFromAsset(this, FONT_REGULAR);
                break;
            default:
                // Returns before setTextSize, so the current size is kept; this is the path for 0
                // and for any value outside 1 to 35.
                typeface = Typeface.createFromAsset(this.getContext().getAssets(), FONT_REGULAR);
                this.setTypeface(typeface);
                return;
        }

        this.setTypeface(typeface);
        // The size is in dp, so 28 becomes 84 px on a 3x-density screen, and the user's font-scale
        // setting does not change it as it would for SP.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    /**
     * REGULAR and any other weight map to the regular file. fontSize is in dp, and colorResId must
     * be a color resource ID resolved through Resources.getColor, not an ARGB value. A null
     * fontWeight throws NullPointerException at the switch.
     */
    public void setFontStyle(FontWeight fontWeight, int fontSize, int colorResId) {
        String fontPath;

        switch (fontWeight) {
            case BOLD:
                fontPath = FONT_BOLD;
                break;
            case MEDIUM:
                fontPath = FONT_MEDIUM;
                break;
            case REGULAR:
            default:
                fontPath = FONT_REGULAR;
                break;
        }

        Typeface font = Typeface.createFromAsset(this.getContext().getAssets(), fontPath);
        this.setTypeface(font);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        this.setTextColor(this.getContext().getResources().getColor(colorResId));
    }
    /**
     * 1 gives the regular file with NORMAL style; 2 and 3 give the bold file with the BOLD style
     * flag; any other value, such as 0 or 4, falls back to regular. Size and color are left
     * unchanged.
     */
    public void setFont(int fontWeight){
        Typeface font ;
        int style;
        if(fontWeight == 1){
            font = Typeface.createFromAsset(this.getContext().getAssets(), FONT_REGULAR);
            style = Typeface.NORMAL;
        }else if (fontWeight == 2 || fontWeight ==3){
            font = Typeface.createFromAsset(this.getContext().getAssets(), FONT_BOLD);
            style = Typeface.BOLD;
        } else {
            font = Typeface.createFromAsset(this.getContext().getAssets(), FONT_REGULAR);
            style = Typeface.NORMAL;
        }
        this.setTypeface(font, style);
    }


    /**
     * Weights accepted by setFontStyle and passed through unchanged by UIV3TransactionInfoText.
     */
    public enum FontWeight {
        REGULAR,
        MEDIUM,
        BOLD
    }
}
