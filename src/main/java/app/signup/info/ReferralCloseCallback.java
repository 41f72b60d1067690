/*
 * No-op ActionCallback for the OK button after a referral code is accepted.
 */
package app.signup.info;

import app.callback.ActionCallback;
public class ReferralCloseCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
