/*
 * Shows one image from a URL passed in the fragment arguments in a zoomable view, with a progress
 * bar that stays up until loading ends. Glide loads the image, using its GIF pipeline when the URL
 * ends in ".gif", and shows one fallback drawable both while loading and on failure. Both request
 * listeners hide the progress bar whether the load succeeds or fails.
 */
package com.briveren.tnvn.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.TouchImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageFragment extends Fragment {
    public TouchImageView ivContent;
    public ProgressBar pb;

    public String imageUrl;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The URL comes from the argument key "EXTRA_URl". The check below needs it to be present
        // and at least four characters long; otherwise `substring` throws.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("EXTRA_URl");
        }
        rootView = inflater.inflate(R.layout.full_image_item, container, false);
        // Fills `ivContent` and `pb` from the inflated layout; this must come before the loads,
        // whose listeners use `pb`.
        ButterKnife.bind(this, rootView);

        // URLs ending in .gif go through the GIF request.
        if (imageUrl.substring(imageUrl.length() - 4, imageUrl.length()).toLowerCase().contains(".gif")) {
            Glide.with(getActivity()).asGif().load(imageUrl).error(R.drawable.banner_no_size).placeholder(R.drawable.banner_no_size)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false leaves Glide to apply the error drawable itself; the
                            // listener only hides the progress bar.
                            pb.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            pb.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(ivContent);
        } else {
            Glide.with(getActivity()).load(imageUrl).error(R.drawable.banner_no_size).placeholder(R.drawable.banner_no_size)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Same as the GIF path: hide the progress bar and let Glide show the
                            // error drawable.
                            pb.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable gifDrawable = (Drawable) resource;
                            pb.setVisibility(View.GONE);
                            return false;
                        }

                    }).into(ivContent);
        }

        return rootView;
    }

}
