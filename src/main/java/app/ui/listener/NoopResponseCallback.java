package app.ui.listener;

import vn.briveren.ott.model.Response;
import vn.briveren.ott.utils.Callback;

/**
 * Callback không làm gì với phản hồi nhận được.
 */
public final class NoopResponseCallback implements Callback {

    public static final NoopResponseCallback INSTANCE = new NoopResponseCallback();

    private NoopResponseCallback() {
        // ngăn không cho tạo thêm instance
    }

    /**
     * The cast still throws ClassCastException for a non-Response result, even though the value is
     * never used.
     */
    @Override
    public final void onResponse(Object result) {
        // phản hồi bị bỏ qua
        Response response = (Response) result;
    }
}
