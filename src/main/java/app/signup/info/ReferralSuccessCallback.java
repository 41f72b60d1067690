package app.signup.info;

import app.callback.ActionCallback;
/**
 * Does nothing. It fills the callback slot of the referral success dialog's button.
 */
public class ReferralSuccessCallback implements ActionCallback { // sau khi nhap ma gioi thieu thanh cong
    @Override
    public void onAction() {

    }
}
