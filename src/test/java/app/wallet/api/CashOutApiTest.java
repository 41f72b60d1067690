package app.wallet.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Cash-out to the linked MB account, as CashOutFragment and CashOutOtpFragment send it. */
@RunWith(RobolectricTestRunner.class)
public class CashOutApiTest {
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
    public void cashOutDebitsWalletAfterOtp() {
        CashOutRequest req = new CashOutRequest();
        req.setWalletId(9001);
        req.setBankId(7001);
        req.setBankName("MB");
        req.setAccountId("9704220012345678");
        req.setCardName("NGUYEN VAN AN");
        req.setAmount("400000");
        req.setCode("CWR");
        req.setCurencyCode("VND");
        req.setDeposit("0");
        req.setDescription("Rut tien ve vi");
        req.setMerchantId("1102");
        req.setPmtType("1");
        CashOutApi api = new CashOutApi();
        CashOut held = api.cashOut(req);
        assertEquals("CHECK_OTP", held.getNextStep());
        CashOut done = api.cashOutWithTransaction(req, held.getTransactionIdToPartner(), server.otp("0912345678"));
        assertEquals("00", done.getErrorCode());
        assertEquals("1|1100000|1100000", done.getAvailableBalance());
        assertEquals(20400000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
    }
}
