/*
 * Shows one film's details and its showtimes for a chosen city, then hands a picked session to the
 * seat-map screen. onCreate fills the detail views from the static sharedFilm and builds the date
 * strip and the city picker. It then runs LocationLoadTask when AppConstants holds no cached
 * locations, or calls loadSessions directly. Every completed LocationLoadTask path ends in
 * loadSessions, which builds a request and runs SessionLoadTask; that task parses the reply and
 * passes the result list to showSessions, which replaces the tree in treeContainer. Both tasks
 * share one loadingDialog, shown by whichever task starts and dismissed by SessionLoadTask, and
 * one MessageDialog for error and timing messages.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Actor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListSessionCombineRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListSessionFullResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.ChildTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.GroupTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.MessageDialog;
import app.common.dialog.loading.LoadingDialog;

import app.common.log.Logger;
import app.payment.ui.DateSelectionAdapter;
import app.payment.ui.FilmLocationSheet;
import app.promotion.ui2.PaddingItemDecoration;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Shows the film held in sharedFilm, a strip of 14 dates and a city picker. Sessions are loaded as
 * BaseDialog tree: parent cinema, then cinema, then session. Tapping a session opens
 * FilmGetSeatMapActivity.
 */
public class FilmDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String CLASS_NAME = FilmDetailActivity.class.getName();
    /**
     * Static hand-off of the film to show. It must be set before this activity starts, since
     * onCreate reads it once; when it is null, every film view keeps its layout default.
     */
    public static Film sharedFilm;
    public Film film;
    public CustomTextView currentLocationText;
    public MaterialRatingBar ratingBar;
    public AndroidTreeView treeView;
    public RelativeLayout treeContainer;
    public TreeNode treeRoot;
    /**
     * selectedLocationId survives between loadSessions calls and is overwritten only on a city
     * match or while still empty. fromDate and toDate go into every session request.
     */
    public String selectedLocationId = "", filmId = "", fromDate =  "", toDate = "";
    public ImageView filmPosterView;
    public CustomTextView publishDateText, filmNameText, otherInfoText, directorText,
                           actorText, ratingText, typeText, descText;
    public Button filmInfoButton, scheduleButton;
    public MessageDialog dialog;
    /**
     * Maps a parent cinema id to its distinct cinemas, rebuilt from scratch by each showSessions
     * call.
     */
    public HashMap<Integer, ArrayList<CinemaInfo>> cinemaMap;
    public LoadingDialog loadingDialog;
    public SessionLoadTask sessionTask;
    public LocationLoadTask locationTask;

    public GetListSessionCombineRequest sessionRequest;
    public ArrayList<Date> dates;
    public RecyclerView recyclerView;
    public FilmLocationSheet locationSheet;
    /**
     * Copies of the cached locations, built once in onCreate and handed to FilmLocationSheet when
     * the city text is tapped.
     */
    public ArrayList<FilmLocation> locations = new ArrayList<>();

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.film_detail_fragment_v2);

        ImageView backButton = (ImageView) findViewById(ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filmPosterView = (ImageView) findViewById(ViewIds.filmBackground);
        publishDateText = (CustomTextView) findViewById(ViewIds.publishDate);
        filmNameText = (CustomTextView) findViewById(ViewIds.filmName);
        otherInfoText = (CustomTextView) findViewById(ViewIds.otherInfo);
        filmInfoButton = (Button) findViewById(ViewIds.filmInfo);
        filmInfoButton.setOnClickListener(this);
        filmInfoButton.setBackgroundColor(getResources().getColor(ColorResources.transparent));
        filmInfoButton.setTextColor(getResources().getColor(ColorResources.black));
        scheduleButton = (Button) findViewById(ViewIds.filmSchedule);
        scheduleButton.setOnClickListener(this);
        scheduleButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
        scheduleButton.setTextColor(getResources().getColor(ColorResources.white));
        LinearLayout filmAdditionalInfo = (LinearLayout) findViewById(ViewIds.filmAdditionalInfo);
        directorText = (CustomTextView) findViewById(ViewIds.directorName);
        actorText = (CustomTextView) findViewById(ViewIds.actorName);
        typeText = (CustomTextView) findViewById(ViewIds.type);
        descText = (CustomTextView) findViewById(ViewIds.desc);

        LinearLayout scheduleInfo = (LinearLayout) findViewById(ViewIds.scheduleInfo);

        ratingBar = (MaterialRatingBar) (Object) findViewById(ViewIds.filmRatingBar);
        ratingText = (CustomTextView) findViewById(ViewIds.filmRatingText);

        // With no shared film, filmId stays empty and that empty id goes into the session request.
        if (sharedFilm != null) {
            this.film = sharedFilm;
            this.filmId = "" +  film.getFilmId();
            com.bumptech.glide.Glide.with(this).load(film.getFilmPoster()).into(filmPosterView);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // A publish date that is not yyyy-MM-dd, or is null, makes parse throw; the exception
            // is only logged and the publish date text stays as laid out. A valid date is
            // reordered to day/month/year.
            try {
                Date date = sdf.parse(film.getPublishDate());
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                publishDateText.setText("Khởi chiếu " + sdf2.format(date));
            } catch (Exception e) {
                Logger.log(CLASS_NAME, Logger.LogCategory.UI, " - exception = " + e);
            }

            filmNameText.setText(film.getFilmName());
            // For example, 120 minutes, an IMDb point of 7.5 and version 2D read "120 phút - 7.5
            // IMDb - 2D".
            otherInfoText.setText(film.getFilmDuration() + " phút - " + film.getImdbPoint()
                    + " IMDb - " + film.getFilmVersion());
            // The text shows the IMDb point, while the bar shows the average point.
            ratingText.setText(""  + film.getImdbPoint());
            ratingBar.setRating(film.getAvgPoint());
            directorText.setText(film.getFilmDirector());
            typeText.setText(film.getFilmCategory());

            descText.setText(film.getFilmDescription());

            if (film.getFilmActors() != null) {
                StringBuilder actors = new StringBuilder();
                // Names are joined with ", " and no leading separator, so actors A, B and C read
                // "A, B, C". An empty list still shows the text view, only with empty text.
                for (int i = 0; i < film.getFilmActors().size(); i++) {
                    actors.append(i == 0 ? film.getFilmActors().get(i).getArtistName() :
                            (", " + film.getFilmActors().get(i).getArtistName()));
                }
                actorText.setVisibility(View.VISIBLE);
                actorText.setText(actors.toString());
            } else {
                actorText.setVisibility(View.GONE);
            }
        }

        // Each cached location is copied field by field into a new FilmLocation, so the sheet's
        // list is separate from AppConstants.filmLocations. When nothing is cached at this point,
        // the list stays empty.
        if (AppConstants.filmLocations != null) {
            for (FilmLocation location : AppConstants.filmLocations) {
                FilmLocation newFilmLocation = new FilmLocation();
                newFilmLocation.setCityName(location.getCityName());
                newFilmLocation.setLocationName(location.getLocationName());
                newFilmLocation.setLatitude(location.getLatitude());
                newFilmLocation.setLocationId(location.getLocationId());
                newFilmLocation.setLongitude(location.getLongitude());
                locations.add(newFilmLocation);
            }
        }

        // Both bounds start out equal, each derived from the current moment.
        fromDate = WalletUtils.formatYearMonthDay(WalletUtils.toTimestamp(Calendar.getInstance().getTime()));
        toDate = WalletUtils.formatYearMonthDay(WalletUtils.toTimestamp(Calendar.getInstance().getTime()));

        // Today plus the next 13 days
        dates = new ArrayList<>();
        dates.add(Calendar.getInstance().getTime());
        // Each day uses a fresh Calendar offset from now, so the offsets do not accumulate: i = 3
        // gives the same clock time three days ahead, and the list ends with 14 entries.
        for (int i = 1; i <= 13; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(Calendar.getInstance().getTime());
            c.add(Calendar.DATE, i);
            dates.add(c.getTime());
        }

        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new PaddingItemDecoration(this, DimenResources.margin_4_dp));
        // Date taps go to FilmDetailDateListener, which receives this activity.
        DateSelectionAdapter dateSelectionAdapter = new DateSelectionAdapter(this, dates,
                new FilmDetailDateListener(this));
        recyclerView.setAdapter(dateSelectionAdapter);

        // One MessageDialog is reused for every message below; each use overwrites its text with
        // setMessage before show. Its OK button gets a DismissCallback, whose onAction does
        // nothing.
        dialog = new MessageDialog(this);
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new DismissCallback()));

        loadingDialog = new LoadingDialog(this);
        currentLocationText = (CustomTextView) findViewById(ViewIds.currentLocation);
        // Hà Nội is the starting city; loadSessions matches this text against the cached city
        // names.
        currentLocationText.setText("Hà Nội");
        currentLocationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields of FilmLocationSheet are assigned before a new sheet is shown,
                // so the sheet opens with this activity's locations, context and pick listener.
                FilmLocationSheet.locations = locations;
                FilmLocationSheet.context = FilmDetailActivity.this;
                FilmLocationSheet.listener = new FilmLocationSheet.LocationPickListener() {
                                    @Override
                                    public void onLocationPicked(FilmLocation location) {
                                        // A pick closes the sheet if one exists, shows the city
                                        // name, and reloads sessions for that name, which
                                        // loadSessions matches against the cached cities.
                                        Logger.log(CLASS_NAME, Logger.LogCategory.UI,
                                                " location = " + location.getCityName());
                                        if (locationSheet != null)
                                            locationSheet.dismiss();
                                        currentLocationText.setText(location.getCityName());
                                        loadSessions(currentLocationText.getText().toString());
                                    }
                                };
                locationSheet = new FilmLocationSheet();
                locationSheet.show(getSupportFragmentManager(), "mFilmLocationBottomSheetFragment");
            }
        });
        treeContainer = (RelativeLayout) findViewById(ViewIds.expandLayout);

        // With no cached locations, they are fetched first. The task then calls loadSessions
        // itself on every completed path.
        if (AppConstants.filmLocations == null) {
            GetLocationRequest request = new GetLocationRequest("get_location", "1.0.6", "2380", "42", "");
            // doInBackground ignores its arguments, so an empty array is passed.
            new LocationLoadTask(request).execute(new String[0]);
        }
        else {
            loadSessions(currentLocationText.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the film info button, including the schedule button, selects the
        // schedule panel. The chosen button gets the ripple background and white text; the other
        // becomes transparent with black text.
        boolean info = v.getId() == ViewIds.filmInfo;
        findViewById(ViewIds.filmAdditionalInfo).setVisibility(info ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.scheduleInfo).setVisibility(info ? View.GONE : View.VISIBLE);
        (info ? filmInfoButton : scheduleButton).setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
        (info ? filmInfoButton : scheduleButton).setTextColor(getResources().getColor(ColorResources.white));
        (info ? scheduleButton : filmInfoButton).setBackgroundColor(getResources().getColor(ColorResources.transparent));
        (info ? scheduleButton : filmInfoButton).setTextColor(getResources().getColor(ColorResources.black));
    }

    /**
     * Rebuilds the whole session tree from one response. Each parent cinema becomes BaseDialog group, each
     * distinct cinema BaseDialog child, and each matching session a leaf.
     */
    public final void showSessions(ArrayList<SessionResult> resultList) {
        // Group the cinemas by their parent cinema id
        cinemaMap = new HashMap<>();
        // Example: sessions at cinemas 5 and 7 under parent 1, plus one at cinema 9 under parent
        // 2, give {1: [5, 7], 2: [9]}. A cinema seen twice is added once, because contains uses
        // CinemaInfo's equals.
        for (int i = 0; i < resultList.size(); i++) {
            if (cinemaMap.containsKey(resultList.get(i).getCinemaInfo().getPCinemaId())) {
                if (!cinemaMap.get(resultList.get(i).getCinemaInfo().getPCinemaId()).contains(resultList.get(i).getCinemaInfo()))
                    cinemaMap.get(resultList.get(i).getCinemaInfo().getPCinemaId()).add(resultList.get(i).getCinemaInfo());
            } else {
                ArrayList<CinemaInfo> cinemas = new ArrayList<>();
                cinemas.add(resultList.get(i).getCinemaInfo());
                cinemaMap.put(resultList.get(i).getCinemaInfo().getPCinemaId(), cinemas);
            }
        }

        if (treeRoot != null)
            treeRoot = null;

        // Each call builds a fresh root, so nodes from an earlier response are not reused.
        treeRoot = TreeNode.root();

        // HashMap iteration order is unspecified, so groups are not sorted by id.
        for (Map.Entry<Integer, ArrayList<CinemaInfo>> entry : cinemaMap.entrySet()) {
            Integer pCinemaId = entry.getKey();
            ArrayList<CinemaInfo> cinemas = entry.getValue();
            if (cinemas == null)
                continue;

            // A group label is the name looked up in AppConstants.cinemaNames followed by the
            // cinema count, so parent 1 in the example reads name(2). The group's logo comes from
            // the first cinema in its list.
            TreeNode pCinemaNode = new TreeNode(new GroupTreeHolder.IconTreeItem(cinemas.get(0).getPCinemaLogo(),
                    AppConstants.cinemaNames.get(pCinemaId) + "(" + cinemas.size() + ")")).setViewHolder(new GroupTreeHolder(this));

            for (int i = 0; i < cinemas.size(); i++) {
                TreeNode cinemaNode = new TreeNode(new ChildTreeHolder.IconTreeItem(cinemas.get(i))).setViewHolder(new ChildTreeHolder(this));
                // Every session is scanned for each cinema, and a session goes under a cinema only
                // when both its cinema id and its parent id match. In the example, cinema 5 and
                // cinema 7 each get only their own sessions.
                for (int j = 0; j < resultList.size(); j++) {
                    if (resultList.get(j).getCinemaId() == cinemas.get(i).getCinemaId()
                        && resultList.get(j).getPCinemaId() == pCinemaId.intValue())
                        cinemaNode.addChild(new TreeNode(new SecondLevelTreeHolder.IconTreeItem(resultList.get(j))).setViewHolder(new SecondLevelTreeHolder(this)));
                }
                pCinemaNode.addChild(cinemaNode);
            }
            treeRoot.addChild(pCinemaNode);
        }

        // A new AndroidTreeView wraps the new root on each call.
        treeView = new AndroidTreeView(this, treeRoot);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Only leaves act on BaseDialog tap; group and cinema rows just expand.
                if (node.getChildren().size() == 0 && node.isLeaf()) {
                    if (value instanceof SecondLevelTreeHolder.IconTreeItem) {
                        SecondLevelTreeHolder.IconTreeItem item = (SecondLevelTreeHolder.IconTreeItem) value;

                        // session_time is "yyyy-MM-dd HH:mm:ss"; text that does not parse counts as now.
                        Date ticketDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.sessionResult.getSessionTime().trim(), new java.text.ParsePosition(0));
                        if (ticketDate == null) {
                            ticketDate = new Date();
                        }
                        // Only sessions whose start time has already passed are refused here,
                        // through the shared dialog; later sessions go on to the seat map.
                        if (ticketDate.before(Calendar.getInstance().getTime())) {
                            BaseDialog messageDialog = dialog;
                            messageDialog.setMessage((CharSequence) "Thời gian đặt trước ít nhất 30 phút");
                            messageDialog.show();
                            return;
                        }

                        // FilmGetSeatMapActivity copies these three extras into its fragment. The
                        // other keys it reads are absent on this path and arrive as null or 0.
                        Intent intent = new Intent(FilmDetailActivity.this, FilmGetSeatMapActivity.class);
                        intent.putExtra("mFilm", film);
                        intent.putExtra("sessionResult", item.sessionResult);
                        intent.putExtra("item", item);

                        startActivity(intent);
                    }
                }
            }
        });

        // Old views are removed first, so a reload replaces the previous tree rather than stacking
        // under it.
        treeContainer.removeAllViews();
        treeContainer.addView(treeView.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        treeContainer.setTag("tView");
    }

    /**
     * Picks a location id for the given city name and starts SessionLoadTask for filmId from
     * fromDate to toDate. Names match case-insensitively, so "hà nội" picks the id of a cached Hà
     * Nội entry and rewrites the city text.
     */
    public final void loadSessions(String locationName) {
        if (AppConstants.filmLocations != null) {
            for (int i = 0; i < AppConstants.filmLocations.size(); i++) {
                if (AppConstants.filmLocations.get(i).getCityName().equalsIgnoreCase(locationName)) {
                    selectedLocationId = "" + AppConstants.filmLocations.get(i).getLocationId();
                    currentLocationText.setText(locationName);
                    break;
                }
            }
            // Fall back to the first known location
            if (selectedLocationId.equalsIgnoreCase("")
                && AppConstants.filmLocations != null
                && AppConstants.filmLocations.size() > 0)
                selectedLocationId = "" + AppConstants.filmLocations.get(0).getLocationId();

            sessionRequest = new GetListSessionCombineRequest("get_list_session", "1.0.6",
                    "2380", "42", selectedLocationId, "", "", filmId, fromDate, toDate, "");
            new SessionLoadTask(sessionRequest).execute(new String[0]);
        } else {
            // Without cached locations, the request uses a fixed location id instead of any city
            // lookup.
            sessionRequest = new GetListSessionCombineRequest("get_list_session", "1.0.6",
                    "2380", "42", "2", "", "", filmId, fromDate, toDate, "");
            new SessionLoadTask(sessionRequest).execute(new String[0]);
        }
    }

    /**
     * Fetches the location list when no cache exists. Being raw-typed, doInBackground takes and
     * returns Object, and onPostExecute casts the reply back to String.
     */
    public class LocationLoadTask extends AsyncTask {

        public GetLocationRequest request;

        public LocationLoadTask(GetLocationRequest object) {
            this.request = object;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread and returns the raw service reply unparsed.
            String result = FilmServiceCommon.getLocation(request);
            Logger.log(CLASS_NAME,Logger.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch; the check keeps the shared loading dialog
            // from being shown twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            locationTask = null;
        }

        @Override
        public void onPostExecute(final Object result) {
            // Nothing here dismisses the loading dialog. The SessionLoadTask started by
            // loadSessions finds it showing, skips reshowing it, and dismisses it when it
            // finishes.
            locationTask = null;
            boolean isitSuccessful = result != null;
            // equalsIgnoreCase returns false for null, and casting null to String does not throw,
            // so a null reply falls to the else branch. The single & evaluates both sides either
            // way.
            if (!"".equalsIgnoreCase((String) result) & isitSuccessful) {
                try {
                    GetLocationResponse getLocationResponse = new Gson().fromJson(FilmServiceCommon.getLocation, GetLocationResponse.class);
                    // Every branch, including a parse failure, ends in loadSessions with the
                    // current city text. Only errorCode 101 together with a locations object
                    // replaces AppConstants.filmLocations.
                    if (getLocationResponse != null && getLocationResponse.getErrorCode() != null) {
                        if (getLocationResponse.getErrorCode().equalsIgnoreCase("101")
                                && getLocationResponse.getLocations() != null) {

                            AppConstants.filmLocations = getLocationResponse.getLocations().getFilmLocations();
                            loadSessions(currentLocationText.getText().toString());
                        } else {
                            loadSessions(currentLocationText.getText().toString());
                        }
                    } else {
                        loadSessions(currentLocationText.getText().toString());
                    }
                } catch (Exception e) {
                    // A parse failure is logged, then sessions load with whatever locations are cached.
                    Logger.log(CLASS_NAME, Logger.LogCategory.UI, " exception = " + e);
                    loadSessions(currentLocationText.getText().toString());
                }
            } else {
                // An empty or missing reply still goes on to load sessions, which use the fixed
                // location id while no cache exists.
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
                loadSessions(currentLocationText.getText().toString());
            }
        }
    }

    /**
     * Fetches sessions for one request and feeds a successful result to showSessions. Like
     * LocationLoadTask, it is raw-typed and passes the reply through as an Object.
     */
    public class SessionLoadTask extends AsyncTask {

        public GetListSessionCombineRequest request;

        public SessionLoadTask(GetListSessionCombineRequest request) {
            this.request = request;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String result = FilmServiceCommon.getListSession(request);
            Logger.log(CLASS_NAME,Logger.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the shared loading dialog unless LocationLoadTask already left it showing.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            sessionTask = null;
        }

        @Override
        public void onPostExecute(final Object result) {
            sessionTask = null;
            // Dismissing first closes the loading dialog on every path, including empty replies
            // and exceptions.
            loadingDialog.dismiss();
            boolean isitSuccessful = result != null;

            // A null or empty reply shows nothing and leaves the previous tree in place.
            if (!"".equalsIgnoreCase((String) result) & isitSuccessful) {
                try {
                    GetListSessionFullResponse getListSession = new Gson().fromJson((String) result, GetListSessionFullResponse.class);
                    if (getListSession != null && getListSession.getErrorCode() != null) {
                        // Success needs errorCode 101 and a non-null nested result list. An empty
                        // list still reaches showSessions and yields an empty tree.
                        if (getListSession.getErrorCode().equalsIgnoreCase("101") && getListSession.getGetListSessionCombineResponse() != null
                                && getListSession.getGetListSessionCombineResponse().getResult() != null) {
                            showSessions(getListSession.getGetListSessionCombineResponse().getResult());
                        } else {
                            BaseDialog messageDialog = dialog;
                            // Any other code is looked up in AppConstants.partnerResponseMessages,
                            // falling back to a generic busy message when there is no entry.
                            CharSequence message = (AppConstants.partnerResponseMessages.get(getListSession.getErrorCode()) == null) ?
                                    "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.partnerResponseMessages.get(getListSession.getErrorCode());
                            messageDialog.setMessage(message);
                            messageDialog.show();
                        }
                    } else {
                        // A reply that parses to null, or has no errorCode, shows the not-found
                        // message but keeps the current tree.
                        BaseDialog messageDialog = dialog;
                        messageDialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                        messageDialog.show();
                    }
                } catch (Exception e) {
                    // JSON and cast failures are logged, the previous tree is cleared and the
                    // not-found text is shown.
                    Logger.log(CLASS_NAME, Logger.LogCategory.UI, " exception = " + e);
                    treeContainer.removeAllViews();
                    BaseDialog messageDialog = dialog;
                    messageDialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                    messageDialog.show();
                }
            }
        }
    }
}
