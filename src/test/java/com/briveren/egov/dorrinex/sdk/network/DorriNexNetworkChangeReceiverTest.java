package com.briveren.egov.dorrinex.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.briveren.egov.dorrinex.sdk.inforpersonal.DorriNexInforPersonalActivity;
import com.briveren.tnvn.AppHarness;

import app.core2.R;
import p.k0.a.a.a.login.BoolHolder;

/** An open e-gov screen notices a lost connection (toast and a "false" event) and its return ("true"). */
@RunWith(RobolectricTestRunner.class)
public class DorriNexNetworkChangeReceiverTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(BoolHolder.class);
    }

    @Test
    public void reportsLossAndReturn() throws Exception {
        Application app = AppHarness.start();
        Robolectric.buildActivity(DorriNexInforPersonalActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.dorrinex_str_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(EventBus.getDefault().getStickyEvent(BoolHolder.class).flag);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EventBus.getDefault().getStickyEvent(BoolHolder.class).flag);
    }
}
