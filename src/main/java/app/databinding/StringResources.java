/*
 * Maps 1,349 string-resource names to fixed int identifiers, one public static final int field per
 * name, with no methods and no state beyond these numbers. Most fields get a literal in their
 * declaration, so the language treats them as constant expressions: a class that reads one keeps
 * the number it saw when it was compiled, and changing a number here reaches that class only after
 * it is recompiled. Twelve fields are blank finals set in the static initializer at the end. Those
 * are read through the field at run time, and reading one first initializes this class. Names run
 * roughly in alphabetical order, and the numbers rise down the list but skip values, so an
 * identifier cannot be derived from its neighbour's.
 */
package app.databinding;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the language
 * supplies a public no-argument one, but an instance would hold nothing because every field is
 * static. Callers read the fields through the class name, as in StringResources.add, which yields
 * 2131951675.
 */
public final class StringResources {
  /**
   * This is the first and smallest value in the table, 2131951628. The largest is the last field,
   * 2131954431, so the table spans 2804 possible values and its 1,349 fields use fewer than half
   * of them. The abc_ run that starts here climbs by exactly one per field through
   * abc_toolbar_collapse_description at 2131951654: 27 fields on 27 consecutive values.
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
   * about is 2131951655, directly after the abc_ run ends at 2131951654. The table then jumps from
   * about_profile (2131951657) to account_active (2131951661), skipping 2131951658 to 2131951660.
   * This is an early example of why adding an offset to one identifier does not give the next
   * name's identifier.
   */
  public static final int about = 2131951655;
  
  public static final int about_contact = 2131951656;
  
  public static final int about_profile = 2131951657;
  
  /**
   * The seven account_ fields sit on seven consecutive values, 2131951661 through 2131951667. Each
   * is a separate constant, so a check against one of them, for example account_deleted at
   * 2131951662, never matches the value of another.
   */
  public static final int account_active = 2131951661;
  
  public static final int account_deleted = 2131951662;
  
  public static final int account_inactive = 2131951663;
  
  public static final int account_invalid = 2131951664;
  
  public static final int account_not_active = 2131951665;
  
  public static final int account_not_existed = 2131951666;
  
  public static final int account_not_found = 2131951667;
  
  /**
   * add is 2131951675, seven values past account_not_found (2131951667). From here through
   * add_upper at 2131951707 the run is unbroken: 33 fields on 33 consecutive values.
   */
  public static final int add = 2131951675;
  
  public static final int add_admin_group = 2131951676;
  
  public static final int add_admin_permission_describe = 2131951677;
  
  public static final int add_admin_success = 2131951678;
  
  public static final int add_contact = 2131951679;
  
  public static final int add_contact_add_contact = 2131951680;
  
  public static final int add_contact_error_name = 2131951681;
  
  public static final int add_contact_error_phone = 2131951682;
  
  public static final int add_contact_error_phone_national = 2131951683;
  
  public static final int add_contact_fail = 2131951684;
  
  public static final int add_contact_myvnpt_error = 2131951685;
  
  public static final int add_contact_myvnpt_name = 2131951686;
  
  public static final int add_contact_myvnpt_number = 2131951687;
  
  public static final int add_contact_myvnpt_success = 2131951688;
  
  public static final int add_contact_name_hint = 2131951689;
  
  public static final int add_contact_no_vt = 2131951690;
  
  public static final int add_contact_number_hint = 2131951691;
  
  public static final int add_contact_scam_qr = 2131951692;
  
  public static final int add_contact_success = 2131951693;
  
  public static final int add_contact_tel_invalid = 2131951694;
  
  public static final int add_contact_to_pb = 2131951695;
  
  public static final int add_friend = 2131951696;
  
  public static final int add_friend_chat = 2131951697;
  
  public static final int add_friend_error = 2131951698;
  
  public static final int add_friend_friend = 2131951699;
  
  public static final int add_friend_intro = 2131951700;
  
  public static final int add_friend_qrcode = 2131951701;
  
  /**
   * add_friend_succes (2131951702) is spelled as declared here. It is a different field from any
   * other success constant in this table and must be referenced by exactly this identifier.
   */
  public static final int add_friend_succes = 2131951702;
  
  public static final int add_friend_vt_user = 2131951703;
  
  public static final int add_member_contact_title = 2131951704;
  
  public static final int add_member_oversize = 2131951705;
  
  public static final int add_sticker = 2131951706;
  
  public static final int add_upper = 2131951707;
  
  /**
   * address is 2131951708 and admin is 2131951710, so 2131951709 is skipped between them.
   */
  public static final int address = 2131951708;
  
  public static final int admin = 2131951710;
  
  public static final int admin_name_format = 2131951711;
  
  /**
   * age_filter is 2131951713 and the next field, all, is 2131951734, a jump of 21 that skips
   * twenty values.
   */
  public static final int age_filter = 2131951713;
  
  public static final int all = 2131951734;
  
  public static final int all_member_reaction = 2131951736;
  
  public static final int alone = 2131951737;
  
  public static final int androidx_startup = 2131951738;
  
  /**
   * The app_chat_ and app_message_ fields continue without a gap from androidx_startup
   * (2131951738). app_chat_dialog_delete_all takes 2131951739, and the count runs one per field up
   * to app_message_more_unpin_msg at 2131951762.
   */
  public static final int app_chat_dialog_delete_all = 2131951739;
  
  public static final int app_chat_dialog_delete_only_me = 2131951740;
  
  public static final int app_chat_forward = 2131951741;
  
  public static final int app_chat_forward_choose_friend = 2131951742;
  
  public static final int app_chat_setting_group_join_group_vial_link = 2131951743;
  
  public static final int app_fb_id = 2131951744;
  
  public static final int app_fb_name = 2131951745;
  
  public static final int app_message_forward = 2131951746;
  
  public static final int app_message_more_cancel = 2131951747;
  
  public static final int app_message_more_copy = 2131951748;
  
  public static final int app_message_more_copy_success = 2131951749;
  
  public static final int app_message_more_delete_msg = 2131951750;
  
  /**
   * app_message_more_delete_msg (2131951750) and app_message_more_delete_other (2131951751) are
   * adjacent values but independent constants. A caller that chooses between them must pass the
   * one it means, because nothing here relates the two.
   */
  public static final int app_message_more_delete_other = 2131951751;
  
  public static final int app_message_more_download = 2131951752;
  
  public static final int app_message_more_edit_msg = 2131951753;
  
  public static final int app_message_more_edit_msg_error = 2131951754;
  
  public static final int app_message_more_forward = 2131951755;
  
  public static final int app_message_more_infor = 2131951756;
  
  public static final int app_message_more_pin_msg = 2131951757;
  
  public static final int app_message_more_quote = 2131951758;
  
  public static final int app_message_more_resend_normal = 2131951759;
  
  public static final int app_message_more_resend_smsout = 2131951760;
  
  public static final int app_message_more_title = 2131951761;
  
  public static final int app_message_more_unpin_msg = 2131951762;
  
  /**
   * app_name is 2131951763 and app_setting_change_password is 2131951765, skipping 2131951764.
   */
  public static final int app_name = 2131951763;
  
  public static final int app_setting_change_password = 2131951765;
  
  public static final int app_setting_delete_account = 2131951766;
  
  public static final int app_setting_private_chat_password = 2131951767;
  
  public static final int app_version = 2131951768;
  
  public static final int appbar_scrolling_view_behavior = 2131951769;
  
  public static final int apply_wallpager_for_all = 2131951770;
  
  public static final int at = 2131951771;
  
  public static final int audio_call = 2131951772;
  
  public static final int auto_syn_contact = 2131951776;
  
  /**
   * block is 2131951791, fifteen values above auto_syn_contact (2131951776). The block_ run then
   * climbs one per field to blocked_list at 2131951801.
   */
  public static final int block = 2131951791;
  
  public static final int block_chat_error = 2131951792;
  
  public static final int block_confirm = 2131951793;
  
  public static final int block_contact = 2131951794;
  
  public static final int block_contact_detail = 2131951795;
  
  public static final int block_contact_detail_myvnpt = 2131951796;
  
  public static final int block_list = 2131951797;
  
  public static final int block_list_empty = 2131951798;
  
  public static final int block_list_title = 2131951799;
  
  /**
   * block_sucess (2131951800) is a separate field from unblock_sucess (2131954199). The two
   * identifiers differ by 2399, and the prefix in the name is the only link between them.
   */
  public static final int block_sucess = 2131951800;
  
  public static final int blocked_list = 2131951801;
  
  /**
   * bottom_sheet_behavior is 2131951805, skipping the three values after blocked_list
   * (2131951801).
   */
  public static final int bottom_sheet_behavior = 2131951805;
  
  public static final int bottomsheet_action_expand_halfway = 2131951806;
  
  public static final int brvah_app_name = 2131951807;
  
  public static final int brvah_load_end = 2131951808;
  
  public static final int brvah_load_failed = 2131951809;
  
  public static final int brvah_loading = 2131951810;
  
  public static final int btn_library = 2131951811;
  
  public static final int btn_my_qr = 2131951812;
  
  public static final int btn_ok = 2131951813;
  
  /**
   * call is 2131951843, thirty values above btn_ok (2131951813); the twenty-nine values between
   * them are not used by this class.
   */
  public static final int call = 2131951843;
  
  /**
   * These names mix camelCase with the snake_case used elsewhere. The identifiers are exactly as
   * declared, and case matters: callIdInvalid (2131951844) and callTypeInvalid (2131951846) are
   * distinct constants.
   */
  public static final int callIdInvalid = 2131951844;
  
  public static final int callOutNotSupport = 2131951845;
  
  public static final int callTypeInvalid = 2131951846;
  
  public static final int call_cancel_when_another_call_existed = 2131951847;
  
  public static final int call_cancel_when_gsm_call_existed_warning = 2131951848;
  
  public static final int call_delete_confirm = 2131951849;
  
  /**
   * Each duration unit has its own constants. Day has a _format (2131951850) and a _new_format
   * (2131951851), hour has both (2131951852 and 2131951853), and minute has only _format
   * (2131951854). Moving a caller from an old form to a new form therefore changes the number it
   * passes.
   */
  public static final int call_duration_in_day_format = 2131951850;
  
  public static final int call_duration_in_day_new_format = 2131951851;
  
  public static final int call_duration_in_hour_format = 2131951852;
  
  public static final int call_duration_in_hour_new_format = 2131951853;
  
  public static final int call_duration_in_minute_format = 2131951854;
  
  public static final int call_external_free = 2131951855;
  
  public static final int call_free = 2131951856;
  
  public static final int call_free_count = 2131951857;
  
  public static final int call_free_myvnpt = 2131951858;
  
  public static final int call_history = 2131951859;
  
  public static final int call_history_delete = 2131951860;
  
  public static final int call_internal_free = 2131951861;
  
  public static final int call_list_empty_text = 2131951862;
  
