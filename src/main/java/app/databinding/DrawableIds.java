/*
 * Holds integer identifiers for drawables as static final int fields that other code reads through
 * the class name, with no methods or instance state. Most fields get their value in the
 * declaration, which makes them compile-time constants that javac copies into every class that
 * reads them. Eleven fields are blank finals that take their value only in the static initializer
 * at the end, so they are read from this class at run time, after it has been initialized. Every
 * value here shares the upper sixteen bits 0x7f08 and differs only in the low sixteen bits. In the
 * opening run of 79 fields, the value rises by exactly one from each field to the next, in name
 * order.
 */
package app.databinding;

/**
 * The class is final and declares only static fields, so it is used as a namespace of numbers
 * rather than as an object. Javac still supplies a default constructor because none is declared.
 * Fields with an initializer are constant variables in the sense of the language: a reference such
 * as DrawableIds.abc_vector_test in another class compiles to the literal number. If such a value
 * changes here, every class that uses it must be recompiled, or it keeps the old number.
 */
public final class DrawableIds {
  /**
   * This is the first of 79 consecutive values, ending at 0x7f080144 on abc_vector_test. In
   * decimal it is 2131230720 + 246 = 2131230966. The top byte 0x7f is below 0x80, so the number
   * fits in a signed int as a positive value, and no field in this class is negative.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f0800f6;

  /**
   * This is the second in the run: 0x7f0800f6 + 1. Each later field in the run can be checked the
   * same way, as the first value plus its position counted from zero, here 1.
   */
  public static final int abc_action_bar_item_background_material=0x7f0800f7;

  /**
   * Position 2 in the run, so 0xf6 + 2 = 0xf8 in the low byte. Being a constant with an
   * initializer, it may appear as a case label in a switch on an int elsewhere in the program.
   */
  public static final int abc_btn_borderless_material=0x7f0800f8;

  /**
   * Position 3: 0xf6 + 3 = 0xf9. The name sorts after abc_btn_borderless_material and before
   * abc_btn_check_material_anim, and its number lies between theirs, which matches the ordering
   * rule this run keeps.
   */
  public static final int abc_btn_check_material=0x7f0800f9;

  /**
   * Position 4: 0xf6 + 4 = 0xfa. A field name that extends another name, as this one extends
   * abc_btn_check_material, sorts directly after it and gets the next number.
   */
  public static final int abc_btn_check_material_anim=0x7f0800fa;

  /**
   * Position 5: 0xf6 + 5 = 0xfb. The digits at the end of the name are part of the identifier, and
   * the number does not depend on them; 000 and 015 on the next field differ by 15 in the name but
   * by one in the value.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f0800fb;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f0800fc;

  /**
   * Position 7: 0xf6 + 7 = 0xfd, decimal 2131230973. Names beginning abc_btn_c run from position 3
   * to position 7 without a gap.
   */
  public static final int abc_btn_colored_material=0x7f0800fd;

  public static final int abc_btn_default_mtrl_shape=0x7f0800fe;

  /**
   * Position 9: 0xf6 + 9 = 0xff, decimal 2131230975. This is the last value in the run with a low
   * sixteen bits of 0x00ff; the next field carries into 0x0100.
   */
  public static final int abc_btn_radio_material=0x7f0800ff;

  /**
   * Position 10: 0xff + 1 = 0x100, decimal 2131230976. The carry changes the hex text from
   * 0x7f0800ff to 0x7f080100 but is an ordinary step of one in the int.
   */
  public static final int abc_btn_radio_material_anim=0x7f080100;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080101;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080102;

  /**
   * Position 13: 0xf6 + 13 = 0x103. The suffixes 00001 and, on the next field, 00012 are part of
   * the names; the values still differ by exactly one.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080103;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080104;

  /**
   * Position 15: 0xf6 + 15 = 0x105. Names beginning abc_cab_ take positions 15 to 17 in a row,
   * 0x105 through 0x107.
   */
  public static final int abc_cab_background_internal_bg=0x7f080105;

  public static final int abc_cab_background_top_material=0x7f080106;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080107;

  /**
   * Position 18: 0xf6 + 18 = 0x108. After the abc_cab_ group the run moves on to abc_con in name
   * order, with no number skipped.
   */
  public static final int abc_control_background_material=0x7f080108;

  public static final int abc_dialog_material_background=0x7f080109;

  /**
   * Position 20: 0xf6 + 20 = 0x10a, decimal 2131230986. Lowercase hex digits are used throughout
   * this class; 0x10a and 0x10A would be the same int.
   */
  public static final int abc_edit_text_material=0x7f08010a;

  /**
   * Position 21: 0x10b. Names beginning abc_ic_ start here and run through
   * abc_ic_voice_search_api_material at 0x117, thirteen values in a row.
   */
  public static final int abc_ic_ab_back_material=0x7f08010b;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08010c;

  public static final int abc_ic_clear_material=0x7f08010d;

  /**
   * Position 24: 0xf6 + 24 = 0x10e. Within the abc_ic_ group, abc_ic_clear_material at 0x10d and
   * abc_ic_commit_search_api_mtrl_alpha here are ordered by the letter after abc_ic_c, l before o.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08010e;

  public static final int abc_ic_go_search_api_material=0x7f08010f;

  /**
   * Position 26: 0xf6 + 26 = 0x110. Names that differ only after a shared prefix, such as the
   * abc_ic_menu_ group from here to 0x115, still take consecutive numbers.
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080110;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080111;

  /**
   * Position 28: 0xf6 + 28 = 0x112. The sort compares characters, so overflow follows cut and
   * comes before paste.
   */
  public static final int abc_ic_menu_overflow_material=0x7f080112;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080113;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080114;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080115;

  /**
   * Position 32: 0xf6 + 32 = 0x116. An underscore sorts before lowercase letters in character
   * order, which is how abc_ic_menu_ names come before abc_ic_search_ here.
   */
  public static final int abc_ic_search_api_material=0x7f080116;

  public static final int abc_ic_voice_search_api_material=0x7f080117;

  /**
   * Position 34: 0xf6 + 34 = 0x118. The dark and light pair here and on the next field differ only
   * in the last word, and dark sorts first, 0x118 then 0x119.
   */
  public static final int abc_item_background_holo_dark=0x7f080118;

  public static final int abc_item_background_holo_light=0x7f080119;

  /**
   * Position 36: 0xf6 + 36 = 0x11a. Names beginning abc_list_ run from here to
   * abc_list_selector_holo_light at 0x125, twelve values.
   */
  public static final int abc_list_divider_material=0x7f08011a;

  public static final int abc_list_divider_mtrl_alpha=0x7f08011b;

  public static final int abc_list_focused_holo=0x7f08011c;

  public static final int abc_list_longpressed_holo=0x7f08011d;

  public static final int abc_list_pressed_holo_dark=0x7f08011e;

  public static final int abc_list_pressed_holo_light=0x7f08011f;

  /**
   * Position 42: 0xf6 + 42 = 0x120, decimal 2131231008. The selector names form three dark and
   * light pairs from here to 0x125, each pair adjacent.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080120;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080121;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080122;

  public static final int abc_list_selector_disabled_holo_light=0x7f080123;

  /**
   * Position 46: 0xf6 + 46 = 0x124. Shorter names sort before longer ones that extend them only
   * when the shared part matches; abc_list_selector_holo_dark comes after
   * abc_list_selector_disabled_ names because h sorts after d.
   */
  public static final int abc_list_selector_holo_dark=0x7f080124;

  public static final int abc_list_selector_holo_light=0x7f080125;

  /**
   * Position 48: 0xf6 + 48 = 0x126. After the abc_list_ group the run continues with abc_menu_ at
   * the next number.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080126;

  public static final int abc_popup_background_mtrl_mult=0x7f080127;

  /**
   * Position 50: 0xf6 + 50 = 0x128. Names beginning abc_ratingbar_ take three consecutive values,
   * 0x128 to 0x12a.
   */
  public static final int abc_ratingbar_indicator_material=0x7f080128;

  public static final int abc_ratingbar_material=0x7f080129;

  public static final int abc_ratingbar_small_material=0x7f08012a;

  /**
   * Position 53: 0xf6 + 53 = 0x12b. Names beginning abc_scrubber_ run from here to 0x12f, five
   * values.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08012b;

  /**
   * Position 54: 0x12c. The 000 and 005 endings here and on the next field are name text only; the
   * values are 0x12c and 0x12d.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08012c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08012d;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f08012e;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f08012f;

  /**
   * Position 58: 0xf6 + 58 = 0x130, decimal 2131231024. Names beginning abc_seekbar_ take 0x130 to
   * 0x132.
   */
  public static final int abc_seekbar_thumb_material=0x7f080130;

  public static final int abc_seekbar_tick_mark_material=0x7f080131;

