package widget.voice;

import android.view.View;

import vn.briveren.ott.utils.widget.voice.VoicePlayerView;

/**
 * Click listener that, on any click, asks the callback's outer object to play the callback's
 * voice, ignoring which view was clicked.
 */
public class VoicePlayClickListener implements View.OnClickListener {
	public final VoicePlayerView.PlayVoiceCallback callback;
	public VoicePlayClickListener(VoicePlayerView.PlayVoiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.outer.playVoice(callback.voice);
	}
}
