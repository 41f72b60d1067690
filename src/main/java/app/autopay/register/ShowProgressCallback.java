package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallback implements p.f.a.a.k.a {
    public final RegisterFragment.CheckSubTypeTask activityRef;
    public ShowProgressCallback(RegisterFragment.CheckSubTypeTask activityRef) {
        this.activityRef = activityRef;
    }
    @Override
    public void a() {
        ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
    }
}
