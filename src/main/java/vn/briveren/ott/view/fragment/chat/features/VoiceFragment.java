/*
 * Drives a click-driven record-then-preview flow for a voice clip and hands the finished clip to
 * the chat listener. Each click on the control button goes to control(), which reads the
 * VoiceProcessor's state number and picks one action: start recording, stop recording, start
 * playback, stop playback, play again, or reset. The done and cancel buttons are enabled or
 * disabled alongside those actions, and both send and cancel end by discarding the processor and
 * building a new one. mVoiceProcessor is the shared state: onActivityCreated creates it, onStop
 * releases it and sets it to null, and onStart rebuilds it.
 */
package vn.briveren.ott.view.fragment.chat.features;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.voice.OnPlayingListener;
import vn.briveren.ott.utils.voice.OnRecordingListener;
import vn.briveren.ott.utils.voice.VoiceProcessor;
import vn.briveren.ott.utils.widget.CountingTimerView;
import vn.briveren.ott.utils.widget.waveview.WaveView;

public class VoiceFragment extends BaseMoreFeatureFragment {

    /**
     * These view fields are assigned in onCreateView and are null before it runs;
     * onActivityCreated, every click handler and every callback below depend on them.
     */
    public WaveView mWaveView;
    public ImageButton mControl;
    public ImageButton mCancel;
    public ImageButton mDone;
    public CountingTimerView mClock;
    /**
     * After each send or cancel, voiceClear() replaces this with a new instance. idle() registers
     * the recording listener on whichever instance is current just before it starts recording.
     */
    public VoiceProcessor mVoiceProcessor;


    public static VoiceFragment newInstance() {
        return new VoiceFragment();
    }

