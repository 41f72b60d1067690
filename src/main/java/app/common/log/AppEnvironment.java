package app.common.log;

/**
 * Môi trường chạy của SDK ví (bản phát hành dùng PRD).
 */
public final class AppEnvironment {

    public enum Environment {
        DEV, PRD
    }

    private AppEnvironment() {
    }
}
