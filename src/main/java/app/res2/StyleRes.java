package app.res2;

/**
 * Style ids the code reads under this name. The numbers come from the generated R, so they always
 * match the resource table (public.xml fixes those that the numeric id tables also hold).
 */
public final class StyleRes {
    public static final int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
    public static final int CardDetailsDialogStyle = R.style.CardDetailsDialogStyle;
    public static final int CustomTextAppearance = R.style.CustomTextAppearance;
    public static final int CustomTextAppearanceDateHistory = R.style.CustomTextAppearanceDateHistory;
    public static final int DatePickerDialog = R.style.DatePickerDialog;
    public static final int DialogStyle = R.style.DialogStyle;
    public static final int TextAppearance_BusDate = R.style.TextAppearance_BusDate;
    public static final int TextAppearance_BusSectionTitle = R.style.TextAppearance_BusSectionTitle;
    public static final int TextAppearance_EvnAmount = R.style.TextAppearance_EvnAmount;
    public static final int TextAppearance_SearchView = R.style.TextAppearance_SearchView;
    public static final int TextAppearance_TvServiceItem = R.style.TextAppearance_TvServiceItem;
    public static final int myDialog = R.style.myDialog;
}
