package app.avatar.crop;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cashin.ui.CardIntroduceFragment;
import app.res2.AppResources;

import j.n.d.j0_2;

/**
 * Same behaviour as CashinLinkSpan: opens CardIntroduceFragment with isCashinNow true. The host
 * page must be attached at click time, or getActivity() returns null.
 */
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

        j0_2 txn = this.host.getActivity().getSupportFragmentManager().a();
        txn.a((String) null);
        txn.a(AppResources.ViewIds.fragment, frag, null);
        txn.b();
    }
}
