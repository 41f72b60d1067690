/*
 * On its action, asks the BaseActivity hosting the list-receiver task's fragment to call
 * requestLogin with 100 and false; a host of another type fails the cast.
 */
package app.autopay.register;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallbackK implements ActionCallback {
        public final AutoPayFragment.ListReceiverTask activityRef;
        public ShowProgressCallbackK(AutoPayFragment.ListReceiverTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void onAction() {
            ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
        }
    }
