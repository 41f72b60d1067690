/*
 * Two compression choices: NONE or GZIP.
 */
package p.o.a.d.dispatch;

public enum CompressionType {
    NONE, GZIP;

    private CompressionType() {
    }

}
