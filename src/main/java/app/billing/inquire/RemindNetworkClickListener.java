package app.billing.inquire;

import android.view.View;

/**
 * Nút xác nhận của hộp thoại mất mạng khi chọn mục nhắc gần đây; không làm gì thêm.
 */
public class RemindNetworkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}
