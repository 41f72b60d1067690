package app.billing.inquire;

import android.view.View;

/**
 * Nút xác nhận của hộp thoại mất mạng khi chọn mục nhắc trong onResume; không làm gì thêm.
 */
public class OnResumeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}
