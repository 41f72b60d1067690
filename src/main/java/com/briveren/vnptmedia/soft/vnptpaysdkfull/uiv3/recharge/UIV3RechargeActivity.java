package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.recharge.UIV4RechargeBottomBar;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.api.listener.ContactListToken;
import app.core.notify.store.AppPreferences;
import app.recharge.buycard.TopupFragment;
import app.res2.ViewIds;

/**
 * The phone top-up / card screen under the name the service grid, promotions and history start:
 * the "type" extra picks the tab of TopupFragment, as UIV3RechargeActivityTest shows it.
 * The tab pages (TopupFragment2, BuyCard, AutoPayFragment) reach the phone field and the pager of
 * the hosted TopupFragment through the methods below.
 */
public class UIV3RechargeActivity extends UIV3RechargeActivityTest {

    public TopupFragment topup() {
        if (rechargeFragment == null) {
            rechargeFragment = (TopupFragment) getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        }
        return rechargeFragment;
    }

    /** The number in the phone field without spaces, "" when there is none. */
    public String getInputPhone() {
        TopupFragment fragment = topup();
        if (fragment == null || fragment.phoneInput == null || fragment.phoneInput.getText() == null) {
            return "";
        }
        return fragment.phoneInput.getText().trim().replaceAll(" ", "");
    }

    /** True when the number in the field came from the contact picker. */
    public boolean isContactPicked() {
        TopupFragment fragment = topup();
        return fragment != null && fragment.contactPicked;
    }

    /** Puts the contact first in the recent contacts, dropping an older entry of the same number. */
    public void saveContact(UIV3Contacts contact) {
        AppPreferences preferences = new AppPreferences(this);
        Gson gson = new Gson();
        ArrayList<UIV3Contacts> contacts = gson.fromJson(preferences.getKeyRecentContacs(), new ContactListToken().getType());
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getContactPhoneNumber().equalsIgnoreCase(contact.getContactPhoneNumber())) {
                contacts.remove(i);
                break;
            }
        }
        contacts.add(0, contact);
        preferences.setKeyRecentContacs(gson.toJson(contacts));
    }

    /**
     * Remembers the content height of tab 0 (top-up), 1 (card) or 2 (auto pay); the pager takes it
     * when that tab is selected, or at once when apply is set and the tab is the current one.
     */
    public void updateTabHeight(int tab, int height, boolean apply) {
        TopupFragment fragment = topup();
        if (fragment == null) {
            return;
        }
        if (tab == 0) {
            fragment.lookupRetries = height;
        } else if (tab == 1) {
            fragment.pendingRequests = height;
        } else if (tab == 2) {
            fragment.lastStatus = height;
        }
        if (apply && fragment.viewPager != null && fragment.viewPager.getCurrentItem() == tab) {
            fragment.setInputHeight(height);
        }
    }

    /** Shows the golden-day / discount banner of the screen, with the discount text when given. */
    public void showGoldenDayBanner(boolean goldenDay, String discount) {
        View banner = findViewById(ViewIds.promotionBanner);
        if (banner == null) {
            return;
        }
        banner.setVisibility(goldenDay || !TextUtils.isEmpty(discount) ? View.VISIBLE : View.GONE);
        if (banner instanceof TextView && !TextUtils.isEmpty(discount)) {
            ((TextView) banner).setText(discount);
        }
    }

    /** Tab of UIV4RechargeBottomBar last chosen: 0 top-up, 1 buy card, 2 history. */
    public int currentTab;

    /** The bottom bar's tab callback: hands the clicked tab this activity. */
    public static class TabClickHandler implements UIV4RechargeBottomBar.TabClickCallback {
        public final UIV3RechargeActivity activity;

        public TabClickHandler(UIV3RechargeActivity activity) {
            this.activity = activity;
        }

        public UIV3RechargeActivity getActivity() {
            return activity;
        }
    }

    public static UIV3NavigationBar getNavigationBar(UIV3RechargeActivity activity) {
        return activity.topup().navigationBar;
    }

    /** Gives the pager of the hosted TopupFragment the height held for the tab shown. */
    public static void applyViewPagerHeight(UIV3RechargeActivity activity, int height) {
        activity.topup().setInputHeight(height);
    }

    /** Hands the number of the phone field to the tab pages. */
    public static void updateFragmentsPhone(UIV3RechargeActivity activity, String phone) {
        activity.topup().updateTabPhones(phone);
    }

    /**
     * Called once the recharge config (AppConstants.rechargeDataConfig) has been fetched or has
     * failed: the tab pages read it again for the number in the field.
     */
    public static void runSetupViewPager(UIV3RechargeActivity activity) {
        TopupFragment fragment = activity.topup();
        if (fragment != null && fragment.pagerAdapter != null && fragment.phoneInput != null) {
            fragment.updateTabPhones(fragment.phoneInput.getText());
        }
    }

    /** History tab: the transaction history for a logged-in user, otherwise the login request. */
    public void showHistoryOrLogin(int tab) {
        if (sessionManager != null && sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, UIV3HistoryActivity.class));
        } else {
            requestLogin(tab, true);
        }
    }
}
