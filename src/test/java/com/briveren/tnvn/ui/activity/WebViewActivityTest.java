package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a web link in the app (push bodies, library and notification items). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("key_url", url)).setup().get();
    }

    @Test
    public void loadsLink() throws Exception {
        AppHarness.start();
        assertEquals("https://example.org/a?b=1", shadowOf(open("https://example.org/a?b=1").webView).getLastLoadedUrl());
    }

    @Test
    public void linkRules() throws Exception {
        AppHarness.start();
        // a bare host gets http://www.; links without http stay in the page
        WebViewActivity a = open("example.org/x");
        assertEquals("http://www.example.org/x", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "tel:0912345678"));
        assertFalse(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://example.org/y"));
    }
}
