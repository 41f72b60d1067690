package app.drawable;

import app.res2.R;

/**
 * Ids of the views inside the Material Components bottom sheet, from the generated R.
 */
public final class MaterialIds {
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
}
