/*
 * Implements hold-to-record voice messages. ButtonRecorderView reports press, release, move and
 * cancel gestures through the Listener methods, and this fragment turns them into recording on a
 * VoiceProcessor and, on release, hands the clip to the chat listener. A press starts a new
 * recording, keeps the screen on and shows a mask view in ChatActivity. A release clears those and
 * calls done(), which sends a clip only when its duration is above 1000. Dragging out of the
 * middle band of the container, a recording error, or reaching the time or size limit ends or
 * discards the clip; mVoiceProcessor is created once RECORD_AUDIO is held or on a press, replaced
 * after every send or cancel, and set to null in onStop.
 */
package vn.briveren.ott.view.fragment.chat.features;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.voice.OnPlayingListener;
import vn.briveren.ott.utils.voice.OnRecordingListener;
import vn.briveren.ott.utils.voice.VoiceProcessor;
import vn.briveren.ott.utils.widget.CountingTimerView;
import vn.briveren.ott.utils.widget.voice.ButtonRecorderView;
import vn.briveren.ott.utils.widget.waveview.WaveView;
import vn.briveren.ott.view.activity.ChatActivity;

public class VoiceRecordFragment extends BaseMoreFeatureFragment implements ButtonRecorderView.Listener {

    public WaveView mWaveView;
    public ImageButton mControl;
    public ImageButton mCancel;
    public ImageButton mDone;
    public CountingTimerView mClock;
    public VoiceProcessor mVoiceProcessor;
    public RelativeLayout rlRecordContainer;
    public TextView tvPressToRecord;
    public TextView tvCountingTimer;
    public ButtonRecorderView buttonRecorderView;
    /**
     * Set to System.currentTimeMillis() on each press through setStartTime().
     */
    public long startTime = 0;
    /**
     * Request code sent with the RECORD_AUDIO request and matched again in
     * onRequestPermissionsResult.
     */
    public final int MY_PERMISSIONS_RECORD_AUDIO = 12;
    /**
     * Recording limit in milliseconds, compared with the elapsed value from
     * onProgressRecordingUpdate. 300000 ms is 300 seconds, which formatElapsedTime shows as 05:00.
     */
    public final int MAX_TIME = 300000;

