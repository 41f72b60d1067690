/*
 * Holds a flat table of named int ids for dimensions, with no methods and no state besides these
 * fields. Values rise strictly from top to bottom and follow the alphabetical order of the names.
 * All but two fields are compile-time constants. The exception is player_base_height and
 * player_controller_base_height, which are left blank and set in the static block at the end, so
 * other classes read those two from this class at run time.
 */
package app.ui.dimen;

// Dimension resource ids.
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Dimens {

    // Each field initialized on its own line is a constant variable, so javac copies its number
    // into every class that reads it. Changing a value here without recompiling those classes
    // leaves them with the old number. The abc_ ids run without gaps from 2131165844 up to
    // 2131165891.
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    public static final int abc_action_bar_stacked_max_height = 2131165853;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    public static final int abc_cascading_menus_min_smallest_width = 2131165866;
    public static final int abc_config_prefDialogWidth = 2131165867;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    // The numbers jump from 2131165891 to 2131165895, so no field here holds 2131165892 through
    // 2131165894. Code that maps a number back to a name must cope with a number that matches no
    // field.
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    // Another jump, from 2131165902 to 2131165906, leaves 2131165903 through 2131165905 without a
    // field in this class.
    public static final int abc_switch_padding = 2131165906;
    public static final int abc_text_size_body_1_material = 2131165907;
    public static final int abc_text_size_body_2_material = 2131165908;
    public static final int abc_text_size_button_material = 2131165909;
    public static final int abc_text_size_caption_material = 2131165910;
    public static final int abc_text_size_display_1_material = 2131165911;
    public static final int abc_text_size_display_2_material = 2131165912;
    public static final int abc_text_size_display_3_material = 2131165913;
    public static final int abc_text_size_display_4_material = 2131165914;
    public static final int abc_text_size_headline_material = 2131165915;
    public static final int abc_text_size_large_material = 2131165916;
    public static final int abc_text_size_medium_material = 2131165917;
    public static final int abc_text_size_menu_header_material = 2131165918;
    public static final int abc_text_size_menu_material = 2131165919;
    public static final int abc_text_size_small_material = 2131165920;
    public static final int abc_text_size_subhead_material = 2131165921;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165922;
    public static final int abc_text_size_title_material = 2131165923;
    public static final int abc_text_size_title_material_toolbar = 2131165924;
    // The compat_ ids start a separate run at 2131166012, well past the last abc_ id of
    // 2131165924. No arithmetic on one group's ids can yield another group's ids.
    public static final int compat_button_inset_horizontal_material = 2131166012;
    public static final int compat_button_inset_vertical_material = 2131166013;
    public static final int compat_button_padding_horizontal_material = 2131166014;
    public static final int compat_button_padding_vertical_material = 2131166015;
    public static final int compat_control_corner_material = 2131166016;
    public static final int compat_notification_large_icon_max_height = 2131166017;
    public static final int compat_notification_large_icon_max_width = 2131166018;
    // These names differ from abc_disabled_alpha_material_dark and
    // abc_disabled_alpha_material_light only by the prefix, but the values differ (2131166263
    // against 2131165883). Picking the wrong field of a pair gives a different id, not the same
    // one.
    public static final int disabled_alpha_material_dark = 2131166263;
    public static final int disabled_alpha_material_light = 2131166264;
    public static final int exo_media_button_height = 2131166310;
    public static final int exo_media_button_width = 2131166311;
    // The order here is alphabetical, not by size: global_margin_extra (2131166335) comes before
    // global_margin_middle (2131166336). Comparing two ids says nothing about the dimensions they
    // name.
    public static final int global_margin = 2131166334;
    public static final int global_margin_extra = 2131166335;
    public static final int global_margin_middle = 2131166336;
    public static final int global_margin_x_extra = 2131166337;
    public static final int global_margin_x_small = 2131166338;
    public static final int global_padding = 2131166339;
    // The digit suffixes sort before letters, so global_padding_2x_extra through
    // global_padding_4x_extra (2131166340 to 2131166342) sit ahead of global_padding_extra
    // (2131166343).
    public static final int global_padding_2x_extra = 2131166340;
    public static final int global_padding_3x_extra = 2131166341;
    public static final int global_padding_4x_extra = 2131166342;
    public static final int global_padding_extra = 2131166343;
    public static final int global_padding_middle = 2131166344;
    public static final int global_padding_small = 2131166345;
    public static final int global_padding_x_extra = 2131166346;
    public static final int global_padding_x_small = 2131166347;
    // The highlight_ and hint_ ids form one unbroken run from 2131166360 to 2131166366.
    public static final int highlight_alpha_material_colored = 2131166360;
    public static final int highlight_alpha_material_dark = 2131166361;
    public static final int highlight_alpha_material_light = 2131166362;
    public static final int hint_alpha_material_dark = 2131166363;
    public static final int hint_alpha_material_light = 2131166364;
    public static final int hint_pressed_alpha_material_dark = 2131166365;
    public static final int hint_pressed_alpha_material_light = 2131166366;
    // The run skips 2131166656 between notification_content_margin_start (2131166655) and
    // notification_large_icon_height (2131166657). No field here holds that value.
    public static final int notification_action_icon_size = 2131166652;
    public static final int notification_action_text_size = 2131166653;
    public static final int notification_big_circle_margin = 2131166654;
    public static final int notification_content_margin_start = 2131166655;
    public static final int notification_large_icon_height = 2131166657;
    public static final int notification_large_icon_width = 2131166658;
    public static final int notification_main_column_padding_top = 2131166659;
    public static final int notification_media_narrow_margin = 2131166660;
    public static final int notification_right_icon_size = 2131166661;
    public static final int notification_right_side_padding_top = 2131166662;
    public static final int notification_small_icon_background_padding = 2131166663;
    public static final int notification_small_icon_size_as_large = 2131166664;
    public static final int notification_subtext_size = 2131166665;
    public static final int notification_top_pad = 2131166666;
    public static final int notification_top_pad_large_text = 2131166667;
    // Declared final with no initializer, so this is a blank final and must be assigned exactly
    // once, in the static block. Such a field is not a constant variable, which has three effects:
    // javac does not copy its value into callers, a read from another class triggers
    // initialization of Dimens, and the field cannot serve as a switch case label or an annotation
    // argument.
    public static final int player_base_height;
    public static final int player_controller_base_height;
    // The subtitle_ ids resume at 2131166708, above the two values assigned in the static block.
    public static final int subtitle_corner_radius = 2131166708;
    public static final int subtitle_outline_width = 2131166709;
    public static final int subtitle_shadow_offset = 2131166710;
    public static final int subtitle_shadow_radius = 2131166711;
    // The tooltip_ ids run without gaps from 2131166776 to 2131166783. They are the highest values
    // in the class.
    public static final int tooltip_corner_radius = 2131166776;
    public static final int tooltip_horizontal_padding = 2131166777;
    public static final int tooltip_margin = 2131166778;
    public static final int tooltip_precise_anchor_extra_offset = 2131166779;
    public static final int tooltip_precise_anchor_threshold = 2131166780;
    public static final int tooltip_vertical_padding = 2131166781;
    public static final int tooltip_y_offset_non_touch = 2131166782;
    public static final int tooltip_y_offset_touch = 2131166783;

    static {
        // This runs once, when the class is initialized, before any outside read of these two
        // fields sees a value. Removing either assignment, or adding a second one, is a compile
        // error for a static final field. The number 2131166687 keeps the ascending order, falling
        // between notification_top_pad_large_text (2131166667) and subtitle_corner_radius
        // (2131166708).
        player_base_height = 2131166687;
        // This is one more than player_base_height. Both values fill the stretch between the
        // notification_ and subtitle_ runs, matching where their names sort.
        player_controller_base_height = 2131166688;
    }
}
