/*
 * Handles the online-study token response for HomeFragment: status "1" with a non-empty token
 * opens the online detail screen, while statuses "-2", "-4" and "-999" lead to an event, a dialog
 * or a login prompt. The progress dialog is hidden first on every response and failure.
 */
package com.briveren.tnvn.ui.fragments;

import android.app.AlertDialog;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.LoginResponseModel;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;
import app.ui.handlers.CancelOnClickListener;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the fragment so both callbacks can hide its dialog and navigate through its static
 * helpers.
 */
public class LoginCallback implements Callback<LoginResponseModel> {
    public final HomeFragment fragment;

    public LoginCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        fragment.hideProgressDialog();
        // Unsuccessful HTTP responses and empty bodies end here with no message.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        LoginResponseModel body = response.body();
        if ("1".equals(body.getStatus())) {
            // getData() is dereferenced without a null check.
            if (body.getData().length() > 0) {
                String token = body.getData();
                if (token.length() <= 0) {
                    return;
                }
                HomeFragment.openOnlineDetail(fragment, token);
            }
        } else if (body.getStatus() != null && body.getStatus().equals("-2")) {
            EventBus.getDefault().post(new IntHolder(103));
        } else if (body.getStatus() != null && body.getStatus().equals("-4")) {
            // Status "-4" shows a dialog whose confirm button sends seat event 108, and also posts
            // IntHolder 108 at once.
            AlertDialog.Builder unsavedChange = new AlertDialog.Builder(fragment.getContext());
            unsavedChange.setTitle("Thông báo");
            unsavedChange.setMessage(R.string.str_update_doan);
            unsavedChange.setPositiveButton("Đồng ý ", (dialogInterface, which) -> AppHelper.sendSeatEvent(108, EventBus.getDefault()));
            unsavedChange.setNegativeButton("Từ chối", CancelOnClickListener.INSTANCE);
            AlertDialog alertDialog = unsavedChange.create();
            alertDialog.show();
            EventBus.getDefault().post(new IntHolder(108));
        } else if (body.getStatus() != null && body.getStatus().equals("-999")) {
            // Status "-999" asks for login; PermissionCallback repeats the token request if the
            // prompt is cancelled.
            AppUtils.requestLogin(new PermissionCallback(this));
        }

    }

    /**
     * Failures only hide the progress dialog.
     */
    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
        fragment.hideProgressDialog();
    }

}
