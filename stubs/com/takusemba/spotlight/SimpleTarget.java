// Stand-in for Spotlight 1.x (com.github.takusemba:spotlight), not served by Maven Central.
// A round target around a view (or a point) with a title and a description.
package com.takusemba.spotlight;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

public class SimpleTarget implements Target {
    private final PointF point;
    private final float radius;
    private final CharSequence title;
    private final CharSequence description;
    private final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder b) {
        this.point = b.point;
        this.radius = b.radius;
        this.title = b.title;
        this.description = b.description;
        this.listener = b.listener;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    @Override
    public void onStarted() {
        if (listener != null) listener.onStarted(this);
    }

    @Override
    public void onEnded() {
        if (listener != null) listener.onEnded(this);
    }

    public static class Builder {
        private final Activity activity;
        private PointF point = new PointF();
        private float radius = 100f;
        private CharSequence title;
        private CharSequence description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Centre on the view (measured now, so call once it is laid out). */
        public Builder setPoint(View view) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                point = new PointF(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
            }
            return this;
        }

        public Builder setPoint(float x, float y) {
            point = new PointF(x, y);
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
