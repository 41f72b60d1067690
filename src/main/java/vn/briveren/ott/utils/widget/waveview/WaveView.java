/*
 * Animates a ripple of copies of the ic_ott_wave image growing out of the view's centre. start()
 * clears mWavesRunning and invalidates; the next onDraw calls waveUpdateFrame, which posts
 * mAddWaveAction at once for the first cycle or after All_WAVE_DELAY for later ones. The action
 * launches one holder's animations per run and reposts itself until the last holder, then clears
 * mWavesRunning so the next frame schedules another cycle. onAnimationUpdate invalidates on each
 * animator frame, which keeps onDraw running while waves are visible. stop() sets the flag and
 * cancels any pending post.
 */
package vn.briveren.ott.utils.widget.waveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import vn.briveren.ott.R;

public class WaveView extends View implements ValueAnimator.AnimatorUpdateListener{
    /** Initial delay between the addition of new waves */
    public static final long WAVE_DELAY = 400;
    public static final long All_WAVE_DELAY = 1500;
    /** Step by which the delay between waves grows */
    public static final long DELAY_INCREMENT = 200;
    public static final long DELAY_FAST_INCREMENT = 12;
    public static final int WAVE_COUNT = 5;
    /**Total run time of a wave */
    public static final long WAVE_DURATION = 2000;
    /** Delay before a wave starts fading out */
    public static final long RING_DELAY = 1300;

    public ArrayList<DrawableHolder> mLightWaves = new ArrayList<DrawableHolder>(WAVE_COUNT);
    public float mCenterX;
    public float mCenterY;
    public int mWaveCount = WAVE_COUNT;
    public long mWaveTimerDelay = WAVE_DELAY;
    public int mCurrentWave = 0;
    public boolean mWavesRunning = true;
    public boolean mFirstStart = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables() {
        // All holders share one decoded bitmap; if decoding failed the list stays empty and
        // nothing is drawn.
        BitmapDrawable lightWave = createDrawable(R.drawable.ic_ott_wave);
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
            // From 400 ms the delay goes 412, 424, 436 in 12 ms steps, then grows by 200 to 636
            // once it reaches 425; with five waves these four values are the reposted delays.
            if (mWaveTimerDelay >= WAVE_DELAY + 25) {
                // Grow the delay between waves in large steps, capped at the wave duration
                mWaveTimerDelay = Math.min(WAVE_DURATION, mWaveTimerDelay+DELAY_INCREMENT);
            } else {
                // The first waves grow the delay in small steps
                mWaveTimerDelay += DELAY_FAST_INCREMENT;
            }
            // Each launch resets the holder to a transparent fifth-size image at the centre, then
            // queues growth to full size over 2000 ms and fade-in over 1333 ms.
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
            wave.startAnimations(WaveView.this);

            // The last index ends the cycle instead of reposting, and the modulo wraps the index
            // back to 0 for the next cycle.
            if (mCurrentWave == mWaveCount - 1) {
                mWavesRunning = false;
            } else {
                postDelayed(mAddWaveAction, mWaveTimerDelay);
            }
            mCurrentWave = (mCurrentWave + 1) % mWaveCount;
        }
    };

    private void waveUpdateFrame(float x, float y) {
        if (!mWavesRunning) {
            mWavesRunning = true;
            // Each new cycle restarts the delay growth from 400 ms.
            mWaveTimerDelay = WAVE_DELAY;
            if (mFirstStart) {
                mFirstStart = false;
                postDelayed(mAddWaveAction, 0);
            } else {
                // Cycles after the first wait 1500 ms rather than WAVE_DELAY, leaving a gap
                // between ripples.
                postDelayed(mAddWaveAction, All_WAVE_DELAY); // after milliseconds, start the next wave
            }
        }
    }

    public BitmapDrawable createDrawable(int imageId) {
        try {
            Resources res = getResources();
            Bitmap sourceImage = BitmapFactory.decodeResource(res, imageId);
            BitmapDrawable drawable = new BitmapDrawable(res, sourceImage);
            return drawable;
        } catch (OutOfMemoryError | Exception e) {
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

        // AT_MOST takes the smaller of the limit and the suggested minimum, so wrap_content with
        // no minWidth or background measures 0; UNSPECIFIED uses the minimum alone.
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
        // Waves are placed at this centre; a 300x200 view gives (150, 100).
        mCenterX = w * 0.5f;
        mCenterY = h * 0.5f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void start() {
        // Does nothing while a cycle is already armed (flag false); otherwise it cancels any
        // pending post and re-arms the first-start path.
        if (mWavesRunning) {
            removeCallbacks(mAddWaveAction);
            mFirstStart = true;
            mWavesRunning = false;
            invalidate();
        }
    }

    public void stop() {
        // With the flag set, onDraw no longer schedules waves until start() clears it.
        mWavesRunning = true;
        if (mAddWaveAction != null) {
            removeCallbacks(mAddWaveAction);
        }
    }
}