  public static final int call_national = 2131951863;
  
  /**
   * call_out is 2131951865 and call_national is 2131951863, so 2131951864 is skipped.
   */
  public static final int call_out = 2131951865;
  
  public static final int call_sip = 2131951866;
  
  public static final int call_time_out = 2131951867;
  
  public static final int call_upper = 2131951868;
  
  /**
   * calleeBusy (2131951869) is not the same constant as str_callee_busy (2131953578), even though
   * the names overlap; the values differ by 1709.
   */
  public static final int calleeBusy = 2131951869;
  
  public static final int calleeInvalid = 2131951870;
  
  public static final int calleeOffline = 2131951871;
  
  public static final int callerBusy = 2131951872;
  
  public static final int camera = 2131951873;
  
  /**
   * camera is 2131951873 and camera_take_picture is 2131951875, skipping 2131951874.
   */
  public static final int camera_take_picture = 2131951875;
  
  public static final int can_not_add_my_self = 2131951876;
  
  public static final int cancel = 2131951877;
  
  public static final int cancel_delete = 2131951878;
  
  public static final int cancel_subscription_success = 2131951879;
  
  /**
   * change is 2131951887, eight values above cancel_subscription_success (2131951879).
   */
  public static final int change = 2131951887;
  
  public static final int change_avatar = 2131951888;
  
  public static final int change_cover = 2131951889;
  
  public static final int change_name_empty = 2131951890;
  
  public static final int change_name_syn = 2131951891;
  
  public static final int change_password_success = 2131951892;
  
  /**
   * The three character_counter_ fields take 2131951894 to 2131951896, one above the value skipped
   * after change_password_success (2131951892).
   */
  public static final int character_counter_content_description = 2131951894;
  
  public static final int character_counter_overflowed_content_description = 2131951895;
  
  public static final int character_counter_pattern = 2131951896;
  
  /**
   * From chat_block at 2131951897 through close at 2131951953 the run has no gaps: 57 fields on 57
   * consecutive values, so within this stretch each field is exactly one above the field before
   * it.
   */
  public static final int chat_block = 2131951897;
  
  public static final int chat_block_with_friend = 2131951898;
  
  public static final int chat_block_with_me = 2131951899;
  
  public static final int chat_blocked = 2131951900;
  
  public static final int chat_delete_confirm = 2131951901;
  
  public static final int chat_list = 2131951902;
  
  public static final int chat_list_empty_note = 2131951903;
  
  public static final int chat_list_empty_text = 2131951904;
  
  public static final int chat_list_upper = 2131951905;
  
  public static final int chat_message_hint = 2131951906;
  
  public static final int chat_reconect = 2131951907;
  
  public static final int chat_setting_add_device_title = 2131951908;
  
  public static final int chat_setting_add_leave = 2131951909;
  
  public static final int chat_setting_add_leave_owner_popup = 2131951910;
  
  public static final int chat_setting_add_leave_popup = 2131951911;
  
  public static final int chat_setting_add_member = 2131951912;
  
  public static final int chat_setting_add_remove_popup = 2131951913;
  
  public static final int chat_setting_add_remove_popup_title = 2131951914;
  
  /**
   * The chat_setting_ fields run from chat_setting_add_device_title (2131951908) to
   * chat_setting_wallpaper_title (2131951936) in name order. Their numbers follow the alphabetical
   * position of each name, not any on-screen order.
   */
  public static final int chat_setting_block_user_title = 2131951915;
  
  public static final int chat_setting_block_view = 2131951916;
  
  public static final int chat_setting_change_avatar = 2131951917;
  
  public static final int chat_setting_change_avatar_success = 2131951918;
  
  public static final int chat_setting_change_name = 2131951919;
  
  public static final int chat_setting_control = 2131951920;
  
  public static final int chat_setting_edit_name_content = 2131951921;
  
  public static final int chat_setting_edit_name_null = 2131951922;
  
  public static final int chat_setting_edit_name_title = 2131951923;
  
  public static final int chat_setting_forward_sms_out_title = 2131951924;
  
  public static final int chat_setting_join_link = 2131951925;
  
  public static final int chat_setting_manage_group = 2131951926;
  
  public static final int chat_setting_media_store = 2131951927;
  
  public static final int chat_setting_notice_title = 2131951928;
  
  public static final int chat_setting_notification = 2131951929;
  
  public static final int chat_setting_paricipant_list = 2131951930;
  
  public static final int chat_setting_privacy_title = 2131951931;
  
  public static final int chat_setting_report = 2131951932;
  
  public static final int chat_setting_report_user_title = 2131951933;
  
  public static final int chat_setting_speaker_title = 2131951934;
  
  public static final int chat_setting_temp_phone_title = 2131951935;
  
  public static final int chat_setting_wallpaper_title = 2131951936;
  
  public static final int chat_unblock = 2131951937;
  
  public static final int chat_updating = 2131951938;
  
  public static final int check_account = 2131951939;
  
  public static final int check_permission_contacts = 2131951940;
  
  public static final int check_permission_contacts_msg = 2131951941;
  
  public static final int check_permission_contacts_no = 2131951942;
  
  public static final int check_phone_error = 2131951943;
  
  public static final int check_phone_exceeded_times_limit = 2131951944;
  
  public static final int checkin_success = 2131951945;
  
  public static final int chip_text = 2131951946;
  
  public static final int choose_image_from = 2131951947;
  
  public static final int choose_image_limited = 2131951948;
  
  public static final int clear_text_end_icon_content_description = 2131951949;
  
  public static final int clock_hours_label = 2131951950;
  
  public static final int clock_minutes_label = 2131951951;
  
  public static final int clock_seconds_label = 2131951952;
  
  public static final int close = 2131951953;
  
  /**
   * After close (2131951953), the table skips two values and resumes at 2131951956. The entries
   * that follow climb one per field through 2131951972.
   */
  public static final int com_facebook_device_auth_instructions = 2131951956;
  
  public static final int com_facebook_image_download_unknown_error = 2131951957;
  
  public static final int com_facebook_internet_permission_error_message = 2131951958;
  
  public static final int com_facebook_internet_permission_error_title = 2131951959;
  
  public static final int com_facebook_like_button_liked = 2131951960;
  
  public static final int com_facebook_like_button_not_liked = 2131951961;
  
  public static final int com_facebook_loading = 2131951962;
  
  public static final int com_facebook_loginview_cancel_action = 2131951963;
  
  public static final int com_facebook_loginview_log_in_button = 2131951964;
  
  public static final int com_facebook_loginview_log_in_button_long = 2131951965;
  
  public static final int com_facebook_loginview_log_out_action = 2131951966;
  
  public static final int com_facebook_loginview_log_out_button = 2131951967;
  
  public static final int com_facebook_loginview_logged_in_as = 2131951968;
  
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131951969;
  
  public static final int com_facebook_send_button_text = 2131951970;
  
  public static final int com_facebook_share_button_text = 2131951971;
  
  public static final int com_facebook_tooltip_default = 2131951972;
  
  /**
   * The common_ entries pick up directly from the entry before, with 2131951972 followed by
   * 2131951973. They run through common_signin_button_text_long at 2131951990.
   */
  public static final int common_google_play_services_enable_button = 2131951973;
  
  public static final int common_google_play_services_enable_text = 2131951974;
  
  public static final int common_google_play_services_enable_title = 2131951975;
  
  public static final int common_google_play_services_install_button = 2131951976;
  
  public static final int common_google_play_services_install_text = 2131951977;
  
  public static final int common_google_play_services_install_title = 2131951978;
  
  public static final int common_google_play_services_notification_channel_name = 2131951979;
  
  public static final int common_google_play_services_notification_ticker = 2131951980;
  
  public static final int common_google_play_services_unknown_issue = 2131951981;
  
  public static final int common_google_play_services_unsupported_text = 2131951982;
  
  public static final int common_google_play_services_update_button = 2131951983;
  
  public static final int common_google_play_services_update_text = 2131951984;
  
  public static final int common_google_play_services_update_title = 2131951985;
  
  public static final int common_google_play_services_updating_text = 2131951986;
  
  public static final int common_google_play_services_wear_update_text = 2131951987;
  
  public static final int common_open_on_phone = 2131951988;
  
  public static final int common_signin_button_text = 2131951989;
  
  public static final int common_signin_button_text_long = 2131951990;
  
  /**
   * confirm is 2131951993, skipping two values after 2131951990. confirm_delete_wallpaper is
   * 2131951994, and congress jumps to 2131951999.
   */
  public static final int confirm = 2131951993;
  
  public static final int confirm_delete_wallpaper = 2131951994;
  
  public static final int congress = 2131951999;
  
  public static final int connect = 2131952000;
  
  /**
   * The contact_ fields run one per field from contact at 2131952001 to contact_upper at
   * 2131952016. contact_list_empty_text (2131952012) and the entry just before it are separate
   * constants.
   */
  public static final int contact = 2131952001;
  
  public static final int contact_account = 2131952002;
  
  public static final int contact_detail = 2131952003;
  
  public static final int contact_detail_sms_out = 2131952004;
  
  public static final int contact_detail_title = 2131952005;
  
  public static final int contact_display_name = 2131952006;
  
  public static final int contact_has_joined = 2131952007;
  
  public static final int contact_has_not_joined = 2131952008;
  
  public static final int contact_has_saved_in_pb = 2131952009;
  
  public static final int contact_list = 2131952010;
  
  public static final int contact_list_empty_myvnpt_text = 2131952011;
  
  public static final int contact_list_empty_text = 2131952012;
  
  public static final int contact_non_vt = 2131952013;
  
  public static final int contact_phone_number = 2131952014;
  
  public static final int contact_title = 2131952015;
  
  public static final int contact_upper = 2131952016;
  
  /**
   * continue_ carries a trailing underscore because continue is a reserved word in Java and cannot
   * be used as a field name. Its value, 2131952018, is two above contact_upper.
   */
  public static final int continue_ = 2131952018;
  
  public static final int continue_scan = 2131952019;
  
  public static final int conversation = 2131952022;
  
  public static final int copy_link_success = 2131952025;
  
  public static final int copy_msg = 2131952026;
  
  public static final int countdown_content = 2131952030;
  
  public static final int create_call_title = 2131952032;
  
  public static final int create_conversation = 2131952033;
  
  public static final int create_conversion_title = 2131952034;
  
  public static final int create_group = 2131952035;
  
  public static final int crop_image = 2131952036;
  
  public static final int current_address = 2131952045;
  
  public static final int current_location = 2131952046;
  
  /**
   * data_error (2131952049) and database_error (2131952050) are adjacent but separate. error_data,
   * later in the table, is 2131952285, a third and unrelated constant.
   */
  public static final int data_error = 2131952049;
  
  public static final int database_error = 2131952050;
  
  public static final int date_of_birth = 2131952051;
  
  public static final int date_picker_dialog_title = 2131952052;
  
  public static final int date_time_done = 2131952053;
  
