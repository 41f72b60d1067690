package vn.briveren.ott.utils.getgroupjson.model;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.core.service.EventService;
import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.core.operation.HTTPOperation;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;

/**
 * Looks up a group by its invite-link id: GET <join-group root><id> (the ott_join_group_url
 * setting) with Accept: application/json, answered by the group as JSON (GroupChat). The JSON is
 * kept in the app preferences under the group id (link previews show it at once next time) and
 * a GroupJsonEvent with the caller's fire id is posted; a failed lookup posts a null group.
 */
public class GroupJsonOperation extends OperationTask {
    private static final int TIMEOUT_MS = 20000;

    public final String groupId;
    public final long fid;

    public GroupJsonOperation(String groupId, long fid) {
        this.groupId = groupId;
        this.fid = fid;
    }

    @Override
    public <T> T execute() {
        GroupChat groupChat = null;
        HttpURLConnection connection = null;
        try {
            String url = HTTPOperation.getRootJoinGroupPost() + URLEncoder.encode(groupId == null ? "" : groupId, "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String json = read(connection.getInputStream());
                groupChat = new Gson().fromJson(json, GroupChat.class);
                if (groupChat != null && groupChat.getId() != null) {
                    AppPrefManager prefs = AppPrefManager.getInstance();
                    if (prefs != null) {
                        prefs.setString(groupChat.getId(), json);
                    }
                }
            } else {
                AppLog.tagApp().detailError("GroupJson http " + connection.getResponseCode());
            }
        } catch (Exception e) {
            AppLog.tagApp().detailError("GroupJson " + e);
            groupChat = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        EventBus bus = EventService.getInstance() == null ? null : EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(new GroupJsonEvent(fid, groupChat));
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
