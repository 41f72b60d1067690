package app.wallet.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res2.ViewIds;
import app.wallet.transfer.OtpFragment;
import app.wallet.transfer.WalletTransferFragment;
import stub.wallet.WalletServer;

/** Wallet-to-wallet transfer with OTP, as WalletTransferFragment and OtpFragment send it, and its limits. */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceTest {
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = WalletSession.startServer();
        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Transaction transfer(String to, long amount) {
        Transaction t = new Transaction();
        t.setSendWalletId(9001);
        t.setAccount(to);
        t.setAmount(amount);
        t.setType("TRANSFER");
        t.setDescription("Tien an");
        return t;
    }

    @Test
    public void transferMovesMoneyAfterOtp() {
        WalletService service = new WalletService();
        Transaction t = transfer("0987654321", 250000);
        Result held = service.transferWithOtp(t);
        assertEquals("00", held.getErrorCode());
        t.setOtpTransferId(held.getOtpId());
        t.setOtpValue(server.otp("0912345678"));
        Result done = service.transferWithOtp(t);
        assertEquals("00", done.getErrorCode());
        assertEquals("1|1250000|1250000", done.getData());
        assertEquals("550000", server.table("users").get(1).get("availableBalance").getAsString());
    }

    @Test
    public void transferRefusesWrongOtpAndAmountsOutsideLimits() {
        WalletService service = new WalletService();
        Transaction t = transfer("0987654321", 250000);
        t.setOtpTransferId(service.transferWithOtp(t).getOtpId());
        t.setOtpValue("000000".equals(server.otp("0912345678")) ? "111111" : "000000");
        assertEquals("05", service.transferWithOtp(t).getErrorCode());
        assertEquals("53", service.transferWithOtp(transfer("0987654321", 5000)).getErrorCode());
        assertEquals("54", service.transferWithOtp(transfer("0987654321", 30000000)).getErrorCode());
        assertEquals("06", service.transferWithOtp(transfer("0987654321", 1600000)).getErrorCode());
        assertEquals("32", service.transferWithOtp(transfer("0912345678", 100000)).getErrorCode());
        assertEquals("1500000", server.table("users").get(0).get("availableBalance").getAsString());
    }

    /** The screens: transfer menu (as the profile's transfer entry opens it) -> "wallet" -> form -> confirm -> OTP -> result. */
    @Test
    public void transferThroughTheScreensMovesTheMoney() throws Exception {
        WalletTransferActivityV2 menu = Robolectric.buildActivity(WalletTransferActivityV2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(ViewIds.llPay).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(WalletTransferActivity.class.getName(), next.getComponent().getClassName());
        WalletTransferActivity form = Robolectric.buildActivity(WalletTransferActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        form.walletFragment.phoneInput.setText("0987654321");
        form.walletFragment.amountInput.setText("250000");
        form.walletFragment.descriptionInput.setText("Tien an & nuoc");
        form.walletFragment.continueButton.performClick();
        Fragment confirm = WalletSession.await(() -> top(form) instanceof WalletTransferFragment ? top(form) : null);
        confirm.getView().findViewById(ViewIds.continue_button).performClick();
        OtpFragment otp = (OtpFragment) WalletSession.await(() -> top(form) instanceof OtpFragment ? top(form) : null);
        otp.pinEntry.setText(server.otp("0912345678"));
        Intent result = WalletSession.await(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1250000|550000", server.table("users").get(0).get("availableBalance").getAsString() + "|"
                + server.table("users").get(1).get("availableBalance").getAsString());
        // the message, "&" and all, is the transfer's description in both wallets' history
        assertEquals("Tien an & nuoc", server.table("transactions").get(server.table("transactions").size() - 1).get("description").getAsString());
    }

    /** The transfer's result screen when the result carries no remaining balance: the amount shows, the balance stays empty. */
    @Test
    public void transferResultWithoutRemainingBalanceShowsTheAmount() throws Exception {
        Intent result = new Intent(AppHarness.start(), PaymentSuccessActivity.class).putExtra("paymentType", "WALLET")
                .putExtra("typeTransfer", "TRANSFER").putExtra("sumAmount", 250000).putExtra("sendAccount", "0912345678")
                .putExtra("receiveAccount", "0987654321").putExtra("content", "Tien an");
        PaymentSuccessActivity screen = Robolectric.buildActivity(PaymentSuccessActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new java.text.DecimalFormat("###,###").format(250000) + "đ",
                ((android.widget.TextView) screen.findViewById(ViewIds.tvSumAmount)).getText().toString());
        assertEquals("", ((android.widget.TextView) screen.findViewById(ViewIds.amountRemain)).getText().toString());
    }

    private static Fragment top(WalletTransferActivity form) {
        return form.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
    }
}
