package app.resources.drawable;

/**
 * Holds only int constants, and every one is a static final field set from a literal, so Java
 * treats each as a constant variable. Each value is copied into any class that reads it when that
 * class is compiled. If a number here changes, classes compiled earlier keep the old number until
 * they are rebuilt. The values also work as switch case labels. Across all the fields every value
 * is different, so a switch over them never gets a duplicate label.
 */
public final class DrawableIds
{

    /**
     * The first three fields do not follow numeric order: 2131233531, then 2131233535, then
     * 2131233530. Code must not assume that declaration order matches value order.
     */
    public static final int unicorn_ic_file = 2131233531;

    public static final int unicorn_ic_search = 2131233535;

    /**
     * This field is 2131233530, one below unicorn_ic_file near the top and two above
     * unicorn_ic_arrow_right at the end. The unicorn_ group forms one run, 2131233528 to
     * 2131233536, even though it is split across the file.
     */
    public static final int unicorn_ic_done = 2131233530;

    /**
     * From here to abc_spinner_textfield_background_material the values rise by exactly one per
     * field, 2131230966 through 2131231028. Inside this block, one field's value can be found from
     * another's by position. Outside it there are gaps, so that does not hold.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230966;

    public static final int abc_action_bar_item_background_material = 2131230967;

    public static final int abc_btn_borderless_material = 2131230968;

    public static final int abc_btn_check_material = 2131230969;

    /**
     * Each _anim field sits one above its plain partner: 2131230969 becomes 2131230970 here. The
     * same holds for the radio pair further down, 2131230975 and 2131230976.
     */
    public static final int abc_btn_check_material_anim = 2131230970;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230971;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230972;

    public static final int abc_btn_colored_material = 2131230973;

    public static final int abc_btn_default_mtrl_shape = 2131230974;

    public static final int abc_btn_radio_material = 2131230975;

    public static final int abc_btn_radio_material_anim = 2131230976;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230977;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230978;

    /**
     * Only the 00001 and 00012 names appear for this sequence, at consecutive values 2131230979
     * and 2131230980. Values for names in between are not defined here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230979;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230980;

    public static final int abc_cab_background_internal_bg = 2131230981;

    public static final int abc_cab_background_top_material = 2131230982;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230983;

    public static final int abc_control_background_material = 2131230984;

    public static final int abc_dialog_material_background = 2131230985;

    public static final int abc_edit_text_material = 2131230986;

    public static final int abc_ic_ab_back_material = 2131230987;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230988;

    public static final int abc_ic_clear_material = 2131230989;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230990;

    public static final int abc_ic_go_search_api_material = 2131230991;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230992;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230993;

    public static final int abc_ic_menu_overflow_material = 2131230994;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230995;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230996;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230997;

    public static final int abc_ic_search_api_material = 2131230998;

    public static final int abc_ic_voice_search_api_material = 2131230999;

    public static final int abc_item_background_holo_dark = 2131231000;

    public static final int abc_item_background_holo_light = 2131231001;

    public static final int abc_list_divider_material = 2131231002;

    public static final int abc_list_divider_mtrl_alpha = 2131231003;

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

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231014;

    public static final int abc_popup_background_mtrl_mult = 2131231015;

    public static final int abc_ratingbar_indicator_material = 2131231016;

    public static final int abc_ratingbar_material = 2131231017;

    public static final int abc_ratingbar_small_material = 2131231018;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231019;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231020;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231021;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131231022;

    public static final int abc_scrubber_track_mtrl_alpha = 2131231023;

    public static final int abc_seekbar_thumb_material = 2131231024;

    public static final int abc_seekbar_tick_mark_material = 2131231025;

    public static final int abc_seekbar_track_material = 2131231026;

    public static final int abc_spinner_mtrl_am_alpha = 2131231027;

    public static final int abc_spinner_textfield_background_material = 2131231028;

    /**
     * The run of consecutive values breaks here. The previous field is 2131231028 and this one is
     * 2131231031, so 2131231029 and 2131231030 belong to no field in this class.
     */
    public static final int abc_switch_thumb_material = 2131231031;

    public static final int abc_switch_track_mtrl_alpha = 2131231032;

    public static final int abc_tab_indicator_material = 2131231033;

    public static final int abc_tab_indicator_mtrl_alpha = 2131231034;

    public static final int abc_text_cursor_material = 2131231035;

