package app.mytv.payment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bill.history.adapter.MyTvServiceAdapter;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import stub.wallet.WalletServer;

/** Wallet job 34 (MyTV Net): the TV payment screen lists the member's products from the server; a product's package goes to checkout and is debited. */
@RunWith(RobolectricTestRunner.class)
public class TvPaymentFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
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
        TvPaymentFragment.sharedFragmentManager = null;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void membersProductsThenAPackageGoesToTheWalletDebit() throws Exception {
        Intent open = new Intent(app, TvServiceTransactionDetailActivity.class).putExtra("serviceItem", TvServiceCommon.getValues().get(1))
                .putExtra("customerId", "an.nguyen@mail.test").putExtra("memberId", "M1001").putExtra("memberKey", "an.nguyen@mail.test");
        TvServiceTransactionDetailActivity screen = Robolectric.buildActivity(TvServiceTransactionDetailActivity.class, open).setup().get();
        ListView products = screen.detailFragment.listView;
        MyTvServiceAdapter adapter = WalletSession.await(() -> (MyTvServiceAdapter) products.getAdapter());
        assertEquals(2, adapter.getCount());
        MyTvServiceAdapter.ServiceViewHolder row = (MyTvServiceAdapter.ServiceViewHolder) adapter.getView(0, null, products).getTag();
        assertEquals("MyTV Chuẩn", row.packageName.getText().toString());
        row.itemLayout.performClick();

        ListView packages = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PackageListFragment
                ? (ListView) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView() : null);
        assertEquals(2, packages.getAdapter().getCount());
        packages.getAdapter().getView(1, null, packages).findViewById(ViewIds.packageDetailLayout).performClick();
        MyTvTransactionDetailFragment detail = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof MyTvTransactionDetailFragment
                ? (MyTvTransactionDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        assertEquals("an.nguyen@mail.test", detail.accountIdView.getText().toString());
        assertEquals("MyTV Chuẩn", detail.productTypeView.getText().toString());
        detail.getView().findViewById(ViewIds.continue_button).performClick();

        PaymentMethodFragment checkout = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.settle();
        assertEquals(220000L, checkout.amount);
        assertEquals("WALLET", checkout.selectedChannel);
        checkout.continueButton.performClick();
        app.payment.result2.PaymentFragment pay = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof app.payment.result2.PaymentFragment
                ? (app.payment.result2.PaymentFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 220000, balance());
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
