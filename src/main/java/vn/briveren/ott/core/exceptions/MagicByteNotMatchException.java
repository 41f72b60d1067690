/*
 * Checked exception CoreMessage throws when a frame's two leading bytes aren't 0xee.
 */
package vn.briveren.ott.core.exceptions;

public class MagicByteNotMatchException extends Exception {

    public static final long serialVersionUID = 1L;

    public MagicByteNotMatchException(String string) {
        super(string);
    }

}
