/*
 * Lets one list hold mixed entries, each reporting an integer type code.
 */
package app.event;

public interface ListItem {
    int getType();
}
