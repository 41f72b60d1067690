/*
 * Drives the capture screen for the front of a document through two states: FRONT shows the live
 * guide and capture button, and FRONT_STOP shows the captured card with Next and Repeat.
 * onCreateView binds the views, applies theme and trademark settings, enters FRONT and creates the
 * CardWrapper instance that onDestroy deletes. setCapturedImages keeps copies of a full frame and
 * a card crop, can validate the card, and switches to FRONT_STOP on the UI thread. The shared
 * click listener either hands the pair to captureListener, first passing both through
 * Core.prepareImage when enableWatermark is set, or releases them and returns to FRONT. Step ids,
 * the last step and authToken are written to static SdkConfig fields.
 */
package ekyc.ui;

import ai.icenter.face3d.native_lib.CardWrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.SdkConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.innovation.ai.cv.Core;

import ekyc.ui.common.BaseEkycActivity;

import ekyc.util.ImageFileSaver;

import ekyc.util.ViewUtils;

public class CardCaptureFragment extends BaseFragment2 {


    /**
     * Receives the full frame first and the card crop second when Next is pressed; with
     * enableWatermark set these are the prepared images, not the fragment's own copies.
     */
    public interface CaptureCallback {
        void onCaptured2(Bitmap fullBitmap, Bitmap cardBitmap);
    }


    /**
     * Receiver of the captured pair; nothing in this class assigns it.
     */
    public CaptureCallback captureListener;

    public LinearLayout blendedLayout;
    /**
     * Area that gets a CameraFocusTouchListener in bindViews.
     */
    public LinearLayout cameraFocusLayout;

    public LinearLayout nextButtonLayout;

    /**
     * Visible only in FRONT; clicking it finishes a BaseEkycActivity host.
     */
    public Button forceExitButton;

    public TextView nextText;
    public TextView repeatText;

    public TextView topResultText;

    public TextView guideImageText;


    public TextView descriptionText;

    /**
     * Capture trigger, visible only in FRONT.
     */
    public ImageView captureButton;

    public LinearLayout guideLayout;
    public TextView guideTopText;
    public TextView guideBottomText;

    public LinearLayout repeatLayout;

    /**
     * Button row that FRONT_STOP shows and FRONT hides.
     */
    public LinearLayout listLayout;

    /**
     * Container of the captured preview; GONE in FRONT and VISIBLE in FRONT_STOP.
     */
    public RelativeLayout resultLayout;

    public LinearLayout tradeMarkLayout;

    public LinearLayout tradeMarkStopLayout;

    public ImageView capturedImageView;

    public TextView chooseNextText;

    public LottieAnimationView resultAnimation;

    /**
     * FRONT is the live capture view; FRONT_STOP is the preview of a captured card that waits for
     * Next or Repeat.
     */
    public enum CaptureState { FRONT, FRONT_STOP }

    /**
     * Immutable ARGB_8888 copies owned by the fragment and made in setCapturedImages;
     * releaseBitmaps recycles and nulls them on Repeat and in onDestroy.
     */
    public Bitmap fullBitmap;
    public Bitmap cardBitmap;

    /**
     * Core.prepareImage results for the card and full copies, filled only on Next with
     * enableWatermark set; their image fields are passed on, and the token of fullResult may fill
     * an empty authToken.
     */
    public Core.PreparedImage cardResult;

