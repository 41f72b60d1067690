/*
 * Sends cash-in requests for a wallet to a server and turns the JSON reply into a CashIn object.
 * Each public method stamps the call with the current time as yyyyMMddHHmmss, joins chosen
 * CashInRequest fields with "|" separators plus a secret key to derive a secureCode, and posts the
 * fields together with that code. cashIn picks, from the session flag isLanriTia, between a JSON
 * POST with encrypted auth headers and a form-encoded post. The other three methods always use the
 * form-encoded route through WalletUtils.postRequest. The class keeps no state between calls, and
 * failures are logged or swallowed rather than thrown.
 */
package app.wallet.api;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.context.WalletApplication;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;
import vn.fenbeno.utils.HidingUtil;

/**
 * Has no fields, so calls share nothing but the session and helper classes they read. Every method
 * blocks on network I/O until the reply is read, so callers must run it off Android's main thread.
 */
public class CashInService {
    /**
     * Returns the parsed reply, or null when the linked branch catches an exception or reads an
     * empty body. The unlinked branch returns whatever AppHelper.fromJson makes of the reply.
     */
    public CashIn cashIn(CashInRequest request) {
        // Read fresh on each call, so a change to the session's linked state takes effect on the
        // next request. True selects the JSON endpoint at cashInV1Path; false selects the form
        // post to cashInPath.
        boolean isLinkAccount = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).isLanriTia();
        String result = "";
        String merchantId;
        if (isLinkAccount) {

            UUID.randomUUID().toString();
            // Despite its name, this holds the request timestamp, a 14-digit year-to-second
            // string, and is separate from request.getMerchantId(). The same value goes into the
            // signed string and into "requestDate", so the server can rebuild the hash.
            merchantId = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
            // Declared outside the try so the finally block can release whichever of the two got
            // created.
            HttpClient httpclient = null;
            InputStream instream = null;
            try {
                httpclient = new DefaultHttpClient();
                String url = WalletUtils.serverUrl("rest/wallet/v2.0.0/")+AppConstants.cashInV1Path;
                HttpPost httppost = new HttpPost(url);
                Log.d("CashInService", "devlog ------API: " + url);
                // The linked-account token never goes into the JSON body; it travels only inside
                // the encrypted X-Auth-Token header.
                String token = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount();
                StringBuilder combineSecurecode = new StringBuilder();
                // The signed string: twelve request fields in a fixed order, each followed by "|".
                // The server must rebuild it byte for byte, so any change to order, separators or
                // field set breaks verification. A null field is appended by StringBuilder as the
                // text "null".
                combineSecurecode.append(request.getBankId())
                        .append("|")
                        .append(request.getBankName())
                        .append("|")
                        .append(request.getCode())
                        .append("|")
                        .append(request.getAccountId())
                        .append("|")
                        .append(request.getCusCode())
                        .append("|")
                        .append(request.getCardName())
                        .append("|")
                        .append(request.getPmtType())
                        .append("|")
                        .append(request.getAmount())
                        .append("|")
                        .append(request.getCurencyCode())
                        .append("|")
                        .append(request.getDescription())
                        .append("|")
                        .append(request.getMerchantId())
                        .append("|")
                        .append(request.getDeposit())
                        .append("|");
                // activeId is added only when non-empty, so a missing value leaves an empty slot
                // instead of the word "null". The "|" after it is still written, so the slot count
                // stays fixed: with no activeId the tail reads "deposit||timestamp|" followed by
                // the key.
                if(!TextUtils.isEmpty(request.getActiveId())){
                    combineSecurecode.append(request.getActiveId());
                }
                combineSecurecode.append("|")
                        .append(merchantId)
                        .append("|");
                // The secret key is chosen by endpoint path and goes last, with no separator after
                // it.
                combineSecurecode.append(WalletUtils.getSecretKey(AppConstants.cashInV1Path));
                // This hash is what the server checks; it is sent both in the body and inside the
                // X-Auth-Token header.
                String secureCode = WalletUtils.sha256Hex(combineSecurecode.toString());
                org.json.JSONObject jObject = new org.json.JSONObject();
                // Body keys mirror the signed fields, except that bankId goes out under
                // "bankAccountId". If activeId is null, org.json's put removes the key, so it is
                // simply absent from the body.
                jObject.put("bankAccountId", request.getBankId());
                jObject.put("bankName", (Object) request.getBankName());
                jObject.put("code", (Object) request.getCode());
                jObject.put("accountId", (Object) request.getAccountId());
                jObject.put("cusCode", (Object) request.getCusCode());
                jObject.put("cardName", (Object) request.getCardName());
                jObject.put("pmtType", (Object) request.getPmtType());
                jObject.put("amount", (Object) request.getAmount());
                jObject.put("curencyCode", (Object) request.getCurencyCode());
                jObject.put("description", (Object) request.getDescription());
                jObject.put("merchantId", (Object) request.getMerchantId());
                jObject.put("deposit", (Object) request.getDeposit());
                jObject.put("activeId", (Object) request.getActiveId());
                jObject.put("requestDate", (Object) merchantId);
                // Fixed at 1 and not part of the signed string.
                jObject.put("walletAccountType", 1);
                jObject.put("secureCode", (Object) secureCode);
                String jdata = jObject.toString();
                StringEntity se = new StringEntity(jdata, "UTF-8");
                httppost.setEntity(se);
                // A new random key per request: encryptRsa wraps it for the Key-Enc header, and
                // the same key encrypts "token#secureCode" for X-Auth-Token. The server needs both
                // headers together to read either.
                RandomStringGenerator generator = new RandomStringGenerator();
                String key = generator.nextString();
                String encryp_key = WalletUtils.encryptRsa(key);
                String authentication = AesCipher.encrypt(key,token+"#"+secureCode);
                String DeviceInfo = WalletUtils.buildDeviceInfo();
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                httppost.setHeader("X-Auth-Token", authentication);
                httppost.setHeader("Device-Info", DeviceInfo);
                httppost.setHeader("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));
                httppost.setHeader("Key-Enc", encryp_key);
                // Blocks until the server answers; network and protocol errors go to the catch
                // below.
                HttpResponse response = httpclient.execute(httppost);
                instream = response.getEntity().getContent();
                // The body is read only when the entity provides a stream; otherwise result stays
                // empty.
                if (instream != null) {
                    result  = WalletUtils.readStreamToString(instream);
                }
                Log.d("CashInService", "devlog result: " + result);
                // An empty body is not parsed; control falls through to the final return null.
                if (!TextUtils.isEmpty(result)) {
                    return new Gson().fromJson(result, CashIn.class);
                }
            } catch (Exception e) {
                // Catches network, JSON-building, encryption and Gson errors alike; after logging,
                // the method reaches return null.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                // Runs on success, failure and early return alike. It closes the stream, then
                // shuts down the connection manager of the client made for this call only, so
                // other calls are unaffected.
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
        } else {
            // The unlinked route posts form data to cashInPath under the same versioned base URL.
            String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.cashInPath).toString();
            merchantId = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));

