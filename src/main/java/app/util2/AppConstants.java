/*
 * Keeps shared program state in public static fields: cached service data, the user's current
 * selections, session and login values, relative endpoint paths, and string-keyed tables that turn
 * response codes into Vietnamese messages for display. The class is never instantiated; other code
 * reads and reassigns the fields directly, and the values stay for as long as the class stays
 * loaded. Class initialization runs the field initializers and the two static blocks in source
 * order. As a result, the message maps, the service-name map, the getter-backed tables and the
 * promotion list are all filled before outside code first reads a field. Some fields share one map
 * object while others copy a string reference, so a change made through one name does not always
 * show up through another.
 */
package app.util2;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationDataTet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.LuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.GetRechargeDataConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Has no constructor or instance members, so every field is used through the class name; each
 * non-final field can be replaced by any caller at any time.
 */
public class AppConstants {
    /**
     * Starts false and has no setter, so it changes only through direct assignment from other
     * classes.
     */
    public static boolean isLoading = false;

    /**
     * Has no initializer and so takes Java's default of false until some caller sets it.
     */
    public static boolean isDataLoaded;


    /**
     * Null until assigned elsewhere, so any reader has to handle null before the config has been
     * stored.
     */
    public static GetRechargeDataConfigData rechargeDataConfig;

    /**
     * Starts at an explicit 0, and the field below starts at Java's default of 0 as well, so both
     * timestamps read 0 until first written.
     */
    public static long lastUpdateTime = 0;

    public static long lastCheckTime;

    /**
     * Created empty rather than left null, so callers can iterate or add to it before any data
     * arrives.
     */
    public static ArrayList<FilmLocation> filmLocations = new ArrayList<>();
    /**
     * Both film maps are null at declaration and are filled from the film service getters near the
     * end of the second static block, so they hold whatever those getters return once
     * initialization finishes.
     */
    public static HashMap<Integer, String> cinemaNames;
    public static HashMap<Integer, String> filmFormats;

    /**
     * The A and B fee lists are separate list objects created empty; filling or clearing one
     * leaves the other untouched.
     */
    public static List<TransactionFee> transactionFeesB = new ArrayList<>();

    public static List<TransactionFee> transactionFeesA = new ArrayList<>();

    /**
     * Created empty, so it is never null unless a caller assigns null to it.
     */
    public static List<PricePolicy> pricePolicies = new ArrayList<>();

    //Train
    public static List<Station> stations = new ArrayList<>();

    /**
     * The full and filtered company lists start as two distinct empty lists, so changing the
     * filtered one does not alter the full list unless a caller later points both fields at the
     * same object.
     */
    public static List<WaterCompany> waterCompanies = new ArrayList<>();

    public static List<WaterCompany> waterCompaniesFiltered = new ArrayList<>();

    /**
     * Null at declaration; the second static block fills this field and the next two from the card
     * and supplier getters before any outside code can read them.
     */
    public static List<CardValue> cardValues;
    public static List<CardValue> myCardValues;
    public static List<SupplierValue> supplierValues;


    /**
     * Starts as an empty mutable list; nothing here bounds its size or removes duplicates.
     */
    public static List<String> recentSearches = new ArrayList<>();

    /**
     * Explicitly null rather than empty, so readers can tell "not loaded yet" apart from "loaded
     * but empty" by checking for null.
     */
    public static List<GetBannerData> banners = null;

    //Gifts  MyVoucher VoucherConfig LuckyDraw
    public static List<GiftCard> giftCards;

    /**
     * Explicitly null like the banner list, with the same null-means-not-loaded reading.
     */
    public static List<LuckyDraw> luckyDraws = null;

    /**
     * No initializer, so null until assigned; the voucher config list below behaves the same way.
     */
    public static List<MyVoucherDetail> myVouchers;

    public static List<VoucherConfigDetail> voucherConfigs;

    /**
     * Filled by the TV service getter inside the second static block.
     */
    public static List<TvServiceItem> tvServiceItems;

    /**
     * Replaced in the second static block by an eleven-entry list of home promotion entries built
     * from parallel arrays.
     */
    public static List<PromotionService> promotionServices;

    /**
     * Starts as an empty string rather than null, so string methods can be called on it before the
     * user picks a date.
     */
    public static String selectedBusDate = "";

    public static String pendingText = "";

    /**
     * Starts at index 0, which selects the first tab.
     */
    public static int selectedTabIndex = 0;


    /**
     * This selection field and the four after it start as null, so each one means "nothing chosen
     * yet" until assigned; readers compare against null, not an empty string.
     */
    public static String selectedSupplier = null;

    public static String selectedProvince = null;

    public static String selectedBank = null;

    public static String selectedStation = null;

    public static String selectedCompany = null;


    public static boolean isInitialized = false;

    // True while a token refresh request is running, so a second one is not started.
    public static boolean isSyncing = false;

    // Age in hours after which the Mobile Money CCBS data must be updated.
    public static long mmUpdateIntervalHours = 24;

    /**
     * Starts as an empty string, while the session token below starts as null; a check for "not
     * set" has to test each field the way it was initialized.
     */
    public static String currentSessionId = "";

    /**
     * Null until a payment token response is stored by other code.
     */
    public static GetPaymentTokenResponse paymentTokenResponse = null;

    public static boolean isCardLinked = false;

    public static boolean isRegistered = false;

    /**
     * Null at start, unlike the empty-string session id above, so reading it before login gives
     * null.
     */
    public static String sessionToken = null;

    /**
     * Both lists start empty and are separate objects; they are filled elsewhere.
     */
    public static List<Province> provinces = new ArrayList<>();
    public static List<Bank> banks = new ArrayList<>();

    public static List<SearchRouteData> searchRouteData = new ArrayList<>();


    /**
     * Starts false and flips only by direct assignment.
     */
    public static boolean isTaldaVan = false;

    public static String currentLoginName;

    /**
     * Starts at 0; nothing here resets it or caps it, so any limit has to be enforced by the code
     * that increments it.
     */
    public static int retryCount = 0;

    public static List<ApPackage> apPackages = new ArrayList<>();

    /**
     * Both notification holders start null and are set by direct assignment.
     */
    public static NotificationObject notificationObject = null;
    public static NotificationRemind notificationRemind = null;

