package app.wallet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Balance (CashOutSuccessFragment, PaymentDetailFragment) and transfer receiver check (TransferStartFragment); push token. */
@RunWith(RobolectricTestRunner.class)
public class WalletApiClientTest {
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = WalletSession.startServer();
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownWalletShowsBalanceOtherWalletDoesNot() {
        WalletUserResponse own = new WalletApiClient().getWalletUserInfo("0912345678");
        assertEquals("00", own.getErrorCode());
        assertEquals(1500000L, own.getData().getWallet().getAvailableBalance());
        WalletUserResponse other = new WalletApiClient().getOtherUserInfo("0987654321");
        assertEquals("Trần Thị Bình", other.getData().getWalletUser().getName());
        assertEquals(0L, other.getData().getWallet().getAvailableBalance());
        assertEquals("03", new WalletApiClient().getOtherUserInfo("0900000000").getErrorCode());
    }

    @Test
    public void pushTokenIsRegisteredForPhone() {
        assertEquals("00", new NotificationApi().register("0912345678", "fcm-token-1").getErrorCode());
        assertTrue(server.table("devices").toString().contains("fcm-token-1"));
    }
}
