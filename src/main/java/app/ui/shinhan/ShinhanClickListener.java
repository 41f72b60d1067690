package app.ui.shinhan;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;

/**
 * Forwards clicks to the Shinhan activity that owns the given task.
 */
public class ShinhanClickListener implements View.OnClickListener {

    /**
     * The task supplies the activity that receives the login request.
     */
    public final UIV3ShinhanActivity.GetRemindTask task;

    public ShinhanClickListener(UIV3ShinhanActivity.GetRemindTask getRemindTaskThis) {
        this.task = getRemindTaskThis;
    }

    @Override
    public void onClick(View v) {
        // Request code 100 and false are passed to requestLogin unchanged.
        this.task.activity.requestLogin(100, false);
    }
}
