package app.res2;

/**
 * Holds one int identifier per view name, listed alphabetically. The fields that have an
 * initializer are compile-time constants. Java copies their value into every class that reads
 * them, so a changed number only reaches callers once those callers are rebuilt. It also means
 * these fields can serve as case labels in a switch.
 */
public final class ViewIds {

    public static final int tvGroupAll;

    public static final int tvGroupMain;

    public static final int tvGroupSub;

    public static final int tvGuide;

    public static final int tvHC;

    public static final int tvHeader;

    public static final int tvHotline;

    public static final int tvID;

    public static final int tvIDError;

    public static final int tvIDFound;

    public static final int tvIDNo;

    public static final int tvIDNotFound;

    public static final int tvIDTitle;

    public static final int tvIDTitleNo;

    public static final int tvIcon;

    /**
     * tvId and tvID are two separate fields that differ only in case.
     */
    public static final int tvId;

    public static final int tvIdAddress;

    public static final int tvIdNumber;

    /**
     * The assigned numbers rise in declaration order, from 2131367451 here to 2131368473 for the
     * last field, with uneven gaps. For example, tvIdTitle is 2131367451, tvInActiveTitle
     * 2131367454 and tvInTitle 2131367456. No identifier can be derived from another by a fixed
     * offset. tvIdTitle and tvIDTitle differ only in letter case, and Java keeps them as two
     * separate fields, so a view must be looked up with the exact spelling it was given.
     */
    public static final int tvIdTitle = 2131367451;

    public static final int tvIden;

    public static final int tvIdenState;

    public static final int tvInActiveTitle = 2131367454;

    public static final int tvInMoney;

    public static final int tvInTitle = 2131367456;

    public static final int tvInputEmpty;

    public static final int tvInterestAmount;

    public static final int tvInterestRate;

    public static final int tvIntroduce;

    public static final int tvIssueDate;

    public static final int tvKhoang = 2131367463;

    public static final int tvLastPayDate;

    public static final int tvLevel;

    public static final int tvLevel1;

    public static final int tvLevel2;

    public static final int tvLevel3;

    public static final int tvLevel3Note;

    public static final int tvLevel4;

    public static final int tvLevel5;

    public static final int tvLink;

    public static final int tvListManager = 2131367477;

    public static final int tvLoanAmount;

    public static final int tvLoanContractId;

    public static final int tvLoanId;

    public static final int tvLock;

    public static final int tvLowBalance = 2131367485;

    public static final int tvM;

    public static final int tvMMAmount;

    public static final int tvMMLockContent = 2131367490;

    public static final int tvMMMoney;

    public static final int tvMaTT = 2131367495;

    public static final int tvMailIdError = 2131367496;

    public static final int tvMainID = 2131367497;

    public static final int tvMainTitle;

    public static final int tvMaxAmount;

    public static final int tvMaxLevelNumber;

    public static final int tvMaxTitle = 2131367501;

    public static final int tvMenhGia;

    /**
     * tvMethod1, tvMethod2 and tvMethod3 happen to be consecutive, 2131367506 to 2131367508. Each
     * is still declared on its own, so any arithmetic between them holds only while all three keep
     * these values.
     */
    public static final int tvMethod1 = 2131367506;

    public static final int tvMethod2 = 2131367507;

    public static final int tvMethod3 = 2131367508;

    public static final int tvMinPertrans;

    public static final int tvMinWallet;

    public static final int tvMoney;

    public static final int tvMoneyAll;

    public static final int tvMoneyAnother;

    public static final int tvMoneyBaoHiem;

    public static final int tvMoneyCashInContent;

    public static final int tvMoneyCashin;

    public static final int tvMoneyCashinCurrent = 2131367518;

    public static final int tvMoneyCashout;

    public static final int tvMoneyCashoutCurrent = 2131367520;

    public static final int tvMoneyCustomer;

    public static final int tvMoneyIn;

    public static final int tvMoneyOut;

    public static final int tvMoneyPay;

    public static final int tvMoneyPayCurrent = 2131367525;

    public static final int tvMoneyPromotion;

    public static final int tvMoneyPromotionType;

    public static final int tvMoneyReceived;

    public static final int tvMoneyReceivedCashin;

    public static final int tvMoneyReceivedCurrent = 2131367530;

    public static final int tvMoneyService;

    public static final int tvMoneySource;

    public static final int tvMoneyTitle;

    public static final int tvMoneyTotal;

    public static final int tvMoneyTransfer;

    public static final int tvMoneyTransferContent;

    public static final int tvMoneyTransferCurrent = 2131367537;

