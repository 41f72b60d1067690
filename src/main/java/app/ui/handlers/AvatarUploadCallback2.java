/*
 * Handles the JSON reply to an avatar upload. It first closes the progress dialog. On status "1"
 * it shows the chosen image in the profile fragment, and with an active session it passes the
 * original and resized file paths to OttApi.updateAvatar. It then takes the first entry of the
 * reply's "data" array as the new avatar link and stores it on the current user and under
 * "link_avatar_user" in JsonUtils. On a network error it closes the dialog and, if the fragment
 * still has an activity, shows an error toast.
 */
package app.ui.handlers;

import app.data.local.prefs.JsonUtils;
import android.net.Uri;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.fragments.ProfileNewFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;

import es.dmoral.toasty.Toasty;

import vn.briveren.ott.OttApi;

/**
 * Handles the server response after a profile avatar upload.
 * Shows the new avatar, passes it to OttApi, and stores the returned avatar URL.
 */
public class AvatarUploadCallback2 implements JSONObjectRequestListener {
    public final ProfileNewFragment profileFragment;
    public final Uri avatarUri;
    public final File imageFile;
    public final File resizedFile;

    public AvatarUploadCallback2(ProfileNewFragment profileFragment,
                                  Uri avatarUri, File imageFile, File resizedFile) {
        this.profileFragment = profileFragment;
        this.avatarUri = avatarUri;
        this.imageFile = imageFile;
        this.resizedFile = resizedFile;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed before any parsing, so it closes even when the reply is
        // malformed.
        DialogHelper.dismissProgressDialog();
        try {
            String message = "response : " + response.getString("status");
            AppUtils.doNothing();
            response.getString("status");
            // Only status "1" changes the shown avatar; any other value goes straight to the link
            // step below. getString throws JSONException when "status" is absent.
            if (response.getString("status").equals("1")) {
                profileFragment.imgAvartar.setImageURI(avatarUri);
                if (AppSession.sessionActive) {
                    String avatarMessage = "updateAvatar : " + imageFile.getPath();
                    OttApi.getInstance().updateAvatar(imageFile.getPath(), resizedFile.getPath());
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // A reply without "status" ends here, so no link from "data" is stored either.
            return;
        }
        try {
            // The link is stored whatever the status was, provided "data" has a non-empty first
            // entry; e.g. data ["a.jpg"] sets both the user's URL and the pref to "a.jpg".
            if (response.has("data")) {
                JSONArray dataArray = response.getJSONArray("data");
                if (dataArray.length() > 0) {
                    String linkAvatar = dataArray.get(0).toString();
                    if (linkAvatar.length() > 0) {
                        // With no user loaded, the link is still written to JsonUtils.
                        if (AppSession.currentUser != null) {
                            AppSession.currentUser.setAvartarUrl(dataArray.get(0).toString());
                        }
                        JsonUtils.put("link_avatar_user", dataArray.get(0).toString());
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(ANError error) {
        DialogHelper.dismissProgressDialog();
        // getActivity is null once the fragment is detached; the toast is skipped then, because
        // requireActivity would throw.
        if (profileFragment.getActivity() != null) {
            Toasty.error(profileFragment.getActivity(),
                    profileFragment.requireActivity().getString(R.string.sErrorConnectServer)).show();
        }
    }
}
