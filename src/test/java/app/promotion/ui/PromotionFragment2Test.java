package app.promotion.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.EnterCodeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.promotion.VoucherAdapter;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The promotions screen shows the server's offers (special ones on top) and my gifts; a tap opens code entry or the offer's page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFragment2Test {
    private WalletServer server;
    private Application app;
    private List<VoucherConfigDetail> configs;
    private List<MyVoucherDetail> mine;
    private GiftCard gift;

    @Before
    public void setUp() throws Exception {
        configs = AppConstants.voucherConfigs;
        mine = AppConstants.myVouchers;
        gift = AppConstants.selectedGift;
        AppConstants.voucherConfigs = null;
        AppConstants.myVouchers = null;
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("vouchers").clear();   // this test's programmes only
        voucher("{\"id\":801,\"title\":\"Nhập mã TET2026\",\"promotionCode\":\"TET2026\",\"promotionType\":\"CODE\",\"voucherType\":\"|00|100|\"}");
        voucher("{\"id\":802,\"title\":\"Giới thiệu bạn bè\",\"promotionType\":\"REFERENCE\",\"voucherType\":\"|01|\"}");
        voucher("{\"id\":803,\"title\":\"Hoàn tiền điện\",\"promotionType\":\"LINK\",\"voucherType\":\"|01|\",\"description\":\"https://promo.partner.example/hoan-tien\"}");
        server.table("voucherUses").add(JsonParser.parseString("{\"userId\":\"501\",\"voucherConfigId\":\"801\",\"code\":\"TET2026\"}").getAsJsonObject());
        server.table("voucherUses").add(JsonParser.parseString("{\"userId\":\"502\",\"voucherConfigId\":\"802\",\"code\":\"0912345678\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    private void voucher(String json) {
        server.table("vouchers").add(JsonParser.parseString(json).getAsJsonObject());
    }

    @After
    public void tearDown() {
        AppConstants.voucherConfigs = configs;
        AppConstants.myVouchers = mine;
        AppConstants.selectedGift = gift;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void offersListedAndTapOpensCodeEntryOrPage() throws Exception {
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        PromotionFragment2 promotions = (PromotionFragment2) screen.contentFragment;
        WalletSession.await(() -> promotions.viewPager.getAdapter());
        assertEquals(3, AppConstants.voucherConfigs.size());
        assertEquals(1, AppConstants.myVouchers.size());

        VoucherListFragment2 search = null;
        for (Fragment f : promotions.getChildFragmentManager().getFragments()) if (f instanceof VoucherListFragment2) search = (VoucherListFragment2) f;
        assertEquals(1, search.sections.size());
        assertEquals("Nhập mã TET2026", search.sections.get(0).getAllItemsInSection().get(0).getTitle());
        RecyclerView others = search.recyclerView;
        assertEquals(2, others.getAdapter().getItemCount());

        promotions.onVoucherSelected(search.sections.get(0).getAllItemsInSection().get(0));
        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterCodeActivity.class.getName(), code.getComponent().getClassName());
        ArrayList<?> offered = (ArrayList<?>) code.getSerializableExtra("promotions");
        assertEquals(2, offered.size());
        // code entry: the chosen code is filled in; clear empties it, drops the pick and shows every offer again
        EnterCodeActivity entry = Robolectric.buildActivity(EnterCodeActivity.class, code).setup().get();
        assertEquals("TET2026|0", entry.codeInput.getText() + "|" + entry.promotionAdapter.selectedPosition);
        entry.codeInput.setText("TET");
        WalletSession.await(() -> entry.promotionAdapter.getItemCount() == 1 ? true : null);
        entry.clearButton.performClick();
        WalletSession.await(() -> entry.promotionAdapter.getItemCount() == 2 ? true : null);
        assertEquals("|-1", entry.codeInput.getText() + "|" + entry.promotionAdapter.selectedPosition);

        VoucherAdapter rows = (VoucherAdapter) others.getAdapter();
        VoucherAdapter.VoucherViewHolder row = rows.onCreateViewHolder(others, 0);
        rows.onBindViewHolder(row, 1);
        row.itemView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(PromotionActivityWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://promo.partner.example/hoan-tien|Hoàn tiền điện", page.getStringExtra("URL") + "|" + page.getStringExtra("TITLE"));
    }

    /** The user leaves the promotions screen while its offers still load: their answer lands on no screen and crashes nothing. */
    @Test
    public void leavingWhileTheOffersLoadCrashesNothing() throws Exception {
        ActivityController<PromotionActivity> shown;
        synchronized (server) { // the server answers once the screen is gone
            shown = Robolectric.buildActivity(PromotionActivity.class).setup();
            shown.get().finish();
            shown.pause().stop().destroy();
        }
        WalletScreens.settle();
    }
}
