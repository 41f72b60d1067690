package vn.briveren.ott.pubsub.event;

/**
 * An SMS verification code was read.
 */
public class VerifyCodeEvent {
    public String code;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
