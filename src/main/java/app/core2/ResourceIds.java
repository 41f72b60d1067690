/*
 * Named int constants whose values rise strictly in declaration order, so no two fields share a
 * value. The first block follows name order from abc_ to status_bar_, in runs broken by gaps. The
 * dorrinex_ block sits above it in a single run. As static final ints with constant initialisers
 * they are compile-time constants copied into each class that reads them, so a changed value
 * reaches callers only after they are recompiled.
 */
package app.core2;

public final class ResourceIds {
  /**
   * The abc_ run is 27 consecutive values, from 2131951628 here to 2131951654 for
   * abc_toolbar_collapse_description, which is 2131951628 + 26.
   */
  public static final int abc_action_bar_home_description = 2131951628;

  public static final int abc_action_bar_up_description = 2131951629;

  public static final int abc_action_menu_overflow_description = 2131951630;

  public static final int abc_action_mode_done = 2131951631;

  public static final int abc_activity_chooser_view_see_all = 2131951632;

  public static final int abc_activitychooserview_choose_application = 2131951633;

  /**
   * off sorts before on, so abc_capital_off gets 2131951634 and abc_capital_on gets 2131951635.
   */
  public static final int abc_capital_off = 2131951634;

  public static final int abc_capital_on = 2131951635;

  /**
   * The nine abc_menu_*_shortcut_label fields, alt through sym, take 2131951636 to 2131951644 in
   * name order.
   */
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

  /**
   * The five abc_searchview_description_ fields take 2131951647 to 2131951651 in the order clear,
   * query, search, submit, voice.
   */
  public static final int abc_searchview_description_clear = 2131951647;

  public static final int abc_searchview_description_query = 2131951648;

  public static final int abc_searchview_description_search = 2131951649;

  public static final int abc_searchview_description_submit = 2131951650;

  public static final int abc_searchview_description_voice = 2131951651;

  public static final int abc_shareactionprovider_share_with = 2131951652;

  public static final int abc_shareactionprovider_share_with_application = 2131951653;

  /**
   * Last of the abc_ run. The next field is 2131951658, so no field in this class has 2131951655
   * to 2131951657.
   */
  public static final int abc_toolbar_collapse_description = 2131951654;

  public static final int accessibility_fingerprint_dialog_help_area = 2131951658;

  /**
   * After accessibility_fingerprint_dialog_help_area the values jump 111, from 2131951658 to
   * 2131951769.
   */
  public static final int appbar_scrolling_view_behavior = 2131951769;

  public static final int bottom_sheet_behavior = 2131951805;

  /**
   * The three character_counter_ fields are consecutive, 2131951894 to 2131951896.
   */
  public static final int character_counter_content_description = 2131951894;

  public static final int character_counter_overflowed_content_description = 2131951895;

  public static final int character_counter_pattern = 2131951896;

  /**
   * chip_text, clear_text_end_icon_content_description and confirm_device_credential_password are
   * 3 and 46 apart: 2131951946, 2131951949, 2131951995.
   */
  public static final int chip_text = 2131951946;

  public static final int clear_text_end_icon_content_description = 2131951949;

  public static final int confirm_device_credential_password = 2131951995;

  /**
   * Step of 62 from 2131951995 to 2131952057.
   */
  public static final int default_error_msg = 2131952057;

  public static final int error_icon_content_description = 2131952295;

  public static final int exposed_dropdown_menu_content_description = 2131952372;

  /**
   * The two fab_transformation_ fields are adjacent, with scrim at 2131952380 before sheet at
   * 2131952381.
   */
  public static final int fab_transformation_scrim_behavior = 2131952380;

  public static final int fab_transformation_sheet_behavior = 2131952381;

  /**
   * Seven fingerprint_ fields take 2131952401 to 2131952407 without a gap.
   * fingerprint_not_recognized sorts after the fingerprint_error_ names and so gets the last
   * value.
   */
  public static final int fingerprint_dialog_touch_sensor = 2131952401;

  public static final int fingerprint_error_hw_not_available = 2131952402;

  public static final int fingerprint_error_hw_not_present = 2131952403;

  public static final int fingerprint_error_lockout = 2131952404;

  public static final int fingerprint_error_no_fingerprints = 2131952405;

  public static final int fingerprint_error_user_canceled = 2131952406;

  public static final int fingerprint_not_recognized = 2131952407;

