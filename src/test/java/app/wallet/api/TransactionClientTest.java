package app.wallet.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Paying a bill from the wallet (createTransaction_V10 order, then debitDiscount_V13). */
@RunWith(RobolectricTestRunner.class)
public class TransactionClientTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void electricBillIsPaidFromWallet() {
        CreateTransactionRequest order = new CreateTransactionRequest();
        order.setAmount("452000");
        order.setServiceId("32");
        order.setServiceProviderId("EVN");
        order.setPartnerAccountId("PD01000123456");
        order.setTransactionDetail("Thanh toan tien dien PD01000123456");
        order.setWalletId("9001");
        order.setCurrencyCode("VND");
        CreateTransactionResponse created = TransactionClient.createTransaction(order);
        assertEquals("00", created.getErrorCode());
        assertEquals("452000", created.getFinalAmount());

        CoreAppDebitRequest debit = new CoreAppDebitRequest(created.getMerchantOrderId() + "", "0912345678", "", "", "");
        CreateTransactionResponse paid = new WalletService().coreAppDebitDiscount(debit);
        assertEquals("00", paid.getErrorCode());
        // the app keeps the balance the debit reply gives (WalletUtils.updateBalanceFromPayment)
        assertEquals("1048000", SessionManager2.getInstance(app).getAvailableBalance());
        assertEquals(1, server.table("bills").get(0).get("paid").getAsInt());
        assertEquals("10", new WalletService().coreAppDebitDiscount(debit).getErrorCode());
    }
}
