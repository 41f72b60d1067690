/*
 * Document-type picker screen. onCreateView inflates the layout, and bindViews marks SELECT_SCREEN
 * as the current step in SdkConfig, applies an optional HTML title and subtitle and the trademark
 * setting, and wires the choices. The identity-card choice reports IDENTITY_CARD's value to
 * listener, and the three other choices use their own listener classes, each built with this
 * fragment. The exit button finishes the host activity.
 */
package ekyc.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.SdkConfig;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.util.ViewUtils;

/**
 * A fragment for select document
 */
public class SelectDocumentFragment extends BaseFragment2 {


    /**
     * Receives the chosen document type as a DocumentTypeEnum value, for example IDENTITY_CARD's
     * value from the identity-card row.
     */
    public interface StepSelectListener {
        void onStepSelected(int step);
    }

    /**
     * The inflated layout, kept in this field after onCreateView returns.
     */
    public View rootView;


    public ImageView exitButton;
    public TextView subtitleText;

    public LinearLayout passportLayout;
    public LinearLayout identityCardLayout;
    public LinearLayout driverLicenseLayout;
    public LinearLayout militaryCardLayout;

    public TextView titleText;
    public ImageView tradeMarkImage;
    /**
     * Optional; when it is null, an identity-card click is only logged.
     */
    public StepSelectListener listener;

    /**
     * Attaches an empty argument bundle; bindViews reads its settings from SdkConfig, not from
     * arguments.
     */
    public static SelectDocumentFragment newInstance() {
        Bundle args = new Bundle();
        SelectDocumentFragment fragment = new SelectDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ekyc_select, container, false);
        bindViews(rootView);

        return rootView;
    }

    public final void bindViews(View view) {
        // Set on every view creation, so coming back to this screen records SELECT_SCREEN again.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.SELECT_SCREEN.getValue();

        RelativeLayout background = view.findViewById(R.id.rlSelectDocument);

        titleText = (TextView) view.findViewById(R.id.txtTitleSelect);


        subtitleText = (TextView) view.findViewById(R.id.txtSubTitleSelect);


        identityCardLayout = (LinearLayout) view.findViewById(R.id.llSelectIdentityCard);
        passportLayout = (LinearLayout) view.findViewById(R.id.llSelectPassport);

        militaryCardLayout = (LinearLayout) view.findViewById(R.id.llSelectMilitaryCard);
        driverLicenseLayout = (LinearLayout) view.findViewById(R.id.llSelectDriverLicense);


        tradeMarkImage = (ImageView) view.findViewById(R.id.imgTradeMark);

        exitButton = (ImageView) view.findViewById(R.id.btnExitSelectDocument);

        // subtitleSelect and titleSelect must be non-null; an empty value keeps the layout's
        // default text.
        if (!SdkConfig.subtitleSelect.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                subtitleText.setText(Html.fromHtml(SdkConfig.subtitleSelect, Html.FROM_HTML_MODE_COMPACT));
            } else {
                subtitleText.setText(Html.fromHtml(SdkConfig.subtitleSelect));
            }
        }
        if (!SdkConfig.titleSelect.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The title is trimmed before parsing; the subtitle is not.
                titleText.setText(Html.fromHtml(SdkConfig.titleSelect.trim(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                titleText.setText(Html.fromHtml(SdkConfig.titleSelect.trim()));
            }
        }
        if (!SdkConfig.hideTradeMark) {
            tradeMarkImage.setVisibility(View.VISIBLE);
            // A custom trademark image is loaded only when changeTheme is set and logo is
            // non-empty. Its width comes from cardWidth and its height from logoHeight, both
            // converted from dp.
            if (SdkConfig.changeTheme && !ViewUtils.isNullOrEmpty(SdkConfig.logo)) {
                ViewUtils.loadImage(this.tradeMarkImage, getActivity(), SdkConfig.logo);
                // The size is overwritten only for a custom logo; otherwise the layout's own
                // dimensions stay.
                this.tradeMarkImage.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                this.tradeMarkImage.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
            }
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift in
            // with hideTradeMark.
            tradeMarkImage.setVisibility(View.INVISIBLE);
        }

        // The click is logged whether or not a listener is set.
        identityCardLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStepSelected(SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
            }
            logViewClick(v);
        });
        // These three choices delegate to separate listener classes, each built with this
        // fragment.
        passportLayout.setOnClickListener(new PassportClickListener(this));
        militaryCardLayout.setOnClickListener(new MilitaryCardClickListener(this));
        driverLicenseLayout.setOnClickListener(new DriverLicenseClickListener(this));
        // Exit finishes the host activity without calling listener or logging the click, and does
        // nothing when the fragment is detached.
        exitButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

}
