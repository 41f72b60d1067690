package vn.briveren.ott.utils.image;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import vn.briveren.ott.utils.widget.WalaImageView;

/**
 * Full-screen viewer of one or more images (URLs or files), paged sideways, with an optional
 * overlay view drawn on top. Built and shown through Builder.
 */
public class ImageViewer {

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public final Builder<?> builder;
    public Dialog dialog;

    public ImageViewer(Builder<?> builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WalaImageView image = new WalaImageView(container.getContext());
                image.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(String.valueOf(builder.images[position]));
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(position);
            }
        });
        pager.setCurrentItem(builder.startPosition);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() != null) ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            root.addView(builder.overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    public void onDismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder<T> {
        public final Context context;
        public final T[] images;
        public int startPosition;
        public View overlayView;
        public OnImageChangeListener imageChangeListener;
        public ImageViewer viewer;

        public Builder(Context context, T[] images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> setOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }

        public ImageViewer show() {
            viewer = build();
            viewer.show();
            return viewer;
        }

        /**
         * Closes the viewer this builder showed.
         */
        public void dismiss() {
            if (viewer != null) viewer.onDismiss();
        }
    }
}
