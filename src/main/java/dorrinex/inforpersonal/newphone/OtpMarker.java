/*
 * Empty interface with no members and no behaviour of its own.
 */
package dorrinex.inforpersonal.newphone;

public interface OtpMarker {
}
