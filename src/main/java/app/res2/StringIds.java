/*
 * Provides a flat table of named int constants and nothing else: there are no methods, no instance
 * state and no call order to respect, so other code simply reads a field by name. Each field is
 * public static final with a literal initializer, which makes it a Java constant variable. javac
 * copies the number into each class that reads it, so a value edited here reaches callers only
 * after they are recompiled. Values run from 2131951616 to 2131954421 and mostly climb with
 * declaration order, with gaps, and no two constants share a value.
 */
package app.res2;

/**
 * The class is final, so it cannot be subclassed, but it declares no constructor, so Java supplies
 * an implicit public no-argument one; an instance would carry nothing, since every member is
 * static. Because the fields are constant variables they can also serve as case labels in a switch
 * over an int, and the compiler rejects such a switch if two labels have equal values.
 */
public final class StringIds{

    /**
     * LOADING holds the lowest value in the class, 2131951616. The next constant is 2131951628, a
     * step of 12 (2131951628 − 2131951616), so 2131951617 through 2131951627 belong to no constant
     * here, and a lookup from a number back to a name finds nothing for them.
     */
    public static final int LOADING = 2131951616;
    /**
     * The abc_ constants form one unbroken run of 27 values, 2131951628 through 2131951654, each
     * one above the one before, so abc_action_bar_home_description + 26 equals
     * abc_toolbar_collapse_description.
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
     * accident_pvi_title and accident_pvi_title_history are adjacent at 2131951659 and 2131951660;
     * the four values 2131951655 to 2131951658 after the abc_ run are held by no constant.
     */
    public static final int accident_pvi_title = 2131951659;
    public static final int accident_pvi_title_history = 2131951660;
    /**
     * In the action_ group, 2131951670 is skipped between action_close and action_select, so the
     * four action_ names are not one consecutive block. After action_today the values continue
     * without a gap into active_gift_expire_date (2131951673) and activity_dialog_accept
     * (2131951674).
     */
    public static final int action_cancel = 2131951668;
    public static final int action_close = 2131951669;
    public static final int action_select = 2131951671;
    public static final int action_today = 2131951672;
    public static final int active_gift_expire_date = 2131951673;
    public static final int activity_dialog_accept = 2131951674;
    /**
     * age and age_range are two apart (2131951712 and 2131951714). The six agreement_ constants
     * that follow fill 2131951715 through 2131951720 with no gap, agreement_payment first and
     * agreement_signup1 last.
     */
    public static final int age = 2131951712;
    public static final int age_range = 2131951714;
    public static final int agreement_payment = 2131951715;
    public static final int agreement_prepaid = 2131951716;
    public static final int agreement_register = 2131951717;
    public static final int agreement_seabank_prepaid = 2131951718;
    public static final int agreement_signup = 2131951719;
    public static final int agreement_signup1 = 2131951720;
    /**
     * Between app_name and bottom_sheet_behavior the values are sparse: 2131951763, 2131951769,
     * 2131951775, 2131951783, 2131951804, 2131951805. Only the last two are adjacent, so
     * neighbouring names here say nothing about neighbouring numbers.
     */
    public static final int app_name = 2131951763;
    public static final int appbar_scrolling_view_behavior = 2131951769;
    public static final int auto_pay_khuyen_mai = 2131951775;
    public static final int back = 2131951783;
    public static final int booking_bus_email_confirm_success = 2131951804;
    public static final int bottom_sheet_behavior = 2131951805;
    /**
     * The bus_ names form an unbroken run of 18 values, 2131951814 through 2131951831, so
     * bus_booking_date + 17 equals bus_type. booking_bus_email_confirm_success,
     * exceed_choosing_seat and seat_not_available sit outside this run with values of their own.
     */
    public static final int bus_booking_date = 2131951814;
    public static final int bus_choose_seat = 2131951815;
    public static final int bus_confirm = 2131951816;
    public static final int bus_coupon_code_hint = 2131951817;
    public static final int bus_customer_company_address_hint = 2131951818;
    public static final int bus_customer_company_hint = 2131951819;
    public static final int bus_customer_infor = 2131951820;
    public static final int bus_email_hint = 2131951821;
    public static final int bus_exceed_choose_accept = 2131951822;
    public static final int bus_filter_title = 2131951823;
    public static final int bus_fullname_hint = 2131951824;
    public static final int bus_phone_hint = 2131951825;
    public static final int bus_search_destination = 2131951826;
    public static final int bus_service = 2131951827;
    public static final int bus_tax_hint = 2131951828;
    public static final int bus_ticket_selection = 2131951829;
    public static final int bus_total_seat_available = 2131951830;
    public static final int bus_type = 2131951831;
    public static final int calendar = 2131951842;
    public static final int call_now = 2131951864;
    public static final int cash_in_success_poup_body = 2131951885;
    /**
     * The three character_counter_ constants are consecutive, 2131951894 to 2131951896. chip_text
     * and clear_text_end_icon_content_description then jump to 2131951946 and 2131951949.
     */
    public static final int character_counter_content_description = 2131951894;
    public static final int character_counter_overflowed_content_description = 2131951895;
    public static final int character_counter_pattern = 2131951896;
    public static final int chip_text = 2131951946;
    public static final int clear_text_end_icon_content_description = 2131951949;
    /**
     * From com_facebook_device_auth_instructions through common_signin_button_text_long the values
     * form one unbroken run of 35 numbers, 2131951956 to 2131951990 (2131951956 + 34). The run
     * crosses the change of prefix from com_facebook_ (17 names) to common_google_play_services_
     * (15 names) and the three other common_ names.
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
     * content_phone_ban and continues are four apart, at 2131952017 and 2131952021, with nothing
     * between them here.
     */
    public static final int content_phone_ban = 2131952017;
    public static final int continues = 2131952021;
    /**
     * The eight crop_image_ names fill 2131952037 through 2131952044 exactly, from
     * crop_image_activity_no_permissions to crop_image_menu_rotate_right, so
     * crop_image_activity_no_permissions + 7 is the last of them.
     */
    public static final int crop_image_activity_no_permissions = 2131952037;
    public static final int crop_image_activity_title = 2131952038;
    public static final int crop_image_menu_crop = 2131952039;
    public static final int crop_image_menu_flip = 2131952040;
    public static final int crop_image_menu_flip_horizontally = 2131952041;
    public static final int crop_image_menu_flip_vertically = 2131952042;
    public static final int crop_image_menu_rotate_left = 2131952043;
    public static final int crop_image_menu_rotate_right = 2131952044;
    /**
     * defaultTransitionSpeedFactor keeps its camelCase spelling as the field name. As with every
     * constant here, the Java identifier is what callers compile against, so renaming a field
     * breaks each reader at compile time rather than at run time.
     */
    public static final int defaultTransitionSpeedFactor = 2131952056;
    public static final int delete_image = 2131952073;
    /**
     * The six dialog_ constants are not consecutive. dialog_cancel to
     * dialog_edit_cover_image_title take 2131952083 to 2131952086, then 2131952087 to 2131952089
     * are skipped before dialog_ok (2131952090) and dialog_ok_button (2131952091).
     */
    public static final int dialog_cancel = 2131952083;
    public static final int dialog_default_title = 2131952084;
    public static final int dialog_delete_image_confirmation = 2131952085;
    public static final int dialog_edit_cover_image_title = 2131952086;
    public static final int dialog_ok = 2131952090;
    public static final int dialog_ok_button = 2131952091;
    public static final int effect = 2131952163;
    public static final int effect_time = 2131952164;
    /**
     * Values widen out here. effect_time is 2131952164 and email_otp is 2131952259, a step of 95,
     * and the error_ names at 2131952286, 2131952291 and 2131952295 are each several apart.
     */
    public static final int email_otp = 2131952259;
    public static final int enter_birthday_empty = 2131952269;
    public static final int enter_code = 2131952270;
    public static final int error_dialog_title = 2131952286;
    public static final int error_field_required = 2131952291;
    public static final int error_icon_content_description = 2131952295;
    /**
     * The seven evn_ constants fill 2131952320 through 2131952326, and exceed_choosing_seat
     * continues the run at 2131952327, so evn_customer_name + 7 lands on exceed_choosing_seat
     * rather than on another evn_ name.
     */
    public static final int evn_customer_name = 2131952320;
    public static final int evn_id_customer = 2131952321;
    public static final int evn_service = 2131952322;
    public static final int evn_text_empty_tv_service_detail = 2131952323;
    public static final int evn_text_hint_tv_service_detail = 2131952324;
    public static final int evn_text_supplier = 2131952325;
    public static final int evn_water_date = 2131952326;
    public static final int exceed_choosing_seat = 2131952327;
    /**
     * From fab_transformation_scrim_behavior to film_showing the values climb in small steps:
     * 2131952380, 2131952381, 2131952382, then 2131952385, 2131952386 and 2131952388, and finally
     * the three film_ names at 2131952395 to 2131952397.
     */
    public static final int exposed_dropdown_menu_content_description = 2131952372;
    public static final int fab_transformation_scrim_behavior = 2131952380;
    public static final int fab_transformation_sheet_behavior = 2131952381;
    public static final int facebook_app_id = 2131952382;
    public static final int fcm_fallback_notification_channel_label = 2131952385;
    public static final int fe_credit_title = 2131952386;
    public static final int fee_number = 2131952388;
    public static final int film_activity_title = 2131952395;
    public static final int film_coming_soon = 2131952396;
    public static final int film_showing = 2131952397;
    /**
     * The 14 flight_ constants are consecutive, 2131952412 through 2131952425, so
     * flight_adult_number + 13 equals flight_wasborn_number. text_flight_airport and
     * text_flight_main_title are in the text_ block much later, with values far from these.
     */
    public static final int flight_adult_number = 2131952412;
    public static final int flight_bag_weight = 2131952413;
    public static final int flight_child_number = 2131952414;
    public static final int flight_dob_hint = 2131952415;
    public static final int flight_facility_adult_brand = 2131952416;
    public static final int flight_facility_child_brand = 2131952417;
    public static final int flight_facility_direction = 2131952418;
    public static final int flight_facility_was_born_brand = 2131952419;
    public static final int flight_search_number_route = 2131952420;
    public static final int flight_service = 2131952421;
    public static final int flight_sex_hint = 2131952422;
    public static final int flight_ticket_selection = 2131952423;
    public static final int flight_travel_hint = 2131952424;
    public static final int flight_wasborn_number = 2131952425;
    public static final int forget_pasword = 2131952437;
    public static final int from_and_to_bus_place = 2131952449;
    /**
     * geotrust and geotrust2 are adjacent at 2131952464 and 2131952465. The four gift_ names run
     * 2131952469 to 2131952472 without a gap, and got_it at 2131952480 ends this stretch.
     */
    public static final int geotrust = 2131952464;
    public static final int geotrust2 = 2131952465;
    public static final int gift_card_desc = 2131952469;
    public static final int gift_card_title = 2131952470;
    public static final int gift_code_congratulation_title = 2131952471;
    public static final int gift_code_event_title = 2131952472;
    public static final int got_it = 2131952480;