  public static final int generic_error_user_canceled = 2131952463;

  public static final int hide_bottom_view_on_scroll_behavior = 2131952536;

  public static final int icon_content_description = 2131952574;

  /**
   * Within mtrl_ only 2131952898 is skipped: the badge and chip fields take 2131952896 and
   * 2131952897, and exceed_max takes 2131952899.
   */
  public static final int mtrl_badge_numberless_content_description = 2131952896;

  public static final int mtrl_chip_close_icon_content_description = 2131952897;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131952899;

  /**
   * The mtrl_picker_ run is 31 consecutive values, from 2131952900 here to 2131952930 for
   * toggle_to_year_selection.
   */
  public static final int mtrl_picker_a11y_next_month = 2131952900;

  public static final int mtrl_picker_a11y_prev_month = 2131952901;

  public static final int mtrl_picker_announce_current_selection = 2131952902;

  public static final int mtrl_picker_cancel = 2131952903;

  public static final int mtrl_picker_confirm = 2131952904;

  public static final int mtrl_picker_date_header_selected = 2131952905;

  public static final int mtrl_picker_date_header_title = 2131952906;

  public static final int mtrl_picker_date_header_unselected = 2131952907;

  public static final int mtrl_picker_day_of_week_column_header = 2131952908;

  public static final int mtrl_picker_invalid_format = 2131952909;

  public static final int mtrl_picker_invalid_format_example = 2131952910;

  public static final int mtrl_picker_invalid_format_use = 2131952911;

  /**
   * invalid_range (2131952912) follows the three invalid_format fields (2131952909 to 2131952911)
   * because invalid_f sorts before invalid_r.
   */
  public static final int mtrl_picker_invalid_range = 2131952912;

  public static final int mtrl_picker_navigate_to_year_description = 2131952913;

  public static final int mtrl_picker_out_of_range = 2131952914;

  /**
   * The five range_header_ fields take 2131952915 to 2131952919, with the only_ names first.
   */
  public static final int mtrl_picker_range_header_only_end_selected = 2131952915;

  public static final int mtrl_picker_range_header_only_start_selected = 2131952916;

  public static final int mtrl_picker_range_header_selected = 2131952917;

  public static final int mtrl_picker_range_header_title = 2131952918;

  public static final int mtrl_picker_range_header_unselected = 2131952919;

  public static final int mtrl_picker_save = 2131952920;

  /**
   * The six text_input_ fields take 2131952921 to 2131952926: date_hint, date_range_end_hint,
   * date_range_start_hint, day_abbr, month_abbr, year_abbr.
   */
  public static final int mtrl_picker_text_input_date_hint = 2131952921;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131952922;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131952923;

  public static final int mtrl_picker_text_input_day_abbr = 2131952924;

  public static final int mtrl_picker_text_input_month_abbr = 2131952925;

  public static final int mtrl_picker_text_input_year_abbr = 2131952926;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952927;

  public static final int mtrl_picker_toggle_to_day_selection = 2131952928;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131952929;

  public static final int mtrl_picker_toggle_to_year_selection = 2131952930;

  /**
   * 2131953051 and 2131953052 are skipped between this field and path_password_eye.
   */
  public static final int password_toggle_content_description = 2131953050;

  /**
   * The four path_password_ fields are consecutive, 2131953053 to 2131953056. path_password_eye
   * comes first because it is a prefix of the others.
   */
  public static final int path_password_eye = 2131953053;

  public static final int path_password_eye_mask_strike_through = 2131953054;

  public static final int path_password_eye_mask_visible = 2131953055;

  public static final int path_password_strike_through = 2131953056;

  /**
   * search_menu_title and status_bar_notification_info_overflow are 122 apart, at 2131953290 and
   * 2131953412.
   */
  public static final int search_menu_title = 2131953290;

  /**
   * Highest value of the first block. The dorrinex_ block starts 839 higher, at 2131954251.
   */
  public static final int status_bar_notification_info_overflow = 2131953412;

  /**
   * The dorrinex_ group starts at 2131954251 and runs without gaps to 2131954352, one value per
   * field in name order.
   */
  public static final int dorrinex_action_add = 2131954251;

  /**
   * Each dorrinex_ value is 2131954251 plus the field's zero-based position in the block;
   * dorrinex_action_cancel is at position 1, giving 2131954252.
   */
  public static final int dorrinex_action_cancel = 2131954252;

