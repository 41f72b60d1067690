/*
 * Holds one int identifier per named view or layout element, as static fields of a single class
 * with no methods and no mutable state. Most fields are compile-time constants whose values javac
 * copies into each class that reads them. The rest are blank finals that get their values in the
 * static block at the end, so they are read at run time and only after this class has been
 * initialized. Every value is a literal, and no field is computed from another, so the order of
 * declarations or of assignments has no effect on any value. Callers use these ids for equality
 * checks and hand them to other code; the class itself does nothing with them.
 */
package app.databinding;

/**
 * Marked final, so no subclass can be declared. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static; refer
 * to the fields through the class name, as in ViewIds.BOTTOM_END. A new field can take one of two
 * forms. With an inline initializer it becomes a compile-time constant. Without one it becomes a
 * blank final, and it must then be assigned exactly once in the static block, or the class will
 * not compile.
 */
public final class ViewIds {
  /**
   * A constant variable: it is static, final and primitive, and its initializer is a constant
   * expression. javac copies 2131361793 into each class that reads BOTTOM_END instead of emitting
   * a field read. If this number changes but those readers are not recompiled, they keep the old
   * value. Because the read is inlined, using BOTTOM_END does not load or initialize this class.
   * Each field below that has an initializer on its own declaration line behaves the same way.
   */
  public static final int BOTTOM_END = 2131361793;

  /**
   * BOTTOM_START is 2131361794, exactly one above BOTTOM_END. Adjacent declarations often differ
   * by one, which makes an offset shortcut tempting, but the gaps further down show that the
   * pattern breaks. Compare ids only for equality, and name each one directly rather than
   * computing it from a neighbour.
   */
  public static final int BOTTOM_START = 2131361794;

  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * From BaseQuickAdapter_viewholder_support (2131361798) to CropOverlayView_ott (2131361804) the
   * step is 6, and no field is declared between them. The five values 2131361799 to 2131361803
   * therefore belong to no field of this class. A loop that walks ids by +1 from one field would
   * hit those unclaimed numbers.
   */
  public static final int CropOverlayView_ott = 2131361804;

  public static final int ImageView_image = 2131361810;

  /**
   * NO_DEBUG is written in upper case like an option name, but it is only an int id, 2131361813.
   * Nothing in this class links it to a debug setting or groups it with SHOW_ALL and the fields
   * after it.
   */
  public static final int NO_DEBUG = 2131361813;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361816, 2131361817 and 2131361818. They are
   * separate values to test with ==, not bit flags. OR-ing two of them gives a number that need
   * not match any field, so a bitwise membership test against these ids would give wrong answers.
   */
  public static final int SHOW_ALL = 2131361816;

  public static final int SHOW_PATH = 2131361817;

  public static final int SHOW_PROGRESS = 2131361818;

  public static final int TOP_END = 2131361821;

  public static final int TOP_START = 2131361822;

  public static final int accelerate = 2131361825;

  public static final int accessibility_action_clickable_span = 2131361827;

  /**
   * The 32 accessibility_custom_action fields, suffixes _0 to _31, get their values in the order
   * the names sort as text, not in the numeric order of the suffix. _0 is 2131361828 and _1 is
   * 2131361829, but the next value, 2131361830, goes to _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131361828;

  public static final int accessibility_custom_action_1 = 2131361829;

  public static final int accessibility_custom_action_10 = 2131361830;

  public static final int accessibility_custom_action_11 = 2131361831;

  public static final int accessibility_custom_action_12 = 2131361832;

  public static final int accessibility_custom_action_13 = 2131361833;

  public static final int accessibility_custom_action_14 = 2131361834;

  public static final int accessibility_custom_action_15 = 2131361835;

  public static final int accessibility_custom_action_16 = 2131361836;

  public static final int accessibility_custom_action_17 = 2131361837;

  public static final int accessibility_custom_action_18 = 2131361838;

  public static final int accessibility_custom_action_19 = 2131361839;

  /**
   * Worked case: _2 is 2131361840, twelve above _0 (2131361828), because _10 through _19 take
   * 2131361830 to 2131361839. Code that maps an action index n to an id must use an explicit array
   * or switch over these fields. The sum _0 + n picks the right field only for n of 0 or 1.
   */
  public static final int accessibility_custom_action_2 = 2131361840;

  public static final int accessibility_custom_action_20 = 2131361841;

  public static final int accessibility_custom_action_21 = 2131361842;

  public static final int accessibility_custom_action_22 = 2131361843;

  public static final int accessibility_custom_action_23 = 2131361844;

  public static final int accessibility_custom_action_24 = 2131361845;

  public static final int accessibility_custom_action_25 = 2131361846;

  public static final int accessibility_custom_action_26 = 2131361847;

  public static final int accessibility_custom_action_27 = 2131361848;

  public static final int accessibility_custom_action_28 = 2131361849;

  public static final int accessibility_custom_action_29 = 2131361850;

  public static final int accessibility_custom_action_3 = 2131361851;

  public static final int accessibility_custom_action_30 = 2131361852;

  /**
   * _31 is 2131361853 and _4 follows at 2131361854, so the 32 fields fill 2131361828 through
   * 2131361859 with no holes. The run is contiguous as a set of values but is still not ordered by
   * the number in the name.
   */
  public static final int accessibility_custom_action_31 = 2131361853;

  public static final int accessibility_custom_action_4 = 2131361854;

  public static final int accessibility_custom_action_5 = 2131361855;

  public static final int accessibility_custom_action_6 = 2131361856;

  public static final int accessibility_custom_action_7 = 2131361857;

  public static final int accessibility_custom_action_8 = 2131361858;

  public static final int accessibility_custom_action_9 = 2131361859;

  public static final int account_header = 2131361861;

  public static final int account_header_info = 2131361862;

  public static final int action0 = 2131361863;

  public static final int actionDown = 2131361864;

  public static final int actionDownUp = 2131361865;

  public static final int actionUp = 2131361866;

  public static final int action_bar = 2131361869;

  public static final int action_bar_activity_content = 2131361870;

  public static final int action_bar_container = 2131361871;

  public static final int action_bar_root = 2131361872;

  public static final int action_bar_spinner = 2131361873;

  public static final int action_bar_subtitle = 2131361874;

  public static final int action_bar_title = 2131361875;

  public static final int action_clear_location = 2131361876;

  public static final int action_container = 2131361877;

  public static final int action_context_bar = 2131361878;

  public static final int action_divider = 2131361879;

  public static final int action_done = 2131361880;

  public static final int action_download = 2131361881;

  public static final int action_image = 2131361882;

  public static final int action_menu_divider = 2131361883;

  public static final int action_menu_presenter = 2131361884;

  public static final int action_mode_bar = 2131361885;

  public static final int action_mode_bar_stub = 2131361886;

  public static final int action_mode_close_button = 2131361887;

  public static final int action_remove = 2131361888;

  public static final int action_save = 2131361889;

  public static final int action_search = 2131361890;

  /**
   * action_setting and action_settings differ only by a trailing s and hold 2131361891 and
   * 2131361892. Picking the wrong spelling still compiles and silently targets the other element,
   * so check the exact name when wiring a listener or lookup.
   */
  public static final int action_setting = 2131361891;

  public static final int action_settings = 2131361892;

  public static final int action_text = 2131361893;

  /**
   * A blank final: it is declared without a value, and the static block assigns it 2131361894.
   * Unlike the constants around it, it is not a constant expression. javac therefore emits a real
   * field read, and the first such read triggers initialization of this class. It also cannot
   * serve as a switch case label or as an annotation element value, because both require
   * constants. Each field declared here as just "public static final int name;" follows these same
   * rules.
   */
  public static final int action_to_chatbot;

  /**
   * Its value, 2131361895, together with action_to_chatbot's 2131361894, fills the slots between
   * action_text (2131361893) and action_to_history_qr (2131361896). By value the two sit among
   * their neighbours, even though as blank finals they are bound during class initialization
   * rather than at compile time.
   */
  public static final int action_to_detail_list_dai_bieu;

  public static final int action_to_history_qr = 2131361896;

  public static final int action_to_qrcode = 2131361897;

  public static final int action_to_survey = 2131361898;

  public static final int action_workspace = 2131361899;

  public static final int actions = 2131361900;

  public static final int activity_chooser_view_content = 2131361909;

  public static final int add = 2131361911;

  public static final int addButton = 2131361913;

  /**
   * addContact (2131361915) and add_contact (2131361918) are two different ids whose names differ
   * only in letter-case style. Mixing them up compiles but addresses a different element. More
   * such pairs appear further down, for example callFree and call_free, and galleryGrid and
   * gallery_grid.
   */
  public static final int addContact = 2131361915;

  public static final int add_admin_group_item_tv_role = 2131361917;

  public static final int add_contact = 2131361918;

  public static final int add_contact_edt_name = 2131361919;

  public static final int add_contact_edt_number = 2131361920;

  public static final int add_friend = 2131361921;

  public static final int adjust_height = 2131361925;

  public static final int adjust_resize = 2131361926;

  public static final int adjust_width = 2131361927;

  public static final int age_from = 2131361932;

  public static final int age_to = 2131361933;

  public static final int albumList = 2131361935;

  public static final int alertTitle = 2131361939;

  public static final int aligned = 2131361940;

  /**
   * Names that read like ordinary words, such as all, always, auto or never, are plain ids like
   * the rest. all is 2131361941 and does not mean "every", nor is it a count, anywhere in this
   * class.
   */
  public static final int all = 2131361941;

  public static final int allStates = 2131361943;

  public static final int always = 2131361945;

  public static final int anchored = 2131361951;

  public static final int animateToEnd = 2131361953;

  public static final int animateToStart = 2131361954;

  public static final int antiClockwise = 2131361957;

  public static final int anticipate = 2131361958;

  public static final int appCompatTextView = 2131361961;

  public static final int app_bar = 2131361962;

  /**
   * From app_chat_item_system_frame (2131361964) to app_chat_setting_wallpaper_title (2131362035),
   * 72 fields take consecutive values with no gaps. Inserting or removing one of these names in
   * the source does not renumber the others, because each value is a literal written on its own
   * line.
   */
  public static final int app_chat_item_system_frame = 2131361964;

  public static final int app_chat_list_buble_item_log = 2131361965;

  public static final int app_chat_member_avatar = 2131361966;

  public static final int app_chat_member_avatar_area = 2131361967;

  public static final int app_chat_member_name = 2131361968;

  public static final int app_chat_member_state = 2131361969;

  public static final int app_chat_setting_add_to_pb = 2131361970;

  public static final int app_chat_setting_add_to_pb_title = 2131361971;

  public static final int app_chat_setting_avatar = 2131361972;

  public static final int app_chat_setting_block_user = 2131361973;

  public static final int app_chat_setting_block_user_title = 2131361974;

  public static final int app_chat_setting_conversation_privacy = 2131361975;

  public static final int app_chat_setting_conversation_privacy_check = 2131361976;

  public static final int app_chat_setting_conversation_privacy_title = 2131361977;

  public static final int app_chat_setting_edit_name = 2131361978;

  public static final int app_chat_setting_footer_add_member = 2131361979;

  public static final int app_chat_setting_footer_icon = 2131361980;

  public static final int app_chat_setting_footer_text = 2131361981;

  public static final int app_chat_setting_friend_notice = 2131361982;

  public static final int app_chat_setting_friend_notice_check = 2131361983;

  public static final int app_chat_setting_friend_notice_title = 2131361984;

  public static final int app_chat_setting_friend_sms_out = 2131361985;

  public static final int app_chat_setting_friend_sms_out_check = 2131361986;

  public static final int app_chat_setting_friend_sms_out_title = 2131361987;

  public static final int app_chat_setting_friend_temp_phone = 2131361988;

  public static final int app_chat_setting_friend_temp_phone_check = 2131361989;

  public static final int app_chat_setting_friend_temp_phone_number = 2131361990;

  public static final int app_chat_setting_friend_temp_phone_title = 2131361991;

  public static final int app_chat_setting_group_add_member = 2131361992;

  public static final int app_chat_setting_group_avatar = 2131361993;

  public static final int app_chat_setting_group_control = 2131361994;

  public static final int app_chat_setting_group_control_title = 2131361995;

  public static final int app_chat_setting_group_conversation_privacy = 2131361996;

  public static final int app_chat_setting_group_conversation_privacy_check = 2131361997;

  public static final int app_chat_setting_group_conversation_privacy_title = 2131361998;

  public static final int app_chat_setting_group_edit_text = 2131361999;

  public static final int app_chat_setting_group_friend_notice = 2131362000;

  public static final int app_chat_setting_group_friend_notice_check = 2131362001;

  public static final int app_chat_setting_group_friend_notice_title = 2131362002;

  /**
   * Any reference must use the spelling shown here, app_chat_setting_group_infomation. A
   * differently spelled name refers to no field and fails to compile. The same applies to
   * app_chat_setting_group_paticipants and other names further down whose spelling looks unusual.
   */
  public static final int app_chat_setting_group_infomation = 2131362003;

  public static final int app_chat_setting_group_join_group_vial_link = 2131362004;

  public static final int app_chat_setting_group_leave = 2131362005;

  public static final int app_chat_setting_group_leave_title = 2131362006;

  public static final int app_chat_setting_group_link_join_group = 2131362007;

  public static final int app_chat_setting_group_link_join_group_title = 2131362008;

  public static final int app_chat_setting_group_name = 2131362009;

  public static final int app_chat_setting_group_paticipants = 2131362010;

  public static final int app_chat_setting_group_paticipants_list = 2131362011;

  public static final int app_chat_setting_group_report = 2131362012;

  public static final int app_chat_setting_group_report_title = 2131362013;

  public static final int app_chat_setting_group_setting_msg = 2131362014;

  public static final int app_chat_setting_group_speaker_on = 2131362015;

  public static final int app_chat_setting_group_speaker_on_check = 2131362016;

  public static final int app_chat_setting_group_speaker_on_title = 2131362017;

  public static final int app_chat_setting_group_tv_group_via_link = 2131362018;

  public static final int app_chat_setting_group_tv_setting_msg = 2131362019;

  public static final int app_chat_setting_group_wallpaper = 2131362020;

  public static final int app_chat_setting_group_wallpaper_preview = 2131362021;

  public static final int app_chat_setting_group_wallpaper_title = 2131362022;

  public static final int app_chat_setting_infomation = 2131362023;

  public static final int app_chat_setting_media_store = 2131362024;

  public static final int app_chat_setting_media_store_title = 2131362025;

  public static final int app_chat_setting_member_list = 2131362026;

  public static final int app_chat_setting_name = 2131362027;

  public static final int app_chat_setting_report_user = 2131362028;

  public static final int app_chat_setting_report_user_title = 2131362029;

