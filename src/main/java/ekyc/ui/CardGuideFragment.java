package ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ui.SdkConfig;

/** Guide picture shown before a document capture; its button moves on to the capture step. */
public class CardGuideFragment extends BaseFragment2 implements View.OnClickListener {
    public int imageResId;
    public SeatChangeListener seatChangeListener;

    public interface SeatChangeListener {
        void onProceedToCapture();
    }

    public static CardGuideFragment newInstance(int imageResId) {
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt("imageResId", imageResId);
        CardGuideFragment fragment = new CardGuideFragment();
        fragment.setArguments(fragmentArguments);
        fragment.imageResId = imageResId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.HELP_CARD.getValue();
        Bundle arguments = getArguments();
        ((ImageView) rootView.findViewById(R.id.bgHelp)).setImageResource(arguments != null ? arguments.getInt("imageResId", imageResId) : imageResId);
        rootView.findViewById(R.id.btnUnderstand).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (isDoubleClick()) {
            return;
        }
        if (seatChangeListener != null) {
            seatChangeListener.onProceedToCapture();
        }
        logViewClick(view);
    }
}
