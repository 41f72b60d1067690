package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallbackP implements p.f.a.a.k.a {
        public final AutoPayFragment.RegisterPackageTask activityRef;
        public ShowProgressCallbackP(AutoPayFragment.RegisterPackageTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void a() {
            ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
        }
    }