  public static final int app_chat_setting_speaker_on = 2131362030;

  public static final int app_chat_setting_speaker_on_check = 2131362031;

  public static final int app_chat_setting_speaker_on_title = 2131362032;

  public static final int app_chat_setting_wallpaper = 2131362033;

  public static final int app_chat_setting_wallpaper_preview = 2131362034;

  public static final int app_chat_setting_wallpaper_title = 2131362035;

  public static final int appbar = 2131362036;

  /**
   * After appbar at 2131362036, the next declared value is asConfigured at 2131362078, a gap of
   * 42. Large unclaimed ranges like this occur throughout the table and say nothing about how the
   * surrounding elements relate.
   */
  public static final int asConfigured = 2131362078;

  public static final int async = 2131362084;

  public static final int auto = 2131362089;

  public static final int autoComplete = 2131362090;

  public static final int autoCompleteToEnd = 2131362091;

  public static final int autoCompleteToStart = 2131362092;

  public static final int auto_center = 2131362093;

  public static final int automatic = 2131362094;

  public static final int avatar = 2131362095;

  public static final int avatar_area = 2131362096;

  public static final int back = 2131362102;

  public static final int backgroundView = 2131362106;

  public static final int barrier = 2131362119;

  public static final int baseline = 2131362120;

  public static final int beginning = 2131362127;

  public static final int bestChoice = 2131362128;

  public static final int block = 2131362141;

  public static final int block_list_empty = 2131362142;

  public static final int block_list_quick_search = 2131362143;

  public static final int blocked_list = 2131362144;

  public static final int blocking = 2131362145;

  public static final int bottom = 2131362167;

  public static final int bottomLeft = 2131362170;

  public static final int bottomRight = 2131362171;

  public static final int bottomSheetLayout = 2131362172;

  public static final int bottom_bar = 2131362173;

  public static final int bottom_bar_area = 2131362174;

  public static final int bottom_bar_inner = 2131362175;

  public static final int bottom_navigation = 2131362179;

  public static final int bottom_navigation_container = 2131362180;

  public static final int bottom_navigation_item_icon = 2131362181;

  public static final int bottom_navigation_item_title = 2131362182;

  public static final int bottom_navigation_notification = 2131362183;

  public static final int bottom_navigation_small_container = 2131362184;

  public static final int bottom_navigation_small_item_icon = 2131362185;

  public static final int bottom_navigation_small_item_title = 2131362186;

  public static final int bounce = 2131362192;

  public static final int box_count = 2131362196;

  /**
   * A blank final assigned 2131362223 in the static block, with btnDhViewHistoryResult right after
   * it at 2131362224. The constant btnJumpBottom, declared next, jumps to 2131362234. A run of
   * declarations can therefore switch between the two field forms without any pattern in the
   * values.
   */
  public static final int btnDhViewHistory;

  public static final int btnDhViewHistoryResult;

  public static final int btnJumpBottom = 2131362234;

  public static final int btnJumpMention = 2131362235;

  public static final int btn_active_account = 2131362263;

  public static final int btn_add_contact = 2131362265;

  public static final int btn_library = 2131362277;

  public static final int btn_refresh_captcha = 2131362290;

  public static final int btn_smsout_auto = 2131362293;

  public static final int btn_smsout_manual = 2131362294;

  public static final int btn_store_sticker_dtail_pack_download = 2131362296;

  public static final int btn_topup = 2131362297;

  public static final int button = 2131362310;

  /**
   * A blank final set to 2131362319 at class initialization. That value falls between button
   * (2131362310) and buttonPanel (2131362325), so its position among the declarations matches its
   * value even though the value is bound later than its constant neighbours.
   */
  public static final int buttonCateQuestion;

  public static final int buttonPanel = 2131362325;

  public static final int button_record_view = 2131362360;

  public static final int callFree = 2131362375;

  public static final int callListDetail = 2131362376;

  public static final int callListEmpty = 2131362377;

  public static final int callMeasure = 2131362378;

  public static final int callNum = 2131362379;

  public static final int callOut = 2131362380;

  public static final int call_external_free = 2131362381;

  /**
   * call_free is 2131362382, while callFree earlier in the class is 2131362375. The two names
   * differ only in style, and their ids are unrelated, so a caller must pick the one that matches
   * the element it targets.
   */
  public static final int call_free = 2131362382;

  public static final int call_history_item_check = 2131362383;

  public static final int call_internal_free = 2131362384;

  public static final int call_item = 2131362385;

  public static final int call_list = 2131362386;

  public static final int call_list_all = 2131362387;

  public static final int call_list_miss = 2131362388;

  public static final int call_not_vt = 2131362389;

  public static final int call_out_VietTalker = 2131362390;

  public static final int call_overlay = 2131362391;

  public static final int call_overlay_avatar = 2131362392;

  public static final int call_overlay_fake = 2131362393;

  public static final int call_overlay_name = 2131362394;

  public static final int call_overlay_state = 2131362395;

  public static final int call_quick_search = 2131362396;

  public static final int callbackVietTalker = 2131362397;

  public static final int camera = 2131362398;

  public static final int camera_frame = 2131362402;

  public static final int cancel = 2131362403;

  public static final int cancel_action = 2131362404;

  public static final int cancel_button = 2131362406;

  public static final int cancel_report = 2131362407;

  public static final int capture_image = 2131362411;

  public static final int carryVelocity = 2131362419;

  public static final int center = 2131362431;

  public static final int centerBottom = 2131362432;

  public static final int centerCrop = 2131362433;

  public static final int centerInside = 2131362434;

  public static final int centerLeft = 2131362435;

  public static final int centerRight = 2131362436;

  public static final int centerTop = 2131362437;

  public static final int center_horizontal = 2131362438;

  public static final int center_vertical = 2131362439;

  public static final int chain = 2131362440;

  /**
   * chain2 is simply the id after chain, 2131362440 to 2131362441. The 2 belongs to the name and
   * is not a count, index or multiplier applied to chain.
   */
  public static final int chain2 = 2131362441;

  public static final int change = 2131362443;

  public static final int change_cover = 2131362445;

  public static final int chatBottom = 2131362456;

  public static final int chat_history_item_check = 2131362457;

  public static final int chat_list = 2131362458;

  public static final int chat_list_all = 2131362459;

  public static final int chat_list_empty = 2131362460;

  public static final int chat_list_empty_icon = 2131362461;

  public static final int chat_list_group = 2131362462;

  public static final int chat_wallpaper_apply_all = 2131362463;

  public static final int chat_wallpaper_bg_preview = 2131362464;

  public static final int chat_wallpaper_done = 2131362465;

  public static final int chat_wallpaper_grid = 2131362466;

  public static final int chat_wallpaper_item_choose = 2131362467;

  public static final int chat_wallpaper_item_delete = 2131362468;

  public static final int chat_wallpaper_item_image = 2131362469;

  public static final int chat_wallpaper_preview = 2131362470;

  public static final int chatbotFragment = 2131362471;

  public static final int check = 2131362472;

  public static final int check_account_language = 2131362475;

  public static final int check_account_language_content = 2131362476;

  public static final int check_account_login_3g_vinaphone = 2131362477;

  public static final int check_contact_area = 2131362478;

  public static final int check_number = 2131362480;

  public static final int checkbox = 2131362482;

  /**
   * checked (2131362484) and unchecked (2131368174) are unrelated non-zero ints. Neither can stand
   * in for a boolean or a 0/1 state; code must compare against the field itself.
   */
  public static final int checked = 2131362484;

  public static final int chip = 2131362490;

  /**
   * chip1, chip2 and chip3 take 2131362491 to 2131362493, directly after chip at 2131362490. Here
   * an offset from chip1 would land on the right field, but that holds only because of these
   * particular literals, unlike the accessibility_custom_action run. Referencing the fields by
   * name keeps callers correct if any value changes.
   */
  public static final int chip1 = 2131362491;

  public static final int chip2 = 2131362492;

  public static final int chip3 = 2131362493;

  public static final int chip_bubble_view_icon = 2131362494;

  public static final int chip_bubble_view_text = 2131362495;

  public static final int chip_group = 2131362496;

  public static final int chronometer = 2131362506;

  public static final int circle_center = 2131362510;

  public static final int clLayout = 2131362514;

  /**
   * A blank final, 2131362515. It opens a run of five consecutive values, 2131362515 to 2131362519
   * for cl_dh_container through cl_layoutFirst. Four of them are blank finals and cl_dh_result_qr
   * is a constant, so the two field forms are mixed within one numeric block.
   */
  public static final int cl_dh_container;

  public static final int cl_dh_fhq_icon_back;

  /**
   * cl_dh_result_qr holds 2131362517 inline, so its value is compiled into readers. Its neighbours
   * cl_dh_fhq_icon_back (2131362516) and cl_dh_result_success (2131362518) are read at run time. A
   * change to any of them only reaches callers after those callers are recompiled for the
   * constant, and after a fresh load of this class for the blank finals.
   */
  public static final int cl_dh_result_qr = 2131362517;

  public static final int cl_dh_result_success;

  public static final int cl_layoutFirst;

  public static final int cl_member_joined_avatar = 2131362520;

  public static final int clear_text = 2131362522;

  public static final int clip_horizontal = 2131362523;

  public static final int clip_vertical = 2131362524;

  public static final int clockwise = 2131362527;

  public static final int close_expansion_dialpad = 2131362530;

  public static final int closest = 2131362531;

  public static final int collapseActionView = 2131362539;

  public static final int collapsed = 2131362541;

  public static final int collapsing_toolbar = 2131362542;

  public static final int com_facebook_body_frame = 2131362544;

  public static final int com_facebook_button_xout = 2131362545;

  public static final int com_facebook_device_auth_instructions = 2131362546;

  public static final int com_facebook_fragment_container = 2131362547;

  public static final int com_facebook_login_activity_progress_bar = 2131362548;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362549;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362550;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362551;

  public static final int comment_frame = 2131362552;

  public static final int comment_user_name = 2131362553;

  public static final int commnet_avatar = 2131362554;

  public static final int commnet_content = 2131362555;

  public static final int confirm_button = 2131362563;

  public static final int confirmation_code = 2131362566;

  public static final int constraint = 2131362567;

  public static final int contactFragmentCancel = 2131362570;

  public static final int contactFragmentOK = 2131362571;

  public static final int contact_avatar = 2131362576;

  public static final int contact_detail_edit_text = 2131362577;

  public static final int contact_item = 2131362578;

  public static final int contact_list = 2131362579;

  public static final int contact_list_all = 2131362580;

  public static final int contact_list_empty = 2131362581;

  public static final int contact_list_group = 2131362582;

  public static final int contact_list_item_invite = 2131362583;

  public static final int contact_list_item_message = 2131362584;

  public static final int contact_list_item_phone = 2131362585;

  public static final int contact_list_menu_blocks = 2131362586;

  public static final int contact_list_menu_import = 2131362587;

  public static final int contact_list_radio_group = 2131362588;

  public static final int contact_main_area = 2131362589;

  public static final int contact_name = 2131362590;

  public static final int contact_not_vt = 2131362591;

  public static final int contact_phone = 2131362592;

  public static final int contact_quick_search = 2131362593;

  public static final int container = 2131362594;

  /**
   * A blank final, 2131362603, assigned in the static block. It is distinct from container
   * (2131362594) and contentPanel (2131362611), whose names overlap with it, and reading content,
   * unlike those two constants, forces this class to initialize.
   */
  public static final int content;

  public static final int contentPanel = 2131362611;

  public static final int contiguous = 2131362618;

  /**
   * The name cannot be continue itself, because that word is reserved in Java and cannot name a
   * field. Code must write continue_, and its id is 2131362620.
   */
  public static final int continue_ = 2131362620;

  public static final int continuousVelocity = 2131362623;

  public static final int coordinator = 2131362624;

  public static final int cos = 2131362629;

  public static final int count_down = 2131362632;

  public static final int counterclockwise = 2131362634;

  public static final int country_code_item_name = 2131362635;

  public static final int country_code_item_prefix = 2131362636;

  public static final int country_code_quick_search = 2131362637;

  public static final int country_codes_list = 2131362638;

  public static final int crop_image_bound = 2131362645;

  public static final int crop_image_cancel = 2131362646;

  public static final int crop_image_done = 2131362647;

  public static final int crop_image_flip_horizontal = 2131362648;

  public static final int crop_image_frame = 2131362649;

  public static final int crop_image_rotate = 2131362656;

  public static final int crop_image_unbound = 2131362657;

  public static final int crop_image_view = 2131362658;

  public static final int currentDirectoryTextView = 2131362659;

  public static final int currentState = 2131362662;

  public static final int custom = 2131362664;

  public static final int customPanel = 2131362665;

  public static final int cut = 2131362677;

  public static final int cvUnpinAll = 2131362680;

  public static final int dark = 2131362681;

  public static final int dataBinding = 2131362682;

  public static final int datePicker = 2131362686;

  public static final int dateTime = 2131362689;

  public static final int date_picker_actions = 2131362692;

  public static final int date_time = 2131362693;

  public static final int decelerate = 2131362697;

  public static final int decelerateAndComplete = 2131362698;

  public static final int decor_content_parent = 2131362699;

  public static final int default_activity_button = 2131362701;

  public static final int delete = 2131362703;

  public static final int deleteAccountFragment = 2131362704;

  public static final int deleteButton = 2131362705;

  public static final int delete_message_cancel = 2131362706;

  public static final int deltaRelative = 2131362707;

  public static final int design_bottom_sheet = 2131362748;

  public static final int design_menu_item_action_area = 2131362749;

  public static final int design_menu_item_action_area_stub = 2131362750;

  public static final int design_menu_item_text = 2131362751;

  public static final int design_navigation_view = 2131362752;

  public static final int detailListDaiBieuFragment = 2131362754;

  public static final int dhFhcButtonDaihoi = 2131362761;

  public static final int dhFhcButtonDiary = 2131362762;

  /**
   * dhFhcIcBack (2131362763) and dhFhcIcBackBlue (2131362764) are blank finals. They sit between
   * constants: dhFhcButtonDaihoi at 2131362761, dhFhcButtonDiary at 2131362762, and
   * dhFhcIcButtonQR at 2131362765. All five values are consecutive, but only three of the fields
   * can be used in a switch case label.
   */
  public static final int dhFhcIcBack;

  public static final int dhFhcIcBackBlue;

  /**
   * dhFhcIcButtonQR is 2131362765, while dh_fhc_ic_button_QR further down is 2131362821. The names
   * look alike but belong to different elements 56 values apart, so neither can replace the other.
   */
  public static final int dhFhcIcButtonQR = 2131362765;

