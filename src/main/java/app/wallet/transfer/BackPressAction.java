package app.wallet.transfer;

/**
 * Dialog callback that presses back on the fragment's activity. getActivity() is called only when
 * a() runs, so the fragment must still be attached then.
 */
public class BackPressAction implements p.f.a.a.k.a {

    public final WalletTransferFragment fragment;


    public BackPressAction(WalletTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.getActivity().onBackPressed();
    }
}
