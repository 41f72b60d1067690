package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.session.SessionManager2;
import stub.egov.SignInServer;
import stub.host.HostServer;
import stub.wallet.WalletServer;

/**
 * The wallet tab from the program's start (signed in to the host, and to the wallet as the other tests are): the bottom tab
 * "Thanh toán" opens FragmentHomeUIV3, whose own config fetch fills the service grid from the stand-in on the first open.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeUIV3TabTest {
    private HostServer host;
    private SignInServer egov;
    private WalletServer wallet;
    private Application app;
    private MainActivity main;
    private FragmentHomeUIV3 tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        wallet = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        main = HostTests.signedIn(host);
        main.findViewById(R.id.fooder_thanh_toan).performClick();
        tab = WalletSession.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentHomeUIV3 && f.getView() != null && ((FragmentHomeUIV3) f).serviceRecycler.getChildCount() > 0) return (FragmentHomeUIV3) f;
            return null;
        });
        WalletScreens.settle();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppUtils.clearUserSession();
        AppSession.clearSession();
        SessionManager2.getInstance(app).clearSession();
        host.stop();
        egov.stop();
        wallet.stop();
    }

    private View tile(String name) {
        for (int i = 0; i < tab.serviceRecycler.getChildCount(); i++)
            if (WalletScreens.text(tab.serviceRecycler.getChildAt(i)).contains(name)) return tab.serviceRecycler.getChildAt(i);
        throw new AssertionError(name + " not on the grid");
    }

    /** Job 1: the grid lays out the stand-in's services (11 and "all services") with a size each; the electricity tile opens its screen. */
    @Test
    public void gridIsFilledByTheTabsOwnFetchAndATileOpensItsScreen() {
        assertEquals(12, tab.serviceRecycler.getChildCount());
        View electric = tile("Tiền điện");
        assertTrue(electric.getWidth() > 0 && electric.getHeight() > 0);
        electric.performClick();
        assertEquals(UIV3EVNActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** "Xem thêm" under the promotions (in MainActivity, not the wallet's own home) no longer throws; the grid's last tile lists every service. */
    @Test
    public void moreAndAllServicesFromTheTab() {
        tab.getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.tvMore).performClick();
        tab.serviceRecycler.getChildAt(11).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(AllServiceActivity.class.getName(), all.getComponent().getClassName());
        AllServiceActivity screen = Robolectric.buildActivity(AllServiceActivity.class, all).setup().get();
        StringBuilder codes = new StringBuilder();
        for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem item : screen.allHomeItems) codes.append(item.getServiceCode()).append(' ');
        assertTrue(codes.toString(), codes.toString().contains("VNSHOP"));
    }
}
