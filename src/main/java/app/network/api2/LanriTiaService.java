package app.network.api2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.LanriTiaResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.UnlinkSDKRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia.UnlinkSDKResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Wallet calls of the link-SDK ("lanritia") mode; the client comes from RetrofitFactory, which
 * adds the encrypted session headers.
 */
public interface LanriTiaService {
    @POST("user/linkSDK")
    Observable<LanriTiaResponse> linkSdk(@Body LanriTiaRequest request);

    @POST("user/unlinkSDK")
    Observable<UnlinkSDKResponse> unlinkSdk(@Body UnlinkSDKRequest request);
}
