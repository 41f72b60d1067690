/*
 * A clickable text span that replaces the host page's activity content with a card introduction
 * screen, with its isCashinNow argument set to true.
 */
package app.avatar.crop;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cashin.ui.CardIntroduceFragment;
import app.res2.AppResources;

import androidx.fragment.app.FragmentTransaction;

public class CashinLinkSpan extends ClickableSpan {
    public final IdentificationFragment.WalletPageFragment host;

    public CashinLinkSpan(IdentificationFragment.WalletPageFragment page) {
        super();
        this.host = page;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        Fragment frag = new CardIntroduceFragment();
        args.putBoolean("isCashinNow", true);
        frag.setArguments(args);

        FragmentTransaction txn = this.host.getActivity().getSupportFragmentManager().beginTransaction();
        // Adding the replace to the back stack lets the back button return to the page that shows
        // the span; host must still be attached to an activity when tapped.
        txn.addToBackStack((String) null);
        txn.replace(AppResources.ViewIds.fragment, frag, null);
        txn.commit();
    }
}
