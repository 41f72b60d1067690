/*
 * Shows a floating call bubble in system overlay windows that the user can drag, fling to a screen
 * edge and tap. Two windows work together: a full-screen frame that is never touchable and hosts
 * the visible bubble, moved by translation, and a small touchable "fake" window kept at the same
 * coordinates so that only the bubble's area catches touches. touchEvent keeps the previous and
 * latest positions (x1,y1 and x2,y2), and on release it picks an edge destination and a control
 * point for a curved animation. init must run before any other method; onCreate runs it, enables
 * orientation tracking and starts hidden, and onDestroy removes both windows.
 */
package vn.briveren.ott.sip.service;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.overlay.AnimUtils;
import vn.briveren.ott.utils.overlay.PathPoint;
import vn.briveren.ott.utils.widget.WalaImageView;

public class SipCallOverlay {
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Placeholder sizes only; init replaces them with 120dp by 48dp converted to pixels using the
     * display density.
     */
    public int overlayWidth = 120;
    public int overlayHeight = 40;
    public RelativeLayout mOverlay;
    public FrameLayout mOverlayFrame;
    public View mOverlayFake;
    public ObjectAnimator mAnimOverlay;
    public WalaImageView mAvatar;
    public TextView mName;
    public TextView mState;
    public DisplayMetrics metrics;
    /**
     * Bounds for the bubble's top-left corner in pixels: x runs from 0 to screen width minus
     * bubble width, and y runs from the status bar height to screen height minus bubble height
     * minus the status bar height.
     */
    public int minWidthLine, maxWidthLine, minHeightLine, maxHeightLine, lastOrientation;
    /**
     * x1/y1 hold the position before the latest move and x2/y2 the latest; the difference between
     * them acts as the release velocity, and they stay -1 until the first move or animation frame.
     */
    public float x1 = -1;
    public float y1 = -1;
    public float x2 = -1;
    public float y2 = -1;

    /**
     * Destination and curve control point, computed on ACTION_UP and passed to the curve
     * animation.
     */
    public float xDes, yDes, xControl, yControl;
    public final Handler mHandler = new Handler();
    public Runnable mRunnableOverlay;
    public OrientationEventListener mOrientationEventListener;
    public int statusBarHeight;

    public WindowManager.LayoutParams mParams;
    public WindowManager.LayoutParams mFakeParams;
    public WindowManager mWindowManager;

    /** Detects taps on the overlay. */
    public GestureDetectorCompat mDetector;

    public int touchSlop;

    /**
     * Offset from the bubble's top-left corner to the finger, captured on ACTION_DOWN so that
     * dragging keeps the grab point under the finger instead of jumping the corner to it.
     */
    public float deltaX, deltaY;

    /**
     * Needs metrics to be set first, because the fallback uses its density; for example, density
     * 3.0 with no platform value gives 96 px.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            result = (int) (metrics.density * 32.0f);
        }
        return result;
    }

    /**
     * Both windows get the non-touchable flag set, so the hidden fake window stops swallowing
     * touches meant for apps underneath. An IllegalArgumentException from a view that is no longer
     * attached is logged, not thrown.
     */
    public void hideUI() {
        try {
            setFlag(mParams, false);
            if (mOverlayFrame != null) {
                mWindowManager.updateViewLayout(mOverlayFrame, mParams);
            }
            mOverlayFrame.setVisibility(View.INVISIBLE);

            setFlag(mFakeParams, false);
            if (mOverlayFake != null) {
                mWindowManager.updateViewLayout(mOverlayFake, mFakeParams);
            }
            mOverlayFake.setVisibility(View.INVISIBLE);
        } catch (IllegalArgumentException e) {
            AppLog.tagSip().e(e.toString());
        }
    }

    /**
     * Builds both windows and wires their touch handling; calling it twice adds a second pair of
     * windows.
     */
    public void init(Context context, OnClickListener listener) {
        metrics = context.getResources().getDisplayMetrics();
        mWindowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        // Full-screen frame that hosts the overlay view
        mOverlayFrame = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.call_overlay_frame, null);

