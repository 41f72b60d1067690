/*
 * Gives each name in a fixed set a distinct int identifier, held in public static final fields so
 * callers refer to the name instead of writing the number. The values rise strictly in declaration
 * order but skip some numbers, so a field's value cannot be worked out from its position. Most
 * fields are constant expressions, which the compiler copies into each class that uses them. Eight
 * fields are blank finals set in the static block at the end, so callers read those when the class
 * is initialized and cannot use them where a compile-time constant is required.
 */
package app.drawable;

/**
 * Has only static members, so no instance is needed to read a value. Being final, it cannot be
 * subclassed. Each value stays unique across the class, so a value alone tells which name it
 * belongs to.
 */
public final class DrawableIds {
  /**
   * Lowest value in the class; every later field holds a larger one, starting with the next field
   * at 0x7f0800f7, one higher.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800f6;

  public static final int abc_action_bar_item_background_material = 0x7f0800f7;

  public static final int abc_btn_borderless_material = 0x7f0800f8;

  public static final int abc_btn_check_material = 0x7f0800f9;

  public static final int abc_btn_check_material_anim = 0x7f0800fa;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800fb;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800fc;

  public static final int abc_btn_colored_material = 0x7f0800fd;

  public static final int abc_btn_default_mtrl_shape = 0x7f0800fe;

  public static final int abc_btn_radio_material = 0x7f0800ff;

  public static final int abc_btn_radio_material_anim = 0x7f080100;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080101;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080102;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080103;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080104;

  public static final int abc_cab_background_internal_bg = 0x7f080105;

  public static final int abc_cab_background_top_material = 0x7f080106;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080107;

  public static final int abc_control_background_material = 0x7f080108;

  public static final int abc_dialog_material_background = 0x7f080109;

  public static final int abc_edit_text_material = 0x7f08010a;

  public static final int abc_ic_ab_back_material = 0x7f08010b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08010c;

  public static final int abc_ic_clear_material = 0x7f08010d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08010e;

  public static final int abc_ic_go_search_api_material = 0x7f08010f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080110;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080111;

  public static final int abc_ic_menu_overflow_material = 0x7f080112;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080113;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080114;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080115;

  public static final int abc_ic_search_api_material = 0x7f080116;

  public static final int abc_ic_voice_search_api_material = 0x7f080117;

  public static final int abc_item_background_holo_dark = 0x7f080118;

  public static final int abc_item_background_holo_light = 0x7f080119;

  public static final int abc_list_divider_material = 0x7f08011a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08011b;

  public static final int abc_list_focused_holo = 0x7f08011c;

  public static final int abc_list_longpressed_holo = 0x7f08011d;

  public static final int abc_list_pressed_holo_dark = 0x7f08011e;

  public static final int abc_list_pressed_holo_light = 0x7f08011f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080120;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080121;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080122;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080123;

  public static final int abc_list_selector_holo_dark = 0x7f080124;

  public static final int abc_list_selector_holo_light = 0x7f080125;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080126;

  public static final int abc_popup_background_mtrl_mult = 0x7f080127;

  public static final int abc_ratingbar_indicator_material = 0x7f080128;

  public static final int abc_ratingbar_material = 0x7f080129;

  public static final int abc_ratingbar_small_material = 0x7f08012a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08012b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08012c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08012d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08012e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08012f;

  public static final int abc_seekbar_thumb_material = 0x7f080130;

  public static final int abc_seekbar_tick_mark_material = 0x7f080131;

  public static final int abc_seekbar_track_material = 0x7f080132;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080133;

  public static final int abc_spinner_textfield_background_material = 0x7f080134;

  /**
   * The values jump from 0x7f080134 to 0x7f080137, so 0x7f080135 and 0x7f080136 belong to no field
   * here; code that steps through consecutive values would reach numbers with no name.
   */
  public static final int abc_switch_thumb_material = 0x7f080137;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080138;

  public static final int abc_tab_indicator_material = 0x7f080139;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08013a;

  public static final int abc_text_cursor_material = 0x7f08013b;

  /**
   * Another gap: no field holds 0x7f08013c through 0x7f08013e, so this value is four above
   * abc_text_cursor_material.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08013f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080140;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080141;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080142;

  public static final int abc_textfield_search_material = 0x7f080143;

  public static final int abc_vector_test = 0x7f080144;

  /**
   * Large jump from 0x7f080144, yet value order still matches declaration order.
   */
  public static final int avd_hide_password = 0x7f08015e;

  public static final int avd_show_password = 0x7f08015f;

  public static final int btn_checkbox_checked_mtrl = 0x7f080356;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080357;

  /**
   * One step is skipped here: 0x7f080358 lies between this field and the previous one and is held
   * by no field.
   */
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080359;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08035a;

  public static final int btn_radio_off_mtrl = 0x7f08035b;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08035c;

