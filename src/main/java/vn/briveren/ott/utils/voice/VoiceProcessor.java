/*
 * Records one voice clip from the microphone to a file and plays it back, while tracking a coarse
 * state and the recorded length. VoiceProcessor is the facade that callers use: startRecording
 * starts the VoiceRecordThread, which prepares and starts the MediaRecorder and then polls every
 * 100 ms to report progress. stopRecording, a recorder size or time limit, or a 315 s safety
 * timeout ends the recording and releases the recorder. Playback uses a MediaPlayer on the file,
 * plus a second thread that reports progress every 100 ms until the clip's duration passes or
 * playback is stopped.
 */
package vn.briveren.ott.utils.voice;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;

import android.content.Context;

import java.io.File;

import app.download.ContextHolder;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.ChatUtils;

public class VoiceProcessor {

    /**
     * 310 s in milliseconds (310,000). MediaRecorder enforces it, and the polling loop in run adds
     * 5 s of slack on top of it.
     */
    public static final int MAX_DURATION_RECORDING = 310 * 1000;
    /**
     * 10 MiB, which is 10,485,760 bytes, passed to MediaRecorder.setMaxFileSize.
     */
    public static final int MAX_FILESIZE_RECORDING = 10 * 1024 * 1024;

    public static final int IDLE = 0;
    public static final int RECORDING = 1;
    public static final int RECORD_DONE = 2;
    public static final int PLAYING = 3;
    public static final int STOPED = 4;

    /**
     * Holds the start timestamp while recording, and stopRecording replaces it with the elapsed
     * time, so its meaning depends on which call came last.
     */
    public long timeRecord;

    public int state = IDLE;
    public VoiceRecordThread voiceRecordThread;

    /**
     * Builds the record thread at once, which already creates and configures the MediaRecorder for
     * the given output path.
     */
    public VoiceProcessor(Context activity) {
        voiceRecordThread = new VoiceRecordThread(ChatUtils.getChatUtils(activity).getPathToRecordFile(".m4a"));
    }

    public void clear() {
        if (voiceRecordThread != null) voiceRecordThread.clear();
    }

    public void forceStop() {
        AppLog.tagApp().d("Force stop play-recording");
        state = VoiceProcessor.STOPED;
        if (voiceRecordThread != null) {
            voiceRecordThread.forceStopReview();
        }
    }

    /**
     * Meaningful only after stopRecording. If recording starts at 10,000 ms and stops at 13,500
     * ms, this returns 3,500.
     */
    public long getDuration() {
        return timeRecord;
    }

    public String getPath() {
        return voiceRecordThread != null ? voiceRecordThread.getPath() : null;
    }

    public int getState() {
        return state;
    }

    public void play() {
        AppLog.tagApp().d("Play recording");
        state = PLAYING;
        if (voiceRecordThread != null) voiceRecordThread.playRecord();
    }

    public void reset() {
        state = IDLE;
    }

    public void setOnPlayingListener(OnPlayingListener listener) {
        voiceRecordThread.setOnPlayingListener(listener);
    }

    public void setOnRecordingListener(OnRecordingListener listener) {
        voiceRecordThread.setOnRecordingListener(listener);
    }


    /**
     * The inner thread's recorder is released in stopRecord and never recreated, and a Thread can
     * be started only once. So this works once per VoiceProcessor.
     */
    public void startRecording() {
        timeRecord = System.currentTimeMillis();
        AppLog.tagApp().d("Start recording...");
        state = RECORDING;
        if (voiceRecordThread != null) voiceRecordThread.start();
    }

    public void stop() {
        AppLog.tagApp().d("Stop play-recording");
        state = VoiceProcessor.STOPED;
        if (voiceRecordThread != null) {
            voiceRecordThread.stopReview();
        }
    }

    /**
     * Turns the stored start time into a duration before the recorder is stopped.
     */
    public void stopRecording() {
        timeRecord = System.currentTimeMillis() - timeRecord;
        AppLog.tagApp().d("Stop recording " + timeRecord);
        state = RECORD_DONE;
        if (voiceRecordThread != null) voiceRecordThread.stopRecord();
    }

    /**
     * Runs the recording on its own thread. Progress callbacks fire from that thread or from the
     * playback thread, not the caller's thread.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public static class VoiceRecordThread extends Thread {
        public int audioEncoder = MediaRecorder.AudioEncoder.AAC;
        public String fileStorage;
        public volatile boolean isRecording = false;
        public volatile boolean isPlaying = false;
        /**
         * Once set by forceStopReview, it is never cleared, so every later playRecord prepares the
         * player but never starts it.
         */
        public boolean forceStopPlayingWhenDestroyed = false;
        public MediaRecorder mRecord;
        public MediaPlayer mMediaPlayer;
        public long voiceTimePlay;
        public long voiceTimeRecord;
        public Thread play;
        public OnPlayingListener mOnPlayingListener;
        public OnRecordingListener mOnRecordingListener;

        public VoiceRecordThread(String path) {
            this.fileStorage = path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                audioEncoder = MediaRecorder.AudioEncoder.AAC;
            init();
        }

