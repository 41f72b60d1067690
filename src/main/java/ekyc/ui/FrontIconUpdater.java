/*
 * Runnable that sets the frontIcon of an EkycResultFragment to ic_correct or ic_not_correct,
 * depending on the flag fixed at construction, so the change can be posted as a task.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

public class FrontIconUpdater implements Runnable {
    public final EkycResultFragment owner;
    public final boolean correct;

    public FrontIconUpdater(EkycResultFragment fragment, boolean bool) {
        super();
        this.owner = fragment;
        this.correct = bool;
    }

    @Override
    public void run() {
        if (this.correct)
            this.owner.frontIcon.setImageResource(R.mipmap.ic_correct);
        else
            owner.frontIcon.setImageResource(R.mipmap.ic_not_correct);
    }
}
