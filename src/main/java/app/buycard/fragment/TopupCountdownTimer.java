/*
 * Waits out a countdown and, on finish, opens PaymentSuccessActivity with a TopupSuccess built
 * from the owning TopupWebFragment's fields plus the card list from the TopupResponse. Ticks do
 * nothing.
 */
package app.buycard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import java.io.Serializable;

import app.util2.WalletUtils;

public class TopupCountdownTimer extends CountDownTimer {
    public final TopupWebFragment.TopupRequestTask owner;
    public final TopupResponse response;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        TopupWebFragment fragment = this.owner.fragment;
        // The cast applies to sumAmount only, then discountAmount is subtracted: 100000 and 5000
        // give 95000. The fee is the literal Miễn phí and the time is now, formatted by
        // WalletUtils.
        TopupSuccess success = new TopupSuccess((int) fragment.sumAmount - fragment.discountAmount, fragment.paymentLabel, "Miễn phí", fragment.discountAmount, fragment.merchantOrderId, WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()), this.owner.fragment.receivePhone, this.owner.fragment.supplierName, (int) this.owner.fragment.sumAmount, 1);
        Intent intent = new Intent(this.owner.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("topupSuccess", success);
        intent.putExtra("paymentType", "BUYCARD");
        intent.putExtra("bankCode", this.owner.fragment.bankCode);
        Bundle info = new Bundle();
        // Cards travel in a nested Bundle under BUNDLE, not as a top-level extra like
        // topupSuccess, so the receiver must unpack them from there.
        info.putSerializable("listCards", (Serializable) this.response.getCardDetailList());
        intent.putExtra("BUNDLE", info);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.owner.fragment.startActivity(intent);
    }

    public TopupCountdownTimer(TopupWebFragment.TopupRequestTask task, long millisInFuture, long countDownInterval, TopupResponse topupResponse) {
        super(millisInFuture, countDownInterval);
        this.owner = task;
        this.response = topupResponse;
    }
}