  public static final int btn_radio_on_mtrl = 0x7f08035d;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08035e;

  /**
   * Blank final with no initializer; the static block gives it 0x7f0803df, which falls between
   * btn_radio_on_to_off_mtrl_animation and design_fab_background in the ascending order. Since it
   * is not a constant expression, it cannot be a switch case label.
   */
  public static final int design_bottom_navigation_item_background;

  public static final int design_fab_background = 0x7f0803e0;

  public static final int design_ic_visibility = 0x7f0803e1;

  public static final int design_ic_visibility_off = 0x7f0803e2;

  /**
   * Also set in the static block, to 0x7f0803e3, the slot between design_ic_visibility_off and
   * design_snackbar_background.
   */
  public static final int design_password_eye;

  public static final int design_snackbar_background = 0x7f0803e4;

  public static final int ic_clock_black_24dp = 0x7f0804f7;

  public static final int ic_keyboard_black_24dp = 0x7f0805d9;

  public static final int ic_mtrl_checked_circle = 0x7f080607;

  public static final int ic_mtrl_chip_checked_black = 0x7f080608;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080609;

  public static final int ic_mtrl_chip_close_circle = 0x7f08060a;

  public static final int material_cursor_drawable = 0x7f080972;

  /**
   * Set later to 0x7f080973, one above material_cursor_drawable and one below
   * material_ic_clear_black_24dp.
   */
  public static final int material_ic_calendar_black_24dp;

  public static final int material_ic_clear_black_24dp = 0x7f080974;

  /**
   * Set later to 0x7f080975, keeping the run from 0x7f080972 to 0x7f08097b free of gaps.
   */
  public static final int material_ic_edit_black_24dp;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080976;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080977;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080978;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080979;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08097a;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08097b;

  public static final int mtrl_dialog_background = 0x7f08098b;

  /**
   * This field and the two blank finals after it get 0x7f08098c, 0x7f08098d and 0x7f08098f in the
   * static block. With mtrl_ic_arrow_drop_up at 0x7f08098e and mtrl_ic_error at 0x7f080990, the
   * run from 0x7f08098b to 0x7f080990 is filled without gaps.
   */
  public static final int mtrl_dropdown_arrow;

  public static final int mtrl_ic_arrow_drop_down;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08098e;

  public static final int mtrl_ic_cancel;

  public static final int mtrl_ic_error = 0x7f080990;

  public static final int mtrl_popupmenu_background = 0x7f080991;

  public static final int mtrl_popupmenu_background_dark = 0x7f080992;

  public static final int mtrl_tabs_default_indicator = 0x7f080993;

  /**
   * Set later to 0x7f08099f, between mtrl_tabs_default_indicator at 0x7f080993 and
   * notification_action_background at 0x7f0809a6.
   */
  public static final int navigation_empty_icon;

  public static final int notification_action_background = 0x7f0809a6;

  public static final int notification_bg = 0x7f0809a9;

  public static final int notification_bg_low = 0x7f0809aa;

  public static final int notification_bg_low_normal = 0x7f0809ab;

  public static final int notification_bg_low_pressed = 0x7f0809ac;

  public static final int notification_bg_normal = 0x7f0809ad;

  public static final int notification_bg_normal_pressed = 0x7f0809ae;

  public static final int notification_icon_background = 0x7f0809af;

  public static final int notification_template_icon_bg = 0x7f0809b0;

  public static final int notification_template_icon_low_bg = 0x7f0809b1;

  public static final int notification_tile_bg = 0x7f0809b2;

  public static final int notify_panel_notification_icon_bg = 0x7f0809b3;

  /**
   * Jumps from 0x7f0809b3 to 0x7f080a65, which still keeps the ascending order.
   */
  public static final int test_custom_background = 0x7f080a65;

  public static final int tooltip_frame_dark = 0x7f080a6d;

  /**
   * Highest value in the class, 0x7f080a6e; a field added after it keeps the order only if its
   * value is larger.
   */
  public static final int tooltip_frame_light = 0x7f080a6e;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final must be assigned exactly once by the end of this block; the compiler
    // rejects a field that is left unassigned or assigned twice. Moving one of these values onto
    // its declaration would make it a compile-time constant again. Other classes would then have
    // the number copied in at compile time and would keep an old value after a change here until
    // they are recompiled.
    design_bottom_navigation_item_background = 0x7f0803df;
    design_password_eye = 0x7f0803e3;
    material_ic_calendar_black_24dp = 0x7f080973;
    material_ic_edit_black_24dp = 0x7f080975;
    mtrl_dropdown_arrow = 0x7f08098c;
    mtrl_ic_arrow_drop_down = 0x7f08098d;
    mtrl_ic_cancel = 0x7f08098f;
    // Last assignment; once the block completes, all eight blank finals hold their values for
    // every reader outside the class.
    navigation_empty_icon = 0x7f08099f;
  }
}
