package app.ui.dialog4;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import app.res2.ViewIds;
import res.wallet.sdk.core.app.R;

/**
 * Asks how much of a loan to repay: the whole remaining amount (payAll) or the amount typed in
 * originalAmountInput. AmountSubmitClickListener checks the amount (repaymentType) and reports it
 * to the listener; the other button closes the dialog and runs the caller's click listener.
 */
public class LoanRepaymentDialog extends BaseDialog<LoanRepaymentDialog> {

    public interface AmountListener {
        void onAmountConfirmed(int amount);
    }

    public final GetLoanInfo loanInfo;
    public final AmountListener listener;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3EditTextBoxV2 originalAmountInput;
    public CheckBox payAllCheck;
    public UIV3Button confirmButton, cancelButton;
    public boolean payAll = false;
    /** The amount chosen, set when the confirm button is pressed. */
    public int repaymentType = 0;

    public LoanRepaymentDialog(Context context, GetLoanInfo loanInfo, AmountListener listener, View.OnClickListener cancelListener) {
        super(context);
        this.loanInfo = loanInfo;
        this.listener = listener;
        setTitleText("Trả nợ");
        setMessageText("Dư nợ còn lại: " + amountFormat.format(loanInfo.getRemainAmount()) + " đ");

        originalAmountInput = (UIV3EditTextBoxV2) findViewById(ViewIds.edit_original_amount);
        payAllCheck = (CheckBox) findViewById(ViewIds.checkbox);
        payAllCheck.setText("Trả toàn bộ");
        payAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                payAll = isChecked;
                originalAmountInput.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

        confirmButton = (UIV3Button) findViewById(ViewIds.button_positive);
        confirmButton.setText("Xác nhận");
        confirmButton.setOnClickListener(new AmountSubmitClickListener(this));
        cancelButton = (UIV3Button) findViewById(ViewIds.button_negative);
        cancelButton.setText("Hủy bỏ");
        cancelButton.setOnClickListener(new ConfirmAmountClickListener(this, cancelListener));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_loan_repayment;
    }
}
