/*
 * Declares a flat table of named int ids as public static final fields of one final class, with no
 * methods and no instance state, so callers read them as ColorRes.name. Most fields get a literal
 * in their declaration, which makes them compile-time constants that javac copies into every class
 * that reads them. Five are blank finals that the static block at the end fills in, and they are
 * read through the field at run time. The values rise with declaration order, which follows the
 * character order of the names, and they leave gaps, so no id can be worked out from a
 * neighbour's.
 */
package app.databinding;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static. A
 * field whose declaration ends in a literal is a constant variable: a class that reads it compiles
 * the number in directly. If such a value is edited here, those readers keep the old number until
 * they are recompiled. Reading one of these constants also does not start initialization of this
 * class.
 */
public final class ColorRes {
    /**
     * The 25 fields from here down to abc_tint_switch_track sit on back-to-back values, 2131099649
     * through 2131099673. The dark and light variants of a name are neighbours, 2131099649 and
     * 2131099650 here. That holds only inside this run, so nothing outside it should step from one
     * id to the next by adding 1.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

    public static final int abc_background_cache_hint_selector_material_light = 2131099650;

    public static final int abc_btn_colored_borderless_text_material = 2131099651;

    public static final int abc_btn_colored_text_material = 2131099652;

    public static final int abc_color_highlight_material = 2131099653;

    public static final int abc_decor_view_status_guard = 2131099654;

    public static final int abc_decor_view_status_guard_light = 2131099655;

    public static final int abc_hint_foreground_material_dark = 2131099656;

    public static final int abc_hint_foreground_material_light = 2131099657;

    public static final int abc_primary_text_disable_only_material_dark = 2131099658;

    public static final int abc_primary_text_disable_only_material_light = 2131099659;

    public static final int abc_primary_text_material_dark = 2131099660;

    public static final int abc_primary_text_material_light = 2131099661;

    public static final int abc_search_url_text = 2131099662;

    public static final int abc_search_url_text_normal = 2131099663;

    public static final int abc_search_url_text_pressed = 2131099664;

    public static final int abc_search_url_text_selected = 2131099665;

    public static final int abc_secondary_text_material_dark = 2131099666;

    public static final int abc_secondary_text_material_light = 2131099667;

    public static final int abc_tint_btn_checkable = 2131099668;

    public static final int abc_tint_default = 2131099669;

    public static final int abc_tint_edittext = 2131099670;

    public static final int abc_tint_seek_thumb = 2131099671;

    public static final int abc_tint_spinner = 2131099672;

    public static final int abc_tint_switch_track = 2131099673;

    public static final int accent_material_dark = 2131099674;

    /**
     * This value and the next field's value are not adjacent. accent_material_light plus 1 gives
     * 2131099676, but the next field, androidx_core_ripple_material_light, holds 2131099679. Code
     * that builds an id by offset from this one would get a number that no field in this class
     * declares.
     */
    public static final int accent_material_light = 2131099675;

    public static final int androidx_core_ripple_material_light = 2131099679;

    public static final int androidx_core_secondary_text_default_material_light = 2131099680;

    /**
     * The three app_color fields hold 2131099681, 2131099682 and 2131099683. Their names share a
     * prefix, but nothing links the values beyond that ordering, so each must be referenced by its
     * own name.
     */
    public static final int app_color = 2131099681;

    public static final int app_color_press = 2131099682;

    public static final int app_color_smsout = 2131099683;

    /**
     * backgroundGray comes before background_floating_material_dark because an upper-case G sorts
     * before an underscore in character order. Its value, 2131099685, skips 2131099684 after
     * app_color_smsout, and the run of background_ names then continues from 2131099686.
     */
    public static final int backgroundGray = 2131099685;

    public static final int background_floating_material_dark = 2131099686;

    public static final int background_floating_material_light = 2131099687;

    public static final int background_main = 2131099688;

    public static final int background_material_dark = 2131099689;

    public static final int background_material_light = 2131099690;

    public static final int background_movie = 2131099691;

    public static final int background_tab_pressed = 2131099692;

    public static final int base_background = 2131099693;

    public static final int bg = 2131099694;

    public static final int bg_actionbar_color = 2131099695;

    public static final int bg_actionbar_item_pressed_color = 2131099696;

    public static final int bg_actionbar_transparent_color = 2131099697;

    public static final int bg_app_setting_item_icon = 2131099698;

    public static final int bg_app_setting_item_pressed = 2131099699;

    public static final int bg_app_setting_item_title = 2131099700;

    public static final int bg_badger_color = 2131099701;

    public static final int bg_btn_result_qr = 2131099702;

    public static final int bg_button_crop_image_pressed = 2131099703;

    public static final int bg_button_post_feed_action_pressed = 2131099704;

    public static final int bg_call_wave = 2131099705;

    public static final int bg_card = 2131099706;

    public static final int bg_chat_bottom_bar = 2131099707;

    /**
     * bg_color_smsout holds 2131099709, one step past the 2131099708 that follows
     * bg_chat_bottom_bar at 2131099707. A similar hole appears two fields later, where bg_dialpad
     * holds 2131099712 after bg_contact_action_pressed at 2131099710.
     */
    public static final int bg_color_smsout = 2131099709;

    public static final int bg_contact_action_pressed = 2131099710;

    public static final int bg_dialpad = 2131099712;

    public static final int bg_dialpad_pressed = 2131099713;

    public static final int bg_dl_cancel = 2131099714;

    public static final int bg_emoticon_indicator_pressed = 2131099715;

    public static final int bg_expansion_dialpad = 2131099718;

    public static final int bg_expansion_dialpad_pressed = 2131099719;

    public static final int bg_fab_newfeed = 2131099720;

    public static final int bg_float_chat = 2131099721;

    public static final int bg_float_contact = 2131099722;

    public static final int bg_image_friend = 2131099723;

    public static final int bg_line = 2131099724;

    public static final int bg_line_horizontal = 2131099725;

    public static final int bg_list_item_highlight = 2131099726;

    public static final int bg_list_item_pressed = 2131099727;

    public static final int bg_more_feature_item_pressed = 2131099728;

    public static final int bg_new_home = 2131099729;

    public static final int bg_notification_badger_color = 2131099730;

    public static final int bg_payment_fail = 2131099731;

    public static final int bg_payment_success = 2131099732;

    public static final int bg_payment_waiting = 2131099733;

    public static final int bg_pink = 2131099734;

    public static final int bg_result_qr = 2131099735;

    public static final int bg_search = 2131099739;

    public static final int bg_shakehand_color = 2131099741;

    public static final int bg_shop_vnpt = 2131099742;

    public static final int bg_slide_menu_color = 2131099743;

    public static final int bg_slide_menu_item_pressed = 2131099744;

    public static final int bg_status = 2131099747;

    public static final int bg_sticker_preview = 2131099748;

    public static final int bg_subscription_list_item = 2131099749;

    /**
     * The eight bg_swip_ fields are back to back, from 2131099750 for bg_swip_call_free to
     * 2131099757 for bg_swip_shakeHand. The mixed-case shakeHand still sorts after invite, because
     * the first differing character, s against i, decides the order.
     */
    public static final int bg_swip_call_free = 2131099750;

    public static final int bg_swip_call_out = 2131099751;

    public static final int bg_swip_chat = 2131099752;

    public static final int bg_swip_delete = 2131099753;

    public static final int bg_swip_home = 2131099754;

    public static final int bg_swip_info = 2131099755;

    public static final int bg_swip_invite = 2131099756;

    public static final int bg_swip_shakeHand = 2131099757;

    public static final int bg_timeline_color = 2131099758;

