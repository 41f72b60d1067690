package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.promotion.ui.PromotionServiceFragment;
import app.res2.ViewIds;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A voucher's detail shows it, and "use now" lists only the services the voucher is for and opens the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityPromotionDetailTest {
    private Application app;
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        WalletScreens.fetchServices(app);
    }

    @After
    public void tearDown() {
        server.stop();
        WalletScreens.clearServices(app);
        AppConstants.selectedGift = null;
        AppConstants.promotionServices = null;
    }

    @Test
    public void useNowListsTheVouchersServicesAndOpensOne() throws Exception {
        MyVoucherDetail voucher = new MyVoucherDetail();
        voucher.setId(4242);
        voucher.setTitle("Giảm 20.000đ tiền điện");
        voucher.setVoucherValue("20000");
        voucher.setCreateDate("2026-12-01");
        voucher.setExpiredDate("2026-12-31");
        voucher.setServiceCode("|100#");
        UIV3ActivityPromotionDetail screen = Robolectric.buildActivity(UIV3ActivityPromotionDetail.class,
                new Intent(app, UIV3ActivityPromotionDetail.class).putExtra("voucherDetail", voucher)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = WalletScreens.text(screen.findViewById(ViewIds.fragment));
        assertTrue(shown, shown.contains("Giảm 20.000đ tiền điện") && shown.contains("20,000đ"));

        screen.findViewById(ViewIds.continue_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4242L, AppConstants.selectedGift.getId());
        PromotionServiceFragment services = (PromotionServiceFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        assertEquals(1, services.promotionAdapter.getItemCount());   // TELEVISION is not among the voucher's services
        RecyclerView list = services.recyclerView;
        RecyclerView.ViewHolder row = services.promotionAdapter.createViewHolder(list, 0);
        services.promotionAdapter.bindViewHolder((app.promotion.ServiceAdapter.ServiceViewHolder) row, 0);
        assertTrue(WalletScreens.text(row.itemView).contains("Tiền điện"));
        ((app.promotion.ServiceAdapter.ServiceViewHolder) row).layout.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EVNActivity.class.getName(), opened.getComponent().getClassName());
    }
}
