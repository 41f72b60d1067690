/*
 * Holds named int identifiers as public static final fields, grouped by name prefix and in
 * ascending numeric order down the file. About half get their value in the declaration. The rest
 * are blank finals filled in by the single static initializer at the end, so a field's value lives
 * in one of two places. The two kinds behave differently for callers: inline-valued fields are
 * compile-time constants, while the others are read at run time once the class is initialized. No
 * mutable state exists, since every field is fixed after initialization.
 */
package app.resources;

/**
 * A namespace of constants only: it declares no methods, so nothing here reads or checks the
 * values.
 */
public final class DrawableIds {
	/**
	 * Blank final: its value is set only in the static block below, and the compiler requires
	 * exactly one assignment there, so removing that line or adding a second one is a compile
	 * error.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;

	/**
	 * Initialized in place, so this is a constant variable. Other classes that use it get the
	 * number copied into their own compiled code and must be recompiled if it changes. It may also
	 * serve as a switch case label, which the blank finals cannot.
	 */
	public static final int abc_action_bar_item_background_material = 2131230967;

	public static final int abc_btn_borderless_material;

	public static final int abc_btn_check_material;

	public static final int abc_btn_check_material_anim;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230971;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230972;

	public static final int abc_btn_colored_material;

	public static final int abc_btn_default_mtrl_shape;

	public static final int abc_btn_radio_material;

	public static final int abc_btn_radio_material_anim;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230977;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230978;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230979;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230980;

	public static final int abc_cab_background_internal_bg;

	public static final int abc_cab_background_top_material;

	public static final int abc_cab_background_top_mtrl_alpha;

	public static final int abc_control_background_material = 2131230984;

	public static final int abc_dialog_material_background;

	public static final int abc_edit_text_material;

	public static final int abc_ic_ab_back_material = 2131230987;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230988;

	public static final int abc_ic_clear_material = 2131230989;

	public static final int abc_ic_commit_search_api_mtrl_alpha;

	public static final int abc_ic_go_search_api_material = 2131230991;

	public static final int abc_ic_menu_copy_mtrl_am_alpha;

	public static final int abc_ic_menu_cut_mtrl_alpha;

	public static final int abc_ic_menu_overflow_material = 2131230994;

	public static final int abc_ic_menu_paste_mtrl_am_alpha;

	public static final int abc_ic_menu_selectall_mtrl_alpha;

	public static final int abc_ic_menu_share_mtrl_alpha;

	public static final int abc_ic_search_api_material = 2131230998;

	public static final int abc_ic_voice_search_api_material = 2131230999;

	public static final int abc_item_background_holo_dark = 2131231000;

	public static final int abc_item_background_holo_light = 2131231001;

	public static final int abc_list_divider_material = 2131231002;

	public static final int abc_list_divider_mtrl_alpha;

	public static final int abc_list_focused_holo = 2131231004;

	public static final int abc_list_longpressed_holo = 2131231005;

	public static final int abc_list_pressed_holo_dark = 2131231006;

	public static final int abc_list_pressed_holo_light = 2131231007;

	public static final int abc_list_selector_background_transition_holo_dark = 2131231008;

	public static final int abc_list_selector_background_transition_holo_light = 2131231009;

	public static final int abc_list_selector_disabled_holo_dark = 2131231010;

	public static final int abc_list_selector_disabled_holo_light = 2131231011;

	public static final int abc_list_selector_holo_dark = 2131231012;

	public static final int abc_list_selector_holo_light = 2131231013;

	public static final int abc_menu_hardkey_panel_mtrl_mult;

	public static final int abc_popup_background_mtrl_mult;

	public static final int abc_ratingbar_indicator_material;

	public static final int abc_ratingbar_material;

	public static final int abc_ratingbar_small_material;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131231019;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231020;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231021;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131231022;

	public static final int abc_scrubber_track_mtrl_alpha = 2131231023;

	public static final int abc_seekbar_thumb_material;

	public static final int abc_seekbar_tick_mark_material;

	public static final int abc_seekbar_track_material;

	public static final int abc_spinner_mtrl_am_alpha;

	public static final int abc_spinner_textfield_background_material;

	public static final int abc_star_black_48dp;

	public static final int abc_star_half_black_48dp;

	public static final int abc_switch_thumb_material;

	public static final int abc_switch_track_mtrl_alpha;

	public static final int abc_tab_indicator_material;

	public static final int abc_tab_indicator_mtrl_alpha = 2131231034;

	public static final int abc_text_cursor_material;

	public static final int abc_text_select_handle_left_mtrl;

	public static final int abc_text_select_handle_middle_mtrl;

	public static final int abc_text_select_handle_right_mtrl;

	public static final int abc_textfield_activated_mtrl_alpha;

	public static final int abc_textfield_default_mtrl_alpha;

	public static final int abc_textfield_search_activated_mtrl_alpha;

	public static final int abc_textfield_search_default_mtrl_alpha;

