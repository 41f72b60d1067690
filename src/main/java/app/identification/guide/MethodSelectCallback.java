/*
 * Receives the method number chosen by a click handler, such as 1 or 2.
 */
package app.identification.guide;

public interface MethodSelectCallback {
	void onMethodSelected(int methodType);
}