    /**
     * guide_array_item1 to guide_array_item8 hold 2131952500 to 2131952507, so guide_array_item1 +
     * (n − 1) gives item n for n from 1 to 8. The pattern does not carry past the block:
     * guide_array_item8 + 1 is 2131952508, which no constant here holds, and guide_title_item1
     * starts four above item8.
     */
    public static final int guide_array_item1 = 2131952500;
    public static final int guide_array_item2 = 2131952501;
    public static final int guide_array_item3 = 2131952502;
    public static final int guide_array_item4 = 2131952503;
    public static final int guide_array_item5 = 2131952504;
    public static final int guide_array_item6 = 2131952505;
    public static final int guide_array_item7 = 2131952506;
    public static final int guide_array_item8 = 2131952507;
    /**
     * guide_title_item1 to guide_title_item8 are again consecutive, 2131952511 to 2131952518, so
     * offsets work inside this block: guide_title_item1 + 7 = 2131952518 = guide_title_item8.
     * Offsets across the two blocks do not: guide_array_item3 + 8 is 2131952510, which no constant
     * holds.
     */
    public static final int guide_title_item1 = 2131952511;
    public static final int guide_title_item2 = 2131952512;
    public static final int guide_title_item3 = 2131952513;
    public static final int guide_title_item4 = 2131952514;
    public static final int guide_title_item5 = 2131952515;
    public static final int guide_title_item6 = 2131952516;
    public static final int guide_title_item7 = 2131952517;
    public static final int guide_title_item8 = 2131952518;
    /**
     * help_contact through history_title_pvi_person form one unbroken run of 17 values, 2131952526
     * to 2131952542, even though the prefix changes from help_ to hide_, hint_ and history_ along
     * the way.
     */
    public static final int help_contact = 2131952526;
    public static final int help_contact_address = 2131952527;
    public static final int help_contact_detail = 2131952528;
    public static final int help_contact_email = 2131952529;
    public static final int help_contact_facebook = 2131952530;
    public static final int help_contact_phone = 2131952531;
    public static final int help_guide = 2131952532;
    public static final int help_intro = 2131952533;
    public static final int help_title = 2131952534;
    public static final int help_version = 2131952535;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952536;
    public static final int hint_text_customer_name = 2131952537;
    public static final int history_main_title = 2131952538;
    public static final int history_pending = 2131952539;
    public static final int history_sub_title = 2131952540;
    public static final int history_title_pvi_hospital = 2131952541;
    public static final int history_title_pvi_person = 2131952542;
    /**
     * The seven hospital_ constants fill 2131952565 to 2131952571, hospital_buy_more first and
     * hospital_title last.
     */
    public static final int hospital_buy_more = 2131952565;
    public static final int hospital_deal_for_sub = 2131952566;
    public static final int hospital_fees = 2131952567;
    public static final int hospital_max_date = 2131952568;
    public static final int hospital_number = 2131952569;
    public static final int hospital_paid_date = 2131952570;
    public static final int hospital_title = 2131952571;
    public static final int icon_content_description = 2131952574;
    public static final int identified_not_empty = 2131952582;
    public static final int inactive_gift_expire_date = 2131952591;
    public static final int infor_owner = 2131952599;
    /**
     * Most input_ constants are consecutive, with two exceptions. input_cmnd (2131952601) and
     * input_name (2131952604) are three apart, and input_ssn (2131952613) is four above
     * input_phone (2131952609). input_warning and the two insufficient_balance names then follow
     * at 2131952614 to 2131952616 with no gap.
     */
    public static final int input_cmnd = 2131952601;
    public static final int input_name = 2131952604;
    public static final int input_otp = 2131952605;
    public static final int input_otp_des = 2131952606;
    public static final int input_otp_email_des = 2131952607;
    public static final int input_password = 2131952608;
    public static final int input_phone = 2131952609;
    public static final int input_ssn = 2131952613;
    public static final int input_warning = 2131952614;
    public static final int insufficient_balance = 2131952615;
    public static final int insufficient_balance1 = 2131952616;
    /**
     * The four invalid_add_bank names take 2131952619 to 2131952622. The other invalid_ names
     * start at 2131952624 and run consecutively to invalid_ref_code at 2131952632, then skip
     * 2131952633, so invalid_sex is 2131952634.
     */
    public static final int invalid_add_bank = 2131952619;
    public static final int invalid_add_bank1 = 2131952620;
    public static final int invalid_add_bank_vib = 2131952621;
    public static final int invalid_add_bank_vib1 = 2131952622;
    public static final int invalid_dob = 2131952624;
    public static final int invalid_email = 2131952625;
    public static final int invalid_full_name = 2131952626;
    public static final int invalid_id_number = 2131952627;
    public static final int invalid_issue_date = 2131952628;
    public static final int invalid_otp = 2131952629;
    public static final int invalid_password = 2131952630;
    public static final int invalid_phone = 2131952631;
    public static final int invalid_ref_code = 2131952632;
    public static final int invalid_sex = 2131952634;
    public static final int issue_date = 2131952642;
    public static final int label_link_sdk_description = 2131952660;
    /**
     * login_later and login_other_session are adjacent at 2131952789 and 2131952790, but logout
     * skips one to 2131952792. The seven lucky_draw_ names then fill 2131952804 to 2131952810
     * exactly.
     */
    public static final int login_later = 2131952789;
    public static final int login_other_session = 2131952790;
    public static final int logout = 2131952792;
    public static final int lucky_draw_active_text = 2131952804;
    public static final int lucky_draw_detail = 2131952805;
    public static final int lucky_draw_inactivate_text = 2131952806;
    public static final int lucky_draw_poup_body = 2131952807;
    public static final int lucky_draw_poup_body_logged_in = 2131952808;
    public static final int lucky_draw_poup_title = 2131952809;
    public static final int lucky_draw_title = 2131952810;