    public static final int tvMoneyType;

    public static final int tvMonth;

    public static final int tvMonthAmount;

    public static final int tvMore;

    public static final int tvMore1;

    public static final int tvMore2;

    public static final int tvMore3;

    public static final int tvMore4;

    public static final int tvMore5;

    public static final int tvMyBill;

    public static final int tvN;

    public static final int tvNCC;

    public static final int tvName;

    public static final int tvNameCom;

    public static final int tvNameError;

    public static final int tvNameFound;

    public static final int tvNameNo;

    public static final int tvNameShort;

    public static final int tvNameTKV;

    public static final int tvNameTitle;

    public static final int tvNational;

    public static final int tvNextExpireDate;

    public static final int tvNguon;

    public static final int tvNguonTien;

    public static final int tvNoAmount;

    public static final int tvNoData = 2131367583;

    public static final int tvNoHistory;

    public static final int tvNote;

    public static final int tvNote2;

    public static final int tvNoteAll = 2131367592;

    public static final int tvNoteCashin;

    public static final int tvNoteCashinOther = 2131367594;

    public static final int tvNoteContent;

    public static final int tvNoteDes;

    public static final int tvNoteEnd;

    public static final int tvNoteMobile;

    public static final int tvNoteSeabank;

    public static final int tvNoteTitle;

    /**
     * tvNotetitle and tvNoteTitle are separate fields that differ only in the case of one letter.
     */
    public static final int tvNotetitle = 2131367601;

    public static final int tvNumber;

    public static final int tvNumberError;

    public static final int tvNumberTitle;

    public static final int tvOne;

    public static final int tvOneTitle;

    public static final int tvOpen = 2131367624;

    public static final int tvOriginalAmount;

    public static final int tvOtpDes;

    public static final int tvOtpDisable;

    public static final int tvOutMoney;

    public static final int tvOutTitle = 2131367630;

    public static final int tvOverFee;

    public static final int tvOverdueBalance;

    public static final int tvPack;

    public static final int tvPackName;

    public static final int tvPackageDuration;

    public static final int tvPackageError;

    public static final int tvPackageName;

    public static final int tvPackagePrice;

    public static final int tvPage;

    public static final int tvPassword;

    public static final int tvPay;

    public static final int tvPayType;

    public static final int tvPayment;

    public static final int tvPaymentDate;

    public static final int tvPaymentDis;

    public static final int tvPaymentTitle;

    public static final int tvPaymentType;

    public static final int tvPeople;

    public static final int tvPercent;

    public static final int tvPhone;

    public static final int tvPhone1;

    public static final int tvPhone2;

    public static final int tvPhone3;

    public static final int tvPhoneCom;

    public static final int tvPhoneError;

    public static final int tvPhoneInActive;

    public static final int tvPhoneName;

    public static final int tvPhoneNumber;

    public static final int tvPhoneTitle;

    public static final int tvPhoneWallet;

    public static final int tvPick;

    public static final int tvPos;

    public static final int tvPrepaid;

    public static final int tvPrepaidAmount;

    public static final int tvPrepaidAmountCurrent;

    public static final int tvPrepaidLevel;

    public static final int tvPrepaidOne;

    public static final int tvPrepaidThree;

    public static final int tvPrepaidTwo;

    public static final int tvPrice;

    public static final int tvPriceInfo;

    public static final int tvPriceInfoAmount;

    public static final int tvProfileId;

    public static final int tvProfileLevel;

    public static final int tvPromoCode;

    /**
     * tvPromontion and tvPromotion are two distinct fields, and each refers only to its own view.
     */
    public static final int tvPromontion;

    public static final int tvPromotion;

    public static final int tvPromotionTitle = 2131367683;

    public static final int tvProvide;

    public static final int tvProvideNo;

    public static final int tvProviderName;

    public static final int tvProvince;

    public static final int tvProvinceCode;

    public static final int tvProvinceName;

    public static final int tvPurpose;

    public static final int tvQrBill;

    public static final int tvQrDateBill;

    public static final int tvQrDesc;

    public static final int tvQrMoney;

    public static final int tvQrPlace;

    public static final int tvQrPlaceCode;

    public static final int tvQuit;

    public static final int tvRealAmount;

    public static final int tvReason;

    public static final int tvReceiveAccount;

    public static final int tvReceivePhone;

    public static final int tvReceivePhone1;

    public static final int tvReceivePhone2;

    public static final int tvReceivePhone3;

    public static final int tvReceiveTitle;

    public static final int tvRecentTitle = 2131367711;

    public static final int tvRegion = 2131367712;

