/*
 * On its action, asks the BaseActivity hosting the register-package task's fragment to call
 * requestLogin with 100 and false; a host of another type fails the cast.
 */
package app.autopay.register;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallbackP implements ActionCallback {
        public final AutoPayFragment.RegisterPackageTask activityRef;
        public ShowProgressCallbackP(AutoPayFragment.RegisterPackageTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void onAction() {
            ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
        }
    }
