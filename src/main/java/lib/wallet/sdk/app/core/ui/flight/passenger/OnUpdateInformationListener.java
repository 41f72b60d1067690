package lib.wallet.sdk.app.core.ui.flight.passenger;

/**
 * Told by a passenger card (PassengerInfoView) when the user has changed one of its fields.
 */
public interface OnUpdateInformationListener {
    void onUpdateInformation();
}
