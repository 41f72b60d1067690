/*
 * Extends CoreLog with this app's log tags, each prefixed "VT_", and one accessor per tag that
 * returns the LogFacade channel for it. Callers can then write AppLog.tagSip().e(...) instead of
 * repeating the tag string. logThen adds a helper that writes an error-level line and hands back a
 * builder for a follow-up line.
 */
package vn.briveren.ott;

import app.core.CoreLog;
import app.download.LogFacade;

public class AppLog extends CoreLog {

    public static final String TAG_APP = "VT_APP";

    public static final String TAG_JNI = "VT_JNI";
    public static final String TAG_REQUEST = "VT_REQUEST";

    public static final String TAG_CONTACT = "VT_CONTACT";
    public static final String TAG_DATABASE = "VT_DATABASE";
    public static final String TAG_CONNECTION = "VT_CONNECTION";

    public static final String TAG_SIP = "VT_SIP";
    public static final String TAG_TCP = "VT_TCP";
    public static final String TAG_EWALLET = "VT_EWALLET";
    public static final String TAG_CHAT = "VT_CHAT";

    /**
     * Each call asks LogFacade for the channel again; no channel is cached in this class.
     */
    public static LogFacade.LogChannel tagApp() {
        return LogFacade.tag(TAG_APP);
    }

    public static LogFacade.LogChannel tagChat() {
        return LogFacade.tag(TAG_CHAT);
    }

    public static LogFacade.LogChannel tagJni() {
        return LogFacade.tag(TAG_JNI);
    }

    public static LogFacade.LogChannel tagContact() {
        return LogFacade.tag(TAG_CONTACT);
    }

    public static LogFacade.LogChannel tagRequest() {
        return LogFacade.tag(TAG_REQUEST);
    }

    public static LogFacade.LogChannel tagDatabase() {
        return LogFacade.tag(TAG_DATABASE);
    }

    public static LogFacade.LogChannel tagConnection() {
        return LogFacade.tag(TAG_CONNECTION);
    }

    public static LogFacade.LogChannel tagSip() {
        return LogFacade.tag(TAG_SIP);
    }

    public static LogFacade.LogChannel tagTcp() {
        return LogFacade.tag(TAG_TCP);
    }

    public static LogFacade.LogChannel tagEwallet() {
        return LogFacade.tag(TAG_EWALLET);
    }

    /**
     * Logs message on the channel, then starts a builder with prefix for the caller's second log
     * line.
     */
    public static StringBuilder logThen(LogFacade.LogChannel channel, String message, String prefix) {
        // Always logs at error level through e, whatever the message's real severity.
        channel.e(message);
        // Only the prefix goes into the builder and nothing is logged from it here, so the caller
        // must append to it and log it. For example, logThen(tagSip(), "failed", "cause: ") logs
        // "failed" and returns a builder holding "cause: ".
        return new StringBuilder(prefix);
    }
}
