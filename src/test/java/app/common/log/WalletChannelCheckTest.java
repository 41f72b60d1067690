package app.common.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabTransactionDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppConstants;
import stub.wallet.WalletServer;

/**
 * The check that a service allows wallet payment (WalletUtils.isWalletChannelEnabled): the service tapped on the
 * home screen (AppConstants.sessionToken) pays from the wallet only when its channels in the fetched config list "1".
 */
@RunWith(RobolectricTestRunner.class)
public class WalletChannelCheckTest {
    private Application app;
    private WalletServer server;

    @After
    public void tearDown() {
        AppConstants.sessionToken = null;
        app.getSharedPreferences("SDK_VnptWallet", 0).edit().remove("configService").commit();
        server.stop();
    }

    /** Where the pay button of the VTVCab bill screen goes with the service's channels as given. */
    private String payGoesTo(String channels) throws Exception {
        ServiceConfig vtvcab = new ServiceConfig(null, 0, "VTVCAB"), kplus = new ServiceConfig(null, 0, "KPLUS");
        vtvcab.listChannel = channels;
        kplus.listChannel = "2";
        WalletScreens.fetchServices(server, app, vtvcab, kplus);
        AppConstants.sessionToken = "VTVCAB";
        InquirePartnerResponse bill = new InquirePartnerResponse();
        bill.setBillAmount("220000");
        Intent intent = new Intent(app, UIV3VTVCabTransactionDetail.class).putExtra("inquirePartnerResponse", bill)
                .putExtra("sumAmount", 220000).putExtra("customerId", "HNI-FTTH-0099");
        UIV3VTVCabTransactionDetail screen = Robolectric.buildActivity(UIV3VTVCabTransactionDetail.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.confirmButton.button.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.getBooleanExtra("isWallet", false) ? " wallet" : "");
    }

    @Test
    public void walletPaysOnlyServicesWhoseChannelsListTheWallet() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals(ActivityPaymentDetail.class.getName() + " wallet", payGoesTo("1,2"));
        assertEquals(ActivityPaymentMethodSelection.class.getName(), payGoesTo("2,3"));
    }
}