    public static final int messenger_send_button_text = 2131952867;
    public static final int mobilemoney_chose_tittle = 2131952883;
    public static final int money_value = 2131952885;
    /**
     * mtrl_badge_numberless_content_description and mtrl_chip_close_icon_content_description are
     * adjacent. 2131952898 is then skipped before mtrl_exceed_max_badge_number_suffix at
     * 2131952899.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952896;
    public static final int mtrl_chip_close_icon_content_description = 2131952897;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952899;
    /**
     * The 31 mtrl_picker_ constants form one unbroken run, 2131952900 through 2131952930, directly
     * after mtrl_exceed_max_badge_number_suffix, so mtrl_picker_a11y_next_month + 30 equals
     * mtrl_picker_toggle_to_year_selection.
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
    /**
     * mytv_package_day and mytv_package_expire_date are adjacent at 2131952935 and 2131952936.
     * Other mytv names, such as text_mytv_account, sit in the text_ block with values far from
     * these.
     */
    public static final int mytv_package_day = 2131952935;
    public static final int mytv_package_expire_date = 2131952936;
    public static final int name_not_empty = 2131952943;

    public static final int next = 2131952971;
    public static final int note_bank = 2131952990;
    public static final int note_shb = 2131952991;
    public static final int notification_error_ssl_cert_invalid = 2131952995;
    /**
     * The number_ names here run from 2131953006 to 2131953014 with one hole at 2131953009,
     * between number_money_empty and number_persion_empty, so nine values cover eight constants.
     */
    public static final int number_hospital_empty = 2131953006;
    public static final int number_money = 2131953007;
    public static final int number_money_empty = 2131953008;
    public static final int number_persion_empty = 2131953010;
    public static final int number_person = 2131953011;
    public static final int number_person_error_max = 2131953012;
    public static final int number_person_error_max_history = 2131953013;
    public static final int number_route = 2131953014;
    /**
     * dallenor_title breaks the alphabetical pattern of its neighbours, but its value, 2131953018,
     * still lies between number_route (2131953014) and package_pvi (2131953038), so numeric order
     * holds even where name order does not.
     */
    public static final int dallenor_title = 2131953018;
    public static final int package_pvi = 2131953038;
    /**
     * page_0_title to page_2_title are consecutive, 2131953039 to 2131953041, so page_0_title + k
     * gives page_k_title for k = 0, 1 or 2. k = 3 yields 2131953042, which no constant holds.
     */
    public static final int page_0_title = 2131953039;
    public static final int page_1_title = 2131953040;
    public static final int page_2_title = 2131953041;
    public static final int password_toggle_content_description = 2131953050;
    public static final int pasword = 2131953052;
    /**
     * The four path_password_ constants fill 2131953053 to 2131953056, directly after pasword at
     * 2131953052. password_toggle_content_description is two below pasword, at 2131953050.
     */
    public static final int path_password_eye = 2131953053;
    public static final int path_password_eye_mask_strike_through = 2131953054;
    public static final int path_password_eye_mask_visible = 2131953055;
    public static final int path_password_strike_through = 2131953056;
    public static final int person_pvi_title = 2131953068;
    public static final int personal_accident = 2131953069;

