package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.google.gson.JsonParser;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.res2.StringIds;
import app.session.SessionManager2;
import mytv.service.MyTvPackageAdapter;
import mytv.service.MyTvServiceAdapter;
import stub.wallet.WalletServer;

/**
 * MyTV Net, from the product screen the member sign-in opens (MyTvMemberCallback's intent): it lists
 * the server's products with the member's registrations, a product's renew button fetches that product's packages,
 * and a chosen package opens the payment detail with its price and the new expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3MyTVChoseServiceActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("mytvProducts").clear();   // this test's products and member only
        server.table("mytvMembers").clear();
        server.table("mytvProducts").add(JsonParser.parseString("{\"product_id\":\"P1\",\"product_name\":\"MyTV Chuẩn\",\"product_type\":1,\"product_mobile_logo\":\"\","
                + "\"package\":[{\"PACKAGE_ID\":\"P1-30\",\"PACKAGE_NAME\":\"1 tháng\",\"PACKAGE_DAYS\":\"30\",\"PACKAGE_PRICE\":\"80000\"},"
                + "{\"PACKAGE_ID\":\"P1-90\",\"PACKAGE_NAME\":\"3 tháng\",\"PACKAGE_DAYS\":\"90\",\"PACKAGE_PRICE\":\"220000\"}]}").getAsJsonObject());
        server.table("mytvProducts").add(JsonParser.parseString("{\"product_id\":\"P2\",\"product_name\":\"MyTV Thể thao\",\"product_type\":1,\"product_mobile_logo\":\"\","
                + "\"package\":[{\"PACKAGE_ID\":\"P2-30\",\"PACKAGE_NAME\":\"1 tháng\",\"PACKAGE_DAYS\":\"30\",\"PACKAGE_PRICE\":\"50000\"}]}").getAsJsonObject());
        server.table("mytvMembers").add(JsonParser.parseString("{\"member_id\":\"M1001\",\"product_id\":\"P1\",\"expiredate\":\"2027-01-31\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void productsOfTheMemberAndTheChosenProductsPackages() throws Exception {
        Intent open = new Intent(app, UIV3MyTVChoseServiceActivity.class).putExtra("customerId", "an.nguyen@mail.test")
                .putExtra("memberId", "M1001").putExtra("memberKey", "an.nguyen@mail.test");
        UIV3MyTVChoseServiceActivity screen = Robolectric.buildActivity(UIV3MyTVChoseServiceActivity.class, open).setup().get();
        MyTvServiceAdapter adapter = WalletSession.await(() -> (MyTvServiceAdapter) screen.recyclerView.getAdapter());
        assertEquals(2, adapter.getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, screen.recyclerView.getChildCount()); // both rows shown below the navigation bar
        MyTvServiceAdapter.ServiceViewHolder[] rows = new MyTvServiceAdapter.ServiceViewHolder[2];
        for (int i = 0; i < 2; i++) {
            rows[i] = (MyTvServiceAdapter.ServiceViewHolder) adapter.createViewHolder(screen.recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(rows[i], i);
        }
        assertEquals("MyTV Chuẩn", rows[0].name.getText().toString());
        assertEquals(app.getString(StringIds.text_mytv_service_package_registered), rows[0].statusText.getText().toString());
        assertEquals(app.getString(StringIds.text_mytv_service_package_not_registered), rows[1].statusText.getText().toString());

        rows[0].extendButton.performClick();
        Intent choice = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(UIV3MyTvChosePackageOfService.class.getName(), choice.getComponent().getClassName());
        assertEquals("P1", choice.getStringExtra("productId"));
        @SuppressWarnings("unchecked")
        List<ProductPackage> packages = (List<ProductPackage>) choice.getSerializableExtra("productList");
        assertEquals(2, packages.size());
        assertTrue(choice.getStringExtra("expiredDate").startsWith("2027-01-31"));

        // the 3-month package opens the payment detail: its price, and the expiry moved on by its 90 days
        UIV3MyTvChosePackageOfService packageScreen = Robolectric.buildActivity(UIV3MyTvChosePackageOfService.class, choice).setup().get();
        RecyclerView list = packageScreen.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        MyTvPackageAdapter.PackageViewHolder row = (MyTvPackageAdapter.PackageViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        row.detailLayout.performClick();
        Intent detail = shadowOf(packageScreen).getNextStartedActivity();
        assertEquals(UIV3MyTVNetTransactionDetail.class.getName(), detail.getComponent().getClassName());
        UIV3MyTVNetTransactionDetail pay = Robolectric.buildActivity(UIV3MyTVNetTransactionDetail.class, detail).setup().get();
        assertEquals("220000", pay.productPackage.getPackagePrice());
        assertEquals("M1001", pay.myTvNetIntent.getMemberId());
        assertTrue(pay.cycleText.getText().toString().startsWith("2027-05-01"));

        // checkout: the wallet is debited the package's price
        pay.confirmButton.button.performClick();
        Intent checkout = shadowOf(pay).getNextStartedActivity();
        assertEquals(ActivityPaymentDetail.class.getName() + "|MYTV|220000", checkout.getComponent().getClassName() + "|" + checkout.getStringExtra("paymentType") + "|" + checkout.getIntExtra("sumAmount", 0));
        app.payment.result2.PaymentFragment debit = (app.payment.result2.PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, checkout).setup().get().fragment;
        WalletSession.await(() -> debit.transactionResponse == null || debit.loadingDialog.isShowing() ? null : Boolean.TRUE);
        debit.continueButton.performClick();
        WalletSession.await(() -> server.table("users").get(0).get("availableBalance").getAsLong() == 1500000 - 220000 ? Boolean.TRUE : null);
    }
}
