/*
 * Decides whether a stored session can be reused by checking SessionManager's stored flag and then
 * loading it from app preferences. Either failure moves SessionManager to the Authenticate state,
 * while success moves it to Authenticated and forwards the share-file flag. The outcome is carried
 * only by SessionManager state, since execute always returns null.
 */
package vn.briveren.ott.operation.session;

import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.utils.Utils;

public class LoadSessionOperation extends OperationTask {
	public static final String TAG="LoadSessionOperation";
	/**
	 * Read only on the success path of execute, so setShareFile must be called before execute for
	 * the flag to reach SessionManager.
	 */
	public boolean isShareFile=false;
	@Override
	public <T> T execute() {
		AppLog.tagApp().e("Load Session");
		if (!SessionManager.getInstance().isStored()){
			AppLog.tagApp().e("LoadSessionOperation Load Session not isStored || Can not load session from app preference");
			Utils.logCall( "LoadSessionOperation Load Session not isStored || Can not load session from app preference");
			SessionManager.getInstance().setState(SessionManager.State.Authenticate);
			return null;
		} else {
			if (!SessionManager.getInstance().loadFromAppPreference()) {
				AppLog.tagApp().e("LoadSessionOperation Load Session not isStored || Can not load session from app preference");
				Utils.logCall( "LoadSessionOperation Load Session not isStored || Can not load session from app preference");
				SessionManager.getInstance().setState(SessionManager.State.Authenticate);
				return null;
			} else {
				AppLog.tagApp().e("Load session from app preference successfully");
				Utils.logCall( "LoadSessionOperation Load session from app preference successfully");
				SessionManager.getInstance().setState(SessionManager.State.Authenticated);
				// Set after the state change, and only here; both failure branches leave
				// SessionManager's share-file flag untouched.
				SessionManager.getInstance().setShareFile(isShareFile);
				return null;
			}
		}
	}

	public void setShareFile(boolean shareFile) {
		isShareFile=shareFile;
	}
}
