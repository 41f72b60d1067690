/*
 * Holds a flat table of named int constants and no behaviour: there are no methods, no instance
 * state and no order of calls to respect. Every field is public, static and final with a literal
 * initializer, so each is a compile-time constant that other classes read by name. The values
 * climb strictly from 2131165844 at the top to 2131166874 at the bottom, and the names run in
 * character-code order. Position in the file, name order and value order therefore agree. Runs of
 * consecutive values are broken by jumps of varying size.
 */
package app.res2;

/**
 * Marked final, so no subclass can add to or shadow these names. With no constructor declared,
 * Java supplies a public no-argument one, but an instance carries nothing, since every member is
 * static; callers reach a value as DimenResources followed by the field name.
 */
public final class DimenResources {

    /**
     * Each initializer is a constant expression, so javac copies the number into every class that
     * names the field; after a value here changes, every user must be recompiled or it keeps the
     * old number. The same property lets any field serve as a case label in a switch, where two
     * equal values would not compile; no value in this table repeats. From this line through
     * abc_select_dialog_padding_start_material the values rise by exactly one, 2131165844 to
     * 2131165902, 59 fields for 59 numbers.
     */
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
    /**
     * abc_config_prefDialogWidth mixes upper case into a lower-case run and still sits in order,
     * because comparison is by character code: after "abc_con" it has 'f' where its successor has
     * 't', so 2131165867 falls between 2131165866 and 2131165868.
     */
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
    /**
     * Every _dark and _light pair in this table lists dark first, since 'd' precedes 'l', and the
     * two values are always one apart, here 2131165883 and 2131165884.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    /**
     * abc_list_item_height_material sits between its _large_ and _small_ siblings because "large"
     * < "material" < "small" by first letter, so its value, 2131165893, is the middle of the
     * three.
     */
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    /**
     * The step here is 4, from 2131165902 to 2131165906, the first break in the table. The
     * following run rises by one through activity_horizontal_margin at 2131165926, 21 fields for
     * 21 numbers. A value that falls inside a break matches no field in this class.
     */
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
    /**
     * action_bar_size follows every abc_ name because "ab" sorts before "ac", and its value is
     * exactly one above abc_text_size_title_material_toolbar, 2131165924 to 2131165925, so the
     * change of prefix does not break the run.
     */
    public static final int action_bar_size = 2131165925;
    public static final int activity_horizontal_margin = 2131165926;
    /**
     * alert_width jumps by 3 to 2131165929, appcompat_dialog_background_inset follows at
     * 2131165930, and bottom_navigation_elevation then jumps by 7. Nothing in this class computes
     * with the distance between neighbours, so only uniqueness and order are rules here.
     */
    public static final int alert_width = 2131165929;
    public static final int appcompat_dialog_background_inset = 2131165930;
    /**
     * 33 fields, 2131165937 through 2131165969, all one apart. A name that is a prefix of another
     * sorts first, so bottom_navigation_notification_margin_left precedes its _active form, and
     * margin_top, margin_top_active and margin_top_classic take 2131165949, 2131165950 and
     * 2131165951 in that order.
     */
    public static final int bottom_navigation_elevation = 2131165937;
    public static final int bottom_navigation_height = 2131165938;
    public static final int bottom_navigation_icon = 2131165939;
    public static final int bottom_navigation_margin_bottom = 2131165940;
    public static final int bottom_navigation_margin_top_active = 2131165941;
    public static final int bottom_navigation_margin_top_inactive = 2131165942;
    public static final int bottom_navigation_max_width = 2131165943;
    public static final int bottom_navigation_min_width = 2131165944;
    public static final int bottom_navigation_notification_elevation = 2131165945;
    public static final int bottom_navigation_notification_height = 2131165946;
    public static final int bottom_navigation_notification_margin_left = 2131165947;
    public static final int bottom_navigation_notification_margin_left_active = 2131165948;
    public static final int bottom_navigation_notification_margin_top = 2131165949;
    public static final int bottom_navigation_notification_margin_top_active = 2131165950;
    public static final int bottom_navigation_notification_margin_top_classic = 2131165951;
    public static final int bottom_navigation_notification_padding = 2131165952;
    public static final int bottom_navigation_notification_radius = 2131165953;
    public static final int bottom_navigation_notification_text_size = 2131165954;
    public static final int bottom_navigation_notification_width = 2131165955;
    public static final int bottom_navigation_padding_left = 2131165956;
    public static final int bottom_navigation_padding_right = 2131165957;
    public static final int bottom_navigation_small_active_max_width = 2131165958;
    public static final int bottom_navigation_small_active_min_width = 2131165959;
    public static final int bottom_navigation_small_inactive_max_width = 2131165960;
    public static final int bottom_navigation_small_inactive_min_width = 2131165961;
    public static final int bottom_navigation_small_margin_bottom = 2131165962;
    public static final int bottom_navigation_small_margin_top = 2131165963;
    public static final int bottom_navigation_small_margin_top_active = 2131165964;
    public static final int bottom_navigation_small_selected_width_difference = 2131165965;
    public static final int bottom_navigation_text_size_active = 2131165966;
    public static final int bottom_navigation_text_size_forced_active = 2131165967;
    public static final int bottom_navigation_text_size_forced_inactive = 2131165968;
    public static final int bottom_navigation_text_size_inactive = 2131165969;
    /**
     * The three cardview_ fields take 2131165973 to 2131165975 after a step of 4 from 2131165969.
     * The next run, 15 fields from 2131165988 to 2131166002, starts 13 higher.
     */
    public static final int cardview_compat_inset_shadow = 2131165973;
    public static final int cardview_default_elevation = 2131165974;
    public static final int cardview_default_radius = 2131165975;
    public static final int com_facebook_auth_dialog_corner_radius = 2131165988;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165989;
    public static final int com_facebook_button_corner_radius = 2131165990;
    public static final int com_facebook_likeboxcountview_border_radius = 2131165991;
    public static final int com_facebook_likeboxcountview_border_width = 2131165992;
    public static final int com_facebook_likeboxcountview_caret_height = 2131165993;
    public static final int com_facebook_likeboxcountview_caret_width = 2131165994;
    public static final int com_facebook_likeboxcountview_text_padding = 2131165995;
    public static final int com_facebook_likeboxcountview_text_size = 2131165996;
    public static final int com_facebook_likeview_edge_padding = 2131165997;
    public static final int com_facebook_likeview_internal_padding = 2131165998;
    public static final int com_facebook_likeview_text_size = 2131165999;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131166000;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131166001;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131166002;
    /**
     * common_circle_width comes after the com_ group that ends at 2131166002 because, comparing
     * "com_" with "comm", the underscore (95) sorts before 'm' (109); its value 2131166010 keeps
     * the ascending order.
     */
    public static final int common_circle_width = 2131166010;
    /**
     * Eight consecutive values, 2131166012 to 2131166019, cover the compat_ fields and
     * continue_button_min_height; "comp" precedes "cont" since 'm' precedes 'n'.
     */
    public static final int compat_button_inset_horizontal_material = 2131166012;
    public static final int compat_button_inset_vertical_material = 2131166013;
    public static final int compat_button_padding_horizontal_material = 2131166014;
    public static final int compat_button_padding_vertical_material = 2131166015;
    public static final int compat_control_corner_material = 2131166016;
    public static final int compat_notification_large_icon_max_height = 2131166017;
    public static final int compat_notification_large_icon_max_width = 2131166018;
    public static final int continue_button_min_height = 2131166019;
    /**
     * These camel-case names still precede default_dimension because 'D' is 68 and '_' is 95. They
     * take 13 consecutive values, 2131166100 to 2131166112, after a jump of 81 from 2131166019,
     * the largest step so far in the table.
     */
    public static final int defaultDayLabelTextSize = 2131166100;
    public static final int defaultDayLabelVerticalPadding = 2131166101;
    public static final int defaultDividerInsetBottom = 2131166102;
    public static final int defaultDividerInsetLeft = 2131166103;
    public static final int defaultDividerInsetRight = 2131166104;
    public static final int defaultDividerInsetTop = 2131166105;
    public static final int defaultDividerThickness = 2131166106;
    public static final int defaultMonthLabelBottomPadding = 2131166107;
    public static final int defaultMonthLabelTextSize = 2131166108;
    public static final int defaultMonthLabelTopPadding = 2131166109;
    public static final int defaultWeekLabelBottomPadding = 2131166110;
    public static final int defaultWeekLabelTextSize = 2131166111;
    public static final int defaultWeekLabelTopPadding = 2131166112;
    /**
     * default_dimension at 2131166114 is two above defaultWeekLabelTopPadding, and
     * design_appbar_elevation is three above it, so neither line continues the run before it.
     */
    public static final int default_dimension = 2131166114;
    public static final int design_appbar_elevation = 2131166117;
    public static final int design_bottom_navigation_active_item_max_width = 2131166118;
    public static final int design_bottom_navigation_active_item_min_width = 2131166119;
    public static final int design_bottom_navigation_active_text_size = 2131166120;
    public static final int design_bottom_navigation_elevation = 2131166121;
    public static final int design_bottom_navigation_height = 2131166122;
    public static final int design_bottom_navigation_icon_size = 2131166123;
    public static final int design_bottom_navigation_item_max_width = 2131166124;
    public static final int design_bottom_navigation_item_min_width = 2131166125;
    /**
     * design_bottom_navigation_margin steps by 2 from design_bottom_navigation_item_min_width at
     * 2131166125. From here 44 fields rise by one to dialog_title_size at 2131166170.
     */
    public static final int design_bottom_navigation_margin = 2131166127;
    public static final int design_bottom_navigation_shadow_height = 2131166128;
    public static final int design_bottom_navigation_text_size = 2131166129;
    public static final int design_bottom_sheet_elevation = 2131166130;
    public static final int design_bottom_sheet_modal_elevation = 2131166131;
    public static final int design_bottom_sheet_peek_height_min = 2131166132;
    public static final int design_fab_border_width = 2131166133;
    public static final int design_fab_elevation = 2131166134;
    public static final int design_fab_image_size = 2131166135;
    public static final int design_fab_size_mini = 2131166136;
    public static final int design_fab_size_normal = 2131166137;
    public static final int design_fab_translation_z_hovered_focused = 2131166138;
    public static final int design_fab_translation_z_pressed = 2131166139;
    public static final int design_navigation_elevation = 2131166140;
    public static final int design_navigation_icon_padding = 2131166141;
    public static final int design_navigation_icon_size = 2131166142;
    public static final int design_navigation_item_horizontal_padding = 2131166143;
    public static final int design_navigation_item_icon_padding = 2131166144;
    public static final int design_navigation_max_width = 2131166145;
    public static final int design_navigation_padding_bottom = 2131166146;
    public static final int design_navigation_separator_vertical_padding = 2131166147;
    public static final int design_snackbar_action_inline_max_width = 2131166148;
    public static final int design_snackbar_action_text_color_alpha = 2131166149;
    public static final int design_snackbar_background_corner_radius = 2131166150;
    public static final int design_snackbar_elevation = 2131166151;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166152;
    public static final int design_snackbar_max_width = 2131166153;
    public static final int design_snackbar_min_width = 2131166154;
    public static final int design_snackbar_padding_horizontal = 2131166155;
    public static final int design_snackbar_padding_vertical = 2131166156;
    /**
     * design_snackbar_padding_vertical_2lines and design_tab_text_size_2line are separate fields,
     * each one above the shorter name it extends, because a prefix sorts before any longer name
     * that starts with it.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131166157;
    public static final int design_snackbar_text_size = 2131166158;
    public static final int design_tab_max_width = 2131166159;
    public static final int design_tab_scrollable_min_width = 2131166160;
    public static final int design_tab_text_size = 2131166161;
    public static final int design_tab_text_size_2line = 2131166162;
    public static final int design_textinput_caption_translate_y = 2131166163;
    public static final int dialog_body_size = 2131166164;
    public static final int dialog_padding_content_bottom = 2131166165;
    public static final int dialog_padding_content_left = 2131166166;
    public static final int dialog_padding_content_top = 2131166167;
    public static final int dialog_padding_left = 2131166168;
    public static final int dialog_padding_top = 2131166169;
    public static final int dialog_title_size = 2131166170;
    /**
     * Digits in these names sort as text, not as numbers: dimen_100dp precedes dimen_10_dp, which
     * precedes dimen_10dp, because after "dimen_10" the characters '0', '_' and 'd' have codes 48,
     * 95 and 100. These 56 fields hold consecutive values from 2131166187 to 2131166242.
     */
    public static final int dimen_100dp = 2131166187;
    /**
     * dimen_10_dp and dimen_10dp are two distinct constants, 2131166188 and 2131166189, so code
     * that compares values treats them as different; the same holds for dimen_28_dp and
     * dimen_28dp, 2131166212 and 2131166213.
     */
    public static final int dimen_10_dp = 2131166188;
    public static final int dimen_10dp = 2131166189;
    public static final int dimen_110dp = 2131166190;
    public static final int dimen_118dp = 2131166191;
    public static final int dimen_124dp = 2131166192;
    public static final int dimen_125dp = 2131166193;
    public static final int dimen_126dp = 2131166194;
    public static final int dimen_12_dp = 2131166195;
    public static final int dimen_130dp = 2131166196;
    public static final int dimen_132dp = 2131166197;
    public static final int dimen_13dp = 2131166198;
    public static final int dimen_14dp = 2131166199;
    public static final int dimen_14sp = 2131166200;
    public static final int dimen_16dp = 2131166201;
    public static final int dimen_170dp = 2131166202;
    public static final int dimen_17_dp = 2131166203;
    public static final int dimen_18dp = 2131166204;
    public static final int dimen_20dp = 2131166205;
    public static final int dimen_215dp = 2131166206;
    public static final int dimen_230dp = 2131166207;
    /**
     * dimen_24_dp and dimen_24_sp differ in one letter and hold adjacent values, 2131166208 and
     * 2131166209, because "_d" sorts before "_s".
     */
    public static final int dimen_24_dp = 2131166208;
    public static final int dimen_24_sp = 2131166209;
    public static final int dimen_25_dp = 2131166210;
    public static final int dimen_268dp = 2131166211;
    public static final int dimen_28_dp = 2131166212;
    public static final int dimen_28dp = 2131166213;
    public static final int dimen_29dp = 2131166214;
    /**
     * dimen_2dp comes after dimen_29dp, not after dimen_20dp: at the eighth character of
     * "dimen_29dp" and "dimen_2dp", '9' (57) meets 'd' (100), so 2131166214 precedes 2131166215.
     */
    public static final int dimen_2dp = 2131166215;
    public static final int dimen_30dp = 2131166216;
    public static final int dimen_319dp = 2131166217;
    public static final int dimen_32dp = 2131166218;
    public static final int dimen_335dp = 2131166219;
    public static final int dimen_345dp = 2131166220;
    public static final int dimen_36dp = 2131166221;
    public static final int dimen_3dp = 2131166222;
    public static final int dimen_40dp = 2131166223;
    public static final int dimen_41dp = 2131166224;
    public static final int dimen_42dp = 2131166225;
    public static final int dimen_44_dp = 2131166226;
    public static final int dimen_48dp = 2131166227;
    public static final int dimen_4dp = 2131166228;
    public static final int dimen_52dp = 2131166229;
    public static final int dimen_54dp = 2131166230;
    public static final int dimen_56dp = 2131166231;
    public static final int dimen_5dp = 2131166232;
    public static final int dimen_60dp = 2131166233;
    public static final int dimen_62dp = 2131166234;
    public static final int dimen_64dp = 2131166235;
    public static final int dimen_6dp = 2131166236;
    public static final int dimen_72dp = 2131166237;
    public static final int dimen_77dp = 2131166238;
    public static final int dimen_7dp = 2131166239;
    public static final int dimen_80dp = 2131166240;
    public static final int dimen_86dp = 2131166241;
    public static final int dimen_8dp = 2131166242;
    /**
     * dimen_92dp steps by 2 from dimen_8dp, 2131166242 to 2131166244, the only break among the
     * dimen_ names ending in dp; dimen_95dp and dimen_9dp then follow one apart.
     */
    public static final int dimen_92dp = 2131166244;
    public static final int dimen_95dp = 2131166245;
    public static final int dimen_9dp = 2131166246;
    /**
     * dimen_price_image_item_size comes after dimen_9dp because 'p' (112) exceeds '9' (57). Its
     * value jumps by 5 to 2131166251, and dimen_price_image_type_size follows at 2131166252.
     */
    public static final int dimen_price_image_item_size = 2131166251;
    public static final int dimen_price_image_type_size = 2131166252;
    /**
     * These two are different constants from abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light, whose values are 2131165883 and 2131165884, although the
     * names share a suffix.
     */
    public static final int disabled_alpha_material_dark = 2131166263;
    public static final int disabled_alpha_material_light = 2131166264;
    /**
     * The four distance_ fields take 2131166279 to 2131166282; distance_each_item_promotion
     * precedes its _code and _top forms because it is their prefix.
     */
    public static final int distance_each_item_promotion = 2131166279;
    public static final int distance_each_item_promotion_code = 2131166280;
    public static final int distance_each_item_promotion_top = 2131166281;
    public static final int distance_for_image = 2131166282;
    /**
     * The fastscroll_ values start at 2131166316, 34 above distance_for_image, and run three in a
     * row. The flat_button_ and flexible_space_ fields then run eight in a row, 2131166320 to
     * 2131166327.
     */
    public static final int fastscroll_default_thickness = 2131166316;
    public static final int fastscroll_margin = 2131166317;
    public static final int fastscroll_minimum_range = 2131166318;
    public static final int flat_button_height = 2131166320;
    public static final int flat_button_margin_for_button_shape = 2131166321;
    public static final int flat_button_margin_text_image = 2131166322;
    public static final int flat_button_padding_middle = 2131166323;
    public static final int flat_button_padding_start_end = 2131166324;
    public static final int flat_button_textview_height = 2131166325;
    public static final int flexible_space_height = 2131166326;
    /**
     * flexible_space_height2 is a separate field one above flexible_space_height, since the name
     * with the trailing digit sorts after its prefix.
     */
    public static final int flexible_space_height2 = 2131166327;
    /**
     * gift_card_detail_margin_start and gift_card_margin_start precede giftcard_padding_top
     * because, after "gift", the underscore (95) sorts before 'c' (99); the three values are
     * 2131166331 to 2131166333.
     */
    public static final int gift_card_detail_margin_start = 2131166331;
    public static final int gift_card_margin_start = 2131166332;
    public static final int giftcard_padding_top = 2131166333;
    public static final int height_gift = 2131166354;
    public static final int height_item_pvi = 2131166355;
    /**
     * Seven consecutive values, 2131166360 to 2131166366, hold the highlight_ and hint_ fields;
     * highlight_alpha_material_colored comes first because 'c' precedes 'd' and 'l'.
     */
    public static final int highlight_alpha_material_colored = 2131166360;
    public static final int highlight_alpha_material_dark = 2131166361;
    public static final int highlight_alpha_material_light = 2131166362;
    public static final int hint_alpha_material_dark = 2131166363;
    public static final int hint_alpha_material_light = 2131166364;
    public static final int hint_pressed_alpha_material_dark = 2131166365;
    public static final int hint_pressed_alpha_material_light = 2131166366;
    /**
     * image_left_navigation_padding at 2131166369, the intro_ fields at 2131166373 to 2131166375
     * and the item_ fields at 2131166378 to 2131166381 form three short runs reached by steps of
     * 3, 4 and 3.
     */
    public static final int image_left_navigation_padding = 2131166369;
    public static final int intro_indicator_drawable_size = 2131166373;
    public static final int intro_indicator_margin = 2131166374;
    public static final int intro_permission_message_margin_bottom = 2131166375;
    public static final int item_radius_cardview = 2131166378;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166379;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166380;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166381;
    /**
     * margin_100_dp precedes margin_10_dp, and margin_18_dp precedes margin_1_dp, because '0' and
     * '8' sort before '_'. The 22 fields from here through margin_end_service_promotion hold
     * consecutive values, 2131166386 to 2131166407.
     */
    public static final int margin_100_dp = 2131166386;
    public static final int margin_10_dp = 2131166387;
    public static final int margin_11_dp = 2131166388;
    public static final int margin_12_dp = 2131166389;
    public static final int margin_13_dp = 2131166390;
    public static final int margin_15_dp = 2131166391;
    public static final int margin_16_dp = 2131166392;
    public static final int margin_17_dp = 2131166393;
    public static final int margin_18_dp = 2131166394;
    public static final int margin_1_dp = 2131166395;
    public static final int margin_29_dp = 2131166396;
    public static final int margin_2_dp = 2131166397;
    public static final int margin_32_dp = 2131166398;
    public static final int margin_38_dp = 2131166399;
    public static final int margin_40_dp = 2131166400;
    public static final int margin_48_dp = 2131166401;
    public static final int margin_4_dp = 2131166402;
    public static final int margin_5_dp = 2131166403;
    public static final int margin_6_dp = 2131166404;
    public static final int margin_80_dp = 2131166405;
    public static final int margin_bottom = 2131166406;
    public static final int margin_end_service_promotion = 2131166407;
    /**
     * margin_top_service_promotion steps by 5 to 2131166412, so its value is not adjacent to
     * margin_end_service_promotion at 2131166407 even though the names are neighbours.
     */
    public static final int margin_top_service_promotion = 2131166412;
    public static final int material_emphasis_disabled = 2131166426;
    public static final int material_emphasis_high_type = 2131166427;
    public static final int material_emphasis_medium = 2131166428;
    /**
     * material_size_2 sits between material_size_16 and material_size_24 because a shorter name
     * that is a prefix sorts first. The seven material_size_ fields and the two
     * material_text_view_ fields take nine consecutive values, 2131166439 to 2131166447.
     */
    public static final int material_size_16 = 2131166439;
    public static final int material_size_2 = 2131166440;
    public static final int material_size_24 = 2131166441;
    public static final int material_size_32 = 2131166442;
    public static final int material_size_4 = 2131166443;
    public static final int material_size_48 = 2131166444;
    public static final int material_size_8 = 2131166445;
    public static final int material_text_view_test_line_height = 2131166446;
    public static final int material_text_view_test_line_height_override = 2131166447;
    /**
     * min_height_200_dp precedes min_height_20_dp ('0' before '_'), and min_height_8_dp precedes
     * min_height_banner ('8' before 'b'). Fourteen consecutive values, 2131166453 to 2131166466,
     * cover these and the two mini_menu_ fields, which follow because '_' (95) sorts before 'i'
     * (105) after "min".
     */
    public static final int min_height_128_dp = 2131166453;
    public static final int min_height_200_dp = 2131166454;
    public static final int min_height_20_dp = 2131166455;
    public static final int min_height_22_dp = 2131166456;
    public static final int min_height_24_dp = 2131166457;
    public static final int min_height_28_dp = 2131166458;
    public static final int min_height_32_dp = 2131166459;
    public static final int min_height_56_dp = 2131166460;
    public static final int min_height_68_dp = 2131166461;
    public static final int min_height_8_dp = 2131166462;
    public static final int min_height_banner = 2131166463;
    public static final int min_height_service_promotion = 2131166464;
    public static final int mini_menu_height = 2131166465;
    public static final int mini_menu_padding_fix = 2131166466;
    /**
     * Ten mtrl_alert_dialog_ and mtrl_badge_ fields take 2131166468 to 2131166477, after which
     * mtrl_badge_with_text_radius steps by 3 to 2131166480.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166468;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166469;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166470;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166471;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166472;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166473;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166474;
    public static final int mtrl_badge_radius = 2131166475;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166476;
    public static final int mtrl_badge_text_size = 2131166477;
    public static final int mtrl_badge_with_text_radius = 2131166480;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode sorts before mtrl_bottomappbar_fab_bottom_margin because
     * 'O' (79) comes before '_' (95). From mtrl_badge_with_text_radius at 2131166480 through
     * mtrl_btn_pressed_z at 2131166502 the values are consecutive, 23 fields in all.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166481;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166482;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166483;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166484;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166485;
    public static final int mtrl_bottomappbar_height = 2131166486;
    public static final int mtrl_btn_corner_radius = 2131166487;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166488;
    public static final int mtrl_btn_disabled_elevation = 2131166489;
    public static final int mtrl_btn_disabled_z = 2131166490;
    public static final int mtrl_btn_elevation = 2131166491;
    public static final int mtrl_btn_focused_z = 2131166492;
    public static final int mtrl_btn_hovered_z = 2131166493;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166494;
    public static final int mtrl_btn_icon_padding = 2131166495;
    public static final int mtrl_btn_inset = 2131166496;
    public static final int mtrl_btn_letter_spacing = 2131166497;
    public static final int mtrl_btn_padding_bottom = 2131166498;
    public static final int mtrl_btn_padding_left = 2131166499;
    public static final int mtrl_btn_padding_right = 2131166500;
    public static final int mtrl_btn_padding_top = 2131166501;
    public static final int mtrl_btn_pressed_z = 2131166502;
    /**
     * mtrl_btn_stroke_size steps by 2 to 2131166504; mtrl_btn_z, last of the mtrl_btn_ names
     * because 'z' sorts after 't', takes 2131166509.
     */
    public static final int mtrl_btn_stroke_size = 2131166504;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166505;
    public static final int mtrl_btn_text_btn_padding_left = 2131166506;
    public static final int mtrl_btn_text_btn_padding_right = 2131166507;
    public static final int mtrl_btn_text_size = 2131166508;
    public static final int mtrl_btn_z = 2131166509;
    /**
     * A run of 49 consecutive values, 2131166511 to 2131166559, covers every mtrl_calendar_,
     * mtrl_card_ and mtrl_chip_ field.
     */
    public static final int mtrl_calendar_action_height = 2131166511;
    public static final int mtrl_calendar_action_padding = 2131166512;
    public static final int mtrl_calendar_bottom_padding = 2131166513;
    public static final int mtrl_calendar_content_padding = 2131166514;
    public static final int mtrl_calendar_day_corner = 2131166515;
    public static final int mtrl_calendar_day_height = 2131166516;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166517;
    public static final int mtrl_calendar_day_today_stroke = 2131166518;
    public static final int mtrl_calendar_day_vertical_padding = 2131166519;
    public static final int mtrl_calendar_day_width = 2131166520;
    /**
     * mtrl_calendar_days_of_week_height comes after every mtrl_calendar_day_ name, as '_' (95)
     * sorts before 's' (115); its value 2131166521 is one above mtrl_calendar_day_width.
     */
    public static final int mtrl_calendar_days_of_week_height = 2131166521;
    public static final int mtrl_calendar_dialog_background_inset = 2131166522;
    public static final int mtrl_calendar_header_content_padding = 2131166523;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166524;
    public static final int mtrl_calendar_header_divider_thickness = 2131166525;
    public static final int mtrl_calendar_header_height = 2131166526;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166527;
    public static final int mtrl_calendar_header_selection_line_height = 2131166528;
    public static final int mtrl_calendar_header_text_padding = 2131166529;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166530;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166531;
    public static final int mtrl_calendar_landscape_header_width = 2131166532;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166533;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166534;
    public static final int mtrl_calendar_month_vertical_padding = 2131166535;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166536;
    public static final int mtrl_calendar_navigation_height = 2131166537;
    public static final int mtrl_calendar_navigation_top_padding = 2131166538;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166539;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166540;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166541;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166542;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166543;
    public static final int mtrl_calendar_text_input_padding_top = 2131166544;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166545;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166546;
    public static final int mtrl_calendar_year_corner = 2131166547;
    public static final int mtrl_calendar_year_height = 2131166548;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166549;
    public static final int mtrl_calendar_year_vertical_padding = 2131166550;
    public static final int mtrl_calendar_year_width = 2131166551;
    public static final int mtrl_card_checked_icon_margin = 2131166552;
    public static final int mtrl_card_checked_icon_size = 2131166553;
    public static final int mtrl_card_corner_radius = 2131166554;
    public static final int mtrl_card_dragged_z = 2131166555;
    public static final int mtrl_card_elevation = 2131166556;
    public static final int mtrl_card_spacing = 2131166557;
    public static final int mtrl_chip_pressed_translation_z = 2131166558;
    public static final int mtrl_chip_text_size = 2131166559;
    /**
     * Forty consecutive values, 2131166561 to 2131166600, span the names from mtrl_exposed_
     * through mtrl_navigation_.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166561;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166562;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166563;
    public static final int mtrl_extended_fab_bottom_padding = 2131166564;
    public static final int mtrl_extended_fab_corner_radius = 2131166565;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166566;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166567;
    public static final int mtrl_extended_fab_elevation = 2131166568;
    public static final int mtrl_extended_fab_end_padding = 2131166569;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166570;
    public static final int mtrl_extended_fab_icon_size = 2131166571;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166572;
    public static final int mtrl_extended_fab_min_height = 2131166573;
    public static final int mtrl_extended_fab_min_width = 2131166574;
    public static final int mtrl_extended_fab_start_padding = 2131166575;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166576;
    public static final int mtrl_extended_fab_top_padding = 2131166577;
    public static final int mtrl_extended_fab_translation_z_base = 2131166578;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166579;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166580;
    public static final int mtrl_fab_elevation = 2131166581;
    public static final int mtrl_fab_min_touch_target = 2131166582;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166583;
    public static final int mtrl_fab_translation_z_pressed = 2131166584;
    public static final int mtrl_high_ripple_default_alpha = 2131166585;
    public static final int mtrl_high_ripple_focused_alpha = 2131166586;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166587;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166588;
    public static final int mtrl_large_touch_target = 2131166589;
    public static final int mtrl_low_ripple_default_alpha = 2131166590;
    public static final int mtrl_low_ripple_focused_alpha = 2131166591;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166592;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166593;
    public static final int mtrl_min_touch_target_size = 2131166594;
    public static final int mtrl_navigation_elevation = 2131166595;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166596;
    public static final int mtrl_navigation_item_icon_padding = 2131166597;
    public static final int mtrl_navigation_item_icon_size = 2131166598;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166599;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166600;
    /**
     * The three mtrl_shape_corner_size_ fields follow at 2131166615 to 2131166617, a step of 15;
     * large, medium and small appear in that order by first letter alone.
     */
    public static final int mtrl_shape_corner_size_large_component = 2131166615;
    public static final int mtrl_shape_corner_size_medium_component = 2131166616;
    public static final int mtrl_shape_corner_size_small_component = 2131166617;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166628;
    public static final int mtrl_snackbar_background_corner_radius = 2131166629;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166630;
    public static final int mtrl_snackbar_margin = 2131166631;
    public static final int mtrl_switch_thumb_elevation = 2131166634;
    /**
     * Within each pair below, the names sort by their last word, medium before small and default
     * before focused, and the two values are one apart.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166635;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166636;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166637;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166638;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166639;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166641;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166642;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166643;
    public static final int mtrl_toolbar_default_height = 2131166644;
    public static final int nav_header_height = 2131166651;
    public static final int notification_action_icon_size = 2131166652;
    public static final int notification_action_text_size = 2131166653;
    public static final int notification_big_circle_margin = 2131166654;
    public static final int notification_content_margin_start = 2131166655;
    /**
     * notification_large_icon_height steps by 2 to 2131166657. From it, eleven consecutive values
     * reach notification_top_pad_large_text at 2131166667, where notification_top_pad precedes the
     * longer name it prefixes.
     */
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
    /**
     * pin_code_forgot_text_size at 2131166676 and progress_circle_radius at 2131166694 each stand
     * alone, reached by steps of 9 and 18; the space_ fields then start a short run at 2131166700.
     */
    public static final int pin_code_forgot_text_size = 2131166676;
    public static final int progress_circle_radius = 2131166694;
    public static final int space_between_button = 2131166700;
    public static final int space_between_message_body = 2131166701;
    public static final int space_item_icon_default_size = 2131166702;
    public static final int subtitle_corner_radius = 2131166708;
    public static final int subtitle_outline_width = 2131166709;
    public static final int subtitle_shadow_offset = 2131166710;
    public static final int subtitle_shadow_radius = 2131166711;
    /**
     * test_mtrl_calendar_day_cornerSize is not the same constant as mtrl_calendar_day_corner,
     * whose value is 2131166515; it sorts before text_body_margin_top because 's' precedes 'x'.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166715;
    public static final int text_body_margin_top = 2131166716;
    public static final int text_home_signup = 2131166717;
    public static final int text_lucky_draw_title = 2131166718;
    /**
     * The text_size_ values are sparse: steps of 1, 5, 1, 7, 2, 2, 1, 2, 2, 1 and 8 separate the
     * twelve fields from text_size_huge to text_size_xxl, so a value between two of them matches
     * no field here.
     */
    public static final int text_size_huge = 2131166735;
    public static final int text_size_large = 2131166736;
    public static final int text_size_normal = 2131166741;
    public static final int text_size_normal_ibft = 2131166742;
    public static final int text_size_pvi = 2131166749;
    public static final int text_size_small = 2131166751;
    public static final int text_size_small_ibft = 2131166753;
    public static final int text_size_small_x = 2131166754;
    public static final int text_size_title = 2131166756;
    /**
     * text_size_x_normal and text_size_x_small precede text_size_xxl because '_' (95) sorts before
     * 'x' (120).
     */
    public static final int text_size_x_normal = 2131166758;
    public static final int text_size_x_small = 2131166759;
    public static final int text_size_xxl = 2131166767;
    public static final int title_payment_success = 2131166772;
    /**
     * From tooltip_corner_radius to tv_service_item_name_margin_start, 24 values rise by one,
     * 2131166776 to 2131166799, after a step of 4 from title_payment_success.
     */
    public static final int tooltip_corner_radius = 2131166776;
    public static final int tooltip_horizontal_padding = 2131166777;
    public static final int tooltip_margin = 2131166778;
    public static final int tooltip_precise_anchor_extra_offset = 2131166779;
    public static final int tooltip_precise_anchor_threshold = 2131166780;
    public static final int tooltip_vertical_padding = 2131166781;
    public static final int tooltip_y_offset_non_touch = 2131166782;
    public static final int tooltip_y_offset_touch = 2131166783;
    public static final int train_bed_margin_start = 2131166784;
    public static final int train_bed_size = 2131166785;
    public static final int train_bottom_top_1 = 2131166786;
    public static final int train_bottom_top_between_17_18 = 2131166787;
    /**
     * train_botton_between follows train_bottom_top_between_17_18 because 'm' precedes 'n' at the
     * sixth letter of the second word; their values are 2131166787 and 2131166788.
     */
    public static final int train_botton_between = 2131166788;
    public static final int train_floor_width = 2131166789;
    public static final int train_line_center_4 = 2131166790;
    /**
     * train_magin_4_6 sorts before train_margin_room because 'g' precedes 'r'; the two are
     * separate constants, 2131166791 and 2131166792.
     */
    public static final int train_magin_4_6 = 2131166791;
    public static final int train_margin_room = 2131166792;
    /**
     * train_seat_point_size precedes train_seat_size because 'p' precedes 's', and
     * train_seat_size_x2 at 2131166795 is one above train_seat_size.
     */
    public static final int train_seat_point_size = 2131166793;
    public static final int train_seat_size = 2131166794;
    public static final int train_seat_size_x2 = 2131166795;
    public static final int train_width_room = 2131166796;
    public static final int tv_service_item_detail_size = 2131166797;
    public static final int tv_service_item_icon_size = 2131166798;
    public static final int tv_service_item_name_margin_start = 2131166799;
    /**
     * The seven uiv3_ fields take consecutive values 2131166819 to 2131166825, a step of 20 from
     * tv_service_item_name_margin_start; uiv3_edit_password_clear precedes uiv3_edit_password_eye
     * by letter.
     */
    public static final int uiv3_button_continue_corner_radius = 2131166819;
    public static final int uiv3_clear_and_show_margin = 2131166820;
    public static final int uiv3_edit_password_clear = 2131166821;
    public static final int uiv3_edit_password_eye = 2131166822;
    public static final int uiv3_edit_text_height = 2131166823;
    public static final int uiv3_input_phone_margin = 2131166824;
    public static final int uiv3_password_input_height = 2131166825;
    /**
     * wallet_step_height stands alone at 2131166860, 35 above the last uiv3_ value and 7 below the
     * first winset_ value.
     */
    public static final int wallet_step_height = 2131166860;
    /**
     * The eight winset_ fields take consecutive values 2131166867 to 2131166874;
     * winset_search_text_padding_end precedes _start because 'e' precedes 's'.
     */
    public static final int winset_dialog_background_corner_radius = 2131166867;
    public static final int winset_search_corner_radius = 2131166868;
    public static final int winset_search_icon_size = 2131166869;
    public static final int winset_search_other_icon_margin_end = 2131166870;
    public static final int winset_search_plate_height = 2131166871;
    public static final int winset_search_stroke_width = 2131166872;
    public static final int winset_search_text_padding_end = 2131166873;
    /**
     * This is the largest value in the table, 2131166874. It is 1030 above the smallest and
     * 16316773 below Integer.MAX_VALUE, so every value stays inside the positive int range.
     */
    public static final int winset_search_text_padding_start = 2131166874;

}
