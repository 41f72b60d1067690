/*
 * Pairs the bottom sheet picker dialog with the callback to notify. ServiceItemClickListener uses
 * it to close the dialog first and then report the chosen service code.
 */
package app.remind.ui;

public final class ServicePickedDismissCallback implements PromotionServiceAdapter.SelectionListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ServiceCodeCallback callback;

    public ServicePickedDismissCallback(com.google.android.material.bottomsheet.BottomSheetDialog dialog, ServiceCodeCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
