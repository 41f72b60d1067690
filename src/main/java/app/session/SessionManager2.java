package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.Wallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;

import java.util.List;

/**
 * Phiên đăng nhập ví: thông tin người dùng, ví, số dư và các cờ (eKYC, vân tay, liên kết ngân hàng)
 * lưu trong SharedPreferences. Các màn hình đọc qua getInstance(context); một số ghi trực tiếp bằng
 * storage.savePref(key, value) với các khóa dưới đây.
 */
public class SessionManager2 {

    private static final String PREF_NAME = "wallet_session";
    private static SessionManager2 instance;

    /** Kho khóa/giá trị của phiên (cùng một đối tượng dưới ba tên mà các màn hình dùng). */
    public final Store storage;
    public final Store preferences;
    public final Store sharedPreference;

    private final Context context;

    private SessionManager2(Context context) {
        this.context = context;
        this.storage = new Store(context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
        this.preferences = storage;
        this.sharedPreference = storage;
    }

    public static synchronized SessionManager2 getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SessionManager2(app != null ? app : context);
        }
        return instance;
    }

    /** Lưu trữ khóa/giá trị; mọi giá trị không phải boolean được ghi dạng chuỗi. */
    public static class Store {
        public final SharedPreferences preferences;
        public final SharedPreferences sharedPreferences;
        public final SharedPreferences.Editor editor;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
            this.sharedPreferences = preferences;
            this.editor = preferences.edit();
        }

        public void savePref(String key, Object value) {
            if (value instanceof Boolean) {
                preferences.edit().putBoolean(key, (Boolean) value).apply();
            } else {
                preferences.edit().putString(key, value == null ? "" : String.valueOf(value)).apply();
            }
        }

        public void put(String key, Object value) {
            savePref(key, value);
        }

        public void putString(String key, String value) {
            savePref(key, value);
        }

        public void putInt(String key, int value) {
            savePref(key, value);
        }

        public void putBoolean(String key, boolean value) {
            savePref(key, value);
        }

        public String getString(String key) {
            Object v = preferences.getAll().get(key);
            return v == null ? "" : String.valueOf(v);
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean def) {
            Object v = preferences.getAll().get(key);
            if (v instanceof Boolean) {
                return (Boolean) v;
            }
            if (v instanceof String && !TextUtils.isEmpty((String) v)) {
                return Boolean.parseBoolean((String) v) || "1".equals(v);
            }
            return def;
        }

        public long getLong(String key) {
            String s = getString(key).trim();
            if (s.isEmpty()) {
                return 0L;
            }
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(s);
                } catch (NumberFormatException e2) {
                    return 0L;
                }
            }
        }

        public int getInt(String key) {
            return (int) getLong(key);
        }

        public void setKeyRecentContacs(String contacts) {
            savePref("recent_contacts", contacts);
        }

        public String getKeyRecentContacs() {
            return getString("recent_contacts");
        }

        public boolean contains(String key) {
            return preferences.contains(key);
        }

        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }

    /** Mở phiên (giá trị đọc trực tiếp từ bộ nhớ nên chỉ cần bảo đảm kho đã sẵn sàng). */
    public void init() {
        storage.preferences.getAll();
    }

    public Context getContext() {
        return context;
    }

    // ---- đăng nhập ----

    public boolean isLoggedIn() {
        return storage.getBoolean("isLoggedIn");
    }

    public void setLoggedIn(boolean loggedIn) {
        storage.savePref("isLoggedIn", loggedIn);
        if (!loggedIn) {
            storage.savePref("token", "");
        }
    }

    /**
     * Lưu thông tin sau khi đăng nhập/làm mới: người dùng, ví, tài khoản ví, hồ sơ định danh, token và mật khẩu.
     */
    public void saveLoginInfo(WalletUser user, WalletInfor info, String token, String password) {
        if (user != null) {
            storage.savePref("phone", user.getPhoneNumber());
            storage.savePref("userid", user.getId());
            storage.savePref("username", user.getName());
            storage.savePref("email", user.getEmail());
            storage.savePref("id_number", user.getIdNumber());
            storage.savePref("avatar_url", user.getAvatarUrl());
            storage.savePref("address", user.getAddress());
            storage.savePref("dob", user.getDateOfBirth());
            storage.savePref("sex", user.getSex());
            storage.savePref("email_status", user.getVerifyEmailStatus());
            storage.savePref("customerInforId", user.getCustomerInfoId());
            storage.savePref("accounttype", user.getAccountType());
            storage.savePref("status", user.getStatus());
            storage.savePref("numberLinkBank", user.getNumberOfTimesLinkBank());
            if (user.getVerifyIdNumber() != null) {
                storage.savePref("verifyIdNumber", user.getVerifyIdNumber());
            }
        }
        if (info != null) {
            Wallet wallet = info.getWallet();
            if (wallet != null) {
                storage.savePref("walletid", wallet.getId());
                storage.savePref("wallet_level", wallet.getWalletLevel());
                storage.savePref("walletStatus", wallet.getStatus());
                storage.savePref("walletUserId", wallet.getWalletUserId());
            }
            List<WalletAccount> accounts = info.getWalletAccount();
            if (accounts != null && !accounts.isEmpty()) {
                storage.savePref("availableBalance", accounts.get(0).getAvailableBalance());
                for (WalletAccount account : accounts) {
                    if (account.getAccountType() == 1) storage.savePref("availableBalancePrepaid", account.getAvailableBalance());
                }
            }
            CustomerInfor customer = info.getCustomerInfo();
            if (customer != null) {
                storage.savePref("customerInforId", customer.getId());
                storage.savePref("idNumberType", customer.getIdNumberType());
                storage.savePref("idNumberIssuedDate", customer.getIdNumberIssuedDate());
                storage.savePref("idNumberIssuedPlace", customer.getIdNumberIssuedPlace());
                storage.savePref("idNumberExpiredDate", customer.getIdNumberExpiredDate());
                storage.savePref("fullName", customer.getFullNameVi());
            }
        }
        if (token != null) {
            storage.savePref("token", token);
        }
        if (password != null) {
            storage.savePref("password", password);
        }
        storage.savePref("isLoggedIn", true);
    }

    public void saveTokenByPhone(String token) {
        storage.savePref("token", token);
        storage.savePref("token_" + getPhone(), token);
    }

    public void saveToken(String token) {
        storage.savePref("token", token);
    }

    public String getToken() {
        return storage.getString("token");
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    public String getSessionToken() {
        return getToken();
    }

    public void setAccessToken(String token) {
        saveToken(token);
    }

    public String getPassword() {
        return storage.getString("password");
    }

    /** Đăng xuất: xóa trạng thái đăng nhập, token, mật khẩu và số dư; giữ cài đặt theo số điện thoại. */
    public void logout() {
        setLoggedIn(false);
        storage.savePref("password", "");
        storage.savePref("availableBalance", "");
        storage.savePref("availableBalancePrepaid", "");
        storage.savePref("availableBalanceMM", "");
    }

    public void clearSession() {
        logout();
    }

    // ---- người dùng ----

    public String getPhone() {
        return storage.getString("phone");
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    public String getMobile() {
        return getPhone();
    }

    public String getUserId() {
        return storage.getString("userid");
    }

    public String getWalletUserId() {
        return storage.getString("walletUserId");
    }

    public String getUsername() {
        return storage.getString("username");
    }

    public String getUserName() {
        return getUsername();
    }

    public String getFullName() {
        String name = storage.getString("fullName");
        return TextUtils.isEmpty(name) ? getUsername() : name;
    }

    public String getAccountName() {
        return getFullName();
    }

    public String getPersonName() {
        return getFullName();
    }

    public String getCustomerName() {
        return getFullName();
    }

    public String getIdentityName() {
        return getFullName();
    }

    public String getEmail() {
        return storage.getString("email");
    }

    public void setEmail(String email) {
        storage.savePref("email", email);
    }

    public int getEmailStatus() {
        return storage.getInt("email_status");
    }

    public void setEmailStatus(int status) {
        storage.savePref("email_status", status);
    }

    public String getAddress() {
        return storage.getString("address");
    }

    public String getDob() {
        return storage.getString("dob");
    }

    public String getSex() {
        return storage.getString("sex");
    }

    public String getAvatarUrl() {
        return storage.getString("avatar_url");
    }

    public void setAvatarUrl(String url) {
        storage.savePref("avatar_url", url);
    }

    /** Ảnh đại diện lưu trên máy theo từng người dùng. */
    public void setAvatarExternalPath(String path, String userId) {
        storage.savePref("avatar_path_" + userId, path);
    }

    public String getAvatarExternalPath(String userId) {
        return storage.getString("avatar_path_" + userId);
    }

    public void setAvatarChanged(String userId) {
        storage.savePref("avatar_changed_" + userId, true);
    }

    public boolean isAvatarChanged(String userId) {
        return storage.getBoolean("avatar_changed_" + userId);
    }

    public boolean hasAvatarFile(String userId) {
        return !TextUtils.isEmpty(getAvatarExternalPath(userId));
    }

    public String getIdNumber() {
        return storage.getString("id_number");
    }

    public String getIdentityNumber() {
        return getIdNumber();
    }

    public String getIdNumberType() {
        return storage.getString("idNumberType");
    }

    public String getIdNumberIssuedDate() {
        return storage.getString("idNumberIssuedDate");
    }

    public String getIdNumberIssuedPlace() {
        return storage.getString("idNumberIssuedPlace");
    }

    public String getIdNumberExpiredDate() {
        return storage.getString("idNumberExpiredDate");
    }

    public void saveIdNumberInfo(String idNumberType, String issuedDate, String expiredDate, String issuedPlace) {
        storage.savePref("idNumberType", idNumberType);
        storage.savePref("idNumberIssuedDate", issuedDate);
        storage.savePref("idNumberExpiredDate", expiredDate);
        storage.savePref("idNumberIssuedPlace", issuedPlace);
    }

    public void setVerifyIdNumber(Long verifyIdNumber) {
        storage.savePref("verifyIdNumber", verifyIdNumber == null ? "" : String.valueOf(verifyIdNumber));
    }

    public long getVerifyIdNumber() {
        return storage.getLong("verifyIdNumber");
    }

    public long getCustomerInforId() {
        return storage.getLong("customerInforId");
    }

    public long getCustomerId() {
        return getCustomerInforId();
    }

    public long getIdentityId() {
        return getCustomerInforId();
    }

    public long getIdentificationId() {
        return getCustomerInforId();
    }

    /** Đã định danh khi có hồ sơ khách hàng hoặc eKYC đã thành công. */
    public boolean isIdentified() {
        return getCustomerInforId() > 0 || isEkycSuccess();
    }

    public boolean isProfileVerified() {
        return isIdentified() || getKycStatus() == 1;
    }

    public int getIdentificationType() {
        return isIdentified() ? 1 : 0;
    }

    public int getIdentifyType() {
        return getIdentificationType();
    }

    // ---- eKYC ----

    public int getKycStatus() {
        return storage.getInt("kycStatus");
    }

    public void setKycStatus(int status) {
        storage.savePref("kycStatus", status);
    }

    public boolean isKycPending() {
        return getKycStatus() == 0 && storage.getLong("kycTime") > 0;
    }

    public long getKycTime() {
        return storage.getLong("kycTime");
    }

    public boolean isEkycSuccess() {
        return storage.getBoolean("ekyc_success");
    }

    public boolean isEkycVerified() {
        return isEkycSuccess() || getKycStatus() == 1;
    }

    public boolean isEkycFailLimitReached() {
        return storage.getBoolean("ekyc_fail_limit");
    }

    public void setEkycFrontImage(String path) {
        storage.savePref("ekyc_front_image", path);
    }

    public void setEkycRearImage(String path) {
        storage.savePref("ekyc_rear_image", path);
    }

    public void setEkycPortraitImage(String path) {
        storage.savePref("ekyc_portrait", path);
    }

    public String getEkycPortraitImage() {
        return storage.getString("ekyc_portrait");
    }

    public void clearEkycData() {
        storage.remove("ekyc_front_image");
        storage.remove("ekyc_rear_image");
        storage.remove("ekyc_portrait");
    }

    // ---- ví ----

    public long getWalletId() {
        return storage.getLong("walletid");
    }

    public String getWalletCode() {
        return storage.getString("walletid");
    }

    /** Người dùng ví (id) của phiên, dùng làm khóa lọc lịch sử giao dịch. */
    public String getWalletUser() {
        return storage.getString("walletUserId");
    }

    public String getSessionKey() {
        return getToken();
    }

    public String getAccountKey() {
        return getUserId();
    }

    public String getApiUsername() {
        return getPhone();
    }

    public String getWalletLevel() {
        return storage.getString("wallet_level");
    }

    public String getWalletLevel2() {
        return getWalletLevel();
    }

    public String getIdentityLevel() {
        return getWalletLevel();
    }

    public int getWalletStatus() {
        return storage.getInt("walletStatus");
    }

    public int getStatus() {
        return storage.getInt("status");
    }

    public void setStatus(int status) {
        storage.savePref("status", status);
    }

    public int getAccountStatus() {
        return getStatus();
    }

    public void setCustomerStatus(int status) {
        setStatus(status);
    }

    public int getAccountType() {
        return storage.getInt("accounttype");
    }

    public String getAccountType2() {
        return storage.getString("accounttype");
    }

    /** Số tài khoản và tên chủ tài khoản ví (tài khoản ví doanh nghiệp/đại lý). */
    public String getAccountNumber() {
        return storage.getString("accountNumber");
    }

    public int getWalletAccountType() {
        return getAccountType();
    }

    public String getAvailableBalance() {
        return storage.getString("availableBalance");
    }

    public String getAvailableBalance2() {
        return getAvailableBalance();
    }

    public String getBalance() {
        return getAvailableBalance();
    }

    public String getActiveBalance() {
        return getAvailableBalance();
    }

    public long getWalletBalance() {
        return storage.getLong("availableBalance");
    }

    public void setAvailableBalance(String balance) {
        storage.savePref("availableBalance", balance);
    }

    public void setMainBalance(String balance) {
        setAvailableBalance(balance);
    }

    public String getAvailableBalancePrepaid() {
        return storage.getString("availableBalancePrepaid");
    }

    public void setAvailableBalancePrepaid(String balance) {
        storage.savePref("availableBalancePrepaid", balance);
    }

    public String getAvailableBalanceMM() {
        String balance = storage.getString("availableBalanceMM");
        return balance.isEmpty() ? "0" : balance; // no mobile-money account yet: screens parse it as a number
    }

    public void setAvailableBalanceMM(String balance) {
        storage.savePref("availableBalanceMM", balance);
    }

    public String getPrepaidCardNumber() {
        return storage.getString("prepaid_card_number");
    }

    public void setPrepaidCardNumber(String cardNumber) {
        storage.savePref("prepaid_card_number", cardNumber);
    }

    public String getPrepaidType2() {
        return storage.getString("prepaid_type");
    }

    public String getPrepaidTotalAmount() {
        String v = storage.getString("prepaid_total_amount");
        return TextUtils.isEmpty(v) ? "0" : v;
    }

    public String getPrepaidSpentAmount() {
        String v = storage.getString("prepaid_spent_amount");
        return TextUtils.isEmpty(v) ? "0" : v;
    }

    public String getQrcodeAmount() {
        return storage.getString("qrcode_amount");
    }

    // ---- Mobile Money ----

    public boolean hasMM() {
        return storage.getBoolean("hasMM");
    }

    public void setHasMM(boolean hasMM) {
        storage.savePref("hasMM", hasMM);
    }

    public int getStatusMM() {
        return storage.getInt("statusMM");
    }

    public void setStatusMM(int status) {
        storage.savePref("statusMM", status);
    }

    public long getTimeUpdateMM(String phone) {
        return storage.getLong("timeUpdateMM_" + phone);
    }

    public void setTimeUpdateMM(String phone, long time) {
        storage.savePref("timeUpdateMM_" + phone, time);
    }

    // ---- ngân hàng liên kết ----

    public int getNumberLinkBank() {
        return storage.getInt("numberLinkBank");
    }

    public void setNumberLinkBank(int number) {
        storage.savePref("numberLinkBank", number);
    }

    public int getLinkedBankCount() {
        return getNumberLinkBank();
    }

    public boolean hasLinkedBank() {
        return getNumberLinkBank() > 0;
    }

    public int getLinkedCardCount() {
        return getNumberLinkBank();
    }

    public int getLinkedWalletCount() {
        return getWalletId() > 0 ? 1 : 0;
    }

    public boolean isWalletLinked() {
        return getWalletId() > 0;
    }

    /** Loại liên kết ngân hàng lưu lúc liên kết (9: chưa dùng được). */
    public int getLinkedBankType() {
        return storage.getInt("linkedBankType");
    }

    public boolean isFirstTimeConnectBank() {
        return storage.getBoolean("first_time_connect_bank", true);
    }

    public void setFirstTimeConnect(boolean firstTime) {
        storage.savePref("first_time_connect", firstTime);
    }

    // ---- liên kết với ứng dụng chủ ----

    /** Token của phiên ví (JWT) mà ứng dụng chủ dùng làm tài khoản liên kết. */
    public String getLinkedAccount() {
        return getToken();
    }

    public boolean isLanriTia() {
        return storage.getBoolean("lanri_tia");
    }

    public void setLanriTia(boolean value) {
        storage.savePref("lanri_tia", value);
    }

    /** Số điện thoại tài khoản của ứng dụng chủ (khóa danh sách liên hệ/tài khoản đã liên kết). */
    public String getMasterAppPhone() {
        return storage.getString("master_app_phone");
    }

    public boolean isSdkLinked() {
        return !TextUtils.isEmpty(getLinkedAccount());
    }

    public String getSavedAccount() {
        return getPhone();
    }

    public String getAvatarBase64() {
        return storage.getString("avatar_base64");
    }

    public void setPhoneFrom3g(String phone) {
        storage.savePref("phone_number_from_3g", phone);
    }

    public void setPhoneNumberFrom3g(String phone) {
        setPhoneFrom3g(phone);
    }

    // ---- bảo mật ----

    public boolean isFingerFor(String phone) {
        return storage.getBoolean("IsFinger_" + phone);
    }

    public boolean hasFingerprintLogin(String phone) {
        return isFingerFor(phone);
    }

    public boolean isFingerprintEnabled(String phone) {
        return isFingerFor(phone);
    }

    public void setFinger(String phone, boolean enabled) {
        storage.savePref("IsFinger_" + phone, enabled);
        storage.savePref("IsFinger", enabled);
    }

    public boolean isFinger() {
        return storage.getBoolean("IsFinger");
    }

    public String getOtpSettingIdKey() {
        return storage.getString("otpSettingId");
    }

    public void setOtpSettingIdKey(Object id) {
        storage.savePref("otpSettingId", id);
    }

    /** Số lần quên mật khẩu theo số điện thoại (quá 3 lần chỉ còn gọi tổng đài). */
    public int getNumberForgetPass(String phone) {
        return storage.getInt("forget_pass_" + phone);
    }

    public void saveChangePasswordCount(String phone, int count) {
        storage.savePref("forget_pass_" + phone, count);
    }

    // ---- khác ----

    public String getDeviceKey() {
        return storage.getString("device_key");
    }

    /** Mã phương thức thanh toán mặc định của tài khoản ("0" khi chưa có). */
    public String getPaymentMethodValue() {
        String v = storage.getString("payment_method");
        return TextUtils.isEmpty(v) ? "0" : v;
    }

    public int getAccountBalanceId() {
        return storage.getInt("account_balance_id");
    }

    public String getDeviceId() {
        return storage.getString("device_id");
    }

    public String getSessionId() {
        return getToken();
    }

    public boolean isSettingVisible() {
        return isLoggedIn();
    }

    public boolean isConfigLoaded() {
        return storage.getBoolean("config_loaded");
    }

    public String getConfigKey() {
        return getPhone();
    }

    /** Đọc lại phiên từ bộ nhớ (các giá trị luôn đọc trực tiếp nên không cần nạp thêm). */
    public void refresh() {
        storage.preferences.getAll();
    }

    public void refreshSession() {
        refresh();
    }

    public void loadSession() {
        refresh();
    }

    public void loadUserProfile() {
        refresh();
    }

    public void loadWalletInfo() {
        refresh();
    }

    public void loadConfig() {
        refresh();
    }

    public void setPromotionStatusMi(int status) {
        storage.savePref("promotion_status_mi", status);
    }

    public boolean isPromoCardHidden() {
        return storage.getBoolean("promo_card_hidden");
    }

    public void setPromoCardHidden(Boolean hidden) {
        storage.savePref("promo_card_hidden", hidden != null && hidden);
    }

    public void setPromoPending(boolean pending) {
        storage.savePref("promo_pending", pending);
    }

    public String getVnaLocationFrom() {
        return storage.getString("vna_location_from");
    }

    public void setVnaLocationFrom(String json) {
        storage.savePref("vna_location_from", json);
    }

    public String getVnaLocationTo() {
        return storage.getString("vna_location_to");
    }

    public void setVnaLocationTo(String json) {
        storage.savePref("vna_location_to", json);
    }
}
