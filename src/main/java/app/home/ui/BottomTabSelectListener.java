package app.home.ui;

import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;

import app.session.SessionManager2;

/**
 * Bottom tabs of the legacy home (HomeFragment2): 0 home, 1 offers, 2 support, 3 history,
 * 4 profile. Each tab other than home opens its screen and leaves home selected. History and
 * profile need a session; without one the login screen opens with the request code that
 * HomeFragment2.onActivityResult turns into that screen (16 history, 1 profile).
 */
public class BottomTabSelectListener implements AHBottomNavigation.OnTabSelectedListener {
    public final HomeFragment2 fragment;

    public BottomTabSelectListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        if (fragment.getActivity() == null) return false;
        switch (position) {
            case 1:
                fragment.startActivity(new Intent(fragment.getActivity(), PromotionActivity.class));
                return false;
            case 2:
                fragment.startActivity(new Intent(fragment.getActivity(), UIV3ActivityHelp.class));
                return false;
            case 3:
                openLoggedIn(TransactionHistoryActivity.class, 16);
                return false;
            case 4:
                openLoggedIn(ProfileActivity.class, 1);
                return false;
            default:
                return true;
        }
    }

    private void openLoggedIn(Class<?> screen, int requestCode) {
        if (SessionManager2.getInstance(fragment.getActivity()).isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getActivity(), screen));
        } else {
            Intent login = new Intent(fragment.getActivity(), WelcomeActivity.class);
            login.putExtra("loginForView", true);
            fragment.startActivityForResult(login, requestCode);
        }
    }
}
