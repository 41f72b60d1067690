package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.wallet.history.WalletDetailFragment2;
import app.wallet.history.WalletFirstPageFragment;
import stub.wallet.WalletServer;

/** Wallet tab ACCOUNT_DETAIL: the account screen shows the server's limits for the wallet's level. */
@RunWith(RobolectricTestRunner.class)
public class UIV3WalletActivityNewV2Test {
    private WalletServer server;
    private Application app;
    private List<TransactionFee> feesA, feesB;

    @Before
    public void setUp() throws Exception {
        feesA = AppConstants.transactionFeesA;
        feesB = AppConstants.transactionFeesB;
        // the lists load once per process: an earlier test's wallet home may have filled them
        AppConstants.transactionFeesA = null;
        AppConstants.transactionFeesB = null;
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        AppConstants.transactionFeesA = feesA;
        AppConstants.transactionFeesB = feesB;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void limitsShownAreTheServers() throws Exception {
        server.table("config").get(0).addProperty("maxAmount", 2500000);
        UIV3WalletActivityNewV2 screen = Robolectric.buildActivity(UIV3WalletActivityNewV2.class,
                new Intent(app, UIV3WalletActivityNewV2.class)).setup().get();
        WalletDetailFragment2 detail = WalletSession.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof WalletDetailFragment2 && f.getView() != null) return (WalletDetailFragment2) f;
            return null;
        });
        assertEquals("Hạn mức lên tới 100 triệu/ngày", detail.transferLimitView.getText().toString());
        assertEquals("Hạn mức lên tới 2.5 triệu/lần rút", detail.cashInLimitView.getText().toString());
    }

    @Test
    public void walletCardShowsBalanceAndUpgradeOpensLimits() throws Exception {
        UIV3WalletActivity wallet = Robolectric.buildActivity(UIV3WalletActivity.class,
                new Intent(app, UIV3WalletActivity.class)).setup().get();
        WalletFirstPageFragment card = WalletSession.await(() -> {
            for (Fragment f : wallet.getSupportFragmentManager().getFragments())
                if (f instanceof WalletFirstPageFragment && f.getView() != null) return (WalletFirstPageFragment) f;
            return null;
        });
        assertEquals("1,500,000 đ", ((TextView) card.getView().findViewById(ViewIds.tvAmount)).getText().toString());
        card.getView().findViewById(ViewIds.cvIden).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ActivityIdentifiInfo.class.getName(), next.getComponent().getClassName());
    }
}
