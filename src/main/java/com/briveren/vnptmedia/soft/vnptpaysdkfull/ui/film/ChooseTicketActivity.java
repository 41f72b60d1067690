/*
 * Shows the ticket types for one cinema session, lets the user set a quantity for each, and
 * submits the chosen tickets before opening the seat map. onCreate reads the session item, film
 * and start date from the Intent extras, fills the header views and starts GetTicketTypesTask.
 * That task's onPostExecute builds one row per ticket type, with minus and plus buttons whose
 * listeners receive the task and a shared price formatter. The counters totalTickets and
 * totalAmount and the selectedTickets map hold the selection, and updateContinueButton enables the
 * continue button only while totalTickets is above zero. Pressing continue sends the selected
 * tickets through AddTicketTask, which opens FilmGetSeatMapActivity when the reply's error code is
 * "101" and shows a message dialog otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import com.google.gson.Gson;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.ui.dialog4.MessageDialog;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.util.AppHelper;
import app.common.log.Logger;
import app.payment.ui.EmptyCallbackOne;
import app.payment.ui.EmptyCallbackThree;
import app.payment.ui.EmptyCallbackFour;
import app.payment.ui.TicketDecrementListener;
import app.payment.ui.TicketQuantityListener;
import com.google.gson.internal.Primitives;

import app.res2.AppResources.DimenResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.ViewIds;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.StyleRes;
import app.res2.AppResources.ColorResources;

public class ChooseTicketActivity extends BaseActivity {

    /**
     * Container taken from the inflated layout; each loaded ticket type appends a separator and a
     * row to it, after whatever the layout already holds.
     */
    public LinearLayout parentLayout;

    /**
     * Log tag shared by both tasks and by their exception logging.
     */
    public static final String TAG11 = ChooseTicketActivity.class.getName();
    /**
     * loadingDialog covers the ticket type load and progressDialog2 covers the add ticket call, so
     * the two requests use separate spinners.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog, progressDialog2 = null;

    /**
     * Starts unclickable in onCreate and is toggled only through updateContinueButton in the shown
     * code.
     */
    public Button continueButton;
    /**
     * Set to null when the task finishes or is cancelled; onCreate starts its task without storing
     * it, so this field is only filled through setTicketTypeTask.
     */
    public GetTicketTypesTask ticketTypeTask;
    public AddTicketTask addTicketTask;
    /**
     * Server list of ticket types; index i here matches index i in every view array below and the
     * tag on that row's buttons.
     */
    public ArrayList<GetListTicketTypeResult> ticketTypes;
    /**
     * Parallel arrays sized to ticketTypes.size() in GetTicketTypesTask.onPostExecute; they stay
     * null until a successful load.
     */
    public CustomTextView[] ticketTypeNames, ticketPrices, ticketCounts;
    /**
     * Each button's tag holds its row index, so one listener class can serve every row and find
     * the matching entries in these arrays.
     */
    public ImageView[] removeButtons, addButtons;
    public SecondLevelTreeHolder.IconTreeItem sessionItem;
    /**
     * Loop counter kept as a field; after the row loop it equals ticketTypes.size(), so listeners
     * must use the button tag rather than this value.
     */
    public int position;
    public ImageView filmBackground, cinemaLogo;
    public CustomTextView dateText, timeText, ratingText, cinemaNameText, dubText, amountText;
    public MaterialRatingBar ratingBar;
    public Film film;
    /**
     * Both counters are reset to zero at the end of onCreate and are sent to the seat map as the
     * "totalTicket" and "totalAmount" extras.
     */
    public int totalTickets;
    public long totalAmount;
    /**
     * LinkedHashMap keeps insertion order, so the ticket list sent on continue follows the order
     * in which keys were first added; the map is never null.
     */
    public LinkedHashMap<String, TicketFilm> selectedTickets = new LinkedHashMap<>();
    /**
     * Read from the same "item" extra as sessionItem and forwarded to the seat map under "item".
     */
    public SecondLevelTreeHolder.IconTreeItem selectedItem;
    /**
     * Date-only text; onCreate appends " 00:00:00" before parsing it.
     */
    public String startDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(LayoutRes.choose_ticket_activity);

        ((ImageView) findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog2 = new app.common.dialog.loading.LoadingDialog(this);
        continueButton = (CustomButton) findViewById(ViewIds.continue_button);
        // Copies the selected tickets into a list and sends them in an add_ticket request on a
        // background task.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<TicketFilm> listTicketFilms = new ArrayList<>();

                // An empty map yields an empty ticket list, which is still sent; in practice the
                // button is unclickable while totalTickets is zero.
                if (selectedTickets != null && selectedTickets.size() > 0) {
                    for (Map.Entry<String, TicketFilm> entry : selectedTickets.entrySet()) {
                        String key = entry.getKey();
                        listTicketFilms.add(entry.getValue());
                    }
                }

                // Requires sessionItem and its sessionResult to be non-null; onCreate only loads
                // ticket rows when both are present.
                AddTicketFilmInput addTicketInput = new AddTicketFilmInput(sessionItem.sessionResult.getSessionId(), listTicketFilms, true, true);

                // The action name comes first, followed by the same fixed strings used for the
                // get_list_ticket_type request in onCreate.
                AddTicketFilmRequest addTicketRequest = new AddTicketFilmRequest(
                        "add_ticket",
                        "1.0.6",
                        "2380",
                        "42",
                        addTicketInput, "");

                // Kept in addTicketTask so onPostExecute and onCancelled can clear it.
                addTicketTask = new AddTicketTask(addTicketRequest);
                addTicketTask.execute();
            }
        });
        // Disabled until the user picks at least one ticket, as checked by updateContinueButton.
        continueButton.setClickable(false);

        parentLayout = (LinearLayout) findViewById(ViewIds.parentLayout);
        filmBackground = (ImageView) findViewById(ViewIds.filmBackground);
        dateText = (CustomTextView) findViewById(ViewIds.date);
        timeText = (CustomTextView) findViewById(ViewIds.time);
        cinemaNameText = (CustomTextView) findViewById(ViewIds.cinemaName);
        dubText = (CustomTextView) findViewById(ViewIds.dub);
        cinemaLogo = (ImageView) findViewById(ViewIds.cinemaLogo);
        ratingBar = (MaterialRatingBar) findViewById(ViewIds.filmRatingBar);
        ratingText = (CustomTextView) findViewById(ViewIds.filmRatingText);

        loadingDialog = new app.common.dialog.loading.LoadingDialog(this);
        if (getIntent() != null) {
            // sessionItem and selectedItem both come from the "item" extra, through
            // getSerializableExtra and getExtras().getSerializable respectively.
            sessionItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getSerializableExtra("item");
            film = (Film) getIntent().getSerializableExtra("film");

            selectedItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item");
            startDate = getIntent().getExtras().getString("startDate");
            // Ticket types and the session header load only when the session and its result are
            // present; otherwise the screen shows no ticket rows.
            if (sessionItem != null && sessionItem.sessionResult != null) {
                GetListTicketTypeRequest getListTicketRequest = new GetListTicketTypeRequest(
                        "get_list_ticket_type",
                        "1.0.6",
                        "2380",
                        "42",
                        String.valueOf(sessionItem.sessionResult.getSessionId()), "");

                // The request goes out as soon as the screen is created, before any user action.
                new GetTicketTypesTask(getListTicketRequest).execute();

                CinemaInfo cinemaInfo = sessionItem.sessionResult.getCinemaInfo();
                if (cinemaInfo != null) {
                    // Glide loads the logo asynchronously into the ImageView; a null cinemaInfo
                    // leaves both the logo and the cinema name as they are in the layout.
                    com.bumptech.glide.Glide.with(this).load(cinemaInfo.getPCinemaLogo()).into(cinemaLogo);
                    cinemaNameText.setText(cinemaInfo.getCinemaName());
                }

                // Shows the format label looked up by version id, then " - ", then one of two
                // fixed Vietnamese labels: the narration label when isIsDub is true and the
                // subtitle label otherwise.
                dubText.setText(AppConstants.filmFormats.get(sessionItem.sessionResult.getVersionId()) + " - " + (sessionItem.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));

                // Expects "date time" with exactly one space, for example "X 19:30:00" gives ["X",
                // "19:30:00"], then ["19", "30", "00"], and shows "19:30"; the -1 limit keeps
                // trailing empty parts, so a trailing space gives three parts and the time is left
                // unset.
                String[] timeArr = sessionItem.sessionResult.getSessionTime().split(" ", -1);
                if (timeArr != null && timeArr.length == 2){
                    String[] spTime = timeArr[1].split(":", -1);
                    if (spTime != null && spTime.length == 3){
                        timeText.setText(spTime[0] + ":" + spTime[1]);
                    }
                }
            }
            if (film != null) {
                String date;
                try {
                    // Any exception from parsing or formatting, such as a missing startDate,
                    // leaves the date text blank instead of failing onCreate.
                    date = WalletUtils.formatDate(WalletUtils.parseIsoDateTime(startDate + " 00:00:00"));
                    this.dateText.setText(date);
                } catch (Exception e) {
                    this.dateText.setText("");
                }

                // The bar uses the average point and the text shows the IMDb point, so the two can
                // show different scores.
                ratingBar.setRating(film.getAvgPoint());
                ratingText.setText(AppHelper.newBuilderFromString("").append(film.getImdbPoint()).toString());

                com.bumptech.glide.Glide.with(this).load(film.getFilmBanner()).into(filmBackground);
            }
        }
        // Runs after the Intent branch, so the counters start at zero whether or not the extras
        // were present.
        totalAmount = 0;
        totalTickets = 0;

        amountText = (CustomTextView) findViewById(ViewIds.tvAmount);
    }

    /**
     * Fetches the ticket types off the main thread and builds one selectable row per type on the
     * main thread once the reply arrives.
     */
    public class GetTicketTypesTask extends AsyncTask<String, Void, String> {
        /**
         * Both fields point to the same enclosing activity.
         */
        public final ChooseTicketActivity ticketActivity = ChooseTicketActivity.this;
        public final ChooseTicketActivity outer = ChooseTicketActivity.this;
        public GetListTicketTypeRequest request;

        public GetTicketTypesTask(GetListTicketTypeRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking service call run on the background thread; the raw reply string may be null
            // or empty.
            String result = FilmServiceCommon.getListTicketType(request);

            AppHelper.sendConcatToSink("------OUT = ", result, TAG11, Logger.LogCategory.UI);

            return result;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clears the activity's reference so a cancelled task is not kept.
            ticketTypeTask = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //show progress dialog
            loadingDialog.show();
        }

        @Override
        public void onPostExecute(final String result) {
            // The reference is cleared and the spinner dismissed before parsing, so the dialog
            // closes even when parsing throws.
            ticketTypeTask = null;
            //cancel progress dialog
            loadingDialog.dismiss();

            // The non-short-circuit & still evaluates both sides; with a null result,
            // "".equalsIgnoreCase(null) returns false, so the check fails without an exception,
            // and null or empty replies silently show no rows.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so the cast is a
                    // checked cast to GetListTicketTypeResponse.
                    Object parsed = new Gson().fromJson(result, (Type) GetListTicketTypeResponse.class);
                    GetListTicketTypeResponse response = Primitives.wrap(GetListTicketTypeResponse.class).cast(parsed);
                    // Rows are built only when the error code is "101", compared ignoring case,
                    // and a result list is present; any other code shows neither rows nor a
                    // message.
                    if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("101") && response.getGetListTicketTypeResponse() != null
                            && response.getGetListTicketTypeResponse().getResult() != null) {

                        ticketTypes = response.getGetListTicketTypeResponse().getResult();
                        if (ticketTypes != null) {

                            // Fonts are read from the assets on each successful load; a missing
                            // asset throws and ends in the catch below.
                            Typeface boldFont = Typeface.createFromAsset(getAssets(),
                                    "OpenSans-Bold.ttf");
                            Typeface regularFont = Typeface.createFromAsset(getAssets(),
                                    "OpenSans-Regular.ttf");

                            // Groups thousands with the default locale's separator, for example
                            // 75000 formats as "75,000" and is shown as "75,000đ".
                            DecimalFormat priceFormat = new DecimalFormat(
                                    "###,###");

                            // All five arrays share the list's size, so index i always refers to
                            // the same ticket type.
                            ticketTypeNames = new CustomTextView[ticketTypes.size()];
                            ticketPrices = new CustomTextView[ticketTypes.size()];
                            ticketCounts = new CustomTextView[ticketTypes.size()];
                            removeButtons = new ImageView[ticketTypes.size()];
                            addButtons = new ImageView[ticketTypes.size()];

                            // Each pass adds a separator and then one row holding the name and
                            // price on the left and the count controls on the right.
                            for (position = 0; position < ticketTypes.size(); position++){

                                View separator = new View(ChooseTicketActivity.this);
                                // Full-width separator using the margin_1_dp height and the
                                // background colour.
                                LinearLayout.LayoutParams separatorLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(DimenResources.margin_1_dp));
                                separator.setBackgroundColor(getResources().getColor(ColorResources.colorBackground));
                                parentLayout.addView(separator, separatorLp);

                                final RelativeLayout rl = new RelativeLayout(ChooseTicketActivity.this);
                                // These params, with 16dp left and right margins, are reused when
                                // the row is added to parentLayout at the end of the pass.
                                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                rlParams.setMargins((int) getResources().getDimension(DimenResources.margin_16_dp), 0, (int) getResources().getDimension(DimenResources.margin_16_dp), 0);
                                rl.setLayoutParams(rlParams);

                                LinearLayout mainLayout = new LinearLayout(ChooseTicketActivity.this);
                                // These params are replaced when mainLayout is added to the row
                                // with mainLayoutParams, which carry the 11dp top and bottom
                                // margins.
                                mainLayout.setLayoutParams(rlParams);
                                mainLayout.setOrientation(LinearLayout.VERTICAL);
                                LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mainLayoutParams.setMargins(0, (int) getResources().getDimension(DimenResources.margin_11_dp), 0, (int) getResources().getDimension(DimenResources.margin_11_dp));


                                // ticket type name
                                ticketTypeNames[position] = new CustomTextView(ChooseTicketActivity.this);
                                ticketTypeNames[position].setMinHeight((int) getResources().getDimension(DimenResources.min_height_20_dp));
                                ticketTypeNames[position].setGravity(Gravity.CENTER_VERTICAL);
                                ticketTypeNames[position].setText(ticketTypes.get(position).getTypeName());
                                ticketTypeNames[position].setTextAppearance(ChooseTicketActivity.this, StyleRes.TextAppearance_Agreement);
                                ticketTypeNames[position].setTypeface(regularFont, Typeface.NORMAL);

                                // ticket type price
                                ticketPrices[position] = new CustomTextView(ChooseTicketActivity.this);
                                ticketPrices[position].setMinHeight((int) getResources().getDimension(DimenResources.min_height_24_dp));
                                ticketPrices[position].setGravity(Gravity.CENTER_VERTICAL);
                                // The price goes through priceFormat and gets the "đ" suffix, for
                                // example 90000 becomes "90,000đ".
                                ticketPrices[position].setText(priceFormat.format(ticketTypes.get(position).getTypePrice()) + "đ");
                                ticketPrices[position].setTextAppearance(ChooseTicketActivity.this, StyleRes.TextAppearance_TvServiceItem);
                                ticketPrices[position].setTypeface(boldFont, Typeface.BOLD);

                                mainLayout.addView(ticketTypeNames[position]);
                                mainLayout.addView(ticketPrices[position]);

                                // ticket count
                                LinearLayout ticketCountLayout = new LinearLayout(ChooseTicketActivity.this);
                                // Added to the RelativeLayout before its params are read, so
                                // getLayoutParams returns RelativeLayout.LayoutParams and the cast
                                // below holds.
                                rl.addView(ticketCountLayout);

                                RelativeLayout.LayoutParams ticketCountLayoutParams = (RelativeLayout.LayoutParams) ticketCountLayout.getLayoutParams();
                                // Pins the count controls to the row's right edge and centres them
                                // vertically.
                                ticketCountLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                ticketCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                ticketCountLayout.setLayoutParams(ticketCountLayoutParams);
                                ticketCountLayout.setOrientation(LinearLayout.HORIZONTAL);

                                // Minus button with a 32dp minimum size and a 16dp right margin
                                // that separates it from the count text.
                                removeButtons[position] = new ImageView(ChooseTicketActivity.this);
                                removeButtons[position].setMinimumHeight((int) getResources().getDimension(DimenResources.min_height_32_dp));
                                removeButtons[position].setMinimumWidth((int) getResources().getDimension(DimenResources.min_height_32_dp));
                                removeButtons[position].setImageDrawable(getResources().getDrawable(DrawableResources.minus));
                                LinearLayout.LayoutParams removeButtonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                removeButtonsLayoutParams.setMargins(0, 0, (int) getResources().getDimension(DimenResources.margin_16_dp), 0);
                                removeButtonsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                                ticketCountLayout.addView(removeButtons[position], removeButtonsLayoutParams);


                                // textview ticket count
                                ticketCounts[position] = new CustomTextView(ChooseTicketActivity.this);
                                // A fixed 20dp width keeps the plus button from moving as the
                                // count's digits change.
                                LinearLayout.LayoutParams ticketCountLayoutParams1 = new LinearLayout.LayoutParams((int) getResources().getDimension(DimenResources.min_height_20_dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                ticketCountLayoutParams1.gravity = Gravity.CENTER;
                                ticketCountLayoutParams1.setMargins(0, 0, (int) getResources().getDimension(DimenResources.margin_16_dp), 0);
                                ticketCounts[position].setGravity(Gravity.CENTER);
                                ticketCounts[position].setLayoutParams(ticketCountLayoutParams1);
                                // Every row starts at "0", matching the counters reset in
                                // onCreate.
                                ticketCounts[position].setText("0");
                                ticketCounts[position].setTypeface(boldFont, Typeface.BOLD);
                                ticketCountLayout.addView(ticketCounts[position], ticketCountLayoutParams1);

                                addButtons[position] = new ImageView(ChooseTicketActivity.this);
                                addButtons[position].setMinimumHeight((int) getResources().getDimension(DimenResources.min_height_32_dp));
                                addButtons[position].setMinimumWidth((int) getResources().getDimension(DimenResources.min_height_32_dp));
                                addButtons[position].setImageDrawable(getResources().getDrawable(DrawableResources.add));
                                LinearLayout.LayoutParams addButtonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                addButtonsLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                                ticketCountLayout.addView(addButtons[position], addButtonsLayoutParams);

                                // The tags carry the row index; the listeners get the task, which
                                // holds the activity, and the shared priceFormat.
                                removeButtons[position].setTag(position);
                                addButtons[position].setTag(position);

                                removeButtons[position].setOnClickListener(new TicketDecrementListener(this, priceFormat));
                                addButtons[position].setOnClickListener(new TicketQuantityListener(this, priceFormat));

                                // Added after the count controls, with default rules, so the name
                                // and price sit at the row's top left.
                                rl.addView(mainLayout, mainLayoutParams);

                                parentLayout.addView(rl, rlParams);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Parse or build failures are logged and reported; rows already added stay on screen.
                    AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString(" exception = "), TAG11, Logger.LogCategory.UI);
                    // Shows the Vietnamese "data not found" message; rows added before the failure
                    // stay on screen.
                    showMessage("Không tìm thấy dữ liệu");
                }
            }
        }
    }

    /**
     * Shows a message dialog with a fixed notice title and the given text; its OK button gets a
     * DismissListener, whose onAction does nothing.
     */
    public final void showMessage(String message) {
        app.ui.dialog4.BaseDialog dialog = new MessageDialog(ChooseTicketActivity.this);
        // The title view can be null, so the title is set only when it exists.
        TextView titleView = dialog.titleTextView;
        if (titleView != null) {
            titleView.setText("Thông Báo");
        }
        dialog.setMessage(message);
        // The cast holds because the dialog was created as a MessageDialog a few lines above.
        MessageDialog messageDialog = (MessageDialog) dialog;
        DismissListener listener = new DismissListener();
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, listener));
        // Uses the bus_exceed_choose_accept string for the button, while the AddTicketTask dialogs
        // use dialog_ok_button.
        messageDialog.setButtonText(getString(StringIds.bus_exceed_choose_accept));
        messageDialog.show();
    }

    /**
     * Static hook that switches the continue button between the active and disabled backgrounds;
     * zero or negative totals disable it.
     */
    public static void updateContinueButton (ChooseTicketActivity activity) {
        if (activity.totalTickets > 0){
            activity.continueButton.setBackground(activity.getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            activity.continueButton.setClickable(true);
        } else {
            activity.continueButton.setBackground(activity.getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
            activity.continueButton.setClickable(false);
        }
    }

    /**
     * Sends the add_ticket request in the background and, on the main thread, either opens the
     * seat map or shows a failure dialog.
     */
    public class AddTicketTask extends AsyncTask<String, Void, String> {
        public AddTicketFilmRequest request;

        public AddTicketTask(AddTicketFilmRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking service call; the reply may be null or empty.
            String result = FilmServiceCommon.addTicket(request);

            AppHelper.sendConcatToSink("------OUT = ", result, TAG11, Logger.LogCategory.UI);

            return result;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            addTicketTask = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //show progress dialog
            progressDialog2.show();
        }

        @Override
        public void onPostExecute(final String result) {
            //cancel progress dialog
            progressDialog2.dismiss();
            // Cleared after the spinner closes, so a new task can be started from the continue
            // button.
            addTicketTask = null;
            MessageDialog dialog;

            // Same non-short-circuit check as the ticket type load; null or empty replies go to
            // the else branch and show the booking failure dialog.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    Object parsed = new Gson().fromJson(result, (Type) AddTicketFilmResponse.class);
                    AddTicketFilmResponse response = Primitives.wrap(AddTicketFilmResponse.class).cast(parsed);
                    // Gson returns null for a JSON null document, which leads to the "data not
                    // found" dialog.
                    if (response == null) {
                        dialog = new MessageDialog(ChooseTicketActivity.this);
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        TextView titleView = dialog.titleTextView;
                        if (titleView != null) {
                            titleView.setText("Thông Báo");
                        }
                        dialog.setMessage((CharSequence) "Không tìm thấy dữ liệu");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackOne()));
                        dialog.show();
                    } else if (response.getErrorCode().equalsIgnoreCase("101")) {
                        // On code "101" the seat map receives the totals, ticket types, film,
                        // session item, session result, the parsed reply and the ticket list that
                        // was sent.
                        Intent intent = new Intent(ChooseTicketActivity.this, FilmGetSeatMapActivity.class);
                        intent.putExtra("numTicket", ticketCounts.toString());
                        intent.putExtra("totalAmount", totalAmount);
                        intent.putExtra("totalTicket", totalTickets);
                        intent.putExtra("listTicketTypeResult", ticketTypes);
                        intent.putExtra("mFilm", film);
                        intent.putExtra("item", selectedItem);
                        // Reads the session result through the static accessor; it was already
                        // used non-null when the request was built.
                        intent.putExtra("sessionResult", getSessionItem(ChooseTicketActivity.this).sessionResult);
                        intent.putExtra("addTicketFilmResponse", response);
                        // The same list the continue handler built from selectedTickets, cast so
                        // it can go into the Intent as a Serializable.
                        intent.putExtra("ticketCount", (Serializable) request.getAddTicketInput().getTickets());
                        intent.putExtra("listTicketTypeResult", ticketTypes);
                        startActivity(intent);
                    } else if (!response.getErrorCode().equalsIgnoreCase("101")) {
                        dialog = new MessageDialog(ChooseTicketActivity.this);
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        TextView titleView = dialog.titleTextView;
                        if (titleView != null) {
                            titleView.setText("Thông Báo");
                        }
                        dialog.setMessage(response.getErrorDescription() != null ? (CharSequence) response.getErrorDescription() : (CharSequence) "Đặt chỗ không thành công.");
                        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackThree()));
                        dialog.show();
                    }
                } catch (Exception ex) {
                    // Parse failures are logged and the generic failure text is shown.
                    AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("-----LOI: "), TAG11, Logger.LogCategory.UI);
                    // A parse failure falls back to showMessage, so its button uses a different
                    // label from the other failure dialogs.
                    showMessage("Đặt chỗ không thành công.");
                }
            } else {
                // Null or empty replies show the fixed booking failure text.
                dialog = new MessageDialog(ChooseTicketActivity.this);
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                TextView titleView = dialog.titleTextView;
                if (titleView != null) {
                    titleView.setText("Thông Báo");
                }
                dialog.setMessage((CharSequence) "Đặt chỗ không thành công.");
                dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyCallbackFour()));
                dialog.show();
            }
        }
    }

    /**
     * Static accessors let code that holds only an activity reference reach these fields.
     */
    public static LinearLayout getParentLayout(ChooseTicketActivity activity) {
        return activity.parentLayout;
    }

    /**
     * Assigns the task to the activity and returns the same task.
     */
    public static GetTicketTypesTask setTicketTypeTask(ChooseTicketActivity activity, GetTicketTypesTask task) {
        return activity.ticketTypeTask = task;
    }
    public static app.common.dialog.loading.LoadingDialog getProgressDialog(ChooseTicketActivity activity) {
        return activity.progressDialog2;
    }
    public static app.common.dialog.loading.LoadingDialog getLoadingDialog(ChooseTicketActivity activity) {
        return activity.loadingDialog;
    }
    public static SecondLevelTreeHolder.IconTreeItem getSessionItem(ChooseTicketActivity activity) {
        return activity.sessionItem;
    }
}
