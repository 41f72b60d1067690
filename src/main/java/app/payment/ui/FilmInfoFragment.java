/*
 * Shows a film booking summary before payment and passes the order on. onCreateView reads the
 * booking from the fragment arguments, fills the cinema, distance, film, total, seat, show time
 * and contact views, and sets up back, change-contact and continue buttons. Change-contact goes to
 * FilmAddInfoActivity and returns through onActivityResult with request code 1, rewriting the
 * contact text views. Continue reads those text views and the seat map into a CreateOrderFilmInput
 * and swaps in PaymentMethodFragment on the back stack. The view is built once and cached in
 * rootView, and only the continue button's re-enable runs on each onCreateView.
 */
package app.payment.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.BookingFilmData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.DataMovieInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmAddInfoActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;
import app.util2.AppConstants;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FilmInfoFragment extends Fragment {
    /**
     * Logging tag; getName gives the fully qualified class name, not the simple name.
     */
    public static final String TAG = FilmInfoFragment.class.getName();
    public ImageView filmBackgroundView, cinemaLogoView;
    public CustomTextView cinemaNameText, dubText, distanceText, ratingText, timeText, seatText, contactNameText, contactPhoneText, contactEmailText;
    public MaterialRatingBar ratingBar;
    public LinearLayout contactInfoLayout;
    public ContactInfoFilm contactInfo;
    public Button continueButton;
    public SessionResult sessionResult;
    public Film film;
    public SecondLevelTreeHolder.IconTreeItem selectedItem;
    /**
     * Chosen seats keyed by seat code; a LinkedHashMap keeps the argument map's iteration order,
     * so the seat text and the ordered seat list come out in the same order.
     */
    public LinkedHashMap<String, SeatFilm> seatFilms;
    public SessionManager2 bookingSession;
    public View rootView;
    /**
     * Static, so all instances share the last amount read from arguments. The continue handler
     * reads this instance's own copy instead.
     */
    public static long amount = 0;
    /**
     * Per-instance total, copied from the arguments in onCreateView and sent as sumAmount when
     * continuing.
     */
    private long orderAmount = 0;
    /**
     * Comma-joined seat keys. It is appended to and never reset, so it relies on onCreateView
     * building the view only once per instance.
     */
    public String seatCodes = "";
    /**
     * Booking session id from the arguments, passed into BookingFilmData together with the seats.
     */
    public String userSessionId = "";
    /**
     * Groups thousands without decimals, using the default locale's separator: 150000 formats as
     * "150,000" in an English locale.
     */
    public DecimalFormat decimalFormat;
    /**
     * Toast text shown when building or submitting the order throws.
     */
    public String message = "Vui lòng điền đầy đủ thông tin!";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Starts with an empty seat map, so the seat loops have something to iterate when no arguments
     * are set.
     */
    public FilmInfoFragment(){
        seatFilms = new LinkedHashMap<>();
        decimalFormat = new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the shared session; onCreateView later reads its login state, username, phone and
        // email for the contact fallback.
        bookingSession = SessionManager2.getInstance(getActivity());
        bookingSession.getUsername();
        if (bookingSession.isLoggedIn()) {
            bookingSession.getUserId();
        }
        bookingSession.getEmail();
        bookingSession.getPhone();
        bookingSession.getAvailableBalance2();
        bookingSession.getWalletId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment returns from the back stack the
        // arguments are not reparsed, listeners are not added again and seatCodes is not appended
        // twice. Only the button re-enable at the end runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(
                    LayoutRes.film_info_fragment, container,
                    false);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView cancelButton = (ImageView) rootView.findViewById(ViewIds.ivBack);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow behaves like the system back button.
                    getActivity().onBackPressed();
                }
            });
            new app.common.dialog.loading.LoadingDialog(getActivity());
            if (getArguments() != null) {
                // Any failure while reading arguments, such as a class cast, is logged and
                // swallowed; fields read before the failing one keep their new values and the rest
                // keep their defaults.
                try {
                    this.contactInfo = (ContactInfoFilm) getArguments().getSerializable("contactInfoFilm");
                    this.sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                    this.film = (Film) getArguments().getSerializable("mFilm");
                    this.selectedItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                    Map<String, SeatFilm> seatMap = (Map<String, SeatFilm>) getArguments().getSerializable("mSeatFilmList");
                    // The map is copied into a LinkedHashMap, keeping the order in which the
                    // passed map iterates; a missing map leaves seatFilms null.
                    this.seatFilms = seatMap == null ? null : new LinkedHashMap<>(seatMap);
                    // Writes the shared static total, which the amount text below also reads.
                    this.amount = getArguments().getLong("amount");
                    orderAmount = this.amount;
                    userSessionId = getArguments().getString("userSessionId");
                }catch (Exception e){
                    Logger.logError(TAG, "==" + e.getMessage());
                }
            }
            LinearLayout viewGroup = (LinearLayout) rootView.findViewById(ViewIds.parentLayout);
            filmBackgroundView = (ImageView) rootView.findViewById(ViewIds.filmBackground);
            cinemaNameText =(CustomTextView) rootView.findViewById(ViewIds.cinemaName);
            dubText =(CustomTextView) rootView.findViewById(ViewIds.dub);
            cinemaLogoView = (ImageView)  rootView.findViewById(ViewIds.cinemaLogo);
            ratingBar = (MaterialRatingBar) rootView.findViewById(ViewIds.filmRatingBar);
            ratingText = (CustomTextView) rootView.findViewById(ViewIds.filmRatingText);
            // Cinema, format and distance are filled only when a session was passed; distanceText
            // is looked up inside this block, so it stays null otherwise.
            if(sessionResult != null){
                cinemaNameText.setText(sessionResult.getCinemaInfo().getCinemaName());
                cinemaNameText.setText(sessionResult.getCinemaInfo().getCinemaName());
                // The label is the format name looked up by version id, then a dubbed or subtitled
                // marker, read from the selected tree item's own session rather than the
                // sessionResult field.
                dubText.setText(AppConstants.filmFormats.get(selectedItem.sessionResult.getVersionId()) + " - " + (selectedItem.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));
                distanceText = (CustomTextView) rootView.findViewById(ViewIds.distance);
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // Without location permission the distance is hidden rather than requested.
                if (!WalletUtils.hasPermissions(getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
                    distanceText.setVisibility(View.GONE);
                }else {
                    // Picks the most accurate last known fix among enabled providers: a lower
                    // getAccuracy is a smaller error radius in meters, and providers with no
                    // cached fix are skipped.
                    List<String> providers = locationManager.getProviders(true);
                    Location bestLocation = null;
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) {
                            continue;
                        }
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = l;
                        }
                    }
                    if(bestLocation != null){
                        double latitude = bestLocation.getLatitude();
                        double longitude = bestLocation.getLongitude();
                        Location locationA = new Location("locationA");
                        locationA.setLatitude(latitude);
                        locationA.setLongitude(longitude);
                        Location locationB = new Location("locationB");
                        // Cinema coordinates arrive as strings; if parsing fails or they are
                        // missing, the distance is hidden instead.
                        try {
                        locationB.setLatitude(Double.parseDouble(sessionResult.getCinemaInfo().getCinemaLatitude()));
                        locationB.setLongitude(Double.parseDouble(sessionResult.getCinemaInfo().getCinemaLongitude()));
                        double distance = locationA.distanceTo(locationB);
                        // The cast applies before the division, so meters are truncated to whole
                        // kilometers: 2750.4 m becomes 2750, then 2, shown as "2km"; anything
                        // under 1000 m shows "0km".
                        distanceText.setText(((int)distance / 1000) + "km");
                        distanceText.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            distanceText.setVisibility(View.GONE);
                        }
                    }else {
                        distanceText.setVisibility(View.GONE);
                    }
                }
            }
            // Banner, cinema logo and ratings load only when a film was passed; the logo line also
            // reads sessionResult.
            if(film != null){
                String id = film.getFilmId() + "";
                com.bumptech.glide.Glide.with(getContext()).load(film.getFilmBanner()).into(filmBackgroundView);
                com.bumptech.glide.Glide.with(getContext()).load(sessionResult.getCinemaInfo().getPCinemaLogo()).into(cinemaLogoView);
                // The text shows the IMDb score while the bar shows the average score.
                ratingText.setText(film.getImdbPoint()+"");
                ratingBar.setRating(film.getAvgPoint());
            }
            TextView tvAmount = (CustomTextView) rootView.findViewById(ViewIds.tvAmount);
            // Uses the static amount: 150000 shows as "150,000đ" in an English locale.
            tvAmount.setText(new StringBuilder()
                    .append(decimalFormat.format(this.amount))
                    .append("đ").toString());
            timeText = (CustomTextView) rootView.findViewById(ViewIds.tvTimeAction);
            seatText  = (CustomTextView) rootView.findViewById(ViewIds.tvSeatId);
            // Each seat key is passed to the helper together with the codes so far and a comma,
            // building the string that the trim below expects to end in a comma.
            for (Map.Entry<String, SeatFilm> entry : seatFilms.entrySet()) {
                String key = entry.getKey();
                seatCodes = AppHelper.appendThreeAndReturn(
                        new StringBuilder()
                        ,seatCodes
                        ,key
                        ,",");
            }
            // Removes the trailing comma, so "A1,A2," becomes "A1,A2". With no seats the string is
            // empty and is left as it is.
            if (seatCodes.length() > 0) {
                seatCodes =  seatCodes.substring(0, seatCodes.length() - 1);
            }
            seatText.setText(seatCodes);
            // Splits the session time at spaces into a yyyy-MM-dd date and a clock time. The time
            // is cut at its last colon, so "19:30:00" shows as "19:30", and slashes in the
            // reformatted date become dots. A missing part or a parse failure is swallowed and
            // leaves the text unchanged.
            try {
                final String [] strDateTimes = sessionResult.getSessionTime().trim().split(" ");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                java.util.Date parsed = format.parse(strDateTimes[0]);
                String date = app.util2.WalletUtils.formatDate(parsed).replaceAll("/", ".");
                String time = strDateTimes[1].substring(0, strDateTimes[1].lastIndexOf(":"));
                timeText.setText(time + " " + date);
            } catch(Exception e) {
            }

            //set content contact info
            contactInfoLayout = (LinearLayout) rootView.findViewById(ViewIds.lnShowContactInfo);
            contactNameText = (CustomTextView) rootView.findViewById(ViewIds.tvContactName);
            contactPhoneText = (CustomTextView) rootView.findViewById(ViewIds.tvContactPhoneNumber);
            contactEmailText = (CustomTextView) rootView.findViewById(ViewIds.tvContactEmail);
            CustomTextView tvChange = (CustomTextView) rootView.findViewById(ViewIds.tvChange);
            // Sends the contact shown on screen, not the contactInfo field, to FilmAddInfoActivity
            // with request code 1, which onActivityResult matches.
            tvChange .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ContactInfoFilm contactInfoFilm = new ContactInfoFilm(
                                contactNameText.getText().toString(),
                                contactPhoneText.getText().toString(),
                                contactEmailText.getText().toString());
                        Intent intent = new Intent(getActivity(), FilmAddInfoActivity.class);
                        intent.putExtra("contactInfoFilm", contactInfoFilm);
                        startActivityForResult(intent, 1);
                    }catch (Exception e){
                    }
                }
            });
            // Contact source in priority order: the passed contact, then the logged-in user's
            // session data; a guest with no passed contact gets the contact block hidden. When a
            // contact was passed, the block's visibility is left as the layout declares it.
            if(contactInfo != null){
                contactNameText.setText(contactInfo.getName());
                contactPhoneText.setText(contactInfo.getPhoneNumber());
                contactEmailText.setText(contactInfo.getEmail());
            }else{
                if(!bookingSession.isLoggedIn()) {
                    contactInfoLayout.setVisibility(View.GONE);
                }else {
                    contactInfoLayout.setVisibility(View.VISIBLE);
                    contactNameText.setText(bookingSession.getUsername());
                    contactPhoneText.setText(bookingSession.getPhone());
                    contactEmailText.setText(bookingSession.getEmail());
                }
            }
            continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            // Stays unclickable until setContinueButtonEnabled runs at the end of this method.
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks repeat taps while the order is built. It is re-enabled only by the
                    // catch block below or by the next onCreateView when this fragment is shown
                    // again.
                    continueButton.setClickable(false);
                    try {
                        ContactInfoFilm mContactInfoFilm = new ContactInfoFilm(
                                contactNameText.getText().toString(),
                                contactPhoneText.getText().toString(),
                                contactEmailText.getText().toString());

                        List<SeatOrderInput> listSeatsToOrder = new ArrayList<>();
                        for (Map.Entry<String, SeatFilm> entry : seatFilms.entrySet()) {
                            String keyCode = entry.getKey();
                            SeatFilm val = entry.getValue();
                            // Each selected seat yields one SeatOrderInput built from its own
                            // price and its area, row and column indexes.
                            DataMovieInput dataMovieInput = new DataMovieInput(val.getData().getPrice(), val.getData().getArea_id(), val.getData().getArea_index(), val.getData().getRow_index(), val.getData().getCol_index() );
                            listSeatsToOrder.add(new SeatOrderInput(val.getCode(), val.getType(), val.getStatus(), val.getGroup(), dataMovieInput ));
                            //Kiểm tra xem có ghế đôi hay không
                            try {
                                // A seat with a non-empty group and type 2 or 3 adds its partner
                                // seat as a second entry, taking the partner's code and position
                                // from getDataCoupleInput but the price, type, status and group of
                                // the seat itself. A failure here only drops the partner entry;
                                // the seat already added stays.
                                if(val.getGroup() != null && !val.getGroup() .equalsIgnoreCase("") && (val.getType() == 3 || val.getType() == 2)){
                                    DataMovieInput dataMovieInput1 = new DataMovieInput(val.getData().getPrice(),
                                            val.getDataCoupleInput().getArea_id(), val.getDataCoupleInput().getArea_index(), val.getDataCoupleInput().getRow_index(), val.getDataCoupleInput().getCol_index() );
                                    listSeatsToOrder.add(new SeatOrderInput(val.getDataCoupleInput().getSeat_code(), val.getType(), val.getStatus(), val.getGroup(), dataMovieInput1 ));
                                }
                            }catch (Exception e){
                            }
                        }

                        BookingFilmData bookingFilmData = new BookingFilmData(userSessionId,listSeatsToOrder);
                        // Contact fields come from the text views, so edits returned by
                        // FilmAddInfoActivity are included. A null film or session throws here and
                        // falls into the catch below.
                        CreateOrderFilmInput mFilmInput = new CreateOrderFilmInput(mContactInfoFilm.getName(),
                                mContactInfoFilm.getEmail(),
                                mContactInfoFilm.getPhoneNumber(),
                                sessionResult.getSessionId(),
                                sessionResult.getSessionTime(),
                                sessionResult.getRoomName(),
                                film.getFilmName(),
                                sessionResult.getCinemaInfo().getCinemaName(),
                                sessionResult.getCinemaInfo().getCinemaAddress(),
                                bookingFilmData);
                        PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
                        Bundle mBundle = new Bundle();
                        // Fixed service values for the film purchase; the total goes as an int
                        // narrowed from the long orderAmount.
                        mBundle.putString("serviceType", "42");
                        mBundle.putString("serviceName", "Mua vé xem phim");
                        mBundle.putString("provinceId", "FILM123");
                        mBundle.putSerializable("createOrderFilmInput", mFilmInput);
                        mBundle.putString("paymentType", "FILM123");
                        mBundle.putInt("sumAmount", (int) orderAmount);
                        paymentMethodFragment.setArguments(mBundle);
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Adding to the back stack lets back return here, where the cached
                        // rootView is reused.
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.replace(app.res2.AppResources.ViewIds.fragment,
                                paymentMethodFragment, null);
                        fragmentTransaction.commit();
                    }catch (Exception e){
                        Logger.logError(TAG, "==" + e.getMessage());
                        // Makes the button usable again so the user can retry after the toast.
                        setContinueButtonEnabled();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        setContinueButtonEnabled();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is handled. contactInfo is replaced even when the
        // returned extra is null, but the text views change only for a non-null contact.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1){
                ContactInfoFilm temp = (ContactInfoFilm) data.getSerializableExtra("contactInfoFilm");
                contactInfo = temp;
                if(temp != null){
                    contactNameText.setText(temp.getName());
                    contactPhoneText.setText(contactInfo.getPhoneNumber());
                    contactEmailText.setText(temp.getEmail());
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Sets the active ripple background and makes the button clickable; always returns true. It
     * needs continueButton already found and the fragment attached, since it reads resources.
     */
    public final boolean setContinueButtonEnabled() {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            continueButton.setClickable(true);
            return true;
    }
    /**
     * Static entry point that re-enables the given fragment's button.
     */
    public static boolean enableContinueButton(FilmInfoFragment activity) {
        return activity.setContinueButtonEnabled();
    }
}