    public static final int bg_title_letter = 2131099759;

    public static final int bg_title_letter_color = 2131099760;

    public static final int bg_toolbar_new_conversation = 2131099761;

    public static final int bkg_suggest_color = 2131099764;

    /**
     * black holds 2131099765, and the next field, blue_bg, holds 2131099775, a gap of 10 with no
     * field between them. The size of a gap carries no meaning that this class records.
     */
    public static final int black = 2131099765;

    public static final int blue_bg = 2131099775;

    public static final int blue_grey_300 = 2131099779;

    public static final int blue_grey_700 = 2131099780;

    public static final int blur_mask_white = 2131099781;

    public static final int border_gift = 2131099782;

    public static final int bottom_notify = 2131099783;

    public static final int bright_foreground_disabled_material_dark = 2131099784;

    public static final int bright_foreground_disabled_material_light = 2131099785;

    public static final int bright_foreground_inverse_material_dark = 2131099786;

    public static final int bright_foreground_inverse_material_light = 2131099787;

    public static final int bright_foreground_material_dark = 2131099788;

    public static final int bright_foreground_material_light = 2131099789;

    public static final int button_add_contact = 2131099796;

    public static final int button_material_dark = 2131099797;

    public static final int button_material_light = 2131099798;

    public static final int cardview_dark_background = 2131099802;

    public static final int cardview_light_background = 2131099803;

    public static final int cardview_shadow_end_color = 2131099804;

    public static final int cardview_shadow_start_color = 2131099805;

    public static final int chat_bubble_friend_active = 2131099806;

    public static final int chat_bubble_me_active = 2131099807;

    public static final int checkbox_themeable_attribute_color = 2131099809;

    public static final int clock_red = 2131099810;

    public static final int clock_white = 2131099811;

    public static final int clr_light_blue = 2131099812;

    public static final int colorAccent = 2131099816;

    public static final int colorBgrGray = 2131099819;

    public static final int colorBgrView = 2131099820;

    /**
     * The eight colorBottomNavigation fields run back to back from 2131099824 to 2131099831. The
     * suffix order is Accent, ActiveColored, Inactive, InactiveColored, Notification, Primary,
     * PrimaryDark, SelectedBackground, so a new name in this family slots in by character order,
     * not by role.
     */
    public static final int colorBottomNavigationAccent = 2131099824;

    public static final int colorBottomNavigationActiveColored = 2131099825;

    public static final int colorBottomNavigationInactive = 2131099826;

    public static final int colorBottomNavigationInactiveColored = 2131099827;

    public static final int colorBottomNavigationNotification = 2131099828;

    public static final int colorBottomNavigationPrimary = 2131099829;

    public static final int colorBottomNavigationPrimaryDark = 2131099830;

    public static final int colorBottomNavigationSelectedBackground = 2131099831;

    public static final int colorDayActived = 2131099840;

    public static final int colorDayNonActived = 2131099841;

    public static final int colorLineHeader = 2131099871;

    public static final int colorPrimary = 2131099873;

    public static final int colorPrimaryDark = 2131099874;

    public static final int colorSecondary = 2131099877;

    public static final int colorSecondaryDark = 2131099878;

    public static final int colorTextHeader = 2131099880;

    public static final int colorTextHeaderTitle = 2131099881;

    public static final int colorTextHoliday = 2131099882;

    public static final int colorTextNonActived = 2131099883;

    public static final int colorTextTitleSample = 2131099885;

    public static final int colorTitleDayXiaomi = 2131099886;

    public static final int colorTitleMonthXiaomi = 2131099887;

    public static final int colorYellow = 2131099889;

    /**
     * The suffix is part of the field name only. The value stored is 2131099896, and nothing in
     * this class connects that number to the characters of the name. The same holds for the four
     * similar color_ names that follow.
     */
    public static final int color_0F1013 = 2131099896;

    public static final int color_343740 = 2131099906;

    public static final int color_7F878E = 2131099921;

    public static final int color_D5D5D5 = 2131099935;

    public static final int color_E9E9E9 = 2131099940;

    public static final int color_alert_payment = 2131099962;

    public static final int color_bg_otp = 2131099967;

    public static final int color_blue = 2131099968;

    public static final int color_blue_lending = 2131099969;

    public static final int color_blue_title = 2131099970;

    public static final int color_border = 2131099971;

    public static final int color_confirm_otp = 2131099976;

    public static final int color_cskh = 2131099977;

    /**
     * This is a blank final, so it is not a constant variable. Readers fetch it through the field
     * at run time, and the first read triggers this class's static initialization. It cannot be
     * used as a switch case label or as an annotation element value, because both need a constant
     * expression. Its value, 2131099978, sits between color_cskh at 2131099977 and color_done at
     * 2131099979.
     */
    public static final int color_default1;

    public static final int color_done = 2131099979;

    public static final int color_free = 2131099983;

    public static final int color_green = 2131099986;

    public static final int color_green_user = 2131099988;

    public static final int color_hint_money = 2131099989;

    public static final int color_level_unselect = 2131099993;

    public static final int color_level_unselect_text = 2131099994;

    public static final int color_line = 2131099995;

    public static final int color_line_notify = 2131099996;

    /**
     * color_main holds 2131099997, while main_color, declared much further down, holds 2131100244.
     * The two names swap word order but are separate fields with separate values, so substituting
     * one for the other changes the id passed on.
     */
    public static final int color_main = 2131099997;

    public static final int color_notify_seen_content = 2131099999;

    public static final int color_notify_seen_title = 2131100000;

    public static final int color_orange = 2131100001;

    public static final int color_orange_1 = 2131100002;

    public static final int color_privacy = 2131100006;

    public static final int color_pvi_sub = 2131100008;

    /**
     * This is a blank final assigned in the static block, with the same run-time read and
     * no-case-label rule as color_default1. Its value, 2131100010, falls between color_pvi_sub at
     * 2131100008 and color_red at 2131100013, so it keeps the rising order even though its number
     * is not written here.
     */
    public static final int color_qr_retry;

    public static final int color_red = 2131100013;

    public static final int color_resend_otp = 2131100015;

    public static final int color_salary_info_content = 2131100016;

    public static final int color_status_member = 2131100017;

    public static final int color_straight_line = 2131100018;

    public static final int color_text = 2131100019;

    public static final int color_text_alert_dialog = 2131100020;

    public static final int color_text_contact = 2131100021;

    public static final int color_text_edt_add_contact = 2131100022;

    public static final int color_text_fee_history = 2131100023;

    /**
     * This is a blank final whose number, 2131100024, comes from the static block. It fits between
     * color_text_fee_history at 2131100023 and color_time_active at 2131100027. Because it is not
     * a constant, a switch over ids cannot name it in a case, and an if comparison is needed
     * instead.
     */
    public static final int color_text_icon_dai_hoi;

    public static final int color_time_active = 2131100027;

    public static final int color_title_blue = 2131100029;

    public static final int color_unselect_page = 2131100033;

    public static final int color_waiting_release = 2131100039;

    public static final int color_white = 2131100040;

    public static final int color_yellow_1 = 2131100043;

    /**
     * This prefix group of twenty fields runs back to back from 2131100046 to 2131100065. The
     * button background names take the selector states in the order color, disabled, focused,
     * focused_disabled, pressed, selected, which is character order rather than any state
     * priority.
     */
    public static final int com_facebook_blue = 2131100046;

    public static final int com_facebook_button_background_color = 2131100047;

    public static final int com_facebook_button_background_color_disabled = 2131100048;

    public static final int com_facebook_button_background_color_focused = 2131100049;