	public static final int abc_textfield_search_material;

	/**
	 * The names from abc_ab_share_pack_mtrl_alpha to here take every integer from 2131230966 to
	 * 2131231044 with none repeated: 2131231044 − 2131230966 = 78, plus one gives 79 values for
	 * the 79 fields. Of these, 35 are set inline and 44 in the static block, so any new entry
	 * inside this range would collide with an existing one.
	 */
	public static final int abc_vector_test = 2131231044;

	/**
	 * The numbering jumps from 2131231044 to 2131231574 here, and this group is not gap-free:
	 * 2131231576 falls between the checked-to-unchecked animation (2131231575) and the unchecked
	 * entry (2131231577) and has no field.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231574;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231575;

	public static final int btn_checkbox_unchecked_mtrl = 2131231577;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231578;

	public static final int btn_radio_off_mtrl = 2131231579;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131231580;

	public static final int btn_radio_on_mtrl = 2131231581;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131231582;

	/**
	 * Another jump follows, to 2131233190, and within this group 2131233191 and 2131233192 are
	 * skipped; the remaining values run one apart up to 2131233203.
	 */
	public static final int notification_action_background = 2131233190;

	public static final int notification_bg = 2131233193;

	public static final int notification_bg_low = 2131233194;

	public static final int notification_bg_low_normal = 2131233195;

	public static final int notification_bg_low_pressed = 2131233196;

	public static final int notification_bg_normal = 2131233197;

	public static final int notification_bg_normal_pressed = 2131233198;

	public static final int notification_icon_background = 2131233199;

	public static final int notification_template_icon_bg = 2131233200;

	public static final int notification_template_icon_low_bg = 2131233201;

	public static final int notification_tile_bg = 2131233202;

	public static final int notify_panel_notification_icon_bg = 2131233203;

	/**
	 * These last two values, 2131233389 and 2131233390, are consecutive with each other only, far
	 * past the notification group.
	 */
	public static final int tooltip_frame_dark = 2131233389;

	public static final int tooltip_frame_light = 2131233390;

	static {
		// Runs once, when the class is first initialized, for example on the first read of any
		// blank-final field. Statement order does not matter because each line sets a distinct
		// field, though it follows declaration order. Until this block finishes, these fields hold
		// 0, which only code running during that initialization could observe.
		abc_ab_share_pack_mtrl_alpha = 2131230966;
		abc_btn_borderless_material = 2131230968;
		abc_btn_check_material = 2131230969;
		abc_btn_check_material_anim = 2131230970;
		abc_btn_colored_material = 2131230973;
		abc_btn_default_mtrl_shape = 2131230974;
		abc_btn_radio_material = 2131230975;
		abc_btn_radio_material_anim = 2131230976;
		abc_cab_background_internal_bg = 2131230981;
		abc_cab_background_top_material = 2131230982;
		abc_cab_background_top_mtrl_alpha = 2131230983;
		abc_dialog_material_background = 2131230985;
		abc_edit_text_material = 2131230986;
		abc_ic_commit_search_api_mtrl_alpha = 2131230990;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230992;
		abc_ic_menu_cut_mtrl_alpha = 2131230993;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230995;
		abc_ic_menu_selectall_mtrl_alpha = 2131230996;
		abc_ic_menu_share_mtrl_alpha = 2131230997;
		abc_list_divider_mtrl_alpha = 2131231003;
		abc_menu_hardkey_panel_mtrl_mult = 2131231014;
		abc_popup_background_mtrl_mult = 2131231015;
		abc_ratingbar_indicator_material = 2131231016;
		abc_ratingbar_material = 2131231017;
		abc_ratingbar_small_material = 2131231018;
		abc_seekbar_thumb_material = 2131231024;
		abc_seekbar_tick_mark_material = 2131231025;
		abc_seekbar_track_material = 2131231026;
		abc_spinner_mtrl_am_alpha = 2131231027;
		abc_spinner_textfield_background_material = 2131231028;
		abc_star_black_48dp = 2131231029;
		abc_star_half_black_48dp = 2131231030;
		abc_switch_thumb_material = 2131231031;
		abc_switch_track_mtrl_alpha = 2131231032;
		abc_tab_indicator_material = 2131231033;
		abc_text_cursor_material = 2131231035;
		abc_text_select_handle_left_mtrl = 2131231036;
		abc_text_select_handle_middle_mtrl = 2131231037;
		abc_text_select_handle_right_mtrl = 2131231038;
		abc_textfield_activated_mtrl_alpha = 2131231039;
		abc_textfield_default_mtrl_alpha = 2131231040;
		abc_textfield_search_activated_mtrl_alpha = 2131231041;
		abc_textfield_search_default_mtrl_alpha = 2131231042;
		// This is the 44th and last assignment, one for each blank final declared above; a new
		// blank-final field needs its own line here or the class will not compile.
		abc_textfield_search_material = 2131231043;
	}
}
