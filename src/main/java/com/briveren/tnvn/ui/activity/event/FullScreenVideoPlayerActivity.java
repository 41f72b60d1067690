/*
 * Plays the video whose URL arrives in the key_video_url extra, in a landscape full-screen layout,
 * and starts playback as soon as the player is ready. The player view's callbacks are mostly
 * empty. Its resume callback leaves the screen through the back action, and its fullscreen
 * callback only logs.
 */
package com.briveren.tnvn.ui.activity.event;

import android.os.Bundle;
import android.util.Log;

import app.ui.base.CoreActivity;
import app.player.menu.PlayerControlListener;
import app.ui.binding2.ActivityVideoFullScreenLandscapeBinding;

import com.briveren.tnvn.R;

import org.apache.commons.lang3.StringUtils;

public class FullScreenVideoPlayerActivity extends CoreActivity {
    public ActivityVideoFullScreenLandscapeBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full_screen_landscape;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding's root replaces any view set by the base class, so the screen shows only
        // this layout.
        binding = ActivityVideoFullScreenLandscapeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String strVideoUrl = getIntent().getStringExtra("key_video_url");

        // Null or empty URLs set no source, but the player is still configured below.
        if (StringUtils.isNotEmpty(strVideoUrl)) {
            binding.playerView.setSource(strVideoUrl);
        }

        // Keeps the current screen orientation when the player exits full screen.
        binding.playerView.setKeepScreenOrientationWhenExit(true);
        binding.playerView.setPlayWhenReady(true);
        binding.playerView.setExoPlayerCallBack(new PlayerControlListener() {
            @Override
            public void onPlayerPause() {
            }

            @Override
            public void onReplay() {

            }
            @Override
            public void onPlayerResume() {
                // A resume event from the player closes this screen through the normal back path.
                onBackPressed();
            }
            @Override
            public void onPlayerStop() {

            }
            @Override
            public void onRelease() {

            }

            @Override
            public void setFullscreen(boolean isFullSreen) {
                Log.d("GGGGGG", "onNextVideo: " + isFullSreen);
            }
        });
    }
}