            StringBuilder workBuilder = new StringBuilder();
            workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId());

            // appends the request date and the wallet secret key; the result is not used
            workBuilder.append(AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", merchantId, "|").decryptKey(new HidingUtil().getSecretKeyWallet())).toString();

            // This is the string actually signed. Unlike the linked route, activeId is always
            // appended, URL-encoded, so null becomes the encoded word "null". The timestamp and
            // "|" follow, and appendSecretWalletKey turns the builder plus the HidingUtil key into
            // secureCode.
            workBuilder = new StringBuilder();
            workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(WalletUtils.urlEncode(request.getActiveId(), "UTF-8")).append("|");

            workBuilder.append(merchantId).append("|");
            String secureCode = AppHelper.appendSecretWalletKey(new HidingUtil(), workBuilder);

            try {

                // Form body. cardDate is sent but is not in the signed string. Only bankName,
                // cardName, description, activeId, requestDate and secureCode are URL-encoded; the
                // other values go in as they are, so they must not contain "&" or "=".
                workBuilder = new StringBuilder();
                workBuilder.append("bankAccountId=").append(request.getBankId());
                workBuilder.append("&bankName=")
                    .append(WalletUtils.urlEncode(request.getBankName(), "UTF-8"));
                workBuilder.append("&code=").append(request.getCode());
                workBuilder.append("&accountId=").append(request.getAccountId());
                workBuilder.append("&cusCode=").append(request.getCusCode());
                workBuilder.append("&cardName=")
                    .append(WalletUtils.urlEncode(request.getCardName(), "UTF-8"));
                workBuilder.append("&cardDate=").append(request.getCardDate());
                workBuilder.append("&pmtType=").append(request.getPmtType());
                workBuilder.append("&amount=").append(request.getAmount());
                workBuilder.append("&curencyCode=").append(request.getCurencyCode());
                workBuilder.append("&description=")
                    .append(WalletUtils.urlEncode(request.getDescription(), "UTF-8"));

                workBuilder.append("&merchantId=").append(request.getMerchantId());
                workBuilder.append("&deposit=").append(request.getDeposit());
                workBuilder.append("&activeId=")
                    .append(WalletUtils.urlEncode(request.getActiveId(), "UTF-8"));

                workBuilder.append("&requestDate=")
                    .append(WalletUtils.urlEncode("" + merchantId, "UTF-8"));
                workBuilder.append("&secureCode=")
                    .append(WalletUtils.urlEncode("" + secureCode, "UTF-8"));
                // If this throws, result keeps its initial empty string.
                result = WalletUtils.postRequest(url, workBuilder.toString());

            } catch (Exception e) {
                // The exception is logged and not rethrown; the caller sees only the parsed
                // outcome below.
                Log.e("CashInService", "cashIn request failed", e);
            }
            // Parses whatever result holds, including the empty string left by a failed post; what
            // comes back then depends on AppHelper.fromJson.
            CashIn cashIn = (CashIn) AppHelper.fromJson(result, CashIn.class);
            // Guards the log call in case postRequest returns null.
            if (result != null) {
                Log.e("-----RSCashIn", result);
            }
            return cashIn;

        }
        return null;
    }

    /**
     * Confirms a card cash-in with an OTP, posting to the same cashInPath with the same fields as
     * the unlinked cashIn plus three partner fields. referenceTransactionId, otpValue and tokenKey
     * are sent but are not covered by secureCode.
     */
    public CashIn cashInWithOtp(CashInRequest request, String referenceTransactionId, String otpValue, String tokenKey) {
        StringBuilder workBuilder;
        String result = "";
        String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.cashInPath).toString();
        String merchantId = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));

        workBuilder = new StringBuilder();
        workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId());

        // Signed string here: the twelve fields with activeId raw, then "|timestamp|" added by
        // appendThreeAndCreateHidingUtil. The HidingUtil it returns supplies the key. This differs
        // from the unlinked cashIn, which URL-encodes activeId before hashing.
        String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", merchantId, "|"), workBuilder);

        workBuilder = new StringBuilder();
        workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId());

        AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", merchantId, "|");

        try {
            // The builder is replaced with a fresh one for the form body, in the same field order
            // as cashIn.
            workBuilder = new StringBuilder();
            workBuilder.append("bankAccountId=").append(request.getBankId());
            workBuilder.append("&bankName=")
                    .append(WalletUtils.urlEncode(request.getBankName(), "UTF-8"));
            workBuilder.append("&code=").append(request.getCode());
            workBuilder.append("&accountId=").append(request.getAccountId());
            workBuilder.append("&cusCode=").append(request.getCusCode());
            workBuilder.append("&cardName=")
                    .append(WalletUtils.urlEncode(request.getCardName(), "UTF-8"));
            workBuilder.append("&cardDate=").append(request.getCardDate());
            workBuilder.append("&pmtType=").append(request.getPmtType());
            workBuilder.append("&amount=").append(request.getAmount());
            workBuilder.append("&curencyCode=").append(request.getCurencyCode());
            workBuilder.append("&description=")
                    .append(WalletUtils.urlEncode(request.getDescription(), "UTF-8"));

            workBuilder.append("&merchantId=").append(request.getMerchantId());
            workBuilder.append("&deposit=").append(request.getDeposit());
            workBuilder.append("&activeId=")
                    .append(WalletUtils.urlEncode(request.getActiveId(), "UTF-8"));

            workBuilder.append("&requestDate=")
                    .append(WalletUtils.urlEncode("" + merchantId, "UTF-8"));
            workBuilder.append("&secureCode=")
                    .append(WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            // The "" + prefix turns a null argument into the text "null" before encoding, so these
            // keys are always present.
            workBuilder.append("&referenceTransactionIdToPartner=").append(WalletUtils.urlEncode("" + referenceTransactionId, "UTF-8"));
            workBuilder.append("&otpValue=").append(WalletUtils.urlEncode("" + otpValue, "UTF-8"));
            workBuilder.append("&tokenKey=").append(WalletUtils.urlEncode("" + tokenKey, "UTF-8"));

            result = WalletUtils.postRequest(url, workBuilder.toString());
        } catch (Exception e) {
            Log.e("CashInService", "cashInWithOtp request failed", e);
        }
        // Same parsing and logging as cashIn's form route: a failed post leaves result empty.
        CashIn cashIn = (CashIn) AppHelper.fromJson(result, CashIn.class);
        if (result != null) {
            Log.e("-----RSCashIn", result);
        }
        return cashIn;
    }

    /**
     * Tops up the wallet itself rather than a linked card, using a different endpoint, an
     * eight-field signed string and a UUID requestId.
     */
    public CashIn cashInWallet(CashInRequest request) {
        StringBuilder builder = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/"));
        // A service name registered for cashInWithoutLinkingPath becomes a path prefix under
        // "rest/wallet/".
        Object serviceName = AppConstants.serviceNameMap.get(AppConstants.cashInWithoutLinkingPath);
        String result = "";
        // With a registered name "svc", the URL is base + "svc/" + path; with none, it is base +
        // path directly.
        String url = builder.append(serviceName == null ? "" : AppHelper.appendTwoStrings(new StringBuilder(), AppConstants.serviceNameMap.get(AppConstants.cashInWithoutLinkingPath), "/")).append(AppConstants.cashInWithoutLinkingPath).toString();
        // The random requestId is both signed and sent, so two top-ups within the same second
        // still produce different secureCodes.
        String requestId = UUID.randomUUID().toString();
        String requestDate = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));

        StringBuilder workBuilder = new StringBuilder();
        // Eight values, each followed by "|": walletId, walletUserId, amount, amountWithFee,
        // bankId, bankName, requestDate, requestId. The body must carry the same values for the
        // server's check to pass.
        workBuilder.append(request.getWalletId()).append("|")
                .append(request.getWalletUserId()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getAmountWithFee()).append("|")
                .append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(requestDate).append("|")
                .append(requestId).append("|");

        String secureCode = AppHelper.appendSecretWalletKey(new HidingUtil(), workBuilder);

        try {
            workBuilder = new StringBuilder();
            // walletUserId, bankId, requestDate and secureCode are encoded; walletId, the amounts,
            // bankName and requestId go in raw.
            workBuilder.append("walletId=").append(request.getWalletId());
            workBuilder.append("&walletUserId=").append(WalletUtils.urlEncode("" + request.getWalletUserId(), "UTF-8"));
            workBuilder.append("&amount=").append(request.getAmount());
            workBuilder.append("&amountWithFee=").append(request.getAmountWithFee());
            workBuilder.append("&bankId=").append(WalletUtils.urlEncode("" + request.getBankId(), "UTF-8"));
            // The signed bankName is sent under the key "bankCode", unencoded.
            workBuilder.append("&bankCode=").append(request.getBankName());
            // walletAccountType comes from the request here, not the fixed 1 used by cashIn's
            // linked route, and it is not signed.
            workBuilder.append("&walletAccountType=").append(request.getWalletAccountType());
            workBuilder.append("&requestId=").append(requestId);
            workBuilder.append("&requestDate=").append(WalletUtils.urlEncode("" + requestDate, "UTF-8"));
            workBuilder.append("&secureCode=").append(WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            result = WalletUtils.postRequest(url, workBuilder.toString());
        } catch (Exception ignored) {
        }
        CashIn cashIn = (CashIn) AppHelper.fromJson(result, CashIn.class);
        if (result != null) {
            Log.e("-----RSCashIn", result);
        }
        return cashIn;
    }

    /**
     * Confirms with an OTP, posting to cashInPath, not the wallet top-up endpoint used by
     * cashInWallet. The signed string and body match cashInWithOtp except for the partner and auth
     * fields.
     */
    public CashIn cashInWalletWithOtp(CashInRequest request, String referenceTransactionId, String referencePartnerTransactionId, String otpValue) {
        String result = "";
        String url = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.cashInPath).toString();
        String merchantId = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));

        StringBuilder workBuilder = new StringBuilder();
        workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId());

        // Hashes the twelve fields with raw activeId, then "|timestamp|" and the key from the
        // returned HidingUtil, the same scheme as cashInWithOtp.
        String secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", merchantId, "|"), workBuilder);

        workBuilder = new StringBuilder();
        workBuilder.append(request.getBankId()).append("|")
                .append(request.getBankName()).append("|")
                .append(request.getCode()).append("|")
                .append(request.getAccountId()).append("|")
                .append(request.getCusCode()).append("|")
                .append(request.getCardName()).append("|")
                .append(request.getPmtType()).append("|")
                .append(request.getAmount()).append("|")
                .append(request.getCurencyCode()).append("|")
                .append(request.getDescription()).append("|")
                .append(request.getMerchantId()).append("|")
                .append(request.getDeposit()).append("|")
                .append(request.getActiveId());

        AppHelper.appendThreeAndCreateHidingUtil(workBuilder, "|", merchantId, "|");

        try {
            workBuilder = new StringBuilder();
            workBuilder.append("bankAccountId=").append(request.getBankId());
            workBuilder.append("&bankName=")
                    .append(WalletUtils.urlEncode(request.getBankName(), "UTF-8"));
            workBuilder.append("&code=").append(request.getCode());
            workBuilder.append("&accountId=").append(request.getAccountId());
            workBuilder.append("&cusCode=").append(request.getCusCode());
            workBuilder.append("&cardName=")
                    .append(WalletUtils.urlEncode(request.getCardName(), "UTF-8"));
            workBuilder.append("&cardDate=").append(request.getCardDate());
            workBuilder.append("&pmtType=").append(request.getPmtType());
            workBuilder.append("&amount=").append(request.getAmount());
            workBuilder.append("&curencyCode=").append(request.getCurencyCode());
            workBuilder.append("&description=")
                    .append(WalletUtils.urlEncode(request.getDescription(), "UTF-8"));

            workBuilder.append("&merchantId=").append(request.getMerchantId());
            workBuilder.append("&deposit=").append(request.getDeposit());
            workBuilder.append("&activeId=")
                    .append(WalletUtils.urlEncode(request.getActiveId(), "UTF-8"));

            workBuilder.append("&requestDate=")
                    .append(WalletUtils.urlEncode("" + merchantId, "UTF-8"));
            workBuilder.append("&secureCode=")
                    .append(WalletUtils.urlEncode("" + secureCode, "UTF-8"));
            // None of these four trailing fields is in secureCode. authMethod is appended raw, so
            // a null shows as "null" and any "&" in it would split the form.
            workBuilder.append("&referenceTransactionIdToPartner=").append(WalletUtils.urlEncode("" + referenceTransactionId, "UTF-8"));
            workBuilder.append("&otpValue=").append(WalletUtils.urlEncode("" + otpValue, "UTF-8"));
            workBuilder.append("&referencePartnerTransactionId=").append(WalletUtils.urlEncode("" + referencePartnerTransactionId, "UTF-8"));
            workBuilder.append("&authMethod=").append(request.getAuthMethod());

            result = WalletUtils.postRequest(url, workBuilder.toString());
        } catch (Exception e) {
            Log.e("CashInService", "cashInWalletWithOtp request failed", e);
        }
        // A failed post leaves result empty, and that is what gets parsed and returned.
        CashIn cashIn = (CashIn) AppHelper.fromJson(result, CashIn.class);
        if (result != null) {
            Log.e("-----RSCashIn", result);
        }
        return cashIn;
    }
}
