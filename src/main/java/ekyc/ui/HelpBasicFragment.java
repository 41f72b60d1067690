/*
 * Help screen fragment that shows one image and an understand button. The image resource id
 * travels in the arguments bundle, with a static field as a fallback. Inflating the view runs
 * initViews, which records the current step in SdkConfig, applies optional theme colors and logo
 * size, and shows or hides the trademark area. A tap on the button calls the StepListener's onStep
 * unless it is rejected as a double click.
 */
package ekyc.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ui.SdkConfig;
import app.face.listeners.StepListener;
import ekyc.util.ViewUtils;

public class HelpBasicFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Holds the last id passed to newInstance and is shared by all instances; it is used only when
     * the arguments are null or lack the key.
     */
    public static int imageResId;
    public LinearLayout tradeMarkLayout;
    public TextView infoText;
    public ImageView helpBackground;
    public LinearLayout understandButton;
    /**
     * Set by the host; it receives onStep when the understand button is tapped.
     */
    public StepListener listener;

    public static HelpBasicFragment newInstance(int imageResId) {
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt("imageResId", imageResId);
        HelpBasicFragment fragment = new HelpBasicFragment();
        fragment.setArguments(fragmentArguments);
        // Also kept in the static field; each instance reads its own image from the arguments
        // bundle, which the system restores along with the fragment.
        HelpBasicFragment.imageResId = imageResId;
        return fragment;
    }


    public final void initViews(View rootView) {
        // Sets the global step markers before any view work, so code that reads SdkConfig sees
        // this screen as the current step.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.HELP_BASIC.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Help_Face_Basic.getValue();

        helpBackground = rootView.findViewById(R.id.bgHelp);
        understandButton = rootView.findViewById(R.id.btnUnderstand);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMarkStop);
        infoText = rootView.findViewById(R.id.text);
        understandButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        // Uses the static id only when the bundle or its key is missing.
        helpBackground.setImageResource(arguments != null ? arguments.getInt("imageResId", imageResId) : imageResId);

        if (SdkConfig.changeTheme) {
            // Custom colors are ARGB values with alpha set, hence negative
            if (SdkConfig.mainColor < 0 && SdkConfig.textColor < 0 && SdkConfig.helpColor < 0) {
                ((GradientDrawable) understandButton.getBackground()).setColor(SdkConfig.mainColor);
                infoText.setTextColor(SdkConfig.textColor);
                // Logo size settings are in dp and are converted to pixels before they are written
                // into the layout params.
                tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
                helpBackground.setBackgroundColor(SdkConfig.helpColor);
            }
        }
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            // The custom logo is loaded only when theming is on and a logo value is set; otherwise
            // the layout keeps its default content.
            if (SdkConfig.changeTheme && !ViewUtils.isNullOrEmpty(SdkConfig.logo)) {
                ViewUtils.loadTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
            }
        } else {
            // INVISIBLE rather than GONE keeps the trademark's space, so the rest of the layout
            // does not shift.
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }
        // Raises the image first and the button second, so the button is drawn above the image.
        helpBackground.bringToFront();
        understandButton.bringToFront();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnUnderstand) {
            // A rejected double tap returns early, so it reaches neither the listener nor the
            // click log.
            if (isDoubleClick()) {
                return;
            }
            if (listener != null) {
                listener.onStep();
            }
        }
        // Every click that gets here is logged, including clicks from views other than the button.
        logViewClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        initViews(rootView);
        return rootView;
    }
}