  public static final int abc_seekbar_track_material=0x7f080132;

  /**
   * Position 61: 0xf6 + 61 = 0x133. Names beginning abc_spinner_ take this value and the next.
   */
  public static final int abc_spinner_mtrl_am_alpha=0x7f080133;

  public static final int abc_spinner_textfield_background_material=0x7f080134;

  /**
   * Position 63: 0xf6 + 63 = 0x135. The 48dp in this name and the next is part of the identifier;
   * the two values are 0x135 and 0x136.
   */
  public static final int abc_star_black_48dp=0x7f080135;

  public static final int abc_star_half_black_48dp=0x7f080136;

  /**
   * Position 65: 0xf6 + 65 = 0x137. Names beginning abc_switch_ take 0x137 and 0x138, then
   * abc_tab_ follows at 0x139.
   */
  public static final int abc_switch_thumb_material=0x7f080137;

  public static final int abc_switch_track_mtrl_alpha=0x7f080138;

  public static final int abc_tab_indicator_material=0x7f080139;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08013a;

  /**
   * Position 69: 0xf6 + 69 = 0x13b. The three text-select-handle names that follow take 0x13c to
   * 0x13e in the order left, middle, right, which is also their alphabetical order.
   */
  public static final int abc_text_cursor_material=0x7f08013b;

  public static final int abc_text_select_handle_left_mtrl=0x7f08013c;

  public static final int abc_text_select_handle_middle_mtrl=0x7f08013d;

  public static final int abc_text_select_handle_right_mtrl=0x7f08013e;

  /**
   * Position 73: 0xf6 + 73 = 0x13f. Names beginning abc_textfield_ run from here to 0x143, five
   * values, and abc_textfield_ sorts after abc_text_ because an underscore sorts before f.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f08013f;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080140;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080141;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080142;

  /**
   * Position 77: 0xf6 + 77 = 0x143. This is the last name before abc_vector_test, which closes the
   * run one number higher.
   */
  public static final int abc_textfield_search_material=0x7f080143;

  public static final int abc_vector_test=0x7f080144;

  // @DrawableRes
  public static final int accept_call=0x7f080146;

  // @DrawableRes
  public static final int avatar_default;

  // @DrawableRes
  public static final int avd_hide_password=0x7f08015e;

  // @DrawableRes
  public static final int avd_show_password=0x7f08015f;

  // @DrawableRes
  public static final int bg_app_chat_chip=0x7f080197;

  // @DrawableRes
  public static final int bg_btn_join_group_chat=0x7f08019f;

  // @DrawableRes
  public static final int bg_button_gradient=0x7f0801a3;

  // @DrawableRes
  public static final int bg_cancel=0x7f0801a7;

  // @DrawableRes
  public static final int bg_card=0x7f0801a8;

  // @DrawableRes
  public static final int bg_chat_bot_answer=0x7f0801a9;

  // @DrawableRes
  public static final int bg_chat_bot_cate=0x7f0801aa;

  // @DrawableRes
  public static final int bg_chat_bot_question=0x7f0801ac;

  // @DrawableRes
  public static final int bg_delete=0x7f0801b8;

  // @DrawableRes
  public static final int bg_delete_button=0x7f0801b9;

  // @DrawableRes
  public static final int bg_list_member_reactions=0x7f0801ec;

  // @DrawableRes
  public static final int bg_music_thinh_hanh=0x7f0801f0;

  // @DrawableRes
  public static final int bg_ott_above_shadow=0x7f0801f9;

  // @DrawableRes
  public static final int bg_ott_actionbar_item=0x7f0801fa;

  // @DrawableRes
  public static final int bg_ott_actionbar_item_pressed=0x7f0801fb;

  // @DrawableRes
  public static final int bg_ott_add_contact_myvnpt=0x7f0801fc;

  // @DrawableRes
  public static final int bg_ott_below_shadow=0x7f0801fd;

  // @DrawableRes
  public static final int bg_ott_block=0x7f0801fe;

  // @DrawableRes
  public static final int bg_ott_block_list_empty=0x7f0801ff;

  // @DrawableRes
  public static final int bg_ott_blue=0x7f080200;

  // @DrawableRes
  public static final int bg_ott_blue_selected=0x7f080201;

  // @DrawableRes
  public static final int bg_ott_btn_call_out=0x7f080202;

  // @DrawableRes
  public static final int bg_ott_btn_edit=0x7f080203;

  // @DrawableRes
  public static final int bg_ott_bubble_friend=0x7f080204;

  // @DrawableRes
  public static final int bg_ott_bubble_friend_no_ripple=0x7f080205;

  // @DrawableRes
  public static final int bg_ott_bubble_friend_transparent=0x7f080206;

  // @DrawableRes
  public static final int bg_ott_bubble_me=0x7f080207;

  // @DrawableRes
  public static final int bg_ott_bubble_me_no_ripple=0x7f080208;

  // @DrawableRes
  public static final int bg_ott_bubble_me_sms=0x7f080209;

  // @DrawableRes
  public static final int bg_ott_bubble_me_transparent=0x7f08020a;

  // @DrawableRes
  public static final int bg_ott_bubble_system=0x7f08020b;

  // @DrawableRes
  public static final int bg_ott_buttom_smsout_auto=0x7f08020c;

  // @DrawableRes
  public static final int bg_ott_buttom_smsout_manual=0x7f08020d;

  // @DrawableRes
  public static final int bg_ott_button_add_contact=0x7f08020e;

  // @DrawableRes
  public static final int bg_ott_button_crop_image=0x7f08020f;

  // @DrawableRes
  public static final int bg_ott_button_rectangle=0x7f080210;

  // @DrawableRes
  public static final int bg_ott_button_rectangle_border=0x7f080211;

  // @DrawableRes
  public static final int bg_ott_button_rectangle_pb_filter=0x7f080212;

  // @DrawableRes
  public static final int bg_ott_button_rectangle_white=0x7f080213;

  // @DrawableRes
  public static final int bg_ott_button_voip_action_checked=0x7f080214;

  // @DrawableRes
  public static final int bg_ott_button_voip_action_normal=0x7f080215;

  // @DrawableRes
  public static final int bg_ott_button_voip_answer=0x7f080216;

  // @DrawableRes
  public static final int bg_ott_button_voip_answer_disable=0x7f080217;

  // @DrawableRes
  public static final int bg_ott_button_voip_close_dialpad=0x7f080218;

  // @DrawableRes
  public static final int bg_ott_button_voip_end_call=0x7f080219;

  // @DrawableRes
  public static final int bg_ott_button_voip_reject=0x7f08021a;

  // @DrawableRes
  public static final int bg_ott_call_detail_header=0x7f08021b;

  // @DrawableRes
  public static final int bg_ott_call_detail_myvnpt=0x7f08021c;

  // @DrawableRes
  public static final int bg_ott_call_free_vector=0x7f08021d;

  // @DrawableRes
  public static final int bg_ott_call_out_vector=0x7f08021e;

  // @DrawableRes
  public static final int bg_ott_call_wake_up=0x7f08021f;

  // @DrawableRes
  public static final int bg_ott_chat_timestamp=0x7f080220;

  // @DrawableRes
  public static final int bg_ott_chat_wallpaper_preview=0x7f080221;

  // @DrawableRes
  public static final int bg_ott_checkbox=0x7f080222;

  // @DrawableRes
  public static final int bg_ott_checkbox_myvnpt=0x7f080223;

  // @DrawableRes
  public static final int bg_ott_circle_app=0x7f080224;

  // @DrawableRes
  public static final int bg_ott_circle_app_color=0x7f080225;

  // @DrawableRes
  public static final int bg_ott_circle_avatar=0x7f080226;

  // @DrawableRes
  public static final int bg_ott_circle_mask=0x7f080227;

  // @DrawableRes
  public static final int bg_ott_circle_offline=0x7f080228;

  // @DrawableRes
  public static final int bg_ott_circle_online=0x7f080229;

  // @DrawableRes
  public static final int bg_ott_circle_red=0x7f08022a;

  // @DrawableRes
  public static final int bg_ott_circle_tab_notify=0x7f08022b;

  // @DrawableRes
  public static final int bg_ott_circle_unread=0x7f08022c;

  // @DrawableRes
  public static final int bg_ott_color_cursor=0x7f08022d;

  // @DrawableRes
  public static final int bg_ott_custom_thumb=0x7f08022e;

  // @DrawableRes
  public static final int bg_ott_custom_track=0x7f08022f;

  // @DrawableRes
  public static final int bg_ott_dancing_ellipsis_typing=0x7f080230;

  // @DrawableRes
  public static final int bg_ott_delete_checked=0x7f080231;

  // @DrawableRes
  public static final int bg_ott_dialpad_top_shadow=0x7f080232;

