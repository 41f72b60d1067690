/*
 * Runnable that sets the tradeMarkIcon of an EkycResultFragment to ic_correct when its
 * construction-time flag is true and to ic_not_correct otherwise, putting off the view change
 * until run is called.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

public class TradeMarkIconUpdater implements Runnable {
    public final EkycResultFragment owner;
    public final boolean correct;

    public TradeMarkIconUpdater(EkycResultFragment fragment, boolean bool) {
        super();
        this.owner = fragment;
        this.correct = bool;
    }

    @Override
    public void run() {
        if (this.correct)
            owner.tradeMarkIcon.setImageResource(R.mipmap.ic_correct);
        else
            owner.tradeMarkIcon.setImageResource(R.mipmap.ic_not_correct);
    }
}
