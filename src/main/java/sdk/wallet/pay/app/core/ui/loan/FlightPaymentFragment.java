package sdk.wallet.pay.app.core.ui.loan;

import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetailSeaBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.NoOpClickListener;

import api.wallet.LoanResponseListener;
import app.res2.DrawableResources;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

/** The getLoanInfo reply of the SeaBank loan detail screen: fills the loan rows. */
public class FlightPaymentFragment implements LoanResponseListener {
    public final ActivityLoanOnlineDetailSeaBank activity;

    public FlightPaymentFragment(ActivityLoanOnlineDetailSeaBank activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetLoanResponse response) {
        GetLoanInfo info = response.getData();
        activity.loanInfo = info;
        if (info == null) {
            return;
        }
        activity.tvLoanId.setText(activity.createLoanInfo.getLoanTransactionId());
        activity.tvLoanContractId.setText(info.getContractNumber());
        activity.tvLoanAmount.setText(activity.priceFormat.format(info.getOriginLoanAmount()) + " đ");
        activity.tvMonthAmount.setText(activity.createLoanInfo.getLoanTerm() + " tháng");
        activity.tvStatus.setText(info.getStatus());
        activity.tvDebt.setText(activity.priceFormat.format(info.getRemainAmount()) + " đ");
        activity.tvBankInterestRate.setText(info.getInterestRate());
        activity.tvCreateDate.setText(info.getOpeningDate());
        activity.tvExpireDate.setText(info.getDueDate());
        activity.tvBankAccount.setText(info.getBankAccount());
        activity.tvTotalAmout.setText(activity.priceFormat.format(info.getTotalAmountRepaymentPeriod()) + " đ");
        activity.tvNextExpireDate.setText(info.getNextRepaymentPeriod());
        activity.llNextDate.setVisibility(TextUtils.isEmpty(info.getNextRepaymentPeriod()) ? View.GONE : View.VISIBLE);
        activity.tvOverdueBalance.setText(info.getOverdueBalance());
        activity.llOverdueBalance.setVisibility(TextUtils.isEmpty(info.getOverdueBalance()) ? View.GONE : View.VISIBLE);
        activity.tvDescription.setText(info.getPartnerResponseDescription());
        activity.llDescription.setVisibility(TextUtils.isEmpty(info.getPartnerResponseDescription()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(GetLoanResponse response) {
        String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
        if (response != null) {
            if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
            } else if (!TextUtils.isEmpty(response.errorDescription)) {
                errorMessage = response.errorDescription;
            }
        }
        OneButtonDialog dialog = new OneButtonDialog(activity);
        dialog.setTitle("");
        dialog.setButtonText(errorMessage);
        dialog.confirmButton.setText(app.text.StringUtils.a(""));
        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpClickListener()));
        dialog.show();
    }
}
