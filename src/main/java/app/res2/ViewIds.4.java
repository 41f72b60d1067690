package app.res2;

/**
 * <p>
 * Static integer constants that identify views in the layouts.
 * </p>
 */
public final class ViewIds {

    // ===== Layout view constants (id-based references from XML) =====
    // These constants map resource IDs used in layouts to integer references.

    public static final int llWard;
    public static final int ll_bottom;
    public static final int ll_content;
    /**
     * Where a value is given, it grows in the same order as the names. Names run in character-code
     * order, so uppercase letters come before '_', and '_' comes before lowercase letters. A
     * constant added out of that order breaks the pattern but still compiles.
     */
    public static final int ll_loan_amount = 2131364771;
    public static final int ll_tab_background;
    public static final int ll_tab_foreground;
    public static final int ll_tab_toolbar;
    public static final int ll_title;
    public static final int ll_transit_container;
    /**
     * A value can't be worked out by counting lines. ll_loan_amount is 2131364771 and
     * ll_travel_type is 2131364784, which is 13 apart, yet only six declarations separate them.
     */
    public static final int ll_travel_type = 2131364784;
    public static final int llcardView;
    public static final int llthirdLabel;
    public static final int lnAddress;
    public static final int lnAtm;
    public static final int lnAtm1;
    public static final int lnTaldaVan;
    /**
     * lnAutoPay and lnAutopay on the next line differ only in case. Java identifiers are
     * case-sensitive, so these are two separate fields, and editing one never affects the other.
     */
    public static final int lnAutoPay;
    public static final int lnAutopay;
    public static final int lnBackHome;
    /**
     * These initialised fields are compile-time constants, so javac copies their values into every
     * class that reads them. After a value changes, those classes must be recompiled, or they keep
     * the old number.
     */
    public static final int lnBalance = 2131364796;
    public static final int lnBankAccount = 2131364797;
    public static final int lnBankConnectDetail;
    public static final int lnBankConnectDetail1;
    public static final int lnBankConnected;
    public static final int lnBankNewest;
    public static final int lnBill;
    public static final int lnBillHistory;
    public static final int lnBillInfo;
    public static final int lnBillPayment;
    public static final int lnBirthday;
    public static final int lnBtLogin;
    public static final int lnBtPayment;
    public static final int lnBtRegister;
    public static final int lnButtonContaier = 2131364812;
    public static final int lnBuyCard;
    public static final int lnCMND;
    public static final int lnCardConnect;
    public static final int lnCardConnect1;
    public static final int lnCardDetail;
    public static final int lnCardSupplier;
    public static final int lnCardValue = 2131364820;
    public static final int lnCashIn;
    public static final int lnCashOut = 2131364823;
    public static final int lnChangePassword;
    public static final int lnConfirmAccount;
    public static final int lnConnectNow;
    public static final int lnConnectNow1;
    public static final int lnContentCao;
    public static final int lnContentTb;
    public static final int lnContentThap;
    public static final int lnCreatePrePaidCard;
    public static final int lnDetail = 2131364851;
    public static final int lnEmail;
    public static final int lnEndDate;
    public static final int lnFinger;
    public static final int lnFlowAutopay;
    public static final int lnFrom = 2131364857;
    public static final int lnFromDate;
    public static final int lnFromNotSelected;
    public static final int lnFromSelected;
    public static final int lnFullName;
    public static final int lnGiftCode;
    public static final int lnGridItem;
    public static final int lnGridView;
    public static final int lnHelp;
    public static final int lnHistory;
    public static final int lnImgAvatar;
    public static final int lnImgBackCard;
    public static final int lnImgFrontCard;
    public static final int lnInput;
    public static final int lnLevel1;
    public static final int lnListBankConnected;
    public static final int lnListBankOther;
    public static final int lnLogged;
    public static final int lnLogin;
    public static final int lnLowBalance = 2131364896;
    public static final int lnMenhGia;
    public static final int lnMyIdentification;
    public static final int lnMyQr;
    public static final int lnName;
    public static final int lnNoBill;
    public static final int lnNoHistory;
    public static final int lnNoImgAvatar;
    public static final int lnNoImgBackCard;
    public static final int lnNoImgFrontCard;
    public static final int lnNoneNotification;
    public static final int lnNotLogin;
    public static final int lnNotRegister = 2131364912;
    public static final int lnOther;
    public static final int lnPayAgain;
    public static final int lnPayment;
    public static final int lnPendingIdentification;
    public static final int lnPin;
    public static final int lnPinSetting;
    public static final int lnPrePaidCardInfo;
    public static final int lnProfileInfo;
    public static final int lnProvince;
    public static final int lnProvinceName;
    public static final int lnQrCode = 2131364927;
    public static final int lnRegistered = 2131364929;
    public static final int lnRow;
    public static final int lnSave;
    public static final int lnSetAmount;
    public static final int lnSetType;
    public static final int lnSettting;
    public static final int lnSex;
    public static final int lnShare;
    public static final int lnShowContactInfo;
    public static final int lnSortAircode = 2131364938;
    public static final int lnSortPrice = 2131364939;
    public static final int lnSortTimeFrom = 2131364940;
    public static final int lnSortTimeTo = 2131364941;
    public static final int lnStartDate;
    public static final int lnTCVP;
    public static final int lnTNCN;
    public static final int lnTabHistory;
    public static final int lnTelcoInfo;
    public static final int lnTitle = 2131364949;
    public static final int lnTo;
    public static final int lnToDate;
    public static final int lnToNotSelected;
    public static final int lnToSelected;
    public static final int lnTopup;
    public static final int lnTopupAutoPay;
    public static final int lnTopupInfo;
    public static final int lnTransfer = 2131364958;
    public static final int lnUpdate;
    public static final int lnVisa;
    public static final int lnVisa1;
    public static final int lnVisaToken;
    public static final int lnVisaToken1;
    public static final int lnVisaTokenDetail = 2131364968;
    public static final int lnWallet;
    public static final int lnWallet1;
    public static final int lnWalletLevel;
    public static final int lnWarningNote;
    /**
     * The ln_ names come after lnWarningNote because '_' (95) sorts after 'W' (87). They come
     * before lncontainer1 because 'c' (99) sorts after '_'.
     */
    public static final int ln_cash_in;
    public static final int ln_cash_out;
    public static final int ln_history;
    public static final int ln_money_transfer;
    public static final int ln_personality;
    public static final int ln_wallet_account;
    /**
     * These three are adjacent and one apart: 2131365000, 2131365001, 2131365002. Putting a new
     * name between them would leave no free value in that run.
     */
    public static final int lncontainer1 = 2131365000;
    public static final int lncontainer2 = 2131365001;
    public static final int lncontainer3 = 2131365002;
    public static final int lngift;
    public static final int lnhome;
    public static final int lnqrscan;
    public static final int loading = 2131365010;
    public static final int loan_amount;
    public static final int local_bank_disable;
    public static final int local_bank_enable;
    public static final int local_bank_panel;
    public static final int locale = 2131365017;
    public static final int location = 2131365018;
    public static final int locationIcon = 2131365019;
    /**
     * locationIcon is 2131365019 and loiich1 is 2131365031. That span holds eleven values, but
     * only the eight declarations below sit between them, so some numbers in the range belong to
     * no field here.
     */
    public static final int loggInContainer;
    public static final int loginLater;
    public static final int login_btn_continue;
    public static final int login_edt_fullname;
    public static final int login_edt_idnumber;
    public static final int login_edt_phonenumber;
    public static final int logo;
    public static final int logout;
    /**
     * These four run consecutively from 2131365031 to 2131365034, one per name.
     */
    public static final int loiich1 = 2131365031;
    public static final int loiich2 = 2131365032;
    public static final int loiich3 = 2131365033;
    public static final int loiich4 = 2131365034;
    public static final int ltr = 2131365037;
    /**
     * This name contains a non-ASCII letter, which Java allows in identifiers. It sorts after ltr
     * because its second character has a higher code point than 't'. Code that refers to it must
     * be compiled with a source encoding that keeps that character, or the name will not resolve.
     */
    public static final int lítContainer = 2131365039;
    /**
     * mView comes before madatcho_container because 'V' sorts before 'a'. Its value therefore lies
     * between 2131365039 and 2131365056.
     */
    public static final int mView;
    public static final int madatcho_container = 2131365056;
    public static final int main_container = 2131365059;
    public static final int male_container;
    public static final int male_image;
    public static final int manager_container;
    public static final int marquee = 2131365066;
    public static final int mask = 2131365067;
    public static final int mask_left = 2131365068;
    public static final int mask_right = 2131365069;
    public static final int masked = 2131365070;
    public static final int match_parent = 2131365072;
    public static final int match_view = 2131365073;
    public static final int mcv_pager = 2131365093;
    public static final int media_actions = 2131365154;
    public static final int menu_auto_focus;
    public static final int menu_camera_selector;
    public static final int menu_flash;
    public static final int menu_formats;
    public static final int message = 2131365165;
    public static final int messenger_send_button = 2131365169;
    public static final int method_visa;
    public static final int middle = 2131365171;
    public static final int minAmount;
    public static final int minMaxRange;
    public static final int mini = 2131365174;
    public static final int minusAdult;
    public static final int minusBaby;
    public static final int minusChild;
    public static final int minusWasBorn = 2131365179;
    public static final int minute = 2131365180;
    public static final int miter = 2131365182;
    public static final int mmActionText;
    public static final int mobileMoney;
    public static final int monday = 2131365185;
    public static final int money1_container;
    public static final int money2_container;
    public static final int money_box;
    public static final int money_container = 2131365190;
    public static final int money_content;
    public static final int money_detail_view;
    public static final int money_source_card;
    public static final int money_source_container;
    public static final int money_tittle = 2131365195;
    public static final int month = 2131365196;
    public static final int monthView = 2131365197;
    public static final int month_amount;
    public static final int month_grid = 2131365199;
    public static final int month_navigation_bar = 2131365200;
    public static final int month_navigation_fragment_toggle = 2131365201;
    public static final int month_navigation_next = 2131365202;
    public static final int month_navigation_previous = 2131365203;
    public static final int month_title = 2131365204;
    public static final int movie;
    /**
     * The mtrl_ values step by one from 2131365230 to 2131365240, then jump to 2131365242. Nothing
     * shown here holds 2131365241.
     */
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
    /**
     * The run picks up again here and stays consecutive through 2131365250.
     */
    public static final int mtrl_picker_fullscreen = 2131365242;
    public static final int mtrl_picker_header = 2131365243;
    public static final int mtrl_picker_header_selection_text = 2131365244;
    public static final int mtrl_picker_header_title_and_selection = 2131365245;
    public static final int mtrl_picker_header_toggle = 2131365246;
    public static final int mtrl_picker_text_input_date = 2131365247;
    public static final int mtrl_picker_text_input_range_end = 2131365248;
    public static final int mtrl_picker_text_input_range_start = 2131365249;
    public static final int mtrl_picker_title_text = 2131365250;
    public static final int multi = 2131365252;
    public static final int multiple_selection;
    public static final int multiply = 2131365254;
    public static final int myAvatar;
    public static final int myRadioGroup;
    public static final int myTvDuration;
    public static final int myTvExpireDate;
    public static final int myTvPackageExpireDate;
    public static final int myTvPackageName;
    public static final int myTvPackageStatus;
    public static final int myTvPrice;
    public static final int myTvProvider = 2131365263;
    public static final int myTvType;
    public static final int my_button_continue;
    public static final int my_ln_cash_in;
    public static final int my_ln_cash_out;
    public static final int my_ln_money_transfer;
    public static final int my_ln_wallet_account;
    public static final int my_recycler_view;
    public static final int my_rela_container = 2131365272;
    public static final int mytvIcon = 2131365273;
    public static final int name;
    public static final int nameInput;
    public static final int nameInputLayout;
    public static final int nameService;
    public static final int name_container = 2131365278;
    public static final int name_title_dropdown;
    public static final int name_tittle_chose_container = 2131365281;
    public static final int navigation;
    public static final int navigation_header_container = 2131365287;
    public static final int nbTitle;
    public static final int negativeButton;
    public static final int nestedScrollView;
    public static final int never = 2131365308;
    public static final int never_display = 2131365311;
    /**
     * next is 2131365353 and next3 is 2131365355, with no declaration between them. 2131365354 is
     * not held by any field in this class.
     */
    public static final int next = 2131365353;
    public static final int next3 = 2131365355;
    public static final int ngay;
    public static final int no_cmnd_container;
    public static final int no_image_radio_cmnd;
    public static final int no_text_chose_cmnd = 2131365362;
    public static final int none = 2131365363;
    public static final int noneTouch = 2131365364;
    public static final int normal = 2131365365;
    public static final int note1;
    public static final int note2;
    public static final int note23;
    public static final int note3;
    public static final int noteBank;
    public static final int noti_container = 2131365374;
    public static final int notification;
    public static final int notification_background = 2131365377;
    public static final int notification_main_column = 2131365380;
    public static final int notification_main_column_container = 2131365381;
    public static final int numberAdult;
    public static final int numberBaby;
    public static final int numberChild;
    public static final int numberRoute;
    public static final int numberTicket;
    public static final int numberWasBorn = 2131365388;
    public static final int number_box;
    public static final int number_picker;
    public static final int nuoc = 2131365391;
    public static final int off = 2131365392;
    public static final int on = 2131365396;
    public static final int onTouch = 2131365400;
    public static final int oneWay = 2131365402;
    public static final int one_guideline = 2131365403;
    public static final int ong_container;
    public static final int ong_image;
    public static final int ong_view = 2131365406;
    public static final int open_graph = 2131365409;
    public static final int otherBankButton;
    public static final int otherInfo;
    public static final int otherSource;
    public static final int other_bank_content;
    public static final int other_container;
    public static final int other_months = 2131365417;
    public static final int out_of_range = 2131365419;
    public static final int outline = 2131365420;
    public static final int oval = 2131365422;
    public static final int oval1 = 2131365423;
    public static final int oval2 = 2131365424;
    public static final int overlay_item;
    public static final int overlay_link_sdk;
    public static final int pacific_container;
    public static final int pacific_container1;
    public static final int pacific_container2;
    public static final int packageDesc = 2131365431;
    public static final int packageDetail;
    public static final int packageDetailLayout;
    public static final int packageInfo;
    public static final int packagePrice;
    public static final int packed = 2131365436;
    public static final int padding_view = 2131365437;
    public static final int page = 2131365438;
    public static final int panel1;
    public static final int panel2;
    public static final int panel_bank_connected;
    public static final int parallax = 2131365443;
    public static final int parent = 2131365444;
    public static final int parentLayout;
    public static final int parentPanel = 2131365446;
    public static final int parent_matrix = 2131365449;
    public static final int passwordEditText;
    public static final int passwordLayout;
    public static final int password_toggle = 2131365458;
    public static final int path = 2131365459;
    public static final int pathDetail = 2131365460;
    public static final int payLater = 2131365462;
    public static final int payTime = 2131365463;
    public static final int paymentMM;
    public static final int payment_container;
    public static final int paymentwallet;
    public static final int pdfView;
    public static final int pdfviewfpager;
    public static final int percent = 2131365473;
    public static final int persian = 2131365474;
    public static final int person_container = 2131365475;
    public static final int person_contrac = 2131365476;
    public static final int person_one_tittle = 2131365477;
    public static final int person_zero_tittle = 2131365478;
    public static final int personal_info_container;
    public static final int phoneInput;
    public static final int phoneInputLayout;
    public static final int phoneNumber;
    public static final int phoneNumberLayout;
    public static final int phone_container;
    /**
     * phone_drop_dow and phone_dropdown are separate fields. Picking the wrong one compiles
     * cleanly but points at a different view.
     */
    public static final int phone_drop_dow;
    public static final int phone_dropdown;
    public static final int pickedTextView = 2131365491;
    public static final int pin = 2131365492;
    public static final int placeFrom;
    public static final int placeTo;
    public static final int plusAdult;
    public static final int plusBaby;
    public static final int plusChild;
    public static final int popIn = 2131365522;
    public static final int positiveButton;
    public static final int prgress_container = 2131365531;
    public static final int priceContainer = 2131365532;
    public static final int priceFlight = 2131365533;
    public static final int priceLayout;
    public static final int profile_image;
    public static final int programService;
    public static final int progress;
    public static final int progress1;
    public static final int progress2;
    public static final int progress3;
    public static final int progressBar;
    public static final int progressBarError;
    public static final int progressCashinPayment;
    public static final int progressCashinPaymentDis;
    public static final int progressCashoutPayment;
    public static final int progressCashoutPaymentDis;
    public static final int progressLowPayment;
    public static final int progressMaxPayment;
    public static final int progressMaxPaymentDis;
    public static final int progressReceivedPayment;
    public static final int progressReceivedPaymentDis;
    public static final int progressTotalPayment;
    public static final int progressTransferPayment;
    public static final int progressTransferPaymentDis;
    public static final int progressWheel = 2131365573;
    public static final int progress_bar = 2131365575;
    public static final int progress_circular = 2131365576;
    public static final int progress_dialog = 2131365577;
    public static final int progress_horizontal = 2131365578;
    public static final int promote_bound;
    public static final int promote_container = 2131365580;
    public static final int promotionBanner;
    public static final int promotionDetail = 2131365582;
    public static final int promotionLayout = 2131365583;
    public static final int promotionLayout2;
    public static final int prudential = 2131365586;
    public static final int publishDate;
    public static final int pvBack;
    public static final int pvGo;
    public static final int qrCode = 2131365591;
    public static final int qrDynamicLayout;
    public static final int qrTypeFourLayout;
    public static final int qrscan_container;
    public static final int query;
    public static final int query1;
    public static final int query2;
    public static final int radio = 2131365622;
    public static final int radio_button;
    public static final int radio_button_khong_xuat_hoa_don;
    public static final int radio_button_xuat_hoa_don;
    public static final int radio_never_connect;
    public static final int radio_xuat_hoa_don = 2131365627;
    /**
     * The five range fields are adjacent and consecutive, from 2131365628 to 2131365632.
     */
    public static final int rangeEndLinearLayout = 2131365628;
    public static final int rangeEndTextView = 2131365629;
    public static final int rangeLinearLayout = 2131365630;
    public static final int rangeStartLinearLayout = 2131365631;
    public static final int rangeStartTextView = 2131365632;
    public static final int rbBankConnected;
    public static final int rbBankNewest;
    public static final int rbChild;
    public static final int rbNam;
    public static final int rbNu;
    public static final int rbTopup5k;
    public static final int rbTopupGoldenDate;
    public static final int rbWH;
    public static final int rdFirst;
    public static final int rdGroup;
    public static final int rdSecond;
    public static final int recentContainer;
    public static final int recentTitle = 2131365670;
    public static final int recharge = 2131365672;
    public static final int rectangle = 2131365676;
    public static final int recycle;
    public static final int recycleAllAutopayBill;
    public static final int recycleAllMyBill;
    public static final int recycleAutopayBill;
    public static final int recycleMyBill;
    public static final int recycleRecentContact;
    public static final int recycleSupplier;
    public static final int recycle_all_service = 2131365687;
    public static final int recycle_all_service1;
    public static final int recycle_app;
    public static final int recycle_chose_bank;
    public static final int recycle_chose_train;
    public static final int recycle_chose_train_bottom_sheet;
    public static final int recycle_contacts;
    public static final int recycle_history;
    public static final int recycle_pasenger_info;
    public static final int recycle_recent;
    public static final int recycle_thong_bao_qua_mail;
    public static final int recycle_train_draw;
    /**
     * recyclerView, recycler_view and recyclerview are three distinct constants. Java treats case
     * and underscores as significant, so each one names its own view.
     */
    public static final int recyclerView;
    public static final int recycler_all_service;
    public static final int recycler_view;
    public static final int recyclerview;
    public static final int refCodeEditText;
    public static final int referralTextview;
    public static final int registerAccount;
    public static final int registerBank = 2131365729;
    public static final int rela_chose_khuyen_mai_item;
    public static final int rela_chose_passenger_tyoe_icon = 2131365732;
    public static final int rela_chose_passenger_type;
    public static final int rela_chose_seat_explain = 2131365734;
    public static final int rela_chose_seat_layout;
    public static final int rela_chose_seat_popup;
    /**
     * The rela_ block mixes initialised and uninitialised fields. Where values are given, they
     * still increase in declaration order, for example 2131365737, then 2131365738, then
     * 2131365739.
     */
    public static final int rela_container = 2131365737;
    public static final int rela_controll = 2131365738;
    public static final int rela_discount_back_container = 2131365739;
    public static final int rela_discount_go_container = 2131365740;
    public static final int rela_dob_container = 2131365741;
    public static final int rela_empty_list_container;
    /**
     * rela_item1 to rela_item3 are consecutive, from 2131365743 to 2131365745.
     */
    public static final int rela_item1 = 2131365743;
    public static final int rela_item2 = 2131365744;
    public static final int rela_item3 = 2131365745;
    public static final int rela_list_train_item;
    public static final int rela_never_connect;
    public static final int rela_pacific;
    public static final int rela_parent = 2131365749;
    public static final int rela_passenger_header = 2131365750;
    public static final int rela_root;
    public static final int rela_seat_layout;
    public static final int rela_sort = 2131365753;
    public static final int rela_sort_by_run_time;
    public static final int rela_sort_by_start_time;
    public static final int rela_swap_first_icon;
    public static final int rela_swap_first_icon_back = 2131365757;
    public static final int rela_swap_ticket;
    public static final int rela_swap_ticket_back;
    public static final int rela_tab1;
    public static final int rela_tab2;
    public static final int rela_them_hoa_don;
    public static final int rela_thongbao_qua_mail = 2131365763;
    public static final int rela_thongbao_qua_ungdung = 2131365764;
    public static final int relate_chose_seat_continue;
    public static final int relate_chose_train_bottom_sheet;
    /**
     * relate_money_container (2131365767) and relativeLayout1 (2131365768) are one apart because
     * no name falls between them in code-point order.
     */
    public static final int relate_money_container = 2131365767;
    public static final int relativeLayout1 = 2131365768;
    public static final int relative_container = 2131365769;
    public static final int rele_search_seat_item;
    public static final int relogin_image_avatar = 2131365771;
    public static final int relogin_notification = 2131365772;
    public static final int relogin_text_hello = 2131365773;
    public static final int resendVerifyEmail;
    public static final int resonFail;
    public static final int resultLayout1;
    public static final int resultLayout2;
    public static final int resultLayout3;
}