    /**
     * The panel has no scrollable child, so the base class gets null. The three setters below have
     * no effect for this page.
     */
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.more_feature_voice, container, false);
        mWaveView = (WaveView) v.findViewById(R.id.voice_wave);
        mControl = (ImageButton) v.findViewById(R.id.voice_record_preview);
        mCancel = (ImageButton) v.findViewById(R.id.cancel);
        mDone = (ImageButton) v.findViewById(R.id.done);
        mClock = (CountingTimerView) v.findViewById(R.id.duration);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The processor is created here, not in onCreateView, and onStop sets it to null. onStart
        // creates it again when the fragment returns to the screen.
        mVoiceProcessor = new VoiceProcessor(getActivity());
        // Starts with the clock at zero and both confirm buttons disabled, since nothing has been
        // recorded yet.
        mClock.setTime(0, true, true);
        mDone.setEnabled(false);
        mCancel.setEnabled(false);
        mControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                control();
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void control() {
        if (mVoiceProcessor != null) {
            // Each branch runs the action for the next click and sets done and cancel to match.
            // For example, a click while the state is 2 calls recordDone(), which starts playback,
            // and disables both buttons. onStopPlaying enables them again when playback ends.
            switch (mVoiceProcessor.getState()) {
                case 0:
                    idle();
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
                // Any other state value resets the processor and restores the record-start icon,
                // and leaves the buttons as they are.
                default:
                    defaultVoice();
                    break;
            }
        }
    }

    private void done() {
        if (mVoiceProcessor != null) {
            // Only states 2 and 4 let a clip be sent. A click in any other state is ignored.
            if (mVoiceProcessor.getState() == 2 || mVoiceProcessor.getState() == 4) {
                if (mChatActionListener != null) {
                    mChatActionListener.onChooseVoice(mVoiceProcessor.getPath(),
                        mVoiceProcessor.getDuration());
                }
                // Path and duration are read above before voiceClear() discards this processor. If
                // these calls were reordered, the values would come from the fresh instance
                // instead.
                timeClear();
                voiceClear();
            }
        }
    }

    private void cancel() {
        // clear() acts on the current instance before voiceClear() replaces it.
        mVoiceProcessor.clear();
        voiceClear();
        timeClear();
        mDone.setEnabled(false);
        mCancel.setEnabled(false);
    }

    private void idle() {
        // The callbacks are registered before startRecording(), so the first progress and info
        // events already reach them.
        mVoiceProcessor.setOnRecordingListener(new OnRecordingListener() {
            @Override
            public void onInfoListener(int i) {
                // MediaRecorder reports these info codes when its maximum duration or file size is
                // reached. Recording is stopped and the UI is put into the same stopped look that
                // recording() produces, and then the matching warning is shown.
                if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                    || i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    mVoiceProcessor.stopRecording();
                    mControl.setBackgroundResource(R.drawable.bg_ott_circle_app);
                    mControl.setImageResource(R.drawable.ic_ott_play_start);
                    mWaveView.stop();
                    mDone.setEnabled(true);
                    mCancel.setEnabled(true);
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
                // View changes are posted through runOnUiThread so they run on the main thread,
                // whichever thread delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mClock.setTime(0, true, true);
                    }
                });
            }

            @Override
            public void onRecordingError() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On an error the UI gets the same stopped look as recording(), with done
                        // and cancel left enabled.
                        showSnackBar(R.string.error_recording_voice);
                        mVoiceProcessor.stopRecording();
                        mControl.setBackgroundResource(R.drawable.bg_ott_circle_app);
                        mControl.setImageResource(R.drawable.ic_ott_play_start);
                        mWaveView.stop();
                        mDone.setEnabled(true);
                        mCancel.setEnabled(true);
                    }
                });
            }

            @Override
            public void onProgressRecordingUpdate(final long l) {
                // getActivity() returns null once the fragment is detached, and progress events
                // that arrive then are dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mClock.setTime(l, true, true);
                        }
                    });
                }
            }
        });
        mVoiceProcessor.startRecording();
        mControl.setImageResource(R.drawable.ic_ott_record_stop);
        mWaveView.start();
    }

    private void recording() {
        mVoiceProcessor.stopRecording();
        mControl.setBackgroundResource(R.drawable.bg_ott_circle_app);
        mControl.setImageResource(R.drawable.ic_ott_play_start);
        mWaveView.stop();
        mDone.setEnabled(true);
        mCancel.setEnabled(true);
    }

    private void recordDone() {
        // Starts playback and switches to the pause icon. The listener keeps done and cancel
        // disabled while playback starts, and enables them again with the play icon when it stops.
        mVoiceProcessor.play();
        mControl.setImageResource(R.drawable.ic_ott_play_pause);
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
                // The null check covers a stop callback that arrives after destroy() has cleared
                // the field.
                if (mVoiceProcessor != null) {
                    mVoiceProcessor.stop();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCancel.setEnabled(true);
                            mDone.setEnabled(true);
                            mControl.setImageResource(R.drawable.ic_ott_play_start);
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

    /**
     * Reached for state 3: playback is stopped and the play icon shown. control() has already
     * enabled done and cancel.
     */
    private void playing() {
        mVoiceProcessor.stop();
        mControl.setImageResource(R.drawable.ic_ott_play_start);
    }

    /**
     * Reached for state 4: playback starts again and the pause icon is shown.
     */
    private void stoped() {
        mVoiceProcessor.play();
        mControl.setImageResource(R.drawable.ic_ott_play_pause);
    }

    private void defaultVoice() {
        mControl.setImageResource(R.drawable.ic_ott_record_start);
        mVoiceProcessor.reset();
    }

    /**
     * Restores the start look: wave stopped, red circle background with the record-start icon, and
     * clock at zero. Used after send and cancel, and when onStart rebuilds the processor.
     */
    private void timeClear() {
        mWaveView.stop();
        mControl.setBackgroundResource(R.drawable.bg_ott_circle_red);
        mControl.setImageResource(R.drawable.ic_ott_record_start);
        mClock.setTime(0, true, true);
    }

    private void voiceClear() {
        // forceStop() and then reset() run on the old instance before a new VoiceProcessor takes
        // its place.
        mVoiceProcessor.forceStop();
        mVoiceProcessor.reset();
        mVoiceProcessor = new VoiceProcessor(getActivity());
    }

    /**
     * When the state is 1 or 3 the processor is stopped and cleared. forceStop() then runs in
     * every state, and the field is set to null, which onStart() treats as the signal to rebuild.
     */
    private void destroy() {
        if (mVoiceProcessor != null) {
            if (mVoiceProcessor.getState() == 1) {
                mVoiceProcessor.stopRecording();
                mVoiceProcessor.clear();
            }
            // The state is read again here, after the first block, so this check sees the state
            // that stopRecording() and clear() left behind.
            if (mVoiceProcessor.getState() == 3) {
                mVoiceProcessor.stop();
                mVoiceProcessor.clear();
            }
            mVoiceProcessor.forceStop();
        }
        mVoiceProcessor = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null field means onStop ran destroy(). The first onStart after onActivityCreated finds
        // a processor and skips this block.
        if (mVoiceProcessor == null) {
            mVoiceProcessor = new VoiceProcessor(getActivity());
            timeClear();
            mDone.setEnabled(false);
            mCancel.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        // Releases the processor whenever the fragment stops; onStart() builds a new one.
        destroy();
        super.onStop();
    }
}
