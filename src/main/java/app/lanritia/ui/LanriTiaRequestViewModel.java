package app.lanritia.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaResponse;

import java.text.SimpleDateFormat;
import java.util.UUID;

import app.network.api2.LanriTiaService;
import app.network.api2.RetrofitFactory;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.RandomStringGenerator;
import app.util2.SingleLiveEvent;
import app.util2.WalletUtils;

/**
 * Link-SDK ("lanritia") sign-in of the phone and password screens: sends the wallet credentials
 * with the partner's temporary token and reports the reply as (errorCode, otpId). The reply text
 * stays in lastMessage for the dialogs.
 */
public class LanriTiaRequestViewModel extends AndroidViewModel {

    public SingleLiveEvent<Pair<String, String>> otpResult = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public String lastMessage = "";

    public LanriTiaRequestViewModel(Application application) {
        super(application);
    }

    /**
     * The session key is made per call as in UnlinkSdkViewModel: a random key, sent RSA-encrypted,
     * AES-encrypts "tempToken#sign"; sign is sha256("now|guid|phoneNumber").
     */
    public void requestOtp(Context context, String phoneNumber, String password, String partnerReferenceId, String tempToken) {
        String deviceInfo = WalletUtils.buildDeviceInfo();
        String random = new RandomStringGenerator().nextString();
        String keyEnc = WalletUtils.encryptRsa(random);
        String now = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
        String guid = UUID.randomUUID().toString();
        String sign = WalletUtils.sha256Hex(now + "|" + guid + "|" + phoneNumber);
        String authToken = AesCipher.encrypt(random, tempToken + "#" + sign);

        LanriTiaRequest request = new LanriTiaRequest(phoneNumber, password, "", "", partnerReferenceId, guid, now, sign);
        loading.setValue(true);
        RetrofitFactory
                .buildRetrofit(authToken, keyEnc, deviceInfo)
                .create(LanriTiaService.class)
                .linkSdk(request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<LanriTiaResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(LanriTiaResponse response) {
                        loading.setValue(false);
                        lastMessage = response.getErrorDescription();
                        String otpId = response.getData() != null && response.getData().getOtpId() != null ? response.getData().getOtpId() : "";
                        otpResult.setValue(new Pair<>(response.getErrorCode(), otpId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("LanriTiaRequestViewModel", "link sdk: " + e);
                        loading.setValue(false);
                        errorMessage.setValue(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
