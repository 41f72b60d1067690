package app.billing.inquire;

import android.view.View;

/**
 * Sự kiện đóng activity của mảnh tra cứu
 */
public class CloseFragmentListener implements View.OnClickListener {

    public final InquireFragment4.InquireTask holderRef;

    /**
     * Khởi tạo sự kiện đóng cho mảnh tra cứu
     * @param inquireTask: Tác vụ tra cứu
     */
    public CloseFragmentListener(InquireFragment4.InquireTask inquireTask) {
        this.holderRef = inquireTask;
    }

    @Override
    public void onClick(View v) {
        if (holderRef.fragment.fromNotification && holderRef.fragment.getActivity() != null) {
            holderRef.fragment.getActivity().finish();
        }
    }

}