  // @DrawableRes
  public static final int bg_ott_edittext_bottom_line=0x7f080233;

  // @DrawableRes
  public static final int bg_ott_edittext_chat_rectangle=0x7f080234;

  // @DrawableRes
  public static final int bg_ott_extension_file=0x7f080235;

  // @DrawableRes
  public static final int bg_ott_file_media_store=0x7f080236;

  // @DrawableRes
  public static final int bg_ott_floating_call=0x7f080237;

  // @DrawableRes
  public static final int bg_ott_floating_chat=0x7f080238;

  // @DrawableRes
  public static final int bg_ott_floating_contact=0x7f080239;

  // @DrawableRes
  public static final int bg_ott_gallery_multi_item_select=0x7f08023a;

  // @DrawableRes
  public static final int bg_ott_gradient=0x7f08023b;

  // @DrawableRes
  public static final int bg_ott_gradient_spinner=0x7f08023c;

  // @DrawableRes
  public static final int bg_ott_gray=0x7f08023d;

  // @DrawableRes
  public static final int bg_ott_header_myvnpt=0x7f08023e;

  // @DrawableRes
  public static final int bg_ott_invite_myvnpt=0x7f08023f;

  // @DrawableRes
  public static final int bg_ott_invite_vector=0x7f080240;

  // @DrawableRes
  public static final int bg_ott_ist_item=0x7f080241;

  // @DrawableRes
  public static final int bg_ott_item_friend_ripple=0x7f080242;

  // @DrawableRes
  public static final int bg_ott_item_me_ripple=0x7f080243;

  // @DrawableRes
  public static final int bg_ott_lease_my_number=0x7f080244;

  // @DrawableRes
  public static final int bg_ott_line_group_name=0x7f080245;

  // @DrawableRes
  public static final int bg_ott_line_sheet=0x7f080246;

  // @DrawableRes
  public static final int bg_ott_list_item=0x7f080247;

  // @DrawableRes
  public static final int bg_ott_list_item_highlight=0x7f080248;

  // @DrawableRes
  public static final int bg_ott_media_delete_msg=0x7f080249;

  // @DrawableRes
  public static final int bg_ott_media_forward=0x7f08024a;

  // @DrawableRes
  public static final int bg_ott_media_show_msg=0x7f08024b;

  // @DrawableRes
  public static final int bg_ott_media_store_dot=0x7f08024c;

  // @DrawableRes
  public static final int bg_ott_mess_vector=0x7f08024d;

  // @DrawableRes
  public static final int bg_ott_msg_sms_out=0x7f08024e;

  // @DrawableRes
  public static final int bg_ott_multi_image=0x7f08024f;

  // @DrawableRes
  public static final int bg_ott_nearby_checkbox=0x7f080250;

  // @DrawableRes
  public static final int bg_ott_overlay_call=0x7f080253;

  // @DrawableRes
  public static final int bg_ott_photo_time=0x7f080254;

  // @DrawableRes
  public static final int bg_ott_pin_contact=0x7f080255;

  // @DrawableRes
  public static final int bg_ott_pin_void=0x7f080256;

  // @DrawableRes
  public static final int bg_ott_preview_link_friend=0x7f080257;

  // @DrawableRes
  public static final int bg_ott_preview_link_me=0x7f080258;

  // @DrawableRes
  public static final int bg_ott_profile_avatar=0x7f080259;

  // @DrawableRes
  public static final int bg_ott_rounded_rectangle_mask=0x7f08025a;

  // @DrawableRes
  public static final int bg_ott_save_file_enable=0x7f08025b;

  // @DrawableRes
  public static final int bg_ott_scrim=0x7f08025c;

  // @DrawableRes
  public static final int bg_ott_search_bar=0x7f08025d;

  // @DrawableRes
  public static final int bg_ott_select_image=0x7f08025e;

  // @DrawableRes
  public static final int bg_ott_selected_file_store=0x7f08025f;

  // @DrawableRes
  public static final int bg_ott_share_link_preview=0x7f080260;

  // @DrawableRes
  public static final int bg_ott_share_receive_image_cover=0x7f080261;

  // @DrawableRes
  public static final int bg_ott_share_receive_search=0x7f080262;

  // @DrawableRes
  public static final int bg_ott_slide_menu_item=0x7f080263;

  // @DrawableRes
  public static final int bg_ott_switch_button=0x7f080264;

  // @DrawableRes
  public static final int bg_ott_switch_out_line=0x7f080265;

  // @DrawableRes
  public static final int bg_ott_switch_text=0x7f080266;

  // @DrawableRes
  public static final int bg_ott_tab=0x7f080267;

  // @DrawableRes
  public static final int bg_ott_type_message=0x7f080268;

  // @DrawableRes
  public static final int bg_ott_unblock_vector=0x7f080269;

  // @DrawableRes
  public static final int bg_ott_unread_msg_bar=0x7f08026a;

  // @DrawableRes
  public static final int bg_ott_unselect_file_store=0x7f08026b;

  // @DrawableRes
  public static final int bg_ott_unselect_image=0x7f08026c;

  // @DrawableRes
  public static final int bg_ott_voice_time=0x7f08026d;

  // @DrawableRes
  public static final int bg_ott_voice_time_friend=0x7f08026e;

  // @DrawableRes
  public static final int bg_ott_voip_pause=0x7f08026f;

  // @DrawableRes
  public static final int bg_ott_white=0x7f080270;

  // @DrawableRes
  public static final int bg_ott_white_selected=0x7f080271;

  // @DrawableRes
  public static final int bg_qr_result=0x7f080277;

  // @DrawableRes
  public static final int bg_radius=0x7f080278;

  // @DrawableRes
  public static final int bg_reation_message_count=0x7f080279;

  // @DrawableRes
  public static final int bg_round_blue=0x7f080284;

  // @DrawableRes
  public static final int bg_round_gray=0x7f080288;

  // @DrawableRes
  public static final int bg_search_chat_bot=0x7f08028c;

  // @DrawableRes
  public static final int bg_skype=0x7f080297;

  // @DrawableRes
  public static final int bg_tab_session;

  // @DrawableRes
  public static final int bg_tab_session_unpick;

  // @DrawableRes
  public static final int bg_telegram=0x7f08029c;

  // @DrawableRes
  public static final int bg_time_history=0x7f08029f;

  // @DrawableRes
  public static final int brvah_sample_footer_loading=0x7f08034e;

  // @DrawableRes
  public static final int brvah_sample_footer_loading_progress=0x7f08034f;

  // @DrawableRes
  public static final int btn_checkbox_checked_mtrl=0x7f080356;

  // @DrawableRes
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080357;

  // @DrawableRes
  public static final int btn_checkbox_unchecked_mtrl=0x7f080359;

  // @DrawableRes
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08035a;

  // @DrawableRes
  public static final int btn_radio_off_mtrl=0x7f08035b;

  // @DrawableRes
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f08035c;

  // @DrawableRes
  public static final int btn_radio_on_mtrl=0x7f08035d;

  // @DrawableRes
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f08035e;

  // @DrawableRes
  public static final int com_facebook_auth_dialog_background=0x7f08038c;

  // @DrawableRes
  public static final int com_facebook_auth_dialog_cancel_background=0x7f08038d;

  // @DrawableRes
  public static final int com_facebook_auth_dialog_header_background=0x7f08038e;

  // @DrawableRes
  public static final int com_facebook_button_background=0x7f08038f;

  // @DrawableRes
  public static final int com_facebook_button_icon=0x7f080390;

  // @DrawableRes
  public static final int com_facebook_button_icon_blue=0x7f080391;

  // @DrawableRes
  public static final int com_facebook_button_icon_white=0x7f080392;

  // @DrawableRes
  public static final int com_facebook_button_like_background=0x7f080393;

  // @DrawableRes
  public static final int com_facebook_button_like_icon_selected=0x7f080394;

  // @DrawableRes
  public static final int com_facebook_button_login_silver_background=0x7f080395;

  // @DrawableRes
  public static final int com_facebook_button_send_background=0x7f080396;

  // @DrawableRes
  public static final int com_facebook_button_send_icon_blue=0x7f080397;

  // @DrawableRes
  public static final int com_facebook_button_send_icon_white=0x7f080398;

  // @DrawableRes
  public static final int com_facebook_close=0x7f080399;

  // @DrawableRes
  public static final int com_facebook_favicon_white=0x7f08039a;

  // @DrawableRes
  public static final int com_facebook_profile_picture_blank_portrait=0x7f08039b;

  // @DrawableRes
  public static final int com_facebook_profile_picture_blank_square=0x7f08039c;

  // @DrawableRes
  public static final int com_facebook_send_button_icon=0x7f08039d;

  // @DrawableRes
  public static final int com_facebook_tooltip_black_background=0x7f08039e;

