/*
 * Click handler that starts a contact sync through the OTT API using the home fragment's activity.
 * It then hides the update-contact prompt and shows the chat header and chat list views.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import vn.briveren.ott.OttApi;

public class HomeContactClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeContactClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        OttApi.getInstance().syncContact(homeFragment.getActivity());
        homeFragment.updateContact.setVisibility(View.GONE);
        homeFragment.lnChat.setVisibility(View.VISIBLE);
        homeFragment.rvChat.setVisibility(View.VISIBLE);
    }
}
