package app.res2;

/**
 * Generated holder of view resource id constants.
 */
public final class ViewIds {
  /**
   * Each field set from a literal is a static final int, so it is a compile-time constant. The
   * Java compiler copies the number into every class that reads it, and that class keeps the old
   * number until it is itself recompiled. Being constants also lets these names be used as case
   * labels in a switch. Every value shown here is distinct. Views are matched by comparing the
   * int, so two names sharing one value would find the same view.
   */
  public static final int resultLayout4 = 2131365788;

  /**
   * The values are not contiguous. right is 2131365800, but the next listed name, right_guideline,
   * is 2131365803. An id cannot be reached from its neighbour by adding 1.
   */
  public static final int right = 2131365800;

  public static final int right_guideline = 2131365803;

  public static final int right_guideline_tv = 2131365804;

  public static final int right_icon = 2131365805;

  public static final int right_side = 2131365806;

  /**
   * The numbered names do not step by one either. rl1 is 2131365807, rl2 is 2131365809 and rl3 is
   * 2131365811, so code that needs rlN must name it rather than compute it from N.
   */
  public static final int rl1 = 2131365807;

  public static final int rl12;

  public static final int rl2 = 2131365809;

  public static final int rl22;

  public static final int rl3 = 2131365811;

  public static final int rl32;

  public static final int rl42;

  public static final int rl52;

  public static final int rlActive;

  public static final int rlAddPaymentType = 2131365816;

  public static final int rlAgain;

  public static final int rlAnother;

  public static final int rlAutopayRegister = 2131365819;

  public static final int rlAvatar;

  public static final int rlBottom;

  public static final int rlBtn = 2131365825;

  public static final int rlCashin;

  public static final int rlCashout;

  public static final int rlContact;

  public static final int rlDis;

  public static final int rlEmpty;

  public static final int rlFail;

  public static final int rlFilter;

  public static final int rlFirst;

  public static final int rlGroupAnother;

  public static final int rlLeft = 2131365843;

  public static final int rlListManager = 2131365844;

  public static final int rlLocation;

  public static final int rlLock;

  public static final int rlMM;

  public static final int rlMain = 2131365848;

  public static final int rlMyAvatar;

  public static final int rlNoPrepaid;

  public static final int rlOne;

  public static final int rlOtherSource;

  public static final int rlPayment;

  public static final int rlPaymentParent;

  public static final int rlPending;

  public static final int rlPick;

  public static final int rlProcess;

  public static final int rlReceived;

  public static final int rlRecent;

  public static final int rlRight = 2131365867;

  public static final int rlRoot = 2131365868;

  public static final int rlSearch = 2131365870;

  public static final int rlSearchProvince = 2131365871;

  public static final int rlService;

  public static final int rlSetting;

  public static final int rlSourceMM;

  public static final int rlSourceWallet;

  public static final int rlState;

  public static final int rlSuccess;

  public static final int rlTab1;

  public static final int rlTab2;

  public static final int rlThree;

  public static final int rlTitle = 2131365883;

  public static final int rlToolbar = 2131365885;

  public static final int rlTransfer;

  public static final int rlTwo;

  public static final int rlUnLock;

  public static final int rlUse;

  public static final int rlView = 2131365891;

  public static final int rlWallet;

  /**
   * The shown values follow plain character-code order, in which upper-case letters and digits
   * sort before '_'. That is why every camel-case rl name comes before the underscore ones. rlView
   * is 2131365891, and rl_tab_game, listed after rlWallet, is 2131365920.
   */
  public static final int rl_tab_game = 2131365920;

  public static final int rl_tab_payment = 2131365921;

  public static final int rl_tab_qr = 2131365922;

  public static final int rl_tab_withdraw = 2131365923;

  public static final int root;

  public static final int rootView;

  public static final int round = 2131366033;

  public static final int rounded = 2131366034;

  public static final int routeName;

  public static final int rtl = 2131366037;

  public static final int rvBank;

  public static final int rvCard = 2131366039;

  public static final int rvGender;

  public static final int rvGift;

  public static final int rvHistory;

  public static final int rvList;

  public static final int rvListRecent;

  public static final int rvOne;

  public static final int rvPromotion;

  public static final int rvProvince;

  public static final int rvRecent;

  public static final int rvRelation;

  public static final int rvSchool;

  public static final int rvSearch = 2131366056;

  public static final int rvService;

  public static final int rvThree;