    public static final int tvRegister;

    public static final int tvRegisterDate;

    public static final int tvRegisterMM;

    public static final int tvRelation;

    public static final int tvRepaymentDate;

    public static final int tvRepaymentType;

    public static final int tvResend;

    public static final int tvResendOtp;

    public static final int tvReveceived;

    public static final int tvRule = 2131367726;

    public static final int tvS;

    public static final int tvS1;

    public static final int tvS2;

    public static final int tvSName;

    public static final int tvSNameFound;

    public static final int tvSchool;

    public static final int tvSchoolCount;

    public static final int tvSchoolName;

    public static final int tvSeatId;

    public static final int tvSeatNumber;

    public static final int tvSecond1;

    public static final int tvSecond2;

    public static final int tvSelectGift;

    public static final int tvSend;

    public static final int tvSendInfo;

    public static final int tvSendUser;

    public static final int tvSerialCard;

    public static final int tvSerialCardNumber;

    public static final int tvService;

    public static final int tvServiceImage;

    public static final int tvServiceName;

    public static final int tvServiceNo;

    public static final int tvServiceNote;

    public static final int tvServiceTitle = 2131367754;

    public static final int tvSessionTime;

    public static final int tvSetting = 2131367756;

    public static final int tvSeven = 2131367757;

    public static final int tvSex;

    public static final int tvSexEmpty;

    public static final int tvSexTitle;

    public static final int tvSix;

    public static final int tvSpinner;

    public static final int tvStart;

    public static final int tvStartAddress;

    public static final int tvStartCode;

    public static final int tvStartDate;

    public static final int tvStartDateOneWay;

    public static final int tvState;

    public static final int tvStateAll;

    public static final int tvStatus;

    public static final int tvStatusTitle;

    public static final int tvStep = 2131367781;

    public static final int tvStoreCode;

    public static final int tvStoreName;

    public static final int tvStraight;

    public static final int tvStt;

    public static final int tvStudentId;

    public static final int tvStudentName;

    public static final int tvSubID = 2131367788;

    public static final int tvSubIdError = 2131367789;

    public static final int tvSumAmount;

    public static final int tvSumCuoc = 2131367793;

    public static final int tvSumTotal;

    public static final int tvSuplierName = 2131367795;

    public static final int tvSupplier;

    public static final int tvTab1;

    public static final int tvTab2;

    public static final int tvTabTitle;

    public static final int tvTaxIdCom;

    public static final int tvText1 = 2131367805;

    public static final int tvThird1;

    public static final int tvThird2;

    public static final int tvThree;

    public static final int tvThreeTitle;

    public static final int tvTicketAmount;

    public static final int tvTicketCode;

    public static final int tvTicketCount;

    public static final int tvTicketType;

    public static final int tvTime;

    public static final int tvTimeAction;

    public static final int tvTimeBack;

    public static final int tvTimeEnd;

    public static final int tvTimeError;

    public static final int tvTimeStart;

    public static final int tvTitle;

    public static final int tvTitleActive;

    public static final int tvTitleCount;

    public static final int tvTitleCustomerName;

    public static final int tvTitleEndDate;

    public static final int tvTitleEvn;

    public static final int tvTitleExpireDate;

    public static final int tvTitleFilter;

    public static final int tvTitleInActive;

    public static final int tvTitleLimit;

    public static final int tvTitlePaymentActive;

    public static final int tvTitleProgress;

    public static final int tvTitleSub;

    public static final int tvTitleSumAmount;

    public static final int tvTitleTotalActive;

    public static final int tvTitleTotalAmount;

    public static final int tvTitleWater;

    public static final int tvTo;

    public static final int tvToa;

    public static final int tvTotal;

    public static final int tvTotalAmount;

    /**
     * tvTotalAmout and tvTotalAmount are two distinct fields. Swapping one for the other addresses
     * a different view.
     */
    public static final int tvTotalAmout;

    public static final int tvTotalTime;

    public static final int tvTransAmount;

    public static final int tvTransactoinId;

    public static final int tvTransfer;

    public static final int tvTransferCount;

    public static final int tvTransferTitle;

    public static final int tvTwo;

    public static final int tvTwoTitle;

    public static final int tvType;

    public static final int tvTypeError = 2131367896;

    public static final int tvTypeId;

    public static final int tvUnSelectGift;

    public static final int tvUp;

    public static final int tvUse;

    public static final int tvUser;

    public static final int tvValue;

    public static final int tvValuePick;

    public static final int tvViewCards;

    public static final int tvViewDetail;

    public static final int tvViewFee;

    public static final int tvVisaTokenAccount;

