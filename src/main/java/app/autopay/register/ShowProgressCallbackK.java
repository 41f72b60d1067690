package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallbackK implements p.f.a.a.k.a {
        public final AutoPayFragment.ListReceiverTask activityRef;
        public ShowProgressCallbackK(AutoPayFragment.ListReceiverTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void a() {
            ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
        }
    }