    public static final int com_facebook_button_background_color_focused_disabled = 2131100050;

    public static final int com_facebook_button_background_color_pressed = 2131100051;

    public static final int com_facebook_button_background_color_selected = 2131100052;

    public static final int com_facebook_button_border_color_focused = 2131100053;

    public static final int com_facebook_button_login_silver_background_color = 2131100054;

    public static final int com_facebook_button_login_silver_background_color_pressed = 2131100055;

    public static final int com_facebook_button_send_background_color = 2131100056;

    public static final int com_facebook_button_send_background_color_pressed = 2131100057;

    public static final int com_facebook_button_text_color = 2131100058;

    public static final int com_facebook_device_auth_text = 2131100059;

    public static final int com_facebook_likeboxcountview_border_color = 2131100060;

    public static final int com_facebook_likeboxcountview_text_color = 2131100061;

    public static final int com_facebook_likeview_text_color = 2131100062;

    public static final int com_facebook_messenger_blue = 2131100063;

    public static final int com_facebook_send_button_text_color = 2131100064;

    public static final int com_facebook_share_button_text_color = 2131100065;

    /**
     * The eleven common_google_signin_btn fields cover 2131100066 to 2131100076 with no holes.
     * Each of the dark and light sets has a base name followed by default, disabled, focused and
     * pressed. A dark name and its light counterpart are therefore always 5 apart, for example
     * 2131100067 and 2131100072 for the default variants.
     */
    public static final int common_google_signin_btn_text_dark = 2131100066;

    public static final int common_google_signin_btn_text_dark_default = 2131100067;

    public static final int common_google_signin_btn_text_dark_disabled = 2131100068;

    public static final int common_google_signin_btn_text_dark_focused = 2131100069;

    public static final int common_google_signin_btn_text_dark_pressed = 2131100070;

    public static final int common_google_signin_btn_text_light = 2131100071;

    public static final int common_google_signin_btn_text_light_default = 2131100072;

    public static final int common_google_signin_btn_text_light_disabled = 2131100073;

    public static final int common_google_signin_btn_text_light_focused = 2131100074;

    public static final int common_google_signin_btn_text_light_pressed = 2131100075;

    public static final int common_google_signin_btn_tint = 2131100076;

    public static final int data_color = 2131100077;

    public static final int defaultTextColor = 2131100084;

    public static final int design_bottom_navigation_shadow_color = 2131100089;

    public static final int design_box_stroke_color = 2131100090;

    /**
     * The thirteen design_dark_default_color fields run back to back from 2131100091 to
     * 2131100103. The design_default_color block that follows has the same thirteen suffixes in
     * the same order, from 2131100104 to 2131100116.
     */
    public static final int design_dark_default_color_background = 2131100091;

    public static final int design_dark_default_color_error = 2131100092;

    public static final int design_dark_default_color_on_background = 2131100093;

    public static final int design_dark_default_color_on_error = 2131100094;

    public static final int design_dark_default_color_on_primary = 2131100095;

    public static final int design_dark_default_color_on_secondary = 2131100096;

    public static final int design_dark_default_color_on_surface = 2131100097;

    public static final int design_dark_default_color_primary = 2131100098;

    public static final int design_dark_default_color_primary_dark = 2131100099;

    public static final int design_dark_default_color_primary_variant = 2131100100;

    public static final int design_dark_default_color_secondary = 2131100101;

    public static final int design_dark_default_color_secondary_variant = 2131100102;

    public static final int design_dark_default_color_surface = 2131100103;

    /**
     * Each name here is exactly 13 above its dark counterpart, because both blocks are contiguous
     * and hold the same suffixes. For example, design_default_color_error at 2131100105 sits 13
     * above design_dark_default_color_error at 2131100092. Adding a suffix to only one of the two
     * blocks would break that pairing for every later name.
     */
    public static final int design_default_color_background = 2131100104;

    public static final int design_default_color_error = 2131100105;

    public static final int design_default_color_on_background = 2131100106;

    public static final int design_default_color_on_error = 2131100107;

    public static final int design_default_color_on_primary = 2131100108;

    public static final int design_default_color_on_secondary = 2131100109;

    public static final int design_default_color_on_surface = 2131100110;

    public static final int design_default_color_primary = 2131100111;

    public static final int design_default_color_primary_dark = 2131100112;

    public static final int design_default_color_primary_variant = 2131100113;

    public static final int design_default_color_secondary = 2131100114;

    public static final int design_default_color_secondary_variant = 2131100115;

    public static final int design_default_color_surface = 2131100116;

    /**
     * design_error through design_snackbar_background_color fill 2131100117 to 2131100126 back to
     * back. The seven design_fab fields in the middle occupy 2131100118 to 2131100124.
     */
    public static final int design_error = 2131100117;

    public static final int design_fab_shadow_end_color = 2131100118;

    public static final int design_fab_shadow_mid_color = 2131100119;

    public static final int design_fab_shadow_start_color = 2131100120;

    public static final int design_fab_stroke_end_inner_color = 2131100121;

    public static final int design_fab_stroke_end_outer_color = 2131100122;

    public static final int design_fab_stroke_top_inner_color = 2131100123;

    public static final int design_fab_stroke_top_outer_color = 2131100124;

    public static final int design_icon_tint = 2131100125;

    public static final int design_snackbar_background_color = 2131100126;

    /**
     * The four dialpad fields hold 2131100131 to 2131100134. They are not adjacent to
     * design_snackbar_background_color at 2131100126, so the design_ and dialpad_ groups cannot be
     * treated as one run.
     */
    public static final int dialpad_digits_text_color = 2131100131;

    public static final int dialpad_primary_text_color = 2131100132;

    public static final int dialpad_secondary_text_color = 2131100133;

    public static final int dialpad_separator_line_color = 2131100134;

    public static final int dim_app_color = 2131100135;

    public static final int dim_background = 2131100136;

    public static final int dim_foreground_disabled_material_dark = 2131100137;

    public static final int dim_foreground_disabled_material_light = 2131100138;

    public static final int dim_foreground_material_dark = 2131100139;

    public static final int dim_foreground_material_light = 2131100140;

    public static final int dim_holo_blue_light = 2131100141;

    public static final int divider = 2131100142;

    /**
     * drawerlayout_scrim_color holds 2131100166, 24 above divider at 2131100142, with no field
     * declared in between. Ids in that range are simply absent from this class.
     */
    public static final int drawerlayout_scrim_color = 2131100166;

    public static final int errorColor = 2131100168;

    public static final int error_color_material_dark = 2131100170;

    public static final int error_color_material_light = 2131100171;

    public static final int flat_button_color_dim = 2131100181;

    public static final int flat_button_color_normal = 2131100182;

    public static final int flat_button_divider_background = 2131100183;

    public static final int foreground_material_dark = 2131100185;

    public static final int foreground_material_light = 2131100186;

    public static final int gift_card_border_color = 2131100188;

    public static final int gift_card_detail_border_color = 2131100189;

    /**
     * gray at 2131100190 and grey at 2131100196 are different fields despite the near-identical
     * names, and grey_900, grey_chat_sticker_time_status and grey_light follow grey at 2131100197
     * to 2131100199. Choosing the wrong spelling compiles without complaint and yields a different
     * id.
     */
    public static final int gray = 2131100190;

    public static final int green_1 = 2131100195;

    public static final int grey = 2131100196;

    public static final int grey_900 = 2131100197;

    public static final int grey_chat_sticker_time_status = 2131100198;

    public static final int grey_light = 2131100199;

    public static final int highlighted_text_material_dark = 2131100200;

