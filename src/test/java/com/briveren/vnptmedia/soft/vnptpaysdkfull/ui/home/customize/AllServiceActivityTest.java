package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.notify.store.AppPreferences;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** "all services" (wallet tab ALL_SERVICE) groups the stored service config by sub-group into tabs, filters by name, and a tap routes to the service (Vietlott asks the server first). */
@RunWith(RobolectricTestRunner.class)
public class AllServiceActivityTest {
    private WalletServer server;
    private Application app;

    private static ServiceConfig service(String code, String name, int group, String groupName, int priority, int position) {
        ServiceConfig s = new ServiceConfig(name, 0, code);
        s.subGroupId = group;
        s.subGroupName = groupName;
        s.subGroupPriority = priority;
        s.positionInSdk = position;
        return s;
    }

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        ServiceConfig dallenor = service("DALLENOR", "Du lịch", 3, "Di chuyển", 3, 1);
        dallenor.config = "{\"url\":\"https://travel.partner.example/\"}";
        WalletScreens.fetchServices(server, app, service("VIMO", "Vé tàu", 3, "Di chuyển", 2, 3), service("PLANE", "Vé máy bay", 3, "Di chuyển", 1, 1), dallenor,
                service("VIETLOTT", "Xổ số", 2, "Giải trí", 1, 1), service("VNEDU", "Học phí", 2, "Giải trí", 2, 2), service("TOPUP", "Nạp tiền", 1, "Chính", 1, 1));
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        new AppPreferences(app).setShowAlertVietlott(false);
        WalletScreens.clearServices(app);
        AppConstants.selectedBusDate = "";
        AppConstants.sessionToken = "";
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String names(List<AllServiceItem> groups) {
        StringBuilder sb = new StringBuilder();
        for (AllServiceItem g : groups) {
            sb.append(g.getServiceName()).append(':');
            for (HomeItem i : g.getServiceItemArrayList()) sb.append(i.getServiceCode()).append(' ');
            sb.append('|');
        }
        return sb.toString();
    }

    private static HomeItem item(AllServiceActivity screen, String code) {
        for (HomeItem i : screen.allHomeItems) if (code.equals(i.getServiceCode())) return i;
        return null;
    }

    /** The consent dialog's accept button is its first one (MessageDialog adds it before the cancel button). */
    private static View firstButton(View v) {
        if (v instanceof android.widget.Button) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View b = firstButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    @Test
    public void groupsFiltersAndRoutes() throws Exception {
        AllServiceActivity screen = Robolectric.buildActivity(AllServiceActivity.class, new Intent(app, AllServiceActivity.class)).setup().get();
        // sub-group 1 and services placed outside the SDK (position 2) are left out; tabs by sub-group id, items by priority
        assertEquals("Giải trí:VIETLOTT |Di chuyển:PLANE VIMO DALLENOR |", names(screen.adapter.allServiceItems));
        assertEquals(2, screen.tabLayout.getTabCount());
        assertEquals("Giải trí", screen.tabLayout.getTabAt(0).getText().toString());

        screen.searchInput.setText("tàu");
        assertEquals("Di chuyển:VIMO |", names(screen.adapter.allServiceItems));
        assertEquals(View.GONE, screen.tabLayout.getVisibility());
        screen.searchInput.setText("");
        assertEquals(2, screen.adapter.allServiceItems.size());

        screen.onServiceSelected(item(screen, "DALLENOR"));
        Intent partner = shadowOf(screen).getNextStartedActivity();
        assertEquals(DallenorActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("https://travel.partner.example/", partner.getStringExtra("URL"));
        screen.onServiceSelected(item(screen, "PLANE"));
        assertEquals(BookingFlightMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Vietlott: signed out, a sign-in prompt and no request; signed in, a one-time consent, then the server's game page
        screen.onServiceSelected(item(screen, "VIETLOTT"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(server.table("partnerLinks").isEmpty());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        screen.sessionManager2 = SessionManager2.getInstance(app);
        ShadowDialog.reset();
        screen.onServiceSelected(item(screen, "VIETLOTT"));
        firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        Intent game = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(UIV3VietlottWebviewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(server.table("partnerLinks").get(0).get("url").getAsString(), game.getStringExtra("URL"));
        assertEquals("0912345678", server.table("partnerLinks").get(0).get("phoneNumber").getAsString());
    }

    /** The grid cell's click target that holds the given service name. */
    private static View cell(View v, String name) {
        View text = v.findViewById(ViewIds.text_service_name_grid);
        if (v.getId() == ViewIds.all_service_grid_item_layout && text instanceof TextView && name.equals(((TextView) text).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = cell(((ViewGroup) v).getChildAt(i), name);
                if (c != null) return c;
            }
        return null;
    }

    /** On a 480x800 screen the cell's click target holds its name and icon, so a finger on the cell opens the service. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void tapOnAGridCellOpensTheService() throws Exception {
        AllServiceActivity screen = Robolectric.buildActivity(AllServiceActivity.class, new Intent(app, AllServiceActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View plane = cell(screen.getWindow().getDecorView(), "Vé máy bay");
        assertTrue(plane != null && plane.getWidth() > 0 && plane.getHeight() > 0);
        int[] at = new int[2];
        plane.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + plane.getWidth() / 2f, at[1] + plane.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + plane.getWidth() / 2f, at[1] + plane.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookingFlightMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