  /**
   * day (2131952054) and day_ago (2131952055) follow the same pattern as hour, minute and second:
   * the _ago constant is one above its unit. For example, hour is 2131952572 and hour_ago is
   * 2131952573. The pattern is not general, because the field after second_ago takes the next
   * value as well.
   */
  public static final int day = 2131952054;
  
  public static final int day_ago = 2131952055;
  
  public static final int define_zxingandroidembedded = 2131952062;
  
  public static final int delete = 2131952063;
  
  public static final int delete_account = 2131952064;
  
  public static final int delete_account_content = 2131952065;
  
  public static final int delete_account_dialog_confirm = 2131952066;
  
  public static final int delete_account_submit = 2131952067;
  
  public static final int delete_account_success = 2131952068;
  
  public static final int delete_account_title = 2131952069;
  
  public static final int delete_chat_sucess = 2131952070;
  
  public static final int delete_contact = 2131952071;
  
  public static final int delete_contact_myvnpt = 2131952072;
  
  public static final int delete_message_confirm = 2131952074;
  
  public static final int delete_msg = 2131952075;
  
  public static final int deleted_chat_sucess = 2131952076;
  
  public static final int deny_permissions = 2131952077;
  
  public static final int dialog_permission_setting_all = 2131952093;
  
  public static final int dialog_permission_setting_only_admin_owner = 2131952094;
  
  /**
   * dialpad is 2131952098 and is followed by letters and number constants per key. For digits 2
   * through 9 the letters constant is 2131952102 plus twice (digit minus 2), and the number
   * constant is one higher. For digit 5 that gives 2131952108 and 2131952109. The formula fails
   * for 0: it yields 2131952098, which is dialpad itself, while dialpad_0_letters is 2131952099.
   */
  public static final int dialpad = 2131952098;
  
  public static final int dialpad_0_letters = 2131952099;
  
  public static final int dialpad_0_number = 2131952100;
  
  /**
   * Digit 1 has only dialpad_1_number (2131952101) and no letters field in this class. For that
   * reason dialpad_0_number (2131952100) and dialpad_2_letters (2131952102) are two apart, not
   * three.
   */
  public static final int dialpad_1_number = 2131952101;
  
  public static final int dialpad_2_letters = 2131952102;
  
  public static final int dialpad_2_number = 2131952103;
  
  public static final int dialpad_3_letters = 2131952104;
  
  public static final int dialpad_3_number = 2131952105;
  
  public static final int dialpad_4_letters = 2131952106;
  
  public static final int dialpad_4_number = 2131952107;
  
  public static final int dialpad_5_letters = 2131952108;
  
  public static final int dialpad_5_number = 2131952109;
  
  public static final int dialpad_6_letters = 2131952110;
  
  public static final int dialpad_6_number = 2131952111;
  
  public static final int dialpad_7_letters = 2131952112;
  
  public static final int dialpad_7_number = 2131952113;
  
  public static final int dialpad_8_letters = 2131952114;
  
  public static final int dialpad_8_number = 2131952115;
  
  public static final int dialpad_9_letters = 2131952116;
  
  public static final int dialpad_9_number = 2131952117;
  
  /**
   * The non-digit keys continue the count. dialpad_empty_letters is 2131952118, the pound pair is
   * 2131952119 and 2131952120, and the star pair is 2131952121 and 2131952122. Pound and star keep
   * the letters-then-number order used for digits 2 through 9.
   */
  public static final int dialpad_empty_letters = 2131952118;
  
  public static final int dialpad_pound_letters = 2131952119;
  
  public static final int dialpad_pound_number = 2131952120;
  
  public static final int dialpad_star_letters = 2131952121;
  
  public static final int dialpad_star_number = 2131952122;
  
  public static final int diary = 2131952123;
  
  public static final int disconnect_server = 2131952124;
  
  public static final int display_name = 2131952125;
  
  public static final int display_name_hint = 2131952126;
  
  public static final int distance_error = 2131952127;
  
  public static final int do_not_show_again = 2131952128;
  
  public static final int dob = 2131952129;
  
  public static final int dob_invalid = 2131952130;
  
  /**
   * domain is a blank final that the static initializer sets to 2131952133. That value lies
   * between dob_invalid (2131952130) and done (2131952138), so it keeps its place in the rising
   * sequence. Because it is not a constant expression, it cannot appear as a case label in a
   * switch or as an annotation value, while a field such as done can.
   */
  public static final int domain;
  
  /**
   * domainChatbot is set to 2131952134 in the static initializer, one above domain. Reading either
   * of them from another class runs this class's initialization first. Reading a
   * literal-initialized field does not.
   */
  public static final int domainChatbot;
  
  /**
   * done (2131952138) and done_ (2131952139) are two separate constants that differ only by the
   * trailing underscore. Dropping the underscore in a caller switches it to the other value.
   */
  public static final int done = 2131952138;
  
  public static final int done_ = 2131952139;
  
  public static final int download = 2131952141;
  
  public static final int download_failed = 2131952142;
  
  public static final int download_fall = 2131952143;
  
  public static final int download_file_failed = 2131952144;
  
  public static final int download_file_success = 2131952145;
  
  public static final int download_photo_failed = 2131952146;
  
  /**
   * The download_ run holds plain and _2 variants. download_photo_failed is 2131952146 and
   * download_photo_failed_2 is 2131952147; download_photo_success is 2131952148 and
   * download_photo_success_2 is 2131952149. Each variant is its own constant.
   */
  public static final int download_photo_failed_2 = 2131952147;
  
  public static final int download_photo_success = 2131952148;
  
  public static final int download_photo_success_2 = 2131952149;
  
  public static final int download_success = 2131952150;
  
  public static final int downloading_voice = 2131952151;
  
  public static final int draft = 2131952152;
  
  public static final int drawer_close = 2131952153;
  
  public static final int drawer_open = 2131952154;
  
  public static final int e_wallet = 2131952155;
  
  public static final int edit_image = 2131952157;
  
  public static final int edit_image_done = 2131952158;
  
  public static final int edit_image_title = 2131952159;
  
  public static final int edit_message = 2131952160;
  
  public static final int edit_name_error = 2131952161;
  
  public static final int edit_name_success = 2131952162;
  
  /**
   * electronic_wallet_title is 2131952256, 94 above edit_name_success (2131952162); the 93 values
   * between them are not used by this class.
   */
  public static final int electronic_wallet_title = 2131952256;
  
  public static final int email = 2131952257;
  
  public static final int email_invalid = 2131952258;
  
  public static final int email_support_center = 2131952260;
  
  public static final int empty_country_code_warning = 2131952261;
  
  public static final int empty_input_phone_warning = 2131952262;
  
  public static final int empty_new_conversation = 2131952263;
  
  public static final int empty_timeline = 2131952265;
  
  public static final int end_date = 2131952266;
  
  public static final int end_of_load_more = 2131952267;
  
  public static final int enough_money = 2131952268;
  
  public static final int enter_the_keyword = 2131952271;
  
  public static final int err_money = 2131952276;
  
  /**
   * The error_ fields run from error_add_contact (2131952277) to error_string_too_long
   * (2131952315). The step from error_no_internet_connection (2131952302) to error_pick_photo
   * (2131952309) skips six values.
   */
  public static final int error_add_contact = 2131952277;
  
  public static final int error_add_contact_block = 2131952278;
  
  public static final int error_add_contact_block_qr = 2131952279;
  
  public static final int error_add_contact_qr = 2131952280;
  
  public static final int error_capture_photo = 2131952281;
  
  public static final int error_client_out_of_date = 2131952282;
  
  public static final int error_create_group_mix = 2131952283;
  
  public static final int error_create_group_non_zoota = 2131952284;
  
  public static final int error_data = 2131952285;
  
  public static final int error_display_name_format = 2131952287;
  
  public static final int error_dob_too_small = 2131952288;
  
  public static final int error_end_call_when_internet_connection_change_type = 2131952289;
  
  public static final int error_end_call_when_no_internet_connection = 2131952290;
  
  public static final int error_full_storage = 2131952293;
  
  public static final int error_get_place = 2131952294;
  
  public static final int error_icon_content_description = 2131952295;
  
  /**
   * error_location is the blank final set in the static initializer to 2131952296. That value sits
   * exactly between error_icon_content_description (2131952295) and error_login (2131952297), so
   * the run has no hole even though this field gets its value last.
   */
  public static final int error_location;
  
  public static final int error_login = 2131952297;
  
  public static final int error_move_owner = 2131952298;
  
  public static final int error_name_group_chat = 2131952299;
  
  public static final int error_new_conversation = 2131952300;
  
  public static final int error_no_input = 2131952301;
  
  public static final int error_no_internet_connection = 2131952302;
  
  public static final int error_pick_photo = 2131952309;
  
  public static final int error_pin_msg = 2131952310;
  
  public static final int error_pin_other = 2131952311;
  
  public static final int error_recording_voice = 2131952312;
  
  public static final int error_scan_qrcode = 2131952313;
  
  public static final int error_string_special_characters = 2131952314;
  
  public static final int error_string_too_long = 2131952315;
  
  public static final int everyone = 2131952319;
  
  /**
   * exceeded_times_limit is 2131952328 and expired_card is 2131952370, a jump of 42.
   */
  public static final int exceeded_times_limit = 2131952328;
  
  public static final int expired_card = 2131952370;
  
  public static final int expiry_date = 2131952371;
  
  public static final int exposed_dropdown_menu_content_description = 2131952372;
  
  /**
   * The external_subscriber_ fields alternate a region name with a matching _phonenumber field.
   * For example, external_subscriber_north is 2131952376 and external_subscriber_north_phonenumber
   * is 2131952377. Each pair is adjacent only because the names sort next to each other.
   */
  public static final int external_subscriber = 2131952373;
  
  public static final int external_subscriber_central = 2131952374;
  
  public static final int external_subscriber_central_phonenumber = 2131952375;
  
  public static final int external_subscriber_north = 2131952376;
  
  public static final int external_subscriber_north_phonenumber = 2131952377;
  
  public static final int external_subscriber_south = 2131952378;
  
  public static final int external_subscriber_south_phonenumber = 2131952379;
  
  public static final int fab_transformation_scrim_behavior = 2131952380;
  
  public static final int fab_transformation_sheet_behavior = 2131952381;
  
  public static final int fcm_fallback_notification_channel_label = 2131952385;
  
  public static final int feedback = 2131952389;
  
  public static final int feedback_submit = 2131952390;
  
  public static final int feedback_thank_you = 2131952391;
  
  public static final int feedback_title = 2131952392;
  
  public static final int file = 2131952393;
  
  public static final int file_failed = 2131952394;
  
  public static final int find_country_code_hint = 2131952399;
  
  public static final int flatform_invalid = 2131952411;
  
  public static final int focus = 2131952426;
  
  public static final int force_update_app = 2131952433;
  
  public static final int forceupdate_messsage = 2131952434;
  