    public static final int highlighted_text_material_light = 2131100201;

    public static final int hint_search = 2131100203;

    public static final int ibft_text_color_lending = 2131100212;

    public static final int indicator_color = 2131100213;

    public static final int infoColor = 2131100214;

    public static final int info_item = 2131100215;

    public static final int intro_divider = 2131100217;

    public static final int join_group_link_color = 2131100221;

    public static final int join_group_link_txt_active = 2131100222;

    public static final int join_group_link_txt_inactive = 2131100223;

    public static final int lease_element_normal_color = 2131100228;

    public static final int lease_element_select_color = 2131100229;

    public static final int lease_text_check_color = 2131100230;

    public static final int lease_text_normal_color = 2131100231;

    public static final int light_blue = 2131100235;

    public static final int light_gray = 2131100236;

    public static final int light_gray_all_pack_sticker = 2131100237;

    public static final int line_bottom_dialog = 2131100240;

    public static final int line_info = 2131100241;

    public static final int list_divider_color = 2131100242;

    public static final int list_divider_transaction_color = 2131100243;

    public static final int main_color = 2131100244;

    public static final int main_overlay_lending = 2131100245;

    /**
     * The material_blue_grey and material_deep_teal fields step by 2 (2131100248, 2131100250,
     * 2131100252 and 2131100255, 2131100257). From material_grey_100 at 2131100258 the run is back
     * to back through material_timepicker_modebutton_tint at 2131100285.
     */
    public static final int material_blue_grey_800 = 2131100248;

    public static final int material_blue_grey_900 = 2131100250;

    public static final int material_blue_grey_950 = 2131100252;

    public static final int material_cursor_color = 2131100253;

    public static final int material_deep_teal_200 = 2131100255;

    public static final int material_deep_teal_500 = 2131100257;

    public static final int material_grey_100 = 2131100258;

    public static final int material_grey_300 = 2131100259;

    public static final int material_grey_50 = 2131100260;

    public static final int material_grey_600 = 2131100261;

    public static final int material_grey_800 = 2131100262;

    public static final int material_grey_850 = 2131100263;

    public static final int material_grey_900 = 2131100264;

    public static final int material_on_background_disabled = 2131100265;

    public static final int material_on_background_emphasis_high_type = 2131100266;

    public static final int material_on_background_emphasis_medium = 2131100267;

    public static final int material_on_primary_disabled = 2131100268;

    public static final int material_on_primary_emphasis_high_type = 2131100269;

    public static final int material_on_primary_emphasis_medium = 2131100270;

    public static final int material_on_surface_disabled = 2131100271;

    public static final int material_on_surface_emphasis_high_type = 2131100272;

    public static final int material_on_surface_emphasis_medium = 2131100273;

    public static final int material_on_surface_stroke = 2131100274;

    public static final int material_slider_active_tick_marks_color = 2131100275;

    public static final int material_slider_active_track_color = 2131100276;

    public static final int material_slider_halo_color = 2131100277;

    public static final int material_slider_inactive_tick_marks_color = 2131100278;

    public static final int material_slider_inactive_track_color = 2131100279;

    public static final int material_slider_thumb_color = 2131100280;

    public static final int material_timepicker_button_background = 2131100281;

    public static final int material_timepicker_button_stroke = 2131100282;

    public static final int material_timepicker_clock_text_color = 2131100283;

    public static final int material_timepicker_clockface = 2131100284;

    public static final int material_timepicker_modebutton_tint = 2131100285;

    /**
     * The fourteen md_amber fields hold 2131100288 to 2131100301 with no holes. Because order
     * follows the characters of the name, md_amber_50 at 2131100292 falls between md_amber_400 at
     * 2131100291 and md_amber_500 at 2131100293, not first. The A shades follow the 900 shade. Id
     * order therefore does not match shade order.
     */
    public static final int md_amber_100 = 2131100288;

    public static final int md_amber_200 = 2131100289;

    public static final int md_amber_300 = 2131100290;

    public static final int md_amber_400 = 2131100291;

    public static final int md_amber_50 = 2131100292;

    public static final int md_amber_500 = 2131100293;

    public static final int md_amber_600 = 2131100294;

    public static final int md_amber_700 = 2131100295;

    public static final int md_amber_800 = 2131100296;

    public static final int md_amber_900 = 2131100297;

    public static final int md_amber_A100 = 2131100298;

    public static final int md_amber_A200 = 2131100299;

    public static final int md_amber_A400 = 2131100300;

    public static final int md_amber_A700 = 2131100301;

    /**
     * md_black_1000 holds 2131100307 and md_blue_100 starts at 2131100309, so one number between
     * them has no field. The fourteen md_blue fields then run back to back to md_blue_A700 at
     * 2131100322.
     */
    public static final int md_black_1000 = 2131100307;

    public static final int md_blue_100 = 2131100309;

    public static final int md_blue_200 = 2131100310;

    public static final int md_blue_300 = 2131100311;

    public static final int md_blue_400 = 2131100312;

    public static final int md_blue_50 = 2131100313;

    public static final int md_blue_500 = 2131100314;

    public static final int md_blue_600 = 2131100315;

    public static final int md_blue_700 = 2131100316;

    public static final int md_blue_800 = 2131100317;

    public static final int md_blue_900 = 2131100318;

    public static final int md_blue_A100 = 2131100319;

    public static final int md_blue_A200 = 2131100320;

    public static final int md_blue_A400 = 2131100321;

    public static final int md_blue_A700 = 2131100322;

    /**
     * Unlike most palette groups here, md_blue_grey has only ten fields, 100 through 900 plus 50,
     * with no A shades. They cover 2131100327 to 2131100336. md_brown, which follows, has the same
     * ten-field shape, from 2131100337 to 2131100346.
     */
    public static final int md_blue_grey_100 = 2131100327;

    public static final int md_blue_grey_200 = 2131100328;

    public static final int md_blue_grey_300 = 2131100329;

    public static final int md_blue_grey_400 = 2131100330;

    public static final int md_blue_grey_50 = 2131100331;

    public static final int md_blue_grey_500 = 2131100332;

    public static final int md_blue_grey_600 = 2131100333;

    public static final int md_blue_grey_700 = 2131100334;

    public static final int md_blue_grey_800 = 2131100335;

    public static final int md_blue_grey_900 = 2131100336;

    public static final int md_brown_100 = 2131100337;

    public static final int md_brown_200 = 2131100338;

    public static final int md_brown_300 = 2131100339;

    public static final int md_brown_400 = 2131100340;

    public static final int md_brown_50 = 2131100341;

    public static final int md_brown_500 = 2131100342;

    public static final int md_brown_600 = 2131100343;

    public static final int md_brown_700 = 2131100344;

    public static final int md_brown_800 = 2131100345;

    public static final int md_brown_900 = 2131100346;

    /**
     * md_cyan returns to the fourteen-field shape with A shades, from 2131100349 to 2131100362.
     * md_deep_orange and md_deep_purple repeat it from 2131100367 and 2131100385, each leaving a
     * few unused numbers before it starts.
     */
    public static final int md_cyan_100 = 2131100349;

    public static final int md_cyan_200 = 2131100350;

    public static final int md_cyan_300 = 2131100351;

    public static final int md_cyan_400 = 2131100352;

    public static final int md_cyan_50 = 2131100353;

    public static final int md_cyan_500 = 2131100354;

    public static final int md_cyan_600 = 2131100355;

    public static final int md_cyan_700 = 2131100356;

    public static final int md_cyan_800 = 2131100357;

    public static final int md_cyan_900 = 2131100358;

