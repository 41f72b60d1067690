package app.res2;

// View resource ID constants.
public final class ViewIds {
    
    /**
     * The initialized values rise strictly down this list, so no two of them share a number. That
     * matters because a view ID is matched by its int value alone. The list is in ASCII order of
     * the names: digits, then capitals, then underscore, then lowercase letters.
     */
    public static final int invalidSerialNumber;
    
    public static final int invalidStartdate;
    
    public static final int invalidSub;
    
    /**
     * Every field with a constant initializer is a compile-time constant under Java rules. javac
     * copies the number into each class that reads it, so a changed value here reaches only
     * callers that are recompiled. Such a field can serve as a switch case label, while a final
     * field with no initializer cannot.
     */
    public static final int invalidTaxCode = 2131363958;
    
    public static final int invalid_dob_error = 2131363959;
    /**
     * This name comes after invalidTaxCode because underscore (0x5F) sorts after every capital
     * letter, such as the T of TaxCode (0x54). The invalid_ names therefore follow the invalidX
     * ones, and their values are higher.
     */
    public static final int invalid_email_error;
    public static final int invalid_fullname_error;
    public static final int invalid_idNumber_error;
    public static final int invalid_name_error;
    public static final int invalid_password_error;
    public static final int invalid_phone_error;
    /**
     * Worked check of the order: invalid_dob_error is 2131363959 and invalid_sex_error is
     * 2131363966. They are 7 apart, and six names sit between them, so this stretch runs one value
     * per name.
     */
    public static final int invalid_sex_error = 2131363966;
    public static final int invisible = 2131363967;
    /**
     * invisible is 2131363967 and isRoundTrip is 2131363970, three apart with no name between
     * them. Neighbouring entries need not hold neighbouring numbers; the only rule the listed
     * values keep is that each is larger than the one before.
     */
    public static final int isRoundTrip = 2131363970;
    
    public static final int issueDateInput;
    
    public static final int issueDateInputLayout;
    
    public static final int italic = 2131363973;
    public static final int item1_container;
    
    public static final int item2_container;
    public static final int item3_container;
    public static final int itemImage;
    
    public static final int itemLayout;
    public static final int itemServiceLayout;
    /**
     * italic is 2131363973 and item_explain_1 is 2131364010, a jump of 37 across only six names.
     * Spacing between the listed values is uneven, so a value cannot be worked out from a name's
     * position.
     */
    public static final int item_explain_1 = 2131364010;
    public static final int item_explain_2 = 2131364011;
    public static final int item_touch_helper_previous_elevation = 2131364013;
    public static final int iv1 = 2131364014;
    public static final int iv11;
    
    public static final int iv12;
    /**
     * iv11 and iv12 sort before iv2 because the names are compared character by character, and '1'
     * comes before '2'. iv1 is 2131364014 and iv2 is 2131364017, a step of 3 across the two names
     * between them.
     */
    public static final int iv2 = 2131364017;
    public static final int iv21;
    
    public static final int iv22;
    public static final int iv3 = 2131364020;
    public static final int iv31;
    
    public static final int iv32;
    public static final int iv4 = 2131364023;
    public static final int iv41;
    
    public static final int iv42;
    public static final int iv5 = 2131364026;
    /**
     * iv5 is 2131364026 and iv51 is 2131364027, one apart with nothing listed between them.
     */
    public static final int iv51 = 2131364027;
    public static final int iv52;
    public static final int ivActive;
    public static final int ivAlert;
    public static final int ivAll;
    public static final int ivAnother = 2131364032;
    public static final int ivAnotherCheck;
    public static final int ivArrow;
    
    public static final int ivAutoPay;
    
    public static final int ivAvatar;
    public static final int ivBack;
    public static final int ivBackground;
    public static final int ivBank;
    
    public static final int ivBankConnected;
    
    public static final int ivBankLogo;
    
    public static final int ivBankLogo1;
    
    public static final int ivBankLogoAtm;
    
    public static final int ivBankLogoConnect;
    
    public static final int ivBankLogoVisa;
    
    public static final int ivBankLogoVisaToken;
    
    public static final int ivBankNewest;
    
