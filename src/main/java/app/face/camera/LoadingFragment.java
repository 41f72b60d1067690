/*
 * Runs the liveness loading screen: a figure image sized from the view width, a blinking status
 * text, and a progress bar that fills over five seconds before the result appears. After the view
 * is created, initViews binds the views and registers a LoadingLayoutListener. That listener
 * builds progressAnimator once the bar has a width. LoadingProgressListener then moves the bar and
 * shows the result. The public fields are the state these classes share, so initViews must run
 * first.
 */
package app.face.camera;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;

import ekyc.ui.BaseFragment2;

public class LoadingFragment extends BaseFragment2 {
    public ProgressBar progressBar;
    public LottieAnimationView statusAnimation;
    public AppCompatTextView statusText;
    public AppCompatImageView figureImage;
    public AppCompatButton completeButton;

    /**
     * LoadingProgressListener reads this when the bar reaches its end: true picks the success text
     * and animation, false the fail ones.
     */
    public boolean isLivenessConfirmed = false;
    /**
     * While false, LoadingProgressListener pauses the bar 50 pixels short of its maximum, so the
     * end state is reached only with this set.
     */
    public boolean keepAnimating = false;
    /**
     * Set by LoadingLayoutListener on the first layout pass and null until then.
     */
    public ValueAnimator progressAnimator;

    /**
     * Figure height as a multiple of the view width: a 1080 px wide view gives a 1296 px tall
     * figure.
     */
    public float heightRatio = 1.2f;

    public LoadingFragment() {
        progressAnimator = null;
    }

    public static LoadingFragment newInstance() {
        Bundle args = new Bundle();

        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    public final void initViews(View view) {
        figureImage = view.findViewById(R.id.imgFigure01);
        this.statusAnimation = view.findViewById(R.id.lottieStatus);
        this.statusText = view.findViewById(R.id.tvStatus);
        this.completeButton = view.findViewById(R.id.btnComplete);

        // Size the figure to the full view width, keeping the height ratio
        figureImage.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout through post, so the measured width is already set; the
                // cast needs the figure's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) figureImage.getLayoutParams();
                params.width = view.getMeasuredWidth();
                params.height = (int) (view.getMeasuredWidth() * heightRatio);
                figureImage.setLayoutParams(params);
            }
        });

        LinearLayoutCompat layoutLoading = view.findViewById(R.id.layoutLoading);
        layoutLoading.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.progressLoading);
        ViewTreeObserver vto = progressBar.getViewTreeObserver();
        // The bar's width sets the progress range, so the animator can only be built once layout
        // has measured it.
        vto.addOnGlobalLayoutListener(new LoadingLayoutListener(this));

        completeButton.setOnClickListener(v -> {
        });

        // The text fades in over 450 ms and back out in reverse, forever, giving a 900 ms blink
        // until LoadingProgressListener clears it.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(450);
        animation.setStartOffset(10);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        statusText.startAnimation(animation);
    }
}