    public static final int tvVisatokenName;

    public static final int tvVoucherCode = 2131367919;

    public static final int tvWallet;

    public static final int tvWalletAmount;

    public static final int tvWalletMoney;

    public static final int tvWalletOne;

    public static final int tvWalletPhone;

    public static final int tvWalletThree;

    public static final int tvWalletTitle;

    public static final int tvWalletTwo;

    public static final int tvWard;

    public static final int tvWarning;

    public static final int tvWarningCashin;

    public static final int tvWarningMobilePhone;

    public static final int tvWarningNote;

    public static final int tv_confirm;

    public static final int tv_empty_border;

    public static final int tv_filter;

    public static final int tv_hint = 2131368022;

    public static final int tv_lable;

    public static final int tv_load_failed = 2131368040;

    public static final int tv_reset;

    public static final int tv_service_detail;

    public static final int tv_service_icon;

    public static final int tv_service_name;

    /**
     * tv_title, tvTitle and txt_title are three separate fields, so the naming style is part of
     * the identity.
     */
    public static final int tv_title;

    public static final int tvbankNoname;

    public static final int tvcardNumber;

    /**
     * tvphone and tvPhone are separate fields that differ only in case.
     */
    public static final int tvphone;

    public static final int tvserialNumber;

    public static final int twoWay = 2131368123;

    public static final int two_guideline = 2131368124;

    public static final int txt_account_ready = 2131368144;

    public static final int txt_back_to_home;

    public static final int txt_confirm = 2131368146;

    public static final int txt_description;

    public static final int txt_link_now = 2131368152;

    public static final int txt_link_sdk_status;

    /**
     * txt_pin_entry, txt_pin_entry2 and txt_pin_entry3 are 2131368154, 2131368156 and 2131368157.
     * The step between them is not uniform, so adding a digit position to txt_pin_entry does not
     * give the id of that entry.
     */
    public static final int txt_pin_entry = 2131368154;

    public static final int txt_pin_entry1;

    public static final int txt_pin_entry2 = 2131368156;

    public static final int txt_pin_entry3 = 2131368157;

    public static final int txt_register_success;

    public static final int txt_title;

    public static final int type;

    public static final int ubTitle;

    public static final int unDiscountAmount = 2131368170;

    public static final int unchecked = 2131368174;

    public static final int uniform = 2131368175;

    public static final int unknown = 2131368176;

    public static final int unlabeled = 2131368177;

    public static final int untilRelease = 2131368181;

    public static final int up = 2131368182;

    public static final int useLogo = 2131368185;

    public static final int use_image_container;

    public static final int username;

    public static final int v1;

    public static final int v2;

    /**
     * vAddress1 to vAddress4 are consecutive, 2131368198 to 2131368201, and vDevide follows at
     * 2131368202. Arithmetic between these values holds only while all of them keep their numbers.
     */
    public static final int vAddress1 = 2131368198;

    public static final int vAddress2 = 2131368199;

    public static final int vAddress3 = 2131368200;

    public static final int vAddress4 = 2131368201;

    /**
     * vDevide and vDivide are spelled differently and are two separate fields, each naming its own
     * view.
     */
    public static final int vDevide = 2131368202;

    public static final int vDivide;

    public static final int vDivideAct;

    public static final int vDivideBack;

    public static final int vDivideDis;

    public static final int vDivideGo;

    public static final int vDivideNew;

    public static final int vFirst;

    public static final int vFirst1;

    public static final int vFirst2;

    public static final int vFirst3;

    public static final int vFirstCashBack1;

    public static final int vFirstCashBack2;

    public static final int vFirstCashBack3;

    public static final int vFirstChange1;

    public static final int vFirstChange2;

    public static final int vFirstChange3;

    public static final int vFirstChooseSeat1;

    public static final int vFirstChooseSeat2;

    public static final int vFirstChooseSeat3;

    public static final int vFirstFrequency1;

    public static final int vFirstFrequency2;

    public static final int vFirstFrequency3;

    public static final int vFirstLuggage1;

    public static final int vFirstLuggage2;

    public static final int vFirstLuggage3;

    public static final int vFirstPriority1;

    public static final int vFirstPriority2;

    public static final int vFirstPriority3;

    public static final int vFirstRoom1;

    public static final int vFirstRoom2;

    public static final int vFirstRoom3;

    public static final int vFirstSignedLuggage1;

    public static final int vFirstSignedLuggage2;

    public static final int vFirstSignedLuggage3;

    public static final int vGeoTrust = 2131368237;

    public static final int vGoShow1;

    public static final int vGoShow2;