  public static final int forget_password = 2131952435;
  
  public static final int forget_password_title = 2131952436;
  
  /**
   * The three format_check_in_ fields are blank finals that the static initializer sets to
   * 2131952438, 2131952439 and 2131952440. These lie after forget_password_title (2131952436) and
   * before forward_from (2131952441), leaving only 2131952437 unused in that stretch.
   */
  public static final int format_check_in_join_content;
  
  public static final int format_check_in_list;
  
  public static final int format_check_in_location;
  
  public static final int forward_from = 2131952441;
  
  public static final int forward_group_permission_error = 2131952442;
  
  public static final int forward_msg = 2131952443;
  
  public static final int forward_photo = 2131952444;
  
  public static final int forward_sticker = 2131952445;
  
  public static final int free = 2131952446;
  
  public static final int free_download = 2131952447;
  
  /**
   * The weekday constants are spread through the table by name, not grouped in week order. friday
   * is 2131952448, monday 2131952884, saturday 2131953273, sunday 2131953790, thursday 2131954049,
   * tuesday 2131954106 and wednesday 2131954415. Sorting them by value gives alphabetical order,
   * not calendar order.
   */
  public static final int friday = 2131952448;
  
  /**
   * full_name (2131952450) and full_name_ (2131952451) are different constants that differ only by
   * the trailing underscore. full_name_empty, full_name_expression and full_name_size follow at
   * 2131952452 to 2131952454.
   */
  public static final int full_name = 2131952450;
  
  public static final int full_name_ = 2131952451;
  
  public static final int full_name_empty = 2131952452;
  
  public static final int full_name_expression = 2131952453;
  
  public static final int full_name_size = 2131952454;
  
  public static final int gallery = 2131952456;
  
  public static final int gallery_send = 2131952457;
  
  public static final int gender = 2131952459;
  
  public static final int gender_filter = 2131952460;
  
  public static final int gender_invalid = 2131952461;
  
  public static final int general_error = 2131952462;
  
  public static final int get_otp = 2131952466;
  
  public static final int get_otp_again = 2131952467;
  
  public static final int get_otp_time = 2131952468;
  
  public static final int go_back = 2131952473;
  
  public static final int go_to_seting = 2131952474;
  
  /**
   * group is 2131952481, and the group_control_ and group_setting_ fields climb one per field to
   * group_setting_me_owner at 2131952499.
   */
  public static final int group = 2131952481;
  
  public static final int group_control_add_admin_title = 2131952482;
  
  public static final int group_control_add_member = 2131952483;
  
  public static final int group_control_edit_image_group = 2131952484;
  
  public static final int group_control_edit_name_group = 2131952485;
  
  public static final int group_control_member = 2131952486;
  
  public static final int group_control_move_owner_title = 2131952487;
  
  public static final int group_control_permission_member = 2131952488;
  
  public static final int group_control_pin_msg = 2131952489;
  
  public static final int group_control_remove_member = 2131952490;
  
  public static final int group_control_send_message = 2131952491;
  
  public static final int group_control_setting_msg = 2131952492;
  
  public static final int group_control_setting_msg_title = 2131952493;
  
  public static final int group_control_title = 2131952494;
  
  public static final int group_control_view_member = 2131952495;
  
  public static final int group_setting = 2131952496;
  
  public static final int group_setting_me = 2131952497;
  
  public static final int group_setting_me_admin = 2131952498;
  
  public static final int group_setting_me_owner = 2131952499;
  
  /**
   * header_done is 2131952522, 23 above group_setting_me_owner (2131952499).
   */
  public static final int header_done = 2131952522;
  
  public static final int hello_world = 2131952525;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131952536;
  
  public static final int home_header_conference = 2131952544;
  
  public static final int hour = 2131952572;
  
  public static final int hour_ago = 2131952573;
  
  public static final int icon_content_description = 2131952574;
  
  public static final int import_confirm = 2131952583;
  
  public static final int import_contact = 2131952584;
  
  public static final int import_contacts_error = 2131952585;
  
  public static final int import_contacts_sucess = 2131952586;
  
  public static final int import_tips = 2131952587;
  
  public static final int improving = 2131952588;
  
  public static final int inRelationship = 2131952589;
  
  public static final int inactivated_card = 2131952590;
  
  public static final int info_delete = 2131952594;
  
  /**
   * info_doan_dai_bieu and info_number_doan_dai_bieu are blank finals set to 2131952595 and
   * 2131952597. The value 2131952596 between them is not used by this class, and information
   * follows at 2131952600.
   */
  public static final int info_doan_dai_bieu;
  
  public static final int info_number_doan_dai_bieu;
  
  public static final int information = 2131952600;
  
  public static final int input_for_search = 2131952602;
  
  public static final int input_hit = 2131952603;
  
  public static final int input_phone_hint = 2131952610;
  
  public static final int input_recharge_id = 2131952611;
  
  public static final int input_recharge_serial = 2131952612;
  
  public static final int internal_subscriber = 2131952617;
  
  public static final int internal_subscriber_phonenumber = 2131952618;
  
  public static final int invalid_card = 2131952623;
  
  public static final int invalid_serial = 2131952633;
  
  public static final int invite = 2131952635;
  
  public static final int invite_friend = 2131952636;
  
  public static final int invite_not_in_pb = 2131952637;
  
  public static final int invite_not_support = 2131952638;
  
  public static final int invite_phonebook_title = 2131952639;
  
  public static final int invite_success = 2131952640;
  
  public static final int invite_success_myvnpt = 2131952641;
  
  public static final int item_view_role_description = 2131952643;
  
  public static final int joda_time_android_date_time = 2131952644;
  
  public static final int joda_time_android_preposition_for_date = 2131952645;
  
  public static final int joda_time_android_preposition_for_time = 2131952646;
  
  public static final int joda_time_android_relative_time = 2131952647;
  
  public static final int join_group_chat = 2131952648;
  
  public static final int join_group_copy_link = 2131952649;
  
  public static final int join_group_share_link = 2131952650;
  
  public static final int join_group_via_link = 2131952651;
  
  public static final int join_group_via_link_expired = 2131952652;
  
  public static final int join_group_via_link_info = 2131952653;
  
  public static final int join_group_via_link_member_num = 2131952654;
  
  public static final int join_group_via_link_success = 2131952655;
  
  public static final int join_group_via_link_title = 2131952656;
  
  public static final int join_group_via_link_txt_join_group = 2131952657;
  
  public static final int join_group_via_link_waiting_room_description = 2131952658;
  
  public static final int join_group_via_member_joined_name = 2131952659;
  
  public static final int label_service_voice = 2131952661;
  
  public static final int language = 2131952662;
  
  public static final int language_auto = 2131952663;
  
  public static final int language_english = 2131952664;
  
  public static final int language_vietnamese = 2131952665;
  
  /**
   * From lease at 2131952669 through lease_upper at 2131952743 the run has no gaps: 75 fields on
   * 75 consecutive values. leave_group continues it at 2131952744.
   */
  public static final int lease = 2131952669;
  
  public static final int lease_cancel = 2131952670;
  
  public static final int lease_chose_tempnumber = 2131952671;
  
  public static final int lease_continue = 2131952672;
  
  public static final int lease_default = 2131952673;
  
  public static final int lease_destroy_my_number_error = 2131952674;
  
  public static final int lease_destroy_number_warning = 2131952675;
  
  public static final int lease_detail = 2131952676;
  
  public static final int lease_detail_cancel = 2131952677;
  
  public static final int lease_detail_info = 2131952678;
  
  public static final int lease_detail_info_commit = 2131952679;
  
  public static final int lease_detail_info_created_date = 2131952680;
  
  public static final int lease_detail_info_expired_date = 2131952681;
  
  public static final int lease_detail_info_number = 2131952682;
  
  public static final int lease_detail_info_price = 2131952683;
  
  public static final int lease_detail_info_type = 2131952684;
  
  public static final int lease_detail_register = 2131952685;
  
  public static final int lease_detail_setup = 2131952686;
  
  public static final int lease_detail_setup_default = 2131952687;
  
  public static final int lease_detail_setup_destroy = 2131952688;
  
  public static final int lease_expired_temp_in_conversation_warning = 2131952689;
  
  public static final int lease_extend = 2131952690;
  
  public static final int lease_get_number_detail_error = 2131952691;
  
  public static final int lease_get_number_random_error = 2131952692;
  
  public static final int lease_good_lease_text = 2131952693;
  
  public static final int lease_good_number_text = 2131952694;
  
  public static final int lease_my_number_text = 2131952695;
  
  public static final int lease_my_number_text_description = 2131952696;
  
  public static final int lease_new_banner = 2131952697;
  
  public static final int lease_new_dialog_confirm = 2131952698;
  
  public static final int lease_new_empty_text = 2131952699;
  
  public static final int lease_new_load_error = 2131952700;
  
  public static final int lease_new_number_text = 2131952701;
  
  public static final int lease_new_number_text_description = 2131952702;
  
  public static final int lease_new_search_empty = 2131952703;
  
  public static final int lease_new_store_empty = 2131952704;
  
  public static final int lease_number_details = 2131952705;
  
  public static final int lease_random_number_error = 2131952706;
  
  public static final int lease_refresh = 2131952707;
  
  public static final int lease_register = 2131952708;
  
  public static final int lease_register_number_error = 2131952709;
  
  /**
   * lease_register_number_is_max (2131952710) sits between lease_register_number_error
   * (2131952709) and lease_register_number_success (2131952711). The three values are consecutive
   * only because the names sort together.
   */
  public static final int lease_register_number_is_max = 2131952710;
  
  public static final int lease_register_number_success = 2131952711;
  
  public static final int lease_registered_temp = 2131952712;
  
  public static final int lease_registered_temp_empty = 2131952713;
  
  public static final int lease_renew_my_number_confirm = 2131952714;
  
  public static final int lease_renew_my_number_confirm_no_info = 2131952715;
  
  public static final int lease_renew_my_number_error = 2131952716;
  
  public static final int lease_renew_my_number_success = 2131952717;
  
  public static final int lease_search_number_hint = 2131952718;
  
  public static final int lease_select = 2131952719;
  
  public static final int lease_select_expired_temp_warning = 2131952720;
  
  public static final int lease_select_number = 2131952721;
  
  public static final int lease_set_alias_number_error = 2131952722;
  
  public static final int lease_set_default_number_error = 2131952723;
  
  public static final int lease_temp_banner = 2131952724;
  
  public static final int lease_temp_info_commit = 2131952725;
  
  public static final int lease_temp_info_commit_details = 2131952726;
  
  public static final int lease_temp_info_created_date = 2131952727;
  
  public static final int lease_temp_info_description = 2131952728;
  
  public static final int lease_temp_info_number = 2131952729;
  
  public static final int lease_temp_info_phone = 2131952730;
  
  public static final int lease_temp_info_price = 2131952731;
  
