/*
 * Sends an unlink request for a user and publishes the outcome through two single-delivery events.
 * A random string is used in two places: it goes through WalletUtils.encryptRsa to become key_enc,
 * and it is passed with "tempToken#sign" to AesCipher.encrypt to build the auth token. The
 * signature is a SHA-256 hex of the timestamp, a fresh GUID and the user id, joined by "|". The
 * request runs on the IO scheduler and results are observed on the main thread.
 */
package app.payment.form;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import app.network.api2.LanriTiaService;
import app.network.api2.RetrofitFactory;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.RandomStringGenerator;
import app.util2.SingleLiveEvent;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.UnlinkSDKRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.UnlinkSDKResponse;

import androidx.lifecycle.AndroidViewModel;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class UnlinkSdkViewModel extends AndroidViewModel {

    /**
     * Holds the response's error code and description as a pair, set once per response received.
     */
    public SingleLiveEvent<Pair<String, String>> unlinkResult = new SingleLiveEvent<>();
    /**
     * Holds the throwable's toString text when the call fails.
     */
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    public UnlinkSdkViewModel(Application application) {
        super(application);
    }

    public void unlinkSdk(Context context, String userId, String tempToken) {
        String deviceInfo = WalletUtils.buildDeviceInfo();
        RandomStringGenerator rsg = new RandomStringGenerator();
        String random = rsg.nextString();
        String key_enc = WalletUtils.encryptRsa(random);

        // The timestamp has the 14-digit yyyyMMddHHmmss form and is used in both the signature and
        // the request.
        String now = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        String guid = UUID.randomUUID().toString();
        // The request carries the same timestamp, GUID and signature, in that order, so these
        // three values must match what was hashed here.
        String sign = WalletUtils.sha256Hex(now + "|" + guid + "|" + userId);

        // The random string from above is the value given to AesCipher.encrypt, along with the
        // token and signature joined by "#".
        String authToken = AesCipher.encrypt(random, tempToken + "#" + sign);

        android.util.Log.d("UnlinkSdkViewModel", "tester deviceInfo: " + deviceInfo);

        UnlinkSDKRequest request = new UnlinkSDKRequest(guid, now, sign);

        // The auth token, key_enc and device info go to RetrofitFactory.buildRetrofit for this
        // call only; a new service instance is built on every unlink.
        RetrofitFactory
                .buildRetrofit(authToken, key_enc, deviceInfo)
                .create(LanriTiaService.class)
                .unlinkSdk(request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted object is cast directly to UnlinkSDKResponse before its code
                        // and description are read.
                        UnlinkSDKResponse unlinkSDKResponse = (UnlinkSDKResponse) o;
                        android.util.Log.d("UnlinkSdkViewModel", AppHelper.newBuilderFromString("tester Link SDK Response: ")
                                .append(unlinkSDKResponse.getErrorCode())
                                .append("descrip: ")
                                .append(unlinkSDKResponse.getErrorDescription())
                                .toString());
                        Pair<String, String> p = new Pair<>(unlinkSDKResponse.getErrorCode(), unlinkSDKResponse.getErrorDescription());
                        // setValue runs on the main thread because of observeOn, so observers
                        // receive the pair there.
                        unlinkResult.setValue(p);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("tester", "ERROR: " + e.toString());
                        // Only the throwable's toString text reaches observers; the stack trace
                        // goes to the log.
                        errorMessage.setValue(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