    public static final int vGoShow3;

    public static final int vGoShowSecond1;

    public static final int vGoShowThird1;

    public static final int vIn;

    public static final int vNoSHow1;

    public static final int vNoSHow2;

    public static final int vNoSHowSecond1;

    public static final int vNoSHowThird1;

    public static final int vNoShow3;

    public static final int vOne;

    public static final int vOut;

    public static final int vPaymentMax;

    public static final int vS;

    public static final int vSecond1;

    public static final int vSecondCashBack1;

    public static final int vSecondChange1;

    public static final int vSecondChooseSeat1;

    public static final int vSecondFrequency1;

    public static final int vSecondLuggage1;

    public static final int vSecondPriority1;

    public static final int vSecondRoom1;

    public static final int vSecondSignedLuggage1 = 2131368264;

    public static final int vSuggest;

    public static final int vTab1;

    public static final int vTab2;

    public static final int vThird1;

    public static final int vThirdCashBack1;

    public static final int vThirdChange1;

    public static final int vThirdChooseSeat1;

    public static final int vThirdFrequency1;

    public static final int vThirdLuggage1;

    public static final int vThirdPriority1;

    public static final int vThirdRoom1;

    public static final int vThirdSignedLuggage1 = 2131368276;

    public static final int vTwo;

    public static final int value1;

    public static final int value2;

    public static final int value3;

    public static final int value4 = 2131368283;

    public static final int vcsBox;

    public static final int verifyCMND;

    public static final int verifyEmailLayout;

    public static final int verifyName;

    public static final int verifyStatus;

    public static final int version;

    public static final int vertical = 2131368291;

    public static final int vertical_line;

    public static final int vetc = 2131368295;

    public static final int view = 2131368303;

    public static final int view1;

    public static final int view2 = 2131368305;

    public static final int viewBottom = 2131368309;

    public static final int viewGiftCode;

    public static final int viewListManager = 2131368332;

    /**
     * viewPager, viewpager and view_pager are three separate fields. Each one matches only the
     * view registered under that exact name.
     */
    public static final int viewPager;

    public static final int viewPager2;

    public static final int viewPagerIndicator;

    public static final int viewParent = 2131368336;

    public static final int viewShadow = 2131368341;

    public static final int viewSheetSelection;

    public static final int viewSuccess;

    public static final int view_bank_connected_disable;

    public static final int view_bank_connected_enable;

    public static final int view_bank_not_connect_enable;

    public static final int view_bank_not_connected;

    public static final int view_bottom = 2131368354;

    public static final int view_chose_seat_shadow = 2131368355;

    public static final int view_continue_devider = 2131368356;

    public static final int view_focus = 2131368357;

    public static final int view_loading = 2131368364;

    public static final int view_offset_helper = 2131368365;

    public static final int view_pager;

    public static final int view_square;

    public static final int view_tree_lifecycle_owner = 2131368371;

    public static final int view_tree_saved_state_registry_owner = 2131368372;

    public static final int view_tree_view_model_store_owner = 2131368373;

    public static final int viewpager;

    public static final int visa_disable;

    public static final int visa_enable;

    public static final int visible = 2131368380;

    public static final int visible_removing_fragment_view_tag = 2131368381;

    public static final int vna_luuy_container;

    public static final int vna_payment_method;

    public static final int vna_payment_result_card;

    public static final int vnedu = 2131368385;

    public static final int vtvCabProvider = 2131368417;

    public static final int wallet;

    public static final int walletActionText;

    public static final int warningCMND;

    public static final int warning_container = 2131368427;

    public static final int warning_frame = 2131368428;

    public static final int wasBornInfo = 2131368429;

    public static final int wasBornLayout = 2131368430;

    public static final int wasBornNumber = 2131368431;

    public static final int waterBillDate;

    public static final int waterCompanyName;

    public static final int wave = 2131368434;

    /**
     * webView and webview are separate fields that differ only in case.
     */
    public static final int webView;

    public static final int webkit;

    public static final int webview;

    public static final int wednesday = 2131368445;

    public static final int week = 2131368446;

    public static final int welcomeTextview = 2131368447;

    public static final int wholeArrivalLayout;

    public static final int wholeDepartLayout = 2131368451;

    public static final int wholeLayout = 2131368452;

    public static final int wide = 2131368453;

    public static final int withText = 2131368455;

    public static final int wrap = 2131368457;

    public static final int wrap_content = 2131368458;

    public static final int x = 2131368465;

    public static final int xemchitiet_container;

    public static final int y = 2131368469;

    public static final int z = 2131368473;
}
