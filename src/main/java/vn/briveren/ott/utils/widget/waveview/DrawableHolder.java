package vn.briveren.ott.utils.widget.waveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

/**
 * One drawable with position, scale and alpha that ObjectAnimators change ("x", "y", "scaleX",
 * "scaleY", "alpha"); drawn centred on its position.
 */
public class DrawableHolder {

    public final BitmapDrawable mDrawable;
    public float mX;
    public float mY;
    public float mScaleX = 1.0f;
    public float mScaleY = 1.0f;
    public float mAlpha = 1.0f;
    public final ArrayList<ObjectAnimator> mAnimators = new ArrayList<>();
    public final ArrayList<ObjectAnimator> mNeedToStart = new ArrayList<>();

    public DrawableHolder(BitmapDrawable drawable) {
        mDrawable = drawable;
        mDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Animates property to toValue over duration after delay; replace cancels the animations
     * that run on the same property first.
     */
    public ObjectAnimator addAnimTo(long duration, long delay, String property, float toValue, boolean replace) {
        if (replace) {
            for (int i = mAnimators.size() - 1; i >= 0; i--) {
                ObjectAnimator animator = mAnimators.get(i);
                if (property.equals(animator.getPropertyName())) {
                    mAnimators.remove(i);
                    mNeedToStart.remove(animator);
                    animator.cancel();
                }
            }
        }
        final ObjectAnimator anim = ObjectAnimator.ofFloat(this, property, toValue);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimators.remove(anim);
            }
        });
        mAnimators.add(anim);
        mNeedToStart.add(anim);
        return anim;
    }

    public void startAnimations(ValueAnimator.AnimatorUpdateListener listener) {
        for (ObjectAnimator anim : mNeedToStart) {
            anim.addUpdateListener(listener);
            anim.start();
        }
        mNeedToStart.clear();
    }

    public void draw(Canvas canvas) {
        if (mAlpha <= 1.0f / 255.0f) return;
        canvas.save();
        canvas.translate(mX, mY);
        canvas.scale(mScaleX, mScaleY);
        canvas.translate(-0.5f * mDrawable.getIntrinsicWidth(), -0.5f * mDrawable.getIntrinsicHeight());
        mDrawable.setAlpha(Math.round(mAlpha * 255f));
        mDrawable.draw(canvas);
        canvas.restore();
    }

    public void setX(float value) { mX = value; }
    public void setY(float value) { mY = value; }
    public void setScaleX(float value) { mScaleX = value; }
    public void setScaleY(float value) { mScaleY = value; }
    public void setAlpha(float value) { mAlpha = value; }
    public float getX() { return mX; }
    public float getY() { return mY; }
    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }
    public float getAlpha() { return mAlpha; }
}
