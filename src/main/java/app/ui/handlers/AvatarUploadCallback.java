/*
 * Handles the JSON reply to a ProfileFragment avatar upload, and both callbacks first dismiss the
 * shared progress dialog. On status "1" it shows the picked image URI in the avatar view. While a
 * session is active, it also passes both file paths to OttApi.updateAvatar. As a separate step, it
 * takes the first element of a "data" array as the avatar URL, storing it on the session user and
 * under "link_avatar_user" through JsonUtils.
 */
package app.ui.handlers;

import app.data.local.prefs.JsonUtils;
import android.net.Uri;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.fragments.ProfileFragment;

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

public class AvatarUploadCallback implements JSONObjectRequestListener {
    public final ProfileFragment fragment;
    public final Uri imgurl;
    public final File finalFile;
    public final File file;

    public AvatarUploadCallback(ProfileFragment fragment, Uri imgurl, File finalFile, File file) {
        this.fragment = fragment;
        this.imgurl = imgurl;
        this.finalFile = finalFile;
        this.file = file;
    }

    @Override
    public void onError(ANError error) {
        DialogHelper.dismissProgressDialog();
        // getActivity() is null once the fragment is detached, so the error toast is shown only
        // while it is attached.
        if (this.fragment.getActivity() != null) {
            Toasty.error(this.fragment.getActivity(), this.fragment.requireActivity().getString(R.string.sErrorConnectServer)).show();
            return;
        }
    }

    @Override
    public void onResponse(JSONObject response) {

        DialogHelper.dismissProgressDialog();

        try {
            String message = "response : " + response.getString("status");
            AppUtils.doNothing();

            response.getString("status");
            // If reading status throws org.json.JSONException, the handler returns before the avatar URL is
            // stored.
            if (response.getString("status").equals("1")) {
                // The image view shows the local URI at once, before any server URL is stored
                // below.
                this.fragment.imgAvartar.setImageURI(this.imgurl);
                if (AppSession.sessionActive) {
                    String  text = "updateAvatar : " + this.finalFile.getPath();

                    OttApi.getInstance().updateAvatar(this.finalFile.getPath(), this.file.getPath());
                }
            }
        } catch (org.json.JSONException ex) {
            ex.printStackTrace();
            return;
        }

        try {
            // This block runs for any status, as long as reading the status above succeeded. A
            // missing "data" key, an empty array or an empty first element leave the stored URL
            // untouched, and any exception here is only printed.
            if (response.has("data")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() > 0 && data.get(0).toString().length() > 0) {
                    if (AppSession.currentUser != null) {
                        // With no session user the URL is still written to JsonUtils below.
                        AppSession.currentUser.setAvartarUrl(data.get(0).toString());
                    }

                    JsonUtils.put("link_avatar_user", data.get(0).toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
