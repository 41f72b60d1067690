/*
 * On click, shows a one-button dialog with the consumer-loan consent terms, left aligned. Its
 * confirm button submits the loan through the static ActivityLoanOnlineConfirm.submitLoan, using
 * the activity held by this listener. The button's action is wrapped together with the dialog in
 * OneButtonDialog.DialogButtonListener. The messageView null checks mean the terms are skipped,
 * not the dialog, when the dialog has no message view.
 */
package app.loan.listeners;

import android.view.Gravity;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineConfirm;

import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;
import app.res2.DrawableResources;

public class ConfirmLoanClickListener implements View.OnClickListener {
    public final ActivityLoanOnlineConfirm activity;

    public ConfirmLoanClickListener(ActivityLoanOnlineConfirm activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        OneButtonDialog dialog = new    OneButtonDialog(activity);
        dialog.setTitle("");
        // The Vietnamese terms list what the customer agrees to: sharing registration and identity
        // (eKYC) data with the lending bank, enrolling in automatic periodic repayment, and moving
        // money from the bank account into the wallet under the bank's agreement.
        if (dialog.messageView != null) dialog.messageView.setText("Dịch vụ cho vay tiêu dùng trên Ví NovaWallet dành cho CBNV Nova\n" +
                "\n" +
                "Để đăng ký và được xét duyệt sử dụng Sản phẩm cho vay tiêu dùng Online thông qua việc đăng ký vay vốn trên ví điện tử Nova Cash, khách hàng đồng ý:\n" +
                "- Cung cấp thông tin đăng ký vay trên ví điện tử Nova Cash cho Ngân hàng Lumen để phục vụ cho việc xác thực, thẩm định khách hàng vay của Lumen.\n" +
                "- Cung cấp thông tin định danh (eKyc) trên ví điện tử Nova Cash và các thông tin khác của khách hàng (nếu có) cho Ngân hàng Lumen.\n" +
                "- Đăng ký dịch vụ tự động thanh toán định kỳ cho các khoản vay được xét duyệt thành công.\n" +
                "- Việc chuyển tiền từ tài khoản thanh toán của khách hàng vào tài khoản Ví thực hiện theo thỏa thuận giữa ngân hàng Lumen và khách hàng");
        // Left gravity keeps the multi-line terms and their dashed items aligned at the start,
        // whatever gravity the layout sets.
        if (dialog.messageView != null) dialog.messageView.setGravity(Gravity.LEFT);
        dialog.confirmButton.setText(StringUtils.toText(""));
        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
        // submitLoan is static and takes the activity, so the inner listener passes the stored
        // activity reference.
        View.OnClickListener btnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLoanOnlineConfirm.submitLoan(activity);
            }
        };
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, btnClick));
        dialog.show();
    }
}