  public static final int rvTwo;

  public static final int rvType;

  public static final int rv_list_border;

  public static final int rv_list_province;

  public static final int rv_primary;

  public static final int rv_secondary;

  public static final int ry_loadfailed = 2131366080;

  public static final int same_level = 2131366081;

  public static final int saturday = 2131366084;

  public static final int save_card_list;

  public static final int save_non_transition_alpha = 2131366086;

  public static final int save_overlay_view = 2131366087;

  public static final int sbRound;

  public static final int scale = 2131366090;

  public static final int scanner_fragment = 2131366093;

  public static final int scanning_bar;

  public static final int scanning_bar_container;

  public static final int scheduleInfo;

  public static final int scr_container = 2131366097;

  public static final int screen = 2131366098;

  public static final int scroll;

  public static final int scrollBuycard;

  public static final int scrollIndicatorDown = 2131366102;

  public static final int scrollIndicatorUp = 2131366103;

  public static final int scrollView;

  public static final int scrollView1;

  public static final int scroll_save_booking;

  public static final int scrollable = 2131366108;

  public static final int scrollojt = 2131366109;

  public static final int scrollview = 2131366110;

  public static final int sd1 = 2131366111;

  public static final int sd2;

  public static final int sdAutopay;

  public static final int sdListAutopay;

  public static final int searchDestination;

  public static final int searchLayout;

  public static final int search_badge = 2131366122;

  public static final int search_bar = 2131366123;

  public static final int search_button = 2131366124;

  public static final int search_close_btn = 2131366125;

  public static final int search_edit_frame = 2131366126;

  public static final int search_failed_container;

  public static final int search_go_btn = 2131366128;

  public static final int search_mag_icon = 2131366129;

  public static final int search_plate = 2131366130;

  public static final int search_src_text = 2131366131;

  public static final int search_view;

  public static final int search_voice_btn = 2131366133;

  public static final int seat;

  public static final int seatCode;

  public static final int seatIcon = 2131366136;

  public static final int seatType;

  public static final int secondLabel;

  public static final int secondTextviewLabel;

  public static final int seekBar;

  public static final int select;

  public static final int select_dialog_listview = 2131366148;

  public static final int selected = 2131366149;

  public static final int serial1;

  public static final int serial2;

  public static final int serialNumber;

  public static final int serviceExtendImage;

  public static final int serviceImg;

  public static final int serviceLayout;

  public static final int serviceText;

  public static final int serviceTypeImage;

  public static final int serviceTypeLayout;

  public static final int sexInput = 2131366193;

  public static final int sexInputLayout = 2131366194;

  public static final int sgView;

  public static final int shadow;

  public static final int shadow_divide = 2131366198;

  public static final int shield_container = 2131366222;

  public static final int shortcut = 2131366223;

  public static final int showCustom = 2131366224;

  public static final int showHome = 2131366225;

  public static final int showTitle = 2131366226;

  public static final int sign_out_notification = 2131366233;

  public static final int sign_out_text_hello = 2131366234;

  public static final int simple_expandable_listview;

  public static final int single = 2131366238;

  public static final int singleLinearLayout = 2131366239;

  public static final int slide = 2131366245;

  public static final int small = 2131366250;

  public static final int smallLabel = 2131366251;

  public static final int smart = 2131366252;

  public static final int smsLayout;

  public static final int smsTextview;

  public static final int snackbar_action = 2131366262;

  public static final int snackbar_text = 2131366263;

  public static final int snap = 2131366264;

  public static final int soluongve_container = 2131366269;

  public static final int sortAircodeText = 2131366271;

  public static final int sortArrivalText = 2131366272;

  public static final int sortBrandDown = 2131366273;

  public static final int sortBrandUp = 2131366274;

  public static final int sortDepartText = 2131366275;

  public static final int sortLayout = 2131366276;

  public static final int sortPriceDown;

  public static final int sortPriceLayout = 2131366278;

  public static final int sortPriceText = 2131366279;

  public static final int sortPriceUp;

  public static final int sortTimeArrivalDown = 2131366281;

  public static final int sortTimeArrivalUp = 2131366282;

  public static final int sortTimeDepartDown = 2131366283;

  public static final int sortTimeDepartUp = 2131366284;

  public static final int sortTimeDown;

  public static final int sortTimeLayout = 2131366286;

  public static final int sortTimeUp;

  public static final int sort_container;

  public static final int sound = 2131366289;

  public static final int source;

