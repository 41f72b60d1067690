package app.res2;

/**
 * View ID constants.
 */
public final class ViewIds {

    /**
     * Names are ordered by character code, so upper-case names such as BOTTOM_END and TOP_START
     * come before every lower-case name. A new entry must go at its sorted place, or the rising
     * order of the values will no longer match the order of the names.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * BottomNavigation and bottom_navigation are two separate constants that differ only in case
     * and underscore. Using one where the other was meant refers to a different view.
     */
    public static final int BottomNavigation = 0x7f0a0008;
    public static final int CropOverlayView = 0x7f0a000b;
    public static final int CropProgressBar = 0x7f0a000d;
    public static final int ImageView_image = 0x7f0a0012;
    public static final int TOP_END = 0x7f0a001d;
    public static final int TOP_START = 0x7f0a001e;
    public static final int accept_btn;
    /**
     * The value is not derived from the name. The next constant, accessibility_custom_action_0, is
     * 0x7f0a0024, only one above this one, even though the names share nothing but their start.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0023;
    /**
     * The action number in these names is not an offset from _0. Because names sort as text, _1 is
     * 0x7f0a0025, _10 is 0x7f0a0026, and _2 is 0x7f0a0030. Computing 0x7f0a0024 + 2 would give
     * _11's value (0x7f0a0028), not _2's.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0024;
    public static final int accessibility_custom_action_1 = 0x7f0a0025;
    /**
     * In text order, _10 through _19 sit between _1 and _2, and _20 through _29 sit between _2 and
     * _3. The full set _0 to _31 spans 0x7f0a0024 to 0x7f0a0043, 32 consecutive values.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0026;
    public static final int accessibility_custom_action_11 = 0x7f0a0027;
    public static final int accessibility_custom_action_12 = 0x7f0a0028;
    public static final int accessibility_custom_action_13 = 0x7f0a0029;
    public static final int accessibility_custom_action_14 = 0x7f0a002a;
    public static final int accessibility_custom_action_15 = 0x7f0a002b;
    public static final int accessibility_custom_action_16 = 0x7f0a002c;
    public static final int accessibility_custom_action_17 = 0x7f0a002d;
    public static final int accessibility_custom_action_18 = 0x7f0a002e;
    public static final int accessibility_custom_action_19 = 0x7f0a002f;
    public static final int accessibility_custom_action_2 = 0x7f0a0030;
    public static final int accessibility_custom_action_20 = 0x7f0a0031;
    public static final int accessibility_custom_action_21 = 0x7f0a0032;
    public static final int accessibility_custom_action_22 = 0x7f0a0033;
    public static final int accessibility_custom_action_23 = 0x7f0a0034;
    public static final int accessibility_custom_action_24 = 0x7f0a0035;
    public static final int accessibility_custom_action_25 = 0x7f0a0036;
    public static final int accessibility_custom_action_26 = 0x7f0a0037;
    public static final int accessibility_custom_action_27 = 0x7f0a0038;
    public static final int accessibility_custom_action_28 = 0x7f0a0039;
    public static final int accessibility_custom_action_29 = 0x7f0a003a;
    public static final int accessibility_custom_action_3 = 0x7f0a003b;
    public static final int accessibility_custom_action_30 = 0x7f0a003c;
    public static final int accessibility_custom_action_31 = 0x7f0a003d;
    public static final int accessibility_custom_action_4 = 0x7f0a003e;
    public static final int accessibility_custom_action_5 = 0x7f0a003f;
    public static final int accessibility_custom_action_6 = 0x7f0a0040;
    public static final int accessibility_custom_action_7 = 0x7f0a0041;
    public static final int accessibility_custom_action_8 = 0x7f0a0042;
    public static final int accessibility_custom_action_9 = 0x7f0a0043;
    /**
     * The values are not contiguous. accessibility_custom_action_9 is 0x7f0a0043 and action0 is
     * 0x7f0a0047, so a neighbour's value can never be found by adding or subtracting one.
     */
    public static final int action0 = 0x7f0a0047;
    public static final int action_bar = 0x7f0a004d;
    public static final int action_bar_activity_content = 0x7f0a004e;
    public static final int action_bar_container = 0x7f0a004f;
    public static final int action_bar_root = 0x7f0a0050;
    public static final int action_bar_spinner = 0x7f0a0051;
    public static final int action_bar_subtitle = 0x7f0a0052;
    public static final int action_bar_title = 0x7f0a0053;
    public static final int action_container = 0x7f0a0055;
    public static final int action_context_bar = 0x7f0a0056;
    public static final int action_divider = 0x7f0a0057;
    public static final int action_image = 0x7f0a005a;
    public static final int action_menu_divider = 0x7f0a005b;
    public static final int action_menu_presenter = 0x7f0a005c;
    public static final int action_mode_bar = 0x7f0a005d;
    public static final int action_mode_bar_stub = 0x7f0a005e;
    public static final int action_mode_close_button = 0x7f0a005f;
    public static final int action_text = 0x7f0a0065;
    public static final int actions = 0x7f0a006c;
    public static final int active_amount;
    public static final int active_balance;
    public static final int active_balance1;
    public static final int activity_chooser_view_content = 0x7f0a0075;
    public static final int actorName;
    public static final int add = 0x7f0a0077;
    public static final int addAdult;
    public static final int addChild = 0x7f0a007a;
    public static final int addWasBorn = 0x7f0a007c;
    public static final int addingNewTicketCode;
    public static final int address_drop_dow;
    public static final int adjust_height = 0x7f0a0085;
    public static final int adjust_width = 0x7f0a0087;
    public static final int adultInfo = 0x7f0a0088;
    public static final int adultNumber = 0x7f0a0089;
    public static final int adult_name_tittle_container;
    public static final int afterRelease = 0x7f0a008b;
    public static final int agreementTextview;
    public static final int alertTitle;
    public static final int all = 0x7f0a0095;
    public static final int allService = 0x7f0a0096;
    public static final int all_service_grid_item_layout;
    public static final int always = 0x7f0a0099;
    public static final int amount;
    public static final int amountInput;
    public static final int amountLayout;
    public static final int amountRemain;
    public static final int amountTransfer;
    public static final int anim_container = 0x7f0a00a0;
    public static final int app_bar;
    public static final int app_bar_vimo_chose_train = 0x7f0a00ab;
    public static final int arrivalAirTicketCode;
    public static final int arrivalBagLayout = 0x7f0a00f7;
    public static final int arrivalBrandImage;
    public static final int arrivalCode = 0x7f0a00f9;
    public static final int arrivalDuration = 0x7f0a00fa;
    public static final int arrivalFrom = 0x7f0a00fb;
    public static final int arrivalFromAirportName = 0x7f0a00fc;
    public static final int arrivalFromCodeDetail = 0x7f0a00fd;
    public static final int arrivalFromDetailLayout = 0x7f0a00fe;
    public static final int arrivalFromPlace;
    public static final int arrivalFromTime = 0x7f0a0100;
    public static final int arrivalLayout = 0x7f0a0101;
    public static final int arrivalListView;
    public static final int arrivalPackage = 0x7f0a0103;
    public static final int arrivalPlace;
    public static final int arrivalSeatType;
    public static final int arrivalSumAmount = 0x7f0a0106;
    public static final int arrivalSumTicket = 0x7f0a0107;
    public static final int arrivalTaxAndFee = 0x7f0a0108;
    public static final int arrivalTicketCode;
    public static final int arrivalTime;
    public static final int arrivalToAirportName = 0x7f0a010b;
    public static final int arrivalToCodeDetail = 0x7f0a010c;
    public static final int arrivalToDetailLayout = 0x7f0a010d;
    public static final int arrivalToPlace;
    public static final int arrivalToTime = 0x7f0a010f;
    public static final int arrival_from_detail_icon = 0x7f0a0110;
    public static final int arrival_to_detail_icon = 0x7f0a0111;
    public static final int arriveFilterLayout;
    public static final int arriveLayout1;
    public static final int arriveLayout2;
    public static final int arriveLayout3;
    public static final int arriveLayout4;
    public static final int arriveTime;
    public static final int arrow;
    public static final int arrowCMND;
    public static final int arrowDown = 0x7f0a011a;
    public static final int arrowName;
    public static final int arrowRight;
    /**
     * arrow_right and arrowRight are distinct constants. Only arrow_right is initialized here, at
     * 0x7f0a011d, and async follows at 0x7f0a0124, a gap of 7.
     */
    public static final int arrow_right = 0x7f0a011d;
    public static final int async = 0x7f0a0124;
    public static final int auto = 0x7f0a0129;
    public static final int auto_center = 0x7f0a012d;
    public static final int automatic = 0x7f0a012e;
    public static final int avatar;
    public static final int ba_container;
    public static final int ba_image;
    public static final int ba_view = 0x7f0a0133;
    public static final int baby_name_tittle_container = 0x7f0a0134;
    public static final int baby_tittle_container;
    public static final int backImg;
    public static final int background = 0x7f0a0139;
    public static final int bankConnect;
    public static final int bankNote;
    public static final int bankOtherSource;
    public static final int bank_connect_container;
    public static final int bank_connected_container;
    public static final int bank_icon;
    public static final int bank_icon_container = 0x7f0a0141;
    public static final int bank_not_connected_container;
    public static final int banner;
    public static final int banner2;
    public static final int bannerContainer;
    public static final int banner_container = 0x7f0a0146;
    public static final int be_gai_container;
    public static final int be_gai_image;
    public static final int be_trai_container;
    public static final int be_trai_image;
    public static final int be_trai_view = 0x7f0a014d;
    public static final int beginning = 0x7f0a014f;
    public static final int bevel = 0x7f0a0151;
    public static final int bigBannerContainer;
    public static final int billDetail;
    public static final int billId;
    public static final int billLayout;
    public static final int billMonth;
    public static final int billNumber;
    public static final int billpayment = 0x7f0a0159;
    public static final int blocking = 0x7f0a0161;
    public static final int body = 0x7f0a0162;
    public static final int bold = 0x7f0a0170;
    public static final int bold_italic = 0x7f0a0171;
    /**
     * bookingCode (0x7f0a0172) and bookingCodeLayout (0x7f0a0173) are adjacent in both name and
     * value. Another name sorting between them would need a value between them, and no such value
     * is left.
     */
    public static final int bookingCode = 0x7f0a0172;
    public static final int bookingCodeLayout = 0x7f0a0173;
    public static final int bookingDateTextview;
    public static final int bookingFlightLayout;
    public static final int bookingView;
    public static final int bottom = 0x7f0a0177;
    public static final int bottomLayout = 0x7f0a0179;
    public static final int bottom_container;
    public static final int bottom_guide;
    public static final int bottom_guide_container = 0x7f0a0182;
    public static final int bottom_navigation;
    public static final int bottom_navigation_container = 0x7f0a0184;
    public static final int bottom_navigation_item_icon = 0x7f0a0185;
    public static final int bottom_navigation_item_title = 0x7f0a0186;
    public static final int bottom_navigation_notification = 0x7f0a0187;
    public static final int bottom_navigation_small_container = 0x7f0a0188;
    public static final int bottom_navigation_small_item_icon = 0x7f0a0189;
    public static final int bottom_navigation_small_item_title = 0x7f0a018a;
    public static final int bottom_sheet;
    public static final int bottom_text;
    public static final int bottom_text_container;
    public static final int botton_bar;
    public static final int box_count = 0x7f0a0194;
    public static final int brandFlightImage = 0x7f0a0195;
    public static final int brandImage;
    public static final int brandListView;
    public static final int btAddBill1;
    public static final int btAddBill2;
    public static final int btAddCard = 0x7f0a019a;
    public static final int btCancel;
    public static final int btClose = 0x7f0a019c;
    public static final int btDialogDone;
    public static final int btDialogNeutral;
    public static final int btDialogNo;
    public static final int btDialogOk;
    public static final int btDialogYes;
    public static final int bthContinue;
    public static final int btnAccept;
    public static final int btnAction;
    public static final int btnAnother;
    public static final int btnApply;
    public static final int btnBack;
    public static final int btnCheck;
    public static final int btnClose;
    public static final int btnConfirm;
    public static final int btnContinue;
    public static final int btnDo;
    /**
     * The bt, btn, bth and button prefixes all name separate constants. btnGift, btnGoHome,
     * btnOpen, btnQr and btnSave are the only btn names initialized here, with values from
     * 0x7f0a01b5 to 0x7f0a01ca.
     */
    public static final int btnGift = 0x7f0a01b5;
    public static final int btnGo;
    public static final int btnGoHome = 0x7f0a01b7;
    public static final int btnIden;
    public static final int btnLogin;
    public static final int btnMain;
    public static final int btnMoney;
    public static final int btnMore;
    public static final int btnNext;
    public static final int btnOk;
    public static final int btnOpen = 0x7f0a01c3;
    public static final int btnQr = 0x7f0a01c4;
    public static final int btnRegister;
    public static final int btnRegisterMM;
    public static final int btnSave = 0x7f0a01ca;
    public static final int btnShare;
    public static final int btnShow;
    public static final int btnUnlock;
    public static final int btnUpdate;
    /**
     * btn_next and btnNext are distinct constants. The underscore sorts after the upper-case
     * letters, so every btn_ name follows every btnX name.
     */
    public static final int btn_next;
    public static final int btn_next_image;
    public static final int btn_next_text;
    public static final int btn_previous;
    public static final int btn_previous_text;
    public static final int btn_reload;
    public static final int btn_start;
    public static final int buffer = 0x7f0a01fb;
    public static final int busCompanyName;
    public static final int busPriceTicket;
    public static final int busService;
    public static final int busTicketCode;
    public static final int busTicketCodeTitle;
    public static final int busType;
    public static final int busTypeDetail;
    public static final int busTypeListView;
    public static final int busticket = 0x7f0a0204;
    public static final int butt = 0x7f0a0205;
    public static final int button;
    public static final int button2;
    public static final int buttonAdd;
    public static final int buttonAddNew;
    public static final int buttonPanel = 0x7f0a0215;
    public static final int button_add_ticket_warning;
    public static final int button_back;
    public static final int button_cancel;
    public static final int button_change;
    public static final int button_change_container = 0x7f0a0221;
    public static final int button_chose_seat_popup_empty_seat;
    public static final int button_chose_train_bottom_sheet_accept;
    public static final int button_connect_now;
    public static final int button_container;
    public static final int button_container_1 = 0x7f0a0226;
    public static final int button_container_2 = 0x7f0a0227;
    public static final int button_container_3 = 0x7f0a0228;
    public static final int button_continue;
    public static final int button_detail;
    public static final int button_download;
    public static final int button_history;
    public static final int button_indentifi_later;
    public static final int button_logged_in;
    public static final int button_logged_out;
    public static final int button_more;
    public static final int button_more1;
    public static final int button_negative;
    public static final int button_pay_all;
    public static final int button_pay_one;
    public static final int button_payment;
    public static final int button_positive;
    public static final int button_reset;
    public static final int button_start_indentifi;
    public static final int button_transfer;
    public static final int button_update;
    public static final int buyCard = 0x7f0a023e;
    public static final int buyItNow;
    /**
     * cLTop sorts after buyItNow and before calStartDate because 'L' has a lower character code
     * than 'a'. That places it at 0x7f0a0240, between buyCard at 0x7f0a023e and cancel_action at
     * 0x7f0a0264.
     */
    public static final int cLTop = 0x7f0a0240;
    public static final int calStartDate;
    public static final int calendarLayout;
    public static final int calendarTitle;
    public static final int calendarView;
    public static final int calendar_title;
    public static final int cancel_action = 0x7f0a0264;
    public static final int cancel_btn;
    public static final int cancel_button = 0x7f0a0266;
    public static final int cardNumber;
    public static final int cardView = 0x7f0a026d;
    public static final int card_container;
    public static final int card_view;
    public static final int card_view_chose_train_list_item = 0x7f0a0271;
    public static final int cardview = 0x7f0a0272;
    public static final int cash1;
    public static final int cash2;
    public static final int cashInput = 0x7f0a0276;
    public static final int cashNow;
    public static final int cash_input;
    public static final int cash_out_text = 0x7f0a0279;
    public static final int cashin_cashout_container;
    public static final int cbCheck;
    public static final int cbMore;
    public static final int cbSave = 0x7f0a027d;
    public static final int center = 0x7f0a027f;
    public static final int centerCrop = 0x7f0a0281;
    public static final int centerInside = 0x7f0a0282;
    public static final int center_horizontal = 0x7f0a0286;
    public static final int center_vertical = 0x7f0a0287;
    public static final int changePhone;
    public static final int change_pass_container;
    public static final int change_pin_container;
    public static final int charCounter = 0x7f0a0294;
    public static final int chart;
    public static final int chartIn;
    public static final int chartOut;
    /**
     * checkBox and checkbox are two separate constants. 'B' sorts before 'b', so checkBox comes
     * first.
     */
    public static final int checkBox;
    public static final int checkWarningView;
    public static final int check_container;
    public static final int checkbox;
    public static final int checked = 0x7f0a02b4;
    public static final int checkoutButton;
    public static final int childInfo = 0x7f0a02b6;
    public static final int childLayout = 0x7f0a02b7;
    public static final int childNumber = 0x7f0a02b8;
    public static final int child_count_container = 0x7f0a02b9;
    public static final int chip = 0x7f0a02ba;
    public static final int chip_group = 0x7f0a02c0;
    public static final int chooseFlightBrand = 0x7f0a02c2;
    public static final int choseTicketContainer;
    public static final int chose_money_box;
    public static final int chose_money_container = 0x7f0a02c5;
    public static final int chose_person_1;
    public static final int chose_person_2;
    public static final int chose_person_3;
    public static final int chose_place_to_go_panel;
    public static final int chronometer = 0x7f0a02ca;
    public static final int cinemaLogo;
    public static final int cinemaName;
    public static final int circle_collapsed_target = 0x7f0a02cf;
    public static final int civil = 0x7f0a02d1;
    public static final int clear_text = 0x7f0a02da;
    public static final int clip_horizontal = 0x7f0a02db;
    public static final int clip_vertical = 0x7f0a02dc;
    public static final int closeButton = 0x7f0a02e1;
    public static final int cmndInputLayout;
    public static final int cmnd_container;
    public static final int co_chi_container;
    public static final int co_chi_image;
    public static final int code1;
    public static final int code2;
    public static final int collapseActionView = 0x7f0a02eb;
    public static final int collapsing_toolbar;
    public static final int colored_circle;
    /**
     * The com_facebook_ entries run from 0x7f0a02f0 to 0x7f0a02f7 with 0x7f0a02f4 not used by any
     * name here. A missing value between two neighbours does not mean the slot is free.
     */
    public static final int com_facebook_body_frame = 0x7f0a02f0;
    public static final int com_facebook_button_xout = 0x7f0a02f1;
    public static final int com_facebook_device_auth_instructions = 0x7f0a02f2;
    public static final int com_facebook_fragment_container = 0x7f0a02f3;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a02f5;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a02f6;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a02f7;
    public static final int companyAddress = 0x7f0a02fd;
    public static final int companyName = 0x7f0a02fe;
    public static final int component;
    public static final int condition1_container;
    public static final int condition2_container;
    public static final int confirmLayout = 0x7f0a0302;
    public static final int confirm_button = 0x7f0a0303;
    public static final int confirm_panel;
    public static final int confirm_panel_v2;
    public static final int confirmation_code = 0x7f0a0306;
    public static final int contact;
    public static final int contactEmail;
    public static final int contactInputLayout = 0x7f0a030c;
    public static final int contactLayout = 0x7f0a030d;
    public static final int contactName;
    public static final int contactPhone;
    public static final int container;
    public static final int container1;
    public static final int container2;
    public static final int container_content;
    public static final int container_history;
    public static final int container_not_empty;
    public static final int content;
    /**
     * content1, content2 and content3 are 0x7f0a032c, 0x7f0a032e and 0x7f0a0330. Each one's
     * _container entry takes the value in between, so the numbering steps by two, not by one.
     */
    public static final int content1 = 0x7f0a032c;
    public static final int content1_container = 0x7f0a032d;
    public static final int content2 = 0x7f0a032e;
    public static final int content2_container = 0x7f0a032f;
    public static final int content3 = 0x7f0a0330;
    public static final int contentAmount = 0x7f0a0331;
    public static final int contentDescLayout;
    public static final int contentPanel = 0x7f0a0333;
    public static final int contentPromoCodeLayout;
    /**
     * contentTextView and contentTextview differ only in the case of one letter and are separate
     * constants. 'V' sorts before 'v', so contentTextView comes first.
     */
    public static final int contentTextView;
    public static final int contentTextview;
    public static final int contentTransferLayout;
    public static final int content_container;
    public static final int content_text = 0x7f0a0339;
    public static final int continueButton;
    public static final int continue_button;
    public static final int continue_transfer;
    public static final int coordinator = 0x7f0a0340;
    public static final int coordinatorLayout_main = 0x7f0a0341;
    public static final int copyCardNumber;
    public static final int copySerialNumber;
    public static final int copyTopupQuery;
    public static final int countNotification;
    public static final int count_notification_container;
    public static final int couponCode = 0x7f0a034f;
    public static final int couponInput;
    public static final int couponInputLayout;
    public static final int cp_loading = 0x7f0a0352;
    public static final int create_card;
    public static final int cropImageView;
    public static final int crop_image_menu_crop = 0x7f0a035a;
    public static final int crop_image_menu_flip = 0x7f0a035b;
    public static final int crop_image_menu_flip_horizontally = 0x7f0a035c;
    public static final int crop_image_menu_flip_vertically = 0x7f0a035d;
    public static final int crop_image_menu_rotate_left = 0x7f0a035e;
    public static final int crop_image_menu_rotate_right = 0x7f0a035f;
    public static final int currentLocation;
    public static final int custom;
    public static final int customPanel = 0x7f0a0369;
    public static final int custom_image = 0x7f0a036a;
    public static final int custom_search;
    public static final int customerCMND;
    public static final int customerCodeTitle;
    public static final int customerId;
    public static final int customerInput;
    public static final int customerInputLayout;
    public static final int customerLayout = 0x7f0a0371;
    public static final int customerName;
    public static final int customerTitle;
    public static final int customer_info_container = 0x7f0a0374;
    public static final int cut = 0x7f0a0375;
    public static final int cvIden;
    public static final int cvSelectTime;
    public static final int dark = 0x7f0a0379;
    public static final int date;
    public static final int dateCheckOut;
    public static final int dateLayout;
    public static final int dateRoute;
    public static final int date_container;
    public static final int date_container2;
    public static final int date_picker_actions = 0x7f0a0384;
    public static final int debitAmount;
    public static final int debitAmountLayout;
    public static final int decor_content_parent = 0x7f0a038b;
    public static final int decorated_disabled = 0x7f0a038c;
    public static final int default_activity_button = 0x7f0a038d;
    public static final int defaults = 0x7f0a038e;
    public static final int departAirTicketCode;
    /**
     * The depart block mirrors the arrival block in structure but not in values. For example,
     * arrivalBagLayout is 0x7f0a00f7 and departBagLayout is 0x7f0a0395, so there is no fixed
     * offset that maps one onto the other.
     */
    public static final int departBagLayout = 0x7f0a0395;
    public static final int departBrandImage;
    public static final int departCode = 0x7f0a0397;
    public static final int departDuration = 0x7f0a0398;
    public static final int departFilterLayout = 0x7f0a0399;
    public static final int departFrom = 0x7f0a039a;
    public static final int departFromAirportName = 0x7f0a039b;
    public static final int departFromCodeDetail = 0x7f0a039c;
    public static final int departFromDetailLayout = 0x7f0a039d;
    public static final int departFromPlace;
    public static final int departFromTime = 0x7f0a039f;
    public static final int departLayout1;
    public static final int departLayout2;
    public static final int departLayout3;
    public static final int departLayout4;
    public static final int departPackage = 0x7f0a03a4;
    public static final int departSeatType;
    public static final int departSumAmount = 0x7f0a03a6;
    public static final int departSumTicket = 0x7f0a03a7;
    public static final int departTaxAndFee = 0x7f0a03a8;
    public static final int departTicketCode;
    public static final int departTime;
    public static final int departTimeAndPlace;
    public static final int departTitle;
    public static final int departTo = 0x7f0a03ad;
    public static final int departToAirportName = 0x7f0a03ae;
    public static final int departToCodeDetail = 0x7f0a03af;
    public static final int departToDetailLayout = 0x7f0a03b0;
    public static final int departToPlace;
    public static final int departToTime = 0x7f0a03b2;
    public static final int depart_detail_icon = 0x7f0a03b3;
    public static final int depart_from_detail_icon = 0x7f0a03b4;
    public static final int departureFromTime = 0x7f0a03b5;
    public static final int departureListView;
    public static final int departurePlace;
    public static final int departureTime;
    public static final int desc;
    public static final int descriptionPromotion = 0x7f0a03bb;
    /**
     * design_bottom_sheet through design_menu_item_text are four consecutive values, 0x7f0a03bc to
     * 0x7f0a03bf. They are the highest values in this class.
     */
    public static final int design_bottom_sheet = 0x7f0a03bc;
    public static final int design_menu_item_action_area = 0x7f0a03bd;
    public static final int design_menu_item_action_area_stub = 0x7f0a03be;
    public static final int design_menu_item_text = 0x7f0a03bf;
}
