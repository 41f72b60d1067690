/*
 * Checked exception that only carries a message string to its superclass.
 */
package vn.briveren.ott.core.exceptions;

public class SocketClosedException extends Exception {

    public static final long serialVersionUID = 1L;

    public SocketClosedException(String string) {
        super(string);
    }

}