    public Core.PreparedImage fullResult;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static CardCaptureFragment newInstance() {
        Bundle args = new Bundle();
        CardCaptureFragment fragment = new CardCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_ekyc_front, container, false);
        bindViews(rootView);
        // Created each time the view is created and deleted in onDestroy; CardWrapper.validate in
        // setCapturedImages runs between the two.
        CardWrapper.createInstance(requireContext());
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The bitmaps are recycled before the CardWrapper instance is deleted and before the
        // superclass teardown runs.
        releaseBitmaps();
        CardWrapper.deleteInstance();
        super.onDestroy();
    }

    /**
     * Takes a full frame and its card crop. If either one is null or recycled, as
     * ViewUtils.hasNullOrRecycled reports, the call returns at once and leaves the state and both
     * inputs untouched.
     */
    public void setCapturedImages(Bitmap full, Bitmap card) {
        if (ViewUtils.hasNullOrRecycled(new Bitmap[]{full, card})) {
            return;
        }
        // Copying with isMutable false separates the stored card from the caller's bitmap, which
        // is recycled at the end of this method.
        this.cardBitmap = card.copy(Bitmap.Config.ARGB_8888, false);

        // With validateFrontCard set, a card that fails CardWrapper.validate shows a dialog and the screen
        // stays in FRONT. In that case the full frame is never copied. No dialog appears when the
        // fragment is detached.
        if (SdkConfig.validateFrontCard && !CardWrapper.validate(cardBitmap, 0)) {
            if (getActivity() == null) return;
            ViewUtils.showInvalidCardDialog(getActivity());
            return;
        }

        // The full frame is copied only after the card has passed validation or validation is off.
        this.fullBitmap = full.copy(Bitmap.Config.ARGB_8888, false);
        // runOnUiThread moves the view changes to the main thread from whatever thread this runs
        // on; when the fragment is detached the copies are kept but the screen stays in FRONT.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateState(CaptureState.FRONT_STOP);
                    // The Runnable reads the cardBitmap field, not the card argument, so it still
                    // shows a usable image after the inputs are recycled below.
                    capturedImageView.setImageBitmap(cardBitmap);
                }
            });
        }
        // Both inputs are recycled only after their copies exist, so from here on the fragment
        // holds the only usable images.
        full.recycle();
        card.recycle();
    }

    /**
     * Recycles and nulls each copy that is present and not yet recycled; a second call finds nulls
     * and does nothing.
     */
    public final void releaseBitmaps() {
        if (!ViewUtils.isNullOrRecycled(this.fullBitmap)) {
            this.fullBitmap.recycle();
            this.fullBitmap = null;
        }
        if (!ViewUtils.isNullOrRecycled(this.cardBitmap)) {
            this.cardBitmap.recycle();
            this.cardBitmap = null;
        }
    }

    /**
     * Records the step in SdkConfig.currentStepId and lastStep, then sets visibility and texts for
     * the given state, choosing the texts by SdkConfig.documentType. A documentType that matches
     * none of the four compared values leaves the type-specific texts as they were.
     */
    public final void updateState(CaptureState state) {
        switch (state) {
            case FRONT:
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.FRONT_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Capture_Front.getValue();
                // Next stays disabled while capturing; only FRONT_STOP enables it.
                nextButtonLayout.setEnabled(false);

                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.VISIBLE);
                // Identity and military cards ask for the front side and name the rear capture as
                // the next step; passport and driver license clear guideImageText and name
                // ekyc_choose_next_to_ocr instead.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.ekyc_capture_front_card));
                    // Html.fromHtml with a mode flag needs API 24 (N), so older versions take the
                    // one-argument form; the same split repeats for every HTML text below.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt)));
                        // For identity cards, a typeIdentity value equal to CCGC replaces the top
                        // guide text set just above.
                        if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc)));
                        }
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt), Html.FROM_HTML_MODE_COMPACT));
                        if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                            guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                        }
                    }
                    chooseNextText.setText(getString(R.string.ekyc_choose_capture_rear));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.ekyc_capture_front_card));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(R.string.ekyc_choose_capture_rear));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                    // Passports use their own guide_for_capturing_passport bottom text and no side
                    // label.
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_passport)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_ho_chieu)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_ho_chieu), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(R.string.ekyc_choose_next_to_ocr));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Driver licenses reuse the identity-card bottom guide with their own top
                        // text.
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_driver)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_driver), Html.FROM_HTML_MODE_COMPACT));
                    }
                    chooseNextText.setText(getString(R.string.ekyc_choose_next_to_ocr));
                }

                // Coming back to FRONT, as after Repeat, restores the capture button and hides the
                // preview row and the result view that FRONT_STOP showed.
                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                ((TextView) nextButtonLayout.findViewById(R.id.text)).setText(R.string.ekyc_next);
                resultLayout.setVisibility(View.GONE);
                break;

            case FRONT_STOP:
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PREVIEW_FRONT_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Preview_Front.getValue();
                // Next becomes clickable only once a capture is shown; onClick disables it again
                // when pressed.
                nextButtonLayout.setEnabled(true);
                // The result animation plays again each time a capture is previewed.
                resultAnimation.playAnimation();
                // The guide texts are cleared here and rebuilt only when FRONT is entered again.
                guideTopText.setText("");
                guideBottomText.setText("");
                captureButton.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.GONE);
                // Both card types show topResultText and label Next with ekyc_capture_rear_card;
                // passport and driver license hide it and use ekyc_next.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // ekyc_front is formatted into the description string before the HTML is
                        // parsed.
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card, getString(R.string.ekyc_front))));
                    }
                    topResultText.setVisibility(View.VISIBLE);
                    nextText.setText(getResources().getString(R.string.ekyc_capture_rear_card));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card, getString(R.string.ekyc_front))));
                    }
                    topResultText.setVisibility(View.VISIBLE);
                    nextText.setText(getResources().getString(R.string.ekyc_capture_rear_card));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The passport description takes no format argument, unlike the three
                        // other types.
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_passport)));
                    }
                    topResultText.setVisibility(View.GONE);
                    nextText.setText(getResources().getString(R.string.ekyc_next));
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_driver, getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_driver, getString(R.string.ekyc_front))));
                    }
                    topResultText.setVisibility(View.GONE);
                    nextText.setText(getResources().getString(R.string.ekyc_next));
                }
                // The Repeat label is parsed as HTML for every document type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }
                // The image itself was set by setCapturedImages; here only it and its container
                // become visible.
                capturedImageView.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Looks up every view, applies theme and trademark settings, enters FRONT and attaches
     * listeners, in that order. updateState and the listeners read the fields assigned here, so
     * binding has to come first. It also records FRONT in the static BaseFragment2.initUiState.
     */
    public final void bindViews(View rootView) {
        BaseFragment2.initUiState = SDKEnum.UIFragmentEnum.FRONT.getValue();
        blendedLayout = (LinearLayout) rootView.findViewById(R.id.blendedLayout);
        this.cameraFocusLayout = (LinearLayout) rootView.findViewById(R.id.viewCameraFocus);
        this.guideImageText = (TextView) rootView.findViewById(R.id.tvGuildImage);
        this.guideLayout = (LinearLayout) rootView.findViewById(R.id.guideLayout);
        this.guideTopText = (TextView) rootView.findViewById(R.id.tvGuideTop);
        this.forceExitButton = (Button) rootView.findViewById(R.id.btnForceExit);
        this.guideBottomText = (TextView) rootView.findViewById(R.id.tvGuideBottom);

        this.captureButton = (ImageView) rootView.findViewById(R.id.btnCapture);
        ImageView switchCamera = (ImageView) rootView.findViewById(R.id.btnSwitchCamera);
        this.tradeMarkLayout = (LinearLayout) rootView.findViewById(R.id.llTradeMark);
        this.listLayout = (LinearLayout) rootView.findViewById(R.id.btnList);

        this.resultAnimation = (LottieAnimationView) rootView.findViewById(R.id.animationDocumentResult);
        // bringToFront raises the animation above its siblings so it draws over the preview.
        resultAnimation.bringToFront();
        this.resultLayout = (RelativeLayout) rootView.findViewById(R.id.viewCameraResult);
        this.topResultText = (TextView) rootView.findViewById(R.id.tvTopResult);
        // Hidden at the start; only FRONT_STOP for the two card types makes it visible.
        topResultText.setVisibility(View.GONE);

        this.repeatLayout = (LinearLayout) rootView.findViewById(R.id.btnRepeat);

        this.capturedImageView = (ImageView) rootView.findViewById(R.id.imgCaptured);
        this.descriptionText = (TextView) rootView.findViewById(R.id.tv_description);

        this.nextButtonLayout = (LinearLayout) rootView.findViewById(R.id.btnNext);
        // Looked up by the generic id text from the root, so it is the first view with that id
        // found in the hierarchy.
        this.nextText = (TextView) rootView.findViewById(R.id.text);
        this.repeatText = (TextView) rootView.findViewById(R.id.textRepeat);
        this.tradeMarkStopLayout = rootView.findViewById(R.id.llTradeMarkStop);

        this.chooseNextText = (TextView) rootView.findViewById(R.id.txtChooseNext);

        // Custom colours are applied only when both are set (set colours are negative ints)
        if (SdkConfig.changeTheme && SdkConfig.mainColor < 0 && SdkConfig.textColor < 0) {
            ((GradientDrawable) this.nextButtonLayout.getBackground()).setColor(SdkConfig.mainColor);

            // The textColor is applied to both the Next and Repeat labels. Both trademark
            // boxes are sized in dp from cardWidth by logoHeight.
            this.nextText.setTextColor(SdkConfig.textColor);
            this.repeatText.setTextColor(SdkConfig.textColor);
            tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
            tradeMarkStopLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkStopLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
        }
        // INVISIBLE rather than GONE keeps the trademark space, so the layout does not shift in
        // with hideTradeMark.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // A custom logo replaces the layout's default only when changeTheme is on and logo is
            // non-empty, and it is loaded into both the capture and preview trademark boxes.
            if (SdkConfig.changeTheme && !ViewUtils.isNullOrEmpty(SdkConfig.logo)) {
                ViewUtils.loadImage(this.tradeMarkLayout, getActivity(), SdkConfig.logo);
                ViewUtils.loadImage(this.tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // FRONT is entered only after all fields are bound; an earlier call would dereference
        // unassigned views.
        updateState(CaptureState.FRONT);

        // The listener keeps this fragment so it can reach the callback activity on each press.
        this.cameraFocusLayout.setOnTouchListener(new CameraFocusTouchListener(this));

        // One listener serves all four buttons and chooses its branch by the id of the clicked
        // view.
        this.captureButton.setOnClickListener(this.clickListener);
        this.forceExitButton.setOnClickListener(this.clickListener);
        this.nextButtonLayout.setOnClickListener(this.clickListener);
        this.repeatLayout.setOnClickListener(this.clickListener);
    }

    /**
     * Handles capture, Next, Repeat and force exit. A click that isDoubleClick flags is dropped
     * before any branch runs, and logViewClick runs after every other click.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isDoubleClick()) {
                return;
            }

            final int viewId = v.getId();

            if (viewId == R.id.btnNext) {
                // Disabled at once so repeated presses cannot deliver the pair twice; only
                // entering FRONT_STOP again enables it.
                nextButtonLayout.setEnabled(false);
                if (SdkConfig.enableWatermark) {


                    // With enableWatermark set, both copies go through Core.prepareImage. authToken is taken from
                    // fullResult only while it is empty, so an existing token is never replaced.
                    CardCaptureFragment.this.cardResult = Core.prepareImage(ViewUtils.prepareBitmap(CardCaptureFragment.this.cardBitmap));
                    CardCaptureFragment.this.fullResult = Core.prepareImage(ViewUtils.prepareBitmap(CardCaptureFragment.this.fullBitmap));
                    if (ViewUtils.isNullOrEmpty(SdkConfig.authToken) && CardCaptureFragment.this.fullResult != null) {
                        SdkConfig.authToken = CardCaptureFragment.this.fullResult.token;
                    }
                    // The listener is called only when both prepared results exist; otherwise
                    // nothing is delivered, and Next stays disabled until a new capture reaches
                    // FRONT_STOP.
                    if (CardCaptureFragment.this.cardResult != null && CardCaptureFragment.this.fullResult != null) {
                        // On this path the prepared images, not the fragment's copies, are saved
                        // and delivered.
                        Bitmap card = ViewUtils.prepareBitmap(CardCaptureFragment.this.cardResult.image);
                        Bitmap full = ViewUtils.prepareBitmap(CardCaptureFragment.this.fullResult.image);
                        // The preview file needs both prepared bitmaps to be usable; the listener
                        // call below runs whether or not this check passes.
                        if (!ViewUtils.hasNullOrRecycled(new Bitmap[]{card, full})) {
                            // Only the card image is saved, under the name front_preview.
                            ImageFileSaver.saveImage(getContext(), card, "front_preview");
                        }
                        if (captureListener != null)
                            captureListener.onCaptured2(full, card);
                    }
                } else {
                    // Without watermarking, the fragment's own card copy is saved under the same
                    // name and both copies are passed on directly.
                    ImageFileSaver.saveImage(getActivity(), cardBitmap, "front_preview");

                    captureListener.onCaptured2(fullBitmap, cardBitmap);
                }

            } else if (viewId == R.id.btnRepeat) {
                // The copies are released before FRONT is entered again, so a new capture starts
                // from empty fields.
                releaseBitmaps();
                updateState(CaptureState.FRONT);
            } else if (viewId == R.id.btnForceExit) {
                // Only a BaseEkycActivity host is finished with a result; for any other host the
                // press is only logged.
                if (getActivity() != null && getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) getActivity()).finishWithResult();
                }
            } else if (viewId == R.id.btnCapture) {
                // The picture is taken by the cameraFragment of the callback activity, with
                // argument false; without a callback activity the press is only logged.
                if (getCallbackActivity() != null) {
                    getCallbackActivity().cameraFragment.takePicture(false);
                }
            }

            // Reached after every branch, including a Next press that delivered nothing.
            logViewClick(v);
        }
    };
}
