/*
 * Models one user's delete request on a message, scoped to only that user or to everyone. copy
 * turns a list of protobuf user actions into models, and getUserActionByMe builds one for the
 * signed-in user. The SerializedName keys fix the JSON field names that Gson reads and writes.
 */
package vn.briveren.ott.model.message;

import java.util.ArrayList;
import java.util.List;

import app.download.Base64Util;

import app.list.BaseItem2;

import app.util.AppHelper;

import com.google.gson.annotations.SerializedName;

import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class UserAction extends BaseItem2 {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("action")
    public Action action;
    @SerializedName("action_option")
    public ActionOption actionOption;

    /**
     * Every entry becomes a DELETE, and the proto's hex user id is re-encoded as Base64. Option 1
     * maps to ALL, while any other value, such as 0 or 2, maps to ONLY_ME. An empty input gives an
     * empty list.
     */
    public static List<UserAction> copy(List<CommModel.Message.UserAction> uas) {
        final List<UserAction> result = new ArrayList<>();
        for (CommModel.Message.UserAction ua : uas) {
            final UserAction userAction = new UserAction();
            userAction.setUserId(Base64Util.hexToBase64(ua.getUserId()));
            userAction.setAction(Action.DELETE);
            userAction.setActionOption(ua.getActionOption() == 1 ? ActionOption.ALL : ActionOption.ONLY_ME);
            result.add(userAction);
        }
        return result;
    }

    /**
     * The action is always a DELETE with the given scope. userId comes from the session profile
     * and falls back to AppHelper's current profile when that is null.
     */
    public static UserAction getUserActionByMe(ActionOption actionOption) {
        final UserAction userAction = new UserAction();
        userAction.action = Action.DELETE;
        userAction.actionOption = actionOption;
        BaseItem2 contact = null;
        if (SessionManager.getInstance() != null) {
            contact = SessionManager.getInstance().getProfile();
            if (contact == null) {
                contact = AppHelper.getCurrentProfile();
            }
        }
        // With no SessionManager instance, neither profile source is tried and userId stays null.
        if (contact != null)
            userAction.userId = contact.getId();
        return userAction;
    }

    public Action getAction() {
        return action;
    }

    public ActionOption getActionOption() {
        return actionOption;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setActionOption(ActionOption actionOption) {
        this.actionOption = actionOption;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = AppHelper.newBuilderFromString("UserAction{");
        sb.append("userId='");
        AppHelper.appendStringCharString(sb, userId, '\'', ", action=");
        sb.append(action);
        sb.append(", actionOption=").append(actionOption.name());
        sb.append('}');
        return sb.toString();
    }

    public enum ActionOption {
        ONLY_ME, ALL
    }

    public enum Action {
        DELETE
    }
}
