package app.billing.inquire;

import android.view.View;

/**
 * Sự kiện đóng activity hiện tại
 */
public class CloseActivityListener implements View.OnClickListener {

    public final BillPaymentFragment.InquireTask fragmentRef;

    /**
     * Khởi tạo sự kiện
     * @param billPaymentFragmentTask: Tác vụ thuộc mảnh thanh toán hoá đơn
     */
    public CloseActivityListener(BillPaymentFragment.InquireTask billPaymentFragmentTask){
        this.fragmentRef = billPaymentFragmentTask;
    }

    @Override
    public void onClick(View v) {
        if (fragmentRef.fragment.fromRemind && fragmentRef.fragment.getActivity() != null) {
            fragmentRef.fragment.getActivity().finish();
        }
    }

}
