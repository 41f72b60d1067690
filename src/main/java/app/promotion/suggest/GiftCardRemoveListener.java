/*
 * Handles the remove icon on an applied gift card row. It drops the card from the payment
 * fragment's selection and works out what the card was worth. It subtracts that value from the
 * fragment's running gift-card total (channel). It then refreshes the pay button amount, removes
 * the row and toggles the low-balance warning. It does nothing while the row has no callback.
 */
package app.promotion.suggest;

import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;

import app.util2.WalletUtils;
import app.util.AppHelper;
import app.payment.result2.PaymentFragment;
import app.payment.result2.PaymentFragment.PaymentGiftCardCallback;

public class GiftCardRemoveListener implements View.OnClickListener {
    public final GiftCardView cardView;

    public GiftCardRemoveListener(GiftCardView cardView) {
        this.cardView = cardView;
    }

    public void onClick(View view) {
        GiftCardView.GiftCardRemoveCallback giftCardRemoveCallback = this.cardView.callback;
        if (giftCardRemoveCallback != null) {
            GiftCard giftCard = this.cardView.giftCard;
            // The callback must be a PaymentGiftCardCallback, since only that type exposes the
            // fragment; any other implementation throws ClassCastException here.
            PaymentFragment fragment = ((PaymentGiftCardCallback) giftCardRemoveCallback).fragment;
            fragment.selectedGiftCards.remove(giftCard);
            // The value is taken from the first source that applies: a voucherValue string that
            // parses to a positive number, a percentage of the amount after discount capped at
            // valueMax, or the fixed value. A parse failure leaves -1, which falls through to the
            // later cases.
            long giftCardValue = -1;
            try {
                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                    giftCardValue = Long.valueOf(giftCard.getVoucherValue());
                }
            } catch (Exception unused) {
            }
            if (giftCardValue <= 0) {

                if (giftCard.getValuePercent() > 0.0f) {
                    float amount = fragment.sumAmount - fragment.discountAmount;
                    // For example, with percent 0.1, sumAmount 200000 and discountAmount 50000,
                    // the total is 15000; a valueMax of 10000 caps it to 10000.
                    float total = giftCard.getValuePercent() * amount;
                    if (total > giftCard.getValueMax()) {
                        giftCardValue = giftCard.getValueMax();
                    } else {
                        giftCardValue = (long) total;
                    }
                } else {
                    giftCardValue = giftCard.getValue();
                }
            }
            fragment.channel -= giftCardValue;
            StringBuilder sb = new StringBuilder();

            DecimalFormat decimalFormat = fragment.moneyFormat;

            long sumAmount = fragment.sumAmount;

            long afterDiscount = sumAmount - fragment.discountAmount; //tổng chi phí - ưu đãi

            // Continuing that example with channel 10000 and fee2 2000, payable is 200000 - 50000
            // - 10000 + 2000 = 142000. A negative result is clamped to 0 before display.
            long payable = afterDiscount - fragment.channel + fragment.fee2;

            if (payable < 0) {
                payable = 0;
            }

            fragment.showPayButton(AppHelper.appendFormattedNumberToString(decimalFormat, payable, sb, " đ"));
            fragment.giftCodeDetailLayout.removeView(this.cardView);

            FragmentActivity activity = fragment.getActivity();
            // The warning check receives the same amount recomputed without the zero clamp.
            fragment.guideWarning.setVisibility(WalletUtils.isBalanceBelowLimitForType(activity, ((fragment.sumAmount - fragment.discountAmount) - fragment.channel) + fragment.fee2, fragment.paymentSelected) ? View.VISIBLE : View.GONE);
        }
    }
}
