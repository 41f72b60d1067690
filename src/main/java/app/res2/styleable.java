package app.res2;

/**
 * Attribute sets of the payment SDK's own views (obtainStyledAttributes) and the index of each
 * attribute in its set, from the generated R.
 */
public final class styleable {
    public static final int[] UIV3TextTransparentButton = R.styleable.UIV3TextTransparentButton;
    public static final int UIV3TextTransparentButton_uiv3_button_transparent_style = R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style;
    public static final int[] UIV3IndentifierMethodIcon = R.styleable.UIV3IndentifierMethodIcon;
    public static final int UIV3IndentifierMethodIcon_kind = R.styleable.UIV3IndentifierMethodIcon_kind;
    public static final int[] UIV3IndentifierTypeMethodIcon = R.styleable.UIV3IndentifierTypeMethodIcon;
    public static final int UIV3IndentifierTypeMethodIcon_type_kind = R.styleable.UIV3IndentifierTypeMethodIcon_type_kind;
}