    public static VoiceRecordFragment newInstance() {
        return new VoiceRecordFragment();
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void setExpandedStateForCurrentScrollView(boolean isExpanded) {

    }

    @Override
    public void setPageSelected() {

    }

    @Override
    public void setSlideUp(float slideOffset) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.more_feature_voice_record, container, false);
        mWaveView = (WaveView) v.findViewById(R.id.voice_wave);
        mControl = (ImageButton) v.findViewById(R.id.voice_record_preview);
        mCancel = (ImageButton) v.findViewById(R.id.cancel);
        mDone = (ImageButton) v.findViewById(R.id.done);
        mClock = (CountingTimerView) v.findViewById(R.id.duration);
        tvPressToRecord = (TextView) v.findViewById(R.id.tv_press_for_recording);
        tvCountingTimer = (TextView) v.findViewById(R.id.tv_record_audio_counting_timer);
        rlRecordContainer = (RelativeLayout) v.findViewById(R.id.rl_record_container);
        buttonRecorderView = (ButtonRecorderView) v.findViewById(R.id.button_record_view);
        // The fragment itself receives the button's press, release, move and cancel callbacks.
        buttonRecorderView.setListener(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        }
        // The clock widget stays hidden in this layout. Elapsed time appears in tvCountingTimer,
        // and only while a press is held.
        mClock.setVisibility(View.GONE);
        tvCountingTimer.setVisibility(View.GONE);
        return v;
    }

    private void requestAudioPermissions() {
        //check permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //If the user has denied the permission previously your code will come to this block
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                // The rationale case shows a toast before it sends the same request as the other
                // branch. The processor is then created in onRequestPermissionsResult.
                Toast toast = Toast.makeText(getContext(), "Please grant permissions to record audio", Toast.LENGTH_LONG);
                toast.show();
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                // Show popup to request runtime permission
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else {
            // The permission is already held, so the processor is created at once and no request
            // is sent.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                mVoiceProcessor = new VoiceProcessor(getActivity());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code get only the super call.
        switch (requestCode) {
            case MY_PERMISSIONS_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted
                    mVoiceProcessor = new VoiceProcessor(getActivity());
                } else {
                    // Permission is denied, leave this screen
                    getActivity().getFragmentManager().popBackStack();
                }
                return;
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When permission is already held, the processor exists before the first press. Otherwise
        // onRecordPressed creates one itself.
        requestAudioPermissions();

        // formatElapsedTime(0) gives 00:00, the counter's starting text.
        tvCountingTimer.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(0)));
        mClock.setTime(0, true, true);
        mDone.setEnabled(false);
        mCancel.setEnabled(false);
        mChatActionListener.setSlidingUpPanelTouchEnabled(true);
        mClock.setVisibility(View.GONE);
        tvCountingTimer.setVisibility(View.GONE);
        // Only cancel has a click handler here. done() is reached through onRecordReleased
        // instead.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void control() {
        if (mVoiceProcessor != null) {
            switch (mVoiceProcessor.getState()) {
                case 0:
                    startRecord();
                    mCancel.setEnabled(false);
                    mDone.setEnabled(false);
                    break;
                case 1:
                    recording();
                    mCancel.setEnabled(true);
                    mDone.setEnabled(true);
                    break;
                case 2:
                    mCancel.setEnabled(false);
                    mDone.setEnabled(false);
                    recordDone();
                    break;
                case 3:
                    mCancel.setEnabled(true);
                    mDone.setEnabled(true);
                    playing();
                    break;
                case 4:
                    stoped();
                    mCancel.setEnabled(false);
                    mDone.setEnabled(false);
                    break;
                default:
                    defaultVoice();
                    break;
            }
        }
    }

    private void done() {
        if (mVoiceProcessor != null) {
            // Sending needs a state of 2 or 4 and a duration above 1000. For example, a duration
            // of 800 is not sent, but timeClear() and voiceClear() still run, so the clip is
            // dropped and a fresh processor is ready.
            if (mVoiceProcessor.getState() == 2 || mVoiceProcessor.getState() == 4) {
                if (mVoiceProcessor.getDuration() > 1000) {
                    if (mChatActionListener != null) {
                        mChatActionListener.onChooseVoice(mVoiceProcessor.getPath(), mVoiceProcessor.getDuration());
                    }
                }
                timeClear();
                voiceClear();
            }
        }
    }

    /**
     * Nothing happens while mVoiceProcessor is null. stopRecording() and clear() act on the
     * discarded clip's instance before voiceClear() replaces it.
     */
    private void cancel() {
        if (mVoiceProcessor != null) {
            timeClear();
            mVoiceProcessor.stopRecording();
            mVoiceProcessor.clear();
            voiceClear();
        }
    }

    private void startRecord() {
        // Callers must have a processor in place; onRecordPressed makes sure of that. The
        // callbacks are registered first, and then recording and the wave animation start.
        mVoiceProcessor.setOnRecordingListener(new OnRecordingListener() {
            @Override
            public void onInfoListener(int i) {
                // On max duration, reset() also vibrates, clears the screen-on flag and cancels
                // the clip. On max file size only recording and the wave stop. In both cases the
                // matching warning is shown.
                if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                        || i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    mVoiceProcessor.stopRecording();
                    mWaveView.stop();
                    if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        reset();
                    }
                    showSnackBar(i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                            ? R.string.warning_voice_max_duration
                            : R.string.warning_voice_max_filesize);

                }
            }

            @Override
            public void onStartRecording() {

            }

            @Override
            public void onStopRecording() {
                // Posted to the main thread; it resets both the hidden clock and the visible
                // counter to 00:00.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mClock.setTime(0, true, true);
                        tvCountingTimer.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(0)));
                    }
                });
            }

            @Override
            public void onRecordingError() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancel() zeroes the displays and installs a fresh processor before the
                        // wave is stopped here.
                        cancel();
                        mVoiceProcessor.stopRecording();
                        mWaveView.stop();
                    }
                });
            }

            @Override
            public void onProgressRecordingUpdate(final long l) {
                // Events that arrive after the fragment is detached are dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mClock.setTime(l, true, true);
                            // l is elapsed milliseconds. For example, 65000 becomes 65 seconds and
                            // is shown as 01:05.
                            tvCountingTimer.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(l)));
                            // At MAX_TIME the release path runs as if the finger had lifted, so
                            // the clip goes through done() like a normal release. For example, l =
                            // 300000 triggers it.
                            if (l >= MAX_TIME) {
                                onRecordReleased();
                                showSnackBar(R.string.warning_voice_max_duration);
                            }
                        }
                    });
                }
            }
        });
        mVoiceProcessor.startRecording();
        mWaveView.start();
    }

    private void recording() {
        mVoiceProcessor.stopRecording();
        mWaveView.stop();
        mDone.setEnabled(true);
        mCancel.setEnabled(true);
    }

    private void recordDone() {
        mVoiceProcessor.setOnPlayingListener(new OnPlayingListener() {
            @Override
            public void onStartPlaying() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCancel.setEnabled(false);
                        mDone.setEnabled(false);
                    }
                });
            }

            @Override
            public void onStopPlaying() {
                if (mVoiceProcessor != null) {
                    mVoiceProcessor.stop();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCancel.setEnabled(true);
                            mDone.setEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onProgressPlayingUpdate(long l, long duration) {
                long percent = l * 360 / duration;
            }
        });
    }

    private void playing() {
        mVoiceProcessor.stop();
    }

    private void stoped() {
    }

    private void defaultVoice() {
        mVoiceProcessor.reset();
    }

    /**
     * Stops the wave and zeroes both time displays, and leaves the processor as it is.
     */
    private void timeClear() {
        mWaveView.stop();
        mClock.setTime(0, true, true);
        tvCountingTimer.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(0)));
    }

    private void voiceClear() {
        // The old instance is released with forceStop() and reset(). The new one gets a recording
        // listener only when startRecord() next runs.
        mVoiceProcessor.forceStop();
        mVoiceProcessor.reset();
        mVoiceProcessor = new VoiceProcessor(getActivity());
    }

    /**
     * When the state is 1 or 3 the processor is stopped and cleared. forceStop() runs in every
     * state, and then the field is set to null; the next press builds a new processor in
     * onRecordPressed.
     */
    private void destroy() {
        if (mVoiceProcessor != null) {
            if (mVoiceProcessor.getState() == 1) {
                mVoiceProcessor.stopRecording();
                mVoiceProcessor.clear();
            }
            if (mVoiceProcessor.getState() == 3) {
                mVoiceProcessor.stop();
                mVoiceProcessor.clear();
            }
            mVoiceProcessor.forceStop();
        }
        mVoiceProcessor = null;
    }

    @Override
    public void onStop() {
        // Releases the processor whenever the fragment stops, so no recording carries on past this
        // point.
        destroy();
        super.onStop();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onRecordPressed() {
        // With a processor, any earlier clip is dropped and a new recording starts with a
        // vibration. Without one, this press creates the processor and starts recording on it.
        // The screen is kept on from here.
        if (mVoiceProcessor != null) {
            timeClear();
            voiceClear();
            startRecord();
            vibrate();
        } else {
            mVoiceProcessor = new VoiceProcessor(getActivity());
            startRecord();
            vibrate();
        }
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStartTime(System.currentTimeMillis());
        // The cancel button stays hidden during a press. Cancelling works by dragging out of the
        // band checked in onRecordMoved.
        mCancel.setVisibility(View.GONE);
        mClock.setVisibility(View.GONE);
        tvCountingTimer.setVisibility(View.VISIBLE);
        tvPressToRecord.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.text_content_color, null));
        tvPressToRecord.setText(getContext().getString(R.string.str_audio_record_guide));
        mWaveView.start();
        ((ChatActivity) getActivity()).findViewById(R.id.vMaskVoice).setVisibility(View.VISIBLE);

    }

    /**
     * Undoes the press-time UI (mask, counter, screen-on flag), stops recording, and then lets
     * done() decide whether the clip is sent. The MAX_TIME check in onProgressRecordingUpdate also
     * reaches this method.
     */
    @Override
    public void onRecordReleased() {
        ((ChatActivity) getActivity()).findViewById(R.id.vMaskVoice).setVisibility(View.GONE);

        mCancel.setVisibility(View.GONE);
        mClock.setVisibility(View.GONE);
        tvCountingTimer.setVisibility(View.GONE);
        tvPressToRecord.setText(getContext().getString(R.string.str_press_to_record));
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Recording is stopped before done() reads the state, path and duration.
        mVoiceProcessor.stopRecording();
        mWaveView.stop();
        done();
    }

    /**
     * Shared by onRecordCanceled and the max-duration info. It restores the start text and zeroed
     * counters, clears the screen-on flag, vibrates, and ends in cancel(), which replaces the
     * processor, so nothing is sent.
     */
    private void reset() {
        tvPressToRecord.setText(getContext().getString(R.string.str_press_to_record));
        mClock.setVisibility(View.GONE);
        tvCountingTimer.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mClock.setTime(0, true, true);
        tvCountingTimer.setText(DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(0)));
        mVoiceProcessor.stopRecording();
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrate();
        cancel();
    }

    private int dp(float value) {
        return (int) Math.ceil(1 * value);
    }

    private void vibrate() {
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate takes milliseconds, so each press or reset gives a 50 ms pulse.
        v.vibrate(50);
    }

    @Override
    public void onRecordCanceled() {
        ((ChatActivity) getActivity()).findViewById(R.id.vMaskVoice).setVisibility(View.GONE);

        // Hides the mask view and discards the clip through reset(), so nothing reaches the chat
        // listener.
        reset();
    }

    @Override
    public void onRecordMoved(float x, float y, float dx, float dy) {
        ViewCompat.animate(buttonRecorderView);
        // Cancel when the touch leaves the middle part of the container
        double deltaY = y / rlRecordContainer.getHeight();
        // For a 200 px tall container, y = 50 gives 0.25 and cancels, while y = 100 gives 0.5 and
        // keeps recording. A zero height gives an infinite ratio, which cancels, unless y is also
        // 0; then the ratio is NaN and neither test is true.
        if (deltaY < 0.3 || deltaY > 0.7) {
            buttonRecorderView.cancelAction();
        }
        return;
    }
}
