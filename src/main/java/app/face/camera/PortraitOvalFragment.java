/*
 * Drives the oval face-capture screen through three modes: far (0), near (1) and done (2).
 * onViewCreated binds the views, applies theme settings from SdkConfig, and adds a listener that
 * pauses the Lottie scan animation at two frame windows. setMode then jumps past each pause point
 * to play the next phase and records the current step in SdkConfig. showFeedback and
 * showFeedbackText put guidance text in the feedback overlay, while applyLayoutHeights sizes the
 * three bands and fades out the cover. showFeedback, setMode and showFeedbackText first check that
 * the fragment tagged "UIFragment" is of this class.
 */
package app.face.camera;

import ai.icenter.face3d.native_lib.Utils;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.ui.BaseFragment2;
import app.ui.SdkConfig;
import app.callbacks.StringCallback;
import ekyc.util.ViewUtils;

public class PortraitOvalFragment extends BaseFragment2 {
    /**
     * Holds 0, 1 or 2, as last accepted by setMode; mode 2 is accepted only once this has left 0.
     */
    public int currentMode = 0;
    public TextView feedbackText, supportText;
    public ImageView logoView;
    public RelativeLayout topLayout, middleLayout, bottomLayout;
    public LottieAnimationView scanAnimation;
    public ImageView exitButton, backButton;
    public View coverView;
    public FrameLayout feedbackLayout;
    /**
     * Called with an empty string when the support text is tapped; a null callback means the tap
     * is only logged.
     */
    public StringCallback supportCallback;

