/*
 * Receives a selected identification mode and the request to proceed.
 */
package app.identification.guide;

public interface IdentifyCallback {
	void onModeChanged(int mode);

	void onProceed();
}
