/*
 * Runs the QR code scanning screen: onResume registers this fragment as the scanner's result
 * handler and starts the camera, and onPause stops it. Each decoded code is stored in scanResult
 * and SdkConfig.qrCodeResult and shown in a non-cancelable dialog with a success or failure
 * layout. canScan blocks further codes from the moment one is handled until the dialog's accept
 * button is pressed or the view is destroyed. Accepting a successful result calls
 * QrListener.onRetryRequested.
 */
package ekyc.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.view.MyZXingScannerView;

import ekyc.ui.common.BaseEkycActivity;
import app.ui.SdkConfig;
import ekyc.util.ViewUtils;

public class QrScanFragment extends BaseFragment2 implements me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler {
    public Button forceExitButton;
    public MyZXingScannerView scannerView;
    public LottieAnimationView scanAnimation;
    public TextView guideTop;
    public TextView guideImage;
    public TextView descriptionText;
    public LinearLayout tradeMarkLayout;
    public AlertDialog resultDialog;
    /**
     * Empty until a code is read; an empty text after a read marks a failed scan.
     */
    public String scanResult = "";
    public QrListener listener;
    /**
     * Shared between the scanner callback and the dialog button, and false while a result dialog
     * is pending.
     */
    public boolean canScan = true;

    public final void initViews(View view) {
        // The step ids are recorded when the view is created, so recreating the view records them
        // again.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.QR_SCREEN.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Scan_QR.getValue();
        this.forceExitButton = view.findViewById(R.id.btnForceExit);
        this.scannerView = view.findViewById(R.id.viewBarcodeScanner);
        this.guideTop = view.findViewById(R.id.tvGuideTop);
        this.guideImage = view.findViewById(R.id.tvGuildImage);
        this.descriptionText = view.findViewById(R.id.tvDescription);
        this.tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        this.scanAnimation = view.findViewById(R.id.animationScan);
        this.forceExitButton.bringToFront();
        this.guideTop.bringToFront();
        this.guideImage.bringToFront();
        this.descriptionText.bringToFront();
        this.tradeMarkLayout.bringToFront();
        this.scanAnimation.bringToFront();
        // The top guide changes only for identity cards of the CCGC type; other documents keep the
        // text from the layout.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                    this.guideTop.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                }
            } else {
                if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                    this.guideTop.setText(Html.fromHtml(getString(R.string.str_ccgc)));
                }
            }
        }
        forceExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logViewClick(view);
                if (getActivity() != null && getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) getActivity()).finishWithResult();
                }
            }
        });
        // Autofocus is requested here, before onResume starts the camera.
        scannerView.setAutoFocus(true);
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme) {
                // Unlike PortraitFragment, the trademark size is changed here only when
                // SdkConfig.logo is not empty.
                if (!ViewUtils.isEmpty(SdkConfig.logo)) {
                    tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                    tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
                    ViewUtils.applyCustomStyle(tradeMarkLayout, getActivity(), SdkConfig.logo);
                }
            }
        } else {
            // INVISIBLE keeps the trademark's space in the layout.
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One code at a time: while a result dialog is open (canScan false) further codes are ignored.
     * The text is kept in scanResult; an empty code shows the failure dialog. The preview is
     * resumed so the next code can be read once the dialog is closed.
     */
    @Override
    public void handleResult(com.google.zxing.Result result) {
        if (canScan) {
            canScan = false;
            // A null result or null text becomes an empty string, so the failure dialog is shown
            // instead of an exception.
            scanResult = result != null && result.getText() != null ? result.getText() : "";
            // Stored before the dialog is built, so showResultDialog, which displays qrCodeResult,
            // sees the new value.
            SdkConfig.qrCodeResult = scanResult;
            showResultDialog(scanResult.isEmpty());
        }
        scannerView.resumeCameraPreview(this);
    }

    public static QrScanFragment newInstance() {
        Bundle args = new Bundle();
        QrScanFragment fragment = new QrScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_qr_code, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startCamera in onResume so the camera is stopped whenever the fragment is
        // paused.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here and resetting canScan lets a recreated view scan again instead of
        // staying blocked by a leftover dialog.
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
            canScan = true;
        }
        super.onDestroyView();
    }

    public final void showResultDialog(final boolean isFail) {
        if (getCallbackActivity() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getCallbackActivity(), R.style.AlertDialogCustom);
        View view = LayoutInflater.from(getCallbackActivity()).inflate(R.layout.dialog_show_alert_qrcode, null);
        TextView btnAccept = view.findViewById(R.id.btnAccept);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imgStatus = view.findViewById(R.id.imgStatus);
        TextView tvContent = view.findViewById(R.id.tvContent);
        if (SdkConfig.changeTheme) {
            // Only mainColor is checked here, using the same negative colour-int rule as
            // elsewhere.
            if (SdkConfig.mainColor < 0) {
                // Requires btnAccept's background to be a GradientDrawable, or the cast throws.
                GradientDrawable gradientDrawable = (GradientDrawable) btnAccept.getBackground();
                gradientDrawable.setColor(SdkConfig.mainColor);
            }
        }
        if (!isFail) {
            imgStatus.setImageResource(R.drawable.ekyc_ic_status_success);
            tvTitle.setText(R.string.ekyc_title_content_dialog);
            // On success the dialog shows the decoded text itself; on failure it shows the fixed
            // invalid-code message instead.
            tvContent.setText(SdkConfig.qrCodeResult);
        } else {
            imgStatus.setImageResource(R.drawable.ekyc_ic_warning);
            tvTitle.setText(R.string.ekyc_notice_from_contest);
            tvContent.setText(R.string.ekyc_qrcode_invalid);
        }
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables scanning before dismissing; the preview is already running because
                // handleResult resumes it.
                canScan = true;
                // The listener is told only about a successful scan; a failed one just closes the
                // dialog and scanning continues.
                if (!isFail) {
                    if (listener != null) {
                        listener.onRetryRequested();
                    }
                }
                if (resultDialog != null) {
                    resultDialog.dismiss();
                }
            }
        });
        builder.setView(view);
        // The dialog is not cancelable, so the accept button is the only way the user can close it
        // and reset canScan.
        builder.setCancelable(false);
        resultDialog = builder.create();
        // The window exists only after create(); the transparent background lets the custom
        // layout's shape show.
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.show();
    }

    /**
     * Called when the user accepts a successfully read code.
     */
    public interface QrListener {
        void onRetryRequested();
    }
}