    public static final int personal_title = 2131953071;
    public static final int phone_ban_dialog_title = 2131953075;
    public static final int phone_exist = 2131953076;

    public static final int phone_not_exist = 2131953078;

    public static final int phone_number = 2131953079;

    public static final int pick_image_intent_chooser_title = 2131953083;
    public static final int pin_code_fingerprint_not_recognized = 2131953085;
    public static final int pin_code_fingerprint_success = 2131953086;

    public static final int policy_fenbeno = 2131953102;


    public static final int prepaid_expire_card_view = 2131953108;
    public static final int previous = 2131953109;
    /**
     * prime_date_picker_from, prime_date_picker_selected_day and prime_date_picker_to are
     * consecutive from 2131953110. They directly follow previous (2131953109) and
     * prepaid_expire_card_view (2131953108), making a run of five.
     */
    public static final int prime_date_picker_from = 2131953110;
    public static final int prime_date_picker_selected_day = 2131953111;
    public static final int prime_date_picker_to = 2131953112;
    /**
     * The four program_ names hold 2131953164 to 2131953167 and the four promotion_ names hold
     * 2131953170 to 2131953173. The two values between, 2131953168 and 2131953169, are held by no
     * constant here.
     */
    public static final int program = 2131953164;
    public static final int program_service = 2131953165;
    public static final int program_service_other = 2131953166;
    public static final int program_service_telecom = 2131953167;
    public static final int promotion_enter_code = 2131953170;
    public static final int promotion_enter_code_hint = 2131953171;
    public static final int promotion_expire_date = 2131953172;
    public static final int promotion_expire_date_new = 2131953173;
    public static final int prudential_service = 2131953175;

