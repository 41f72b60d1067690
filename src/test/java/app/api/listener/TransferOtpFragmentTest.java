package app.api.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util2.AppConstants;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3WalletTransferIBFTActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.payment.result2.PaymentFragment;
import app.session.SessionManager2;
import app.ui.topup.TopupFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** Transfer: wallet-to-wallet from the confirm screen, then the OTP screen (TransferOtpFragment). */
@RunWith(RobolectricTestRunner.class)
public class TransferOtpFragmentTest {
    private WalletServer server;
    private Application app;
    private List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee> feesA, feesB;

    @Before
    public void setUp() throws Exception {
        // the limit lists load once per process: the lowered maximum fetched here would stay for later tests' transfers
        feesA = new java.util.ArrayList<>(AppConstants.transactionFeesA);
        feesB = new java.util.ArrayList<>(AppConstants.transactionFeesB);
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        AppConstants.transactionFeesA.clear();
        AppConstants.transactionFeesA.addAll(feesA);
        AppConstants.transactionFeesB.clear();
        AppConstants.transactionFeesB.addAll(feesB);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private long balance(int user) {
        return server.table("users").get(user).get("availableBalance").getAsLong();
    }

    @Test
    public void transferMovesMoneyOnlyWithTheRightOtp() throws Exception {
        Bundle bundle = new Bundle();   // as ActivityMoneyTransferNew builds it for a wallet receiver
        bundle.putSerializable("contact", new UIV3Contacts("1", "Trần Thị Bình", "0987654321"));
        bundle.putInt("sumAmount", 250000);
        bundle.putString("walletAccount", "0912345678");
        bundle.putString("content", "Tien an");
        bundle.putInt("type", 0);
        bundle.putInt("sendWalletAccountType", 1);
        bundle.putInt("receiveWalletAccountType", 1);
        Intent intent = new Intent(app, UIV3WalletTransferIBFTActivity.class).putExtra("bundle", bundle);
        UIV3WalletTransferIBFTActivity screen = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        ((TransferConfirmFragment) shown.get(0)).confirmButton.button.performClick();
        TransferOtpFragment otp = WalletSession.await(() -> {   // Glide and Play Services add fragments of their own
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TransferOtpFragment) return (TransferOtpFragment) f;
            }
            return null;
        });
        String code = server.otp("0912345678");

