/*
 * Animation callback whose end hook does nothing; it is registered on each guide GIF restart.
 */
package app.identification.guide;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class GuideImageTarget extends Animatable2Compat.AnimationCallback {
    @Override
    public void onAnimationEnd(Drawable mGifDrawable) {
    }
}
