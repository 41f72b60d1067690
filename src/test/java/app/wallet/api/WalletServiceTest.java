package app.wallet.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Job 17 (wallet-to-wallet transfer with OTP, as WalletTransferFragment and OtpFragment send it) and its limits. */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceTest {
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

    private static Transaction transfer(String to, long amount) {
        Transaction t = new Transaction();
        t.setSendWalletId(9001);
        t.setAccount(to);
        t.setAmount(amount);
        t.setType("TRANSFER");
        t.setDescription("Tien an");
        return t;
    }

    @Test
    public void transferMovesMoneyAfterOtp() {
        WalletService service = new WalletService();
        Transaction t = transfer("0987654321", 250000);
        Result held = service.transferWithOtp(t);
        assertEquals("00", held.getErrorCode());
        t.setOtpTransferId(held.getOtpId());
        t.setOtpValue(server.otp("0912345678"));
        Result done = service.transferWithOtp(t);
        assertEquals("00", done.getErrorCode());
        assertEquals("1250000", done.getData());
        assertEquals("550000", server.table("users").get(1).get("availableBalance").getAsString());
    }

    @Test
    public void transferRefusesWrongOtpAndAmountsOutsideLimits() {
        WalletService service = new WalletService();
        Transaction t = transfer("0987654321", 250000);
        t.setOtpTransferId(service.transferWithOtp(t).getOtpId());
        t.setOtpValue("000000".equals(server.otp("0912345678")) ? "111111" : "000000");
        assertEquals("05", service.transferWithOtp(t).getErrorCode());
        assertEquals("53", service.transferWithOtp(transfer("0987654321", 5000)).getErrorCode());
        assertEquals("54", service.transferWithOtp(transfer("0987654321", 30000000)).getErrorCode());
        assertEquals("06", service.transferWithOtp(transfer("0987654321", 1600000)).getErrorCode());
        assertEquals("32", service.transferWithOtp(transfer("0912345678", 100000)).getErrorCode());
        assertEquals("1500000", server.table("users").get(0).get("availableBalance").getAsString());
    }
}
