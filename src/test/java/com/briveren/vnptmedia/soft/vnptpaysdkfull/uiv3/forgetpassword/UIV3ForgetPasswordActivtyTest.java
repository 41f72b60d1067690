package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.forgetpassword.ForgetPassCompareErrorFragment;
import app.forgetpassword.ForgetPassCompareSuccessFragment;
import app.forgetpassword.ForgetPassStepTwoFragment;
import app.forgetpassword.ForgetPasswordStepOneFragment;
import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** A forgotten password: ID number, then the linked bank chosen from the server's list, checked by the server; three wrong answers leave only the hotline. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ForgetPasswordActivtyTest {
    private static final String PHONE = "0912345678";
    private WalletServer server;
    private Application app;
    private UIV3ForgetPasswordActivty screen;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).saveChangePasswordCount(PHONE, 0);
        server.stop();
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new java.util.ArrayList<>(screen.getSupportFragmentManager().getFragments());
        shown.removeIf(f -> f instanceof com.bumptech.glide.manager.SupportRequestManagerFragment);   // Glide's, for the bank logos
        return shown.get(shown.size() - 1);
    }

    /** Sends the check as step two's continue does and waits for the page it leads to. */
    private Fragment check(String idNumber, long bankId) throws Exception {
        Fragment before = top();
        screen.checkUserToChangePassword(idNumber, bankId);
        return WalletSession.await(() -> top() != before ? top() : null);
    }

    @Test
    public void rightIdAndLinkedBankPassWrongAnswersAreCountedToTheHotline() throws Exception {
        screen = Robolectric.buildActivity(UIV3ForgetPasswordActivty.class, new Intent(app, UIV3ForgetPasswordActivty.class).putExtra("phone", PHONE)).setup().get();
        ForgetPasswordStepOneFragment one = (ForgetPasswordStepOneFragment) top();
        one.cmndInput.setText("0010980");
        one.continueButton.performClick();
        assertEquals(one, top()); // 7 characters: refused on the phone
        one.cmndInput.setText("001098012345");
        one.continueButton.performClick();
        ForgetPassStepTwoFragment two = (ForgetPassStepTwoFragment) top();
        WalletSession.await(() -> two.adapter.banks.size() == 3 ? Boolean.TRUE : null);
        assertEquals("VIETCOMBANK", two.adapter.banks.get(0).getCode());

        two.bankSelectListener.onSelect(1); // VIETCOMBANK: not the bank the wallet is linked to (MB)
        two.continueButton.performClick();
        assertEquals(ForgetPassCompareErrorFragment.class, WalletSession.await(() -> top() != two ? top() : null).getClass());
        assertEquals(1, SessionManager2.getInstance(app).getNumberForgetPass(PHONE));
        screen.retryVerification();
        assertEquals(two, top());
        two.bankSelectListener.onSelect(2);
        two.continueButton.performClick();
        Fragment passed = WalletSession.await(() -> top() != two ? top() : null);
        assertEquals(ForgetPassCompareSuccessFragment.class, passed.getClass());
        assertEquals(PHONE, ((ForgetPassCompareSuccessFragment) passed).phone);

        for (int i = 1; i <= 3; i++) check("001098099999", 2); // wrong ID number three times
        assertEquals(3, SessionManager2.getInstance(app).getNumberForgetPass(PHONE));
        ForgetPassCompareErrorFragment last = (ForgetPassCompareErrorFragment) check("001098012345", 2); // locked now, even when right
        assertEquals("Vui lòng liên hệ tổng đài để được hỗ trợ.", last.contentMsg.getText().toString());
    }

    /** Both steps' continue buttons (no word before) show one and take a finger's tap at 480x800: ID number, then the linked bank, checked by the server. */
    @Test
    public void continueButtonsShowAWordAndTakeTheirTap() throws Exception {
        screen = Robolectric.buildActivity(UIV3ForgetPasswordActivty.class, new Intent(app, UIV3ForgetPasswordActivty.class).putExtra("phone", PHONE)).setup().get();
        ForgetPasswordStepOneFragment one = (ForgetPasswordStepOneFragment) top();
        one.cmndInput.setText("001098012345");
        assertFalse(one.continueButton.getText().toString().trim().isEmpty());
        HostTests.tap(one.continueButton);
        ForgetPassStepTwoFragment two = (ForgetPassStepTwoFragment) top();
        WalletSession.await(() -> two.adapter.banks.size() == 3 ? Boolean.TRUE : null);
        two.bankSelectListener.onSelect(2); // MB, the bank the wallet is linked to
        assertFalse(two.continueButton.getText().toString().trim().isEmpty());
        HostTests.tap(two.continueButton);
        assertEquals(ForgetPassCompareSuccessFragment.class, WalletSession.await(() -> top() != two ? top() : null).getClass());
    }

    /** A finger picks a bank in step two's list: that row shows the tick. */
    @Test
    public void tappedBankRowShowsTheTick() throws Exception {
        screen = Robolectric.buildActivity(UIV3ForgetPasswordActivty.class, new Intent(app, UIV3ForgetPasswordActivty.class).putExtra("phone", PHONE)).setup().get();
        ForgetPasswordStepOneFragment one = (ForgetPasswordStepOneFragment) top();
        one.cmndInput.setText("001098012345");
        HostTests.tap(one.continueButton);
        ForgetPassStepTwoFragment two = (ForgetPassStepTwoFragment) top();
        WalletSession.await(() -> two.adapter.banks.size() == 3 ? Boolean.TRUE : null);
        HostTests.layOut(two.bankRecyclerView);
        HostTests.tap(two.bankRecyclerView.getChildAt(0).findViewById(ViewIds.root)); // VIETCOMBANK
        assertEquals(1, two.selectedBankId);
        HostTests.layOut(two.bankRecyclerView);
        android.widget.ImageView tick = two.bankRecyclerView.getChildAt(0).findViewById(ViewIds.image_tick);
        assertEquals(DrawableResources.ic_radio_check, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }
}