  public static final int lease_temp_info_type = 2131952732;
  
  public static final int lease_temp_number_text = 2131952733;
  
  public static final int lease_temp_number_text_description = 2131952734;
  
  public static final int lease_temp_phone = 2131952735;
  
  public static final int lease_temp_phone_nice = 2131952736;
  
  public static final int lease_temp_phone_normal = 2131952737;
  
  public static final int lease_unregister_number_error = 2131952738;
  
  public static final int lease_unregister_number_success = 2131952739;
  
  public static final int lease_update_number_empty_alias = 2131952740;
  
  public static final int lease_update_number_error = 2131952741;
  
  public static final int lease_update_number_success = 2131952742;
  
  public static final int lease_upper = 2131952743;
  
  public static final int leave_group = 2131952744;
  
  public static final int library_image = 2131952746;
  
  /**
   * These library_ entries take 2131952756 to 2131952764, nine values above library_image
   * (2131952746). They remain ints like every other field in the class.
   */
  public static final int library_zxingandroidembedded_author = 2131952756;
  
  public static final int library_zxingandroidembedded_authorWebsite = 2131952757;
  
  public static final int library_zxingandroidembedded_isOpenSource = 2131952758;
  
  public static final int library_zxingandroidembedded_libraryDescription = 2131952759;
  
  public static final int library_zxingandroidembedded_libraryName = 2131952760;
  
  public static final int library_zxingandroidembedded_libraryVersion = 2131952761;
  
  public static final int library_zxingandroidembedded_libraryWebsite = 2131952762;
  
  public static final int library_zxingandroidembedded_licenseId = 2131952763;
  
  public static final int library_zxingandroidembedded_repositoryLink = 2131952764;
  
  public static final int like_comment_number = 2131952765;
  
  public static final int link_join_group_copy_success = 2131952766;
  
  public static final int link_join_group_describe = 2131952767;
  
  public static final int link_join_group_error_empty = 2131952768;
  
  public static final int link_join_group_title = 2131952769;
  
  public static final int list_follow = 2131952771;
  
  public static final int list_member_title = 2131952772;
  
  public static final int list_pin = 2131952773;
  
  public static final int list_ring_tone = 2131952774;
  
  public static final int load_more_msg = 2131952779;
  
  public static final int load_older_msg = 2131952780;
  
  public static final int loading = 2131952781;
  
  public static final int loading_mesage_default = 2131952782;
  
  public static final int loading_title = 2131952783;
  
  public static final int location = 2131952784;
  
  public static final int location_fail = 2131952785;
  
  public static final int location_share_warning = 2131952786;
  
  public static final int log_out_all_device = 2131952787;
  
  public static final int login = 2131952788;
  
  public static final int login_user = 2131952791;
  
  public static final int logout = 2131952792;
  
  public static final int logout_confirm = 2131952793;
  
  public static final int logout_error = 2131952794;
  
  /**
   * The long_tab_ fields take nine consecutive values, 2131952795 to 2131952803, in name order:
   * copy, delete, download, edit, forward, more, pin, reply, unpin.
   */
  public static final int long_tab_copy = 2131952795;
  
  public static final int long_tab_delete = 2131952796;
  
  public static final int long_tab_download = 2131952797;
  
  public static final int long_tab_edit = 2131952798;
  
  public static final int long_tab_forward = 2131952799;
  
  public static final int long_tab_more = 2131952800;
  
  public static final int long_tab_pin = 2131952801;
  
  public static final int long_tab_reply = 2131952802;
  
  public static final int long_tab_unpin = 2131952803;
  
  public static final int map_api = 2131952812;
  
  public static final int married = 2131952813;
  
  /**
   * The material_ run climbs one per field from 2131952814 to 2131952828 and is followed directly
   * by me_admin at 2131952829.
   */
  public static final int material_clock_display_divider = 2131952814;
  
  public static final int material_clock_toggle_content_description = 2131952815;
  
  public static final int material_hour_selection = 2131952816;
  
  public static final int material_hour_suffix = 2131952817;
  
  public static final int material_minute_selection = 2131952818;
  
  public static final int material_minute_suffix = 2131952819;
  
  public static final int material_slider_range_end = 2131952820;
  
  public static final int material_slider_range_start = 2131952821;
  
  public static final int material_timepicker_am = 2131952822;
  
  public static final int material_timepicker_clock_mode_description = 2131952823;
  
  public static final int material_timepicker_hour = 2131952824;
  
  public static final int material_timepicker_minute = 2131952825;
  
  public static final int material_timepicker_pm = 2131952826;
  
  public static final int material_timepicker_select_time = 2131952827;
  
  public static final int material_timepicker_text_input_mode_description = 2131952828;
  
  public static final int me_admin = 2131952829;
  
  public static final int me_owner = 2131952830;
  
  public static final int media_store_title = 2131952831;
  
  public static final int member = 2131952832;
  
  /**
   * The menu_ fields form an unbroken run from menu_account_setting (2131952833) to menu_workspace
   * (2131952862). menu_cancel (2131952838) is a different constant from cancel (2131951877) and
   * from lease_cancel (2131952670).
   */
  public static final int menu_account_setting = 2131952833;
  
  public static final int menu_add_to_phonebook = 2131952834;
  
  public static final int menu_audio_call = 2131952835;
  
  public static final int menu_call_free = 2131952836;
  
  public static final int menu_call_out = 2131952837;
  
  public static final int menu_cancel = 2131952838;
  
  public static final int menu_choose = 2131952839;
  
  public static final int menu_clear_location = 2131952840;
  
  public static final int menu_delete = 2131952841;
  
  public static final int menu_done = 2131952842;
  
  public static final int menu_find_direction = 2131952843;
  
  public static final int menu_friend_request = 2131952844;
  
  public static final int menu_keyboard = 2131952845;
  
  public static final int menu_new_call = 2131952846;
  
  public static final int menu_new_call_message = 2131952847;
  
  public static final int menu_new_chat = 2131952848;
  
  public static final int menu_new_contact = 2131952849;
  
  public static final int menu_new_conversation = 2131952850;
  
  public static final int menu_new_image = 2131952851;
  
  public static final int menu_new_location = 2131952852;
  
  public static final int menu_new_text = 2131952853;
  
  public static final int menu_notification = 2131952854;
  
  public static final int menu_post = 2131952855;
  
  public static final int menu_refresh = 2131952856;
  
  public static final int menu_scan_barcode = 2131952857;
  
  public static final int menu_search = 2131952858;
  
  public static final int menu_select_all = 2131952859;
  
  public static final int menu_setting = 2131952860;
  
  public static final int menu_video_call = 2131952861;
  
  public static final int menu_workspace = 2131952862;
  
  public static final int mess_warning_permission = 2131952863;
  
  public static final int message = 2131952864;
  
  public static final int message_deleted = 2131952865;
  
  public static final int message_move_owner_guide = 2131952866;
  
  public static final int messenger_send_button_text = 2131952867;
  
  /**
   * The twelve messgae_system_ fields, spelled exactly as declared, take twelve consecutive values
   * from 2131952868 to 2131952879. Pairs such as messgae_system_add_member_group and its _me
   * variant are adjacent separate constants.
   */
  public static final int messgae_system_add_member_group = 2131952868;
  
  public static final int messgae_system_add_member_group_me = 2131952869;
  
  public static final int messgae_system_change_group_avatar = 2131952870;
  
  public static final int messgae_system_change_group_name = 2131952871;
  
  public static final int messgae_system_create_chat = 2131952872;
  
  public static final int messgae_system_create_group = 2131952873;
  
  public static final int messgae_system_leave_group = 2131952874;
  
  public static final int messgae_system_me_name = 2131952875;
  
  public static final int messgae_system_pin_message = 2131952876;
  
  public static final int messgae_system_remove_group = 2131952877;
  
  public static final int messgae_system_remove_member_group = 2131952878;
  
  public static final int messgae_system_remove_member_group_me = 2131952879;
  
  public static final int minute = 2131952880;
  
  public static final int minute_ago = 2131952881;
  
  /**
   * monday is 2131952884, three above minute_ago (2131952881). The weekday constants do not share
   * a block.
   */
  public static final int monday = 2131952884;
  
  public static final int mood = 2131952886;
  
  public static final int move_owner_success = 2131952887;
  
  public static final int msg_blocked = 2131952888;
  
  public static final int msg_delivery = 2131952889;
  
  public static final int msg_fail = 2131952891;
  
  public static final int msg_seen = 2131952892;
  
  public static final int msg_sending = 2131952893;
  
  public static final int msg_sent = 2131952894;
  
  /**
   * The mtrl_ fields form an unbroken run of 35 fields on 35 consecutive values, 2131952896
   * through 2131952930.
   */
  public static final int mtrl_badge_numberless_content_description = 2131952896;
  
  public static final int mtrl_chip_close_icon_content_description = 2131952897;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131952898;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131952899;
  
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
  
  public static final int mtrl_picker_invalid_range = 2131952912;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131952913;
  
  public static final int mtrl_picker_out_of_range = 2131952914;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131952915;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131952916;
  
  public static final int mtrl_picker_range_header_selected = 2131952917;
  
  public static final int mtrl_picker_range_header_title = 2131952918;
  
  public static final int mtrl_picker_range_header_unselected = 2131952919;
  
  public static final int mtrl_picker_save = 2131952920;
  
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
  
  public static final int my_number_list_empty_text = 2131952931;
  
  public static final int my_qr_code_save = 2131952932;
  
  public static final int my_qr_code_title = 2131952933;
  
  public static final int my_vnpt = 2131952934;
  
  public static final int myvnpt_block_list = 2131952937;
  
  public static final int myvnpt_import_contact = 2131952938;
  
  public static final int name_group_chat_hint = 2131952939;
  
  public static final int name_hint = 2131952940;
  
  public static final int name_invalid = 2131952941;
  
  public static final int name_invalid_value = 2131952942;
  
  public static final int nav_app_bar_navigate_up_description = 2131952945;
  
  public static final int nav_app_bar_open_drawer_description = 2131952946;
  
  public static final int nearby = 2131952947;
  
  public static final int nearby_age_content = 2131952948;
  
  public static final int nearby_age_title = 2131952949;
  
  public static final int nearby_gender_all = 2131952950;
  
  public static final int nearby_gender_female = 2131952951;
  
  public static final int nearby_gender_male = 2131952952;
  
  public static final int nearby_gender_title = 2131952953;
  
  public static final int nearby_list_empty = 2131952954;
  
  public static final int nearby_setting_content = 2131952955;
  
  public static final int nearby_setting_show_all = 2131952956;
  
  public static final int nearby_setting_show_only_female = 2131952957;
  
  public static final int nearby_setting_show_only_male = 2131952958;
  
  public static final int nearby_sort_distance = 2131952959;
  
  public static final int nearby_sort_time = 2131952960;
  
  public static final int nearby_sort_title = 2131952961;
  