  public static final int sourceWallet;

  public static final int spacer = 2131366293;

  public static final int special_effects_controller_view_tag = 2131366294;

  public static final int spinnerLimit;

  public static final int spinnerSex;

  public static final int spinnerType;

  public static final int split_action_bar = 2131366324;

  public static final int spread = 2131366337;

  public static final int spread_inside = 2131366338;

  public static final int spvPromotion;

  public static final int square = 2131366341;

  public static final int src_atop = 2131366342;

  public static final int src_in = 2131366343;

  public static final int src_over = 2131366344;

  public static final int ssnCancel;

  public static final int ssnContinue;

  public static final int ssnEditText;

  public static final int ssnInvalid;

  public static final int ssnLayout;

  public static final int standard = 2131366350;

  public static final int start = 2131366352;

  public static final int startDuration;

  public static final int startPlace;

  public static final int startTime = 2131366356;

  public static final int startTimeLayout = 2131366357;

  public static final int start_flight_container = 2131366360;

  public static final int statusTitle = 2131366369;

  public static final int status_bar_latest_event_content = 2131366370;

  /**
   * step1_container to step3_container hold the consecutive values 2131366374 to 2131366376 only
   * because no other name sorts between them. Each should still be referred to by its own name,
   * not as an offset from step1_container.
   */
  public static final int step1_container = 2131366374;

  public static final int step2_container = 2131366375;

  public static final int step3_container = 2131366376;

  public static final int step_container = 2131366377;

  public static final int stretch = 2131366389;

  public static final int submenuarrow = 2131366391;

  public static final int submit_area = 2131366394;

  public static final int successIcon = 2131366409;

  public static final int success_frame = 2131366410;

  public static final int success_tick = 2131366411;

  public static final int sugess_continue;

  public static final int sumAmount;

  public static final int sumAmountTitle;

  public static final int sunday = 2131366416;

  public static final int supplier;

  public static final int supportContainer;

  public static final int surname;

  public static final int svContent = 2131366424;

  public static final int svSearch = 2131366425;

  public static final int swipeRevealLayout;

  public static final int swipe_container;

  public static final int swipe_refresh_layout;

  public static final int switchApp;

  public static final int switchDestination;

  public static final int switchEmail;

  public static final int switch_button;

  public static final int switch_button_finger;

  public static final int switch_button_notification = 2131366442;

  public static final int switch_button_otp;

  public static final int switch_button_pin;

  public static final int switch_button_pin_open_app;

  public static final int switch_button_pin_open_profile;

  public static final int switch_button_pin_open_setting;

  public static final int switch_fast_payment;

  public static final int switch_finger;

  public static final int switch_noti;

  public static final int tab1_container;

  public static final int tab1_image;

  public static final int tab1_text;

  public static final int tab1_view;

  public static final int tab2_container;

  public static final int tab2_image;

  public static final int tab2_text;

  public static final int tab2_view;

  public static final int tabMode = 2131366468;

  public static final int tab_cashin;

  public static final int tab_cashin_toolbar;

  public static final int tab_cashout;

  public static final int tab_cashout_toolbar;

  public static final int tab_container;

  public static final int tab_game_circle = 2131366476;

  public static final int tab_holder_1;

  public static final int tab_holder_2;

  public static final int tab_holder_3;

  public static final int tab_holder_4;

  public static final int tab_holder_5;

  public static final int tab_holder_6;

  public static final int tab_layout;

  public static final int tab_payment_circle = 2131366486;

  public static final int tab_qr;

  public static final int tab_qr_circle = 2131366488;

  public static final int tab_qr_toolbar;

  public static final int tab_selector1;

  public static final int tab_selector2;

  public static final int tab_title_cashin;

  public static final int tab_title_cashout;

  public static final int tab_title_qr;

  public static final int tab_title_transfer;

  public static final int tab_transfer;

  public static final int tab_transfer_toolbar;

  public static final int tab_view;

  public static final int tab_withdraw_circle = 2131366499;

  public static final int tablayout_allservice;

  public static final int tabline_1;

  public static final int tabline_2;

  public static final int tabseclector;

  public static final int tag_accessibility_actions = 2131366504;

  public static final int tag_accessibility_clickable_spans = 2131366505;

  public static final int tag_accessibility_heading = 2131366506;

  public static final int tag_accessibility_pane_title = 2131366507;

  public static final int tag_screen_reader_focusable = 2131366511;

