/*
 * Scrollable fragment using the music layout; loading data just shows the main view and hiding
 * does nothing.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.tnvn.R;

import app.ui.base.ScrollableFragment;

public class MusicFragment2 extends ScrollableFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    public void loadData() {
        showMainView();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the inherited rootView field rather than the value from super.
        return rootView;
    }
}
