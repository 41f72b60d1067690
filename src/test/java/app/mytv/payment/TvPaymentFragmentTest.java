package app.mytv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KplusPaymentConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bill.history.adapter.MyTvServiceAdapter;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import stub.wallet.WalletServer;

/** MyTV Net, K+: the TV service screen finds the MyTV member or the K+ bill; the payment screen lists the member's products, a package goes to checkout, is debited and delivered. */
@RunWith(RobolectricTestRunner.class)
public class TvPaymentFragmentTest {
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
        server.table("mytvMembers").add(JsonParser.parseString("{\"member_id\":\"M1001\",\"member_key\":\"an.nguyen@mail.test\",\"product_id\":\"P1\",\"expiredate\":\"2027-01-31\"}").getAsJsonObject());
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
        app.payment.result2.PaymentFragment pay = checkout(1);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 220000, balance());
        // the package is delivered: the member's product runs its 90 days longer
        assertEquals("2027-05-01", server.table("mytvMembers").stream().filter(m -> m.get("member_id").getAsString().equals("M1001")).findFirst().get().get("expiredate").getAsString());

        // the next package from the linked bank, picked on the checkout's payment-method sheet: its bank page sends the bank's OTP,
        // the right one pays from the bank account, and the page's return opens the MyTV receipt
        app.payment.result2.PaymentFragment bankPay = checkout(0);
        bankPay.getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.lnPaymentMethod).performClick();
        WalletSession.await(() -> bankPay.bottomSheet.getView() != null && bankPay.bottomSheet.walletBankCustom != null
                && bankPay.bottomSheet.walletBankCustom.getId() > 0 ? bankPay.bottomSheet : null).cardLayout.performClick();
        WalletSession.await(() -> "CONNECTED".equals(bankPay.paymentSelected) && !bankPay.loadingDialog.isShowing() ? Boolean.TRUE : null);
        bankPay.continueButton.performClick();
        app.payment.result2.PaymentResultFragment bank = WalletSession.await(() -> bankPay.getActivity().getSupportFragmentManager().findFragmentById(ViewIds.fragment)
                instanceof app.payment.result2.PaymentResultFragment ? (app.payment.result2.PaymentResultFragment) bankPay.getActivity().getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.payOnBankPage(bank.webView, server);
        Intent done = WalletSession.await(() -> shadowOf(bankPay.getActivity()).getNextStartedActivity());
        assertEquals(20000000 - 80000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
        assertEquals("MYTV", done.getStringExtra("paymentType"));
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        assertEquals(MytvPaymentSuccessFragment.class, receipt.fragment.getClass());
        String shownReceipt = WalletScreens.text(receipt.fragment.getView());   // whose package it was
        assertTrue(shownReceipt, shownReceipt.contains("an.nguyen@mail.test") && shownReceipt.contains("MyTV Chuẩn"));
    }

    /** A package list longer than the screen, dragged up by a finger: the row at the bottom shows its own package, and a tap on it checks out that price. */
    @Test
    public void packageTappedAfterScrollingIsTheOneItsRowShows() throws Exception {
        com.google.gson.JsonArray many = new com.google.gson.JsonArray();
        for (int i = 1; i <= 30; i++)
            many.add(JsonParser.parseString("{\"PACKAGE_ID\":\"P1-" + i + "\",\"PACKAGE_NAME\":\"" + i + " ngày\",\"PACKAGE_DAYS\":\"" + i
                    + "\",\"PACKAGE_PRICE\":\"" + i * 10000 + "\"}"));
        server.table("mytvProducts").get(0).add("package", many);
        Intent open = new Intent(app, TvServiceTransactionDetailActivity.class).putExtra("serviceItem", TvServiceCommon.getValues().get(1))
                .putExtra("customerId", "an.nguyen@mail.test").putExtra("memberId", "M1001").putExtra("memberKey", "an.nguyen@mail.test");
        TvServiceTransactionDetailActivity screen = Robolectric.buildActivity(TvServiceTransactionDetailActivity.class, open).setup().visible().get();
        ListView products = screen.detailFragment.listView;
        WalletSession.await(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2 ? Boolean.TRUE : null);
        com.briveren.tnvn.HostTests.layOut(products);
        com.briveren.tnvn.HostTests.tap(products.getChildAt(0).findViewById(ViewIds.itemLayout));
        ListView packages = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PackageListFragment
                && screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView() != null
                ? (ListView) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView() : null);
        com.briveren.tnvn.HostTests.layOut(packages);
        int shownBefore = packages.getChildCount();
        assertTrue(shownBefore < 30);
        com.briveren.tnvn.HostTests.drag(packages, -packages.getHeight() * 0.8f);
        com.briveren.tnvn.HostTests.drag(packages, -packages.getHeight() * 0.8f);
        com.briveren.tnvn.HostTests.layOut(packages);
        assertTrue(packages.getFirstVisiblePosition() >= shownBefore);   // every row on screen now is a recycled one
        int last = packages.getChildCount() - 1;
        while (packages.getChildAt(last).getBottom() > packages.getHeight()) last--;
        View row = packages.getChildAt(last);
        long price = (packages.getFirstVisiblePosition() + last + 1) * 10000L;
        assertEquals(new java.text.DecimalFormat("###,###").format(price) + "đ", ((TextView) row.findViewById(ViewIds.packagePrice)).getText().toString());
        com.briveren.tnvn.HostTests.tap(row.findViewById(ViewIds.packageDetailLayout));
        MyTvTransactionDetailFragment detail = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof MyTvTransactionDetailFragment
                ? (MyTvTransactionDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        detail.getView().findViewById(ViewIds.continue_button).performClick();
        PaymentMethodFragment checkout = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.settle();
        assertEquals(price, checkout.amount);
    }

    /** The member's product list scrolled: a row recycled from the unregistered product shows the registered product it is bound to, with its expiry date. */
    @Test
    public void recycledProductRowShowsItsOwnProduct() throws Exception {
        Intent open = new Intent(app, TvServiceTransactionDetailActivity.class).putExtra("serviceItem", TvServiceCommon.getValues().get(1))
                .putExtra("customerId", "an.nguyen@mail.test").putExtra("memberId", "M1001").putExtra("memberKey", "an.nguyen@mail.test");
        TvServiceTransactionDetailActivity screen = Robolectric.buildActivity(TvServiceTransactionDetailActivity.class, open).setup().get();
        ListView products = screen.detailFragment.listView;
        MyTvServiceAdapter adapter = WalletSession.await(() -> (MyTvServiceAdapter) products.getAdapter());
        View recycled = adapter.getView(1, null, products);
        MyTvServiceAdapter.ServiceViewHolder row = (MyTvServiceAdapter.ServiceViewHolder) adapter.getView(0, recycled, products).getTag();
        assertEquals("MyTV Chuẩn", row.packageName.getText().toString());
        assertEquals(View.VISIBLE, row.expireDate.getVisibility());
    }

    /** The TV service list: a row recycled from K+ shows the service it is bound to, and its taps carry that row's position. */
    @Test
    public void recycledTvServiceRowShowsItsOwnService() throws Exception {
        TvServiceActivity screen = Robolectric.buildActivity(TvServiceActivity.class).setup().get();
        ListView services = screen.tvServiceFragment.listView;
        View row = services.getAdapter().getView(1, services.getAdapter().getView(0, null, services), services);
        assertEquals("Truyền hình MyTV Net", ((TextView) row.findViewById(ViewIds.tv_service_name)).getText().toString());
        assertEquals(1, row.findViewById(ViewIds.itemLayout).getTag());
    }

    /** Opens the member's MyTV product, chooses the package of the given row and goes on to the wallet step of its checkout. */
    private app.payment.result2.PaymentFragment checkout(int packageRow) throws Exception {
        Intent open = new Intent(app, TvServiceTransactionDetailActivity.class).putExtra("serviceItem", TvServiceCommon.getValues().get(1))
                .putExtra("customerId", "an.nguyen@mail.test").putExtra("memberId", "M1001").putExtra("memberKey", "an.nguyen@mail.test");
        TvServiceTransactionDetailActivity screen = Robolectric.buildActivity(TvServiceTransactionDetailActivity.class, open).setup().get();
        ListView products = screen.detailFragment.listView;
        MyTvServiceAdapter adapter = WalletSession.await(() -> (MyTvServiceAdapter) products.getAdapter());
        assertEquals(2, adapter.getCount());
        assertEquals(null, screen.detailFragment.getView().findViewById(ViewIds.continue_button));   // a MyTV product is chosen from the list, no continue
        MyTvServiceAdapter.ServiceViewHolder row = (MyTvServiceAdapter.ServiceViewHolder) adapter.getView(0, null, products).getTag();
        assertEquals("MyTV Chuẩn", row.packageName.getText().toString());
        row.itemLayout.performClick();

        ListView packages = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PackageListFragment
                ? (ListView) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView() : null);
        assertEquals(2, packages.getAdapter().getCount());
        packages.getAdapter().getView(packageRow, null, packages).findViewById(ViewIds.packageDetailLayout).performClick();
        MyTvTransactionDetailFragment detail = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof MyTvTransactionDetailFragment
                ? (MyTvTransactionDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        assertEquals("an.nguyen@mail.test", detail.accountIdView.getText().toString());
        assertEquals("MyTV Chuẩn", detail.productTypeView.getText().toString());
        detail.getView().findViewById(ViewIds.continue_button).performClick();

        PaymentMethodFragment checkout = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.settle();
        assertEquals(packageRow == 1 ? 220000L : 80000L, checkout.amount);
        assertEquals("WALLET", checkout.selectedChannel);
        checkout.continueButton.performClick();
        app.payment.result2.PaymentFragment pay = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof app.payment.result2.PaymentFragment
                ? (app.payment.result2.PaymentFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        return pay;
    }

    @Test
    public void continueFindsTheMyTvMemberOrTheKplusBillAndOpensItsPayment() throws Exception {
        // MyTV (wallet tab MYTVNET): the account typed is looked up and its member goes to the product list
        TvServiceDetailActivity mytv = detail(TvServiceCommon.getValues().get(1), "an.nguyen@mail.test");
        Intent products = WalletSession.await(() -> shadowOf(mytv).getNextStartedActivity());
        assertEquals(TvServiceTransactionDetailActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("M1001", products.getStringExtra("memberId"));
        TvServiceDetailActivity unknown = detail(TvServiceCommon.getValues().get(1), "ai.do@mail.test");
        WalletSession.await(() -> unknown.invalidInfoText.getText().toString().equals("Tài khoản không tồn tại.") ? true : null);
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());

        // K+ (ActivityHome): the smart card's bill is inquired, shown, and goes to the payment method sheet with its amount
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"123456789012\",\"serviceId\":\"32\",\"provider\":\"KPLUS\",\"customerName\":\"Nguyễn Văn An\","
                + "\"amount\":175000,\"paid\":0,\"options\":\"Gói:Premium HD;Hạn:31/01/2027;Thời hạn:1 tháng\"}").getAsJsonObject());
        TvServiceDetailActivity kplus = detail(TvServiceCommon.getValues().get(0), "123456789012");
        Intent bill = WalletSession.await(() -> shadowOf(kplus).getNextStartedActivity());
        assertEquals("KPLUS", bill.getStringExtra("paymentType"));
        TvServiceTransactionDetailActivity screen = Robolectric.buildActivity(TvServiceTransactionDetailActivity.class, bill).setup().get();
        assertEquals("Premium HD", ((TextView) screen.findViewById(ViewIds.myTvType)).getText().toString());
        screen.findViewById(ViewIds.continue_button).performClick();
        PaymentMethodFragment checkout = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.settle();
        assertEquals(175000L, checkout.amount);
        assertEquals("KPLUS", checkout.paymentType);
        checkout.continueButton.performClick();
        PaymentDetailFragment pay = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentDetailFragment
                ? (PaymentDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletSession.await(() -> pay.createTransactionResponse == null ? null : Boolean.TRUE);
        WalletScreens.settle();
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 175000, balance());
    }

    /** The K+ grid screen inquires the smart card's bill; its "Thanh toán" pays it from the wallet and settles it. */
    @Test
    public void kplusScreenPaysTheBillFromTheWallet() throws Exception {
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"123456789012\",\"serviceId\":\"32\",\"provider\":\"KPLUS\",\"customerName\":\"Nguyễn Văn An\","
                + "\"amount\":175000,\"paid\":0,\"options\":\"Gói:Premium HD;Hạn:31/01/2027;Thời hạn:1 tháng\"}").getAsJsonObject());
        Intent open = new Intent(app, UIV3KPlusHomeActivity.class).putExtra("tvServiceItem", new TvServiceItem(0, "Truyền hình K+"));
        UIV3KPlusHomeActivity home = Robolectric.buildActivity(UIV3KPlusHomeActivity.class, open).setup().get();
        home.editTextBox.getEditText().setFilters(new android.text.InputFilter[0]); // its filter's pattern is a hidden (blank) string: it takes out every character typed
        home.editTextBox.setText("123456789012");
        home.continueButton.performClick();
        UIV3KplusPaymentConfirm bill = Robolectric.buildActivity(UIV3KplusPaymentConfirm.class, WalletSession.await(() -> shadowOf(home).getNextStartedActivity())).setup().get();
        assertEquals("Premium HD", bill.tvPackage.getText().toString());
        bill.paymentConfirmButton.button.performClick();
        PaymentDetailFragment pay = (PaymentDetailFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(bill).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> pay.createTransactionResponse == null ? null : Boolean.TRUE);
        WalletScreens.settle();
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt() == 1 ? Boolean.TRUE : null);
        assertEquals(before - 175000, balance());
    }

    /** The linked account's return from the bank's OTP screen on the K+ checkout: while the server is slow to answer the order's status, the screen is not held up; its answer is shown after. */
    @Test
    public void linkedAccountReturnLeavesTheScreenFreeWhileTheStatusIsAsked() throws Exception {
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"123456789012\",\"serviceId\":\"32\",\"provider\":\"KPLUS\",\"customerName\":\"Nguyễn Văn An\","
                + "\"amount\":175000,\"paid\":0,\"options\":\"Gói:Premium HD;Hạn:31/01/2027;Thời hạn:1 tháng\"}").getAsJsonObject());
        Intent open = new Intent(app, UIV3KPlusHomeActivity.class).putExtra("tvServiceItem", new TvServiceItem(0, "Truyền hình K+"));
        UIV3KPlusHomeActivity home = Robolectric.buildActivity(UIV3KPlusHomeActivity.class, open).setup().get();
        home.editTextBox.getEditText().setFilters(new android.text.InputFilter[0]); // its filter's pattern is a hidden (blank) string
        home.editTextBox.setText("123456789012");
        home.continueButton.performClick();
        UIV3KplusPaymentConfirm bill = Robolectric.buildActivity(UIV3KplusPaymentConfirm.class, WalletSession.await(() -> shadowOf(home).getNextStartedActivity())).setup().get();
        bill.paymentConfirmButton.button.performClick();
        WalletBankCustom linked = new WalletBankCustom();
        linked.code = "VCB";
        Intent checkout = shadowOf(bill).getNextStartedActivity().putExtra("paymentSelected", "CONNECTED").putExtra("walletBankCustom", linked);
        PaymentDetailFragment pay = (PaymentDetailFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, checkout).setup().get().fragment;
        WalletSession.await(() -> pay.createTransactionResponse == null ? null : Boolean.TRUE);
        WalletScreens.settle();
        AtomicBoolean released = WalletSession.holdServer(server);
        pay.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "NO_SUCH_ORDER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen waited for the server", released.get());
        WalletSession.await(() -> pay.messageDialog.isShowing() ? Boolean.TRUE : null);
    }

    /** "Thanh toán" with the linked account on the K+ checkout: the bank's page opens in the web payment screen. */
    @Test
    public void linkedAccountPaymentOpensTheBankPage() throws Exception {
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"123456789012\",\"serviceId\":\"32\",\"provider\":\"KPLUS\",\"customerName\":\"Nguyễn Văn An\","
                + "\"amount\":175000,\"paid\":0,\"options\":\"Gói:Premium HD;Hạn:31/01/2027;Thời hạn:1 tháng\"}").getAsJsonObject());
        UIV3KPlusHomeActivity home = Robolectric.buildActivity(UIV3KPlusHomeActivity.class,
                new Intent(app, UIV3KPlusHomeActivity.class).putExtra("tvServiceItem", new TvServiceItem(0, "Truyền hình K+"))).setup().get();
        home.editTextBox.getEditText().setFilters(new android.text.InputFilter[0]); // its filter's pattern is a hidden (blank) string
        home.editTextBox.setText("123456789012");
        home.continueButton.performClick();
        UIV3KplusPaymentConfirm bill = Robolectric.buildActivity(UIV3KplusPaymentConfirm.class, WalletSession.await(() -> shadowOf(home).getNextStartedActivity())).setup().get();
        bill.paymentConfirmButton.button.performClick();
        WalletBankCustom linked = new WalletBankCustom();
        linked.code = "VCB";
        Intent checkout = shadowOf(bill).getNextStartedActivity().putExtra("paymentSelected", "CONNECTED").putExtra("walletBankCustom", linked);
        PaymentDetailFragment pay = (PaymentDetailFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, checkout).setup().get().fragment;
        WalletSession.await(() -> pay.createTransactionResponse == null ? null : Boolean.TRUE);
        WalletScreens.settle();
        pay.continueButton.performClick();
        app.payment.webview.WebPaymentFragment bank = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : pay.getActivity().getSupportFragmentManager().getFragments())
                if (f instanceof app.payment.webview.WebPaymentFragment && f.getView() != null) return (app.payment.webview.WebPaymentFragment) f;
            return null;
        });
        assertTrue(shadowOf(bank.webView).getLastLoadedUrl().contains("paymentgw/bank"));
    }

    /** The bank page's success redirect on the K+ web payment: while the server is slow to answer the order's status, the screen is not held up; its answer is shown after. */
    @Test
    public void bankPageSuccessLeavesTheScreenFreeWhileTheStatusIsAsked() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("urlRedirect", "about:blank");
        args.putString("merchantOrderId", "NO_SUCH_ORDER");
        args.putString("paymentType", "KPLUS");
        args.putString("paymentSelected", "ATM");
        args.putSerializable("inquirePartnerResponse", new InquirePartnerResponse("00", "", "", "", "", "", "32", "123456789012", "175000"));
        PaymentFragment bank = new PaymentFragment();
        bank.setArguments(args);
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bank, "bank").commitNow();
        AtomicBoolean released = WalletSession.holdServer(server);
        shadowOf(bank.webView).getWebViewClient().shouldOverrideUrlLoading(bank.webView, "https://bank.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen waited for the server", released.get());
        WalletSession.await(() -> bank.messageDialog.isShowing() ? Boolean.TRUE : null);
    }

    private TvServiceDetailActivity detail(TvServiceItem item, String account) {
        TvServiceDetailActivity screen = Robolectric.buildActivity(TvServiceDetailActivity.class, new Intent(app, TvServiceDetailActivity.class).putExtra("tvServiceItem", item)).setup().get();
        screen.customerInput.setText(account);
        screen.continueButton.performClick();
        return screen;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