  /**
   * netword_error (2131952962) and network_error (2131952963) are separate constants with adjacent
   * values. A caller that uses one does not get the other.
   */
  public static final int netword_error = 2131952962;
  
  public static final int network_error = 2131952963;
  
  public static final int new_conversation_list_empty_text = 2131952965;
  
  public static final int new_password_empty = 2131952966;
  
  public static final int new_password_empty_non_password = 2131952967;
  
  public static final int newfeed_list_empty_text = 2131952968;
  
  public static final int newsfeed = 2131952970;
  
  public static final int no_changed = 2131952976;
  
  public static final int no_vina_call = 2131952980;
  
  public static final int no_vina_message = 2131952981;
  
  public static final int none = 2131952982;
  
  public static final int not_now = 2131952984;
  
  public static final int not_support_file_type = 2131952987;
  
  public static final int note = 2131952989;
  
  public static final int notifi_no_internet = 2131952993;
  
  public static final int notification = 2131952994;
  
  public static final int notification_error_ssl_cert_invalid = 2131952995;
  
  public static final int notification_list_empty_text = 2131952996;
  
  public static final int notification_off = 2131952997;
  
  public static final int notification_on = 2131952998;
  
  public static final int notification_recv_msg_contact_group = 2131952999;
  
  public static final int notification_recv_msg_location_group = 2131953000;
  
  public static final int notification_recv_msg_photo_group = 2131953001;
  
  public static final int notification_recv_msg_sticker_group = 2131953002;
  
  public static final int notification_recv_msg_voice_group = 2131953003;
  
  public static final int notify_grant_permission = 2131953004;
  
  public static final int notify_receive_new_n_msg = 2131953005;
  
  /**
   * number_of_doan_dai_bieu is a blank final set to 2131953009 in the static initializer. It falls
   * between notify_receive_new_n_msg (2131953005) and off (2131953015).
   */
  public static final int number_of_doan_dai_bieu;
  
  public static final int off = 2131953015;
  
  public static final int offline = 2131953016;
  
  public static final int ok = 2131953017;
  
  public static final int oldmessage_deleted = 2131953019;
  
  public static final int on = 2131953020;
  
  public static final int online = 2131953021;
  
  public static final int only_owner_admin = 2131953022;
  
  public static final int open_msg = 2131953023;
  
  public static final int or = 2131953024;
  
  public static final int other_reason_report = 2131953028;
  
  public static final int other_report_hint = 2131953029;
  
  public static final int otp_empty = 2131953030;
  
  public static final int otp_expired_value = 2131953031;
  
  public static final int otp_not_match_value = 2131953032;
  
  public static final int otp_wrong_many_time = 2131953033;
  
  public static final int owner = 2131953035;
  
  public static final int owner_name_format = 2131953036;
  
  public static final int password_duplicate = 2131953042;
  
  public static final int password_empty = 2131953043;
  
  public static final int password_hint = 2131953044;
  
  public static final int password_hint_new = 2131953045;
  
  public static final int password_hint_new_retype = 2131953046;
  
  public static final int password_hint_old = 2131953047;
  
  public static final int password_invalid = 2131953048;
  
  public static final int password_invalid_value = 2131953049;
  
  public static final int password_toggle_content_description = 2131953050;
  
  public static final int password_weakness_value = 2131953051;
  
  public static final int path_password_eye = 2131953053;
  
  public static final int path_password_eye_mask_strike_through = 2131953054;
  
  public static final int path_password_eye_mask_visible = 2131953055;
  
  public static final int path_password_strike_through = 2131953056;
  
  public static final int permissin_edit_image = 2131953059;
  
  public static final int permission_add_member = 2131953060;
  
  public static final int permission_edit_name = 2131953064;
  
  public static final int permission_manage_external_storage = 2131953065;
  
  public static final int permission_send_msg = 2131953067;
  
  public static final int phone_hint = 2131953077;
  
  public static final int phone_number = 2131953079;
  
  public static final int phone_number_default = 2131953080;
  
  public static final int phone_number_user = 2131953081;
  
  public static final int pin_void = 2131953087;
  
  public static final int pinned_message = 2131953088;
  
  public static final int pinned_msg_number = 2131953089;
  
  public static final int place_autocomplete_clear_button = 2131953090;
  
  public static final int place_autocomplete_search_hint = 2131953091;
  
  public static final int place_session = 2131953092;
  
  /**
   * place_session_detail is a blank final set to 2131953093, one above place_session (2131953092).
   * please_input_phone_number follows at 2131953100.
   */
  public static final int place_session_detail;
  
  public static final int please_input_phone_number = 2131953100;
  
  public static final int private_chat_create_pass_sucess = 2131953113;
  
  public static final int private_chat_delete_pass_confirm = 2131953114;
  
  public static final int private_chat_delete_pass_sucess = 2131953115;
  
  public static final int private_chat_input_password = 2131953116;
  
  public static final int private_chat_lock = 2131953117;
  
  public static final int private_chat_password_accept = 2131953118;
  
  public static final int private_chat_password_invalid = 2131953119;
  
  public static final int private_chat_password_not_match = 2131953120;
  
  public static final int private_chat_password_wrong = 2131953121;
  
  public static final int private_chat_unlock = 2131953122;
  
  public static final int private_chat_update_pass_sucess = 2131953123;
  
  public static final int product = 2131953124;
  
  public static final int profile_address = 2131953125;
  
  public static final int profile_change_avatar = 2131953126;
  
  public static final int profile_change_avatar_success = 2131953127;
  
  public static final int profile_change_corver_success = 2131953128;
  
  public static final int profile_change_cover = 2131953129;
  
  public static final int profile_dob = 2131953131;
  
  public static final int profile_edit = 2131953132;
  
  public static final int profile_gender = 2131953133;
  
  public static final int profile_gender_female = 2131953134;
  
  public static final int profile_gender_male = 2131953135;
  
  public static final int profile_gender_non = 2131953136;
  
  public static final int profile_not_setting = 2131953137;
  
  public static final int profile_phone = 2131953143;
  
  public static final int profile_relative = 2131953144;
  
  public static final int profile_viettalk_id = 2131953161;
  
  public static final int profile_write_mood = 2131953162;
  
  public static final int promotion = 2131953169;
  
  public static final int push_photo_error = 2131953176;
  
  public static final int qr_alert = 2131953180;
  
  public static final int qr_duplicate = 2131953183;
  
  /**
   * qr_retry is a blank final set to 2131953186. That value is after qr_duplicate (2131953183) and
   * before rate (2131953190), so its position in value order matches its position in the list.
   */
  public static final int qr_retry;
  
  public static final int rate = 2131953190;
  
  public static final int read_status = 2131953193;
  
  public static final int reason_report = 2131953194;
  
  public static final int recent_sticker_empty_hint = 2131953195;
  
  public static final int recharge_card = 2131953196;
  
  public static final int recharge_from_banking = 2131953197;
  
  public static final int recharge_from_vinaphone = 2131953198;
  
  public static final int recharge_from_vinaphone_vnp = 2131953199;
  
  public static final int recharge_id = 2131953200;
  
  public static final int recharge_id_hint = 2131953201;
  
  public static final int recharge_money = 2131953202;
  
  public static final int recharge_number_hint = 2131953203;
  
  public static final int recharge_otp_hint = 2131953204;
  
  public static final int recharge_serial = 2131953205;
  
  public static final int recharge_serial_hint = 2131953206;
  
  public static final int recharge_title = 2131953207;
  
  public static final int recharge_tkc = 2131953208;
  
  public static final int recover_password = 2131953209;
  
  public static final int register = 2131953215;
  
  public static final int register_enter_verify_over_ten = 2131953217;
  
  public static final int register_subscription_success = 2131953219;
  
  public static final int relationship = 2131953220;
  
  public static final int relationship_short = 2131953221;
  
  public static final int relationship_user = 2131953222;
  
  public static final int relative_invalid = 2131953223;
  
  public static final int remove_admin_permission = 2131953225;
  
  public static final int remove_admin_permission_success = 2131953226;
  
  public static final int remove_location = 2131953227;
  
  public static final int remove_me_group = 2131953228;
  
  public static final int remove_member = 2131953229;
  
  public static final int report = 2131953230;
  
  public static final int report_confirm = 2131953231;
  
  public static final int report_item = 2131953232;
  
  public static final int report_submit = 2131953233;
  
  /**
   * report_success (2131953234) and report_sucess (2131953235) are two distinct constants with
   * adjacent values. Each must be referenced by its exact identifier.
   */
  public static final int report_success = 2131953234;
  
  public static final int report_sucess = 2131953235;
  
  public static final int report_title = 2131953236;
  
  public static final int request_invalid = 2131953237;
  
  public static final int resend = 2131953241;
  
  public static final int resend_otp_error = 2131953244;
  
  public static final int resend_otp_success = 2131953245;
  
  public static final int retry = 2131953248;
  
  public static final int ring_tone_title = 2131953250;
  
  public static final int saturday = 2131953273;
  
  public static final int save = 2131953274;
  
  public static final int save_image_not_have_permission = 2131953275;
  
  public static final int save_photo = 2131953276;
  
  public static final int save_photo_to_sdcard_fail = 2131953277;
  
  public static final int save_photo_to_sdcard_success = 2131953278;
  
  public static final int say_hello_request = 2131953280;
  
  public static final int scan_qr_code_title = 2131953281;
  
  public static final int search = 2131953282;
  
  public static final int search_by_name = 2131953283;
  
  public static final int search_chat_hint = 2131953284;
  
  public static final int search_congress = 2131953285;
  
  public static final int search_contact = 2131953286;
  
  public static final int search_contact_hint = 2131953287;
  
  public static final int search_member = 2131953289;
  
  public static final int search_menu_title = 2131953290;
  
  public static final int searching = 2131953291;
  
  /**
   * second (2131953293) and second_ago (2131953294) follow the unit-then-_ago pattern, and the
   * next field takes 2131953295. The _ago constant is one above its unit here, but nothing
   * reserves the value after it.
   */
  public static final int second = 2131953293;
  
  public static final int second_ago = 2131953294;
  
  public static final int second_ago_myvnpt = 2131953295;
  
  public static final int select_chat_wallpager_tip = 2131953301;
  
  public static final int select_country = 2131953302;
  
  public static final int select_language = 2131953305;
  
  public static final int select_language_sum = 2131953306;
  
  public static final int selected_number_message = 2131953310;
  
  public static final int send = 2131953311;
  
  public static final int send_contact = 2131953312;
  
  public static final int send_contact_error = 2131953313;
  
  public static final int send_file = 2131953314;
  
  public static final int send_file_not_have_permission = 2131953315;
  
  public static final int send_message = 2131953317;
  
  public static final int send_message_call_detail = 2131953318;
  
  public static final int send_photo_not_have_permission = 2131953319;
  
  public static final int session_content = 2131953325;
  
  public static final int session_expire = 2131953326;
  
