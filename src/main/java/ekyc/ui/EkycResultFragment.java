package ekyc.ui;

/** Third page of the result pager (chip card with QR scan). */
public class EkycResultFragment extends BaseFragment2 {

    public static EkycResultFragment newInstance() {
        return new EkycResultFragment();
    }
}
