package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.notify.store.AppPreferences;
import app.pay.storage.CustomerDao;
import app.recharge.buycard.TopupFragment2;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The TOPUP grid screen tops up a typed number: the tapped value, the carrier found from the number, the number kept as a recent contact, hand-over to checkout, the wallet debit and the linked bank's payment with its receipt. */
@RunWith(RobolectricTestRunner.class)
public class UIV3RechargeActivityTopupTest {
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
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConstants.recentSearches.clear();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** Types the number; when the app shows the value grid, taps the value at position (the grid's own bound item view). */
    private static Intent tapValue(UIV3RechargeActivity activity, TopupFragment2 page, String phone, int position) throws Exception {
        activity.topup().phoneInput.setContent(phone);
        shadowOf(Looper.getMainLooper()).idle();
        if (page.chooseAmountLayout.getVisibility() != View.VISIBLE) return null;
        // The pager's height comes from a measure that gives 0 under Robolectric, so the grid lays out no rows: bind one as it would.
        RecyclerView.ViewHolder holder = page.adapter.createViewHolder(page.recyclerView, page.adapter.getItemViewType(position));
        page.adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(ViewIds.lnGridItem).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedNumberIsToppedUpWithItsCarrierInvalidOneIsNot() throws Exception {
        tab = WalletScreens.openTab();
        UIV3RechargeActivity activity = Robolectric.buildActivity(UIV3RechargeActivity.class, tab.tapService("Nạp tiền điện thoại")).setup().get();
        assertEquals("0912345678", activity.getInputPhone());
        TopupFragment2 page = WalletSession.await(() -> {
            for (Fragment f : activity.topup().getChildFragmentManager().getFragments())
                if (f instanceof TopupFragment2 && f.getView() != null) return (TopupFragment2) f;
            return null;
        });

        assertNull(tapValue(activity, page, "0123", 1));

        Intent checkout = tapValue(activity, page, "0987654321", 1);
        assertEquals(ActivityPaymentDetail.class.getName(), checkout.getComponent().getClassName());
        assertEquals("TOPUP", checkout.getStringExtra("paymentType"));
        assertEquals("0987654321", checkout.getStringExtra("receivePhone"));
        assertEquals("VT", checkout.getStringExtra("supplierValue"));
        assertEquals(((com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue) page.adapter.cards.get(1)).getValue(), checkout.getIntExtra("sumAmount", 0));
        assertNotNull(new CustomerDao(app).findCustomer("VNPT", "0987654321"));
        assertTrue(new AppPreferences(app).getKeyRecentContacs().contains("0987654321"));
        // "Thanh toán" from the wallet: the order names the number topped up
        Intent done = WalletScreens.payOnCheckout(checkout);
        assertEquals("33|3#0987654321#VT", server.table("transactions").get(server.table("transactions").size() - 1).get("moreInfo").getAsString());
        // the receipt's transaction id is the one shown on the detail of the payment's row in "Lịch sử" (the tab's tile; the row of its amount tapped)
        View receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get().fragment.getView();
        String id = ((TextView) receipt.findViewById(ViewIds.tvTransactoinId)).getText().toString(), amount = String.format("-%,d đ", checkout.getIntExtra("sumAmount", 0));
        View row = WalletScreens.historyRow(tab, amount);
        HostTests.tap(WalletScreens.fingerSized(row));
        Intent detail = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals(UIV3HistoryActivityDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, ((TextView) Robolectric.buildActivity(UIV3HistoryActivityDetail.class, detail).setup().visible().get().findViewById(ViewIds.tvTransactoinId)).getText().toString());
        // 0914682035 topped up by 50,000đ (the linked bank is offered from 30,000đ) from the linked bank (its row of "Nguồn tiền", "Thanh toán", the bank's page and its OTP):
        // the bank pays, not the wallet, and the receipt names the number and its carrier as a wallet-paid top-up's does
        int fifty = 0;
        while (((com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue) page.adapter.cards.get(fifty)).getValue() != 50000) fifty++;
        long wallet = server.table("users").get(0).get("availableBalance").getAsLong();
        Intent byBank = WalletScreens.payOnCheckoutByLinkedBank(tapValue(activity, page, "0914682035", fifty), server);
        assertEquals(20000000 - 50000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
        assertEquals(wallet, server.table("users").get(0).get("availableBalance").getAsLong());
        View bankReceipt = Robolectric.buildActivity(PaymentSuccessActivity.class, byBank).setup().visible().get().fragment.getView();
        assertEquals("0914682035 Vinaphone", ((TextView) bankReceipt.findViewById(ViewIds.tvPhoneNumber)).getText() + " " + ((TextView) bankReceipt.findViewById(ViewIds.tvSupplier)).getText());
        // its row in "Lịch sử": the top-up, its amount, from the bank; its detail: the number, the amount, the bank, the receipt's transaction id
        String bankId = ((TextView) bankReceipt.findViewById(ViewIds.tvTransactoinId)).getText().toString();
        View bankRow = WalletScreens.historyRow(tab, "Từ Thẻ nội địa");
        assertTrue(WalletScreens.text(bankRow), WalletScreens.text(bankRow).contains("Nạp tiền điện thoại\n") && WalletScreens.text(bankRow).contains("-50,000 đ\n"));
        HostTests.tap(WalletScreens.fingerSized(bankRow));
        String shown = WalletScreens.text(Robolectric.buildActivity(UIV3HistoryActivityDetail.class, shadowOf((Activity) bankRow.getContext()).getNextStartedActivity()).setup().visible().get().findViewById(ViewIds.fragment));
        for (String s : new String[]{"0914682035", "50,000đ", "Ngân hàng TMCP Quân đội", bankId})
            assertTrue(shown, !s.isEmpty() && shown.contains(s + "\n"));
    }

    /** The other host, UIV3TopupActivity (app/ui/topup/TopupFragment): a wrong number is flagged; a Viettel one goes to checkout. */
    @Test
    public void topupScreenFlagsWrongNumberAndChecksOutViettelOne() throws Exception {
        UIV3TopupActivity activity = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        app.ui.topup.TopupFragment page = WalletSession.await(() -> activity.topupFragment.getView() != null ? activity.topupFragment : null);
        page.phoneInput.setContent("0123");
        assertEquals(View.VISIBLE, page.alertTitleView.getVisibility());
        page.phoneInput.setContent("0987654321");
        assertEquals(View.GONE, page.alertTitleView.getVisibility());
        page.continueButton.performClick();
        Intent checkout = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("TOPUP", checkout.getStringExtra("paymentType"));
        assertEquals("0987654321", checkout.getStringExtra("receivePhone"));
        assertEquals("VT", checkout.getStringExtra("supplierValue"));
        assertEquals(page.selectedAmount, checkout.getIntExtra("sumAmount", 0));
    }
}
