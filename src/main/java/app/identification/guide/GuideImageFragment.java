/*
 * Shows one animated guide picture inside a pager page. newInstance stores a page code in the
 * fragment arguments, and onCreateView maps that code to a drawable. The drawable is loaded as a
 * GIF with Glide into the ImageView, and the decoded GifDrawable is kept once it is ready. onPause
 * and onResume then stop and restart that drawable, so a page that becomes current again replays
 * its animation once from the start.
 */
package app.identification.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class GuideImageFragment extends Fragment {
    public int guideImageRes;
    public ImageView guideImage;
    /**
     * Null until Glide reports the resource ready, so pause and resume do nothing before the first
     * load finishes.
     */
    public GifDrawable gifDrawable;
    public Animatable2Compat.AnimationCallback target;

    public static GuideImageFragment newInstance(int pos) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are only set through newInstance, so the fragment must be built there. A
        // missing "pos" key falls back to 11, which the switch sends to the default branch.
        int pos = getArguments().getInt("pos", 11);
        // Any unlisted code, including 11, shows iden_chup_anh_cmt_mat_truoc; 13 and 22 share
        // iden_chup_chan_dung.
        switch (pos) {
            default:
                this.guideImageRes = DrawableResources.iden_chup_anh_cmt_mat_truoc;
                break;
            case 12:
                this.guideImageRes = DrawableResources.iden_chup_anh_cmt_mat_sau;
                break;
            case 13:
                this.guideImageRes = DrawableResources.iden_chup_chan_dung;
                break;
            case 21:
                this.guideImageRes = DrawableResources.iden_chup_ho_chieu;
                break;
            case 22:
                this.guideImageRes = DrawableResources.iden_chup_chan_dung;
                break;
        }
        this.target = new GuideImageTarget();
        View view = inflater.inflate(LayoutRes.fragment_u_i_v3_guide_image, container, false);
        this.guideImage = (ImageView) view.findViewById(ViewIds.image);
        // asGif() makes Glide decode the resource id as an animated GifDrawable instead of a still
        // bitmap.
        Glide.with(this).asGif().load(Integer.valueOf(this.guideImageRes)).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> imageTarget, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling for the
                // ImageView.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> imageTarget, DataSource dataSource, boolean isFirstResource) {
                // play the guide animation only once
                resource.setLoopCount(1);
                GuideImageFragment.this.gifDrawable = resource;
                // Returning false lets Glide still put the drawable into guideImage; the listener
                // only keeps a reference to it.
                return false;
            }
        }).into(this.guideImage);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        GifDrawable gifDrawable = this.gifDrawable;
        if (gifDrawable != null) {
            try {
                // Callbacks are cleared on every pause so the registration in onResume does not
                // pile up across pause and resume cycles.
                gifDrawable.clearAnimationCallbacks();
                this.gifDrawable.stop();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GifDrawable gifDrawable = this.gifDrawable;
        // Skipped while the drawable is already running, so a resume during playback does not cut
        // the animation short.
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            try {
                gifDrawable.registerAnimationCallback(this.target);
                // restart the animation from its first frame
                GifDrawable drawable = this.gifDrawable;
                drawable.startFromFirstFrame();
                drawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
