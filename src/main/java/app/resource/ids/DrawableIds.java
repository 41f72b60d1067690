/*
 * Gives fixed int values names so other code can refer to them symbolically. Most fields are
 * initialized in their declarations and so are compile-time constants, which javac copies into
 * every class that reads them. Four are blank finals whose values are set in the static block at
 * the bottom and are read from this class at run time. Values rise strictly in declaration order,
 * so no two names here share a value.
 */
package app.resource.ids;

/**
 * Holds only static fields and cannot be subclassed; it declares no constructor, so the implicit
 * public one would create instances with no state of their own.
 */
public final class DrawableIds {
    /**
     * Because this value is a constant expression, reading
     * DrawableIds.abc_ab_share_pack_mtrl_alpha does not initialize the class, and the field can
     * serve as a switch case label or an annotation element.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230966;

    public static final int abc_action_bar_item_background_material = 2131230967;

    public static final int abc_btn_borderless_material = 2131230968;

    public static final int abc_btn_check_material = 2131230969;

    public static final int abc_btn_check_material_anim = 2131230970;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230971;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230972;

    public static final int abc_btn_colored_material = 2131230973;

    public static final int abc_btn_default_mtrl_shape = 2131230974;

    public static final int abc_btn_radio_material = 2131230975;

    public static final int abc_btn_radio_material_anim = 2131230976;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230977;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230978;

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

    public static final int abc_switch_thumb_material = 2131231031;

    public static final int abc_switch_track_mtrl_alpha = 2131231032;

    public static final int abc_tab_indicator_material = 2131231033;

    public static final int abc_tab_indicator_mtrl_alpha = 2131231034;

    public static final int abc_text_cursor_material = 2131231035;

    public static final int abc_textfield_activated_mtrl_alpha = 2131231039;

    public static final int abc_textfield_default_mtrl_alpha = 2131231040;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231041;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231042;

    public static final int abc_textfield_search_material = 2131231043;

    public static final int abc_vector_test = 2131231044;

    /**
     * Declared without a value, so it is a blank final that the static block must assign exactly
     * once. It is not a compile-time constant, so it cannot label a switch case, and reading it
     * first runs the static initializer if that has not happened yet.
     */
    public static final int bg_header;

    /**
     * Initialized inline, so 2131231574 is copied into each compiled caller; editing the number
     * here leaves those callers with the old value until they are recompiled too.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231574;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231575;

    public static final int btn_checkbox_unchecked_mtrl = 2131231577;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231578;

    public static final int btn_radio_off_mtrl = 2131231579;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231580;

    public static final int btn_radio_on_mtrl = 2131231581;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231582;

    public static final int ic_arrow_drop_down_white_24dp = 2131231865;

    public static final int ic_back_toolbar = 2131231892;

    /**
     * Another blank final; if its assignment in the static block were deleted, compilation would
     * fail on definite assignment rather than leave the field at 0.
     */
    public static final int ic_check_white_18dp;

    public static final int ic_done_black_24dp = 2131232029;

    public static final int ic_empty_dracula = 2131232060;

    public static final int ic_empty_zhihu = 2131232061;

    public static final int ic_gif = 2131232112;

    public static final int ic_pack_coban = 2131232653;

    public static final int ic_pack_nangcao = 2131232654;

    public static final int ic_pack_vip = 2131232655;

    public static final int ic_photo_camera_white_24dp = 2131232676;

    public static final int ic_photo_library_black_24dp = 2131232677;

    public static final int ic_play_circle_outline_white_48dp = 2131232684;

    /**
     * This field and the next get consecutive values from the static block, 2131232705 and
     * 2131232706. These sit between ic_play_circle_outline_white_48dp (2131232684) and
     * ic_rotate_left_black_24dp (2131232760), so the ascending order holds.
     */
    public static final int ic_preview_radio_off;

    public static final int ic_preview_radio_on;

    public static final int ic_rotate_left_black_24dp = 2131232760;

    public static final int ic_rotate_right_black_24dp = 2131232761;

    public static final int ic_save = 2131232762;

    public static final int ic_slogan = 2131232797;

    /**
     * Every field from here to the end is initialized inline, so each one is inlined into its
     * callers in the same way as the constants above.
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

    public static final int profile_background = 2131233225;

    public static final int tooltip_frame_dark = 2131233389;

    public static final int tooltip_frame_light = 2131233390;

    static {
        // Runs once, when DrawableIds is initialized, for example on the first read of one of
        // these four fields; reads of the inline constants don't trigger it. bg_header gets
        // 2131231186, which falls between abc_vector_test (2131231044) and
        // btn_checkbox_checked_mtrl (2131231574), matching its place among the declarations.
        bg_header = 2131231186;
        // ic_check_white_18dp gets 2131231968, between ic_back_toolbar (2131231892) and
        // ic_done_black_24dp (2131232029).
        ic_check_white_18dp = 2131231968;
        ic_preview_radio_off = 2131232705;
        // Each of the four blank finals is assigned exactly once in this block, as Java requires
        // for a static final field without an initializer.
        ic_preview_radio_on = 2131232706;
    }
}