    public static final int ivBankVisaTokenLogo1;
    
    public static final int ivBill;
    public static final int ivCard;
    public static final int ivCardView = 2131364051;
    public static final int ivCashInCheck;
    public static final int ivCashOutCheck;
    public static final int ivCashin;
    public static final int ivCashout;
    public static final int ivChange1 = 2131364056;
    public static final int ivChange2 = 2131364057;
    public static final int ivChange3 = 2131364058;
    public static final int ivCheck;
    public static final int ivCheck1;
    public static final int ivCheck2;
    public static final int ivCheck3;
    public static final int ivChecked;
    public static final int ivClear;
    public static final int ivClose;
    
    public static final int ivCloseAvatarImg;
    
    public static final int ivCloseBackImg;
    
    public static final int ivCloseFrontImg;
    
    public static final int ivCollapse;
    
    public static final int ivCompany;
    
    public static final int ivContact;
    public static final int ivContact1;
    
    public static final int ivContact2;
    
    public static final int ivContact3;
    
    public static final int ivCopy;
    public static final int ivCopySeri;
    public static final int ivCost;
    
    public static final int ivCount;
    
    public static final int ivDelete;
    public static final int ivDirect;
    public static final int ivEmailState;
    public static final int ivEmailStateMain;
    
    public static final int ivEmpty = 2131364083;
    public static final int ivEnd;
    public static final int ivExpandAutopay;
    
    public static final int ivExpandBill;
    
    public static final int ivFail;
    public static final int ivFailCheck;
    public static final int ivFavorite = 2131364089;
    
    public static final int ivFeeCollapse;
    
    public static final int ivFilter;
    
    public static final int ivFinger;
    
    public static final int ivFirst;
    
    public static final int ivFly = 2131364094;
    public static final int ivGroupAnotherCheck;
    public static final int ivGroupAnotherPending = 2131364096;
    public static final int ivHelp;
    
    public static final int ivHide;
    
    public static final int ivHolder;
    public static final int ivHourCome;
    public static final int ivHourGo;
    public static final int ivIconFenbeNo;
    public static final int ivIden;
    public static final int ivInactive;
    public static final int ivInden;
    public static final int ivIntroduce;
    public static final int ivLast;
    public static final int ivLocation = 2131364108;
    public static final int ivLock = 2131364109;
    public static final int ivLogo;
    
    public static final int ivLogoBank;
    
    public static final int ivLogoHome;
    public static final int ivMM;
    public static final int ivMMCheck;
    public static final int ivMMMoney;
    public static final int ivMain;
    public static final int ivMainWallet;
    public static final int ivMaxBack;
    
    public static final int ivMaxMore;
    
    public static final int ivMid;
    public static final int ivMinus;
    public static final int ivMoneyCollapse;
    public static final int ivMoneySource;
    public static final int ivMore;
    
    public static final int ivNext;
    
    public static final int ivOne;
    public static final int ivPending = 2131364127;
    public static final int ivPendingCheck;
    public static final int ivPic = 2131364129;
    public static final int ivPick;
    
    public static final int ivPlus;
    
    public static final int ivPrepaid;
    
    public static final int ivProcess = 2131364133;
    
    public static final int ivProcessCheck;
    
    public static final int ivProvinceLogo;
    
    public static final int ivQr;
    public static final int ivQrCode;
    
    public static final int ivQuestion;
    
    public static final int ivReceived;
    public static final int ivReceivedCheck;
    public static final int ivRecent = 2131364141;
    public static final int ivReload;
    public static final int ivRemove;
    
    public static final int ivReplace;
    
    public static final int ivRoundTrip;
    public static final int ivSave;
    public static final int ivService;
    public static final int ivServiceCheck;
    public static final int ivServiceLogo;
    public static final int ivSettingBill;
    public static final int ivSex;
    public static final int ivState;
    public static final int ivSuccess = 2131364153;
    public static final int ivSuccessCheck;
    public static final int ivSupplier;
    public static final int ivThree;
    public static final int ivTitle;
    
    public static final int ivTitle2 = 2131364158;
    
    public static final int ivTrain;
    public static final int ivTransfer;
    public static final int ivTransferCheck;
    public static final int ivTwo;
    public static final int ivType;
    
