package app.billing.inquire;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

/**
 * Sự kiện mở trang chủ thanh toán tự động
 */
public class AutoPayOpenListener2 implements View.OnClickListener {

    public final RecentBillFragment3.RegisterPackageTask holderRef;

    /**
     * Khởi tạo sự kiện
     * @param registerPackageTask: Tác vụ đăng ký gói cước
     */
    public AutoPayOpenListener2(RecentBillFragment3.RegisterPackageTask registerPackageTask) {
        this.holderRef = registerPackageTask;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(holderRef.fragment.getActivity(), UIV3AutoPayActivity.class);
        holderRef.fragment.startActivity(i);
        holderRef.fragment.getActivity().finish();
    }

}
