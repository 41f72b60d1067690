package app.face.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.idg.sdk.R;

import ekyc.ui.BaseFragment2;

/** Portrait guide screen of the 3D (oval) check; its button tells the listener to start the capture. */
public class ConfirmPresenter extends BaseFragment2 implements View.OnClickListener {
    public RetryListener listener;

    public interface RetryListener {
        void retry();
    }

    public static ConfirmPresenter newInstance() {
        return new ConfirmPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_portrait_basic, container, false);
        rootView.findViewById(R.id.btnUnderstand).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (!isDoubleClick() && listener != null) {
            listener.retry();
        }
        logViewClick(view);
    }
}
