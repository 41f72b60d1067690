package com.briveren.tnvn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.google.gson.Gson;

import java.util.ArrayList;

/** Wallet screen tests: the service grid config the home screen stores, and the text a screen shows. */
public final class WalletScreens {
    private WalletScreens() {
    }

    /** Stores the grid config (pairs code, name) where the wallet home keeps it ("SDK_VnptWallet"/"configService"). */
    public static void storeServices(Context context, String... codeName) {
        ServiceConfig[] services = new ServiceConfig[codeName.length / 2];
        for (int i = 0; i < services.length; i++) services[i] = new ServiceConfig(codeName[2 * i + 1], 0, codeName[2 * i]);
        storeServices(context, services);
    }

    public static void storeServices(Context context, ServiceConfig... services) {
        ServiceGroup group = new ServiceGroup();
        group.name = "Dịch vụ";
        group.listService = new ArrayList<>(java.util.Arrays.asList(services));
        ConfigServiceResponse config = new ConfigServiceResponse();
        config.listServiceGroup = new ArrayList<>();
        config.listServiceGroup.add(group);
        context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit().putString("configService", new Gson().toJson(config)).commit();
    }

    public static void clearServices(Context context) {
        context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit().remove("configService").remove("keyEvnMapProvince").remove("keyEvnVersion").commit();
    }

    /** Lets the screen's background tasks end and their results run (up to 10 s), so none reaches the next test. */
    public static void settle() throws InterruptedException {
        java.util.concurrent.Executor pool = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200; i++) {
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