  // @DrawableRes
  public static final int com_facebook_tooltip_black_bottomnub=0x7f08039f;

  // @DrawableRes
  public static final int com_facebook_tooltip_black_topnub=0x7f0803a0;

  // @DrawableRes
  public static final int com_facebook_tooltip_black_xout=0x7f0803a1;

  // @DrawableRes
  public static final int com_facebook_tooltip_blue_background=0x7f0803a2;

  // @DrawableRes
  public static final int com_facebook_tooltip_blue_bottomnub=0x7f0803a3;

  // @DrawableRes
  public static final int com_facebook_tooltip_blue_topnub=0x7f0803a4;

  // @DrawableRes
  public static final int com_facebook_tooltip_blue_xout=0x7f0803a5;

  // @DrawableRes
  public static final int common_full_open_on_phone=0x7f0803a6;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_dark=0x7f0803a7;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_dark_focused=0x7f0803a8;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal=0x7f0803a9;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0803aa;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_disabled=0x7f0803ab;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_light=0x7f0803ac;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_light_focused=0x7f0803ad;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal=0x7f0803ae;

  // @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal_background=0x7f0803af;

  // @DrawableRes
  public static final int common_google_signin_btn_text_dark=0x7f0803b0;

  // @DrawableRes
  public static final int common_google_signin_btn_text_dark_focused=0x7f0803b1;

  // @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal=0x7f0803b2;

  // @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal_background=0x7f0803b3;

  // @DrawableRes
  public static final int common_google_signin_btn_text_disabled=0x7f0803b4;

  // @DrawableRes
  public static final int common_google_signin_btn_text_light=0x7f0803b5;

  // @DrawableRes
  public static final int common_google_signin_btn_text_light_focused=0x7f0803b6;

  // @DrawableRes
  public static final int common_google_signin_btn_text_light_normal=0x7f0803b7;

  // @DrawableRes
  public static final int common_google_signin_btn_text_light_normal_background=0x7f0803b8;

  // @DrawableRes
  public static final int corner_dialog;

  // @DrawableRes
  public static final int corner_search_view=0x7f0803be;

  // @DrawableRes
  public static final int dai_bieu_default;

  // @DrawableRes
  public static final int design_bottom_navigation_item_background=0x7f0803df;

  // @DrawableRes
  public static final int design_fab_background=0x7f0803e0;

  // @DrawableRes
  public static final int design_ic_visibility=0x7f0803e1;

  // @DrawableRes
  public static final int design_ic_visibility_off=0x7f0803e2;

  // @DrawableRes
  public static final int design_password_eye=0x7f0803e3;

  // @DrawableRes
  public static final int design_snackbar_background=0x7f0803e4;

  // @DrawableRes
  public static final int dialog_react_message_background=0x7f0803eb;

  // @DrawableRes
  public static final int diary_default;

  // @DrawableRes
  public static final int dot_history_day=0x7f0803f1;

  // @DrawableRes
  public static final int dot_history_time=0x7f0803f2;

  // @DrawableRes
  public static final int googleg_disabled_color_18=0x7f08044e;

  // @DrawableRes
  public static final int googleg_standard_color_18=0x7f08044f;

  // @DrawableRes
  public static final int group_title_default;

  // @DrawableRes
  public static final int ic_app_tnvn=0x7f080472;

  // @DrawableRes
  public static final int ic_arrow_chatbot=0x7f080475;

  // @DrawableRes
  public static final int ic_arrow_left_blue=0x7f08047a;

  // @DrawableRes
  public static final int ic_arrow_left_yellow=0x7f08047c;

  // @DrawableRes
  public static final int ic_back_dh=0x7f08048f;

  // @DrawableRes
  public static final int ic_button_send=0x7f0804bd;

  // @DrawableRes
  public static final int ic_calendar=0x7f0804bf;

  // @DrawableRes
  public static final int ic_call_wake_up_accept=0x7f0804c6;

  // @DrawableRes
  public static final int ic_call_wake_up_end=0x7f0804c7;

  // @DrawableRes
  public static final int ic_check_white_24dp=0x7f0804e1;

  // @DrawableRes
  public static final int ic_clear_white_24dp=0x7f0804f0;

  // @DrawableRes
  public static final int ic_clock_black_24dp=0x7f0804f7;

  // @DrawableRes
  public static final int ic_diary;

  // @DrawableRes
  public static final int ic_diary_selected;

  // @DrawableRes
  public static final int ic_error_outline_white_24dp=0x7f080542;

  // @DrawableRes
  public static final int ic_info_outline_white_24dp=0x7f0805d3;

  // @DrawableRes
  public static final int ic_join_group_copy_blue=0x7f0805d7;

  // @DrawableRes
  public static final int ic_join_group_share=0x7f0805d8;

  // @DrawableRes
  public static final int ic_keyboard_black_24dp=0x7f0805d9;

  // @DrawableRes
  public static final int ic_logo_color;

  // @DrawableRes
  public static final int ic_logo_color_gray;

  // @DrawableRes
  public static final int ic_message=0x7f0805f3;

  // @DrawableRes
  public static final int ic_mtrl_checked_circle=0x7f080607;

  // @DrawableRes
  public static final int ic_mtrl_chip_checked_black=0x7f080608;

  // @DrawableRes
  public static final int ic_mtrl_chip_checked_circle=0x7f080609;

  // @DrawableRes
  public static final int ic_mtrl_chip_close_circle=0x7f08060a;

  // @DrawableRes
  public static final int ic_ott_add=0x7f080646;

  // @DrawableRes
  public static final int ic_ott_add_contact=0x7f080647;

  // @DrawableRes
  public static final int ic_ott_add_friend=0x7f080648;

  // @DrawableRes
  public static final int ic_ott_add_group=0x7f080649;

  // @DrawableRes
  public static final int ic_ott_add_member=0x7f08064a;

  // @DrawableRes
  public static final int ic_ott_add_sticker=0x7f08064b;

  // @DrawableRes
  public static final int ic_ott_arrow_down=0x7f08064c;

  // @DrawableRes
  public static final int ic_ott_arrow_down_=0x7f08064d;

  // @DrawableRes
  public static final int ic_ott_arrow_right=0x7f08064e;

  // @DrawableRes
  public static final int ic_ott_avatar_default=0x7f08064f;

  // @DrawableRes
  public static final int ic_ott_avatar_timeline_default=0x7f080650;

  // @DrawableRes
  public static final int ic_ott_back=0x7f080651;

  // @DrawableRes
  public static final int ic_ott_back_black=0x7f080652;

  // @DrawableRes
  public static final int ic_ott_baseline_keyboard_arrow_down=0x7f080653;

  // @DrawableRes
  public static final int ic_ott_bottom_bar_demo=0x7f080654;

  // @DrawableRes
  public static final int ic_ott_call_detail=0x7f080655;

  // @DrawableRes
  public static final int ic_ott_call_free=0x7f080656;

  // @DrawableRes
  public static final int ic_ott_call_free_=0x7f080657;

  // @DrawableRes
  public static final int ic_ott_call_free_big=0x7f080658;

  // @DrawableRes
  public static final int ic_ott_call_history_empty=0x7f080659;

  // @DrawableRes
  public static final int ic_ott_call_ott_out=0x7f08065a;

  // @DrawableRes
  public static final int ic_ott_call_out_=0x7f08065b;

  // @DrawableRes
  public static final int ic_ott_cancel=0x7f08065c;

  // @DrawableRes
  public static final int ic_ott_chat_camera=0x7f08065d;

  // @DrawableRes
  public static final int ic_ott_chat_camera_facing=0x7f08065e;

  // @DrawableRes
  public static final int ic_ott_chat_camera_normal=0x7f08065f;

  // @DrawableRes
  public static final int ic_ott_chat_camera_pressed=0x7f080660;

  // @DrawableRes
  public static final int ic_ott_chat_camera_recoder=0x7f080661;

  // @DrawableRes
  public static final int ic_ott_chat_contact_normal=0x7f080662;

  // @DrawableRes
  public static final int ic_ott_chat_contact_pressed=0x7f080663;

  // @DrawableRes
  public static final int ic_ott_chat_file_normal=0x7f080664;

  // @DrawableRes
  public static final int ic_ott_chat_file_pressed=0x7f080665;

  // @DrawableRes
  public static final int ic_ott_chat_forward=0x7f080666;

  // @DrawableRes
  public static final int ic_ott_chat_image_normal=0x7f080667;

  // @DrawableRes
  public static final int ic_ott_chat_image_pressed=0x7f080668;

  // @DrawableRes
  public static final int ic_ott_chat_location_normal=0x7f080669;

  // @DrawableRes
  public static final int ic_ott_chat_location_pressed=0x7f08066a;

