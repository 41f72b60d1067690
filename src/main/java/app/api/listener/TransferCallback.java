/*
 * Two-outcome callback: implementers react to an accept or a reject.
 */
package app.api.listener;

public interface TransferCallback {
    void onAccept();

    void onReject();
}
