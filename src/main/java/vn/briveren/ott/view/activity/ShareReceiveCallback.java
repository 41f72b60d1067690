package vn.briveren.ott.view.activity;

/**
 * A screen that handles content shared into the app; told when the shared data can be handled.
 */
public interface ShareReceiveCallback {
    void handleShareReceive();
}