  // @DrawableRes
  public static final int ic_ott_chat_menu=0x7f08066b;

  // @DrawableRes
  public static final int ic_ott_chat_menu_call=0x7f08066c;

  // @DrawableRes
  public static final int ic_ott_chat_more_delete=0x7f08066d;

  // @DrawableRes
  public static final int ic_ott_chat_status_edited=0x7f08066e;

  // @DrawableRes
  public static final int ic_ott_chat_status_error=0x7f08066f;

  // @DrawableRes
  public static final int ic_ott_chat_sticker_normal=0x7f080670;

  // @DrawableRes
  public static final int ic_ott_chat_sticker_pressed=0x7f080671;

  // @DrawableRes
  public static final int ic_ott_chat_text_normal=0x7f080672;

  // @DrawableRes
  public static final int ic_ott_chat_text_pressed=0x7f080673;

  // @DrawableRes
  public static final int ic_ott_chat_voice_normal=0x7f080674;

  // @DrawableRes
  public static final int ic_ott_chat_voice_pressed=0x7f080675;

  // @DrawableRes
  public static final int ic_ott_check_active=0x7f080676;

  // @DrawableRes
  public static final int ic_ott_check_active_myvnpt=0x7f080677;

  // @DrawableRes
  public static final int ic_ott_check_normal=0x7f080678;

  // @DrawableRes
  public static final int ic_ott_check_normal_myvnpt=0x7f080679;

  // @DrawableRes
  public static final int ic_ott_checked=0x7f08067a;

  // @DrawableRes
  public static final int ic_ott_chip_delete=0x7f08067b;

  // @DrawableRes
  public static final int ic_ott_chip_normal=0x7f08067c;

  // @DrawableRes
  public static final int ic_ott_chip_selected=0x7f08067d;

  // @DrawableRes
  public static final int ic_ott_clear_location=0x7f08067e;

  // @DrawableRes
  public static final int ic_ott_contact_call=0x7f08067f;

  // @DrawableRes
  public static final int ic_ott_contact_details_add=0x7f080680;

  // @DrawableRes
  public static final int ic_ott_contact_empty_myvnpt=0x7f080681;

  // @DrawableRes
  public static final int ic_ott_contact_status_offline=0x7f080682;

  // @DrawableRes
  public static final int ic_ott_contact_status_online=0x7f080683;

  // @DrawableRes
  public static final int ic_ott_cover_profile=0x7f080684;

  // @DrawableRes
  public static final int ic_ott_cover_slide_menu=0x7f080685;

  // @DrawableRes
  public static final int ic_ott_creat_group=0x7f080686;

  // @DrawableRes
  public static final int ic_ott_create_group_myvnpt=0x7f080687;

  // @DrawableRes
  public static final int ic_ott_crop=0x7f080688;

  // @DrawableRes
  public static final int ic_ott_crop_bound=0x7f080689;

  // @DrawableRes
  public static final int ic_ott_crop_cancel=0x7f08068a;

  // @DrawableRes
  public static final int ic_ott_crop_cancel_=0x7f08068b;

  // @DrawableRes
  public static final int ic_ott_crop_done=0x7f08068c;

  // @DrawableRes
  public static final int ic_ott_crop_done_=0x7f08068d;

  // @DrawableRes
  public static final int ic_ott_crop_flip_horizontal=0x7f08068e;

  // @DrawableRes
  public static final int ic_ott_crop_flip_horizontal_=0x7f08068f;

  // @DrawableRes
  public static final int ic_ott_crop_rotate=0x7f080690;

  // @DrawableRes
  public static final int ic_ott_crop_rotates=0x7f080691;

  // @DrawableRes
  public static final int ic_ott_crop_unbound=0x7f080692;

  // @DrawableRes
  public static final int ic_ott_default_reaction_angry=0x7f080693;

  // @DrawableRes
  public static final int ic_ott_default_reaction_heart=0x7f080694;

  // @DrawableRes
  public static final int ic_ott_default_reaction_like=0x7f080695;

  // @DrawableRes
  public static final int ic_ott_default_reaction_sad=0x7f080696;

  // @DrawableRes
  public static final int ic_ott_default_reaction_smile=0x7f080697;

  // @DrawableRes
  public static final int ic_ott_default_reaction_wonder=0x7f080698;

  // @DrawableRes
  public static final int ic_ott_delete=0x7f080699;

  // @DrawableRes
  public static final int ic_ott_delete_multi=0x7f08069a;

  // @DrawableRes
  public static final int ic_ott_delete_uncheck=0x7f08069b;

  // @DrawableRes
  public static final int ic_ott_devices_desktop=0x7f08069c;

  // @DrawableRes
  public static final int ic_ott_devices_mobile=0x7f08069d;

  // @DrawableRes
  public static final int ic_ott_dialpad=0x7f08069e;

  // @DrawableRes
  public static final int ic_ott_dialpad_action_add=0x7f08069f;

  // @DrawableRes
  public static final int ic_ott_dialpad_action_delete=0x7f0806a0;

  // @DrawableRes
  public static final int ic_ott_dialpad_call_out=0x7f0806a1;

  // @DrawableRes
  public static final int ic_ott_digilife_logo_circle=0x7f0806a2;

  // @DrawableRes
  public static final int ic_ott_done=0x7f0806a3;

  // @DrawableRes
  public static final int ic_ott_dot=0x7f0806a4;

  // @DrawableRes
  public static final int ic_ott_down_load_media_completed=0x7f0806a5;

  // @DrawableRes
  public static final int ic_ott_download_media_store=0x7f0806a6;

  // @DrawableRes
  public static final int ic_ott_drop_down=0x7f0806a7;

  // @DrawableRes
  public static final int ic_ott_drop_down_bank_transfer=0x7f0806a8;

  // @DrawableRes
  public static final int ic_ott_edit_contact=0x7f0806a9;

  // @DrawableRes
  public static final int ic_ott_edit_group=0x7f0806aa;

  // @DrawableRes
  public static final int ic_ott_edit_normal=0x7f0806ab;

  // @DrawableRes
  public static final int ic_ott_edit_press=0x7f0806ac;

  // @DrawableRes
  public static final int ic_ott_edittext_search=0x7f0806ad;

  // @DrawableRes
  public static final int ic_ott_edittext_searchs=0x7f0806ae;

  // @DrawableRes
  public static final int ic_ott_ellipsis_20=0x7f0806af;

  // @DrawableRes
  public static final int ic_ott_ellipsis_21=0x7f0806b0;

  // @DrawableRes
  public static final int ic_ott_ellipsis_22=0x7f0806b1;

  // @DrawableRes
  public static final int ic_ott_ellipsis_23=0x7f0806b2;

  // @DrawableRes
  public static final int ic_ott_ellipsis_24=0x7f0806b3;

  // @DrawableRes
  public static final int ic_ott_ellipsis_25=0x7f0806b4;

  // @DrawableRes
  public static final int ic_ott_ellipsis_26=0x7f0806b5;

  // @DrawableRes
  public static final int ic_ott_ellipsis_27=0x7f0806b6;

  // @DrawableRes
  public static final int ic_ott_ellipsis_28=0x7f0806b7;

  // @DrawableRes
  public static final int ic_ott_ellipsis_29=0x7f0806b8;

  // @DrawableRes
  public static final int ic_ott_ellipsis_30=0x7f0806b9;

  // @DrawableRes
  public static final int ic_ott_ellipsis_31=0x7f0806ba;

  // @DrawableRes
  public static final int ic_ott_ellipsis_32=0x7f0806bb;

  // @DrawableRes
  public static final int ic_ott_ellipsis_33=0x7f0806bc;

  // @DrawableRes
  public static final int ic_ott_ellipsis_34=0x7f0806bd;

  // @DrawableRes
  public static final int ic_ott_ellipsis_35=0x7f0806be;

  // @DrawableRes
  public static final int ic_ott_ellipsis_36=0x7f0806bf;

  // @DrawableRes
  public static final int ic_ott_ellipsis_37=0x7f0806c0;

  // @DrawableRes
  public static final int ic_ott_ellipsis_38=0x7f0806c1;

  // @DrawableRes
  public static final int ic_ott_ellipsis_39=0x7f0806c2;

  // @DrawableRes
  public static final int ic_ott_emoticon_emoji=0x7f0806c3;

  // @DrawableRes
  public static final int ic_ott_emoticon_frame=0x7f0806c4;

  // @DrawableRes
  public static final int ic_ott_empty_chonso=0x7f0806c5;

  // @DrawableRes
  public static final int ic_ott_empty_contact=0x7f0806c6;

  // @DrawableRes
  public static final int ic_ott_empty_lease=0x7f0806c7;

  // @DrawableRes
  public static final int ic_ott_empty_nearby=0x7f0806c8;

