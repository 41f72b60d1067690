/*
 * Runs the rear-card step of an eKYC capture flow, switching one inflated layout between a
 * live-capture scene (REAR) and a preview scene (REAR_STOP). bindViews wires the views, applies
 * theme and trademark settings and starts in REAR; the capture button asks the host activity's
 * camera fragment for a picture, and the resulting pair of bitmaps enters processCapturedImages.
 * That method keeps private copies, can reject the rear image through CardWrapper, and then shows
 * the preview. From the preview, Next can pass the images through Core.prepareImage, saves one to
 * a file and hands both to resultListener, while Repeat discards them and returns to REAR. Both
 * scenes write step markers into the static SdkConfig, which is shared with the rest of the SDK.
 */
package ekyc.ui;

import ai.icenter.face3d.native_lib.CardWrapper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.innovation.ai.cv.Core;

import ekyc.util.ImageFileSaver;
import ekyc.util.ViewUtils;
import ekyc.ui.common.BaseEkycActivity;
import app.ui.SdkConfig;

public class RearCaptureFragment extends BaseFragment2 {

    /**
     * REAR shows the camera with the capture, switch-camera and exit buttons and disables Next;
     * REAR_STOP hides those controls and shows the captured rear image with Next and Repeat.
     */
    public enum CaptureState {
        REAR,
        REAR_STOP
    }

    /**
     * Called when the user confirms the preview; the first argument holds the front-side image and
     * the second the rear-side image.
     */
    public interface ResultListener {
        void onCaptured(Bitmap frontBitmap, Bitmap rearBitmap);
    }

    /**
     * These are copies owned by this fragment, made in processCapturedImages and recycled by
     * releaseBitmaps, which runs on Repeat and in onDestroy.
     */
    public Bitmap frontBitmap, rearBitmap;
    /**
     * Filled only on Next with watermarking on: frontResult is prepared from rearBitmap and
     * rearResult from frontBitmap.
     */
    public Core.PreparedImage frontResult, rearResult;

    public TextView tvGuideTop, tvGuideBottom, topResultTv, tv_description, guildText, repeatText;
    public ImageView imgCaptured;
    public ImageButton btnCapture, btnSwitchCamera;
    public RelativeLayout viewCameraResult;
    public LinearLayout viewCameraFocus, guideLayout, tradeMarkLayout, tradeMarkStopLayout, btnList, btnRepeat, btnNext;
    public LottieAnimationView animationDocumentResult;
    public Button btnForceExit;
    public LinearLayout blendedLayout;

    /**
     * Set by the host; in the watermark branch a null listener means the result is simply not
     * delivered.
     */
    public ResultListener resultListener;
    public TextView textView;

