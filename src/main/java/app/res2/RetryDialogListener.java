package app.res2;

/*
 * View id constants.
 */
public final class RetryDialogListener {
    /**
     * Fields are declared in plain string order of their names, and every value given here rises
     * with that order. Adding a name out of that order makes the pairing of names and values hard
     * to check by eye. Fields written with "=" are compile-time constants. Fields without one are
     * blank finals, so they are not constants in the language sense.
     */
    public static final int text_hanhlyxachtay_1_3;
    public static final int text_hanhlyxachtay_1_4;
    public static final int text_hanhlyxachtay_2_1;
    public static final int text_hanhlyxachtay_2_2;
    public static final int text_hanhlyxachtay_3_1;
    public static final int text_hanhlyxachtay_3_2;
    public static final int text_hello;
    public static final int text_hesobongsenvang_1_1;
    public static final int text_hesobongsenvang_1_2;
    public static final int text_hesobongsenvang_1_3;
    public static final int text_hesobongsenvang_1_4;
    public static final int text_hesobongsenvang_2_1;
    public static final int text_hesobongsenvang_2_2;
    public static final int text_hesobongsenvang_3_1;
    public static final int text_hesobongsenvang_3_2;
    public static final int text_history;
    public static final int text_hoanve_1_1;
    public static final int text_hoanve_1_2;
    public static final int text_hoanve_1_3;
    public static final int text_hoanve_1_4;
    public static final int text_hoanve_2_1;
    public static final int text_hoanve_2_2;
    public static final int text_hoanve_3_1;
    public static final int text_hoanve_3_2;
    public static final int text_home;
    public static final int text_image_fail;
    /**
     * Java copies a static final int with a literal initializer into each class that reads it.
     * After changing a number such as 2131366773, every class using it has to be recompiled, or it
     * keeps the old number.
     */
    public static final int text_info=2131366773;
    /**
     * A blank final like this one is not a compile-time constant. It cannot serve as a switch case
     * label or an annotation value, and each use reads the field when the code runs.
     */
    public static final int text_info_tittle;
    /**
     * Numbers are not contiguous. This value, 2131366775, is two above text_info at 2131366773,
     * and text_input_password_tittle is 2131366777, skipping 2131366776. Code must not step from
     * one id to the next by adding 1.
     */
    public static final int text_input_end_icon=2131366775;
    public static final int text_input_password_tittle=2131366777;
    public static final int text_input_start_icon=2131366778;
    public static final int text_item1=2131366779;
    public static final int text_item2=2131366780;
    public static final int text_khachHangThanThiet;
    public static final int text_khuyenmai_content;
    public static final int text_left;
    public static final int text_lock;
    public static final int text_loiich;
    public static final int text_ma_ky_cuoc;
    public static final int text_madatcho_content;
    public static final int text_madatcho_tittle;
    public static final int text_money;
    public static final int text_money_container;
    public static final int text_money_content;
    public static final int text_money_tittle;
    /**
     * text_money_total_tittle at 2131366794 lies 14 above text_item2 at 2131366780. Eleven blank
     * names sit between them, so numbers cannot be counted by position in the list.
     */
    public static final int text_money_total_tittle=2131366794;
    public static final int text_name;
    public static final int text_name_tittle=2131366796;
    public static final int text_ncc;
    public static final int text_never_connect=2131366798;
    public static final int text_new_password_tittle=2131366799;
    public static final int text_noi_dung;
    public static final int text_note_bank_napas;
    public static final int text_number_toa;
    public static final int text_other_bank_tittle;
    public static final int text_otp_warning;
    /**
     * The text_pacific group runs 2131366805 through 2131366814 in string order, so text_pacific11
     * and text_pacific12 come before text_pacific2.
     */
    public static final int text_pacific=2131366805;
    public static final int text_pacific1=2131366806;
    public static final int text_pacific11=2131366807;
    public static final int text_pacific12=2131366808;
    public static final int text_pacific2=2131366809;
    public static final int text_pacific21=2131366810;
    public static final int text_pacific22=2131366811;
    public static final int text_pacific3=2131366812;
    public static final int text_pacific31=2131366813;
    public static final int text_pacific32=2131366814;
    public static final int text_pass_confirm_tittle=2131366815;
    public static final int text_passenger_info;
    public static final int text_passenger_info_continue;
    public static final int text_password_check;
    public static final int text_personallity;
    public static final int text_phone;
    public static final int text_phone_help=2131366821;
    public static final int text_phone_number;
    public static final int text_phongkhachbongsen_1_1;
    public static final int text_phongkhachbongsen_1_2;
    public static final int text_phongkhachbongsen_1_3;
    public static final int text_phongkhachbongsen_1_4;
    public static final int text_phongkhachbongsen_2_1;
    public static final int text_phongkhachbongsen_2_2;
    public static final int text_phongkhachbongsen_3_1;
    public static final int text_phongkhachbongsen_3_2;
    public static final int text_policy;
    public static final int text_popup_chose_seat_price;
    public static final int text_popup_chose_seat_seat_number;
    public static final int text_qr_scan=2131366834;
    public static final int text_recent_search;
    public static final int text_resend_otp;
    public static final int text_right;
    public static final int text_rrecent_tittle=2131366838;
    public static final int text_search_warning;
    public static final int text_service_name_grid;
    public static final int text_signed_out_content=2131366841;
    public static final int text_signin_tittle=2131366842;
    public static final int text_soluongve_content;
    public static final int text_soluongve_tittle;
    public static final int text_sort=2131366845;
    public static final int text_sort_run_time;
    public static final int text_sort_start_time;
    public static final int text_source=2131366848;
    public static final int text_start_date;
    public static final int text_start_flight_code;
    public static final int text_start_place;
    public static final int text_start_progress=2131366852;
    public static final int text_start_time;
    public static final int text_start_time_info;
    public static final int text_status;
    public static final int text_step;
    public static final int text_step_content_1=2131366857;
    public static final int text_step_content_2=2131366858;
    public static final int text_step_content_3=2131366859;
    public static final int text_step_number1=2131366860;
    public static final int text_step_number2=2131366861;
    public static final int text_step_number3=2131366862;
    public static final int text_sub_tittle;
    public static final int text_sub_tittle_content=2131366864;
    public static final int text_success;
    public static final int text_support;
    public static final int text_support_tittle=2131366867;
    public static final int text_swap_ticket_back;
    public static final int text_swap_ticket_go;
    public static final int text_swap_ticket_toaSo_back;
    public static final int text_tab1;
    public static final int text_tab2;
    public static final int text_tab_1;
    public static final int text_tab_2;
    public static final int text_thaydoive_1_1;
    public static final int text_thaydoive_1_2;
    public static final int text_thaydoive_1_3;
    public static final int text_thaydoive_1_4;
    public static final int text_thaydoive_2_1;
    public static final int text_thaydoive_2_2;
    public static final int text_thaydoive_3_1;
    public static final int text_thaydoive_3_2;
    public static final int text_thutucuutien_1_1;
    public static final int text_thutucuutien_1_2;
    public static final int text_thutucuutien_1_3;
    public static final int text_thutucuutien_1_4;
    public static final int text_thutucuutien_2_1;
    public static final int text_thutucuutien_2_2;
    public static final int text_thutucuutien_3_1;
    public static final int text_thutucuutien_3_2;
    public static final int text_ticket_tittle=2131366891;
    public static final int text_time;
    public static final int text_time_content;
    public static final int text_time_flight;
    public static final int text_tittle;
    public static final int text_tittle1;
    public static final int text_tittle2;
    public static final int text_tittle3;
    public static final int text_tittle_money=2131366899;
    public static final int text_to=2131366900;
    public static final int text_toa_so_swap_go=2131366901;
    public static final int text_toa_so_swap_go_number;
    public static final int text_topup;
    public static final int text_train_draw_number;
    public static final int text_trang_thai;
    public static final int text_transit;
    public static final int text_transit_time;
    public static final int text_use_image=2131366908;
    public static final int text_warning;
    public static final int text_wrong_pass_warning;
    public static final int text_xemchitiet=2131366914;
    public static final int text_xuathoadon;
    /**
     * Names are ordered by character code. Here '_' (0x5F) is below 'i' (0x69), so every text_
     * name comes before textinput_ names.
     */
    public static final int textinput_counter=2131366916;
    public static final int textinput_error=2131366917;
    public static final int textinput_helper_text=2131366918;
    public static final int thirdLabel;
    public static final int thirdTextviewLabel;
    public static final int three_guideline=2131366928;
    public static final int thu;
    public static final int thursday=2131366930;
    public static final int tickimg;
    public static final int time;
    public static final int timeLayout=2131366935;
    public static final int time_box;
    public static final int time_container=2131366938;
    public static final int title;
    public static final int title1;
    public static final int title2;
    public static final int titleArrivalLayout=2131366950;
    public static final int titleChangePass;
    public static final int titleDepartLayout;
    public static final int titleDividerNoCustom=2131366953;
    public static final int titlePromotion=2131366954;
    public static final int titleService;
    public static final int title_template=2131366959;
    public static final int title_text=2131366960;
    /**
     * The string "tittle" sorts after "title" because at the fifth character 'l' is below 't'. The
     * tittle names therefore follow title_text at 2131366960.
     */
    public static final int tittle;
    public static final int tittle1=2131366962;
    public static final int tittle2;
    public static final int tittle3;
    public static final int tittle4;
    public static final int tittle_container;
    public static final int tittle_one=2131366972;
    public static final int tittle_price_first;
    public static final int tittle_price_second;
    public static final int tittle_price_third;
    public static final int tittle_second=2131366976;
    public static final int toAddress;
    public static final int toAndArrivePlace;
    public static final int toCode=2131366982;
    public static final int toDestinationLayout;
    public static final int toLayout=2131366984;
    public static final int toPlace;
    public static final int toPlaceAirport=2131366986;
    public static final int toTime=2131366987;
    public static final int todayButton=2131366991;
    public static final int toolbar;
    public static final int toolbar_layout=2131366997;
    public static final int top=2131366999;
    /**
     * Uppercase letters sort before '_'. 'P' is 0x50 and '_' is 0x5F, so topPanel at 2131367001
     * comes before top_container, and top at 2131366999 comes first as the shorter prefix.
     */
    public static final int topPanel=2131367001;
    public static final int top_container;
    public static final int top_content_container;
    /**
     * top_coontainer follows top_content_container because at the seventh character 'n' sorts
     * below 'o'. Its value 2131367005 is 4 above topPanel, with two blank names between them.
     */
    public static final int top_coontainer=2131367005;
    public static final int topupQuery;
    public static final int topup_container;
    public static final int totalAmount=2131367012;
    public static final int totalSeatAvailable=2131367013;
    public static final int touch=2131367014;
    public static final int touch_outside=2131367015;
    public static final int transferLayout;
    public static final int transfer_image;
    public static final int transit_container;
    public static final int transition_current_scene=2131367029;
    public static final int transition_layout_save=2131367030;
    public static final int transition_position=2131367031;
    public static final int transition_scene_layoutid_cache=2131367032;
    public static final int transition_transform=2131367033;
    public static final int ttMMSup=2131367036;
    public static final int tuesday=2131367037;
    public static final int tuthien=2131367038;
    /**
     * The tv names sort as strings, not as numbers. So tv10 follows tv1, tv100 through tv109 come
     * before tv11, and tv2 comes after tv19.
     */
    public static final int tv1;
    public static final int tv10;
    public static final int tv100;
    public static final int tv101;
    public static final int tv102;
    public static final int tv103;
    public static final int tv104;
    public static final int tv105;
    public static final int tv106;
    public static final int tv107;
    public static final int tv108;
    public static final int tv109;
    public static final int tv11;
    public static final int tv110;
    public static final int tv111;
    public static final int tv112;
    public static final int tv113;
    public static final int tv114;
    public static final int tv115;
    public static final int tv116;
    public static final int tv117;
    public static final int tv118;
    public static final int tv119;
    public static final int tv12;
    public static final int tv120;
    public static final int tv121;
    public static final int tv122;
    public static final int tv123;
    public static final int tv124;
    public static final int tv13;
    public static final int tv14;
    public static final int tv15;
    public static final int tv16;
    public static final int tv17;
    public static final int tv18;
    public static final int tv19;
    public static final int tv2;
    public static final int tv20;
    public static final int tv21;
    public static final int tv22;
    /**
     * tv220 sits between tv22 and tv23 because "tv22" is a prefix of "tv220". It is the only
     * tv-number field here with a value, 2131367079. A loop that finds views by building "tv" + n
     * cannot rely on numeric order.
     */
    public static final int tv220=2131367079;
    public static final int tv23;
    public static final int tv24;
    public static final int tv25;
    public static final int tv26;
    public static final int tv27;
    public static final int tv28;
    public static final int tv29;
    public static final int tv3;
    public static final int tv30;
    public static final int tv31;
    public static final int tv32;
    public static final int tv33;
    public static final int tv34;
    public static final int tv35;
    public static final int tv36;
    public static final int tv37;
    public static final int tv38;
    public static final int tv39;
    public static final int tv4;
    public static final int tv40;
    public static final int tv41;
    public static final int tv42;
    public static final int tv43;
    public static final int tv44;
    public static final int tv45;
    public static final int tv46;
    public static final int tv47;
    public static final int tv48;
    public static final int tv49;
    public static final int tv5;
    public static final int tv50;
    public static final int tv51;
    public static final int tv52;
    public static final int tv53;
    public static final int tv54;
    public static final int tv55;
    public static final int tv56;
    public static final int tv57;
    public static final int tv58;
    public static final int tv59;
    public static final int tv6;
    public static final int tv60;
    public static final int tv61;
    public static final int tv62;
    public static final int tv63;
    public static final int tv64;
    public static final int tv65;
    public static final int tv66;
    public static final int tv67;
    public static final int tv68;
    public static final int tv69;
    public static final int tv7;
    public static final int tv70;
    public static final int tv71;
    public static final int tv72;
    public static final int tv73;
    public static final int tv74;
    public static final int tv75;
    public static final int tv76;
    public static final int tv77;
    public static final int tv78;
    public static final int tv79;
    public static final int tv8;
    public static final int tv80;
    public static final int tv81;
    public static final int tv82;
    public static final int tv83;
    public static final int tv84;
    public static final int tv85;
    public static final int tv86;
    public static final int tv87;
    public static final int tv88;
    public static final int tv89;
    public static final int tv9;
    public static final int tv90;
    public static final int tv91;
    public static final int tv92;
    public static final int tv93;
    public static final int tv94;
    public static final int tv95;
    public static final int tv96;
    public static final int tv97;
    public static final int tv98;
    public static final int tv99;
    /**
     * Uppercase sorts below lowercase, so tvAccTitle and the other tv-plus-capital names come
     * after every tv-plus-digit name. Their values keep rising, starting at 2131367164.
     */
    public static final int tvAccTitle=2131367164;
    public static final int tvAccountId;
    public static final int tvAccountName;
    public static final int tvActTextTitle;
    public static final int tvActiveAmount;
    public static final int tvActiveBalance;
    public static final int tvAddBill;
    public static final int tvAddress;
    /**
     * tvAddress1 through tvAddress5 hold consecutive values from 2131367172 to 2131367176. This
     * run holds only because no other names fall between them.
     */
    public static final int tvAddress1=2131367172;
    public static final int tvAddress2=2131367173;
    public static final int tvAddress3=2131367174;
    public static final int tvAddress4=2131367175;
    public static final int tvAddress5=2131367176;
    public static final int tvAddressCom;
    public static final int tvAddressCurrent;
    public static final int tvAddressDate;
    public static final int tvAddressError;
    public static final int tvAddressStart=2131367181;
    public static final int tvAddressStartError=2131367182;
    public static final int tvAddressTitle;
    public static final int tvAgain;
    public static final int tvAlert;
    public static final int tvAlert1;
    public static final int tvAlert2;
    public static final int tvAlertNote;
    public static final int tvAll;
    public static final int tvAmount;
    public static final int tvAmountAll;
    public static final int tvAmountAvailable;
    public static final int tvAmountGift;
    public static final int tvAmountInput;
    public static final int tvAmountPackage;
    public static final int tvAmountTitle;
    public static final int tvAnother;
    public static final int tvArea;
    public static final int tvAreaBNote;
    public static final int tvAreaNNote;
    public static final int tvAreaTNote;
    public static final int tvAutoPayNote;
    public static final int tvAutopay;
    public static final int tvAutopayBill;
    public static final int tvAvatarTitle;
    public static final int tvB1;
    public static final int tvB2;
    public static final int tvBack;
    public static final int tvBackDate;
    public static final int tvBackEndPalace;
    public static final int tvBackEndTime;
    public static final int tvBackMovingTime;
    public static final int tvBackName;
    public static final int tvBackStartPalace;
    public static final int tvBackStartTime;
    public static final int tvBackTextTitle;
    public static final int tvBackTime;
    public static final int tvBalance;
    public static final int tvBank;
    public static final int tvBankAccount;
    public static final int tvBankAccount1;
    public static final int tvBankAccountVisaToken;
    public static final int tvBankCode;
    public static final int tvBankConnectedName;
    public static final int tvBankInterestRate;
    public static final int tvBankName;
    public static final int tvBankName1;
    public static final int tvBankNameAtm;
    public static final int tvBankNameVisa;
    public static final int tvBankNameVisaToken;
    public static final int tvBankNewestName;
    public static final int tvBankTitle=2131367240;
    public static final int tvBankVisaTokenAccount1;
    public static final int tvBankVisaTokenName1;
    public static final int tvBillDetail;
    /**
     * tvBirthDayError and tvBirthdayError (2131367247) differ only in the case of one letter. They
     * are two separate fields. The 'D' form sorts first because 'D' (0x44) is below 'd' (0x64).
     */
    public static final int tvBirthDayError;
    public static final int tvBirthday;
    public static final int tvBirthday2;
    /**
     * Java names are case sensitive, so this field and tvBirthDayError can never be used in place
     * of each other.
     */
    public static final int tvBirthdayError=2131367247;
    public static final int tvBookingCode;
    /**
     * Capitalised runs sort before lowercase letters at the same position. That puts tvCC, tvCMDN,
     * tvCMND and tvCSKh ahead of tvCancel.
     */
    public static final int tvCC;
    /**
     * tvCMDN and tvCMND differ only by two swapped letters. Both are separate fields, and neither
     * one stands in for the other.
     */
    public static final int tvCMDN;
    public static final int tvCMND;
    public static final int tvCSKh;
    public static final int tvCancel;
    public static final int tvCardAmount;
    public static final int tvCardBuy=2131367264;
    public static final int tvCardCode;
    public static final int tvCardId=2131367266;
    public static final int tvCardNumber;
    public static final int tvCardValue=2131367268;
    public static final int tvCashin;
    public static final int tvCashinTitle;
    public static final int tvCashout;
    public static final int tvCashoutTitle;
    public static final int tvChange;
    public static final int tvChangeAvatar=2131367275;
    public static final int tvChangeEmail;
    public static final int tvChangeMethodAtm;
    public static final int tvChangeMethodConnect;
    public static final int tvChangeMethodVisa;
    public static final int tvChangeMethodVisaToken;
    public static final int tvChangeMethodWallet;
    public static final int tvCheck;
    public static final int tvChuKyCuoc;
    public static final int tvCinemaAddress;
    public static final int tvCinemaName;
    public static final int tvClass;
    public static final int tvClearFilter;
    public static final int tvClose;
    public static final int tvCmt;
    public static final int tvCode;
    public static final int tvCodeSeat;
    public static final int tvCompanyCode;
    public static final int tvCompanyName;
    public static final int tvConfirm;
    public static final int tvConnectNow;
    public static final int tvConnectNow1;
    public static final int tvConnected;
    public static final int tvConnectedFee;
    public static final int tvContactEmail;
    public static final int tvContactName;
    public static final int tvContactPhoneNumber;
    public static final int tvContactTitle=2131367306;
    public static final int tvContent;
    public static final int tvContentFilter;
    public static final int tvCount;
    public static final int tvCreateBill;
    public static final int tvCreateDate;
    public static final int tvCreateNoBill;
    public static final int tvCustomerCode;
    public static final int tvCustomerId;
    public static final int tvCustomerName;
    public static final int tvDate;
    public static final int tvDateEnd;
    public static final int tvDateEndError=2131367325;
    public static final int tvDateError;
    public static final int tvDateNote;
    public static final int tvDateProvide;
    public static final int tvDateStart;
    public static final int tvDateStartError=2131367330;
    public static final int tvDateTitle;
    public static final int tvDayEnd;
    public static final int tvDayStart;
    public static final int tvDeadline;
    public static final int tvDeal;
    public static final int tvDebitAmount;
    public static final int tvDebt;
    public static final int tvDelete;
    public static final int tvDes1;
    public static final int tvDes2;
    public static final int tvDes3;
    public static final int tvDes4;
    public static final int tvDes5;
    public static final int tvDesc;
    public static final int tvDescription;
    public static final int tvDetail;
    public static final int tvDisLimitTitle;
    public static final int tvDisTextTitle;
    public static final int tvDiscountAmount;
    public static final int tvDistrict;
    public static final int tvEdit;
    public static final int tvEight=2131367361;
    public static final int tvEmail;
    public static final int tvEmailError;
    public static final int tvEmailNotActivate;
    public static final int tvEmailNote;
    public static final int tvEmailSend;
    public static final int tvEmailState;
    public static final int tvEmailTitle;
    public static final int tvEmpty;
    public static final int tvEnd;
    public static final int tvEndAddress;
    public static final int tvEndCode;
    public static final int tvEndDate;
    public static final int tvEnterCode;
    public static final int tvError;
    public static final int tvErrorId;
    public static final int tvErrorInactive;
    public static final int tvExpireDate;
    /**
     * Every value shown lies between 2131366773 and 2131367386. That leaves only about 16,116,261
     * of headroom below Integer.MAX_VALUE (2147483647). Arithmetic that adds large offsets to
     * these ids can overflow int and turn negative.
     */
    public static final int tvFace=2131367382;
    public static final int tvFee;
    public static final int tvFeeAmount;
    public static final int tvFeeAtm;
    public static final int tvFeeBuy=2131367386;
    public static final int tvFeeConnect;
    public static final int tvFeeConnected;
    public static final int tvFeeOther;
    public static final int tvFeePVI;
    public static final int tvFeeVisa;
    public static final int tvFeeVisaToken;
    public static final int tvFeeWallet;
    public static final int tvFilmName;
    public static final int tvFilter;
    public static final int tvFilterCount;
    public static final int tvFind;
    public static final int tvFirst1;
    public static final int tvFirst2;
    public static final int tvFirst3;
    public static final int tvFirst4;
    public static final int tvFive;
    public static final int tvForget;
    public static final int tvFormula;
    public static final int tvFour;
    public static final int tvFrom;
    public static final int tvFullName;
    public static final int tvGen;
    public static final int tvGift;
    /**
     * tvGoEndPalace, tvGoStartPalace and the matching tvBack names are used as spelled. Each names
     * its own field, whatever the spelling.
     */
    public static final int tvGoEndPalace;
    public static final int tvGoEndTime;
    public static final int tvGoHome;
    public static final int tvGoMovingTime;
    public static final int tvGoName;
    public static final int tvGoStartPalace;
    public static final int tvGoStartTime;
    public static final int tvGoTextTitle;
    public static final int tvGoTime;
    /**
     * The list ends here with tvGoiCuoc. Any name sorting after it belongs below this line to keep
     * the string order intact.
     */
    public static final int tvGoiCuoc;
}
