/*
 * Builds the view for a cinema row in an expandable tree. It shows the cinema's name and, when
 * location permission is held, its straight-line distance from the device in whole kilometres.
 * createNodeView inflates the row, picks the most accurate last known fix across enabled
 * providers, and measures to the coordinates parsed from the row's CinemaInfo. Any exception on
 * that path hides the distance label, and the label is also hidden without permission. Each call
 * replaces the name, distance and location manager fields, so they refer to the row built last.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;

import app.util2.WalletUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ChildTreeHolder extends TreeNode.BaseNodeViewHolder<ChildTreeHolder.IconTreeItem> {
    public Context mContext;
    public CustomTextView name;
    public CustomTextView distance;
    public LocationManager mLocationManger;
    public LocationListener mLocationListener;
    public final long MIN_TIME=5*1000;
    public final float MIN_DISTANCE=1000;
    public ChildTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing a null parent with attachToRoot false returns the row detached, and the root's
        // XML layout params are not applied without a parent.
        final View view = inflater.inflate(LayoutRes.first_child_level_layout, null, false);
        name = (CustomTextView) view.findViewById(ViewIds.name);
        distance = (CustomTextView) view.findViewById(ViewIds.distance);
        name.setText(value.cinemaInfo.getCinemaName());
        //get current location then show distance on UI
        mLocationManger = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (WalletUtils.hasPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            try {
                // getProviders(true) lists only enabled providers, and getLastKnownLocation may
                // return null for any of them; the loop skips those.
                String providers[] = mLocationManger.getProviders(true).toArray(new String[0]);
                Location bestLocation = null;
                for (String provider: providers) {
                    Location l = mLocationManger.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // A smaller getAccuracy value means a tighter radius, so the loop keeps the
                    // most accurate cached fix rather than the newest.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
                // If no provider had a cached fix, bestLocation is still null here, and the
                // exception that follows lands in the catch and hides the distance.
                double dLatitude=bestLocation.getLatitude();
                double dLongitude=bestLocation.getLongitude();
                Location locationA = new Location("locationA");
                locationA.setLatitude(dLatitude);
                locationA.setLongitude(dLongitude);

                Location locationB = new Location("locationB");
                // Coordinates arrive as strings; text that is not a number makes parseDouble
                // throw, which also hides the distance.
                locationB.setLatitude(Double.parseDouble(value.cinemaInfo.getCinemaLatitude()));
                locationB.setLongitude(Double.parseDouble(value.cinemaInfo.getCinemaLongitude()));
                double dDistance=locationA.distanceTo(locationB);//meter
                // Integer division truncates: 2999.7 m casts to 2999, and 2999 / 1000 gives 2,
                // shown as 2km. Any distance under 1000 m shows 0km.
                distance.setText(((int)dDistance)/1000 + "km");
                distance.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                distance.setVisibility(View.GONE);
            }
        } else {
            distance.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Payload for one child node, wrapping the CinemaInfo whose name and coordinates
     * createNodeView reads.
     */
    public static class IconTreeItem {
        public CinemaInfo cinemaInfo;
        public IconTreeItem(CinemaInfo cinemaInfo) {
            this.cinemaInfo = cinemaInfo;
        }
    }
}
