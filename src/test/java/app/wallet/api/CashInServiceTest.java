package app.wallet.api;

import static org.junit.Assert.assertEquals;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Cash-in from the linked MB account, as CashInFragment and CashInOtpFragment send it. */
@RunWith(RobolectricTestRunner.class)
public class CashInServiceTest {
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = AppHarness.start();
        server = WalletSession.startServer();
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CashInRequest request(String amount) {
        CashInRequest r = new CashInRequest();
        r.setBankId(7001);
        r.setBankName("MB");
        r.setAccountId("9704220012345678");
        r.setCardName("NGUYEN VAN AN");
        r.setAmount(amount);
        r.setCode("CWR");
        r.setCurencyCode("VND");
        r.setDeposit("1");
        r.setDescription("Nap tien vao vi");
        r.setMerchantId("1102");
        r.setPmtType("1");
        r.setWalletId(9001);
        return r;
    }

    @Test
    public void cashInCreditsWalletAfterOtpAndKeepsLimits() {
        CashInService service = new CashInService();
        CashIn held = service.cashIn(request("500000"));
        assertEquals("CHECK_OTP", held.getNextStep());
        CashIn done = service.cashInWithOtp(request("500000"), held.getTransactionIdToPartner(), server.otp("0912345678"), "");
        assertEquals("00", done.getErrorCode());
        assertEquals("1|2000000|2000000", done.getAvailableBalance());
        assertEquals("53", service.cashIn(request("1000")).getErrorCode());
        assertEquals("54", service.cashIn(request("25000000")).getErrorCode());
    }
}
