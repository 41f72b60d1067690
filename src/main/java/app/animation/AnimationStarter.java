/*
 * Runnable that starts the stored AnimationDrawable when run; the constructor throws away its
 * first argument.
 */
package app.animation;

import android.graphics.drawable.AnimationDrawable;


public class AnimationStarter implements Runnable {
    public final AnimationDrawable animation;

    public AnimationStarter(Object ignored, AnimationDrawable anim) {
        this.animation = anim;
    }

    @Override
    public void run() {
        animation.start();
    }
}