  /**
   * First of a block of 86 blank finals, dh_aDoc_image through dh_fsd_webview. The static block
   * gives them the consecutive values 2131362766 to 2131362851, in the same order as they are
   * declared here.
   */
  public static final int dh_aDoc_image;

  public static final int dh_aDoc_title;

  public static final int dh_ac_icon_time;

  public static final int dh_ac_icon_view;

  public static final int dh_ac_image;

  public static final int dh_ac_time;

  public static final int dh_ac_title;

  public static final int dh_ac_view;

  public static final int dh_acp_icon_time;

  public static final int dh_acp_icon_view;

  public static final int dh_acp_image;

  public static final int dh_acp_time;

  public static final int dh_acp_title;

  public static final int dh_acp_view;

  public static final int dh_acp_view_distance;

  public static final int dh_adh_date;

  public static final int dh_adh_dot;

  public static final int dh_adh_rv_list_time;

  public static final int dh_aidh_image;

  public static final int dh_aidh_info_number;

  public static final int dh_aidh_title;

  public static final int dh_am_avatar;

  public static final int dh_am_ic_message;

  public static final int dh_am_name;

  public static final int dh_am_position;

  public static final int dh_ath_dot;

  public static final int dh_ath_info;

  public static final int dh_ath_time;

  public static final int dh_cth_title;

  public static final int dh_cth_underline;

  public static final int dh_cts_title_session;

  public static final int dh_fc_tab_layout;

  public static final int dh_fc_view_line;

  public static final int dh_fc_viewpager;

  /**
   * dh_fd_rv_list (2131362800) and dh_fd_rv_list_pin (2131362801) are adjacent in value. Only the
   * suffix tells them apart, so a caller that needs the pinned list must name the _pin field.
   */
  public static final int dh_fd_rv_list;

  public static final int dh_fd_rv_list_pin;

  public static final int dh_fd_title;

  public static final int dh_fda_delete_button;

  public static final int dh_fda_icon_back;

  public static final int dh_fda_info;

  public static final int dh_fda_toolbar;

  public static final int dh_fdldb_btn_join_group;

  public static final int dh_fdldb_icon_back;

  public static final int dh_fdldb_image_title;

  public static final int dh_fdldb_info_doan_dai_bieu;

  public static final int dh_fdldb_name_doan_dai_bieu;

  public static final int dh_fdldb_number_doan_dai_bieu;

  public static final int dh_fdldb_rv_list_member;

  public static final int dh_fdoc_rv_docs;

  public static final int dh_fhc_bottom_bar;

  public static final int dh_fhc_button_daihoi;

  public static final int dh_fhc_button_diary;

  public static final int dh_fhc_button_qr;

  public static final int dh_fhc_card_bottom;

  /**
   * dh_fhc_icBack is 2131362820, not the 2131362763 of dhFhcIcBack. The two back-icon ids are
   * separate, and a lookup through one will not find the element registered under the other.
   */
  public static final int dh_fhc_icBack;

  public static final int dh_fhc_ic_button_QR;

  public static final int dh_fhc_ic_daihoi;

  public static final int dh_fhc_ic_diary;

  public static final int dh_fhc_logo;

  public static final int dh_fhc_title;

  public static final int dh_fhc_title_button_daihoi;

  public static final int dh_fhc_title_button_diary;

  public static final int dh_fhc_title_button_qr;

  public static final int dh_fhc_toolbar;

  public static final int dh_fhc_viewpager;

  public static final int dh_fhq_icon_back;

  public static final int dh_fhq_nested_scroll;

  public static final int dh_fhq_rv_history;

  public static final int dh_fhq_toolbar;

  public static final int dh_fhq_total_time;

  public static final int dh_fhq_view_distance;

  public static final int dh_fldb_rv_dai_bieu;

  public static final int dh_fldb_search_bar;

  public static final int dh_fldb_tv_info;

  /**
   * dh_fragment_parent receives 2131362840 from the static block. Like every field in this dh_
   * block, reading it from another class is a real field access, and that first access runs the
   * static block.
   */
  public static final int dh_fragment_parent;

  public static final int dh_fsc_icon_back;

  public static final int dh_fsc_icon_share;

  public static final int dh_fsc_tab;

  public static final int dh_fsc_toolbar;

  public static final int dh_fsc_viewpager;

  public static final int dh_fsd_content;

  public static final int dh_fsd_place;

  public static final int dh_fsd_place_detail;

  public static final int dh_fsd_time;

  public static final int dh_fsd_time_detail;

  /**
   * Last field of the dh_ block, assigned 2131362851. The next field, dialog_button, is a constant
   * at 2131362856, so 2131362852 to 2131362855 belong to no field here.
   */
  public static final int dh_fsd_webview;

  public static final int dialog_button = 2131362856;

  public static final int dialog_edit_text = 2131362857;

  public static final int dialog_edit_text_hint = 2131362858;

  public static final int dialog_edit_text_title = 2131362859;

  public static final int dialog_permission_setting_all = 2131362862;

  public static final int dialog_permission_setting_cancel = 2131362863;

  public static final int dialog_permission_setting_only_admin_owner = 2131362864;

  public static final int dialog_permission_setting_title = 2131362865;

  public static final int dialpad = 2131362867;

  public static final int dialpad_call = 2131362868;

  public static final int dialpad_contacts = 2131362869;

  public static final int dialpad_frame = 2131362870;

  public static final int dialpad_key_letters = 2131362871;

  public static final int dialpad_key_number = 2131362872;

  public static final int dialpad_pad = 2131362873;

  public static final int digits = 2131362875;

  public static final int digits_container = 2131362876;

  public static final int disableHome = 2131362880;

  public static final int disjoint = 2131362885;

  public static final int dismissView = 2131362886;

  public static final int display_always = 2131362887;

  public static final int distance = 2131362888;

  public static final int divider = 2131362892;

  public static final int done = 2131362903;

  public static final int down = 2131362905;

  public static final int dragAnticlockwise = 2131362906;

  public static final int dragClockwise = 2131362907;

  public static final int dragDown = 2131362908;

  public static final int dragEnd = 2131362909;

  public static final int dragLeft = 2131362910;

  public static final int dragRight = 2131362911;

  public static final int dragStart = 2131362912;

  public static final int dragUp = 2131362913;

  public static final int dragView = 2131362914;

  public static final int drawer_layout = 2131362915;

  public static final int dropdown_menu = 2131362917;

  public static final int duration = 2131362926;

  public static final int easeIn = 2131362934;

  public static final int easeInOut = 2131362935;

  public static final int easeOut = 2131362936;

  public static final int east = 2131362937;

  /**
   * A blank final, 2131362941, declared between east (2131362937) and
   * edit_dialog_confirm_forward_file_input_message (2131362958). It cannot serve as a switch case
   * label, even though the fields on both sides of it can.
   */
  public static final int edContentSearch;

  public static final int edit_dialog_confirm_forward_file_input_message = 2131362958;

  public static final int edit_icon = 2131362960;

  public static final int edit_image_cancel = 2131362963;

  public static final int edit_image_crop = 2131362964;

  public static final int edit_image_done = 2131362965;

  public static final int edit_image_effect = 2131362966;

  public static final int edit_image_flip_horizontal = 2131362967;

  public static final int edit_image_frame = 2131362968;

  public static final int edit_image_rotate = 2131362969;

  public static final int edit_image_sticker = 2131362970;

  public static final int edit_image_view = 2131362971;

  public static final int edit_query = 2131362978;

  public static final int edit_slide_image_cancel = 2131362979;

  public static final int edit_slide_image_done = 2131362980;

  public static final int edit_slide_image_edit = 2131362981;

  public static final int edit_slide_image_frame = 2131362982;

  public static final int edit_slide_image_pager = 2131362983;

  public static final int edtCaption = 2131363005;

  public static final int edt_captcha = 2131363015;

  public static final int edt_other_report = 2131363016;

  /**
   * eight holds 2131363020, not 8. The number-named fields zero through nine are ids like the
   * rest. For example, nine (2131365357) minus eight gives 2337, so no arithmetic on them produces
   * a digit.
   */
  public static final int eight = 2131363020;

  public static final int elastic = 2131363022;

  public static final int electronic_wallet_recharge = 2131363023;

  public static final int electronic_wallet_recharge_count_down = 2131363024;

  public static final int electronic_wallet_recharge_id = 2131363025;

  public static final int electronic_wallet_recharge_money = 2131363026;

  public static final int electronic_wallet_recharge_phone = 2131363027;

  public static final int electronic_wallet_recharge_serial = 2131363028;

  public static final int emoji_grid = 2131363035;

  public static final int emoticon_view_pager = 2131363036;

  public static final int empty_tv_description = 2131363038;

  public static final int empty_view = 2131363039;

  public static final int end = 2131363041;

  public static final int endToStart = 2131363046;

  public static final int end_padder = 2131363048;

  public static final int enterAlways = 2131363049;

  public static final int enterAlwaysCollapsed = 2131363050;

  public static final int exitUntilCollapsed = 2131363059;

  public static final int expand_activities_button = 2131363093;

  public static final int expandable = 2131363097;

  public static final int expandable_toggle_button = 2131363099;

  public static final int expanded = 2131363100;

  /**
   * expandedListItem is the blank final 2131363101, wedged between the constants expanded
   * (2131363100) and expanded_menu (2131363102). Its slot was fixed when the literal was written,
   * not by where the static block assigns it.
   */
  public static final int expandedListItem;

  public static final int expanded_menu = 2131363102;

  public static final int external_subscriber = 2131363106;

  public static final int fab = 2131363107;

  public static final int fab1 = 2131363108;

  public static final int fab2 = 2131363109;

  public static final int fabMenu = 2131363111;

  public static final int fabNewFeed = 2131363112;

  public static final int fab_label = 2131363113;

  public static final int facing_camera = 2131363129;

  public static final int fade = 2131363130;

  public static final int feedback_content = 2131363137;

  public static final int feedback_submit = 2131363138;

  public static final int feedback_type = 2131363139;

  /**
   * fileExtension is 2131363143, friendFileExtension is 2131363278 and meFileExtension is
   * 2131365094. The three similar names point to three separate elements, and the prefix must
   * match the one the caller means.
   */
  public static final int fileExtension = 2131363143;

  public static final int filePreview = 2131363144;

  public static final int file_not_extension = 2131363145;

  public static final int fill = 2131363146;

  public static final int fill_horizontal = 2131363147;

  public static final int fill_vertical = 2131363148;

  public static final int filled = 2131363149;

  public static final int fitBottomStart = 2131363173;

  public static final int fitCenter = 2131363174;

  public static final int fitEnd = 2131363175;

  public static final int fitStart = 2131363176;

  public static final int fitXY = 2131363178;

  public static final int five = 2131363180;

  public static final int fixed = 2131363181;

  public static final int fl_avatar = 2131363184;

  public static final int fl_chat_message = 2131363185;

  public static final int fl_link_layout = 2131363187;

  public static final int flip = 2131363208;

  public static final int floating = 2131363209;

  public static final int focusCrop = 2131363212;

  public static final int forever = 2131363225;

  public static final int forgot_password = 2131363227;

  public static final int forwardPreviewView = 2131363228;

  public static final int forwardView = 2131363229;

  public static final int forward_file_bar = 2131363230;

  public static final int forward_file_item_user_avatar = 2131363231;

  public static final int forward_file_item_user_check = 2131363232;

  public static final int forward_file_item_username = 2131363233;

  public static final int forward_file_list = 2131363234;

  public static final int forward_file_offline = 2131363235;

  public static final int forward_file_online = 2131363236;

  public static final int forward_file_quick_search = 2131363237;

  public static final int forward_preview_file_name = 2131363238;

  public static final int forward_preview_file_size = 2131363239;

  public static final int forward_preview_ic_ll_file_message = 2131363240;

  public static final int forward_preview_ic_rl_join_group_link = 2131363241;

  public static final int forward_preview_img_close = 2131363242;

  public static final int forward_preview_img_photo_message = 2131363243;

  public static final int forward_preview_ll = 2131363244;

  public static final int forward_preview_ll_content = 2131363245;

  public static final int forward_preview_media_title = 2131363246;

  public static final int forward_preview_rl_contact_message = 2131363247;

  public static final int forward_preview_rl_link_message = 2131363248;

  public static final int forward_preview_title = 2131363249;

  public static final int forward_preview_tv_text_message = 2131363250;

  public static final int forward_preview_tv_user_name = 2131363251;

  public static final int forward_preview_voice_player_view = 2131363252;

  public static final int four = 2131363253;

  public static final int frag_topic = 2131363257;

  public static final int fragment_container_view_tag = 2131363262;

  public static final int frame_me = 2131363275;

  public static final int friendFileExtension = 2131363278;

  public static final int friend_avatar = 2131363279;

  public static final int friend_bubble = 2131363280;

  public static final int friend_call_status = 2131363281;

  public static final int friend_contact_avatar = 2131363282;

  /**
   * friend_file is 2131363283 and me_file is 2131365100, 1817 apart. friend_message (2131363310)
   * and me_message (2131365128) are 1818 apart. Since the gap between a friend_ id and its me_
   * counterpart varies, code must not turn one into the other by adding a fixed offset.
   */
  public static final int friend_file = 2131363283;

  public static final int friend_file_download = 2131363284;

  public static final int friend_file_forward = 2131363285;

  public static final int friend_file_message_status = 2131363286;

  public static final int friend_file_name = 2131363287;

  public static final int friend_file_not_extension = 2131363288;

  public static final int friend_file_pb_preview_file = 2131363289;

  public static final int friend_file_size = 2131363290;

  public static final int friend_file_time_stamp = 2131363291;

  public static final int friend_forward_view = 2131363292;

  public static final int friend_frame = 2131363293;

  public static final int friend_group_link = 2131363294;

  public static final int friend_group_link_avatar = 2131363295;

  public static final int friend_group_link_chat_name = 2131363296;

  public static final int friend_group_link_message_status = 2131363297;

  public static final int friend_group_link_timestamp = 2131363298;

  public static final int friend_group_link_txt = 2131363299;

  public static final int friend_layout = 2131363300;

  public static final int friend_link = 2131363301;

  public static final int friend_link_base = 2131363302;

  public static final int friend_link_image = 2131363303;

  public static final int friend_link_logo = 2131363304;

  public static final int friend_link_message_status = 2131363305;

  public static final int friend_link_meta_data = 2131363306;

  public static final int friend_link_timestamp = 2131363307;

  public static final int friend_link_title = 2131363308;

  public static final int friend_link_view = 2131363309;

  public static final int friend_message = 2131363310;

  public static final int friend_message_pin_status = 2131363311;

  public static final int friend_message_status = 2131363312;

  public static final int friend_name = 2131363313;

  public static final int friend_photo = 2131363314;

  public static final int friend_photo_state = 2131363315;

