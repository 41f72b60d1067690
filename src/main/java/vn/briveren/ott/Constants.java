/*
 * Gathers app-wide constant values: phone and country defaults, identifier lengths, group and
 * mention limits, and nested classes that group the codes for call results, call and internet
 * types, notifications, activity results, chat permission indices and dialog keys. Callers compare
 * stored or received values against these. Within each nested class the values are distinct; equal
 * numbers in different nested classes, such as CallType.CALL_OUT and CheckCallType.CALL_OUT,
 * belong to separate sets.
 */
package vn.briveren.ott;

import vn.briveren.ott.core.operation.HTTPOperation;

public class Constants {

    /**
     * Default calling prefix, kept as digits without a plus sign or leading zero, paired with the
     * country code and name below.
     */
    public static final String PHONE_PREFIX_DEFAULT = "84";
    public static final String COUNTRY_CODE_DEFAULT = "VN";
    public static final String COUNTRY_NAME_DEFAULT = "Vietnam";


    /**
     * Not final, unlike most fields here, so any code can reassign it at runtime and later readers
     * see the new value.
     */
    public static String MOVE_OWNER  ="-set_owner";

    /**
     * Same length, 22, as JOIN_GROUP_ID_LENGTH below, but the two are separate constants, so
     * changing one leaves the other as it is.
     */
    public static final int SIZE_MEMBER_ID = 22;

    public static final String PACKAGE_NAME = "vn.briveren.ott";
    public static final int SOUND_ID_DEFAULT = 100;
    public static final int SOUND_ID_NONE = 200;
    public static final String APP_NAME = "VNPT";

    public static final String MAP_API = "YOUR_MAPS_API_KEY";

    public static final int JOIN_GROUP_ID_LENGTH = 22;
    public static final String DEEP_LINK_PREFIX = "tnvn";
    /**
     * Computed once, when Constants is first loaded, by calling
     * HTTPOperation.getRootJoinGroupPost(). Being static final, it keeps that first value for the
     * rest of the process.
     */
    public static final String LINK_JOIN_GROUP = HTTPOperation.getRootJoinGroupPost();

    public static final String GENERATE_QR_PRE_FIXES = "super_app_id:";

    //-------start constant local lib core-----//

    public static final int UNREAD_COUNT_DEFAULT = 100;

    public static final int MIN_MEMBER_GROUP = 2;
    public static final int MAX_MEMBER_GROUP = 199;

    public static final int MENTION_NAME_MAX_LENGTH = 20;
    public static final int MAX_MENTION = 30;
    public static final int SIZE_REGEX_MENTION = 3;
    public static final String UPDATE_SIP = "update_sip";
    public static final int TIME_UPDATE_SIP = 20000;
    public static final int TIME_ONLINE = 50000;
    //-------end constant local lib core-----//

    public static class CallCode {
        /**
         * Every value in CallCode is distinct, so a switch over them has no clashing cases.
         * Several names differ only by a trailing "_" or "_S": DISCONNECT_SUBSCRIBER is 401,
         * DISCONNECT_SUBSCRIBER_ is 404 and DISCONNECT_SUBSCRIBER_S is 430. Choose these by value,
         * not by reading the name.
         */
        public static final int VOID_CALL_ERROR_REJECT_SYSTERM = 403;
        public static final int VOID_CALL_ERROR_ACCOUNT_BLOCKED = 433;
        public static final int VOID_CALL_ERROR_ACCOUNT_BLOCKED_1_WAY = 441;
        public static final int VOID_CALL_ERROR_ACCOUNT_BLOCKED_2_WAY = 442;
        public static final int VOID_CALL_ERROR_ACCOUNT_NOT_REGISTERED = 432;
        public static final int VOID_CALL_ERROR_EWALLET_EMPTY = 402;
        public static final int VOID_CALL_ERROR_ACCOUNT_EXPIRED = 434;
        public static final int VOID_CALL_ERROR_EWALLET_NOT_REGISTERED = 435;
        public static final int VOID_CALL_ERROR_NOT_SUPPORT = 443;
        public static final int VOID_CALL_ERROR_DISCONNECT_SUBSCRIBER = 401;
        public static final int VOID_CALL_ERROR_DISCONNECT_SUBSCRIBER_ = 404;
        public static final int VOID_CALL_ERROR_DISCONNECT_SYSTEM = 503;
        public static final int VOID_CALL_ERROR_DISCONNECT_SYSTEM_S = 408;
        public static final int VOID_CALL_ERROR_ACCOUNT_NOT_SUPPORT = 405;
        public static final int VOID_CALL_ERROR_DISCONNECT_SYSTEM_ = 504;
        public static final int VOID_CALL_ERROR_SYSTEM = 407;
        public static final int ERROR_ACCOUNT_NOT_FOUND = 431;


        public static final int VOID_CALL_ERROR_NETWORK = 500;

