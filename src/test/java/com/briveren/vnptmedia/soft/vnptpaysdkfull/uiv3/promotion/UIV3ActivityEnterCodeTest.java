package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A promo or referral code entered on the screen the wallet tab's "enter code" item opens is applied by the server once. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityEnterCodeTest {
    private WalletServer server;
    private Application app;
    private List<VoucherConfigDetail> configs;
    private List<MyVoucherDetail> mine;

    @Before
    public void setUp() throws Exception {
        configs = AppConstants.voucherConfigs;
        mine = AppConstants.myVouchers;
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("vouchers").clear();   // this test's programmes only
        server.table("vouchers").add(JsonParser.parseString("{\"id\":801,\"title\":\"Nhập mã TET2026\",\"promotionCode\":\"TET2026\","
                + "\"promotionType\":\"CODE\",\"voucherType\":\"|100|\",\"voucherAction\":\"NHAPMA\",\"description\":\"Bạn được tặng 20.000đ.\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        AppConstants.voucherConfigs = configs;
        AppConstants.myVouchers = mine;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** Enters the code and presses Next; returns the dialog the screen then shows. */
    private android.app.Dialog submit(UIV3ActivityEnterCode screen, String code, int vouchers) throws Exception {
        screen.codeInput.setText(code);
        WalletSession.await(() -> screen.voucherAdapter.vouchers.size() == vouchers ? true : null);
        ShadowDialog.reset();
        screen.nextButton.performClick();
        return WalletSession.await(() -> screen.submitting ? null : ShadowDialog.getLatestDialog());
    }

    @Test
    public void codeIsAppliedOnce() throws Exception {
        Intent intent = new Intent(app, UIV3ActivityEnterCode.class);
        intent.putExtra("NEED_GET_VOUCHER", true);
        intent.putExtra("NEED_REQUEST_FOCUS", true);
        UIV3ActivityEnterCode screen = Robolectric.buildActivity(UIV3ActivityEnterCode.class, intent).setup().get();
        WalletSession.await(() -> screen.voucherAdapter);
        assertEquals(1, screen.voucherAdapter.getItemCount());

        submit(screen, "TET2026", 1);
        assertEquals(1, server.table("voucherUses").size());
        JsonObject use = server.table("voucherUses").get(0);
        assertEquals("501|801|TET2026", use.get("userId").getAsString() + "|" + use.get("voucherConfigId").getAsString() + "|" + use.get("code").getAsString());
        assertEquals("Bạn được tặng 20.000đ.", screen.resultDialog.messageView.getText().toString());

        // rules: the same programme a second time is refused by the server; a code of no programme never reaches it
        submit(screen, "TET2026", 1);
        assertEquals(1, server.table("voucherUses").size());
        assertEquals("Bạn đã nhập mã của chương trình này.", screen.resultDialog.messageView.getText().toString());
        android.app.Dialog dialog = submit(screen, "KHONGCO", 0);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Mã bạn nhập hiện chưa đúng. Vui lòng nhập mã hợp lệ với các Chương trình đang có."));
        assertEquals(1, server.table("voucherUses").size());
    }

    /** A referral programme's code is the referrer's phone number: typed, it reaches the server for that programme. */
    @Test
    public void referralPhoneReachesTheServer() throws Exception {
        server.table("vouchers").add(JsonParser.parseString("{\"id\":802,\"title\":\"Giới thiệu bạn bè\",\"promotionType\":\"REFERENCE\","
                + "\"voucherType\":\"|100|\",\"voucherAction\":\"GIOITHIEU\",\"description\":\"Bạn và người giới thiệu được tặng 10.000đ.\"}").getAsJsonObject());
        Intent intent = new Intent(app, UIV3ActivityEnterCode.class).putExtra("NEED_GET_VOUCHER", true).putExtra("NEED_REQUEST_FOCUS", true);
        UIV3ActivityEnterCode screen = Robolectric.buildActivity(UIV3ActivityEnterCode.class, intent).setup().get();
        WalletSession.await(() -> screen.voucherAdapter);

        submit(screen, "0987654321", 1);
        JsonObject use = server.table("voucherUses").get(0);
        assertEquals("501|802|0987654321", use.get("userId").getAsString() + "|" + use.get("voucherConfigId").getAsString() + "|" + use.get("code").getAsString());
        assertEquals("Bạn và người giới thiệu được tặng 10.000đ.", screen.resultDialog.messageView.getText().toString());
    }

    private static List<String> texts(android.view.View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