    public static final int md_cyan_A100 = 2131100359;

    public static final int md_cyan_A200 = 2131100360;

    public static final int md_cyan_A400 = 2131100361;

    public static final int md_cyan_A700 = 2131100362;

    public static final int md_deep_orange_100 = 2131100367;

    public static final int md_deep_orange_200 = 2131100368;

    public static final int md_deep_orange_300 = 2131100369;

    public static final int md_deep_orange_400 = 2131100370;

    public static final int md_deep_orange_50 = 2131100371;

    public static final int md_deep_orange_500 = 2131100372;

    public static final int md_deep_orange_600 = 2131100373;

    public static final int md_deep_orange_700 = 2131100374;

    public static final int md_deep_orange_800 = 2131100375;

    public static final int md_deep_orange_900 = 2131100376;

    public static final int md_deep_orange_A100 = 2131100377;

    public static final int md_deep_orange_A200 = 2131100378;

    public static final int md_deep_orange_A400 = 2131100379;

    public static final int md_deep_orange_A700 = 2131100380;

    public static final int md_deep_purple_100 = 2131100385;

    public static final int md_deep_purple_200 = 2131100386;

    public static final int md_deep_purple_300 = 2131100387;

    public static final int md_deep_purple_400 = 2131100388;

    public static final int md_deep_purple_50 = 2131100389;

    public static final int md_deep_purple_500 = 2131100390;

    public static final int md_deep_purple_600 = 2131100391;

    public static final int md_deep_purple_700 = 2131100392;

    public static final int md_deep_purple_800 = 2131100393;

    public static final int md_deep_purple_900 = 2131100394;

    public static final int md_deep_purple_A100 = 2131100395;

    public static final int md_deep_purple_A200 = 2131100396;

    public static final int md_deep_purple_A400 = 2131100397;

    public static final int md_deep_purple_A700 = 2131100398;

    public static final int md_green_100 = 2131100403;

    public static final int md_green_200 = 2131100404;

    public static final int md_green_300 = 2131100405;

    public static final int md_green_400 = 2131100406;

    public static final int md_green_50 = 2131100407;

    public static final int md_green_500 = 2131100408;

    public static final int md_green_600 = 2131100409;

    public static final int md_green_700 = 2131100410;

    public static final int md_green_800 = 2131100411;

    public static final int md_green_900 = 2131100412;

    public static final int md_green_A100 = 2131100413;

    public static final int md_green_A200 = 2131100414;

    public static final int md_green_A400 = 2131100415;

    public static final int md_green_A700 = 2131100416;

    /**
     * md_grey has ten fields, 2131100422 to 2131100431, and md_indigo begins at the very next
     * number, 2131100432. These two palette groups are adjacent with no hole between them.
     */
    public static final int md_grey_100 = 2131100422;

    public static final int md_grey_200 = 2131100423;

    public static final int md_grey_300 = 2131100424;

    public static final int md_grey_400 = 2131100425;

    public static final int md_grey_50 = 2131100426;

    public static final int md_grey_500 = 2131100427;

    public static final int md_grey_600 = 2131100428;

    public static final int md_grey_700 = 2131100429;

    public static final int md_grey_800 = 2131100430;

    public static final int md_grey_900 = 2131100431;

    public static final int md_indigo_100 = 2131100432;

    public static final int md_indigo_200 = 2131100433;

    public static final int md_indigo_300 = 2131100434;

    public static final int md_indigo_400 = 2131100435;

    public static final int md_indigo_50 = 2131100436;

    public static final int md_indigo_500 = 2131100437;

    public static final int md_indigo_600 = 2131100438;

    public static final int md_indigo_700 = 2131100439;

    public static final int md_indigo_800 = 2131100440;

    public static final int md_indigo_900 = 2131100441;

    public static final int md_indigo_A100 = 2131100442;

    public static final int md_indigo_A200 = 2131100443;

    public static final int md_indigo_A400 = 2131100444;

    public static final int md_indigo_A700 = 2131100445;

    public static final int md_light_blue_100 = 2131100450;

    public static final int md_light_blue_200 = 2131100451;

    public static final int md_light_blue_300 = 2131100452;

    public static final int md_light_blue_400 = 2131100453;

    public static final int md_light_blue_50 = 2131100454;

    public static final int md_light_blue_500 = 2131100455;

    public static final int md_light_blue_600 = 2131100456;

    public static final int md_light_blue_700 = 2131100457;

    public static final int md_light_blue_800 = 2131100458;

    /**
     * This value skips one number: md_light_blue_800 holds 2131100458 and md_light_blue_900 holds
     * 2131100460, so 2131100459 belongs to no field. It is the only hole inside a palette group
     * here. Code that computes shades by adding 1 would go wrong at this step.
     */
    public static final int md_light_blue_900 = 2131100460;

    public static final int md_light_blue_A100 = 2131100461;

    public static final int md_light_blue_A200 = 2131100462;

    public static final int md_light_blue_A400 = 2131100463;

    public static final int md_light_blue_A700 = 2131100464;

    /**
     * md_light_green, md_lime, md_orange, md_pink, md_purple, md_red and md_teal each have
     * fourteen back-to-back values. Each group starts a few numbers after the previous one ends,
     * for example 2131100469 after md_light_blue_A700 at 2131100464.
     */
    public static final int md_light_green_100 = 2131100469;

    public static final int md_light_green_200 = 2131100470;

    public static final int md_light_green_300 = 2131100471;

    public static final int md_light_green_400 = 2131100472;

    public static final int md_light_green_50 = 2131100473;

    public static final int md_light_green_500 = 2131100474;

    public static final int md_light_green_600 = 2131100475;

    public static final int md_light_green_700 = 2131100476;

    public static final int md_light_green_800 = 2131100477;

    public static final int md_light_green_900 = 2131100478;

    public static final int md_light_green_A100 = 2131100479;

    public static final int md_light_green_A200 = 2131100480;

    public static final int md_light_green_A400 = 2131100481;

    public static final int md_light_green_A700 = 2131100482;

    public static final int md_lime_100 = 2131100487;

    public static final int md_lime_200 = 2131100488;

    public static final int md_lime_300 = 2131100489;

    public static final int md_lime_400 = 2131100490;

    public static final int md_lime_50 = 2131100491;

    public static final int md_lime_500 = 2131100492;

    public static final int md_lime_600 = 2131100493;

    public static final int md_lime_700 = 2131100494;

    public static final int md_lime_800 = 2131100495;

    public static final int md_lime_900 = 2131100496;

    public static final int md_lime_A100 = 2131100497;

    public static final int md_lime_A200 = 2131100498;

    public static final int md_lime_A400 = 2131100499;

    public static final int md_lime_A700 = 2131100500;

    public static final int md_orange_100 = 2131100505;

    public static final int md_orange_200 = 2131100506;

    public static final int md_orange_300 = 2131100507;

    public static final int md_orange_400 = 2131100508;

    public static final int md_orange_50 = 2131100509;

    public static final int md_orange_500 = 2131100510;

    public static final int md_orange_600 = 2131100511;

    public static final int md_orange_700 = 2131100512;

    public static final int md_orange_800 = 2131100513;

    public static final int md_orange_900 = 2131100514;

    public static final int md_orange_A100 = 2131100515;

    public static final int md_orange_A200 = 2131100516;

    public static final int md_orange_A400 = 2131100517;

    public static final int md_orange_A700 = 2131100518;

    public static final int md_pink_100 = 2131100523;

    public static final int md_pink_200 = 2131100524;

    public static final int md_pink_300 = 2131100525;

    public static final int md_pink_400 = 2131100526;