  // @DrawableRes
  public static final int ic_ott_empty_newfeed=0x7f0806c9;

  // @DrawableRes
  public static final int ic_ott_empty_notification=0x7f0806ca;

  // @DrawableRes
  public static final int ic_ott_eye=0x7f0806cb;

  // @DrawableRes
  public static final int ic_ott_eye_blocked=0x7f0806cc;

  // @DrawableRes
  public static final int ic_ott_fab_add_contact=0x7f0806cd;

  // @DrawableRes
  public static final int ic_ott_file=0x7f0806ce;

  // @DrawableRes
  public static final int ic_ott_floating_call=0x7f0806cf;

  // @DrawableRes
  public static final int ic_ott_floating_chat=0x7f0806d0;

  // @DrawableRes
  public static final int ic_ott_floating_contact=0x7f0806d1;

  // @DrawableRes
  public static final int ic_ott_folder=0x7f0806d2;

  // @DrawableRes
  public static final int ic_ott_group_avatar_default=0x7f0806d3;

  // @DrawableRes
  public static final int ic_ott_group_default=0x7f0806d4;

  // @DrawableRes
  public static final int ic_ott_happy_light=0x7f0806d5;

  // @DrawableRes
  public static final int ic_ott_home_back=0x7f0806d6;

  // @DrawableRes
  public static final int ic_ott_info=0x7f0806d7;

  // @DrawableRes
  public static final int ic_ott_invite_myvnpt=0x7f0806d8;

  // @DrawableRes
  public static final int ic_ott_invite_to_group=0x7f0806d9;

  // @DrawableRes
  public static final int ic_ott_keyboard=0x7f0806da;

  // @DrawableRes
  public static final int ic_ott_lease_new_number_icon=0x7f0806db;

  // @DrawableRes
  public static final int ic_ott_lease_temp_intro=0x7f0806dc;

  // @DrawableRes
  public static final int ic_ott_lease_temp_number_icon=0x7f0806dd;

  // @DrawableRes
  public static final int ic_ott_lock_mynumber=0x7f0806de;

  // @DrawableRes
  public static final int ic_ott_logo_digilife=0x7f0806df;

  // @DrawableRes
  public static final int ic_ott_logo_text=0x7f0806e0;

  // @DrawableRes
  public static final int ic_ott_long_tab_copy=0x7f0806e1;

  // @DrawableRes
  public static final int ic_ott_long_tab_delete=0x7f0806e2;

  // @DrawableRes
  public static final int ic_ott_long_tab_download=0x7f0806e3;

  // @DrawableRes
  public static final int ic_ott_long_tab_edit=0x7f0806e4;

  // @DrawableRes
  public static final int ic_ott_long_tab_forward=0x7f0806e5;

  // @DrawableRes
  public static final int ic_ott_long_tab_more=0x7f0806e6;

  // @DrawableRes
  public static final int ic_ott_long_tab_pin=0x7f0806e7;

  // @DrawableRes
  public static final int ic_ott_long_tab_reply=0x7f0806e8;

  // @DrawableRes
  public static final int ic_ott_long_tab_unpin=0x7f0806e9;

  // @DrawableRes
  public static final int ic_ott_media_store_menu=0x7f0806ea;

  // @DrawableRes
  public static final int ic_ott_menu_add_contact=0x7f0806eb;

  // @DrawableRes
  public static final int ic_ott_menu_call_message=0x7f0806ec;

  // @DrawableRes
  public static final int ic_ott_mess=0x7f0806ed;

  // @DrawableRes
  public static final int ic_ott_message_=0x7f0806ee;

  // @DrawableRes
  public static final int ic_ott_message_call_in=0x7f0806ef;

  // @DrawableRes
  public static final int ic_ott_message_call_miss=0x7f0806f0;

  // @DrawableRes
  public static final int ic_ott_message_call_out=0x7f0806f1;

  // @DrawableRes
  public static final int ic_ott_message_empty=0x7f0806f2;

  // @DrawableRes
  public static final int ic_ott_message_excel=0x7f0806f3;

  // @DrawableRes
  public static final int ic_ott_message_excel_black=0x7f0806f4;

  // @DrawableRes
  public static final int ic_ott_message_file=0x7f0806f5;

  // @DrawableRes
  public static final int ic_ott_message_file_=0x7f0806f6;

  // @DrawableRes
  public static final int ic_ott_message_file_black=0x7f0806f7;

  // @DrawableRes
  public static final int ic_ott_message_image=0x7f0806f8;

  // @DrawableRes
  public static final int ic_ott_message_image_black=0x7f0806f9;

  // @DrawableRes
  public static final int ic_ott_message_pdf=0x7f0806fa;

  // @DrawableRes
  public static final int ic_ott_message_pdf_black=0x7f0806fb;

  // @DrawableRes
  public static final int ic_ott_message_photo=0x7f0806fc;

  // @DrawableRes
  public static final int ic_ott_message_play=0x7f0806fd;

  // @DrawableRes
  public static final int ic_ott_message_play_friend=0x7f0806fe;

  // @DrawableRes
  public static final int ic_ott_message_status_delete=0x7f0806ff;

  // @DrawableRes
  public static final int ic_ott_message_status_delete_friend=0x7f080700;

  // @DrawableRes
  public static final int ic_ott_message_status_edit=0x7f080701;

  // @DrawableRes
  public static final int ic_ott_message_status_edit_friend=0x7f080702;

  // @DrawableRes
  public static final int ic_ott_message_stop=0x7f080703;

  // @DrawableRes
  public static final int ic_ott_message_stop_friend=0x7f080704;

  // @DrawableRes
  public static final int ic_ott_message_word=0x7f080705;

  // @DrawableRes
  public static final int ic_ott_message_word_black=0x7f080706;

  // @DrawableRes
  public static final int ic_ott_message_zip=0x7f080707;

  // @DrawableRes
  public static final int ic_ott_message_zip_black=0x7f080708;

  // @DrawableRes
  public static final int ic_ott_miss_call=0x7f080709;

  // @DrawableRes
  public static final int ic_ott_more_change_password=0x7f08070a;

  // @DrawableRes
  public static final int ic_ott_more_follow=0x7f08070b;

  // @DrawableRes
  public static final int ic_ott_more_nearby=0x7f08070c;

  // @DrawableRes
  public static final int ic_ott_more_shakehand=0x7f08070d;

  // @DrawableRes
  public static final int ic_ott_msg_call_free=0x7f08070e;

  // @DrawableRes
  public static final int ic_ott_msg_call_in=0x7f08070f;

  // @DrawableRes
  public static final int ic_ott_msg_call_miss=0x7f080710;

  // @DrawableRes
  public static final int ic_ott_msg_call_out=0x7f080711;

  // @DrawableRes
  public static final int ic_ott_msg_contact=0x7f080712;

  // @DrawableRes
  public static final int ic_ott_msg_delivered=0x7f080713;

  // @DrawableRes
  public static final int ic_ott_msg_fail=0x7f080714;

  // @DrawableRes
  public static final int ic_ott_msg_location=0x7f080715;

  // @DrawableRes
  public static final int ic_ott_msg_photo=0x7f080716;

  // @DrawableRes
  public static final int ic_ott_msg_resent=0x7f080717;

  // @DrawableRes
  public static final int ic_ott_msg_seen=0x7f080718;

  // @DrawableRes
  public static final int ic_ott_msg_sent=0x7f080719;

  // @DrawableRes
  public static final int ic_ott_msg_sticker=0x7f08071a;

  // @DrawableRes
  public static final int ic_ott_msg_voice=0x7f08071b;

  // @DrawableRes
  public static final int ic_ott_multi_image_selected=0x7f08071c;

  // @DrawableRes
  public static final int ic_ott_mytnvn=0x7f08071d;

  // @DrawableRes
  public static final int ic_ott_myvnpt=0x7f08071e;

  // @DrawableRes
  public static final int ic_ott_nearby_female=0x7f08071f;

  // @DrawableRes
  public static final int ic_ott_nearby_location=0x7f080720;

  // @DrawableRes
  public static final int ic_ott_nearby_male=0x7f080721;

  // @DrawableRes
  public static final int ic_ott_nearby_setting=0x7f080722;

  // @DrawableRes
  public static final int ic_ott_nearby_time=0x7f080723;

  // @DrawableRes
  public static final int ic_ott_new_notify_bar=0x7f080724;

  // @DrawableRes
  public static final int ic_ott_next=0x7f080725;

  // @DrawableRes
  public static final int ic_ott_not_extension=0x7f080726;

  // @DrawableRes
  public static final int ic_ott_outgoing_call=0x7f080727;

  // @DrawableRes
  public static final int ic_ott_phone=0x7f080728;

  // @DrawableRes
  public static final int ic_ott_phone_call_in=0x7f080729;