    public void showFeedback(Utils.MESSAGE message) {
        // Only react while this fragment is the one registered as "UIFragment"
        try {
            // A null activity returns at once. If the lookup throws, for example when no fragment
            // carries that tag, the exception is printed and the method carries on.
            if (getActivity() == null) {
                return;
            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment");
            String simpleName = fragment.getClass().getName();
            if (!simpleName.equals(PortraitOvalFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ordinals 2, 3 and 4 pick the hold-steady, move-closer and move-away prompts. Any other
        // ordinal, 0 and 1 included, shows the frame-your-face prompt. Every case makes the
        // overlay visible.
        switch (message.ordinal()) {
            case 2:
                feedbackLayout.setVisibility(View.VISIBLE);
                showFeedbackText(getResources().getString(R.string.ekyc_feedback_hold_steady));
                break;
            case 3:
                feedbackLayout.setVisibility(View.VISIBLE);
                showFeedbackText(getResources().getString(R.string.ekyc_feedback_move_phone_closer));
                break;
            case 4:
                feedbackLayout.setVisibility(View.VISIBLE);
                showFeedbackText(getResources().getString(R.string.ekyc_feedback_move_phone_away));
                break;
            default:
                feedbackLayout.setVisibility(View.VISIBLE);
                showFeedbackText(getResources().getString(R.string.ekyc_feedback_frame_your_face));
                break;
        }
    }

    public void setMode(int mode) {
        try {
            if (getActivity() == null) {
                return;
            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment");
            String simpleName = fragment.getClass().getName();
            if (!simpleName.equals(PortraitOvalFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("devuser", "mode: " + mode);

        // Modes other than 0, 1 and 2 change nothing after the log line.
        if (mode == 0) {
            // FAR MODE
            currentMode = mode;
            // The animation plays until the update listener pauses it in frames 19 to 24.
            scanAnimation.playAnimation();
        } else if (mode == 1) {
            // NEAR MODE
            SdkConfig.currentStepId = SDKEnum.StepIdEnum.CHECK_OVAL_NEAR.getValue();
            SdkConfig.lastStep = SDKEnum.LastStepEnum.Authen_Near_Face.getValue();
            currentMode = mode;
            // The feedback overlay is hidden while the animation moves to the near phase, then
            // shown again 2000 ms later.
            feedbackLayout.setAlpha(0);
            // Frame 26 lies just past the first pause window (19 to 24), so resuming plays on to
            // the second window, frames 112 to 117.
            scanAnimation.setFrame(26);
            scanAnimation.resumeAnimation();
            feedbackLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedbackLayout.setAlpha(1.0f);
                }
            }, 2000);
        } else if (mode == 2) {
            // DONE MODE
            if (currentMode == 0) {
                // Done is ignored while still in far mode, so the near phase cannot be skipped.
                return;
            }
            SdkConfig.currentStepId = SDKEnum.StepIdEnum.DONE_OVAL.getValue();
            currentMode = mode;
            // The overlay stays hidden after done, because no delayed restore is posted here.
            feedbackLayout.setAlpha(0);
            // Frame 119 lies past the second pause window, so the animation plays its final phase.
            scanAnimation.setFrame(119);
            scanAnimation.resumeAnimation();
        }
    }

    /**
     * Sets the text only when the fragment under "UIFragment" is this class. The lookup runs
     * twice, and if the second one throws, the text is left unchanged.
     */
    public final void showFeedbackText(String text) {
        try {
            if (getActivity() == null) {
                return;
            }
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment");
            String simpleName = fragment.getClass().getName();
            if (!simpleName.equals(PortraitOvalFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment");
            String simpleName = fragment.getClass().getName();
            if (simpleName.equals(PortraitOvalFragment.class.getName())) {
                feedbackText.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_portrait_oval, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts at the far-face step, replacing whatever step SdkConfig held
        // before.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.CHECK_OVAL_FAR.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Authen_Far_Face.getValue();

        scanAnimation = view.findViewById(R.id.animationScan);
        topLayout = view.findViewById(R.id.rlTop);
        middleLayout = view.findViewById(R.id.rlMiddle);
        bottomLayout = view.findViewById(R.id.rlBottom);
        feedbackLayout = (FrameLayout) view.findViewById(R.id.rlFeedback);
        coverView = view.findViewById(R.id.viewCover);

        feedbackText = view.findViewById(R.id.txtFeedback);

        supportText = (TextView) view.findViewById(R.id.tvShowDialogSupport);
        // From API 24 the flagged fromHtml overload is used; older versions take the one-argument
        // form.
        supportText.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT) :
                Html.fromHtml(getString(R.string.ekyc_support)));

        // The opaque cover hides the content until applyLayoutHeights fades it. The feedback views
        // are raised above it so they stay visible.
        coverView.bringToFront();
        coverView.setAlpha(1);
        feedbackLayout.bringToFront();
        feedbackText.bringToFront();
        // Pause the scan animation when it reaches the end of each phase
        scanAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int frame = scanAnimation.getFrame();
                // A window of six frames, rather than one exact frame, still triggers the pause if
                // an update lands on any frame in it. setMode resumes by jumping to a frame just
                // past each window.
                if (frame >= 19 && frame < 25) {
                    Log.d("devuser", "pause");
                    scanAnimation.pauseAnimation();
                }
                if (frame >= 112 && frame < 118) {
                    Log.d("devuser", "pause");
                    scanAnimation.pauseAnimation();
                }
            }
        });

        TextView tvGuideTop = (TextView) view.findViewById(R.id.tvGuideTop);
        tvGuideTop.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                Html.fromHtml(getString(R.string.ekyc_face_authen), Html.FROM_HTML_MODE_COMPACT) :
                Html.fromHtml(getString(R.string.ekyc_face_authen)));

        logoView = view.findViewById(R.id.imgLogo);
        // When the trademark is hidden the logo becomes INVISIBLE, so it keeps its space in the
        // layout.
        if (!SdkConfig.hideTradeMark) {
            logoView.setVisibility(View.VISIBLE);
            // A custom logo is loaded only when started with a non-empty logo. It is sized
            // logoWidth by logoHeight after toPixels.
            if (SdkConfig.changeTheme && !ViewUtils.isEmpty(SdkConfig.logo)) {
                logoView.getLayoutParams().width = ViewUtils.toPixels(SdkConfig.logoWidth);
                logoView.getLayoutParams().height = ViewUtils.toPixels(SdkConfig.logoHeight);
                ViewUtils.loadImage(logoView, this.getActivity(), SdkConfig.logo);
                // ARGB colors whose alpha byte has its top bit set, fully opaque ones included,
                // are negative ints. Only those are applied; zero and positive values keep the
                // layout's color.
                if (SdkConfig.textColor < 0) {
                    supportText.setTextColor(SdkConfig.textColor);
                }
            }
        } else {
            logoView.setVisibility(View.INVISIBLE);
        }

        exitButton = (ImageView) view.findViewById(R.id.btnExit);
        backButton = (ImageView) view.findViewById(R.id.btnBack);
        exitButton.bringToFront();
        backButton.bringToFront();

        // The match on "right" ignores case and shows the exit button; any other value shows the
        // back button instead.
        if (SdkConfig.backIconPosition.equalsIgnoreCase("right")) {
            backButton.setVisibility(View.INVISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.INVISIBLE);
        }

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons pass the press to the activity's back handling and then log the
                // click.
                requireActivity().onBackPressed();
                logViewClick(view);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
                logViewClick(view);
            }
        });

        supportText.bringToFront();
        supportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // enableGotIt is set only when there is a callback to call; the tap is logged
                // either way.
                if (supportCallback != null) {
                    SdkConfig.enableGotIt = true;
                    supportCallback.onValue("");
                }
                logViewClick(view);
            }
        });
    }

    public static PortraitOvalFragment newInstance() {
        Bundle args = new Bundle();
        PortraitOvalFragment fragment = new PortraitOvalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Heights go straight into layout params, so they are pixels. The casts need the three bands
     * inside a LinearLayout and the logo inside a RelativeLayout. Any exception, such as a failed
     * cast, is printed and skips the remaining steps, the cover fade included.
     */
    public void applyLayoutHeights(LayoutHeights heights) {
        try {
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            topParams.height = heights.topHeight;
            topLayout.setLayoutParams(topParams);

            LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) middleLayout.getLayoutParams();
            middleParams.height = heights.middleHeight;
            middleLayout.setLayoutParams(middleParams);

            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomParams.height = heights.bottomHeight;
            bottomLayout.setLayoutParams(bottomParams);

            RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen._44sdp);
            logoView.setLayoutParams(logoParams);

            // Fades out the cover made opaque in onViewCreated over 3000 ms, revealing the resized
            // layout; the animation starts without a start() call.
            coverView.animate().alpha(0).setDuration(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
