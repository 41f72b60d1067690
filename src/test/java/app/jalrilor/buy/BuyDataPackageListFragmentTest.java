package app.jalrilor.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/**
 * The wallet tab's "Gói cước data": register a VinaPhone data package: the packages the server allows the number
 * (the stand-in's seed), grouped by period, and its check of the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyDataPackageListFragmentTest {
    private WalletServer server;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Waits for a shown dialog with this text (the loading dialog comes first). */
    private static boolean dialogShows(String part) throws Exception {
        return WalletSession.await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(part)) return Boolean.TRUE;
            return null;
        });
    }

    @Test
    public void allowedPackagesByPeriodAndActiveOneRefused() throws Exception {
        tab = WalletScreens.openTab();
        UIV3BuyJalriLorActivity screen = Robolectric.buildActivity(UIV3BuyJalriLorActivity.class, tab.tapService("Gói cước data")).setup().get();
        WalletSession.await(() -> screen.getAllData());
        BuyDataStepOneFragment one = (BuyDataStepOneFragment) screen.getSupportFragmentManager().getFragments().get(0);

        ShadowDialog.reset();
        one.phoneInput.getEditText().setText("0812345678");
        one.nextButton.performClick();
        assertTrue(dialogShows("không đủ điều kiện"));

        one.phoneInput.getEditText().setText("0912345678");
        one.nextButton.performClick();
        BuyDataPackageListFragment list = WalletSession.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof BuyDataPackageListFragment) return (BuyDataPackageListFragment) f;
            return null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BuyDataPackageListFragment.PackagePagerAdapter tabs = (BuyDataPackageListFragment.PackagePagerAdapter) list.viewPager.getAdapter();
        assertEquals("[7 ngày, 30 ngày]", tabs.fragmentTitles.toString());
        List<String> monthly = new ArrayList<>();
        for (Object d : (List<?>) tabs.fragments.get(1).getArguments().getSerializable("data")) monthly.add(((GetJalriLorConfigDataDetail) d).getPeriod_code());
        assertEquals("[BIG70_30, BIG90_30]", monthly.toString());

        list.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BuyDataStepTwoFragment month = (BuyDataStepTwoFragment) tabs.fragments.get(1);
        PackageAdapter rows = (PackageAdapter) ((RecyclerView) month.rootView.findViewById(ViewIds.rvList)).getAdapter();
        PackageAdapter.PackageViewHolder row = (PackageAdapter.PackageViewHolder) rows.onCreateViewHolder((ViewGroup) month.rootView, 0);
        rows.onBindViewHolder(row, 1);
        ShadowDialog.reset();
        row.registerView.performClick();
        assertTrue(dialogShows("Thuê bao đang sử dụng gói cước này."));
    }
}
