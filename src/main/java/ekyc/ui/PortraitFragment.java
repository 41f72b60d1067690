/*
 * Runs the manual face-capture screen in two states: PORTRAIT shows the camera guide and capture
 * controls with the window brightened, and PORTRAIT_STOP shows the captured photo and restores the
 * saved brightness. A bitmap arrives through onBitmapCaptured, which keeps two copies and switches
 * to PORTRAIT_STOP on the UI thread. The next button hands the portrait copy to the
 * PortraitListener, first passing both copies through Core.prepareImage when watermarking is
 * enabled, while repeat recycles the copies and returns to PORTRAIT. Each state change records the
 * current step in the shared SdkConfig fields.
 */
package ekyc.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.innovation.ai.cv.Core;

import de.hdodenhof.circleimageview.CircleImageView;
import ekyc.ui.common.BaseEkycActivity;
import app.ui.SdkConfig;
import app.face.listeners.ResultListener;
import ekyc.util.ViewUtils;
import ekyc.util.ImageFileSaver;

public class PortraitFragment extends BaseFragment2 {
    // layouts in basic screen
    public LinearLayout blendedLayout, tradeMarkLayout, tradeMarkStopLayout;
    public LinearLayout guideLayout, listLayout, repeatButton, nextButton;
    public TextView guideTop, guideBottom, repeatText, titleText, descriptionText, supportText;
    public ImageButton captureButton, switchCameraButton;
    public ImageView bottomBackgroundImage;
    public RelativeLayout bottomBackgroundLayout, cameraResultLayout;
    public CircleImageView capturedImage;
    public Button forceExitButton;

    /**
     * This copy goes to PortraitListener.onPortraitResult on completion; it is set in
     * onBitmapCaptured and recycled by releaseBitmaps.
     */
    public Bitmap portraitBitmap;

    /**
     * A second copy of the same capture, shown in the circle image and saved as portrait_preview.
     */
    public Bitmap previewBitmap;
    /**
     * These hold the results of Core.prepareImage and are filled only on the watermark path of the
     * next button; portraitCrop also supplies the auth token.
     */
    public Core.PreparedImage portraitCrop;
    public Core.PreparedImage previewCrop;

