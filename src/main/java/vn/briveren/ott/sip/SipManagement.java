/*
 * Drives the native SIP stack through SWIG JNI setters, which take each object's native pointer
 * and the Java object. init installs the callback, builds a SipConfig with a media config and five
 * codecs, and starts the stack. reg builds an account config and registers it, unreg unregisters
 * by id, and destroy tears the stack down. init must run before reg. A non-null accCfg marks an
 * account as set up.
 */
package vn.briveren.ott.sip;

import sip.stack.swig.SipAccountConfig;
import sip.stack.swig.SipCallback;
import sip.stack.swig.SipCodec;
import sip.stack.swig.SipConfig;
import sip.stack.swig.SipMediaConfig;
import sip.stack.swig.SipStack;

import java.util.Random;

import org.pjsip.pjsua.pjsuaJNI;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.Utils;

public class SipManagement {

    public SipConfig sipConfig;
    public SipAccountConfig accCfg;

    public void init(SipCallback cb){
        // The callback is installed before the stack is initialized, so events raised during init
        // can reach it.
        SipStack.setCallback(cb);

        sipConfig = new SipConfig();
        //Disable ICE
        pjsuaJNI.smt_sip_config_t_enable_ice_set(sipConfig.swigCPtr, sipConfig, false);

        //Set local port
        int local_port = new Random().nextInt(30000) + 10000;
        // nextInt(30000) + 10000 gives 10000 to 39999: a draw of 0 gives 10000 and a draw of 29999
        // gives 39999. Each init picks a new port.
        pjsuaJNI.smt_sip_config_t_local_port_set(sipConfig.swigCPtr, sipConfig, local_port);

        //Set flag for 3g if needed
        pjsuaJNI.smt_sip_config_t_enable_voip_over_edge_3g_set(sipConfig.swigCPtr, sipConfig, true);
        // set sip log level
        pjsuaJNI.smt_sip_config_t_log_level_set(sipConfig.swigCPtr, sipConfig, 6);

        //Create medias config
        SipMediaConfig mediaConfig = new SipMediaConfig();

        //Enable Echo Cancellation
        pjsuaJNI.smt_media_config_t_enable_echo_cancellation_set(mediaConfig.swigCPtr, mediaConfig, true);

        // Create PCMU codec
        SipCodec pcmu_codec = new SipCodec();
        // Each codec is a SipCodec given a param value and a name, then attached to its own slot
        // in the media config. PCMU, PCMA and OPUS get 1; GSM and G729 get 0.
        pjsuaJNI.smt_codec_t_param_set(pcmu_codec.swigCPtr, pcmu_codec, 1);
        pjsuaJNI.smt_codec_t_codec_name_set(pcmu_codec.swigCPtr, pcmu_codec, "pcmu");

        pjsuaJNI.smt_media_config_t_codecPCMU_set(mediaConfig.swigCPtr, mediaConfig, SipCodec.getCPtr(pcmu_codec), pcmu_codec);

        // Create PCMA codec
        SipCodec pcma_codec = new SipCodec();
        pjsuaJNI.smt_codec_t_param_set(pcma_codec.swigCPtr, pcma_codec, 1);
        pjsuaJNI.smt_codec_t_codec_name_set(pcma_codec.swigCPtr, pcma_codec, "pcma");
        pjsuaJNI.smt_media_config_t_codecPCMA_set(mediaConfig.swigCPtr, mediaConfig, SipCodec.getCPtr(pcma_codec), pcma_codec);

        // Create GSM codec
        SipCodec gsm_codec = new SipCodec();
        pjsuaJNI.smt_codec_t_param_set(gsm_codec.swigCPtr, gsm_codec, 0);
        pjsuaJNI.smt_codec_t_codec_name_set(gsm_codec.swigCPtr, gsm_codec, "GSM");

        pjsuaJNI.smt_media_config_t_codecGSM_set(mediaConfig.swigCPtr, mediaConfig, SipCodec.getCPtr(gsm_codec), gsm_codec);

        // Create G729 codec
        SipCodec g729_codec = new SipCodec();
        pjsuaJNI.smt_codec_t_param_set(g729_codec.swigCPtr, g729_codec, 0);
        pjsuaJNI.smt_codec_t_codec_name_set(g729_codec.swigCPtr, g729_codec, "G729");

        pjsuaJNI.smt_media_config_t_codecG729_set(mediaConfig.swigCPtr, mediaConfig, SipCodec.getCPtr(g729_codec), g729_codec);

        //Create OPUS codec
        SipCodec opus_codec = new SipCodec();
        pjsuaJNI.smt_codec_t_param_set(opus_codec.swigCPtr, opus_codec, 1);
        pjsuaJNI.smt_codec_t_codec_name_set(opus_codec.swigCPtr, opus_codec, "OPUS");

        // Once the last codec is attached, the media config is copied into sipConfig, and
        // sipConfig is passed to sip_stack_init.
        pjsuaJNI.smt_media_config_t_codecOPUS_set(mediaConfig.swigCPtr, mediaConfig, SipCodec.getCPtr(opus_codec), opus_codec);

        //Put media config to Sip config
        pjsuaJNI.smt_sip_config_t_media_config_set(sipConfig.swigCPtr, sipConfig, mediaConfig.swigCPtr, mediaConfig);

        //Init Stack with Sip Config
        pjsuaJNI.sip_stack_init(sipConfig == null ? 0L : sipConfig.swigCPtr, sipConfig);

    }
    /**
     * Each call replaces accCfg with a new config built from the given values. The register
     * timeout is 300 seconds, the first retry interval is 20 and keep-alive is 15.
     */
    public void reg(String userName, String passWord, String domain, String proxy){
        //Create Account Config
        accCfg = new SipAccountConfig();
        //Enable NAT
        pjsuaJNI.smt_user_config_t_enable_nat_set(accCfg.swigCPtr, accCfg, 1);
        //Set username
        pjsuaJNI.smt_user_config_t_username_set(accCfg.swigCPtr, accCfg, userName);
        //Set password
        pjsuaJNI.smt_user_config_t_password_set(accCfg.swigCPtr, accCfg, passWord);
        //Set domain
        pjsuaJNI.smt_user_config_t_server_set(accCfg.swigCPtr, accCfg, domain);
        //Set Register Time expire second
        pjsuaJNI.smt_user_config_t_register_timeout_set(accCfg.swigCPtr, accCfg, 300);
        pjsuaJNI.smt_user_config_t_reg_first_retry_interval_set(accCfg.swigCPtr, accCfg, 20);
        //Set proxy
        pjsuaJNI.smt_user_config_t_proxy_set(accCfg.swigCPtr, accCfg, proxy);
        //Set Random RTP Port
        int rtp_port = new Random().nextInt(30000) + 20000;
        // nextInt(30000) + 20000 gives an RTP port from 20000 to 49999, chosen anew on each reg.
        pjsuaJNI.smt_user_config_t_rtp_port_set(accCfg.swigCPtr, accCfg, rtp_port);
        //Keep alive
        pjsuaJNI.smt_user_config_t_keep_alive_set(accCfg.swigCPtr, accCfg, 15);
        // The status is only logged, and accCfg stays set whatever it is.
        int status = SipStack.registerAccount(accCfg);
        // The log prints a mask in place of the password.
        Utils.logCall("sip_register username: "+ userName + " | password: ***" + " | domain: " + domain + " | proxy: " + proxy +" | status = " + status + "\n");
    }
    /**
     * Returns the stack's status, or 0 if destroy threw.
     */
    public int destroy(){
        int status = 0;
        try {
            status = SipStack.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
    public boolean isRegSuccess(){
        // True from reg until unreg, whatever status registerAccount returned.
        if(accCfg != null)
        return true;
        else return false;
    }
    public void releaseCallback(){
        // Passing null detaches the Java callback, so native events stop reaching it.
        SipStack.setCallback((SipCallback) null);
    }
    public int unreg(int acc_id){
        AppLog.tagSip().d("[SIP] unreg " + acc_id);
        int status = SipStack.unregisterAccount(acc_id);
        // Cleared whatever the unregister status, so isRegSuccess turns false.
        accCfg = null;
        Utils.logCall("sip_unregister accID: "+ acc_id + " | status = " + status + "\n");
        return status;
    }

}
