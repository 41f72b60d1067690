package app.res2;

/**
 * Attribute sets of the payment SDK's own views (obtainStyledAttributes) and the index of each
 * attribute in its set, from the generated R.
 */
public final class FlatTransactionAdapter {
    public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    public static final int ShadowLayout_shadowColor = R.styleable.ShadowLayout_shadowColor;
    public static final int ShadowLayout_shadowRadius = R.styleable.ShadowLayout_shadowRadius;
    public static final int ShadowLayout_shadowDx = R.styleable.ShadowLayout_shadowDx;
    public static final int ShadowLayout_shadowDy = R.styleable.ShadowLayout_shadowDy;
    public static final int ShadowLayout_shadowSide = R.styleable.ShadowLayout_shadowSide;
    public static final int ShadowLayout_shadowShape = R.styleable.ShadowLayout_shadowShape;
    public static final int[] UIV3AutoCompleteEditText = R.styleable.UIV3AutoCompleteEditText;
    public static final int UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle = R.styleable.UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle;
    public static final int[] UIV3EditText = R.styleable.UIV3EditText;
    public static final int UIV3EditText_uiv3edittextstyle = R.styleable.UIV3EditText_uiv3edittextstyle;
}
