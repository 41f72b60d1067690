/*
 * Holds a fixed set of named int constants, plus one field set in a static initializer. The
 * declared values rise strictly in the same order as the alphabetically sorted names and are all
 * distinct, but they skip numbers: for example, abc_toolbar_collapse_description 2131951654 is
 * followed by action_cancel 2131951668.
 */
package app.res;

public final class StringResources
{
	/**
	 * A field given a literal in its declaration is a constant variable, so its value is copied
	 * into every class that reads it when that class is compiled; changing a number here means
	 * recompiling those readers too.
	 */
	public static final int abc_action_bar_home_description = 2131951628;
	public static final int abc_action_bar_up_description = 2131951629;
	public static final int abc_action_menu_overflow_description = 2131951630;
	public static final int abc_action_mode_done = 2131951631;
	public static final int abc_activity_chooser_view_see_all = 2131951632;
	public static final int abc_activitychooserview_choose_application = 2131951633;
	public static final int abc_capital_off = 2131951634;
	public static final int abc_capital_on = 2131951635;
	public static final int abc_menu_alt_shortcut_label = 2131951636;
	public static final int abc_menu_ctrl_shortcut_label = 2131951637;
	public static final int abc_menu_delete_shortcut_label = 2131951638;
	public static final int abc_menu_enter_shortcut_label = 2131951639;
	public static final int abc_menu_function_shortcut_label = 2131951640;
	public static final int abc_menu_meta_shortcut_label = 2131951641;
	public static final int abc_menu_shift_shortcut_label = 2131951642;
	public static final int abc_menu_space_shortcut_label = 2131951643;
	public static final int abc_menu_sym_shortcut_label = 2131951644;
	public static final int abc_prepend_shortcut_label = 2131951645;
	public static final int abc_search_hint = 2131951646;
	public static final int abc_searchview_description_clear = 2131951647;
	public static final int abc_searchview_description_query = 2131951648;
	public static final int abc_searchview_description_search = 2131951649;
	public static final int abc_searchview_description_submit = 2131951650;
	public static final int abc_searchview_description_voice = 2131951651;
	public static final int abc_shareactionprovider_share_with = 2131951652;
	public static final int abc_shareactionprovider_share_with_application = 2131951653;
	public static final int abc_toolbar_collapse_description = 2131951654;
	/**
	 * The values jump from 2131951654 to 2131951668 here, and 2131951670 is skipped between
	 * action_close and action_select, so no code may derive one value from another by adding an
	 * offset.
	 */
	public static final int action_cancel = 2131951668;
	public static final int action_close = 2131951669;
	public static final int action_select = 2131951671;
	public static final int action_today = 2131951672;
	public static final int app_name = 2131951763;
	public static final int appbar_scrolling_view_behavior = 2131951769;
	public static final int bottom_sheet_behavior = 2131951805;
	public static final int character_counter_content_description = 2131951894;
	public static final int character_counter_pattern = 2131951896;
	public static final int fab_transformation_scrim_behavior = 2131952380;
	public static final int fab_transformation_sheet_behavior = 2131952381;
	public static final int hide_bottom_view_on_scroll_behavior = 2131952536;
	public static final int mtrl_chip_close_icon_content_description = 2131952897;
	public static final int password_toggle_content_description = 2131953050;
	public static final int path_password_eye = 2131953053;
	public static final int path_password_eye_mask_strike_through = 2131953054;
	public static final int path_password_eye_mask_visible = 2131953055;
	public static final int path_password_strike_through = 2131953056;
	/**
	 * These three entries are consecutive, running from 2131953110 to 2131953112.
	 */
	public static final int prime_date_picker_from = 2131953110;
	public static final int prime_date_picker_selected_day = 2131953111;
	public static final int prime_date_picker_to = 2131953112;
	public static final int search_menu_title = 2131953290;
	public static final int status_bar_notification_info_overflow = 2131953412;
	/**
	 * This field is declared without an initializer, so it is not a constant variable: each read
	 * loads it at run time, which first runs this class's static initializer.
	 */
	public static final int defaultTransitionSpeedFactor;

	static
	{
		// This is the one value not set in a declaration, and it still differs from every value
		// above.
		defaultTransitionSpeedFactor = 2131952056;
	}
}
