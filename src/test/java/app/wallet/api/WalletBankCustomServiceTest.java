package app.wallet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.wallet.WalletServer;

/** Linking a bank account (BankAddFragment, ConfirmOtpConnectBankActivity) and unlinking it with OTP. */
@RunWith(RobolectricTestRunner.class)
public class WalletBankCustomServiceTest {
    private WalletServer server;
    private final WalletBankCustomService service = new WalletBankCustomService();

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

    @Test
    public void addedAccountIsLinkedAfterOtp() {
        WalletBankCustom bank = new WalletBankCustom();
        bank.setWalletId(9001);
        bank.setBankId(3);
        bank.setCode("VIETBANK");
        bank.setName("VIETBANK");
        bank.setAccountName("NGUYEN VAN AN");
        bank.setOwnerName("NGUYEN VAN AN");
        bank.setCardNumber("0102030405");
        assertEquals("00", service.addBankAccount(bank).getErrorCode());
        List<WalletBankCustom> pending = service.listBankAccounts(9001, 0, "3", 0);
        assertEquals(1, pending.size());
        bank.setId(pending.get(0).getId());
        WalletBankAccountResult held = service.activateBankAccount(bank, "0912345678", "9001");
        assertEquals("CHECK_OTP", held.getNextStep());
        WalletBankAccountResult done = service.activateBankAccountWithOtp(bank, "0912345678", server.otp("0912345678"), "9001", held.getTransactionIdToPartner());
        assertEquals("00", done.getErrorCode());
        assertEquals(1, service.listBankAccounts(9001, 0, "3", 3).size());
    }

    @Test
    public void unlinkRemovesAccountAfterOtp() {
        WalletBankCustom mb = service.listBankAccounts(9001, 0, "2", -99).get(0);
        WalletBankAccountResult held = service.unregisterBankAccount(mb, "0912345678");
        assertEquals("CHECK_OTP", held.getNextStep());
        assertEquals("00", service.removeBankAccount(mb, "0912345678", server.otp("0912345678"), held.getTransactionIdToPartner()).getErrorCode());
        assertTrue(server.table("bankAccounts").isEmpty());
    }
}