    public static final int pvi_alert_enter_correct = 2131953177;
    public static final int pvi_text_error = 2131953178;
    public static final int pvi_text_success = 2131953179;

    /**
     * The qr_ constants skip 2131953183: qr_description is 2131953182 and qr_hcc_service_name is
     * 2131953184.
     */
    public static final int qr_date_bill = 2131953181;
    public static final int qr_description = 2131953182;
    public static final int qr_hcc_service_name = 2131953184;
    public static final int qr_merchange_detail = 2131953185;



    public static final int rate_return = 2131953191;
    public static final int rate_return_pvi = 2131953192;



    /**
     * The five referral_code constants run 2131953210 to 2131953214. register_account, at
     * 2131953216, leaves 2131953215 unused.
     */
    public static final int referral_code = 2131953210;
    public static final int referral_code_content = 2131953211;
    public static final int referral_code_content_text_hint = 2131953212;
    public static final int referral_code_dialog_title = 2131953213;
    public static final int referral_code_success = 2131953214;
    public static final int register_account = 2131953216;

    public static final int relief_error_warning = 2131953224;
    public static final int resend_otp = 2131953242;
    public static final int resend_otp_again = 2131953243;

    public static final int save_referral_code = 2131953279;
    public static final int search_menu_title = 2131953290;
    public static final int seat_not_available = 2131953292;
    public static final int select_from_gallery = 2131953303;
    public static final int select_package_insurance = 2131953309;
    public static final int setup_cmnd_details_special_character = 2131953350;
    public static final int skip = 2131953387;
    public static final int sms_otp = 2131953393;

    public static final int ssn_error_input = 2131953408;

    public static final int status_bar_notification_info_overflow = 2131953412;
    public static final int step_one_note = 2131953416;
    public static final int step_one_note_hospital = 2131953417;
    /**
     * The steps grow here. str_connected_success is 2131953591, 174 above step_one_note_hospital,
     * and str_network and tab_all follow at 2131953637 and 2131953808.
     */
    public static final int str_connected_success = 2131953591;

    public static final int str_network = 2131953637;

    /**
     * tab_all and tab_chi are two apart, at 2131953808 and 2131953810, while tab_mobile_bill and
     * tab_thu are adjacent at 2131953817 and 2131953818.
     */
    public static final int tab_all = 2131953808;

    public static final int tab_chi = 2131953810;

    public static final int tab_mobile_bill = 2131953817;
    public static final int tab_thu = 2131953818;

    public static final int take_pickture = 2131953820;

    /**
     * The three term_of_service_ constants are consecutive, 2131953832 to 2131953834.
     * term_of_service_fenbeno has the largest value of the three though its name would sort first.
     */
    public static final int term_of_service_mydata = 2131953832;
    public static final int term_of_service_pvi = 2131953833;
    public static final int term_of_service_fenbeno = 2131953834;

    /**
     * text_3g_size, at 2131953839, starts the longest stretch in the class. It and the text_ names
     * after it up to text_email (2131953901) take 63 consecutive values with no gap, so
     * text_3g_size + 62 equals text_email.
     */
    public static final int text_3g_size = 2131953839;