    public static final int md_pink_50 = 2131100527;

    public static final int md_pink_500 = 2131100528;

    public static final int md_pink_600 = 2131100529;

    public static final int md_pink_700 = 2131100530;

    public static final int md_pink_800 = 2131100531;

    public static final int md_pink_900 = 2131100532;

    public static final int md_pink_A100 = 2131100533;

    public static final int md_pink_A200 = 2131100534;

    public static final int md_pink_A400 = 2131100535;

    public static final int md_pink_A700 = 2131100536;

    public static final int md_purple_100 = 2131100541;

    public static final int md_purple_200 = 2131100542;

    public static final int md_purple_300 = 2131100543;

    public static final int md_purple_400 = 2131100544;

    public static final int md_purple_50 = 2131100545;

    public static final int md_purple_500 = 2131100546;

    public static final int md_purple_600 = 2131100547;

    public static final int md_purple_700 = 2131100548;

    public static final int md_purple_800 = 2131100549;

    public static final int md_purple_900 = 2131100550;

    public static final int md_purple_A100 = 2131100551;

    public static final int md_purple_A200 = 2131100552;

    public static final int md_purple_A400 = 2131100553;

    public static final int md_purple_A700 = 2131100554;

    public static final int md_red_100 = 2131100559;

    public static final int md_red_200 = 2131100560;

    public static final int md_red_300 = 2131100561;

    public static final int md_red_400 = 2131100562;

    public static final int md_red_50 = 2131100563;

    public static final int md_red_500 = 2131100564;

    public static final int md_red_600 = 2131100565;

    public static final int md_red_700 = 2131100566;

    public static final int md_red_800 = 2131100567;

    public static final int md_red_900 = 2131100568;

    public static final int md_red_A100 = 2131100569;

    public static final int md_red_A200 = 2131100570;

    public static final int md_red_A400 = 2131100571;

    public static final int md_red_A700 = 2131100572;

    public static final int md_teal_100 = 2131100577;

    public static final int md_teal_200 = 2131100578;

    public static final int md_teal_300 = 2131100579;

    public static final int md_teal_400 = 2131100580;

    public static final int md_teal_50 = 2131100581;

    public static final int md_teal_500 = 2131100582;

    public static final int md_teal_600 = 2131100583;

    public static final int md_teal_700 = 2131100584;

    public static final int md_teal_800 = 2131100585;

    public static final int md_teal_900 = 2131100586;

    public static final int md_teal_A100 = 2131100587;

    public static final int md_teal_A200 = 2131100588;

    public static final int md_teal_A400 = 2131100589;

    public static final int md_teal_A700 = 2131100590;

    /**
     * md_white_1000 holds 2131100596 and md_yellow_100 follows at 2131100597, adjacent although
     * they belong to different palettes. The fourteen md_yellow fields run to 2131100610.
     */
    public static final int md_white_1000 = 2131100596;

    public static final int md_yellow_100 = 2131100597;

    public static final int md_yellow_200 = 2131100598;

    public static final int md_yellow_300 = 2131100599;

    public static final int md_yellow_400 = 2131100600;

    public static final int md_yellow_50 = 2131100601;

    public static final int md_yellow_500 = 2131100602;

    public static final int md_yellow_600 = 2131100603;

    public static final int md_yellow_700 = 2131100604;

    public static final int md_yellow_800 = 2131100605;

    public static final int md_yellow_900 = 2131100606;

    public static final int md_yellow_A100 = 2131100607;

    public static final int md_yellow_A200 = 2131100608;

    public static final int md_yellow_A400 = 2131100609;

    public static final int md_yellow_A700 = 2131100610;

    public static final int mentions_default_color = 2131100615;

    public static final int menu_add_contact = 2131100616;

    public static final int menu_call_message = 2131100617;

    /**
     * The 51 mtrl_ fields, from mtrl_bottom_nav_colored_item_tint to
     * mtrl_textinput_hovered_box_stroke_color, form one unbroken run from 2131100618 to
     * 2131100668. It is the longest contiguous stretch in this class.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100618;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100619;

    public static final int mtrl_bottom_nav_item_tint = 2131100620;

    public static final int mtrl_bottom_nav_ripple_color = 2131100621;

    public static final int mtrl_btn_bg_color_selector = 2131100622;

    public static final int mtrl_btn_ripple_color = 2131100623;

    public static final int mtrl_btn_stroke_color_selector = 2131100624;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100625;

    public static final int mtrl_btn_text_btn_ripple_color = 2131100626;

    public static final int mtrl_btn_text_color_disabled = 2131100627;

    public static final int mtrl_btn_text_color_selector = 2131100628;

    public static final int mtrl_btn_transparent_bg_color = 2131100629;

    public static final int mtrl_calendar_item_stroke_color = 2131100630;

    public static final int mtrl_calendar_selected_range = 2131100631;

    public static final int mtrl_card_view_foreground = 2131100632;

    public static final int mtrl_card_view_ripple = 2131100633;

    public static final int mtrl_chip_background_color = 2131100634;

    public static final int mtrl_chip_close_icon_tint = 2131100635;

    public static final int mtrl_chip_surface_color = 2131100636;

    public static final int mtrl_chip_text_color = 2131100637;

    public static final int mtrl_choice_chip_background_color = 2131100638;

    public static final int mtrl_choice_chip_ripple_color = 2131100639;

    public static final int mtrl_choice_chip_text_color = 2131100640;

    public static final int mtrl_error = 2131100641;

    public static final int mtrl_fab_bg_color_selector = 2131100642;

    public static final int mtrl_fab_icon_text_color_selector = 2131100643;

    public static final int mtrl_fab_ripple_color = 2131100644;

    public static final int mtrl_filled_background_color = 2131100645;

    public static final int mtrl_filled_icon_tint = 2131100646;

    public static final int mtrl_filled_stroke_color = 2131100647;

    public static final int mtrl_indicator_text_color = 2131100648;

    public static final int mtrl_navigation_item_background_color = 2131100649;

    public static final int mtrl_navigation_item_icon_tint = 2131100650;

    public static final int mtrl_navigation_item_text_color = 2131100651;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100652;

    public static final int mtrl_on_surface_ripple_color = 2131100653;

    public static final int mtrl_outlined_icon_tint = 2131100654;

    public static final int mtrl_outlined_stroke_color = 2131100655;

    public static final int mtrl_popupmenu_overlay_color = 2131100656;

    public static final int mtrl_scrim_color = 2131100657;

    public static final int mtrl_tabs_colored_ripple_color = 2131100658;

    public static final int mtrl_tabs_icon_color_selector = 2131100659;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100660;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100661;

    public static final int mtrl_tabs_ripple_color = 2131100662;

    public static final int mtrl_text_btn_text_color_selector = 2131100663;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100664;

    public static final int mtrl_textinput_disabled_color = 2131100665;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100666;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100667;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100668;

    public static final int name_item = 2131100670;

    public static final int nearby_checkbox_color = 2131100672;

    /**
     * The nine neural_ lending fields step by 2, from 2131100674 for the 100 shade to 2131100690
     * for the 900 shade. neural_100_lending plus 1 gives 2131100675, which is not any field
     * declared here.
     */
    public static final int neural_100_lending = 2131100674;

    public static final int neural_200_lending = 2131100676;

    public static final int neural_300_lending = 2131100678;

    public static final int neural_400_lending = 2131100680;

    public static final int neural_500_lending = 2131100682;

    public static final int neural_600_lending = 2131100684;

    public static final int neural_700_lending = 2131100686;

    public static final int neural_800_lending = 2131100688;

