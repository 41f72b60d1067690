/*
 * Holds the action strings that intents and broadcasts in the app are matched on, plus two int
 * request codes in RequestCode.
 */
package vn.briveren.ott;

/**
 * Broadcast action strings. The SIP actions share the "vn.briveren.ott.sip." prefix, so any sender and
 * receiver must use these exact values.
 */
public class AppIntent {

    public static final String CALL_OUT = "vn.briveren.ott.sip.CALL_OUT";
    public static final String GSM_START = "vn.briveren.ott.sip.GSM_START";
    public static final String GSM_END = "vn.briveren.ott.sip.GSM_END";
    public static final String AUTO_ANSWER = "vn.briveren.ott.sip.AUTO_ANSWER";
    public static final String SIP_CONFIRMED = "vn.briveren.ott.sip.SIP_CONFIRMED";
    public static final String START_SIP = "vn.briveren.ott.sip.START_SIP";
    /**
     * Unlike its neighbours, this value ends in a service interface name rather than an upper-case
     * action word, though it still carries the sip prefix.
     */
    public static final String SIP_EXPLICIT_ACTION = "vn.briveren.ott.sip.service.ISipService";
    public static final String REG_SIP_SUCCESS = "vn.briveren.ott.sip.REG_SIP_SUCCESS";
    public static final String SIP_INSERT_LOG = "vn.briveren.ott.sip.INSERT_LOG";
    public static final String SIP_SHOW_OVERLAY = "vn.briveren.ott.sip.SHOW_OVERLAY";
    public static final String SIP_UPDATE_OVERLAY = "vn.briveren.ott.sip.UPDATE_OVERLAY";
    public static final String SIP_HIDE_OVERLAY = "vn.briveren.ott.sip.HIDE_OVERLAY";
    public static final String SIP_GET_ACCOUNT = "vn.briveren.ott.sip.GET_ACCOUNT";
    public static final String SIP_RE_CALL = "vn.briveren.ott.sip.RE_CALL";
    public static final String SIP_STACK_SUCCESS = "vn.briveren.ott.sip.SIP_STACK_SUCCESS";

    /**
     * Sits outside the sip prefix. Inside RequestCode the same name refers to an int, so qualify
     * it when both could be meant.
     */
    public static final String CHECK_INTERNET_CONNECTION = "vn.briveren.ott.CHECK_INTERNET_ACTION";


    /**
     * The two codes differ (1000 and 1001), so a caller can tell apart anything keyed by them.
     */
    public static class RequestCode {
        public static final int KEEP_ALIVE_SERVICE = 1000;
        public static final int CHECK_INTERNET_CONNECTION = 1001;
    }
}
