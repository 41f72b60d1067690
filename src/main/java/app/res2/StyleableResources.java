package app.res2;

/**
 * Attribute sets of the payment SDK's own views (obtainStyledAttributes) and the index of each
 * attribute in its set, from the generated R.
 */
public final class StyleableResources {
    public static final int[] UIV3EditText = R.styleable.UIV3EditText;
    public static final int UIV3EditText_uiv3edittextstyle = R.styleable.UIV3EditText_uiv3edittextstyle;
    public static final int[] UIV3TextView = R.styleable.UIV3TextView;
    public static final int UIV3TextView_uiv3textstyle = R.styleable.UIV3TextView_uiv3textstyle;
}