    public static NotificationDataTet notificationData = null;

    public static boolean isPromotionActive = false;
    /** Whether the recharge screen's top-up tab shows its card panel (llcardView) and meta-data panel (llMetaData). */
    public static boolean showCardView = false;
    public static boolean showMetaData = false;

    /**
     * Null until a check response is stored; the interval field above holds hours, and this field
     * holds the last response object.
     */
    public static CheckMMCCBSResponse mmCcbsResponse = null;

    public static GiftCard selectedGift = null;

    public static String personalId = "";

    /**
     * Base address kept as a mutable static field, so it can be replaced at runtime without
     * rebuilding.
     */
    public static String webBaseUrl = "http://m.wallet.example/";


    public static boolean isDebugMode = false;

    public static boolean isRefreshing = false;

    /**
     * Starts at -1 rather than Java's default of 0 for a long.
     */
    public static long pendingRequestId = -1;


    public static long otpResendDelay = 6;

    /**
     * Holds 300000 milliseconds, which is 300 seconds, or 5 minutes.
     */
    public static long sessionTimeoutMillis = 300000;


    /**
     * Parsed from a string when the class is initialized, giving 582. Because the initializer is a
     * method call, not a constant expression, other classes read the value at runtime instead of
     * having it inlined when they are compiled.
     */
    public static final long appId = Long.parseLong("582");


    /**
     * Endpoint paths from here on are relative strings with no leading slash, and none of them is
     * final, so any caller can redirect a single endpoint by reassigning its field.
     */
    public static String loginPath = "loginWallet/login";

    public static String personalIdCheckPath = "user/checkPersonalIdRequest";

    public static String phoneInfoPath = "common/getInfoByPhoneNumber";

    public static String phoneListInfoPath = "user/getUserInfoByListPhoneNumber";

    /**
     * The OTP paths share the "otp/" prefix; the cash-in OTP check has its own path, separate from
     * the general validate path.
     */
    public static String otpValidatePath = "otp/validate";

    public static String cashInOtpPath = "otp/checkOtpForCashIn";

    /**
     * These four settings paths differ only in their last segment: create, get, check and update.
     */
    public static String otpSettingsCreatePath = "otp/settings/create";

    public static String otpSettingsGetPath = "otp/settings/get";

    public static String otpSettingsCheckPath = "otp/settings/check";

    public static String otpSettingsUpdatePath = "otp/settings/update";

    public static String walletGetPath = "paymentTransactionWallet/getWallet";

    public static String transferPath = "transaction/transfer";

    /**
     * A separate field from the plain transfer path above, so either endpoint can be chosen or
     * replaced on its own.
     */
    public static String transferV10Path = "transaction/transfer_V10";

    public static String paymentInsertPath = "payment/insert";

    public static String paymentByRequestIdPath = "payment/getByRequestId";

    public static String feeLimitPath = "bank/getFeeLimit";

    public static String historyPath = "transaction/getHistory";

    /**
     * Copies the reference held by historyPath during initialization. Reassigning historyPath
     * later does not change this field; both stay at "transaction/getHistory" until one of them is
     * assigned.
     */
    public static String transactionHistoryPath = historyPath;

    public static String transactionFeePath = "transaction/getTransactionFee";

    /**
     * The only path here that names a "Request" endpoint with a version suffix in its last
     * segment.
     */
    public static String transactionLimitPath = "transaction/getTransactionLimitRequest_v10";

    public static String ccbsInfoPath = "user/getCCBSInfo";

    public static String registerMobileMoneyPath = "user/registerMobileMoney_V10";

    public static String updateCcbsInfoPath = "user/updateCCBSInfo";

    public static String updateCcbsResponsePath = "user/updateCcbsResponseByApp";

    public static String updateEkycPath = "user/updateUserFromEKYCInfo_V330";

    public static String bankListPath = "bank/getList";

    /**
     * Bank-account paths are split between a "walletBankAccountRestful" prefix for listing and a
     * "walletBankAccount" prefix for get, add and update.
     */
    public static String walletBankListPath = "walletBankAccountRestful/listBank";

    public static String walletBankGetPath = "walletBankAccount/get";

    public static String walletBankAddPath = "walletBankAccount/add";

    public static String walletBankUpdatePath = "walletBankAccount/update";

    public static String linkAccountPath = "bank/linkAccount";

    public static String unlinkAccountPath = "bank/unlinkAccount";

    public static String registerOnlinePaymentPath = "bank/registerPaymentOnline";

    public static String linkInternetBankingPath = "bank/linkByInternetBankingAccount";

    /**
     * The cash-out and cash-in paths sit side by side, with cash-in in three forms: plain,
     * versioned, and without linking.
     */
    public static String cashOutPath = "transaction/cashOut";

    public static String cashInPath = "transaction/cashIn";

    public static String cashInV1Path = "transaction/cashIn_V1";

    public static String cashInWithoutLinkingPath = "transaction/cashInWithoutLinking";

    public static String cashOutInfoPath = "transaction/getCashOutInfoRequest";

    /**
     * This cash-out-cash path and the confirm path below are separate fields, so the two calls can
     * point at different endpoints.
     */
    public static String cashOutCashPath = "transaction/cashOutCash_V01";

    public static String confirmCashOutCashPath = "transaction/confirmCashoutCash_V01";

    public static String taldaVanInfoPath = "user/getTaldaVanInfo";

    public static String registerTaldaVanPath = "user/registerTaldaVan";

    public static String confirmDebitDiscountPath = "transaction/confirmDebitWithDiscount";

    /**
     * The debit and confirm paths share the "accountDebit/" prefix, while the discount debit paths
     * use the "transaction/" prefix.
     */
    public static String debitPath = "accountDebit/debit";

    public static String confirmDebitPath = "accountDebit/confirm";

    public static String debitDiscountPath = "transaction/debitWithDiscount";


