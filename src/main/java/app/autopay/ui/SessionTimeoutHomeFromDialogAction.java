package app.autopay.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutHomeFromDialogAction implements p.f.a.a.k.a {
    public final AutoPayRegisterFragment.RegisterPackageTask host;

    public SessionTimeoutHomeFromDialogAction(AutoPayRegisterFragment.RegisterPackageTask host) {
        this.host = host;
    }

    @Override
    public void a() {
        Intent intent = new Intent(host.fragment.getActivity(), ActivityHome.class);
        // Reached through RegisterPackageTask; ActivityHome gets sessionTimeOut set to true and
        // this activity stays open.
        intent.putExtra("sessionTimeOut", true);
        host.fragment.getActivity().startActivity(intent);
    }
}
