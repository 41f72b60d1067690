package app.cashin.ui;

/**
 * CashInOtpFragment passes this with the dialog it shows when offline.
 */
public class NetworkErrorListener implements p.f.a.a.k.a {

	// Nothing to do when the network error dialog is closed
	@Override
	public void a() {
	}
}
