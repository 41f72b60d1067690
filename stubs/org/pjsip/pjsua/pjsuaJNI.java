package org.pjsip.pjsua;

import sip.stack.swig.SipAccountConfig;
import sip.stack.swig.SipCodec;
import sip.stack.swig.SipConfig;
import sip.stack.swig.SipMediaConfig;

/**
 * Stand-in for the native pjsua SIP library (libpjsua, not in the tree): a device with no audio. The
 * setters store the values on the Java config objects; sip_stack_init marks the stack as started.
 * No network or audio work is done.
 */
public final class pjsuaJNI {
    private pjsuaJNI() {
    }

    public static void smt_sip_config_t_enable_ice_set(long ptr, SipConfig config, boolean value) {
        config.enableIce = value;
    }

    public static void smt_sip_config_t_local_port_set(long ptr, SipConfig config, int value) {
        config.localPort = value;
    }

    public static void smt_sip_config_t_enable_voip_over_edge_3g_set(long ptr, SipConfig config, boolean value) {
        config.enableVoipOverEdge3g = value;
    }

    public static void smt_sip_config_t_log_level_set(long ptr, SipConfig config, int value) {
        config.logLevel = value;
    }

    public static void smt_sip_config_t_media_config_set(long ptr, SipConfig config, long mediaPtr, SipMediaConfig media) {
        config.mediaConfig = media;
    }

    public static void smt_media_config_t_enable_echo_cancellation_set(long ptr, SipMediaConfig config, boolean value) {
        config.enableEchoCancellation = value;
    }

    public static void smt_media_config_t_codecPCMU_set(long ptr, SipMediaConfig config, long codecPtr, SipCodec codec) {
        config.codecs.put("PCMU", codec);
    }

    public static void smt_media_config_t_codecPCMA_set(long ptr, SipMediaConfig config, long codecPtr, SipCodec codec) {
        config.codecs.put("PCMA", codec);
    }

    public static void smt_media_config_t_codecGSM_set(long ptr, SipMediaConfig config, long codecPtr, SipCodec codec) {
        config.codecs.put("GSM", codec);
    }

    public static void smt_media_config_t_codecG729_set(long ptr, SipMediaConfig config, long codecPtr, SipCodec codec) {
        config.codecs.put("G729", codec);
    }

    public static void smt_media_config_t_codecOPUS_set(long ptr, SipMediaConfig config, long codecPtr, SipCodec codec) {
        config.codecs.put("OPUS", codec);
    }

    public static void smt_codec_t_param_set(long ptr, SipCodec codec, int value) {
        codec.param = value;
    }

    public static void smt_codec_t_codec_name_set(long ptr, SipCodec codec, String value) {
        codec.codecName = value;
    }

    public static void smt_user_config_t_enable_nat_set(long ptr, SipAccountConfig config, int value) {
        config.enableNat = value;
    }

    public static void smt_user_config_t_username_set(long ptr, SipAccountConfig config, String value) {
        config.username = value;
    }

    public static void smt_user_config_t_password_set(long ptr, SipAccountConfig config, String value) {
        config.password = value;
    }

    public static void smt_user_config_t_server_set(long ptr, SipAccountConfig config, String value) {
        config.server = value;
    }

    public static void smt_user_config_t_proxy_set(long ptr, SipAccountConfig config, String value) {
        config.proxy = value;
    }

    public static void smt_user_config_t_register_timeout_set(long ptr, SipAccountConfig config, int value) {
        config.registerTimeout = value;
    }

    public static void smt_user_config_t_reg_first_retry_interval_set(long ptr, SipAccountConfig config, int value) {
        config.regFirstRetryInterval = value;
    }

    public static void smt_user_config_t_rtp_port_set(long ptr, SipAccountConfig config, int value) {
        config.rtpPort = value;
    }

    public static void smt_user_config_t_keep_alive_set(long ptr, SipAccountConfig config, int value) {
        config.keepAlive = value;
    }

    /** Starts the (silent) stack with the given config; 0 = success, as pjsua returns PJ_SUCCESS. */
    public static int sip_stack_init(long ptr, SipConfig config) {
        return sip.stack.swig.SipStack.init(config);
    }
}