  public static final int session_invalid = 2131953327;
  
  public static final int setting = 2131953328;
  
  public static final int setting_account = 2131953329;
  
  public static final int setting_app = 2131953330;
  
  public static final int setting_devices = 2131953331;
  
  public static final int setting_devices_current = 2131953332;
  
  public static final int setting_devices_logout_all = 2131953333;
  
  public static final int setting_devices_logout_one = 2131953334;
  
  public static final int setting_language = 2131953335;
  
  public static final int setting_notification_message = 2131953336;
  
  public static final int setting_ott_choose_sound = 2131953339;
  
  public static final int setting_ott_delete_history = 2131953340;
  
  public static final int setting_ott_off = 2131953341;
  
  public static final int setting_ott_on = 2131953342;
  
  public static final int setting_ott_sound = 2131953343;
  
  public static final int setting_ott_title = 2131953344;
  
  public static final int setting_privacy = 2131953345;
  
  public static final int setting_privacy_ott = 2131953346;
  
  public static final int setting_sound_content = 2131953347;
  
  public static final int setting_sound_content_title = 2131953348;
  
  public static final int setting_vibrate_content_title = 2131953349;
  
  public static final int shake_hand = 2131953351;
  
  public static final int shakehand_finding = 2131953352;
  
  public static final int shakehand_guide = 2131953353;
  
  public static final int shakehand_locating = 2131953354;
  
  public static final int shakehand_not_found = 2131953355;
  
  public static final int share = 2131953356;
  
  public static final int share_contact_title = 2131953357;
  
  public static final int share_link_join_group_txt_contact = 2131953359;
  
  public static final int share_link_join_group_txt_group = 2131953360;
  
  public static final int share_location_setting_message = 2131953361;
  
  public static final int share_location_setting_message_wifi = 2131953362;
  
  public static final int share_online_status = 2131953365;
  
  public static final int share_receive_can_not_send_message = 2131953366;
  
  public static final int share_receive_file_not_exist = 2131953367;
  
  public static final int share_receive_file_out_of_size = 2131953368;
  
  public static final int share_receive_input_caption = 2131953369;
  
  public static final int share_receive_not_have_file_permission = 2131953370;
  
  public static final int share_receive_not_login = 2131953371;
  
  public static final int share_receive_not_support = 2131953372;
  
  public static final int share_receive_photo_out_of_size = 2131953373;
  
  public static final int share_receive_send = 2131953374;
  
  public static final int share_receive_title = 2131953375;
  
  public static final int share_receive_upload_error = 2131953376;
  
  public static final int share_with = 2131953379;
  
  public static final int show_contact_detail = 2131953380;
  
  public static final int show_grand_permission = 2131953381;
  
  public static final int show_message = 2131953382;
  
  public static final int show_only_viettalker = 2131953383;
  
  public static final int show_password_text = 2131953384;
  
  public static final int size_limited = 2131953386;
  
  public static final int sms = 2131953389;
  
  public static final int sms_external_free = 2131953390;
  
  public static final int sms_free_count = 2131953391;
  
  public static final int sms_internal_free = 2131953392;
  
  public static final int sms_out = 2131953394;
  
  public static final int sms_out_notice = 2131953395;
  
  public static final int smsout_auto = 2131953396;
  
  public static final int smsout_confirm = 2131953397;
  
  public static final int smsout_manual = 2131953398;
  
  public static final int smsout_success = 2131953399;
  
  public static final int social_home_page = 2131953400;
  
  public static final int social_newfeed = 2131953401;
  
  public static final int social_newfeed_notification = 2131953402;
  
  public static final int social_newfeed_profile = 2131953403;
  
  public static final int social_notification = 2131953404;
  
  public static final int social_post_detail_title = 2131953405;
  
  public static final int start_date = 2131953409;
  
  public static final int status = 2131953410;
  
  public static final int status_bar_notification_info_overflow = 2131953412;
  
  public static final int sticker = 2131953418;
  
  public static final int sticker_price_unit = 2131953419;
  
  public static final int sticker_total = 2131953420;
  
  public static final int stickers = 2131953421;
  
  /**
   * str_accept is 2131953567, 146 above stickers (2131953421), the largest jump so far. The str_
   * fields then climb with small gaps up to str_workspace_home at 2131953684.
   */
  public static final int str_accept = 2131953567;
  
  public static final int str_account_info = 2131953568;
  
  public static final int str_app_chat_image_do_not_exist = 2131953570;
  
  public static final int str_app_chat_send_file_to_large = 2131953571;
  
  public static final int str_audio_record_delete_guide = 2131953572;
  
  public static final int str_audio_record_guide = 2131953573;
  
  public static final int str_bank_transfer_capcha = 2131953576;
  
  public static final int str_bank_transfer_guide = 2131953577;
  
  public static final int str_callee_busy = 2131953578;
  
  public static final int str_cancel_sub_confirm = 2131953579;
  
  public static final int str_captcha_invalid = 2131953580;
  
  public static final int str_captcha_not_match = 2131953581;
  
  public static final int str_chat_history_mark_read = 2131953583;
  
  public static final int str_chat_history_mark_uhread = 2131953584;
  
  public static final int str_check_account_update_password = 2131953585;
  
  public static final int str_check_account_update_password_noti = 2131953586;
  
  public static final int str_checkaccount_non_vinaphone = 2131953587;
  
  public static final int str_data_traffic = 2131953592;
  
  public static final int str_decline = 2131953593;
  
  public static final int str_dialog_confirm_forward_file_message_hint = 2131953594;
  
  public static final int str_download_file_fail = 2131953595;
  
  public static final int str_download_file_is_downloading = 2131953596;
  
  public static final int str_download_file_not_enough_space = 2131953597;
  
  public static final int str_ewallet_notfound = 2131953599;
  
  public static final int str_guide_choose_card = 2131953602;
  
  public static final int str_login_success = 2131953607;
  
  public static final int str_login_with_3g_vinaphone = 2131953608;
  
  public static final int str_message_preview_call = 2131953613;
  
  public static final int str_message_preview_change_group_name = 2131953614;
  
  public static final int str_message_preview_contact = 2131953615;
  
  public static final int str_message_preview_delete_member = 2131953616;
  
  public static final int str_message_preview_file = 2131953617;
  
  public static final int str_message_preview_group_avatar = 2131953618;
  
  public static final int str_message_preview_join_group_link = 2131953619;
  
  public static final int str_message_preview_location = 2131953620;
  
  public static final int str_message_preview_member_leave_group = 2131953621;
  
  public static final int str_message_preview_message_deleted = 2131953622;
  
  public static final int str_message_preview_new_conversation = 2131953623;
  
  public static final int str_message_preview_new_group = 2131953624;
  
  public static final int str_message_preview_new_member = 2131953625;
  
  public static final int str_message_preview_photo = 2131953626;
  
  public static final int str_message_preview_quote = 2131953627;
  
  public static final int str_message_preview_sticker = 2131953628;
  
  public static final int str_message_preview_video = 2131953629;
  
  public static final int str_message_preview_voice = 2131953630;
  
  public static final int str_money_invalid = 2131953631;
  
  public static final int str_money_suggest = 2131953632;
  
  public static final int str_name_contains_provider_invalid = 2131953633;
  
  public static final int str_name_not_empty = 2131953634;
  
  public static final int str_name_special_chracters_invalid = 2131953635;
  
  public static final int str_name_too_long_invalid = 2131953636;
  
  public static final int str_password_not_empty = 2131953639;
  
  public static final int str_password_short_invalid = 2131953640;
  
  public static final int str_press_to_record = 2131953641;
  
  public static final int str_private_chat_not_match = 2131953642;
  
  public static final int str_qr_code_invalid = 2131953643;
  
  public static final int str_qr_code_not_match = 2131953644;
  
  public static final int str_qr_code_timeout = 2131953645;
  
  public static final int str_scan_bar_code_guide = 2131953646;
  
  public static final int str_scan_bar_code_guide_myvntp = 2131953647;
  
  public static final int str_scan_qr_code = 2131953648;
  
  public static final int str_scan_qr_code_login_confirm_content = 2131953649;
  
  public static final int str_scan_qr_code_menu = 2131953650;
  
  public static final int str_scan_qr_code_notify_title = 2131953651;
  
  public static final int str_send_file_error = 2131953652;
  
  public static final int str_share_file_success = 2131953653;
  
  public static final int str_share_friend = 2131953654;
  
  public static final int str_share_link_join_success = 2131953655;
  
  public static final int str_share_with = 2131953656;
  
  public static final int str_sticker_download = 2131953658;
  
  public static final int str_sticker_downloaded = 2131953659;
  
  public static final int str_store_sticker = 2131953660;
  
  public static final int str_sub_info_cancel_subscription = 2131953661;
  
  public static final int str_sub_info_change_subscription = 2131953662;
  
  public static final int str_sub_info_unlimited = 2131953663;
  
  public static final int str_sub_list_register = 2131953664;
  
  public static final int str_system_pin_preview_contact = 2131953665;
  
  public static final int str_system_pin_preview_file = 2131953666;
  
  public static final int str_system_pin_preview_photo = 2131953667;
  
  public static final int str_system_pin_preview_sticker = 2131953668;
  
  public static final int str_system_pin_preview_video = 2131953669;
  
  public static final int str_system_pin_preview_voice = 2131953670;
  
  public static final int str_time_record_too_short = 2131953674;
  
  public static final int str_transaction_minute = 2131953675;
  
  public static final int str_transaction_minutes = 2131953676;
  
  public static final int str_transaction_sms = 2131953677;
  
  public static final int str_transaction_smses = 2131953678;
  
  public static final int str_update_doan = 2131953679;
  
  public static final int str_vinaphone_3g_invalid = 2131953680;
  
  /**
   * str_fenbeno_failure and str_fenbeno_success sit out of alphabetical order in the str_ run.
   * Their values, 2131953681 and 2131953682, still continue the numbering from the field before
   * (2131953680), so value order follows position in the list here, not name order.
   */
  public static final int str_fenbeno_failure = 2131953681;
  
  public static final int str_fenbeno_success = 2131953682;
  
  public static final int str_workspace_chat = 2131953683;
  
  public static final int str_workspace_home = 2131953684;
  
  /**
   * subscription is 2131953775, 91 above str_workspace_home (2131953684). The subscription_ fields
   * then run one per field to 2131953785.
   */
  public static final int subscription = 2131953775;
  
  public static final int subscription_error_money = 2131953776;
  
  public static final int subscription_error_server = 2131953777;
  
  public static final int subscription_information = 2131953778;
  
  public static final int subscription_register = 2131953779;
  
  public static final int subscription_register_confirm = 2131953780;
  
  public static final int subscription_register_success = 2131953781;
  
  public static final int subscription_status_off = 2131953782;
  
  public static final int subscription_status_on = 2131953783;
  
  public static final int subscription_unregister_confirm = 2131953784;
  
  public static final int subscription_unregister_success = 2131953785;
  
