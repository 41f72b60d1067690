package com.briveren.tnvn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.payment.result2.PaymentFragment;
import app.payment.result2.PaymentResultFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transaction.history.HistoryFragment;
import app.transaction.history.HistorySectionAdapter;
import stub.egov.SignInServer;
import stub.host.HostServer;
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
            if (p.getActiveCount() == 0 && p.getQueue().isEmpty() && serialIdle()) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * AsyncTask.execute's serial executor holds its task (mActive) from handing it to the pool until it has run: the
     * pool counts no task while a worker is only taking it over, so its counts alone let settle return before the task ran.
     */
    private static boolean serialIdle() {
        Object serial = android.os.AsyncTask.SERIAL_EXECUTOR;
        try {
            java.lang.reflect.Field active = serial.getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            synchronized (serial) {
                return active.get(serial) == null;
            }
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    /**
     * The wallet tab as a user reaches it: MainActivity signed in to the host (its stand-in and the sign-in service started
     * here), the wallet signed in as 0912345678, the bottom tab "Thanh toán" tapped and its grid filled by the tab's own
     * fetch from the wallet stand-in (which must run). close() ends what it started.
     */
    public static Tab openTab() throws Exception {
        return openTab("0912345678");
    }

    /** As openTab(), signed in to the wallet of this phone number. */
    public static Tab openTab(String walletPhone) throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        HostServer host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        SignInServer signIn = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        signIn.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        if (!"00".equals(WalletSession.login(context, walletPhone, WalletSession.PASSWORD).errorCode)) throw new AssertionError("wallet sign-in");
        MainActivity main = HostTests.signedIn(host);
        HostTests.tap(main.findViewById(R.id.fooder_thanh_toan));
        FragmentHomeUIV3 home = WalletSession.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentHomeUIV3 && f.getView() != null && ((FragmentHomeUIV3) f).serviceRecycler.getChildCount() > 0) return (FragmentHomeUIV3) f;
            return null;
        });
        settle();
        return new Tab(main, home, host, signIn);
    }

    /** The wallet tab that openTab() opened, and the taps a finger makes on it at 480x800. */
    public static final class Tab {
        public final MainActivity main;
        public final FragmentHomeUIV3 home;
        /** The screen that the last tap was on (the tab's host, or "all services"): what a dialog it showed starts comes from there. */
        public Activity screen;
        private final HostServer host;
        private final SignInServer signIn;

        Tab(MainActivity main, FragmentHomeUIV3 home, HostServer host, SignInServer signIn) {
            this.main = main;
            this.home = home;
            this.host = host;
            this.signIn = signIn;
        }

        /**
         * A tap on the service of this name: its tile in the grid, else the grid's "all services" tile, that screen's search
         * for the name and a tap on its cell. The screen that the tap starts (null when it starts none, e.g. shows a dialog).
         */
        public Intent tapService(String name) throws Exception {
            HostTests.layOut(home.serviceRecycler);
            View tile = named(home.serviceRecycler, name);
            screen = main;
            if (tile != null) return tapAndNext(tile, main);
            Intent all = tapAndNext(home.serviceRecycler.getChildAt(home.serviceRecycler.getChildCount() - 1), main);
            AllServiceActivity services = Robolectric.buildActivity(AllServiceActivity.class, all).setup().visible().get();
            screen = services;
            settle();
            HostTests.tap(fingerSized(services.searchInput));
            services.searchInput.setText(name);
            HostTests.layOut(services.recyclerView);
            View cell = named(services.recyclerView, name);
            if (cell == null) throw new AssertionError(name + " not among all services");
            return tapAndNext(cell, services);
        }

        /** A tap on the account panel's button of this name (cash-in, cash-out, transfer, the wallet). The screen it starts. */
        public Intent tapPanel(String name) throws Exception {
            UIV3HomeLoggIned panel = home.accountPanel.getUiv3HomeLoggIned();
            screen = main;
            for (View slot : new View[]{panel.cashInLayout, panel.cashOutLayout, panel.moneyTransferLayout, panel.walletAccountLayout})
                if (named(slot, name) != null) return tapAndNext(slot, main);
            throw new AssertionError(name + " not on the panel");
        }

        public void close() throws Exception {
            settle();
            AppUtils.clearUserSession();
            AppSession.clearSession();
            SessionManager2.getInstance(main).clearSession();
            host.stop();
            signIn.stop();
        }
    }

    /** v, laid out at 480x800, when it is big enough for a fingertip (40 px each way) to tap. */
    public static View fingerSized(View v) {
        HostTests.layOut(v);
        if (v.getWidth() < 40 || v.getHeight() < 40) throw new AssertionError("too small to tap (" + v.getWidth() + "x" + v.getHeight() + "): " + v);
        return v;
    }

    /** A tap on v, first scrolled into its scroll view's part of the 480x800 screen, and the screen that from then starts. */
    private static Intent tapAndNext(View v, Activity from) throws Exception {
        HostTests.layOut(v);
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent())
            if (p instanceof android.widget.ScrollView) {
                int[] at = new int[2], shown = new int[2];
                v.getLocationInWindow(at);
                ((View) p).getLocationInWindow(shown);
                int bottom = Math.min(800, shown[1] + ((View) p).getHeight());
                if (at[1] < shown[1]) ((View) p).scrollBy(0, at[1] - shown[1]);
                else if (at[1] + v.getHeight() > bottom) ((View) p).scrollBy(0, at[1] + v.getHeight() - bottom);
            }
        org.robolectric.Shadows.shadowOf(from).clearNextStartedActivities();
        HostTests.tap(fingerSized(v));
        settle();
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** The innermost clickable view under v that shows the text name (a whole line), or null. */
    private static View named(View v, String name) {
        if (v == null || v.getVisibility() != View.VISIBLE || !("\n" + text(v)).contains("\n" + name + "\n")) return null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = named(((ViewGroup) v).getChildAt(i), name);
                if (inner != null) return inner;
            }
        return v.isClickable() ? v : null;
    }

    /**
     * The linked bank's page that the web view shows (the bank sends its OTP when it is read): the right OTP is posted and the
     * page's return handed to the web view's client, as the web view follows it.
     */
    public static void payOnBankPage(WebView webView, WalletServer server) throws Exception {
        String page = shadowOf(webView).getLastLoadedUrl();
        try (InputStream shown = new URL(page).openStream()) {
            assertTrue(new String(shown.readAllBytes(), StandardCharsets.UTF_8).contains("OTP"));
        }
        HttpURLConnection sent = (HttpURLConnection) new URL(page).openConnection();
        sent.setInstanceFollowRedirects(false);
        sent.setDoOutput(true);
        sent.getOutputStream().write(("otp=" + server.otp("0912345678")).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, sent.getResponseCode());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, sent.getHeaderField("Location"));
    }

    /** "Thanh toán" on the checkout (ActivityPaymentDetail) that this intent opens, once its order is made: the screen that the debit starts. */
    public static Intent payOnCheckout(Intent checkout) throws Exception {
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, checkout).setup().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        HostTests.tap(fingerSized(pay.continueButton));
        return WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
    }

    /**
     * On the checkout (ActivityPaymentDetail) that this intent opens, once its order is made: "Nguồn tiền", the linked bank's row of
     * the method sheet, "Thanh toán", and the bank's page with its OTP: the screen (the receipt) that the paid order starts.
     */
    public static Intent payOnCheckoutByLinkedBank(Intent checkout, WalletServer server) throws Exception {
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, checkout).setup().visible().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        HostTests.tap(fingerSized(pay.getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.lnPaymentMethod)));
        HostTests.tap(fingerSized(WalletSession.await(() -> pay.bottomSheet.getView() != null && pay.bottomSheet.walletBankCustom != null
                && pay.bottomSheet.cardLayout.getVisibility() == View.VISIBLE ? pay.bottomSheet.cardLayout : null)));
        WalletSession.await(() -> "CONNECTED".equals(pay.paymentSelected) && !pay.loadingDialog.isShowing() ? Boolean.TRUE : null);
        HostTests.tap(fingerSized(pay.continueButton));
        PaymentResultFragment bank = WalletSession.await(() -> pay.getActivity().getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentResultFragment
                ? (PaymentResultFragment) pay.getActivity().getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        payOnBankPage(bank.webView, server);
        return WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
    }

    /** "Lịch sử" as the tab's tile opens it, its list laid out: the row of its latest day that shows this amount (null when none). */
    public static View historyRow(Tab tab, String amount) throws Exception {
        UIV3HistoryActivity list = Robolectric.buildActivity(UIV3HistoryActivity.class, tab.tapService("Lịch sử")).setup().visible().get();
        HistoryFragment history = (HistoryFragment) list.getSupportFragmentManager().findFragmentById(ViewIds.frame);
        WalletSession.await(() -> history.filteredTransactions);
        HostTests.layOut(history.historyList);
        RecyclerView rows = ((HistorySectionAdapter.SectionViewHolder) history.historyList.findViewHolderForAdapterPosition(0)).recyclerView;
        HostTests.layOut(rows);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) if (text(rows.getChildAt(i)).contains(amount)) row = rows.getChildAt(i);
        return row;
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