    public static final int neural_900_lending = 2131100690;

    public static final int new_blue_color = 2131100691;

    public static final int normalColor = 2131100692;

    public static final int notification_action_color_filter = 2131100693;

    public static final int notification_icon_bg_color = 2131100694;

    public static final int notification_material_background_media_default_color = 2131100695;

    public static final int orange = 2131100698;

    public static final int orange_faded = 2131100699;

    public static final int ott_gray = 2131100700;

    public static final int place_autocomplete_prediction_primary_text = 2131100712;

    public static final int place_autocomplete_prediction_primary_text_highlight = 2131100713;

    public static final int place_autocomplete_prediction_secondary_text = 2131100714;

    public static final int place_autocomplete_search_hint = 2131100715;

    public static final int place_autocomplete_search_text = 2131100716;

    public static final int place_autocomplete_separator = 2131100717;

    public static final int price_item = 2131100721;

    public static final int primary = 2131100722;

    public static final int primary_100_lending = 2131100724;

    public static final int primary_200_lending = 2131100726;

    public static final int primary_300_lending = 2131100727;

    /**
     * primary_40 holds 2131100728, between primary_300_lending at 2131100727 and
     * primary_400_lending at 2131100730, because 4 then 0 sorts after 3 and before 4 then 0 then
     * 0. The primary lending steps are uneven (2, 1, 2, 2, 2, 1, 1, 1), so no fixed stride reaches
     * the next shade.
     */
    public static final int primary_40 = 2131100728;

    public static final int primary_400_lending = 2131100730;

    public static final int primary_500_lending = 2131100732;

    public static final int primary_600_lending = 2131100734;

    public static final int primary_700_lending = 2131100735;

    public static final int primary_800_lending = 2131100736;

    public static final int primary_900_lending = 2131100737;

    public static final int primary_dark_material_dark = 2131100738;

    public static final int primary_dark_material_light = 2131100739;

    public static final int primary_material_dark = 2131100740;

    public static final int primary_material_light = 2131100741;

    public static final int primary_text_default_material_dark = 2131100742;

    public static final int primary_text_default_material_light = 2131100743;

    public static final int primary_text_disabled_material_dark = 2131100744;

    public static final int primary_text_disabled_material_light = 2131100745;

    public static final int purple_200 = 2131100750;

    public static final int purple_700 = 2131100751;

    public static final int radiobutton_themeable_attribute_color = 2131100755;

    public static final int red_1 = 2131100757;

    public static final int red_500_lending = 2131100759;

    public static final int ripple_material_dark = 2131100762;

    public static final int ripple_material_light = 2131100763;

    public static final int rounded_border_color = 2131100764;

    public static final int search_bar_color = 2131100765;

    public static final int search_bg = 2131100766;

    public static final int search_view_hint_color = 2131100767;

    public static final int secondary = 2131100768;

    public static final int secondary_text_default_material_dark = 2131100769;

    public static final int secondary_text_default_material_light = 2131100770;

    public static final int secondary_text_disabled_material_dark = 2131100771;

    public static final int secondary_text_disabled_material_light = 2131100772;

    /**
     * The sematic_error lending values are 2131100774, 776, 778, 779, 781, 783, 785, 786 and 787,
     * with uneven gaps. sematic_info_100_lending through 900 are contiguous from 2131100788 to
     * 2131100796, directly after the error group.
     */
    public static final int sematic_error_100_lending = 2131100774;

    public static final int sematic_error_200_lending = 2131100776;

    public static final int sematic_error_300_lending = 2131100778;

    public static final int sematic_error_400_lending = 2131100779;

    public static final int sematic_error_500_lending = 2131100781;

    public static final int sematic_error_600_lending = 2131100783;

    public static final int sematic_error_700_lending = 2131100785;

    public static final int sematic_error_800_lending = 2131100786;

    public static final int sematic_error_900_lending = 2131100787;

    public static final int sematic_info_100_lending = 2131100788;

    public static final int sematic_info_200_lending = 2131100789;

    public static final int sematic_info_300_lending = 2131100790;

    public static final int sematic_info_400_lending = 2131100791;

    public static final int sematic_info_500_lending = 2131100792;

    public static final int sematic_info_600_lending = 2131100793;

    public static final int sematic_info_700_lending = 2131100794;

    public static final int sematic_info_800_lending = 2131100795;

    public static final int sematic_info_900_lending = 2131100796;

    /**
     * The success shades mostly step by 2, from 2131100797 to 2131100811, and then the 900 shade
     * sits at 2131100812. The warning shades that follow start at 2131100813 with a different mix
     * of steps, so each shade must be named, not computed.
     */
    public static final int sematic_success_100_lending = 2131100797;

    public static final int sematic_success_200_lending = 2131100799;

    public static final int sematic_success_300_lending = 2131100801;

    public static final int sematic_success_400_lending = 2131100803;

    public static final int sematic_success_500_lending = 2131100805;

    public static final int sematic_success_600_lending = 2131100807;

    public static final int sematic_success_700_lending = 2131100809;

    public static final int sematic_success_800_lending = 2131100811;

    public static final int sematic_success_900_lending = 2131100812;

    public static final int sematic_warning_100_lending = 2131100813;

    public static final int sematic_warning_200_lending = 2131100814;

    public static final int sematic_warning_300_lending = 2131100815;

    public static final int sematic_warning_400_lending = 2131100816;

    public static final int sematic_warning_500_lending = 2131100817;

    public static final int sematic_warning_600_lending = 2131100819;

    public static final int sematic_warning_700_lending = 2131100821;

    public static final int sematic_warning_800_lending = 2131100822;

    public static final int sematic_warning_900_lending = 2131100823;

    public static final int skype_end_color = 2131100827;

    public static final int skype_start_color = 2131100828;

    public static final int sliding_up_panel_bg = 2131100829;

    public static final int status_color = 2131100832;

    public static final int store_stiker_all_pack_divider = 2131100833;

    /**
     * success at 2131100834 and successColor at 2131100835 are separate fields, as are errorColor,
     * infoColor and warningColor elsewhere. Neighbouring values do not make them interchangeable.
     */
    public static final int success = 2131100834;

    public static final int successColor = 2131100835;

    public static final int switch_thumb_disabled_material_dark = 2131100839;

    public static final int switch_thumb_disabled_material_light = 2131100840;

    public static final int switch_thumb_material_dark = 2131100841;

    public static final int switch_thumb_material_light = 2131100842;

    public static final int switch_thumb_normal_material_dark = 2131100843;

    public static final int switch_thumb_normal_material_light = 2131100844;

    public static final int tab_selected_color = 2131100855;

    public static final int tab_unselected_color = 2131100856;

    public static final int teal_700 = 2131100858;

    /**
     * The two test_mtrl_calendar fields hold 2131100862 and 2131100863. They are ordinary public
     * constants like the rest, readable from any class.
     */
    public static final int test_mtrl_calendar_day = 2131100862;

    public static final int test_mtrl_calendar_day_selected = 2131100863;

    /**
     * The five text_app_color fields, including the 80 and pressed variants, run back to back from
     * 2131100871 to 2131100875. The selector variant is last because s sorts after p.
     */
    public static final int text_app_color = 2131100871;

    public static final int text_app_color_80 = 2131100872;

    public static final int text_app_color_80_pressed = 2131100873;

    public static final int text_app_color_pressed = 2131100874;

    public static final int text_app_color_selector = 2131100875;

    public static final int text_base_color = 2131100876;

    public static final int text_cake_blue = 2131100878;

    public static final int text_callout_color = 2131100879;

    public static final int text_color_contract_code = 2131100881;

