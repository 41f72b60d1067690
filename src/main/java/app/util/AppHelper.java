/*
 * Static helpers used by payment, billing, chat, seat-selection and movie screens, each wrapping
 * one or a few framework or model calls so a call site stays one line. Many take a caller-owned
 * StringBuilder and append to it, so the builder keeps what was added and repeated calls build up
 * text. Some of those then return the builder's whole content, while others hand back a fresh
 * builder, list or object for the caller's next step. Logging helpers send text to
 * android.util.Log, Logger, a LogFacade channel or a Crashlytics breadcrumb handler. The class
 * holds no fields; any shared state lives in the singletons it reads, such as ChatManager,
 * SessionManager and SessionManager2.
 */
package app.util;



import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;


import androidx.lifecycle.MutableLiveData;


import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

import com.google.gson.stream.JsonReader;
import app.common.dialog.loading.LoadingDialog;
import com.bumptech.glide.Glide;
import app.dialog.IntHolder;
import app.cashout.CashOutFragment2;
import app.wallet.transfer.WalletTransferFragment2;
import app.payment.result2.PaymentResultFragment;
import app.billpayment.fragment.BillDetailFragment;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.util2.WalletUtils;
import app.wallet.api.BankListApi;
import app.session.SessionManager2;
import app.common.log.Logger;
import app.download.LogFacade;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.Message;
import vn.fenbeno.utils.HidingUtil;

import app.text.StringUtils;

/**
 * Small static helpers shared across screens.
 */
