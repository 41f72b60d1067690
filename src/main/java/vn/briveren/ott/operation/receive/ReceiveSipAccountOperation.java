/*
 * Saves a SIP account pushed in a provisioning reply. execute reads the ReceiveSipAccount
 * extension and copies user name, domain, password and proxy into locals that stay null for any
 * field not set. It logs them, with the password masked, next to the current profile id and the
 * "sip_uid" value from the "sip_pref" preferences. It then saves the four values through
 * PreferenceProvider and sets "last_time_update_sip" to 0. Both writes are skipped when
 * SqlDatabaseManager has no instance. No event is posted, and execute returns null.
 */
package vn.briveren.ott.operation.receive;

import android.util.Log;

import app.core.service.ContextService;
import app.list.BaseItem2;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommProvision;
import vn.briveren.ott.provider.PreferenceProvider;

public class ReceiveSipAccountOperation extends ReceiveOperation {

    public ReceiveSipAccountOperation(byte[] buffer) {
        super(buffer, CommProvision.ReceiveSipAccount.rECEIVESIPACCOUNT);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommProvision.ReceiveSipAccount.rECEIVESIPACCOUNT)) {
            AppLog.tagApp().detailError("CommProvision.ReceiveSipAccount had no extension");
            return null;
        }
        CommProvision.ReceiveSipAccount sipAccount = getReceive().getExtension(CommProvision.ReceiveSipAccount.rECEIVESIPACCOUNT);
        String name = null;
        String password = null;
        String domain = null;
        String proxy = null;
        // Each field is read only when its has-check passes, so an unset field is passed on as
        // null rather than as the protobuf default value.
        if (sipAccount.hasUserName())
            name = sipAccount.getUserName();
        if (sipAccount.hasDomain())
            domain = sipAccount.getDomain();
        if (sipAccount.hasPassword())
            password = sipAccount.getPassword();
        if (sipAccount.hasProxy())
            proxy = sipAccount.getProxy();

        String device = PreferenceProvider.getInstance(ContextService.getInstance().context, "sip_pref").getRKString("sip_uid");
        BaseItem2 profile = null;
        // The profile comes from SessionManager first and falls back to
        // AppHelper.getCurrentProfile, but only when a SessionManager instance exists; with no
        // instance, otherDeviceId keeps its initial value.
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if(profile == null){
                profile = AppHelper.getCurrentProfile();
            }
        }
        String otherDeviceId = "";
        if (profile != null) {
            otherDeviceId = profile.getId();
        }

        AppLog.tagApp().detailWarning("name " + name + " pass " + "***" + " domain " + domain + " proxy " + proxy +
                " user id " + otherDeviceId + " another user id " + device);

        // This check guards only the preference writes below; the account fields and profile id
        // have already been read and logged by this point.
        if (SqlDatabaseManager.getInstance() == null) {
            AppLog.tagApp().detailError("SqlDatabaseManager.getInstance() null");
            return null;
        }
        PreferenceProvider.getInstance(ContextService.getInstance().context).insertOrUpdateSipAccount(name,
                password, domain, proxy);
        // The timestamp is reset only after the account is stored, and the Log.e line below reads
        // it back from preferences.
        PreferenceProvider.getInstance(ContextService.getInstance().context).setLong("last_time_update_sip", 0L);

        Log.e("ReceiveSipAccountOp: ", "time: "+ PreferenceProvider.getInstance(ContextService.getInstance().context).getLong("last_time_update_sip"));
        return null;
    }

}
