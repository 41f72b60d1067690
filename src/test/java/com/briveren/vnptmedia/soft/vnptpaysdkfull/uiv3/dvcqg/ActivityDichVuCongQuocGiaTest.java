package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Public-service fees (grid DICHVUCONG): "next" opens the national portal in the wallet's web view. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDichVuCongQuocGiaTest {

    @Test
    public void nextOpensPortalInWebView() throws Exception {
        Application app = AppHarness.start();
        ActivityDichVuCongQuocGia screen = Robolectric.buildActivity(ActivityDichVuCongQuocGia.class,
                new Intent(app, ActivityDichVuCongQuocGia.class)).setup().get();
        screen.nextButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MerchantListWebviewActivity.class.getName(), next.getComponent().getClassName());
        MerchantListWebviewActivity web = Robolectric.buildActivity(MerchantListWebviewActivity.class, next).setup().get();
        assertEquals("https://dichvucong.gov.vn/p/home/dvc-trang-chu.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Dịch Vụ Công Quốc Gia", next.getStringExtra("TITLE"));
    }
}
