package com.briveren.tnvn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.robolectric.Robolectric;

import stub.wallet.WalletServer;

/** Wallet screen tests: the service grid config the wallet tab fetches, and the text a screen shows. */
public final class WalletScreens {
    private WalletScreens() {
    }

    /**
     * The service config as a first open of the wallet tab fetches it from the stand-in (FragmentHomeUIV3 as MainActivity's
     * pager adds it: its own config/getConfig request) and stores it where the screens read it ("SDK_VnptWallet"/"configService").
     */
    public static void fetchServices(Context context) throws Exception {
        clearServices(context);
        FragmentHomeUIV3 tab = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        tab.setArguments(args);
        Robolectric.buildActivity(MainActivity.class).create().start().get().getSupportFragmentManager().beginTransaction().add(tab, "wallet").commitNow();
        WalletSession.await(() -> context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).getString("configService", null));
        settle();
    }

    /** As fetchServices(context), with these services (in one group) in place of the stand-in's own. */
    public static void fetchServices(WalletServer server, Context context, ServiceConfig... services) throws Exception {
        ServiceGroup group = new ServiceGroup();
        group.name = "Dịch vụ";
        group.listService = new ArrayList<>(java.util.Arrays.asList(services));
        server.table("serviceGroups").clear();
        server.table("serviceGroups").add(new Gson().toJsonTree(group).getAsJsonObject());
        fetchServices(context);
    }

    public static void clearServices(Context context) {
        context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit().remove("configService").remove("keyEvnMapProvince").remove("keyEvnVersion").commit();
    }

    /** Lets the screen's background tasks end and their results run (up to 30 s), so none reaches the next test. */
    public static void settle() throws InterruptedException {
        java.util.concurrent.Executor pool = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 600; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (!(pool instanceof java.util.concurrent.ThreadPoolExecutor)) return;
            java.util.concurrent.ThreadPoolExecutor p = (java.util.concurrent.ThreadPoolExecutor) pool;
            if (p.getActiveCount() == 0 && p.getQueue().isEmpty()) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }

    /** All text the view's shown TextViews carry, one per line. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
