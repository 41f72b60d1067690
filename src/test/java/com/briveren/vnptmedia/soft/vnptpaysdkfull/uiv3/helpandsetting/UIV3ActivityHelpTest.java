package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help (grid HELP): topics open the help page in a web view, then Facebook and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityHelpTest {

    @Test
    public void topicsOpenHelpPagesFacebookAndHotline() throws Exception {
        Application app = AppHarness.start();
        UIV3ActivityHelp help = Robolectric.buildActivity(UIV3ActivityHelp.class, new Intent(app, UIV3ActivityHelp.class)).setup().get();
        help.paymentContainer.performClick();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(UIV3HelpWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("", page.getStringExtra("help_url"));
        UIV3HelpWebviewActivity web = Robolectric.buildActivity(UIV3HelpWebviewActivity.class, page).setup().get();
        assertEquals("", shadowOf(web.webView).getLastLoadedUrl());

        help.faceContainer.performClick();
        assertEquals("https://www.facebook.com/ExamplePage", shadowOf(help).getNextStartedActivity().getDataString());
        help.phoneContainer.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(help).getNextStartedActivity().getAction());
    }
}
