/*
 * Runnable that writes the same-type check result into a CardResultFragment's sameTypeText: a
 * mismatch shows the no-match text in red, a match shows the match text in green.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

import app.ui.SdkConfig;

public class SameTypeStatusUpdater implements Runnable {

    public final CardResultFragment fragment;
    public final boolean isSameType;

    public SameTypeStatusUpdater(CardResultFragment fragment, boolean isSameType) {
        this.fragment = fragment;
        this.isSameType = isSameType;
    }

    @Override
    public void run() {
        int colorRes;

        if (!isSameType) {
            fragment.sameTypeText.setText(R.string.rs_no_sametype);
            colorRes = R.color.md_red_600;
        } else {
            // A match counts as one passed check toward the count that ResultFragment2.updateTitle
            // displays and then resets.
            SdkConfig.sequenceIndex++;
            fragment.sameTypeText.setText(R.string.rs_yes_sametype);
            colorRes = R.color.md_green_600;
        }
        fragment.sameTypeText.setTextColor(fragment.getResources().getColor(colorRes));
    }
}
