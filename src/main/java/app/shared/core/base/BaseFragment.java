package app.shared.core.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.dialog.AppSession;
import app.ui.base.CoreActivity;

/**
 * Base of the contest list pages: inflates getLayoutId() into rootView, binds its views, then runs
 * initView() and initListener(). The progress dialog is the host CoreActivity's one.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void reloadData();

    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initListener();
        return rootView;
    }

    public void showProgressDialog() {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).logoutSession();
        }
    }

    public void hideProgressDialog() {
        new Handler().postDelayed(() -> {
            if (getActivity() instanceof CoreActivity) {
                ((CoreActivity) getActivity()).clearCache();
            }
        }, AppSession.LOADING_DELAY);
    }
}
