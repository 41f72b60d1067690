package app.wallet.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityUpdateInforForPrepaid;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Complete name and ID number (UpdateNameFragment, then InputIdFragment); identity gate. */
@RunWith(RobolectricTestRunner.class)
public class InputIdFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0987654321", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private InputIdFragment idStep(String name) {
        UIV3ActivityUpdateInforForPrepaid screen = Robolectric.buildActivity(UIV3ActivityUpdateInforForPrepaid.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateNameFragment nameStep = (UpdateNameFragment) screen.getSupportFragmentManager().getFragments().get(0);
        nameStep.nameInput.setText(name);
        nameStep.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (InputIdFragment) screen.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void nameAndIdAreSavedOnlyForWalletNotYetIdentified() throws Exception {
        JsonObject user = server.table("users").get(1);
        InputIdFragment id = idStep("Tran Thi Binh Moi");
        id.idInput.setText("1234567");
        assertFalse(id.continueButton.isEnabled());
        id.idInput.setText("079195000111");
        id.continueButton.performClick();
        WalletSession.await(() -> "079195000111".equals(user.get("idNumber").getAsString()) ? Boolean.TRUE : null);
        assertEquals("Tran Thi Binh Moi", user.get("name").getAsString());

        user.addProperty("walletLevel", 3);
        id = idStep("Ten Khac");
        id.idInput.setText("079195000222");
        id.continueButton.performClick();
        WalletSession.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            View message = shown == null ? null : shown.findViewById(ViewIds.text_content);
            return message instanceof TextView && ((TextView) message).getText().toString().contains("định danh") ? Boolean.TRUE : null;
        });
        assertEquals("079195000111", user.get("idNumber").getAsString());
    }
}
