/*
 * Identical in behaviour to CashinLinkSpan: a tap on this span opens the card introduction screen
 * with isCashinNow set to true.
 */
package app.avatar.crop;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cashin.ui.CardIntroduceFragment;
import app.res2.AppResources;

import androidx.fragment.app.FragmentTransaction;

public class CashinLinkSpanAlt extends ClickableSpan {
    public final IdentificationFragment.WalletPageFragment host;

    public CashinLinkSpanAlt(IdentificationFragment.WalletPageFragment page) {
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
        // The back stack entry makes back return to the host page, and getActivity on host must
        // not be null at click time.
        txn.addToBackStack((String) null);
        txn.replace(AppResources.ViewIds.fragment, frag, null);
        txn.commit();
    }
}
