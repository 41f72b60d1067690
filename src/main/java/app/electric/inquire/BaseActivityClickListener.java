package app.electric.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {
    public final ParentHolder host;
    @Override
    public void onClick(View v) {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }

    public BaseActivityClickListener(ParentHolder host) {
        this.host = host;
    }
}
