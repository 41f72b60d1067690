package app.recharge.buycard;

import android.os.CountDownTimer;

/**
 * Countdown that ends the wait for TopupFragment's phone lookup after the given duration.
 */
public class LookupTimeout extends CountDownTimer {
	public final TopupFragment owner;

	public LookupTimeout(TopupFragment owner, long durationMillis, long intervalMillis) {
		super(durationMillis, intervalMillis);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		// Cancels the task, so its onPostExecute no longer runs, and calls onCancelled directly,
		// which clears phoneTask and dismisses the dialog at once.
		TopupFragment.PhoneLookupTask task = this.owner.phoneTask;
		if (task != null) {
			task.cancel(true);
			task.onCancelled();
		}
	}

	@Override
	public void onTick(long elapsedMillis) {

	}
}
