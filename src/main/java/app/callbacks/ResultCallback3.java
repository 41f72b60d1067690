/*
 * Callback that hands back three strings together: near, far and scan3d.
 */
package app.callbacks;

public interface ResultCallback3 {
    void onResult(final String near, final String far, final String scan3d);
}