  public static final int dorrinex_action_edit = 2131954253;

  public static final int dorrinex_action_ok = 2131954254;

  public static final int dorrinex_action_settings = 2131954255;

  public static final int dorrinex_hello_blank_fragment = 2131954256;

  public static final int dorrinex_infor_indentifi = 2131954257;

  public static final int dorrinex_new_password = 2131954258;

  public static final int dorrinex_newpass_error = 2131954259;

  public static final int dorrinex_progress_dialog_message = 2131954260;

  public static final int dorrinex_re_new_password_dont_match = 2131954261;

  /**
   * dorrinex_str_ starts at 2131954262 because eleven dorrinex_ names sort before str_, and
   * 2131954251 + 11 = 2131954262.
   */
  public static final int dorrinex_str_account_link = 2131954262;

  public static final int dorrinex_str_account_or_pass_empty = 2131954263;

  public static final int dorrinex_str_accout_illegal = 2131954264;

  public static final int dorrinex_str_add_account_link = 2131954265;

  public static final int dorrinex_str_add_accountlink_susses = 2131954266;

  public static final int dorrinex_str_add_delete_new_fingprint = 2131954267;

  public static final int dorrinex_str_btn_update = 2131954268;

  public static final int dorrinex_str_cancel_xoa_group_xac_thuc = 2131954269;

  public static final int dorrinex_str_change_account = 2131954270;

  public static final int dorrinex_str_change_name_success = 2131954271;

  /**
   * Name order follows character codes: passWord, with a capital W, sorts before password because
   * uppercase letters come before lowercase.
   */
  public static final int dorrinex_str_change_passWord_success = 2131954272;

  public static final int dorrinex_str_change_password = 2131954273;

  public static final int dorrinex_str_chon_gioi_tinh = 2131954274;

  public static final int dorrinex_str_chon_phuong_thuc_xac_thuc = 2131954275;

  public static final int dorrinex_str_dang_nhap_touch_id = 2131954276;

  public static final int dorrinex_str_dat_mat_khau_moi = 2131954277;

  public static final int dorrinex_str_delete_success = 2131954278;

  public static final int dorrinex_str_doi_mat_khau = 2131954279;

  public static final int dorrinex_str_dont_receive_otp = 2131954280;

  /**
   * dont_receive_otp (2131954280) precedes dont_select_connect_3G_4G (2131954281), since r sorts
   * before s.
   */
  public static final int dorrinex_str_dont_select_connect_3G_4G = 2131954281;

  public static final int dorrinex_str_dsphuongthucxacthuc = 2131954282;

  public static final int dorrinex_str_email_validate = 2131954283;

  public static final int dorrinex_str_error_connect_server = 2131954284;

  public static final int dorrinex_str_hint_nhap_mat_khau_moi = 2131954285;

  public static final int dorrinex_str_hint_nhap_mk_cu = 2131954286;

  public static final int dorrinex_str_hint_nhap_mk_moi = 2131954287;

  public static final int dorrinex_str_huy = 2131954288;

  public static final int dorrinex_str_input_captcha = 2131954289;

  public static final int dorrinex_str_input_captcha_empty = 2131954290;

  public static final int dorrinex_str_input_new_phone_number = 2131954291;

  public static final int dorrinex_str_input_newpass = 2131954292;

  public static final int dorrinex_str_input_oldpass = 2131954293;

  public static final int dorrinex_str_input_otp = 2131954294;

  /**
   * input_pass, input_password and input_password_hint take 2131954295 to 2131954297, because a
   * name that is a prefix of another sorts first.
   */
  public static final int dorrinex_str_input_pass = 2131954295;

  public static final int dorrinex_str_input_password = 2131954296;

  public static final int dorrinex_str_input_password_hint = 2131954297;

  /**
   * input_reNew_password (2131954298) follows input_password_hint because r sorts after p.
   */
  public static final int dorrinex_str_input_reNew_password = 2131954298;

  public static final int dorrinex_str_input_user_biometric_login = 2131954299;

  public static final int dorrinex_str_internet_connection = 2131954300;

  public static final int dorrinex_str_list_account_link = 2131954301;

  public static final int dorrinex_str_logout_app = 2131954302;

  public static final int dorrinex_str_mat_khau_cu = 2131954303;

  public static final int dorrinex_str_mat_khau_moi = 2131954304;

  public static final int dorrinex_str_new_accout = 2131954305;