  public static final int friend_photo_timestamp = 2131363316;

  public static final int friend_quote_icon = 2131363317;

  public static final int friend_quote_new_message = 2131363318;

  public static final int friend_quote_old_container = 2131363319;

  public static final int friend_quote_old_message = 2131363320;

  public static final int friend_quote_view = 2131363321;

  public static final int friend_space_for_typing = 2131363322;

  public static final int friend_sticker_timestamp = 2131363323;

  public static final int friend_temp_phone = 2131363324;

  public static final int friend_timestamp = 2131363325;

  public static final int friend_tv_plain_link = 2131363326;

  public static final int friend_voice = 2131363327;

  public static final int friend_voice_message_status = 2131363328;

  public static final int friend_voice_time_stamp = 2131363329;

  public static final int front = 2131363339;

  public static final int frost = 2131363340;

  public static final int full_name = 2131363342;

  public static final int function = 2131363343;

  /**
   * galleryGrid (2131363345) and gallery_grid (2131363346) are consecutive but distinct ids. The
   * values give no clue which spelling a given element uses.
   */
  public static final int galleryGrid = 2131363345;

  public static final int gallery_grid = 2131363346;

  public static final int ghost_view = 2131363354;

  public static final int ghost_view_holder = 2131363355;

  public static final int glide_custom_view_target_tag = 2131363366;

  public static final int gone = 2131363367;

  public static final int group_chat_name = 2131363378;

  public static final int group_control_add_admin = 2131363379;

  public static final int group_control_add_member = 2131363380;

  public static final int group_control_edit_image_group = 2131363381;

  public static final int group_control_edit_name_group = 2131363382;

  public static final int group_control_guide_member = 2131363383;

  public static final int group_control_ll_guide_member = 2131363384;

  public static final int group_control_ll_memeber = 2131363385;

  public static final int group_control_move_owner = 2131363386;

  public static final int group_control_pin_msg = 2131363387;

  public static final int group_control_remove_member = 2131363388;

  public static final int group_control_rl_add_member = 2131363389;

  public static final int group_control_rl_edit_image_group = 2131363390;

  public static final int group_control_rl_edit_name_group = 2131363391;

  public static final int group_control_rl_join_group_vial_link = 2131363392;

  public static final int group_control_rl_pin_message = 2131363393;

  public static final int group_control_rl_remove_member = 2131363394;

  public static final int group_control_rl_send_message = 2131363395;

  public static final int group_control_send_message = 2131363396;

  public static final int group_control_setting_msg = 2131363397;

  public static final int group_divider = 2131363398;

  public static final int guide = 2131363402;

  public static final int guideline = 2131363417;

  public static final int header = 2131363437;

  /**
   * headerLayout is assigned 2131363438 in the static block, one above header (2131363437) and
   * below header_title (2131363450). Of the three, it is the only one whose value callers read at
   * run time.
   */
  public static final int headerLayout;

  public static final int header_title = 2131363450;

  public static final int hidden = 2131363458;

  public static final int historyCheckInFragment = 2131363463;

  public static final int home = 2131363466;

  public static final int homeAsUp = 2131363467;

  /**
   * homeCongressFragment is a blank final (2131363468). Fragment-named neighbours, such as
   * historyCheckInFragment at 2131363463, are constants. Whether a field is inlined therefore
   * cannot be judged from its name, only from whether its declaration has an initializer.
   */
  public static final int homeCongressFragment;

  public static final int honorRequest = 2131363474;

  public static final int horizontal = 2131363475;

  public static final int horizontal_only = 2131363477;

  public static final int hybrid = 2131363481;

  public static final int ib_delete_emoji = 2131363484;

  public static final int ic_empty_block = 2131363489;

  public static final int ic_join_group_link = 2131363490;

  /**
   * icon is the blank final 2131363493, and icon_area right after it is the constant 2131363495.
   * Code that needs an icon id in a case label can only use the latter, even though the names are
   * close.
   */
  public static final int icon;

  public static final int icon_area = 2131363495;

  public static final int icon_call = 2131363499;

  public static final int icon_call_out = 2131363500;

  public static final int icon_frame = 2131363501;

  public static final int icon_group = 2131363502;

  public static final int icon_only = 2131363504;

  public static final int ifRoom = 2131363514;

  public static final int ignore = 2131363515;

  public static final int ignoreRequest = 2131363516;

  public static final int image = 2131363517;

  public static final int imageList = 2131363542;

  public static final int imagePreview = 2131363544;

  public static final int imageSwitcher = 2131363547;

  public static final int imageView = 2131363548;

  /**
   * imgBack is the blank final 2131363685. imvBack, further down, is the constant 2131363842. The
   * names differ by one letter, and the ids are far apart and refer to different elements.
   */
  public static final int imgBack;

  public static final int imgFilePreview = 2131363705;

  public static final int imgLink = 2131363727;

  public static final int imgLinkLogo = 2131363728;

  public static final int imgMessage = 2131363734;

  public static final int imgReact = 2131363753;

  /**
   * imgReactionIcon1 to imgReactionIcon6 take consecutive values, 2131363754 to 2131363759. They
   * line up with their suffixes only because of these literals; an array of the six fields stays
   * correct if a value changes, whereas base-plus-index code would not.
   */
  public static final int imgReactionIcon1 = 2131363754;

  public static final int imgReactionIcon2 = 2131363755;

  public static final int imgReactionIcon3 = 2131363756;

  public static final int imgReactionIcon4 = 2131363757;

  public static final int imgReactionIcon5 = 2131363758;

  public static final int imgReactionIcon6 = 2131363759;

  public static final int imgSearch = 2131363766;

  /**
   * imgSendKeyQuestion receives 2131363767 at class initialization. It lies between imgSearch
   * (2131363766) and imgStatus (2131363772), so its value falls among its constant neighbours even
   * though it is assigned at run time.
   */
  public static final int imgSendKeyQuestion;

  public static final int imgStatus = 2131363772;

  public static final int imgWlChatAvatar = 2131363783;

  public static final int img_link_image = 2131363805;

  public static final int img_link_logo = 2131363806;

  public static final int img_link_message_status = 2131363807;

  public static final int img_link_state = 2131363809;

  public static final int img_member_chat_avatar_1 = 2131363810;

  public static final int img_member_chat_avatar_2 = 2131363811;

  public static final int img_member_chat_avatar_3 = 2131363812;

  /**
   * img_member_joined_avatar_1 through _5 run from 2131363813 to 2131363817. The three
   * img_member_chat_avatar fields before them occupy 2131363810 to 2131363812. The two sets are
   * adjacent in value but have different lengths, three against five, so a loop over one set must
   * not run on into the other.
   */
  public static final int img_member_joined_avatar_1 = 2131363813;

  public static final int img_member_joined_avatar_2 = 2131363814;

  public static final int img_member_joined_avatar_3 = 2131363815;

  public static final int img_member_joined_avatar_4 = 2131363816;

  public static final int img_member_joined_avatar_5 = 2131363817;

  public static final int img_photo_message = 2131363824;

  public static final int immediateStop = 2131363840;

  public static final int imvAvatar = 2131363841;

  public static final int imvBack = 2131363842;

  public static final int imvChatMenu = 2131363843;

  public static final int imvChatMenuCall = 2131363844;

  public static final int imvDelete = 2131363845;

  public static final int imvDeleteMore = 2131363846;

  public static final int imvDeleteMultiFriend = 2131363847;

  public static final int imvDeleteMultiMe = 2131363848;

  public static final int imvDownload = 2131363849;

  public static final int imvDownloadCompleted = 2131363850;

  public static final int imvEditGroupName = 2131363851;

  public static final int imvEmoji = 2131363852;

  public static final int imvFloatingButton = 2131363853;

  public static final int imvForward = 2131363854;

  public static final int imvLinkThumbnail = 2131363855;

  public static final int imvPhoto = 2131363857;

  public static final int imvPinMenu = 2131363858;

  /**
   * imvReact1 to imvReact6 take 2131363859 to 2131363864, a second six-value run parallel to
   * imgReactionIcon1 to imgReactionIcon6. imvReact1 minus imgReactionIcon1 is 105, a difference
   * that exists only in these literals, so it must not be relied on.
   */
  public static final int imvReact1 = 2131363859;

  public static final int imvReact2 = 2131363860;

  public static final int imvReact3 = 2131363861;

  public static final int imvReact4 = 2131363862;

  public static final int imvReact5 = 2131363863;

  public static final int imvReact6 = 2131363864;

  public static final int imvShowMessage = 2131363865;

  public static final int imvTypeDownLoad = 2131363866;

  public static final int imv_add_member = 2131363867;

  public static final int imv_delete = 2131363868;

  public static final int imv_dot = 2131363869;

  public static final int imv_edit_image = 2131363870;

  public static final int imv_edit_name = 2131363871;

  public static final int imv_group = 2131363872;

  public static final int imv_ic_phone = 2131363873;

  public static final int imv_icon_reaction = 2131363874;

  public static final int imv_info = 2131363875;

  public static final int imv_menu_header = 2131363876;

  public static final int imv_miss_call = 2131363877;

  public static final int imv_pinChat = 2131363878;

  public static final int imv_pin_msg = 2131363879;

  public static final int imv_remove_member = 2131363880;

  public static final int imv_search = 2131363881;

  public static final int imv_search_member = 2131363882;

  public static final int imv_selected = 2131363883;

  public static final int imv_send_msg = 2131363884;

  public static final int imv_syn_contact = 2131363885;

  public static final int imv_wakeup_avatar = 2131363886;

  public static final int included = 2131363887;

  public static final int info = 2131363895;

  public static final int inline = 2131363903;

  public static final int internal_subscriber = 2131363926;

  public static final int internal_subscriber_phonenumber = 2131363927;

  public static final int invisible = 2131363967;

  public static final int invite = 2131363968;

  public static final int inward = 2131363969;

  public static final int italic = 2131363973;

  public static final int item_touch_helper_previous_elevation = 2131364013;

  public static final int iv_add_sticker = 2131364170;

  public static final int iv_bottom_bar_edit_close = 2131364172;

  /**
   * iv_dh_avatar is a blank final, 2131364179, between iv_bottom_bar_edit_close (2131364172) and
   * iv_dialog_confirm_forward_file_type (2131364180). Reading it triggers this class's
   * initialization, whereas reading those neighbours does not.
   */
  public static final int iv_dh_avatar;

  public static final int iv_dialog_confirm_forward_file_type = 2131364180;

  public static final int iv_more_feature_file_browser = 2131364187;

  public static final int iv_sticker_menu_choose_indicator = 2131364189;

  public static final int iv_store_sticker_state = 2131364190;

  public static final int iv_store_stiker_detail_pack_thumb = 2131364191;

  public static final int iv_workspace_avatar = 2131364193;

  public static final int join_group_link_img_avatar = 2131364194;

  public static final int join_group_link_quick_search_chat = 2131364195;

  public static final int join_group_link_quick_search_contact = 2131364196;

  public static final int join_group_link_rl_meta_data = 2131364197;

  public static final int join_group_link_tv_group_name = 2131364198;

  public static final int join_group_link_tv_url = 2131364199;

  public static final int jumpToEnd = 2131364200;

  public static final int jumpToStart = 2131364201;

  public static final int labelGroup = 2131364202;

  public static final int labeled = 2131364203;

  public static final int large = 2131364204;

  public static final int largeLabel = 2131364205;

  public static final int last_msg = 2131364207;

  public static final int layout = 2131364208;

  public static final int layout_avatar = 2131364228;

  public static final int layout_avatar_call = 2131364229;

  public static final int lease_call_dialog_alias = 2131364237;

  public static final int lease_call_dialog_number = 2131364238;

  public static final int lease_call_dialog_radio = 2131364239;

  public static final int lease_call_dialog_temphone = 2131364240;

  public static final int lease_chat_dialog_alias = 2131364241;

  public static final int lease_chat_dialog_cancel = 2131364242;

  public static final int lease_chat_dialog_listview = 2131364243;

  public static final int lease_chat_dialog_number = 2131364244;

  public static final int lease_chat_dialog_radio = 2131364245;

  public static final int lease_chat_dialog_register = 2131364246;

  public static final int lease_detail_setup_extend = 2131364247;

  public static final int lease_my_number = 2131364248;

  public static final int lease_my_number_icon = 2131364249;

  public static final int lease_my_temp_detail_alias = 2131364250;

  public static final int lease_my_temp_detail_created_date_key = 2131364251;

  public static final int lease_my_temp_detail_created_date_value = 2131364252;

  public static final int lease_my_temp_detail_default = 2131364253;

  public static final int lease_my_temp_detail_destroy = 2131364254;

  public static final int lease_my_temp_detail_expired_date_key = 2131364255;

  public static final int lease_my_temp_detail_expired_date_value = 2131364256;

  public static final int lease_my_temp_detail_icon = 2131364257;

  public static final int lease_my_temp_detail_number_key = 2131364258;

  public static final int lease_my_temp_detail_number_value = 2131364259;

  public static final int lease_my_temp_detail_price_key = 2131364260;

  public static final int lease_my_temp_detail_price_value = 2131364261;

  public static final int lease_my_temp_detail_type_key = 2131364262;

  public static final int lease_my_temp_detail_type_value = 2131364263;

  public static final int lease_my_temp_item_alias = 2131364264;

  public static final int lease_my_temp_item_default = 2131364265;

  public static final int lease_my_temp_item_icon = 2131364266;

  public static final int lease_my_temp_item_number = 2131364267;

  public static final int lease_my_temp_item_status = 2131364268;

  public static final int lease_my_temp_item_status_frame = 2131364269;

  public static final int lease_my_temp_list = 2131364270;

  public static final int lease_my_temp_scroll = 2131364271;

  public static final int lease_new_dialog_cancel = 2131364272;

  public static final int lease_new_dialog_commit = 2131364273;

  public static final int lease_new_dialog_commit_info = 2131364274;

  public static final int lease_new_dialog_commit_more_info = 2131364275;

  public static final int lease_new_dialog_number = 2131364276;

  public static final int lease_new_dialog_price_info = 2131364277;

  public static final int lease_new_dialog_register = 2131364278;

  public static final int lease_new_dialog_text_type = 2131364279;

  public static final int lease_new_dialog_title = 2131364280;

  public static final int lease_new_empty = 2131364281;

  public static final int lease_new_item_number = 2131364282;

  public static final int lease_new_item_price = 2131364283;

  public static final int lease_new_item_type = 2131364284;

  public static final int lease_new_list = 2131364285;

  public static final int lease_new_number = 2131364286;

  public static final int lease_new_number_icon = 2131364287;

  public static final int lease_select_number_item_check = 2131364288;

  public static final int lease_select_number_item_default = 2131364289;