    public static final int ivVisaTokenLogo;
    
    public static final int ivWallet;
    
    public static final int ivWalletBanner;
    
    public static final int ivWalletCheck;
    public static final int ivWalletMoney;
    /**
     * The iv_ names come after every ivX name, for the same underscore-after-capitals reason.
     * Their values keep rising, up to iv_load_failed at 2131364186.
     */
    public static final int iv_collapse;
    public static final int iv_expand_border;
    public static final int iv_icon;
    
    public static final int iv_load_failed = 2131364186;
    /**
     * The l names start here, above the iv_ group: 2131364203 is greater than iv_load_failed's
     * 2131364186.
     */
    public static final int labeled = 2131364203;
    
    public static final int large = 2131364204;
    public static final int largeLabel = 2131364205;
    
    public static final int lastView = 2131364206;
    public static final int layout;
    
    public static final int layout1 = 2131364209;
    
    public static final int layout2 = 2131364210;
    
    public static final int layout3 = 2131364211;
    
    public static final int layout4 = 2131364212;
    
    public static final int layoutBack = 2131364214;
    
    public static final int layoutCommon = 2131364216;
    
    public static final int layoutGift = 2131364221;
    
    public static final int layout_link_sdk;
    public static final int layout_title = 2131364234;
    
    public static final int left = 2131364309;
    
    public static final int left_guideline = 2131364312;
    public static final int left_guideline_tv = 2131364313;
    
    public static final int light = 2131364317;
    
    public static final int line;
    public static final int line1 = 2131364319;
    public static final int line2 = 2131364320;
    
    public static final int line3 = 2131364321;
    
    public static final int line_container = 2131364322;
    
    public static final int line_date = 2131364323;
    
    public static final int line_vertical = 2131364324;
    
    public static final int linear = 2131364325;
    
    /**
     * From here through linear_chose_train_item_train_name (2131364331 to 2131364340), each entry
     * is exactly one above the previous, with no names between.
     */
    public static final int linear_bank_icon_container = 2131364331;
    
    public static final int linear_booking_company_adress = 2131364332;
    
    public static final int linear_booking_company_phone = 2131364333;
    
    public static final int linear_booking_person_companyname = 2131364334;
    
    public static final int linear_booking_person_email = 2131364335;
    
    public static final int linear_booking_person_giayto = 2131364336;
    
    public static final int linear_booking_person_name = 2131364337;
    
    public static final int linear_booking_person_phone = 2131364338;
    
    public static final int linear_booking_person_tax_code = 2131364339;
    
    public static final int linear_chose_train_item_train_name = 2131364340;
    
    public static final int linear_cmnd_container;
    /**
     * One name, linear_cmnd_container, sits between linear_chose_train_item_train_name
     * (2131364340) and this entry (2131364342), which gives a step of 2.
     */
    public static final int linear_container = 2131364342;
    public static final int linear_discount_back_container;
    public static final int linear_discount_go_container;
    public static final int linear_dob_container;
    /**
     * linear_empty_chosing_seat through linear_longger_seat run without a break from 2131364346 to
     * 2131364351.
     */
    public static final int linear_empty_chosing_seat = 2131364346;
    
    public static final int linear_empty_seat = 2131364347;
    public static final int linear_empty_selling_seat = 2131364348;
    
    public static final int linear_empty_sold_seat = 2131364349;
    
    public static final int linear_input_container = 2131364350;
    public static final int linear_longger_seat = 2131364351;
    public static final int linear_name_container;
    public static final int linear_right;
    public static final int linear_swap_back_container;
    
    public static final int linear_swap_ticket = 2131364355;
    
    public static final int linear_xuat_hoa_don;
    
    public static final int list;
    
    public static final int listMode = 2131364366;
    public static final int listRoute;
    public static final int listView;
    public static final int list_container = 2131364372;
    
    public static final int list_item = 2131364374;
    
    public static final int list_item_genre_arrow;
    
    public static final int list_napas_bank;
    
    public static final int list_napas_bank_account;
    public static final int list_other_bank;
    public static final int llAbove = 2131364382;
    
