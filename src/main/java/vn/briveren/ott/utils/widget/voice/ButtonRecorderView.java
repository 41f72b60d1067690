package vn.briveren.ott.utils.widget.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The hold-to-record button: pressing starts a recording, releasing ends it, and moves while held
 * are reported so the listener can cancel.
 */
public class ButtonRecorderView extends AppCompatImageView {

    public interface Listener {
        void onRecordPressed();

        void onRecordReleased();

        void onRecordCanceled();

        void onRecordMoved(float x, float y, float dx, float dy);
    }

    public Listener listener;
    public boolean recording;
    public float downX;
    public float downY;

    public ButtonRecorderView(Context context) {
        super(context);
    }

    public ButtonRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Ends the recording under way as cancelled.
     */
    public void cancelAction() {
        if (!recording) return;
        recording = false;
        setPressed(false);
        if (listener != null) listener.onRecordCanceled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recording = true;
                downX = event.getRawX();
                downY = event.getRawY();
                setPressed(true);
                if (listener != null) listener.onRecordPressed();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording && listener != null) {
                    listener.onRecordMoved(event.getX(), event.getY(), event.getRawX() - downX, event.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    recording = false;
                    setPressed(false);
                    if (listener != null) listener.onRecordReleased();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelAction();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
