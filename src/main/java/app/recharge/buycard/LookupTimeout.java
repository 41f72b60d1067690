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
		// Calls onCancelled directly, which clears phoneTask. The background request keeps
		// running.
		TopupFragment.PhoneLookupTask task = this.owner.phoneTask;
		if (task != null) {
			task.onCancelled();
		}
	}

	@Override
	public void onTick(long elapsedMillis) {

	}
}