  public static final int dorrinex_str_new_phone = 2131954306;

  public static final int dorrinex_str_not_have_fingerprint_sensor = 2131954307;

  public static final int dorrinex_str_not_lock_screen_fingerprint_sensor = 2131954308;

  public static final int dorrinex_str_not_permission_fingerprint_sensor = 2131954309;

  public static final int dorrinex_str_not_register_fingerprint_sensor = 2131954310;

  public static final int dorrinex_str_note_biometric_authen = 2131954311;

  public static final int dorrinex_str_notification_error_ssl_cert_invalid = 2131954312;

  public static final int dorrinex_str_old_account = 2131954313;

  public static final int dorrinex_str_otp_empty = 2131954314;

  public static final int dorrinex_str_otp_phone_number_new = 2131954315;

  public static final int dorrinex_str_phone_number_captcha_empty = 2131954316;

  public static final int dorrinex_str_phone_number_requirement = 2131954317;

  public static final int dorrinex_str_phone_validate = 2131954318;

  public static final int dorrinex_str_phuongthucxacthuc = 2131954319;

  public static final int dorrinex_str_quan_ly_dang_nhap = 2131954320;

  public static final int dorrinex_str_register_touch_id = 2131954321;

  public static final int dorrinex_str_register_touch_succes = 2131954322;

  public static final int dorrinex_str_resend_otp = 2131954323;

  /**
   * This field is separate from dorrinex_str_dont_select_connect_3G_4G; they are 43 apart, at
   * 2131954324 and 2131954281.
   */
  public static final int dorrinex_str_select_connect_3G_4G = 2131954324;

  public static final int dorrinex_str_select_info_update_account_link = 2131954325;

  public static final int dorrinex_str_select_service_account_link = 2131954326;

  public static final int dorrinex_str_su_dung_8_ki_tu_tro_len = 2131954327;

  public static final int dorrinex_str_thong_bao = 2131954328;

  public static final int dorrinex_str_thong_tin_ca_nhan = 2131954329;

  public static final int dorrinex_str_thong_tin_tk = 2131954330;

  public static final int dorrinex_str_timeout_session_login = 2131954331;

  public static final int dorrinex_str_title_biometric_authen = 2131954332;

  public static final int dorrinex_str_tuy_chinh_dang_nhap = 2131954333;

  public static final int dorrinex_str_update_account_link = 2131954334;

  public static final int dorrinex_str_user_biometric_for_login = 2131954335;

  /**
   * validate_birth_Place (2131954336) precedes validate_datebirthday (2131954337) because b sorts
   * before d.
   */
  public static final int dorrinex_str_validate_birth_Place = 2131954336;

  public static final int dorrinex_str_validate_datebirthday = 2131954337;

  public static final int dorrinex_str_validate_gender = 2131954338;

  public static final int dorrinex_str_validate_ho_ten = 2131954339;

  public static final int dorrinex_str_validate_nunber_phone = 2131954340;

  /**
   * xac_nhan (2131954341) precedes xac_nhan_lai_mk (2131954342) because it is a prefix of it.
   */
  public static final int dorrinex_str_xac_nhan = 2131954341;

  public static final int dorrinex_str_xac_nhan_lai_mk = 2131954342;

  public static final int dorrinex_str_xac_thuc_sim_ki_so = 2131954343;

  public static final int dorrinex_str_xac_thuc_van_tay = 2131954344;

  public static final int dorrinex_str_xoa_group_xac_thuc = 2131954345;

  public static final int dorrinex_str_xoa_xac_account_link = 2131954346;

  public static final int dorrinex_str_xoa_xac_thuc_biometric = 2131954347;

  public static final int dorrinex_str_xoa_xac_thuc_phone_number = 2131954348;

  public static final int dorrinex_str_xoa_xac_thuc_sms = 2131954349;

  /**
   * dorrinex_str_ ends at 2131954349 after 88 fields. The last three dorrinex_ names take
   * 2131954350 to 2131954352.
   */
  public static final int dorrinex_title_activity_infor_indentifi = 2131954350;

  public static final int dorrinex_validate_newpass = 2131954351;

  /**
   * 2131954352 is the largest value in the class, 15529295 below Integer.MAX_VALUE (2147483647),
   * so every field holds a positive int.
   */
  public static final int dorrinex_xac_thuc_sms = 2131954352;
}
