package com.briveren.egov.dorrinex.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.auth.session.UserInfoResponse;
import io.reactivex.disposables.Disposable;

/** Small helpers of the e-government screens. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Decodes the payload (middle part) of a JWT into the user info it carries. */
    public static UserInfoResponse parseToken(String jwt) throws IOException {
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            throw new IOException("Not a JWT");
        }
        String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8");
        UserInfoResponse info = new Gson().fromJson(payload, UserInfoResponse.class);
        if (info == null) {
            throw new IOException("Empty JWT payload");
        }
        return info;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String value) {
        if (value == null) {
            return false;
        }
        try {
            new JSONObject(value);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(value);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches() && phone.replaceAll("\\D", "").length() >= 9;
    }

    /** A password the server accepts: at least 8 characters, not blank. */
    public static boolean isValidPassword(String password) {
        return password != null && !password.trim().isEmpty() && password.length() >= 8;
    }

    public static void showMessage(View anchor, String message) {
        Snackbar.make(anchor, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    /** Shows the chosen item of a spinner in the normal text colour (the prompt stays grey). */
    public static void handleSpinnerSelected(Spinner spinner) {
        View selected = spinner.getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setTextColor(Color.BLACK);
        }
    }

    /** True while the spinner still shows its prompt item. */
    public static boolean isPromptSelected(Spinner spinner, String prompt) {
        Object item = spinner.getSelectedItem();
        return item == null || prompt.equals(item.toString());
    }

    public static void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
