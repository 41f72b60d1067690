/*
 * Runnable that shows a card authenticity verdict in a CardResultFragment: a fake card gets the
 * fake-card text in red, a real card gets the real-card text in green.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

import app.ui.SdkConfig;

public class CardStatusUpdater implements Runnable {

    public final CardResultFragment fragment;
    public final boolean isReal;

    public CardStatusUpdater(CardResultFragment fragment, boolean isReal) {
        this.fragment = fragment;
        this.isReal = isReal;
    }

    @Override
    public void run() {
        int colorRes;

        if (!isReal) {
            fragment.cardStatusText.setText(R.string.rs_card_fake);
            colorRes = R.color.md_red_600;
        } else {
            // Each passed check adds one to the shared counter that ResultFragment2.updateTitle
            // shows as count/max and then resets to zero.
            SdkConfig.sequenceIndex++;
            fragment.cardStatusText.setText(R.string.rs_card_real);
            colorRes = R.color.md_green_600;
        }

        fragment.cardStatusText.setTextColor(fragment.getResources().getColor(colorRes));
    }
}