    public static final int text_account = 2131953840;
    public static final int text_account2 = 2131953841;
    public static final int text_address = 2131953842;
    public static final int text_airline_code_filter = 2131953843;
    public static final int text_alert_cskh_error = 2131953844;
    public static final int text_alert_system_error = 2131953845;
    public static final int text_alert_system_error_v2 = 2131953846;
    public static final int text_all_service_title = 2131953847;
    public static final int text_amount = 2131953848;
    public static final int text_autopay_title = 2131953849;
    public static final int text_balance = 2131953850;
    public static final int text_balance1 = 2131953851;
    public static final int text_balance2 = 2131953852;
    public static final int text_balance3 = 2131953853;
    public static final int text_balance4 = 2131953854;
    public static final int text_bank_connect = 2131953855;
    public static final int text_bank_maintain = 2131953856;
    public static final int text_bank_no_connect = 2131953857;
    public static final int text_bank_note_balance = 2131953858;
    public static final int text_bank_note_topup = 2131953859;
    public static final int text_bank_visa = 2131953860;
    public static final int text_base_amount = 2131953861;
    public static final int text_bill = 2131953862;
    public static final int text_birthday = 2131953863;

    public static final int text_booking_code = 2131953864;
    public static final int text_booking_hotel_title = 2131953865;
    public static final int text_buy_now = 2131953866;
    public static final int text_buycard_title = 2131953867;
    public static final int text_buycard_title1 = 2131953868;
    public static final int text_cashin = 2131953869;
    public static final int text_cashin_connected_des = 2131953870;
    public static final int text_cashin_connected_title = 2131953871;
    public static final int text_cashin_ib_des = 2131953872;
    public static final int text_cashin_ib_title = 2131953873;
    public static final int text_cashin_note1 = 2131953874;
    public static final int text_cashin_other_des = 2131953875;
    public static final int text_cashin_other_title = 2131953876;
    public static final int text_cashin_promotion = 2131953877;
    public static final int text_cashout = 2131953878;
    public static final int text_change = 2131953879;
    public static final int text_change_phone = 2131953880;
    public static final int text_change_phone_login = 2131953881;
    public static final int text_changepass = 2131953882;
    public static final int text_changepass_input = 2131953883;
    public static final int text_charge_info = 2131953884;
    public static final int text_chose_menhgia = 2131953885;
    public static final int text_cmnd = 2131953886;
    public static final int text_cmnd_des = 2131953887;
    public static final int text_comment = 2131953888;
    public static final int text_confirm_account = 2131953889;
    public static final int text_confirm_account2 = 2131953890;
    public static final int text_connect_bank = 2131953891;
    public static final int text_connect_now = 2131953892;
    public static final int text_continue = 2131953893;
    public static final int text_customer_code = 2131953894;
    public static final int text_customer_id = 2131953895;
    public static final int text_customer_name = 2131953896;
    public static final int text_date_checkout = 2131953897;
    public static final int text_debit_amount = 2131953898;
    public static final int text_discount = 2131953899;
    public static final int text_duplicate_password = 2131953900;
    public static final int text_email = 2131953901;
    /**
     * After text_email two values, 2131953902 and 2131953903, are skipped. text_facebook, at
     * 2131953904, then opens a second unbroken run of 102 values that ends at text_telco_type,
     * 2131954005 (2131953904 + 101).
     */
    public static final int text_facebook = 2131953904;
    public static final int text_feature = 2131953905;
    public static final int text_fee = 2131953906;
    public static final int text_fee1 = 2131953907;
    public static final int text_finger_login = 2131953908;
    public static final int text_flight_airport = 2131953909;
    public static final int text_flight_main_title = 2131953910;
    public static final int text_free = 2131953911;
    public static final int text_fullname = 2131953912;
    public static final int text_geo_trust = 2131953913;
    public static final int text_gift = 2131953914;
    public static final int text_guide_chinhsach_bieuphi = 2131953915;
    public static final int text_guide_tv_booking_train = 2131953916;
    public static final int text_guide_tv_service_detail = 2131953917;
    public static final int text_hcc_title = 2131953918;
    public static final int text_help = 2131953919;
    public static final int text_hint_cmnd = 2131953920;
    public static final int text_hint_fullname = 2131953921;
    public static final int text_hint_tv_service_detail = 2131953922;
    public static final int text_hint_tv_service_mytv_detail = 2131953923;
    public static final int text_hint_tv_vnedu_detail = 2131953924;
    public static final int text_history = 2131953925;
    public static final int text_indentification_wallet = 2131953926;
    public static final int text_input_info = 2131953927;
    public static final int text_invalid_tv_service_mytv = 2131953928;
    public static final int text_invalid_tv_service_vtvcab = 2131953929;
    public static final int text_invite = 2131953930;
    public static final int text_kplus_bill = 2131953931;
    public static final int text_login = 2131953932;
    public static final int text_logout = 2131953933;
    public static final int text_lucky_draw = 2131953934;
    public static final int text_lucky_draw_body = 2131953935;
    public static final int text_menhgia = 2131953936;
    public static final int text_menhgia3 = 2131953937;
    public static final int text_min_amount = 2131953938;
    public static final int text_min_max_range = 2131953939;
    public static final int text_mydata = 2131953940;
    public static final int text_mytv_account = 2131953941;
    public static final int text_mytv_bill = 2131953942;
    public static final int text_mytv_duration = 2131953943;
    public static final int text_mytv_expire_date = 2131953944;
    public static final int text_mytv_price = 2131953945;
    public static final int text_mytv_service_package_not_registered = 2131953946;
    public static final int text_mytv_service_package_registered = 2131953947;
    public static final int text_mytv_service_type_selection_title = 2131953948;
    public static final int text_mytv_type = 2131953949;
    public static final int text_nguontien = 2131953950;
    public static final int text_not_connect = 2131953951;
    public static final int text_not_update = 2131953952;
    public static final int text_not_verify = 2131953953;
    public static final int text_note_cashin = 2131953954;
    public static final int text_note_cashin1 = 2131953955;
    public static final int text_note_otp_shb = 2131953956;
    public static final int text_note_otp_shb_1 = 2131953957;
    public static final int text_notification_alert = 2131953958;
    public static final int text_number_contract = 2131953959;
    public static final int text_nuoc_title = 2131953960;
    public static final int text_phone_number = 2131953961;
    public static final int text_phone_number1 = 2131953962;
    public static final int text_phone_number2 = 2131953963;
    public static final int text_pin = 2131953964;
    public static final int text_pin_open_app = 2131953965;
    public static final int text_pin_open_profile = 2131953966;
    public static final int text_pin_open_setting = 2131953967;
    public static final int text_profile_info = 2131953968;
    public static final int text_promotion = 2131953969;
    public static final int text_promotion1 = 2131953970;
    public static final int text_promotion_amount = 2131953971;
    public static final int text_province = 2131953972;
    public static final int text_province1 = 2131953973;
    public static final int text_qr_bill = 2131953974;
    public static final int text_qr_place = 2131953975;
    public static final int text_qr_place_code = 2131953976;
    public static final int text_qr_service = 2131953977;
    public static final int text_qr_supplier = 2131953978;
    public static final int text_quick_payment = 2131953979;
    public static final int text_quick_payment_des = 2131953980;
    public static final int text_real_amount = 2131953981;
    public static final int text_register = 2131953982;
    public static final int text_register1 = 2131953983;
    public static final int text_requie_login = 2131953984;
    public static final int text_scan_qr = 2131953985;
    public static final int text_send_verify_email = 2131953986;
    public static final int text_service = 2131953987;
    public static final int text_setting = 2131953988;
    public static final int text_setting_pin = 2131953989;
    public static final int text_sex = 2131953990;
    public static final int text_share = 2131953991;
    public static final int text_share_button = 2131953992;
    public static final int text_share_des = 2131953993;
    public static final int text_share_id = 2131953994;
    public static final int text_small_than_two = 2131953995;
    public static final int text_sub_id = 2131953996;
    public static final int text_success = 2131953997;
    public static final int text_success_cashin = 2131953998;
    public static final int text_success_cashout = 2131953999;
    public static final int text_sumamount = 2131954000;
    public static final int text_supplier = 2131954001;
    public static final int text_supplier1 = 2131954002;
    public static final int text_supplier2 = 2131954003;
    public static final int text_supplier_info = 2131954004;
    public static final int text_telco_type = 2131954005;
    /**
     * 2131954006 is skipped after text_telco_type, so text_ticket_class_filter starts at
     * 2131954007. From there to text_water_date, 40 constants take 2131954007 through 2131954046
     * without a gap, despite the blank lines between some of them.
     */
    public static final int text_ticket_class_filter = 2131954007;
    public static final int text_title_auto_pay = 2131954008;
    public static final int text_title_bank = 2131954009;
    public static final int text_title_bill_payment = 2131954010;
    public static final int text_title_dien = 2131954011;
    public static final int text_title_film = 2131954012;
    public static final int text_title_gift_card = 2131954013;
    public static final int text_title_gift_card_code = 2131954014;
    public static final int text_title_gift_card_status = 2131954015;
    public static final int text_title_lucky_draw_code = 2131954016;
    public static final int text_title_lucky_draw_test = 2131954017;
    public static final int text_title_lucky_draw_testt = 2131954018;
    public static final int text_title_mytv_package = 2131954019;
    public static final int text_title_payment = 2131954020;
    public static final int text_title_payment_method = 2131954021;
    public static final int text_title_pin = 2131954022;
    public static final int text_title_promotion = 2131954023;
    public static final int text_title_prudential = 2131954024;
    public static final int text_title_qr_detail = 2131954025;
    public static final int text_title_television = 2131954026;
    public static final int text_title_tv_service = 2131954027;
    public static final int text_topup = 2131954028;
    public static final int text_topup_now = 2131954029;
    public static final int text_topup_tab_title = 2131954030;



