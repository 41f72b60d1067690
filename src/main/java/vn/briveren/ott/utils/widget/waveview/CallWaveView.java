/*
 * Draws a repeating ripple of expanding filled circles centred in the view. start() arms a cycle
 * by clearing mWavesRunning and invalidating. The next onDraw, through waveUpdateFrame, posts
 * mAddWaveAction, which launches one wave per run and reposts itself until the last wave, then
 * clears mWavesRunning so the following redraw schedules a new cycle. Animation frames call
 * onAnimationUpdate, which invalidates, so onDraw and its cycle check keep running while waves
 * animate. stop() sets mWavesRunning and drops any pending post, so no further waves are launched.
 */
package vn.briveren.ott.utils.widget.waveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import vn.briveren.ott.R;

public class CallWaveView extends View implements ValueAnimator.AnimatorUpdateListener{
    public static final int WAVE_COUNT = 4;
    public static final long WAVE_DELAY = 500;
    public static final long All_WAVE_DELAY = 500;
    public static final long WAVE_DURATION = 2000;
    public static final long DELAY_FAST_INCREMENT = 12;
    public static final long DELAY_INCREMENT = 200;
    public static final long RING_DELAY = 1300;

    public ArrayList<DrawableHolder> mLightWaves = new ArrayList<DrawableHolder>(WAVE_COUNT);
    public float mCenterX;
    public float mCenterY;
    public int mWaveCount = WAVE_COUNT;
    public long mWaveTimerDelay = WAVE_DELAY;
    public int mCurrentWave = 0;
    /**
     * True means a cycle is in progress or the view is stopped; waveUpdateFrame only schedules
     * waves while it is false, so the view stays idle until start() is called.
     */
    public boolean mWavesRunning = true;
    /**
     * Makes the first wave after start() appear at once; later cycles wait WAVE_DELAY first.
     */
    public boolean mFirstStart = true;

    public CallWaveView(Context context) {
        this(context, null);
    }

    public CallWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables() {
        // Every holder shares this one circle bitmap; if it could not be created the list stays
        // empty and onDraw draws nothing.
        BitmapDrawable lightWave = createDrawable((int) getResources().getDimension(R.dimen.call_wave_size), getResources().getColor(R.color.bg_call_wave));
        if (lightWave != null) {
            for (int i = 0 ; i < mWaveCount ; i++) {
                DrawableHolder wave = new DrawableHolder(lightWave);
                mLightWaves.add(wave);
                wave.setAlpha(0.0f);
            }
        }
    }

    public final Runnable mAddWaveAction = new Runnable() {
        public void run() {
            // Starting from WAVE_DELAY = 500 the delay goes 512, 524, 536 in 12 ms steps, then
            // switches to 200 ms steps once it reaches 525; with four waves the reposted delays
            // are 512, 524 and 536 ms.
            if (mWaveTimerDelay >= WAVE_DELAY + 25) {
                // Grow the delay between waves in large steps, capped at the wave duration
                mWaveTimerDelay = Math.min(WAVE_DURATION, mWaveTimerDelay+DELAY_INCREMENT);
            } else {
                // The first waves grow the delay in small steps
                mWaveTimerDelay += DELAY_FAST_INCREMENT;
            }
            // Each run resets the next holder to a transparent fifth-size circle at the centre
            // before queueing its growth to full size and its fade-in over 2000 * 2 / 3 = 1333 ms.
            final DrawableHolder wave = mLightWaves.get(mCurrentWave);
            wave.setAlpha(0.0f);
            wave.setScaleX(0.2f);
            wave.setScaleY(0.2f);
            wave.setX(mCenterX);
            wave.setY(mCenterY);
            wave.addAnimTo(WAVE_DURATION, 0, "x", mCenterX, true);
            wave.addAnimTo(WAVE_DURATION, 0, "y", mCenterY, true);
            wave.addAnimTo(WAVE_DURATION * 2 / 3, 0, "alpha", 1.0f, true);
            wave.addAnimTo(WAVE_DURATION, 0, "scaleX", 1.0f, true);
            wave.addAnimTo(WAVE_DURATION, 0, "scaleY", 1.0f, true);
            // Setup fade out
            wave.addAnimTo(WAVE_DURATION * 1 / 2, RING_DELAY, "alpha", 0.0f, false);
            wave.startAnimations(CallWaveView.this);

            // The last index ends the cycle instead of reposting; the index then wraps to 0, so
            // after a full cycle the next one starts again from the first holder.
            if (mCurrentWave == mWaveCount - 1) {
                mWavesRunning = false;
            } else {
                postDelayed(mAddWaveAction, mWaveTimerDelay);
            }
            mCurrentWave = (mCurrentWave + 1) % mWaveCount;
        }
    };

    private void waveUpdateFrame(float x, float y) {
        // Runs on every draw but acts only after start() or a finished cycle has cleared the flag;
        // setting it true again keeps the next frame from posting a second action.
        if (!mWavesRunning) {
            mWavesRunning = true;
            // Resetting here restarts the 12 ms growth from 500 ms at every cycle.
            mWaveTimerDelay = WAVE_DELAY;
            if (mFirstStart) {
                mFirstStart = false;
                postDelayed(mAddWaveAction, 0);
            } else {
                postDelayed(mAddWaveAction, WAVE_DELAY); // after milliseconds, start the next wave
            }
        }
    }

    public BitmapDrawable createDrawable(int imageId) {
        Resources res = getResources();
        Bitmap sourceImage = BitmapFactory.decodeResource(res, imageId);
        BitmapDrawable drawable = new BitmapDrawable(res, sourceImage);

        return drawable;
    }

    public BitmapDrawable createDrawable(int size, int color) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // Integer halves: a size of 101 gives centre and radius 50, so the circle covers the
            // bitmap's top-left 100 pixels.
            canvas.drawCircle(size / 2, size / 2, size / 2, paint);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

            return drawable;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        waveUpdateFrame(mCenterX, mCenterY);
        for (int i = 0 ; i < mLightWaves.size() ; i++)
            mLightWaves.get(i).draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize =  MeasureSpec.getSize(widthMeasureSpec);
        int heightSize =  MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        // AT_MOST takes the smaller of the limit and the suggested minimum, which comes from
        // minWidth or the background, so wrap_content with neither gives 0; UNSPECIFIED uses the
        // minimum alone.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, getSuggestedMinimumWidth());
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = getSuggestedMinimumWidth();
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, getSuggestedMinimumHeight());
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getSuggestedMinimumHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Waves are placed at this centre; a 200x100 view gives (100, 50).
        mCenterX = w * 0.5f;
        mCenterY = h * 0.5f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void start() {
        // Ignored while a cycle is already armed (flag false); during a running cycle it cancels
        // the pending post and restarts from mCurrentWave, which is not reset here.
        if (mWavesRunning) {
            mFirstStart = true;
            mWavesRunning = false;
            removeCallbacks(mAddWaveAction);
            invalidate();
        }
    }

    public void stop() {
        // With the flag set, waveUpdateFrame ignores later draws until start() clears it again.
        mWavesRunning = true;
        if (mAddWaveAction != null) {
            removeCallbacks(mAddWaveAction);
        }
    }
}
