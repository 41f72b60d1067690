/*
 * Shows cinema films in two tabs and loads cinema locations into shared app state. onCreate asks
 * for location permission, wires the back arrow, and starts two AsyncTasks without waiting for the
 * permission answer. FilmListTask fetches the film list and splits it by status into showingFilms
 * and comingSoonFilms. Only after that does it build the tab pages. getFilms hands out a list by
 * page number, matching the index stored in each page. LocationTask stores returned locations in
 * AppConstants.filmLocations. A failed film request ends in a message dialog, but a failed
 * location request is only logged. onDestroy cancels any task still pending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import app.util2.WalletUtils;
import android.Manifest;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import app.common.log.Logger;
import app.payment.ui.FilmListFragment;
import app.payment.ui.NoOpCallback;
import app.util2.AppConstants;
import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class FilmActivity extends BaseActivity {
    public static final String TAG12 = FilmActivity.class.getName();
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Empty until a successful film response adds the two tab items; the pager adapter is built
     * from it at that point.
     */
    public FragmentPagerItems pages;
    /**
     * Holds films with status id 2 and is created empty in onCreate. FilmListTask only appends to
     * it.
     */
    public ArrayList<Film> comingSoonFilms;
    /**
     * Holds films with status id 1 and is created empty in onCreate. getFilms returns it for page
     * 0.
     */
    public ArrayList<Film> showingFilms;
    /**
     * Shown while the film list loads and hidden in FilmListTask.onPostExecute; the location task
     * does not use it.
     */
    public LoadingDialog loader;
    /**
     * Each task sets its own field to null when it finishes or is cancelled, so onDestroy only
     * cancels a task still pending.
     */
    public LocationTask locationTask;
    public FilmListTask listTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.film_activity);

        // Asks for coarse and fine location only if they are not already granted. The answer to
        // request code 5 is not handled in this class, and loading goes on below regardless.
        if (!WalletUtils.hasPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            final int PERMISSION_ALL = 5;
            final String[] PERMISSIONS = {android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        ImageView ivBack = (ImageView) findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        viewPager = (ViewPager) findViewById(ViewIds.tag_top_viewpager);
        tabLayout = (SmartTabLayout) findViewById(ViewIds.tag_top_viewpagertab);

        // The page list starts empty, so the tabs show nothing until FilmListTask adds the showing
        // and coming-soon items.
        pages = new FragmentPagerItems(this);

        ImageView movieBtn = (ImageView) findViewById(ViewIds.movie);
        movieBtn.setOnClickListener(new MovieClickListener());

        this.loader = new LoadingDialog(this);
        this.comingSoonFilms = new ArrayList<Film>();
        this.showingFilms = new ArrayList<Film>();
        // call webService get dataLocation & filmList
        GetListFilmRequest filmRequest = new GetListFilmRequest("get_list_film", "1.0.6", "2380", "42", "0", "");
        // Both tasks go through execute(), which on current Android queues them on AsyncTask's
        // shared serial executor, so the location request runs after the film request's background
        // work.
        listTask = new FilmListTask(filmRequest);
        listTask.execute();

        GetLocationRequest locationRequest = new GetLocationRequest("get_location", "1.0.6", "2380", "42", "");
        locationTask = new LocationTask(locationRequest);
        locationTask.execute();
    }

    @Override
    public void onDestroy() {
        // cancel(true) keeps onPostExecute from running, so no dialog or adapter is touched after
        // the activity is gone; onCancelled clears the field instead.
        if (listTask != null) listTask.cancel(true);
        if (locationTask != null) locationTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Page 0 (the "showing" tab) returns the showing list. Any other page number returns the coming-soon list.
     */
    public ArrayList<Film> getFilms(int page){
        if (page == 0){
            return showingFilms;
        } else {
            return comingSoonFilms;
        }
    }

    /**
     * Fetches the raw film list on a worker thread and turns it into tab pages on the main thread.
     * The request comes from the constructor, and the execute parameters are unused.
     */
    public class FilmListTask extends AsyncTask<String, Integer, Object> {
        public GetListFilmRequest request;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the loader is visible for the
            // whole request.
            loader.show();
        }

        @Override
        public Object doInBackground(String... params) {
            // Returns the raw string, which may be null or empty; parsing is left to onPostExecute
            // so the film lists and views change only on the main thread.
            String strOutput = FilmServiceCommon.getListFilm(this.request);
            app.util.AppHelper.sendConcatToSink("------OUT = ", strOutput, TAG12, Logger.LogCategory.UI);
            return strOutput;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Lets onDestroy skip a task that was already cancelled.
            listTask = null;
        }

        @Override
        public void onPostExecute(Object result) {
            final String response = (String) result;
            loader.hide();
            // Cleared before parsing so a later onDestroy does not cancel a task that has already
            // delivered its result.
            listTask = null;
            final boolean hasValidHttpStatusCode = (response != null) ? true : false;
            // equalsIgnoreCase(null) returns false, so a null response does not throw even with
            // the non-short-circuit &. Null and empty responses both show the dialog with
            // DismissListener.
            if (hasValidHttpStatusCode & !"".equalsIgnoreCase(response)) {

                try {
                    Gson parser = new Gson();
                    // Gson maps the JSON onto GetListFilmResponse. Malformed text throws and ends
                    // in the catch, while a literal JSON null yields null.
                    Object object = parser.fromJson(response, (Type) GetListFilmResponse.class);
                    // wrap returns a non-primitive class unchanged, so this is a plain checked
                    // cast, and it passes null through.
                    GetListFilmResponse filmListResponse = Primitives.wrap(GetListFilmResponse.class).cast(object);
                    if (filmListResponse != null) {

                        // Only error code 101 counts as success. Any other code falls to the last
                        // dialog, whose message is looked up by that code.
                        if (filmListResponse.getErrorCode().equalsIgnoreCase("101")) {
                            if (filmListResponse.getListFilmResponse() != null) {
                                if (filmListResponse.getListFilmResponse().getResult() != null) {
                                    // Each film goes to one list by status id, and other ids are
                                    // dropped. For example, films with ids 1, 2 and 3 put one film
                                    // in each list and skip the third.
                                    for (int i = 0; i < filmListResponse.getListFilmResponse().getResult().size(); i++) {
                                        if (filmListResponse.getListFilmResponse().getResult().get(i).getStatusId() == 2) {
                                            comingSoonFilms.add(filmListResponse.getListFilmResponse().getResult().get(i));
                                        } else if (filmListResponse.getListFilmResponse().getResult().get(i).getStatusId() == 1) {
                                            showingFilms.add(filmListResponse.getListFilmResponse().getResult().get(i));
                                        }
                                    }

                                    // Page 0 is the showing tab; the index stored here is the page
                                    // number getFilms maps to showingFilms.
                                    Bundle dataSaleOff = new Bundle();
                                    dataSaleOff.putInt("index", 0);
                                    FragmentPagerItem saleOffItem = FragmentPagerItem.of(getResources().getString(StringIds.film_showing), FilmListFragment.class, dataSaleOff);

                                    Bundle dataWeforgot = new Bundle();
                                    // Page 1 is the coming-soon tab; getFilms returns
                                    // comingSoonFilms for any page other than 0.
                                    dataWeforgot.putInt("index", 1);
                                    FragmentPagerItem weforgotItem = FragmentPagerItem.of(getResources().getString(StringIds.film_coming_soon), FilmListFragment.class, dataWeforgot);


                                    // The add order fixes the tab order and must match the stored
                                    // indexes, so tab 0 is the showing list.
                                    pages.add(saleOffItem);
                                    pages.add(weforgotItem);

                                    // The adapter is built only here, after both lists are filled,
                                    // so pages are created from complete lists.
                                    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
                                    viewPager.setAdapter(adapter);
                                    // The tabs are bound after the adapter is set; getTabAt below
                                    // depends on the tab views this call creates.
                                    tabLayout.setViewPager(viewPager);
                                    // The font file must exist in assets. If loading it or the
                                    // casts below fail, the catch logs and shows a message, and
                                    // the adapter set above stays in place.
                                    Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                                    TextView tabview1 = (TextView) tabLayout.getTabAt(0);
                                    tabview1.setTypeface(font);
                                    TextView tabview2 = (TextView) tabLayout.getTabAt(1);
                                    tabview2.setTypeface(font);

                                } else {
                                    // A missing result list and a missing listFilmResponse both
                                    // show this message dialog with DismissCallback.
                                    MessageDialog dialog = new MessageDialog(FilmActivity.this);
                                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                    if (dialog.titleText != null)
                                        dialog.titleText.setText("Thông Báo");
                                    // Uses the partner text for the error code if the map has one,
                                    // otherwise a fixed not-found text. Here the code is 101, so
                                    // the map entry for 101 decides.
                                    dialog.setMessage(AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) != null ? AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) : "Không tìm thấy dữ liệu");
                                    // The OK button runs DismissCallback here, unlike the
                                    // NoOpCallback used when parsing gives null or throws.
                                    DismissCallback closeAction = new DismissCallback();
                                    DialogButtonListener listener = new DialogButtonListener(dialog, closeAction);
                                    dialog.okButton.setOnClickListener(listener);
                                    dialog.show();
                                }
                            } else {
                                // Reached when the error code is 101 but there is no
                                // listFilmResponse.
                                MessageDialog dialog = new MessageDialog(FilmActivity.this);
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                if (dialog.titleText != null)
                                    dialog.titleText.setText("Thông Báo");
                                dialog.setMessage(AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) != null ? AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) : "Không tìm thấy dữ liệu");
                                DismissCallback closeAction = new DismissCallback();
                                DialogButtonListener listener = new DialogButtonListener(dialog, closeAction);
                                dialog.okButton.setOnClickListener(listener);
                                dialog.show();
                            }
                        } else {
                            // Reached for any code other than 101. For example, a code with no
                            // entry in partnerResponseMessages shows the fixed not-found text.
                            MessageDialog dialog = new MessageDialog(FilmActivity.this);
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            if (dialog.titleText != null)
                                dialog.titleText.setText("Thông Báo");
                            dialog.setMessage(AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) != null ? AppConstants.partnerResponseMessages.get(filmListResponse.getErrorCode()) : "Không tìm thấy dữ liệu");
                            DismissCallback closeAction = new DismissCallback();
                            DialogButtonListener listener = new DialogButtonListener(dialog, closeAction);
                            dialog.okButton.setOnClickListener(listener);
                            dialog.show();
                        }
                    } else {
                        // Reached when the JSON parses to null; OK then runs NoOpCallback rather
                        // than DismissCallback.
                        MessageDialog dialog = new MessageDialog(FilmActivity.this);
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        if (dialog.titleText != null)
                            dialog.titleText.setText("Thông Báo");
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        NoOpCallback callback = new NoOpCallback();
                        DialogButtonListener listener = new DialogButtonListener(dialog, callback);
                        dialog.okButton.setOnClickListener(listener);
                        dialog.show();
                    }

                } catch (Exception e) {
                    // Parse errors and runtime failures are logged and a message dialog is shown.
                    // The loader is already hidden.
                    app.util.AppHelper.logExceptionMessageToSink(e, app.util.AppHelper.newBuilderFromString("-----LOI: "), TAG12, Logger.LogCategory.UI);
                    // The exception path always shows the fixed not-found text, whatever error
                    // code the response held.
                    MessageDialog dialog = new MessageDialog(FilmActivity.this);
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    if (dialog.titleText != null)
                        dialog.titleText.setText("Thông Báo");
                    dialog.setMessage("Không tìm thấy dữ liệu");
                    NoOpCallback callback = new NoOpCallback();
                    DialogButtonListener listener = new DialogButtonListener(dialog, callback);
                    dialog.okButton.setOnClickListener(listener);
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(FilmActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                if (dialog.titleText != null)
                    dialog.titleText.setText("Thông Báo");
                dialog.setMessage("Không tìm thấy dữ liệu");
                DismissListener homeDialogAction = new DismissListener();

                DialogButtonListener listener = new DialogButtonListener(dialog, homeDialogAction);
                dialog.okButton.setOnClickListener(listener);
                dialog.show();
            }
        }

        /**
         * Stores the request for doInBackground; the task is then started once by execute().
         */
        public FilmListTask(GetListFilmRequest request) {
            this.request = request;
        }
    }

    /**
     * Fetches cinema locations in the background without showing the loader. On success it writes
     * them to the static AppConstants.filmLocations, which outlives this activity.
     */
    public class LocationTask extends AsyncTask<String, Integer, Object> {
        public GetLocationRequest request;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(String... params) {
            String strOutput = FilmServiceCommon.getLocation(this.request);
            app.util.AppHelper.sendConcatToSink("------OUT = ", strOutput, TAG12, Logger.LogCategory.UI);
            return strOutput;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Lets onDestroy skip a task that was already cancelled.
            locationTask = null;
        }

        @Override
        public void onPostExecute(Object result) {
            final String response = (String) result;
            // Cleared first so a later onDestroy does not cancel a finished task.
            locationTask = null;
            final boolean hasValidHttpStatusCode = (response != null) ? true : false;
            // A null or empty response does nothing: no dialog, and filmLocations keeps its
            // previous value.
            if (hasValidHttpStatusCode & !"".equalsIgnoreCase(response)) {

                try {
                    Gson parser = new Gson();
                    Object object = parser.fromJson(response, (Type) GetLocationResponse.class);
                    GetLocationResponse locationResponse = Primitives.wrap(GetLocationResponse.class).cast(object);
                    if (locationResponse != null) {
                        // The null check comes first, so a missing error code cannot throw. Only
                        // 101 with a non-null locations object changes the shared value.
                        if (locationResponse.getErrorCode() != null && locationResponse.getErrorCode().equalsIgnoreCase("101")) {
                            if (locationResponse.getLocations() != null) {
                                // Replaces the shared list as a whole; any earlier value is
                                // overwritten, not merged.
                                AppConstants.filmLocations = locationResponse.getLocations().getFilmLocations();
                            }
                        }
                    }


                } catch (Exception e) {
                    // Parse and runtime failures are only logged; no dialog is shown and the film
                    // tabs are unaffected.
                    app.util.AppHelper.logExceptionMessageToSink(e, app.util.AppHelper.newBuilderFromString(" exception = "), TAG12, Logger.LogCategory.UI);
                }
            }
        }

        /**
         * Stores the request for doInBackground; execute() is then called once from onCreate.
         */
        public LocationTask(GetLocationRequest request) {
            this.request = request;
        }
    }

}