  public static final int lease_select_number_item_name = 2131364290;

  public static final int lease_select_number_item_phone = 2131364291;

  public static final int lease_select_number_list = 2131364292;

  public static final int lease_select_number_zoota_alias = 2131364293;

  public static final int lease_select_number_zoota_frame = 2131364294;

  public static final int lease_select_number_zoota_phone = 2131364295;

  public static final int lease_temp_banner = 2131364296;

  public static final int lease_temp_banner_desc = 2131364297;

  public static final int lease_temp_banner_icon = 2131364298;

  public static final int lease_temp_content = 2131364299;

  public static final int lease_temp_number = 2131364300;

  public static final int lease_temp_number_icon = 2131364301;

  public static final int lease_temp_phone = 2131364302;

  public static final int lease_temp_price = 2131364303;

  public static final int lease_temp_register = 2131364304;

  public static final int lease_temp_reload = 2131364305;

  public static final int lease_temp_reload_frame = 2131364306;

  public static final int lease_temp_select = 2131364307;

  public static final int lease_was_reg_item_username = 2131364308;

  public static final int left = 2131364309;

  public static final int leftToRight = 2131364310;

  public static final int left_drawer = 2131364311;

  public static final int light = 2131364317;

  public static final int line = 2131364318;

  public static final int line1 = 2131364319;

  public static final int line3 = 2131364321;

  public static final int linear = 2131364325;

  public static final int linearLayout = 2131364327;

  public static final int linearLayout2 = 2131364328;

  public static final int linkPreview = 2131364357;

  public static final int linkPreviewNoThumbnail = 2131364358;

  public static final int linkViewFriend = 2131364359;

  public static final int linkViewMe = 2131364360;

  public static final int link_join_ll_copy = 2131364361;

  public static final int link_join_ll_shareLink = 2131364362;

  public static final int link_join_txt_describe = 2131364363;

  public static final int link_join_txt_link = 2131364364;

  public static final int listMode = 2131364366;

  /**
   * listTitle is assigned 2131364368 in the static block, between listMode (2131364366) and
   * list_chat (2131364370). Its value is read from this class at run time each time it is used.
   */
  public static final int listTitle;

  public static final int list_chat = 2131364370;

  public static final int list_contact = 2131364371;

  public static final int list_icon_emoji = 2131364373;

  public static final int list_item = 2131364374;

  public static final int list_transaction = 2131364379;

  public static final int llContainer = 2131364438;

  public static final int llDateBirth = 2131364452;

  public static final int llHeader = 2131364528;

  public static final int llImportContact = 2131364542;

  public static final int llInvite = 2131364552;

  public static final int llLongTabAction = 2131364562;

  public static final int llOldContent = 2131364607;

  public static final int llOnlyInvite = 2131364609;

  public static final int llPhone = 2131364625;

  public static final int llReactMessageDialog = 2131364647;

  public static final int llReactionIcon = 2131364648;

  public static final int llRelationShip = 2131364655;

  public static final int llUserName = 2131364742;

  public static final int llWhereLive = 2131364748;

  public static final int ll_block_list = 2131364757;

  public static final int ll_call_message = 2131364759;

  public static final int ll_checkbox = 2131364760;

  public static final int ll_create_group_chat = 2131364762;

  public static final int ll_dialog_confirm_forward_file_title = 2131364763;

  public static final int ll_function = 2131364765;

  public static final int ll_icon_reaction = 2131364766;

  public static final int ll_image_name_group = 2131364767;

  public static final int ll_info = 2131364768;

  public static final int ll_loadMore = 2131364770;

  public static final int ll_notify = 2131364772;

  public static final int ll_root_chat_item = 2131364774;

  public static final int ll_store_sticker_all_pack_info = 2131364776;

  public static final int ll_telegram = 2131364780;

  public static final int load_more_load_end_view = 2131365006;

  public static final int load_more_load_fail_view = 2131365007;

  public static final int load_more_loading_view = 2131365008;

  public static final int load_more_msg = 2131365009;

  public static final int loading_progress = 2131365011;

  public static final int loading_text = 2131365012;

  public static final int log_out_all = 2131365020;

  public static final int login = 2131365022;

  public static final int logo = 2131365029;

  public static final int map = 2131365065;

  public static final int marquee = 2131365066;

  public static final int masked = 2131365070;

  public static final int match_constraint = 2131365071;

  public static final int match_parent = 2131365072;

  public static final int material_clock_display = 2131365074;

  public static final int material_clock_face = 2131365075;

  public static final int material_clock_hand = 2131365076;

  public static final int material_clock_period_am_button = 2131365077;

  public static final int material_clock_period_pm_button = 2131365078;

  public static final int material_clock_period_toggle = 2131365079;

  public static final int material_hour_text_input = 2131365080;

  public static final int material_hour_tv = 2131365081;

  public static final int material_label = 2131365082;

  public static final int material_minute_text_input = 2131365083;

  public static final int material_minute_tv = 2131365084;

  public static final int material_textinput_timepicker = 2131365085;

  public static final int material_timepicker_cancel_button = 2131365086;

  public static final int material_timepicker_container = 2131365087;

  public static final int material_timepicker_edit_text = 2131365088;

  public static final int material_timepicker_mode_button = 2131365089;

  public static final int material_timepicker_ok_button = 2131365090;

  public static final int material_timepicker_view = 2131365091;

  public static final int material_value_index = 2131365092;

  public static final int meFileExtension = 2131365094;

  public static final int me_avatar = 2131365095;

  public static final int me_bubble = 2131365096;

  public static final int me_bubble_frame = 2131365097;

  public static final int me_call_status = 2131365098;

  public static final int me_contact_avatar = 2131365099;

  public static final int me_file = 2131365100;

  public static final int me_file_download = 2131365101;

  public static final int me_file_forward = 2131365102;

  public static final int me_file_msg_state = 2131365103;

  public static final int me_file_name = 2131365104;

  public static final int me_file_not_extension = 2131365105;

  public static final int me_file_size = 2131365106;

  public static final int me_file_timestamp = 2131365107;

  public static final int me_forward_view = 2131365108;

  public static final int me_frame = 2131365109;

  public static final int me_group_link = 2131365110;

  public static final int me_group_link_avatar = 2131365111;

  public static final int me_group_link_chat_name = 2131365112;

  public static final int me_group_link_message_status = 2131365113;

  public static final int me_group_link_state = 2131365114;

  public static final int me_group_link_timestamp = 2131365115;

  public static final int me_group_link_txt = 2131365116;

  public static final int me_info = 2131365117;

  public static final int me_link = 2131365118;

  public static final int me_link_base = 2131365119;

  public static final int me_link_image = 2131365120;

  public static final int me_link_logo = 2131365121;

  public static final int me_link_message_status = 2131365122;

  public static final int me_link_meta_data = 2131365123;

  public static final int me_link_state = 2131365124;

  public static final int me_link_timestamp = 2131365125;

  public static final int me_link_title = 2131365126;

  public static final int me_link_view = 2131365127;

  /**
   * me_message is 2131365128, and its counterpart friend_message is 2131363310. Every me_ field
   * has to be looked up by its own name, because the distances to the matching friend_ fields are
   * not constant.
   */
  public static final int me_message = 2131365128;

  public static final int me_message_container = 2131365129;

  public static final int me_message_pin_status = 2131365130;

  public static final int me_message_status = 2131365131;

  public static final int me_msg_state = 2131365132;

  public static final int me_photo = 2131365133;

  public static final int me_photo_state = 2131365134;

  public static final int me_photo_timestamp = 2131365135;

  public static final int me_quote_icon = 2131365136;

  public static final int me_quote_new_message = 2131365137;

  public static final int me_quote_old_container = 2131365138;

  public static final int me_quote_old_message = 2131365139;

  public static final int me_quote_view_new = 2131365140;

  public static final int me_resend = 2131365141;

  public static final int me_sms_out = 2131365142;

  public static final int me_smsout_notice = 2131365143;

  public static final int me_smsout_temp = 2131365144;

  public static final int me_sticker_state = 2131365145;

  public static final int me_sticker_timestamp = 2131365146;

  public static final int me_timestamp = 2131365147;

  public static final int me_timestamp_parent = 2131365148;

  public static final int me_tv_plain_link = 2131365149;

  public static final int me_voice = 2131365150;

  public static final int me_voice_msg_state = 2131365151;

  public static final int me_voice_timestamp = 2131365152;

  public static final int me_voice_timestamp_parent = 2131365153;

  public static final int media_actions = 2131365154;

  public static final int mentioned = 2131365156;

  public static final int mentions_list = 2131365157;

  public static final int mentions_list_layout = 2131365158;

  public static final int message = 2131365165;

  public static final int message_edit = 2131365166;

  public static final int message_list = 2131365167;

  public static final int message_list_area = 2131365168;

  public static final int messenger_send_button = 2131365169;

  public static final int middle = 2131365171;

  public static final int mini = 2131365174;

  public static final int money = 2131365186;

  public static final int month_grid = 2131365199;

  public static final int month_navigation_bar = 2131365200;

  public static final int month_navigation_fragment_toggle = 2131365201;

  public static final int month_navigation_next = 2131365202;

  public static final int month_navigation_previous = 2131365203;

  public static final int month_title = 2131365204;

  public static final int more_contact_list_empty = 2131365205;

  public static final int more_feature_area = 2131365206;

  public static final int more_feature_view_pager = 2131365207;

  public static final int more_message_cancel = 2131365208;

  public static final int more_message_copy = 2131365209;

  public static final int more_message_copy_msg = 2131365210;

  public static final int more_message_delete = 2131365211;

  public static final int more_message_download = 2131365212;

  public static final int more_message_edit = 2131365213;

  public static final int more_message_forward = 2131365214;

  public static final int more_message_open_msg = 2131365215;

  public static final int more_message_other = 2131365216;

  public static final int more_message_pin = 2131365217;

  public static final int more_message_quote = 2131365218;

  public static final int more_message_resend = 2131365219;

  public static final int more_message_show_msg = 2131365220;

  public static final int more_message_smsout = 2131365221;

  public static final int more_message_unpin = 2131365222;

  public static final int more_screen_list = 2131365223;

  public static final int more_show_original_msg = 2131365224;

  public static final int motion_base = 2131365225;

  public static final int mtrl_anchor_parent = 2131365229;

  public static final int mtrl_calendar_day_selector_frame = 2131365230;

  public static final int mtrl_calendar_days_of_week = 2131365231;

  public static final int mtrl_calendar_frame = 2131365232;

  public static final int mtrl_calendar_main_pane = 2131365233;

  public static final int mtrl_calendar_months = 2131365234;

  public static final int mtrl_calendar_selection_frame = 2131365235;

  public static final int mtrl_calendar_text_input_frame = 2131365236;

  public static final int mtrl_calendar_year_selector_frame = 2131365237;

  public static final int mtrl_card_checked_layer_id = 2131365238;

  public static final int mtrl_child_content_container = 2131365239;

  public static final int mtrl_internal_children_alpha_tag = 2131365240;

  public static final int mtrl_motion_snapshot_view = 2131365241;

  public static final int mtrl_picker_fullscreen = 2131365242;

  public static final int mtrl_picker_header = 2131365243;

  public static final int mtrl_picker_header_selection_text = 2131365244;

  public static final int mtrl_picker_header_title_and_selection = 2131365245;

  public static final int mtrl_picker_header_toggle = 2131365246;

  public static final int mtrl_picker_text_input_date = 2131365247;

  public static final int mtrl_picker_text_input_range_end = 2131365248;

  public static final int mtrl_picker_text_input_range_start = 2131365249;

  public static final int mtrl_picker_title_text = 2131365250;

  public static final int mtrl_view_tag_bottom_padding = 2131365251;

  public static final int multiply = 2131365254;

  public static final int my_number_list_empty = 2131365270;

  public static final int name = 2131365274;

  public static final int name_edit = 2131365279;

  public static final int nav_container = 2131365282;

  public static final int nav_controller_view_tag = 2131365283;

  public static final int nav_delete = 2131365284;

  public static final int navigation_header_container = 2131365287;

  public static final int nearby_age = 2131365289;

  public static final int nearby_content = 2131365290;

  public static final int nearby_empty = 2131365291;

  public static final int nearby_gender = 2131365292;

  public static final int nearby_gender_radio_all = 2131365293;

  public static final int nearby_gender_radio_female = 2131365294;

  public static final int nearby_gender_radio_male = 2131365295;

  public static final int nearby_header = 2131365296;

  public static final int nearby_list = 2131365297;

  public static final int nearby_setting = 2131365298;

  public static final int nearby_setting_content = 2131365299;

  public static final int nearby_setting_icon = 2131365300;

  public static final int nearby_sort = 2131365301;

  public static final int nearby_sort_radio_distance = 2131365302;

  public static final int nearby_sort_radio_time = 2131365303;

  public static final int never = 2131365308;

  public static final int neverCompleteToEnd = 2131365309;

  public static final int neverCompleteToStart = 2131365310;

  public static final int never_display = 2131365311;

  public static final int new_chat_list_empty = 2131365315;

  public static final int new_conversation_bar = 2131365316;

  public static final int new_conversation_item_address = 2131365317;

  public static final int new_conversation_item_user_avatar = 2131365318;

  public static final int new_conversation_item_user_check = 2131365319;

  public static final int new_conversation_item_user_phone = 2131365320;

  public static final int new_conversation_item_username = 2131365321;

  public static final int new_conversation_list = 2131365322;

  public static final int new_conversation_quick_search = 2131365323;

  public static final int new_conversation_quick_search_workspace = 2131365324;

  public static final int new_msg_count = 2131365325;

  public static final int newfeed_action = 2131365326;

  public static final int newfeed_avatar = 2131365327;

  public static final int newfeed_comment_count = 2131365328;

  public static final int newfeed_image_frame_five_v = 2131365329;

  public static final int newfeed_image_frame_four_v = 2131365330;

  public static final int newfeed_image_frame_more_v = 2131365331;

  public static final int newfeed_image_frame_one_n = 2131365332;

  public static final int newfeed_image_frame_three_v = 2131365333;

  public static final int newfeed_image_frame_two_v = 2131365334;

  public static final int newfeed_image_one = 2131365335;

  public static final int newfeed_image_one_v = 2131365336;

  public static final int newfeed_image_three_1 = 2131365337;

  public static final int newfeed_image_three_3 = 2131365338;

  public static final int newfeed_image_two_2 = 2131365339;

  public static final int newfeed_image_two_v = 2131365340;

  public static final int newfeed_like_count = 2131365341;

  public static final int newfeed_list_empty = 2131365342;

  public static final int newfeed_location = 2131365343;

  public static final int newfeed_more = 2131365344;