  // @DrawableRes
  public static final int ic_ott_phone_call_miss=0x7f08072a;

  // @DrawableRes
  public static final int ic_ott_photo_clear=0x7f08072b;

  // @DrawableRes
  public static final int ic_ott_pin_chat=0x7f08072c;

  // @DrawableRes
  public static final int ic_ott_pin_top=0x7f08072d;

  // @DrawableRes
  public static final int ic_ott_pinned_message_menu=0x7f08072e;

  // @DrawableRes
  public static final int ic_ott_play_music_detail=0x7f08072f;

  // @DrawableRes
  public static final int ic_ott_play_pause=0x7f080730;

  // @DrawableRes
  public static final int ic_ott_play_start=0x7f080731;

  // @DrawableRes
  public static final int ic_ott_post_location=0x7f080732;

  // @DrawableRes
  public static final int ic_ott_quote_black=0x7f080733;

  // @DrawableRes
  public static final int ic_ott_quote_close=0x7f080734;

  // @DrawableRes
  public static final int ic_ott_quote_white=0x7f080735;

  // @DrawableRes
  public static final int ic_ott_record_cancel=0x7f080736;

  // @DrawableRes
  public static final int ic_ott_record_done=0x7f080737;

  // @DrawableRes
  public static final int ic_ott_record_start=0x7f080738;

  // @DrawableRes
  public static final int ic_ott_record_stop=0x7f080739;

  // @DrawableRes
  public static final int ic_ott_recording=0x7f08073a;

  // @DrawableRes
  public static final int ic_ott_refresh_captcha=0x7f08073b;

  // @DrawableRes
  public static final int ic_ott_right=0x7f08073c;

  // @DrawableRes
  public static final int ic_ott_search=0x7f08073d;

  // @DrawableRes
  public static final int ic_ott_search_black=0x7f08073e;

  // @DrawableRes
  public static final int ic_ott_search_clear=0x7f08073f;

  // @DrawableRes
  public static final int ic_ott_search_myvnpt=0x7f080740;

  // @DrawableRes
  public static final int ic_ott_send=0x7f080741;

  // @DrawableRes
  public static final int ic_ott_setting_device=0x7f080742;

  // @DrawableRes
  public static final int ic_ott_setting_logout=0x7f080743;

  // @DrawableRes
  public static final int ic_ott_settings=0x7f080744;

  // @DrawableRes
  public static final int ic_ott_shakehand_phone=0x7f080745;

  // @DrawableRes
  public static final int ic_ott_shape_right=0x7f080746;

  // @DrawableRes
  public static final int ic_ott_show_msg=0x7f080747;

  // @DrawableRes
  public static final int ic_ott_slide_about=0x7f080748;

  // @DrawableRes
  public static final int ic_ott_slide_account=0x7f080749;

  // @DrawableRes
  public static final int ic_ott_slide_feedback=0x7f08074a;

  // @DrawableRes
  public static final int ic_ott_slide_logout=0x7f08074b;

  // @DrawableRes
  public static final int ic_ott_slide_rating=0x7f08074c;

  // @DrawableRes
  public static final int ic_ott_slide_setting_account=0x7f08074d;

  // @DrawableRes
  public static final int ic_ott_slide_setting_app=0x7f08074e;

  // @DrawableRes
  public static final int ic_ott_slide_support=0x7f08074f;

  // @DrawableRes
  public static final int ic_ott_slide_website=0x7f080750;

  // @DrawableRes
  public static final int ic_ott_so_chon=0x7f080751;

  // @DrawableRes
  public static final int ic_ott_so_dk=0x7f080752;

  // @DrawableRes
  public static final int ic_ott_so_tam=0x7f080753;

  // @DrawableRes
  public static final int ic_ott_social_avatar_default=0x7f080754;

  // @DrawableRes
  public static final int ic_ott_social_camera_post=0x7f080755;

  // @DrawableRes
  public static final int ic_ott_social_comment=0x7f080756;

  // @DrawableRes
  public static final int ic_ott_social_home_page=0x7f080757;

  // @DrawableRes
  public static final int ic_ott_social_image=0x7f080758;

  // @DrawableRes
  public static final int ic_ott_social_like_normal=0x7f080759;

  // @DrawableRes
  public static final int ic_ott_social_like_pressed=0x7f08075a;

  // @DrawableRes
  public static final int ic_ott_social_location=0x7f08075b;

  // @DrawableRes
  public static final int ic_ott_social_location_newfeed=0x7f08075c;

  // @DrawableRes
  public static final int ic_ott_social_nofitication_normal=0x7f08075d;

  // @DrawableRes
  public static final int ic_ott_social_only_me_newfeed=0x7f08075e;

  // @DrawableRes
  public static final int ic_ott_social_puplic_newfeed=0x7f08075f;

  // @DrawableRes
  public static final int ic_ott_social_share=0x7f080760;

  // @DrawableRes
  public static final int ic_ott_social_status=0x7f080761;

  // @DrawableRes
  public static final int ic_ott_status_seen=0x7f080762;

  // @DrawableRes
  public static final int ic_ott_status_seen_grey=0x7f080763;

  // @DrawableRes
  public static final int ic_ott_status_sent=0x7f080764;

  // @DrawableRes
  public static final int ic_ott_status_sent_grey=0x7f080765;

  // @DrawableRes
  public static final int ic_ott_sticker_add=0x7f080766;

  // @DrawableRes
  public static final int ic_ott_sticker_download=0x7f080767;

  // @DrawableRes
  public static final int ic_ott_sticker_downloaded=0x7f080768;

  // @DrawableRes
  public static final int ic_ott_subscription_change=0x7f080769;

  // @DrawableRes
  public static final int ic_ott_subscription_info=0x7f08076a;

  // @DrawableRes
  public static final int ic_ott_swip_call_free=0x7f08076b;

  // @DrawableRes
  public static final int ic_ott_swip_call_out=0x7f08076c;

  // @DrawableRes
  public static final int ic_ott_swip_chat=0x7f08076d;

  // @DrawableRes
  public static final int ic_ott_swip_delete=0x7f08076e;

  // @DrawableRes
  public static final int ic_ott_swip_info=0x7f08076f;

  // @DrawableRes
  public static final int ic_ott_syn_contact=0x7f080770;

  // @DrawableRes
  public static final int ic_ott_syning_contact=0x7f080771;

  // @DrawableRes
  public static final int ic_ott_system_account=0x7f080772;

  // @DrawableRes
  public static final int ic_ott_tab_call=0x7f080773;

  // @DrawableRes
  public static final int ic_ott_tab_chat=0x7f080774;

  // @DrawableRes
  public static final int ic_ott_tab_contact=0x7f080775;

  // @DrawableRes
  public static final int ic_ott_tab_more=0x7f080776;

  // @DrawableRes
  public static final int ic_ott_temp_phone=0x7f080777;

  // @DrawableRes
  public static final int ic_ott_textfield_search=0x7f080778;

  // @DrawableRes
  public static final int ic_ott_thue_so=0x7f080779;

  // @DrawableRes
  public static final int ic_ott_thumb_empty_link=0x7f08077a;

  // @DrawableRes
  public static final int ic_ott_top_bar_demo=0x7f08077b;

  // @DrawableRes
  public static final int ic_ott_transparent=0x7f08077c;

  // @DrawableRes
  public static final int ic_ott_unread_msg_arrow=0x7f08077d;

  // @DrawableRes
  public static final int ic_ott_vina=0x7f08077e;

  // @DrawableRes
  public static final int ic_ott_voip_answer=0x7f08077f;

  // @DrawableRes
  public static final int ic_ott_voip_end_call=0x7f080780;

  // @DrawableRes
  public static final int ic_ott_voip_expansion_dialpad=0x7f080781;

  // @DrawableRes
  public static final int ic_ott_voip_mute=0x7f080782;

  // @DrawableRes
  public static final int ic_ott_voip_pause_disable=0x7f080783;

  // @DrawableRes
  public static final int ic_ott_voip_pause_normal=0x7f080784;

  // @DrawableRes
  public static final int ic_ott_voip_reject=0x7f080785;

  // @DrawableRes
  public static final int ic_ott_voip_speaker=0x7f080786;

  // @DrawableRes
  public static final int ic_ott_voip_temp_phone=0x7f080787;

  // @DrawableRes
  public static final int ic_ott_wave=0x7f080788;

  // @DrawableRes
  public static final int ic_ott_workspace=0x7f080789;

  // @DrawableRes
  public static final int ic_ott_x=0x7f08078a;

  // @DrawableRes
  public static final int ic_ott_zoota_on=0x7f08078b;

  // @DrawableRes
  public static final int ic_qr=0x7f0807d6;

  // @DrawableRes
  public static final int ic_search=0x7f0807fb;

