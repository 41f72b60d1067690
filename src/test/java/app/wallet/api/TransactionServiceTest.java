package app.wallet.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.wallet.WalletServer;

/** Transaction history (transaction/getHistory), as TransactionHistoryFragment4 asks for it; session expiry. */
@RunWith(RobolectricTestRunner.class)
public class TransactionServiceTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void historyListsTheWalletsTransactionsInPeriod() throws Exception {
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
        ListTransactionHistory h = new TransactionService().fetchTransactionHistory("9001", "20261201000000", "20261231235959", app);
        assertEquals("00", h.getErrorCode());
        assertEquals(2, h.getData().getListTransaction().size());
        assertEquals("49", new TransactionService().fetchTransactionHistory("9001", "20250101000000", "20250131235959", app).getErrorCode());
    }

    @Test
    public void expiredSessionIsRefused() throws Exception {
        server.table("config").get(0).addProperty("sessionSeconds", -1);
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
        assertEquals("111", new TransactionService().fetchTransactionHistory("9001", "20261201000000", "20261231235959", app).getErrorCode());
    }
}