    /**
     * Double-brace initialization creates an anonymous HashMap subclass whose instance initializer
     * runs every put below. Keys are exact strings, so a lookup for "5" misses the entry stored
     * under "05". Codes with no entry, such as "48" or "120", make get return null, and callers
     * need a fallback text for that case.
     */
    public static HashMap<String, String> mainResponseMessages = new HashMap<String, String>() {{

        // Negative codes are stored as strings with a leading minus sign, so "-1" and "1" are
        // different keys.
        put("-4", "Giao dịch không hợp lệ.");
        put("-3", "Giao dịch không tồn tại.");
        put("-2", "Hệ thống đang xử lý giao dịch. Bạn vui lòng chờ trong giây lát. Xin cảm ơn!");
        put("-1", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");

        // Code "00" maps to the success text; the other maps below also store a success text under
        // "00".
        put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn bạn đã sử dụng dịch vụ của SampleWallet!");

        put("01", "Địa chỉ email này đã có người sử dụng. Bạn vui lòng nhập địa chỉ email khác.");
        put("02", "Số điện thoại này đã có người sử dụng. Bạn vui lòng chọn số điện thoại khác.");
        put("03", "Tài khoản này không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        put("04", "Tên đăng nhập hoặc mật khẩu không chính xác. Bạn vui lòng nhập lại thông tin.");
        put("05", "Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
        put("06", "Số dư tài khoản của bạn không đủ để thực hiện giao dịch. Bạn vui lòng nạp tiền vào tài khoản hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        put("07", "Giao dịch chuyển tiền giữa các Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("08", "Giao dịch chuyển phí không thành công. Vui lòng thực hiện lại. Xin cảm ơn!");
        put("09", "Giao dịch không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("10", "Mã ID này không tồn tại. Xin vui lòng kiểm tra lại.");
        put("11", "Giao dịch khởi tạo Ví không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("12", "Đăng nhập không thành công do tài khoản này đang bị khóa. ");
        put("13", "Tài khoản này chưa kích hoạt. Mời bạn thực hiện đăng nhập để kích hoạt tài khoản. Xin cảm ơn!");
        put("14", "Mã ID đã hết hiệu lực. Bạn vui lòng thực hiện đăng ký lại. Xin cảm ơn!");
        put("15", "Mã OTP không tồn tại. Bạn vui lòng kiểm tra lại.");
        put("16", "Mã OTP đã hết thời gian hiệu lực. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("17", "Mã OTP đã được sử dụng. Bạn vui lòng thực hiện lại giao dịch.");
        put("18", "Ví của bạn chưa thực hiện liên kết tài khoản ngân hàng. Xin vui lòng thực hiện liên kết tài khoản.");
        put("19", "Tài khoản merchant không tồn tại. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        put("20", "Bạn đã khởi tạo giao dịch thành công. Xin cảm ơn!");
        put("21", "Mời bạn nhập mã xác thực OTP để chuyển tiền.");
        put("22", "Cập nhật số dư chờ chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("23", "Cập nhật số dư chờ nhận chuyển tiền không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("24", "Giao dịch chuyển tiền đến tài khoản nhận không thành công. Bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("25", "Cập nhật phí giao dịch chuyển tiền không thành công, bạn vui lòng thực hiện lại. Xin cảm ơn!");
        put("26", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        put("27", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        put("28", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        put("29", "Giao dịch hoàn tiền không thành công. Bạn vui lòng thử lại.");
        put("30", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("31", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("32", "Bạn không thể chuyển tiền cho chính mình. Bạn vui lòng thử lại.");
        put("33", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("34", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("35", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("36", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("37", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("38", "Giao dịch không thành công do tài khoản nhận không tồn tại. Bạn vui lòng kiểm tra lại.");
        put("39", "Bạn đã khởi tạo giao dịch thanh toán thành công. Xin cảm ơn!");
        put("40", "Giao dịch trừ tiền tài khoản thất bại. Bạn vui lòng thực hiện lại giao dịch.");
        put("41", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("42", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("43", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("44", "Giao dịch không thành công. Bạn vui lòng thử lại.");
        put("45", "Tài khoản nhận không hợp lệ. Bạn vui lòng kiểm tra lại.");
        put("46", "Chữ ký không hợp lệ. Bạn vui lòng thực hiện lại.");
        put("47", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn phải Hủy Liên kết hiện tại, trước khi Liên kết với ngân hàng này.");
        // There are gaps in the numbering: "48" and "50" have no entry, so get returns null for
        // them.
        put("49", "Chưa có lịch sử giao dịch.");
        put("51", "Giao dịch timeout hạch toán hoặc đang chờ xử lý.");
        put("52", "Lỗi kết nối tới đối tác, bạn vui lòng thử lại sau.");
        put("53", "Số tiền giao dịch nhỏ hơn giới hạn.");
        put("54", "Số tiền giao dịch vượt quá giới hạn.");
        put("55", "Tổng số tiền trong ngày vượt quá giới hạn.");
        put("56", "Tổng số giao dịch trong ngày vượt quá giới hạn.");
        put("57", "Chức năng này không được hỗ trợ bởi ngân hàng.");
        put("58", "Số tiền còn lại trong tài khoản ngân hàng không đủ số dư tổi thiểu.");
        put("59", "Tài khoản ngân hàng không đủ số dư để thanh toán.");
        put("60", "Địa chỉ email này đã tồn tại. Bạn vui lòng chọn địa chỉ email khác.");
        put("61", "Mã OTP đã được gửi đến email của bạn, vui lòng kiểm tra và nhập mã xác thực.");
        put("62", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
        put("63", "Mã OTP đã được gửi đến số điện thoại của bạn, vui lòng kiểm tra và nhập mã xác thực.");
        put("64", "Không gửi được mã xác thực OTP. Bạn vui lòng thực hiện lại.");
        put("65", "Số điện thoại này đã tồn tại. Bạn vui lòng chọn số điện thoại khác.");
        put("66", "Mã OTP đã được gửi đến số điện thoại mới của bạn. Bạn vui lòng kiểm tra và nhập mã xác thực.");
        put("67", "Mã OTP đã được gửi đến số điện thoại của bạn, bạn vui lòng kiểm tra và nhập mã xác thực.");
        put("68", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
        put("69", "Tài khoản ngân hàng không tồn tại. Bạn vui lòng kiểm tra lại.");
        put("70", "Tài khoản ngân hàng này chưa được xác thực. Bạn vui lòng thực hiện xác thực tài khoản.");
        put("71", "Xác thực tài khoản ngân hàng thành công.");
        put("72", "Thông tin thẻ/tài khoản không hợp lệ. Bạn vui lòng nhập lại.");
        put("73", "Tài khoản của bạn hiện đang tạm khóa.");
        put("74", "Tài khoản của bạn hiện đang tạm khóa.");
        put("75", "Tài khoản này đã được đăng ký. Bạn vui lòng chọn tài khoản khác. Xin cảm ơn!");
        put("76", "Không tìm thấy tài khoản này. Bạn vui lòng kiểm tra lại.");
        put("77", "Không tìm thấy mã khách hàng này. Bạn vui lòng kiểm tra lại.");
        put("78", "Thẻ của bạn không còn hiệu lực. Bạn vui lòng kiểm tra lại. Xin cảm ơn!");
        put("79", "Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Bạn vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        put("80", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
        put("81", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ SampleWallet.");
        put("82", "Giao dịch không thành công. Bạn vui lòng thực hiện lại.");
        put("83", "Giao dịch thực hiện thành công. Cảm ơn bạn đã sử dụng dịch vụ SampleWallet.");
        put("84", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
        put("85", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ SampleWallet.");
        put("86", "Giao dịch hoàn tiền không thành công. Xin vui lòng thực hiện lại.");
        put("87", "Giao dịch hoàn tiền thành công. Cảm ơn bạn đã sử dụng dịch vụ SampleWallet.");
        put("88", "Hiện dịch vụ chưa hỗ trợ thanh toán qua ngân hàng này. Bạn vui lòng chọn ngân hàng thanh toán khác.");
        put("89", "Bạn chưa kích hoạt tài khoản ngân hàng. Bạn vui lòng kích hoạt để thực hiện giao dịch.");
        put("90", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("91", "Thông tin không chính xác. Bạn vui lòng thực hiện nhập lại.");
        put("92", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("93", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("94", "Hệ thống hiện đang trong thời gian bảo trì. Bạn vui lòng quay lại sau.");
        put("95", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("96", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("97", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("98", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("99", "Hiện hệ thống đang bận. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("100", "Giao dịch thất bại. Bạn vui lòng thực hiện lại giao dịch sau ít phút.");
        put("101", "Mật khẩu cũ không chính xác.");
        put("102", "Tài khoản ví đã được liên kết với ngân hàng khác. Bạn vui lòng Hủy liên kết ngân hàng hiện tại trước khi Liên kết với ngân hàng này.");
        put("103", "Số điện thoại không chính xác.");
        put("104", "Mật khẩu không chính xác.");
        // Codes 105 to 110 form a wrong-password sequence. For example, "105" warns after 4
        // failures that a fifth locks the account for 10 minutes, and "106" reports that lock.
        put("105", "Bạn đã nhập sai mật khẩu 4 lần. Tài khoản của bạn sẽ bị khoá 10 phút nếu nhập sai 5 lần.");
        put("106", "Bạn đã nhập sai mật khẩu 5 lần. Tài khoản của bạn tạm bị khoá 10 phút.");
        put("107", "Bạn đã nhập sai mật khẩu quá 5 lần. Tài khoản của bạn tạm bị khoá 10 phút. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
        put("108", "Bạn đã nhập sai mật khẩu 9 lần. Tài khoản của bạn sẽ bị khoá nếu nhập sai 10 lần.");
        put("109", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
        put("110", "Bạn đã nhập sai mật khẩu 10 lần. Tài khoản của bạn đã bị khóa. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3).");
        put("111", "Token bị sai. Bạn vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
        put("112", "Bạn đã hết phiên làm việc, vui lòng đăng nhập lại để tiếp tục sử dụng ứng dụng.");
        put("113", "Khóa token không chính xác.");
        put("114", "Hệ thống đang được bảo trì.");
        put("115", "Cập nhật số dư tài khoản ví thất bại.");
        put("116", "Cập nhật số dư tài khoản ví thất bại.");
        put("117", "Mã xác thực OTP không chính xác. Phiên OTP này đã hết hạn, vui lòng thực hiện lại giao dịch.");
        put("118", "Tài khoản ví không tồn tại.");
        put("119", "Tài khoản ví nhận không tồn tại.");
        put("121", "Không lấy được thông tin chiết khấu và phí.");
        put("122", "Bạn đã vượt quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
        put("123", "Giao dịch cần được kiểm tra phía đối tác hoặc đối soát.");
        put("125", "Số tiền không hợp lệ.");
        put("126", "Thông tin khách hàng không hợp lệ. Bạn vui lòng kiểm tra lại.");
        put("128", "Số thẻ/tài khoản đã được liên kết. Bạn vui lòng kiểm tra lại.");
        put("129", "Số thẻ/tài khoản không được hỗ trợ liên kết. Bạn vui lòng kiểm tra lại.");
        put("130", "Số thẻ/tài khoản đã bị khóa. Bạn vui lòng kiểm tra lại.");
        put("131", "Số thẻ/tài khoản chưa đăng ký giao dịch trực tuyến. Bạn vui lòng kiểm tra lại.");
        put("133", "Lỗi kết nối với đối tác. Bạn vui lòng thử lại sau.");
        put("143", "Lỗi OTP phía ngân hàng liên kết.");
        put("144", "Mã xác thực không hợp lệ. Bạn vui lòng thử lại.");
        put("147", "Số điện thoại khác số đăng ký tại ngân hàng.");
        put("151", "Số thẻ/tài khoản không hợp lệ phía ngân hàng.");
        put("152", "Số CMND/HC/CCCD không hợp lệ phía ngân hàng.");
        put("159", "Số tiền giao dịch lớn hơn số tiền MAX phía ngân hàng.");
        put("160", "Số lượng giao dịch lớn hơn hạn mức phía ngân hàng.");
        put("162", "Lỗi hệ thống tại ngân hàng.");
        put("163", "Liên kết không thành công tại ngân hàng.");
        put("164", "Lỗi không xác định ở ngân hàng. Chi tiết xin vui lòng liên hệ tổng đài 18000000 (nhánh 3) ");
        // The embedded \n puts a line break in the displayed text, so any view showing it has to
        // allow more than one line.
        put("170", "Số CMND/HC/CCCD đã tồn tại\n trên hệ thống.");
        put("171", "Thẻ/tài khoản ngân hàng chưa đăng ký hoặc bị khóa.");
        put("172", "Thẻ/tài khoản ngân hàng chưa đăng ký.");
        put("173", "Mã giao dịch đã tồn tại ở ngân hàng.");
        put("174", "Thẻ/tài khoản ngân hàng chưa đăng ký số điện thoại.");
        put("175", "MAC không hợp lệ ở ngân hàng.");
        put("176", "Mã OTP đã được kiểm tra ở ngân hàng.");
        put("177", "Thẻ/tài khoản ngân hàng đã bị khóa.");
        put("178", "Giao dịch không thành công phía ngân hàng.");
        put("179", "Mã xác thực OTP không chính xác ở ngân hàng.");
        put("180", "Số dư tài khoản ngân hàng không đủ để thực hiện giao dịch.");
        put("181", "Mã xác thực OTP hết hạn ở ngân hàng.");
        put("182", "Lỗi chưa xác định khi kết nối tới ngân hàng.");
        put("183", "Thông tin thẻ/tài khoản ngân hàng không hợp lệ.");
        put("184", "Thẻ/tài khoản ngân hàng chưa kích hoạt.");
        put("185", "Giao dịch không hợp lệ ở ngân hàng.");
        put("186", "Thẻ/tài khoản ngân hàng hết hạn.");
        put("187", "Tài khoản ngân hàng bị đóng hoặc không tồn tại.");
        put("188", "MST/CMT không hợp lệ ở ngân hàng.");
        put("189", "Số tiền giao dịch vượt quá giới hạn.");
        put("190", "ProfileId không hợp lệ.");
        put("191", "Tên khách hàng không hợp lệ phía ngân hàng.");
        put("192", "Ngày mở thẻ/tài khoản không hợp lệ phía ngân hàng.");
        put("193", "Số điện thoại đã chuyển đổi ở phía ngân hàng.");
        put("194", "Số điện thoại cần chuyển đổi ở phía ngân hàng.");
        put("195", "Mật khẩu Internet Banking phải thay đổi ở phía ngân hàng.");
        put("197", "Tài khoản đảm bảo thanh toán không đủ số dư.");
        put("198", "CMND đã được xác thực.");
        put("199", "Trạng thái thẻ/tài khoản không hợp lệ phía ngân hàng.");
        put("200", "Email đã tồn tại. Bạn vui lòng sử dụng email khác.");
        put("202", "Thẻ quà tặng không hợp lệ.");
        put("203", "Thẻ quà tặng đã sử dụng.");
        put("204", "Thẻ quà tặng chưa kích hoạt.");
        put("205", "Thẻ quà tặng hết hạn sử dụng.");
        put("206", "Thẻ quà tặng hết hạn sử dụng.");
        put("207", "Thẻ quà tặng đã bị khóa.");
        put("208", "Thẻ quà tặng đã bị hủy.");
        put("209", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K sẽ bắt đầu trong thời gian sớm nhất. Bạn vui lòng quay lại sau.");
        put("210", "Chương trình đồng hành cùng Vietbank nhận khuyến mại 100K đã kết thúc.");
        put("211", "MST/CMT không hợp lệ phía ngân hàng.");
        put("212", "Tên khách hàng không hợp lệ phía ngân hàng.");
        put("213", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
        put("214", "Tài khoản ví nhận phải liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        put("215", "Trùng số thẻ liết kết.");
        put("217", "Đối tác thu hộ không hợp lệ.");
        put("218", "Timeout ở phía ngân hàng.");
        put("219", "Token hết hạn ở phía ngân hàng.");
        put("220", "Chữ ký không hợp lệ ở phía ngân hàng.");
        put("221", "Mã xác thực không hợp lệ ở phía ngân hàng.");
        put("222", "Tài khoản ví nguồn phải liên kết với một tài khoản ngân hàng hoặc nạp tiền từ thẻ ATM/ Tài khoản ngân hàng nội địa để thực hiện giao dịch.");
        put("223", "Vượt quá số lần sai OTP ở phía ngân hàng.");
        put("224", "Số lượng OTP vượt quá giới hạn.");
        put("225", "Địa chỉ email không hợp lệ.");
        put("231", "Hệ thống đang trong quá trình xử lý dữ liệu, bạn vui lòng thử lại sau. Xin cảm ơn!");
        put("232", "Tài khoản ví nhận phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        put("233", "Giao dịch hết hạn.");
        put("235", "Thông tin ngân hàng kiểm tra không hợp lệ.");
        put("236", "Tên CTV không trùng tên ví SampleCash.");
        put("238", "Thông tin từ mã kích hoạt không đúng.");
        put("239", "Lỗi OTP ở phía ngân hàng.");
        put("245", "Số dư tài khoản ví bằng 0.");
        put("246", "Chưa kích hoạt Smart OTP ở ngân hàng.");
        put("249", "Tài khoản ví nguồn phải được xác thực online hoặc liên kết với một tài khoản ngân hàng để thực hiện giao dịch.");
        put("266", "Số thẻ không tồn tại hoặc chưa tham gia hệ thống chuyển tiền 24/7.");
        put("269", "Tài khoản ví đích không được phép thực hiện giao dịch.");
        put("270", "Tổng số tiền trong ngày vượt quá giới hạn ở ngân hàng");
        put("271", "Số thẻ tài khoản thụ hưởng không hợp lệ vui lòng nhập lại");
        put("272", "Ngân hàng thụ hưởng không cho phép chuyển đến số tài khoản/số thẻ");
        put("273", "Tổng số tiền trong tháng vượt quá giới hạn ở ngân hàng");
        put("291", "Thẻ Prepaid không tồn tại.");
        put("292", "Tài khoản Prepaid ngân hàng đã tồn tại.");
        put("293", "Tài khoản ví nguồn không được phép thực hiện giao dịch.");
        put("294", "Tổng số tiền giao dịch trong tháng vượt quá giới hạn.");
        put("295", "Tổng số giao dịch trong tháng vượt quá giới hạn.");
        put("700", "Tài khoản gửi không tồn tại");
        put("701", "Tài khoản chưa kích hoạt");
        put("702", "Tài khoản đang bị khóa");
        put("703", "Tài khoản gửi không hợp lệ");
        put("704", "Tài khoản nhận không tồn tại");
        put("705", "Tài khoản nhận chưa kích hoạt");
        put("706", "Tài khoản nhận đang bị khóa");
        put("707", "Loại tài khoản nhận không hợp lệ");
        put("708", "Tài khoản chưa kích hoạt");
        put("709", "Tài khoản đang bị khóa");
        put("710", "Tài khoản không hợp lệ");
        // One of the few messages that states a numeric rule in its text: at most 3 accounts per
        // identity number.
        put("711", "Một CMND chỉ được đăng ký tối đa 3 tài khoản SampleWallet");
        put("712", "Tài khoản đã bị khóa vĩnh viễn");
        put("713", "Tài khoản nhận đang bị khóa");
        put("714", "Tài khoản nhận chưa được đăng ký");
        put("715", "Tài khoản nhận chưa kích hoạt");
        put("716", "Tài khoản nhận đã bị khóa vĩnh viễn");
        put("717", "Tài khoản nhận không hợp lệ");
        put("718", "Tài khoản đã bị khóa vĩnh viễn");
        put("719", "Tài khoản gửi đã bị khóa vĩnh viễn");
        put("720", "Tài khoản nhận đã bị khóa vĩnh viễn");
        put("721", "Tổng số tiền trong tháng của khách hàng vượt quá giới hạn");
        put("722", "Kiểu số của khách hàng không được phép thay đổi thông tin");
        put("723", "Sau 6 tiếng mới được phép thay đổi thông tin");
        put("724", "Tài khoản khách hàng chưa được định danh");
        put("725", "Tài khoản đã bị tạm dừng");
        put("726", "Tài khoản nhận đã bị tạm dừng");
        put("727", "Tài khoản đã bị tạm dừng");
        put("728", "Tài khoản nhận đã bị tạm dừng");
        put("729", "Tài khoản gửi đã bị tạm dừng");
        put("736", "Ảnh chụp giấy tờ hoặc khuôn mặt không hợp lệ");
        put("806", "Loan_case_id không tồn tại hoặc không đúng chủ wallet_id");
        put("807", "Mã tham chiếu giữa hệ thống ví và đối tác không trùng khớp");
        put("808", "Không có thông tin khách hàng tại ngân hàng");
        put("809", "KH không đáp ứng điều kiện giấy tờ tùy thân còn hiệu lực tại ngân hàng");
        put("810", "Tài khoản thanh toán của KH không tồn tại hoặc không còn hiệu lực tại ngân hàng");
        put("811", "Số tiền vượt quá hạn mức vay trong ngày tại ngân hàng");
        put("812", "Số tiền vay vượt quá hạn mức tối đa tại ngân hàng");
        put("819", "Không cho phép hủy liên kết khi đang có khoản vay tại SeABank");
        // Has two embedded line breaks, so this message shows as three lines.
        put("900", "Ví điện tử của Bạn đã được đăng nhập trên thiết bị khác.\nVui lòng đổi mật khẩu và đăng nhập lại\nhoặc liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
        put("932", "Tính năng ngừng hoạt động.");
        put("1230", "Số tiền giao dịch không nằm trong mức ngân hàng cho phép.");
        put("1400", "Liên kết ngân hàng không thành công.");
        put("1401", "Lỗi đăng nhập. Liên kết ngân hàng không thành công.");
        put("1402", "Lỗi chọn tài khoản. Liên kết ngân hàng không thành công.");
        put("1450", "Số điện thoại không hợp lệ ở phía ngân hàng.");
        put("1451", "Otp không hợp lệ hoặc hết hạn ở phía ngân hàng. Quý khách vui lòng thử lại.");
        // The largest numeric key in this map is "1458"; keys have no fixed width, and HashMap
        // keeps no insertion order.
        put("1458", "Hệ thống đang thực hiện khóa sổ cuối ngày, vui lòng thực hiện giao dịch sau.");

    }};

    // Bank response messages
    public static HashMap<String, String> bankResponseMessages = new HashMap<String, String>() {{

        // A separate map from the main one, so the same code can give different text. For example,
        // "01" here means the transaction failed, while in the main map it means the email is
        // already in use. The caller chooses the map by the kind of response it is reading.
        put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của SampleWallet!");
        put("01", "Giao dịch thực hiện không thành công.");
        put("02", "Thông tin không hợp lệ.");
        put("03", "Mã Giao dịch/Mã Đơn hàng đã được thực hiện. Bạn vui lòng thử lại.");
        put("04", "Quá thời gian thực hiện cho phép. Bạn vui lòng thao tác lại.");
        put("05", "Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
        put("06", "Hệ thống đang bị gián đoạn. Bạn vui lòng thực hiện lại sau.");
        put("07", "Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
        put("08", "Dịch vụ hiện đang được xử lý. Bạn vui lòng đợi cập nhật.");
        put("09", "Không tìm thấy thông tin dịch vụ.");
        put("10", "Hệ thống hiện tại chưa hỗ trợ. Bạn vui lòng thử lại sau.");
        put("11", "Mã Qrcode này đã được thanh toán");
        put("14", "Mã QR không hợp lệ. Bạn vui lòng kiểm tra lại");
        put("17", "Thông tin khách hàng không hợp lệ. Bạn vui lòng nhập lại.");
        put("18", "Tài khoản bị đóng hoặc không tồn tại.");
        put("19", "Thẻ chưa đăng ký thanh toán trực tuyến.");
        put("20", "Tài khoản ngân hàng của bạn không đủ số dư.");
        put("22", "Mã xác thực không chính xác.");
        put("23", "Thông tin thẻ/tài khoản không hợp lệ.");
        put("24", "Thông tin thẻ/tài khoản không còn hiệu lực.");
        put("25", "Bạn chưa đăng ký Dịch vụ Internetbanking của Ngân hàng.");
        put("26", "Thông tin Khách hàng không hợp lệ.");
        put("27", "Thông tin thẻ/tài khoản không tồn tại.");
        put("28", "Mã thanh toán không đúng.\nBạn vui lòng kiểm tra lại.");
        put("47", "Mã xác thực đã hết hiệu lực");
        put("48", "Bạn vui lòng nhập mã xác thực");
        put("49", "Mã xác thực chỉ được nhập tối đa 3 lần");
        put("73", "Tài khoản đã bị khóa.");
        put("74", "Tài khoản không còn hiệu lực.");
        put("79", "Tài khoản của bạn không đủ số dư để thực hiện giao dịch này. Vui lòng nạp thêm tiền hoặc lựa chọn hình thức thanh toán khác. Xin cảm ơn!");
        put("94", "Hệ thống hiện đang trong thời gian bảo trì. Mời bạn quay lại sau.");
        put("95", "Hệ thống đang bận. Bạn vui lòng thử lại sau.");
        put("96", "Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
        put("99", "Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
        // Entries are not in numeric order, and that has no effect because HashMap lookup does not
        // depend on the order of the puts.
        put("81", "Số tiền thanh toán vượt hạn mức/giao dịch");
        // Putting an existing key replaces the earlier value. Keys "47", "48" and "49" are put
        // twice with identical text, so the map still holds one entry for each with that text.
        put("47", "Mã xác thực đã hết hiệu lực");
        put("48", "Bạn vui lòng nhập mã xác thực");
        put("49", "Mã xác thực chỉ được nhập tối đa 3 lần");
        // Four-digit codes share the map with two-digit codes; "2201" and "22" are unrelated keys.
        put("2201", "Chưa đăng ký số điện thoại nhận mã xác thực");
        put("2202", "Khởi tạo mã xác thực không thành công");
        put("2203", "Mã xác thực không đúng");
        put("2204", "Khởi tạo mã xác thực không thành công");
        put("2205", "Dịch vụ chưa hỗ trợ thanh toán qua thẻ/ngân hàng này.");

        // Code "100" means a pending transaction in this map, a failure in the main map, a failed
        // reservation in the partner map, and "no matching flights" in the flight map.
        put("100", "Bạn có giao dịch đang chờ xử lý.");
        put("121", "Không lấy được thông tin chiết khấu và phí.");
    }};

    // Partner response messages

    public static HashMap<String, String> partnerResponseMessages = new HashMap<String, String>() {{

        // Messages for partner service responses; "00" again holds the success text.
        put("00", "Bạn đã thực hiện giao dịch thanh toán thành công. Cảm ơn Bạn đã sử dụng dịch vụ của SampleWallet!");
        put("02", "Mã Giao dịch đã được thực hiện. Bạn vui lòng thử lại.");
        put("03", "Thông tin không hợp lệ.");
        put("04", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        // Both "04" and "4" are stored with the same text, so a code that arrives with or without
        // the leading zero still finds this message.
        put("4", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        put("05", "Thông tin nhà cung cấp dịch vụ hiện đang tạm khóa. Bạn vui lòng thực hiện lại sau.");
        put("06", "Hệ thống chưa xử lý được giao dịch. Bạn vui lòng thực hiện lại.");
        put("07", "Hệ thống đang bận. Bạn vui lòng thực hiện lại sau.");
        put("08", "Hóa đơn đã được thanh toán. Bạn vui lòng chọn Hóa đơn khác.");
        put("09", "Thông tin Khách hàng không tồn tại.");
        put("10", "Giao dịch bị lặp. Vui lòng kiểm tra lại.");
        put("15", "Giao dịch không thành công. Vui lòng thực hiện lại.");
        put("16", "Thông tin không chính xác. Vui lòng kiểm tra lại.");
        put("17", "Mã khách hàng đã hết hạn thanh toán.");
        put("18", "Mã khách hàng đã được thanh toán trước đó.");
        put("19", "Khách hàng không tồn tại hoặc hết nợ");
        put("20", "Hiện tại, dịch vụ chưa hỗ trợ!");
        put("21", "Không tìm thấy thông tin nhà cung cấp dịch vụ. Bạn vui lòng kiểm tra lại.");
        put("22", "Không tìm thấy thông tin dịch vụ. Bạn vui lòng thử lại.");
        put("95", "Hệ thống đang bận. Bạn vui lòng thử lại sau.");
        put("96", "Hệ thống đang được nâng cấp. Bạn vui lòng thực hiện lại sau.");
        put("99", "Lỗi hệ thống chưa được xác định. Bạn vui lòng thực hiện lại.");
        // The only three-digit key in this map.
        put("100", "Giữ chỗ không thành công. Bạn vui lòng thử lại");

    }};

    // Flight booking response messages
    public static HashMap<String, String> errorMessages = new HashMap<>();
    static {
        // The local variable points at the same map object as errorMessages, so every put below
        // fills errorMessages itself. This block runs right after that field is created, so the
        // map is full before any later initializer runs.
        HashMap<String, String> flightResponseMessages = errorMessages;
        flightResponseMessages.put("02", "Mã giao dịch đã tồn tại.");
        flightResponseMessages.put("04", "Tài khoản đối tác không tồn tại.");
        flightResponseMessages.put("07", "Đã có lỗi xảy ra. Vui lòng thử lại sau.");
        flightResponseMessages.put("10", "Không tìm thấy dữ liệu.");
        flightResponseMessages.put("98", "Lỗi kết nối.");
        flightResponseMessages.put("99", "Lỗi không xác định.");
        flightResponseMessages.put("100", "Không tìm thấy chuyến bay nào phù hợp. Xin bạn vui lòng thử lại.");
        flightResponseMessages.put("101", "Giao dịch thành công.");
        // The text states a limit of 9 passengers; the limit is checked wherever this code is
        // produced, not in this map.
        flightResponseMessages.put("102", "Số lượng hành khách vượt quá 9 người.");
        flightResponseMessages.put("103", "Số lượng người lớn phải nhiều hơn số lượng trẻ em.");
        flightResponseMessages.put("104", "Thời gian không đúng.");
        flightResponseMessages.put("106", "Lỗi từ phía đối tác.");
        flightResponseMessages.put("107", "Vé không thể đặt, vui lòng thử lại sau.");
        flightResponseMessages.put("111", "Số dư tài khoản không đủ để thực hiện giao dịch.");
        // The embedded line break splits the expired-booking message into two displayed lines.
        flightResponseMessages.put("203", "Mã đặt chỗ đã hết hạn thanh toán.\nBạn vui lòng nhập mã khác hoặc đặt lại vé.");
    }


    // Service names for user-friendly display
    public static HashMap<String, String> serviceNameMap
            = new HashMap<String, String>() {{
        // Maps service id strings to display names. Several ids share a name, such as "2" and
        // "32", or "11" and "53", so looking up an id from a name does not give a unique answer.
        // The paymentServiceNames and apiVersions fields declared after this map point at this
        // same object, so a put through any of the three names is visible through the other two.
        put("1", "Thanh toán cước viễn thông");
        put("2", "Thanh toán di động trả sau");
        put("3", "Nạp tiền điện thoại");
        put("4", "Truyền hình K+");
        put("5", "Truyền hình VTVCab");
        put("6", "Shinhan Finance");
        put("7", "Điện thoại cố định");
        put("8", "Internet");
        put("9", "Truyền hình MyTVNet");
        put("10", "Mua mã thẻ di động");
        put("11", "Mua vé máy bay");
        put("12", "Mua vé xe rẻ");
        put("13", "Mua vé xem phim");
        put("14", "Thanh toán tiền nước");
        put("15", "Thanh toán QrCode VNPAY");
        put("16", "MyData");
        put("17", "Đặt phòng khách sạn");
        put("19", "Bảo hiểm PVI");
        put("20", "Thu hộ tài chính");
        put("21", "Thanh toán tiền điện");
        put("22", "Thanh toán học phí");
        put("32", "Thanh toán di động trả sau");
        put("51", "Bảo hiểm VietinBank");
        put("53", "Mua vé máy bay");
        put("54", "Thanh toán vé tàu");
        put("55", "Truyền hình MyTV");
        put("100", "Thanh toán tiền điện");
        put("102", "Thanh toán đơn hàng");
        put("103", "Thanh toán ho\u0323c phi\u0301 SSC");
        put("104", "Mua vé máy bay Vietnam Airlines");
        put("110", "Thu hộ tài chính");
        put("111", "Vietlott - Vinaphone");
        put("112", "Cước viễn thông VNTT");
        put("118", "Thu phí tự động VETC");
        put("220", "Đăng ký gói cước VNP");
        put("221", "Học phí CylaZo");
        put("222", "Nạp thẻ CylaZo");
        put("223", "Truyền hình HTVC");
        put("225", "Gói cước DigiLife");
        put("230", "Tiền Vệ sinh môi trường");
        put("235", "Thanh toán đơn hàng VNSHOP");
        // Key "224" comes after "235" in the source; HashMap ignores put order, so lookups are not
        // affected.
        put("224", "Mua bảo hiểm điện tử");
        put("288", "Thanh toán Shop CTV");
    }};


    // The payment screens read the same id -> name table as paymentServiceNames.
    public static HashMap<String, String> paymentServiceNames = serviceNameMap;

    // The version prefix looked up by endpoint path, read from the same table as above.
    public static HashMap<String, String> apiVersions = serviceNameMap;

    // Service descriptions
    public static HashMap<String, String> serviceCodes = WalletUtils.getServiceDescriptions();


    /**
     * Runs in source order right after serviceCodes is filled, so both utility-built maps exist
     * before the bank map and the second static block run.
     */
    public static HashMap<String, String> billerNames = WalletUtils.getBillerNames();

    // Bank names

    public static HashMap<String, String> bankNames =
            new HashMap<String, String>() {{
                // Each of the ten keys maps to an identical string, so get returns the same text
                // for a listed name and null for any name not listed, including lowercase forms of
                // a listed name.
                put("VIETCOMBANK", "VIETCOMBANK");
                put("BIDV", "BIDV");
                put("SEABANK", "SEABANK");
                put("TPBANK", "TPBANK");
                put("SCB", "SCB");
                put("EXIMBANK", "EXIMBANK");
                put("AGRIBANK", "AGRIBANK");
                put("SACOMBANK", "SACOMBANK");
                put("MSB", "MSB");
                put("SHB", "SHB");
            }};


    static {
        // Runs after every field initializer above it, so the maps declared earlier are already
        // filled when these getters are called. Whatever they return is stored as is.
        cardValues = CardsValue.getValues();
        myCardValues = CardsValue.getMyData();
        supplierValues = SupplierCommon.getValues();
        tvServiceItems = TvServiceCommon.getValues();
        TvServiceCommon.getPackageList();
        TvServiceCommon.getProductPackageList();
        BusServiceCommon.getDestinationList();

        // Home promotion entries: icon, title and service type share the same index
        List<PromotionService> services = new ArrayList<>();
        // Position i in this title array pairs with position i in the icon array below and with
        // the i-th constant of PROMOTION_SERVICE; adding or reordering a title requires the same
        // change in all three.
        String[] titles = {"Nạp tiền điện thoại", "Mua thẻ cào",
                "Thanh toán hóa đơn", "Thanh toán truyền hình",
                "Mua vé máy bay", "Mua vé xe rẻ", "Mua vé xem phim",
                "Thanh toán tiền nước", "MyData", "VnTrip",
                "Thanh toán tiền điện"};
        // Eleven icon resource ids, matching the eleven titles by position, so index 6 pairs the
        // film icon with "Mua vé xem phim".
        int[] icons = {AppResources.icon_topup, AppResources.icon_buy_card, AppResources.icon_payment_bill,
                AppResources.icon_television, AppResources.icon_plane, AppResources.icon_bus, AppResources.film,
                AppResources.icon_nuoc, AppResources.home_mydata, AppResources.home_vntrip,
                AppResources.ic_electric};
        // The fixed bound of 11 matches both array lengths. values() returns enum constants in
        // declaration order, and the enum needs at least 11 constants. Otherwise an index fails
        // with ArrayIndexOutOfBoundsException, which ends class initialization with
        // ExceptionInInitializerError and leaves the class unusable.
        for (int index = 0; index < 11; index++) {
            services.add(new PromotionService(icons[index], titles[index], PromotionService.PROMOTION_SERVICE.values()[index]));
        }
        // Replaces the field with the freshly built list in one assignment, so readers never see a
        // half-filled list from this block.
        promotionServices = services;

        // Filled inside the static block after the promotion list, so the film maps are set before
        // any outside read of the class.
        cinemaNames = FilmServiceCommon.getCinemaName();
        filmFormats = FilmServiceCommon.getFilmFormat();

        // Lists built but never stored
        new ArrayList<>();
        new ArrayList<>(Arrays.asList(new String[]{"CTW"}));
    }


    /**
     * The last initializer in the class, so it runs after both static blocks; a dependency on
     * anything built in the blocks above is already met when it runs.
     */
    public static HashMap<String, String> codeMappings = WalletUtils.getCodeMappings();


}
