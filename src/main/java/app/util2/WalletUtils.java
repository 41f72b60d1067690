package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Timestamp;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import app.context.WalletApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import vn.fenbeno.utils.HidingUtil;

/**
 * The wallet's static helpers as its callers name them under app.util2: the general ones
 * (device info, images, session dialogs, url encoding ...) live in app.common.log.WalletUtils and
 * are inherited; this class adds the date, carrier, signing, network and navigation helpers.
 */
public class WalletUtils extends app.common.log.WalletUtils {

    /** The host's main screen; the host sets it at start (MainActivity). */
    public static Class<?> homeActivity;

    /** Name of the string resource that holds the wallet server's RSA public key (X.509, base64). */
    private static final String RSA_KEY_SETTING = "wallet_rsa_public_key";

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMddHHmmss", "dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd", "dd/MM/yyyy", "dd-MM-yyyy", "yyyyMMdd"};

    // ---------------------------------------------------------------- time

    public static Timestamp currentTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static Timestamp CurrentTimeStamp() {
        return currentTimestamp();
    }

    public static Timestamp currentDate() {
        return currentTimestamp();
    }

    public static Timestamp currentDateTime() {
        return currentTimestamp();
    }

    public static Timestamp getCurrentTime() {
        return currentTimestamp();
    }

    public static Timestamp getCurrentDate() {
        return currentTimestamp();
    }

