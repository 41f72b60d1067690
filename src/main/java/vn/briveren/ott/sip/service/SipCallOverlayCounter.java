/*
 * Counts started activities and hides the call overlay while any is in the foreground, showing it
 * again once the count returns to zero. One shared instance keeps the Activity from its first
 * creation and passes that Activity to SipService for every show or hide.
 */
package vn.briveren.ott.sip.service;

import android.app.Activity;

public class SipCallOverlayCounter {

    public int counter = 0;
    public static SipCallOverlayCounter instance;
    public Activity activity;

    public SipCallOverlayCounter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Later calls return the existing instance and ignore the activity they pass.
     */
    public static SipCallOverlayCounter getInstance(Activity activity) {
        if (instance == null) {
            instance = new SipCallOverlayCounter(activity);
        }
        return instance;
    }

    public synchronized void onStart() {
        if (instance == null) {
            return;
        }
        counter++;
        updateOverlayVisibility();
    }

    public synchronized void onStop() {
        if (instance == null) {
            return;
        }
        // The count never goes below zero, so an extra onStop still leaves 0 and shows the
        // overlay.
        if (counter > 0) {
            counter--;
        }
        updateOverlayVisibility();
    }

    public synchronized void updateOverlayVisibility() {
        if (counter > 0) {
            // Be invisible
            SipService.hideSipOverlay(activity);
        } else {
            // Be visible
            SipService.showSipOverlay(activity);
        }
    }

}
