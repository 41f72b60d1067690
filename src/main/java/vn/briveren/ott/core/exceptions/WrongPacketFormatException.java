/*
 * Checked exception CoreMessage throws for a bad length, flags byte or failed body read.
 */
package vn.briveren.ott.core.exceptions;

public class WrongPacketFormatException extends Exception {

    public static final long serialVersionUID = 1L;

    public WrongPacketFormatException(String string) {
        super(string);
    }

}