    public static final int llAccount = 2131364383;
    
    public static final int llAction;
    public static final int llActive;
    public static final int llAddress;
    public static final int llAddressDate;
    public static final int llAll;
    public static final int llAmount;
    public static final int llAmountContent;
    
    public static final int llAmountInputOption;
    public static final int llAmountOriginal;
    public static final int llAre = 2131364396;
    public static final int llArea;
    
    public static final int llAreaB;
    public static final int llAreaN;
    public static final int llAreaT;
    public static final int llAtm;
    public static final int llAutoPay;
    public static final int llAvatar;
    
    public static final int llBack;
    
    public static final int llBackContent;
    public static final int llBackImg;
    
    public static final int llBalance = 2131364407;
    
    public static final int llBank;
    
    public static final int llBankBig = 2131364409;
    
    public static final int llBankConnect;
    public static final int llBankNote;
    
    public static final int llBankSave;
    
    public static final int llBaoHiem = 2131364413;
    public static final int llBar = 2131364414;
    public static final int llBill;
    
    public static final int llBillAutopay = 2131364416;
    public static final int llBillDetail;
    public static final int llBillId;
    public static final int llBillOk;
    
    public static final int llBirthDay = 2131364420;
    public static final int llButton;
    public static final int llBuymore;
    public static final int llCall;
    public static final int llCall2;
    
    public static final int llCard;
    
    public static final int llCashIn = 2131364426;
    
    public static final int llCheck;
    public static final int llChecked;
    public static final int llChoseAmount;
    
    public static final int llClass;
    
    public static final int llClear;
    public static final int llClose;
    public static final int llCode;
    public static final int llContact;
    public static final int llContent;
    
    public static final int llContinue;
    public static final int llCopy;
    
    public static final int llCopy1;
    
    public static final int llCopy2;
    
    public static final int llCopy3;
    
    public static final int llCopy4;
    public static final int llCopy5;
    
    public static final int llCost;
    
    public static final int llCurrent;
    
    public static final int llCustomerName;
    public static final int llData = 2131364450;
    public static final int llDate;
    public static final int llDateEnd;
    public static final int llDateProvide;
    
    public static final int llDateStart;
    public static final int llDayBack;
    public static final int llDelete;
    public static final int llDescription;
    public static final int llDetail;
    
    public static final int llDirect;
    public static final int llDistrict;
    public static final int llEmail;
    public static final int llEmailState;
    
    public static final int llEmailStatus;
    public static final int llEmpty;
    public static final int llEmptySearch;
    public static final int llError;
    
    public static final int llEx;
    public static final int llExpand;
    public static final int llExpandAutopay;
    
    public static final int llFail;
    public static final int llFailAbove = 2131364472;
    public static final int llFeeContent;
    
    public static final int llFeeTitle;
    public static final int llFilter;
    public static final int llFirst;
    
    public static final int llFirstCashBack1;
    public static final int llFirstCashBack2;
    public static final int llFirstCashBack3;
    
    public static final int llFirstCashBack4;
    public static final int llFirstChange1;
    
    public static final int llFirstChange2;
    
    public static final int llFirstChange3;
    
    public static final int llFirstChange4;
    
    public static final int llFirstChooseSeat1;
    public static final int llFirstChooseSeat2;
    public static final int llFirstChooseSeat3;
    public static final int llFirstChooseSeat4;
    
    public static final int llFirstFrequency1;
    public static final int llFirstFrequency2;
    public static final int llFirstFrequency3;
    
    public static final int llFirstFrequency4;
    public static final int llFirstLuggage1;
    
    public static final int llFirstLuggage2;
    public static final int llFirstLuggage3;
    
    public static final int llFirstLuggage4;
    public static final int llFirstPriority1;
    
    public static final int llFirstPriority2;
    
    public static final int llFirstPriority3;
    
    public static final int llFirstPriority4;
    
    public static final int llFirstRoom1;
    
    public static final int llFirstRoom2;
    
    public static final int llFirstRoom3;
    
    public static final int llFirstRoom4;
    