  // @DrawableRes
  public static final int ic_search_bar=0x7f0807fc;

  // @DrawableRes
  public static final int ic_shape=0x7f08080d;

  // @DrawableRes
  public static final int ic_share=0x7f08080e;

  // @DrawableRes
  public static final int ic_time=0x7f08084a;

  // @DrawableRes
  public static final int ic_view_chatbot=0x7f08087f;

  // @DrawableRes
  public static final int icon_bot_daihoi=0x7f0808d5;

  // @DrawableRes
  public static final int item_background=0x7f08095a;

  // @DrawableRes
  public static final int lease_background_drawable_normal=0x7f080961;

  // @DrawableRes
  public static final int lease_background_drawable_press=0x7f080962;

  // @DrawableRes
  public static final int material_cursor_drawable=0x7f080972;

  // @DrawableRes
  public static final int material_ic_calendar_black_24dp=0x7f080973;

  // @DrawableRes
  public static final int material_ic_clear_black_24dp=0x7f080974;

  // @DrawableRes
  public static final int material_ic_edit_black_24dp=0x7f080975;

  // @DrawableRes
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080976;

  // @DrawableRes
  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080977;

  // @DrawableRes
  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080978;

  // @DrawableRes
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080979;

  // @DrawableRes
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f08097a;

  // @DrawableRes
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f08097b;

  // @DrawableRes
  public static final int messenger_bubble_large_blue=0x7f08097e;

  // @DrawableRes
  public static final int messenger_bubble_large_white=0x7f08097f;

  // @DrawableRes
  public static final int messenger_bubble_small_blue=0x7f080980;

  // @DrawableRes
  public static final int messenger_bubble_small_white=0x7f080981;

  // @DrawableRes
  public static final int messenger_button_blue_bg_round=0x7f080982;

  // @DrawableRes
  public static final int messenger_button_blue_bg_selector=0x7f080983;

  // @DrawableRes
  public static final int messenger_button_send_round_shadow=0x7f080984;

  // @DrawableRes
  public static final int messenger_button_white_bg_round=0x7f080985;

  // @DrawableRes
  public static final int messenger_button_white_bg_selector=0x7f080986;

  // @DrawableRes
  public static final int mtrl_dialog_background=0x7f08098b;

  // @DrawableRes
  public static final int mtrl_dropdown_arrow=0x7f08098c;

  // @DrawableRes
  public static final int mtrl_ic_arrow_drop_down=0x7f08098d;

  // @DrawableRes
  public static final int mtrl_ic_arrow_drop_up=0x7f08098e;

  // @DrawableRes
  public static final int mtrl_ic_cancel=0x7f08098f;

  // @DrawableRes
  public static final int mtrl_ic_error=0x7f080990;

  // @DrawableRes
  public static final int mtrl_popupmenu_background=0x7f080991;

  // @DrawableRes
  public static final int mtrl_popupmenu_background_dark=0x7f080992;

  // @DrawableRes
  public static final int mtrl_tabs_default_indicator=0x7f080993;

  // @DrawableRes
  public static final int mute_false=0x7f080995;

  // @DrawableRes
  public static final int mute_true=0x7f080996;

  // @DrawableRes
  public static final int navigation_empty_icon=0x7f08099f;

  // @DrawableRes
  public static final int notification_action_background=0x7f0809a6;

  // @DrawableRes
  public static final int notification_background=0x7f0809a7;

  // @DrawableRes
  public static final int notification_bg=0x7f0809a9;

  // @DrawableRes
  public static final int notification_bg_low=0x7f0809aa;

  // @DrawableRes
  public static final int notification_bg_low_normal=0x7f0809ab;

  // @DrawableRes
  public static final int notification_bg_low_pressed=0x7f0809ac;

  // @DrawableRes
  public static final int notification_bg_normal=0x7f0809ad;

  // @DrawableRes
  public static final int notification_bg_normal_pressed=0x7f0809ae;

  // @DrawableRes
  public static final int notification_icon_background=0x7f0809af;

  // @DrawableRes
  public static final int notification_template_icon_bg=0x7f0809b0;

  // @DrawableRes
  public static final int notification_template_icon_low_bg=0x7f0809b1;

  // @DrawableRes
  public static final int notification_tile_bg=0x7f0809b2;

  // @DrawableRes
  public static final int notify_panel_notification_icon_bg=0x7f0809b3;

  // @DrawableRes
  public static final int phone_call=0x7f0809be;

  // @DrawableRes
  public static final int places_ic_clear=0x7f0809c2;

  // @DrawableRes
  public static final int places_ic_search=0x7f0809c3;

  // @DrawableRes
  public static final int powered_by_google_dark=0x7f0809c6;

  // @DrawableRes
  public static final int powered_by_google_light=0x7f0809c7;

  // @DrawableRes
  public static final int progress_down_load_file_style=0x7f0809cc;

  // @DrawableRes
  public static final int reject_call=0x7f0809df;

  // @DrawableRes
  public static final int ripple_ott_chat_item_friend=0x7f0809ea;

  // @DrawableRes
  public static final int ripple_ott_chat_item_me=0x7f0809eb;

  // @DrawableRes
  public static final int ripple_ott_chat_item_system=0x7f0809ec;

  // @DrawableRes
  public static final int speaker_false=0x7f080a18;

  // @DrawableRes
  public static final int speaker_true=0x7f080a19;

  // @DrawableRes
  public static final int test_custom_background=0x7f080a65;

  // @DrawableRes
  public static final int toast_frame=0x7f080a6b;

  // @DrawableRes
  public static final int tooltip_frame_dark=0x7f080a6d;

  // @DrawableRes
  public static final int tooltip_frame_light=0x7f080a6e;

  static {
    // The eleven blank finals declared above without a value are assigned here, each exactly once;
    // the language requires every one of them to be definitely assigned by the end of this block,
    // so deleting a line or adding a second assignment for the same name fails to compile. Because
    // these fields are not constant variables, a reference from another class reads the field at
    // run time and causes this class to be initialized first, while reading a field with an
    // initializer does not. This one is 0x15c, decimal 2131231068, between accept_call at 0x146
    // and avd_hide_password at 0x15e.
    avatar_default=0x7f08015c;
    // 0x29a, decimal 2131231386. It falls between bg_skype at 0x297 and bg_telegram at 0x29c,
    // which matches the name order of the declarations. Unlike the constants, this field cannot
    // serve as a case label in a switch, since its value is not known at compile time.
    bg_tab_session=0x7f08029a;
    // 0x29b, one more than bg_tab_session on the line above. The two names share a prefix, and the
    // longer one sorts after it, just as in the consecutive run at the top of the class. That
    // leaves bg_telegram at 0x29c directly after this pair.
    bg_tab_session_unpick=0x7f08029b;
    // 0x3bd, decimal 2131231677, one less than corner_search_view at 0x3be. The d in dialog sorts
    // before s in search, which agrees with this value coming first. Code in other classes that
    // reads this field sees the value stored here, not a number copied in at compile time.
    corner_dialog=0x7f0803bd;
    // 0x3d4, decimal 2131231700. It lies between corner_search_view at 0x3be and
    // design_bottom_navigation_item_background at 0x3df. The numbers in between are not used by
    // any field in this class.
    dai_bieu_default=0x7f0803d4;
    // 0x3ef, decimal 2131231727. It falls between dialog_react_message_background at 0x3eb and
    // dot_history_day at 0x3f1, so the numeric order again follows the declaration order. Changing
    // it here takes effect for callers without recompiling them, because they read the field
    // instead of a copy of its value.
    diary_default=0x7f0803ef;
    // 0x454, decimal 2131231828. It falls between googleg_standard_color_18 at 0x44f and
    // ic_app_tnvn at 0x472, the field declared next.
    group_title_default=0x7f080454;
    // 0x519, decimal 2131232025. It falls between ic_clock_black_24dp at 0x4f7 and
    // ic_error_outline_white_24dp at 0x542, which are its neighbours in the declarations.
    ic_diary=0x7f080519;
    // 0x51a, decimal 2131232026, one more than ic_diary. The longer name that extends ic_diary
    // takes the next number, the same pattern as bg_tab_session and bg_tab_session_unpick.
    ic_diary_selected=0x7f08051a;
    // 0x5eb, decimal 2131232235. It falls between ic_keyboard_black_24dp at 0x5d9 and ic_message
    // at 0x5f3, which agrees with l sorting between k and m.
    ic_logo_color=0x7f0805eb;
    // 0x5ec, decimal 2131232236, one more than ic_logo_color. This is the last assignment, so once
    // this block ends all eleven blank finals hold their values. Any class that reads one of them
    // triggers this block to run first, if it has not run already.
    ic_logo_color_gray=0x7f0805ec;
  }
}