  public static final int success_scan = 2131953788;
  
  public static final int sunday = 2131953790;
  
  public static final int support = 2131953791;
  
  public static final int swip_call_free = 2131953792;
  
  public static final int swip_call_out = 2131953793;
  
  public static final int swip_delete = 2131953794;
  
  public static final int swip_home = 2131953795;
  
  public static final int swip_info = 2131953796;
  
  public static final int swip_invite = 2131953797;
  
  public static final int swip_message = 2131953798;
  
  public static final int sync_contact = 2131953801;
  
  public static final int system_error = 2131953802;
  
  public static final int system_integrated_provider = 2131953803;
  
  public static final int tab_calls = 2131953809;
  
  public static final int tab_cotact = 2131953811;
  
  public static final int tagMention = 2131953819;
  
  public static final int tap_to_send = 2131953821;
  
  public static final int telInvalid = 2131953826;
  
  public static final int telNotExist = 2131953827;
  
  public static final int tel_duplicate = 2131953828;
  
  public static final int tel_invalid_value = 2131953829;
  
  public static final int tel_not_exists_passcode = 2131953830;
  
  public static final int term_empty = 2131953831;
  
  public static final int terms_of_use = 2131953835;
  
  public static final int terms_of_use_underline = 2131953836;
  
  public static final int terms_url = 2131953837;
  
  public static final int test = 2131953838;
  
  /**
   * text_test is 2131954006, 168 above test (2131953838), the widest jump between neighbours in
   * this class. thursday follows 43 further on at 2131954049.
   */
  public static final int text_test = 2131954006;
  
  public static final int thursday = 2131954049;
  
  public static final int time_active_surfix = 2131954051;
  
  public static final int time_session = 2131954052;
  
  public static final int time_session_detail = 2131954053;
  
  public static final int timeline = 2131954057;
  
  public static final int timeline_comment = 2131954058;
  
  public static final int timeline_liked = 2131954059;
  
  public static final int timeline_privacy_public = 2131954060;
  
  public static final int timeline_share = 2131954061;
  
  public static final int timeline_unliked = 2131954062;
  
  public static final int tinh_tinh = 2131954063;
  
  public static final int tips = 2131954064;
  
  public static final int title_activity_test = 2131954066;
  
  public static final int title_cate_question = 2131954068;
  
  public static final int title_delete_dialog = 2131954071;
  
  public static final int title_detail_call = 2131954072;
  
  public static final int title_diary_pin = 2131954073;
  
  public static final int title_history_qr = 2131954075;
  
  public static final int title_list_question = 2131954077;
  
  public static final int title_qr = 2131954080;
  
  public static final int toast_message = 2131954088;
  
  public static final int today = 2131954089;
  
  public static final int token_invalid = 2131954091;
  
  public static final int top_up = 2131954092;
  
  public static final int top_up_confirm = 2131954093;
  
  public static final int top_up_success = 2131954094;
  
  public static final int top_up_success_money = 2131954095;
  
  public static final int top_up_title = 2131954096;
  
  /**
   * total_time is a blank final set to 2131954099 in the static initializer. That value sits after
   * top_up_title (2131954096) and before transaction (2131954102).
   */
  public static final int total_time;
  
  public static final int transaction = 2131954102;
  
  public static final int transaction_empty = 2131954103;
  
  public static final int tuesday = 2131954106;
  
  public static final int tv_dl_cancel = 2131954120;
  
  public static final int tv_dl_delete = 2131954121;
  
  public static final int tv_no_suggest = 2131954140;
  
  public static final int tv_search_work_space_group_chat = 2131954157;
  
  public static final int tv_search_workspace_contact = 2131954158;
  
  public static final int tv_search_workspace_conversation = 2131954159;
  
  public static final int type_environment = 2131954182;
  
  public static final int typing = 2131954183;
  
  public static final int un_block_contact = 2131954189;
  
  public static final int un_block_contact_detail = 2131954190;
  
  public static final int un_pin_all = 2131954191;
  
  public static final int unauthorized = 2131954194;
  
  public static final int unblock = 2131954195;
  
  public static final int unblock_confirm = 2131954196;
  
  public static final int unblock_contact_detail = 2131954197;
  
  public static final int unblock_contact_detail_myvnpt = 2131954198;
  
  public static final int unblock_sucess = 2131954199;
  
  public static final int undo = 2131954200;
  
  public static final int unit_mm = 2131954203;
  
  public static final int unpin = 2131954205;
  
  public static final int unread_msg = 2131954206;
  
  public static final int unread_msg_divider = 2131954207;
  
  public static final int unrecognize_phone_warning = 2131954208;
  
  public static final int update = 2131954209;
  
  public static final int updateProfileSuccess = 2131954210;
  
  public static final int update_app_content = 2131954211;
  
  public static final int update_app_title = 2131954212;
  
  public static final int update_contact_fail = 2131954213;
  
  public static final int update_contact_success = 2131954214;
  
  public static final int update_setting_profile = 2131954218;
  
  public static final int update_title = 2131954219;
  
  public static final int use_camera_not_have_permission = 2131954221;
  
  public static final int used_card = 2131954222;
  
  public static final int user_typing = 2131954223;
  
  public static final int username = 2131954224;
  
  public static final int verify_code = 2131954228;
  
  public static final int verify_phone_number_confirm = 2131954229;
  
  public static final int version = 2131954230;
  
  public static final int viettalk = 2131954234;
  
  public static final int viettalk_account = 2131954235;
  
  public static final int viettalk_id = 2131954236;
  
  public static final int view_history = 2131954238;
  
  public static final int view_location = 2131954239;
  
  public static final int view_photo = 2131954241;
  
  public static final int vn_phone_prefix = 2131954242;
  
  /**
   * vnd, vnd10, vnd20 and vnd50 take four consecutive values, 2131954246 to 2131954249. The digits
   * are part of the identifiers and carry no numeric link to the values.
   */
  public static final int vnd = 2131954246;
  
  public static final int vnd10 = 2131954247;
  
  public static final int vnd20 = 2131954248;
  
  public static final int vnd50 = 2131954249;
  
  /**
   * voice is 2131954353, 104 above vnd50 (2131954249). The voice_, void_call_ and voip_ fields
   * climb one per field from there to voip_speaker at 2131954390.
   */
  public static final int voice = 2131954353;
  
  public static final int voice_call = 2131954354;
  
  public static final int voice_call_not_have_record_permission = 2131954355;
  
  public static final int voice_record_not_have_permission = 2131954356;
  
  public static final int void_call_error = 2131954357;
  
  public static final int void_call_error_disconnect_system = 2131954358;
  
  public static final int void_call_error_network = 2131954359;
  
  public static final int void_call_error_not_connect_subscriber = 2131954360;
  
  public static final int void_call_error_reject_system = 2131954361;
  
  public static final int void_call_error_system_busy = 2131954362;
  
  public static final int void_call_sip_error_disconnect_system = 2131954363;
  
  public static final int voip_answer = 2131954364;
  
  /**
   * The voip_call_error_ fields are thirteen separate constants, 2131954365 to 2131954377. The
   * blocked variants, plain, _1_way and _2_way, are three adjacent values and not one value with a
   * modifier.
   */
  public static final int voip_call_error_account_blocked = 2131954365;
  
  public static final int voip_call_error_account_blocked_1_way = 2131954366;
  
  public static final int voip_call_error_account_blocked_2_way = 2131954367;
  
  public static final int voip_call_error_account_expired = 2131954368;
  
  public static final int voip_call_error_account_not_found = 2131954369;
  
  public static final int voip_call_error_account_not_registered = 2131954370;
  
  public static final int voip_call_error_account_not_support = 2131954371;
  
  public static final int voip_call_error_busy = 2131954372;
  
  public static final int voip_call_error_ewallet_empty = 2131954373;
  
  public static final int voip_call_error_ewallet_not_registered = 2131954374;
  
  public static final int voip_call_error_no_signal = 2131954375;
  
  public static final int voip_call_error_not_support = 2131954376;
  
  public static final int voip_call_error_system = 2131954377;
  
  public static final int voip_call_in = 2131954378;
  
  public static final int voip_call_missed = 2131954379;
  
  public static final int voip_call_out = 2131954380;
  
  public static final int voip_calling = 2131954381;
  
  public static final int voip_calling_myvnpt = 2131954382;
  
  public static final int voip_connecting = 2131954383;
  
  public static final int voip_end_call = 2131954384;
  
  public static final int voip_expansion_dialpad = 2131954385;
  
  public static final int voip_message = 2131954386;
  
  public static final int voip_mute = 2131954387;
  
  public static final int voip_pause = 2131954388;
  
  public static final int voip_reject = 2131954389;
  
  public static final int voip_speaker = 2131954390;
  
  public static final int vt_error = 2131954396;
  
  public static final int wake_up_accept = 2131954400;
  
  public static final int wallpager_chat_select = 2131954401;
  
  public static final int warning = 2131954402;
  
  public static final int warning_sip_conflict_in_out = 2131954406;
  
  public static final int warning_sip_multi_call = 2131954407;
  
  public static final int warning_sip_switch_call_type = 2131954408;
  
  public static final int warning_voice_max_duration = 2131954409;
  
  public static final int warning_voice_max_filesize = 2131954410;
  
  public static final int website = 2131954413;
  
  public static final int website_url = 2131954414;
  
  public static final int wednesday = 2131954415;
  
  public static final int where_live = 2131954417;
  
  public static final int workspace = 2131954419;
  
  public static final int workspace_search_title = 2131954420;
  
  public static final int yesterday = 2131954426;
  
  public static final int your_status = 2131954427;
  
  public static final int zxing_app_name = 2131954428;
  
  public static final int zxing_button_ok = 2131954429;
  
  public static final int zxing_msg_camera_framework_bug = 2131954430;
  
  /**
   * This is the last field and the largest value, 2131954431. It fits in an int, whose maximum is
   * 2147483647.
   */
  public static final int zxing_msg_default_status = 2131954431;
  
  // Assigned here instead of inline, so these are not compile-time constants.
  static {
    // Every blank final declared above must be assigned exactly once on every path through this
    // initializer. Removing one of these assignments, or adding a second, stops the class from
    // compiling. Until the initializer runs, code in this class that reads such a field would see
    // 0.
    domain = 2131952133;
    domainChatbot = 2131952134;
    error_location = 2131952296;
    format_check_in_join_content = 2131952438;
    format_check_in_list = 2131952439;
    format_check_in_location = 2131952440;
    info_doan_dai_bieu = 2131952595;
    info_number_doan_dai_bieu = 2131952597;
    number_of_doan_dai_bieu = 2131953009;
    place_session_detail = 2131953093;
    qr_retry = 2131953186;
    // total_time is the last of the twelve assignments. Each value here fills a spot in the rising
    // sequence next to the literal-initialized fields whose names sort beside it.
    total_time = 2131954099;
  }
}
