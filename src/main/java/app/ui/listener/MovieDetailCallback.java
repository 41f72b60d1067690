/*
 * Observer of a Boolean that starts MovieDetailActivity's music service at once on true and stops
 * it 500 ms later on false.
 */
package app.ui.listener;

import android.os.Handler;

import com.briveren.tnvn.ui.activity.MovieDetailActivity;

import androidx.lifecycle.Observer;

public class MovieDetailCallback implements Observer {
    public final MovieDetailActivity activity;

    public MovieDetailCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        Boolean response = (Boolean) result;
        if (response) {
            activity.startMusicService();
        } else {
            // The no-argument Handler binds to the calling thread's Looper, which for a LiveData
            // observer is the main thread, so the stop runs there after the delay.
            new Handler().postDelayed(() -> {
                activity.stopMusicService();
            }, 500);
        }
    }
}