    public static RearCaptureFragment newInstance() {
        Bundle args = new Bundle();
        RearCaptureFragment fragment = new RearCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns at once if either input fails ViewUtils.areBitmapsInvalid; on the success path the
     * caller's two bitmaps are recycled at the end, so the caller must not use them afterwards.
     */
    public void processCapturedImages(Bitmap front, Bitmap rear) {
        if (ViewUtils.areBitmapsInvalid(new Bitmap[]{front, rear})) return;

        // Lưu bản sao độc lập của ảnh
        this.rearBitmap = rear.copy(Bitmap.Config.ARGB_8888, false);

        // Kiểm tra dữ liệu thẻ ngay lập tức trên bản sao này
        if (SdkConfig.validateBackCard && !CardWrapper.validate(rearBitmap, 1)) {
            // After a rejection the fragment stays in REAR with Next disabled, and frontBitmap
            // keeps whatever it held before.
            final Activity act = getActivity();
            if (act == null) return;
            ViewUtils.showCardError(act);
            return;
        }

        // The front copy is made only after the rear image has passed validation.
        this.frontBitmap = front.copy(Bitmap.Config.ARGB_8888, false);

        // Cập nhật UI
        final Activity act = getActivity();
        if (act != null) {
            // View changes are posted to the UI thread; the lambda reads the rearBitmap field,
            // which is a copy and so survives the recycle of rear below.
            act.runOnUiThread(() -> {
                applyState(CaptureState.REAR_STOP);
                imgCaptured.setImageBitmap(rearBitmap);
            });
        }

        // Recycling is safe here because every later use goes through the copies stored in the
        // fields.
        front.recycle();
        rear.recycle();
    }

    /**
     * Each scene also sets SdkConfig.currentStepId and lastStep, so the global step markers always
     * follow the scene shown; a documentType other than identity or military card leaves the guide
     * texts empty.
     */
    public final void applyState(CaptureState scene) {
        switch (scene) {
            case REAR:
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.BACK_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Capture_Back.getValue();

                btnNext.setEnabled(false);
                guildText.setText(getString(R.string.ekyc_capture_rear_card));
                tvGuideTop.setText("");
                btnForceExit.setVisibility(View.VISIBLE);
                // The Html.fromHtml overload with a flags argument exists only from API 24 (N), so
                // each text has a branch for older devices.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvGuideBottom.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        tvGuideTop.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt)));
                        // For the CCGC identity type this replaces the top guide text set on the
                        // line before.
                        if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            tvGuideTop.setText(Html.fromHtml(getString(R.string.str_ccgc)));
                        }
                    } else {
                        tvGuideBottom.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        tvGuideTop.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
                        if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            tvGuideTop.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                        }
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvGuideBottom.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        tvGuideTop.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi)));
                    } else {
                        tvGuideBottom.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        tvGuideTop.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                }
                btnCapture.setVisibility(View.VISIBLE);
                btnSwitchCamera.setVisibility(View.VISIBLE);
                topResultTv.setVisibility(View.GONE);
                btnList.setVisibility(View.GONE);

                viewCameraResult.setVisibility(View.GONE);

                break;
            case REAR_STOP:
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PREVIEW_BACK_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Preview_Back.getValue();
                // Next is enabled only here; REAR and the Next click itself disable it again.
                btnNext.setEnabled(true);

                animationDocumentResult.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                btnSwitchCamera.setVisibility(View.GONE);
                tvGuideTop.setText("");
                tvGuideBottom.setText("");
                btnForceExit.setVisibility(View.GONE);
                btnCapture.setVisibility(View.GONE);

                btnList.setVisibility(View.VISIBLE);
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // The description string is a format with one argument, filled with the
                        // localized word for the rear side.
                        tv_description.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_rear))));
                    } else {
                        tv_description.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tv_description.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_rear))));
                    } else {
                        tv_description.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_rear)), Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }
                topResultTv.setVisibility(View.VISIBLE);

                imgCaptured.setVisibility(View.VISIBLE);
                viewCameraResult.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_ekyc_rear, container, false);

        bindViews(view);

        // The native CardWrapper instance made here is used by CardWrapper.validate in
        // processCapturedImages and is released in onDestroy.
        CardWrapper.createInstance(requireContext());

        return view;
    }

    @Override
    public void onDestroy() {
        // Bitmaps are released before the native card instance is deleted and before the
        // superclass teardown.
        releaseBitmaps();
        CardWrapper.deleteInstance();
        super.onDestroy();
    }

    public final void bindViews(View v) {
        // initUiState is a field inherited from BaseFragment2 and marks this fragment as the rear
        // step.
        initUiState = SDKEnum.UIFragmentEnum.REAR.getValue();
        textView = v.findViewById(R.id.text);
        guildText = v.findViewById(R.id.tvGuildImage);
        repeatText = v.findViewById(R.id.textRepeat);
        blendedLayout = v.findViewById(R.id.blendedLayout);
        guideLayout = v.findViewById(R.id.guideLayout);
        viewCameraFocus = v.findViewById(R.id.viewCameraFocus);
        tvGuideTop = v.findViewById(R.id.tvGuideTop);
        tvGuideBottom = v.findViewById(R.id.tvGuideBottom);
        btnCapture = v.findViewById(R.id.btnCapture);
        btnForceExit = v.findViewById(R.id.btnForceExit);
        btnSwitchCamera = v.findViewById(R.id.btnSwitchCamera);
        tradeMarkLayout = v.findViewById(R.id.llTradeMark);
        btnList = v.findViewById(R.id.btnList);
        animationDocumentResult = v.findViewById(R.id.animationDocumentResult);
        // Raises the result animation above its siblings so that the preview scene does not cover
        // it.
        animationDocumentResult.bringToFront();
        viewCameraResult = v.findViewById(R.id.viewCameraResult);
        topResultTv = v.findViewById(R.id.tvTopResult);
        topResultTv.setVisibility(View.GONE);
        btnRepeat = v.findViewById(R.id.btnRepeat);
        imgCaptured = v.findViewById(R.id.imgCaptured);
        tv_description = v.findViewById(R.id.tv_description);
        btnNext = v.findViewById(R.id.btnNext);
        tradeMarkStopLayout = v.findViewById(R.id.llTradeMarkStop);

        // Theming applies only when both colors are negative ints, which holds for ARGB colors
        // whose alpha byte is 0x80 or higher; otherwise the layout's own colors and logo sizes
        // stay.
        if (SdkConfig.changeTheme && SdkConfig.mainColor < 0 && SdkConfig.textColor < 0) {
            ((GradientDrawable) btnNext.getBackground()).setColor(SdkConfig.mainColor);
            textView.setTextColor(SdkConfig.textColor);
            repeatText.setTextColor(SdkConfig.textColor);
            tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
            tradeMarkStopLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkStopLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
        }

        // Trademark views are INVISIBLE rather than GONE with hideTradeMark, so they still keep their
        // layout space.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme && !ViewUtils.isNullOrEmpty(SdkConfig.logo)) {
                ViewUtils.loadTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
                ViewUtils.loadTradeMark(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Runs after every view above is bound, because applyState dereferences most of these
        // fields.
        applyState(CaptureState.REAR);

        // The touch listener gets this fragment so that touches on the camera area can act on it.
        viewCameraFocus.setOnTouchListener(new CaptureTouchListener(this));

        btnCapture.setOnClickListener(clickListener);
        btnForceExit.setOnClickListener(clickListener);
        btnNext.setOnClickListener(clickListener);
        btnRepeat.setOnClickListener(clickListener);
    }

    public final void releaseBitmaps() {
        if (ViewUtils.isBitmapUsable(frontBitmap)) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (ViewUtils.isBitmapUsable(rearBitmap)) {
            rearBitmap.recycle();
            rearBitmap = null;
        }
    }

    /**
     * One listener serves all four buttons and dispatches on the view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that isDoubleClick rejects return early and are not logged either.
            if (isDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.btnNext) {
                // Disabling Next first blocks a second submission while the images are processed.
                btnNext.setEnabled(false);
                if (SdkConfig.enableWatermark) {
                    frontResult = Core.prepareImage(ViewUtils.toCoreImage(rearBitmap));
                    rearResult = Core.prepareImage(ViewUtils.toCoreImage(frontBitmap));

                    // The token is taken only when none is set yet; rearResult here comes from
                    // frontBitmap.
                    if (ViewUtils.isNullOrEmpty(SdkConfig.authToken) && rearResult != null) {
                        SdkConfig.authToken = rearResult.token;
                    }

                    // If either prepared result is null, nothing is saved, the listener is not
                    // called, and Next stays disabled until the scene changes.
                    if (frontResult != null && rearResult != null) {
                        Bitmap front = ViewUtils.toBitmap(frontResult.image);
                        Bitmap rear = ViewUtils.toBitmap(rearResult.image);

                        // The file is saved only when both converted bitmaps are usable, but the
                        // listener below is called either way.
                        if (!ViewUtils.areBitmapsInvalid(new Bitmap[]{front, rear})) {
                            ImageFileSaver.saveImage(getContext(), front, "rear_preview");
                        }

                        if (resultListener != null) {
                            // Traced through: rear comes from rearResult, which was prepared from
                            // frontBitmap, so the first argument carries the front side and the
                            // second the rear side, as the interface expects.
                            resultListener.onCaptured(rear, front);
                        }
                    }
                } else {
                    // Without watermarking, the stored rear copy is saved and both stored copies
                    // are passed straight to the listener.
                    ImageFileSaver.saveImage(getContext(), rearBitmap, "rear_preview");
                    resultListener.onCaptured(frontBitmap, rearBitmap);
                }
            } else if (id == R.id.btnRepeat) {
                // The copies are recycled before returning to REAR, which also disables Next, so
                // the preview cannot confirm images that are gone.
                releaseBitmaps();
                applyState(CaptureState.REAR);
            } else if (id == R.id.btnForceExit) {
                // Exiting finishes the flow only when the host is a BaseEkycActivity; any other
                // host ignores the click.
                if (getActivity() != null && getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) getActivity()).finishWithResult();
                }
            } else if (id == R.id.btnCapture) {
                if (getCallbackActivity() != null) {
                    // Takes the still; the captured images come back in
                    // through processCapturedImages.
                    getCallbackActivity().cameraFragment.takePicture(false);
                }
            }

            // Every click that passed the double-click filter is logged, whichever branch ran.
            logViewClick(v);
        }
    };
}
