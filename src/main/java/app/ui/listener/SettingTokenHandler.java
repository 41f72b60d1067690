/*
 * Saves tokens from a token response on the settings screen, then calls SettingActivity's static
 * follow-up helper with the activity. On "1" with non-null data, each of refreshToken, idToken and
 * accessToken that is present is written through JsonUtils. Statuses "-2" and "-4" post IntHolder
 * events 103 and 108, and "-999" prompts login with a retry that fetches the token again. Any
 * other status, including "1" with null data, does nothing.
 */
package app.ui.listener;

import app.data.local.prefs.JsonUtils;
import com.briveren.tnvn.model.response.ResponseGetItToken;
import com.briveren.tnvn.ui.activity.SettingActivity;

import androidx.lifecycle.Observer;

import app.util.AppHelper;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class SettingTokenHandler implements Observer {
    public final SettingActivity activity;

    public SettingTokenHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseGetItToken res = (ResponseGetItToken) response;
        if (res.status != null && res.status.equals("1") && res.data != null) {
            if (res.data.has("refreshToken")) {
                JsonUtils.put("refresh_token", AppHelper.newBuilderFromString("").append(res.data.get("refreshToken").getAsString()).toString());
            }
            if (res.data.has("idToken")) {
                // idToken and accessToken share the token_result key, so when both are present
                // accessToken is written last and is the value kept.
                JsonUtils.put("token_result", AppHelper.newBuilderFromString("").append(res.data.get("idToken").getAsString()).toString());
            }
            if (res.data.has("accessToken")) {
                JsonUtils.put("token_result", AppHelper.newBuilderFromString("").append(res.data.get("accessToken").getAsString()).toString());
            }
            SettingActivity.openDorriNexLoginOf(this.activity);
        } else if (res.status != null && res.status.equals("-2")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
        } else if (res.status != null && res.status.equals("-4")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
        } else if (res.status != null && res.status.equals("-999")) {
            AppUtils.requestLogin(new SettingTokenRetryListener(this));
        }
    }
}
