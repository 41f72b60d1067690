package app.autopay.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;

public class AutoPayOpenAndFinishAction implements p.f.a.a.k.a {
    public final AutoPayRegisterFragment.CheckBillTask host;

    public AutoPayOpenAndFinishAction(AutoPayRegisterFragment.CheckBillTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        Intent intent = new Intent(host.fragment.getActivity(), AutoPayActivity.class);
        host.fragment.startActivity(intent);
        // Finishing after startActivity closes the current screen, so back from AutoPayActivity
        // does not return to it.
        host.fragment.getActivity().finish();
    }
}