    /**
     * Another gap: abc_text_cursor_material is 2131231035 and this field is 2131231039, skipping
     * three values. Lookup tables keyed by offset from a base would have holes at those positions.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231039;

    public static final int abc_textfield_default_mtrl_alpha = 2131231040;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231041;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231042;

    public static final int abc_textfield_search_material = 2131231043;

    /**
     * This field closes the abc_ range at 2131231044. The next field, avd_hide_password, jumps to
     * 2131231070.
     */
    public static final int abc_vector_test = 2131231044;

    public static final int avd_hide_password = 2131231070;

    public static final int avd_show_password = 2131231071;

    public static final int btn_checkbox_checked_mtrl = 2131231574;

    /**
     * The checkbox fields run 2131231574, 2131231575, then skip to 2131231577. That leaves
     * 2131231576 unused between the two checkbox animation entries shown.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231575;

    public static final int btn_checkbox_unchecked_mtrl = 2131231577;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231578;

    /**
     * The four radio fields are consecutive, 2131231579 to 2131231582. Off, off-to-on, on and
     * on-to-off alternate between static and _animation names.
     */
    public static final int btn_radio_off_mtrl = 2131231579;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231580;

    public static final int btn_radio_on_mtrl = 2131231581;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231582;

    /**
     * The six design_ fields are consecutive, 2131231711 through 2131231716, with no gaps.
     */
    public static final int design_bottom_navigation_item_background = 2131231711;

    public static final int design_fab_background = 2131231712;

    public static final int design_ic_visibility = 2131231713;

    public static final int design_ic_visibility_off = 2131231714;

    public static final int design_password_eye = 2131231715;

    public static final int design_snackbar_background = 2131231716;

    /**
     * The four ic_mtrl_ fields run from 2131232263 to 2131232266. That is over a thousand above
     * the design_ block, so the values are far from evenly spread.
     */
    public static final int ic_mtrl_checked_circle = 2131232263;

    public static final int ic_mtrl_chip_checked_black = 2131232264;

    public static final int ic_mtrl_chip_checked_circle = 2131232265;

    public static final int ic_mtrl_chip_close_circle = 2131232266;

    public static final int material_ic_calendar_black_24dp = 2131233139;

    public static final int material_ic_clear_black_24dp = 2131233140;

    public static final int material_ic_edit_black_24dp = 2131233141;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233142;

    /**
     * This field skips two values: the left arrow is 2131233142 and this one is 2131233145. The
     * menu arrows then carry on at 2131233146 and 2131233147.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233145;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131233146;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131233147;

    /**
     * The mtrl_ fields from here to mtrl_tabs_default_indicator are consecutive, 2131233163
     * through 2131233171.
     */
    public static final int mtrl_dialog_background = 2131233163;

    public static final int mtrl_dropdown_arrow = 2131233164;

    public static final int mtrl_ic_arrow_drop_down = 2131233165;

    public static final int mtrl_ic_arrow_drop_up = 2131233166;

    public static final int mtrl_ic_cancel = 2131233167;

    public static final int mtrl_ic_error = 2131233168;

    public static final int mtrl_popupmenu_background = 2131233169;

    public static final int mtrl_popupmenu_background_dark = 2131233170;

    public static final int mtrl_tabs_default_indicator = 2131233171;

    /**
     * navigation_empty_icon (2131233183) and notification_action_background (2131233190) each
     * stand alone, with gaps on both sides.
     */
    public static final int navigation_empty_icon = 2131233183;

    public static final int notification_action_background = 2131233190;

    /**
     * The notification fields from here run consecutively from 2131233193 to
     * notify_panel_notification_icon_bg at 2131233203.
     */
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
     * test_custom_background is an ordinary constant like the rest. Its value, 2131233381, lies
     * well above the notification block.
     */
    public static final int test_custom_background = 2131233381;

    /**
     * The two tooltip frames are adjacent, 2131233389 and 2131233390.
     */
    public static final int tooltip_frame_dark = 2131233389;

    public static final int tooltip_frame_light = 2131233390;

    /**
     * This field is 2131233529, yet the next field is lower at 2131233528. Any sorted or
     * binary-searched list of these values must be sorted by value, not by declaration order.
     */
    public static final int unicorn_ic_arrow_solid_right = 2131233529;

    public static final int unicorn_ic_arrow_right = 2131233528;

    public static final int unicorn_ic_folder = 2131233532;

    public static final int unicorn_ic_images = 2131233533;

    public static final int unicorn_ic_pdf = 2131233534;

    /**
     * The last field holds the largest value in the class, 2131233536. The smallest is
     * abc_ab_share_pack_mtrl_alpha at 2131230966, so every value lies in that range.
     */
    public static final int unicorn_item_layout_divider = 2131233536;

}
