package com.telviren.idg.sdk.utils;

/**
 * Option and state codes of the eKYC SDK. Int codes travel as intent extras and SdkConfig ints;
 * string codes are written into SdkConfig strings and the action log.
 */
public final class SDKEnum {

    private SDKEnum() {
    }

    public enum DocumentTypeEnum {
        IDENTITY_CARD(0), PASSPORT(1), DRIVER_LICENSE(2), MILITARY_CARD(3);

        private final int value;

        DocumentTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VersionSDKEnum {
        STANDARD(0), ADVANCED(1);

        private final int value;

        VersionSDKEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MultiFaceAuthenEnum {
        ONE_ANGLE(1), THREE_ANGLES(3);

        private final int value;

        MultiFaceAuthenEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TypeIdentity {
        CMND(0), CCGC(1);

        private final int value;

        TypeIdentity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ActiveQRCode {
        NO(0), YES(1);

        private final int value;

        ActiveQRCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum UIFragmentEnum {
        INIT(0), FRONT(1), REAR(2), PORTRAIT(3), RESULT(4);

        private final int value;

        UIFragmentEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CameraEnum {
        CAMERA1(1), CAMERA2(2);

        private final int value;

        CameraEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CameraTypeEnum {
        FRONT(1), BACK(0);

        private final int value;

        CameraTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Card kind the host asks for; read back as the ID_TYPE string extra. */
    public enum TypeIdCardEnum {
        CMT("CMT"), CCCD("CCCD");

        private final String value;

        TypeIdCardEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LanguageEnum {
        VIETNAMESE("vi"), ENGLISH("en");

        private final String value;

        LanguageEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum InternetEnum {
        NO_CONNECTED("NO_CONNECTED"), MOBILE("MOBILE"), WIFI("WIFI");

        private final String value;

        InternetEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Screen ids written into SdkConfig.currentStepId and prefixed to each action-log line. */
    public enum StepIdEnum {
        SELECT_SCREEN("select"), HELP_CARD("help_card"), FRONT_SCREEN("front"),
        PREVIEW_FRONT_SCREEN("preview_front"), BACK_SCREEN("back"), PREVIEW_BACK_SCREEN("preview_back"),
        QR_SCREEN("qr"), HELP_BASIC("help_basic"), PORTRAIT_BASIC_SCREEN("portrait_basic"),
        PREVIEW_PORTRAIT_BASIC_SCREEN("preview_portrait_basic"), CHECK_OVAL_FAR("check_oval_far"),
        CHECK_OVAL_NEAR("check_oval_near"), DONE_OVAL("done_oval"), LIFE_CIRCLE("life_circle"),
        RESULT_SCREEN("result");

        private final String value;

        StepIdEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The last step reached, returned to the caller as LAST_STEP. */
    public enum LastStepEnum {
        None("None"), Capture_Front("Capture_Front"), Preview_Front("Preview_Front"),
        Capture_Back("Capture_Back"), Preview_Back("Preview_Back"), Scan_QR("Scan_QR"),
        Help_Face_Basic("Help_Face_Basic"), Capture_Face_Basic("Capture_Face_Basic"),
        Preview_Face_Basic("Preview_Face_Basic"), Authen_Far_Face("Authen_Far_Face"),
        Authen_Near_Face("Authen_Near_Face"), Processing("Processing"), Done("Done");

        private final String value;

        LastStepEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Kinds of events in the action log. */
    public enum ValueIdEnum {
        ON_CLICK("on_click"), ON_TOUCH("on_touch"), ON_PAUSE("on_pause"), ON_RESUME("on_resume"),
        ACCELEROMETER("accelerometer"), GYROSCOPE("gyroscope"), LIGHT("light"), PROXIMITY("proximity"),
        ROTATION_VECTOR("rotation_vector"), INTERNET("internet");

        private final String value;

        ValueIdEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