        public static final int VOID_CALL_ERROR_DISCONNECT_SUBSCRIBER_S = 430;
        public static final int VOID_CALL_SIP_CODE_SUCCESS = 200;
        public static final int CALLEE_BUSY = 486;
        public static final int VOID_CALL_OUT_TIME_OUT = 488;
    }

    public static class TempPhonePackage {

        public static final int NORMAL = 8;
    }

    public static class TempPhoneStatus {

        public static final int EXPIRED = 4;
    }

    public static class AddContact{
        /**
         * Any number starting with NUMBER_QT ("00") also starts with NUMBER_START_VN ("0"), so a
         * prefix check must test NUMBER_QT first to tell the two apart.
         */
        public static String NUMBER_QT = "00";
        public static String NUMBER_START_VN = "0";
    }

    public static class Notification {

        /**
         * Notification kinds are numbered 0 to 8, one value per kind.
         */
        public static final int CHAT_NOTIFICATION = 0;
        public static final int TIMELINE_NOTIFICATION = 1;
        public static final int SIP_NOTIFICATION = 2;
        public static final int SIP_NOTIFICATION_ERROR = 3;
        public static final int ERROR_NOTIFICATION = 4;
        public static final int UPDATEAPP_NOTIFICATION = 5;
        public static final int GCM_NOTIFICATION = 6;
        public static final int MISSEDCALL_NOTIFICATION = 7;
        public static final int SIP_CODE_ERROR = 8;

    }

    public static class ConfirmDialog {
        /**
         * These hold key names, not shown text: each is the lower-case name under which a dialog's
         * message, title or button label is stored.
         */
        public static String MESSAGE = "message";
        public static String TITLE = "title";
        public static String ACCEPT_BUTTON_NAME = "accept_button_name";
        public static String DECLINE_BUTTON_NAME = "decline_button_name";
    }

    public static class Action {
        /**
         * Each value is a different single bit (1, 2, 4), so they can be OR-ed into one int and
         * tested with &. For example, 1 | 4 = 5 holds ADD and EDIT.
         */
        public static final int ACTION_ADD = 1;
        public static final int ACTION_REMOVE = 2;
        public static final int ACTION_EDIT = 4;
    }

    public static class CallType {
        /**
         * IDLE is -1, so it never equals a real call type here, which run from 0 to 3.
         */
        public static final int CALL_MISSED = 0;
        public static final int CALL_IN = 1;
        public static final int CALL_OUT = 2;
        public static final int CALL_OUT_PAID = 3;
        public static final int IDLE = -1;
    }

    public static class CheckCallType {
        public static final int ALL_OPTION = 0;
        public static final int CALL_FREE = 1;
        public static final int CALL_OUT = 2;

    }

    public static class VivasErrorCode {
        /**
         * Numbering does not follow declaration order: ERROR_COMMON is 1, VNUM_NOT_EXIST is 2 and
         * ERROR_UNAUTHORIZED is 3.
         */
        public static final int VNUM_NOT_EXIST = 2;
        public static final int ERROR_UNAUTHORIZED = 3;
        public static final int ERROR_COMMON = 1;
    }

    public static class ConstantsForResults {
        /**
         * Result codes 0 to 8 are declared out of order; a new code must not reuse any of them.
         */
        public static final int START_ADD_PEOPLE = 5;
        public static final int START_GET_LOCATION = 1;
        public static final int START_GET_CONTACT = 0;
        public static final int START_GET_FROM_GALLERY = 2;
        public static final int START_GET_FROM_CAMERA = 3;
        public static final int START_GET_FROM_CROPIMAGE = 4;
        public static final int CHANGE_SUBSCRIPTION = 6;
        public static final int VIEW_INTRO = 7;
        public static final int CHANGE_PROFILE_INFO = 8;
    }



    public static class InternetType {
        public static final int MOBILE = 0;
        public static final int WIFI = 1;
    }

    public static class ConversationTempPhoneSetting {
        public static final int UNSET = 0;
        public static final int ENABLE = 1;
        public static final int DISABLE = 2;
    }

    public static class ChatPermissionIndex {
        /**
         * The indices are contiguous from 0 to 7, so each fits as an index into an eight-slot
         * permission array.
         */
        public static final int CPI_CHANGE_NAME = 0;
        public static final int CPI_CHANGE_AVATAR = 1;
        public static final int CPI_SEND_MESSAGE = 2;
        public static final int CPI_ADD_MEMBER = 3;
        public static final int CPI_REMOVE_MEMBER = 4;
        public static final int CPI_HISTORY_NEW_MEMBER = 5;
        public static final int CPI_JOIN_BY_LINK = 6;
        public static final int CPI_PIN_MESSAGE = 7;
    }

    public static class PushMissCall {
        public static String TYPE = "type";
        /**
         * Kept as the string "17", so it is matched with equals against a string value, not
         * compared as an int.
         */
        public static String TYPE_MISS_CALL = "17";
    }
}