    public static PortraitFragment newInstance() {
        Bundle args = new Bundle();
        PortraitFragment fragment = new PortraitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public enum PortraitState {
        PORTRAIT, PORTRAIT_STOP
    }

    public PortraitListener listener;
    public ResultListener switchCameraListener;

    /**
     * Takes ownership of the incoming bitmap: it is copied twice as immutable ARGB_8888 and then
     * recycled, so callers must not use it afterwards. An invalid bitmap is ignored and leaves the
     * state unchanged.
     */
    public void onBitmapCaptured(final Bitmap bitmap) {
        if (ViewUtils.isBitmapInvalid(bitmap)) return;
        previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        portraitBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (getActivity() != null) {
            // The view updates are posted to the UI thread, so this method need not run there; the
            // copies are assigned before posting, so the runnable sees them.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextButton.setEnabled(true);
                    setState(PortraitState.PORTRAIT_STOP);
                    capturedImage.setImageBitmap(previewBitmap);
                }
            });
        }
        // Recycling the original does not affect the runnable, which reads only the copy in
        // previewBitmap.
        bitmap.recycle();
    }


    /**
     * Switches the visible controls between capture and review, and both states set nextButton's
     * enabled flag. Only PORTRAIT saves the system brightness, so PORTRAIT_STOP restores whatever
     * the most recent PORTRAIT saved.
     */
    public final void setState(PortraitState state) {
        switch (state) {
            case PORTRAIT:
                //set state
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PORTRAIT_BASIC_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Capture_Face_Basic.getValue();
                //set work data
                nextButton.setEnabled(false);
                // Html.fromHtml with a flags argument exists from API 24; older versions use the
                // single-argument form. The same split recurs below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    guideBottom.setText(Html.fromHtml(getString(R.string.portrait_guide_bottom_manual), Html.FROM_HTML_MODE_COMPACT));
                    guideTop.setText(Html.fromHtml(getString(R.string.ekyc_face_authen), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    guideBottom.setText(Html.fromHtml(getString(R.string.portrait_guide_bottom_manual)));
                    guideTop.setText(Html.fromHtml(getString(R.string.ekyc_face_authen)));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    supportText.setText(Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    supportText.setText(Html.fromHtml(getString(R.string.ekyc_support)));
                }
                // The support link follows SdkConfig.showDialogSupport, and the switch-camera button
                // below follows SdkConfig.showSwitch.
                if (!SdkConfig.showDialogSupport) {
                    supportText.setVisibility(View.GONE);
                } else {
                    supportText.setVisibility(View.VISIBLE);
                }
                forceExitButton.setVisibility(View.VISIBLE);
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);

                if (!SdkConfig.showSwitch) {
                    switchCameraButton.setVisibility(View.GONE);
                } else {
                    switchCameraButton.setVisibility(View.VISIBLE);
                }

                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    // Save the current screen brightness, then brighten the screen for capturing
                    int i = 0;
                    // If the read fails, i stays 0, and PORTRAIT_STOP later applies 0 / 255 = 0.
                    try {
                        if (getActivity() != null) {
                            i = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }

                    // retryCount carries the saved 0 to 255 system value to PORTRAIT_STOP, which
                    // divides it by 255 for the window's 0 to 1 scale.
                    retryCount = i;
                    WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                    // This is a window-level override of 80 % brightness; the system setting
                    // itself is not changed.
                    layoutParams.screenBrightness = 0.8F;
                    getActivity().getWindow().setAttributes(layoutParams);
                }
                break;
            case PORTRAIT_STOP:
                //set state
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PREVIEW_PORTRAIT_BASIC_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Preview_Face_Basic.getValue();
                //set work data
                nextButton.setEnabled(true);

                if (getActivity() != null) {
                    WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                    // Example: a saved system value of 128 gives 128 / 255 ≈ 0.502. The float
                    // casts avoid integer division, which would give 0.
                    layoutParams.screenBrightness = ((float) retryCount / (float) 255);
                    getActivity().getWindow().setAttributes(layoutParams);
                }

                // Clears the guide and hides every capture control, then shows listLayout and
                // cameraResultLayout with the captured image.
                guideBottom.setText("");
                switchCameraButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                forceExitButton.setVisibility(View.GONE);
                blendedLayout.setVisibility(View.GONE);
                supportText.setVisibility(View.GONE);
                ((TextView) nextButton.findViewById(R.id.text)).setText(R.string.ekyc_complete);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description)));
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }

                listLayout.setVisibility(View.VISIBLE);
                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds the views, applies the theme and trademark settings, enters PORTRAIT and then attaches
     * the shared click listener. setState runs after all views are bound because it touches most
     * of them.
     */
    public final void initViews(View view) {
        initUiState = SDKEnum.UIFragmentEnum.PORTRAIT.getValue();
        this.blendedLayout = view.findViewById(R.id.blendedLayoutForPortrait);
        this.guideTop = view.findViewById(R.id.tvGuideTop);
        this.forceExitButton = view.findViewById(R.id.btnForceExit);
        this.guideBottom = view.findViewById(R.id.tvGuideBottom);
        this.captureButton = view.findViewById(R.id.btnCapture);
        this.captureButton.bringToFront();
        this.switchCameraButton = view.findViewById(R.id.btnSwitchCamera);
        this.tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        this.listLayout = view.findViewById(R.id.btnList);
        this.guideLayout = view.findViewById(R.id.guideLayout);
        this.cameraResultLayout = view.findViewById(R.id.viewCameraResult);
        this.repeatButton = view.findViewById(R.id.btnRepeat);
        this.capturedImage = view.findViewById(R.id.imgCapturedCircle);
        this.descriptionText = view.findViewById(R.id.tv_description);
        this.nextButton = view.findViewById(R.id.btnNext);
        this.nextButton.bringToFront();
        this.titleText = view.findViewById(R.id.text);
        this.repeatText = view.findViewById(R.id.textRepeat);
        this.tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);
        this.supportText = view.findViewById(R.id.tvShowDialogSupport);
        this.bottomBackgroundImage = view.findViewById(R.id.imgBottomBackground);
        this.bottomBackgroundLayout = view.findViewById(R.id.rlBottomBackground);
        boolean greaterApi24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (!greaterApi24) {
            bottomBackgroundImage.setVisibility(View.GONE);
            bottomBackgroundLayout.setBackgroundResource(R.color.transparent);
        }
        if (SdkConfig.changeTheme) {
            // Colour ints with full alpha are negative (for example 0xFF2196F3), so the theme
            // applies only when both colours are such values, and 0 or a positive value keeps the
            // layout's colours. The cast requires nextButton's background to be a
            // GradientDrawable.
            if (SdkConfig.mainColor < 0 && SdkConfig.textColor < 0) {
                GradientDrawable gradientDrawable = (GradientDrawable) nextButton.getBackground();
                gradientDrawable.setColor(SdkConfig.mainColor);
                titleText.setTextColor(SdkConfig.textColor);
                repeatText.setTextColor(SdkConfig.textColor);
                tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
                tradeMarkStopLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkStopLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
            }
        }
        // Hidden trademarks use INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme) {
                if (!ViewUtils.isEmpty(SdkConfig.logo)) {
                    ViewUtils.applyCustomStyle(tradeMarkLayout, getActivity(), SdkConfig.logo);
                    ViewUtils.applyCustomStyle(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
                }
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        setState(PortraitState.PORTRAIT);

        // One listener serves all six controls and dispatches on the view id.
        captureButton.setOnClickListener(clickListener);
        supportText.setOnClickListener(clickListener);
        forceExitButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A rapid second tap returns here before logViewClick, so such taps are not logged.
            if (isDoubleClick()) return;

            int id = view.getId();

            if (id == R.id.btnNext) {
                // Disabled first so later taps do not repeat the work; the next PORTRAIT_STOP
                // enables it again.
                nextButton.setEnabled(false);
                if (SdkConfig.enableWatermark) {
                    // Both copies go through ViewUtils.prepareBitmap and Core.prepareImage. The
                    // result is delivered only if both crops are non-null and the converted
                    // bitmaps pass hasNullBitmap; otherwise the tap does nothing beyond disabling
                    // the button.
                    previewCrop = Core.prepareImage(ViewUtils.prepareBitmap(previewBitmap));
                    portraitCrop = Core.prepareImage(ViewUtils.prepareBitmap(portraitBitmap));
                    // The token is taken from portraitCrop.token only when none is set yet. An
                    // existing token is never overwritten.
                    if (ViewUtils.isEmpty(SdkConfig.authToken)) {
                        if (portraitCrop != null) {
                            SdkConfig.authToken = portraitCrop.token;
                        }
                    }
                    if (previewCrop != null && portraitCrop != null) {
                        Bitmap finalPreviewBitmap = ViewUtils.prepareBitmap(previewCrop.image);
                        Bitmap finalPortraitBitmap = ViewUtils.prepareBitmap(portraitCrop.image);
                        if (!ViewUtils.hasNullBitmap(new Bitmap[]{finalPreviewBitmap, finalPortraitBitmap})) {
                            // The preview is saved under the name portrait_preview before the
                            // listener receives the converted portrait bitmap.
                            ImageFileSaver.saveBitmap(getContext(), finalPreviewBitmap, "portrait_preview");
                            if (listener != null) {
                                listener.onPortraitResult(finalPortraitBitmap, null, null);
                            }
                        }
                    }
                } else {
                    // user click button then save image
                    ImageFileSaver.saveBitmap(getContext(), previewBitmap, "portrait_preview");
                    // Without watermarking the raw copies are used: previewBitmap is saved as is
                    // and portraitBitmap goes to the listener unchanged.
                    if (listener != null) {
                        listener.onPortraitResult(portraitBitmap, null, null);
                    }
                }
            } else if (id == R.id.btnRepeat) {
                // Recycles both copies before returning to capture. The fields keep pointing at
                // the recycled bitmaps until the next onBitmapCaptured replaces them.
                releaseBitmaps();
                setState(PortraitState.PORTRAIT);
            } else if (id == R.id.btnCapture) {
                // take picture
                if (getCallbackActivity() != null) {
                    // No state changes here; the screen moves to PORTRAIT_STOP only when
                    // onBitmapCaptured receives a bitmap.
                    getCallbackActivity().cameraFragment.takePicture(true);
                }
            } else if (id == R.id.btnForceExit) {
                // finishWithResult is called only when the host is a BaseEkycActivity; with any
                // other host the tap has no effect.
                if (getActivity() != null && getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) getActivity()).finishWithResult();
                }
            } else if (id == R.id.tvShowDialogSupport) {
                // show support dialog
                if (getCallbackActivity() != null) {
                    // Needs both a callback activity and a listener; showing the dialog is left to
                    // onSupportRequested.
                    if (listener != null) {
                        listener.onSupportRequested();
                    }
                }
            } else if (id == R.id.btnSwitchCamera) {
                if (switchCameraListener != null) {
                    switchCameraListener.onResult();
                }
            }
            logViewClick(view);
        }
    };

    /**
     * Recycles each copy that ViewUtils.isBitmapInvalid accepts. It is called from the repeat
     * button and from onDestroy.
     */
    public final void releaseBitmaps() {
        if (!ViewUtils.isBitmapInvalid(portraitBitmap)) {
            portraitBitmap.recycle();
        }
        if (!ViewUtils.isBitmapInvalid(previewBitmap)) {
            previewBitmap.recycle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_portrait_basic, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Frees the bitmap copies before the superclass teardown.
        releaseBitmaps();
        super.onDestroy();
    }

    /**
     * Implemented by the host to receive the finished portrait and support requests; this class
     * always passes null for the second and third bitmaps.
     */
    public interface PortraitListener {
        void onPortraitResult(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3);

        void onSupportRequested();
    }
}