public class AppHelper {
    /**
     * Appends the transaction id to the caller's builder and stores the builder's whole text as
     * the webview's callbackUrl. It then returns a new builder holding only prefix, while the
     * passed builder is left as it is. Example: builder "id=", transaction id "T9" and prefix "x"
     * set callbackUrl to "id=T9" and return a builder containing "x".
     */
    public static StringBuilder appendTransactionIdToPaymentText(CheckTransactionStatusResponseV2 response, StringBuilder builder, ActivityWebviewPayment payment, String prefix) {
        builder.append(response.getTransactionId());
        payment.callbackUrl = builder.toString();
        return new StringBuilder().append(prefix);
    }
    /**
     * Same append step as the webview variant, but the result goes into the fragment's resultUrl
     * field. Nothing is returned, and the builder keeps the appended id.
     */
    public static void setTransactionIdText(CheckTransactionStatusResponseV2 response, StringBuilder builder, PaymentResultFragment fragment) {
        builder.append(response.getTransactionId());
        fragment.resultUrl = builder.toString();
    }
    /**
     * Like appendTransactionIdToPaymentText without the follow-up builder; callbackUrl is
     * overwritten, not added to.
     */
    public static void appendTransactionIdToWebviewText(CheckTransactionStatusResponseV2 response, StringBuilder builder, ActivityWebviewPayment payment) {
        builder.append(response.getTransactionId());
        payment.callbackUrl = builder.toString();
    }
    /**
     * String.replace swaps every literal occurrence of target, not a regex. It reads from source
     * and writes to destination, so passing the same fragment twice rewrites its own resultUrl.
     * Example: "a-b-c" with "-" to "_" gives "a_b_c". A null resultUrl throws
     * NullPointerException.
     */
    public static void replaceTextField(PaymentResultFragment source, String target, String replacement, PaymentResultFragment destination) {
        destination.resultUrl = source.resultUrl.replace(target, replacement);
    }
    /**
     * Webview counterpart of replaceTextField, working on callbackUrl with the same literal,
     * all-occurrence replacement.
     */
    public static void replaceWebviewText(ActivityWebviewPayment source, String target, String replacement, ActivityWebviewPayment destination) {
        destination.callbackUrl = source.callbackUrl.replace(target, replacement);
    }
    /**
     * Only builds a Glide bitmap request for url with a placeholder drawable resource. The view
     * supplies just the context, and nothing is loaded into it here.
     */
    public static com.bumptech.glide.request.BaseRequestOptions loadImageWithPlaceholder(ImageView view, String url, int placeholderRes) {
        return Glide.with(view.getContext()).asBitmap().load(url).placeholder(placeholderRes);
    }
    /**
     * Same request as loadImageWithPlaceholder, taking the rounded-corner view only for its
     * context.
     */
    public static com.bumptech.glide.request.BaseRequestOptions loadRoundImageWithPlaceholder(RoundRectCornerImageView view, String url, int placeholderRes) {
        return Glide.with(view.getContext()).asBitmap().load(url).placeholder(placeholderRes);
    }
    public static Object fromJson(String json, Class type) {
        Object o = new Gson().fromJson(json, (Type) type);
        // Primitives.wrap turns a primitive class such as int.class into Integer.class before the
        // cast; casting the Gson result with int.class itself would throw ClassCastException.
        // Example: json "5" with int.class returns Integer 5.
        return com.google.gson.internal.Primitives.wrap(type).cast(o);
    }
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        // Maps value from a frame starting at origin to one starting at offset, stretched by
        // scale. Example: value 10, origin 4, scale 2 and offset 1 give (10-4)*2+1 = 13.
        return (value - origin) * scale + offset;
    }
    public static int scaleDivideOffset(int value, int multiplier, int divisor, int offset) {
        // Int arithmetic runs left to right, so the multiplication happens before the truncating
        // division. Example: 7*3/2+1 = 21/2+1 = 10+1 = 11. A large value*multiplier wraps past int
        // range, and a zero divisor throws ArithmeticException.
        return value * multiplier / divisor + offset;
    }
    public static int computeRatioSum(int value, int multiplier, int divisor, int first, int second, int sumDivisor) {
        int i = value * multiplier / divisor;
        // Truncating integer division of the sum. Example: first 5, second 4 and sumDivisor 2 give
        // 9/2 = 4.
        return (first + second) / sumDivisor;
    }
    public static int countVouchers(ListVoucherResponse response) {
        // Counts the entries in the caller's own voucher detail list; a null data object or list
        // makes the chained call throw NullPointerException.
        return response.getData().getMyVoucherDetail().size();
    }
    public static int hashWithSeed(String text, int seed, int multiplier) {
        // The sum and the product are int arithmetic and wrap on overflow, so results can be
        // negative. String.hashCode depends only on the contents, so equal inputs always give
        // equal results. Example: "a" hashes to 97, so seed 3 and multiplier 2 give (97+3)*2 =
        // 200.
        return (text.hashCode() + seed) * multiplier;
    }
    public static int logIndexOfPair(String text, String first, StringBuilder builder, String tag, String second) {
        // Logs the index of first, or -1 when it is absent, after the caller's prefix text. It
        // then returns the index of second, found by a separate search from index 0. Example: text
        // "key=val" with first "=" logs 3 and with second "v" returns 4.
        builder.append(text.indexOf(first));
        Log.e(tag, builder.toString());
        return text.indexOf(second);
    }
    public static long currentTimeMillis() {
        // Wall-clock milliseconds since the epoch, the same value System.currentTimeMillis gives.
        // It moves if the device clock is changed.
        return new Date().getTime();
    }
    public static long addFinalAmount(TransactionHistory history, long amount) {
        // The final amount is held as text. parseLong throws NumberFormatException for null,
        // blanks, decimals or any non-digit text. Example: "1500" plus 200 gives 1700.
        return Long.parseLong(history.getFinalAmount()) + amount;
    }
    public static Typeface loadTypefaceFromAsset(UIV3TextView view, String path) {
        // Loads a font file from the app's assets through the view's context. Each call creates a
        // new Typeface, and a missing path throws RuntimeException.
        return Typeface.createFromAsset(view.getContext().getAssets(), path);
    }
    public static Uri.Builder appendQueryParameter(Map values, String key, Uri.Builder builder, String name) {
        // Reads the value stored under key but writes the query parameter under name, so the two
        // can differ. Uri.Builder percent-encodes the value. A missing key makes get return null,
        // and toString then throws NullPointerException.
        return builder.appendQueryParameter(name, values.get(key).toString());
    }
    public static Bundle createStringBundle(String firstKey, String firstValue, String secondKey, String secondValue) {
        // Both entries are String values; when the two keys are equal, the second value replaces
        // the first.
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }
    public static Spanned formatHtml(String format, Object[] args, StringBuilder builder, String suffix) {
        // String.format uses the default locale, so numbers in args can render differently per
        // device. The suffix follows the formatted text, and the whole builder, including anything
        // it held before, is parsed as HTML.
        builder.append(String.format(format, args));
        builder.append(suffix);
        return Html.fromHtml(builder.toString());
    }
    public static Spanned formatHtmlWithFlags(String format, Object[] args, StringBuilder builder, String suffix, int flags) {
        builder.append(String.format(format, args));
        builder.append(suffix);
        // Same steps as formatHtml, but flags such as Html.FROM_HTML_MODE_LEGACY are passed to the
        // fromHtml overload that takes them.
        return Html.fromHtml(builder.toString(), flags);
    }
    public static UnderlineSpan applySpanAndCreateUnderline(SpannableString text, ForegroundColorSpan span, int start, int flags) {
        // The color span runs from start to the end of text; a start outside 0 to length makes
        // setSpan throw IndexOutOfBoundsException. The returned UnderlineSpan is attached to
        // nothing until the caller sets it.
        text.setSpan(span, start, text.length(), flags);
        return new UnderlineSpan();
    }
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context, so the view can be attached to a different root. When
        // attachToRoot is true and root is non-null, LayoutInflater returns root rather than the
        // inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
    public static ViewParent getGrandParent(View view) {
        // Climbs three levels, returning the parent of the view's parent's parent. If a level has
        // no parent, getParent returns null and the next call throws NullPointerException.
        return view.getParent().getParent().getParent();
    }
    public static ListBank loadBankList(long id) {
        new ListBank();
        new ArrayList();
        // The result is whatever BankListApi.fetchBankList returns for the id.
        return new BankListApi().fetchBankList(id);
    }
    public static CardValue addCardValue(List list, CardValue value) {
        // Adds the given card to the list, then returns a fresh CardValue for the caller to fill
        // next. The list holds the passed object itself, so later changes to it show in the list.
        list.add(value);
        return new CardValue();
    }
    public static UIV3TextView bindConfirmText(UIV3PaymentConfirmOk confirm, String text, UIV3TextView view, ActivityPaymentResult activity) {
        // Pairs text as a label with view on the confirm widget, then returns a new text view
        // built on the activity for the next row.
        confirm.addLabelWithView(text, view);
        return new UIV3TextView(activity);
    }
    public static FragmentTransaction beginFragmentTransaction(FragmentActivity activity, String name) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The transaction is only begun and named here; the caller adds its fragment operations
        // and commits. Being on the back stack under name lets a back press undo the whole
        // transaction and lets popBackStack find it by that name.
        ft.addToBackStack(name);
        return ft;
    }
    public static Serializable getSerializableExtra(PaymentSuccessActivity activity, String key) {
        // getExtras returns null when the intent carries no extras, which makes this throw
        // NullPointerException. A missing key returns null.
        return activity.getIntent().getExtras().getSerializable(key);
    }
    public static Serializable getResultSerializable(ActivityPaymentResult activity, String key) {
        // Same extras lookup as getSerializableExtra, for the payment result screen.
        return activity.getIntent().getExtras().getSerializable(key);
    }
    public static CharSequence subSequenceTrimmed(CharSequence text, int endTrim, int start) {
        // Keeps text from start up to length minus endTrim. Example: "abcdef" with endTrim 2 and
        // start 1 gives "bcd". An end before start or past the length throws
        // IndexOutOfBoundsException.
        return text.subSequence(start, text.length() - endTrim);
    }
    public static Character putCharEntry(char value, HashMap map, Character key, char result) {
        // Stores value under key, replacing any earlier entry, and returns result unchanged so the
        // call can sit inside an expression.
        map.put(key, value);
        return result;
    }
    public static Integer putQuotientEntry(int dividend, int divisor, HashMap map, Integer key, int result) {
        // Stores the truncated quotient: 7/2 stores 3 and -7/2 stores -3. A zero divisor throws
        // ArithmeticException before the map changes.
        map.put(key, dividend / divisor);
        return result;
    }
    public static Integer parseIntText(TextView view) {
        // The view's whole text must be a signed decimal int. Spaces, empty text or a value past
        // int range throw NumberFormatException.
        return Integer.valueOf(view.getText().toString());
    }
    public static Long logLongSum(long value, String suffix, String tag, long result) {
        // Logs value directly followed by suffix at error level, for example 42 and " ms" give "42
        // ms", then returns result boxed to Long.
        Log.e(tag, value + suffix);
        return result;
    }
    public static Object getChatDescriptorItem(int index) {
        // Message types of the chat protobuf file, in declaration order; an index out of range
        // throws IndexOutOfBoundsException.
        return CommChat.getDescriptor().getMessageTypes().get(index);
    }
    public static Object lookupByTextKey(TextView view, Map map) {
        // The map must be keyed by Integer because the text is parsed to a number. For example,
        // text "07" looks up key 7, and a String key "07" would never match.
        return map.get(Integer.valueOf(view.getText().toString()));
    }
    public static Object getScheduleAt(SearchRouteData data, int index) {
        // Indexes the route's schedules directly, with no bounds check.
        return data.getRoute().getSchedules().get(index);
    }
    public static Object getFromEnd(List list, int offset) {
        // offset counts back from the end: 1 gives the last element and 2 the one before it.
        // Passing 0, or more than the size, throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }
    public static String buildString(int capacity, String text, int value) {
        // capacity only sizes the initial buffer, which grows past it when needed; a negative
        // capacity throws NegativeArraySizeException. Example: "Seat " and 12 give "Seat 12".
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
    public static String buildStringWithFive(int capacity, String first, int second, String third, int fourth) {
        // Joins the parts in order with the ints in decimal. Example: "A", 1, "-", 2 give "A1-2".
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
    public static String buildStringWithThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
    public static String appendResourceString(Resources resources, int resId, StringBuilder builder) {
        // The resource string is added after whatever the builder already held, and the full
        // content is returned. An unknown resId throws Resources.NotFoundException.
        builder.append(resources.getString(resId));
        return builder.toString();
    }
    public static String appendResourceStringWithSuffix(Resources resources, int resId, StringBuilder builder, String suffix) {
        builder.append(resources.getString(resId));
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendResourceStringWithSuffixes(Resources resources, int resId, StringBuilder builder, String first, String second) {
        builder.append(resources.getString(resId));
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // Describes the RecyclerView for error text; a missing adapter or layout manager shows as
        // "null" instead of failing.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }
    public static String appendBankCode(WalletBankCustom bank, StringBuilder builder, String suffix) {
        builder.append(bank.getCode());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendTransactionId(CheckTransactionStatusResponseV2 response, StringBuilder builder) {
        builder.append(response.getTransactionId());
        return builder.toString();
    }
    public static String appendClassName(Class type, StringBuilder builder) {
        // getName gives the binary name, so a nested class appears as Outer$Inner.
        builder.append(type.getName());
        return builder.toString();
    }
    public static String appendSimpleClassNames(Class type, StringBuilder builder, String middle, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(suffix);
        // The simple name appears twice. Example: type Foo, middle " vs " and suffix "." give "Foo
        // vs Foo.".
        return builder.toString();
    }
    public static String appendExceptionString(Exception exception, StringBuilder builder) {
        // Throwable.toString gives the class name, followed by ": " and the message when the
        // message is not null.
        builder.append(exception.toString());
        return builder.toString();
    }
    public static String concatMixedFour(String first, int second, String third, int fourth) {
        // Concatenation renders the ints in decimal and null strings as "null".
        return first + second + third + fourth;
    }
    public static String appendSubstringFrom(String text, int start, StringBuilder builder) {
        // start may equal the length, which appends nothing; a larger or negative start throws
        // IndexOutOfBoundsException.
        builder.append(text.substring(start));
        return builder.toString();
    }
    public static String concatLong(String text, long value) {
        return text + value;
    }
    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
    public static String concatItem(String text, Object item) {
        return text + item;
    }
    public static String concatObject(String text, Object value) {
        return text + value;
    }
    public static String concatType(String text, Type type) {
        return text + type;
    }
    public static String substringBuffer(StringBuffer buffer, int endTrim, int start) {
        // StringBuffer counterpart of subSequenceTrimmed with the same index rule: "abcdef" with
        // endTrim 2 and start 1 gives "bcd".
        return buffer.substring(start, buffer.length() - endTrim);
    }
    public static String appendIntChar(StringBuilder builder, int value, char separator) {
        // The separator is a single char; for example, 5 and ',' append "5,".
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }
    public static String appendLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    public static String formatNow(SimpleDateFormat format) {
        // Formats the current moment with the format's own pattern and time zone. SimpleDateFormat
        // is not thread-safe, so a shared instance must be used by one thread at a time.
        return format.format(Calendar.getInstance().getTime());
    }
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendPaymentDetails(JsonReader source, StringBuilder builder, String separator) throws java.io.IOException {
        // peek reports the next token type without consuming it, and getPath gives the reader's
        // JSONPath position, such as $.items[2]. The caller can still read from the same place.
        builder.append(source.peek());
        builder.append(separator);
        builder.append(source.getPath());
        return builder.toString();
    }
    public static String appendServiceValue(SessionManager2 session, StringBuilder builder, String suffix) {
        // Appends the session's wallet id, then the suffix.
        builder.append(session.getWalletId());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendReplyType(CommModel.Reply reply, StringBuilder builder) {
        builder.append(reply.getType());
        return builder.toString();
    }
    public static String appendDecryptedKey(HidingUtil util, StringBuilder builder) {
        // The value appended is util.decryptKey applied to the key from a new HidingUtil's
        // getSecretKey.
        builder.append(util.decryptKey(new HidingUtil().getSecretKey()));
        return builder.toString();
    }
    public static StringBuilder newBuilderFromChar(char value) {
        // append(char) adds the character itself, not its numeric code: 'A' gives "A".
        return new StringBuilder().append(value);
    }
    public static StringBuilder setWalletIdAndNewBuilder(UploadFileRequest request, long walletId) {
        // Sets the wallet id on the request, then returns an empty builder for the caller's next
        // text.
        request.setWalletId(walletId);
        return new StringBuilder();
    }
    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }
    public static StringBuilder newBuilderFromStringInt(String text, int value) {
        // The int is appended in decimal; for example, "Row " and 3 give "Row 3".
        return new StringBuilder().append(text).append(value);
    }
    public static StringBuilder newBuilderFromStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
    public static StringBuilder newBuilderFromMixedFive(String first, int second, String third, int fourth, String fifth) {
        // Example: "R", 2, "C", 5, "." give "R2C5.".
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
    public static StringBuilder newBuilderFromStringLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
    public static StringBuilder newBuilderFromStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
    public static StringBuilder newBuilderFromThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
    public static StringBuilder newBuilderFromFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
    public static StringBuilder logFormattedAndNewBuilder(LogFacade.LogChannel channel, String format, Object[] args, String text) {
        // Passes format and args to channel.e, then returns a new builder that starts with text.
        channel.e(format, args);
        return new StringBuilder().append(text);
    }
    public static StringBuilder logDetailErrorAndNewBuilder(LogFacade.LogChannel channel, Object[] args, String text) {
        // Passes args to channel.detailError before starting a new builder with text.
        channel.detailError(args);
        return new StringBuilder().append(text);
    }
    public static StringBuilder newBuilderAfterCall(LoadingDialog target, String text) {
        // The dialog is dismissed before the builder is made, so it closes even if the caller's
        // later steps fail.
        target.dismiss();
        return new StringBuilder().append(text);
    }
    public static ArrayList putListAndCreateList(int key, HashMap map, ArrayList list, int capacity, String first) {
        // Stores the finished list under key, then returns a new list with the given capacity that
        // already holds first. Chained calls fill a map of lists one key at a time, and a repeated
        // key replaces the earlier list.
        map.put(key, list);
        ArrayList arrayList = new ArrayList(capacity);
        arrayList.add(first);
        return arrayList;
    }
    public static ArrayList addAndPutList(ArrayList list, String item, int key, HashMap map, ArrayList value, int capacity) {
        // Adds item to the current list and stores value under key, then returns an empty list
        // with the given capacity.
        list.add(item);
        map.put(key, value);
        return new ArrayList(capacity);
    }
    public static PaymentResultFragment putStringAndCreateMessage(Bundle bundle, String key, String value) {
        // The bundle is filled but not attached; the caller must pass it to setArguments on the
        // returned fragment.
        bundle.putString(key, value);
        return new PaymentResultFragment();
    }
    public static BillDetailFragment fillInquireResponse(InquireResponse response, String customerId, InquireResponseV2 source, InquireResponseV2 responseV2) {
        // customerId comes from the caller, and name, address, bills and region come from source.
        // The V2 response stored is responseV2, which can be a different object from source.
        response.setCustomerId(customerId);
        response.setCustomerName(source.getNameCustomer());
        response.setCustomerAddress(source.getAddressCustomer());
        response.setBillDetailList(source.getBillDetails());
        response.setInquireResponseV2(responseV2);
        response.setRegionId(source.getRegionId());
        // The returned fragment has no arguments set.
        return new BillDetailFragment();
    }
    public static CommModel.Message mergeMessages(CommModel.Message base, CommModel.Message other) {
        // Protobuf merge rules apply: singular fields set in other overwrite base, repeated fields
        // are concatenated, and sub-messages merge recursively. buildPartial skips the
        // required-field check that build enforces, and base itself is not changed.
        return CommModel.Message.newBuilder(base).mergeFrom(other).buildPartial();
    }
    public static HidingUtil appendAndCreateHidingUtil(StringBuilder builder, String text) {
        builder.append(text);
        return new HidingUtil();
    }
    public static HidingUtil appendThreeAndCreateHidingUtil(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return new HidingUtil();
    }
    public static void sendSeatEvent(int value, org.greenrobot.eventbus.EventBus eventBus) {
        // Wraps value in an IntHolder and posts it. EventBus delivers it to IntHolder subscribers,
        // by default on the posting thread before post returns.
        eventBus.post(new IntHolder(value));
    }
    public static void saveBooleanPreference(SharedPreferences preferences, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // no write result is reported.
        preferences.edit().putBoolean(key, value).apply();
    }
    public static void putRedirectUrl(Bundle bundle, String key, String value, InitLocalWithCardResponseV2 response, String urlKey) {
        bundle.putString(key, value);
        // The redirect URL from the card initialisation response is stored under urlKey.
        bundle.putString(urlKey, response.getRedirectUrl());
    }
    public static void setDefaultChromeClient(WebView webView) {
        // Replaces any chrome client set on the WebView before with the default one.
        webView.setWebChromeClient(new WebChromeClient());
    }
    public static void notifySeatSelected(TextView seatView, OnSeatSeclected listener, boolean selected, TextView view) {
        // The seat number is parsed from seatView, while view is the one handed to the listener.
        // Non-numeric text throws NumberFormatException before the listener is called.
        listener.onSeatSeclected(Integer.valueOf(seatView.getText().toString()), selected, view);
    }
    public static void putTextViewByKey(TextView keyView, Map map, TextView value) {
        // The number parsed from keyView becomes an Integer key, so another view with the same
        // number replaces the earlier entry.
        map.put(Integer.valueOf(keyView.getText().toString()), value);
    }
    /** The wagon views' name for putTextViewByKey: registers a seat view under its seat number. */
    public static void putSeatView(TextView keyView, Map<Integer, TextView> map, TextView value) {
        // Delegates so the typed Map<Integer, TextView> signature can reach the raw-typed helper.
        putTextViewByKey(keyView, map, value);
    }
    public static void putBooleanByTextKey(TextView keyView, Map map, Boolean value) {
        // The parseInt result is autoboxed to Integer, so these keys match those written by
        // putTextViewByKey and read by lookupByTextKey.
        map.put(Integer.parseInt(keyView.getText().toString()), value);
    }
    public static void addActivityItem(UserInfo info, int index, ArrayList list) {
        // index picks from the user's activities with no bounds check.
        list.add(info.getActivities().get(index));
    }
    public static void setMovieTextColor(MovieDetailActivity activity, int colorRes, TextView view) {
        // The one-argument getColor resolves the color resource without a theme.
        view.setTextColor(activity.getResources().getColor(colorRes));
    }
    public static void setMovieSeriesTextColor(MovieDetailSeriesActivity activity, int colorRes, TextView view) {
        view.setTextColor(activity.getResources().getColor(colorRes));
    }
    public static void setWalletLevel(WalletInfor info, StringBuilder builder, String suffix, UIV3Contacts contacts) {
        builder.append(info.getWallet().getWalletLevel());
        builder.append(suffix);
        // The contact gets the wallet level followed by suffix, plus anything the builder held
        // before.
        contacts.setWalletLevel(builder.toString());
    }
    public static void putBankUrlExtra(TempBankObject bankObject, Intent intent, String key) {
        // A later putExtra with the same key overwrites this URL mapping.
        intent.putExtra(key, bankObject.getBank().getUrlMapping());
    }
    public static void fillBillDetailAndAdd(BillDetailV2 source, BillDetail detail, List list, BillDetail item) {
        // Copies amount, month, service id and service name from source into detail.
        detail.setBillAmount(source.getBillAmout());
        detail.setBillMonth(source.getBillMonth());
        detail.setServiceId(source.getServiceId());
        detail.setServiceName(source.getServiceName());
        // The element added to the list is item.
        list.add(item);
    }
    public static void appendPaymentCode(InquirePartnerResponse response, StringBuilder builder, String suffix) {
        // Nothing is returned; the caller reads the builder afterwards.
        builder.append(response.getPaymentCode());
        builder.append(suffix);
    }
    public static void setCardValueAndName(CardValue card, int value, double amount) {
        card.setValue(value);
        // NumberFormat.getInstance uses the default locale, so 50000.0 becomes "50,000" in US
        // English and "50.000" where dots group digits.
        card.setName(NumberFormat.getInstance().format(amount));
    }
    public static void putProvinceBundle(Province province, Bundle bundle, String idKey, String key, String value) {
        // When idKey equals key, only value is left.
        bundle.putString(idKey, province.getProvinceId());
        bundle.putString(key, value);
    }
    public static void putProvinceName(Province province, StringBuilder builder, Bundle bundle, String key) {
        builder.append(province.getProvinceName());
        // The bundle gets the builder's whole content, including any prefix appended before the
        // province name.
        bundle.putString(key, builder.toString());
    }
    public static void putElectricServiceBundle(InquirePartnerElectricResponse response, Bundle bundle, String providerKey, String serviceKey) {
        // Both codes come from the same inquiry response and are stored as separate strings.
        bundle.putString(providerKey, response.getServiceProviderCode());
        bundle.putString(serviceKey, response.getServiceCode());
    }
    public static void appendElectricPaymentCode(InquirePartnerElectricResponse response, StringBuilder builder) {
        // The builder carries the payment code back to the caller.
        builder.append(response.getPaymentCode());
        builder.toString();
    }
    public static void appendElectricCustomerName(InquirePartnerElectricResponse response, StringBuilder builder, String suffix) {
        builder.append(response.getNameCustomer());
        builder.append(suffix);
    }
    public static void logTransactionStatus(CheckTransactionStatusResponseV2 response, StringBuilder builder, String tag) {
        // The status is logged at error level whatever its value.
        builder.append(response.getStatus());
        Log.e(tag, builder.toString());
    }
    public static void logTransactionErrorCode(CheckTransactionStatusResponseV2 response, StringBuilder builder, String tag, Enum<?> category) {
        // Logger.log receives the tag, the category enum and the builder text.
        builder.append(response.getErrorCode());
        Logger.log(tag, category, builder.toString());
    }
    public static void logCreateTransactionData(CreateTransactionResponse response, StringBuilder builder, String tag, Enum<?> category) {
        builder.append(response.getData());
        Logger.log(tag, category, builder.toString());
    }
    public static void addAllVouchers(ListVoucherResponse response, List list) {
        // Adds the vouchers after the elements already in the list, so repeated calls duplicate
        // entries.
        list.addAll(response.getData().getMyVoucherDetail());
    }
    public static void logObjectString(JSONObject value, StringBuilder builder, String tag, Enum<?> category) {
        // JSONObject.toString gives compact JSON without whitespace.
        builder.append(value.toString());
        Logger.log(tag, category, builder.toString());
    }
    public static void appendClassNameAndSuffix(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
    }
    public static void logExceptionMessage(Exception exception, StringBuilder builder, String tag) {
        // getMessage can be null, in which case the text "null" is appended.
        builder.append(exception.getMessage());
        Log.e(tag, builder.toString());
    }
    public static void logExceptionMessageWithSuffix(Exception exception, StringBuilder builder, String suffix, String tag) {
        builder.append(exception.getMessage());
        builder.append(suffix);
        Log.e(tag, builder.toString());
    }
    public static void logExceptionMessageToSink(Exception exception, StringBuilder builder, String tag, Enum<?> category) {
        builder.append(exception.getMessage());
        // Sends the message to Logger.log instead of the Android log.
        Logger.log(tag, category, builder.toString());
    }
    public static void appendSubstringRange(String text, int start, int end, StringBuilder builder, String suffix) {
        // The end index is exclusive: "abcdef" with 1 and 4 gives "bcd". An end past the length or
        // before start throws IndexOutOfBoundsException.
        builder.append(text.substring(start, end));
        builder.append(suffix);
    }
    public static void setButtonDecodedText(String text, UIV3Button button, AlertTwoButtonDialog dialog) {
        // The button shows the result of StringUtils.a for text, and the dialog's negative style
        // is applied after the text is set.
        button.setText(StringUtils.a(text));
        dialog.applyNegativeStyle();
    }
    public static void sendConcatToSink(String first, String second, String tag, Enum<?> category) {
        // Logger.write receives the joined text, where several other helpers use Logger.log.
        Logger.write(tag, category, first + second);
    }
    public static void sendConcatToLogger(String first, String second, com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler logger) {
        // Each call records one breadcrumb holding first followed by second.
        logger.handleBreadcrumb(first + second);
    }
    public static void sendTwoSinkMessages(String text, StringBuilder builder, String tag, Enum<?> category, String first, String second, String otherTag, Enum<?> otherCategory) {
        // The first entry carries the WalletUtils.hash of text rather than text itself. The second
        // entry, written after it, carries first+second under the other tag and category.
        builder.append(WalletUtils.hash(text));
        Logger.write(tag, category, builder.toString());
        Logger.write(otherTag, otherCategory, first + second);
    }
    public static void logAppendedInt(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }
    public static void appendFourValues(StringBuilder builder, int first, String second, int third, String fourth) {
        // Example: 3, "x", 4, " cm" append "3x4 cm".
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
    public static void setTextViewFromBuilder(StringBuilder builder, int value, String suffix, TextView view) {
        builder.append(value);
        builder.append(suffix);
        // The view shows the builder's full content, so text appended before the call also
        // appears.
        view.setText(builder.toString());
    }
    public static void appendObjectCharString(StringBuilder builder, Object value, char separator, String suffix) {
        // The object is appended through String.valueOf, so null becomes "null".
        builder.append(value);
        builder.append(separator);
        builder.append(suffix);
    }
    public static void appendStringCharString(StringBuilder builder, String value, char separator, String suffix) {
        builder.append(value);
        builder.append(separator);
        builder.append(suffix);
    }
    public static void setTextViewWithString(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
    public static void logAppendedString(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.d(tag, builder.toString());
    }
    public static void setWalletUserIdFromBuilder(StringBuilder builder, String first, String second, UploadFileRequest request) {
        builder.append(first);
        builder.append(second);
        // The wallet user id is the builder's whole content after first and second, including any
        // earlier text.
        request.setWalletUserId(builder.toString());
    }
    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
    public static void appendFormattedNumber(DecimalFormat format, long value, StringBuilder builder, String suffix) {
        // DecimalFormat applies its own pattern; for example, "#,###" turns 1234567 into
        // "1,234,567" using the locale's grouping symbol.
        builder.append(format.format(value));
        builder.append(suffix);
    }
    public static boolean isEditTextEmpty(EditText editText) {
        // Only zero-length text counts as empty; a single space does not.
        return TextUtils.isEmpty(editText.getText().toString());
    }
    public static boolean hintEqualsIgnoreCase(EditText editText, String hint) {
        // getHint returns null when no hint is set, which makes toString throw
        // NullPointerException.
        return editText.getHint().toString().equalsIgnoreCase(hint);
    }
    public static boolean setVisibilityAndCheckSelected(ImageView view, int visibility, Message message) {
        view.setVisibility(visibility);
        // Visibility changes before the check, whatever its outcome; the answer comes from
        // ChatManager's shared selection state.
        return ChatManager.getInstance().isMessageSelected(message);
    }
    public static boolean bankCodeEquals(TempBankObject bankObject, String code) {
        // Case-sensitive, unlike bankCodeEqualsIgnoreCase; a null bank code throws
        // NullPointerException.
        return bankObject.getBank().getCode().equals(code);
    }
    public static boolean isTitledEditTextEmpty(UIV3EditTextWithTittleNew editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }
    public static boolean isBoxEmpty(UIV3EditTextBox box) {
        return TextUtils.isEmpty(box.getContent().toString());
    }
    public static boolean boxHintEqualsIgnoreCase(UIV3EditTextBox box, String hint) {
        return box.getHint().toString().equalsIgnoreCase(hint);
    }
    public static boolean containsNormalized(CharSequence query, String text) {
        // Only query is normalized and lower-cased, so text must already be in that form to match.
        return text.contains(WalletUtils.normalize(query.toString()).toLowerCase());
    }
    public static boolean matchesPattern(String regex, CharSequence input) {
        // Compiles the pattern on every call. matches needs the whole input to fit, so "\\d+"
        // matches "123" but not "a123".
        return Pattern.compile(regex).matcher(input).matches();
    }
    public static boolean activityCodeEqualsIgnoreCase(CashOutFragment2 fragment, String value) {
        // Compares the session's getWalletLevel2 with value, ignoring case. getActivity returns
        // null while the fragment is detached.
        return SessionManager2.getInstance(fragment.getActivity()).getWalletLevel2().equalsIgnoreCase(value);
    }
    public static boolean activityCodeEqualsIgnoreCaseAlt(WalletTransferFragment2 fragment, String value) {
        return SessionManager2.getInstance(fragment.getActivity()).getWalletLevel2().equalsIgnoreCase(value);
    }
    public static boolean isSenderId(Message message, String id) {
        // Calling equals on id means a null id throws NullPointerException, while a null sender id
        // just gives false.
        return id.equals(message.getSender().getId());
    }
    public static boolean setBooleanAndCheck(boolean value, MutableLiveData data, retrofit2.Response response) {
        // postValue hands the flag to the main thread later, so observers may see it after this
        // method returns. isSuccessful is true for HTTP codes 200 to 299.
        data.postValue(Boolean.valueOf(value));
        return response.isSuccessful();
    }
    public static int getTextLength(EditText editText) {
        // Counts UTF-16 chars, so a character outside the basic plane counts as two.
        return editText.getText().toString().length();
    }
    public static int lengthPlusInt(String text, int extra) {
        // String.valueOf(Object) turns null into "null", so a null text counts as length 4; with
        // extra 1 it gives 5.
        return String.valueOf(text).length() + extra;
    }
    public static int parseSubstringInt(String text, int start, int end) {
        // The end index is exclusive: "AB123" with 2 and 5 parses "123" to 123. A sign is allowed,
        // but spaces are not.
        return Integer.valueOf(text.substring(start, end));
    }
    public static Intent newIntentWithAction(String action) {
        Intent intent = new Intent();
        // Only the action is set; the intent has no component or data.
        intent.setAction(action);
        return intent;
    }
    public static Intent newIntentAfterCall(LoadingDialog target, String action) {
        // Dismisses the dialog before creating the intent.
        target.dismiss();
        return new Intent(action);
    }
    public static Bundle createBundleWithPair(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
    public static Integer parseIntegerText(TextView view) {
        // Same parsing rules as parseIntText, with the int boxed back into Integer.
        return Integer.parseInt(view.getText().toString());
    }
    public static Object getContactDescriptorItem(int index) {
        return CommContact.getDescriptor().getMessageTypes().get(index);
    }
    public static Object fromJsonUntyped(String json, Class type) {
        // Unlike fromJson, there is no cast or primitive wrapping; the caller casts.
        return new Gson().fromJson(json, (Type) type);
    }
    public static String getResultString(ActivityPaymentResult activity, String key) {
        // Same null-extras rule as getSerializableExtra; returns null when the key is missing or
        // its value is not a String.
        return activity.getIntent().getExtras().getString(key);
    }
    public static String appendClassNameWithSuffix(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendSubstringToEnd(String text, int start, StringBuilder builder) {
        // Equivalent to substring(start): "abcdef" from 2 gives "cdef".
        builder.append(text.substring(start, text.length()));
        return builder.toString();
    }
    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendTimestamp(StringBuilder builder, String suffix) {
        // The current time is appended as a decimal count of milliseconds.
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendFormattedNumberToString(DecimalFormat format, long value, StringBuilder builder, String suffix) {
        builder.append(format.format(value));
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendSecretWalletKey(HidingUtil util, StringBuilder builder) {
        builder.append(util.decryptKey(new HidingUtil().getSecretKeyWallet()));
        // Returns the WalletUtils.hash of the builder's full content, while the builder itself
        // keeps the unhashed text.
        return WalletUtils.hash(builder.toString());
    }
    public static Chat.Type getChatType() {
        // Reads the type of the chat currently held by the ChatManager singleton.
        return ChatManager.getInstance().getChat().getType();
    }
    public static void appendElectricPaymentCodeWithSuffix(InquirePartnerElectricResponse response, StringBuilder builder, String suffix) {
        builder.append(response.getPaymentCode());
        builder.append(suffix);
    }
    public static void logExceptionMessageToSinkAlt(Exception exception, StringBuilder builder, String tag, Enum<?> category) {
        builder.append(exception.getMessage());
        // Uses Logger.write, where logExceptionMessageToSink uses Logger.log.
        Logger.write(tag, category, builder.toString());
    }
    public static void logStringInt(String text, int value, String tag) {
        // Debug level, while logStringLong logs at error level.
        Log.d(tag, text + value);
    }
    public static void logStringLong(String text, long value, String tag) {
        Log.e(tag, text + value);
    }
    public static void logConcatStrings(String first, String second, String tag) {
        Log.e(tag, first + second);
    }
    public static void logConcatStrings(String first, String second, String tag, Enum<?> category) {
        Logger.log(tag, category, first + second);
    }
    public static void logAppendedStringAlt(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.e(tag, builder.toString());
    }
    public static void appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
    public static void appendStorageAndFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        // The storage path is appended with no separator after it, so any path separator must come
        // at the start of first.
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
    public static boolean bankCodeEqualsIgnoreCase(TempBankObject bankObject, String code) {
        // Ignores case, so "abc" matches "ABC".
        return bankObject.getBank().getCode().equalsIgnoreCase(code);
    }
    public static boolean containsConcatenated(String first, String second, String third, String text) {
        // The parts are joined before the search, so text must contain first, second and third
        // next to each other.
        return text.contains(first + second + third);
    }
    public static int parseIntTextAlt(TextView view) {
        return Integer.valueOf(view.getText().toString());
    }
    public static Uri.Builder newUriBuilderWithScheme(String scheme) {
        // The builder starts with only a scheme; the caller adds authority, path and query.
        return new Uri.Builder().scheme(scheme);
    }
    public static Object getMessageDescriptorItem(int index) {
        return CommMessage.getDescriptor().getMessageTypes().get(index);
    }
    public static String getTrimmedText(EditText editText) {
        // trim removes leading and trailing chars up to U+0020, including spaces, tabs and
        // newlines.
        return editText.getText().toString().trim();
    }
    public static String concatStringInt(String text, int value) {
        return text + value;
    }
    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }
    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }
    public static String normalizeAndReplaceTwice(String firstRegex, String firstReplacement, String secondRegex, String secondReplacement) {
        // Formats WalletUtils.now() with WalletUtils.format, then applies two regex replacements
        // in order, the second working on the output of the first. '$' and '\' in the replacements
        // have special meaning in replaceAll.
        return WalletUtils.format(WalletUtils.now()).replaceAll(firstRegex, firstReplacement).replaceAll(secondRegex, secondReplacement);
    }
    public static String appendRandomUuid(StringBuilder builder, String suffix) {
        // A random UUID string is 36 chars long, with four hyphens.
        builder.append(UUID.randomUUID().toString());
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendThreeAndReturn(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
    public static String appendFourAndReturn(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }
    public static Profile getCurrentProfile() {
        // Reloads the session from app preferences on every call, so the profile matches the
        // stored data at call time.
        SessionManager.getInstance().loadFromAppPreference();
        return SessionManager.getInstance().getProfile();
    }
    public static void appendElectricServiceProviderCode(InquirePartnerElectricResponse response, StringBuilder builder, String suffix) {
        builder.append(response.getServiceProviderCode());
        builder.append(suffix);
    }
    public static void logFormattedStringInt(String text, int value, String tag) {
        Log.d(tag, text + value);
    }
    public static void logAppendedStringWithBuilder(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.d(tag, builder.toString());
    }
    public static Object getModelDescriptorItem(int index) {
        return CommModel.getDescriptor().getMessageTypes().get(index);
    }
    public static String getTrimmedTextView(TextView view) {
        return view.getText().toString().trim();
    }
    public static String normalizeUpperCase(String text) {
        // toUpperCase uses the default locale, which changes some letters, such as the Turkish
        // dotted and dotless i.
        return WalletUtils.normalize(text).trim().toUpperCase();
    }
    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static Gson newConfigServiceHelper() {
        new ConfigServiceResponse();
        return new Gson();
    }
    public static Object getProfileDescriptorItem(int index) {
        return CommProfile.getDescriptor().getMessageTypes().get(index);
    }
    public static String getChatId() {
        // Id of the chat currently held by ChatManager.
        return ChatManager.getInstance().getChat().getId();
    }
    public static Object getSocialDescriptorItem(int index) {
        return CommSocial.getDescriptor().getMessageTypes().get(index);
    }
    /**
     * Appends the parts to the builder and returns its whole content.
     */
    public static String appendToString(StringBuilder builder, Object... parts) {
        // Null parts are appended as "null", and the builder keeps everything appended.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
    public static String formatDateTime(long millis) {
        // Creates a new formatter on each call, using the default locale and time zone: two-digit
        // day and month, four-digit year and a 24-hour clock.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(millis));
    }
    public static String getDayNameLowercase(long millis) {
        // "EEEE" gives the full weekday name in the default locale, which is then lower-cased.
        return new SimpleDateFormat("EEEE").format(new Date(millis)).toLowerCase();
    }

    // Helpers of the bill, cash and request screens (one StringBuilder step each).
    public static String appendText(StringBuilder builder, String text) {
        // Returns the builder's whole content, not just text.
        return builder.append(text).toString();
    }
    public static String intToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
    /** A request id: the prefix, then the current time in milliseconds. */
    public static String buildRequestId(StringBuilder builder, String prefix) {
        // Two calls with the same prefix in the same millisecond give the same id; for example,
        // prefix "REQ" is followed directly by the millisecond count.
        return builder.append(prefix).append(System.currentTimeMillis()).toString();
    }
    /** The current date and time as yyyy{dateSep}MM{dateSep}dd{sep}HH:mm:ss, between prefix and suffix. */
    public static String buildTimestamp(String dateSeparator, String prefix, String separator, String suffix) {
        // Example: dateSeparator "-" and separator " " give the pattern "yyyy-MM-dd HH:mm:ss".
        // Letters in the separators are read as pattern letters, and unknown ones throw
        // IllegalArgumentException.
        String pattern = "yyyy" + dateSeparator + "MM" + dateSeparator + "dd" + separator + "HH:mm:ss";
        return prefix + new SimpleDateFormat(pattern).format(new Date()) + suffix;
    }
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Parts are joined with no separator, and null parts become "null".
            builder.append(part);
        }
        return builder.toString();
    }
    public static String appendSessionValue(SessionManager2 session, StringBuilder builder, String suffix) {
        builder.append(session.getUserName());
        builder.append(suffix);
        return builder.toString();
    }
    public static String buildToken(SessionManager2 session, StringBuilder builder, String suffix) {
        builder.append(session.getToken());
        builder.append(suffix);
        return builder.toString();
    }
    public static void putBoolean(SharedPreferences.Editor editor, String key, boolean value) {
        // Same as saveBooleanPreference but on an editor the caller already holds, so any other
        // pending changes on it are applied too.
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void logValue(String text, long value, String tag) {
        Log.d(tag, text + value);
    }
    public static void appendElectricInquiryInfo(InquirePartnerElectricResponse response, StringBuilder builder, String suffix) {
        // Appends the service provider code and the suffix, like
        // appendElectricServiceProviderCode.
        builder.append(response.getServiceProviderCode());
        builder.append(suffix);
    }
    public static String buildFromTwoStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
    public static void fillUploadRequest(StringBuilder builder, String walletUserId, String suffix, UploadFileRequest request) {
        // The wallet user id is the builder's content after walletUserId and suffix are added, so
        // earlier builder text is included.
        request.setWalletUserId(builder.append(walletUserId).append(suffix).toString());
    }
}
