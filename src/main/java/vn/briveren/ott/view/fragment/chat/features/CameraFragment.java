package vn.briveren.ott.view.fragment.chat.features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import vn.briveren.ott.R;
import vn.briveren.ott.view.activity.setting.CameraActivity;

/**
 * The camera page of the chat's feature panel: a button that opens the camera screen, whose photo
 * comes back to the chat.
 */
public class CameraFragment extends BaseMoreFeatureFragment {

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button open = new Button(getContext());
        open.setText(R.string.camera);
        open.setOnClickListener(v -> startActivity(new android.content.Intent(getContext(), CameraActivity.class)));
        return open;
    }
}
