/*
 * On click, asks the BaseActivity hosting the register task's fragment to call requestLogin with
 * 100 and false; a host of another type fails the cast.
 */
package app.autopay.register;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressClickListener implements android.view.View.OnClickListener {
        public final AutoPayRegisterFragment.RegisterTask activityRef;
        public ShowProgressClickListener(AutoPayRegisterFragment.RegisterTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void onClick(android.view.View v) {
            ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
        }
    }