    public static final int text_color_day = 2131100882;

    public static final int text_color_item_pin = 2131100885;

    /**
     * This is a blank final set to 2131100887 in the static block, between text_color_item_pin at
     * 2131100885 and text_color_time at 2131100888. Because it is read at run time, recompiling
     * only this class changes what callers see, unlike the literal-initialized fields around it.
     */
    public static final int text_color_selected;

    public static final int text_color_time = 2131100888;

    public static final int text_color_title = 2131100889;

    public static final int text_color_title_history_qr = 2131100890;

    public static final int text_color_top_bar = 2131100891;

    public static final int text_color_total_history = 2131100892;

    /**
     * This is also a blank final; the static block sets it to 2131100893, between
     * text_color_total_history at 2131100892 and text_content_color at 2131100894. Selected and
     * unselected differ by 6, a gap that the intervening fields fill and that no code should rely
     * on.
     */
    public static final int text_color_unselected;

    public static final int text_content_color = 2131100894;

    public static final int text_create_group_color = 2131100895;

    public static final int text_custom_tip = 2131100896;

    public static final int text_default = 2131100898;

    public static final int text_disable = 2131100899;

    public static final int text_disable_color = 2131100900;

    public static final int text_error_color = 2131100901;

    public static final int text_hint_color = 2131100902;

    public static final int text_invite_home = 2131100903;

    public static final int text_main = 2131100905;

    public static final int text_miss_call = 2131100906;

    public static final int text_not_have_account = 2131100907;

    public static final int text_primary = 2131100908;

    public static final int text_search = 2131100909;

    public static final int text_secondary = 2131100910;

    public static final int text_slide_color = 2131100911;

    public static final int text_sub_color = 2131100912;

    public static final int text_timeline_action_color = 2131100913;

    public static final int text_timeline_base_color = 2131100914;

    public static final int text_timeline_bottom = 2131100915;

    public static final int text_timeline_hint_color = 2131100916;

    public static final int text_timeline_location_color = 2131100917;

    public static final int text_timeline_statistic_color = 2131100918;

    public static final int text_timeline_sub_color = 2131100919;

    public static final int text_title_survey = 2131100920;

    public static final int text_uncheck = 2131100921;

    public static final int timeline_bottom_divider_color = 2131100925;

    public static final int timeline_divider_color = 2131100926;

    public static final int title_contract = 2131100927;

    public static final int title_dialog = 2131100928;

    public static final int title_input = 2131100929;

    public static final int title_letter_text_color = 2131100930;

    public static final int tooltip_background_dark = 2131100932;

    public static final int tooltip_background_light = 2131100933;

    /**
     * The eighteen train_ lending fields step by exactly 2, from 2131100935 to 2131100969. Adding
     * a field between two of them would need a number in one of the odd holes, or it would break
     * this spacing.
     */
    public static final int train_arrow_history_color_lending = 2131100935;

    public static final int train_back_color_lending = 2131100937;

    public static final int train_bkg_button_color_lending = 2131100939;

    public static final int train_circle_color_lending = 2131100941;

    public static final int train_color_another_lending = 2131100943;

    public static final int train_empty_border_lending = 2131100945;

    public static final int train_going_color_lending = 2131100947;

    public static final int train_longtime_bkg_border_lending = 2131100949;

    public static final int train_longtime_border_lending = 2131100951;

    public static final int train_notselling_bkg_border_lending = 2131100953;

    public static final int train_notselling_border_lending = 2131100955;

    public static final int train_selecting_bkg_border_lending = 2131100957;

    public static final int train_selecting_border_lending = 2131100959;

    public static final int train_sell_bkg_border_lending = 2131100961;

    public static final int train_sell_border_lending = 2131100963;

    public static final int train_selling_bkg_border_lending = 2131100965;

    public static final int train_selling_border_lending = 2131100967;

    public static final int train_text_detail_type_color_lending = 2131100969;

    /**
     * transparent holds 2131100972, while zxing_transparent near the end holds 2131101077. The
     * shared word does not make them the same id.
     */
    public static final int transparent = 2131100972;

    /**
     * The ten uiv3 lending fields use 2131100988, 989, 991, 993, 994, 998, 999, 1000, 1001 and
     * 1003, with irregular holes. The values also cross from 2131100999 to 2131101000 inside this
     * group.
     */
    public static final int uiv3_button_background_disable_color_lending = 2131100988;

    public static final int uiv3_button_continue_color_lending = 2131100989;

    public static final int uiv3_color_line_lending = 2131100991;

    public static final int uiv3_color_text_app_name_lending = 2131100993;

    public static final int uiv3_negative_color_lending = 2131100994;

    public static final int uiv3_text_warning_lending = 2131100998;

    public static final int uiv3_tittle_color_lending = 2131100999;

    public static final int uiv3_verify_error_lending = 2131101000;

    public static final int uiv3_verify_ok_lending = 2131101001;

    public static final int uiv3_verify_warning_lending = 2131101003;

    public static final int under_item = 2131101004;

    /**
     * viewfinder_border, viewfinder_laser and viewfinder_mask hold 2131101016 to 2131101018. They
     * are distinct from zxing_viewfinder_laser and zxing_viewfinder_mask at 2131101078 and
     * 2131101079, and from the zxing_custom versions at 2131101072 and 2131101073, which makes
     * three similarly named sets with separate ids.
     */
    public static final int viewfinder_border = 2131101016;

    public static final int viewfinder_laser = 2131101017;

    public static final int viewfinder_mask = 2131101018;

    public static final int vimo_main_lending = 2131101020;

    public static final int warningColor = 2131101034;

    /**
     * white at 2131101037 differs from color_white at 2131100040 and from md_white_1000 at
     * 2131100596. All three names mention white but hold unrelated numbers.
     */
    public static final int white = 2131101037;

    public static final int winset_search_background = 2131101039;

    public static final int winset_search_hint_color = 2131101040;

    public static final int winset_search_icon_color = 2131101041;

    public static final int winset_search_other_icon_color = 2131101042;

    public static final int winset_search_stroke = 2131101043;

    public static final int yellow_seekbar = 2131101045;

    /**
     * The ten zxing_ fields run back to back from 2131101070 to 2131101079. The last of them is
     * 1430 above the first field of the class, 2131099649. Every value fits in a positive int, but
     * adding more than 16382568 to 2131101079 would pass Integer.MAX_VALUE and wrap negative.
     */
    public static final int zxing_custom_possible_result_points = 2131101070;

    public static final int zxing_custom_result_view = 2131101071;

    public static final int zxing_custom_viewfinder_laser = 2131101072;

    public static final int zxing_custom_viewfinder_mask = 2131101073;

    public static final int zxing_possible_result_points = 2131101074;

    public static final int zxing_result_view = 2131101075;

    public static final int zxing_status_text = 2131101076;

    public static final int zxing_transparent = 2131101077;

    public static final int zxing_viewfinder_laser = 2131101078;

    public static final int zxing_viewfinder_mask = 2131101079;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once before the static block ends. Dropping
        // one of these lines fails compilation with an unassigned-final error, and so does a
        // second assignment. The five lines are independent, so their order does not matter.
        // Moving a literal into its field declaration would turn that field back into a constant
        // variable, inlined into callers.
        color_default1 = 2131099978;
        color_qr_retry = 2131100010;
        color_text_icon_dai_hoi = 2131100024;
        // After this block runs, text_color_selected and text_color_unselected read as 2131100887
        // and 2131100893, in line with their neighbours' order.
        text_color_selected = 2131100887;
        text_color_unselected = 2131100893;
    }
}
