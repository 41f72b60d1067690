// Stand-in for Spotlight 1.x (com.github.takusemba:spotlight), not served by Maven Central.
// A tutorial overlay over the activity: a dimmed screen with a clear circle on each target in turn,
// with the target's title and description; a tap moves to the next target, the last tap closes it.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private int overlayColor = 0xCC000000;
    private long duration = 1000L;
    private TimeInterpolator animation;
    private boolean closedOnTouchedOutside = true;
    private OnSpotlightStartedListener startedListener;
    private OnSpotlightEndedListener endedListener;
    private final List<Target> targets = new ArrayList<>();

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int color) {
        this.overlayColor = color;
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closed) {
        this.closedOnTouchedOutside = closed;
        return this;
    }

    public Spotlight setOnSpotlightStartedListener(OnSpotlightStartedListener listener) {
        this.startedListener = listener;
        return this;
    }

    public Spotlight setOnSpotlightEndedListener(OnSpotlightEndedListener listener) {
        this.endedListener = listener;
        return this;
    }

    @SafeVarargs
    public final <T extends Target> Spotlight setTargets(T... newTargets) {
        targets.clear();
        targets.addAll(Arrays.asList(newTargets));
        return this;
    }

    public void start() {
        if (activity == null || targets.isEmpty()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Overlay overlay = new Overlay(activity);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setAlpha(0f);
        android.view.ViewPropertyAnimator fade = overlay.animate().alpha(1f).setDuration(duration / 2);
        if (animation != null) fade.setInterpolator(animation);
        fade.start();
        if (startedListener != null) startedListener.onStarted();
        overlay.show(0);
    }

    private final class Overlay extends View {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int index = -1;

        Overlay(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            text.setColor(Color.WHITE);
            text.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
            setClickable(true);
        }

        void show(int i) {
            if (index >= 0) targets.get(index).onEnded();
            index = i;
            if (index < targets.size()) {
                targets.get(index).onStarted();
                invalidate();
            } else {
                finish();
            }
        }

        private void finish() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
            if (endedListener != null) endedListener.onEnded();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && index < targets.size()) {
                Target t = targets.get(index);
                float dx = event.getX() - t.getPoint().x, dy = event.getY() - t.getPoint().y;
                boolean inside = dx * dx + dy * dy <= t.getRadius() * t.getRadius();
                if (inside || closedOnTouchedOutside) {
                    show(index + 1);
                }
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            if (index < 0 || index >= targets.size()) return;
            Target t = targets.get(index);
            canvas.drawCircle(t.getPoint().x, t.getPoint().y, t.getRadius(), clear);
            float x = getWidth() * 0.08f;
            boolean above = t.getPoint().y > getHeight() / 2f;
            float y = above ? t.getPoint().y - t.getRadius() - text.getTextSize() * 2.5f
                    : t.getPoint().y + t.getRadius() + text.getTextSize() * 1.5f;
            if (!TextUtils.isEmpty(t.getTitle())) {
                text.setFakeBoldText(true);
                canvas.drawText(t.getTitle().toString(), x, y, text);
            }
            if (!TextUtils.isEmpty(t.getDescription())) {
                text.setFakeBoldText(false);
                canvas.drawText(t.getDescription().toString(), x, y + text.getTextSize() * 1.4f, text);
            }
        }
    }
}
