package vn.briveren.ott.utils.widget.crouton;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;

/**
 * A notice shown at the top of an activity by widget.crouton.display.CroutonManager: its view, the
 * group it goes into (null: the activity's content), its text for accessibility, animations,
 * display time and lifecycle callback.
 */
public class Crouton {

    /** How long a crouton stays; -1 keeps it until it is removed. */
    public static class Configuration {
        public final int durationInMilliseconds;

        public Configuration(int durationInMilliseconds) {
            this.durationInMilliseconds = durationInMilliseconds;
        }
    }

    public Activity activity;
    public final CharSequence text;
    public final View view;
    public ViewGroup viewGroup;
    public final Configuration configuration;
    public final Animation inAnimation;
    public final Animation outAnimation;
    public LifecycleCallback lifecycleCallback;

    public Crouton(Activity activity, CharSequence text, View view, ViewGroup viewGroup, Configuration configuration,
                   Animation inAnimation, Animation outAnimation, LifecycleCallback lifecycleCallback) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.viewGroup = viewGroup;
        this.configuration = configuration;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
        this.lifecycleCallback = lifecycleCallback;
    }

    /** Showing while its view is attached to a parent of a live activity. */
    public boolean isShowing() {
        return activity != null && view != null && view.getParent() != null;
    }

    public Activity getActivity() {
        return activity;
    }

    public CharSequence getText() {
        return text;
    }

    public View getView() {
        return view;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Animation getInAnimation() {
        return inAnimation;
    }

    public Animation getOutAnimation() {
        return outAnimation;
    }

    public LifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    public void detachActivity() {
        activity = null;
    }

    public void detachViewGroup() {
        viewGroup = null;
    }

    public void detachLifecycleCallback() {
        lifecycleCallback = null;
    }
}