    public static final int llFirstSignedLuggage1;
    public static final int llFirstSignedLuggage2;
    public static final int llFirstSignedLuggage3;
    public static final int llFirstSignedLuggage4;
    public static final int llFocus;
    public static final int llFound;
    public static final int llFour = 2131364511;
    public static final int llGen;
    
    public static final int llGift;
    public static final int llGiftCodeDetail;
    
    public static final int llGo;
    
    public static final int llGoContent;
    public static final int llGoShow1;
    public static final int llGoShow2;
    public static final int llGoShow3;
    public static final int llGoShow4;
    
    public static final int llGoShowSecond1;
    public static final int llGoShowSecond2;
    public static final int llGoShowThird1;
    
    public static final int llGoShowThird2;
    
    public static final int llGodenDayVNP;
    
    public static final int llGroup = 2131364527;
    public static final int llHeader;
    
    public static final int llHelp;
    public static final int llHighLevel;
    
    public static final int llHistory = 2131364532;
    
    public static final int llHolder;
    public static final int llHolderDetail;
    public static final int llHourCome;
    public static final int llHourGo;
    public static final int llID;
    public static final int llIDInfor;
    public static final int llIDNote = 2131364539;
    public static final int llIdType;
    
    public static final int llIden;
    public static final int llIn;
    
    public static final int llInMoney;
    public static final int llInMoneyTitle;
    public static final int llInactive;
    
    public static final int llIndenInfor = 2131364547;
    public static final int llInfor;
    public static final int llInput;
    public static final int llInterestAmount;
    public static final int llInternet;
    
    public static final int llItemFail = 2131364553;
    public static final int llLevel3Note;
    public static final int llLevelOneTwo;
    
    public static final int llLimit;
    
    public static final int llLogin;
    public static final int llLogout;
    
    public static final int llLowLevel;
    
    public static final int llMM;
    public static final int llMain = 2131364565;
    public static final int llMaxLevel;
    
    public static final int llMaxMore;
    public static final int llMetaData;
    public static final int llMobi;
    
    public static final int llMoney;
    public static final int llMoneyContent;
    
    public static final int llMoneyNote = 2131364572;
    
    public static final int llMonthNote = 2131364573;
    public static final int llMore;
    
    public static final int llMove;
    public static final int llMyBill;
    public static final int llMyLocationDisable;
    
    public static final int llMyLocationEnable;
    public static final int llMyQr;
    public static final int llName;
    public static final int llNameNo;
    public static final int llNameTKV;
    
    public static final int llNear = 2131364583;
    public static final int llNextDate;
    public static final int llNhacNoCuoc;
    public static final int llNoBill;
    public static final int llNoGift;
    
    public static final int llNoHistory;
    public static final int llNoInternet;
    public static final int llNoItem;
    /**
     * llNoSHow3 sorts ahead of llNoShow1 because the capital H (0x48) comes before the lowercase h
     * (0x68). The number in the name does not set the position.
     */
    public static final int llNoSHow3;
    public static final int llNoShow1;
    public static final int llNoShow2;
    public static final int llNoShow4;
    
    public static final int llNoShowSecond1;
    public static final int llNoShowSecond2;
    public static final int llNoShowThird1;
    public static final int llNoShowThird2;
    
    public static final int llNoTrain;
    /**
     * llNobill comes after llNoTrain because the lowercase b sorts after every capital. It also
     * stays separate from llNoBill higher up, since Java names are case-sensitive.
     */
    public static final int llNobill;
    public static final int llNormal;
    public static final int llNormalLevel;
    
    public static final int llNotFound;
    public static final int llNotLogin;
    public static final int llNote;
    public static final int llNotpick;
    public static final int llOne = 2131364608;
    public static final int llOut;
    public static final int llOutMoney;
    
    public static final int llOutMoneyTitle;
    public static final int llOverFee;
    public static final int llOverdueBalance;
    public static final int llPackage;
    public static final int llPaid;
    
    public static final int llParent;
    public static final int llPay;
    public static final int llPayAll;
    public static final int llPayment;
    public static final int llPaymentDate = 2131364621;
    
    public static final int llPaymentMax;
    public static final int llPeople;
    public static final int llPerson;
    public static final int llPhone;
    public static final int llPick;
    public static final int llPrepaid;
    
