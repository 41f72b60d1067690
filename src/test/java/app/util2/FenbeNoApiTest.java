package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Bill inquiry by customer code (bill/inquireWithMnp), as the bill and QR screens send it. */
@RunWith(RobolectricTestRunner.class)
public class FenbeNoApiTest {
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

    private static InquireResponseV2 inquire(String customer, String service, String provider) {
        return new Gson().fromJson(FenbeNoApi.inquireBillWithMnp(customer, service, provider), InquireResponseV2.class);
    }

    @Test
    public void inquiryShowsUnpaidBillAndRefusesPaidOrUnknown() {
        InquireResponseV2 bill = inquire("PD01000123456", "32", "EVN");
        assertEquals("00", bill.getResponseCode());
        assertEquals("452000", bill.getBillAmount());
        assertEquals("Nguyễn Văn An", bill.getNameCustomer());
        assertEquals("08", inquire("HNI-FTTH-0099", "INTERNET_VNPT", "VNPT").getResponseCode());
        assertEquals("09", inquire("PD09999999999", "32", "EVN").getResponseCode());
    }
}
