package ekyc.ui;

import com.telviren.idg.sdk.R;

import app.ui.SdkConfig;

/**
 * When the flag is set, counts the notice and shows the valid notice in green.
 */
public class NoticeTask implements Runnable {

    public final CardResultFragment fragment;
    public final boolean rtnRetry;

    public NoticeTask(CardResultFragment fragment, boolean rtnRetry) {
        this.fragment = fragment;
        this.rtnRetry = rtnRetry;
    }

    @Override
    public void run() {
        // Does nothing when rtnRetry is false. Otherwise SdkConfig.sequenceIndex is incremented
        // once per run, so posting this task twice counts twice.
        if (rtnRetry) {
            SdkConfig.sequenceIndex++;
            fragment.noticeText.setText(R.string.ekyc_valid_notice);
            fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }
}
