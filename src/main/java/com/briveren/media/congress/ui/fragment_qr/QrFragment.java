/*
 * Scans a QR code and records a check-in together with the user's distance from the location in
 * the code. initViews binds the scanner, looks up the scan and result views, starts continuous
 * decoding through QrStatusListener and starts location tracking through startLocationCheck.
 * submitCheckIn reads scanResponse and the latitude and longitude fields, computes a distance and
 * sends it with the session id. The reply either fills the success layout or returns to the scan
 * layout with a retry alert. The CaptureManager is passed the fragment's resume, pause, save and
 * destroy calls, and each close path clears HomeCongressFragment.qrOpened before popping
 * fragments.
 */
package com.briveren.media.congress.ui.fragment_qr;

import app.data.local.prefs.JsonUtils;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.congress.core.main.R;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.FragmentQrBinding;
import ui.qr.QrLocationCallback;
import ui.qr.QrRequestModel;
import ui.qr.QrStatusListener;
import ui.qr.RetrySpan;

import com.google.android.gms.location.LocationRequest;
import com.briveren.media.congress.model.request.QrRequest;
import com.briveren.media.congress.model.response.QrScanResponse;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.fragment_history_qr.HistoryQrFragment;
import com.briveren.media.congress.ui.fragment_home_congress.HomeCongressFragment;

import java.lang.reflect.Type;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.ViewfinderView;

public class QrFragment extends BaseFragment2<QrRequestModel> implements DecoratedBarcodeView.TorchListener {
    public FragmentQrBinding binding;
    public CaptureManager captureManager;

    //Views
    public AppCompatImageView backIconBlue;
    public AppCompatImageView backIcon;
    public AppCompatImageView avatarImage;
    public AppCompatTextView titleText;
    public AppCompatTextView contentText;
    public AppCompatTextView locationText;
    public AppCompatTextView joinTimeText;
    public AppCompatTextView joinContentText;
    public AppCompatTextView alertText;
    public AppCompatTextView continueText;
    public AppCompatButton historyResultButton;
    public AppCompatButton historyButton;
    public ViewfinderView viewfinder;

    //Layout
    public ConstraintLayout resultSuccessLayout;
    public ConstraintLayout firstLayout;

    //Location
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public LocationManager locationManager;

    /**
     * Parsed QR payload read by submitCheckIn. Its data must carry lat, lon and a session id, or
     * no check-in is sent.
     */
    public QrScanResponse scanResponse;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void onViewModelReady() {}

    /**
     * Same steps as the two back icons: clear the shared flag so HomeCongressFragment's QR button
     * works again, call listener.onClose, then pop every fragment.
     */
    @Override
    public void handleBackPress() {
        HomeCongressFragment.qrOpened = false;
        listener.onClose();
        ((MainCongressActivity) requireActivity()).popAllFragments();
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = FragmentQrBinding.bind(getView());

            binding.scannerView.setTorchListener(this);
            // These lookups search the whole activity's view tree rather than the binding. Each id
            // must be present when initViews runs, and the first match in that tree is used.
            viewfinder = ((Activity) context).findViewById(R.id.zxing_viewfinder_view);

            resultSuccessLayout = ((Activity) context).findViewById(R.id.cl_dh_result_success);
            resultSuccessLayout.setVisibility(View.INVISIBLE);

            historyResultButton = ((Activity) context).findViewById(R.id.btnDhViewHistoryResult);
            firstLayout = ((Activity) context).findViewById(R.id.cl_layoutFirst);

            avatarImage = ((Activity) context).findViewById(R.id.iv_dh_avatar);

            continueText = ((Activity) context).findViewById(R.id.tv_dh_continue);
            backIconBlue = ((Activity) context).findViewById(R.id.dhFhcIcBackBlue);

            titleText = ((Activity) context).findViewById(R.id.tv_dh_title);
            contentText = ((Activity) context).findViewById(R.id.tv_dh_content);
            joinContentText = ((Activity) context).findViewById(R.id.tv_join_content);
            locationText = ((Activity) context).findViewById(R.id.tv_dh_location);
            joinTimeText = ((Activity) context).findViewById(R.id.tv_join_time);

            viewfinder = ((Activity) context).findViewById(R.id.zxing_viewfinder_view);

            alertText = ((Activity) context).findViewById(R.id.tv_dh_alert);
            historyButton = ((Activity) context).findViewById(R.id.btnDhViewHistory);
            backIcon = ((Activity) context).findViewById(R.id.dhFhcIcBack);

            // CaptureManager takes its settings from the activity's intent and this fragment's
            // arguments; the QR button passes an empty Bundle.
            captureManager = new CaptureManager((Activity) context, binding.scannerView);
            captureManager.initializeFromIntent(((Activity) context).getIntent(), getArguments());

            // Turns off the library's own missing-camera-permission dialog; camera permission is
            // requested in startLocationCheck instead.
            captureManager.setShowMissingCameraPermissionDialog(false, "");

            // Decoding runs continuously, and each result goes to QrStatusListener, which holds
            // this fragment.
            binding.scannerView.decodeContinuous(new QrStatusListener(this));

            startLocationCheck();

            SpannableString ss = new SpannableString(getString(R.string.qr_retry));
            RetrySpan clickableSpan = new RetrySpan(this);
            // Only the text from index 18 to the end is clickable and runs RetrySpan, so the
            // qr_retry string must be at least 18 characters or setSpan throws. LinkMovementMethod
            // lets the span receive taps, and the transparent highlight hides the pressed color.
            ss.setSpan(clickableSpan, 18, getString(R.string.qr_retry).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            alertText.setText(ss);
            alertText.setMovementMethod(LinkMovementMethod.getInstance());
            alertText.setHighlightColor(Color.TRANSPARENT);

            // Both calls use viewfinder, which is looked up above.
            applyMaskColor();
            setLaserVisible(false);
        }
    }

