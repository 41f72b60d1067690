package app.common.log;

/**
 * Môi trường chạy của SDK ví (bản phát hành dùng PRD).
 */
public final class AppEnvironment {

    public enum Environment {
        DEV, PRD
    }

    /** Server set of the release build (PRD); LIVE2 is the alternative production set. */
    public enum Mode {
        PRD, LIVE2
    }

    private AppEnvironment() {
    }
}