  public static final int newfeed_notification = 2131365345;

  public static final int newfeed_private = 2131365346;

  public static final int newfeed_profile = 2131365347;

  public static final int newfeed_share_count = 2131365348;

  public static final int newfeed_time = 2131365349;

  public static final int newfeed_username = 2131365350;

  /**
   * nine is 2131365357. Like the other number-named fields, it is an id and must never be used as
   * a count, an index or a digit value.
   */
  public static final int nine = 2131365357;

  public static final int noState = 2131365359;

  public static final int none = 2131365363;

  public static final int normal = 2131365365;

  public static final int north = 2131365366;

  /**
   * nothing is a blank final, 2131365373, and none is a separate constant, 2131365363. Both names
   * suggest "no value", but neither is zero, and they are not interchangeable.
   */
  public static final int nothing;

  public static final int notice_forceupdate_message = 2131365375;

  public static final int notification_background = 2131365377;

  public static final int notification_list = 2131365378;

  public static final int notification_list_empty = 2131365379;

  public static final int notification_main_column = 2131365380;

  public static final int notification_main_column_container = 2131365381;

  /**
   * off is 2131365392, a non-zero int. In a condition or a comparison with 0 it does not mean
   * false; it only equals itself.
   */
  public static final int off = 2131365392;

  public static final int offline = 2131365393;

  public static final int on = 2131365396;

  public static final int onAttachStateChangeListener = 2131365397;

  public static final int onDateChanged = 2131365398;

  public static final int onTouch = 2131365400;

  public static final int one = 2131365401;

  public static final int online = 2131365407;

  public static final int onlyinvite = 2131365408;

  public static final int open_graph = 2131365409;

  public static final int others_list = 2131365418;

  public static final int outline = 2131365420;

  public static final int outward = 2131365421;

  public static final int overshoot = 2131365427;

  public static final int packed = 2131365436;

  public static final int page = 2131365438;

  public static final int pager = 2131365439;

  public static final int parallax = 2131365443;

  public static final int parent = 2131365444;

  public static final int parentPanel = 2131365446;

  public static final int parentRelative = 2131365447;

  /**
   * parentView is a blank final, 2131365448. It sits between parentRelative (2131365447) and
   * parent_matrix (2131365449), both constants, so within this three-value run only the middle
   * field is read at run time.
   */
  public static final int parentView;

  public static final int parent_matrix = 2131365449;

  public static final int password = 2131365452;

  public static final int passwordNew = 2131365455;

  public static final int passwordNewRetype = 2131365456;

  public static final int passwordOld = 2131365457;

  public static final int password_toggle = 2131365458;

  public static final int path = 2131365459;

  public static final int pathRelative = 2131365461;

  public static final int pb = 2131365467;

  public static final int pb_chat_list = 2131365468;

  public static final int pb_create_conversation_ws = 2131365469;

  public static final int percent = 2131365473;

  /**
   * pgLoadingDialog gets 2131365480 in the static block, one below phone (2131365481). Because it
   * is a blank final, it cannot be a switch case label, but reading it always yields the current
   * value from this class without recompiling callers.
   */
  public static final int pgLoadingDialog;

  public static final int phone = 2131365481;

  /**
   * phone (2131365481), phoneNumber (2131365484) and phone_number (2131365489) are three distinct
   * ids with overlapping names. A caller must use the exact field for its element.
   */
  public static final int phoneNumber = 2131365484;

  public static final int phone_number = 2131365489;

  public static final int phone_prefix = 2131365490;

  public static final int pin = 2131365492;

  public static final int pin_chat = 2131365493;

  public static final int pinned = 2131365494;

  public static final int pinnedMessageView = 2131365495;

  public static final int place_autocomplete_clear_button = 2131365498;

  public static final int place_autocomplete_powered_by_google = 2131365499;

  public static final int place_autocomplete_prediction_primary_text = 2131365500;

  public static final int place_autocomplete_prediction_secondary_text = 2131365501;

  public static final int place_autocomplete_progress = 2131365502;

  public static final int place_autocomplete_search_button = 2131365503;

  public static final int place_autocomplete_search_input = 2131365504;

  public static final int place_autocomplete_separator = 2131365505;

  public static final int play = 2131365507;

  public static final int position = 2131365523;

  public static final int postLayout = 2131365526;

  public static final int pound = 2131365527;

  public static final int profile_address = 2131365536;

  public static final int profile_avatar = 2131365537;

  public static final int profile_avatar_edit = 2131365538;

  public static final int profile_cover = 2131365539;

  public static final int profile_dob = 2131365540;

  public static final int profile_done = 2131365541;

  public static final int profile_edit = 2131365542;

  public static final int profile_gender = 2131365543;

  public static final int profile_info = 2131365545;

  public static final int profile_mood = 2131365546;

  public static final int profile_name = 2131365547;

  public static final int profile_phone = 2131365548;

  public static final int profile_relative = 2131365549;

  public static final int profile_vtid = 2131365550;

  public static final int progressBar = 2131365556;

  public static final int progressDownload = 2131365563;

  /**
   * progress_bar is 2131365575, while progressBar above is 2131365556. As with the other
   * style-variant pairs, the two refer to different elements, and nothing in the class relates
   * them.
   */
  public static final int progress_bar = 2131365575;

  public static final int progress_circular = 2131365576;

  public static final int progress_horizontal = 2131365578;

  public static final int ptr_layout = 2131365587;

  public static final int qrFragment = 2131365593;

  public static final int quick_search = 2131365599;

  public static final int quotePreviewView = 2131365600;

  public static final int quote_ic_ll_file_message = 2131365601;

  public static final int quote_ic_rl_contact_message = 2131365602;

  public static final int quote_icon = 2131365603;

  public static final int quote_img_photo_message = 2131365604;

  public static final int quote_message = 2131365605;

  public static final int quote_new_message = 2131365606;

  public static final int quote_old_container = 2131365607;

  public static final int quote_old_content = 2131365608;

  public static final int quote_preview_ic_ll_file_message = 2131365609;

  public static final int quote_preview_ic_rl_join_group_link = 2131365610;

  public static final int quote_preview_img_close = 2131365611;

  public static final int quote_preview_img_photo_message = 2131365612;

  public static final int quote_preview_img_quote_icon = 2131365613;

  public static final int quote_preview_ll_content = 2131365614;

  public static final int quote_preview_rl_contact_message = 2131365615;

  public static final int quote_preview_rl_link_message = 2131365616;

  public static final int quote_preview_tv_quote_info = 2131365617;

  public static final int quote_preview_tv_text_message = 2131365618;

  public static final int quote_preview_voice_player_view = 2131365619;

  public static final int quote_voice_player_view = 2131365620;

  public static final int radio = 2131365622;

  public static final int rcv_conversation = 2131365663;

  public static final int rcv_list_report = 2131365664;

  public static final int recharge = 2131365672;

  public static final int recharge_banking = 2131365673;

  public static final int recharge_vinaphone = 2131365674;

  public static final int record_video = 2131365675;

  public static final int rectangle = 2131365676;

  public static final int rectangles = 2131365677;

  /**
   * recyclerViewCate is the blank final 2131365705. It falls between rectangles (2131365677) and
   * redEye (2131365723), with no other field in that range.
   */
  public static final int recyclerViewCate;

  public static final int redEye = 2131365723;

  public static final int register = 2131365727;

  public static final int remove_admin_permission = 2131365774;

  public static final int remove_member = 2131365775;

  public static final int report_content = 2131365777;

  public static final int report_submit = 2131365778;

  public static final int reverseSawtooth = 2131365790;

  public static final int rich_link_card = 2131365793;

  public static final int rich_link_desp = 2131365794;

  public static final int rich_link_favicon = 2131365795;

  public static final int rich_link_image = 2131365796;

  public static final int rich_link_original_url = 2131365797;

  public static final int rich_link_title = 2131365798;

  public static final int rich_link_url = 2131365799;

  public static final int right = 2131365800;

  public static final int rightToLeft = 2131365801;

  public static final int right_drawer = 2131365802;

  public static final int right_icon = 2131365805;

  public static final int right_side = 2131365806;

  public static final int rlAvatar = 2131365821;

  public static final int rlContent = 2131365830;

  public static final int rlDownLoadImg = 2131365833;

  public static final int rlEditName = 2131365835;

  public static final int rlMoreDelete = 2131365850;

  public static final int rlName = 2131365852;

  public static final int rlNormalContent = 2131365855;

  public static final int rlTitle = 2131365883;

  public static final int rl_add_sticker = 2131365893;

  public static final int rl_app_chat_setting_single_notification = 2131365894;

  public static final int rl_bottom_bar_edit = 2131365895;

  public static final int rl_bottom_bar_forward_preview = 2131365896;

  public static final int rl_bottom_bar_quote_preview = 2131365897;

  public static final int rl_call_free = 2131365898;

  public static final int rl_call_out = 2131365899;

  public static final int rl_chat_avatar = 2131365900;

  public static final int rl_chat_name = 2131365901;

  public static final int rl_contact_list_item_phone = 2131365902;

  public static final int rl_delete = 2131365903;

  public static final int rl_empty = 2131365904;

  public static final int rl_empty_block = 2131365905;

  public static final int rl_group_chat = 2131365908;

  public static final int rl_header = 2131365909;

  public static final int rl_link_bot = 2131365910;

  public static final int rl_link_meta_data = 2131365911;

  public static final int rl_photoContent = 2131365913;

  public static final int rl_quick_search = 2131365915;

  public static final int rl_record_container = 2131365916;

  public static final int rl_sticker_menu = 2131365917;

  public static final int rl_stiker = 2131365918;

  public static final int rl_store_sticker_all_download = 2131365919;

  public static final int rl_title = 2131365924;

  public static final int rl_view_forward = 2131365925;

  /**
   * rltSendQuestion is assigned 2131365991, which lies below root (2131366029) in the fields after
   * it. The value is only available once the static block has run.
   */
  public static final int rltSendQuestion;

  public static final int root = 2131366029;

  public static final int rounded = 2131366034;

  public static final int row_index_key = 2131366036;

  public static final int rvLinkMedia = 2131366044;

  public static final int rvMessage = 2131366048;

  /**
   * rvQuestion (2131366052) and rvSuggest (2131366058) are blank finals set in the static block.
   * Their constant neighbour rvMessage is 2131366048, and the constant after them, rv_image_video,
   * is 2131366066.
   */
  public static final int rvQuestion;

  public static final int rvSuggest;

  public static final int rv_image_video = 2131366066;

  public static final int rv_list_ringtone = 2131366069;

  public static final int rv_list_workspace = 2131366070;

  public static final int rv_more_feature_browser_file = 2131366071;

  public static final int rv_more_feature_send_file = 2131366072;

  public static final int rv_reaction = 2131366074;

  public static final int rv_store_sticker_all_pack = 2131366076;

  public static final int rv_store_sticker_pack_detail = 2131366077;

  public static final int rv_test1 = 2131366078;

  public static final int rv_test2 = 2131366079;

  public static final int satellite = 2131366083;

  public static final int save_non_transition_alpha = 2131366086;

  public static final int save_overlay_view = 2131366087;

  public static final int sawtooth = 2131366088;

  public static final int scale = 2131366090;

  public static final int scannerView = 2131366092;

  public static final int screen = 2131366098;

  public static final int scroll = 2131366100;

  public static final int scrollIndicatorDown = 2131366102;

  public static final int scrollIndicatorUp = 2131366103;

  /**
   * scrollView receives 2131366105. It sits between the constants scrollIndicatorUp (2131366103)
   * and scrollable (2131366108), so the nearby ids mix inlined and run-time values.
   */
  public static final int scrollView;

  public static final int scrollable = 2131366108;

  public static final int search_badge = 2131366122;

  public static final int search_bar = 2131366123;

  public static final int search_button = 2131366124;

  public static final int search_close_btn = 2131366125;

  public static final int search_edit_frame = 2131366126;

  public static final int search_go_btn = 2131366128;

  public static final int search_mag_icon = 2131366129;

  public static final int search_plate = 2131366130;

  public static final int search_src_text = 2131366131;

  public static final int search_voice_btn = 2131366133;

  public static final int selectCurrentDirectoryButton = 2131366147;

  public static final int select_dialog_listview = 2131366148;

  public static final int selected = 2131366149;

  public static final int selection_type = 2131366155;

  public static final int send = 2131366157;

  public static final int send_report = 2131366158;

  public static final int setting_device_action = 2131366171;

  public static final int setting_device_current = 2131366172;

  public static final int setting_device_icon = 2131366173;

  public static final int setting_device_info = 2131366174;

  public static final int setting_device_list = 2131366175;

  public static final int setting_device_logout = 2131366176;

  public static final int setting_device_logout_all = 2131366177;

  public static final int setting_device_name = 2131366178;

  public static final int setting_device_status = 2131366179;

  public static final int setting_language = 2131366180;

  public static final int setting_language_check = 2131366181;

  public static final int setting_ott_delete = 2131366182;

  public static final int setting_ott_read_sww = 2131366183;

  public static final int setting_ott_rl_chosen_sound = 2131366184;

  public static final int setting_ott_status_sww = 2131366185;

  public static final int setting_ott_status_sww_auto_syn_contact = 2131366186;

  public static final int setting_sound = 2131366187;

  public static final int setting_sound_check = 2131366188;

  public static final int setting_vibrate = 2131366189;

  public static final int setting_vibrate_check = 2131366190;

  public static final int seven = 2131366191;

  public static final int sex = 2131366192;

  public static final int sh_item_user_check = 2131366196;

  public static final int shakehand = 2131366199;

  public static final int shakehand_frame = 2131366200;

  public static final int shakehand_list = 2131366201;

  public static final int shakehand_list_frame = 2131366202;

  public static final int share_link_join_group_empty = 2131366209;

  public static final int share_link_join_group_list_chat = 2131366210;

  public static final int share_link_join_group_list_contact = 2131366211;

  public static final int share_link_join_group_txt_contact = 2131366212;

  public static final int share_link_join_group_txt_group = 2131366213;

  public static final int share_link_join_group_txt_toggle = 2131366214;

  public static final int share_receive_chat_list = 2131366215;

  public static final int share_receive_item_user_avatar = 2131366216;

  public static final int share_receive_item_username = 2131366217;

  public static final int share_receive_quick_search = 2131366218;

  public static final int share_receive_send = 2131366219;

  public static final int sharedValueSet = 2131366220;

  public static final int sharedValueUnset = 2131366221;

  public static final int shortcut = 2131366223;

  public static final int showCustom = 2131366224;

  public static final int showHome = 2131366225;

  public static final int showTitle = 2131366226;

  public static final int show_again = 2131366227;

  public static final int show_call = 2131366229;

  public static final int show_group = 2131366230;

