package app.ui.prudential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.mytv.payment.PaymentDetailFragment;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A Prudential premium (contract number and amount) is kept on the phone and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class PrudentialFragmentTest {
    private WalletScreens.Tab tab;
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        WalletScreens.settle();
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void premiumIsSavedAndDebitedFromTheWallet() throws Exception {
        tab = WalletScreens.openTab();
        PrudentialActivity activity = Robolectric.buildActivity(PrudentialActivity.class, tab.tapService("Bảo hiểm Prudential")).setup().get();
        PrudentialFragment form = activity.prudentialFragment;
        form.serialInput.setText("123456789");
        form.amountInput.setText("250000");
        form.submitButton.performClick();

        // the contract number is kept on the phone for this service
        Customer2 saved = new CustomerDao(app).findCustomer("VNPT", "123456789");
        assertEquals("6", saved.type);

        PaymentMethodFragment checkout = WalletSession.await(() -> shown(activity, PaymentMethodFragment.class));
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        assertEquals(250000L, checkout.amount);
        if (!"WALLET".equals(checkout.selectedChannel)) checkout.walletLayout.performClick();
        checkout.continueButton.performClick();

        PaymentDetailFragment pay = WalletSession.await(() -> shown(activity, PaymentDetailFragment.class));
        assertEquals("123456789", ((android.widget.TextView) pay.rootView.findViewById(resources.wallet.sdk.main.app.R.id.tvAccountId)).getText().toString());
        WalletSession.await(() -> pay.createTransactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 250000, balance());
    }

    @Test
    public void contractNumberAndMinimumAmountAreChecked() throws Exception {
        PrudentialActivity activity = Robolectric.buildActivity(PrudentialActivity.class).setup().get();
        PrudentialFragment form = activity.prudentialFragment;
        // 8 or 9 digits starting with 1
        form.serialInput.setText("212345678");
        form.amountInput.setText("250000");
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.invalidSerialText.getVisibility());
        form.serialInput.setText("1234567890");
        form.submitButton.performClick();
        assertTrue(form.invalidSerialText.getText().toString().startsWith("Số hợp đồng bao gồm 8 hoặc 9"));
        // at least 10.000đ
        form.serialInput.setText("12345678");
        form.amountInput.setText("9999");
        form.submitButton.performClick();
        assertEquals(View.VISIBLE, form.invalidAmountText.getVisibility());
        assertTrue(form.invalidAmountText.getText().toString().contains("10.000đ"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shown(activity, PaymentMethodFragment.class));
        assertNull(new CustomerDao(app).findCustomer("VNPT", "12345678"));
    }

    private static <T> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
