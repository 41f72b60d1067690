/*
 * Declares a fixed table of named int constants, one per color entry, with no methods and no
 * mutable state; other code reads the values directly by name. Every field is static final with a
 * literal initializer, so each is a compile-time constant that javac copies into every class that
 * references it. Changing a value here therefore has no effect on those classes until they are
 * recompiled as well. The values rise strictly from the first declaration to the last, so no two
 * names share a value, and declaration order follows value rather than spelling.
 */
package app.res2;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the implicit public
 * one exists, but an instance would carry nothing, because every member is static.
 */
public final class ColorResources {
  /**
   * The smallest value in the class is 2131099648. It and the next five constants run one apart,
   * up to 2131099653.
   */
  public static final int LDialogs_transparent = 2131099648;
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
  public static final int abc_background_cache_hint_selector_material_light = 2131099650;
  public static final int abc_btn_colored_borderless_text_material = 2131099651;
  public static final int abc_btn_colored_text_material = 2131099652;
  public static final int abc_color_highlight_material = 2131099653;
  /**
   * The value jumps from 2131099653 to 2131099656 here, so 2131099654 and 2131099655 belong to no
   * name in this class. A constant given either of them would keep the strict ascending order.
   */
  public static final int abc_hint_foreground_material_dark = 2131099656;
  public static final int abc_hint_foreground_material_light = 2131099657;
  /**
   * In this run each _dark constant sits exactly one below its _light partner, for example
   * 2131099658 and 2131099659. That holds for these literals only, so derive neither value from
   * the other in code.
   */
  public static final int abc_primary_text_disable_only_material_dark = 2131099658;
  public static final int abc_primary_text_disable_only_material_light = 2131099659;
  public static final int abc_primary_text_material_dark = 2131099660;
  public static final int abc_primary_text_material_light = 2131099661;
  /**
   * Four consecutive values from 2131099662 to 2131099665. Comparisons must use the specific
   * constant, because neighbours differ by just one.
   */
  public static final int abc_search_url_text = 2131099662;
  public static final int abc_search_url_text_normal = 2131099663;
  public static final int abc_search_url_text_pressed = 2131099664;
  public static final int abc_search_url_text_selected = 2131099665;
  public static final int abc_secondary_text_material_dark = 2131099666;
  public static final int abc_secondary_text_material_light = 2131099667;
  /**
   * Six consecutive values, 2131099668 through 2131099673, with no gap inside the run.
   */
  public static final int abc_tint_btn_checkable = 2131099668;
  public static final int abc_tint_default = 2131099669;
  public static final int abc_tint_edittext = 2131099670;
  public static final int abc_tint_seek_thumb = 2131099671;
  public static final int abc_tint_spinner = 2131099672;
  public static final int abc_tint_switch_track = 2131099673;
  public static final int accent_material_dark = 2131099674;
  public static final int accent_material_light = 2131099675;
  /**
   * Follows 2131099675 with 2131099677, leaving 2131099676 unnamed here.
   */
  public static final int acient_500 = 2131099677;
  public static final int actionbar_opacity = 2131099678;
  public static final int androidx_core_ripple_material_light = 2131099679;
  public static final int androidx_core_secondary_text_default_material_light = 2131099680;
  /**
   * The jump from 2131099680 to 2131099686 leaves five values unnamed. The next step, from
   * 2131099687 to 2131099689, skips one more.
   */
  public static final int background_floating_material_dark = 2131099686;
  public static final int background_floating_material_light = 2131099687;
  public static final int background_material_dark = 2131099689;
  public static final int background_material_light = 2131099690;
  public static final int background_movie = 2131099691;
  /**
   * The gap here is 17 (2131099691 to 2131099708), and the next line jumps a further 38, to
   * 2131099746.
   */
  public static final int bg_color = 2131099708;
  public static final int bg_splotlight = 2131099746;
  public static final int bg_wallet_progress_bar = 2131099762;
  public static final int bkg_suggest_color = 2131099764;
  public static final int black = 2131099765;
  public static final int blue = 2131099770;
  public static final int blueGray200 = 2131099771;
  public static final int blueGray300 = 2131099772;
  public static final int blueGray400 = 2131099773;
  public static final int blue_btn_bg_color = 2131099776;
  public static final int blue_btn_bg_pressed_color = 2131099777;
  public static final int blue_gray = 2131099778;
  public static final int border_gift = 2131099782;
  public static final int bright_foreground_disabled_material_dark = 2131099784;
  public static final int bright_foreground_disabled_material_light = 2131099785;
  public static final int bright_foreground_inverse_material_dark = 2131099786;
  public static final int bright_foreground_inverse_material_light = 2131099787;
  public static final int bright_foreground_material_dark = 2131099788;
  public static final int bright_foreground_material_light = 2131099789;
  public static final int bus_divider = 2131099794;
  public static final int button = 2131099795;
  public static final int button_material_dark = 2131099797;
  public static final int button_material_light = 2131099798;
  public static final int button_text_color = 2131099799;
  /**
   * These two names break alphabetical order yet keep numeric order: 2131099800 and 2131099801
   * fall between button_text_color at 2131099799 and the cardview run at 2131099802. Inserting by
   * value, not by name, keeps the ascending rule intact.
   */
  public static final int vallario_bkg_color = 2131099800;
  public static final int vallario_text_color = 2131099801;
  /**
   * Four consecutive values, 2131099802 to 2131099805. The dark and light background constants
   * again differ by one.
   */
  public static final int cardview_dark_background = 2131099802;
  public static final int cardview_light_background = 2131099803;
  public static final int cardview_shadow_end_color = 2131099804;
  public static final int cardview_shadow_start_color = 2131099805;
  public static final int checkbox_themeable_attribute_color = 2131099809;
  public static final int color333 = 2131099813;
  public static final int color48 = 2131099814;
  public static final int color666 = 2131099815;
  /**
   * Steps from 2131099816 to 2131099818, so 2131099817 is unnamed here.
   */
  public static final int colorAccent = 2131099816;
  public static final int colorBackground = 2131099818;
  public static final int colorBlue = 2131099821;
  public static final int colorBlue2 = 2131099822;
  public static final int colorBlue3 = 2131099823;
  /**
   * Eight consecutive values, 2131099824 through 2131099831.
   */
  public static final int colorBottomNavigationAccent = 2131099824;
  public static final int colorBottomNavigationActiveColored = 2131099825;
  public static final int colorBottomNavigationInactive = 2131099826;
  public static final int colorBottomNavigationInactiveColored = 2131099827;
  public static final int colorBottomNavigationNotification = 2131099828;
  public static final int colorBottomNavigationPrimary = 2131099829;
  public static final int colorBottomNavigationPrimaryDark = 2131099830;
  public static final int colorBottomNavigationSelectedBackground = 2131099831;
  public static final int colorButonDisableBlue = 2131099832;
  public static final int colorDim = 2131099842;
  public static final int colorGray = 2131099870;
  public static final int colorOrange = 2131099872;
  public static final int colorPrimary = 2131099873;
  public static final int colorPrimaryDark = 2131099874;
  public static final int colorPurple = 2131099876;
  public static final int colorTextGray = 2131099879;
  public static final int colorTextPrimary = 2131099884;
  public static final int colorWhite = 2131099888;
  /**
   * The value jumps by 76 after colorWhite (2131099888 to 2131099964), the second-widest gap
   * between neighbouring values in this class.
   */
  public static final int color_bg_green_btn = 2131099964;
  public static final int color_bg_iden_pending = 2131099965;
  public static final int color_bg_not_iden = 2131099966;
  public static final int color_combo_divide = 2131099974;
  public static final int color_combo_text_progress = 2131099975;
  public static final int color_game_text_question_title = 2131099984;
  public static final int color_iden_correct = 2131099990;
  public static final int color_iden_error = 2131099991;
  public static final int color_not_iden = 2131099998;
  public static final int color_pvi_main = 2131100007;
  public static final int color_qr_count_voucher = 2131100009;
  public static final int color_qr_shadow_text = 2131100011;
  public static final int color_qr_text = 2131100012;
  public static final int color_vna_divider_price = 2131100038;
  public static final int color_xbanner_primary = 2131100042;
  public static final int colorddd = 2131100044;
  public static final int coloreee = 2131100045;
  /**
   * The first three values of this run are consecutive (2131100046 to 2131100048). The next one
   * jumps to 2131100051, and the one after that to 2131100056.
   */
  public static final int com_facebook_blue = 2131100046;
  public static final int com_facebook_button_background_color = 2131100047;
  public static final int com_facebook_button_background_color_disabled = 2131100048;
  public static final int com_facebook_button_background_color_pressed = 2131100051;
  public static final int com_facebook_button_send_background_color = 2131100056;
  public static final int com_facebook_button_send_background_color_pressed = 2131100057;
  public static final int com_facebook_button_text_color = 2131100058;
  public static final int com_facebook_device_auth_text = 2131100059;
  public static final int com_facebook_likeboxcountview_border_color = 2131100060;
  public static final int com_facebook_likeboxcountview_text_color = 2131100061;
  public static final int com_facebook_likeview_text_color = 2131100062;
  public static final int com_facebook_messenger_blue = 2131100063;
  public static final int com_facebook_send_button_text_color = 2131100064;
  /**
   * Unlike most dark/light pairs here, these two group names differ by five (2131100066 and
   * 2131100071), because each one is followed by its own four state variants. Adding one to a
   * _dark value does not give its _light partner in this run.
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
  /**
   * Consecutive from 2131100078 to 2131100083. 2131100084 is then skipped before the last two
   * values of the run.
   */
  public static final int defaultDayLabelTextColor = 2131100078;
  public static final int defaultDisabledDayLabelTextColor = 2131100079;
  public static final int defaultDividerColor = 2131100080;
  public static final int defaultMonthLabelTextColor = 2131100081;
  public static final int defaultSelectedDayCircleColor = 2131100082;
  public static final int defaultSelectedDayLabelTextColor = 2131100083;
  public static final int defaultTodayLabelTextColor = 2131100085;
  public static final int defaultWeekLabelTextColor = 2131100086;
  public static final int design_bottom_navigation_shadow_color = 2131100089;
  public static final int design_box_stroke_color = 2131100090;
  /**
   * Thirteen consecutive values, 2131100091 to 2131100103. The design_default_ run that follows
   * repeats the same suffixes in the same order, so each of its values equals the matching value
   * here plus 13. For example, background is 2131100091 here and 2131100104 there.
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
   * Thirteen consecutive values, 2131100104 to 2131100116, paired suffix by suffix with the run
   * above at an offset of 13. Reordering either run would break that correspondence.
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
  public static final int design_error = 2131100117;
  /**
   * The fab shadow and stroke values run consecutively from 2131100118 to 2131100124.
   */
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
   * The three dialog background values, 2131100127 to 2131100129, are consecutive and distinct, so
   * a switch over them compiles without duplicate labels.
   */
  public static final int dialogProgressBackgroundColor = 2131100127;
  public static final int dialogSuccessBackgroundColor = 2131100128;
  public static final int dialogWarningBackgroundColor = 2131100129;
  public static final int dialog_message_color = 2131100130;
  public static final int dim_background = 2131100136;
  public static final int dim_foreground_disabled_material_dark = 2131100137;
  public static final int dim_foreground_disabled_material_light = 2131100138;
  public static final int dim_foreground_material_dark = 2131100139;
  public static final int dim_foreground_material_light = 2131100140;
  public static final int divider = 2131100142;
  /**
   * The value jumps from divider at 2131100142 to 2131100169, a gap of 27.
   */
  public static final int errorInput = 2131100169;
  public static final int error_color_material_dark = 2131100170;
  public static final int error_color_material_light = 2131100171;
  public static final int error_stroke_color = 2131100172;
  /**
   * Four consecutive values, 2131100175 to 2131100178. Each is unique, so code that compares a
   * stored int against them can tell every one apart.
   */
  public static final int film_seat_active = 2131100175;
  public static final int film_seat_disable = 2131100176;
  public static final int film_seat_inactive = 2131100177;
  public static final int film_seat_selected = 2131100178;
  public static final int filter_primary_text = 2131100179;
  public static final int filter_tag_text = 2131100180;
  /**
   * This is one of three distinct transparent entries, with the others at 2131099648 and
   * 2131100972. A test against one never matches the others.
   */
  public static final int float_transparent = 2131100184;
  public static final int foreground_material_dark = 2131100185;
  public static final int foreground_material_light = 2131100186;
  public static final int gift_card_border_color = 2131100188;
  public static final int gift_card_detail_border_color = 2131100189;
  public static final int gray_border = 2131100191;
  public static final int gray_btn_bg_color = 2131100192;
  public static final int gray_btn_bg_pressed_color = 2131100193;
  public static final int green = 2131100194;
  public static final int highlighted_text_material_dark = 2131100200;
  public static final int highlighted_text_material_light = 2131100201;
  public static final int hint_color = 2131100202;
  public static final int history_date_text_color = 2131100204;
  public static final int home_color_1 = 2131100207;
  public static final int home_color_2 = 2131100208;
  public static final int home_color_3 = 2131100209;
  public static final int ibft_text_color = 2131100211;
  public static final int intro_background = 2131100216;
  public static final int intro_indicator_drawable_default = 2131100218;
  public static final int intro_indicator_drawable_selected = 2131100219;
  public static final int item_common_second_filter_text = 2131100220;
  public static final int light_gray = 2131100236;
  public static final int light_gray_bar = 2131100238;
  /**
   * The blue grey values run consecutively from 2131100247 to 2131100252. 2131100253 is skipped
   * before the deep teal run begins at 2131100254.
   */
  public static final int material_blue_grey_80 = 2131100247;
  public static final int material_blue_grey_800 = 2131100248;
  public static final int material_blue_grey_90 = 2131100249;
  public static final int material_blue_grey_900 = 2131100250;
  public static final int material_blue_grey_95 = 2131100251;
  public static final int material_blue_grey_950 = 2131100252;
  public static final int material_deep_teal_20 = 2131100254;
  public static final int material_deep_teal_200 = 2131100255;
  public static final int material_deep_teal_50 = 2131100256;
  public static final int material_deep_teal_500 = 2131100257;
  /**
   * Seven consecutive values, 2131100258 to 2131100264. The nine material_on_ values that follow
   * continue without a break to 2131100273.
   */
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
  public static final int mcv_text_date_dark = 2131100286;
  public static final int mcv_text_date_light = 2131100287;
  /**
   * The value jumps from 2131100287 to 2131100618, a gap of 331. That is the widest between any
   * two neighbouring constants in this class.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 2131100618;
  public static final int mtrl_bottom_nav_colored_ripple_color = 2131100619;
  public static final int mtrl_bottom_nav_item_tint = 2131100620;
  public static final int mtrl_bottom_nav_ripple_color = 2131100621;
  /**
   * The button values run consecutively from 2131100622 to 2131100629, and the calendar, card and
   * chip values continue one apart up to 2131100640.
   */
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
  /**
   * Steps from 2131100641 to 2131100644, so two values between them are unnamed here.
   */
  public static final int mtrl_fab_ripple_color = 2131100644;
  public static final int mtrl_filled_background_color = 2131100645;
  public static final int mtrl_filled_icon_tint = 2131100646;
  public static final int mtrl_filled_stroke_color = 2131100647;
  public static final int mtrl_indicator_text_color = 2131100648;
  public static final int mtrl_navigation_item_background_color = 2131100649;
  public static final int mtrl_navigation_item_icon_tint = 2131100650;
  public static final int mtrl_navigation_item_text_color = 2131100651;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100652;
  /**
   * Skips 2131100653 after the previous line's 2131100652. The run then stays consecutive up to
   * 2131100669.
   */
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
  public static final int my_date_text_color = 2131100669;
  /**
   * These nine values step by two, from 2131100673 to 2131100689. Within this run, value =
   * 2131100673 + 2 × (suffix / 100 − 1). For example, suffix 500 gives 2131100673 + 8 =
   * 2131100681, which matches the literal.
   */
  public static final int neural_100 = 2131100673;
  public static final int neural_200 = 2131100675;
  public static final int neural_300 = 2131100677;
  public static final int neural_400 = 2131100679;
  public static final int neural_500 = 2131100681;
  public static final int neural_600 = 2131100683;
  public static final int neural_700 = 2131100685;
  public static final int neural_800 = 2131100687;
  public static final int neural_900 = 2131100689;
  public static final int notification_action_color_filter = 2131100693;
  public static final int notification_icon_bg_color = 2131100694;
  public static final int notification_material_background_media_default_color = 2131100695;
  public static final int number_phone = 2131100696;
  public static final int orange = 2131100698;
  public static final int pin_line_colors = 2131100710;
  public static final int pin_normal = 2131100711;
  /**
   * These values step by two, except between primary_200 (2131100725) and primary_400
   * (2131100729), where the step is four. Deriving one from another by a fixed stride would break
   * across that step.
   */
  public static final int primary_100 = 2131100723;
  public static final int primary_200 = 2131100725;
  public static final int primary_400 = 2131100729;
  public static final int primary_500 = 2131100731;
  public static final int primary_600 = 2131100733;
  /**
   * Eight consecutive values, 2131100738 to 2131100745. In each material pair, dark sits one below
   * light.
   */
  public static final int primary_dark_material_dark = 2131100738;
  public static final int primary_dark_material_light = 2131100739;
  public static final int primary_material_dark = 2131100740;
  public static final int primary_material_light = 2131100741;
  public static final int primary_text_default_material_dark = 2131100742;
  public static final int primary_text_default_material_light = 2131100743;
  public static final int primary_text_disabled_material_dark = 2131100744;
  public static final int primary_text_disabled_material_light = 2131100745;
  public static final int product_color = 2131100746;
  public static final int red = 2131100756;
  public static final int red_500 = 2131100758;
  public static final int red_btn_bg_color = 2131100760;
  public static final int red_btn_bg_pressed_color = 2131100761;
  public static final int ripple_material_dark = 2131100762;
  public static final int ripple_material_light = 2131100763;
  public static final int secondary_text_default_material_dark = 2131100769;
  public static final int secondary_text_default_material_light = 2131100770;
  public static final int secondary_text_disabled_material_dark = 2131100771;
  public static final int secondary_text_disabled_material_light = 2131100772;
  /**
   * The error values step 2, 3, 2, 2 (2131100775, 777, 780, 782, 784), so no single stride covers
   * the run.
   */
  public static final int sematic_error_200 = 2131100775;
  public static final int sematic_error_300 = 2131100777;
  public static final int sematic_error_500 = 2131100780;
  public static final int sematic_error_600 = 2131100782;
  public static final int sematic_error_700 = 2131100784;
  /**
   * Seven values stepping by two, from 2131100798 to 2131100810. The two warning values after them
   * keep the same stride at 2131100818 and 2131100820.
   */
  public static final int sematic_success_200 = 2131100798;
  public static final int sematic_success_300 = 2131100800;
  public static final int sematic_success_400 = 2131100802;
  public static final int sematic_success_500 = 2131100804;
  public static final int sematic_success_600 = 2131100806;
  public static final int sematic_success_700 = 2131100808;
  public static final int sematic_success_800 = 2131100810;
  public static final int sematic_warning_600 = 2131100818;
  public static final int sematic_warning_700 = 2131100820;
  public static final int sign_up = 2131100824;
  public static final int sign_up_agree_text_color = 2131100825;
  public static final int success_color = 2131100836;
  public static final int success_stroke_color = 2131100837;
  public static final int sweet_dialog_bg_color = 2131100838;
  /**
   * Six consecutive values, 2131100839 to 2131100844, arranged as three dark/light pairs that each
   * differ by one.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100839;
  public static final int switch_thumb_disabled_material_light = 2131100840;
  public static final int switch_thumb_material_dark = 2131100841;
  public static final int switch_thumb_material_light = 2131100842;
  public static final int switch_thumb_normal_material_dark = 2131100843;
  public static final int switch_thumb_normal_material_light = 2131100844;
  public static final int tab_black = 2131100849;
  /**
   * These two consecutive values, 2131100862 and 2131100863, follow tab_black at 2131100849 with a
   * gap of 13.
   */
  public static final int test_mtrl_calendar_day = 2131100862;
  public static final int test_mtrl_calendar_day_selected = 2131100863;
  public static final int textColorGreen = 2131100864;
  public static final int textColorPrimary = 2131100865;
  public static final int textColorRed = 2131100867;
  public static final int textColorSecondary = 2131100868;
  /**
   * The value jumps from 2131100868 to 2131100877. The text_ entries that follow are spaced
   * irregularly, ending at 2131100905.
   */
  public static final int text_big_promotion = 2131100877;
  public static final int text_color = 2131100880;
  public static final int text_color_dim = 2131100883;
  public static final int text_dard_gray = 2131100897;
  public static final int text_invite_home = 2131100903;
  public static final int text_light_gray = 2131100904;
  public static final int text_main = 2131100905;
  /**
   * Follows text_main at 2131100905 with a gap of 27. The two tooltip values are one apart.
   */
  public static final int tooltip_background_dark = 2131100932;
  public static final int tooltip_background_light = 2131100933;
  /**
   * Eighteen values that step by exactly two, from 2131100934 to 2131100968. The border and
   * background-border names alternate, so each border value sits two above the one before it.
   */
  public static final int train_arrow_history_color = 2131100934;
  public static final int train_back_color = 2131100936;
  public static final int train_bkg_button_color = 2131100938;
  public static final int train_circle_color = 2131100940;
  public static final int train_color_another = 2131100942;
  public static final int train_empty_border = 2131100944;
  public static final int train_going_color = 2131100946;
  public static final int train_longtime_bkg_border = 2131100948;
  public static final int train_longtime_border = 2131100950;
  public static final int train_notselling_bkg_border = 2131100952;
  public static final int train_notselling_border = 2131100954;
  public static final int train_selecting_bkg_border = 2131100956;
  public static final int train_selecting_border = 2131100958;
  public static final int train_sell_bkg_border = 2131100960;
  public static final int train_sell_border = 2131100962;
  public static final int train_selling_bkg_border = 2131100964;
  public static final int train_selling_border = 2131100966;
  public static final int train_text_detail_type_color = 2131100968;
  /**
   * The stride changes here: 2131100970, then 2131100971 and 2131100972 one apart.
   */
  public static final int transWhite = 2131100970;
  public static final int trans_success_stroke_color = 2131100971;
  public static final int transparent = 2131100972;
  /**
   * The uiv3 values are spaced irregularly: 2131100987, 990, 992, 995, 996, 997 and 2131101002.
   */
  public static final int uiv3_background_color = 2131100987;
  public static final int uiv3_color_line = 2131100990;
  public static final int uiv3_color_text_app_name = 2131100992;
  public static final int uiv3_overlay = 2131100995;
  public static final int uiv3_text_main_black = 2131100996;
  public static final int uiv3_text_warning = 2131100997;
  public static final int uiv3_verify_warning = 2131101002;
  public static final int vietnam_ariline_primamry_color = 2131101015;
  /**
   * Three consecutive values, 2131101016 to 2131101018, with the next line continuing at
   * 2131101019.
   */
  public static final int viewfinder_border = 2131101016;
  public static final int viewfinder_laser = 2131101017;
  public static final int viewfinder_mask = 2131101018;
  public static final int vimo_main = 2131101019;
  public static final int vna_chose_price_background = 2131101021;
  /**
   * Follows 2131101021 with a gap of 14. The two warning values here are consecutive.
   */
  public static final int warning_color = 2131101035;
  public static final int warning_stroke_color = 2131101036;
  public static final int white = 2131101037;
  public static final int winset_search_hint_color = 2131101040;
  public static final int winset_search_icon_color = 2131101041;
  public static final int winset_search_other_icon_color = 2131101042;
  /**
   * This is the last and largest value, 2131101043, so the 421 constants span 1395 above the first
   * value, 2131099648. That top value is still 16382604 below Integer.MAX_VALUE, so every constant
   * is positive and fits an int with room to spare.
   */
  public static final int winset_search_stroke = 2131101043;
}
