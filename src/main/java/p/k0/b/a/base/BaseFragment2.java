package p.k0.b.a.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A congress screen: inflates getLayoutId(), makes its view model (the type argument), then runs
 * onViewModelReady, initViews, initObservers and initData in that order. The hosting activity is
 * the FragmentListener.
 */
public abstract class BaseFragment2<VM extends BaseViewModel2> extends Fragment {

    public VM viewModel;
    public Context context;
    public FragmentListener listener;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initObservers();

    public abstract void initData();

    /** True when the screen handles the back key itself (handleBackPress). */
    public abstract boolean interceptsBackPress();

    public abstract Class<VM> getViewModelClass();

    public void popCurrentDestination() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    public void navigateTo(int actionId) {
        NavHostFragment.findNavController(this).navigate(actionId);
    }

    public void navigateToWithArgs(int actionId, Bundle args) {
        NavHostFragment.findNavController(this).navigate(actionId, args);
    }

    public void onViewModelReady() {
    }

    public void handleBackPress() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
        onAttached();
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    @Override
    public void onDetach() {
        listener = null;
        onDetached();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        onViewModelReady();
        initViews();
        initObservers();
        initData();
    }
}