    public static final int text_tranId = 2131954031;

    public static final int text_transfer = 2131954032;
    public static final int text_tuthien_title = 2131954033;
    public static final int text_verify = 2131954034;
    public static final int text_vetau_main_title = 2131954035;
    public static final int text_vetc_title = 2131954036;
    public static final int text_vexere_main_title = 2131954037;
    public static final int text_view_cards = 2131954038;


    public static final int text_vnedu_title = 2131954039;
    public static final int text_vnpt_bill = 2131954040;

    public static final int text_vnpt_bill1 = 2131954041;
    public static final int text_vnpt_wallet = 2131954042;

    public static final int text_vpoint = 2131954043;

    public static final int text_vtvcab_bill = 2131954044;
    public static final int text_warning_mobile = 2131954045;
    public static final int text_water_date = 2131954046;
    /**
     * time_start_pvi and time_start_pvi_empty are adjacent at 2131954054 and 2131954055, and
     * total_people_join and total_people_sub are adjacent at 2131954097 and 2131954098.
     */
    public static final int time_start_pvi = 2131954054;
    public static final int time_start_pvi_empty = 2131954055;
    public static final int total_people_join = 2131954097;
    public static final int total_people_sub = 2131954098;
    public static final int train_note = 2131954101;
    /**
     * The tv_ constants are sparse. tv_autopay_add_bill, tv_autopay_des_no_bill and tv_bill are
     * consecutive from 2131954108, but tv_change (2131954112), tv_deal (2131954117) and tv_gift
     * (2131954126) each follow a gap.
     */
    public static final int tv_autopay_add_bill = 2131954108;
    public static final int tv_autopay_des_no_bill = 2131954109;
    public static final int tv_bill = 2131954110;

