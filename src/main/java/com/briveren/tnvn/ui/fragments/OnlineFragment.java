/*
 * Menu screen of online features. loadData shows the olympic entry only when the stored string
 * key_ames_lympic equals "1"; a missing value defaults to "0". It then attaches handler objects,
 * each built with this fragment, to five of the bound views. Static helpers take a fragment and
 * forward to its instance methods or base-class calls, so outside code can trigger transitions,
 * the profile check, the token request and profile editing. isProfileComplete reads the user held
 * in AppSession.
 */
package com.briveren.tnvn.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import app.dialog.AppSession;
import app.ui.base.ScrollableFragment;
import app.ui.handlers.LoginResponseCallback;
import app.ui.handlers.OnlineClickListener;
import app.ui.handlers.OnlineCountryBorderClick;
import app.ui.handlers.OnlineOlympicClick;
import app.ui.handlers.OnlineStudyClickListener;
import app.ui.handlers.OnlineWebsiteClickListener;
import app.data.local.prefs.JsonUtils;

public class OnlineFragment extends ScrollableFragment {

    public RelativeLayout rltHocTrucTuyen;
    public RelativeLayout rltThiTrucTuyen;
    public RelativeLayout rltBangXepHang;
    public RelativeLayout rltOlympicTiengAnh;

    public View vTest;

    public View rltTuHaoVietnam;


    public int selectedTab;

    public OnlineFragment() {
        Boolean.valueOf(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }


    @Override
    public void loadData() {
        String keyAmesLimpic = JsonUtils.getString("key_ames_lympic", "0");
        // Any value other than "1", including the default "0", hides the olympic entry.
        if (keyAmesLimpic != null && keyAmesLimpic.equals("1")) {
            rltOlympicTiengAnh.setVisibility(View.VISIBLE);
        } else {
            rltOlympicTiengAnh.setVisibility(View.GONE);
        }
        Boolean.valueOf(false);
        showMainView();
        // Listeners are attached even when the olympic entry is hidden; a GONE view receives no
        // taps.
        rltOlympicTiengAnh.setOnClickListener(new OnlineOlympicClick(this));
        vTest.setOnClickListener(new OnlineCountryBorderClick(this));
        rltTuHaoVietnam.setOnClickListener(new OnlineWebsiteClickListener(this));
        rltThiTrucTuyen.setOnClickListener(new OnlineStudyClickListener(this));
        rltBangXepHang.setOnClickListener(new OnlineClickListener(this));
    }

    public static void onOlympicClick(OnlineFragment fragment) {
        fragment.overrideSlideTransition();
    }

    public static void onTestClick(OnlineFragment fragment) {
        fragment.overrideSlideTransition();
    }

    public static void onRankingClick(OnlineFragment fragment) {
        fragment.overrideSlideTransition();
    }

    public static boolean hasCompleteProfile(OnlineFragment fragment) {
        return fragment.isProfileComplete();
    }

    /**
     * Shows progress before enqueueing the token request; the result goes to a
     * LoginResponseCallback built around the fragment.
     */
    public static void fetchOlympicStatus(OnlineFragment fragment) {
        fragment.showProgressDialog();
        TNVNApps.apiService.getTokenForVivas().enqueue(new LoginResponseCallback(fragment));
    }

    public static void startEditProfile(OnlineFragment fragment) {
        fragment.openEditProfile();
    }

    public void refresh() {
        showMainView();
    }


    // Complete when all three union levels are set and activities 3 and 4 are present
    public final boolean isProfileComplete() {
        // A null session user makes the profile incomplete. StringUtils.isNotEmpty is false for
        // both null and "".
        UserInfo user = AppSession.currentUser;
        boolean isComplete;
        isComplete = user != null
                && StringUtils.isNotEmpty(user.getDOAN_CAP1())
                && StringUtils.isNotEmpty(user.getDOAN_CAP2())
                && StringUtils.isNotEmpty(user.getDOAN_CAP3());

        if (isComplete) {
            // size > 4 guarantees that index 4 exists: five entries with non-null items at 3 and 4
            // pass, while four entries fail without calling get.
            List activities = user.getActivities();
            isComplete = activities != null && activities.size() > 4 && activities.get(3) != null && activities.get(4) != null;
        }
        return isComplete;
    }

    public final void openEditProfile() {
        Intent intent = new Intent(getContext(), EditProfileNewActivity.class);
        startActivity(intent);
        overrideSlideTransition();
    }

    /**
     * Needs an attached fragment, because getContext and getString are used. Update opens the
     * profile editor; skip only cancels the dialog.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Thông báo!");
        builder.setMessage(R.string.update_yg_location_to_user_feature);
        builder.setPositiveButton(
                getString(R.string.update),
                (dialog, which) -> {
                    openEditProfile();
                }
        );

        builder.setNegativeButton(
                getString(R.string.skip),
                (dialog, which) -> {
                    dialog.cancel();
                }
        );
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
