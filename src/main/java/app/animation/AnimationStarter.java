package app.animation;

import android.graphics.drawable.AnimationDrawable;

import vn.briveren.ott.model.message.StickerMessage;

/**
 * Wraps the start in a Runnable so it can be posted and run later.
 */
public class AnimationStarter implements Runnable {
    public final AnimationDrawable animation;

    public AnimationStarter(StickerMessage.StickerMessageSource ignored, AnimationDrawable anim) {
        this.animation = anim;
    }

    @Override
    public void run() {
        // Has no effect if the drawable is already running.
        animation.start();
    }
}