    public static Timestamp now() {
        return currentTimestamp();
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    public static Timestamp toTimestamp(long millis) {
        return new Timestamp(millis);
    }

    public static Timestamp toTimestampFromMillis(long millis) {
        return new Timestamp(millis);
    }

    public static Timestamp toTimestampFromMillis(Date date) {
        return toTimestamp(date);
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss: callers strip "-", " " and ":" to get yyyyMMddHHmmss. */
    public static String formatDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTimeIso(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date) {
        return format(date, "dd/MM/yyyy");
    }

    public static String formatDisplayDate(Date date) {
        return format(date, "dd/MM/yyyy");
    }

    public static String formatDateShort(Date date) {
        return format(date, "dd/MM");
    }

    public static String formatDateTimeShort(Date date) {
        return format(date, "dd/MM/yyyy HH:mm");
    }

    public static String formatDisplayTime(Date date) {
        return format(date, "HH:mm dd/MM/yyyy");
    }

    public static String formatIsoDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatYearMonthDay(Date date) {
        return format(date, "yyyyMMdd");
    }

    /** Parses with the given pattern, or with the usual wallet patterns when it is empty; null if none fits. */
    public static Date parseDateWithPattern(String value, String pattern) {
        if (value == null) {
            return null;
        }
        String[] patterns = TextUtils.isEmpty(pattern) ? DATE_PATTERNS : new String[]{pattern};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            try {
                return f.parse(value.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    public static Date parseDateTime(String value) {
        return parseDateWithPattern(value, "");
    }

    public static Date parseTimeDate(String value) {
        return parseDateWithPattern(value, "");
    }

    public static Date parseDateTimeSlash(String value) {
        Date d = parseDateWithPattern(value, "dd/MM/yyyy HH:mm:ss");
        return d != null ? d : parseDateWithPattern(value, "");
    }

    public static Timestamp parseIsoDateTime(String value) {
        Date d = parseDateWithPattern(value, "yyyy-MM-dd HH:mm:ss");
        return toTimestamp(d != null ? d : parseDateWithPattern(value, ""));
    }

    public static Timestamp parseTimestamp(String value) {
        Date d = parseDateWithPattern(value, "yyyyMMddHHmmss");
        return toTimestamp(d != null ? d : parseDateWithPattern(value, ""));
    }

    public static Timestamp parseTimestamp(Date date) {
        return toTimestamp(date);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /** The English name of the weekday ("Monday" ...), turned into Vietnamese by getDayName*. */
    public static String getDayOfWeek(Date date) {
        return format(date, "EEEE");
    }

    private static int dayIndex(String day) {
        String[] names = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(day == null ? "" : day.trim())) {
                return i;
            }
        }
        return -1;
    }

    /** "Thứ 2" ... "Chủ nhật". */
    public static String getDayNameVi(String day) {
        String[] vi = {"Chủ nhật", "Thứ 2", "Thứ 3", "Thứ 4", "Thứ 5", "Thứ 6", "Thứ 7"};
        int i = dayIndex(day);
        return i < 0 ? (day == null ? "" : day) : vi[i];
    }

    /** "Thứ Hai" ... "Chủ Nhật". */
    public static String getDayNameTitle(String day) {
        String[] vi = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};
        int i = dayIndex(day);
        return i < 0 ? (day == null ? "" : day) : vi[i];
    }

    /** "thứ hai" ... "chủ nhật". */
    public static String getDayNameLowercase(String day) {
        return getDayNameTitle(day).toLowerCase(new Locale("vi"));
    }

    /** The date and time as yyyy-MM-dd HH:mm:ss (callers strip the separators). */
    public static String getDayNameLowercase(Date date) {
        return formatDateTime(date);
    }

    /** Days in the month given as "MM/yyyy". */
    public static int getDaysInMonth(String monthYear) {
        Date d = parseDateWithPattern(monthYear, "MM/yyyy");
        if (d == null) {
            return 31;
        }
        return calendar(d).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getLastDayOfMonth(String monthYear) {
        return getDaysInMonth(monthYear);
    }

    /** Adds days to a date string and gives it back in the same form. */
    public static String addDaysToDate(String date, String days) {
        return addDaysToDate(date, Integer.parseInt(days.trim()));
    }

    public static String addDaysToDate(String date, int days) {
        for (String p : DATE_PATTERNS) {
            Date d = parseDateWithPattern(date, p);
            if (d != null) {
                Calendar c = calendar(d);
                c.add(Calendar.DAY_OF_MONTH, days);
                return format(c.getTime(), p);
            }
        }
        return date;
    }

    public static int calculateAge(Date birth, Date at) {
        Calendar b = calendar(birth);
        Calendar n = calendar(at);
        int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (n.get(Calendar.MONTH) < b.get(Calendar.MONTH) || (n.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && n.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    public static int daysBetween(Date from, Date to) {
        return (int) TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }

    public static int monthsBetween(Date from, Date to) {
        Calendar a = calendar(from);
        Calendar b = calendar(to);
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    // ---------------------------------------------------------------- text

    public static String removeDiacritics(String text) {
        if (text == null) {
            return "";
        }
        String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return s.replace('đ', 'd').replace('Đ', 'D');
    }

    public static String removeAccent(String text) {
        return removeDiacritics(text);
    }

    public static String removeAccents(String text) {
        return removeDiacritics(text);
    }

    public static String normalize(String text) {
        return removeDiacritics(text);
    }

    public static String normalizeCode(CharSequence code) {
        return code == null ? "" : code.toString().trim().toUpperCase(Locale.US);
    }

    /** Shows only the last four characters: "******1234". */
    public static String maskLastDigits(String number) {
        if (number == null || number.length() <= 4) {
            return number == null ? "" : number;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    /** Card number as "**** 1234". */
    public static String maskCardNumber(String number) {
        if (number == null || number.length() <= 4) {
            return number == null ? "" : number;
        }
        return "**** " + number.substring(number.length() - 4);
    }

    public static float dpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Drawable name of a service's icon: "ic_service_" and the lower-case code. */
    public static String getIconName(String serviceCode) {
        return "ic_service_" + (serviceCode == null ? "" : serviceCode.trim().toLowerCase(Locale.US));
    }

    public static String getServiceLogoName(String serviceCode) {
        return getIconName(serviceCode);
    }

    /**
     * A voucher's service code applies when it names the service type or the provider/carrier
     * code (several codes may be listed, comma-separated).
     */
    public static boolean matchesService(String voucherServiceCode, String serviceType, String providerCode) {
        if (voucherServiceCode == null) {
            return false;
        }
        for (String code : voucherServiceCode.split("[,;]")) {
            code = code.trim();
            if (code.length() == 0) {
                continue;
            }
            if (code.equalsIgnoreCase(serviceType) || code.equalsIgnoreCase(providerCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceApplicable(String voucherServiceCode, String serviceType, String providerCode) {
        return matchesService(voucherServiceCode, serviceType, providerCode);
    }

    public static boolean isServiceMatched(String voucherServiceCode, String serviceType, String providerCode) {
        return matchesService(voucherServiceCode, serviceType, providerCode);
    }

    // ---------------------------------------------------------------- carriers

    private static final String[][] CARRIER_PREFIXES = {
            {"GPC", "091", "094", "081", "082", "083", "084", "085", "088", "0123", "0124", "0125", "0127", "0129"},
            {"VMS", "090", "093", "089", "070", "076", "077", "078", "079", "0120", "0121", "0122", "0126", "0128"},
            {"VIETEL", "086", "096", "097", "098", "032", "033", "034", "035", "036", "037", "038", "039",
                    "0162", "0163", "0164", "0165", "0166", "0167", "0168", "0169"},
            {"HTC", "092", "052", "056", "058", "0186", "0188"},
            {"GMOBILE", "099", "059", "0199"}};

    /** The carrier of a Vietnamese mobile number: GPC, VMS, VIETEL, HTC, GMOBILE, or "" when unknown. */
    public static String detectCarrier(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.replaceAll("[^0-9]", "");
        if (p.startsWith("84")) {
            p = "0" + p.substring(2);
        } else if (!p.startsWith("0")) {
            p = "0" + p;
        }
        if (p.length() != 10 && p.length() != 11) {
            return "";
        }
        for (String[] carrier : CARRIER_PREFIXES) {
            for (int i = 1; i < carrier.length; i++) {
                if (p.startsWith(carrier[i]) && p.length() == (carrier[i].length() == 4 ? 11 : 10)) {
                    return carrier[0];
                }
            }
        }
        return "";
    }

    public static String getCarrier(String phone) {
        return detectCarrier(phone);
    }

    // legacy app code, sdk provider code, display name
    private static final String[][] CARRIER_CODES = {
            {"VP", "VNP", "Vinaphone", "GPC"},
            {"MB", "MB", "Mobifone", "VMS"},
            {"VT", "VTL", "Viettel", "VIETEL"},
            {"VNM", "VNM", "Vietnamobile", "HTC"},
            {"GM", "GM", "Gmobile", "GMOBILE"}};

    private static String[] carrierRow(String code) {
        if (code == null) {
            return null;
        }
        for (String[] row : CARRIER_CODES) {
            for (String c : row) {
                if (c.equalsIgnoreCase(code.trim())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** App carrier code (VP, MB, VT, VNM, GM) of any carrier code; "" when unknown. */
    public static String toLegacyCarrierCode(String code) {
        String[] row = carrierRow(code);
        return row == null ? "" : row[0];
    }

    /** Provider code used in payment requests (VNP, MB, VTL, VNM, GM); "" when unknown. */
    public static String toSdkCarrierCode(String code) {
        String[] row = carrierRow(code);
        return row == null ? "" : row[1];
    }

    public static String getServiceCode(String code) {
        return toSdkCarrierCode(code);
    }

    /** Display name of a carrier code; "" when unknown. */
    public static String getCarrierName(String code) {
        String[] row = carrierRow(code);
        return row == null ? "" : row[2];
    }

    public static String newFragmentByArg(String code) {
        return getCarrierName(code);
    }

    // ---------------------------------------------------------------- signing

    public static String sha256Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(String text) {
        return sha256Hex(text);
    }

    public static String createSecureCode(String text) {
        return sha256Hex(text);
    }

    public static String generateSecureCode(String text) {
        return sha256Hex(text);
    }

    /** The wallet signing secret for a wallet service path (from the native key store). */
    public static String getSecretKey(String path) {
        HidingUtil util = new HidingUtil();
        return util.decryptKey(util.getSecretKeyWallet());
    }

    public static String getSecretFor(String path) {
        return getSecretKey(path);
    }

    /**
     * RSA-encrypts a per-call key with the wallet server's public key (setting
     * wallet_rsa_public_key) and gives it base64; "" when no key is set or encryption fails, and
     * then callers send no Key-Enc header.
     */
    public static String encryptRsa(String text) {
        try {
            Context ctx = WalletApplication.instance;
            if (ctx == null || text == null) {
                return "";
            }
            int id = ctx.getResources().getIdentifier(RSA_KEY_SETTING, "string", ctx.getPackageName());
            String key = id == 0 ? "" : ctx.getString(id);
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptKey(String text) {
        return encryptRsa(text);
    }

    public static String encodeKey(String text) {
        return encryptRsa(text);
    }

    public static String buildDeviceInfo() {
        return getDeviceInfo();
    }

    public static String buildSignature() {
        return getDeviceInfo();
    }

    public static String getDeviceInfoV2() {
        return getDeviceInfo();
    }

    // ---------------------------------------------------------------- network

    /** "WIFI", "MOBILE", or "" with no connection. */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        return info.getTypeName() == null ? "" : info.getTypeName().toUpperCase(Locale.US);
    }

    public static String getNetworkTypeFromActivity(Activity activity) {
        return getNetworkType(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        return !getNetworkType(context).isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    private static String readBody(HttpURLConnection connection) throws java.io.IOException {
        int code = connection.getResponseCode();
        java.io.InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    /** POSTs a form body (key=value&...) and gives the reply text; "" on failure. */
    public static String postRequest(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Device-Info", getDeviceInfo());
            OutputStream out = connection.getOutputStream();
            out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
            out.close();
            return readBody(connection);
        } catch (Exception e) {
            reportError(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** POSTs a JSON body and gives the reply text; "" on failure. */
    public static String postJson(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Device-Info", getDeviceInfo());
            OutputStream out = connection.getOutputStream();
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
            out.close();
            return readBody(connection);
        } catch (Exception e) {
            reportError(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The wallet server's address (setting wallet_server_url) followed by path. */
    public static String serverUrl(String path) {
        Context ctx = app.context.WalletApplication.instance;
        String base = "";
        if (ctx != null) {
            int id = ctx.getResources().getIdentifier("wallet_server_url", "string", ctx.getPackageName());
            base = id == 0 ? "" : ctx.getString(id);
        }
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    public static String post(String url, String body) {
        return postRequest(url, body);
    }

    /** GETs a page and gives its text; "" on failure (used to read the MSISDN the operator adds). */
    public static String fetchUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return readBody(connection).trim();
        } catch (Exception e) {
            reportError(e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void reportError(Throwable e) {
        android.util.Log.e("WalletUtils", "error", e);
    }

    // ---------------------------------------------------------------- files

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            reportError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    // ---------------------------------------------------------------- promotions

    /** The services a promotion can lead to, one per PROMOTION_SERVICE, with icons by name. */
    public static List<PromotionService> getDefaultPromotions() {
        String[] names = {"Nạp tiền điện thoại", "Mua mã thẻ", "Thanh toán hóa đơn", "Truyền hình", "Vé máy bay",
                "Vé xe khách", "Vé xem phim", "Tiền nước", "Data 3G/4G", "Đặt phòng khách sạn", "Bảo hiểm Prudential",
                "Tiền điện", "Thanh toán QR"};
        List<PromotionService> list = new ArrayList<>();
        Context ctx = WalletApplication.instance;
        PromotionService.PROMOTION_SERVICE[] values = PromotionService.PROMOTION_SERVICE.values();
        for (int i = 0; i < values.length; i++) {
            int drawable = ctx == null ? 0 : ctx.getResources().getIdentifier(getIconName(values[i].name()), "drawable", ctx.getPackageName());
            list.add(new PromotionService(drawable, i < names.length ? names[i] : values[i].name(), values[i]));
        }
        return list;
    }

    /** The promotion services from the loaded config, or the default list before it is loaded. */
    public static List<PromotionService> loadPromotionServices() {
        if (AppConstants.promotionServices != null && !AppConstants.promotionServices.isEmpty()) {
            return AppConstants.promotionServices;
        }
        return getDefaultPromotions();
    }

    // ---------------------------------------------------------------- service tables

    /** Service id to its display name (AppConstants.serviceNameMap, read while AppConstants initializes). */
    public static java.util.HashMap<String, String> getServiceDescriptions() {
        return new java.util.HashMap<>(AppConstants.serviceNameMap);
    }

    /** Biller (service id) to the name shown in the history lists. */
    public static java.util.HashMap<String, String> getBillerNames() {
        return new java.util.HashMap<>(AppConstants.serviceNameMap);
    }

    /** Service name to its id, the reverse of AppConstants.serviceNameMap. */
    public static java.util.HashMap<String, String> getCodeMappings() {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, String> e : AppConstants.serviceNameMap.entrySet()) {
            map.put(e.getValue(), e.getKey());
        }
        return map;
    }

    /** Service code of the service list to the service id of AppConstants.serviceNameMap. */
    public static java.util.HashMap<String, String> getProductCodes() {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("BILLPAYMENT", "1");
        map.put("TOPUP", "3");
        map.put("KPLUS", "4");
        map.put("VTVCAB", "5");
        map.put("MYTVNET", "9");
        map.put("TELEVISION", "9");
        map.put("BUYCARD", "10");
        map.put("PLANE", "11");
        map.put("FLYNOW", "11");
        map.put("BUSTICKET", "12");
        map.put("FILM", "13");
        map.put("WATER", "14");
        map.put("QRCODE", "15");
        map.put("MYDATA", "16");
        map.put("VNTRIP", "17");
        map.put("PVI", "19");
        map.put("FECREDIT", "20");
        map.put("ELECTRIC", "21");
        map.put("VNEDU", "22");
        map.put("VIMO", "54");
        map.put("MYTV", "55");
        return map;
    }

    // ---------------------------------------------------------------- navigation and messages

    /** Back to the wallet home (the host's main screen when set), closing the screens above it. */
    public static void startHomeActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, homeActivity != null ? homeActivity : ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void goHome(Activity activity) {
        startHomeActivity(activity);
    }

    public static void handleSuccessExit(Activity activity) {
        startHomeActivity(activity);
    }

    /** Opens the wallet's pay screen (the v3 wallet home) on top of a cleared stack. */
    public static void startPayActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Session codes end the session (login dialog); other codes show the server's message. */
    public static void showError(Activity activity, String errorCode) {
        if (activity == null) {
            return;
        }
        if ("111".equals(errorCode) || "112".equals(errorCode) || "900".equals(errorCode)) {
            showSessionExpiredDialog(activity, errorCode);
            return;
        }
        String msg = AppConstants.mainResponseMessages.get(errorCode);
        if (msg == null) {
            msg = AppConstants.mainResponseMessages.get("-1");
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLoginRequired(Activity activity, String msgCode) {
        showLoginDialog(activity, msgCode);
    }

    /** Reads a whole reply body as UTF-8 text (the StreamUtils name of readStreamToString). */
    public static String readString(java.io.InputStream in) throws java.io.IOException {
        return readStreamToString(in);
    }

    public static String readStream(java.io.InputStream in) throws java.io.IOException {
        return readStreamToString(in);
    }

    /** This install's device id: the wallet's stored UUID, made on first use. */
    public static String getDeviceId(Context context) {
        String id = getUuid(context);
        if (id == null) {
            generateUuid(context);
            id = getUuid(context);
        }
        return id;
    }

    /** The secureCode of a request: SHA-256 (hex) of the joined fields. */
    public static String secureHash(String text) {
        return sha256Hex(text);
    }

    /** True when the wallet balance is below the amount to pay. */
    public static boolean isBalanceInsufficient(Context context, long amount) {
        return isBalanceBelowLimit(context, amount);
    }

    /** Closes the soft keyboard when the user touches any view of the tree that is not a text field. */
    public static void setupUI(final Activity activity, android.view.View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof android.widget.EditText)) {
            view.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                    android.view.View focus = activity == null ? null : activity.getCurrentFocus();
                    if (focus != null) {
                        hideKeyboard(activity, focus);
                    }
                    return false;
                }
            });
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(activity, group.getChildAt(i));
            }
        }
    }

    // ---------------------------------------------------------------- rows, links, services

    /** One row of a detail list: the label on the left, the value (colour resource, typeface) on the right. */
    public static android.view.View createLabelValueRow(Context context, String label, String value, int colorRes,
                                                       android.graphics.Typeface typeface) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        row.setPadding(0, pad, 0, pad);
        android.widget.TextView labelView = new android.widget.TextView(context);
        labelView.setText(label);
        labelView.setTypeface(typeface);
        row.addView(labelView, new android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        android.widget.TextView valueView = new android.widget.TextView(context);
        valueView.setText(value);
        valueView.setTypeface(typeface);
        valueView.setGravity(android.view.Gravity.END);
        valueView.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        row.addView(valueView, new android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    public static String formatDateTimeFull(Date date) {
        return format(date, "HH:mm:ss dd/MM/yyyy");
    }

    /** The value of key in a "KEY=value&KEY2=value2" string; null when absent. */
    public static String getParamValue(String params, String key) {
        if (params == null) {
            return null;
        }
        for (String pair : params.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).trim().equalsIgnoreCase(key)) {
                return pair.substring(i + 1);
            }
        }
        return null;
    }

    /** The web links in a text, in order. */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        java.util.regex.Matcher m = android.util.Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    /** A wallet password holds letters and digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /** The server's certificates are accepted when there are some and each is within its validity dates. */
    public static boolean hasCertificates(ArrayList<java.security.cert.Certificate> certificates) {
        if (certificates == null || certificates.isEmpty()) {
            return false;
        }
        try {
            for (java.security.cert.Certificate c : certificates) {
                if (c instanceof java.security.cert.X509Certificate) {
                    ((java.security.cert.X509Certificate) c).checkValidity();
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The service with this code in the cached service configuration, as a home item; null when absent. */
    public static com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem findHomeItem(Context context, String serviceCode) {
        try {
            String json = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).getString("configService", null);
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse config = new com.google.gson.Gson()
                    .fromJson(json, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse.class);
            for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup group : config.getListServiceGroup()) {
                if (group.getListService() == null) {
                    continue;
                }
                for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig s : group.getListService()) {
                    if (serviceCode.equalsIgnoreCase(s.getServiceCode())) {
                        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem item =
                                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem(s.getImgUrl(), s.getServiceName(), s.getServiceCode());
                        item.setConfig(s.getConfig());
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            reportError(e);
        }
        return null;
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDateTimeShort(long millis) {
        return formatDateTimeShort(new Date(millis));
    }

    public static int daysBetween(Calendar from, Calendar to) {
        return daysBetween(from.getTime(), to.getTime());
    }

    public static int monthsBetween(Calendar from, Calendar to) {
        return monthsBetween(from.getTime(), to.getTime());
    }

    /** A reply body the wallet reads: JSON (or text) content. */
    public static boolean isValid(okhttp3.MediaType type) {
        String s = type == null ? "" : type.toString().toLowerCase(Locale.ROOT);
        return s.contains("json") || s.startsWith("text/");
    }

    /** The time of day: style 1 gives hours and minutes, any other style adds the seconds. */
    public static String formatTime(Date date, int style) {
        return format(date, style == 1 ? "HH:mm" : "HH:mm:ss");
    }

    /** A reply body the wallet accepts: a JSON object or array. */
    public static boolean hasValidBody(String body) {
        if (body == null) {
            return false;
        }
        String s = body.trim();
        return s.startsWith("{") || s.startsWith("[");
    }
}