  public static final int show_msg = 2131366231;

  public static final int sin = 2131366237;

  public static final int sip = 2131366240;

  public static final int six = 2131366241;

  public static final int skipped = 2131366244;

  public static final int slide = 2131366245;

  public static final int slide_menu_list = 2131366247;

  public static final int sliding_layout = 2131366249;

  public static final int small = 2131366250;

  public static final int smallLabel = 2131366251;

  public static final int smart = 2131366252;

  public static final int smile_icon_holder = 2131366253;

  public static final int smile_icon_image = 2131366254;

  public static final int sms = 2131366255;

  public static final int sms_external_free = 2131366258;

  public static final int sms_free = 2131366259;

  public static final int sms_internal_free = 2131366260;

  public static final int smsout_frame = 2131366261;

  public static final int snackbar_action = 2131366262;

  public static final int snackbar_text = 2131366263;

  public static final int snap = 2131366264;

  public static final int sound = 2131366289;

  public static final int south = 2131366292;

  public static final int spacer = 2131366293;

  public static final int special_effects_controller_view_tag = 2131366294;

  public static final int spline = 2131366323;

  public static final int split_action_bar = 2131366324;

  public static final int spread = 2131366337;

  public static final int spread_inside = 2131366338;

  public static final int spring = 2131366339;

  public static final int square = 2131366341;

  public static final int src_atop = 2131366342;

  public static final int src_in = 2131366343;

  public static final int src_over = 2131366344;

  public static final int standard = 2131366350;

  public static final int star = 2131366351;

  public static final int start = 2131366352;

  public static final int startHorizontal = 2131366354;

  public static final int startToEnd = 2131366358;

  public static final int startVertical = 2131366359;

  public static final int staticLayout = 2131366364;

  public static final int staticPostLayout = 2131366365;

  public static final int status_bar_latest_event_content = 2131366370;

  public static final int status_read_sww = 2131366371;

  public static final int status_sww = 2131366372;

  public static final int status_sww_auto_syn_contact = 2131366373;

  public static final int sticker_count = 2131366378;

  public static final int sticker_download = 2131366379;

  public static final int sticker_download_frame = 2131366380;

  public static final int sticker_download_icon = 2131366381;

  public static final int sticker_gridview = 2131366382;

  public static final int sticker_menu = 2131366383;

  public static final int sticker_menu_image = 2131366384;

  public static final int sticker_menu_list = 2131366385;

  public static final int sticker_name = 2131366386;

  public static final int sticker_recent_hint = 2131366387;

  public static final int stop = 2131366388;

  public static final int stretch = 2131366389;

  public static final int submenuarrow = 2131366391;

  public static final int submit_area = 2131366394;

  public static final int subscription_arrow = 2131366395;

  public static final int subscription_content = 2131366396;

  public static final int subscription_created = 2131366397;

  public static final int subscription_expired = 2131366398;

  public static final int subscription_item_main_frame = 2131366399;

  public static final int subscription_item_sub_frame = 2131366400;

  public static final int subscription_list = 2131366401;

  public static final int subscription_name = 2131366402;

  public static final int subscription_register = 2131366403;

  public static final int subscription_row_created = 2131366404;

  public static final int subscription_row_expired = 2131366405;

  public static final int subscription_status = 2131366406;

  public static final int subscription_unregister = 2131366407;

  public static final int summary = 2131366415;

  /**
   * supportIcon is the blank final 2131366419. It lies between summary (2131366415) and
   * surface_view (2131366421), both constants.
   */
  public static final int supportIcon;

  public static final int surface_view = 2131366421;

  public static final int surveyCongressFragment = 2131366423;

  public static final int sw_app_chat_setting_block_user_title = 2131366426;

  public static final int sw_app_chat_setting_single_notification = 2131366427;

  public static final int swipe_refresh_layout = 2131366432;

  public static final int switchWidget = 2131366439;

  public static final int system_avatar = 2131366452;

  public static final int tabMode = 2131366468;

  public static final int tab_layout = 2131366483;

  public static final int tab_layout_sector = 2131366484;

  public static final int tab_pager = 2131366485;

  /**
   * The tag_ prefix changes nothing about the type. tag_accessibility_actions is an int like every
   * other field, here 2131366504, and equality with it is all a caller can test.
   */
  public static final int tag_accessibility_actions = 2131366504;

  public static final int tag_accessibility_clickable_spans = 2131366505;

  public static final int tag_accessibility_heading = 2131366506;

  public static final int tag_accessibility_pane_title = 2131366507;

  public static final int tag_on_apply_window_listener = 2131366508;

  public static final int tag_on_receive_content_listener = 2131366509;

  public static final int tag_on_receive_content_mime_types = 2131366510;

  public static final int tag_screen_reader_focusable = 2131366511;

  public static final int tag_state_description = 2131366512;

  public static final int tag_transition_group = 2131366515;

  public static final int tag_unhandled_key_event_manager = 2131366516;

  public static final int tag_unhandled_key_listeners = 2131366517;

  public static final int tag_window_insets_animation_callback = 2131366518;

  public static final int telco = 2131366521;

  public static final int temp_phone = 2131366523;

  public static final int terms_of_use = 2131366524;

  public static final int terms_of_use_link = 2131366525;

  public static final int terrain = 2131366526;

  public static final int test_checkbox_android_button_tint = 2131366528;

  public static final int test_checkbox_app_button_tint = 2131366529;

  public static final int test_radiobutton_android_button_tint = 2131366530;

  public static final int test_radiobutton_app_button_tint = 2131366531;

  public static final int text = 2131366532;

  public static final int text2 = 2131366536;

  public static final int textQuoteView = 2131366585;

  public static final int textSpacerNoButtons = 2131366587;

  public static final int textSpacerNoTitle = 2131366588;

  public static final int textView = 2131366594;

  public static final int textView2 = 2131366596;

  public static final int textWatcher = 2131366599;

  public static final int text_input_end_icon = 2131366775;

  public static final int text_input_error_icon = 2131366776;

  public static final int text_input_start_icon = 2131366778;

  public static final int textinput_counter = 2131366916;

  public static final int textinput_error = 2131366917;

  public static final int textinput_helper_text = 2131366918;

  public static final int textinput_placeholder = 2131366919;

  public static final int textinput_prefix_text = 2131366920;

  public static final int textinput_suffix_text = 2131366921;

  public static final int texture_view = 2131366923;

  public static final int three = 2131366927;

  /**
   * tilte holds 2131366932, and title, declared later as a blank final, gets 2131366947. The
   * spellings name two separate ids, so swapping one for the other compiles and yields a different
   * number.
   */
  public static final int tilte = 2131366932;

  public static final int time = 2131366933;

  public static final int time_stamp = 2131366939;

  public static final int timelineListView = 2131366940;

  public static final int timeline_action_comment = 2131366941;

  public static final int timeline_action_like = 2131366942;

  public static final int timeline_action_share = 2131366943;

  public static final int timeline_caption = 2131366944;

  public static final int timeline_item_content = 2131366945;

  public static final int timeline_location = 2131366946;

  /**
   * title is a blank final, assigned 2131366947. It sits before titleDividerNoCustom (2131366953),
   * a constant that shares its prefix, and, unlike that field, it cannot appear in a case label.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 2131366953;

  public static final int title_letter = 2131366958;

  public static final int title_template = 2131366959;

  public static final int tl_group_chat = 2131366977;

  public static final int tl_name = 2131366978;

  public static final int tl_phone = 2131366979;

  public static final int toast_icon = 2131366988;

  public static final int toast_root = 2131366989;

  public static final int toast_text = 2131366990;

  public static final int toolbar = 2131366993;

  public static final int top = 2131366999;

  public static final int topLeft = 2131367000;

  public static final int topPanel = 2131367001;

  public static final int topRight = 2131367002;

  public static final int torch = 2131367011;

  public static final int touch_outside = 2131367015;

  public static final int transactionMoney = 2131367019;

  public static final int transactionPhoneNumber = 2131367020;

  public static final int transactionTime = 2131367021;

  public static final int transactionType = 2131367022;

  public static final int transaction_empty = 2131367023;

  public static final int transition_current_scene = 2131367029;

  public static final int transition_layout_save = 2131367030;

  public static final int transition_position = 2131367031;

  public static final int transition_scene_layoutid_cache = 2131367032;

  public static final int transition_transform = 2131367033;

  public static final int triangle = 2131367034;

  public static final int tvAsk = 2131367206;

  public static final int tvCancel = 2131367261;

  public static final int tvCancelDeleteMore = 2131367262;

  public static final int tvContent = 2131367307;

  public static final int tvCopy = 2131367310;

  public static final int tvDate = 2131367323;

  public static final int tvDelete1 = 2131367339;

  public static final int tvDelete2 = 2131367340;

  public static final int tvDownload = 2131367358;

  public static final int tvEdit = 2131367359;

  public static final int tvEditNameDone = 2131367360;

  public static final int tvFileName = 2131367394;

  public static final int tvFileNamePreview = 2131367395;

  public static final int tvFileSize = 2131367396;

  public static final int tvFileSizePreview = 2131367397;

  public static final int tvFoward = 2131367410;

  public static final int tvLinkBase = 2131367473;

  public static final int tvLinkDescription = 2131367474;

  public static final int tvLinkName = 2131367475;

  public static final int tvLinkUrl = 2131367476;

  public static final int tvMemberReactCount = 2131367502;

  public static final int tvMessagePreview = 2131367505;

  public static final int tvMore = 2131367541;

  /**
   * tvNotFound is set to 2131367589 in the static block. It lies between tvMore (2131367541) and
   * tvNumberMemberReaction (2131367609), leaving large unclaimed ranges on both sides.
   */
  public static final int tvNotFound;

  public static final int tvNumberMemberReaction = 2131367609;

  public static final int tvNumberReaction = 2131367612;

  public static final int tvPin1 = 2131367664;

  public static final int tvPin2 = 2131367665;

  public static final int tvReactCount = 2131367702;

  public static final int tvReply = 2131367720;

  public static final int tvSelectedMessageNumber = 2131367741;

  public static final int tvSelectedNumber = 2131367742;

  public static final int tvSend = 2131367743;

  public static final int tvSenderName = 2131367746;

  public static final int tvSubTitle = 2131367790;

  /**
   * tvSuggest is the blank final 2131367791. rvSuggest, with the same stem, is 2131366058. The
   * prefix picks the element, and the values share nothing.
   */
  public static final int tvSuggest;

  public static final int tvSync = 2131367797;

  public static final int tvTime = 2131367816;

  public static final int tvTimeInfo = 2131367826;

  public static final int tvTitle = 2131367831;

  public static final int tvTitleLink = 2131367852;

  /**
   * tvTitleListQuestion is assigned 2131367859, seven above tvTitleLink (2131367852). Because it
   * is a blank final, code that must branch on it with a switch has to use if/else comparisons
   * instead.
   */
  public static final int tvTitleListQuestion;

  public static final int tvUnPin1 = 2131367900;

  public static final int tvUnPin2 = 2131367901;

  public static final int tvUnpinAll = 2131367903;

  public static final int tvUnreadMessageDivider = 2131367904;

  public static final int tv_app_chat_setting_single_notification = 2131367941;

  public static final int tv_bottom_bar_edit_old_message = 2131367949;

  public static final int tv_cancel = 2131367950;

  public static final int tv_captcha = 2131367951;

  public static final int tv_chat_member_num = 2131367952;

  public static final int tv_chat_name = 2131367953;

  public static final int tv_contact = 2131367962;

  public static final int tv_continues = 2131367965;

  public static final int tv_conversation = 2131367966;

  public static final int tv_data_traffic = 2131367969;

  public static final int tv_delete_all = 2131367974;

  public static final int tv_delete_only_me = 2131367975;

  /**
   * tv_dh_alert is the blank final 2131367978. tv_dh_alert_qr, declared next, is the constant
   * 2131367979. tv_dh_content, tv_dh_continue, tv_dh_location and tv_dh_title continue as blank
   * finals from 2131367980 to 2131367983.
   */
  public static final int tv_dh_alert;

  public static final int tv_dh_alert_qr = 2131367979;

  public static final int tv_dh_content;

  public static final int tv_dh_continue;

  public static final int tv_dh_location;

  public static final int tv_dh_title;

  public static final int tv_dialog_confirm_forward_file_cancel = 2131367984;

  public static final int tv_dialog_confirm_forward_file_name = 2131367985;

  public static final int tv_dialog_confirm_forward_file_send = 2131367986;

  public static final int tv_dialog_confirm_forward_file_size = 2131367987;

  public static final int tv_dialog_confirm_forward_file_title = 2131367988;

  public static final int tv_dialog_confirm_scan_qr_cancel = 2131367989;

  public static final int tv_dialog_confirm_scan_qr_ok = 2131367990;

  public static final int tv_dialog_confirm_scan_qr_title = 2131367991;

  public static final int tv_dialog_confirm_share_cancel = 2131367992;

  public static final int tv_dialog_confirm_share_content = 2131367993;

  public static final int tv_dialog_confirm_share_send = 2131367994;

  /**
   * tv_dl_cancel, tv_dl_delete and tv_dl_title are blank finals with consecutive values,
   * 2131367996 to 2131367998. The constant tv_edit_title resumes at 2131368000.
   */
  public static final int tv_dl_cancel;

  public static final int tv_dl_delete;

  public static final int tv_dl_title;

  public static final int tv_edit_title = 2131368000;

  public static final int tv_expiry_date = 2131368003;

  public static final int tv_friend_quote_info = 2131368014;

  public static final int tv_group_chat = 2131368019;

  public static final int tv_guide = 2131368020;

  /**
   * tv_join_content (2131368033) and tv_join_time (2131368034) are blank finals. They are declared
   * among tv_ fields whose constants run on from tv_link_base at 2131368036.
   */
  public static final int tv_join_content;

  public static final int tv_join_time;

  public static final int tv_link_base = 2131368036;

  public static final int tv_link_timestamp = 2131368037;

  public static final int tv_link_title = 2131368038;

  public static final int tv_mark_read = 2131368041;

  public static final int tv_mark_unread = 2131368042;

  public static final int tv_me_quote_info = 2131368045;

  public static final int tv_member_chat_joined_name = 2131368046;

  public static final int tv_member_joined_name = 2131368047;

  public static final int tv_more_feature_file_browser_file_size = 2131368051;

  public static final int tv_more_feature_file_browser_name = 2131368052;

  public static final int tv_plain_link = 2131368065;

  public static final int tv_press_for_recording = 2131368066;

  public static final int tv_prompt = 2131368067;

  public static final int tv_quote_info = 2131368073;

  public static final int tv_record_audio_counting_timer = 2131368077;

  public static final int tv_report_name = 2131368078;