        // Overlay real view
        overlayWidth = (int) (120 * metrics.density); // 120dp
        overlayHeight = (int) (48 * metrics.density); // 48dp
        mOverlay = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.call_overlay, mOverlayFrame, false);
        mAvatar = (WalaImageView) mOverlay.findViewById(R.id.call_overlay_avatar);
        mName = (TextView) mOverlay.findViewById(R.id.call_overlay_name);
        mState = (TextView) mOverlay.findViewById(R.id.call_overlay_state);
        mAvatar.setImageResource(R.drawable.ic_ott_avatar_default);

        // The sensor fires on small angle changes, so the guard below recomputes bounds only when
        // the configuration orientation really flips.
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                // Only react when the configuration orientation actually changed
                if (lastOrientation == context.getResources().getConfiguration().orientation) return;

                // The old maximum is kept so the bubble's y can be rescaled in proportion to the
                // new height range.
                int tempMaxH = maxHeightLine;

                lastOrientation = context.getResources().getConfiguration().orientation;

                // Reset metrics
                metrics = context.getResources().getDisplayMetrics();
                statusBarHeight = getStatusBarHeight(context);

                minHeightLine = statusBarHeight;
                maxHeightLine = metrics.heightPixels - overlayHeight - statusBarHeight;

                minWidthLine = 0;
                maxWidthLine = metrics.widthPixels - overlayWidth;

                // Update current position
                x1 = x2 = x2 > minWidthLine ? maxWidthLine : minWidthLine;
                // Keeps the relative height; for example, y2 = 900 with an old maximum of 1800 and
                // a new one of 900 gives 450.
                y1 = y2 = y2 * maxHeightLine / tempMaxH;
                AnimUtils.startTranslationAnimationByViewHelper(mHandler, mRunnableOverlay, mOverlay, x2, y2, 0,
                        0);

                updateFakeOverlayPostion(x2, y2);

            }
        };
        // Records the starting orientation so that the listener's first callback does not
        // recompute bounds that were just set.
        lastOrientation = context.getResources().getConfiguration().orientation;

        // Calculate screen sizing
        metrics = context.getResources().getDisplayMetrics();
        statusBarHeight = getStatusBarHeight(context);

        minHeightLine = statusBarHeight;
        maxHeightLine = metrics.heightPixels - overlayHeight - statusBarHeight;

        minWidthLine = 0;
        maxWidthLine = metrics.widthPixels - overlayWidth;

        // Middle left-hand side
        mAnimOverlay = AnimUtils.initObjectAnimator(minWidthLine, maxHeightLine / 2, 0, this, "OverlayView");

        // Add the real view to window manager and set the attributes
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                0, PixelFormat.TRANSLUCENT);
        // The frame covers the screen but is not touchable, so it never blocks input; top-left
        // gravity makes window x/y match the translation coordinates.
        setFlag(mParams, false);
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
        mParams.x = 0;
        mParams.y = 0;

        // Add the real view
        mWindowManager.addView(mOverlayFrame, mParams);
        // The bubble is placed inside the attached frame and moved only by translation, never by
        // relayout of the frame window.
        mOverlayFrame.addView(mOverlay);

        // Add the fake view which defined area for touching
        mOverlayFake = LayoutInflater.from(context).inflate(R.layout.call_overlay_fake, mOverlayFrame, false);
        // The fake view is exactly the bubble's size, so its window outlines the touchable area.
        mOverlayFake.setLayoutParams(new FrameLayout.LayoutParams(overlayWidth, overlayHeight));

        mFakeParams = new WindowManager.LayoutParams(overlayWidth, overlayHeight, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE, 0, PixelFormat.TRANSLUCENT);
        // Touchable with FLAG_NOT_TOUCH_MODAL, so touches outside this small window still reach
        // whatever lies below.
        setFlag(mFakeParams, true);
        mFakeParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Starts at the same point as the animator's initial position, so the fake window and the
        // bubble begin aligned.
        mFakeParams.x = minWidthLine;
        mFakeParams.y = maxHeightLine / 2;

        mWindowManager.addView(mOverlayFake, mFakeParams);

        // Used only from the fake window's listener to recognise a tap as opposed to a drag.
        mDetector = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With a null listener a tap does nothing and the bubble stays visible.
                if (listener != null) {
                    listener.onClick();
                    hideUI();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

        });

        mOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchEvent(event);
            }
        });

        // The detector sees the event before the drag logic, so a tap both fires the click and,
        // through its DOWN/UP pair, snaps the bubble to the nearer edge.
        mOverlayFake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return touchEvent(event);
            }
        });
    }

    /**
     * The order matters: windows must exist before the listener can move them, and the bubble
     * starts hidden until showUI is called.
     */
    public void onCreate(Context context, OnClickListener listener) {
        init(context, listener);
        mOrientationEventListener.enable();
        hideUI();
    }

    /**
     * Disabling the listener first stops rotation callbacks from updating windows that are being
     * removed.
     */
    public void onDestroy() {
        mOrientationEventListener.disable();
        try {
            if (mOverlayFrame != null) {
                mWindowManager.removeView(mOverlayFrame);
            }
            if (mOverlayFake != null) {
                mWindowManager.removeView(mOverlayFake);
            }
        } catch (IllegalArgumentException e) {
            AppLog.tagSip().e(e.toString());
        }
    }

    /**
     * Sets the window flags of an overlay view.
     *
     * @param layoutParams:
     *            view overlay layout parameter
     * @param flag:
     *            true for the flag set of the touchable overlay area
     */
    @SuppressLint("InlinedApi")
    public void setFlag(WindowManager.LayoutParams layoutParams, boolean flag) {
        // The touchable set drops FLAG_NOT_TOUCHABLE and adds WATCH_OUTSIDE_TOUCH and
        // NOT_TOUCH_MODAL; the other set makes the window ignore all touches and adds
        // LAYOUT_INSET_DECOR.
        layoutParams.flags = flag
                ? WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                : WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
    }

    /**
     * Called on each animation frame. It keeps the bubble, the fake window and both stored
     * positions in step; making x1 equal x2 means a later release with no movement counts as a
     * tap, not a fling.
     */
    public void setOverlayView(PathPoint pos) {
        AnimUtils.startTranslationXYByViewHelper(mOverlay, pos.getmX(), pos.getmY());
        updateFakeOverlayPostion(pos.getmX(), pos.getmY());
        x1 = x2 = pos.getmX();
        y1 = y2 = pos.getmY();
    }

    /**
     * Only the fake window becomes touchable again; the full-screen frame stays non-touchable.
     */
    public void showUI() {
        try {
            setFlag(mParams, false);
            if (mOverlayFrame != null) {
                mWindowManager.updateViewLayout(mOverlayFrame, mParams);
            }
            mOverlayFrame.setVisibility(View.VISIBLE);

            setFlag(mFakeParams, true);
            if (mOverlayFake != null) {
                mWindowManager.updateViewLayout(mOverlayFake, mFakeParams);
            }
            mOverlayFake.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException e) {
            AppLog.tagSip().e(e.toString());
        }
    }

    public boolean touchEvent(MotionEvent event) {
        event.getPointerId(event.getActionIndex());

        // Start time used to log how long each branch takes.
        long t1 = System.currentTimeMillis();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // Get new delta of Overlay and current location click event
                int[] location = new int[2];
                mOverlay.getLocationOnScreen(location);
                deltaX = event.getRawX() - location[0];
                deltaY = event.getRawY() - location[1];


                // Stop any running animation when touched
                if (mAnimOverlay != null)
                    mAnimOverlay.cancel();

                // Log to check performance
                t1 = System.currentTimeMillis() - t1;
                AppLog.tagSip().i("[CallOverlay] Down: " + t1);

                return true;
            case MotionEvent.ACTION_MOVE:
                // Shifting the latest position into the previous one makes x1-x2 on release
                // reflect only the last move step, not the whole drag.
                x1 = x2;
                y1 = y2;

                x2 = event.getRawX() - deltaX;
                y2 = event.getRawY() - deltaY;

                AnimUtils.startTranslationAnimationByViewHelper(mHandler, mRunnableOverlay, mOverlay, x2, y2, 0, 0);

                updateFakeOverlayPostion(x2, y2);
                t1 = System.currentTimeMillis() - t1;
                AppLog.tagSip().i("[CallOverlay] Move: " + t1);
                return true;
            case MotionEvent.ACTION_UP:

                // A last step under 5 px on both axes counts as a tap or slow release. y is
                // clamped and the bubble snaps to the nearer side; for example, width 1080 and
                // bubble width 360 give a midpoint of 360, so x2 = 500 goes to the right edge at
                // 720.
                if (Math.abs(x1 - x2) < 5 && Math.abs(y1 - y2) < 5) {
                    // Finger not swiping
                    if (y2 < minHeightLine) {
                        y2 = minHeightLine;
                    }
                    if (y2 > maxHeightLine) {
                        y2 = maxHeightLine;
                    }
                    xDes = x2 > (metrics.widthPixels - overlayWidth) / 2 ? maxWidthLine : minWidthLine;
                    yDes = y2;
                    xControl = (x2 + xDes) / 2;
                    yControl = yDes;
                } else if (x1 > x2 && y1 >= y2) {
                    // Finger swiping to top left
                    xDes = minWidthLine;
                    // Extrapolates ten times the last vertical step, then clamps; for example, y1
                    // = 800 and y2 = 780 give yDes = 580, with the control point five steps out at
                    // 680.
                    yDes = y2 - Math.abs(y1 - y2) * 10;
                    yDes = yDes < minHeightLine ? minHeightLine : yDes;
                    xControl = x2 - Math.abs(x1 - x2) * 5;
                    yControl = y2 - Math.abs(y1 - y2) * 5;
                } else if (x1 <= x2 && y1 > y2) {
                    // Finger swiping to top right
                    xDes = maxWidthLine;
                    yDes = y2 - Math.abs(y1 - y2) * 10;
                    yDes = yDes < minHeightLine ? minHeightLine : yDes;
                    xControl = x2 + Math.abs(x1 - x2) * 5;
                    yControl = y2 - Math.abs(y1 - y2) * 5;
                } else if (x1 <= x2 && y1 < y2) {
                    // Finger swiping to bottom right
                    xDes = maxWidthLine;
                    yDes = y2 + Math.abs(y1 - y2) * 10;
                    yDes = yDes > maxHeightLine ? maxHeightLine : yDes;
                    xControl = Math.abs(x1 - x2) * 5 + x2;
                    yControl = Math.abs(y1 - y2) * 5 + y2;
                } else {
                    // Finger swiping to bottom left, or any other movement
                    xDes = minWidthLine;
                    yDes = y2 + Math.abs(y1 - y2) * 10;
                    yDes = yDes > maxHeightLine ? maxHeightLine : yDes;
                    xControl = x2 - Math.abs(x1 - x2) * 5;
                    yControl = Math.abs(y1 - y2) * 5 + y2;
                }

                // Moves the bubble along a curve from its current position through the control
                // point to the destination, reusing mAnimOverlay, which ACTION_DOWN cancels.
                AnimUtils.startCurveAnimationToDestination(mHandler, mRunnableOverlay, mAnimOverlay, mOverlay, xControl, yControl, xDes, yDes,
                        0, 0);

                t1 = System.currentTimeMillis() - t1;
                AppLog.tagSip().i("[CallOverlay] Up: " + t1);
                return true;
        }
        // Any other action, such as ACTION_CANCEL, is not consumed and leaves the positions
        // unchanged.
        return false;
    }

    /**
     * Coordinates are truncated to whole pixels, so the fake window can trail the bubble by less
     * than one pixel.
     */
    public void updateFakeOverlayPostion(float x, float y) {
        mFakeParams.x = (int) x;
        mFakeParams.y = (int) y;
        mWindowManager.updateViewLayout(mOverlayFake, mFakeParams);
    }

    /**
     * Replaces the avatar and both text lines in place; the bubble's position and visibility are
     * not changed.
     */
    public void updateUI(String avatarPath, int statusCode, String titleText, String stateText) {
        mAvatar.setImageURI(avatarPath);
        mName.setText(titleText);
        mState.setText(stateText);
    }
}