  public static final int tag_state_description = 2131366512;

  public static final int tag_top_viewpager;

  public static final int tag_top_viewpagertab;

  public static final int tag_transition_group = 2131366515;

  public static final int tag_unhandled_key_event_manager = 2131366516;

  public static final int tag_unhandled_key_listeners = 2131366517;

  public static final int taxCode = 2131366519;

  public static final int taxLayout = 2131366520;

  public static final int television = 2131366522;

  public static final int test_checkbox_android_button_tint = 2131366528;

  public static final int test_checkbox_app_button_tint = 2131366529;

  public static final int text;

  public static final int text1;

  public static final int text11;

  public static final int text12;

  public static final int text2;

  public static final int text21;

  public static final int text22;

  public static final int text2_container = 2131366539;

  public static final int text3;

  public static final int text31;

  public static final int text32;

  public static final int text3_container = 2131366543;

  public static final int text4;

  public static final int text41;

  public static final int text5 = 2131366546;

  public static final int textAction;

  public static final int textCardNumber = 2131366548;

  public static final int textContent;

  public static final int textCustomerName = 2131366550;

  public static final int textCustomerNameTittle = 2131366551;

  public static final int textDiscount;

  public static final int textError;

  public static final int textFirstPrice1;

  public static final int textFirstPrice2;

  public static final int textFirstPrice3;

  public static final int textFirstPrice4;

  public static final int textGoSho14;

  public static final int textGoShow11;

  public static final int textGoShow12;

  public static final int textGoShow13;

  public static final int textGoShow21;

  public static final int textGoShow22;

  public static final int textGoShow31;

  public static final int textGoShow32;

  public static final int textMobileMoney;

  public static final int textMobileMoneyContainer;

  public static final int textNoShow11;

  public static final int textNoShow12;

  public static final int textNoShow13;

  public static final int textNoShow14;

  public static final int textNoShow21;

  public static final int textNoShow22;

  public static final int textNoShow31;

  public static final int textNoShow32;

  public static final int textNotLogin;

  public static final int textNote;

  public static final int textNoteNotLoggIn;

  public static final int textPhoneNumber;

  public static final int textPriceSecond1;

  public static final int textPriceSecond2;

  public static final int textPriceThird1;

  public static final int textPriceThird2;

  public static final int textSpacerNoButtons = 2131366587;

  public static final int textSpacerNoTitle = 2131366588;

  public static final int textTitle;

  public static final int textTittle;

  public static final int textTittle1 = 2131366592;

  public static final int textView = 2131366594;

  public static final int textView1;

  public static final int textView2;

  public static final int textView3;

  public static final int textView4 = 2131366598;

  public static final int text_account_number;

  public static final int text_active;

  public static final int text_add_ticket_warning;

  public static final int text_all_service_header;

  public static final int text_bank;

  public static final int text_bank_connect;

  public static final int text_bank_connect_content;

  public static final int text_bank_connect_napas;

  public static final int text_bank_connect_tittle;

  public static final int text_bank_description;

  public static final int text_bank_name;

  public static final int text_booking_person_info_tittle = 2131366618;

  public static final int text_bottom;

  public static final int text_box_info;

  public static final int text_box_name;

  public static final int text_button;

  public static final int text_button_continue;

  public static final int text_button_one;

  public static final int text_button_two;

  public static final int text_buycard;

  public static final int text_card_number;

  public static final int text_care;

  public static final int text_change;

  public static final int text_check;

  public static final int text_check0;

  public static final int text_check1;

  public static final int text_check2;

  public static final int text_check3;

  public static final int text_check_1;

  public static final int text_check_2;

  public static final int text_check_3;

  public static final int text_check_fast_payment = 2131366638;

  public static final int text_check_finger_print = 2131366639;

  public static final int text_check_password_8_character;

  public static final int text_check_password_ditgit_and_character;

  public static final int text_check_password_special_character;

  public static final int text_chontruocchongoi_1_1;

  public static final int text_chontruocchongoi_1_2;

  public static final int text_chontruocchongoi_1_3;

  public static final int text_chontruocchongoi_1_4;

  public static final int text_chontruocchongoi_2_1;

  public static final int text_chontruocchongoi_2_2;

  public static final int text_chontruocchongoi_3_1;

  public static final int text_chontruocchongoi_3_2;

  public static final int text_chose_cmnd = 2131366651;

  public static final int text_chose_price_content;

  public static final int text_chose_price_tittle;

