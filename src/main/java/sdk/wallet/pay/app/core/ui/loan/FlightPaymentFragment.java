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
        ActivityLoanOnlineDetailSeaBank a = activity;
        GetLoanInfo info = response.getData();
        a.loanInfo = info;
        if (info == null) {
            return;
        }
        a.tvLoanId.setText(a.createLoanInfo.getLoanTransactionId());
        a.tvLoanContractId.setText(info.getContractNumber());
        a.tvLoanAmount.setText(a.priceFormat.format(info.getOriginLoanAmount()) + " đ");
        a.tvMonthAmount.setText(a.createLoanInfo.getLoanTerm() + " tháng");
        a.tvStatus.setText(info.getStatus());
        a.tvDebt.setText(a.priceFormat.format(info.getRemainAmount()) + " đ");
        a.tvBankInterestRate.setText(info.getInterestRate());
        a.tvCreateDate.setText(info.getOpeningDate());
        a.tvExpireDate.setText(info.getDueDate());
        a.tvBankAccount.setText(info.getBankAccount());
        a.tvTotalAmout.setText(a.priceFormat.format(info.getTotalAmountRepaymentPeriod()) + " đ");
        a.tvNextExpireDate.setText(info.getNextRepaymentPeriod());
        a.llNextDate.setVisibility(TextUtils.isEmpty(info.getNextRepaymentPeriod()) ? View.GONE : View.VISIBLE);
        a.tvOverdueBalance.setText(info.getOverdueBalance());
        a.llOverdueBalance.setVisibility(TextUtils.isEmpty(info.getOverdueBalance()) ? View.GONE : View.VISIBLE);
        a.tvDescription.setText(info.getPartnerResponseDescription());
        a.llDescription.setVisibility(TextUtils.isEmpty(info.getPartnerResponseDescription()) ? View.GONE : View.VISIBLE);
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