        otp.otpInput.setText("000000".equals(code) ? "111111" : "000000");
        otp.continueButton.performClick();
        WalletSession.await(() -> otp.warningText.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        assertEquals(1500000, balance(0));

        otp.otpInput.setText(code);
        otp.continueButton.performClick();
        WalletSession.await(() -> balance(0) != 1500000 ? Boolean.TRUE : null);
        assertEquals(1250000, balance(0));
        assertEquals(550000, balance(1));

        // a wallet payment after it in the same session goes through: the app keeps the balance the transfer's reply gives
        UIV3TopupActivity topup = Robolectric.buildActivity(UIV3TopupActivity.class).setup().get();
        TopupFragment page = WalletSession.await(() -> topup.topupFragment.getView() != null ? topup.topupFragment : null);
        page.phoneInput.setContent("0987654321");
        page.continueButton.performClick();
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, WalletSession.await(() -> shadowOf(topup).getNextStartedActivity())).setup().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        pay.continueButton.performClick();
        WalletSession.await(() -> balance(0) != 1250000 ? Boolean.TRUE : null);
        assertEquals(1250000 - page.selectedAmount, balance(0));
    }

    /**
     * The per-transaction limits that the wallet tab fetches (fees and limits): on a 480x800 screen the confirm screen for
     * 125,000 shows no limit warning, its details one per line, and its button has a size; 250,000, over a maximum of
     * 200,000, is warned of and can't be confirmed.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void amountOverTheLimitIsWarnedOf() throws Exception {
        server.table("config").get(0).addProperty("maxAmount", 200000);
        AppConstants.transactionFeesB.clear();
        WalletScreens.fetchServices(app);
        WalletSession.await(() -> AppConstants.transactionFeesB.isEmpty() ? null : Boolean.TRUE);
        TransferConfirmFragment confirm = confirm(125000);
        assertFalse(confirm.minMaxWarning.isShown());
        assertTrue(confirm.confirmButton.button.getWidth() > 0 && confirm.confirmButton.button.getHeight() > 0);
        for (int i = 0; i < confirm.inputLayout.getChildCount(); i++) // the details (receiver, amount, fee, content), one per line
            assertEquals(confirm.inputLayout.getWidth(), confirm.inputLayout.getChildAt(i).getWidth());
        confirm = confirm(250000);
        assertTrue(confirm.minMaxWarning.isShown());
        assertFalse(confirm.confirmButton.button.isEnabled());
    }

    private TransferConfirmFragment confirm(int amount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", new UIV3Contacts("1", "Trần Thị Bình", "0987654321"));
        bundle.putInt("sumAmount", amount);
        bundle.putString("walletAccount", "0912345678");
        bundle.putString("content", "Tien an");
        bundle.putInt("type", 0);
        bundle.putInt("sendWalletAccountType", 1);
        bundle.putInt("receiveWalletAccountType", 1);
        Intent intent = new Intent(app, UIV3WalletTransferIBFTActivity.class).putExtra("bundle", bundle);
        UIV3WalletTransferIBFTActivity screen = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (TransferConfirmFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** To a bank account (IBFT) from ActivityMoneyTransferNew: the owner looked up (an unknown account refused), the check, then the OTP moves the money. */
    @Test
    public void bankTransferNamesTheOwnerAndDebitsWithTheOtp() throws Exception {
        server.table("ibftAccounts").add(com.google.gson.JsonParser.parseString("{bankCode:'VIETCOMBANK',account:'0011000123456',name:'LE VAN CUONG'}").getAsJsonObject());
        TransferIBFTBank chosen = new TransferIBFTBank();   // as UIV3SelectBankTransferNewActivity hands the bank on
        chosen.bank = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank();
        chosen.bank.id = 1;
        chosen.bank.code = "VIETCOMBANK";
        chosen.bank.seabankIbftId = "VIETCOMBANK";
        Intent start = new Intent(app, ActivityMoneyTransferNew.class).putExtra("bank", chosen).putExtra("type", 2).putExtra("sendWalletAccountType", 1);
        ActivityMoneyTransferNew transfer = Robolectric.buildActivity(ActivityMoneyTransferNew.class, start).setup().get();
        transfer.accountInput.setData("0011000999999"); // no such account at that bank
        transfer.accountInput.accountClickListener.onCheckClick();
        WalletSession.await(() -> transfer.accountError.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        assertEquals("* " + AppConstants.mainResponseMessages.get("03"), transfer.accountError.getText().toString());   // the account does not exist
        assertEquals(null, transfer.transferBank.receiveFullName);
        transfer.accountInput.setData("0011000123456");
        transfer.accountInput.accountClickListener.onCheckClick();
        WalletSession.await(() -> transfer.transferBank.receiveFullName);
        assertEquals("LE VAN CUONG", transfer.transferBank.receiveFullName);
        transfer.cashInput.getUiv3EditText().setText("300000");
        transfer.continueButton.performClick();
        Intent next = WalletSession.await(() -> shadowOf(transfer).getNextStartedActivity());
        UIV3WalletTransferIBFTActivity screen = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TransferConfirmFragment) screen.getSupportFragmentManager().getFragments().get(0)).confirmButton.button.performClick();
        TransferOtpFragment otp = WalletSession.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof TransferOtpFragment) return (TransferOtpFragment) f;
            return null;
        });
        assertEquals(1500000, balance(0));
        otp.otpInput.setText(server.otp("0912345678"));
        otp.continueButton.performClick();
        WalletSession.await(() -> balance(0) != 1500000 ? Boolean.TRUE : null);
        assertEquals(1200000, balance(0));
        assertEquals("0011000123456|300000", server.table("ibftTransfers").get(0).get("account").getAsString() + "|" + server.table("ibftTransfers").get(0).get("amount").getAsString());
    }
    /** A bank transfer that the server refuses with no error code ends on the failed-payment screen. */
    @Test
    public void bankTransferRefusedWithNoErrorCodeShowsTheFailure() throws Exception {
        server.table("ibftAccounts").add(com.google.gson.JsonParser.parseString("{bankCode:'VIETCOMBANK',account:'0011000123456',name:'LE VAN CUONG'}").getAsJsonObject());
        TransferIBFTBank chosen = new TransferIBFTBank();
        chosen.bank = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank();
        chosen.bank.id = 1;
        chosen.bank.code = "VIETCOMBANK";
        chosen.bank.seabankIbftId = "VIETCOMBANK";
        Intent start = new Intent(app, ActivityMoneyTransferNew.class).putExtra("bank", chosen).putExtra("type", 2).putExtra("sendWalletAccountType", 1);
        ActivityMoneyTransferNew transfer = Robolectric.buildActivity(ActivityMoneyTransferNew.class, start).setup().get();
        transfer.accountInput.setData("0011000123456");
        transfer.accountInput.accountClickListener.onCheckClick();
        WalletSession.await(() -> transfer.transferBank.receiveFullName);
        transfer.cashInput.getUiv3EditText().setText("300000");
        transfer.continueButton.performClick();
        Intent next = WalletSession.await(() -> shadowOf(transfer).getNextStartedActivity());
        UIV3WalletTransferIBFTActivity screen = Robolectric.buildActivity(UIV3WalletTransferIBFTActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        answer("transaction/fundTransferIbftRequest_V11", com.google.gson.JsonParser.parseString("{errorDescription:'Lỗi hệ thống'}").getAsJsonObject());
        ((TransferConfirmFragment) screen.getSupportFragmentManager().getFragments().get(0)).confirmButton.button.performClick();
        Intent result = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("paymentResult", true));
        assertEquals(1500000, balance(0));
    }

    /** From now on the server answers path with reply, whatever the request. */
    @SuppressWarnings("unchecked")
    private void answer(String path, com.google.gson.JsonObject reply) throws Exception {
        Class<?> handler = Class.forName("stub.wallet.WalletServer$H", true, WalletServer.class.getClassLoader());
        java.lang.reflect.Field routes = WalletServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((java.util.Map<String, Object>) routes.get(server)).put(path, java.lang.reflect.Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler}, (proxy, method, args) -> reply));
    }

    /** From the contact picker (UIV3ChoseWalletAccountForTransfer, as the home's TRANSFER_TO_WALLET opens it): a typed number not in the phone book is offered as a row; tapping it looks the payee up and opens the transfer screen for that number. */
    @Test
    public void numberNotInPhoneBookIsOfferedAndOpensTheTransfer() throws Exception {
        Robolectric.setupContentProvider(com.briveren.tnvn.ui.fragments.HomeChatContactsTest.PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3ChoseWalletAccountForTransfer screen = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3ChoseWalletAccountForTransfer.class,
                new Intent().putExtra("sendWalletAccountType", 1)).setup().get();
        ChooseWalletFragment picker = screen.fragment;
        picker.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{0}); // the user allows contacts
        WalletSession.await(() -> picker.contactsAdapter);
        picker.searchEditText.setText("0987654321");
        WalletSession.await(() -> picker.phoneLayout.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        picker.phoneLayout.performClick();
        Intent next = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(ActivityMoneyTransferNew.class.getName(), next.getComponent().getClassName());
        assertEquals("0987654321", new com.google.gson.Gson().fromJson(next.getStringExtra("UIV3_CHOSE_CONTACT"), UIV3Contacts.class).getContactPhoneNumber());
    }
}
