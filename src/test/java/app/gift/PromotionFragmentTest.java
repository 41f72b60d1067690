package app.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.promotion.ui.VoucherListFragment2;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The wallet home's promotions tab lists the server's programmes (the seed's) and the user's gifts; a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFragmentTest {
    private WalletServer server;
    private Application app;
    private List<VoucherConfigDetail> configs;
    private List<MyVoucherDetail> mine;

    @Before
    public void setUp() throws Exception {
        configs = AppConstants.voucherConfigs;
        mine = AppConstants.myVouchers;
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("voucherUses").add(JsonParser.parseString("{\"userId\":\"501\",\"voucherConfigId\":\"702\",\"code\":\"0987654321\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        AppConstants.voucherConfigs = configs;
        AppConstants.myVouchers = mine;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void listsTheServersProgrammesAndOpensOne() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        PromotionFragment promotions = (PromotionFragment) home.fragments.get(1);
        home.viewPager.setCurrentItem(1, false);
        promotions.setUserVisibleHint(true);
        VoucherListFragment2 list = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : promotions.getChildFragmentManager().getFragments())
                if (f instanceof VoucherListFragment2 && ((VoucherListFragment2) f).recyclerView != null) return (VoucherListFragment2) f;
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppConstants.voucherConfigs.size());
        assertEquals(1, AppConstants.myVouchers.size());
        RecyclerView special = list.rootView.findViewById(ViewIds.my_recycler_view);
        assertEquals(1, list.sections.size());
        assertEquals("Ưu đãi hóa đơn điện", list.sections.get(0).getAllItemsInSection().get(0).getTitle());
        assertEquals(1, special.getAdapter().getItemCount());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        shadowOf(home).clearNextStartedActivities();
        promotions.onVoucherSelected(AppConstants.voucherConfigs.get(2));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(UIV3ActivityPromotionWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("Giới thiệu bạn bè", page.getStringExtra("TITLE"));
        List<?> withCodes = (List<?>) page.getSerializableExtra("promotions");
        assertEquals(3, withCodes.size()); // the code and referral programmes
    }

    /** The list of programmes and gifts is still on its way when the user leaves the wallet home: its answer lands on no screen and crashes nothing. */
    @Test
    public void leavingWhileTheListLoadsCrashesNothing() throws Exception {
        ActivityController<ActivityHome> shown = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup();
        PromotionFragment promotions = (PromotionFragment) shown.get().fragments.get(1);
        shown.get().viewPager.setCurrentItem(1, false);
        synchronized (server) { // the server answers once the screen is gone
            promotions.setUserVisibleHint(true);
            shown.get().finish();
            shown.pause().stop().destroy();
        }
        WalletScreens.settle();
    }

    /** A gift that needs activating is tapped and the user leaves the wallet home before the server answers: the answer crashes nothing. */
    @Test
    public void leavingWhileAGiftIsActivatedCrashesNothing() throws Exception {
        server.table("voucherUses").get(0).addProperty("status", "NEED_ACTIVE");
        ActivityController<ActivityHome> shown = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup();
        PromotionFragment promotions = (PromotionFragment) shown.get().fragments.get(1);
        shown.get().viewPager.setCurrentItem(1, false);
        promotions.setUserVisibleHint(true);
        MyGiftFragment gifts = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : promotions.getChildFragmentManager().getFragments())
                if (f instanceof MyGiftFragment && ((MyGiftFragment) f).recyclerView != null && ((MyGiftFragment) f).recyclerView.getAdapter() != null) return (MyGiftFragment) f;
            return null;
        });
        promotions.viewPager.setCurrentItem(1, false);
        HostTests.layOut(gifts.recyclerView);
        synchronized (server) { // the server answers once the screen is gone
            HostTests.tap(gifts.recyclerView.getChildAt(0));
            shown.get().finish();
            shown.pause().stop().destroy();
        }
        WalletScreens.settle();
    }
}
