/*
 * Shows a splash logo decoded from the app's assets and, each time the fragment resumes, schedules
 * the app's startup work after a short delay. A background task registers components and loads
 * third-party libraries. When that task finishes, the saved language preference is applied and a
 * session-load operation is fired. The handler and runnable fields are shared by onResume and
 * onDestroy, so a start that is still pending can be cancelled or replaced.
 */
package vn.briveren.ott.view.fragment;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.core.task.TaskRunner;

import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.operation.session.LoadSessionOperation;
import vn.briveren.ott.utils.Utils;

public class MainFragment extends Fragment {
    /**
     * Holds the pending delayed start; onResume replaces both fields, and onDestroy removes the
     * callback and clears the handler.
     */
    public Handler handler;
    public Runnable runnable;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        try {
            InputStream is = getActivity().getAssets().open("splash.png");
            // If the asset stream is null, the layout is returned without a logo image.
            if (is == null) return view;
            try {
                // The PNG is decoded straight from the asset stream with no source name; a decode
                // or close failure is swallowed and the view is still returned.
                logo.setImageDrawable(Drawable.createFromStream(is, null));
                is.close();
            } catch (IOException e) {
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any earlier start that has not run yet, so resuming several times within the
        // delay queues the startup work only once.
        if(handler != null){
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                TaskRunner<Void, Void, Void> task = new TaskRunner<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        // Runs on the executor thread, so registration and library loading stay
                        // off the UI thread; onPostExecute runs only after both return.
                        RegistrationManager.registerComponents(getActivity());
                        LoadLibraryThirdParty.instance().load(getActivity());
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void result) {
                        // The locale changes only when a language was stored; the Locale default
                        // passed as fallback matters only if the key exists but its value can't be
                        // read.
                        if(AppPrefManager.getInstance().hasKey("language")){
                            String language = AppPrefManager.getInstance().getString("language", Locale.getDefault().getLanguage());
                            Utils.changeLocaleSetting(ViewManager.getInstance().getContext(), language);
                        }
                        LoadSessionOperation loadSessionOperation = new LoadSessionOperation();
                        loadSessionOperation.setShareFile(false);
                        loadSessionOperation.fire();
                    }
                };

                Void[] params = new Void[0];

                task.executeOnExecutor(TaskRunner.DEFAULT_EXECUTOR, params);
            }
        };
        handler = new Handler();
        // The startup work begins 350 ms after resume; if onDestroy runs first, removeCallbacks
        // drops it.
        handler.postDelayed(runnable, 350);
    }

}