    public static final int tv_change = 2131954112;
    public static final int tv_deal = 2131954117;

    public static final int tv_gift = 2131954126;
    public static final int tv_guide_data = 2131954127;
    public static final int tv_guide_service = 2131954128;

    public static final int tv_no_amount = 2131954139;
    /**
     * tv_note_agribank5 to tv_note_agribank8 hold 2131954141 to 2131954144. The run continues
     * without a gap through tv_note_history and tv_paid to tv_pay_submit at 2131954147.
     */
    public static final int tv_note_agribank5 = 2131954141;
    public static final int tv_note_agribank6 = 2131954142;
    public static final int tv_note_agribank7 = 2131954143;
    public static final int tv_note_agribank8 = 2131954144;
    public static final int tv_note_history = 2131954145;
    public static final int tv_paid = 2131954146;
    public static final int tv_pay_submit = 2131954147;
    public static final int tv_prepaid_warning = 2131954150;
    public static final int tv_promotion = 2131954151;
    public static final int tv_remind_des_no_bill = 2131954154;


    /**
     * The eight tv_student_ constants fill 2131954161 to 2131954168 exactly,
     * tv_student_bill_information first and tv_student_school last.
     */
    public static final int tv_student_bill_information = 2131954161;
    public static final int tv_student_class = 2131954162;
    public static final int tv_student_dialog_title = 2131954163;
    public static final int tv_student_id = 2131954164;
    public static final int tv_student_information = 2131954165;
    public static final int tv_student_information_note = 2131954166;
    public static final int tv_student_name = 2131954167;
    public static final int tv_student_school = 2131954168;

    public static final int tv_time = 2131954171;
    /**
     * tv_total_money through tv_total_money_real are consecutive, 2131954173 to 2131954176.
     * tv_time sits two below them, at 2131954171.
     */
    public static final int tv_total_money = 2131954173;
    public static final int tv_total_money_cashin = 2131954174;
    public static final int tv_total_money_cashout = 2131954175;
    public static final int tv_total_money_real = 2131954176;



    public static final int txt_pvi_note = 2131954181;
    public static final int un_register_bank = 2131954192;
    public static final int un_register_bank_success = 2131954193;

    /**
     * view_detail, at 2131954237, is followed by vna_filter and vna_pacific1 at 2131954244 and
     * 2131954245, and by vnedu_service at 2131954250.
     */
    public static final int view_detail = 2131954237;

    public static final int vna_filter = 2131954244;
    public static final int vna_pacific1 = 2131954245;
    public static final int vnedu_service = 2131954250;
    /**
     * vn_trip_title (2131954243) and vietlott_alert (2131954233) are declared after vnedu_service
     * though both are smaller, and vietlott_alert is even below view_detail. These are the only
     * places where line order and numeric order differ. Class.getDeclaredFields promises no
     * particular order anyway, so code that needs rising values must sort them.
     */
    public static final int vn_trip_title = 2131954243;
    public static final int vietlott_alert = 2131954233;

    /**
     * The last five constants jump again. warning_empty_input is 2131954403, 153 above
     * vnedu_service, and the block ends with wrong_otp_exceed at 2131954421, the largest value
     * here. That is still well below Integer.MAX_VALUE (2147483647), and since the smallest value
     * is 2131951616, none of these ints is negative.
     */
    public static final int warning_empty_input = 2131954403;
    public static final int warning_water_checkout = 2131954411;
    public static final int water_service = 2131954412;
    public static final int welcome_login = 2131954416;
    public static final int wrong_otp_exceed = 2131954421;
}