  public static final int text_chose_seat_cuntomer_four;

  public static final int text_chose_seat_cuntomer_one;

  public static final int text_chose_seat_cuntomer_three;

  public static final int text_chose_seat_cuntomer_two;

  public static final int text_chose_seat_header;

  public static final int text_chose_seat_kind_of_seat;

  public static final int text_chose_seat_popup_tittle = 2131366660;

  public static final int text_chose_seat_toa_xe_dien_giai;

  public static final int text_chose_seat_total_money;

  public static final int text_chose_train_bottom_sheet_recycle_item;

  public static final int text_chose_train_bottom_sheet_tittle = 2131366664;

  public static final int text_chose_train_item_end_date;

  public static final int text_chose_train_item_end_place;

  public static final int text_chose_train_item_end_time;

  public static final int text_chose_train_item_moving_time;

  public static final int text_chose_train_item_start_date;

  public static final int text_chose_train_item_start_place;

  public static final int text_chose_train_item_start_time;

  public static final int text_chose_train_item_train_name;

  public static final int text_chose_train_item_train_sub_name = 2131366673;

  public static final int text_cmnd = 2131366674;

  public static final int text_company_info = 2131366675;

  public static final int text_connect_content = 2131366676;

  public static final int text_connect_tittle = 2131366677;

  public static final int text_container;

  public static final int text_container1 = 2131366679;

  public static final int text_container2 = 2131366680;

  public static final int text_container3 = 2131366681;

  public static final int text_content;

  public static final int text_content1;

  /**
   * Names are ordered character by character, not by number. text_content19 is 2131366684, one
   * below text_content2 at 2131366685, because "19" sorts before "2". A numeric suffix in a name
   * therefore says nothing about where its id falls.
   */
  public static final int text_content19 = 2131366684;

  public static final int text_content2 = 2131366685;

  public static final int text_content3 = 2131366686;

  public static final int text_content4 = 2131366687;

  public static final int text_content5 = 2131366688;

  public static final int text_content6 = 2131366689;

  public static final int text_content7 = 2131366690;

  public static final int text_content8 = 2131366691;

  public static final int text_content9 = 2131366692;

  public static final int text_content_1;

  public static final int text_content_2;

  public static final int text_content_container = 2131366695;

  public static final int text_content_trasfer_tittle;

  public static final int text_continue;

  public static final int text_currency_unit;

  public static final int text_customer_id;

  public static final int text_customer_id_tittle = 2131366700;

  public static final int text_customer_name;

  public static final int text_date_content1;

  public static final int text_date_content2;

  public static final int text_date_tittle1 = 2131366704;

  public static final int text_date_tittle2 = 2131366705;

  public static final int text_dieu_khoan = 2131366706;

  public static final int text_dieukien_doitra_item = 2131366707;

  public static final int text_dieukien_doitra_tittle;

  public static final int text_dieukien_khuyenmai_content;

  public static final int text_dieukien_khuyenmai_tittle;

  public static final int text_dieukiendoitra_content;

  public static final int text_discount_back = 2131366712;

  public static final int text_discount_go = 2131366713;

  public static final int text_dob;

  public static final int text_empty;

  public static final int text_end_date;

  public static final int text_end_flight_code;

  public static final int text_end_place;

  public static final int text_end_place_info;

  public static final int text_end_progress = 2131366720;

  public static final int text_end_time;

  public static final int text_error;

  public static final int text_expand;

  public static final int text_explain = 2131366724;

  public static final int text_face_fail;

  public static final int text_face_help = 2131366726;

  public static final int text_fast_payment;

  public static final int text_flash;

  public static final int text_flight_code;

  public static final int text_flight_place_info;

  public static final int text_flight_time;

  public static final int text_forget_pass_tittle;

  public static final int text_from = 2131366733;

  public static final int text_geotrust = 2131366734;

  public static final int text_gift;

  public static final int text_guide;

  public static final int text_hanhlikygui_1_1;

  public static final int text_hanhlikygui_1_2;

  public static final int text_hanhlikygui_1_3;

  public static final int text_hanhlikygui_1_4;

  public static final int text_hanhlykygui_2_1;

  public static final int text_hanhlykygui_2_2;

  public static final int text_hanhlykygui_3_1;

  public static final int text_hanhlykygui_3_2;

  public static final int text_hanhlyxachtay_1_1;

  public static final int text_hanhlyxachtay_1_2;
}