    /**
     * Gson parses the decoded text as JSON into QrScanResponse, and the result is passed through
     * JsonUtils.wrap(...).cast. Any exception, such as malformed JSON, returns null, so callers
     * must check for null.
     */
    public final QrScanResponse parseScanResult(String result) {
        try {
            Object parsed = new com.google.gson.Gson().fromJson(result, (Type) QrScanResponse.class);
            return JsonUtils.wrap(QrScanResponse.class).cast(parsed);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Class<QrRequestModel> getViewModelClass() {
        return QrRequestModel.class;
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr;
    }

    /**
     * The CaptureManager created in initViews is kept in step with the fragment's lifecycle here
     * and in onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void initObservers() {
        // The history screen is added to dh_fragment_parent, a different container from
        // cl_dh_container, where HomeCongressFragment adds this fragment.
        historyButton.setOnClickListener(v -> {
            Fragment fragment = new HistoryQrFragment();
            fragment.setArguments(new Bundle());
            ((MainCongressActivity) requireActivity()).addFragment(fragment, true, R.id.dh_fragment_parent);
        });
        backIcon.setOnClickListener(v -> {
            HomeCongressFragment.qrOpened = false;
            listener.onClose();
            ((MainCongressActivity) requireActivity()).popAllFragments();
        });
        backIconBlue.setOnClickListener(v -> {
            HomeCongressFragment.qrOpened = false;
            listener.onClose();
            ((MainCongressActivity) requireActivity()).popAllFragments();
        });
        historyResultButton.setOnClickListener(v -> {
            Fragment fragment = new HistoryQrFragment();
            fragment.setArguments(new Bundle());
            ((MainCongressActivity) requireActivity()).addFragment(fragment, true, R.id.dh_fragment_parent);
        });
        // Returns to scanning: hides the result card and the alert, shows the scan layout and
        // resumes the scanner view.
        continueText.setOnClickListener(v -> {
            resultSuccessLayout.setVisibility(View.INVISIBLE);
            firstLayout.setVisibility(View.VISIBLE);
            binding.scannerView.resume();
            alertText.setVisibility(View.INVISIBLE);
        });

    }

    /**
     * Static helper that takes the fragment explicitly. A request is sent only when the scan data
     * is complete, the coordinates are in range, the device position is known and the distance is
     * computed; that path returns early. Every other path, including the out-of-range toast and
     * the restart of location tracking, ends at the bottom with the scan layout and the retry
     * alert.
     */
    public static void submitCheckIn(QrFragment qrFragment) {
        if (qrFragment.scanResponse != null && qrFragment.scanResponse.getData() != null && qrFragment.scanResponse.getData().getLat() != null && qrFragment.scanResponse.getData().getLon() != null && qrFragment.scanResponse.getData().getSessionId() != null) {
            String latStr = qrFragment.scanResponse.getData().getLat();
            String lonStr = qrFragment.scanResponse.getData().getLon();

            boolean checkLocation = true;
            // Values are truncated toward zero before the check, so for example "89.7" becomes 89
            // and passes, while "90.0" becomes 90 and fails. "-90.4" becomes -90 and also fails.
            // Longitude is checked the same way against -180 and 180.
            if ((Double.valueOf(latStr).intValue() > -90 && Double.valueOf(latStr).intValue() < 90) && (Double.valueOf(lonStr).intValue() > -180 && Double.valueOf(lonStr).intValue() < 180)) {
                checkLocation = true;
            } else {
                checkLocation = false;
            }

            if (!checkLocation) {
                es.dmoral.toasty.Toasty.warning(qrFragment.context, qrFragment.getString(R.string.error_location)).show();
            } else {
                // Until both strings are set, location tracking is restarted and the retry alert
                // is shown.
                if (qrFragment.latitude != null && qrFragment.longitude != null) {
                    String latTemp = qrFragment.latitude;
                    String longTemp = qrFragment.longitude;
                    String lat = qrFragment.scanResponse.getData().getLat();
                    String lon = qrFragment.scanResponse.getData().getLon();
                    // -1 marks failure. A parse error in any of the four strings leaves this
                    // value, and a computed distance is never negative.
                    int result = -1;
                    try {
                        Location locationA = new Location("A");
                        locationA.setLatitude(Double.parseDouble(latTemp));
                        locationA.setLongitude(Double.parseDouble(longTemp));
                        Location locationB = new Location("B");
                        locationB.setLongitude(Double.parseDouble(lat));
                        locationB.setLongitude(Double.parseDouble(lon));
                        // Great-circle distance by the spherical law of cosines, halved
                        double fromLat = Double.parseDouble(latTemp) / 57.295780181884766;
                        double fromLon = Double.parseDouble(longTemp) / 57.295780181884766;
                        double toLat = Double.parseDouble(lat) / 57.295780181884766;
                        double toLon = Double.parseDouble(lon) / 57.295780181884766;
                        double cosTerm = Math.cos(toLon) * (Math.cos(toLat) * (Math.cos(fromLon) * Math.cos(fromLat)));
                        double sinTerm = Math.sin(toLon) * (Math.cos(toLat) * (Math.sin(fromLon) * Math.cos(fromLat)));
                        // The product is cast to int before the integer division by 2, so the
                        // halving rounds down: an angle of 0.001 radians gives 6366, then 3183. A
                        // NaN from acos casts to 0 and is sent as a distance of 0.
                        result = (int) (Math.acos(cosTerm + sinTerm + Math.sin(toLat) * Math.sin(fromLat)) * 6.366E06) / 2;
                    } catch (Exception e) {
                        result = -1;
                    }
                    if (result != -1) {
                        // Sends the session id and the computed distance, together with the
                        // credentials from appInfo.
                        qrFragment.viewModel.sendQrRequest(new QrRequest(qrFragment.scanResponse.getData().getSessionId(), result),
                                MainCongressActivity.appInfo.getToken(),
                                MainCongressActivity.appInfo.getVersionAPI(),
                                MainCongressActivity.appInfo.getSecureCode(),
                                MainCongressActivity.appInfo.getDeviceId(),
                                response -> {
                            // On success the result card is filled from appInfo and the reply. A
                            // missing seat, session name or deputy name shows as empty text.
                            if (response != null && response.getStatus().equals("1") && response.getData() != null) {
                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(qrFragment.context).load(MainCongressActivity.appInfo.getAvatarUser())
                                        .error(R.drawable.avatar_default)).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(qrFragment.avatarImage);
                                qrFragment.titleText.setText(MainCongressActivity.appInfo.getUserName());
                                qrFragment.contentText.setText(MainCongressActivity.appInfo.getDeputyName() != null ? MainCongressActivity.appInfo.getDeputyName() : "");
                                qrFragment.locationText.setText(
                                        String.format(qrFragment.getString(R.string.format_check_in_location), (response.getData().getSeat() != null) ? response.getData().getSeat() : "")
                                );
                                qrFragment.joinContentText.setText(String.format(qrFragment.getString(R.string.format_check_in_join_content), (qrFragment.scanResponse.getData().getSessionName() != null) ? qrFragment.scanResponse.getData().getSessionName() : ""));
                                // The reply's time string is reformatted from the first pattern to
                                // the second; a missing time is passed in as an empty string.
                                qrFragment.joinTimeText.setText(app.dialog.AppUtils.convertDateFormat((response.getData().getCheckinTime() != null) ? response.getData().getCheckinTime() : "", "yyyy-MM-dd HH:mm:ss", "HH:mm,dd-MM-yyyy"));

                                // Success state: result card shown, scan layout and alert hidden.
                                // The else branch sets the failure state, the same as the one at
                                // the bottom of this method.
                                qrFragment.resultSuccessLayout.setVisibility(View.VISIBLE);
                                qrFragment.firstLayout.setVisibility(View.INVISIBLE);
                                qrFragment.alertText.setVisibility(View.INVISIBLE);
                            } else {
                                qrFragment.resultSuccessLayout.setVisibility(View.INVISIBLE);
                                qrFragment.firstLayout.setVisibility(View.VISIBLE);
                                qrFragment.alertText.setVisibility(View.VISIBLE);
                            }
                        });
                        // Returning here keeps the failure layout below from being applied while
                        // the request is pending.
                        return;
                    }
                } else {
                    //Error location
                    qrFragment.startLocationCheck();
                }
            }
        }
        // Failure state, reached on every path that sends no request.
        qrFragment.resultSuccessLayout.setVisibility(View.INVISIBLE);
        qrFragment.firstLayout.setVisibility(View.VISIBLE);
        qrFragment.alertText.setVisibility(View.VISIBLE);
    }

    public static Context getFragmentContext(QrFragment qrFragment) {
        return qrFragment.context;
    }

    /**
     * Each call asks for both permissions, then takes one of three paths. If GPS is off, it
     * prompts the user. If neither location permission is granted, it asks again. Otherwise it
     * starts location updates, which happens once either location permission is granted.
     */
    public final void startLocationCheck() {
        // requestPermissions returns at once, so the checks below see the permissions as they were
        // before the user answers. The request below reuses request code 1.
        ActivityCompat.requestPermissions((Activity) context, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
        }, 1);

        locationManager = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));

        // ----------> CHECK GPS ENABLE
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog cannot be cancelled by tapping outside it. The positive button opens the
            // system location settings and the negative one only closes the dialog. No updates
            // start on this call, so tracking begins on a later call made after GPS is on.
            final AlertDialog.Builder builder =  new AlertDialog.Builder(context);
            builder.setMessage("B\u1eadt GPS")
                    .setCancelable(false)
                    .setPositiveButton("\u0110\u1ed3ng \u00fd", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton("T\u1eeb ch\u1ed1i", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }
        // ----------> CHECK LOCATION PERMISSION
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 1);
        }
        // ----------> ENABLE
        else {
            // Removing the previous callback first keeps at most one stream of updates active when
            // this method runs again, as submitCheckIn can make it do.
            if (locationClient != null && locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates come every 20 seconds at high accuracy and are delivered on the main thread
            // to a QrLocationCallback that holds this fragment.
            locationRequest.setInterval(20 * 1000);
            locationCallback = new QrLocationCallback(this);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the fragment is torn down, so the callback no longer
        // receives them.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        CaptureManager captureManager = this.captureManager;
        captureManager.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * Uses viewfinder from initViews, which turns the laser off at startup.
     */
    public void setLaserVisible(boolean visible) {
        viewfinder.setLaserVisibility(visible);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    /**
     * Sets the color of the area outside the scan window to color_default1.
     */
    public void applyMaskColor() {
        int color = ContextCompat.getColor(context, R.color.color_default1);
        viewfinder.setMaskColor(color);
    }

    public boolean locationReady;
    /**
     * Device position as strings, read by submitCheckIn; both must be non-null before a check-in
     * can be sent.
     */
    public String latitude;
    public String longitude;
    public boolean processing = false;
}