  public static final int tv_scan_qr_code = 2131368083;

  public static final int tv_scan_qrcode_confirm_login_device_name = 2131368084;

  public static final int tv_store_detail_sticker_pack_description = 2131368092;

  public static final int tv_store_detail_sticker_pack_name = 2131368093;

  public static final int tv_store_detail_sticker_pack_price = 2131368094;

  public static final int tv_store_sticker_author = 2131368095;

  public static final int tv_store_sticker_name = 2131368096;

  public static final int tv_title = 2131368100;

  public static final int tv_top_up_guide = 2131368103;

  public static final int tv_waiting_room_description = 2131368113;

  public static final int tv_wakeup_name = 2131368114;

  public static final int tv_workspace_name = 2131368115;

  public static final int two = 2131368122;

  public static final int txtCount = 2131368129;

  public static final int txt_contact = 2131368147;

  public static final int txt_group = 2131368150;

  public static final int txt_toggle = 2131368160;

  public static final int type = 2131368161;

  public static final int typing_anim = 2131368162;

  public static final int typing_area = 2131368163;

  public static final int typing_text = 2131368164;

  public static final int unReadMessage_Divider = 2131368171;

  public static final int unReadMessage_Divider_System = 2131368172;

  public static final int unblock = 2131368173;

  public static final int unchecked = 2131368174;

  public static final int uniform = 2131368175;

  public static final int unknown = 2131368176;

  public static final int unlabeled = 2131368177;

  public static final int unpin_msg = 2131368178;

  public static final int unread_message_area = 2131368179;

  public static final int unread_message_text = 2131368180;

  public static final int up = 2131368182;

  public static final int upDirectoryButton = 2131368183;

  public static final int useLogo = 2131368185;

  public static final int userName = 2131368187;

  public static final int user_avatar = 2131368188;

  public static final int user_cover = 2131368189;

  public static final int user_date_birth = 2131368190;

  public static final int user_name = 2131368191;

  public static final int user_phone = 2131368192;

  public static final int user_relationship = 2131368193;

  public static final int user_where_live = 2131368194;

  /**
   * v_divider is the blank final 2131368278, and v_status right after it is the constant
   * 2131368279. Despite the shared prefix, only v_status is compiled into readers.
   */
  public static final int v_divider;

  public static final int v_status = 2131368279;

  /**
   * vHighlightBar is 2131368243, lower than v_status (2131368279) declared just before it.
   * Declaration order therefore does not match value order, and a binary search over these fields
   * in source order would fail.
   */
  public static final int vHighlightBar = 2131368243;

  public static final int vMaskVoice = 2131368245;

  public static final int vPinBar = 2131368254;

  public static final int verify_code = 2131368289;

  public static final int version = 2131368290;

  public static final int vertical = 2131368291;

  public static final int vertical_only = 2131368294;

  public static final int viettalker = 2131368302;

  public static final int view = 2131368303;

  /**
   * viewDevider is the blank final 2131368316, and viewDivider is the constant 2131368318. The
   * one-letter spelling difference selects a different element, and only the second can be a
   * switch case label.
   */
  public static final int viewDevider;

  public static final int viewDivider = 2131368318;

  /**
   * viewDotReact1 to viewDotReact6 take 2131368319 to 2131368324. This is a third six-value run
   * next to the imgReactionIcon and imvReact runs, and as with those, each id should be named
   * rather than derived.
   */
  public static final int viewDotReact1 = 2131368319;

  public static final int viewDotReact2 = 2131368320;

  public static final int viewDotReact3 = 2131368321;

  public static final int viewDotReact4 = 2131368322;

  public static final int viewDotReact5 = 2131368323;

  public static final int viewDotReact6 = 2131368324;

  public static final int view_add_friend = 2131368348;

  public static final int view_block = 2131368353;

  public static final int view_forward = 2131368358;

  /**
   * view_line_top is set to 2131368359 in the static block. It follows view_forward (2131368358)
   * by one and precedes view_offset_helper (2131368365).
   */
  public static final int view_line_top;

  public static final int view_offset_helper = 2131368365;

  public static final int view_pager = 2131368367;

  public static final int view_transition = 2131368370;

  public static final int view_tree_lifecycle_owner = 2131368371;

  public static final int view_tree_saved_state_registry_owner = 2131368372;

  public static final int view_tree_view_model_store_owner = 2131368373;

  public static final int view_unblock = 2131368374;

  public static final int viewpager_media_store = 2131368376;

  public static final int viewpager_reaction = 2131368377;

  public static final int visible = 2131368380;

  public static final int visible_removing_fragment_view_tag = 2131368381;

  public static final int voice_record_preview = 2131368389;

  public static final int voice_record_progress = 2131368390;

  public static final int voice_wave = 2131368391;

  public static final int voip_background = 2131368392;

  public static final int voip_call_action_frame = 2131368393;

  public static final int voip_call_answer = 2131368394;

  public static final int voip_call_avatar = 2131368395;

  public static final int voip_call_calling_frame = 2131368396;

  public static final int voip_call_displayname = 2131368397;

  public static final int voip_call_duration = 2131368398;

  public static final int voip_call_end_call = 2131368399;

  public static final int voip_call_expansion_dialpad = 2131368400;

  public static final int voip_call_expansion_dialpad_frame = 2131368401;

  public static final int voip_call_mute = 2131368402;

  public static final int voip_call_pause = 2131368403;

  public static final int voip_call_reject = 2131368404;

  public static final int voip_call_speaker = 2131368405;

  public static final int voip_call_speaker_and_pause_frame = 2131368406;

  public static final int voip_call_status = 2131368407;

  public static final int voip_call_temp_phone = 2131368408;

  public static final int voip_call_temp_phone_frame = 2131368409;

  public static final int voip_call_type = 2131368410;

  public static final int voip_call_wave = 2131368411;

  public static final int wake_up_accept = 2131368418;

  public static final int wake_up_reject = 2131368419;

  public static final int wallpaper = 2131368422;

  public static final int west = 2131368448;

  public static final int wide = 2131368453;

  public static final int widget_frame = 2131368454;

  public static final int withText = 2131368455;

  public static final int withinBounds = 2131368456;

  public static final int wrap = 2131368457;

  public static final int wrap_content = 2131368458;

  public static final int wrap_content_constrained = 2131368459;

  public static final int wv_bank_transfer = 2131368464;

  public static final int x_left = 2131368466;

  public static final int x_right = 2131368467;

  /**
   * zero holds 2131368474, not 0. A test such as id == 0 will never match this field, and storing
   * zero where "no id" is meant would pass a real id along.
   */
  public static final int zero = 2131368474;

  public static final int zero_corner_chip = 2131368475;

  public static final int zxing_back_button = 2131368477;

  /**
   * zxing_barcode_scanner is a blank final, 2131368478. The constant zxing_barcode_surface takes
   * the next value, 2131368479, so the blank and inlined forms alternate even inside this prefix
   * group.
   */
  public static final int zxing_barcode_scanner;

  public static final int zxing_barcode_surface = 2131368479;

  public static final int zxing_camera_closed = 2131368480;

  public static final int zxing_camera_error = 2131368481;

  public static final int zxing_decode = 2131368482;

  public static final int zxing_decode_failed = 2131368483;

  public static final int zxing_decode_succeeded = 2131368484;

  public static final int zxing_possible_result_points = 2131368485;

  public static final int zxing_preview_failed = 2131368486;

  public static final int zxing_prewiew_size_ready = 2131368487;

  public static final int zxing_status_view = 2131368488;

  /**
   * zxing_viewfinder_view is the last field declared. The static block assigns it 2131368489, one
   * above zxing_status_view (2131368488).
   */
  public static final int zxing_viewfinder_view;

  static {
    // The static initializer runs once, when the class is first initialized. That happens on the
    // first read of any blank final, but not on reads of the inlined constants. Its statements run
    // top to bottom, and the compiler requires exactly one assignment here for each blank final,
    // rejecting both a missing one and a second one. Each right-hand side is a literal, so the
    // block cannot throw and always leaves the same values.
    action_to_chatbot = 2131361894;
    action_to_detail_list_dai_bieu = 2131361895;
    btnDhViewHistory = 2131362223;
    btnDhViewHistoryResult = 2131362224;
    buttonCateQuestion = 2131362319;
    cl_dh_container = 2131362515;
    cl_dh_fhq_icon_back = 2131362516;
    cl_dh_result_success = 2131362518;
    cl_layoutFirst = 2131362519;
    // content receives 2131362603 here, so its value sits between container (2131362594) and
    // contentPanel (2131362611), which were fixed at compile time.
    content = 2131362603;
    dhFhcIcBack = 2131362763;
    dhFhcIcBackBlue = 2131362764;
    // From this line through dh_fsd_webview, each assignment is one above the previous: 2131362766
    // for dh_aDoc_image up to 2131362851 for the last. The 86 lines follow the same order as the
    // declarations.
    dh_aDoc_image = 2131362766;
    dh_aDoc_title = 2131362767;
    dh_ac_icon_time = 2131362768;
    dh_ac_icon_view = 2131362769;
    dh_ac_image = 2131362770;
    dh_ac_time = 2131362771;
    dh_ac_title = 2131362772;
    dh_ac_view = 2131362773;
    dh_acp_icon_time = 2131362774;
    dh_acp_icon_view = 2131362775;
    dh_acp_image = 2131362776;
    dh_acp_time = 2131362777;
    dh_acp_title = 2131362778;
    dh_acp_view = 2131362779;
    dh_acp_view_distance = 2131362780;
    dh_adh_date = 2131362781;
    dh_adh_dot = 2131362782;
    dh_adh_rv_list_time = 2131362783;
    dh_aidh_image = 2131362784;
    dh_aidh_info_number = 2131362785;
    dh_aidh_title = 2131362786;
    dh_am_avatar = 2131362787;
    dh_am_ic_message = 2131362788;
    dh_am_name = 2131362789;
    dh_am_position = 2131362790;
    dh_ath_dot = 2131362791;
    dh_ath_info = 2131362792;
    dh_ath_time = 2131362793;
    dh_cth_title = 2131362794;
    dh_cth_underline = 2131362795;
    dh_cts_title_session = 2131362796;
    dh_fc_tab_layout = 2131362797;
    dh_fc_view_line = 2131362798;
    dh_fc_viewpager = 2131362799;
    dh_fd_rv_list = 2131362800;
    dh_fd_rv_list_pin = 2131362801;
    dh_fd_title = 2131362802;
    dh_fda_delete_button = 2131362803;
    dh_fda_icon_back = 2131362804;
    dh_fda_info = 2131362805;
    dh_fda_toolbar = 2131362806;
    dh_fdldb_btn_join_group = 2131362807;
    dh_fdldb_icon_back = 2131362808;
    dh_fdldb_image_title = 2131362809;
    dh_fdldb_info_doan_dai_bieu = 2131362810;
    dh_fdldb_name_doan_dai_bieu = 2131362811;
    dh_fdldb_number_doan_dai_bieu = 2131362812;
    dh_fdldb_rv_list_member = 2131362813;
    dh_fdoc_rv_docs = 2131362814;
    dh_fhc_bottom_bar = 2131362815;
    dh_fhc_button_daihoi = 2131362816;
    dh_fhc_button_diary = 2131362817;
    dh_fhc_button_qr = 2131362818;
    dh_fhc_card_bottom = 2131362819;
    dh_fhc_icBack = 2131362820;
    dh_fhc_ic_button_QR = 2131362821;
    dh_fhc_ic_daihoi = 2131362822;
    dh_fhc_ic_diary = 2131362823;
    dh_fhc_logo = 2131362824;
    dh_fhc_title = 2131362825;
    dh_fhc_title_button_daihoi = 2131362826;
    dh_fhc_title_button_diary = 2131362827;
    dh_fhc_title_button_qr = 2131362828;
    dh_fhc_toolbar = 2131362829;
    dh_fhc_viewpager = 2131362830;
    dh_fhq_icon_back = 2131362831;
    dh_fhq_nested_scroll = 2131362832;
    dh_fhq_rv_history = 2131362833;
    dh_fhq_toolbar = 2131362834;
    dh_fhq_total_time = 2131362835;
    dh_fhq_view_distance = 2131362836;
    dh_fldb_rv_dai_bieu = 2131362837;
    dh_fldb_search_bar = 2131362838;
    dh_fldb_tv_info = 2131362839;
    dh_fragment_parent = 2131362840;
    dh_fsc_icon_back = 2131362841;
    dh_fsc_icon_share = 2131362842;
    dh_fsc_tab = 2131362843;
    dh_fsc_toolbar = 2131362844;
    dh_fsc_viewpager = 2131362845;
    dh_fsd_content = 2131362846;
    dh_fsd_place = 2131362847;
    dh_fsd_place_detail = 2131362848;
    dh_fsd_time = 2131362849;
    dh_fsd_time_detail = 2131362850;
    // The consecutive dh_ run ends here at 2131362851. The next assignment, edContentSearch at
    // 2131362941, jumps by 90, so the run should not be extended by counting past this line.
    dh_fsd_webview = 2131362851;
    edContentSearch = 2131362941;
    expandedListItem = 2131363101;
    headerLayout = 2131363438;
    homeCongressFragment = 2131363468;
    icon = 2131363493;
    imgBack = 2131363685;
    imgSendKeyQuestion = 2131363767;
    iv_dh_avatar = 2131364179;
    listTitle = 2131364368;
    nothing = 2131365373;
    parentView = 2131365448;
    pgLoadingDialog = 2131365480;
    recyclerViewCate = 2131365705;
    rltSendQuestion = 2131365991;
    rvQuestion = 2131366052;
    rvSuggest = 2131366058;
    scrollView = 2131366105;
    supportIcon = 2131366419;
    // title gets 2131366947 here. Until this line has run, a read of title from inside this
    // class's own initialization would still see 0, but the block contains no such read.
    title = 2131366947;
    tvNotFound = 2131367589;
    tvSuggest = 2131367791;
    tvTitleListQuestion = 2131367859;
    tv_dh_alert = 2131367978;
    tv_dh_content = 2131367980;
    tv_dh_continue = 2131367981;
    tv_dh_location = 2131367982;
    tv_dh_title = 2131367983;
    tv_dl_cancel = 2131367996;
    tv_dl_delete = 2131367997;
    tv_dl_title = 2131367998;
    tv_join_content = 2131368033;
    tv_join_time = 2131368034;
    v_divider = 2131368278;
    viewDevider = 2131368316;
    view_line_top = 2131368359;
    zxing_barcode_scanner = 2131368478;
    // Final assignment: zxing_viewfinder_view gets 2131368489. After this statement every blank
    // final holds its value, and initialization of the class is complete.
    zxing_viewfinder_view = 2131368489;
  }
}