    public static final int llPrice = 2131364628;
    
    public static final int llPriceFirst;
    public static final int llPriceFirst1;
    public static final int llPriceFirst2;
    public static final int llPriceFirst3;
    public static final int llPriceFirst4;
    public static final int llPriceSecond;
    public static final int llPriceSecond1;
    public static final int llPriceSecond2;
    
    public static final int llPriceThird;
    public static final int llPriceThird1;
    public static final int llPriceThird2;
    public static final int llProgress = 2131364640;
    public static final int llPromotion;
    
    public static final int llPromotionType;
    public static final int llProvider;
    
    public static final int llProvince;
    public static final int llProvinceNo;
    
    public static final int llQr;
    
    public static final int llReceived = 2131364649;
    public static final int llRecent;
    public static final int llRegion = 2131364651;
    
    public static final int llRegister;
    public static final int llRegisterMM;
    
    public static final int llRelation;
    public static final int llReturnTicker = 2131364657;
    public static final int llRoot;
    
    public static final int llRoundTrip;
    public static final int llSName;
    public static final int llSaveRecent = 2131364661;
    public static final int llSchool;
    public static final int llSearch;
    
    public static final int llSecond;
    
    public static final int llSecondCashBack1;
    
    public static final int llSecondCashBack2;
    
    public static final int llSecondChange1;
    
    public static final int llSecondChange2;
    
    public static final int llSecondChooseSeat1;
    public static final int llSecondChooseSeat2;
    public static final int llSecondFrequency1;
    
    public static final int llSecondFrequency2;
    
    public static final int llSecondLuggage1;
    public static final int llSecondLuggage2;
    public static final int llSecondPriority1;
    public static final int llSecondPriority2;
    public static final int llSecondRoom1;
    public static final int llSecondRoom2;
    public static final int llSecondSignedLuggage1;
    public static final int llSecondSignedLuggage2;
    public static final int llSecu;
    
    public static final int llSelectGiftCode;
    
    public static final int llService;
    public static final int llSetting;
    public static final int llSex;
    public static final int llShare;
    public static final int llSort;
    
    public static final int llSourceMM;
    public static final int llStart;
    
    public static final int llState;
    public static final int llStateIden;
    public static final int llStateIdenInfor;
    
    public static final int llStoreCode;
    
    public static final int llStoreName;
    
    public static final int llSupplier;
    public static final int llTextTitle;
    public static final int llThird;
    
    public static final int llThirdCashBack1;
    public static final int llThirdCashBack2;
    public static final int llThirdChange1;
    
    public static final int llThirdChange2;
    
    public static final int llThirdChooseSeat1;
    public static final int llThirdChooseSeat2;
    
    public static final int llThirdFrequency1;
    
    public static final int llThirdFrequency2;
    
    public static final int llThirdLuggage1;
    public static final int llThirdLuggage2;
    public static final int llThirdPriority1;
    
    public static final int llThirdPriority2;
    
    public static final int llThirdRoom1;
    public static final int llThirdRoom2;
    public static final int llThirdSignedLuggage1;
    
    public static final int llThirdSignedLuggage2;
    
    public static final int llThree = 2131364720;
    public static final int llTick;
    
    public static final int llTime;
    public static final int llTimeBack;
    public static final int llTimeGo;
    public static final int llTitle;
    public static final int llTitleFirst;
    public static final int llTitleSecond;
    
    public static final int llTitleThird;
    public static final int llToolbar = 2131364729;
    public static final int llTop = 2131364730;
    public static final int llTransactionId;
    public static final int llTransfer;
    public static final int llTurnOn;
    /**
     * llTwo (2131364736) and llType (2131364737) are adjacent in value, as no name lies between
     * them.
     */
    public static final int llTwo = 2131364736;
    public static final int llType = 2131364737;
    
    public static final int llType1;
    public static final int llUp;
    public static final int llUse;
    public static final int llUser;
    public static final int llVina;
    /**
     * This is the highest value in the list, 2131364745. Only llWallet follows it.
     */
    public static final int llVouCherCode = 2131364745;
    public static final int llWallet;
}
