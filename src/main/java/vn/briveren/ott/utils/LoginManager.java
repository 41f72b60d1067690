/*
 * Drives login for the OTT service from a process-wide instance. start stores the context, phone
 * number, token and callback, registers components and APIs, and then either reloads the saved
 * session when the given token equals the one stored under TOKEN_OTT, or, for a new token, wipes
 * local data if the IS_NEED_CLEAN flag is set and runs authenticate. authenticate reads the fields
 * that start stored, so it relies on start having run first.
 */
package vn.briveren.ott.utils;

import android.content.Context;
import android.util.Log;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Response;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.profile.AuthenticateOperation;
import vn.briveren.ott.operation.session.LoadSessionOperation;

public class LoginManager
{
    public static final String TAG = "LoginManager";
    /**
     * Lazily created shared instance; every caller of getInstance shares the fields below.
     */
    public static LoginManager loginManager;
    public Context context;
    public String tel;
    public String ottToken;
    public Callback<Response> callback;

    public static LoginManager getInstance()
    {
        if (loginManager == null)
            loginManager = new LoginManager();
        return loginManager;
    }

    public void authenticate()
    {
        try
        {

            // Rewrites a leading 0 into the 84 prefix, so 0912345678 becomes 84912345678; a null
            // tel throws here, is caught below, and nothing is sent.
            if (tel.startsWith("0"))
                tel = "84" + tel.substring(1);
            Utils.logCall("LoginManager authenticate start");
            AuthenticateOperation op = new AuthenticateOperation(tel);
            op.setOttToken(this.ottToken);
            op.setDeviceId(Utils.getAndroidId(this.context));
            // The callback stored by start receives the authentication result.
            op.setCallback(callback);
            op.fire();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void start(Context context, String tel, String ottToken, Callback<Response> callBack)
    {
        this.context = context;
        this.tel = tel;
        this.ottToken = ottToken;
        this.callback = callBack;
        RegistrationManager.registerComponents(context);

        try
        {
            OttApi.getInstance().register();
            // Started by the main app (unlike the push-call login), so it also gets the recent chats
            // and contacts; unregister() drops this subscriber again.
            OttApi.getInstance().registerForMainApp();
            LoadLibraryThirdParty.instance().load(context);
            // During a push call the background flag is left as it is; otherwise the app is marked
            // as in the foreground.
            boolean isPushCall = CallManager.getInstance().isPushCall();
            if (SessionManager.getInstance() != null && !isPushCall)
                SessionManager.getInstance().setAppInBackground(false);
            Utils.logCall("LoginManager start");
            String tokenSave = AppPrefManager.getInstance().getString("TOKEN_OTT", "");
            Utils.logCall("LoginManager isTokenChanged =  " + !tokenSave.equals(ottToken));
            // With nothing saved the default is empty, so an empty ottToken takes the saved-token
            // path and a null one takes the authenticate path.
            if (tokenSave.equals(ottToken))
            {
                Log.e(TAG, "Authenticated with saved token");
                Utils.logCall("LoginManager Authenticated with saved token");
                // The session load reports through the callback handed to SessionManager, not
                // through an operation callback.
                SessionManager.getInstance().setCallback(callback);
                LoadSessionOperation loadSessionOperation = new LoadSessionOperation();
                loadSessionOperation.setShareFile(false);
                loadSessionOperation.fire();
            }
            else
            {
                Log.e(TAG, "AuthenticateOperation with new token");
                Utils.logCall("LoginManager AuthenticateOperation with new token");

                // The clean flag is cleared only after all three stores are wiped, so an exception
                // midway leaves it set for the next login.
                if (AppPrefManager.getInstance().getBoolean(AppPrefManager.IS_NEED_CLEAN))
                {
                    Utils.logCall("LoginManager authenticate clean db");
                    SqlDatabaseManager.getInstance().cleanDB();
                    SessionManager.getInstance().clearLastUpdate();
                    OttRepository.getInstance().cleanDB();
                    AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_NEED_CLEAN, false);
                }

                authenticate();
            }
        }
        catch (NullPointerException e)
        {
            // Only NullPointerException is caught; it is logged and the callback is not invoked
            // here, while other exceptions reach the caller.
            AppLog.tagApp().detailError(e.toString());
        }
    }

}
