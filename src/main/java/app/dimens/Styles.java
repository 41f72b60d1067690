package app.dimens;

import app.res2.R;

/**
 * Style ids of the dialog library's themes, from the generated R.
 */
public final class Styles {
    public static final int Material_App_Dialog_Light = R.style.Material_App_Dialog_Light;
}
