package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.greenhouse.inquire.GreenHouseSelectionView;
import app.greenhouse.inquire.GreenhouseInquireFragment;
import app.res2.ViewIds;

/** Wallet-v3 job 44: the GreenHouse screen (grid GREENHOUSE) hosts the code inquiry, or the bill selection when given its data. */
@RunWith(RobolectricTestRunner.class)
public class UIV3GreenHouseActivityTest {

    @Test
    public void hostsInquiryOrSelection() throws Exception {
        Application app = AppHarness.start();
        UIV3GreenHouseActivity plain = Robolectric.buildActivity(UIV3GreenHouseActivity.class,
                new Intent(app, UIV3GreenHouseActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof GreenhouseInquireFragment);

        Bundle data = new Bundle();
        data.putString("customerId", "GH001");
        UIV3GreenHouseActivity withData = Robolectric.buildActivity(UIV3GreenHouseActivity.class,
                new Intent(app, UIV3GreenHouseActivity.class).putExtra("data", data)).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withData.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof GreenHouseSelectionView);
    }
}