        /**
         * MediaRecorder requires this call order: audio source before output format, and encoder
         * and output file after the format but before prepare.
         */
        private void init() {
            mRecord = new MediaRecorder();
            try {
                mRecord.reset();
            } catch (Exception e) {
            }
            mRecord.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecord.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecord.setMaxDuration(MAX_DURATION_RECORDING);
            mRecord.setMaxFileSize(MAX_FILESIZE_RECORDING);
            mRecord.setOnInfoListener(new MediaRecorder.OnInfoListener() {

                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Either limit ends the recording here. That clears isRecording, so the
                    // polling loop in run exits on its next check.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        stopRecord();
                    }
                    if (mOnRecordingListener != null) {
                        mOnRecordingListener.onInfoListener(what);
                    }
                }
            });
            mRecord.setAudioEncoder(audioEncoder);
            mRecord.setOutputFile(fileStorage);
            mMediaPlayer = new MediaPlayer();
        }

        /**
         * If prepare or start throws, voiceTimeRecord becomes a tiny interval rather than a
         * timestamp. The elapsed value in run then becomes huge and the loop breaks at once.
         */
        private void startRecord() {
            voiceTimeRecord = System.currentTimeMillis();
            isRecording = true;
            try {
                mRecord.prepare();
                mRecord.start();
            } catch (Exception e) {
                voiceTimeRecord = System.currentTimeMillis() - voiceTimeRecord;
                stopRecord();
                if (mOnRecordingListener != null) {
                    mOnRecordingListener.onRecordingError();
                }
            }
        }

        /**
         * Synchronized because the info listener, the recording thread and the caller can all
         * reach it. The isRecording check makes repeated calls do nothing after the first release.
         */
        private synchronized void stopRecord() {
            if (play != null) {
                try {
                    play.interrupt();
                } catch (Exception e) {
                }
                play = null;
            }
            if (mRecord != null && isRecording) {
                try {
                    mRecord.stop();
                } catch (Exception e) {

                }
                mRecord.release();
                mRecord = null;
                isRecording = false;
                AppLog.tagApp().i("Voice recording time: " + voiceTimeRecord);
            }
        }

        /**
         * Deletes the recorded file if it exists. Playback or a later getPath after this finds no
         * file.
         */
        public void clear() {
            File f = new File(fileStorage);
            if (f.exists()) {
                f.delete();
            }
        }

        /**
         * Like stopReview, but it also sets the flag that makes any later playRecord stop right
         * after prepare.
         */
        public void forceStopReview() {
            forceStopPlayingWhenDestroyed = true;
            isPlaying = false;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                }
            }
        }

        public OnPlayingListener getOnPlayingListener() {
            return mOnPlayingListener;
        }

        public OnRecordingListener getOnRecordingListener() {
            return mOnRecordingListener;
        }

        /**
         * Returns null until the recorder has actually created the file.
         */
        public String getPath() {
            File f = new File(fileStorage);
            if (f.exists()) {
                return fileStorage;
            }
            return null;
        }

        /**
         * Recreates the player if a stop released it, so playback can be repeated after
         * stopReview.
         */
        public void playRecord() {
            if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
            voiceTimePlay = System.currentTimeMillis();
            isPlaying = true;
            try {
                mMediaPlayer.setDataSource(fileStorage);
                mMediaPlayer.prepare();

                if (forceStopPlayingWhenDestroyed) return;
                mMediaPlayer.start();

                // Completion clears isPlaying, which lets the progress thread leave its loop
                // early.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isPlaying = false;
                    }
                });

                play = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Duration is in milliseconds. For example, with a 3,000 ms clip the
                            // loop reports about 30 progress updates at 100 ms each.
                            int duration = mMediaPlayer.getDuration();

                            while ((System.currentTimeMillis() - voiceTimePlay) < duration && isPlaying) {
                                if (mOnPlayingListener != null) {
                                    mOnPlayingListener.onProgressPlayingUpdate(System.currentTimeMillis() - voiceTimePlay, duration);
                                }
                                Thread.sleep(1000 / 10);
                            }
                            if (mOnPlayingListener != null) {
                                mOnPlayingListener.onStopPlaying();
                            }
                            // The progress thread releases the player itself once it is done.
                            stopReview();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                play.start();
            } catch (Exception e) {
                ContextHolder activity = ContextHolder.getInstance();
                if (activity != null) activity.showMessage(R.string.error_recording_voice);
                isPlaying = false;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            try {
                startRecord();
                while (true) {
                    long elapsed = System.currentTimeMillis() - voiceTimeRecord;
                    // Stops at 315,000 ms as a safety net past the recorder's own limit, or as
                    // soon as stopRecord clears isRecording.
                    if (elapsed >= MAX_DURATION_RECORDING + 5000 || !isRecording) {
                        break;
                    }
                    Thread.sleep(1000 / 10);
                    if (mOnRecordingListener != null)
                        mOnRecordingListener.onProgressRecordingUpdate(elapsed);
                }
                // isRecording is still true here only when the loop ended by the timeout. So
                // onStopRecording is not sent when the caller or the recorder limits ended the
                // recording.
                if (isRecording && mOnRecordingListener != null) {
                    mOnRecordingListener.onStopRecording();
                }
                stopRecord();
            } catch (InterruptedException e) {
                AppLog.tagApp().detailError(e.toString());

            }
        }

        public void setOnPlayingListener(OnPlayingListener mListener) {
            this.mOnPlayingListener = mListener;
        }

        public void setOnRecordingListener(OnRecordingListener listener) {
            this.mOnRecordingListener = listener;
        }

        /**
         * Clearing isPlaying first ends the progress thread's loop. Exceptions from stop on an
         * unstarted or already-released player are swallowed.
         */
        public void stopReview() {
            isPlaying = false;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                }
            }
        }

    }

}
